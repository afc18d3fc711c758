/*
 * Keeps at most one dialog per DialogType and sends every show request through showDialogInternal.
 * That method may first close all held dialogs, then closes any dialog already stored under the
 * same type, stores the new one, and only then asks it to show itself. AlertDialog builders are
 * wrapped in a DialogWindowController first, with or without an explicit position. Dismissal
 * removes the map entry and then closes the dialog. Dialogs that are KeyboardOverlay instances can
 * be found and closed as a group. The static $default methods fill omitted arguments from a
 * bitmask before delegating.
 */
package app.dialog;

import android.os.IBinder;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class DialogManager {
    /**
     * One entry per type. An entry is added before show() is called and stays if show() returns
     * false, so isShowing reports stored dialogs rather than visible ones, and a later dismiss
     * still closes them.
     */
    private final HashMap<DialogType, ShowableDialog> dialogs = new HashMap<>();

    // Default-argument bridge: bit 8 of the mask selects the default for dismissOthers.
    public static DialogWindowController showAlertDialog$default(DialogManager dialogManager, DialogType dialogType, AlertDialog.Builder alertDialogBuilder, IBinder binder, boolean dismissOthers, int mask, Object marker) {
        if ((mask & 8) != 0) {
            dismissOthers = true;
        }
        return dialogManager.showAlertDialog(dialogType, alertDialogBuilder, binder, dismissOthers);
    }

    // Default-argument bridge: bit 4 of the mask selects the default for dismissOthers.
    public static ShowableDialog showDialogInternal$default(DialogManager dialogManager, DialogType dialogType, ShowableDialog showableDialog, boolean dismissOthers, int mask, Object marker) {
        if ((mask & 4) != 0) {
            dismissOthers = true;
        }
        return dialogManager.showDialogInternal(dialogType, showableDialog, dismissOthers);
    }

    // Default-argument bridge: bits 8, 16 and 32 select the defaults for dismissOthers, x and y.
    public static DialogWindowController showAlertDialogAt$default(DialogManager dialogManager, DialogType dialogType, AlertDialog.Builder alertDialogBuilder, IBinder binder, boolean dismissOthers, int x, int y, int mask, Object marker) {
        // For example, mask 48 sets x and y to -1 while keeping the passed dismissOthers; mask 8
        // alone forces dismissOthers to true.
        return dialogManager.showAlertDialogAt(dialogType, alertDialogBuilder, binder, (mask & 8) != 0 ? true : dismissOthers, (mask & 16) != 0 ? -1 : x, (mask & 32) != 0 ? -1 : y);
    }

    public final void dismissAll() {
        if (this.dialogs.isEmpty()) {
            return;
        }
        // Keys are copied because dismiss removes entries from the map; removing while iterating
        // keySet directly would throw ConcurrentModificationException.
        ArrayList keys = new ArrayList(this.dialogs.keySet());
        int size = keys.size();
        int i = 0;
        while (i < size) {
            Object key = keys.get(i);
            i++;
            DialogType dialogType = (DialogType) key;
            Intrinsics.checkNotNull(dialogType);
            dismiss(dialogType);
        }
    }

    public final void dismiss(DialogType dialogType) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        ShowableDialog showableDialog = this.dialogs.get(dialogType);
        // The entry is removed even when nothing was stored, so a type with no dialog is a
        // harmless no-op, and the map no longer holds the dialog by the time close() runs.
        this.dialogs.remove(dialogType);
        if (showableDialog == null) {
            return;
        }
        showableDialog.close();
    }

    public final boolean isShowing(DialogType dialogType) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        HashMap<DialogType, ShowableDialog> hashMap = this.dialogs;
        boolean found = false;
        if (!hashMap.isEmpty()) {
            Iterator<Map.Entry<DialogType, ShowableDialog>> it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                // Keys are enum constants, so identity comparison gives the same answer as
                // containsKey; the loop does not stop at the first hit.
                if (it.next().getKey() == dialogType) {
                    found = true;
                }
            }
        }
        return found;
    }

    public final boolean containsSpecialDialog() {
        HashMap<DialogType, ShowableDialog> hashMap = this.dialogs;
        boolean found = false;
        if (!hashMap.isEmpty()) {
            Iterator<Map.Entry<DialogType, ShowableDialog>> it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue() instanceof KeyboardOverlay) {
                    found = true;
                }
            }
        }
        return found;
    }

    public final boolean dismissSpecialDialogs() {
        HashMap<DialogType, ShowableDialog> hashMap = this.dialogs;
        // Matches are gathered first and dismissed afterwards, because dismiss changes the map
        // that the first loop is iterating.
        LinkedHashMap<DialogType, ShowableDialog> linkedHashMap = new LinkedHashMap<>();
        Iterator<Map.Entry<DialogType, ShowableDialog>> it = hashMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<DialogType, ShowableDialog> next = it.next();
            if (next.getValue() instanceof KeyboardOverlay) {
                linkedHashMap.put(next.getKey(), next.getValue());
            }
        }
        if (linkedHashMap.isEmpty()) {
            // False tells the caller that no overlay was held and nothing was closed.
            return false;
        }
        Iterator<Map.Entry<DialogType, ShowableDialog>> it2 = linkedHashMap.entrySet().iterator();
        while (it2.hasNext()) {
            dismiss(it2.next().getKey());
        }
        return true;
    }

    public final DialogWindowController showAlertDialog(DialogType dialogType, AlertDialog.Builder alertDialogBuilder, IBinder binder, boolean dismissOthers) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "alertDialogBuilder");
        AlertDialog alertDialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        // The wrapper gets no position here; showAlertDialogAt builds the same wrapper with its x
        // and y.
        return showDialogInternal(dialogType, new DialogWindowController(alertDialog, binder, true, false, null, null, null), dismissOthers);
    }

    public final <T extends ShowableDialog> T showDialog(DialogType dialogType, T dialog) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Mask 4 makes the bridge replace the passed false with true, so showDialog closes every
        // other held dialog before showing this one.
        return (T) showDialogInternal$default(this, dialogType, dialog, false, 4, null);
    }

    public final <T extends ShowableDialog> T showDialogInternal(DialogType dialogType, T dialog, boolean dismissOthers) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        if (dismissOthers) {
            dismissAll();
        }
        // Closing the previous dialog of the same type keeps it from being overwritten in the map
        // while still open.
        dismiss(dialogType);
        this.dialogs.put(dialogType, dialog);
        if (dialog.show()) {
            return dialog;
        }
        // Null means the dialog refused to show, for example a PopupWindowDialog whose anchor has
        // no window token; its entry is still held.
        return null;
    }

    public final DialogWindowController showAlertDialogAt(DialogType dialogType, AlertDialog.Builder alertDialogBuilder, IBinder binder, boolean dismissOthers, int x, int y) {
        Intrinsics.checkNotNullParameter(dialogType, "dialogType");
        Intrinsics.checkNotNullParameter(alertDialogBuilder, "alertDialogBuilder");
        AlertDialog alertDialog = alertDialogBuilder.create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "create(...)");
        // x and y are boxed; through the bridge's defaults they arrive as -1.
        return showDialogInternal(dialogType, new DialogWindowController(alertDialog, binder, true, true, Integer.valueOf(x), Integer.valueOf(y), null), dismissOthers);
    }
}
