package app.handwriting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixtebex.inputlayout.InputLayoutManager;
import com.ixtebex.topview.typing.CandidateView;
import inputlayout.picker.InputMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;

/** Handwriting in the keyboard (job 22): the panel, strokes to the recogniser (ML Kit's stand-in), candidates to the strip. */
@RunWith(RobolectricTestRunner.class)
public class HandwritingControllerTest {

    private static void draw(View canvas, float... xy) {
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + xy.length, MotionEvent.ACTION_UP,
                xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** The first candidate the strip shows. */
    private static TextView first(RecyclerView strip) {
        return KeyboardHarness.find(strip.getChildAt(0), TextView.class);
    }

    @Test
    public void twoStrokesOnTheCanvasGiveALetterThatIsCommitted() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.onScreen();
            View panel = k.inputView.findViewById(app.res.R.id.keyboardLayoutIncludedToolbar);
            assertEquals(View.GONE, panel.getVisibility());

            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.HANDWRITING);
            KeyboardHarness.frames(100);
            assertEquals(View.VISIBLE, panel.getVisibility());

            // A bar, then a stem down from its middle: the stand-in recogniser's nearest letter is "т".
            View canvas = panel.findViewById(app.res.R.id.canvas);
            draw(canvas, 10, 10, 35, 10, 60, 10);
            draw(canvas, 35, 10, 35, 40, 35, 70);
            // Recognition runs in the background; the candidates come to the strip, nearest first.
            RecyclerView strip = KeyboardHarness.find(KeyboardHarness.find(k.inputView, CandidateView.class), RecyclerView.class);
            KeyboardHarness.framesUntil(() -> strip.getChildCount() > 1 && first(strip).getText().toString().trim().equals("т"));
            assertTrue("candidates show", strip.getChildCount() > 1);
            assertEquals("т", first(strip).getText().toString().trim());

            // The user taps it.
            first(strip).performClick();
            assertTrue(k.text(), k.text().startsWith("т"));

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
