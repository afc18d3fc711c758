package app.keyboard.state;

import static org.junit.Assert.assertEquals;

import com.ixtebex.topview.typing.SuggestionStrip;
import inputlayout.picker.InputMode;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Which typed words get transliteration suggestions, and which answer is used. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsControllerTest {

    /** Picks the mode in the input layouts list a long press on the space bar opens, by a tap on its row. */
    private static String typeWord(KeyboardHarness k, String word) throws InterruptedException {
        // Types the word, waits the full 2 s (the condition is never true), then space commits it;
        // returns the whole field text.
        k.type(word);
        KeyboardHarness.await(() -> false, 2000);
        k.type(" ");
        return k.text();
    }

    @Test
    public void wordsWithDigitsOrAddressesStayAsTyped() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            k.pick(InputMode.TRANSLITERATION);
            // A digit keeps the word as typed, and so does "https"; a plain word after them is
            // still transliterated.
            assertEquals("ram1 ", typeWord(k, "ram1"));
            assertEquals("ram1 https ", typeWord(k, "https"));
            assertEquals("ram1 https привет ", typeWord(k, "privet"));
        }
    }

    @Test
    public void onlyTheAnswerForTheLatestWordIsUsed() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            k.pick(InputMode.TRANSLITERATION);
            // "pri" is still being looked up when the word goes on.
            k.type("pri");
            // "vet" completes "privet"; a late answer for "pri" must not replace the answer for
            // the whole word.
            assertEquals("привет ", typeWord(k, "vet"));
        }
    }

    @Test
    public void englishModeDoesNotTransliterate() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            k.pick(InputMode.ENGLISH);
            assertEquals("privet ", typeWord(k, "privet"));
        }
    }

    @Test
    public void spaceCommitsTheWordTheStripShowsFirst() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            k.pick(InputMode.TRANSLITERATION);
            k.type("privet");
            // Waits until the strip has words instead of a fixed time.
            KeyboardHarness.await(() -> !SuggestionStrip.words(k.inputView).isEmpty());
            // The converted word comes first, then the word as typed; space commits the first.
            assertEquals(List.of("привет", "privet"), SuggestionStrip.words(k.inputView));
            k.type(" ");
            assertEquals("привет ", k.text());
        }
    }
}
