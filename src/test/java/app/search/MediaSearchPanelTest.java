package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import app.ui.binding.EmojiSearchBinding;
import com.ixtebex.emoji.page.EmojiScreen;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;

/**
 * Jobs 24-25: the emoji search box, over the keys, finds emojis for a typed query and a tapped one goes into the
 * app's field; its icon closes a search back to the panel it came from (native graphics: emoji glyphs, so the
 * emoji row shows its emojis and its key).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MediaSearchPanelTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /** The emoji panel, opened by the emoji row's key (the unified menu's Emoji button opens it too). */
    private static View emojiPanel(KeyboardHarness keyboard) {
        // The panel is read from the controller only after the frames have run, so the tap's
        // opening has taken effect.
        KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.emoji_row_view).findViewById(res.R.id.icon));
        KeyboardHarness.frames(100);
        return keyboard.ime.mKeyboardSwitcher.mediaPanelController.getView();
    }

    /** Opens the page's search by its icon, taps the search box's icon: the visibility of the panel's tab. */
    private static int tabAfterClosingSearch(KeyboardHarness keyboard, int searchIcon, int tabId) {
        View panel = keyboard.ime.mKeyboardSwitcher.mediaPanelController.getView();
        KeyboardHarness.tap(panel.findViewById(searchIcon));
        KeyboardHarness.frames(100);
        // Opening a page's search hides the whole panel, and closing the search must show that
        // same panel again.
        assertEquals(View.GONE, panel.getVisibility());
        KeyboardHarness.tap(keyboard.inputView.findViewById(app.res.R.id.biMediaSearch));
        KeyboardHarness.frames(100);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The given tab is visible only when the panel came back on the page the search was opened
        // from.
        return panel.findViewById(tabId).getVisibility();
    }

    @Test
    public void closingASearchReturnsToItsOwnPanel() {
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        View panel = emojiPanel(keyboard);
        assertEquals(View.VISIBLE, tabAfterClosingSearch(keyboard, res.R.id.emojiButton, app.res.R.id.lazyFirst));
        // Moving to includeSecond before the second search shows that closing returns to that
        // page, not to the one used first.
        KeyboardHarness.tap(panel.findViewById(res.R.id.includeSecond));
        KeyboardHarness.frames(100);
        assertEquals(View.VISIBLE, tabAfterClosingSearch(keyboard, res.R.id.pager_image, app.res.R.id.lazySecond));
    }

    @Test
    public void catTypedIntoTheEmojiSearchFindsEmojisAndATappedOneGoesIntoTheField() throws Exception {
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        // The field holds "hi " first, so the tapped emoji must land after it rather than replace
        // it.
        keyboard.type("hi ");
        KeyboardHarness.tap(KeyboardHarness.find(emojiPanel(keyboard), EmojiScreen.class).findViewById(res.R.id.emojiButton));
        KeyboardHarness.frames(100);
        // With the search box open, keys go to etSearch, not to the app's field.
        keyboard.type("cat");
        EmojiSearchBinding search = EmojiSearchBinding.bind(keyboard.ime.mKeyboardSwitcher.getBinding().searchView.findInflated(View.class));
        assertEquals("cat", search.footerBinding.etSearch.getText().toString());
        // The search runs in the background; the results show as frames come.
        KeyboardHarness.framesUntil(() -> firstResult(search).contains("CAT"));
        assertTrue(firstResult(search), firstResult(search).contains("CAT"));
        assertEquals("no \"No results\"", View.GONE, search.headerBinding.getRoot().getVisibility());
        View first = search.recyclerView.getChildAt(0);
        String emoji = KeyboardHarness.find(first, TextView.class).getText().toString();
        KeyboardHarness.tap(first);
        assertEquals("hi " + emoji, keyboard.text());
        // Picking a result leaves the query in the box.
        assertEquals("cat", search.footerBinding.etSearch.getText().toString());
    }

    /** The Unicode name of the first emoji the results show ("" while none does). */
    private static String firstResult(EmojiSearchBinding search) {
        View first = search.recyclerView.getChildAt(0);
        TextView emoji = first == null ? null : KeyboardHarness.find(first, TextView.class);
        // Character.getName gives the Unicode name of the first code point, e.g. "CAT FACE" for
        // U+1F431. No row or an empty label gives "", which never contains "CAT", so the wait goes
        // on.
        return emoji == null || emoji.length() == 0 ? "" : Character.getName(emoji.getText().toString().codePointAt(0));
    }
}
