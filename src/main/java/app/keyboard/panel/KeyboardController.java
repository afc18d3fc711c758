/*
 * Owns the input view of an input method service and decides which of several panels fills it: the
 * main keys, the media panel, the clipboard, the unified menu, the promoted app card or the
 * writing assistant. Each show method first hides the other panels, so at most one of them is left
 * visible. onCreate creates the helper controllers and must come first. createInputView then wires
 * a fresh binding through setupInputView, and loadKeyboard builds the KeyboardLayoutSet that
 * setKeyboard reads. The KeyboardSwitchActions overrides (alphabet, symbols, number and numpad
 * keyboards) all end in setKeyboard with a mode number. Key presses and events go to
 * KeyboardState, which is handed this controller.
 */
package app.keyboard.panel;



import kotlin.Unit;

import app.ui.binding.InputViewBinding;
import app.ui.binding.KeyboardLayoutBinding;

import app.promo.Promotion;
import app.promo.PromoCardRenderer;



import layoutprovider.LayoutProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewKt;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.emoji.emojirow.EmojiRow;
import com.ixtebex.keyboard.layout.builder.KeyboardLayoutSet;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.keyboard.layout.preview.KeyPreviewView;
import com.ixtebex.keyboard.view.InputView;
import com.ixtebex.keyboard.view.PhotoKeyboardTopColorBackgroundView;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuView;
import com.ixtebex.writingassistant.WritingAssistantScreen;

import java.io.File;


import app.extensions.ViewExtensionsKt;
import app.common.AppUtils;

import app.media2.MediaPanelController;
import app.media2.SearchTarget;
import app.settings.KeyboardSettings;

import static android.graphics.Color.BLACK;
import static android.graphics.Color.TRANSPARENT;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

final public class KeyboardController implements KeyboardSwitchActions {
    /**
     * One shared provider for the whole process; loadKeyboard gives it to every layout set
     * builder.
     */
    public static final LayoutProvider LAYOUT_PROVIDER = new LayoutProvider();
    /**
     * Created in initControllers; its show, hide and isPanelShown calls decide the media panel's
     * part in the panel switching.
     */
    public MediaPanelController mediaPanelController;
    public PromoCardRenderer promotedAppController;
    /**
     * Created in initControllers and given its views in setupInputView; many methods stop or reset
     * it when another panel or keyboard takes over.
     */
    public app.voice.input.VoiceInputScreen voiceInput;
    private app.keyboard.ImeService service;
    public keyactions.KeyboardActions keyboardActions;
    /**
     * True when the smallest screen width is under 360dp, as set in initControllers;
     * onThemeChanged passes it to createInputView.
     */
    public boolean compactLayout;
    private app.keyboard3.KeyboardState keyboardState;
    /**
     * Null until loadKeyboard and again after invalidateKeyboard; setKeyboard reads it without a
     * check, while setAlphabetShiftState returns early on null.
     */
    private KeyboardLayoutSet keyboardLayoutSet;
    /**
     * Null until the first setupInputView. Many getters check it, but the show and hide methods
     * use it directly and need it set.
     */
    private InputViewBinding binding;
    private debug.DebugOverlayView debugOverlay;
    /**
     * The height listener added to the root in setupInputView, kept so callers can reach it
     * through getLayoutObserverHandle.
     */
    private View.OnLayoutChangeListener layoutObserverHandle;
    /**
     * Set from the system bar insets in onSystemInsets; its bottom holds the bottom bar height.
     * Stays null when the window is not edge to edge.
     */
    private Rect systemInsets;
    /**
     * The card that showPromotedApp shows; onFinishInput clears it.
     */
    private Promotion promotedApp = null;
    /**
     * -1 stands for no mode read yet, so it differs from any saved preference until
     * updateSideColumns stores the real value.
     */
    private int sideColumnMode = -1;
    /** The content top inset last computed by the service. */
    private int lastContentTopInset;
    /**
     * Set in setKeyboard each time an alphabet layout is shown; onHideWindow and
     * invalidateKeyboard clear it.
     */
    private com.ixtebex.keyboard.layout.mainkeyboard.Keyboard lastAlphabetKeyboard = null;

    private void bindWritingAssistant(WritingAssistantScreen screen) {
        screen.bind(service.writingAssistant);
    }

    private void onHintViewInflated(View view) {
        // Hands the hint manager both the inflated hint view and the current keyboard view.
        service.keyHintManager.onViewInflated(view, getMainKeyboardView());
    }

    private void bindUnifiedMenu(UnifiedMenuView view) {
        view.setViewModel(service.unifiedMenu);
    }

    private Unit onEmojiRowKeyPressed() {
        // Sends the fixed code -21 through the service's normal code input path, with -1 for both
        // coordinates.
        service.onCodeInput(-21, -1, -1, false);
        // Returns null where the Kotlin callback type asks for Unit.
        return null;
    }

    private Unit onEmojiRowDismissed() {
        service.onRemoveEmojiRow(false);
        return null;
    }

