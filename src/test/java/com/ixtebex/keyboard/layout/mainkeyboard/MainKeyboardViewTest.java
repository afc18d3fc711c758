package com.ixtebex.keyboard.layout.mainkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.dialog.DialogType;
import app.settings.KeyboardSettings;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Long presses on the keys (job 21): a letter's more key, the space bar and the language key. */
@RunWith(RobolectricTestRunner.class)
public class MainKeyboardViewTest {

    @Test
    public void longPressesActAfterTheDurationOfTheTypingSettings() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            KeyboardSettings.getInstance().setLongpressTimeout(600);
            k.longPress('q', 700);
            KeyboardSettings.getInstance().setLongPressForSymbols(true);
            // Held for less than the duration a letter types itself; held longer, its more key.
            k.longPress('q', 500).longPress('w', 700).longPress('z', 700);
            assertEquals("qq2*", k.text());

            // The space bar opens the input layouts list, the language key the menu's layout selector.
            k.longPress(' ', 700);
            assertTrue(k.ime.getDialogManager().isShowing(DialogType.InputMethodSwitcher));
            // The menu's animation asks for frames without end: from here on frames come as the clock moves.
            ShadowChoreographer.setPaused(true);
            k.longPress(-16, 700);
            assertEquals(UnifiedMenuViewModel.UnifiedMenuMode.INPUT_LAYOUT_SELECTOR, k.ime.unifiedMenu.getState());
            assertEquals("qq2*", k.text());
        }
    }
}
