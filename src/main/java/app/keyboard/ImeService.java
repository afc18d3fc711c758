package app.keyboard;

import affiliate.AffiliateSuggestionsController;

import app.ads.AdIdInitializer;
import app.ads.AdvertisingIdFetcher;

import analytics.appsize.AppSizeAnalytics;

import app.feedback.KeyboardHost;

import app.overrides.CustomOverrideManager;

import app.ui.binding.InputViewBinding;

import app.clipboard.ClipboardController;

import app.common.AppUtils;
import common.IntArrays;
import app.common.ScreenStateReceiver;
import app.common.TraceLogger;
import app.common.WindowColorHelper;

import app.util.FallbackBlockingValue;

import app.dialog.DialogBuilder;
import app.dialog.DialogManager;
import app.dialog.DialogType;

import dictionary.DictionaryManagerProvider;
import dictionary.DictionaryManager;

import app.analytics3.EvneFenAnalytics;
import app.analytics3.EvneFenPrefs;

import app.ime.util.EditorInfoUtils;

import emoji.EmojiData;

import emoji.popup.EmojiRepository;
import emoji.popup.EmojiSkinTonePopup;

import app.emoji.search.EmojiSearchController;

import recent.RecentEmojiStore;

import app.emoji2.EmojiHeadHistory;
import app.emoji2.WhatsAppEmojiFixer;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import app.analytics5.FbAnalytics;

import talrerel.TalreRel;

import app.fenviren.FenviRenController;

import app.toggles.FeatureToggles;

import gesture.GestureLibrary;

import media.search.gif.GifMediaSearchController;

import app.handwriting.HandwritingController;
import handwriting.HandwritingPreloader;

import app.keyboard.input.KeyEventMapper;
import hardwarekeys.PhysicalKeyTracker;

import app.hints.KeyHintManager;
import hints.SpecialKeyHandler;

import app.home.HomePageKeyboardController;


import app.ime.LifecycleInputMethodService;

import belrilix.InlineSuggestionsHelper;

import inputlogic.InputLogic;

import installinfo.InstallInfo;

import keyactions.KeyboardActionListener;
import keyactions.KeyboardActions;

import keyboardswitch.ImeUsageTracker;

import keyevents.InputResult;
import app.input.composer.KeyAction;

import keypress.KeyPressTracker;

import keystats.TouchStats;

import app.locale2.LanguageHelper;

import app.feature.FeatureFlags;

import app.keyboard.chooser.InputLayoutChooserController;

import learning.LearnedDataBuffer;

import app.locale.IndianEnglishLocale;

import logging.Breadcrumbs;

import app.search.MediaSearchPanel;

import app.online.OnlineSuggestionsTask;

import app.spelling.SpellCorrectionManager;

import nudges.NudgeController;
import nudges.TypingLanguage;

import com.ixtebex.broadcasts.SystemBroadcastReceiver;

import panels.PanelListener;

import perf.Traces;

import app.zalvozo.AnalyticsParams;

import inputlayout.picker.ImeSwitchRequest;
import inputlayout.picker.InputMode;
import inputlayout.picker.InputMethodPicker;

import playstoresearch.PlayStoreSearchManager;

import app.keyboard.state.InputEventFlags;
import app.keyboard.state.SuggestionsController;
import predictions.TypedWord;

import predictionsync.PredictionSync;

import preload.Preloader;

import prefsinit.PreferenceMigration;

import app.promo.Promotion;
import app.promo.PromotedItemManager;

import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;

import app.flags.ExperimentVariants;
import app.flags.RemoteConfig;

import app.res.Dimens;
import res.Integers;
import res.Strings;
import app.res.ResourceMarker;

import app.review.ReviewPromptManager;

import app.media2.SearchTarget;

import app.core.AppServices;

import sessionlog.SessionEndHandler;

import sessions.SessionCounter;

import sessionstats.SessionStatsTracker;

import app.settings.KeyboardSettings;
import app.settings.KeyboardSettings2;

import app.shortcut.DynamicShortcuts;

import startup.StartupTasks;

import stats.TypingStats;

import app.sticker.adapter.NetworkStickerLiveSuggestions;

import app.stickers.config.StickerConfigRepository;
import app.stickers.config.StickerTabsPresenter;

import app.subscription.ui.PremiumPage;

import app.suggestions2.Prediction;
import app.suggestions2.SuggestedWords;

import suggestioncache.SuggestionCache;

import app.analytics4.SuggestionAnalytics;

import candidates.CandidateLayout;

import app.keyboard.panel.KeyboardController;

import sync.SyncScheduler;

import textsticker.PendingTextSticker;

import app.theme.InputViewCache;

import toasts.Toasts;

import tracking.KeyboardTracker;

import typedentries.TypedEntryStore;

import suggestions.user.UserSelectedPredictionManager;

import util.FieldKeys;
import app.ime.util.HardwareAccelerationChecker;
import util.LayoutParamsUtils;

import voice.VoiceInputManager;

import voiceinput.VoiceInputController;

import weakhandler.WeakHandler;

import app.whatsapp.status.WhatsAppStatusController;

import wordlearning.EnglishWordLearner;

import workers.BackgroundWork;

import app.fullsentence.FullSentenceCollector;
import app.fullsentence.SentenceTracker;

import com.ixtebex.keyboard.input.inputconnection.ConnectionProvider;
import com.ixtebex.keyboard.input.inputconnection.RichInputConnection;
import com.ixtebex.keyboard.input.inputconnection.TextConnection;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.InlineSuggestionsRequest;
import android.view.inputmethod.InlineSuggestionsResponse;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;

import androidx.core.view.WindowCompat;

