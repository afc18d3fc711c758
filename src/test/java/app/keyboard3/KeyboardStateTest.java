package app.keyboard3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.ixtebex.topview.TopViewState;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;

/** The panel codes the top bar sends through onCodeInput open their panels (jobs 24-26, 34, 41). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardStateTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * Tabs are looked up in the media panel's view only.
     */
    private static View tab(KeyboardHarness keyboard, int id) {
        return keyboard.ime.mKeyboardSwitcher.mediaPanelController.getView().findViewById(id);
    }

    @Test
    public void fontIconShowsTheFontListOverTheLettersFromTheSymbols() {
        // The default menu offers no Custom Font button (only the features page does): the top bar's font icon opens it.
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        // The symbols go up first, so the test can check that the font icon brings the letters
        // back.
        keyboard.type(-31);
        assertTrue(keyboard.keyView().getKeyboard().id.isSymbolsLayout());
        KeyboardHarness.tap(keyboard.icon(app.res.R.drawable.custom_font_icon));
        assertEquals(TopViewState.IconsPage.CUSTOM_FONT, keyboard.ime.topView.getState().getPage());
        assertFalse("the letters are back", keyboard.keyView().getKeyboard().id.isSymbolsLayout());
        // The letters stay visible under the font list.
        assertEquals(View.VISIBLE, keyboard.ime.mKeyboardSwitcher.getBinding().mainKeyboard.getRoot().getVisibility());
    }

    @Test
    public void gifButtonOpensItsTabTheEmojiTabItsAndBackClosesThePanel() {
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        // The menu button is found by its label.
        keyboard.tapMenuButton("GIF");
        assertEquals(View.VISIBLE, keyboard.ime.mKeyboardSwitcher.mediaPanelController.getView().getVisibility());
        assertEquals(View.VISIBLE, tab(keyboard, app.res.R.id.lazySecond).getVisibility());
        // The panel's tab strip: the emoji tab, then the back arrow, which brings the letters back.
        KeyboardHarness.tap(tab(keyboard, app.res.R.id.includeFirst));
        // 500 frames let the tab switch finish before visibility is read.
        KeyboardHarness.frames(500);
        assertEquals(View.GONE, tab(keyboard, app.res.R.id.lazySecond).getVisibility());
        assertEquals(View.VISIBLE, tab(keyboard, app.res.R.id.lazyFirst).getVisibility());
        KeyboardHarness.tap(tab(keyboard, app.res.R.id.frameTop));
        KeyboardHarness.frames(500);
        // The back arrow closes the whole panel, not just the tab.
        assertEquals(View.GONE, keyboard.ime.mKeyboardSwitcher.mediaPanelController.getView().getVisibility());
        assertEquals(View.VISIBLE, keyboard.ime.mKeyboardSwitcher.getBinding().mainKeyboard.getRoot().getVisibility());
    }
}
