/*
 * One item of an input-mode picker, made of a label, an icon, a selection overlay, a footer and a
 * highlight animation, all set by a single bindItem call. bindItem fills the text and image and
 * wires click behavior according to ItemState. It shows the overlay and a bold label when the item
 * is selected, dims the item to half alpha unless it is ENABLED, and shows the animation when
 * isNew is true. Every state sets listeners and clickability on all three of the label, footer and
 * image, so rebinding with another state leaves none of the earlier clickability behind.
 */
package com.ixtebex.inputlayout;

import app.common.ViewUtils;
import app.res.StringRes;
import app.ui.binding.LottieIncludeBinding;
import toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public final class InputModeItemView extends FrameLayout {

  public enum ItemState {
    ENABLED,
    DISABLED_FOR_FIELD,
    DISABLED_NO_ACTION
  }

  private final LottieIncludeBinding binding;

  public InputModeItemView(Context context) {
    this(context, null);
  }

  public InputModeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Passing true for attachToRoot adds the inflated layout as this FrameLayout's child, and
    // every later view lookup goes through binding.
    binding = LottieIncludeBinding.inflate(LayoutInflater.from(getContext()), this, true);
  }

  /**
   * Configures this item to reflect the current state of a given input mode.
   *
   * @param imageResId ID of the image to show.
   * @param isSelected Whether the corresponding input mode is active.
   * @param text The text label to show on the item.
   * @param onClick Callback to invoke when this item is clicked while enabled. In the
   *     DISABLED_FOR_FIELD state a toast is shown instead.
   * @param isNew Whether the highlight animation is shown on this item.
   * @param textColor Color to be applied to the item text.
   * @param itemState Current state of this item.
   */
  public final void bindItem(
      int imageResId,
      boolean isSelected,
      String text,
      Function1<? super View, Unit> onClick,
      boolean isNew,
      ColorStateList textColor,
      InputModeItemView.ItemState itemState) {
    this.setText(text);
    this.setImageResource(imageResId);
    this.applyItemState(onClick, itemState);
    this.setSelectedOverlayVisibility(isSelected);
    this.setTextColor(textColor);
    this.setSelectedState(isSelected);
    // For example, DISABLED_FOR_FIELD gives alpha 0.5 even though its views stay tappable so they
    // can show the toast.
    this.setAlpha(itemState == InputModeItemView.ItemState.ENABLED ? 1.0F : 0.5F);
    View inputLayoutHighlightLottie = this.binding.animation;
    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden animation takes no layout space.
    inputLayoutHighlightLottie.setVisibility(isNew ? 0 : 8);
  }

  private void applyItemState(Function1<? super View, Unit> onClick, ItemState itemState) {
    AppCompatTextView textView;
    View overlayView;
    AppCompatImageView imageView;
    switch (itemState) {
      case ENABLED:
        AppCompatTextView enabledTextView = this.binding.text;
        // In this state onClick must be non-null, because it is invoked when the label or footer
        // is tapped.
        ViewUtils.setOnceClickListener(enabledTextView, (v) -> forwardTextClick(onClick, v));
        this.binding.text.setClickable(true);
        View enabledOverlayView = this.binding.footer;
        ViewUtils.setOnceClickListener(enabledOverlayView, (v) -> forwardOverlayClick(onClick, v));
        this.binding.footer.setClickable(true);
        imageView = this.binding.image;
        // The icon gets a null listener and is made non-clickable, so only the label and footer
        // react.
        ViewUtils.setOnceClickListener(imageView, null);
        this.binding.image.setClickable(false);
        break;
      case DISABLED_FOR_FIELD:
        // The toast callback ignores the tapped view. It is placed on all three views, so a tap
        // anywhere on the item explains why the mode is unavailable.
        Function1<View, Unit> disabledTap =
            (v) -> {
              ToastUtils.showToast(StringRes.input_mode_unavailable);
              return Unit.INSTANCE;
            };
        textView = this.binding.text;
        ViewUtils.setOnceClickListener(textView, (v) -> forwardTextTap(disabledTap, v));
        this.binding.text.setClickable(true);
        overlayView = this.binding.footer;
        ViewUtils.setOnceClickListener(overlayView, (v) -> forwardOverlayTap(disabledTap, v));
        this.binding.footer.setClickable(true);
        imageView = this.binding.image;
        ViewUtils.setOnceClickListener(imageView, (v) -> forwardIconTap(disabledTap, v));
        this.binding.image.setClickable(true);
        break;
      case DISABLED_NO_ACTION:
        textView = this.binding.text;
        // The label gets a no-op listener but is then made non-clickable, and the footer and icon
        // get null.
        ViewUtils.setOnceClickListener(textView, InputModeItemView::noOpClick);
        this.binding.text.setClickable(false);
        overlayView = this.binding.footer;
        ViewUtils.setOnceClickListener(overlayView, null);
        this.binding.footer.setClickable(false);
        imageView = this.binding.image;
        ViewUtils.setOnceClickListener(imageView, null);
        this.binding.image.setClickable(false);
        break;
      default:
        // Reached only if ItemState gains a value that is not handled above.
        throw new NoWhenBranchMatchedException();
    }
  }

  /**
   * Checks that the tapped view is non-null, then hands it to the caller's callback.
   */
  private static final void forwardTextClick(Function1 onClick, View it) {
    Objects.requireNonNull(it);
    onClick.invoke(it);
  }

  private static final void forwardOverlayClick(Function1 onClick, View it) {
    Objects.requireNonNull(it);
    onClick.invoke(it);
  }

  /**
   * Passes the tapped view straight to the toast callback with no null check.
   */
  private static final void forwardTextTap(Function1 disabledTap, View it) {
    disabledTap.invoke(it);
  }

  private static final void forwardOverlayTap(Function1 disabledTap, View it) {
    disabledTap.invoke(it);
  }

  private static final void forwardIconTap(Function1 disabledTap, View it) {
    disabledTap.invoke(it);
  }

  private static final void noOpClick(View it) {}

  private void setSelectedOverlayVisibility(boolean visible) {
    View root = this.binding.inner.getRoot();
    // The overlay root is shown only while the item is selected and is otherwise GONE.
    root.setVisibility(visible ? 0 : 8);
  }

  public final void setImageResource(int imageResId) {
    this.binding.image.setImageResource(imageResId);
  }

  private void setText(String text) {
    this.binding.text.setText(text);
  }

  private void setSelectedState(boolean isSelected) {
    // Selecting the label lets a selector ColorStateList passed to setTextColor show its selected
    // color.
    this.binding.text.setSelected(isSelected);
    // 1 and 0 are Typeface.BOLD and Typeface.NORMAL. Passing a null typeface applies that style to
    // the default typeface, so a selected label is bold.
    int typefaceStyle = isSelected ? 1 : 0;
    this.binding.text.setTypeface((Typeface) null, typefaceStyle);
  }

  private void setTextColor(ColorStateList textColor) {
    this.binding.text.setTextColor(textColor);
  }
}
