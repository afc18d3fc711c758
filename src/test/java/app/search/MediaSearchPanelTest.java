package app.search;

import static org.junit.Assert.assertEquals;

import android.view.View;
import app.media2.SearchTarget;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;

/** Jobs 24-25: the icon of an emoji or GIF search box closes the search back to the panel it came from. */
@RunWith(RobolectricTestRunner.class)
public class MediaSearchPanelTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /** Opens the panel, its search box, taps the box's icon: the visibility of the panel's tab (emoji first, GIF second). */
    private static int tabAfterClosingSearch(SearchTarget target, int tabId) {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.ime.mKeyboardSwitcher.openSearchTarget(target);
        keyboard.ime.mKeyboardSwitcher.mediaPanelController.onResultSelected(target);
        KeyboardHarness.idle();
        View panel = keyboard.ime.mKeyboardSwitcher.mediaPanelController.getView();
        assertEquals(View.GONE, panel.getVisibility());
        keyboard.inputView.findViewById(app.res.R.id.biMediaSearch).performClick();
        KeyboardHarness.idle();
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel.findViewById(tabId).getVisibility();
    }

    @Test
    public void closingASearchReturnsToItsOwnPanel() {
        assertEquals(View.VISIBLE, tabAfterClosingSearch(SearchTarget.Emoji.DEFAULT, app.res.R.id.lazyFirst));
        assertEquals(View.VISIBLE, tabAfterClosingSearch(SearchTarget.Gif.DEFAULT, app.res.R.id.lazySecond));
    }
}
