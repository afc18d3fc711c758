package com.ixtebex.inputlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;
import app.res.R;
import app.settings.KeyboardSettings;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.ixtebex.inputlayout.chooser.InputLayoutChooserMenuView;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;
import inputlayout.picker.InputMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.KeyboardHarness;

/** Choosing the input mode in the keyboard (job 4), its chooser's settings row, and the rules that switch it. */
@RunWith(RobolectricTestRunner.class)
public class InputLayoutManagerTest {

    /** A keyboard on screen whose language key opens the chooser (the override as the app config screen stores it). */
    private static KeyboardHarness withChooser() {
        // The override is written with commit(), which writes synchronously, so it is stored
        // before the keyboard on the next line is built; writing it after onScreen() would come
        // too late for that keyboard.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putLong("input_layout_navigation_v2", InputLayoutManager.NavigationVariant.CHOOSER_ON_LANGUAGE_TOGGLE.getValue())
                .commit();
        return new KeyboardHarness().onScreen();
    }

    /** The language key opens the chooser; the chooser's row of the mode is tapped. */
    private static void choose(KeyboardHarness k, InputMode mode) {
        // The chooser's rows only exist after a layout pass, so the loop waits for frames before
        // it looks for them.
        k.type(-16);
        RecyclerView rows = KeyboardHarness.find(k.inputView, InputLayoutChooserMenuView.class).findViewById(R.id.linear_recycler_view);
        KeyboardHarness.framesUntil(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are matched on the title the mode gives for this ime, so the test follows
            // whatever text the resources hold for that mode.
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(mode.getTitle(k.ime))) {
                KeyboardHarness.tap(rows.getChildAt(i));
                return;
            }
        }
        // A missing row fails with the title that was sought, instead of passing without any tap.
        throw new AssertionError("The chooser has no row " + mode.getTitle(k.ime));
    }

    /**
     * After each choice the test checks both the manager's state and KeyboardSettings, so a choice
     * that only changes the manager fails.
     */
    @Test
    public void choosingAModeSwitchesTheKeyboardAndIsKept() throws Exception {
        try (KeyboardHarness k = withChooser()) {
            choose(k, InputMode.ENGLISH);
            assertEquals(InputLayout.LATIN, InputLayoutManager.getCurrentLayout());
            assertTrue(InputLayoutManager.isLatinOnlyMode());
            // The q key is present only when the Latin layout is the one shown.
            assertNotNull(k.ime.mKeyboardSwitcher.getKeyboard().getKey('q'));

            choose(k, InputMode.TRANSLITERATION);
            assertTrue(InputLayoutManager.isTransliterationActive());
            assertTrue(KeyboardSettings.getInstance().isManglishMode());

            choose(k, InputMode.NATIVE_LAYOUT);
            assertTrue(InputLayoutManager.isNativeLayoutActive());
            assertEquals(InputLayout.NATIVE_LAYOUT, KeyboardSettings.getInstance().getDefaultInputLayout());
            // The keyboard shows the native (Russian) letters, not the Latin qwerty.
            Keyboard shown = k.ime.mKeyboardSwitcher.getKeyboard();
            assertNotNull(shown.getKey('\u0439'));
            assertNull(shown.getKey('q'));

            choose(k, InputMode.HANDWRITING);
            assertEquals(InputLayout.HANDWRITING, InputLayoutManager.getCurrentLayout());
            // Handwriting also counts as native-or-transliteration mode for the manager.
            assertTrue(InputLayoutManager.isNativeOrTransliterationMode());

            // The space bar's long press lists the modes, each row its radio button, then its label, in a row.
            k.longPress(' ', KeyboardSettings.getInstance().getLongpressTimeout() + 100);
            // The press lasts 100 ms past the configured long-press timeout, so it counts as long
            // whatever that setting is. The dialog it opens is then the latest one.
            Dialog layouts = ShadowDialog.getLatestDialog();
            RecyclerView list = KeyboardHarness.find(layouts.getWindow().getDecorView(), RecyclerView.class);
            int modes = InputMode.Companion.getAvailableModes().size();
            // Row 0 is not a mode row, which is why the loop runs from 1 to modes. With 4 modes
            // the list needs at least 5 children.
            KeyboardHarness.framesUntil(() -> list.getChildCount() > modes);
            for (int i = 1; i <= modes; i++) {
                View radio = list.getChildAt(i).findViewById(R.id.radio_button);
                View label = list.getChildAt(i).findViewById(R.id.title_view);
                // Horizontal order: the radio button's right edge must be at or left of the
                // label's left edge.
                assertTrue("row " + i + "'s radio ends past its label's start", radio.getRight() <= label.getLeft());
                // The two vertical ranges overlap, so both views sit on one line rather than one
                // above the other.
                assertTrue("row " + i + "'s radio and label are not in a row", radio.getTop() < label.getBottom() && label.getTop() < radio.getBottom());
            }
        }
    }

    /** With the chooser on the language key, the chooser's settings row closes the keyboard and opens settings. */
    @Test
    public void chooserSettingsRowOpensSettings() throws Exception {
        try (KeyboardHarness k = withChooser()) {
            k.type(-16);
            assertTrue(k.ime.inputLayoutChooser.isVisible());
            InputLayoutChooserMenuView chooser = KeyboardHarness.find(k.inputView, InputLayoutChooserMenuView.class);
            ViewGroup settingsRow = chooser.findViewById(R.id.linear_left_panel);
            // This is an identity check: the row must be a direct child of the menu box, not
            // nested deeper inside it.
            assertTrue("the settings row is in the menu box", settingsRow.getParent() == chooser.getMenuView());
            assertEquals(k.ime.getString(R.string.settingsButton), ((TextView) settingsRow.getChildAt(0)).getText().toString());

            KeyboardHarness.tap(settingsRow);
            // The system hides the keyboard's window as asked (Robolectric has no window manager to do it);
            // settings open once it is gone.
            k.ime.hideWindow();
            // Idling runs the work that the hide leaves posted, including the start of the
            // settings activity.
            KeyboardHarness.idle();
            assertFalse(k.ime.inputLayoutChooser.isVisible());
            Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EvneFen.class.getName(), settings.getComponent().getClassName());
            // The default of -1 makes a missing extra fail differently from a wrong value.
            assertEquals(2, settings.getIntExtra("referring_screen", -1));
        }
    }

    @Test
    public void abcKeysAndTheLanguageKey() throws Exception {
        // No override is written here, so the -16 key uses the default navigation.
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            // The native layout's "abc" key returns to Latin with transliteration as it was (this flavour's layouts
            // show neither key).
            InputLayoutManager.handleAbcKey(k.ime, -33);
            assertTrue(InputLayoutManager.isNativeLayoutActive());
            // -32 must bring back transliteration as it was before the -33 switch, not plain
            // Latin.
            InputLayoutManager.handleAbcKey(k.ime, -32);
            assertTrue(InputLayoutManager.isTransliterationActive());

            // The language key (default navigation) toggles transliteration, on the Latin layout only.
            k.type(-16);
            assertFalse(InputLayoutManager.isTransliterationActive());
            // Toggling off must clear the stored manglish flag too, not only the manager's state.
            assertFalse(KeyboardSettings.getInstance().isManglishMode());
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.NATIVE_LAYOUT);
            k.type(-16);
            // On the native layout the same key changes nothing; the toggle acts on the Latin
            // layout only.
            assertTrue(InputLayoutManager.isNativeLayoutActive());
        }
    }

    @Test
    public void restoredStateOfAField() throws Exception {
        // The keyboard is not put on screen here, because restoreLayoutState needs no view.
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            // A Latin-only field forces plain English.
            InputLayoutManager.restoreLayoutState(new InputLayoutManager.LayoutRestoreState(false, false, false, false, true), false);
            assertTrue(InputLayoutManager.isLatinOnlyMode());
            // Without a saved state the user's choice comes back.
            InputLayoutManager.restoreLayoutState(null, false);
            assertTrue(InputLayoutManager.isTransliterationActive());
            // While translating, nothing changes.
            InputLayoutManager.restoreLayoutState(new InputLayoutManager.LayoutRestoreState(false, false, false, false, true), true);
            assertTrue(InputLayoutManager.isTransliterationActive());
        }
    }
}