    public static void applyPhotoBackground(
            final Context context,
            final View photoContainer,
            final ImageView photoView,
            final View topRowGradientView,
            final PhotoKeyboardTopColorBackgroundView topGradientView) {
        app.theme2.Theme theme = KeyboardSettings.getInstance().getStateHolder().theme;
        // Only the three photo theme kinds get a picture background; any other theme falls through
        // to the branch that hides every photo view.
        if (theme instanceof app.theme2.CustomPhotoTheme || theme instanceof app.theme2.DownloadablePhotoTheme
                || theme instanceof app.theme2.PreloadedPhotoTheme) {
            // Each of the three photo theme kinds is cast to ThemeValues here; the top colour and
            // the id for the cropped file come from it.
            app.theme2.ThemeValues myTheme = (app.theme2.ThemeValues) theme;
            // Black under a partly transparent container makes the photo look dimmed rather than
            // showing whatever lies behind it.
            photoContainer.setBackgroundColor(BLACK);
            // A custom photo theme supplies its own alpha; the other two kinds are read through
            // the ColorTheme cast.
            photoContainer.setAlpha(theme instanceof app.theme2.CustomPhotoTheme
                    ? ((app.theme2.CustomPhotoTheme) theme).getAlpha() : ((app.theme2.ColorTheme) theme).getAlpha());

            if (theme instanceof app.theme2.DownloadablePhotoTheme) {
                photoContainer.setVisibility(VISIBLE);
                app.theme2.DownloadablePhotoTheme customTheme = (app.theme2.DownloadablePhotoTheme) theme;
                // A downloadable theme loads the full image from its URL.
                Glide.with(context).load(customTheme.getFullImageUrl()).into(photoView);
            } else if (theme instanceof app.theme2.PreloadedPhotoTheme) {
                photoContainer.setVisibility(VISIBLE);
                app.theme2.PreloadedPhotoTheme unflattenedTheme = (app.theme2.PreloadedPhotoTheme) theme;
                // A preloaded theme loads the drawable it bundles.
                Glide.with(context).load(unflattenedTheme.getPreviewDrawable()).into(photoView);
            } else {
                photoContainer.setVisibility(VISIBLE);

                // The file's last-modified time is used as the Glide signature, so a changed
                // photo is not served from the cache.
                File bitmapForBackground = app.theme2.HighContrastThemes.getCroppedFile(context, myTheme.getId());
                Glide.with(context)
                        .load(bitmapForBackground)
                        .signature(new com.bumptech.glide.signature.ObjectKey("" + bitmapForBackground.lastModified()))
                        .into(photoView);
            }

            photoView.setVisibility(VISIBLE);

            // -1 is the value for no top colour. In that case the top band is hidden and the top
            // row keeps its old background.
            int topColor = myTheme.resolveColor(context);
            if (topColor != -1) {
                topGradientView.setBackgroundColor(topColor);
                topGradientView.setVisibility(VISIBLE);
                // The drawable fades from the top colour at the top to 0, which is fully
                // transparent, at the bottom. That blends the top band into the photo.
                topRowGradientView.setBackground(
                        new GradientDrawable(
                                GradientDrawable.Orientation.TOP_BOTTOM, new int[] {topColor, 0}));
            } else {
                topGradientView.setVisibility(GONE);
            }
        } else {
            // A non-photo theme hides the container, the photo and the top band together.
            photoContainer.setVisibility(GONE);
            photoView.setVisibility(GONE);
            topGradientView.setVisibility(GONE);

            // Clear any previous image.
            photoView.setImageDrawable(null);
        }
        // Runs for every theme, so the band view always knows its top row partner even when both
        // are hidden.
        topGradientView.setGradientTopView(topRowGradientView);
    }

    public static int getKeyboardHeight(Context context) {
        Resources res = context.getResources();
        // The user's size multiplier scales the base height from resources. For example, 600px at
        // 1.25 gives 750px.
        float keyboardHeightPercentage = KeyboardSettings.getInstance().getSizeMultiplierForRes(res);
        float keyboardHeightPx =
                res.getDimension(app.res.Dimens.keyboard_height) * keyboardHeightPercentage;
        // The cast cuts off the fraction, so 600 × 1.15 = 690.0 gives 690, and a product such as
        // 803.9 gives 803, not 804.
        return (int) keyboardHeightPx;
    }

    private void showMediaPanel(SearchTarget transition) {
        // The other panels are hidden and voice input is stopped before the media panel opens, so
        // only one panel is left on screen.
        hideUnifiedMenu();
        hideMainKeyboard();
        stopVoiceInputIfActive();
        hidePromotedApp();
        hideClipboard();
        hideWritingAssistant();
        mediaPanelController.showPanel(transition);
    }

    private MainKeyboardView findMainKeyboardView() {
        // Before the first setupInputView there is no binding, so callers get null instead of a
        // crash.
        if (binding == null) {
            return null;
        }
        return binding.mainKeyboard.mainKeyboardView;
    }

    private void refreshNumberLayout() {
        refreshNumberLayout(false);
    }

    private void refreshNumberLayout(boolean repeatedAction) {
        // The recent text is cleared first, so each early return below leaves the selector with no
        // stale text.
        nativelayout.NumberLayoutSelector.setRecentText(null);
        if (voiceInput.isActive()) {
            return;
        }

        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard keyboard = getKeyboard();
        // Only native layouts have number layout variants. For other keyboards the method stops
        // here, with the recent text left null.
        if (keyboard == null || !keyboard.id.isNativeLayout()) return;

        // The selector gets up to the last 10 characters before the cursor to pick a number
        // layout.
        nativelayout.NumberLayoutSelector.setRecentText(service.getTextBeforeCursor(10, 0));
        // The selector's choice is used only for a repeated request or while mode 2001 (the native
        // numpad that setNativeNumpadKeyboard sets) is showing.
        if (repeatedAction || isKeyboardModeOneOf(2001)) {
            com.ixtebex.keyboard.layout.builder.LayoutContext layoutSet = keyboard.id;
            int layoutMode = layoutSet.numberLayout;
            // If the chosen layout is already built, redrawing the keys is enough. Otherwise the
            // parameter is changed and the mode 2001 keyboard is built again.
            if (layoutMode == nativelayout.NumberLayoutSelector.getSelectedLayout()) {
                binding.mainKeyboard.mainKeyboardView.invalidateAllKeys();
            } else {
                keyboardLayoutSet.params.numberLayout = nativelayout.NumberLayoutSelector.getSelectedLayout();
                // setKeyboard with 2001 keeps the recent text set above, because only other modes
                // clear it.
                setKeyboard(2001);
            }
        }
    }

    private void hideMainKeyboard() {
        // INVISIBLE keeps the keyboard's space in the layout, so its height can still be read, as
        // showUnifiedMenu does.
        setMainKeyboardVisibility(View.INVISIBLE);
        // Open key previews and pending suggestions belong to the keys being hidden, so they are
        // dropped with them.
        binding.previewContainer.dismissAll();
        binding.mainKeyboard.mainKeyboardView.onHide();
        service.resetSuggestionState();
    }

    private void hidePromotedApp() {
        binding.promotedAppView.setVisibility(View.GONE);
    }

    private void hideUnifiedMenu() {
        binding.unifiedMenu.setVisibility(GONE);
        // Only an already inflated menu is looked up; null means there is no menu view to notify.
        UnifiedMenuView unifiedMenuView = binding.unifiedMenu.findInflated(UnifiedMenuView.class);
        if (unifiedMenuView != null) {
            unifiedMenuView.onHidden();
        }
    }

    private void hideWritingAssistant() {
        // The visibility is read before it is changed. dismiss then runs only when the screen was
        // actually visible, not on every hide call.
        int previousVisibility = binding.writingAssistant.getVisibility();
        binding.writingAssistant.setVisibility(GONE);
        WritingAssistantScreen writingAssistantScreen =
                binding.writingAssistant.findInflated(WritingAssistantScreen.class);
        if (writingAssistantScreen != null && previousVisibility == VISIBLE) {
            writingAssistantScreen.dismiss();
        }
    }

