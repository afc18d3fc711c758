/*
 * Binds one clipboard entry into a RecyclerView row. bind() picks the image or the text layout,
 * then sets the edit, pin, selection and fade state from the isPinned flag fixed at construction
 * and from the selection mode reported by the listener. Image clips load through Glide with the
 * same aspect-ratio transformation applied to still bitmaps and to GIF frames. Every click, pin,
 * edit, delete and long press is forwarded to the ClipboardAdapterListener. All visual state is
 * computed in bind, so bind must run again whenever selection mode or the selected position
 * changes.
 */
package clipboard;

import app.common.ViewUtils;
import app.keyboard.fieldtype.ClipboardItem;
import app.res.Colors;
import app.ui.binding.ClipboardItemBinding;

import image.crop.AspectRatioLimitedTransformation;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtebex.clipboard.quickpaste.QuickPasteView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.signature.ObjectKey;

public final class ClipViewHolder extends RecyclerView.ViewHolder {
  private final ClipboardItemBinding binding;
  private final ClipboardAdapterListener listener;
  private final boolean isPinned;

  public ClipViewHolder(
      @NonNull ClipboardItemBinding binding,
      @NonNull ClipboardAdapterListener clipboardAdapterListener,
      boolean isPinned) {
    super(binding.getRoot());
    this.binding = binding;
    this.listener = clipboardAdapterListener;
    this.isPinned = isPinned;
  }

  public void bind(@NonNull ClipboardItem clip, int position) {
    // Exactly one of the two sub-layouts is visible, which resets a recycled row that last showed
    // the other kind of clip.
    binding.stateBinding.getRoot().setVisibility(clip.isImage() ? View.VISIBLE : View.GONE);
    binding.iconBinding.getRoot().setVisibility(clip.isImage() ? View.GONE : View.VISIBLE);
    // The click handler below turns progress on for image clips, so it is hidden on each bind;
    // otherwise a recycled row would keep showing it.
    binding.progress.setVisibility(View.GONE);
    if (clip.isImage()) {
      bindImageClip(clip);
    } else {
      bindTextClip(clip);
    }
    // Edit is offered only for text clips of the pinned list; a history clip (isPinned true) offers
    // its pin instead.
    binding.ivEditClip.setVisibility(isPinned || clip.isImage() ? View.GONE : View.VISIBLE);
    // The caller's position is compared with this holder's current adapter position. The value -2
    // never matches a real position, so passing -2 renders the row unselected; bind(clip, 3) while
    // the holder sits at position 3 marks it selected.
    boolean isSelected = getBindingAdapterPosition() == position;
    // With -2 the bottom bar shows only in selection mode; with any other position it shows only
    // when the row is unselected. For example, position 5 with the holder at 4 shows it, and
    // position 4 at 4 hides it.
    binding.bottomLayout.setVisibility(
        (position == -2 && listener.isSelectionMode()) || !isSelected && position != -2
            ? View.VISIBLE
            : View.GONE);
    binding.topLayout.setSelected(isSelected);
    // In selection mode, unselected rows are dimmed to 20% opacity; alpha is set back to full
    // otherwise because recycled views keep their last alpha.
    if (!isSelected && listener.isSelectionMode()) {
      binding.cardView.setAlpha(0.2f);
    } else {
      binding.cardView.setAlpha(1.0f);
    }
    binding.ivPinClipOverlay.setVisibility(isPinned ? View.VISIBLE : View.GONE);
    binding.ivPinClip.setVisibility(isPinned ? View.VISIBLE : View.GONE);
    binding.llChipSelectedContainer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    binding.ivClipboardItemFade.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    // Listeners are reattached on every bind so that they capture the current clip; progress
    // appears only for image clips when the row is clicked.
    ViewUtils.setSafeClickListener(itemView, view -> {
      binding.progress.setVisibility(clip.isImage() ? View.VISIBLE : View.GONE);
      listener.onItemClick(clip);
    });
    ViewUtils.setOnceClickListener(binding.ivPinClip, view -> listener.onPinClick(clip));
    ViewUtils.setOnceClickListener(binding.ivPinClipOverlay, view -> listener.onPinClick(clip));
    ViewUtils.setOnceClickListener(binding.ivEditClip, view -> listener.onEditClick(clip));
    ViewUtils.setOnceClickListener(binding.ivDeleteClip, view -> listener.onDeleteClick(clip));
    // Reports the holder's live adapter position, not the position passed to bind, and always
    // consumes the long press.
    ViewUtils.setLongClickListener(itemView, view -> {
      listener.onItemLongClick(getBindingAdapterPosition(), isPinned);
      return true;
    });
  }

  private void bindImageClip(@NonNull ClipboardItem clip) {
    // The request is scoped to the image view, so a new load into it replaces the previous one.
    // The signature built from the cache key keeps clips with equal content but different keys
    // from sharing a cache entry. The same AspectRatioLimitedTransformation (1f, Float.MAX_VALUE)
    // is registered for bitmaps and, wrapped in GifDrawableTransformation, for animated GIFs.
    com.bumptech.glide.Glide.with(binding.stateBinding.animationView)
        .load(clip.content)
        .signature(new ObjectKey(clip.getCacheKey()))
        .placeholder(Colors.clipImagePlaceholder)
        .transform(
            new MultiTransformation<>(
                new AspectRatioLimitedTransformation(
                    1f, Float.MAX_VALUE)))
        .transform(
            GifDrawable.class,
            new GifDrawableTransformation(
                new MultiTransformation<>(
                    new AspectRatioLimitedTransformation(
                        1f, Float.MAX_VALUE))))
        .into(binding.stateBinding.animationView);
  }

  private void bindTextClip(@NonNull ClipboardItem clip) {
    // The extracted icon shows only for history clips (isPinned true) that are not plain text.
    binding.iconBinding.ivExtractedIcon.setVisibility((clip.isPlainText() || !isPinned) ? View.GONE : View.VISIBLE);
    // The icon resource is set even when the icon is hidden, so the view holds the current clip's
    // icon in both cases.
    binding.iconBinding.ivExtractedIcon.setImageResource(QuickPasteView.Companion.getIconResource(clip));
    binding.iconBinding.tvClipText.setText(clip.content);
    binding.iconBinding.tvClipText.setText(clip.content);
    binding.iconBinding.tvShortcut.setText(clip.label);
    // The shortcut hides only for a null label; an empty label still leaves the view visible.
    binding.iconBinding.tvShortcut.setVisibility(
        clip.label == null ? View.GONE : View.VISIBLE);
  }
}
