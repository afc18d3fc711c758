package app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.res.R;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.clipboard.quickpaste.QuickPasteView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;

/** Job 31: text copied in any app lands in the keyboard's clipboard panel and quick paste, and pastes into the field. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private KeyboardHarness keyboard;
    private ClipboardController clipboard;

    @Before
    public void setUp() {
        recent.RecentEmojiStore.getEmojiInstance(app).add("1f600");
        keyboard = new KeyboardHarness();
        clipboard = keyboard.ime.clipboardController;
    }

    @After
    public void tearDown() throws Exception {
        // Each test's keyboard is closed, so none outlives its test.
        keyboard.close();
    }

    /** Holds a finger on the view's centre, through its window, past the long-press time. */
    private static void longPress(View view) {
        int[] at = new int[2];
        // Window coordinates, because the events go to the root view, which finds the target from
        // them.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds for 100 ms past the long-press timeout, so the press counts as long before the
        // finger lifts.
        KeyboardHarness.frames(ViewConfiguration.getLongPressTimeout() + 100);
        // The up keeps the down's down time, so both events belong to one gesture.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        KeyboardHarness.idle();
    }

    private void copy(String text) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", text));
        // Idling lets the clipboard listener run before the caller checks its clips.
        KeyboardHarness.idle();
    }

    @Test
    public void copiedTextIsKeptAndQuickPasted() {
        keyboard.onScreen();
        copy("Meet at 5 pm");
        // Copying the same text again must not add a second clip.
        copy("Meet at 5 pm");
        assertTrue(clipboard.hasClips());
        assertEquals(1, clipboard.getClips().size());
        assertEquals("Meet at 5 pm", clipboard.getClips().get(0).content);

        keyboard.type("Ok ");
        // The quick-paste pill in the top bar.
        KeyboardHarness.tap(KeyboardHarness.find(keyboard.inputView, QuickPasteView.class).findViewById(R.id.g2));
        // The paste lands right after the typed text and its trailing space.
        assertEquals("Ok Meet at 5 pm", keyboard.text());
        // The emptied pill gives the bar back its icon row at once, the clipboard's among them.
        KeyboardHarness.tap(keyboard.icon(R.drawable.clipboard_icon));
        assertTrue(KeyboardHarness.find(keyboard.inputView, ClipboardView.class).isShown());
        // A whole clip is used up: quick paste offers it no more, the history keeps it.
        assertFalse(clipboard.hasClips());
        assertTrue(clipboard.containsClip("Meet at 5 pm"));
    }

    /** Copies a clip, closes quick paste (the top bar shows its icons again) and opens the panel by its icon. */
    private ClipboardView openPanelWithACopiedClip() {
        keyboard.onScreen();
        copy("Flat 4B, MG Road");
        KeyboardHarness.tap(KeyboardHarness.find(keyboard.inputView, QuickPasteView.class).findViewById(R.id.quickPasteCloseIcon));
        KeyboardHarness.tap(keyboard.icon(R.drawable.clipboard_icon));
        return KeyboardHarness.find(keyboard.inputView, ClipboardView.class);
    }

    @Test
    public void clipboardPanelListsTheClipAndATapPastesIt() {
        ClipboardView panel = openPanelWithACopiedClip();
        // Nothing pinned yet; the history holds the copied text.
        RecyclerView pinned = panel.findViewById(R.id.primary_list);
        RecyclerView history = panel.findViewById(R.id.secondary_list);
        assertEquals(0, pinned.getAdapter().getItemCount());
        assertEquals(1, history.getAdapter().getItemCount());
        // The adapter counts the item before a row is laid out; wait for the row before tapping
        // it.
        KeyboardHarness.framesUntil(() -> history.getChildCount() == 1);
        KeyboardHarness.tap(history.getChildAt(0));
        // The field was empty, so its text is exactly the clip.
        assertEquals("Flat 4B, MG Road", keyboard.text());
    }

    @Test
    public void aClipPinnedByItsPinIconShowsUnderPinnedAndThePanelsClipboardIconClosesIt() {
        ClipboardView panel = openPanelWithACopiedClip();
        RecyclerView pinned = panel.findViewById(R.id.primary_list);
        RecyclerView history = panel.findViewById(R.id.secondary_list);
        KeyboardHarness.framesUntil(() -> history.getChildCount() == 1);
        // A long press selects the copied clip: its row offers its pin (over the pin icon), not its edit.
        longPress(history.getChildAt(0));
        // The pin overlay appears only after the selection is drawn; wait for it before checking
        // the edit icon.
        KeyboardHarness.framesUntil(() -> history.getChildAt(0).findViewById(R.id.ivPinClipOverlay).isShown());
        assertEquals(View.GONE, history.getChildAt(0).findViewById(R.id.ivEditClip).getVisibility());
        KeyboardHarness.tap(history.getChildAt(0).findViewById(R.id.ivPinClipOverlay));
        // Wait until the pinned list has laid out its row before reading it.
        KeyboardHarness.framesUntil(() -> pinned.getChildCount() == 1);
        assertEquals(1, pinned.getAdapter().getItemCount());
        assertEquals("Flat 4B, MG Road", ((TextView) pinned.getChildAt(0).findViewById(R.id.tvClipText)).getText().toString());
        assertTrue(panel.findViewById(R.id.panel_footer).isShown());
        // A pinned clip is pinned already: no pin icon on it.
        assertEquals(View.GONE, pinned.getChildAt(0).findViewById(R.id.ivPinClip).getVisibility());
        // The panel's own clipboard icon closes it: the keys come back.
        KeyboardHarness.tap(panel.findViewById(R.id.biClipboard));
        assertFalse(panel.isShown());
        assertTrue(keyboard.keyView().isShown());
    }
}