    private void setKeyboard(int mode) {
        // Every mode except the native numpad drops the selector's recent text;
        // refreshNumberLayout fills it again for 2001.
        if (mode != 2001) {
            nativelayout.NumberLayoutSelector.setRecentText(null);
        }

        // The locale is made ready before a layout is picked for it.
        service.ensureLocaleLoaded();

        app.settings.KeyboardSettings2 currentPrefs = KeyboardSettings.getInstance().getStateHolder();
        // Showing the main keys here also hides any other panel, so switching keyboards always
        // brings the keys back to the front.
        showMainKeyboard();

        MainKeyboardView changeKeyboardView = binding.mainKeyboard.mainKeyboardView;

        // The keyboard shown before this switch; null on the first switch after the view is set
        // up.
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard currentKeyboard = changeKeyboardView.getKeyboard();

        // Needs keyboardLayoutSet from loadKeyboard; this dereferences it without a null check.
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard nextKeyboard = keyboardLayoutSet.getKeyboard(mode);
        // Back navigation is turned on only for mode 9, the setNumberKeyboard mode, and only while
        // the number row preference is off.
        service.topView.setBackNavigationEnabled(
                nextKeyboard.id.keyboardMode == 9
                        && !currentPrefs.numberRow);
        updateEmojiRowVisibility(currentPrefs);
        if (nextKeyboard.id.isNumberLayout()) {
            service.updateTopView();
        } else {
            service.updateTopView();
        }
        // The new keyboard is set before the top view and suggestion strip refresh, so they see
        // the new layout.
        changeKeyboardView.setKeyboard(nextKeyboard);
        service.refreshTopViewState();
        service.updateTopView();
        service.refreshSuggestionStrip();
        // The root takes the new layout's own top padding.
        binding.getRoot().setKeyboardTopPadding(nextKeyboard.topPadding);
        changeKeyboardView.setKeyPreviewPopupEnabled(currentPrefs.keyPreviewPopupEnabled);
        // Fitted preview texts are cleared only when the view had no keyboard before this call.
        if (currentKeyboard == null) {
            KeyPreviewView.clearFittedTexts();
        }
        // Remembered so getLastAlphabetKeyboard can return to letters from symbols or numbers.
        if (nextKeyboard.isAlphabet()) {
            lastAlphabetKeyboard = nextKeyboard;
        }
    }

    private void checkNumberLayoutTrigger(app.input.composer.KeyAction e) {
        // Key events can arrive before any input view exists.
        if (binding == null) return;
        // The code point is used when positive, and otherwise the key code. A key with code point
        // 0 and key code 67 is checked as 67.
        if (nativelayout.NumberLayoutSelector.shouldRefresh(e.codePoint > 0 ? e.codePoint : e.keyCode)) {
            refreshNumberLayout();
        }
    }

    private void showMainKeyboard() {
        // Shows the keys, then hides every other panel.
        setMainKeyboardVisibility(View.VISIBLE);
        hideUnifiedMenu();
        mediaPanelController.hide();
        hidePromotedApp();
        hideClipboard();
        hideWritingAssistant();
    }

    private void setMainKeyboardVisibility(int v) {
        // The keyboard view and its container are switched together, so neither stays visible
        // alone.
        binding.mainKeyboard.mainKeyboardView.setVisibility(v);
        binding.mainKeyboard.getRoot().setVisibility(v);
    }

    private void initControllers(app.keyboard.ImeService service) {
        // The service is stored before the helpers below, which are built from it.
        this.service = service;
        keyactions.ServiceKeyboardActions serviceActions = new keyactions.ServiceKeyboardActions(service);
        keyboardActions = serviceActions;
        mediaPanelController = new MediaPanelController(this, new app.transfer.SpacebarCursorController(service));
        promotedAppController = new PromoCardRenderer(this);
        voiceInput = new app.voice.input.VoiceInputScreen(this, service.translationManager.getController());
        keyboardState = new app.keyboard3.KeyboardState(this);

        // For example, a smallest width of 320dp makes the layout compact, and 411dp does not.
        compactLayout = service.getResources().getConfiguration().smallestScreenWidthDp < 360;
    }

    private void setupInputView(boolean restarting, final InputViewBinding inputViews) {
        // The old keyboard view is detached before the binding is replaced, so it stops working
        // against a view that is going away.
        if (binding != null) {
            binding.mainKeyboard.mainKeyboardView.detach();
        }
        // Every later step in this method, along with updateSideColumns, resetSystemBars and
        // updateDebugOverlay, reads the new binding through this field.
        binding = inputViews;
        binding.mainKeyboard.mainKeyboardView.attach();
        promotedAppController.attachLazyView(binding.promotedAppView);

        applyPhotoBackground(
                service,
                inputViews.photoBackground,
                inputViews.photoImage,
                inputViews.topRowGradient,
                inputViews.topColorBackground);
        // The clipboard and writing assistant screens are bound when their lazy views inflate, not
        // now.
        inputViews.clipboard.addListener(ClipboardView.class, this::bindClipboard);
        inputViews.writingAssistant.addListener(WritingAssistantScreen.class, this::bindWritingAssistant);

        MainKeyboardView mainKeyboardView = inputViews.mainKeyboard.mainKeyboardView;
        // Hands the view the binding, the service twice and the key actions, along with whether
        // input is restarting.
        mainKeyboardView.setup(binding, service, service, keyboardActions, restarting);
        mainKeyboardView.setSpacebarCursorListener(new app.transfer.SpacebarCursorController(service));
        service.handwritingController.bindView(inputViews.mainKeyboard.includedToolbar.getRoot(), mainKeyboardView);
        service.handwritingController.bindOverlayViews(inputViews.mainKeyboard.vHandwritingExtraHeight, inputViews.mainKeyboard.vHandwritingOverlay);

        voiceInput.initViews(inputViews.voicePanel, inputViews.voiceStatusView);
        inputViews.mainKeyboard.voiceButton.setOnClickListener(voiceInput.startClickListener);

        // Needs the binding above, because the system bar setup waits on its root's attach.
        resetSystemBars();

        mediaPanelController.setContainer(inputViews.mediaPanel);
        service.keyHintManager.bindViews(inputViews.mainKeyboard.hintAnchor, inputViews.mainKeyboard.hintLabel);
        inputViews.mainKeyboard.hintStub.addListener(
                View.class,
                lazyView -> onHintViewInflated(lazyView));

        updateSideColumns(binding);

        // A new top view model is made for each binding. The unified menu model, the toolbar and
        // the feature prompts below all take this instance, so it has to exist before them.
        service.topView = new com.ixtebex.topview.TopViewViewModel2(
                service, service.topViewCallbacks, service.quickMessages, service.clipboardController, service.inlineSuggestions);
        service.unifiedMenu = new com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel(service, service.topView);
        inputViews.unifiedMenu.addListener(UnifiedMenuView.class, this::bindUnifiedMenu);
        inputViews.mainKeyboard.toolbar.setViewModel(service.topView, inputViews.mainKeyboard.toolbarBackground);

        // The empty click listener lets the blocker take taps without acting on them; it starts
        // hidden.
        inputViews.touchBlocker.setOnClickListener(v -> {});
        inputViews.touchBlocker.setVisibility(GONE);
        layoutObserverHandle =
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    // Only a change of height moves what the top view and the insets depend on.
                    if (bottom - top != oldBottom - oldTop) {
                        service.updateTopView();
                    }
                };
        inputViews.getRoot().addOnLayoutChangeListener(layoutObserverHandle);

