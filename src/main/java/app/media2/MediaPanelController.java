/*
 * Drives the keyboard's media panel with emoji, GIF and sticker tabs held in lazily inflated
 * views. setContainer must run first: it hides the container and registers bindViews, which builds
 * the binding, hooks each tab screen's init for when it inflates, and wires tab clicks and header
 * gestures. showPanel then picks the tab from the SearchTarget after inflating the root. Tab
 * clicks go through the keyboard switcher, and back clicks close the panel through
 * closeMediaPanel. binding stays null until the root view inflates, which is why some methods
 * check it.
 */
package app.media2;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;
import app.common.DebouncedClickListener;
import app.flags.RemoteConfig;
import app.keyboard.ImeService;
import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;
import app.keyboard.panel.KeyboardController;
import app.search.SearchListener;
import app.transfer.ProgressListener;
import app.ui.binding.MediaPanelBinding;

import android.view.View;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.emoji.page.EmojiScreen;
import com.ixtebex.gifs.ui.GifsScreen;
import com.ixtebex.stickers.common.StickersScreen;

public class MediaPanelController implements SearchListener {
    /**
     * Null until bindViews runs on root inflation; clearStickers and setSearchVisible check for
     * that.
     */
    private MediaPanelBinding binding;
    /**
     * Set only by setContainer; show, hide and the show*Panel methods use it without a null check.
     */
    private LazyView container;
    private final KeyboardController host;
    private final ImeService keyboard;
    /**
     * Handles header touches; onHidden stops it.
     */
    private final MediaPageGestureController touchListener;

    /**
     * Read on every call, so a changed remote flag applies on the next showPanel.
     */
    private boolean isTenorEnabled() {
        return RemoteConfig.getBoolean("tenor_enable");
    }

    private void showEmojiPanel(SearchTarget.Emoji searchTarget) {
        this.container.setVisibility(View.VISIBLE);
        // The root is inflated before binding is used, because binding is only assigned by
        // bindViews, the root's inflate listener.
        this.container.inflate(View.class);
        clearStickers();
        this.binding.lazySecond.setVisibility(View.GONE);
        this.binding.lazyFirst.setVisibility(View.VISIBLE);
        this.binding.includeSecond.tabIndicator.setVisibility(View.INVISIBLE);
        this.binding.includeThird.tabButton.setVisibility(View.INVISIBLE);
        this.binding.includeFirst.tabIndicator.setVisibility(View.VISIBLE);
        this.binding.includeThird.tabIndicator.setSelected(false);
        this.binding.includeSecond.tabButton.setSelected(false);
        this.binding.includeFirst.tabButton.setSelected(true);
        this.binding.lazyFirst.inflate(EmojiScreen.class).setFirstPage(searchTarget);
    }

    public void pauseEmojiScreen() {
        EmojiScreen emojiScreen;
        LazyView lazyView = this.container;
        // Uses only findInflated, so pausing never forces the panel or the emoji screen to
        // inflate; any missing piece makes it a no-op.
        if (lazyView == null || lazyView.findInflated(View.class) == null || (emojiScreen = (EmojiScreen) this.binding.lazyFirst.findInflated(EmojiScreen.class)) == null) {
            return;
        }
        emojiScreen.refreshRecentIfNeeded();
    }

    public MediaPanelController(KeyboardController keyboardController, ProgressListener progressListener) {
        this.host = keyboardController;
        // The IME service is captured once and shared by the gesture controller and every screen
        // init.
        this.keyboard = keyboardController.getImeService();
        this.touchListener = new MediaPageGestureController(this.keyboard, progressListener);
    }

    private void showGifPanel(SearchTarget.Gif searchTarget) {
        this.container.setVisibility(View.VISIBLE);
        this.container.inflate(View.class);
        clearStickers();
        this.binding.lazySecond.setVisibility(View.VISIBLE);
        this.binding.lazyFirst.setVisibility(View.GONE);
        this.binding.includeSecond.tabIndicator.setVisibility(View.VISIBLE);
        this.binding.includeFirst.tabIndicator.setVisibility(View.INVISIBLE);
        this.binding.includeThird.tabButton.setVisibility(View.INVISIBLE);
        this.binding.includeThird.tabIndicator.setSelected(false);
        this.binding.includeSecond.tabButton.setSelected(true);
        this.binding.includeFirst.tabButton.setSelected(false);
        ((GifsScreen) this.binding.lazySecond.inflate(GifsScreen.class)).applyQuery(searchTarget);
    }