import com.android.inputmethod.latin.utils.JniUtils;
import com.ixtebex.IxteBexApplication;
import com.ixtebex.analytics.performance.PerformanceAnalytics;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.common.ui.KeyboardEditText;
import com.ixtebex.emoji.emojirow.EmojiRow;
import com.ixtebex.emoji.emojirow.EmojiRowAdapter;
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadViewModel;
import com.ixtebex.emoji.page.EmojiScreen;
import com.ixtebex.feedback.SwitchFeedbackLauncher;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;
import com.ixtebex.keyboard.highlight.KeyboardGuideController;
import com.ixtebex.keyboard.input.wordcomposer.ComposerSnapshot;
import com.ixtebex.keyboard.input.wordcomposer.RevertInfo;
import com.ixtebex.keyboard.input.wordcomposer.WordComposer;
import com.ixtebex.keyboard.layout.builder.KeyboardLayoutSet;
import com.ixtebex.keyboard.layout.builder.utils.LayoutCache;
import com.ixtebex.keyboard.layout.mainkeyboard.BaseKeyboardView;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.media.senders.ContentSender;
import com.ixtebex.vellabex.VellaBexController;
import com.ixtebex.quickmessages.QuickMessageController;
import com.ixtebex.stickers.common.StickerScreenViewModel;
import com.ixtebex.stickers.suggestions.StickerKeywordMatcher;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPresenter;
import com.ixtebex.stickers.suggestions.StickerSuggestionsRepository;
import com.ixtebex.stickers.types.textsticker.TextStickerController;
import com.ixtebex.suggestions.englishsuggestions.EnglishLanguageModel;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.ixtebex.suggestions.nativesuggestions.nativepredictor.NativePredictor;
import com.ixtebex.suggestions.nativesuggestions.reversetransliteration.ReverseTransliteration;
import com.ixtebex.suggestions.nativesuggestions.smartpredictor.SmartPredictor;
import com.ixtebex.suggestions.nativesuggestions.transliteration.Transliteration;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordEntryActivity;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;
import com.ixtebex.topview.TopViewCallbacks;
import com.ixtebex.topview.IconMode;
import app.unifiedmenu.UnifiedMenuHint;
import app.keyboard.panel.PanelType;
import com.ixtebex.topview.TopViewState;
import com.ixtebex.topview.TopViewViewModel2;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel;
import com.ixtebex.translation.Language;
import com.ixtebex.translation.TranslationHandler;
import com.ixtebex.writingassistant.WritingAssistantController;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.google.firebase.perf.metrics.Trace;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ImeService extends LifecycleInputMethodService implements KeyboardActionListener,
        DictionaryManager.DictionaryLoadListener, app.keyboard.state.SuggestionResultListener, PanelListener,
        ScreenStateReceiver.Listener, EmojiRowAdapter.Listener, BaseKeyboardView.Listener,
        KeyboardEditText.UpdateSelectionCallback, common.SuggestionListener, HandwritingController.HandwritingCallbacks {
    static final String TAG;
    static final long DICTIONARY_TIMEOUT_MS;
    static final long IDLE_DELAY_MS;
    public NudgeController nudgeController;
    public InputViewCache inputViewProvider;
    public EmojiFontDownloadViewModel fontDownloader;
    public SuggestionAnalytics metricsReporter;
    public KeyboardGuideController keyHighlighter;
    public HomePageKeyboardController tutorialManager;
    public VoiceInputManager voiceInputManager;
    private String currentInputSignature;
    public CricketScoreBannerController cricketScoreManager;
    private LearnedDataBuffer learnedDataSync;
    private SessionStatsTracker sessionStatsTracker;
    public TranslationHandler translationManager;
    public TopViewViewModel2 topView;
    public InlineSuggestionsHelper inlineSuggestions;
    private SwitchFeedbackLauncher feedbackManager;
    private String lastPackageName;
    public WhatsAppStatusController textAssistant;
    public SessionEndHandler sessionEndHandler;
    public FenviRenController featurePrompts;
    public AffiliateSuggestionsController affiliateSuggestions;
    public EmojiSkinTonePopup skinTonePopup;
    private ScreenStateReceiver screenStateReceiver;
    public TextStickerController textStickerManager;
    public imagescale.OverlayAnimationPresenter overlayAnimationPresenter;
    public UnifiedMenuViewModel unifiedMenu;
    private FullSentenceCollector fullSentenceCollector;
    public TopViewCallbacks topViewCallbacks;
    private PhysicalKeyTracker keyEventTracker;
    public ClipboardController clipboardController;
    public WritingAssistantController writingAssistant;
    public QuickMessageController quickMessages;
    private SuggestionsController suggestionController;
    public KeyHintManager keyHintManager;
    private SpecialKeyHandler specialKeyHandler;
    private WhatsAppEmojiFixer whatsAppEmojiFixer;
    public ReviewPromptManager reviewPromptManager;
    private UserSelectedPredictionManager userSelectedPredictions;
    private VoiceInputController voiceInput;
    public VellaBexController vellaBex;
    public MediaSearchPanel mediaSearchPanel;
    public HandwritingController handwritingController;
    private DialogManager dialogManager;
    public InputLayoutChooserController inputLayoutChooser;
    public StickerSuggestionsPresenter stickerSuggester;
    public NetworkStickerLiveSuggestions searchHelper;
    public GifMediaSearchController sybeZa;
    public EmojiSearchController emojiSearch;
    private PlayStoreSearchManager appUpdateTracker;
    private SystemBroadcastReceiver packageReceiver;
    private StickerScreenViewModel stickerPanel;
    private StickerTabsPresenter themeManager;
    private SuggestionCache suggestionCache;
    public final MainHandler messageHandler = new MainHandler(this);
    final SparseArray<KeyEventMapper> pointerStates = new SparseArray<>(1);
    final KeyPressTracker keyGestureTracker = new KeyPressTracker();
    public final InputLogic inputState = new InputLogic(this);
    private final AppSizeAnalytics appSizeAnalytics = new AppSizeAnalytics(this);
    private final BroadcastReceiver ringerModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only ringer mode changes are forwarded; the filter registered in onCreate has just
            // this action.
            if (intent.getAction().equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                KeyboardHost.getInstance().notifyChanged();
            }
        }
    };
    public KeyboardEditText currentEditText = null;
    public EditorInfo currentEditorInfo = null;
    public InputConnection currentConnection = null;
    public RichInputConnection tempInputSession = null;
    public RichInputConnection savedInputSession = null;
    public final InitialText initialText = new InitialText(this);
    public EditorInfo savedEditorInfo = null;
    private final SentenceTracker sentenceTracker = new SentenceTracker();
    private boolean pendingHideRequest = false;
    public final KeyboardSettings prefs = KeyboardSettings.getInstance();
    public final KeyboardController mKeyboardSwitcher = new KeyboardController();
    private final boolean hardwareAccelerated;

    static {
        // The tag is the string "d".
        TAG = "d";
        TimeUnit unit = TimeUnit.SECONDS;
        DICTIONARY_TIMEOUT_MS = unit.toMillis(2L);
        IDLE_DELAY_MS = unit.toMillis(10L);
        // The native library is loaded when the class initializes, before any instance exists.
        JniUtils.loadNativeLibrary();
    }

    public ImeService() {
        // The hardware-acceleration result is kept for input view creation and shared with the
        // checker.
        boolean accelerated = enableHardwareAcceleration();
        hardwareAccelerated = accelerated;
        HardwareAccelerationChecker.INSTANCE.setService(accelerated);
        Log.i(TAG, "Hardware accelerated drawing: " + accelerated);
    }

    /**
     * Returns true when the selection change only touched the composing span, meaning InputLogic
     * declined to reset. Returns false when the view is hidden or a real move was handled.
     */
    private boolean onCursorMoved(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd) {
        boolean onlyAffectsComposingSpan;
        if (isInputViewShown()) {
            final boolean selectionChangedOrSafeToReset = inputState.onUpdateSelection(
                    oldSelStart, oldSelEnd, newSelStart, newSelEnd, prefs.getStateHolder());
            onlyAffectsComposingSpan = !selectionChangedOrSafeToReset;
            if (selectionChangedOrSafeToReset) {
                mKeyboardSwitcher.onUpdateShiftState(getInputMode(), getKeyboardTypeInternal());
                final TopViewViewModel2 viewModel = topView;
                if (viewModel != null) {
                    viewModel.notifyStateChanged();
                }
            }
        } else {
            onlyAffectsComposingSpan = false;
        }
        // The switcher is told in every case, including when the input view is hidden.
        mKeyboardSwitcher.onSelectionChanged();
        return onlyAffectsComposingSpan;
    }

    private void playKeyFeedback(int primaryCode, int repeatCount) {
        final MainKeyboardView keyboardView = mKeyboardSwitcher.getMainKeyboardView();
        // This returns early when the view suppresses feedback. For repeated key events, it also
        // returns on a delete with nothing left to delete and on every even repeat, so for example
        // repeats 2 and 4 are silent.
        if (keyboardView != null && keyboardView.isFeedbackSuppressed()
                || repeatCount > 0 && (primaryCode == -5 && !inputState.connection.hasTextToDelete()
                        || repeatCount % 2 == 0)) {
            return;
        }
        final KeyboardHost feedback = KeyboardHost.getInstance();
        final KeyboardSettings2 current = prefs.getStateHolder();
        // Vibration happens only on the first press; repeats get sound alone.
        if (repeatCount == 0 && current.vibrate) {
            feedback.vibrate(keyboardView, current.vibrateLevel);
        }
        if (current.sound) {
            feedback.playKeySound(primaryCode, current.soundLevel, keyboardView);
        }
    }

    private void saveDictionaries() {
        TypingStats.getInstance().save();
    }

    static void refreshMainKeyboardStatic(ImeService service) {
        service.refreshMainKeyboard();
    }

    static void recheckSuggestionsStatic(ImeService service) {
        service.recheckSuggestions();
    }

    static void showRemoveWordDialogStatic(ImeService service, SuggestedWords.SuggestedWord word, String source) {
        service.showRemoveWordDialog(word, source);
    }

    private void addShortcutSuggestion(SuggestedWords suggestions) {
        final Map<String, String> shortcuts = clipboardController.getClipMap();
        if (shortcuts.isEmpty()) return;

        // The lookup word falls back in order: the typed word from the suggestions, then the
        // composer's typed word, then the first suggestion when the composer was resumed.
        final SuggestedWords.SuggestedWord first = suggestions.mTypedWordInfo;
        String typed = first != null ? first.word : "";
        if (TextUtils.isEmpty(typed) && inputState.wordComposer.hasTypedWord()) {
            typed = inputState.wordComposer.getTypedWord();
        }
        if (TextUtils.isEmpty(typed) && inputState.wordComposer.isResumed()) {
            typed = suggestions.getWordText(0);
        }
        if (TextUtils.isEmpty(typed)) return;

        // Shortcut keys are matched lower-cased, so "Hi" and "hi" find the same entry.
        final String shortcutText = shortcuts.get(typed.toLowerCase());
        final SuggestedWords.SuggestedWord shortcutSuggestion;
        if (shortcutText != null && !shortcutText.trim().isEmpty()) {
            shortcutSuggestion = new SuggestedWords.SuggestedWord(
                    shortcutText, Integer.MAX_VALUE, 7, Dictionary.DICTIONARY_CLIPBOARD, false);
            shortcutSuggestion.markAsShortcut();
        } else {
            shortcutSuggestion = null;
        }

        // The shortcut goes right after the first suggestion
        if (shortcutSuggestion != null && suggestions.words.size() > 1) {
            // A new list is built and assigned instead of changing the existing one in place.
            final ArrayList<SuggestedWords.SuggestedWord> adjusted = new ArrayList<>(suggestions.words);
            adjusted.add(1, shortcutSuggestion);
            suggestions.words = adjusted;
        }
    }

    private void recheckSuggestions() {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel == null || !viewModel.getState().getStickerSuggestionState().isShowingTextStickerSuggestion()) return;
        revertSuggestionStateIfNeeded();
    }

    private void addPremiumTag(AnalyticsParams builder) {
        builder.putAttribute("premium", SubscriptionManager.isSubscribed() ? "premium" : "free");
    }

    private void applyEdgeToEdgeIfEnabled() {
        if (prefs.getStateHolder().gestureInputEnabled) {
            GestureLibrary.getInstance().load(this);
        }
    }

    private void refreshMainKeyboard() {
        final BaseKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        if (view != null) {
            view.refresh();
        }
    }

    private void onEmojiRowRemoved() {
        KeyboardSettings.getInstance().setEmojiRow(false);
        mKeyboardSwitcher.updateEmojiRowVisibility(prefs.getStateHolder());
        final AnalyticsEvent event = AnalyticsEvent.EMOJI_ROW_REMOVED;
        EventLogger.logEvent(event);
        EventLogger.logFirebaseEvent(event, "day_from_first_open", String.valueOf(InstallInfo.getDaysSinceFirstOpen()));
        Toasts.show("Emoji row can be enabled back from settings");
    }

    private void resetInputState() {
        messageHandler.cancelUpdateSuggestionStrip();
        inputState.reset();
        mKeyboardSwitcher.resetVoiceInput();
        handwritingController.resetInk();
        reviewPromptManager.hidePrompt();
        closeLanguageSelector();
        cricketScoreManager.onPause();

        final TranslationHandler translation = translationManager;
        if (translation != null) {
            translation.close();
        }
    }

    private void applyLocaleSettings(Locale locale) {
        DictionaryManagerProvider.getInstance().reload(this, locale, true, false, this);
    }

    public void clearHandwritingSuggestions() {
        if (InputLayoutManager.getCurrentLayout() == InputLayout.HANDWRITING) {
            showEmptySuggestions();
        }
    }

    private void sendKeyEventToKeyboard(KeyAction key) {
        mKeyboardSwitcher.onEvent(key, getInputMode(), getKeyboardTypeInternal());
    }

    public static void addNewTaskFlags(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!KeyboardSettings.getInstance().getStateHolder().appConfig.useSingleTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * Codes of 0 or less are key codes rather than code points. For example -5 becomes code point
     * -1 with key code -5, and 97 becomes code point 97 with key code 0.
     */
    public static KeyAction createKeyEvent(int primaryCode, int x, int y, int multiTapIndex) {
        // Non-positive codes are key codes, not code points
        int keyCode;
        if (primaryCode <= 0) {
            keyCode = primaryCode;
            primaryCode = -1;
        } else {
            keyCode = 0;
        }
        return KeyAction.createKeyWithFlags(primaryCode, keyCode, x, y, 0);
    }

    private void showSuggestions(SuggestedWords suggestedWords) {
        showSuggestionsInternal(suggestedWords, false);
    }

    private void showSuggestionsInternal(SuggestedWords suggestedWords, boolean isCorrectionEnabled) {
        showSuggestionsInternal(suggestedWords, isCorrectionEnabled, false);
    }

    private void showSuggestionsInternal(SuggestedWords suggestedWords, boolean isCorrectionEnabled,
                                         boolean showAddNewWordButton) {
        addShortcutSuggestion(suggestedWords);
        inputState.setSuggestedWords(suggestedWords);
        if (canShowSuggestions()) {
            // The result is stale when it was computed for a word other than the one now typed. A
            // stale result is replaced by an empty set after the cleanup below.
            final boolean isStale = suggestedWords.mTypedWordInfo != null
                    && !inputState.getTypedWord().equals(suggestedWords.mTypedWordInfo.word);
            // The loop walks a copy and removes from the original, so removal can't disturb the
            // iteration.
            final ArrayList<SuggestedWords.SuggestedWord> words = new ArrayList<>(suggestedWords.words);
            final int size = words.size();
            int index = 0;
            while (index < size) {
                final SuggestedWords.SuggestedWord word = words.get(index);
                index++;
                if (TextUtils.isEmpty(word.word)) {
                    // An empty suggestion is reported to crash logging only once per install,
                    // guarded by the "EmptySuggestion" flag. It is always dropped.
                    if (!KeyboardSettings.getInstance().getFlagBoolean("EmptySuggestion")) {
                        AppServices.getCrashReporter().log(suggestedWords.toString());
                        AppServices.getCrashReporter().recordException(new Exception("EmptySuggestion"));
                        KeyboardSettings.getInstance().setFlagTrueDirect("EmptySuggestion");
                    }
                    suggestedWords.words.remove(word);
                }
            }
            if (isStale) {
                suggestedWords = SuggestedWords.empty();
            }
            topView.onSuggestionsUpdated(suggestedWords, showAddNewWordButton,
                    InputLayoutManager.isLatinOnlyMode() ? CandidateLayout.FIXED_WIDTH : CandidateLayout.PROD);
            // The context passed is the text before the cursor while a word is being typed,
            // otherwise the selection start.
            metricsReporter.onSuggestionsShown(
                    inputState.wordComposer.hasTypedWord() ? inputState.connection.getContextText()
                            : inputState.connection.getSelectionStart(),
                    inputState.getTypedWord(), topView.getState().getSuggestionState(),
                    inputState.wordComposer.isResumed());
            final MainKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
            if (view != null) {
                view.setSuggestions(suggestedWords);
            }
            // The first-shown events fire once each, ever. The native one fires only once a
            // suggestion is shown in native mode.
            if (!suggestedWords.isEmpty()) {
                final KeyboardSettings settings = KeyboardSettings.getInstance();
                final AnalyticsEvent shownOnce = AnalyticsEvent.SUGGESTION_SHOWN_ONCE;
                if (!settings.getFlagBoolean(shownOnce.getEventName())) {
                    EventLogger.logEvent(shownOnce);
                    KeyboardSettings.getInstance().setFlagTrueDirect(shownOnce.getEventName());
                }
                final KeyboardSettings nativeSettings = KeyboardSettings.getInstance();
                final AnalyticsEvent shownOnceNative = AnalyticsEvent.SUGGESTION_SHOWN_ONCE_NATIVE;
                if (!nativeSettings.getFlagBoolean(shownOnceNative.getEventName()) && inputState.isNativeMode()) {
                    EventLogger.logEvent(shownOnceNative);
                    KeyboardSettings.getInstance().setFlagTrueDirect(shownOnceNative.getEventName());
                }
                // An empty typed word means the strip is showing next-word predictions.
                if (inputState.getTypedWord().isEmpty()) {
                    EventLogger.logEvent(AnalyticsEvent.NEXT_WORD_SHOWN);
                }
            }
        }
    }

    private void removeWord() {
        getDialogManager().dismiss(DialogType.RemoveWord);
    }

    private boolean canShowSuggestions() {
        if (!mKeyboardSwitcher.hasInputView()) {
            return false;
        }
        if (!onEvaluateInputViewShown()) {
            return false;
        }
        return topView.getState().getShouldShowTopView() && !prefs.getStateHolder().appConfig.hideSuggestions;
    }

    public static boolean isSupportedDevice() {
        return true;
    }

    private void removeSuggestion(final SuggestedWords.SuggestedWord word, String source) {
        if (word.sourceDict.mDictType.equals("user_native")) {
            UserNativeWordStore.Companion.getInstance(this).removeWord(word.manglishPrediction.getWordEn());
        }
        if (word.sourceDict.mDictType.equals("history")) {
            DictionaryManagerProvider.getInstance().removeWord("history", word.wordFromDictionary);
            inputState.invalidateCache();
        }
        if (word.isClipboardShortcut()) {
            clipboardController.addTextClip(word.word);
        }
        final AnalyticsEvent event = AnalyticsEvent.SUGGESTION_DELETED;
        EventLogger.logEvent(event);
        EventLogger.logFirebaseEvent(event, "word", word.word, "source", source);
        handleInputEvent(InputEventFlags.InputSource.AFTER_WORD_REMOVE);
    }

    private void checkTextSticker() {
        final String text = PendingTextSticker.INSTANCE.take();
        if (text == null || !mKeyboardSwitcher.hasInputView() || !canSendVideo()) {
            return;
        }
        setSuggestionVisibility(true);
        textStickerManager.updateComposingText(text);
    }

    private int normalizeKeyCode(int keyCode) {
        // -1 is replaced by -13 when there is no current keyboard or it is a symbols layout;
        // otherwise it passes through unchanged.
        if (-1 == keyCode) {
            final Keyboard keyboard = mKeyboardSwitcher.getKeyboard();
            if (keyboard == null || keyboard.id.isSymbolsLayout()) {
                keyCode = -13;
            }
        }
        return keyCode;
    }

    private String computeInputSignature() {
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        // This is plain concatenation without separators. It is stored per start-input-view and
        // exposed through getInputSignature.
        return editorInfo.packageName + editorInfo.inputType + editorInfo.imeOptions
                + editorInfo.privateImeOptions;
    }

    private void showRemoveWordDialog(final SuggestedWords.SuggestedWord word, final String source) {
        final AnalyticsEvent event = AnalyticsEvent.SUGGESTION_DELETE_SHOWN;
        EventLogger.logEvent(event);
        EventLogger.logFirebaseEvent(event, "word", word.word, "source", source);

        final String title = word.isClipboardShortcut() ? "Remove clipboard shortcut?" : "Remove word?";
        final String message = word.isClipboardShortcut()
                ? "Remove shortcut for this prediction from pinned clipboard."
                : "Do not predict \"" + word.word + "\" again.";

        final DialogBuilder dialogBuilder = DialogBuilder.forKeyboard(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(Strings.dialogConfirm, () -> removeSuggestion(word, source))
                .setNegativeButton(Strings.dialogCancel);

        getDialogManager().showDialog(DialogType.RemoveWord, dialogBuilder);
    }

    private void revertSuggestionStateIfNeeded() {
        final ExtractedText extractedText = inputState.connection.getExtractedText();
        if (extractedText != null) {
            final CharSequence text = extractedText.text;
            final String fieldText = text != null ? text.toString().trim() : "";
            final boolean eligible = !fieldText.isEmpty() && fieldText.length() <= 40;
            topView.setTextStickerActive(eligible);
            if (!eligible) {
                clearSuggestionIfNeeded();
            } else if (topView.getState().getStickerSuggestionState().isShowingTextStickerSuggestion()) {
                // The text sticker is turned on: the field's text is drawn on it.
                textStickerManager.updateComposingText(fieldText);
            }
        }
    }

    /**
     * A mapper is created lazily per device id and kept for the life of the service.
     */
    private KeyEventMapper getPointerTracker(int deviceId) {
        final KeyEventMapper tracker = pointerStates.get(deviceId);
        if (tracker != null) {
            return tracker;
        }
        final KeyEventMapper newTracker = new KeyEventMapper(deviceId);
        pointerStates.put(deviceId, newTracker);
        return newTracker;
    }

    private void saveTypedEntry() {
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        // Entries are saved only with the extract view disabled, for tracked apps, and with the
        // store enabled.
        if (editorInfo != null && prefs.getStateHolder().isExtractViewDisabled()) {
            final String packageName = editorInfo.packageName;
            if (packageName != null && TypedEntryStore.getInstance(this).isTrackedApp(packageName)
                    && TypedEntryStore.getInstance(this).isEnabled()) {
                // All text before the cursor is read, but at most 999 characters after it.
                final CharSequence textBefore = inputState.connection.getTextBeforeCursor(Integer.MAX_VALUE, 0);
                final CharSequence textAfter = inputState.connection.getTextAfterCursor(999, 0);
                final String typedText = (textBefore != null ? textBefore.toString() : "")
                        .concat(textAfter != null ? textAfter.toString() : "");
                // The timestamp is stored in whole seconds.
                final long tsInSeconds = System.currentTimeMillis() / 1000L;
                TypedEntryStore.getInstance(this).save(typedText, packageName, tsInSeconds, editorInfo);
                EventLogger.logEvent(AnalyticsEvent.TYPED_ENTRY_SET);
            }
        }
    }

    private String getCurrentLayoutName() {
        final Keyboard layout = mKeyboardSwitcher.getKeyboard();
        if (layout == null) {
            return null;
        }
        return layout.id.layoutName;
    }

    private void updateAffiliateSuggestions() {
        affiliateSuggestions.onKey();
    }

    private void applyKeyboardResult(InputResult result) {
        final int action = result.getUpdateAction();
        // Update action 1 updates shift state now and 2 schedules it after the shift delay. Any
        // other value leaves shift alone.
        if (action != 1) {
            if (action == 2) {
                messageHandler.scheduleShiftStateUpdate();
            }
        } else {
            mKeyboardSwitcher.onUpdateShiftState(getInputMode(), getKeyboardTypeInternal());
        }
        // A revert offer takes precedence over a normal suggestion refresh; only one of the two
        // runs.
        if (result.getRevertInfo() != null) {
            EventLogger.logEvent(AnalyticsEvent.WORD_REVERT_SHOWN);
            updateSuggestionsFromComposer(result.getRevertInfo());
        } else if (result.shouldUpdateSuggestions()) {
            handleInputEvent(result.event.isSuggestionPick()
                    ? InputEventFlags.InputSource.MANUAL_SUGGESTION_PICK
                    : InputEventFlags.InputSource.ON_CODE_POINT);
        }
        if (result.shouldRecordTypedEntry()) {
            onSuggestionsUpdatedFromResult();
        }
        if (result.shouldCheckTextSticker()) {
            recheckSuggestions();
        }
    }

    @Override
    public void onWordCommitted() {
        featurePrompts.onWordCommitted();
    }

    public CharSequence getTextBeforeCursor(int n, int flags) {
        return inputState.connection.getTextBeforeCursor(n, flags);
    }

    public void onSuggestionsReady(SuggestedWords suggestions) {
        updateVellaBex();
        onWordCommitted();
    }

    @Override
    public void onWordUpdated(WordComposer composer) {
        inputState.onComposerUpdated(composer);
    }

    public CharSequence getTextAfterCursor(int n, int flags) {
        return inputState.connection.getTextAfterCursor(n, flags);
    }

    public void commitText(String text) {
        KeyboardActions.dispatchText(this, text);
    }

    @Override
    public TextConnection getInputConnection() {
        return inputState.connection;
    }

    public Float getKeyboardScale() {
        return mKeyboardSwitcher.getKeyboardScale();
    }

    @Override
    public void onKeyHintDismissed(KeyHintManager.KeyHintType keyHint) {
        if (keyHint == KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR) {
            final AnalyticsEvent event = AnalyticsEvent.LANGUAGE_KEY_LONG_PRESS_HINT_CLOSED;
            EventLogger.logEvent(event);
            RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent(event));
            closeLanguageSelector();
        }
        if (keyHint == KeyHintManager.KeyHintType.HOME_INPUT_LAYOUT_SELECTOR) {
            tutorialManager.dismiss();
        }
        topView.notifyStateChanged();
    }

    public void openSettingsPage(int settingsPageType) {
        launchSettings(settingsPageType, -1);
    }

    public void onTextCommitted(CharSequence text) {
        // A null text is ignored. Native voice learning happens only when the typing language is
        // native.
        if (text == null) {
            return;
        }
        if (KeyboardSettings.getInstance().getTypingLanguage() == TypingLanguage.NATIVE) {
            voiceInput.learn(text);
        }
        onWordCommitted();
        inputState.updateState();
        refreshSuggestionStrip();
        clearSuggestionCache();
    }

    @Override
    public void onSlidingInputFinished() {
        mKeyboardSwitcher.onFinishSlidingInput(getInputMode(), getKeyboardTypeInternal());
    }

    public void launchSettings(int referringScreen, int initialAction) {
        final Intent intent = new Intent(getApplicationContext(), EvneFen.class);
        intent.putExtra("referring_screen", referringScreen);
        intent.putExtra("initial_action", initialAction);
        addNewTaskFlags(intent);
        startActivity(intent);
    }

    public void onOpenSettings() {
        updateTopView();
    }

    @Override
    public Region getTouchRegion() {
        final Region highlightRegion = keyHighlighter.getHighlightRegion();
        Region touchRegion;
        if (highlightRegion != null) {
            touchRegion = new Region();
            touchRegion.op(highlightRegion, Region.Op.UNION);
        } else {
            touchRegion = null;
        }
        final BaseKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        if (view != null) {
            final Region keyRegion = view.getKeyHighlightRegion();
            if (keyRegion != null) {
                if (touchRegion == null) {
                    touchRegion = new Region();
                }
                touchRegion.op(keyRegion, Region.Op.UNION);
            }
        }
        return touchRegion;
    }

    public void requestHideKeyboard() {
        pendingHideRequest = true;
        requestHideSelf(0);
    }

    @Override
    public void onMovementChanged(boolean isMoving) {
        topView.setMoving(isMoving);
    }

    public boolean isBatchEditActive() {
        return inputState.connection.isInBatchEdit();
    }

    public void onThemeChanged(SearchTarget target) {
        clearInputState();
        translationManager.close();
        mediaSearchPanel.show(target);
    }

    @Override
    public void onDismiss() {
    }

    public void resetKeyboardView() {
        affiliateSuggestions.hide();
    }

    public void onTransliterationChanged() {
        translationManager.close();
        writingAssistant.refresh();
    }

    public void hideLanguageSelector() {
        final BaseKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        if (view != null) {
            view.hideHint();
        }
        keyHintManager.dismiss(KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR);
    }

    public void hideExtraView() {
        mKeyboardSwitcher.getDialogContainer().setVisibility(View.GONE);
        if (mKeyboardSwitcher.getDialogContainer().getChildCount() > 0) {
            handwritingController.hideHandwriting();
        }
    }

    public void onSuggestionPicked(SuggestedWords.SuggestedWord word) {
        applyKeyboardResult(inputState.onPickSuggestion(prefs.getStateHolder(), word, mKeyboardSwitcher.getShiftState()));
        PerformanceAnalytics.onTextChanged(inputState.connection);
    }

    public void closeLanguageSelector() {
        final BaseKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        if (view != null) {
            view.dismissHint(KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR);
        }
        keyHintManager.dismiss(KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR);
    }

    public void clearSuggestionCache() {
        suggestionCache.clear();
    }

    public void resetTranslation() {
        vellaBex.reset();
    }

    public void refreshEmojiRow() {
        final EmojiRow row = mKeyboardSwitcher.getEmojiRow();
        if (row == null) {
            return;
        }
        if (EmojiRow.emojiRowEnabled) {
            row.reloadEmojis();
            EmojiRow.emojiRowEnabled = false;
        } else {
            row.refreshAdapter();
        }
    }

    public void dismissVellaBex() {
        vellaBex.dismiss();
    }

    public void applyNavigationBarColor() {
        final Window window = getWindow().getWindow();
        if (window != null && getMainView() != null) {
            WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(!inputViewProvider.isDarkTheme());
        }
    }

    public void resetAllState() {
        resetKeyboardView();
        clipboardController.closeKeyboardPanel();
        featurePrompts.dismiss();
        reviewPromptManager.hidePrompt();
        resetTranslation();
        closeMediaSearch();
    }

    public void showPromotion(Promotion card) {
        mKeyboardSwitcher.setPromotedApp(card);
        topView.onEditorStarted(getCurrentInputEditorInfo(), mKeyboardSwitcher.promotedAppController);
    }

    public void clearInputState() {
        resetAllState();
        dismissVellaBex();
        resetSuggestionState();
    }

    public void refreshSuggestionStrip() {
        stickerSuggester.loadStickers();
    }

    /** Before a dialog opens over the keyboard: pending input is ended and open panels closed. */
    public void prepareForDialog() {
        flushPendingClipboard();
        closeStickerAndPanels();
    }

    /** Ends pending input (the composing word, an offered quick paste) before a panel takes over. */
    public void flushPendingClipboard() {
        inputState.finishComposing();
        clipboardController.dismissQuickPaste();
    }

    /**
     * A sticker was sent and the app restarted the input: the top view is refreshed, and panels
     * other than the sticker tabs are closed.
     */
    public void onInputRestarted(boolean fromStickerTabs) {
        refreshPanelState();
        if (!fromStickerTabs) {
            closeStickerAndPanels();
        }
    }

    public void closeStickerAndPanels() {
        resetSuggestionState();
        featurePrompts.dismiss();
        closeMediaSearch();
    }

    public void resetSuggestionState() {
        final StickerSuggestionsPresenter presenter = this.stickerSuggester;
        if (presenter != null) {
            presenter.dismiss();
        }
    }

    public void updateTopView() {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel != null) {
            viewModel.notifyStateChanged();
        }
    }

    public void onUnifiedMenuItem(InputMode item) {
        final UnifiedMenuViewModel menu = unifiedMenu;
        if (menu != null) {
            menu.selectInputMethod(item);
        }
    }

    public void resetKeyboard() {
        mKeyboardSwitcher.resetToAlphabet(getInputMode(), getKeyboardTypeInternal());
    }

    public void setLayoutSwitchEnabled(boolean enable) {
        InputLayoutManager.switchFromChooserDialog(this, enable ? InputMode.TRANSLITERATION : InputMode.ENGLISH);
    }

    public boolean canSendImage() {
        return ContentSender.acceptsAnyImage(getCurrentInputConnection(), getCurrentInputEditorInfo());
    }

    public boolean canSendVideo() {
        return ContentSender.acceptsLoopingMp4(getCurrentInputConnection(), getCurrentInputEditorInfo());
    }

    public void ensureLocaleLoaded() {
        final Locale englishLocale = IndianEnglishLocale.getLocale();
        if (DictionaryManagerProvider.getInstance().isCurrentLocale(englishLocale)) {
            return;
        }
        applyLocaleSettings(englishLocale);
    }

    public void clearInput(boolean forceReset) {
        syncCursorWithText(forceReset);
        showEmptySuggestions();
        refreshTopViewState();
        PerformanceAnalytics.reset();
    }

    public boolean isAlphabetKeyboard() {
        final Keyboard keyboard = mKeyboardSwitcher.getKeyboard();
        return keyboard != null && keyboard.id.isAlphabetLayout();
    }

    /**
     * This undoes bindEditText. The selection callback is detached first so the released field can
     * no longer drive onSelectionChanged2.
     */
    public void reloadKeyboardState() {
        final KeyboardEditText editText = currentEditText;
        if (editText != null) {
            editText.setUpdateSelectionCallback(null);
        }
        currentEditorInfo = null;
        currentEditText = null;
        currentConnection = null;
        tempInputSession = null;
        savedEditorInfo = null;
        // Only when a host session was saved is it reinstated and unpaused, followed by the same
        // reset/reload sequence bindEditText uses. Without a saved session, this only clears the
        // fields.
        final RichInputConnection saved = savedInputSession;
        if (saved != null) {
            inputState.connection = saved;
            savedInputSession = null;
            saved.setPaused(false);
            inputState.resetConnectionState();
            mKeyboardSwitcher.invalidateKeyboard();
            loadKeyboard();
            showEmptySuggestions();
            refreshTopViewState();
            refreshEmojiRow();
            inputState.notifyConnectionReady();
        }
    }

    public void closeMediaSearch() {
        if (isMediaSearchOpen()) {
            mediaSearchPanel.release();
        }
    }

    public boolean isClipboardDialogOpen() {
        return dialogManager.isShowing(DialogType.ClipboardAddNewDialog);
    }

    public void clearSuggestionIfNeeded() {
        if (!textStickerManager.isStickerVisible()) {
            return;
        }
        topView.setTextStickerActive(false);
        setSuggestionVisibility(false);
    }

    public boolean canSendFile() {
        return ContentSender.acceptsStillImage(getCurrentInputConnection(), getCurrentInputEditorInfo());
    }

    /** A search field of the keyboard's own panels; only a KeyboardEditText can take the keys. */
    public void bindEditText(android.widget.EditText editText) {
        if (editText instanceof KeyboardEditText) {
            bindEditText((KeyboardEditText) editText);
        }
    }

    /** Switches the keys back in place of a panel: the close-panel code (-25), which shows the main keyboard. */
    public void sendNextKey() {
        sendClearAction();
    }

    public void bindEditText(KeyboardEditText editText) {
        EditorInfoUtils.tagEditText(editText, "keyboard_edit_text_field");
        final EditorInfo editorInfo = new EditorInfo();
        editorInfo.actionId = editText.getImeActionId();
        editorInfo.imeOptions = editText.getImeOptions();
        editorInfo.inputType = editText.getInputType();
        editorInfo.actionLabel = editText.getImeActionLabel();
        editorInfo.label = editText.getImeActionLabel();
        editorInfo.packageName = getPackageName();
        editorInfo.privateImeOptions = editText.getPrivateImeOptions();
        editorInfo.fieldId = editText.getId();
        editorInfo.initialSelEnd = editText.getSelectionEnd();
        editorInfo.initialSelStart = editText.getSelectionStart();
        // 0x4000 is taken from the field's imeOptions as given and stored as the initial caps
        // mode.
        editorInfo.initialCapsMode = editText.getImeOptions() & 0x4000;
        // The host app's editor info is captured only on the first bind. Nested binds while a
        // keyboard-owned field is active must not overwrite it with the internal one.
        if (savedInputSession == null) {
            savedEditorInfo = getCurrentInputEditorInfo();
        }
        editText.setUpdateSelectionCallback(this);
        currentEditorInfo = editorInfo;
        currentEditText = editText;
        currentConnection = editText.onCreateInputConnection(editorInfo);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // The host connection is saved and paused once. reloadKeyboardState restores it, so it
        // must not be replaced by a temporary session on a second bind.
        if (savedInputSession == null) {
            savedInputSession = inputState.connection;
            savedInputSession.setPaused(true);
        }
        // The temporary session reads currentConnection through the provider on each call, so it
        // follows later rebinds and sees null after reloadKeyboardState clears it.
        final RichInputConnection connectionSession = tempInputSession = new RichInputConnection(new ConnectionProvider() {
            @Override
            public InputConnection getConnection() {
                return ImeService.this.currentConnection;
            }
        }, inputState);
        // InputLogic must be pointed at the new session before its state is reset and the keyboard
        // reloaded; otherwise the reload would read the host field.
        final InputLogic logic = inputState;
        logic.connection = connectionSession;
        logic.resetConnectionState();
        topView.resetSuggestionState();
        mKeyboardSwitcher.invalidateKeyboard();
        loadKeyboard();
        showEmptySuggestions();
        refreshTopViewState();
        fullSentenceCollector.reset();
        appUpdateTracker.onEditTextBound();
        PerformanceAnalytics.reset();
        inputState.onEditTextBound();
        metricsReporter.onEditTextBound();
        inputState.notifyConnectionReady();
    }

    public void appendText(CharSequence text) {
        inputState.finishComposing();
        inputState.connection.commitText(text);
    }

    public boolean canSendSticker() {
        return ContentSender.acceptsWebpSticker(getCurrentInputConnection(), getCurrentInputEditorInfo());
    }

    public void commitWord(String word) {
        inputState.finishComposing();
        inputState.connection.insertText(word);
        inputState.updateState();
    }

    public boolean isSettingsPreview() {
        return !onEvaluateInputViewShown() && prefs.getStateHolder().hasHardwareKeyboard;
    }

    public void showEmptySuggestions() {
        showSuggestions(SuggestedWords.empty());
    }

    @Override
    public void onStart() {
        inputState.onStartBatchInput(prefs.getStateHolder(), mKeyboardSwitcher, messageHandler);
        inputState.updateState();
        mKeyboardSwitcher.refreshKeyboardView();
        topView.startSuggestionLoadingShowTimer();
        PerformanceAnalytics.onTypeAction(inputState.connection, PerformanceAnalytics.TypingSource.GestureInput.INSTANCE);
    }

    public boolean isLatinOrNativeLayout() {
        return InputLayoutManager.getCurrentLayout() == InputLayout.LATIN
                || InputLayoutManager.getCurrentLayout() == InputLayout.NATIVE_LAYOUT;
    }

    public void refreshTopViewState() {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel != null) {
            viewModel.notifyStateChanged();
        }
    }

    @Override
    public void onRemoveEmojiRow(boolean confirm) {
        if (confirm) {
            EmojiRow.showRemoveEmojiRowDialog(this, () -> onEmojiRowRemoved());
            return;
        }
        onEmojiRowRemoved();
    }

    protected void onIdleTimeout() {
        mKeyboardSwitcher.onHideWindow();
    }

    /**
     * The presence of the temporary session is the single marker for "typing into a keyboard-owned
     * field". It gates host selection updates and enter-key logging.
     */
    public boolean isCustomInputActive() {
        return tempInputSession != null;
    }

    @Override
    public boolean onCandidatesUpdated() {
        return keyHighlighter.isOtherTouchDisabled();
    }

    public void syncCursorWithText(boolean forceReset) {
        final RichInputConnection connection = inputState.connection;
        // The composition is finished, the cursor collapsed to the selection end, and all text
        // deleted before it inside one batch edit. Then InputLogic is reset.
        connection.beginBatchEdit();
        connection.finishComposingText();
        final ExtractedText et = connection.getExtractedText();
        if (et != null) {
            final int realCursorPosition = et.selectionEnd;
            if (realCursorPosition != et.selectionStart) {
                connection.setSelection(realCursorPosition, realCursorPosition);
            }
        }
        if (et != null && !TextUtils.isEmpty(et.text)) {
            connection.deleteSurroundingText(et.text.length(), 0);
        }
        connection.endBatchEdit();
        inputState.reset();
        if (forceReset) {
            mKeyboardSwitcher.onUpdateShiftState(getInputMode(), getKeyboardTypeInternal());
        }
    }

    public boolean isMediaSearchOpen() {
        final MediaSearchPanel panel = this.mediaSearchPanel;
        return panel != null && panel.isVisible();
    }

    @Override
    public void onRecognitionResults(List<String> results) {
        // An empty result clears the strip. Otherwise ranks descend from MAX_VALUE so the order is
        // kept.
        if (results.isEmpty()) {
            showEmptySuggestions();
            return;
        }
        final ArrayList<SuggestedWords.SuggestedWord> words = new ArrayList<>();
        int rank = 0;
        for (String result : results) {
            words.add(new SuggestedWords.SuggestedWord(result, Integer.MAX_VALUE - rank, 8,
                    Dictionary.DICTIONARY_RECOGNIZER, false));
            rank++;
        }
        final SuggestedWords suggestedWords = new SuggestedWords(words, null, false, SuggestedWords.lookup);
        inputState.onSuggestionsReceived(prefs.getStateHolder(), suggestedWords, mKeyboardSwitcher);
        updateVellaBex();
        showSuggestionsInternal(suggestedWords, false);
        topView.notifyStateChanged();
        clearSuggestionCache();
    }

    public void clearKeyboardHints() {
        handwritingController.clearInk();
    }

    /** Handwriting candidates go to the strip like other recogniser words. */
    @Override
    public void onCandidates(List<String> data) {
        onRecognitionResults(data);
    }

    @Override
    public CharSequence getCurrentText() {
        return inputState.getCurrentText();
    }

    /** Up to limit characters committed before the cursor: the recogniser's pre-context. */
    @Override
    public String getCommittedText(int limit) {
        final CharSequence text = inputState.connection.getTextBeforeCursor(limit, 0);
        return text == null ? "" : text.toString();
    }

    @Override
    public void onDrawingStarted() {
        onHandwritingStarted();
    }

    /** The ink was cleared or a key was pressed: the handwriting candidates go. */
    @Override
    public void onHandwritingClosed() {
        clearHandwritingSuggestions();
    }

    public boolean isAnyPanelOpen() {
        // True when any of these panels or prompts is open.
        return mKeyboardSwitcher.isMediaPanelShown() || translationManager.isOpen() || stickerSuggester.isVisible()
                || featurePrompts.isShowing() || reviewPromptManager.isPromptShown() || vellaBex.isShowing()
                || affiliateSuggestions.isShowing();
    }

    public void onSuggestionsUpdatedFromResult() {
        TypedEntryStore.getInstance(this).setDirty(true);
    }

    @Override
    public void onCodeInput(int primaryCode, int x, int y, boolean isKeyRepeat) {
        KeyboardActions.dispatchCode(this, primaryCode, x, y, isKeyRepeat);
    }

    public boolean isReviewPromptShowing() {
        return reviewPromptManager.isPromptShown();
    }

    public boolean isExtraFeatureEnabled() {
        return prefs.getStateHolder().revertWord && !isSupportedDevice();
    }

    @Override
    public void onGestureCancelled() {
        PerformanceAnalytics.onTypeAction(inputState.connection, PerformanceAnalytics.TypingSource.HandwritingInput.INSTANCE);
        mKeyboardSwitcher.refreshKeyboardView();
    }

    public void triggerSuggestionUpdate(InputEventFlags.InputSource source) {
        final InputEventFlags eventFlags = InputEventFlags.fromKeyboard(this, source);
        final String currentWord = inputState.getTypedWord();
        inputState.wordComposer.setWordInfo(TypedWord.from(currentWord));
        FallbackBlockingValue<SuggestedWords> suggestedWordsHolder;
        // A blocking holder is set up only when there is a typed word and the event allows
        // transliteration. Otherwise the request carries null.
        if (eventFlags.isCorrectionAllowed() && !currentWord.isEmpty()) {
            suggestedWordsHolder = new FallbackBlockingValue<>("HolderTransliteration", currentWord);
            inputState.wordComposer.setSuggestionsHolder(suggestedWordsHolder);
        } else {
            suggestedWordsHolder = null;
        }
        final String committedText = inputState.connection.getContextText();
        suggestionController.suggest(currentWord, committedText, suggestedWordsHolder, eventFlags);
    }

    public boolean isSuggestionRowVisible() {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel == null) {
            return true;
        }
        return viewModel.getState().getStickerSuggestionState().isShowingAnyStickerSuggestion();
    }

    @Override
    public void handleCharacter(int primaryCode, int x, int y, int multiTapIndex) {
        TouchStats.record(x, y, primaryCode);
        // -16 opens the layout chooser and -5 is reported as a delete. Both still continue through
        // the normal handling below.
        if (primaryCode == -16) {
            InputLayoutManager.toggleLanguage(this, inputLayoutChooser);
        }
        if (primaryCode == -5) {
            PerformanceAnalytics.onBackspace(inputState.connection);
        }
        mKeyboardSwitcher.onCodeInput(primaryCode);
        handwritingController.onKeyPressed(primaryCode);
        keyGestureTracker.onKey(primaryCode);
        // When the special-key handler consumes the code, none of the steps below run.
        if (!specialKeyHandler.handle(primaryCode)) {
            // The search query must be read before the enter key is applied
            final String query;
            if (primaryCode == 10) {
                query = mediaSearchPanel.getQuery();
            } else {
                query = null;
            }
            final MainKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
            // Raw touch coordinates are mapped into keyboard space; this assumes the main keyboard
            // view exists.
            final int keyX = view.toKeyboardX(x);
            final int keyY = view.toKeyboardY(y);
            sendKeyEvent(createKeyEvent(normalizeKeyCode(primaryCode), keyX, keyY, multiTapIndex));
            // -32 and -33 are also forwarded to the layout manager after the key event has been
            // applied.
            if (primaryCode == -32 || primaryCode == -33) {
                InputLayoutManager.handleAbcKey(this, primaryCode);
            }
            keyHintManager.onKey(primaryCode);
            updateAffiliateSuggestions();
            updateVellaBex();
            if (query != null) {
                mediaSearchPanel.submitQuery(query);
            }
            // Enter in a host field records the field key; enter in a keyboard-owned field does
            // not.
            if (primaryCode == 10 && !isCustomInputActive()) {
                final String fieldKey = FieldKeys.toKey(FieldKeys.fromEditorInfo(getCurrentInputEditorInfo()));
                TypedEntryStore.getInstance(this).onEnter(fieldKey);
            }
            if (primaryCode == -5) {
                voiceInput.onDelete();
            }
            clearHandwritingSuggestions();
            // Deletes were already reported above, so they are excluded here to avoid counting
            // them twice.
            if (primaryCode != -5) {
                PerformanceAnalytics.onCodeInput(primaryCode, inputState.connection);
            }
        }
    }

    public void handleInputEvent(InputEventFlags.InputSource source) {
        // Any in-flight or queued suggestion work is cancelled, and the composer's holder is
        // cleared, before a new request is decided.
        topView.dismissSuggestions();
        messageHandler.cancelUpdateSuggestionStrip();
        suggestionController.cancelPending();
        inputState.clearSuggestionState();
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getMainKeyboardView();
        if (mainKeyboardView != null) {
            mainKeyboardView.cancelPendingInput();
        }
        inputState.wordComposer.setSuggestionsHolder(null);
        inputState.wordComposer.setWordInfo(null);
        if (!canShowSuggestions()) {
            showEmptySuggestions();
            return;
        }
        // With nothing composed, only Latin and native layouts request anything. They go to the
        // local engine or the network path depending on the layout manager.
        if (inputState.wordComposer.getComposingText().isEmpty()) {
            if (isLatinOrNativeLayout()) {
                if (InputLayoutManager.isLatinOnlyMode()) {
                    inputState.updateSuggestionsLocally();
                    return;
                }
                triggerSuggestionUpdate(source);
                return;
            }
        } else if (InputLayoutManager.getCurrentLayout() == InputLayout.NATIVE_LAYOUT
                && SuggestionsController.isNativeLayoutEnabled()) {
            // With native layout enabled, the configured engine decides; any other engine requests
            // nothing.
            switch (LanguageHelper.getLayoutEngine()) {
                case AOSP:
                    inputState.updateSuggestionsLocally();
                    return;
                case NATIVE_LAYOUT_PREDICTOR:
                    triggerSuggestionUpdate(source);
                    return;
                default:
                    break;
            }
        } else if (InputLayoutManager.getCurrentLayout() == InputLayout.LATIN) {
            if (InputLayoutManager.isTransliterationActive()) {
                triggerSuggestionUpdate(source);
                return;
            }
            inputState.updateSuggestionsLocally();
        }
    }

    public boolean isInputViewVisible() {
        return mKeyboardSwitcher.isMainKeyboardShown();
    }

    @Override
    public InputConnection getCurrentInputConnection() {
        // A bound keyboard-owned field takes priority over the host app's connection and editor
        // info.
        final InputConnection connection = currentConnection;
        if (connection != null) {
            return connection;
        }
        return super.getCurrentInputConnection();
    }

    @Override
    public EditorInfo getCurrentInputEditorInfo() {
        final EditorInfo editorInfo = currentEditorInfo;
        if (editorInfo != null) {
            return editorInfo;
        }
        return super.getCurrentInputEditorInfo();
    }

    @Override
    public void onCommitComposing() {
        inputState.commitComposing();
    }

    public void showSettingsCloseAnimation() {
        KeyboardHost.getInstance().vibrate(getMainView(), prefs.getStateHolder().vibrateLevel);
    }

    public boolean isInlineSuggestionsActive() {
        return mKeyboardSwitcher.isMediaPanelShown();
    }

    public void refreshTextSticker() {
        resetSuggestionState();
        revertSuggestionStateIfNeeded();
    }

    @Override
    public void hideWindow() {
        mKeyboardSwitcher.onHideWindow();
        super.hideWindow();
    }

    @Override
    public void onSelectionSynced(int selStart, int selEnd) {
        inputState.setSelection(selStart, selEnd, true);
        PerformanceAnalytics.reset();
        // During a batch edit the refresh is deferred to a delayed composing update instead of
        // running now.
        if (isBatchEditActive()) {
            messageHandler.scheduleUpdateDelayed(true);
            return;
        }
        refreshTopViewState();
    }

    public ViewGroup getKeyboardContainer() {
        return mKeyboardSwitcher.getMainContainer();
    }

    public void deleteAndRefresh() {
        sendClearAction();
        refreshTextSticker();
    }

    @Override
    public void onEmojiClicked(String emojiLabel, String emoji, String emojiKey, boolean isFromEmojiRow) {
        RawAnalytics.onSessionEvent(new KeyboardSession.EmojiEvent(emoji));
        mKeyboardSwitcher.refreshKeyboardView();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        RecentEmojiStore.getEmojiInstance(this).add(emojiKey);
        EmojiHeadHistory.getInstance().removeHead(emojiKey);
        EventLogger.logEmoji(emojiKey, emojiLabel, editorInfo.packageName);
        final RichInputConnection saved;
        // From the emoji row with a paused host session, the emoji goes straight to the host
        // field. Otherwise it is committed through the current session with the composition
        // finished first.
        if (isFromEmojiRow && (saved = savedInputSession) != null) {
            saved.commitEmoji(emoji);
        } else {
            Breadcrumbs.leave("onEmojiClicked");
            inputState.finishComposing();
            commitText(emoji);
            showEmptySuggestions();
        }
        notifyTextChanged();
        // The composer is told about the emoji unless it was committed into a keyboard-owned field
        // from outside the row.
        if (savedInputSession == null || isFromEmojiRow) {
            inputState.onEmojiCommitted(emoji, emojiKey);
        }
        // Both flags make the next refresh scroll the emoji row and screen back to the start.
        EmojiRow.emojiRowEnabled = true;
        EmojiScreen.needsRecentRefresh = true;
    }

    public int getKeyboardType() {
        return mKeyboardSwitcher.getKeyboardType();
    }

    public void logWordPicked(String typedWord, Prediction prediction, boolean isAuto, ComposerSnapshot composer,
            ArrayList<KeyAction> events, boolean isBatchMode, SuggestedWords.SuggestedWord word,
            boolean isFromStrip) {
        final boolean equals = prediction.getPrediction().equals(typedWord);
        int isOnline;
        if (prediction.getType() == Prediction.PredictionType.ONLINE) {
            isOnline = 1;
        } else {
            isOnline = 0;
        }
        final boolean isUserNativeWord = prediction.getType() == Prediction.PredictionType.USER_NATIVE_WORD;
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        metricsReporter.onSuggestionPicked(word, prediction, isAuto);
        // mode stays "native" in the default branch when InputLogic is in native mode.
        String mode = "native";
        if (word.isClipboardShortcut()) {
            EventLogger.logEvent(AnalyticsEvent.SUGGESTION_USER_SHORTCUT);
            final AnalyticsEvent event = AnalyticsEvent.WORD_OTHER;
            // Positions are logged 1-based, so prediction.index 0 is logged as "1".
            final String position = "" + (prediction.index + 1);
            switch (InputLayoutManager.getCurrentLayout()) {
                case HANDWRITING:
                    mode = "handwriting";
                    break;
                case NATIVE_LAYOUT:
                    mode = "native_layout";
                    break;
                default:
                    if (inputState.isNativeMode()) {
                        break;
                    }
                    mode = "english";
                    break;
            }
            EventLogger.logFirebaseEvent(event, "type", "user_shortcut", "position", position, "mode", mode);
            return;
        }
        if (prediction.isGesture()) {
            // Only non-first gesture picks are logged as alternates; all gesture picks count
            // toward gesture words.
            if (prediction.index != 0) {
                EventLogger.logEvent(AnalyticsEvent.GESTURE_ALTERNATE_SUGGESTION);
                EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_GESTURE_ALTERNATE, "position", "" + (prediction.index + 1));
                RawAnalytics.onSessionEvent(new KeyboardSession.WordEvent(prediction.getPrediction(), prediction.index + 1, isAuto));
            }
            TypingStats.getInstance().incrementGestureWords();
            return;
        }
        if (prediction.isHandwriting()) {
            if (HandwritingController.handleWordCommit(prediction.getPrediction(), inputState.connection) != null) {
                onWordCommitted();
            }
            // Handwriting picks other than the first are tracked and return. A first handwriting
            // pick falls through to the end without further logging.
            if (prediction.index != 0) {
                RawAnalytics.onSessionEvent(new KeyboardSession.WordEvent(prediction.getPrediction(), prediction.index + 1, isAuto));
                return;
            }
        } else {
            onWordCommitted();
            if (InputLayoutManager.getCurrentLayout() == InputLayout.NATIVE_LAYOUT) {
                TypingStats.getInstance().incrementNativeLayoutWords();
                if (prediction.getType() == Prediction.PredictionType.NEXT_WORD_NATIVE) {
                    EventLogger.logEvent(AnalyticsEvent.NATIVE_LAYOUT_NEXT_WORD);
                    return;
                }
                if (SuggestionsController.isNativeLayoutEnabled()) {
                    RawAnalytics.onSessionEvent(new KeyboardSession.WordEvent(prediction.getPrediction(), prediction.index + 1, isAuto));
                    EventLogger.logEvent(AnalyticsEvent.NATIVE_LAYOUT_WORD);
                    return;
                }
            } else {
                if (word.isEnglishWord()) {
                    EnglishWordLearner.learn(word);
                }
                // A pick equal to the typed word counts as an English word even in native mode,
                // logged with type "same".
                if (equals && inputState.isNativeMode()) {
                    TypingStats.getInstance().incrementEnglishWords();
                    EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_EN, "mode", "native", "position",
                            "" + (prediction.index + 1), "type", "same");
                    RawAnalytics.onSessionEvent(KeyboardSession.SameWord.INSTANCE);
                } else if (equals) {
                    TypingStats.getInstance().incrementEnglishWords();
                    EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_EN, "mode", "english", "type", "same");
                    RawAnalytics.onSessionEvent(KeyboardSession.SameWord.INSTANCE);
                } else if (isUserNativeWord) {
                    EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_OTHER, "type", "user_native", "position",
                            "" + (prediction.index + 1), "mode", inputState.isNativeMode() ? "native" : "english");
                    EventLogger.logEvent(AnalyticsEvent.USER_NATIVE_WORD_USED);
                } else if (inputState.isNativeMode()) {
                    EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_NATIVE, "type", prediction.getDetailedSource(), "position",
                            "" + (prediction.index + 1), "auto", "" + isAuto);
                    RawAnalytics.onSessionEvent(new KeyboardSession.WordEvent(prediction.getPrediction(), prediction.index + 1, isAuto));
                } else {
                    TypingStats.getInstance().incrementEnglishWords();
                    EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_EN, "mode", "english", "position",
                            "" + (prediction.index + 1), "type", prediction.getSourceLabel());
                    RawAnalytics.onSessionEvent(new KeyboardSession.WordEvent(prediction.getPrediction(), prediction.index + 1, isAuto));
                }
                if (inputState.isNativeMode()) {
                    if (prediction.index == 0) {
                        EventLogger.logSuggestionFirst(isAuto ? "auto" : "manually");
                    }
                    userSelectedPredictions.rememberPrediction(typedWord, prediction, word);
                    if (equals) {
                        EventLogger.logEvent(AnalyticsEvent.PREDICTION_ML_SAME_WORD);
                    } else {
                        TypingStats.getInstance().incrementNativeWords();
                        // Milestones are logged at powers of two
                        if (TypingStats.getInstance().getNativeWordCount() > 0
                                && (TypingStats.getInstance().getNativeWordCount()
                                        & TypingStats.getInstance().getNativeWordCount() - 1) == 0) {
                            EventLogger.logCustomEvent(String.format(Locale.ENGLISH, "word_%d",
                                    Integer.valueOf(TypingStats.getInstance().getNativeWordCount())));
                        }
                        if (prediction.getType() == Prediction.PredictionType.NEXT_WORD_NATIVE) {
                            EventLogger.logEvent(AnalyticsEvent.NEXT_WORD_NATIVE);
                        } else if (prediction.isPrediction()) {
                            EventLogger.logEvent(AnalyticsEvent.PREDICTION_NATIVE);
                        } else {
                            EventLogger.logEvent(AnalyticsEvent.TRANSLITERATION_NATIVE);
                        }
                        EventLogger.logPredictionMl(true, isOnline == 1, prediction.index + 1,
                                editorInfo.packageName, isFromStrip);
                    }
                    // Every native-mode pick reaches the learned-data buffer, whether or not it
                    // matched the typed word.
                    learnedDataSync.onWordPicked(word, prediction, typedWord, isOnline, equals, isAuto, composer,
                            events, isBatchMode);
                    return;
                }
                EventLogger.logPredictionMl(false, false, prediction.index + 1, editorInfo.packageName, isFromStrip);
                if (word.isNextWordSuggestion()) {
                    EventLogger.logEvent(AnalyticsEvent.NEXT_WORD_ENGLISH);
                    return;
                }
                if (!isAuto) {
                    EventLogger.logPredictionPicked(prediction, editorInfo.packageName, isFromStrip, equals);
                }
            }
        }
    }

    @Override
    public void onSessionReset() {
        TypedEntryStore.getInstance(this).reset();
        resetTranslation();
        PerformanceAnalytics.finishInputView(this);
        sentenceTracker.flush();
    }

    public void clearInputStateAndRefresh() {
        fullSentenceCollector.reset();
    }

    void handleKeyInputFromSuggestions(SuggestedWords suggestions, boolean isGesture) {
        saveAndShowSuggestions(suggestions);
        mKeyboardSwitcher.getMainKeyboardView().showGesturePreview(suggestions, isGesture);
        if (isGesture) {
            EventLogger.logEvent(AnalyticsEvent.GESTURE_MADE);
            EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_GESTURE);
        }
    }

    @Override
    public void onSelectionChanged2(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd) {
        // Selection callbacks from a keyboard-owned field are ignored unless that field is
        // currently bound.
        if (tempInputSession == null) {
            return;
        }
        onCursorMoved(oldSelStart, oldSelEnd, newSelStart, newSelEnd);
    }

    public int[] getKeyCoordinates(int[] codes) {
        final Keyboard keyboard = mKeyboardSwitcher.getKeyboard();
        if (keyboard == null) {
            // With no visible keyboard, the result has one -1 entry per input code. Its exact
            // shape comes from IntArrays.fill.
            return IntArrays.fill(codes.length, -1, -1);
        }
        return keyboard.getCoordinates(codes);
    }

    public void setSuggestionVisibility(boolean shown) {
        if (!shown) textStickerManager.hideSticker();
        if (shown) {
            topView.setTextStickerShown(true);
        } else {
            topView.setTextStickerShown(false);
        }
        metricsReporter.onTextStickerToggled();
    }

    public void showExtraView() {
        mKeyboardSwitcher.getDialogContainer().setVisibility(View.VISIBLE);
        mKeyboardSwitcher.getDialogContainer().bringToFront();
        handwritingController.setWritingAreaSize(mKeyboardSwitcher.getKeyboardHeight(), KeyboardController.getKeyboardWidth(this));
    }

    public void loadKeyboard() {
        messageHandler.scheduleDictionaryLoad();
        loadSettings();
        if (mKeyboardSwitcher.getMainKeyboardView() != null) {
            final int mode = getInputMode();
            mKeyboardSwitcher.loadKeyboard(getCurrentInputEditorInfo(), mode, getKeyboardTypeInternal());
            topView.notifyStateChanged();
        }
    }

    public void loadSettings() {
        final Locale locale = IndianEnglishLocale.getLocale();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final app.keyboard3.KeyboardState keyboardState = mKeyboardSwitcher.getKeyboardState();
        prefs.initState(this, keyboardState);
        // The locale reset is skipped while a dictionary load is queued, since that message will
        // load the locale itself.
        if (!messageHandler.hasPendingDictionaryLoad()) {
            applyLocaleSettings(locale);
        }
        ensureLocaleLoaded();
    }

    @Override
    public void onSuggestionsUpdated(SuggestedWords suggestedWords, boolean isCorrectionEnabled, boolean typedWordValid) {
        showSuggestionsInternal(suggestedWords, isCorrectionEnabled);
    }

    /**
     * Words from the suggestions controller; the final batch (hasRewind) replaces partial ones. The
     * suggestion task passes whether the strip offers to add the typed word in the second place.
     */
    @Override
    public void onSuggestions(SuggestedWords suggestedWords, boolean showAddNewWordButton, boolean hasRewind) {
        showSuggestionsInternal(suggestedWords, suggestedWords.mWillAutoCorrect, showAddNewWordButton);
    }

    @Override
    public void onNoSuggestions() {
        showEmptySuggestions();
    }

    /** A lookup started; the strip keeps its words until the results arrive. */
    @Override
    public void onSearchStarted() {
        messageHandler.cancelUpdateSuggestionStrip();
    }

    int getInputMode() {
        return inputState.getInputMode(prefs.getStateHolder());
    }

    public void updateEmojiFromEmoji(EmojiData emoji) {
        RecentEmojiStore.getEmojiInstance(this).remove(emoji.getKey());
        EmojiHeadHistory.getInstance().addHead(emoji.getKey());
        EmojiRow.emojiRowEnabled = true;
        EmojiScreen.needsRecentRefresh = true;
        refreshEmojiRow();
        mKeyboardSwitcher.mediaPanelController.resumeEmojiScreen();
        mediaSearchPanel.refreshSearch();
        dialogManager.dismissAll();
    }

    public void sendClearAction() {
        onCodeInput(-25, -1, -1, false);
    }

    @Override
    public void onNativeSuggestionsReady() {
        inputState.scheduleUpdate(messageHandler);
    }

    public void sendKeyEvent(KeyAction key) {
        applyKeyboardResult(inputState.onCodeInput(prefs.getStateHolder(), key, mKeyboardSwitcher.getShiftState(),
                mKeyboardSwitcher.getKeyboard(), messageHandler));
        sendKeyEventToKeyboard(key);
    }

    public void updateSuggestionsFromComposer(RevertInfo revertInfo) {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel != null) {
            viewModel.onRevertedSuggestionStateChanged(new TopViewState.RevertedSuggestionState.RevertWordSuggestion(
                    revertInfo.originalWord, revertInfo.committedWord.toString()));
        }
    }

    @Override
    public String getContextText(int index) {
        return inputState.connection.getContextText();
    }

    public String getInputSignature() {
        return currentInputSignature;
    }

    void onFinishInputSession() {
        super.onFinishInput();
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getMainKeyboardView();
        if (mainKeyboardView != null) {
            mainKeyboardView.dismissPopups();
        }
    }

    public void showLanguageLongPressHint() {
        final AnalyticsEvent event = AnalyticsEvent.LANGUAGE_KEY_LONG_PRESS_HINT_SHOWN;
        EventLogger.logEvent(event);
        RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent(event));
        final String languageKeyLabel = getString(Strings.languageKeyName);
        final String message = getString(Strings.languageKeyHintFormat, languageKeyLabel);
        final BaseKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        if (view != null) {
            view.showHint(-16, message, KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR);
            keyHintManager.getState().setShown(true);
        }
        topView.notifyStateChanged();
    }

    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        // When the view is not ready, the platform's insets are left unchanged.
        super.onComputeInsets(outInsets);
        if (mKeyboardSwitcher.hasInputView()) {
            final View mainView = mKeyboardSwitcher.getVisiblePanelView();
            if (mainView != null) {
                final int keyboardHeight = mKeyboardSwitcher.getBinding().getRoot().getHeight();
                // In settings preview with the keyboard view hidden, the whole root height is
                // reported as the top inset, leaving no content area.
                if (isSettingsPreview() && !mainView.isShown()) {
                    outInsets.contentTopInsets = keyboardHeight;
                    outInsets.visibleTopInsets = keyboardHeight;
                    mKeyboardSwitcher.onInsetsComputed(outInsets);
                    return;
                }
                // touchY is where the visible keyboard begins inside the root. For example, a 900
                // px root with a 600 px keyboard gives 300.
                final int touchY = keyboardHeight - mKeyboardSwitcher.getVisibleAreaHeight();
                if (mainView.isShown()) {
                    final int screenWidth = mainView.getWidth();
                    // The keyboard area extends 100 px below the root height.
                    final Rect keyboardRect = new Rect(0, touchY, screenWidth, keyboardHeight + 100);
                    final Region inputRegion = new Region(keyboardRect);
                    Region overlayRegion;
                    if (textStickerManager.isStickerVisible()) {
                        // The expanded sticker area sits above the keyboard, offset by the bar
                        // height, the margin and the sticker height. A close-button square is
                        // added at the right edge just above touchY.
                        final int stickerTop = touchY - (getResources().getDimensionPixelSize(Dimens.textStickerBarHeight)
                                + getResources().getDimensionPixelSize(Dimens.textStickerMargin)
                                + getResources().getDimensionPixelSize(Dimens.text_sticker_preview_height));
                        final int stickerBottom = getResources().getDimensionPixelSize(Dimens.text_sticker_preview_height) + stickerTop;
                        final Rect stickerRect = new Rect(0, stickerTop, screenWidth, stickerBottom);
                        overlayRegion = new Region(stickerRect);
                        final int closeButtonSize = getResources().getDimensionPixelSize(Dimens.closeButtonSize);
                        final int closeButtonTop = touchY - closeButtonSize;
                        final Rect closeButtonRect = new Rect(screenWidth - closeButtonSize, closeButtonTop, screenWidth,
                                closeButtonSize + closeButtonTop);
                        overlayRegion.op(overlayRegion, new Region(closeButtonRect), Region.Op.UNION);
                    } else if (!isClipboardDialogOpen() && !dialogManager.containsSpecialDialog()) {
                        if (stickerSuggester.isExpanded()) {
                            final int bubbleTop = touchY
                                    - getResources().getDimensionPixelSize(Dimens.stickerSuggestionBottomMargin);
                            final Rect bubbleRect = new Rect(0, 0, screenWidth, bubbleTop);
                            overlayRegion = new Region(bubbleRect);
                            overlayRegion.op(overlayRegion, Region.Op.UNION);
                        } else if (stickerSuggester.isCollapsed()) {
                            final Rect bubbleRect = stickerSuggester.getButtonRect();
                            final int startMargin = getResources().getDimensionPixelSize(Dimens.stickerSuggestionStartMargin);
                            final int right = bubbleRect.width() + startMargin;
                            final int top = touchY
                                    - getResources().getDimensionPixelSize(Dimens.stickerSuggestionBottomMargin)
                                    - bubbleRect.height();
                            final int bottom = touchY
                                    - getResources().getDimensionPixelSize(Dimens.stickerSuggestionBottomMargin);
                            final Rect adjustedRect = new Rect(startMargin, top, right, bottom);
                            overlayRegion = new Region(adjustedRect);
                        } else {
                            final Rect emptyRect = new Rect(0, 0, 0, 0);
                            overlayRegion = new Region(emptyRect);
                        }
                    } else {
                        // With a dialog showing, a full-width band as tall as the root ending at
                        // touchY is made touchable.
                        final int dialogTop = touchY - keyboardHeight;
                        final Rect dialogRect = new Rect(0, dialogTop, screenWidth, keyboardHeight + dialogTop);
                        overlayRegion = new Region(dialogRect);
                        overlayRegion.op(overlayRegion, Region.Op.UNION);
                    }
                    // Touch is limited to the union of the keyboard, the overlay, and any floating
                    // view, chooser or assistant rects. Taps outside it pass to the app.
                    outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION;
                    final Region touchableRegion = new Region();
                    final Region.Op op = Region.Op.UNION;
                    touchableRegion.op(inputRegion, overlayRegion, op);
                    if (mKeyboardSwitcher.getFloatingView() != null
                            && mKeyboardSwitcher.getFloatingView().getVisibility() == View.VISIBLE) {
                        final Rect hitRect = new Rect();
                        mKeyboardSwitcher.getFloatingView().getHitRect(hitRect);
                        touchableRegion.op(hitRect, op);
                    }
                    if (inputLayoutChooser.isVisible()) {
                        final Rect chooserRect = inputLayoutChooser.getMenuHitRect();
                        if (chooserRect != null) {
                            touchableRegion.op(chooserRect, op);
                        }
                    }
                    final Rect assistantRect = writingAssistant.getBounds();
                    if (assistantRect != null) {
                        touchableRegion.op(assistantRect, op);
                    }
                    outInsets.touchableRegion.set(touchableRegion);
                    vellaBex.onInsetsComputed();
                }
                // The content and visible insets are set to touchY whether or not the view is
                // shown.
                outInsets.contentTopInsets = touchY;
                outInsets.visibleTopInsets = touchY;
                mKeyboardSwitcher.onInsetsComputed(outInsets);
                return;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration conf) {
        reloadKeyboardState();
        resetTranslation();
        final KeyboardSettings2 settings = prefs.getStateHolder();
        // Orientation changes are detected against the settings snapshot, not the previous
        // configuration.
        if (settings.orientation != conf.orientation) {
            if (isInputViewShown()) {
                mKeyboardSwitcher.onOrientationChanged();
            }
            inputState.onOrientationChanged(prefs.getStateHolder());
            cricketScoreManager.hideBanner();
        }
        // The hardware-keyboard flag is re-read from the current resources. The input state is
        // reset only when this leaves the service in settings preview.
        if (settings.hasHardwareKeyboard != KeyboardSettings.isHardwareKeyboardConnected(conf)) {
            settings.hasHardwareKeyboard = KeyboardSettings.isHardwareKeyboardConnected(getResources().getConfiguration());
            if (isSettingsPreview()) {
                resetInputState();
            }
        }
        super.onConfigurationChanged(conf);
    }

    @Override
    public void onCreate() {
        final Trace startupTrace = Traces.start("on_create_service");
        TraceLogger.startTraceDefault(false, new ResourceMarker());
        // The application is initialized here when needed, because the service may start before
        // it.
        if (!IxteBexApplication.isInitialized) {
            IxteBexApplication.initialize(getApplicationContext());
        }
        ExperimentVariants.refreshVariants();
        FeatureToggles.init();
        KeyboardSettings.initialize(this);
        PreferenceMigration.migrate(PreferenceManager.getDefaultSharedPreferences(this));
        translationManager = new TranslationHandler(this);
        mKeyboardSwitcher.onCreate(this);
        KeyboardHost.getInstance().notifyChanged();
        KeyboardTracker.init(this);
        ImeUsageTracker.init();
        // super.onCreate runs only after settings, the keyboard switcher and audio feedback exist,
        // since the base class may call back into them.
        super.onCreate();
        EventLogger.logEvent(AnalyticsEvent.KEYBOARD_ON_CREATE);
        keyHintManager = new KeyHintManager(this);
        specialKeyHandler = new SpecialKeyHandler(this);
        whatsAppEmojiFixer = new WhatsAppEmojiFixer(this);
        featurePrompts = new FenviRenController(this);
        affiliateSuggestions = new AffiliateSuggestionsController(this);
        skinTonePopup = new EmojiSkinTonePopup(this);
        textStickerManager = new TextStickerController(this);
        overlayAnimationPresenter = new imagescale.OverlayAnimationPresenter(this);
        fullSentenceCollector = new FullSentenceCollector(this);
        suggestionCache = new SuggestionCache(this);
        learnedDataSync = new LearnedDataBuffer(this);
        userSelectedPredictions = UserSelectedPredictionManager.getInstance(this);
        reviewPromptManager = new ReviewPromptManager(this);
        inlineSuggestions = new InlineSuggestionsHelper(this);
        feedbackManager = new SwitchFeedbackLauncher(this);
        textAssistant = new WhatsAppStatusController(this);
        sessionEndHandler = new SessionEndHandler(this);
        // The handler delays are read here; scheduled updates use 0 ms until this runs.
        messageHandler.loadDelays();
        Preloader.start(this);
        final String dictionaryLanguage = getString(Strings.dictionaryLanguage);
        final Transliteration transliteration = Transliteration.getInstance(this, FeatureFlags.getOrCreate());
        final SmartPredictor nextWordDictionary = SmartPredictor.getInstance(this, FeatureFlags.getOrCreate());
        final NativePredictor nextNativeWordDictionary = NativePredictor.getInstance(this);
        suggestionController = new SuggestionsController(new OnlineSuggestionsTask(dictionaryLanguage, this), this,
                nextWordDictionary, transliteration, FeatureFlags.getOrCreate(), userSelectedPredictions,
                new SpellCorrectionManager(this, nextWordDictionary, nextNativeWordDictionary, prefs),
                new CustomOverrideManager(this), nextNativeWordDictionary);
        ReverseTransliteration.getInstance(this).initializeIfRequiredAndNotDoneAlready();
        EnglishLanguageModel.getInstance().startLoading(this);
        loadSettings();
        ensureLocaleLoaded();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        registerReceiver(ringerModeReceiver, filter);
        topViewCallbacks = new TopViewCallbacks() {
            public void onEnglishSelected() {
                ImeService.this.setLayoutSwitchEnabled(false);
                ImeService.this.clearSuggestionCache();
            }

            @Override
            public void onTopViewAction() {
                ImeService.this.openSettingsPage(2);
            }

            public boolean isTranslationActive() {
                final TranslationHandler translation = ImeService.this.translationManager;
                // Null-checked because this callback object can be asked before or after the
                // translation handler exists.
                return translation != null && translation.isActive();
            }

            @Override
            public IconMode.WritingAssistantMode buildWritingAssistantMode(boolean pinnedToFullMode,
                    TopViewState.IconsPage sourcePage) {
                return ImeService.this.writingAssistant.getTopViewButtonState(pinnedToFullMode, sourcePage);
            }

            public boolean isLanguageHintShown() {
                final BaseKeyboardView view = ImeService.this.mKeyboardSwitcher.getMainKeyboardView();
                if (view == null) {
                    return false;
                }
                return view.isHintVisible();
            }

            @Override
            public boolean canShowTextSticker() {
                return ImeService.this.canSendVideo();
            }

            @Override
            public void onClipboard() {
                ImeService.this.translationManager.close();
                ImeService.this.mKeyboardSwitcher.showClipboard();
            }

            public boolean isFenviRenVisible() {
                return ImeService.this.featurePrompts.isVisible();
            }

            @Override
            public void onCustomFontOpened() {
                // Panels are opened by sending their negative key codes through the normal code
                // path.
                ImeService.this.onCodeInput(-204, -1, -1, false);
            }

            @Override
            public void onTextStickerToggled(boolean recheck) {
                ImeService.this.translationManager.close();
                ImeService.this.resetSuggestionState();
                if (recheck) {
                    ImeService.recheckSuggestionsStatic(ImeService.this);
                    return;
                }
                ImeService.this.clearSuggestionIfNeeded();
            }

            @Override
            public void onPromoClicked(Promotion promotion) {
                ImeService.this.translationManager.close();
                if (!promotion.isImagePromo()) {
                    PromotedItemManager.getInstance(ImeService.this).onIconClicked(promotion);
                    PromotedItemManager.getInstance(ImeService.this).handleClick(promotion);
                    return;
                }
                ImeService.this.mKeyboardSwitcher.setPromotedApp(promotion);
                ImeService.this.onCodeInput(-19, -1, -1, false);
            }

            @Override
            public void onSuggestionSelected(SuggestedWords.SuggestedWord word, int index) {
                ImeService.this.onSuggestionPicked(word);
            }

            public void openHelpLink() {
                AppUtils.openUrl(ImeService.this, RemoteConfig.getString("faq_endpoint"));
                onVoicePromptDismissed();
            }

            @Override
            public void onVoicePromptAction() {
                ImeService.this.featurePrompts.onClicked();
            }

            @Override
            public void onEmojiClicked() {
                ImeService.this.translationManager.close();
                ImeService.this.onCodeInput(-17, -1, -1, false);
            }

            @Override
            public void onAddNewWord() {
                final Intent intent = new Intent(ImeService.this, UserNativeWordEntryActivity.class);
                intent.putExtra("en_word", ImeService.this.inputState.getTypedWord());
                intent.putExtra("is_from_keyboard", true);
                ImeService.addNewTaskFlags(intent);
                ImeService.this.startActivity(intent);
                EventLogger.logAddNewNativeWordOpened("from_keyboard");
            }

            public void refreshKeyboard() {
                ImeService.refreshMainKeyboardStatic(ImeService.this);
            }

            @Override
            public void onStickerClicked() {
                ImeService.this.translationManager.close();
                ImeService.this.onCodeInput(-201, -1, -1, false);
            }

            @Override
            public void onGifClicked() {
                ImeService.this.translationManager.close();
                ImeService.this.onCodeInput(-203, -1, -1, false);
            }

            public void openTranslation() {
                ImeService.this.clearInputState();
                ImeService.this.translationManager.open();
            }

            @Override
            public void onSettings() {
                ImeService.this.openSettingsPage(1);
            }

            @Override
            public void onVoicePromptDismissed() {
                ImeService.this.featurePrompts.dismiss();
            }

            @Override
            public void onMenuClick() {
                // The top bar's back arrow (number pad) brings the letters back: code -30 on key release.
                ImeService.this.onReleaseKey(-30, false);
            }

            public void onTextStickerDismissed() {
                ImeService.this.refreshSuggestionStrip();
                ImeService.this.clearSuggestionIfNeeded();
            }

            @Override
            public boolean isVoiceVideoPromptEnabled() {
                return ImeService.this.featurePrompts.isVisible();
            }

            @Override
            public void openUnifiedMenu(UnifiedMenuViewModel.UnifiedMenuMode mode) {
                ImeService.this.voiceInputManager.close();
                ImeService.this.unifiedMenu.setState(mode);
                ImeService.this.onCodeInput(-200, -1, -1, false);
            }

            public VoiceInputManager.State getVoiceState() {
                return ImeService.this.voiceInputManager.getState();
            }

            @Override
            public void onWordSelected(String text) {
                ImeService.this.inputState.insertText(text);
                ImeService.this.notifyTextChanged();
                final ImeService service = ImeService.this;
                service.mKeyboardSwitcher.onUpdateShiftState(service.getInputMode(), ImeService.this.getKeyboardTypeInternal());
                ImeService.this.clearInputStateAndRefresh();
            }

            public void finishComposing() {
                ImeService.this.inputState.finishComposing();
            }

            public void onTransliterationChanged() {
                ImeService.this.onTransliterationChanged();
            }

            public boolean isMediaPanelShowing() {
                return ImeService.this.mKeyboardSwitcher.isMediaPanelShown();
            }

            public void onNudgeClicked() {
                ImeService.this.nudgeController.onClicked();
            }

            @Override
            public void onClearClicked() {
                ImeService.this.sendClearAction();
            }

            @Override
            public void onWordRevert(String text) {
                ImeService.this.inputState.replaceText(text);
                ImeService.this.notifyTextChanged();
                final ImeService service = ImeService.this;
                service.mKeyboardSwitcher.onUpdateShiftState(service.getInputMode(), ImeService.this.getKeyboardTypeInternal());
                ImeService.this.clearInputStateAndRefresh();
            }

            public void onSearchQuery(String query) {
                EventLogger.logEventWithVariant(AnalyticsEvent.KEYBOARD_OPENED_IN_SEARCH, query.trim());
                ImeService.refreshMainKeyboardStatic(ImeService.this);
            }

            @Override
            public void onSuggestionLongPressed(SuggestedWords.SuggestedWord word) {
                final Prediction prediction = InputLogic.createPrediction(word, ImeService.this.inputState.getTypedWord());
                final String source;
                if (ImeService.this.inputState.isNativeMode()) {
                    source = prediction.getDetailedSource();
                } else {
                    source = prediction.getSourceLabel();
                }
                final AnalyticsEvent event = AnalyticsEvent.SUGGESTION_LONG_PRESSED;
                EventLogger.logEvent(event);
                EventLogger.logFirebaseEvent(event, "word", word.word, "source", source);
                if (word.isRemovable()) {
                    ImeService.showRemoveWordDialogStatic(ImeService.this, word, source);
                }
            }

            public void onNativeSelected() {
                ImeService.this.translationManager.close();
                ImeService.this.closeMediaSearch();
                ImeService.this.keyHintManager.dismiss(KeyHintManager.KeyHintType.INPUT_LAYOUT_SELECTOR);
                ImeService.this.setLayoutSwitchEnabled(true);
                ImeService.this.clearSuggestionCache();
                ImeService.this.resetSuggestionState();
            }

            @Override
            public void onFeaturesMenu() {
                ImeService.this.unifiedMenu.setState(UnifiedMenuViewModel.UnifiedMenuMode.FEATURES_AND_SETTINGS);
                ImeService.this.onCodeInput(-200, -1, -1, false);
            }

            @Override
            public boolean isVoiceInputActive() {
                return ImeService.this.voiceInputManager.getState() != VoiceInputManager.State.IDLE;
            }

            @Override
            public boolean isVoiceInputEnabled() {
                return android.speech.SpeechRecognizer.isRecognitionAvailable(ImeService.this);
            }

            @Override
            public void onMicRequested() {
                ImeService.this.startVoiceInput(null);
            }

            @Override
            public void dismissPopups() {
                ImeService.this.dialogManager.dismissAll();
            }

            @Override
            public void onEmojiSuggestions() {
                ImeService.this.onCodeInput(-17, -1, -1, false);
            }

            @Override
            public void onEmojiShortcut() {
                ImeService.this.onCodeInput(-17, -1, -1, false);
            }

            @Override
            public void onStickerAction() {
                ImeService.this.stickerSuggester.loadStickers();
            }

            @Override
            public void onCustomFontShown() {
                ImeService.this.translationManager.close();
            }

            @Override
            public void onCustomFontBackClicked() {
                ImeService.refreshMainKeyboardStatic(ImeService.this);
            }

            @Override
            public void onTranslationBack() {
                ImeService.this.translationManager.getController().onTranslateClicked();
                ImeService.this.updateTopView();
            }

            @Override
            public void onThemesClicked() {
                ImeService.this.openSettingsPage(1);
            }

            @Override
            public void onNumberPad() {
                ImeService.this.mKeyboardSwitcher.setNumberKeyboard();
            }

            @Override
            public void onUnifiedMenu() {
                ImeService.this.onCodeInput(-200, -1, -1, false);
            }

            @Override
            public boolean isFeatureUnlocked() {
                return SubscriptionManager.isSubscribed();
            }

            @Override
            public UnifiedMenuHint.UnifiedMenuHintVariant promoState() {
                final String hint = RemoteConfig.getString("unified_menu_hint");
                for (UnifiedMenuHint.UnifiedMenuHintVariant variant : UnifiedMenuHint.UnifiedMenuHintVariant.values()) {
                    if (variant.getValue().equals(hint)) {
                        return variant;
                    }
                }
                return UnifiedMenuHint.UnifiedMenuHintVariant.DISABLED;
            }

            @Override
            public void onGestureBackspaceUndo(String word) {
                ImeService.this.inputState.insertText(word);
                ImeService.this.notifyTextChanged();
            }

            @Override
            public boolean isKeyboardLocked() {
                return ImeService.this.isCustomInputActive();
            }

            @Override
            public void onAiClicked() {
                ImeService.this.mKeyboardSwitcher.showPanel(PanelType.WRITING_ASSISTANT);
            }
        };
        screenStateReceiver = new ScreenStateReceiver(this);
        final IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenStateReceiver, screenFilter);
        AdvertisingIdFetcher.startFetch(this, null);
        AdIdInitializer.initAdId(this);
        FbAnalytics.init(this);
        clipboardController = new ClipboardController(this);
        writingAssistant = new WritingAssistantController(this);
        quickMessages = new QuickMessageController(this);
        final CricketScoreBannerController cricketScore = cricketScoreManager = new CricketScoreBannerController(this);
        quickMessages.setCricketScoreBannerController(cricketScore);
        SubscriptionManager.ensureSubscription(PremiumPage.BACKGROUND);
        KeyboardSettings.getInstance().setServiceRunning(true);
        EmojiRepository.INSTANCE.load(this);
        applyEdgeToEdgeIfEnabled();
        voiceInput = new VoiceInputController(this);
        RawAnalytics.startSession();
        SyncScheduler.schedule(getApplicationContext());
        StartupTasks.run(getApplicationContext());
        handwritingController = new HandwritingController(this);
        inputLayoutChooser = new InputLayoutChooserController(this);
        dialogManager = new DialogManager();
        themeManager = new StickerTabsPresenter(new StickerConfigRepository(this));
        fontDownloader = new EmojiFontDownloadViewModel(this);
        stickerPanel = new StickerScreenViewModel(this, themeManager, mKeyboardSwitcher.mediaPanelController);
        StickerScreenViewModel.migrateGarneFenUsage(getApplicationContext());
        stickerSuggester = new StickerSuggestionsPresenter(new StickerSuggestionsRepository(this, themeManager,
                new StickerKeywordMatcher(this)));
        emojiSearch = new EmojiSearchController(this);
        sybeZa = new GifMediaSearchController(this);
        searchHelper = new NetworkStickerLiveSuggestions(this, stickerPanel);
        vellaBex = new VellaBexController(this);
        (packageReceiver = new SystemBroadcastReceiver()).register(this);
        final PlayStoreSearchManager playStoreSearch = appUpdateTracker = new PlayStoreSearchManager(this);
        packageReceiver.addListener(playStoreSearch);
        packageReceiver.addListener(vellaBex.getPackageListener());
        packageReceiver.addListener((packageEvent, packageName) -> {
            AnalyticsEvent event;
            if (Intent.ACTION_PACKAGE_ADDED.equals(packageEvent)) {
                event = AnalyticsEvent.APP_INSTALLED;
            } else if (Intent.ACTION_PACKAGE_REPLACED.equals(packageEvent)) {
                event = AnalyticsEvent.APP_UPDATED;
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(packageEvent)) {
                event = AnalyticsEvent.APP_UNINSTALLED;
            } else {
                event = null;
            }
            if (event != null) {
                EventLogger.logFirebaseEvent(event, "app", packageName);
            }
        });
        nudgeController = new NudgeController(this);
        keyHighlighter = new KeyboardGuideController();
        tutorialManager = new HomePageKeyboardController(this);
        final HashMap<String, Object> setupParams = new HashMap<>();
        // This is logged on every service creation with the current time.
        setupParams.put("setup_completed_ts", new Timestamp(System.currentTimeMillis()));
        setupParams.put("setup_completed_from_easy_config",
                EvneFenPrefs.getInstance().isStepDone("eccs_is_easy_config_in_foreground"));
        EvneFenAnalytics.logEvent(this, "eccs_setup_completed", setupParams);
        sessionStatsTracker = new SessionStatsTracker(this);
        voiceInputManager = new VoiceInputManager(this);
        DynamicShortcuts.updateDynamicShortcuts(getApplicationContext());
        inputViewProvider = new InputViewCache(this);
        metricsReporter = new SuggestionAnalytics(this);
        WindowColorHelper.applySystemBars(getWindow().getWindow(), !inputViewProvider.isDarkTheme(), Color.BLACK);
        startupTrace.stop();
    }

    @Override
    public InlineSuggestionsRequest onCreateInlineSuggestionsRequest(Bundle uiExtras) {
        // Inline suggestion requests and responses are handled here only on API 30 and above;
        // older versions use the base class.
        if (Build.VERSION.SDK_INT >= 30) {
            return inlineSuggestions.createRequest();
        }
        return super.onCreateInlineSuggestionsRequest(uiExtras);
    }

    @Override
    public View onCreateInputView() {
        super.onCreateInputView();
        final AnalyticsParams metrics = AppServices.getPerfTracker().newTrace("on_create_input_view");
        metrics.start();
        KeyboardSettings.getInstance().updateResources(this);
        dialogManager.dismissAll();
        final View view = mKeyboardSwitcher.createInputView(new HashMap<>(), false);
        metrics.stop();
        return view;
    }

    @Override
    public void onCurrentInputMethodSubtypeChanged(InputMethodSubtype newSubtype) {
    }

    @Override
    public void onDestroy() {
        final Trace trace = Traces.start("on_destroy");
        TraceLogger.startTraceDefault(false, new ResourceMarker());
        clipboardController.dispose();
        mKeyboardSwitcher.onHideWindow();
        handwritingController.releaseRecognizer();
        DictionaryManagerProvider.getInstance().reset();
        unregisterReceiver(screenStateReceiver);
        unregisterReceiver(ringerModeReceiver);
        learnedDataSync.destroy();
        TypingStats.getInstance().flush();
        suggestionController.cancelPending();
        vellaBex.destroy();
        packageReceiver.unregister(this);
        EventLogger.logEvent(AnalyticsEvent.KEYBOARD_ON_DESTROY);
        super.onDestroy();
        // Pending setting writes are committed after super.onDestroy.
        KeyboardSettings.getInstance().commitPendingWrites();
        // On destroy, if another keyboard other than the listed Google packages is now the
        // default, it is recorded and logged as a switch, with the last app or "unknown".
        final String defaultIme = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.DEFAULT_INPUT_METHOD);
        final String curPackage = defaultIme == null ? null : defaultIme.split("/")[0];
        if (curPackage != null && !curPackage.equals("com.google.android.googlequicksearchbox")
                && !curPackage.equals("com.google.android.tts") && !curPackage.equals(getPackageName())) {
            final InputMethodSubtype currentSubtype = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getCurrentInputMethodSubtype();
            final String subtype = currentSubtype == null ? "" : currentSubtype.getLanguageTag();
            KeyboardSettings.getInstance().getPrefs().edit().putString("last_switched_keyboard", curPackage).apply();
            KeyboardSettings.getInstance().getPrefs().edit().putString("last_switched_subtype", subtype).apply();
            final String lastApp = lastPackageName == null ? "unknown" : lastPackageName;
            final String[] params = {"keyboard", curPackage, "app", lastApp, "subtype", subtype};
            final AnalyticsEvent event = AnalyticsEvent.KEYBOARD_SWITCH;
            EventLogger.logEventWithCategoryAndVariant(event, lastApp, curPackage);
            EventLogger.logFirebaseEvent(event, params);
            ImeUsageTracker.onSwitchedTo(curPackage);
        }
        trace.stop();
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        if (isSettingsPreview()) {
            return false;
        }
        final boolean isFullscreenModeAllowed = KeyboardSettings.isFullscreenAllowed(getResources());
        if (super.onEvaluateFullscreenMode() && isFullscreenModeAllowed) {
            final EditorInfo editorInfo = getCurrentInputEditorInfo();
            // Fullscreen requires both the platform and settings to allow it, and the field must
            // not set IME_FLAG_NO_EXTRACT_UI. A null editor allows it.
            return editorInfo == null || (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0;
        }
        return false;
    }

    @Override
    public void onExtractedCursorMovement(int dx, int dy) {
        if (prefs.getStateHolder().isExtractViewDisabled()) {
            return;
        }
        super.onExtractedCursorMovement(dx, dy);
    }

    @Override
    public void onExtractedTextClicked() {
        if (prefs.getStateHolder().isExtractViewDisabled()) {
            return;
        }
        super.onExtractedTextClicked();
    }

    @Override
    public void onFinishInput() {
        TraceLogger.startTraceDefault(false, new ResourceMarker());
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        if (editorInfo != null) {
            TypedEntryStore.getInstance(this).onSessionEnd(editorInfo.packageName);
            Log.d("kalsessionend", editorInfo.packageName);
        }
        onFinishInputSession();
        DictionaryManagerProvider.getInstance().onFinishInput();
        KeyboardSettings.getInstance().commitPendingWrites();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        TraceLogger.startTraceDefault(false, new ResourceMarker());
        final AnalyticsParams builder = AppServices.getPerfTracker().newTrace("on_finish_input_view");
        addPremiumTag(builder);
        builder.start();
        // A composed word that was never committed is counted as English when the view closes.
        if (!inputState.wordComposer.getComposingText().isEmpty() && !inputState.wordComposer.isCommitted()) {
            TypingStats.getInstance().incrementEnglishWords();
            EventLogger.logFirebaseEvent(AnalyticsEvent.WORD_EN, "mode", inputState.isNativeMode() ? "native" : "english",
                    "type", inputState.isNativeMode() ? "skipped" : "same");
            if (inputState.shouldLearnWord()) {
                EnglishWordLearner.learn(inputState.wordComposer.getCommittedSuggestion());
            }
        }
        TypedEntryStore.getInstance(this).onFinishInputView();
        keyGestureTracker.onFinishInputView();
        RawAnalytics.onKeyboardClosed();
        stickerSuggester.clear();
        clearSuggestionIfNeeded();
        onFinishInputViewCore(finishingInput);
        messageHandler.scheduleIdleTimeout();
        specialKeyHandler.reset();
        resetAllState();
        whatsAppEmojiFixer.pause();
        fullSentenceCollector.onFinishInputView();
        appUpdateTracker.onFinishInputView();
        suggestionCache.onFinishInputView();
        dialogManager.dismissAll();
        sessionEndHandler.onFinishInputView();
        HardwareAccelerationChecker.INSTANCE.checkHardwareAcceleration();
        KeyboardSettings.getInstance().commitPendingWrites();
        PerformanceAnalytics.finishInputView(this);
        sentenceTracker.flush();
        saveDictionaries();
        voiceInputManager.onFinishInputView();
        inputState.invalidateCache();
        metricsReporter.onFinishInputView();
        textAssistant.reset(true);
        writingAssistant.stop();
        builder.stop();
        applyNavigationBarColor();
    }

    @Override
    public boolean onInlineSuggestionsResponse(InlineSuggestionsResponse response) {
        if (Build.VERSION.SDK_INT >= 30 && inlineSuggestions.onResponse(response)) {
            return true;
        }
        return super.onInlineSuggestionsResponse(response);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The tracker is created on first key event, since resources and context are ready by
        // then.
        if (keyEventTracker == null) {
            keyEventTracker = new PhysicalKeyTracker(getApplicationContext().getResources(), this);
        }
        keyEventTracker.onKeyDown(keyEvent);
        // Back is consumed when a dialog handles it.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && dialogManager.dismissSpecialDialogs()) {
            return true;
        }
        final KeyAction key = getPointerTracker(keyEvent.getDeviceId()).translate(keyEvent);
        final boolean isVisible = isInputViewShown() && mKeyboardSwitcher.hasInputView();
        // Hardware keys mapped to a valid code are handled only while the keyboard view is shown
        // and ready. Key up is swallowed for the same keys so the app never sees half a pair.
        if (key.isNotNone() && isVisible) {
            // -4 marks coordinates that did not come from a touch.
            onCodeInput(key.codePoint > 0 ? key.codePoint : key.keyCode, -4, -4, false);
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyEventTracker == null) {
            keyEventTracker = new PhysicalKeyTracker(getApplicationContext().getResources(), this);
        }
        keyEventTracker.onKeyUp(keyEvent);
        final KeyAction key = getPointerTracker(keyEvent.getDeviceId()).translate(keyEvent);
        final boolean isVisible = isInputViewShown() && mKeyboardSwitcher.hasInputView();
        if (key.isNotNone() && isVisible) {
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onShowInputRequested(int flags, boolean configChange) {
        if (isSettingsPreview()) {
            return false;
        }
        return super.onShowInputRequested(flags, configChange);
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        final ResourceMarker marker = new ResourceMarker();
        TraceLogger.startTraceDefault(false, marker);
        startInputInternal(attribute, restarting);
        RawAnalytics.startSession();
        if (attribute.packageName != null) {
            TypedEntryStore.getInstance(this).onSessionStart(attribute.packageName);
            Log.d("kalsessionstart", attribute.packageName);
            if (KeyboardSettings.getInstance().shouldSyncApps()) {
                RecentEmojiStore.getAppInstance(this).add(attribute.packageName);
                KeyboardSettings.getInstance().setShouldSyncApps(false);
            }
        }
        TypedEntryStore.getInstance(this).refresh();
        suggestionController.requestUrl(RemoteConfig.getString("transliteration_api_url"));
        KeyboardSettings.getInstance().commitPendingWrites();
        final String packageName = attribute.packageName;
        // The app-open event fires only when the package differs from the last one, so reopening
        // in the same app is not counted.
        final boolean isNewApp = packageName != null && !packageName.equals(lastPackageName);
        lastPackageName = attribute.packageName;
        if (isNewApp && RemoteConfig.getBoolean("fire_app_open_to_raw_event_analytics_v2")) {
            EventLogger.logFirebaseEvent(AnalyticsEvent.APP_OPENED, "app", attribute.packageName);
        }
        ImeUsageTracker.onStartInput(attribute);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        final ResourceMarker marker = new ResourceMarker();
        boolean isRestarting = false;
        TraceLogger.startTraceDefault(false, marker);
        final AnalyticsParams metrics = AppServices.getPerfTracker().newTrace("on_start_input_view");
        addPremiumTag(metrics);
        metrics.start();
        final boolean settingsPreview = EditorInfoUtils.hasPrivateImeOption("settingsPreview", info);
        // A restart inside the settings preview is treated as a fresh start.
        if (restarting && !settingsPreview) {
            isRestarting = true;
        }
        ExperimentVariants.refreshVariants();
        LayoutCache.resetSessionStats();
        InputLayoutManager.onInputViewStarted(isRestarting);
        currentInputSignature = computeInputSignature();
        mKeyboardSwitcher.onStartInputView(voiceInput.isListening());
        suggestionController.refreshConfig();
        ReverseTransliteration.getInstance(this).initializeIfRequiredAndNotDoneAlready();
        EnglishLanguageModel.getInstance().startLoading(this);
        applyEdgeToEdgeIfEnabled();
        // The input view is created here if the platform has not created it yet.
        if (!mKeyboardSwitcher.hasInputView()) {
            setInputView(onCreateInputView());
            EventLogger.logEvent(AnalyticsEvent.CREATE_INPUT_VIEW_ON_KEYBOARD_OPEN);
        }
        KeyboardSettings.getInstance().reloadIfChanged();
        // Any keyboard-owned field binding is undone before the new host session starts.
        reloadKeyboardState();
        themeManager.refresh();
        onStartInputViewCore(info, isRestarting);
        messageHandler.cancelIdleTimeout();
        dialogManager.dismissAll();
        TypedEntryStore.getInstance(this).onStartInputView();
        whatsAppEmojiFixer.resume();
        clipboardController.onSessionStarted();
        mKeyboardSwitcher.onStartInput(info.packageName == null ? null : new ComponentName(info.packageName, ""));
        RawAnalytics.startSession();
        SyncScheduler.schedule(getApplicationContext());
        StartupTasks.run(getApplicationContext());
        SessionCounter.increment();
        updateTopView();
        stickerPanel.loadTabState();
        stickerPanel.onPanelShown();
        stickerSuggester.loadStickers();
        refreshSuggestionStrip();
        fullSentenceCollector.onStartInputView(isRestarting);
        appSizeAnalytics.checkAndLogNow();
        suggestionCache.onStartInputView();
        appUpdateTracker.onStartInputView(isRestarting, info);
        textAssistant.markInputTime();
        textAssistant.refresh();
        KeyboardSettings.getInstance().commitPendingWrites();
        PredictionSync.sync(this, userSelectedPredictions);
        BackgroundWork.schedule();
        DynamicShortcuts.updateDynamicShortcuts(getApplicationContext());
        metrics.putAttribute("was_cache_miss_session", String.valueOf(LayoutCache.wasCacheMiss()));
        HandwritingPreloader.getInstance(this).preload();
        inputState.notifyConnectionReady();
        inputState.invalidateCache();
        metricsReporter.onStartInputView(info.packageName);
        applyNavigationBarColor();
        ImeUsageTracker.onStartInputView(this);
        writingAssistant.start();
        metrics.stop();
    }

    @Override
    public void onUpdateCursorAnchorInfo(CursorAnchorInfo cursorAnchorInfo) {
        super.onUpdateCursorAnchorInfo(cursorAnchorInfo);
        writingAssistant.onCursorAnchorInfo(cursorAnchorInfo);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
            int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        writingAssistant.onTextChanged();
        // While a keyboard-owned field is active, host selection changes are not applied, since
        // InputLogic is reading the temporary session.
        if (!isCustomInputActive()) {
            final boolean onlyComposingChanged = onCursorMoved(oldSelStart, oldSelEnd, newSelStart, newSelEnd);
            whatsAppEmojiFixer.onSelectionChanged(oldSelEnd, newSelStart, newSelEnd);
            saveTypedEntry();
            recheckSuggestions();
            refreshSuggestionStrip();
            fullSentenceCollector.onSelectionChanged(onlyComposingChanged);
            appUpdateTracker.onSelectionChanged();
            clearSuggestionCache();
            PerformanceAnalytics.onTextBeforeCursorChanged(onlyComposingChanged, inputState.connection.getContextText());
            updateVellaBex();
            metricsReporter.onSelectionChanged(onlyComposingChanged);
            sentenceTracker.onCursorMoved(inputState.connection.getSelectionStart());
            if (!onlyComposingChanged) {
                writingAssistant.dismissSession(false);
            }
        }
    }

    @Override
    public void onViewClicked(boolean focusChanged) {
        super.onViewClicked(focusChanged);
        final TranslationHandler translation = translationManager;
        if (translation != null) {
            translation.onViewClicked();
        }
        writingAssistant.dismissSession(false);
        closeMediaSearch();
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getMainKeyboardView();
        if (mainKeyboardView != null) {
            mainKeyboardView.dismissPopups();
        }
        // A hide requested through requestHideKeyboard opens settings once the window has actually
        // gone.
        if (pendingHideRequest) {
            pendingHideRequest = false;
            launchSettings(2, 0);
        }
    }

    @Override
    public void onUpdateMainDictionaryAvailability(boolean isAvailable) {
        final MainKeyboardView view = mKeyboardSwitcher.getMainKeyboardView();
        if (view != null) {
            view.setMainDictionaryAvailability(isAvailable);
        }
        if (messageHandler.hasDictionaryTimeout()) {
            messageHandler.cancelDictionaryTimeout();
            messageHandler.scheduleUpdateDelayed(false);
        }
    }

    int getKeyboardTypeInternal() {
        return inputState.getKeyboardType();
    }

    void onFinishInputViewCore(boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        if (finishingInput) {
            inputState.finishInput(prefs.getStateHolder(), false);
        }
        resetInputState();
    }

    @Override
    public void refreshTranslation() {
        // topView may be absent before the input view exists.
        final TopViewViewModel2 viewModel = topView;
        if (viewModel != null) {
            viewModel.notifyStateChanged();
        }
    }

    public ViewGroup getRecentContainer() {
        return mKeyboardSwitcher.getRecentContainer();
    }

    public void onLanguageKeyLongPress() {
        RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent("language_key_long_press"));
        InputLayoutManager.onLanguageKeyLongPress(this);
    }

    public void saveAndShowSuggestions(SuggestedWords suggestions) {
        showSuggestions(suggestions);
        KeyboardTracker.getInstance().onSuggestions(suggestions);
    }

    @Override
    public void onPressKey(int primaryCode, int repeatCount, boolean isSinglePointer) {
        mKeyboardSwitcher.onPressKey(primaryCode, isSinglePointer, getInputMode(), getKeyboardTypeInternal());
        playKeyFeedback(primaryCode, repeatCount);
    }

    public SessionStatsTracker getSessionStatsTracker() {
        return sessionStatsTracker;
    }

    public void setThemeFromName(String name) {
        mKeyboardSwitcher.openSearchTarget(SearchTarget.Sticker.ofCategory(name));
    }

    public void recycle() {
        // This unregisters the ringer receiver, which onDestroy also unregisters.
        unregisterReceiver(ringerModeReceiver);
        inputState.destroy();
    }

    @Override
    public void onHandwritingStarted() {
        if (InputLayoutManager.getCurrentLayout() == InputLayout.HANDWRITING) {
            inputState.finishComposing();
        }
    }

    public void stopVoiceInput() {
        voiceInput.stop();
    }

    public void startVoiceInput(ComponentName name) {
        if (translationManager.isActive()) {
            final Language language = translationManager.getTargetLanguage();
            if (!language.isVoiceSupported()) {
                Toasts.show("Voice input is not supported for " + language.getName());
                mKeyboardSwitcher.invalidateKeyboard();
                return;
            }
        }
        featurePrompts.onVoiceInput();
        clipboardController.dismissQuickPaste();
        closeStickerAndPanels();
        topView.resetSuggestionState();
        handwritingController.hideHandwriting();
        mKeyboardSwitcher.startVoiceInput(name);
    }

    @Override
    public void setCandidatesView(View view) {
    }

    @Override
    public CharSequence getLastCharacter() {
        return inputState.connection.getTextBeforeCursor(1, 0);
    }

    public View getMainView() {
        return mKeyboardSwitcher.getVisiblePanelView();
    }

    public void hideTopView() {
        resetSuggestionState();
        // The bar leaves the page it showed (quick paste, auto-fill, a quick message) for the one its state now asks.
        updateTopView();
    }

    public void switchInputMethod(ImeSwitchRequest request) {
        feedbackManager.sendSwitchFeedback(request);
        ImeUsageTracker.onSwitchRequested();
        switchInputMethod(request.getId());
        dialogManager.dismissAll();
    }

    @Override
    public void onFinishSequence() {
    }

    public DialogManager getDialogManager() {
        return dialogManager;
    }

    public void refreshPanelState() {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel != null) {
            viewModel.notifyStateChanged();
        }
        mKeyboardSwitcher.refreshKeyboardView();
    }

    @Override
    public void updateFullscreenMode() {
        super.updateFullscreenMode();
        updateInputViewLayout();
    }

    @Override
    public void setTopViewVisible(boolean visible) {
        mKeyboardSwitcher.getTopViewContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
        topView.setMoving(visible);
    }

    public void notifyTextChanged() {
        final TopViewViewModel2 viewModel = topView;
        if (viewModel != null) {
            viewModel.notifyStateChanged();
        }
    }

    @Override
    public void onEmojiRowClicked(String emojiLabel, String emoji, String emojiKey, String source, int position) {
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final AnalyticsEvent event = AnalyticsEvent.EMOJI_ROW;
        EventLogger.logEventWithCategoryAndVariant(event, editorInfo.packageName, emojiLabel);
        EventLogger.logFirebaseEvent(event, "char", emoji, "source", source, "position", "" + (position + 1));
        onEmojiClicked(emojiLabel, emoji, emojiKey, false);
    }

    public StickerTabsPresenter getThemeManager() {
        return themeManager;
    }

    public void onSpacebarLongPress() {
        EventLogger.logEvent(AnalyticsEvent.SPACEBAR_LONG_PRESSED);
        RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent("spacebar_long_press"));
        InputMethodPicker.showKeyboardPicker(this, mKeyboardSwitcher.getVisiblePanelView(), true);
    }

    void updateVellaBex() {
        vellaBex.update();
    }

    @Override
    public void onTextInserted(String text, int inputSource) {
        final KeyAction key = KeyAction.createText(text, -4, inputSource);
        if (key.isLetter()) {
            // A letter inserted as text is reported to performance analytics as key 97.
            PerformanceAnalytics.onCodeInput(97, inputState.connection);
        }
        applyKeyboardResult(inputState.onTextInput(prefs.getStateHolder(), key, mKeyboardSwitcher.getShiftState(),
                mKeyboardSwitcher.getKeyboard(), messageHandler));
        sendKeyEventToKeyboard(key);
    }

    public StickerScreenViewModel getStickerPanel() {
        return stickerPanel;
    }

    void startInputInternal(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
    }

    public void updateInputViewLayout() {
        final Window window = getWindow().getWindow();
        // The window is always made match-parent. The input area and root are wrapped only in
        // fullscreen mode and only once the binding exists.
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        LayoutParamsUtils.setWindowHeight(window, ViewGroup.LayoutParams.MATCH_PARENT);
        final InputViewBinding binding = mKeyboardSwitcher.getBinding();
        if (binding != null) {
            if (isFullscreenMode()) {
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            final View inputArea = window.findViewById(android.R.id.inputArea);
            LayoutParamsUtils.setHeight(inputArea, height);
            LayoutParamsUtils.setGravity(inputArea, Gravity.BOTTOM);
            LayoutParamsUtils.setHeight(binding.getRoot(), height);
        }
    }

    @Override
    public void onReleaseKey(int primaryCode, boolean withSliding) {
        mKeyboardSwitcher.onReleaseKey(primaryCode, withSliding, getInputMode(), getKeyboardTypeInternal());
    }

    public InputConnection getSuperInputConnection() {
        return super.getCurrentInputConnection();
    }

    void onStartInputViewCore(EditorInfo editorInfo, boolean restarting) {
        super.onStartInputView(editorInfo, restarting);
        removeWord();
        RemoteConfig.fetchConfig(this);
        final KeyboardController switcher = this.mKeyboardSwitcher;
        switcher.onThemeChanged();
        switcher.invalidateKeyboard();
        handwritingController.cancelPendingJob();
        topView.onSettingsChanged(restarting);
        if (TalreRel.isAvailable(TalreRel.Feature.ANY_VOICE_TYPING)) {
            switcher.invalidateKeyboard();
        }
        PerformanceAnalytics.onStartInput(this, editorInfo);
        sentenceTracker.flush();
        reviewPromptManager.hidePrompt();
        resetTranslation();
        final MainKeyboardView keyboardView = switcher.getMainKeyboardView();
        if (editorInfo == null) {
            Log.e(TAG, "Null EditorInfo in onStartInputView()");
            return;
        }
        KeyboardSettings2 settings = prefs.getStateHolder();
        Log.i(TAG, "Starting input. Cursor position = " + editorInfo.initialSelStart + "," + editorInfo.initialSelEnd);
        if (keyboardView == null) {
            return;
        }
        if (!restarting || !switcher.getEmojiRow().isShown()) {
            switcher.getEmojiRow().reloadEmojis();
        }
        keyboardView.cancelPendingInput();
        KeyboardSettings.getInstance().regenerateSessionId();
        final KeyboardTracker keyboardTracker = KeyboardTracker.getInstance();
        if (keyboardTracker.isActive()) {
            keyboardTracker.onStartInputView(keyboardView, editorInfo, restarting);
        }
        // The field counts as the same only on restart with the same input type; anything else
        // reloads the keyboard.
        final boolean isDifferentTextField = !(restarting && settings.isSameInputType(editorInfo));
        updateFullscreenMode();
        if (!isSettingsPreview()) {
            inputState.resetConnectionState();
            voiceInput.onStartInputView();
            ensureLocaleLoaded();
            final int initialSelStart = editorInfo.initialSelStart;
            // A selection range is collapsed to its start before the cache reload.
            if (initialSelStart != editorInfo.initialSelEnd) {
                editorInfo.initialSelEnd = initialSelStart;
            }
            messageHandler.cancelPendingUpdates();
            // When the text cache can't be reloaded, a resume is queued with 5 retries; otherwise
            // composing is restored and a delayed update with layout is scheduled.
            if (!inputState.connection.reloadTextCache(editorInfo.initialSelStart, editorInfo.initialSelEnd, false)) {
                messageHandler.postResumeSuggestions(isDifferentTextField, 5);
                EventLogger.logTextFetchFailedOnStartInputView(editorInfo.packageName);
            } else {
                inputState.connection.reloadText();
                inputState.restoreComposing();
                messageHandler.scheduleUpdateWithLayout(true);
            }
        }
        mediaSearchPanel.release();
        if (isDifferentTextField || !settings.matchesConfiguration(getResources().getConfiguration())) {
            loadSettings();
        }
        if (isDifferentTextField) {
            keyboardView.dismissPopups();
            settings = prefs.getStateHolder();
            switcher.loadKeyboard(editorInfo, getInputMode(), getKeyboardTypeInternal());
        } else if (restarting) {
            // The layouts were invalidated above: they are built again for the same field.
            switcher.loadKeyboard(editorInfo, getInputMode(), getKeyboardTypeInternal());
            switcher.resetToAlphabet(getInputMode(), getKeyboardTypeInternal());
            switcher.onUpdateShiftState(getInputMode(), getKeyboardTypeInternal());
        }
        messageHandler.cancelUpdateSuggestionStrip();
        vellaBex.onStartInputView(editorInfo, restarting);
        featurePrompts.onStartInputView(restarting);
        quickMessages.onStartInputView(restarting);
        if (restarting) {
            translationManager.onRestart();
        }
        Toasts.cancel();
        keyHighlighter.dismiss();
        voiceInputManager.reset();
        affiliateSuggestions.reset();
        inputLayoutChooser.hide();
        tutorialManager.resetState();
        nudgeController.reset();
        keyGestureTracker.onStartInputView(restarting);
        // At most one prompt is tried, in this order. Each maybeShow runs only when the earlier
        // checks allow it, and the affiliate row is the last fallback.
        if (!tutorialManager.showIfNeeded(true) && !nudgeController.maybeShow() && !translationManager.isOpen()
                && (!stickerSuggester.isVisible() || !voiceInputManager.isShowing()) && !stickerSuggester.isVisible()
                && !featurePrompts.isShowing() && !reviewPromptManager.maybeShowPrompt() && !featurePrompts.maybeShow()
                && !vellaBex.maybeShow() && !voiceInputManager.isShowing()) {
            affiliateSuggestions.maybeShow(editorInfo);
        }
        keyboardView.setMainDictionaryAvailability(DictionaryManagerProvider.getInstance().hasMainDictionary());
        keyboardView.setKeyPreviewPopupEnabled(settings.keyPreviewPopupEnabled);
        keyboardView.setSlidingKeyInputPreviewEnabled(true);
        keyboardView.setGestureHandlingEnabled(settings.gestureInputEnabled, true, false);
        keyHintManager.onStartInputView();
        checkTextSticker();
        RawAnalytics.refreshPushEventsFlag();
        final String layoutName = getCurrentLayoutName();
        if (layoutName != null) {
            EventLogger.logKeyboardSession(inputState.isNativeMode(), editorInfo.packageName, layoutName);
            RawAnalytics.onKeyboardOpened(canShowSuggestions(), getKeyboardTypeInternal(), editorInfo.packageName,
                    layoutName);
        }
        if (KeyboardSettings.getInstance().getStateHolder().appConfig.logAppPackage) {
            EventLogger.logEventWithVariant(AnalyticsEvent.KEYBOARD_OPEN, editorInfo.packageName);
        }
        EventLogger.logKeyboardEvent(inputState.isNativeMode(), editorInfo.packageName);
        EventLogger.setPreference("language", InputLayoutManager.isNativeOrTransliterationMode() ? "native" : "english");
    }

    @Override
    public void onWordComposerCommitted(WordComposer composer) {
        inputState.onComposerCommitted(composer);
    }

    public EditorInfo getSuperEditorInfo() {
        return super.getCurrentInputEditorInfo();
    }

    public void resetAll() {
        resetAllState();
    }

    public static final class MainHandler extends WeakHandler<ImeService> {
        private static final int MSG_UPDATE_SHIFT_STATE = 0;
        private static final int MSG_UPDATE_SUGGESTION_STRIP = 2;
        private static final int MSG_SHOW_GESTURE_SUGGESTIONS = 3;
        private static final int MSG_UPDATE_COMPOSING_TEXT = 4;
        private static final int MSG_LOAD_DICTIONARY = 5;
        private static final int MSG_UPDATE_TOP_VIEW = 6;
        private static final int MSG_SELECTION_UPDATE = 7;
        private static final int MSG_WAIT_FOR_DICTIONARY_LOAD = 8;
        private static final int MSG_IDLE_TIMEOUT = 9;
        private static final int MSG_UPDATE_COMPOSING_TEXT_WITH_LAYOUT = 10;

        private int layoutDelayMs;
        private int typingDelayMs;

        public MainHandler(ImeService service) {
            super(service);
        }

        private void scheduleUpdate(boolean delayed, boolean includeLayout) {
            // With the service already collected, nothing is queued, which keeps the weak owner
            // from being revived through pending work.
            if (get() == null) {
                return;
            }
            // Only one pending composing-text update is kept. Both variants are removed first, so
            // a later request replaces any earlier one whatever its layout flag.
            int msgType = MSG_UPDATE_COMPOSING_TEXT;
            removeMessages(MSG_UPDATE_COMPOSING_TEXT);
            removeMessages(MSG_UPDATE_COMPOSING_TEXT_WITH_LAYOUT);
            if (includeLayout) {
                msgType = MSG_UPDATE_COMPOSING_TEXT_WITH_LAYOUT;
            }
            if (delayed) {
                // A delayed update waits typingDelayMs, read from resources in loadDelays; it
                // stays 0 until loadDelays has run.
                sendMessageDelayed(obtainMessage(msgType), typingDelayMs);
                return;
            }
            sendMessage(obtainMessage(msgType));
        }

        public void postUpdateSuggestionStrip() {
            // The delay is typingDelayMs and the payload is an Integer 0.
            sendMessageDelayed(obtainMessage(MSG_UPDATE_SUGGESTION_STRIP, Integer.valueOf(0)), typingDelayMs);
        }

        public void scheduleDictionaryTimeout() {
            sendMessageDelayed(obtainMessage(MSG_WAIT_FOR_DICTIONARY_LOAD), ImeService.DICTIONARY_TIMEOUT_MS);
        }

        public void showGestureSuggestions(SuggestedWords suggestedWords, boolean isGesture) {
            removeMessages(MSG_SHOW_GESTURE_SUGGESTIONS);
            // arg1 encodes the gesture flag as 1 for a gesture and 2 for not. arg1 == 0 is the
            // separate "save and show only" path in handleMessage, so neither of the first two
            // values may become 0.
            obtainMessage(MSG_SHOW_GESTURE_SUGGESTIONS, isGesture ? 1 : 2, 0, suggestedWords).sendToTarget();
        }

        public void postSuggestionsReady(SuggestedWords suggestedWords) {
            obtainMessage(MSG_UPDATE_TOP_VIEW, suggestedWords).sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            final ImeService service = get();
            if (service != null) {
                final int what = msg.what;
                // Shift-state updates are handled before the switch so they take the shortest
                // path. They come from scheduleShiftStateUpdate after layoutDelayMs.
                if (what == MSG_UPDATE_SHIFT_STATE) {
                    service.mKeyboardSwitcher.onUpdateShiftState(service.getInputMode(), service.getKeyboardTypeInternal());
                    return;
                }
                switch (what) {
                    case MSG_UPDATE_SUGGESTION_STRIP:
                        service.handleInputEvent(InputEventFlags.InputSource.MSG_UPDATE_SUGGESTION_STRIP);
                        return;
                    case MSG_SHOW_GESTURE_SUGGESTIONS: {
                        final int arg1 = msg.arg1;
                        // arg1 == 0 only shows and saves the suggestions. Any other value also
                        // drives the gesture preview, with 1 meaning a gesture.
                        if (arg1 == 0) {
                            service.saveAndShowSuggestions((SuggestedWords) msg.obj);
                            return;
                        }
                        service.handleKeyInputFromSuggestions((SuggestedWords) msg.obj, arg1 == 1);
                        return;
                    }
                    case MSG_UPDATE_COMPOSING_TEXT:
                    case MSG_UPDATE_COMPOSING_TEXT_WITH_LAYOUT:
                        // restartSuggestionsOnWord decides whether a word at the cursor can be
                        // resumed. When it can't, the strip is cleared rather than left showing
                        // stale words.
                        if (service.inputState.restartSuggestionsOnWord(service.prefs.getStateHolder(),
                                msg.what == MSG_UPDATE_COMPOSING_TEXT_WITH_LAYOUT,
                                service.mKeyboardSwitcher.getKeyboard())) {
                            service.handleInputEvent(InputEventFlags.InputSource.UPDATE_SELECTION_OR_KEYBOARD_OPEN);
                            return;
                        }
                        service.showEmptySuggestions();
                        return;
                    case MSG_LOAD_DICTIONARY:
                        // The timeout is armed before loading starts. If
                        // onUpdateMainDictionaryAvailability arrives within DICTIONARY_TIMEOUT_MS
                        // (2 s), it cancels the timeout and posts a composing-text update.
                        scheduleDictionaryTimeout();
                        service.ensureLocaleLoaded();
                        return;
                    case MSG_UPDATE_TOP_VIEW: {
                        final SuggestedWords suggestedWords = (SuggestedWords) msg.obj;
                        service.inputState.onSuggestionsReceived(service.prefs.getStateHolder(), suggestedWords,
                                service.mKeyboardSwitcher);
                        service.onSuggestionsReady(suggestedWords);
                        return;
                    }
                    case MSG_SELECTION_UPDATE:
                        // arg1 carries the "different text field" flag as 1/0 and arg2 the retry
                        // count, as packed by postResumeSuggestions. The handler itself is passed
                        // so a retry can be re-posted.
                        if (service.inputState.resetCaches(msg.arg1 == 1, msg.arg2, this)) {
                            service.mKeyboardSwitcher.loadKeyboard(service.getCurrentInputEditorInfo(),
                                    service.getInputMode(), service.getKeyboardTypeInternal());
                        }
                        break;
                    case MSG_WAIT_FOR_DICTIONARY_LOAD:
                        Log.i(ImeService.TAG, "Timeout waiting for dictionary load");
                        return;
                    case MSG_IDLE_TIMEOUT:
                        service.onIdleTimeout();
                        return;
                    default:
                        break;
                }
            }
        }

        public void cancelIdleTimeout() {
            removeMessages(MSG_IDLE_TIMEOUT);
        }

        public void cancelPendingUpdates() {
            removeMessages(MSG_UPDATE_COMPOSING_TEXT);
            removeMessages(MSG_UPDATE_COMPOSING_TEXT_WITH_LAYOUT);
            removeMessages(MSG_SELECTION_UPDATE);
        }

        public void cancelUpdateSuggestionStrip() {
            removeMessages(MSG_UPDATE_SUGGESTION_STRIP);
        }

        public void cancelDictionaryTimeout() {
            removeMessages(MSG_WAIT_FOR_DICTIONARY_LOAD);
        }

        public boolean hasPendingDictionaryLoad() {
            return hasMessages(MSG_LOAD_DICTIONARY);
        }

        public boolean hasPendingStripUpdate() {
            return hasMessages(MSG_UPDATE_SUGGESTION_STRIP);
        }

        public boolean hasDictionaryTimeout() {
            return hasMessages(MSG_WAIT_FOR_DICTIONARY_LOAD);
        }

        public void loadDelays() {
            final Context context = get();
            if (context == null) {
                return;
            }
            final Resources resources = context.getResources();
            typingDelayMs = resources.getInteger(Integers.typingDelay);
            layoutDelayMs = resources.getInteger(Integers.shiftStateDelay);
        }

        public void scheduleIdleTimeout() {
            // This never re-arms a pending timeout, so IDLE_DELAY_MS (10 s) counts from the first
            // finish without a restart, not from the last one.
            if (hasMessages(MSG_IDLE_TIMEOUT)) {
                return;
            }
            sendMessageDelayed(obtainMessage(MSG_IDLE_TIMEOUT), ImeService.IDLE_DELAY_MS);
        }

        public void scheduleDictionaryLoad() {
            // The load is posted, not run inline, so hasPendingDictionaryLoad can see it in
            // loadSettings.
            sendMessage(obtainMessage(MSG_LOAD_DICTIONARY));
        }

        public void postResumeSuggestions(boolean shouldDelay, int retryCount) {
            // Only the newest resume request is kept; an older queued one would read a stale
            // cursor.
            removeMessages(MSG_SELECTION_UPDATE);
            sendMessage(obtainMessage(MSG_SELECTION_UPDATE, shouldDelay ? 1 : 0, retryCount, null));
        }

        public void scheduleUpdateDelayed(boolean delayed) {
            scheduleUpdate(delayed, false);
        }

        public void scheduleUpdateWithLayout(boolean delayed) {
            scheduleUpdate(delayed, true);
        }

        public void scheduleShiftStateUpdate() {
            removeMessages(MSG_UPDATE_SHIFT_STATE);
            // Repeated calls collapse into one update, layoutDelayMs after the last call.
            sendMessageDelayed(obtainMessage(MSG_UPDATE_SHIFT_STATE), layoutDelayMs);
        }
    }
}
