package com.ixtebex.stickers.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.KeyboardHarness.await;
import static start.KeyboardHarness.online;


import android.content.ClipData;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethod;
import android.widget.TextView;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.common.WhatsappPath;
import app.flavor.AppFlavor;
import app.keyboard.ImeService;
import app.media.SendableMedia;
import app.sticker.network.StickerItem;
import app.sticker.network.StickerState;
import app.stickers.config.StickerTabsPresenter;
import app.stickers.config.TabModel;
import app.stickers.recent.StickerRecentManager;
import app.stickers.view.StickersView;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import start.KeyboardHarness;
import start.ServerRule;
import stickers.FavouriteStickersState;

/**
 * Job 26: the keyboard's sticker panel. Packs, search and recents come from the stand-in sticker server
 * (config_url), fetched by the keyboard service's own StickerTabsPresenter / StickerScreenViewModel.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    @Rule
    public final ServerRule standIn = new ServerRule();
    private ImeService ime;
    private StickerScreenViewModel panel;

    @Before
    public void startKeyboard() throws Exception {
        // Only create() runs here. The panel and the presenter exist, but no input view is built
        // until a test uses KeyboardHarness.
        ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        panel = ime.getStickerPanel();
    }

    /** Fetches the sticker config as onStartInputView does, and hands it to the panel. */
    private void loadConfig() throws Exception {
        StickerTabsPresenter tabs = ime.getThemeManager();
        tabs.refresh();
        // loadTabState reads its categories from the presenter, so it must wait until the config
        // fetch has picked a category.
        await(() -> tabs.getSelectedCategory() != null);
        assertNotNull("sticker config fetched", tabs.getSelectedCategory());
        panel.loadTabState();
    }

    /** Opens and shows one page of the panel and returns the last state it showed once it settles on a non-loading one. */
    @SuppressWarnings("unchecked")
    private <T> T open(TabModel tab, Class<?> settled) throws Exception {
        List<Object> states = new ArrayList<>();
        // The caller's T must match the state type this page emits, because the cast is not
        // checked.
        StickerPageViewModel<T> page = (StickerPageViewModel<T>) panel.createCategoryView(tab);
        page.setListener(new StickerPageViewModel.PageListener<T>() {
            // A page delivers its states only to an attached listener.
            @Override public boolean isAttached() { return true; }
            @Override public void onModelAttached(T model) { states.add(model); }
        });
        page.onAttach(); // the page is shown: live tabs (favourites) load now
        // Loading states arrive first and are kept. The wait ends only when the latest state is of
        // the settled type.
        await(() -> !states.isEmpty() && settled.isInstance(states.get(states.size() - 1)));
        Object last = states.get(states.size() - 1);
        // If the wait ran out, the message lists every state received, which shows what the page
        // got stuck on.
        assertTrue(states.toString(), settled.isInstance(last));
        return (T) last;
    }

    private static List<String> ids(List<? extends SendableMedia> stickers) {
        List<String> ids = new ArrayList<>();
        // The label is used as the sticker's id, so expected lists are of labels like "s1".
        for (SendableMedia s : stickers) ids.add(s.getLabel());
        return ids;
    }

    private TabModel category(String id) {
        for (TabModel tab : panel.getCategories()) if (tab.getId().equals(id)) return tab;
        // The message lists the categories that do exist, so a renamed pack fails readably.
        throw new AssertionError(id + " not in " + panel.getCategories());
    }

    @Test
    public void keyboardLoadsConfigAndShowsAPacksStickers() throws Exception {
        online();
        // This must run before loadConfig, because the first fetch is what saves the config and
        // turns suggestions on.
        assertTrue("no saved config yet: sticker suggestions are not offered", !app.stickers.config.StickerConfigRepository.Companion.isEnabled());
        loadConfig();
        assertEquals("suggestion keywords of the config", 3, ime.getThemeManager().getStickerPacks().size());
        assertTrue("the fetched config is saved", app.stickers.config.StickerConfigRepository.Companion.isEnabled());
        StickerState.Loaded greetings = open(category("greetings"), StickerState.Loaded.class);
        assertEquals(List.of("s1", "s2"), ids(greetings.getStickers()));
    }

    @Test
    public void searchFindsStickersByKeyword() throws Exception {
        online();
        loadConfig();
        StickerState.Loaded found = open(TabModel.Companion.searchResultTab("hug", null), StickerState.Loaded.class);
        assertEquals(List.of("s4"), ids(found.getStickers()));
    }

    @Test
    public void offlinePageShowsNoNetwork() throws Exception {
        // Without online() the page's request cannot reach the server, so the page must settle on
        // NoNetwork instead of Loaded.
        loadConfig();
        open(category("love"), StickerState.NoNetwork.class);
    }

    @Test
    public void recentsAreOrderedByFrequencyAndAge() throws Exception {
        online();
        loadConfig();
        List<StickerItem> greetings = ((StickerState.Loaded) open(category("greetings"), StickerState.Loaded.class)).getStickers();
        StickerItem s1 = greetings.get(0), s2 = greetings.get(1);
        StickerRecentManager recents = StickerRecentManager.getInstance(ime);
        // 10 × 24 × 3600 × 1000 = 864,000,000 ms before now.
        long tenDaysAgo = System.currentTimeMillis() - 10L * 24 * 3600 * 1000;
        for (int i = 0; i < 3; i++) recents.recordAt(s2.getLabel(), s2.getHeaders(), tenDaysAgo);
        // s2 has three uses ten days old and s1 one use now. The expected order s1, s2 means
        // recency outweighs count here.
        recents.recordSticker(s1.getLabel(), s1.getHeaders()); // as a sent sticker is recorded
        // The categories are expected in a fixed order, with favourites second; the next line
        // checks this.
        TabModel favourites = panel.getCategories().get(1);
        assertEquals("favourites", favourites.getId());
        FavouriteStickersState.Loaded page = open(favourites, FavouriteStickersState.Loaded.class);
        assertEquals("used once now beats three times ten days ago", List.of("s1", "s2"), ids(page.getRecent()));

        // s2 now has four uses, one of them current, so it should move ahead of s1.
        recents.recordSticker(s2.getLabel(), s2.getHeaders());
        // Without this flag, reopening favourites would keep the order it already loaded.
        stickers.FavouriteStickersViewModel.Companion.setNeedsCategoryReload(true);
        page = open(favourites, FavouriteStickersState.Loaded.class);
        assertEquals(List.of("s2", "s1"), ids(page.getRecent()));
    }

    @Test
    public void aTappedStickerOfAPackIsSentToTheField() throws Exception {
        online();
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            List<ClipData> received = new ArrayList<>();
            keyboard.field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
                received.add(payload.getClip());
                return null;
            });
            EditorInfo chat = new EditorInfo();
            InputConnection connection = keyboard.field.onCreateInputConnection(chat);
            // The package name and the wasticker MIME type make this field a WhatsApp chat that
            // takes stickers. The clip checked at the end must carry that type.
            chat.packageName = "com.whatsapp";
            EditorInfoCompat.setContentMimeTypes(chat, new String[] {"image/webp.wasticker", "image/png"});
            ((InputMethod) keyboard.ime.onCreateInputMethodInterface()).restartInput(connection, chat);
            keyboard.ime.onStartInputView(chat, true);
            RecyclerView list = packOnScreen(keyboard);
            // A tap on a sticker image does nothing until the image is enabled.
            await(() -> list.getChildAt(0).findViewById(app.res.R.id.stickerImage).isEnabled());
            KeyboardHarness.tap(list.getChildAt(0).findViewById(app.res.R.id.stickerImage));
            // The sticker's preview opens over the panel; its send button.
            await(() -> sendButton(keyboard.inputView) != null && sendButton(keyboard.inputView).isShown());
            KeyboardHarness.tap(sendButton(keyboard.inputView));
            await(() -> !received.isEmpty());
            assertEquals(1, received.size());
            assertEquals("image/webp.wasticker", received.get(0).getDescription().getMimeType(0));
        }
    }

    /** Jobs 25, 26: the GIF and sticker pages opened from their tabs cover the keys: a tap where a key was reaches the page. */
    @Test
    public void theGifAndStickerPagesHideTheKeys() throws Exception {
        online();
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            packOnScreen(keyboard);
            // These are the GIF tab and the sticker tab, tried one after the other in the same
            // keyboard.
            for (int tab : new int[] {app.res.R.id.includeSecond, app.res.R.id.includeThird}) {
                KeyboardHarness.tap(keyboard.inputView.findViewById(tab));
                assertFalse("no key shows under the page", keyboard.keyView().isShown());
                // A tap where a key used to be must reach the page, so the field stays empty.
                keyboard.type('э'); // where the key was
                assertEquals("", keyboard.text());
            }
        }
    }

    private static View sendButton(View view) {
        // The id alone is not enough, since other views may share titleText. Only the one with a
        // click listener is the send button.
        if (view.getId() == app.res.R.id.titleText && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = sendButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The category each opening of the panel selects. */
    private List<String> openPanel(int times) {
        List<String> opened = new ArrayList<>();
        panel.setListener(new StickerScreenViewModel.Listener() {
            @Override public void onStateChanged(StickerScreenState state) {}
            @Override public void onCategorySelected(int pos, TabModel category, StickerScreenViewModel.ScrollBehavior b) {
                opened.add(category.getId());
            }
        });
        // A new listener is called back at once with the previous selection, which must not count
        // as an opening.
        opened.clear(); // a new listener first gets the last selection again
        for (int i = 0; i < times; i++) panel.openCategory(app.media2.SearchTarget.Sticker.DEFAULT);
        return opened;
    }

    @Test
    public void receivedTabNudgeFollowsItsExperimentVariant() throws Exception {
        loadConfig();
        // With no variant saved, every opening selects the config's default pack.
        assertEquals("production: the config's default pack, no nudge",
                List.of("greetings", "greetings", "greetings", "greetings"), openPanel(4));

        // The override AppConfigActivity sets (RemoteConfig.setOverride keeps its preferences from the first
        // application of this JVM, so the test writes this application's ones).
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit()
                .putLong("received_tab_nudge_variant", 1L).commit();
        // The overrides must be reloaded before the variants are recomputed from them.
        app.flags.ConfigOverrides.INSTANCE.refresh(true);
        app.flags.ExperimentVariants.refreshVariants();
        assertEquals("ONCE: the Received tab after two openings of others, then never again",
                List.of("greetings", "greetings", "whatsapp", "greetings", "greetings"), openPanel(5));
    }

    /**
     * From the keyboard, on screen: the sticker icon of the top bar opens the sticker panel on the stand-in's pack, whose
     * page's list is returned once its stickers are on screen.
     */
    private RecyclerView packOnScreen(KeyboardHarness keyboard) throws Exception {
        panel = keyboard.ime.getStickerPanel();
        await(() -> keyboard.ime.getThemeManager().getSelectedCategory() != null);
        KeyboardHarness.tap(keyboard.onScreen().icon(app.res.R.drawable.sticker));
        ViewPager pages = KeyboardHarness.find(keyboard.inputView, StickersScreen.class).findViewById(app.res.R.id.sticker_main_pager);
        // The pager tags each page view with its position, which findViewWithTag relies on.
        int greetings = panel.indexOfCategory(category("greetings"));
        // listed returns an empty list while the page or its adapter is not built yet, so this
        // polls until both stickers are bound.
        await(() -> listed(pages.findViewWithTag(greetings)).size() == 2);
        assertEquals(greetings, pages.getCurrentItem());
        assertEquals(List.of("s1", "s2"), listed(pages.findViewWithTag(greetings)));
        RecyclerView list = KeyboardHarness.find(pages.findViewWithTag(greetings).findViewById(app.res.R.id.stickersView), RecyclerView.class);
        // getGlobalVisibleRect is true only if some part of the item is within the visible window.
        BooleanSupplier onScreen = () -> list.getChildCount() > 0 && list.getChildAt(0).getGlobalVisibleRect(new Rect());
        await(onScreen);
        assertTrue("the pack's stickers are on screen", onScreen.getAsBoolean());
        return list;
    }

    /** The stickers a page of the panel lists. */
    private static List<String> listed(View page) {
        List<String> labels = new ArrayList<>();
        // A page that is not created yet, or a list holding another adapter, yields an empty list
        // instead of failing.
        RecyclerView list = page == null ? null : KeyboardHarness.find(page.findViewById(app.res.R.id.stickersView), RecyclerView.class);
        if (list == null || !(list.getAdapter() instanceof StickerAdapter)) return labels;
        // This reads the adapter's private field "items" by name, so renaming that field breaks
        // this helper.
        List<StickerAdapter.StickerAdapterItem> items = ReflectionHelpers.getField(list.getAdapter(), "items");
        for (StickerAdapter.StickerAdapterItem item : items) {
            // Titles and other non-sticker entries are skipped.
            if (item instanceof StickerAdapter.StickerAdapterItem.StickerItem) {
                labels.add(((StickerAdapter.StickerAdapterItem.StickerItem) item).getSticker().getLabel());
            }
        }
        return labels;
    }

    /**
     * From the keyboard, with WhatsApp folder access not granted: the media panel's sticker tab lays out its pages
     * and lists the stand-in pack's stickers; its Received page asks for the folder, naming it in bold, and its
     * button opens the folder picker once WhatsApp's sticker folder is there.
     */
    @Test
    public void stickerTabOpensWithoutFolderAccessAndListsThePacksStickers() throws Exception {
        online();
        try (KeyboardHarness keyboard = new KeyboardHarness()) {
            packOnScreen(keyboard);

            // The user taps the Received tab in the category strip.
            StickersScreen screen = KeyboardHarness.find(keyboard.inputView, StickersScreen.class);
            ViewPager pages = screen.findViewById(app.res.R.id.sticker_main_pager);
            RecyclerView strip = screen.findViewById(app.res.R.id.sticker_list);
            int received = panel.indexOfCategory(StickerTabsPresenter.TabsHelper.getReceivedTab());
            // findViewHolderForAdapterPosition returns null for a position without a bound view.
            // The strip is therefore scrolled and idled first.
            strip.scrollToPosition(received);
            KeyboardHarness.idle();
            KeyboardHarness.tap(strip.findViewHolderForAdapterPosition(received).itemView);
            assertEquals(received, pages.getCurrentItem());
            StickersView page = (StickersView) pages.findViewWithTag(received);
            // The pager slides to the page (a frame's draw steps its scroll; Robolectric draws none).
            KeyboardHarness.framesUntil(() -> {
                pages.computeScroll();
                return page.getLeft() == pages.getScrollX();
            });
            assertTrue(page.findViewById(app.res.R.id.permissionButton).isShown());
            assertTrue("the folder button is labelled", ((TextView) page.findViewById(app.res.R.id.permissionButton)).length() > 0);
            Spanned description = (Spanned) ((TextView) page.findViewById(app.res.R.id.descriptionText)).getText();
            // This takes the first StyleSpan and throws if the description has none.
            StyleSpan bold = description.getSpans(0, description.length(), StyleSpan.class)[0];
            assertEquals(Typeface.BOLD, bold.getStyle());
            assertEquals(keyboard.ime.getString(app.res.StringRes.sticker_permission_highlight),
                    description.subSequence(description.getSpanStart(bold), description.getSpanEnd(bold)).toString());

            // No WhatsApp on the device: the button opens nothing; with WhatsApp's sticker folder, the folder picker.
            KeyboardHarness.tap(page.findViewById(app.res.R.id.permissionButton));
            // Without WhatsApp's sticker folder, the tap must start nothing.
            assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // mkdirs() is true only if it created the folder, so this also asserts that the folder
            // was absent before.
            assertTrue(WhatsappPath.WhatsappPathFactory.forStickers(AppFlavor.Standard.INSTANCE, false, false).getFolderFile().mkdirs());
            KeyboardHarness.frames(1000); // a second tap, not a double tap
            KeyboardHarness.tap(page.findViewById(app.res.R.id.permissionButton));
            Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("the folder picker opens", started);
            // The started intent is consumed here, so later checks see only newer ones.
            assertEquals(DocumentUriWaStickerPermissionActivity.class.getName(), started.getComponent().getClassName());

            // Back to the pack, whose page keeps its stickers when a drag of the pager redraws the pages.
            int greetings = panel.indexOfCategory(category("greetings"));
            strip.scrollToPosition(greetings);
            KeyboardHarness.idle();
            KeyboardHarness.tap(strip.findViewHolderForAdapterPosition(greetings).itemView);
            View pack = pages.findViewWithTag(greetings);
            KeyboardHarness.framesUntil(() -> {
                pages.computeScroll();
                return pack.getLeft() == pages.getScrollX();
            });
            // A finger drags the page most of the way to the next and back (the drag clears the selection).
            dragAndBack(pages, pages.getWidth() * 3 / 4);
            assertEquals(greetings, pages.getCurrentItem());
            assertEquals(List.of("s1", "s2"), listed(pack));
            assertTrue("the pack's Search stickers button", shownText(pack, "Search stickers"));
        }
    }

    /** Down near the view's right edge, moves left by dx and back in the window, then up: a drag that lets go where it began. */
    private static void dragAndBack(View view, int dx) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The drag starts 10 px inside the right edge, halfway down.
        float x = at[0] + view.getWidth() - 10, y = at[1] + view.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // These are tenths of dx: out to 10, back to 0, and a final 0 for the release. For
        // example, with dx 600, step 10 is 600 px left of the start.
        int[] steps = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1, 0, 0};
        for (int i = 0; i < steps.length; i++) {
            // The first event is DOWN, the last is UP, and everything between is MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == steps.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events are 30 ms apart, so the 22 events span 630 ms.
            MotionEvent event = MotionEvent.obtain(start, start + 30L * i, action, x - dx * steps[i] / 10f, y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
            KeyboardHarness.idle();
        }
        KeyboardHarness.framesUntil(() -> {
            view.computeScroll();
            // The pager has settled when its scroll is a whole number of page widths.
            return view.getScrollX() % view.getWidth() == 0;
        });
    }

    private static boolean shownText(View view, String text) {
        // contentEquals compares the characters, so styled text still matches a plain string.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        // The condition stops at once for a view that is not a ViewGroup.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shownText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