    private void closeMediaPanel() {
        KeyboardSession.UiEvent uiEvent = new KeyboardSession.UiEvent("media_back");
        RawAnalytics.onSessionEvent(uiEvent);
        // The back event is logged before the keyboard receives the -25 code and refreshes its
        // emoji row.
        this.keyboard.onCodeInput(-25, -1, -1, false);
        this.keyboard.refreshEmojiRow();
    }

    private void showStickerPanel(SearchTarget.Sticker searchTarget) {
        this.container.setVisibility(View.VISIBLE);
        // Unlike the other two tabs, this path skips clearStickers and leaves showing the sticker
        // view to loadStickers.
        this.container.inflate(View.class);
        this.binding.lazySecond.setVisibility(View.GONE);
        this.binding.lazyFirst.setVisibility(View.GONE);
        this.binding.includeSecond.tabIndicator.setVisibility(View.INVISIBLE);
        this.binding.includeFirst.tabIndicator.setVisibility(View.INVISIBLE);
        this.binding.includeThird.tabButton.setVisibility(View.VISIBLE);
        this.binding.includeThird.tabIndicator.setSelected(true);
        this.binding.includeSecond.tabButton.setSelected(false);
        this.binding.includeFirst.tabButton.setSelected(false);
        loadStickers(searchTarget);
    }

    private void loadStickers(SearchTarget.Sticker searchTarget) {
        this.binding.lazyThird.setVisibility(View.VISIBLE);
        // The target is passed to open on every show, not only the first.
        this.binding.lazyThird.inflate(StickersScreen.class).open(searchTarget);
    }

    private void clearStickers() {
        MediaPanelBinding mediaPanelBinding = this.binding;
        // hide can run before the root inflates, so binding may still be null here.
        if (mediaPanelBinding != null) {
            mediaPanelBinding.lazyThird.setVisibility(View.GONE);
            // Only a sticker screen that already exists is refreshed; none is inflated here.
            StickersScreen stickersScreen = (StickersScreen) this.binding.lazyThird.findInflated(StickersScreen.class);
            if (stickersScreen != null) {
                stickersScreen.refreshStickers();
            }
        }
    }

    private void initGifsScreen(GifsScreen gifsScreen) {
        // Runs from the lazySecond listener set in bindViews, giving the GIF screen the IME
        // service and this controller.
        gifsScreen.setup(this.keyboard, this);
    }

    private void initStickersScreen(StickersScreen stickersScreen) {
        stickersScreen.bind(this.keyboard.getStickerPanel(), this);
    }

    private void initEmojiScreen(EmojiScreen emojiScreen) {
        emojiScreen.init(this.keyboard, this);
    }

    private void onGifTabClicked(View view) {
        // Tab clicks log their event, then ask the keyboard switcher to show the tab with its
        // DEFAULT target instead of calling showPanel directly.
        EventLogger.logSimpleEvent(AnalyticsEvent.GIF_TAB_SELECTED);
        this.keyboard.mKeyboardSwitcher.showGifPanel(SearchTarget.Gif.DEFAULT);
    }

    private void onStickerTabClicked(View view) {
        EventLogger.logSimpleEvent(AnalyticsEvent.STICKER_TAB_SELECTED);
        this.keyboard.mKeyboardSwitcher.showStickerPanel(SearchTarget.Sticker.DEFAULT);
    }

    private void onEmojiTabClicked(View view) {
        EventLogger.logSimpleEvent(AnalyticsEvent.EMOJI_TAB_SELECTED);
        this.keyboard.mKeyboardSwitcher.showEmojiPanel(SearchTarget.Emoji.DEFAULT);
    }

    private void onBackClicked(View view) {
        // The back area closes the whole panel the same way a cleared search does.
        onSearchCleared();
    }

