/*
 * RecyclerView adapter for suggestion stickers that loads each preview with Glide through
 * StickerImages. Each bind shows a shimmer, disables the preview and starts the load; success
 * hides the shimmer and enables the preview, failure hides it and shows the error icon. A tap on
 * an enabled preview shows the row's progress bar and passes the sticker and its bind position to
 * the click callback from setContent. clear drops the items and swaps in a callback that does
 * nothing.
 */
package com.ixtebex.stickers.suggestions;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.common.ViewUtils;
import app.sticker.network.StickerItem;
import app.stickers.util.BuildFlags;
import image.StickerImages;
import app.ui.binding.ProgressCardBinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class StickerSuggestionsAdapter
    extends RecyclerView.Adapter<StickerSuggestionsAdapter.StickerSuggestionViewHolder> {
  /**
   * Read by onBindViewHolder; setContent and clear replace it rather than copy into it.
   */
  private List<StickerSuggestions.Sticker> items = CollectionsKt.emptyList();

  /**
   * Used until setContent supplies a callback.
   */
  private Function2<? super StickerSuggestions.Sticker, ? super Integer, Unit> onContentClick =
      StickerSuggestionsAdapter::noOpStickerClickDefault;

  public void clear() {
    items = CollectionsKt.emptyList();
    onContentClick = StickerSuggestionsAdapter::noOpStickerClick;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void setContent(
      List<StickerSuggestions.Sticker> newContent,
      Function2<? super StickerSuggestions.Sticker, ? super Integer, Unit> onStickerClick) {
    Intrinsics.checkNotNullParameter(newContent, "newContent");
    Intrinsics.checkNotNullParameter(onStickerClick, "onContentClick");
    // The list and the callback are both replaced before one full rebind, so every row gets the
    // new callback.
    items = newContent;
    onContentClick = onStickerClick;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(StickerSuggestionViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    holder.bind(items.get(position), position, onContentClick);
  }

  @Override
  public StickerSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    ProgressCardBinding binding =
        ProgressCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
    // The row shares progress_card with the photo-sticker preview, whose editor card it hides.
    binding.cvGarneFenPreview.setVisibility(View.GONE);
    return new StickerSuggestionViewHolder(binding);
  }

  public static final class StickerSuggestionViewHolder extends RecyclerView.ViewHolder {
    private final ProgressCardBinding binding;

    public StickerSuggestionViewHolder(ProgressCardBinding binding) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      this.binding = binding;
    }

    /**
     * The progress bar shown here stays until the row is bound again, since showShimmer hides it.
     */
    private static void onPreviewClick(
        StickerSuggestionsAdapter.StickerSuggestionViewHolder holder,
        Function2 onStickerClick,
        StickerSuggestions.Sticker item,
        int position,
        View view) {
      holder.binding.progressBar.setVisibility(View.VISIBLE);
      onStickerClick.invoke(item, position);
    }

    /**
     * Resets a row for a new load: the drawable and progress bar left from an earlier item are
     * cleared, so a recycled row shows neither.
     */
    private void showShimmer() {
      View shimmerCard = binding.card;
      Intrinsics.checkNotNullExpressionValue(shimmerCard, "cvShimmer");
      shimmerCard.setVisibility(View.VISIBLE);
      binding.animation.startShimmer();

      View background = binding.divider;
      Intrinsics.checkNotNullExpressionValue(background, "vBackground");
      background.setVisibility(View.GONE);

      View errorIcon = binding.leftIcon;
      Intrinsics.checkNotNullExpressionValue(errorIcon, "ivStickerError");
      errorIcon.setVisibility(View.GONE);

      binding.rightIcon.setImageDrawable(null);
      binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Leaves the error icon hidden; the load callbacks set it afterwards.
     */
    public void hideShimmer() {
      View shimmerCard = binding.card;
      Intrinsics.checkNotNullExpressionValue(shimmerCard, "cvShimmer");
      shimmerCard.setVisibility(View.GONE);
      binding.animation.stopShimmer();

      View background = binding.divider;
      Intrinsics.checkNotNullExpressionValue(background, "vBackground");
      background.setVisibility(View.VISIBLE);

      View errorIcon = binding.leftIcon;
      Intrinsics.checkNotNullExpressionValue(errorIcon, "ivStickerError");
      errorIcon.setVisibility(View.GONE);
    }

    public void bind(
        StickerSuggestions.Sticker item,
        int position,
        Function2<? super StickerSuggestions.Sticker, ? super Integer, Unit>
            onStickerClick) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(onStickerClick, "onStickerClick");

      showShimmer();

      ImageView stickerPreview = binding.rightIcon;
      Intrinsics.checkNotNullExpressionValue(stickerPreview, "ivStickerPreview");
      ViewUtils.setClickListener(
          stickerPreview,
          (view) ->
              StickerSuggestionViewHolder.onPreviewClick(
                  this, onStickerClick, item, position, view));
      // The click listener is already set, but the preview stays disabled until onResourceReady,
      // and a disabled view delivers no clicks, so a sticker that failed to load cannot be tapped.
      binding.rightIcon.setEnabled(false);

      View errorIcon = binding.leftIcon;
      Intrinsics.checkNotNullExpressionValue(errorIcon, "ivStickerError");
      errorIcon.setVisibility(View.GONE);

      StickerItem stickerItem = item.toSticker();
      BuildFlags buildFlags = BuildFlags.INSTANCE;
      Intrinsics.checkNotNullExpressionValue(stickerPreview, "ivStickerPreview");
      stickerItem.getSearchable();
      // The first few items load with the highest priority.
      Priority priority = position <= 3 ? Priority.IMMEDIATE : null;
      // Positions 0 through 3, four rows, get IMMEDIATE; later rows pass null as the priority.
      StickerImages.loadSticker(
          stickerItem,
          stickerPreview,
          false,
          new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                GlideException e,
                Object model,
                Target<Drawable> target,
                boolean isFirstResource) {
              hideShimmer();
              binding.rightIcon.setEnabled(false);
              View errorIcon = binding.leftIcon;
              Intrinsics.checkNotNullExpressionValue(errorIcon, "ivStickerError");
              errorIcon.setVisibility(View.VISIBLE);
              // Returning false lets Glide still run its own failure handling on the target.
              return false;
            }

            @Override
            public boolean onResourceReady(
                Drawable resource,
                Object model,
                Target<Drawable> target,
                DataSource dataSource,
                boolean isFirstResource) {
              hideShimmer();
              binding.rightIcon.setEnabled(true);
              View errorIcon = binding.leftIcon;
              Intrinsics.checkNotNullExpressionValue(errorIcon, "ivStickerError");
              errorIcon.setVisibility(View.GONE);
              // Returning false lets Glide set the drawable on the preview itself.
              return false;
            }
          },
          null,
          priority,
          false);
    }
  }

  /**
   * Click callback installed by clear; it ignores its arguments, so taps after clear do nothing.
   */
  private static final Unit noOpStickerClick(StickerSuggestions.Sticker it, int position) {
    Intrinsics.checkNotNullParameter(it, "<unused var>");
    return Unit.INSTANCE;
  }

  /**
   * Behaves like noOpStickerClick; this one is the field's initial value.
   */
  private static final Unit noOpStickerClickDefault(StickerSuggestions.Sticker it, int position) {
    Intrinsics.checkNotNullParameter(it, "<unused var>");
    return Unit.INSTANCE;
  }
}
