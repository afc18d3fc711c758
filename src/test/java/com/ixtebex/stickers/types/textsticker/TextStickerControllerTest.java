package com.ixtebex.stickers.types.textsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import com.example.android.softkeyboard.stickers.textsticker.TextStickerCanvas;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import start.KeyboardHarness;
import stickers.text.TextStickerStorage;

/** Job 28: the keyboard's text sticker: typed text drawn on a sticker, a tap saves it as a sticker file. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerControllerTest {

    @org.junit.BeforeClass
    public static void keepTheJvm() {
        // Firebase's crash handler ends the JVM when a background thread of the libraries fails and no default handler is set.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    @org.junit.Before
    public void recentEmoji() {
        // The keyboard opens with a recent emoji in its emoji row (an empty row needs a layout still missing).
        recent.RecentEmojiStore.getEmojiInstance(org.robolectric.RuntimeEnvironment.getApplication()).add("1f600");
    }

    private static TextStickerCanvas findCanvas(View view) {
        if (view instanceof TextStickerCanvas) return (TextStickerCanvas) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextStickerCanvas found = findCanvas(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view and its parents up to the keyboard's input view are visible (the test has no window to show it in). */
    private static boolean visibleIn(View view, View root) {
        for (View v = view; v != null; v = v == root ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static List<File> stickerFiles(KeyboardHarness kb) {
        return TextStickerStorage.INSTANCE.listStickerFiles(kb.ime);
    }

    @Test
    public void typedTextBecomesAStickerFile() {
        KeyboardHarness kb = new KeyboardHarness();
        TextStickerController controller = kb.ime.textStickerManager;
        assertTrue(controller.updateComposingText("Good morning"));
        KeyboardHarness.idle();
        TextStickerCanvas canvas = findCanvas(kb.inputView);
        assertNotNull("the sticker preview is in the keyboard", canvas);
        assertTrue("and visible", visibleIn(canvas, kb.inputView));
        assertEquals(512, canvas.bitmap.getWidth());
        canvas.performClick();
        KeyboardHarness.idle();
        List<File> files = stickerFiles(kb);
        assertEquals(1, files.size());
        assertTrue(files.get(0).getName(), files.get(0).getName().endsWith(".webp"));
        assertTrue(files.get(0).length() > 0);
    }

    @Test
    public void textOverFortyCharactersIsRefused() {
        KeyboardHarness kb = new KeyboardHarness();
        TextStickerController controller = kb.ime.textStickerManager;
        assertFalse(controller.updateComposingText("This sentence is far too long for a sticker"));
        KeyboardHarness.idle();
        assertEquals(kb.ime.getString(app.res.StringRes.text_sticker_too_long), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankStickerIsNotSaved() {
        KeyboardHarness kb = new KeyboardHarness();
        TextStickerController controller = kb.ime.textStickerManager;
        controller.updateComposingText("   ");
        KeyboardHarness.idle();
        TextStickerCanvas canvas = findCanvas(kb.inputView);
        assertNotNull(canvas);
        canvas.performClick();
        KeyboardHarness.idle();
        assertEquals(kb.ime.getString(app.res.StringRes.text_sticker_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(stickerFiles(kb).isEmpty());
    }
}
