package app.handwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer;
import com.google.mlkit.vision.digitalink.Ink;
import com.google.mlkit.vision.digitalink.RecognitionCandidate;
import com.google.mlkit.vision.digitalink.RecognitionContext;
import com.google.mlkit.vision.digitalink.RecognitionResult;
import com.ixtebex.inputlayout.InputLayoutManager;
import inputlayout.picker.InputMode;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import app.suggestions2.SuggestedWords;
import start.KeyboardHarness;

/** Handwriting in the keyboard (job 22): the panel, strokes to the recogniser, candidates to the strip. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingControllerTest {

    /** Stands for the downloaded model: keeps the ink it was asked about and answers two words. */
    static final class RecordingRecognizer implements DigitalInkRecognizer {
        final AtomicReference<Ink> ink = new AtomicReference<>();
        final AtomicReference<String> preContext = new AtomicReference<>();

        @Override
        public Task<RecognitionResult> recognize(Ink ink, RecognitionContext context) {
            this.ink.set(ink);
            preContext.set(context.getPreContext());
            return Tasks.forResult(new RecognitionResult(Arrays.asList(
                    new RecognitionCandidate("мир", 1f), new RecognitionCandidate("мор", 2f))));
        }

        @Override
        public void close() {
        }
    }

    private static void draw(View canvas, float... xy) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    private static List<SuggestedWords.SuggestedWord> strip(KeyboardHarness k) throws InterruptedException {
        List<SuggestedWords.SuggestedWord> words = null;
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            KeyboardHarness.idle();
            words = k.ime.topView.getState().getSuggestionState().getSuggestions();
            if (!words.isEmpty()) break;
        }
        return words;
    }

    @Test
    public void writingInTheKeyboardSuggestsAndCommitsTheRecognisedWord() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            View panel = k.inputView.findViewById(app.res.R.id.keyboardLayoutIncludedToolbar);
            assertEquals(View.GONE, panel.getVisibility());

            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.HANDWRITING);
            KeyboardHarness.idle();
            assertEquals(View.VISIBLE, panel.getVisibility());

            RecordingRecognizer recognizer = new RecordingRecognizer();
            ReflectionHelpers.setField(ModelManager.getInstance(RuntimeEnvironment.getApplication()), "recognizer", recognizer);
            k.type("да ");
            draw(panel.findViewById(app.res.R.id.canvas), 10, 10, 20, 30, 40, 35);

            List<SuggestedWords.SuggestedWord> words = strip(k);
            assertEquals(4, recognizer.ink.get().getStrokes().get(0).getPoints().size());
            assertEquals("да ", recognizer.preContext.get());
            assertEquals(2, words.size());
            SuggestedWords.SuggestedWord first = words.get(0);
            assertEquals("мир", first.word);

            k.ime.onSuggestionPicked(first);
            assertTrue(k.text(), k.text().startsWith("да мир"));

            // Back on a typed layout, the panel goes.
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.ENGLISH);
            KeyboardHarness.idle();
            assertEquals(View.GONE, panel.getVisibility());
        }
    }

    @Test
    public void withoutNetworkThePanelShowsTheNetworkError() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setDefaultNetworkActive(false);
            shadowOf(cm).setActiveNetworkInfo(null);
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.HANDWRITING);
            KeyboardHarness.idle();
            assertEquals(View.VISIBLE, k.inputView.findViewById(app.res.R.id.handwritingErrorNetwork).getVisibility());
            assertEquals(View.GONE, k.inputView.findViewById(app.res.R.id.handwritingProgressBarLl).getVisibility());
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.ENGLISH);
        }
    }
}
