/*
 * Presents the quick-message preview inside a keyboard overlay rather than an AlertDialog. The
 * constructor inflates the editor layout, maps its views into a QuickMessageDialogBinding, and
 * builds a bottom-to-top gradient from the quick-message background color. It then creates a
 * styled overlay whose system bars take the gradient's bottom color. Taps on the space outside the
 * content or on the close button ask the keyboard's dialog manager to dismiss the quick-message
 * dialog by type. Separately, the overlay's dismiss callback runs the base class's dismiss
 * handling and releases the player controller, and the bottom button row is lifted by the system
 * bottom inset.
 */
package app.mediapreview;

import app.common.ColorUtils;
import app.common.ViewUtils;
import app.dialog.DialogType;
import app.dialog.KeyboardOverlay;
import app.extensions.ViewExtensionsKt;
import app.keyboard.ImeService;
import app.res.Colors;
import app.ui.binding.VideoEditorBinding;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

public final class MediaPreviewView extends QuickMessageDialog {
  private final KeyboardOverlay<View> animator;
  @SuppressLint("UnsafeOptInUsageError")
  private final QuickMessageDialogBinding views;
  private final VideoEditorBinding binding;
  private final QuickMessageListener listener;
  /**
   * Built once in the constructor; its bottom color styles both system bars and its drawable fills
   * the first divider.
   */
  private final GradientDrawableHolder colors;

  public MediaPreviewView(
      LayoutInflater layoutInflater,
      Context viewContext,
      ImeService deshSoftKeyboard,
      QuickMessageListener listener) {
    super(deshSoftKeyboard);
    this.listener = listener;
    binding = VideoEditorBinding.inflate(layoutInflater);

    // As in the dialog variant, the send button fills two slots of the binding.
    QuickMessageDialogBinding binding =
        new QuickMessageDialogBinding(
            this.binding.getRoot(),
            this.binding.buttonLayout,
            this.binding.btnBack,
            this.binding.btnNext,
            this.binding.btnSend,
            this.binding.progressLayout,
            this.binding.progressBar,
            this.binding.closeButton,
            this.binding.ivStickerPreview,
            this.binding.ivMediaPreview,
            this.binding.exoplayerView,
            this.binding.exoplayerView.getVideoSurfaceView(),
            this.binding.btnMute,
            this.binding.tvContent,
            this.binding.loadingLayout,
            this.binding.llNoNetworkLayout,
            this.binding.btnSend,
            this.binding.btnOpenLink);
    views = binding;

    // Must come before the overlay is created, because the bar style reads
    // colors.getBottomColor().
    colors = createGradientHolder(viewContext);
    // The same bottom color is passed for both bar colors, with both flags false; the callback
    // returns Unit.INSTANCE because it implements a Kotlin function type.
    animator =
        KeyboardOverlay.Companion.createStyledOverlay(
            deshSoftKeyboard,
            getBinding().getRoot(),
            new KeyboardOverlay.CustomSystemBarStyle(
                colors.getBottomColor(), colors.getBottomColor(), false, false),
            it -> {
                // Dismiss handling runs first, then the player controller is released.
                this.onDialogDismissed();
                this.getExoController().release();
                return Unit.INSTANCE;
            });

    // Both listeners ignore the clicked view and only forward the keyboard service.
    ViewUtils.setClickListener(
        this.binding.emptySpaceOutSideContent, it -> openQuickMessage(deshSoftKeyboard, it));
    ViewUtils.setClickListener(
        this.binding.btnClose, it -> openQuickMessageFromClose(deshSoftKeyboard, it));
    this.binding.firstDivider.setBackground(colors.getDrawable());

    // getSystemInsets may return null, in which case the margin falls back to 0; a bottom inset of
    // 48 gives a 48-pixel bottom margin on the button row.
    Rect padding = deshSoftKeyboard.mKeyboardSwitcher.getSystemInsets();
    int bottomKeyboardPadding = padding != null ? padding.bottom : 0;
    ViewExtensionsKt.setBottomMargin(this.binding.buttonsBottom, bottomKeyboardPadding);
  }

  /**
   * Dismisses by dialog type through the keyboard's dialog manager rather than closing this
   * overlay directly.
   */
  private static void openQuickMessage(ImeService deshSoftKeyboard, View it) {
    deshSoftKeyboard
        .getDialogManager()
        .dismiss(DialogType.QuickMessageDialog);
  }

  /**
   * Performs the same dismissal as the outside-tap handler, wired to the close button.
   */
  private static void openQuickMessageFromClose(ImeService deshSoftKeyboard, View it) {
    deshSoftKeyboard
        .getDialogManager()
        .dismiss(DialogType.QuickMessageDialog);
  }

  @Override
  public KeyboardOverlay<View> getDialogView() {
    return animator;
  }

  @Override
  public QuickMessageDialogBinding getBinding() {
    return views;
  }

  @Override
  protected QuickMessageDialog.QuickMessageListener getListener() {
    return listener;
  }

  /**
   * With BOTTOM_TOP orientation the first array color sits at the bottom, so the full background
   * color is at the bottom and the version passed through applyAlpha with 0.68 is at the top;
   * radius 0 keeps square corners.
   */
  private GradientDrawableHolder createGradientHolder(Context context) {
    final int gradientBottomColor = ContextCompat.getColor(context, Colors.quickMessageBackground);
    final int gradientTopColor = ColorUtils.applyAlpha(gradientBottomColor, 0.68F);
    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {gradientBottomColor, gradientTopColor});
    drawable.setCornerRadius(0.0F);
    return new GradientDrawableHolder(drawable, gradientBottomColor, gradientTopColor);
  }

  /**
   * A value holder whose equals and hashCode both cover the drawable and both colors.
   */
  public static final class GradientDrawableHolder {
    private final GradientDrawable drawable;
    private final int bottomColor;
    /**
     * Read only by equals, hashCode and toString; no getter exposes it.
     */
    private final int topColor;

    public GradientDrawableHolder(GradientDrawable gradientDrawable, int bottom, int top) {
      super();
      drawable = gradientDrawable;
      bottomColor = bottom;
      topColor = top;
    }

    public int getBottomColor() {
      return bottomColor;
    }

    public GradientDrawable getDrawable() {
      return drawable;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      } else {
        if (!(other instanceof GradientDrawableHolder)) {
          return false;
        } else {
          GradientDrawableHolder holder = (GradientDrawableHolder) other;
          // Intrinsics.areEqual is a null-tolerant equals, so two null drawables compare equal
          // here.
          if (!Intrinsics.areEqual(drawable, holder.drawable)) {
            return false;
          } else if (bottomColor != holder.bottomColor) {
            return false;
          } else {
            return topColor == holder.topColor;
          }
        }
      }
    }

    @Override
    public int hashCode() {
      // Combines the fields with multiplier 31 in the same order equals checks them; with drawable
      // hash 1, bottom 2 and top 3 this gives (31 + 2) * 31 + 3 = 1026, and large values wrap
      // silently in int arithmetic.
      return (drawable.hashCode() * 31 + bottomColor) * 31 + topColor;
    }

    @Override
    public String toString() {
      GradientDrawable gradientDrawable = drawable;
      int bottom = bottomColor;
      int top = topColor;
      // Colors print as signed ints, so opaque white 0xFFFFFFFF appears as bottomColor=-1.
      return "GradientDrawableHolder(gradientDrawable=" +
              gradientDrawable +
              ", bottomColor=" +
              bottom +
              ", topColor=" +
              top +
              ")";
    }
  }
}