        // Runs after the top view model exists, since refreshing its state needs it.
        service.refreshTopViewState();

        service.affiliateSuggestions.attachView(inputViews.suggestionBar);

        service.featurePrompts.setTopViewModel(service.topView);

        service.reviewPromptManager.attachLazyView(inputViews.toastView);
        // Runs with the new binding set, so any overlay goes onto the new root.
        updateDebugOverlay();
        service.stickerSuggester.bindLazyView(inputViews.bubbleView);
        service.inputLayoutChooser.setLazyView(inputViews.tooltipView);
        service.vellaBex.attachLazyView(inputViews.stripView);
        inputViews.mainKeyboard.emojiRow.setup(service, service.skinTonePopup, this::onEmojiRowKeyPressed, this::onEmojiRowDismissed);
        service.cricketScoreManager.setView(inputViews.bannerView);

        service.textStickerManager.attachLazyView(inputViews.popupView);
        service.translationManager.bindLazyView(inputViews.previewView);
        service.mediaSearchPanel = new app.search.MediaSearchPanel(service, inputViews.searchView);
        service.textAssistant.bindDownloadButton(inputViews.feedbackView);

        service.featurePrompts.attachView(binding.promptView);

        service.writingAssistant.attachView(inputViews.writingAssistantBar);

        // The writing assistant button goes through showPanel, so the service closes stickers and
        // panels first.
        inputViews.mainKeyboard.writingAssistantButton.setOnClickListener(v -> showPanel(PanelType.WRITING_ASSISTANT));

