package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import app.keyboard3.KeyboardState;
import app.keyboard3.VoiceInput;
import app.theme2.HighContrastThemes;
import app.theme2.Theme;
import app.voice.input.VoiceLanguage;

/**
 * The keyboard settings held in memory, read once from the "SETTINGS" preferences; KeyboardSettings
 * writes each change to both the preferences and these fields.
 */
public final class KeyboardSettings2 {
    public final Context context;
    public final KeyboardState keyboardState;
    public final VoiceInput characters;

    public boolean vibrate;
    public int vibrateLevel;
    public boolean sound;
    public int soundLevel;
    public int longpressTimeout;
    public boolean autoReplace;
    public boolean insertSpace;
    public boolean doubleSpacePeriod;
    public boolean revertWord;
    public boolean smartPrediction;
    public boolean spaceTrackPad;
    public boolean deleteSwipe;
    public boolean keyBorder;
    public boolean emojiRow;
    public boolean longPressForSymbols;
    public boolean numberRow;
    public boolean spellCheck;
    public float keySizeMultiplier;
    public Theme theme;
    public VoiceLanguage voiceMode;
    public boolean gestureInputEnabled;
    public boolean keyPreviewPopupEnabled;
    /** How many previous words the next-word suggestions look at. */
    public final int ngramHistory = 3;
    public final boolean centerTopViewIcons;
    public final boolean mediaWithRecentsRightAction;
    public final boolean isSuggestionsResizeEnabled;
    /** The text field these settings were read for. */
    public final InputAttributes inputAttributes;
    public final AppConfig appConfig;
    public final ClipboardState clipboardState;
    public final UiConfig config;
    public final Flags flags;
    public final ShareConfig shareConfig;
    public final StickerState stickerState;
    /** The device state these settings were read in; the service updates the keyboard flag on a configuration change. */
    public final int orientation;
    public boolean hasHardwareKeyboard;

    public KeyboardSettings2(Context context, SharedPreferences prefs, Resources resources, VoiceInput characters, KeyboardState keyboardState,
                             EditorInfo editorInfo) {
        this.context = context;
        this.keyboardState = keyboardState;
        this.characters = characters;
        vibrate = prefs.getBoolean("vibrate", true);
        vibrateLevel = prefs.getInt("vibrate_level", -1);
        sound = prefs.getBoolean("sound", false);
        soundLevel = prefs.getInt("sound_level", 50);
        longpressTimeout = prefs.getInt("longpress_timeout", 300);
        autoReplace = prefs.getBoolean("auto_replace", true);
        insertSpace = prefs.getBoolean("insert_space", true);
        doubleSpacePeriod = prefs.getBoolean("pref_key_use_double_space_period", true);
        revertWord = prefs.getBoolean("revert_word", true);
        smartPrediction = prefs.getBoolean("smart_prediction", true);
        spaceTrackPad = prefs.getBoolean("pref_space_track_pad", true);
        deleteSwipe = prefs.getBoolean("pref_delete_swipe", true);
        keyBorder = prefs.getBoolean("key_border", false);
        emojiRow = prefs.getBoolean("emoji_row", true);
        longPressForSymbols = prefs.getBoolean("long_press_for_symbols", false);
        numberRow = prefs.getBoolean("number_row", false);
        spellCheck = prefs.getBoolean("spell_check_enabled", true);
        keySizeMultiplier = prefs.getFloat("keyboard_size_multiplier", 1.0f);
        theme = HighContrastThemes.findThemeById(prefs.getString("theme_selected", null));
        voiceMode = KeyboardSettings.getInstance().getVoiceModeFromLegacy();
        gestureInputEnabled = prefs.getBoolean("gesture_input_enabled", true);
        keyPreviewPopupEnabled = KeyboardSettings.readPopupOn(prefs, resources);
        orientation = resources.getConfiguration().orientation;
        hasHardwareKeyboard = KeyboardSettings.isHardwareKeyboardConnected(resources.getConfiguration());
        centerTopViewIcons = prefs.getBoolean("center_top_view_icons", false);
        mediaWithRecentsRightAction = prefs.getBoolean("media_recents_right_action", false);
        isSuggestionsResizeEnabled = prefs.getBoolean("suggestions_resize", false);
        inputAttributes = new InputAttributes(editorInfo);
        appConfig = new AppConfig(context, inputAttributes);
        clipboardState = new ClipboardState(prefs, inputAttributes);
        config = new UiConfig(prefs);
        flags = new Flags(inputAttributes);
        shareConfig = new ShareConfig(inputAttributes);
        stickerState = new StickerState(KeyboardSettings.getInstance().getLastOpenStickerCategoryId());
    }

