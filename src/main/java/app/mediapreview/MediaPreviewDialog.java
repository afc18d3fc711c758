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

/**
 * Preview shown in a separate AlertDialog window attached through the given binder token, instead
 * of an overlay over the keyboard view.
 */
public final class MediaPreviewDialog extends QuickMessageDialog {
  private final VideoPlayerBinding binding;
  private final QuickMessageListener listener;
  @SuppressLint("UnsafeOptInUsageError")
  private final DialogBinding views;
  private final DialogWindowController dialogHolder;


  public MediaPreviewDialog(
      LayoutInflater layoutInflater,
      IBinder binder,
      ImeService deshSoftKeyboard,
      QuickMessageListener listener) {
    super(deshSoftKeyboard);
    this.listener = listener;
    binding = VideoPlayerBinding.inflate(layoutInflater);

    DialogBinding binding =
        new DialogBinding(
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

    // The keyboard service is wrapped with the dialog theme so the AlertDialog inflates with that
    // style.
    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(deshSoftKeyboard, StyleRes.dialogTheme));
    builder.setView(getBinding().getRoot());
    builder.b(true);
    // On dismiss, listeners are notified before the player is released, matching the overlay
    // version.
    builder.i((dialog) -> {
      this.onDialogDismissed();
      this.getExoController().release();
    });

    AlertDialog.Builder it = builder;
    AlertDialog dialog = it.create();

    // Mask 48 leaves the fifth and sixth arguments at their defaults
    dialogHolder = new DialogWindowController(dialog, binder, true, true, null, null, 0.7F, 48, null);
  }

  @Override
  public DialogWindowController getDialogView() {
    return dialogHolder;
  }

  @Override
  public DialogBinding getBinding() {
    return views;
  }

  @Override
  protected QuickMessageListener getListener() {
    return listener;
  }
}
