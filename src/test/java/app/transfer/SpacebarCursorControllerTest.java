package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Moving the cursor and selecting words by swiping (job 43), on the controller the keyboard creates. */
@RunWith(RobolectricTestRunner.class)
public class SpacebarCursorControllerTest {

    @Test
    public void swipeMovesTheCursorByCharacters() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("hello wörld ");
            SpacebarCursorController controller = new SpacebarCursorController(k.ime);
            controller.onSize(-3);
            KeyboardHarness.idle();
            assertEquals(9, k.field.getSelectionStart());
            assertEquals(9, k.field.getSelectionEnd());
            controller.onSize(1);
            KeyboardHarness.idle();
            assertEquals(10, k.field.getSelectionStart());
            // Past the end of the text the cursor stops at the end.
            controller.onSize(50);
            KeyboardHarness.idle();
            assertEquals(12, k.field.getSelectionStart());
            k.type('!');
            assertEquals("hello wörld !", k.text());
        }
    }

    @Test
    public void backspaceSwipeSelectsWordsThenDeletesThem() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("one two three");
            SpacebarCursorController controller = new SpacebarCursorController(k.ime);
            controller.onStart();
            controller.onProgress(-1);
            KeyboardHarness.idle();
            assertEquals(8, k.field.getSelectionStart());
            assertEquals(13, k.field.getSelectionEnd());
            controller.onProgress(-1);
            KeyboardHarness.idle();
            assertEquals(4, k.field.getSelectionStart());
            // Swiping back right gives a word back.
            controller.onProgress(1);
            KeyboardHarness.idle();
            assertEquals(8, k.field.getSelectionStart());
            controller.onDone();
            assertEquals("one two ", k.text());
        }
    }

    @Test
    public void cancelledSwipeKeepsTheText() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("one two");
            SpacebarCursorController controller = new SpacebarCursorController(k.ime);
            controller.onStart();
            controller.onProgress(-1);
            controller.onCancel();
            KeyboardHarness.idle();
            assertEquals(7, k.field.getSelectionStart());
            assertEquals(7, k.field.getSelectionEnd());
            assertEquals("one two", k.text());
        }
    }

    @Test
    public void leftSwipeDirection() {
        assertTrue(SpacebarCursorController.isLeftSwipe(-100, 0, 0f, 0f));
        assertTrue(SpacebarCursorController.isLeftSwipe(-100, 90, 0f, 0f));
        assertFalse(SpacebarCursorController.isLeftSwipe(100, 0, 0f, 0f));
        assertFalse(SpacebarCursorController.isLeftSwipe(0, -100, 0f, 0f));
    }
}
