/*
 * Builds and shows the keyboard picker dialog for the IME service and handles taps in it.
 * showKeyboardPicker inflates a list layout and has populateList fill it with every available
 * input mode. When other keyboards are requested, populateList also adds the other apps' enabled
 * IMEs, sorted by label. The dialog is shown through the service's DialogManager under the
 * InputMethodSwitcher type. Tapping an input mode switches the layout, logs it and dismisses the
 * dialog 300 ms later; tapping another IME logs it and hands the switch to the service.
 */
package inputlayout.picker;

import app.res.Dimens;
import app.res.StringRes;
import app.res.StyleRes;

import app.dialog.DialogManager;
import app.dialog.DialogType;

import app.common.AppUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.font.FeatureFlags;

import app.analytics2.EventLogger;

import app.ui.binding.ListWithLabelBinding;

import analytics.AnalyticsEvent;

import app.keyboard.ImeService;

import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;

import com.ixtebex.inputlayout.InputLayoutManager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class InputMethodPicker {
    public static final InputMethodPicker instance = new InputMethodPicker();

    private InputMethodPicker() {
        // private constructor
    }

    /**
     * Adapter callback for an input mode; it returns Unit.INSTANCE so the lambda matches a Kotlin
     * function returning Unit.
     */
    private static Unit onKeyboardClicked(ImeService deshSoftKeyboard, InputMode item) {
        instance.switchToKeyboard(deshSoftKeyboard, item);
        return Unit.INSTANCE;
    }

    private static Unit onOtherKeyboardClicked(ImeService deshSoftKeyboard, ImeSwitchRequest item) {
        instance.selectOtherKeyboard(deshSoftKeyboard, item);
        return Unit.INSTANCE;
    }

    /**
     * Returns the IME's own label if non-empty; otherwise the label of the first launcher activity
     * found, or the IME's package name when there is none or its label is null.
     */
    public static String getKeyboardLabel(
        InputMethodInfo currentIme, PackageManager pm) {
        CharSequence sequence = currentIme.loadLabel(pm);
        if (sequence.length() == 0) {
            // If the InputMethod doesn't have a label,
            // try and obtain the app name
            final Intent launchMain = new Intent(Intent.ACTION_MAIN, null);
            launchMain.addCategory(Intent.CATEGORY_LAUNCHER);
            final List<ResolveInfo> launchActivities =
                pm.queryIntentActivities(launchMain, 0 /* flags */);
            // firstOrNull gives null when the query returns no launcher activity, which sends
            // control to the package-name branch.
            final ResolveInfo resInfo =
                CollectionsKt.firstOrNull(launchActivities);
            if (resInfo != null) {
                sequence = resInfo.loadLabel(pm);
                if (sequence == null)
                    sequence = currentIme.getPackageName();
            } else {
                sequence = currentIme.getPackageName();
            }
        }
        return sequence.toString();
    }

    private void switchToKeyboard(ImeService deshSoftKeyboard, InputMode keyboard) {
        // The custom font page is reset only when a style is selected, and always before the layout
        // switch.
        if (FeatureFlags.hasSelectedStyle()) {
            deshSoftKeyboard.topView.resetCustomFont();
        }
        InputLayoutManager.switchFromChooserDialog(deshSoftKeyboard, keyboard);
        EventLogger.logSimpleEvent(keyboard.getCustomInputMethodPickerEventName());
        RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent(keyboard.getRawAnalyticsUIEvent()));
        /*
         * Dismiss the input method picker after a short delay.
         */
        new Handler().postDelayed(() -> {
            // Handler() is bound to the calling thread's Looper, so this runs there 300 ms later
            // and fetches the DialogManager from the service at that moment.
            final DialogManager mDialogManager = deshSoftKeyboard.getDialogManager();
            mDialogManager.dismiss(DialogType.InputMethodSwitcher);
        }, 300);
    }

    private void populateList(
        ListWithLabelBinding binding, ImeService deshSoftKeyboard, boolean otherKeyboards
    ) {

        // The enabled IMEs are used only when otherKeyboards is true; otherwise the list below
        // stays empty and the adapter shows input modes alone.
        List<InputMethodInfo> kbs = AppUtils.getEnabledInputMethods(deshSoftKeyboard);
        List<ImeSwitchRequest> otherKeyboardItems = new ArrayList<>();
        if (otherKeyboards) {
            for (InputMethodInfo imi : kbs) {
                // skip this app's own keyboards
                if (Objects.equals(imi.getPackageName(), deshSoftKeyboard.getPackageName())) {
                    continue;
                }
                // Each item keeps display label, package name and IME id; e.g. foreign IMEs
                // labelled "B" and "A" end up ordered A, B after the sort.
                otherKeyboardItems.add(new ImeSwitchRequest(
                    getKeyboardLabel(imi, deshSoftKeyboard.getPackageManager()),
                    imi.getPackageName(),
                    imi.getId()
                ));
            }
            if (otherKeyboardItems.size() > 1) {
                CollectionsKt.sortWith(otherKeyboardItems, new LabelComparator<>());
            }
        }

        // The adapter receives the input modes, then the other-IME items, then one click callback
        // per item kind, both capturing the same service.
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(deshSoftKeyboard));

        // Create the adapter
        recyclerView.setAdapter(
            new InputLayoutPickerAdapter(
                InputMode.Companion.getAvailableModes(),
                otherKeyboardItems,
                (ImeSwitchRequest item) -> onOtherKeyboardClicked(deshSoftKeyboard, item),
                (InputMode item) -> onKeyboardClicked(deshSoftKeyboard, item)
            )
        );

        if (otherKeyboards) {
            binding.titleView.setText(StringRes.otherKeyboardsTitle);
        } else {
            binding.titleView.setText(StringRes.inputLayoutsTitle);
        }
    }

    /**
     * Anchors the dialog to mInputView's window token, which is null while that view is not
     * attached to a window.
     */
    public static void showKeyboardPicker(
        ImeService deshSoftKeyboard, View mInputView, boolean otherKeyboards
    ) {
        final AlertDialog.Builder builder =
            new AlertDialog.Builder(
                new ContextThemeWrapper(
                    deshSoftKeyboard, StyleRes.dialogTheme
                )
            );


        // Fetch view binding
        Context appContext = deshSoftKeyboard.getApplicationContext();
        // Inflation uses the application context, not the themed wrapper the builder was given.
        LayoutInflater inflater = LayoutInflater.from(appContext);
        ListWithLabelBinding binding = ListWithLabelBinding.inflate(inflater);

        /*
         * Populate the adapter.
         */
        instance.populateList(binding, deshSoftKeyboard, otherKeyboards);

        builder.setView(binding.getRoot());
        builder.setCancelable(true);
        // Pixel size of the dialog offset dimension, passed to showAlertDialogAt together with the
        // window token.
        int topMargin =
            deshSoftKeyboard.getResources().getDimensionPixelSize(Dimens.dialogOffset);
        // mask 40 leaves the flag and the last offset at their defaults
        DialogManager.showAlertDialogAt$default(
            deshSoftKeyboard.getDialogManager(),
            DialogType.InputMethodSwitcher,
            builder,
            mInputView.getWindowToken(),
            false,
            topMargin,
            0,
            40,
            null
        );
    }

    /**
     * Logs CUSTOM_INPUT_PICKER_OTHER_KEYBOARD to both EventLogger and the raw-analytics session,
     * then delegates the actual switch to the service.
     */
    private void selectOtherKeyboard(ImeService deshSoftKeyboard, ImeSwitchRequest item) {
        EventLogger.logSimpleEvent(
            AnalyticsEvent.CUSTOM_INPUT_PICKER_OTHER_KEYBOARD);
        RawAnalytics.onSessionEvent(
            new KeyboardSession.UiEvent(
                AnalyticsEvent.CUSTOM_INPUT_PICKER_OTHER_KEYBOARD.getEventName()));
        deshSoftKeyboard.switchInputMethod(item);
    }
}