    private void bindViews(View view) {
        this.binding = MediaPanelBinding.bind(view);
        // Screen listeners are registered before any screen inflates, since the lazy screens are
        // only inflated by later show*Panel or loadStickers calls.
        this.binding.lazySecond.addListener(GifsScreen.class, screen -> initGifsScreen(screen));
        this.binding.lazyThird.addListener(StickersScreen.class, screen -> initStickersScreen(screen));
        this.binding.lazyFirst.addListener(EmojiScreen.class, screen -> initEmojiScreen(screen));
        // Sets the GIF tab's visibility as soon as the views exist, so it matches the remote flag.
        updateTenorVisibility();
        // Clicks are debounced with haptic feedback; frameTop acts as the back control.
        DebouncedClickListener.setHapticDebouncedClick(this.binding.includeSecond.getRoot(), view2 -> onGifTabClicked(view2));
        DebouncedClickListener.setHapticDebouncedClick(this.binding.includeThird.getRoot(), view2 -> onStickerTabClicked(view2));
        DebouncedClickListener.setHapticDebouncedClick(this.binding.includeFirst.getRoot(), view2 -> onEmojiTabClicked(view2));
        DebouncedClickListener.setHapticDebouncedClick(this.binding.frameTop, view2 -> onBackClicked(view2));
        this.binding.headerLayout.setOnTouchListener(this.touchListener);
    }

    private void updateTenorVisibility() {
        // Ensures the root and binding exist before the GIF tab is shown or hidden; GONE also
        // removes it from layout.
        this.container.inflate(View.class);
        this.binding.includeSecond.getRoot().setVisibility(isTenorEnabled() ? View.VISIBLE : View.GONE);
    }

    public void resumeEmojiScreen() {
        EmojiScreen emojiScreen;
        LazyView lazyView = this.container;
        // Same guard as pauseEmojiScreen, so resuming never inflates anything.
        if (lazyView == null || lazyView.findInflated(View.class) == null || (emojiScreen = (EmojiScreen) this.binding.lazyFirst.findInflated(EmojiScreen.class)) == null) {
            return;
        }
        emojiScreen.refreshAdapters();
    }

    public void onHidden() {
        // Gestures stop even when no container was ever set; the font download view is hidden only
        // once one exists.
        this.touchListener.stop();
        if (this.container == null) {
            return;
        }
        this.keyboard.fontDownloader.setDownloadViewVisible(false);
    }

    public void show() {
        this.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchCleared() {
        closeMediaPanel();
    }

    @Override
    public void onResultSelected(SearchTarget searchTarget) {
        // A picked search result is forwarded to the keyboard's onThemeChanged.
        this.keyboard.onThemeChanged(searchTarget);
    }

    public void setSearchVisible(Boolean bool) {
        MediaPanelBinding mediaPanelBinding = this.binding;
        if (mediaPanelBinding == null) {
            return;
        }
        // bool is unboxed, so a null argument throws NullPointerException once binding exists.
        mediaPanelBinding.footerLayout.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
    }

    public View getView() {
        return this.container;
    }

    public void hide() {
        this.container.setVisibility(View.GONE);
        // Hiding also refreshes any inflated sticker screen through clearStickers.
        clearStickers();
    }

    public void setContainer(LazyView lazyView) {
        this.container = lazyView;
        // The panel starts hidden, and bindViews runs when the root view inflates.
        this.container.setVisibility(View.GONE);
        this.container.addListener(View.class, view -> bindViews(view));
    }

    public boolean isPanelShown() {
        LazyView lazyView = this.container;
        // isShown is also false when any ancestor is hidden, not only the container.
        return lazyView != null && lazyView.isShown();
    }

    public void showPanel(SearchTarget searchTarget) {
        if (this.container == null) {
            return;
        }
        updateTenorVisibility();
        if (!isTenorEnabled() && (searchTarget instanceof SearchTarget.Gif)) {
            // With the remote flag off, a GIF target falls back to the default emoji page.
            searchTarget = SearchTarget.Emoji.DEFAULT;
        }
        if (searchTarget instanceof SearchTarget.Sticker) {
            SearchTarget.Sticker sticker = (SearchTarget.Sticker) searchTarget;
            // Sticker and GIF tabs clear the keyboard's input state first; the emoji tab keeps it,
            // and any other SearchTarget type shows nothing.
            this.keyboard.clearInputState();
            showStickerPanel(sticker);
        } else if (searchTarget instanceof SearchTarget.Gif) {
            SearchTarget.Gif gif = (SearchTarget.Gif) searchTarget;
            this.keyboard.clearInputState();
            showGifPanel(gif);
        } else if (searchTarget instanceof SearchTarget.Emoji) {
            showEmojiPanel((SearchTarget.Emoji) searchTarget);
        }
    }
}
