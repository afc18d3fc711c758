package inputlogic;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import com.ixtebex.topview.typing.SuggestionStrip;
import dictionary.DictionaryManagerProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** The typing engine's rules, driven through the keyboard service's keys. */
@RunWith(RobolectricTestRunner.class)
public class InputLogicTest {

    @Test
    public void enterRunsTheFieldsActionOrBreaksTheLine() throws Exception {
        List<Integer> actions = new ArrayList<>();
        try (KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH)) {
            k.field.setOnEditorActionListener((v, action, event) -> actions.add(action));
            // 10 is the line feed code; with an action and no flag, enter runs IME_ACTION_SEARCH
            // and inserts nothing.
            k.type("find").type(10);
            assertEquals("find", k.text());
            assertEquals(List.of(EditorInfo.IME_ACTION_SEARCH), actions);
        }
        // IME_FLAG_NO_ENTER_ACTION makes enter insert "\n" instead of running the action.
        try (KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT,
                EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            k.type("find").type(10);
            assertEquals("find\n", k.text());
        }
        // A multi-line field breaks the line on enter even though it declares a send action.
        try (KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                EditorInfo.IME_ACTION_SEND)) {
            k.type("a").type(10).type("b");
            assertEquals("a\nb", k.text());
        }
    }

    @Test
    public void deleteShortensTheWordThenTheText() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            // Two -5 keys take "ab cde" to "ab c", and the typed word shrinks to "c".
            k.type("ab cde").type(-5, -5);
            assertEquals("ab c", k.text());
            assertEquals("c", k.ime.inputState.getTypedWord());
            // Three more remove "c", the space and "b", leaving "a".
            k.type(-5, -5, -5);
            assertEquals("a", k.text());
            // Typing over a selection replaces it.
            k.type("bcd");
            // On "abcd", (1, 3) selects "bc", so typing 'x' gives "axd".
            k.select(1, 3);
            k.type('x');
            assertEquals("axd", k.text());
        }
    }

    @Test
    public void englishWordsAreSuggestedAndAMisspellingIsCorrected() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.onScreen();
            // Suggestions depend on the dictionaries, so wait until they are ready.
            KeyboardHarness.await(DictionaryManagerProvider.getInstance()::isReady);
            // The Latin letters bring up the English layout, picked in the input layouts list.
            k.type("hel");
            // The order is exact: the first three suggestions for "hel".
            assertEquals(List.of("hello", "help", "held"), SuggestionStrip.words(k.inputView));
            SuggestionStrip.tap(k.inputView, "hello");
            // Choosing a suggestion commits it with a trailing space.
            assertEquals("hello ", k.text());
            k.type("worl");
            assertEquals("world", SuggestionStrip.words(k.inputView).get(0));
            SuggestionStrip.tap(k.inputView, "world");
            // A word in no dictionary is corrected on space; a word that starts known words is not.
            k.type("teh hel ");
            // "teh" became "the" on space, while "hel" stayed.
            assertEquals("hello world the hel ", k.text());
        }
    }
}
