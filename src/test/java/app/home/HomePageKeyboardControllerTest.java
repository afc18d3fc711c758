package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.ui.binding.KeyboardLayoutBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Job 42: a layout chosen on the home page is pointed out on the keyboard's language key when it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomePageKeyboardControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    @Test
    public void homePageChoiceHighlightsTheLanguageKey() {
        HomePageViewModel.Companion.updateHighlightLanguageKey(true);
        KeyboardHarness keyboard = new KeyboardHarness();
        KeyboardLayoutBinding keys = keyboard.ime.mKeyboardSwitcher.getBinding().mainKeyboard;
        assertEquals(View.VISIBLE, keys.hintAnchor.getVisibility());
        assertTrue(keys.hintLabel.getText().toString(), keys.hintLabel.getText().toString().endsWith(" enabled"));
    }

    @Test
    public void noPendingChoiceShowsNothing() {
        HomePageViewModel.clearPendingAction();
        KeyboardHarness keyboard = new KeyboardHarness();
        assertFalse(keyboard.ime.tutorialManager.showIfNeeded(true));
        assertTrue(keyboard.ime.mKeyboardSwitcher.getBinding().mainKeyboard.hintLabel.getText().length() == 0);
    }
}
