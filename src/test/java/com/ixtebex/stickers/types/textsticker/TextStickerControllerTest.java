package com.ixtebex.stickers.types.textsticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputMethod;
import com.example.android.softkeyboard.stickers.textsticker.TextStickerCanvas;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import stickers.text.TextStickerStorage;

/** Job 28: the keyboard's text sticker: typed text drawn on a sticker, a tap saves it as a sticker file and sends it. */
@RunWith(RobolectricTestRunner.class)
public class TextStickerControllerTest {
    private final List<ContentInfo> received = new ArrayList<>();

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

    /** The keyboard on a chat field that takes stickers, on screen, the text sticker turned on from the unified menu. */
    private KeyboardHarness stickerOn() {
        KeyboardHarness kb = new KeyboardHarness();
        kb.field.setOnReceiveContentListener(new String[] {"image/*", "video/x.looping_mp4"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        ((InputMethod) kb.ime.onCreateInputMethodInterface())
                .restartInput(kb.field.onCreateInputConnection(kb.editorInfo), kb.editorInfo);
        kb.onScreen().tapMenuButton("Text Sticker");
        return kb;
    }

    /** Types the text; the system then reports the field's new cursor to the keyboard. */
    private static void type(KeyboardHarness kb, String text) {
        kb.type(text);
        kb.select(kb.field.length(), kb.field.length());
    }

    /** The sticker preview, when it and its parents up to the keyboard's input view are visible. */
    private static TextStickerCanvas shownSticker(KeyboardHarness kb) {
        TextStickerCanvas canvas = KeyboardHarness.find(kb.inputView, TextStickerCanvas.class);
        for (View v = canvas; v != null; v = v == kb.inputView ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) return null;
        }
        return canvas;
    }

    private static List<File> stickerFiles(KeyboardHarness kb) {
        return TextStickerStorage.INSTANCE.listStickerFiles(kb.ime);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void typedTextBecomesAStickerThatIsSent() throws Exception {
        KeyboardHarness kb = stickerOn();
        type(kb, " ");
        assertNull("no sticker for a blank text", shownSticker(kb));
        type(kb, "ok");
        TextStickerCanvas canvas = shownSticker(kb);
        assertNotNull("the sticker preview shows over the keyboard", canvas);
        assertEquals(512, canvas.bitmap.getWidth());
        // A text under 40 characters that is too big to draw keeps "ok" shown, and a tap sends that.
        android.graphics.Bitmap shown = canvas.bitmap;
        type(kb, " WWWWWWWWWWWWWWWWWWWWWWWWWWWWWW");
        assertSame(shown, canvas.bitmap);
        // The sticker rises into place over the keys in 250 ms.
        KeyboardHarness.frames(500);
        KeyboardHarness.tap(canvas);
        KeyboardHarness.framesUntil(() -> !received.isEmpty());
        List<File> files = stickerFiles(kb);
        assertEquals(1, files.size());
        assertTrue(files.get(0).getName(), files.get(0).getName().endsWith(".webp"));
        assertTrue(files.get(0).length() > 0);
        assertEquals("the sticker went into the field", 1, received.size());
        assertFalse("the keyboard stays on its keys", kb.ime.mKeyboardSwitcher.isWritingAssistantShown());
    }
}
