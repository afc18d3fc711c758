package com.ixtebex.emoji.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.KeyboardHarness.find;

import android.app.Application;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.keyboard.panel.PanelType;
import com.ixtebex.emoji.fontdownload.ui.CustomEmojiTextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import recent.RecentEmojiStore;
import start.KeyboardHarness;

/** Job 24: the emoji key opens the emoji panel on the recent emojis; tapping one types it (native graphics: emoji glyphs). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EmojiScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardHarness keyboard;

    @Before
    public void setUp() {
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
        keyboard.type("hi ");
        keyboard.ime.mKeyboardSwitcher.showPanel(PanelType.EMOJI);
        KeyboardHarness.idle();
        EmojiScreen screen = find(keyboard.inputView, EmojiScreen.class);
        assertNotNull(screen);
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 800);
        RecyclerView emojis = screen.findViewById(res.R.id.rvEmojis);
        // Recent first: its header, then the recent emoji, then the whole palette.
        assertTrue(emojis.getAdapter().getItemCount() > 1000);
        View recent = emojis.getChildAt(1);
        assertEquals("\ud83d\ude00", ((CustomEmojiTextView) recent).getText().toString());
        recent.performClick();
        KeyboardHarness.idle();
        assertEquals("hi \ud83d\ude00", keyboard.text());
    }
}
