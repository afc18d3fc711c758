package com.ixtebex.topview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import app.menu.IconState;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Job 41: the top bar's icons and the unified menu they open. */
@RunWith(RobolectricTestRunner.class)
public class TopViewViewModel2Test {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    @Test
    public void menuIconOpensTheUnifiedMenu() {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.ime.topView.onSettingsClick();
        KeyboardHarness.idle();
        View menu = keyboard.ime.mKeyboardSwitcher.getBinding().unifiedMenu;
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(keyboard.ime.mKeyboardSwitcher.getBinding().unifiedMenu.findInflated(UnifiedMenuView.class) != null);
    }

    @Test
    public void passwordFieldsDisableTheEmojiIcon() {
        KeyboardHarness keyboard = new KeyboardHarness(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        assertEquals(IconState.DISABLED_FOR_FIELD, keyboard.ime.topView.getState().getEmojiButtonState().getIconState());
        keyboard = new KeyboardHarness();
        assertEquals(IconState.NORMAL, keyboard.ime.topView.getState().getEmojiButtonState().getIconState());
    }

    @Test
    public void theTranslationIconIsOfferedWhenTheKeyboardStarts() {
        // The remote switch (enable_translation, on by default) is read as the input view starts.
        KeyboardHarness keyboard = new KeyboardHarness();
        assertTrue(keyboard.ime.topView.getState().getTranslationIconState().getIconState().isClickable());
    }

    @Test
    public void fontIconOpensTheFontPageUntilBack() {
        KeyboardHarness keyboard = new KeyboardHarness();
        TopViewViewModel2 bar = keyboard.ime.topView;
        bar.onCustomFontClicked();
        assertEquals(TopViewState.IconsPage.CUSTOM_FONT, bar.getState().getPage());
        bar.onCustomFontBack();
        assertNotEquals(TopViewState.IconsPage.CUSTOM_FONT, bar.getState().getPage());
    }
}
