package app.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.keyboard.panel.PanelType;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import java.util.ArrayList;
import java.util.List;
import app.keyboard.fieldtype.ClipboardItem;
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
        copy("Meet at 5 pm");
        copy("Meet at 5 pm");
        assertTrue(clipboard.hasClips());
        assertEquals(1, clipboard.getClips().size());
        ClipboardItem clip = clipboard.getClips().get(0);
        assertEquals("Meet at 5 pm", clip.content);

        keyboard.type("Ok ");
        clipboard.onQuickPasteClipClicked(clip);
        assertEquals("Ok Meet at 5 pm", keyboard.text());
        // A whole clip is used up: quick paste offers it no more, the history keeps it.
        assertFalse(clipboard.hasClips());
        assertTrue(clipboard.containsClip("Meet at 5 pm"));
    }

    private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    @Test
    public void clipboardPanelListsTheClipAndATapPastesIt() {
        copy("Flat 4B, MG Road");
        keyboard.ime.mKeyboardSwitcher.showPanel(PanelType.CLIPBOARD);
        KeyboardHarness.idle();
        ClipboardView panel = findAll(keyboard.inputView, ClipboardView.class, new ArrayList<>()).get(0);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 800);
        // Nothing pinned yet; the history holds the copied text.
        List<RecyclerView> lists = findAll(panel, RecyclerView.class, new ArrayList<>());
        assertEquals(0, lists.get(0).getAdapter().getItemCount());
        assertEquals(1, lists.get(1).getAdapter().getItemCount());
        lists.get(1).getChildAt(0).performClick();
        KeyboardHarness.idle();
        assertEquals("Flat 4B, MG Road", keyboard.text());
    }
}
