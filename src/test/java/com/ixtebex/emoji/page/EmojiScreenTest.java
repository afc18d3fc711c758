package com.ixtebex.emoji.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.KeyboardHarness.find;

import android.app.Application;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import recent.RecentEmojiStore;
import start.KeyboardHarness;

/** Job 24: the emoji row's key opens the emoji panel on the recent emojis; tapping one types it (native graphics: emoji glyphs). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EmojiScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardHarness keyboard;

    @Before
    public void setUp() {
        // A single recent gives a fixed order: the recent header at position 0 and this emoji at
        // position 1.
        RecentEmojiStore.getEmojiInstance(app).clear();
        RecentEmojiStore.getEmojiInstance(app).add("1f600");
        keyboard = new KeyboardHarness();
    }

    @After
    public void tearDown() throws Exception {
        keyboard.close();
    }

    @Test
    public void emojiPanelOpensOnRecentsAndTypesTheTappedEmoji() {
        keyboard.onScreen().type("hi ");
        // The emoji row's key, at the end of the row over the keys, opens the panel.
        KeyboardHarness.tap(keyboard.inputView.findViewById(res.R.id.emoji_row_view).findViewById(res.R.id.icon));
        EmojiScreen screen = find(keyboard.inputView, EmojiScreen.class);
        assertNotNull(screen);
        RecyclerView emojis = screen.findViewById(res.R.id.rvEmojis);
        // The grid must not be narrower than the panel. A zero or partial width would mean the
        // layout did not fill it.
        assertEquals("the emoji grid fills the panel's width", screen.getWidth(), emojis.getWidth());
        assertTrue("its buttons show", screen.findViewById(res.R.id.backButton).getHeight() > 0 && screen.findViewById(res.R.id.emojiButton).getHeight() > 0);
        // Recent first: its header, then the recent emoji, then the whole palette.
        assertTrue(emojis.getAdapter().getItemCount() > 1000);
        // Position 1 is the recent emoji, right after its header.
        View recent = emojis.getChildAt(1);
        assertEquals("\ud83d\ude00", ((CustomEmojiTextView) recent).getText().toString());
        // A finger's tap at the emoji's centre (the panel's tab strip must not take it).
        KeyboardHarness.tap(recent);
        assertEquals("hi \ud83d\ude00", keyboard.text());
    }
}
