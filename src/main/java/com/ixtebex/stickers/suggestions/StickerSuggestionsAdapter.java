package com.ixtebex.stickers.suggestions;

import Gc.F_2;

import Hc.v_2;

import Uc.p_2;

import Vc.s_2;

import app.common.ViewUtils;
import app.sticker.network.StickerItem;
import app.stickers.util.BuildFlags;
import app.ui.binding.ProgressCardBinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

import w4.k_2;

/**
 * Shows suggested stickers with a shimmer placeholder until each image loads.
 */
public final class StickerSuggestionsAdapter
    extends RecyclerView.Adapter<StickerSuggestionsAdapter.StickerSuggestionViewHolder> {
  private List<StickerSuggestions.Sticker> items = v_2.m();

  private p_2<? super StickerSuggestions.Sticker, ? super Integer, F_2> onContentClick =
      StickerSuggestionsAdapter::noOpStickerClickDefault;

  public void clear() {
    items = v_2.m();
    // After clear, clicks on any rows still on screen do nothing.
    onContentClick = StickerSuggestionsAdapter::noOpStickerClick;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Replaces the whole list and click handler; every row is rebound.
   */
  public void setContent(
      List<StickerSuggestions.Sticker> newContent,
      p_2<? super StickerSuggestions.Sticker, ? super Integer, F_2> onStickerClick) {
    s_2.f(newContent, "newContent");
    s_2.f(onStickerClick, "onContentClick");
    items = newContent;
    onContentClick = onStickerClick;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(StickerSuggestionViewHolder holder, int position) {
    s_2.f(holder, "holder");
    holder.bind(items.get(position), position, onContentClick);
  }

  @Override
  public StickerSuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    s_2.f(parent, "parent");
    ProgressCardBinding binding =
        ProgressCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    s_2.e(binding, "inflate(...)");
    return new StickerSuggestionViewHolder(binding);
  }

  public static final class StickerSuggestionViewHolder extends RecyclerView.ViewHolder {
    private final ProgressCardBinding binding;

    public StickerSuggestionViewHolder(ProgressCardBinding binding) {
      super(binding.getRoot());
      s_2.f(binding, "binding");
      this.binding = binding;
    }

    private static void onPreviewClick(
        StickerSuggestionsAdapter.StickerSuggestionViewHolder holder,
        p_2 onStickerClick,
        StickerSuggestions.Sticker item,
        int position,
        View view) {
      // The spinner shown on click is not hidden here; it is reset only when the row is rebound.
      holder.binding.progressBar.setVisibility(View.VISIBLE);
      onStickerClick.invoke(item, position);
    }

    private void showShimmer() {
      View shimmerCard = binding.card;
      s_2.e(shimmerCard, "cvShimmer");
      shimmerCard.setVisibility(View.VISIBLE);
      binding.animation.startShimmer();

      View background = binding.divider;
      s_2.e(background, "vBackground");
      background.setVisibility(View.GONE);

      View errorIcon = binding.leftIcon;
      s_2.e(errorIcon, "ivStickerError");
      errorIcon.setVisibility(View.GONE);

      binding.rightIcon.setImageDrawable(null);
    }

    public void hideShimmer() {
      View shimmerCard = binding.card;
      s_2.e(shimmerCard, "cvShimmer");
      shimmerCard.setVisibility(View.GONE);
      binding.animation.stopShimmer();

      View background = binding.divider;
      s_2.e(background, "vBackground");
      background.setVisibility(View.VISIBLE);

      View errorIcon = binding.leftIcon;
      s_2.e(errorIcon, "ivStickerError");
      errorIcon.setVisibility(View.GONE);
    }

    public void bind(
        StickerSuggestions.Sticker item,
        int position,
        p_2<? super StickerSuggestions.Sticker, ? super Integer, F_2>
            onStickerClick) {
      s_2.f(item, "item");
      s_2.f(onStickerClick, "onStickerClick");

      // Shimmer resets the row first because recycled holders may still show a previous image or
      // error.
      showShimmer();

      AppCompatImageView stickerPreview = binding.rightIcon;
      s_2.e(stickerPreview, "ivStickerPreview");
      ViewUtils.setClickListener(
          stickerPreview,
          (view) ->
              StickerSuggestionViewHolder.onPreviewClick(
                  this, onStickerClick, item, position, view));
      // The preview stays disabled until the image loads, so it cannot be clicked before then.
      binding.rightIcon.setEnabled(false);

      View errorIcon = binding.leftIcon;
      s_2.e(errorIcon, "ivStickerError");
      errorIcon.setVisibility(View.GONE);

      StickerItem stickerItem = item.toSticker();
      BuildFlags buildFlags = BuildFlags.INSTANCE;
      s_2.e(stickerPreview, "ivStickerPreview");
      stickerItem.isSearchable();
      // The first few items load with the highest priority.
      Priority priority = position <= 3 ? Priority.IMMEDIATE : null;
      BuildFlags.loadStickerImage(
          stickerItem,
          stickerPreview,
          false,
          new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(
                GlideException e,
                Object model,
                k_2<Drawable> target,
                boolean isFirstResource) {
              // On failure the preview stays disabled and only the error icon is shown.
              hideShimmer();
              binding.rightIcon.setEnabled(false);
              View errorIcon = binding.leftIcon;
              s_2.e(errorIcon, "ivStickerError");
              errorIcon.setVisibility(View.VISIBLE);
              // Returning false lets Glide continue its normal handling of the result.
              return false;
            }

            @Override
            public boolean onResourceReady(
                Drawable resource,
                Object model,
                k_2<Drawable> target,
                f4.a_2 dataSource,
                boolean isFirstResource) {
              hideShimmer();
              // Only a successful load enables clicks on the preview.
              binding.rightIcon.setEnabled(true);
              View errorIcon = binding.leftIcon;
              s_2.e(errorIcon, "ivStickerError");
              errorIcon.setVisibility(View.GONE);
              return false;
            }
          },
          null,
          priority,
          false,
          40,
          null);
    }
  }

  private static final F_2 noOpStickerClick(StickerSuggestions.Sticker it, int position) {
    s_2.f(it, "<unused var>");
    return F_2.a;
  }

  private static final F_2 noOpStickerClickDefault(StickerSuggestions.Sticker it, int position) {
    s_2.f(it, "<unused var>");
    return F_2.a;
  }
}
