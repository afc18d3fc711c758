package app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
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
        keyboard.close();
    }

    private void copy(String text) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("copied", text));
        KeyboardHarness.idle();
    }

    @Test
    public void copiedTextIsKeptAndQuickPasted() {
        keyboard.onScreen();
        copy("Meet at 5 pm");
        copy("Meet at 5 pm");
        assertTrue(clipboard.hasClips());
        assertEquals(1, clipboard.getClips().size());
        assertEquals("Meet at 5 pm", clipboard.getClips().get(0).content);

        keyboard.type("Ok ");
        // The quick-paste pill in the top bar.
        KeyboardHarness.tap(KeyboardHarness.find(keyboard.inputView, QuickPasteView.class).findViewById(R.id.g2));
        assertEquals("Ok Meet at 5 pm", keyboard.text());
        // A whole clip is used up: quick paste offers it no more, the history keeps it.
        assertFalse(clipboard.hasClips());
        assertTrue(clipboard.containsClip("Meet at 5 pm"));
    }

    @Test
    public void clipboardPanelListsTheClipAndATapPastesIt() {
        keyboard.onScreen();
        copy("Flat 4B, MG Road");
        // Quick paste offers it; once closed, the top bar shows its icons again, the clipboard's among them.
        KeyboardHarness.tap(KeyboardHarness.find(keyboard.inputView, QuickPasteView.class).findViewById(R.id.quickPasteCloseIcon));
        KeyboardHarness.tap(keyboard.icon(R.drawable.clipboard_icon));
        ClipboardView panel = KeyboardHarness.find(keyboard.inputView, ClipboardView.class);
        // Nothing pinned yet; the history holds the copied text.
        RecyclerView pinned = panel.findViewById(R.id.primary_list);
        RecyclerView history = panel.findViewById(R.id.secondary_list);
        assertEquals(0, pinned.getAdapter().getItemCount());
        assertEquals(1, history.getAdapter().getItemCount());
        KeyboardHarness.framesUntil(() -> history.getChildCount() == 1);
        KeyboardHarness.tap(history.getChildAt(0));
        assertEquals("Flat 4B, MG Road", keyboard.text());
    }
}
