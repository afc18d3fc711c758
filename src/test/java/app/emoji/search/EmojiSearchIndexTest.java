package app.emoji.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import emoji.EmojiData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job 24 (emoji search): the keyboard's emoji search finds palette emojis by the words of their names. */
@RunWith(RobolectricTestRunner.class)
public class EmojiSearchIndexTest {
    private final EmojiSearchIndex index = new EmojiSearchIndex();

    /**
     * Runs one search and polls up to 500 times at 10 ms (about 5 s), idling the main looper so a
     * result delivered there can arrive; only the first list delivered is read.
     */
    private List<String> search(String query, boolean submitted) throws Exception {
        List<List<EmojiData>> results = new ArrayList<>();
        index.search(query, submitted, r -> { results.add(r); return kotlin.Unit.INSTANCE; });
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        List<String> heads = new ArrayList<>();
        // Results are compared by each emoji's head string.
        for (EmojiData e : results.get(0)) heads.add(e.getHead());
        return heads;
    }

    @Test
    public void findsByEveryWordNameStartsFirst() throws Exception {
        List<String> grinning = search("grinning", true);
        assertEquals("1f600", grinning.get(0));
        List<String> thumbs = search("thumbs up", true);
        assertEquals(List.of("1f44d"), thumbs);
        // "cat" starts names ("cat face") ahead of names that only contain it ("grinning cat ...").
        List<String> cat = search("cat", true);
        assertTrue(cat.toString(), cat.indexOf("1f431") < cat.indexOf("1f63a"));
        // A query of spaces only finds nothing, not every emoji.
        assertEquals(List.of(), search("   ", true));
    }

    @Test
    public void typingShowsAtMostFortyResults() throws Exception {
        // A search that is not submitted (still typing) stops at 40 results; submitted, it returns
        // all of them, and "face" matches more than 40.
        assertEquals(40, search("face", false).size());
        assertTrue(search("face", true).size() > 40);
    }
}
