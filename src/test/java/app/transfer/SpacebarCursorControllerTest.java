package app.transfer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Moving the cursor by swiping on the space bar (job 43), and the delete swipe's word selection. */
@RunWith(RobolectricTestRunner.class)
public class SpacebarCursorControllerTest {

    @Test
    public void swipeOnTheSpaceBarMovesTheCursorAndTypesNoSpace() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness().onScreen()) {
            // One threshold of swipe moves the cursor one character: -3 steps from the end of
            // "hello world " (12) gives 9.
            int step = SpacebarCursorController.SWIPE_THRESHOLD_SMALL;
            k.type("hello world ");
            k.swipe(' ', -3 * step);
            assertEquals("hello world ", k.text());
            assertEquals(9, k.field.getSelectionStart());
            assertEquals(9, k.field.getSelectionEnd());
            // One step right gives 10.
            k.swipe(' ', step);
            assertEquals(10, k.field.getSelectionStart());
            // Past the end of the text the cursor stops at the end.
            k.swipe(' ', 50 * step);
            // 50 steps would pass the end, so the cursor is clamped to 12.
            assertEquals(12, k.field.getSelectionStart());
            k.type('!');
            // The swipes typed no space, so '!' lands at 12.
            assertEquals("hello world !", k.text());
        }
    }

    @Test
    public void backspaceSwipeSelectsWordsThenDeletesThem() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("one two three");
            SpacebarCursorController controller = new SpacebarCursorController(k.ime);
            controller.onStart();
            // The first left step selects the last word, "three" (8 to 13).
            controller.onProgress(-1);
            KeyboardHarness.idle();
            assertEquals(8, k.field.getSelectionStart());
            assertEquals(13, k.field.getSelectionEnd());
            controller.onProgress(-1);
            KeyboardHarness.idle();
            // A second step extends the selection over "two three".
            assertEquals(4, k.field.getSelectionStart());
            // Swiping back right gives a word back.
            controller.onProgress(1);
            KeyboardHarness.idle();
            assertEquals(8, k.field.getSelectionStart());
            controller.onDone();
            // onDone deletes the selection 8 to 13 and keeps the space before it.
            assertEquals("one two ", k.text());
        }
    }
}