        service.keyHighlighter.setGuideView(inputViews.tutorialView);
    }

    private void showWritingAssistant() {
        hideMainKeyboard();
        hideUnifiedMenu();
        mediaPanelController.hide();
        hidePromotedApp();
        stopVoiceInputIfActive();
        hideClipboard();
        // A sentence check is asked for before the screen shows and starts observing state.
        service.writingAssistant.onSentenceCheckRequested();

        binding.writingAssistant.setVisibility(VISIBLE);
        // inflate returns the screen, which starts observing state only once it is visible.
        binding.writingAssistant.inflate(WritingAssistantScreen.class).observeState();
    }

    private void onSystemInsets(int left, int top, int right, int imeHeight) {
        // The fourth value is the bottom bar height, kept in the Rect's bottom field.
        systemInsets = new Rect(left, top, right, imeHeight);
        // The bottom bar height goes to the spacer, not to padding. Insets of 0, 24, 0, 48 give
        // padding 0, 24, 0, 0 and a 48px spacer.
        ViewExtensionsKt.setHeight(binding.navigationBarSpacer, imeHeight);
        binding.getRoot().setPadding(left, top, right, 0);
    }

    private Unit onRootReady(boolean setInset, Boolean onTop, int verticalColor, int horizontalColor, View inputView) {
        util.SystemBars.apply(service.getWindow().getWindow(), setInset, onTop, verticalColor, horizontalColor);
        // When the window is not edge to edge the system keeps the bars clear, so the spacer is
        // hidden and no insets listener is set.
        if (!util.SystemBars.isEdgeToEdge()) {
            binding.navigationBarSpacer.setVisibility(GONE);
            return null;
        }

        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (root, insets) -> {
            androidx.core.graphics.Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            onSystemInsets(bars.left, bars.top, bars.right, bars.bottom);
            // The insets are returned unchanged, so child views still receive them.
            return insets;
        });
        // Asks for a fresh inset pass, so the listener runs once now and not only on the next
        // change.
        ViewCompat.requestApplyInsets(binding.getRoot());
        return null;
    }

    private void setupSystemBars(boolean setInset, Boolean onTop, int verticalColor, int horizontalColor) {
        // doOnAttach runs at once on an attached root, and otherwise waits for attachment, when
        // the window and insets exist.
        ViewKt.doOnAttach(binding.getRoot(), view -> onRootReady(
                setInset, onTop, verticalColor, horizontalColor, view));
    }

    private void bindClipboard(ClipboardView clipboardView) {
        service.clipboardController.attachView(clipboardView);
    }

    public void updateSystemBars(boolean setInset, boolean onTop, int verticalColor, int horizontalColor) {
        setupSystemBars(setInset, onTop, verticalColor, horizontalColor);
    }

    public void commitPendingInput() {
        // The composing text is committed before suggestions reset, so nothing being typed is lost
        // on a keyboard switch.
        service.inputState.commitComposing();
        service.resetSuggestionState();
    }

    public void refreshKeyboardView() {
        if (binding != null) {
            // Caches are cleared before the refresh, so the redraw doesn't reuse stale key
            // drawings.
            binding.mainKeyboard.mainKeyboardView.clearCaches();
            binding.mainKeyboard.mainKeyboardView.refresh();
        }
    }

    public ViewGroup getMainContainer() {
        if (binding == null) {
            return null;
        }
        return binding.mainContainer;
    }

    public int getTopOffset() {
        // The part of the root above the visible area. For example, a 900px root with a 700px
        // visible area gives 200. Needs a binding.
        return binding.getRoot().getHeight() - getVisibleAreaHeight();
    }

    public int getVisibleAreaHeight() {
        return binding.visibleArea.getHeight();
    }

    public void loadKeyboard(EditorInfo info, int enterKey, int action) {
        KeyboardLayoutSet.Builder builder =
                new KeyboardLayoutSet.Builder(service, info);
        Resources keyboardResources = service.getResources();
        DisplayMetrics displayMetrics = keyboardResources.getDisplayMetrics();
        // Orientation, density, height scale, currency symbol and layout provider all go into the
        // builder before build.
        builder.setLandscape(AppUtils.isLandscape(service));
        builder.setDensity(displayMetrics.density);
        builder.setHeightScale(KeyboardSettings.getInstance().getSizeMultiplierForRes(keyboardResources));
        builder.setCurrency(java.text.DecimalFormatSymbols.getInstance().getCurrencySymbol());
        builder.setLayoutProvider(LAYOUT_PROVIDER);
        // Replaces any earlier set; later setKeyboard calls read this new one.
        keyboardLayoutSet = builder.build();
        // The layout's subtype (see LayoutContext.subtypeName): 0 latin, 1 handwriting, 3 native layout.
        com.ixtebex.inputlayout.InputLayout inputLayout = com.ixtebex.inputlayout.InputLayoutManager.getCurrentLayout();
        // NATIVE_LAYOUT maps to 3; every other layout uses its own value.
        keyboardLayoutSet.params.subtype = inputLayout == com.ixtebex.inputlayout.InputLayout.NATIVE_LAYOUT ? 3 : inputLayout.getValue();
        // The state machine is told after the layout set is in place, since loading may lead to
        // setKeyboard.
        keyboardState.onLoadKeyboard(enterKey, action);
        // Handwriting is shown only with an input view present. Otherwise it is hidden, and the
        // toolbar included in the keyboard is hidden when a view exists.
        if (binding != null && inputLayout == com.ixtebex.inputlayout.InputLayout.HANDWRITING) {
            service.handwritingController.showHandwriting(getKeyboardHeight(service), false);
        } else {
            service.handwritingController.hideHandwriting();
            if (binding != null) binding.mainKeyboard.includedToolbar.getRoot().setVisibility(GONE);
        }
    }

    public int getCurrentScriptId() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard minAllowedKeyboard = getKeyboard();
        if (minAllowedKeyboard == null) {
            // -1 means no keyboard is shown.
            return -1;
        } else if (!minAllowedKeyboard.id.isNativeLayout() || !com.ixtebex.inputlayout.InputLayoutManager.isNativeOrTransliterationMode()) {
            // Non-native layouts, or a mode that is neither native nor transliteration, give 11.
            return 11;
        }
        return app.locale2.LanguageHelper.getCurrentFlavorCode();
    }

    public ViewGroup getDialogContainer() {
        if (binding == null) {
            return null;
        }
        return binding.dialogContainer;
    }

    public void onCodeInput(int keyCode) {
        // The key code goes to voice input before it is stopped and its text committed.
        voiceInput.onKeyCode(keyCode);
        stopVoiceInputIfActive();
    }

    public EmojiRow getEmojiRow() {
        if (binding == null) {
            return null;
        }
        return binding.mainKeyboard.emojiRow;
    }

    public View createInputView(java.util.Map<String, String> displayContext, boolean restarting) {
        // A trace started and stopped at once marks the moment of view creation.
        perf.Traces.start("create_input_view").stop();
        preload.Preloader.start(service);

        InputViewBinding viewWithNewTheme =
                service.inputViewProvider.getInputView(displayContext);
        // The colours and animations the keyboard's views read are those of the view's theme.
        app.keyboard.theme.KeyboardTheme.INSTANCE.loadTheme(viewWithNewTheme.getRoot().getContext(), null);
        // A root that still has a parent was set up before. It is only taken off its old parent
        // and has its system bars reset, skipping the full setupInputView wiring.
        if (viewWithNewTheme.getRoot().getParent() != null) {
            ViewExtensionsKt.removeFromParent(viewWithNewTheme.getRoot());
            resetSystemBars();
        } else {
            setupInputView(restarting, viewWithNewTheme);
        }

        return viewWithNewTheme.getRoot();
    }

    public debug.DebugOverlayView getDebugOverlay() {
        return debugOverlay;
    }

    public void onFinishInput() {
        voiceInput.onPause();
        // Without a new setPromotedApp, a later showPromotedApp passes null.
        this.promotedApp = null;
        app.keyboard.analytics.RawAnalytics.onSessionEnd();
    }

    public LazyView getHintStub() {
        if (binding == null) {
            return null;
        }
        return binding.mainKeyboard.hintStub;
    }

    public void onEvent(app.input.composer.KeyAction keyEvent, int repeat, int flags) {
        // The number layout check sees the event before the state machine, which may switch
        // keyboards.
        checkNumberLayoutTrigger(keyEvent);
        keyboardState.onEvent(keyEvent, repeat, flags);
    }

    public InputView getInputView() {
        if (binding == null) {
            return null;
        }
        return binding.getRoot();
    }

    public void onHideWindow() {
        // The recogniser is released and the media panel is told it is hidden when the window goes
        // away.
        voiceInput.releaseRecognizer();
        mediaPanelController.onHidden();
        // A hidden window forgets the last letters keyboard.
        lastAlphabetKeyboard = null;
        if (binding != null) {
            binding.mainKeyboard.mainKeyboardView.onHideWindow();
            // Open previews are closed so none stay on screen when the window reappears.
            binding.previewContainer.dismissAll();
        }
    }

    public InputViewBinding getBinding() {
        return binding;
    }

    public void resetToAlphabet(int primaryCode, int keyX) {
        keyboardState.onResetToAlphabet(primaryCode, keyX);
    }

    public View.OnLayoutChangeListener getLayoutObserverHandle() {
        return layoutObserverHandle;
    }

    public void onSelectionChanged() {
        if (binding != null) {
            binding.mainKeyboard.mainKeyboardView.onSelectionUpdated();
        }
        // Moving the selection ends any voice input in progress.
        if (isVoiceInputActive()) {
            stopVoiceInputIfActive();
        }
    }

    public com.ixtebex.keyboard.layout.mainkeyboard.Keyboard getKeyboard() {
        if (binding != null) {
            return binding.mainKeyboard.mainKeyboardView.getKeyboard();
        }
        return null;
    }

    public void onPressKey(int primaryCode, boolean isOutput, int keyX, int keyY) {
        keyboardState.onPressKey(primaryCode, isOutput, keyX, keyY);
    }

    public View getVisibleArea() {
        if (binding == null) {
            return null;
        }
        return binding.visibleArea;
    }

    public void onReleaseKey(int primaryCode, boolean isOutput, int keyX, int keyY) {
        keyboardState.onReleaseKey(primaryCode, isOutput, keyX, keyY);
    }

    public View getTouchBlocker() {
        if (binding == null) {
            return null;
        }
        return binding.touchBlocker;
    }

    public void onStartInputView(boolean recognizing) {
        // The number layout is checked again for the new editor's text.
        refreshNumberLayout();
        // When recognition is in progress, voice input is left running.
        if (!recognizing) stopVoiceInputIfActive();
        voiceInput.setInputViewVisible(true);
    }

    public com.ixtebex.keyboard.layout.builder.LayoutContext getKeyboardId() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard k = getKeyboard();
        if (k == null) return null;
        return k.id;
    }

    public void showEmojiPanel(SearchTarget.Emoji e) {
        showMediaPanel(e);
    }

    public void showGifPanel(SearchTarget.Gif gif) {
        showMediaPanel(gif);
    }

    public int getLanguageIndex() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard k = getKeyboard();
        // With no keyboard, 0 is returned, the same value as the first subtype.
        if (k == null) {
            return 0;
        }
        return k.id.subtype;
    }

    public void showStickerPanel(SearchTarget.Sticker stickers) {
        showMediaPanel(stickers);
    }

    public com.ixtebex.keyboard.layout.mainkeyboard.Keyboard getLastAlphabetKeyboard() {
        return lastAlphabetKeyboard;
    }

    public void updateEmojiRowVisibility(app.settings.KeyboardSettings2 currentPrefs) {
        // Needs a binding; it is called from setKeyboard after the view exists.
        binding.mainKeyboard.emojiRow.setVisibility(currentPrefs.emojiRow ? View.VISIBLE : GONE);
    }

    public Rect getSystemInsets() {
        return systemInsets;
    }

    public void updateDebugOverlay() {
        if (binding != null) {
            // Any existing overlay is removed first, so turning the flag off clears it and turning
            // it on never adds a second one.
            if (debugOverlay != null) {
                binding.getRoot().removeView(debugOverlay);
                debugOverlay = null;
            }
            if (debug.DebugOverlayView.isOverlayEnabled()) {
                debugOverlay = new debug.DebugOverlayView(binding.getRoot(), service);
                binding.getRoot().addView(debugOverlay);
            }
        }
    }

    /** The view that holds the keyboard layout; refresh() redraws the keys. */
    public MainKeyboardView getKeyboardLayoutHolder() {
        return getMainKeyboardView();
    }

    public MainKeyboardView getMainKeyboardView() {
        return findMainKeyboardView();
    }

    public int getNavigationBarColor() {
        // Edge to edge draws the app's own spacer under the bar, so the bar itself is transparent;
        // otherwise it is black.
        return util.SystemBars.isEdgeToEdge() ? TRANSPARENT : BLACK;
    }

    public Float getTextStickerAnchorX() {
        if (binding == null) return null;
        // Null with no input view, and otherwise the toolbar's position.
        return binding.mainKeyboard.toolbar.getTextStickerAnchorXPos();
    }

    public void registerPromotedAppController() {
        service.topView.onEditorStarted(service.getCurrentInputEditorInfo(), promotedAppController);
    }

    @Override
    public void showPanel(PanelType newScreen) {
        // The service closes stickers and panels before the requested panel opens.
        service.closeStickerAndPanels();
        switch (newScreen) {
            case EMOJI:
                showEmojiPanel(SearchTarget.Emoji.DEFAULT);
                break;
            case MORE_EMOJI:
                // MORE_EMOJI opens the same default emoji target as EMOJI.
                showEmojiPanel(SearchTarget.Emoji.DEFAULT);
                break;
            case STICKER:
                showStickerPanel(SearchTarget.Sticker.DEFAULT);
                break;
            case GIF:
                showGifPanel(SearchTarget.Gif.DEFAULT);
                break;
            case CLIPBOARD:
                showClipboard();
                break;
            case PROMOTED_APP:
                showPromotedApp();
                break;
            case UNIFIED_MENU:
                showUnifiedMenu();
                break;
            case WRITING_ASSISTANT:
                showWritingAssistant();
                break;
        }
        // The top view refreshes after every switch, including a panel type with no case.
        service.updateTopView();
    }

    public View getVisiblePanelView() {
        // Panels are checked in a fixed order and the first one showing wins; with none showing,
        // the main keyboard view is returned.
        if (isMediaPanelShown()) {
            return mediaPanelController.getView();
        } else if (isPromotedAppShown()) {
            return binding.promotedAppView;
        } else if (isUnifiedMenuShown()) {
            return binding.unifiedMenu;
        } else if (isClipboardShown()) {
            return binding.clipboard;
        } else if (isWritingAssistantShown()) {
            return binding.writingAssistant;
        } else {
            return binding.mainKeyboard.mainKeyboardView;
        }
    }

    public void refreshEmojiRow() {
        if (binding == null) return;
        binding.mainKeyboard.emojiRow.refreshAdapter();
    }

    @Override
    public void toggleLanguage() {
        com.ixtebex.inputlayout.InputLayoutManager.toggleLanguage(service, service.inputLayoutChooser);
    }

    public app.keyboard3.KeyboardState getKeyboardState() {
        return keyboardState;
    }

    public app.keyboard.ImeService getImeService() {
        return service;
    }

    public void onUpdateShiftState(int primaryCode, int keyX) {
        keyboardState.onUpdateShiftState(primaryCode, keyX);
    }

    @Override
    public void setNumpadKeyboard() {
        commitPendingInput();
        // Pending input is committed before the switch to mode 2000.
        setKeyboard(2000);
    }

    public void hideClipboard() {
        binding.clipboard.setVisibility(GONE);
    }

    public void onFinishSlidingInput(int primaryCode, int keyX) {
        keyboardState.onFinishSlidingInput(primaryCode, keyX);
        refreshNumberLayout();
    }

    @Override
    public void requestUpdatingShiftState(int primaryCode, int keyX) {
        keyboardState.requestShiftStateUpdate(primaryCode, keyX);
    }

    public void resetVoiceInput() {
        voiceInput.reset();
        voiceInput.releaseRecognizer();
        stopVoiceInputIfActive();
    }

    @Override
    public void setSymbolsShiftedKeyboard() {
        setKeyboard(6);
    }

    public void saveKeyboardState() {
        // State is saved only when a keyboard exists or the media panel is open.
        if (getKeyboard() == null && !isMediaPanelShown()) return;
        keyboardState.onSaveKeyboardState();
    }

    @Override
    public void setNativeNumpadKeyboard() {
        commitPendingInput();
        // The native numpad is built, then refreshNumberLayout runs with repeatedAction true, so
        // it applies the chosen number layout even if mode 2001 isn't yet detected as shown.
        setKeyboard(2001);
        refreshNumberLayout(true);
    }

    public void updateSideColumns(InputViewBinding inputViews) {
        KeyboardLayoutBinding mainKeyboard = inputViews.mainKeyboard;
        View zeroLeftCol = mainKeyboard.leftColumn;
        View zeroMidCol = mainKeyboard.middleColumn;
        View zeroRightCol = mainKeyboard.rightColumn;

        // The read mode is stored, so onSideColumnPreferenceChanged can tell when it changes.
        sideColumnMode = KeyboardSettings.getInstance().getPrefs().getInt("side_column_mode", 0);
        // All three columns are hidden first. A resource flag that hides side columns, or a mode
        // outside 1 to 4, leaves them hidden.
        zeroRightCol.setVisibility(GONE);
        zeroLeftCol.setVisibility(GONE);
        zeroMidCol.setVisibility(GONE);
        if (inputViews.getRoot().getResources().getBoolean(app.res.R.bool.hideSideColumns)) {
            return;
        }

        // Mode 1 shows left, 2 right, 3 left and right, and 4 all three columns.
        if (1 == sideColumnMode) {
            zeroLeftCol.setVisibility(VISIBLE);
        } else if (2 == sideColumnMode) {
            zeroRightCol.setVisibility(VISIBLE);
        } else if (3 == sideColumnMode) {
            zeroLeftCol.setVisibility(VISIBLE);
            zeroRightCol.setVisibility(VISIBLE);
        } else if (4 == sideColumnMode) {
            zeroLeftCol.setVisibility(VISIBLE);
            zeroMidCol.setVisibility(VISIBLE);
            zeroRightCol.setVisibility(VISIBLE);
        }
    }

    @Override
    public void switchInputMethod() {
        service.switchToNextInputMethod(false);
    }

    public void stopVoiceInputIfActive() {
        if (isVoiceInputActive()) {
            // Stops recognition and commits its text, and does so only while voice input is
            // active.
            voiceInput.stopAndCommit();
        }
    }

    public void showClipboard() {
        hideMainKeyboard();
        hideUnifiedMenu();
        mediaPanelController.hide();
        hidePromotedApp();
        stopVoiceInputIfActive();
        hideWritingAssistant();
        binding.clipboard.setVisibility(VISIBLE);
        // Inflating returns the clipboard view, which reloads its content each time the panel
        // opens.
        binding.clipboard.inflate(ClipboardView.class).reload();
    }

    @Override
    public void startDoubleTapTimer() {
        MainKeyboardView currentKeyboardView = getMainKeyboardView();
        if (currentKeyboardView != null) {
            // With no keyboard view yet, the timer calls do nothing and isInDoubleTapTimeout
            // returns false.
            currentKeyboardView.startDoubleTapTimer();
        }
    }

    @Override
    public boolean isInDoubleTapTimeout() {
        MainKeyboardView currentKeyboardView = getMainKeyboardView();
        return currentKeyboardView != null && currentKeyboardView.isInDoubleTapTimeout();
    }

    public void setSpecialMode(boolean specialMode) {
        voiceInput.setInputViewEnabled(!specialMode);
    }

    @Override
    public void setAlphabetKeyboard() {
        setAlphabetShiftState(0);
    }

    @Override
    public void setAlphabetShiftState(int shiftState) {
        // Nothing happens before loadKeyboard or after invalidateKeyboard.
        if (keyboardLayoutSet == null) {
            return;
        }
        // 1 and 2 set shift; 3 sets caps lock with shift off; 0 sets neither. For example, 3 gives
        // shiftOn false and capsLock true.
        keyboardLayoutSet.params.shiftOn = shiftState == 1 || shiftState == 2;
        keyboardLayoutSet.params.capsLock = shiftState == 3;
        // Mode 0 is the letters keyboard, built with the shift flags just set.
        setKeyboard(0);
    }

    public void setManualMode(boolean manual) {
        voiceInput.setInputViewVisible(!manual);
    }

    @Override
    public void cancelDoubleTapTimer() {
        MainKeyboardView currentKeyboardView = getMainKeyboardView();
        if (currentKeyboardView != null) {
            currentKeyboardView.cancelDoubleTapTimer();
        }
    }

    public void onCreate(app.keyboard.ImeService service) {
        initControllers(service);
    }

    @Override
    public boolean isPhoneKeyboard() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return false;
        }
        int mode = keyboard.id.keyboardMode;
        // Modes 7 and 8 count as phone keyboards.
        return mode == 7 || mode == 8;
    }

    public void showPromotedApp() {
        hideUnifiedMenu();
        hideMainKeyboard();
        mediaPanelController.hide();
        stopVoiceInputIfActive();
        hideClipboard();
        hideWritingAssistant();
        binding.promotedAppView.setVisibility(View.VISIBLE);
        // Shows the last card given to setPromotedApp, which may be null after onFinishInput.
        promotedAppController.showPromotion(promotedApp);
    }

    @Override
    public void setFeedbackType(int feedbackType) {
        // Before the keyboard state has loaded, the type is ignored and the parameter is not
        // changed.
        if (keyboardState.isLoaded()) {
            keyboardLayoutSet.params.variant = feedbackType;
            com.ixtebex.keyboard.layout.builder.LayoutContext currentLayout = getKeyboardId();
            // With no keyboard showing, the variant stays stored and is used by the next build.
            if (currentLayout == null) return;
            // The showing mode is built again so the new variant takes effect at once.
            setKeyboard(currentLayout.keyboardMode);
        }
    }

    public void setPromotedApp(Promotion screen) {
        promotedApp = screen;
    }

    @Override
    public void setNumberKeyboard() {
        commitPendingInput();
        setKeyboard(9);
    }

    public boolean isMainKeyboardShown() {
        return binding.mainKeyboard.mainKeyboardView.isShown();
    }

    public void showUnifiedMenu() {
        hideMainKeyboard();
        mediaPanelController.hide();
        stopVoiceInputIfActive();
        hidePromotedApp();
        hideClipboard();
        hideWritingAssistant();

        // Inflating before the layout change gives the menu's own choice of height.
        UnifiedMenuView unifiedMenuView = binding.unifiedMenu.inflate(UnifiedMenuView.class);
        View unifiedMenuHolder = binding.unifiedMenu;
        ViewGroup.LayoutParams params = unifiedMenuHolder.getLayoutParams();
        // WRAP_CONTENT lets the menu size itself. 0 in a ConstraintLayout means the height follows
        // its constraints.
        params.height =
                (unifiedMenuView.shouldWrapContent()) ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        unifiedMenuHolder.setVisibility(View.VISIBLE);
        // The keyboard was made INVISIBLE, not GONE, above, so its root still has a measured
        // height to pass on.
        unifiedMenuView.onShown(binding.mainKeyboard.getRoot().getHeight());
    }

    @Override
    public void setSymbolsKeyboard() {
        setKeyboard(5);
    }

    public boolean isClipboardShown() {
        return binding != null && binding.clipboard.isShown();
    }

    public boolean isKeyboardModeOneOf(int... modes) {
        // False with no view, a hidden keyboard, no keyboard or an empty list of modes.
        if (binding == null || !isMainKeyboardShown()) return false;
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard currentKeyboard = binding.mainKeyboard.mainKeyboardView.getKeyboard();
        if (currentKeyboard == null) {
            return false;
        }
        int currentMode = currentKeyboard.id.keyboardMode;
        for (int mode : modes) {
            if (currentMode == mode) return true;
        }
        return false;
    }

    public void setWritingAssistantTopConstraint(int topId) {
        if (binding == null) {
            return;
        }

        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams)
                        binding.writingAssistant.getLayoutParams();
        // The params are only reapplied on a change, so repeated calls don't ask for layout again.
        if (params.topToTop != topId) {
            params.topToTop = topId;
            binding.writingAssistant.setLayoutParams(params);
        }
    }

    public boolean isMediaPanelShown() {
        return mediaPanelController.isPanelShown();
    }

    public void onStartInput(ComponentName currentApp) {
        // A new input starts with the main keys, no leftover voice input and a fresh top view.
        showMainKeyboard();
        voiceInput.reset();
        service.refreshTopViewState();
    }

    public boolean isPromotedAppShown() {
        return binding != null && binding.promotedAppView.isShown();
    }

    public void onSideColumnPreferenceChanged() {
        int newThemeKeyboardHeightPreference = KeyboardSettings.getInstance().getPrefs().getInt("side_column_mode", 0);
        // Columns are rebuilt only when the saved mode differs from the one last applied.
        if (sideColumnMode != newThemeKeyboardHeightPreference) {
            updateSideColumns(binding);
        }
    }

    public boolean isUnifiedMenuShown() {
        return binding != null && binding.unifiedMenu.isShown();
    }

    public void onThemeChanged() {
        // The view is rebuilt only when the provider reports a theme change, and only once a view
        // exists.
        if (service.inputViewProvider.refreshTheme(service)) {
            if (binding == null) return;
            View newRoot =
                    createInputView(null, compactLayout);
            // The new root replaces the service's input view; createInputView has already set it
            // up.
            service.setInputView(newRoot);
            perf.Traces.start("create_input_view_from_theme_change").stop();
        }
    }

    public void startVoiceInput(ComponentName recognitionService) {
        voiceInput.startWithService(recognitionService);
    }

    public boolean isVoiceInputActive() {
        return voiceInput.isActive();
    }

    public boolean isWritingAssistantShown() {
        return binding != null && binding.writingAssistant.isShown();
    }

    public boolean isVoiceInputListening() {
        return voiceInput.isRecognizing();
    }

    public boolean hasInputView() {
        return binding != null;
    }

    /** Whether a letter layout (not symbols or numbers) is showing. */
    public boolean isAlphabetMode() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard keyboard = getKeyboard();
        return keyboard != null && keyboard.isAlphabet();
    }

    /** The spacebar moves the cursor: open key popups no longer belong to a pressed key. */
    public void onCursorMove() {
        if (binding != null) {
            // Any popups left open are closed while the binding exists.
            binding.mainKeyboard.mainKeyboardView.dismissPopups();
        }
    }

    /** Forgets the built layouts, so the next loadKeyboard builds them again. */
    public void invalidateKeyboard() {
        keyboardLayoutSet = null;
        // The last alphabet keyboard came from the discarded set, so it is cleared too.
        lastAlphabetKeyboard = null;
    }

    public void onOrientationChanged() {
        // An orientation change drops the built layouts so the next load builds them again.
        invalidateKeyboard();
    }

    /** The keyboard mode showing (0 letters, 5/6 symbols, 7-9 phone and numbers), or -1. */
    public int getKeyboardType() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard keyboard = getKeyboard();
        // Reads the mode from the built keyboard's id; -1 when none is shown.
        return keyboard == null ? -1 : keyboard.id.keyboardMode;
    }

    /** 0 off, 2 shifted, 3 caps lock, as the showing keyboard was built; 0 with no keyboard. */
    public int getShiftState() {
        com.ixtebex.keyboard.layout.mainkeyboard.Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            return 0;
        }
        // Caps lock is checked before upper case, so a locked layout reports 3 even though it is
        // also upper case.
        return keyboard.id.isLocked ? 3 : keyboard.id.isUpperCase() ? 2 : 0;
    }

    /** The keyboard height scale chosen in the settings. */
    public Float getKeyboardScale() {
        return KeyboardSettings.getInstance().getSizeMultiplierForRes(service.getResources());
    }

    /** Sets the height of the input view's main container; the writing assistant uses it to shrink the keyboard. */
    public void setKeyboardHeight(int height) {
        if (binding == null) {
            return;
        }
        ViewGroup.LayoutParams params = binding.mainContainer.getLayoutParams();
        // The params are changed only when they exist and the height differs.
        if (params != null && params.height != height) {
            params.height = height;
            binding.mainContainer.setLayoutParams(params);
        }
    }

    /** Whether the writing assistant's panel is switched in over the keys. */
    public boolean isSwitcherOpen() {
        return isWritingAssistantShown();
    }

    public int getKeyboardHeight() {
        return getKeyboardHeight(service);
    }

    public static int getKeyboardWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The view floating over the app above the keyboard (the sticker suggestion bubble), or null. */
    public View getFloatingView() {
        if (binding == null) {
            return null;
        }
        return binding.bubbleView;
    }

    /** The row above the keys that holds the recent emojis. */
    public ViewGroup getRecentContainer() {
        if (binding == null) {
            return null;
        }
        return binding.mainKeyboard.emojiRowHost;
    }

    /** The top view (toolbar) above the keys. */
    public View getTopViewContainer() {
        if (binding == null) {
            return null;
        }
        return binding.mainKeyboard.toolbar;
    }

    /** Opens the media panel at the given search target (an emoji, GIF or sticker category). */
    public void openSearchTarget(SearchTarget target) {
        hideUnifiedMenu();
        hideMainKeyboard();
        stopVoiceInputIfActive();
        hidePromotedApp();
        hideClipboard();
        hideWritingAssistant();
        mediaPanelController.showPanel(target);
    }

    /** Remembers the insets last reported to the system (shown by the debug overlay). */
    public void onInsetsComputed(android.inputmethodservice.InputMethodService.Insets outInsets) {
        // Keeps the content top inset; the debug overlay is invalidated so it redraws with the new
        // value.
        lastContentTopInset = outInsets.contentTopInsets;
        if (debugOverlay != null) {
            debugOverlay.invalidate();
        }
    }

    public int getLastContentTopInset() {
        return lastContentTopInset;
    }

    public void resetSystemBars() {
        // Sets insets when the theme isn't dark, leaves onTop null, uses the navigation bar
        // colour, and passes 0 as the horizontal colour.
        setupSystemBars(!service.inputViewProvider.isDarkTheme(), null, getNavigationBarColor(), 0);
    }
}
