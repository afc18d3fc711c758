package app.handwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.ixtebex.topview.typing.SuggestionStrip;
import inputlayout.picker.InputMode;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Handwriting in the keyboard (job 22): the panel over the keys, strokes to the recogniser (ML Kit's stand-in), candidates to the strip. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingControllerTest {

    /** A finger's stroke on the canvas through the window, through the points xy (from the canvas's top-left corner). */
    private static void draw(View canvas, float... xy) {
        // Events sent to the root view use window coordinates, so each point is shifted by the
        // canvas's position in the window.
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        View window = canvas.getRootView();
        // All events share one down time; event times rise with the index: for 3 points, MOVEs at
        // t+2 and t+4, UP at t+6. xy needs an even length of at least 2.
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + xy[0], at[1] + xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, at[0] + xy[i], at[1] + xy[i + 1], 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP,
                at[0] + xy[xy.length - 2], at[1] + xy[xy.length - 1], 0));
    }

    /**
     * Picks the mode in the input layouts list a long press on the space bar opens, by a tap on its row; offline, the
     * panel's status line offers Retry, which fetches the model once online.
     */
    @Test
    public void twoStrokesOnTheCanvasGiveALetterThatIsCommitted() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.onScreen();
            View panel = k.inputView.findViewById(app.res.R.id.keyboardLayoutIncludedToolbar);
            // The panel stays hidden until handwriting is picked.
            assertEquals(View.GONE, panel.getVisibility());

            k.pick(InputMode.HANDWRITING);
            assertEquals(View.VISIBLE, panel.getVisibility());
            // The test starts offline: the network error line shows, with no download progress.
            assertEquals(View.VISIBLE, panel.findViewById(app.res.R.id.handwritingErrorNetwork).getVisibility());
            assertEquals(View.GONE, panel.findViewById(app.res.R.id.handwritingProgressBarLl).getVisibility());
            KeyboardHarness.online();
            // Once online, the tap fetches the model; the error line goes and the helper animation
            // shows.
            KeyboardHarness.tap(panel.findViewById(app.res.R.id.label_one));
            assertEquals(View.GONE, panel.findViewById(app.res.R.id.handwritingErrorNetwork).getVisibility());
            assertEquals(View.VISIBLE, panel.findViewById(app.res.R.id.handwritingHelperAnimationLl).getVisibility());

            // A bar from the canvas's top-left corner, then a stem down from its middle: the stand-in recogniser's
            // nearest letter is "т".
            View canvas = panel.findViewById(app.res.R.id.canvas);
            // Points (2,2), (27,2), (52,2) make a bar 50 wide; the second stroke runs down at x =
            // 27, its middle, from y = 2 to 62.
            draw(canvas, 2, 2, 27, 2, 52, 2);
            draw(canvas, 27, 2, 27, 32, 27, 62);
            // Recognition runs in the background; the candidates come to the strip, nearest first.
            KeyboardHarness.framesUntil(() -> SuggestionStrip.words(k.inputView).size() > 1
                    && SuggestionStrip.words(k.inputView).get(0).equals("т"));
            List<String> candidates = SuggestionStrip.words(k.inputView);
            assertTrue("candidates show", candidates.size() > 1);
            assertEquals("т", candidates.get(0));

            // The user taps it.
            SuggestionStrip.tap(k.inputView, "т");
            String written = k.text();
            assertTrue(written, written.startsWith("т"));

            // Once the ink is gone, a tap on the canvas is a tap on the key under it, and a long press on the space
            // bar opens the input layouts list.
            KeyboardHarness.frames(1500);
            // Code -5 deletes, so the text loses its last char.
            k.type(-5);
            assertEquals(written.substring(0, written.length() - 1), k.text());
            k.pick(InputMode.ENGLISH);
            // Leaving handwriting hides the panel again.
            assertEquals(View.GONE, panel.getVisibility());
        }
    }
}
