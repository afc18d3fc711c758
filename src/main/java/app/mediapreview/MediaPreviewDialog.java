/*
 * Builds a cancelable AlertDialog around an inflated video-player layout and hands it to the
 * QuickMessageDialog base class through the three overrides. The constructor inflates the layout,
 * maps its views into a QuickMessageDialogBinding, and wraps the created dialog in a
 * DialogWindowController given the window token. When the dialog is dismissed, the base class's
 * dismiss handling runs and then the player controller is released.
 */
package app.mediapreview;

import app.dialog.DialogWindowController;
import app.keyboard.ImeService;
import app.res.StyleRes;
import app.ui.binding.VideoPlayerBinding;

import android.annotation.SuppressLint;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

public final class MediaPreviewDialog extends QuickMessageDialog {
  private final VideoPlayerBinding binding;
  private final QuickMessageListener listener;
  @SuppressLint("UnsafeOptInUsageError")
  private final QuickMessageDialogBinding views;
  private final DialogWindowController dialogHolder;


  public MediaPreviewDialog(
      LayoutInflater layoutInflater,
      IBinder binder,
      ImeService deshSoftKeyboard,
      QuickMessageListener listener) {
    super(deshSoftKeyboard);
    this.listener = listener;
    binding = VideoPlayerBinding.inflate(layoutInflater);

    // The send button fills two slots of the binding, so both slots refer to the same view.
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

    // The keyboard service serves as the Context here, wrapped in the dialog theme so the dialog's
    // views pick up that style.
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(deshSoftKeyboard, StyleRes.dialogTheme));
    // getBinding() returns views, so views must be assigned before this line; otherwise the dialog
    // would get no root view.
    builder.setView(getBinding().getRoot());
    builder.setCancelable(true);
    // Dismiss handling runs before the player controller is released, so that handling still has a
    // live controller.
    builder.setOnDismissListener((dialog) -> {
      this.onDialogDismissed();
      this.getExoController().release();
    });

    AlertDialog.Builder it = builder;
    AlertDialog dialog = it.create();

    // The fifth and sixth arguments (the paddings) stay unset
    dialogHolder = new DialogWindowController(dialog, binder, true, true, null, null, 0.7F);
  }

  @Override
  public DialogWindowController getDialogView() {
    return dialogHolder;
  }

  @Override
  public QuickMessageDialogBinding getBinding() {
    return views;
  }

  @Override
  protected QuickMessageListener getListener() {
    return listener;
  }
}
