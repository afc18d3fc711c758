package app.sticker.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static start.KeyboardHarness.await;

import android.content.ClipData;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethod;
import android.widget.TextView;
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
 * Jobs 26/29: the keyboard's sticker search box, opened from the sticker panel's search, shows a live row of the
 * stand-in server's stickers for the query typed; a sticker tapped in it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkStickerLiveSuggestionsTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * Depth-first search for the first shown RecyclerView backed by a StickerAdapter. Hidden rows
     * are skipped, and null means none was found.
     */
    private static RecyclerView stickerRow(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() instanceof StickerAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = stickerRow(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view under view that reads text, or null. */
    private static View labelled(View view, String text) {
        // contentEquals compares characters, so a styled or non-String label still matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = labelled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void searchBoxShowsStickersForTheQueryAndSendsATappedOne() throws Exception {
        KeyboardHarness.online();
        KeyboardHarness kb = new KeyboardHarness();
        List<ClipData> received = new ArrayList<>();
        // Returning null tells the platform all content was consumed. Each received clip is kept
        // for the final check.
        kb.field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received.add(payload.getClip());
            return null;
        });
        // The field now takes images: the keyboard is told, as when the app restarts its input.
        ((InputMethod) kb.ime.onCreateInputMethodInterface()).restartInput(kb.field.onCreateInputConnection(kb.editorInfo), kb.editorInfo);
        kb.ime.onStartInputView(kb.editorInfo, true);
        StickerTabsPresenter tabs = kb.ime.getThemeManager();
        // The sticker tabs must have a selected category before the panel is opened.
        await(() -> tabs.getSelectedCategory() != null);

        // The top bar's sticker icon opens the sticker panel on the first pack, whose page ends with the server's search
        // button; it shows the panel's search of the pack, its query in the panel's top row, which opens the search box.
        KeyboardHarness.tap(kb.onScreen().icon(app.res.R.drawable.sticker));
        // Each label appears asynchronously, so it is awaited before being tapped; tapping a null
        // view would fail.
        await(() -> labelled(kb.inputView, "Search stickers") != null);
        KeyboardHarness.tap(labelled(kb.inputView, "Search stickers"));
        await(() -> labelled(kb.inputView, "greetings") != null);
        KeyboardHarness.tap(labelled(kb.inputView, "greetings"));
        // The query goes into the search box, not the app's field.
        kb.type("love");
        // The empty box showed the trending stickers (all four); placeholders (view type 2) show while loading, then the
        // stickers found for "love" (type 0).
        await(() -> stickerRow(kb.inputView) != null && stickerRow(kb.inputView).getAdapter().getItemViewType(0) == 0
                && stickerRow(kb.inputView).getAdapter().getItemCount() == 2
                && stickerRow(kb.inputView).getChildCount() > 0
                && stickerRow(kb.inputView).getChildAt(0).findViewById(app.res.R.id.stickerImage).isEnabled());
        // The wait also required a laid-out first child with an enabled image, the view tapped
        // below.
        RecyclerView row = stickerRow(kb.inputView);
        assertNotNull("the live results row", row);
        assertEquals(0, row.getAdapter().getItemViewType(0));
        // Two of the four trending stickers match "love".
        assertEquals("s3 and s4", 2, row.getAdapter().getItemCount());

        KeyboardHarness.tap(row.getChildAt(0).findViewById(app.res.R.id.stickerImage));
        // Sending is asynchronous, and exactly one clip must arrive for the one tap.
        await(() -> !received.isEmpty());
        assertEquals("the tapped sticker is sent", 1, received.size());
    }
}
