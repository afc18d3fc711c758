package com.ixtebex.emoji.emojirow;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import emoji.EmojiData;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import recent.RecentEmojiStore;
import start.KeyboardHarness;

/** Job 24: the emoji row above the keys shows the recent emojis; a tap types the emoji and makes it the most recent. */
@RunWith(RobolectricTestRunner.class)
public class EmojiRowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardHarness keyboard;

    @Before
    public void setUp() {
        // Clearing first leaves exactly the two entries added below.
        RecentEmojiStore.getEmojiInstance(app).clear();
        // They are added oldest first. The row lists the most recent first, so "1f600" comes
        // before "1f44d".
        RecentEmojiStore.getEmojiInstance(app).add("1f44d");
        RecentEmojiStore.getEmojiInstance(app).add("1f600");
        keyboard = new KeyboardHarness();
    }

    @After
    public void tearDown() throws Exception {
        keyboard.close();
    }

    @Test
    public void rowShowsRecentsAndTapTypesTheEmoji() {
        List<EmojiData> row = EmojiRow.Companion.getEmojisForRow(app);
        assertEquals("1f600", row.get(0).getHead());
        assertEquals("1f44d", row.get(1).getHead());

        // Bring the keyboard on screen with "ok " typed, so the tapped emoji has to be appended
        // after it.
        keyboard.onScreen().type("ok ");
        RecyclerView shown = keyboard.inputView.findViewById(res.R.id.emoji_row_view).findViewById(res.R.id.list);
        // Child 1 is the second, older recent. Tapping it must also move it to the front of the
        // store.
        assertEquals("\ud83d\udc4d", KeyboardHarness.find(shown.getChildAt(1), TextView.class).getText().toString());
        KeyboardHarness.tap(shown.getChildAt(1));
        assertEquals("ok \ud83d\udc4d", keyboard.text());
        assertEquals(List.of("1f44d", "1f600"), RecentEmojiStore.getEmojiInstance(app).getRecentlyUsed());
    }
}