    /** True for a field with the input type these settings were read for. */
    public boolean isSameInputType(EditorInfo editorInfo) {
        return inputAttributes.isSameInputType(editorInfo);
    }

    /** The field asks for no extract view, so extracted-text actions are left alone. */
    public boolean isExtractViewDisabled() {
        return inputAttributes.isExtractViewDisabled;
    }

    /** What the keyboard does for the app that owns the field. */
    public static final class AppConfig {
        /** A password field never shows the suggestion strip. */
        public final boolean hideSuggestions;
        public final boolean logAppPackage;
        /** In this app's own screens activities are brought to the top instead of clearing the task the user types in. */
        public final boolean useSingleTop;

        AppConfig(Context context, InputAttributes attributes) {
            hideSuggestions = attributes.isPasswordField;
            logAppPackage = KeyboardSettings.getInstance().isLogAppOpenForTiles();
            useSingleTop = context.getPackageName().equals(attributes.packageName);
        }
    }

    /** Which clip kinds quick paste offers for the field. */
    public static final class ClipboardState {
        private final boolean enabled;
        public final boolean images;
        public final boolean gifs;
        public final boolean stickers;

        ClipboardState(SharedPreferences prefs, InputAttributes attributes) {
            enabled = prefs.getBoolean("clipboard_enabled", true) && !attributes.isPasswordField;
            images = attributes.acceptsImages;
            gifs = attributes.acceptsGifs;
            stickers = attributes.acceptsStickers;
        }

        /** Quick paste is on and the field is not a password field. */
        public boolean isEnabled() {
            return enabled;
        }
    }

    public static final class UiConfig {
        public final boolean homePageHintsEnabled;

        UiConfig(SharedPreferences prefs) {
            homePageHintsEnabled = prefs.getBoolean("home_page_hints_enabled", true);
        }
    }

    public static final class Flags {
        /** No voice prompt in fields where voice typing would not be used. */
        public final boolean hideVoicePrompt;

        Flags(InputAttributes attributes) {
            hideVoicePrompt = attributes.isRestrictedField || attributes.isIncognito;
        }
    }

    public static final class ShareConfig {
        /** The field takes no images, so shared cards go through a share intent. */
        public final boolean useShareIntent;

        ShareConfig(InputAttributes attributes) {
            useShareIntent = !attributes.acceptsImages;
        }
    }

    public static final class StickerState {
        /** A sticker made by the user is waiting to be shown in the custom tab. */
        public final boolean shouldOpenCustomTab;

        StickerState(String selectedCategory) {
            shouldOpenCustomTab = "custom".equals(selectedCategory);
        }
    }

    /** True when the configuration has the orientation and hardware keyboard state these settings were read in. */
    public boolean matchesConfiguration(Configuration configuration) {
        return configuration.orientation == orientation
                && KeyboardSettings.isHardwareKeyboardConnected(configuration) == hasHardwareKeyboard;
    }

    /** Whether spell check is on, as last stored in the settings. */
    public static boolean readSpellCheck(Resources resources) {
        return KeyboardSettings.getInstance().getPrefs().getBoolean("spell_check_enabled", true);
    }

    /** True for a code point that ends a word. */
    public boolean isSeparator(int codePoint) {
        return characters.isWordSeparator(codePoint);
    }
}
