package inputlogic;

import static org.junit.Assert.assertEquals;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import app.suggestions2.Prediction;
import app.suggestions2.SuggestedWords;
import app.keyboard.state.SuggestionsController;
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
            k.type("find").type(10);
            assertEquals("find", k.text());
            assertEquals(List.of(EditorInfo.IME_ACTION_SEARCH), actions);
        }
        try (KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT,
                EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            k.type("find").type(10);
            assertEquals("find\n", k.text());
        }
        try (KeyboardHarness k = new KeyboardHarness(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                EditorInfo.IME_ACTION_SEND)) {
            k.type("a").type(10).type("b");
            assertEquals("a\nb", k.text());
        }
    }

    @Test
    public void deleteShortensTheWordThenTheText() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("ab cde").type(-5, -5);
            assertEquals("ab c", k.text());
            assertEquals("c", k.ime.inputState.getTypedWord());
            k.type(-5, -5, -5);
            assertEquals("a", k.text());
            // Typing over a selection replaces it.
            k.type("bcd");
            k.select(1, 3);
            k.type('x');
            assertEquals("axd", k.text());
        }
    }

    @Test
    public void pickedSuggestionReplacesTheTypedWord() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("hi namste");
            k.ime.onSuggestionPicked(SuggestionsController.Companion.toSuggestedWord(
                    new Prediction(Prediction.PredictionType.ONLINE, "namste", "नमस्ते")));
            assertEquals("hi नमस्ते ", k.text());
            assertEquals("", k.ime.inputState.getTypedWord());
            // Without suggestions a separator keeps the word as typed.
            k.type("ok.");
            assertEquals("hi नमस्ते ok.", k.text());
        }
    }
}
