package app.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import app.suggestions2.Prediction;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import start.ServerRule;

import static org.robolectric.Shadows.shadowOf;

/** Transliteration through the online service in the Google Input Tools form (the stand-in server). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OnlineSuggestionsTaskTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * Polls up to 100 times at 50 ms (about 5 s); with no answer, result.get() stays null and the
     * loop over it throws NullPointerException.
     */
    private List<String> fetch(OnlineSuggestionsTask task, String word, int limit) throws Exception {
        AtomicReference<List<? extends Prediction>> result = new AtomicReference<>();
        task.fetchSuggestions(word, limit, predictions -> {
            result.set(predictions);
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> words = new ArrayList<>();
        for (Prediction p : result.get()) {
            // Every prediction must be an online one and carry the typed word as its English form.
            assertEquals(Prediction.PredictionType.ONLINE, p.getType());
            assertEquals(word, p.getWordEn());
            words.add(p.getPrediction());
        }
        return words;
    }

    @Test
    public void transliteratesTheTypedWordFromTheConfiguredServer() throws Exception {
        // The keyboard asks in the build's language.
        OnlineSuggestionsTask task = new OnlineSuggestionsTask(
                RuntimeEnvironment.getApplication().getString(res.Strings.dictionaryLanguage), RuntimeEnvironment.getApplication());
        // The keyboard asks in the language from its own string resources.
        assertEquals(List.of("привет"), fetch(task, "privet", 5));
        // Two candidates in a script with an inherent vowel ("राम्", "राम"), cut at the limit.
        assertEquals(1, fetch(new OnlineSuggestionsTask("hi", RuntimeEnvironment.getApplication()), "ram", 1).size());
    }

    @Test
    public void failuresGiveNoPredictions() throws Exception {
        OnlineSuggestionsTask task = new OnlineSuggestionsTask("ru", RuntimeEnvironment.getApplication());
        // A blank word gets an empty list, not null, which the loop would throw on.
        assertTrue(fetch(task, " ", 5).isEmpty());
        // A server that does not answer in the Input Tools form.
        task.fetch(standIn.server.url() + "/no-such-service");
        assertTrue(fetch(task, "privet", 5).isEmpty());
        // No server at all.
        task.fetch("http://127.0.0.1:1/request");
        assertTrue(fetch(task, "privet", 5).isEmpty());
    }
}
