package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.media2.SearchTarget;
import app.ui.binding.EmojiSearchBinding;
import com.ixtebex.emoji.page.EmojiScreen;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;

/** Jobs 24-25: the emoji search box finds emojis for a typed query; its icon closes a search back to the panel it came from. */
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

    @Test
    public void catTypedIntoTheEmojiSearchFindsEmojis() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.onScreen().tapMenuButton("Emoji");
        KeyboardHarness.find(keyboard.inputView, EmojiScreen.class).findViewById(res.R.id.emojiButton).performClick();
        KeyboardHarness.frames(100);
        keyboard.type("cat");
        EmojiSearchBinding search = EmojiSearchBinding.bind(keyboard.ime.mKeyboardSwitcher.getBinding().searchView.findInflated(View.class));
        assertEquals("cat", search.footerBinding.etSearch.getText().toString());
        // The search runs in the background; the results show as frames come.
        KeyboardHarness.framesUntil(() -> firstResult(search).contains("CAT"));
        assertTrue(firstResult(search), firstResult(search).contains("CAT"));
        assertEquals("no \"No results\"", View.GONE, search.headerBinding.getRoot().getVisibility());
    }

    /** The Unicode name of the first emoji the results show ("" while none does). */
    private static String firstResult(EmojiSearchBinding search) {
        View first = search.recyclerView.getChildAt(0);
        TextView emoji = first == null ? null : KeyboardHarness.find(first, TextView.class);
        return emoji == null || emoji.length() == 0 ? "" : Character.getName(emoji.getText().toString().codePointAt(0));
    }
}
