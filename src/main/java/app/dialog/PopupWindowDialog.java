/*
 * Adapts a PopupWindow to ShowableDialog so that DialogManager can manage it: show() places the
 * popup at fixed offsets in the anchor view's window, and close() dismisses it.
 */
package app.dialog;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupWindowDialog implements ShowableDialog {
    private final PopupWindow popupWindow;
    private final View sourceView;
    private final int offsetX;
    private final int offsetY;

    public PopupWindowDialog(PopupWindow popupWindow, View sourceView, int offsetX, int offsetY) {
        Intrinsics.checkNotNullParameter(popupWindow, "popupWindow");
        Intrinsics.checkNotNullParameter(sourceView, "sourceView");
        this.popupWindow = popupWindow;
        this.sourceView = sourceView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void close() {
        this.popupWindow.dismiss();
    }

    @Override
    public boolean show() {
        // The popup can only be attached once the anchor view is in a window.
        if (this.sourceView.getWindowToken() == null) {
            // Returning false makes DialogManager.showDialogInternal return null for this dialog.
            return false;
        }
        // Gravity 0 applies no gravity, so the offsets are taken as the popup's position within
        // the window that holds sourceView.
        this.popupWindow.showAtLocation(this.sourceView, 0, this.offsetX, this.offsetY);
        return true;
    }
}
