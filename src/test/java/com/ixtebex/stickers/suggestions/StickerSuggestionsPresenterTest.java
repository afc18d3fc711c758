package com.ixtebex.stickers.suggestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.KeyboardHarness.await;

import android.content.ClipData;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.stickers.config.StickerTabsPresenter;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;

/**
 * Job 29: sticker suggestions while typing. In a WhatsApp chat field that takes stickers, a typed word that
 * matches a keyword of the sticker config brings up the stand-in server's suggestions for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerSuggestionsPresenterTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /** Opens the keyboard on a WhatsApp chat field that accepts stickers, with the sticker config fetched. */
    private KeyboardHarness whatsAppChat() throws Exception {
        KeyboardHarness kb = new KeyboardHarness();
        EditorInfo info = new EditorInfo();
        InputConnection ic = kb.field.onCreateInputConnection(info);
        info.packageName = "com.whatsapp";
        // The field is plain text with autocorrect and has no hint.
        info.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT;
        info.hintText = null;
        EditorInfoCompat.setContentMimeTypes(info, new String[] {"image/webp.wasticker", "image/png", "image/gif"});
        ((InputMethod) kb.ime.onCreateInputMethodInterface()).restartInput(ic, info);
        kb.ime.onStartInputView(info, true);
        StickerTabsPresenter tabs = kb.ime.getThemeManager();
        // Typing before both the packs and a selected category are there would test an unloaded
        // config.
        await(() -> tabs.getStickerPacks() != null && tabs.getSelectedCategory() != null);
        assertNotNull("sticker config fetched", tabs.getSelectedCategory());
        return kb;
    }

    /** Types text, then reports the new cursor position to the keyboard as the system does after an edit. */
    private static void type(KeyboardHarness kb, String text) {
        kb.type(text);
        int end = kb.text().length();
        // The arguments are old and new selection, then composing span. For "hi ", end is 3: old
        // 2, new 3, and -1 means no composing text.
        kb.ime.onUpdateSelection(end - 1, end - 1, end, end, -1, -1);
    }

    @Test
    public void typedKeywordShowsSuggestedStickers() throws Exception {
        KeyboardHarness kb = whatsAppChat();
        StickerSuggestionsPresenter presenter = kb.ime.stickerSuggester;
        // The trailing space ends the word that is matched against the keywords.
        type(kb, "hi ");
        await(presenter::isVisible);
        assertTrue("suggestions shown for \"hi\"", presenter.isVisible());
        assertTrue("the config asks for the collapsed bubble", presenter.isCollapsed());
    }

    @Test
    public void theBubbleExpandsAndATappedStickerIsSent() throws Exception {
        KeyboardHarness.online();
        KeyboardHarness kb = whatsAppChat();
        List<ClipData> received = new ArrayList<>();
        kb.field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received.add(payload.getClip());
            return null;
        });
        kb.onScreen();
        type(kb, "hello ");
        await(() -> kb.ime.stickerSuggester.isVisible());
        StickerSuggestionsView bubble = KeyboardHarness.find(kb.inputView, StickerSuggestionsView.class);
        // Tapping the collapsed bubble opens the sticker list.
        KeyboardHarness.tap(bubble.findViewById(app.res.R.id.btnCollapsed));
        RecyclerView stickers = bubble.findViewById(res.R.id.recycler_view);
        await(() -> stickers.getChildCount() > 0 && stickers.getChildAt(0).findViewById(app.res.R.id.rightIcon).isEnabled());
        assertTrue("the suggestions expanded", kb.ime.stickerSuggester.isExpanded());
        assertFalse("no photo-sticker editor card covers the sticker",
                stickers.getChildAt(0).findViewById(app.res.R.id.progressContentCard).isShown());
        KeyboardHarness.tap(stickers.getChildAt(0).findViewById(app.res.R.id.rightIcon));
        await(() -> !received.isEmpty());
        assertEquals(1, received.size());
        assertEquals("image/webp.wasticker", received.get(0).getDescription().getMimeType(0));
    }

    @Test
    public void wordWithoutKeywordShowsNothing() throws Exception {
        KeyboardHarness kb = whatsAppChat();
        type(kb, "ok ");
        // The condition never holds, so this only waits the 2000 ms.
        await(() -> false, 2000); // the keyword lookup and request would be done by now
        assertFalse(kb.ime.stickerSuggester.isVisible());
    }

    @Test
    public void keywordBeforeTheCursorInsideTextShowsNothing() throws Exception {
        KeyboardHarness kb = whatsAppChat();
        kb.type("hi there");
        kb.field.setSelection(2); // the cursor goes back after "hi"
        // The cursor moves from the end of "hi there" (8) back to 2.
        kb.ime.onUpdateSelection(8, 8, 2, 2, -1, -1);
        await(() -> false, 2000);
        // The text before the cursor is exactly the keyword, yet text follows the cursor, and that
        // alone must keep suggestions hidden.
        assertEquals("hi", kb.ime.inputState.connection.getTextBeforeCursorCache());
        assertFalse(kb.ime.stickerSuggester.isVisible());
    }
}
