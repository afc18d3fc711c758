package com.ixtebex.keyboard.layout.mainkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.dialog.DialogType;
import app.settings.KeyboardSettings;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;
import com.ixtebex.inputlayout.InputModeItemView;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import start.KeyboardHarness;

/**
 * Long presses on the keys (job 21): a letter's more key, the space bar and the language key; a tap on a layout of the
 * language key's selector (jobs 41, 4).
 */
@RunWith(RobolectricTestRunner.class)
public class MainKeyboardViewTest {

    @Test
    public void longPressesActAfterTheDurationOfTheTypingSettings() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            // With a 600 ms timeout, presses of 700 ms are long and 500 ms is short.
            KeyboardSettings.getInstance().setLongpressTimeout(600);
            // Symbols on long press are still off, so this long press types a plain q.
            k.longPress('q', 700);
            KeyboardSettings.getInstance().setLongPressForSymbols(true);
            // Held for less than the duration a letter types itself; held longer, its more key.
            k.longPress('q', 500).longPress('w', 700).longPress('z', 700);
            // The text adds up to q (symbols off) + q (500 < 600) + 2 + * = "qq2*".
            assertEquals("qq2*", k.text());

            // The space bar opens the input layouts list, the language key the menu's layout selector.
            k.longPress(' ', 700);
            assertTrue(k.ime.getDialogManager().isShowing(DialogType.InputMethodSwitcher));
            // The menu's animation asks for frames without end: from here on frames come as the clock moves.
            ShadowChoreographer.setPaused(true);
            k.longPress(-16, 700);
            assertEquals(UnifiedMenuViewModel.UnifiedMenuMode.INPUT_LAYOUT_SELECTOR, k.ime.unifiedMenu.getState());
            // The long presses of the space bar and of -16 open UI only and add no text.
            assertEquals("qq2*", k.text());
        }
    }

    /** The tile of the menu's layout selector labelled title, or null. */
    private static View tile(View view, String title) {
        // A tile is matched on its label; views that are neither a tile nor a group end the search
        // in that branch.
        if (view instanceof InputModeItemView) {
            TextView label = view.findViewById(app.res.R.id.includeText);
            return label.getText().toString().equals(title) ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tile(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTapOnALayoutOfTheLanguageKeysSelectorSwitchesToIt() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            // The menu's animation asks for frames without end: from here on they come as the clock moves on.
            ShadowChoreographer.setPaused(true);
            k.longPress(-16, 700);
            // With the choreographer paused, frames only come as the clock is advanced here.
            KeyboardHarness.frames(1000);
            View english = tile(k.inputView, "English");
            assertNotNull("the selector shows no English tile", english);
            KeyboardHarness.tap(english);
            KeyboardHarness.frames(1000);
            assertEquals(InputLayout.LATIN, InputLayoutManager.getCurrentLayout());
            // Typing q after the tap confirms that the keyboard now shown is Latin.
            assertEquals("q", k.type('q').text());
        }
    }
}
