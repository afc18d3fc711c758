/*
 * Keeps keyboard and app settings in two private preference files, "SETTINGS" and
 * "NOBACKUPSETTINGS". It also holds an in-memory KeyboardSettings2 snapshot that the hot-path
 * getters read instead of the files. The single eager instance must be initialized with a Context
 * first: initPrefs opens both files, registers a change listener, and seeds install facts (first
 * version, install day, device size, installer package) that it also pushes to EventLogger. Most
 * setters log analytics, update the matching snapshot field when one exists, and write the
 * preference with apply(). The listener marks the snapshot stale, and reloadIfChanged then
 * rebuilds it through initState, which also hands it to KeyboardHost.
 */
package app.settings;

import app.analytics2.EventLogger;
import app.analytics3.EvneFenPrefs;
import app.common.AppUtils;
import app.common.GsonHolder;
import app.feedback.KeyboardHost;
import app.flags.RemoteConfig;
import app.keyboard.analytics.RawAnalytics;
import app.keyboard.fieldtype.ClipboardItem;
import app.keyboard3.KeyboardState;
import app.keyboard3.VoiceInput;
import app.layout.LayoutReloader;
import app.locale2.AccountType;
import app.network.json.RetentionSync;
import android.preference.PreferenceManager;
import app.promo.PromotedItemManager;
import app.core.AppServices;
import app.res.R;
import app.theme2.DownloadablePhotoTheme;
import app.theme2.HighContrastThemes;
import app.theme2.Theme;
import app.voice.input.VoiceLanguage;

import analytics.AnalyticsEvent;

import nudges.TypingLanguage;

import talrerel.TalreRel;

import kotlin.collections.SetsKt;

import com.google.gson.reflect.TypeToken;

import android.webkit.WebView;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.inputmethodservice.InputMethodService;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;
import com.ixtebex.livecricketscore.BannerPrefs;
import com.ixtebex.suggestions.nativesuggestions.reversetransliteration.ReverseTransliteration;
import com.ixtebex.translation.LanguagePreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Central settings facade backed by the "SETTINGS" and "NOBACKUPSETTINGS" shared
 * preferences. The in-memory keyboard values live in {@link KeyboardSettings2}.
 */
public final class KeyboardSettings {
    /**
     * Created when the class loads, but usable only after initialize has run, because prefs,
     * noBackupPrefs and context stay null until then.
     */
    public static final KeyboardSettings instance = new KeyboardSettings();
    /**
     * Snapshot built by initState and null until the first initState call, so getters that read it
     * (isVibrateOn, getLongpressTimeout, getVoiceMode and others) throw a NullPointerException
     * before that.
     */
    private KeyboardSettings2 state;
    /**
     * The application context after initPrefs; each initState call replaces it with the
     * application context of the context it is given.
     */
    private Context context;
    private Resources resources;
    private SharedPreferences prefs;
    private SharedPreferences noBackupPrefs;
    /**
     * Set once in initPrefs from isMiuiV12; it gates isDarkUiMode and, through that, the
     * bordered-theme swap in getHighContrastTheme.
     */
    private boolean isMiui;
    public String miuiVersionName;
    public String miOsVersionCode;
    private VoiceInput resourceHelper;
    /**
     * Empty until regenerateSessionId assigns a random UUID; every later call replaces it with a
     * new one.
     */
    private String sessionId = "";
    /**
     * Null means not looked up yet. getWebViewVersionCode fills it on its first call, storing -1
     * when no usable version is found, and never clears it.
     */
    private Long cachedWebViewVersionCode = null;
    /**
     * In-memory cache for getAndroidId. A null or empty lookup result does not count as cached, so
     * the next call reads the system setting again.
     */
    private String androidIdCache;
    /**
     * Stops fetchInstallerPackageAsync from starting a second lookup while one is still running on
     * the pool thread; loadInstallerPackage clears it after storing its result.
     */
    private boolean installerLookupPending;
    private boolean serviceRunning;
    /**
     * Last editor info passed to initState. The two-argument initState falls back to it whenever
     * its context is not the input method service, as in reloadIfChanged.
     */
    private EditorInfo editorInfo;
    /**
     * Set by changeListener on any write to the "SETTINGS" file, including writes made by this
     * class's own setters, and cleared by reloadIfChanged. Writes to the no-backup file or the
     * default preference file do not set it.
     */
    private boolean settingsChanged;
    // Held in a field: SharedPreferences keeps its listeners only weakly.
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (changed, key) -> settingsChanged = true;

    /**
     * Private, so the eager instance is the only one that exists.
     */
    private KeyboardSettings() {
    }

    public static KeyboardSettings getInstance() {
        return instance;
    }

    /**
     * Passes the application context, so the singleton keeps no Activity or service context for
     * the life of the process.
     */
    public static void initialize(Context context) {
        instance.initPrefs(context.getApplicationContext());
    }

    /**
     * Order matters: context and resources are assigned first because storeAndroidGoFlag,
     * seedInstallInfo and the helpers they call read them.
     */
    private void initPrefs(Context newContext) {
        context = newContext;
        resources = newContext.getResources();
        prefs = newContext.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        noBackupPrefs = newContext.getSharedPreferences("NOBACKUPSETTINGS", Context.MODE_PRIVATE);
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
        // Both property strings stay in public fields; hasMiuiInfo reports whether either one is
        // non-empty.
        miuiVersionName = AppUtils.getXiaomiProperty("ro.miui.ui.version.name");
        miOsVersionCode = AppUtils.getXiaomiProperty("ro.mi.os.version.code");
        // True only for "V12" or "V125", ignoring case.
        isMiui = isMiuiV12(miuiVersionName);

        EvneFenPrefs.init(newContext);
        BannerPrefs.initialize(newContext);
        LanguagePreferences.init(newContext);
        // Must run before any call to isAndroidGoDevice or isNotR2, which read the flag it stores.
        storeAndroidGoFlag(newContext);
        seedInstallInfo();

        // Built last, from the resources read above. initState passes it into each new
        // KeyboardSettings2, and updateResources replaces it.
        resourceHelper = new VoiceInput(resources);
    }

    /**
     * With an InputMethodService context the snapshot is built for the field the service is
     * editing now; with any other context the previously stored editorInfo is reused.
     */
    public void initState(Context context, KeyboardState keyboardState) {
        // The keyboard service passes itself: the settings are then read for the field it edits.
        EditorInfo current = context instanceof InputMethodService
                ? ((InputMethodService) context).getCurrentInputEditorInfo() : editorInfo;
        initState(context, keyboardState, current);
    }

    /** Reads the settings for the text field; the service passes the field it starts input in. */
    public void initState(Context context, KeyboardState keyboardState, EditorInfo editorInfo) {
        // Stored before the snapshot is built, so later two-argument calls from a non-service
        // context, such as reloadIfChanged, reuse this field.
        this.editorInfo = editorInfo;
        this.context = context.getApplicationContext();
        // If the KeyboardSettings2 constructor throws, the finally block still hands KeyboardHost
        // the state field, which then holds the previous snapshot (null on the first call), and
        // the exception still propagates to the caller.
        try {
            state = new KeyboardSettings2(context.getApplicationContext(), prefs, resources, resourceHelper, keyboardState, editorInfo);
        } finally {
            KeyboardHost.getInstance().applySettings(state);
        }
    }

    /**
     * Call after a configuration change. The snapshot is not rebuilt here; the new resources reach
     * a snapshot only on the next initState.
     */
    public void updateResources(Context context) {
        resources = context.getResources();
        resourceHelper = new VoiceInput(resources);
    }

    public KeyboardSettings2 getStateHolder() {
        return state;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public SharedPreferences getNoBackupPrefs() {
        return noBackupPrefs;
    }

    /**
     * A null name gives false. The match ignores case, so "v12" counts but "V12.5" does not.
     */
    public static boolean isMiuiV12(String versionName) {
        if (versionName == null) {
            return false;
        }
        return versionName.equalsIgnoreCase("V12") || versionName.equalsIgnoreCase("V125");
    }

    public static int getKeyboardIntegerConfig(Resources resources) {
        return resources.getInteger(R.integer.keyboard_integer_config);
    }

    public static boolean isPopupOptionEnabled(Resources resources) {
        return resources.getBoolean(R.bool.popup_option_enabled);
    }

    /**
     * True when the configuration reports a keyboard type other than KEYBOARD_NOKEYS and the
     * hardware keyboard is not marked hidden; HARDKEYBOARDHIDDEN_UNDEFINED counts as not hidden.
     */
    public static boolean isHardwareKeyboardConnected(Configuration configuration) {
        return configuration.keyboard != Configuration.KEYBOARD_NOKEYS
                && configuration.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES;
    }

    public static boolean readPopupOn(SharedPreferences preferences, Resources resources) {
        // When resources disable the popup option, the stored "popup_on" value is ignored and the
        // resource default is returned. Otherwise the stored value wins, with that same default.
        boolean defaultValue = resources.getBoolean(R.bool.default_popup_on);
        if (!isPopupOptionEnabled(resources)) {
            return defaultValue;
        }
        return preferences.getBoolean("popup_on", defaultValue);
    }

    public static boolean isFullscreenAllowed(Resources resources) {
        return resources.getBoolean(R.bool.keyboard_bool_config);
    }

    // Seeds the first app version in both preference files when it is missing.
    private void seedFirstAppVersion(SharedPreferences defaultPreferences, SharedPreferences noBackupPreferences) {
        // Each file is checked separately, so a file that already has a version keeps it. Both
        // files then receive the same pair: "17.1.9" with code 11719 on a first install, otherwise
        // the placeholder "UNKNOWN" with code 0.
        String noBackupVersionName = noBackupPreferences.getString("first_app_version_name", null);
        String defaultVersionName = defaultPreferences.getString("first_app_version_name", null);
        if (defaultVersionName == null || noBackupVersionName == null) {
            String versionName;
            int versionCode;
            // AppUtils.isFirstInstall alone decides which pair is written.
            if (AppUtils.isFirstInstall(context)) {
                versionName = "17.1.9";
                versionCode = 11719;
            } else {
                versionName = "UNKNOWN";
                versionCode = 0;
            }
            if (defaultVersionName == null) {
                defaultPreferences.edit().putString("first_app_version_name", versionName).putInt("first_app_version_code", versionCode).apply();
            }
            if (noBackupVersionName == null) {
                noBackupPreferences.edit().putString("first_app_version_name", versionName).putInt("first_app_version_code", versionCode).apply();
            }
        }
    }

    // Stores the install day formatted as year-Mon-dd in both preference files when it is missing.
    private void seedInstalledDay(SharedPreferences defaultPreferences, SharedPreferences noBackupPreferences) {
        // As in seedFirstAppVersion, each file is filled only when it is missing its own value.
        String defaultInstalledDay = defaultPreferences.getString("installed_day", null);
        String noBackupInstalledDay = noBackupPreferences.getString("installed_day", null);
        if (defaultInstalledDay == null || noBackupInstalledDay == null) {
            String installedDay;
            try {
                // firstInstallTime is read from the package's own PackageInfo, in epoch
                // milliseconds.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                Date date = new Date(packageInfo.firstInstallTime);
                // Date.getYear counts from 1900 and getMonth from 0, which is why 1900 is added
                // and the switch maps 0 to "Jan"; both use the device's default time zone.
                int year = date.getYear() + 1900;
                String month;
                switch (date.getMonth()) {
                    case 0:
                        month = "Jan";
                        break;
                    case 1:
                        month = "Feb";
                        break;
                    case 2:
                        month = "Mar";
                        break;
                    case 3:
                        month = "Apr";
                        break;
                    case 4:
                        month = "May";
                        break;
                    case 5:
                        month = "Jun";
                        break;
                    case 6:
                        month = "Jul";
                        break;
                    case 7:
                        month = "Aug";
                        break;
                    case 8:
                        month = "Sep";
                        break;
                    case 9:
                        month = "Oct";
                        break;
                    case 10:
                        month = "Nov";
                        break;
                    case 11:
                        month = "Dec";
                        break;
                    default:
                        month = "";
                        break;
                }
                int day = date.getDate();
                // String concatenation runs left to right, so day / 10 and day % 10 are appended
                // as two separate digits. Day 5 gives "0" then "5", so year Y, March, day 5
                // becomes "Y-Mar-05"; day 23 gives "23".
                installedDay = year + "-" + month + "-" + day / 10 + day % 10;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package lookup fails, neither file is written, so the next start tries
                // again.
                return;
            }
            // Only the file that lacked a value is written, so an existing value in the other file
            // is kept even if it differs.
            if (noBackupInstalledDay == null) {
                noBackupPreferences.edit().putString("installed_day", installedDay).apply();
            }
            if (defaultInstalledDay == null) {
                defaultPreferences.edit().putString("installed_day", installedDay).apply();
            }
        }
    }

    private void seedInstallInfo() {
        // Uses the app's default preference file, not "SETTINGS", as the backup copy next to the
        // no-backup file.
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        getInstance().seedFirstAppVersion(defaultPreferences, noBackupPrefs);
        // Each seed call runs before the EventLogger call that reads its value. The "UNKNOWN" and
        // 0 fallbacks apply only if seeding left the no-backup file without a value.
        EventLogger.setPreference("nb_first_app_version", getInstance().getFirstAppVersionName("UNKNOWN"));
        EventLogger.setPreference("first_app_version_code", String.valueOf(getInstance().getFirstAppVersionCode(0)));
        getInstance().seedInstalledDay(defaultPreferences, noBackupPrefs);
        // installed_day is logged from both files, the default file under "installed_day" and the
        // no-backup file under "nb_installed_day".
        EventLogger.setPreference("installed_day", getInstance().getInstalledDayFromPrefs());
        EventLogger.setPreference("nb_installed_day", getInstance().getInstalledDay());
        // Must run before getRetentionStartTime below, which prefers a positive first open time
        // over the package install time.
        getInstance().seedFirstAppOpenTime();
        // With overwrite false, a stored previous keyboard is kept and only reported to
        // EventLogger again.
        getInstance().seedNewEmoji(false);
        getInstance().seedDeviceRamSize();
        getInstance().seedDeviceScreenSize();
        EventLogger.setPreference("device_manufacturer", Build.MANUFACTURER);
        // getInstallationId creates and stores a random UUID the first time, so this value stays
        // the same for later starts while the no-backup file survives.
        EventLogger.setPreference("installation_id", getInstance().getInstallationId());
        EventLogger.setPreference("device_id", getInstance().getAndroidId());
        EventLogger.setPreference("retention_start_time", String.valueOf(getInstance().getRetentionStartTime()));
        // "skipped" is logged only when no consent is stored, the first installed version code is
        // above 11607, and the retention start time is after the fixed millisecond timestamp.
        // getFirstAppVersionCode(-1) returns -1 when no code is stored, which fails the version
        // check.
        if (getInstance().getNewConsent().equals("consent_not_set") && getFirstAppVersionCode(-1) > 11607 && getRetentionStartTime() > 1738713600000L) {
            EventLogger.setPreference("new_consent", "skipped");
        }
        // The lookup runs on a pool thread, so logInstallSource right after it may find nothing
        // stored yet and report "unknown"; loadInstallerPackage reports again once it has stored
        // the result.
        getInstance().fetchInstallerPackageAsync();
        logInstallSource();
    }

    private static void logInstallSource() {
        // A null or empty installer name is reported as "unknown"; each call overwrites the crash
        // reporter key.
        String installer = getInstance().getInstallerPackageName2();
        AppServices.getCrashReporter().setCustomKey("install_source", installer == null || installer.isEmpty() ? "unknown" : installer);
    }

    private void fetchInstallerPackageAsync() {
        // Starts only while no installer name is stored. loadInstallerPackage always stores a
        // non-null value, so after one successful run later starts skip the lookup.
        if (noBackupPrefs.getString("installer_package_name", null) == null && !installerLookupPending) {
            installerLookupPending = true;
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> loadInstallerPackage());
        }
    }

    private void loadInstallerPackage() {
        // Runs on an AsyncTask pool thread, not on the thread that called initPrefs.
        int sdkInt = Build.VERSION.SDK_INT;
        String initiatingPackageName = null;
        String installingPackageName;
        // From API 30, InstallSourceInfo gives both the installing and the initiating package. If
        // that lookup throws NameNotFoundException, the older getInstallerPackageName is used and
        // the initiating package stays null.
        if (sdkInt >= 30) {
            try {
                InstallSourceInfo installSourceInfo = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                installingPackageName = installSourceInfo.getInstallingPackageName();
                initiatingPackageName = installSourceInfo.getInitiatingPackageName();
            } catch (PackageManager.NameNotFoundException e) {
                installingPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } else {
            installingPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        }
        // A null installing package is stored as "side_loaded" and a null initiating package as
        // "unknown". Both go in one apply, so readers see both or neither.
        noBackupPrefs.edit().putString("installer_package_name",
                installingPackageName != null ? installingPackageName : "side_loaded")
                .putString("install_initiating_package_name", initiatingPackageName == null ? "unknown" : initiatingPackageName).apply();
        // Cleared only after the values are queued, so a second fetchInstallerPackageAsync in
        // between still sees the guard.
        installerLookupPending = false;
        logInstallSource();
    }

    private void seedDeviceRamSize() {
        // -1 marks the value as absent, so the RAM size is measured once and stored;
        // getDeviceRamSize reads it with 0 as its fallback.
        if (noBackupPrefs.getLong("device_ram_size", -1L) == -1L) {
            long ramSize = AppUtils.getTotalMemoryMb(context);
            noBackupPrefs.edit().putLong("device_ram_size", ramSize).apply();
        }
    }

    private void seedDeviceScreenSize() {
        // Same pattern as seedDeviceRamSize, with -1.0f as the absent marker; getDeviceScreenSize
        // falls back to 0.
        if (noBackupPrefs.getFloat("device_screen_size", -1.0f) == -1.0f) {
            float screenSize = AppUtils.getScreenDiagonalInches(context);
            noBackupPrefs.edit().putFloat("device_screen_size", screenSize).apply();
        }
    }

    // ------------------------------------------------------------------
    // Typed preference accessors.
    // ------------------------------------------------------------------

    public boolean isKeyboardSetupOnce() {
        return noBackupPrefs.getBoolean("keyboard_setup_once", false);
    }

    public void setKeyboardSetupOnce(boolean value) {
        noBackupPrefs.edit().putBoolean("keyboard_setup_once", value).apply();
    }

    public boolean isVibrateOn() {
        // Reads the snapshot, not the file, so the value reflects setVibrate at once but is valid
        // only after initState.
        return state.vibrate;
    }

    public int getVibrateLevel() {
        return state.vibrateLevel;
    }

    public boolean isNumberRowOn() {
        // Reads the file directly with default false, although setNumberRow also updates
        // state.numberRow.
        return prefs.getBoolean("number_row", false);
    }

    public boolean isStickerSuggestionsOn() {
        // Read straight from the file; setStickerSuggestions has no snapshot field to update.
        return prefs.getBoolean("sticker_suggestions", true);
    }

    public boolean isAutoCapOn() {
        return prefs.getBoolean("auto_cap", true);
    }

    public boolean isAutoReplaceOn() {
        // The snapshot value; setAutoReplace updates it together with the file.
        return state.autoReplace;
    }

    public boolean isInsertSpaceOn() {
        return state.insertSpace;
    }

    public boolean isDoubleSpacePeriodOn() {
        return state.doubleSpacePeriod;
    }

    public boolean isRevertWordOn() {
        return state.revertWord;
    }

    public boolean isSmartPredictionOn() {
        return state.smartPrediction;
    }

    public long getCapsLockHintLastShown() {
        // 0 means the hint has not been shown yet.
        return prefs.getLong("caps_lock_hint_last_shown", 0);
    }

    public void setCapsLockHintLastShown(long time) {
        prefs.edit().putLong("caps_lock_hint_last_shown", time).apply();
    }

    public boolean isPoornaViramHintOn() {
        return prefs.getBoolean("show_poorna_viram_hint", true);
    }

    public void setPoornaViramHint(boolean value) {
        prefs.edit().putBoolean("show_poorna_viram_hint", value).apply();
    }

    public boolean isFalseFlag() {
        return false;
    }

    public boolean isFalseFlag2() {
        return false;
    }

    public boolean isTrueFlag() {
        // Always true, because isFalseFlag2 always returns false.
        return !isFalseFlag2();
    }

    public boolean isFalseFlag3() {
        return false;
    }

    public boolean getKeyboardVoiceUploadUnsupported() {
        // Getter and setter share the "voice_upload_unsupported" key in the backed-up file.
        return prefs.getBoolean("voice_upload_unsupported", false);
    }

    public void setVoiceUploadUnsupported(boolean value) {
        prefs.edit().putBoolean("voice_upload_unsupported", value).apply();
    }

    public boolean isGestureInputEnabled() {
        // Defaults to true when the key is absent.
        return prefs.getBoolean("gesture_input_enabled", true);
    }

    public boolean isAppSizeDataCollectionOn() {
        // Stored in the no-backup file and false until setAppSizeDataCollection(true) is called.
        return noBackupPrefs.getBoolean("app_size_data_collection", false);
    }

    public void setAppSizeDataCollection(boolean enabled) {
        noBackupPrefs.edit().putBoolean("app_size_data_collection", enabled).apply();
    }

    public void setGestureInput(boolean enabled) {
        // Both analytics events are logged before the preference is written, so they are sent even
        // if the value does not change.
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "gesture_input_enabled", String.valueOf(enabled));
        EventLogger.logEventTo(AnalyticsEvent.GESTURE_TYPING_SETTING_CHANGED, String.valueOf(enabled));
        prefs.edit().putBoolean("gesture_input_enabled", enabled).apply();
    }

    public boolean isEmojiRowOn() {
        return prefs.getBoolean("emoji_row", true);
    }

    public boolean isSpaceTrackPadOn() {
        return state.spaceTrackPad;
    }

    public String getAdvertisingId() {
        // A non-empty remote value wins over the stored ID. The stored ID defaults to an empty
        // string when setAdvertisingId was never called.
        String override = RemoteConfig.getString("advertising_id_override");
        if (!TextUtils.isEmpty(override)) {
            return override;
        }
        return prefs.getString("google_advertising_id", "");
    }

    public void setAdvertisingId(String advertisingId) {
        prefs.edit().putString("google_advertising_id", advertisingId).apply();
    }

    public String getFakeAdvertisingId() {
        // A stored empty string counts as absent: a random UUID is generated and stored on the
        // first call and then reused.
        String fakeId = prefs.getString("fake_google_advertising_id", "");
        if (fakeId.isEmpty()) {
            fakeId = UUID.randomUUID().toString();
            prefs.edit().putString("fake_google_advertising_id", fakeId).apply();
        }
        return fakeId;
    }

    // Maps a slider level to a keyboard height multiplier starting at 0.9.
    public static float sizeMultiplierFromLevel(int level) {
        // Linear in level: level 0 gives 0.9, level 50 gives about 1.0667, and level 99 gives
        // about 1.23.
        return level * 0.33000004f / 99.0f + 0.9f;
    }

    public static int levelFromSizeMultiplier(float multiplier) {
        // Inverse of sizeMultiplierFromLevel, truncated toward zero by the int cast. For example,
        // 1.065 gives 0.165 × 99 / 0.33 = 49.5, which becomes 49.
        return (int) ((multiplier - 0.9f) * 99.0f / 0.33000004f);
    }

    public void setVibrateLevel(int level) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "vibrate_level", String.valueOf(level));
        EventLogger.logEvent(AnalyticsEvent.VIBRATION_SETTINGS_CHANGED);
        EventLogger.logSimpleEvent(AnalyticsEvent.VIBRATION_LEVEL_CHANGED);
        // The snapshot is updated before the write, so readers see the new level even before the
        // queued write reaches disk.
        state.vibrateLevel = level;
        prefs.edit().putInt("vibrate_level", level).apply();
    }

    public void setLongFlag(String key, long value) {
        noBackupPrefs.edit().putLong(key, value).apply();
    }

    public long getPackageDataLastSuccessAt() {
        // -1 means no successful send was ever recorded.
        return prefs.getLong("package_data_last_success_at", -1L);
    }

    public void setPackageDataLastSuccessAt() {
        // Stamps the current wall-clock time in milliseconds; setPackageDataLastSentAt does the
        // same for the sent key.
        prefs.edit().putLong("package_data_last_success_at", System.currentTimeMillis()).apply();
    }

    public long getPackageDataLastSentAt() {
        return prefs.getLong("package_data_last_sent_at", -1L);
    }

    public void setPackageDataLastSentAt() {
        prefs.edit().putLong("package_data_last_sent_at", System.currentTimeMillis()).apply();
    }

    public String getNewConsent() {
        // "consent_not_set" is returned when nothing is stored; seedInstallInfo compares against
        // that exact value.
        return prefs.getString("new_consent", "consent_not_set");
    }

    public void setNewConsent(String value) {
        prefs.edit().putString("new_consent", value).apply();
    }

    public String getFavouriteStickers() {
        return prefs.getString("favourite_stickers", "[]");
    }

    public void setFavouriteStickers(String value) {
        prefs.edit().putString("favourite_stickers", value).apply();
    }

    public boolean isFavouriteStickersDiscovered() {
        return prefs.getBoolean("discovered_favourite_stickers", false);
    }

    public void setFavouriteStickersDiscovered(boolean value) {
        prefs.edit().putBoolean("discovered_favourite_stickers", value).apply();
    }

    public ArrayList<ClipboardItem> getPinnedClipboard() {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ClipboardItem objects rather than maps. An absent key parses "[]" into an empty list.
        Type type = new TypeToken<ArrayList<ClipboardItem>>() {
        }.getType();
        return GsonHolder.gson.fromJson(prefs.getString("pinned_clipboard", "[]"), type);
    }

    public String getPhotoThemeList() {
        return prefs.getString("photo_theme_list", "");
    }

    public void setPhotoThemeList(String value) {
        prefs.edit().putString("photo_theme_list", value).apply();
    }

    public ArrayList<ClipboardItem> getRecentClipboard() {
        // Same parsing as getPinnedClipboard; setRecentClipboard stores whatever JSON string it is
        // given, without checking it.
        Type type = new TypeToken<ArrayList<ClipboardItem>>() {
        }.getType();
        return GsonHolder.gson.fromJson(prefs.getString("recent_clipboard", "[]"), type);
    }

    public void setRecentClipboard(String value) {
        prefs.edit().putString("recent_clipboard", value).apply();
    }

    public boolean isPopupOn() {
        // Defaults to true and ignores the resource flags that readPopupOn applies.
        return prefs.getBoolean("popup_on", true);
    }

    public void setPopupOn(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "popup_on", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.KEY_POPUP_SETTING_CHANGED, String.valueOf(value));
        prefs.edit().putBoolean("popup_on", value).apply();
    }

    public boolean isKeyBorderOn() {
        return state.keyBorder;
    }

    public void setKeyBorder(boolean enabled) {
        // Set before getHighContrastTheme and getAnalyticsName run below, so the logged theme name
        // reflects the new border value.
        state.keyBorder = enabled;
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "key_border", String.valueOf(enabled));
        EventLogger.logSimpleEvent(enabled ? AnalyticsEvent.KEY_BORDER_ENABLED : AnalyticsEvent.KEY_BORDER_DISABLED);
        String[] params = {"name", getHighContrastTheme().getAnalyticsName(state.keyBorder)};
        EventLogger.logFirebaseEvent(AnalyticsEvent.THEME_CHANGED, params);
        prefs.edit().putBoolean("key_border", enabled).apply();
    }

    /**
     * Returns {@code true} if the user has either a theme id in the {@code theme_selected}
     * pref or a high-contrast theme set via {@link #setHighContrastThemeName(String)}.
     */
    public boolean hasThemeSelected() {
        // contains checks only that a key exists, whatever its value. Selecting a normal theme in
        // setTheme writes "theme_selected", which is enough to return true.
        return prefs.contains("theme_selected") || prefs.contains("high_contrast_theme");
    }

    /**
     * Returns {@code true} when the current system UI mode is dark. Compares
     * {@code Configuration.uiMode & UI_MODE_NIGHT_MASK} against
     * {@code UI_MODE_NIGHT_YES}. Only runs for MIUI v12 devices.
     */
    public boolean isDarkUiMode() {
        // The system night mode is checked only when isMiui is set; every other device gets false.
        if (!isMiui) {
            return false;
        }
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    public boolean hasMiuiInfo() {
        // True when either property string read in initPrefs is non-empty.
        return !TextUtils.isEmpty(miuiVersionName) || !TextUtils.isEmpty(miOsVersionCode);
    }

    /**
     * Marks an overlay animation as played; blank keys are ignored.
     */
    public void markOverlayAnimationShown(String animationKey) {
        // Null or whitespace-only keys are skipped, so a bare "overlay_animation_" key is never
        // written.
        if (animationKey != null && !animationKey.isBlank()) {
            prefs.edit().putBoolean("overlay_animation_" + animationKey, true).apply();
        }
    }

    public boolean isOverlayAnimationShown(String animationKey) {
        // A null key concatenates to "overlay_animation_null", which the setter never writes, so
        // it reads false.
        return prefs.getBoolean("overlay_animation_" + animationKey, false);
    }

    public boolean isSoundOn() {
        return state.sound;
    }

    public void setSound(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "sound", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.KEY_SOUND_SETTING_CHANGED, String.valueOf(value));
        state.sound = value;
        prefs.edit().putBoolean("sound", value).apply();
        // Among this class's setters, only this one calls KeyboardHost.notifyChanged after
        // writing. The others update the snapshot or rely on reloadIfChanged.
        KeyboardHost.getInstance().notifyChanged();
    }

    public void notifyViewChanged(int selected, View view) {
        KeyboardHost.getInstance().refreshView(selected, view);
    }

    public void setVibrate(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "vibrate", String.valueOf(value));
        EventLogger.logEvent(AnalyticsEvent.VIBRATION_SETTINGS_CHANGED);
        EventLogger.logSimpleEvent(AnalyticsEvent.VIBRATION_TOGGLED);
        // The snapshot flag and the file are updated together; isVibrateOn reads the snapshot.
        state.vibrate = value;
        prefs.edit().putBoolean("vibrate", value).apply();
    }

    public void setSoundLevel(int value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "sound_level", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.KEY_SOUND_LEVEL_CHANGED, String.valueOf(value));
        state.soundLevel = value;
        prefs.edit().putInt("sound_level", value).apply();
    }

    public int getKeyboardSoundLevel() {
        return state.soundLevel;
    }

    public void setLongpressTimeout(int value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "longpress_timeout", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.LONG_PRESS_TIMEOUT_CHANGED, String.valueOf(value));
        // The snapshot holds the timeout that getLongpressTimeout returns; the file copy is read
        // when a new snapshot is built.
        state.longpressTimeout = value;
        prefs.edit().putInt("longpress_timeout", value).apply();
    }

    public void setSpaceTrackPad(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "pref_space_track_pad", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.SPACEBAR_GESTURE_SETTING_CHANGED, String.valueOf(isSet));
        // The snapshot field is what isSpaceTrackPadOn returns.
        state.spaceTrackPad = isSet;
        prefs.edit().putBoolean("pref_space_track_pad", isSet).apply();
    }

    public void setStickerSuggestions(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "sticker_suggestions", String.valueOf(isSet));
        // The enabled and disabled cases log separate events, and the file is written after either
        // one.
        if (isSet) {
            EventLogger.logSimpleEvent(AnalyticsEvent.STICKER_SUGGESTIONS_ENABLED);
        } else {
            EventLogger.logSimpleEvent(AnalyticsEvent.STICKER_SUGGESTIONS_DISABLED);
        }
        prefs.edit().putBoolean("sticker_suggestions", isSet).apply();
    }

    public void setAutoCap(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "auto_cap", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.AUTO_CAPS_SETTING_CHANGED, String.valueOf(isSet));
        prefs.edit().putBoolean("auto_cap", isSet).apply();
    }

    public void setAutoReplace(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "auto_replace", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.AUTO_REPLACE_SETTING_CHANGED, String.valueOf(isSet));
        state.autoReplace = isSet;
        prefs.edit().putBoolean("auto_replace", isSet).apply();
    }

    public void setPinnedClipboard(String json) {
        prefs.edit().putString("pinned_clipboard", json).apply();
    }

    public void setRevertWord(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "revert_word", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.REVERT_WORD_SETTING_CHANGED, String.valueOf(value));
        state.revertWord = value;
        prefs.edit().putBoolean("revert_word", value).apply();
    }

    public void setSmartPrediction(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "smart_prediction", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.SHOW_PREDICTIONS_SETTING_CHANGED, String.valueOf(value));
        // Here the file is written before the snapshot, the reverse of most setters; both end with
        // the same value.
        prefs.edit().putBoolean("smart_prediction", value).apply();
        state.smartPrediction = value;
    }

    public boolean isSpellCheckEnabled() {
        return state.spellCheck;
    }

    public void setSpellCheck(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "spell_check_enabled", String.valueOf(value));
        EventLogger.logEventWithVariant(AnalyticsEvent.SPELL_CORRECTION_SETTING_CHANGED, String.valueOf(value));
        EventLogger.logFirebaseEvent(AnalyticsEvent.SETTINGS_CHANGED, "key", "spell_check_enabled", "value", String.valueOf(value));
        prefs.edit().putBoolean("spell_check_enabled", value).apply();
        // The snapshot value is recomputed by KeyboardSettings2.readSpellCheck from the current
        // resources, rather than copied from the argument.
        state.spellCheck = KeyboardSettings2.readSpellCheck(context.getResources());
    }

    public void setDoubleSpacePeriod(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "pref_key_use_double_space_period", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.DOUBLE_SPACE_PERIOD_SETTING_CHANGED, String.valueOf(value));
        state.doubleSpacePeriod = value;
        prefs.edit().putBoolean("pref_key_use_double_space_period", value).apply();
    }

    public void setInsertSpace(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "insert_space", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.AUTO_SPACE_SETTING_CHANGED, String.valueOf(value));
        state.insertSpace = value;
        prefs.edit().putBoolean("insert_space", value).apply();
    }

    public void setEmojiRow(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "emoji_row", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.EMOJI_ROW_SETTING_CHANGED, String.valueOf(value));
        prefs.edit().putBoolean("emoji_row", value).apply();
        // keep instance variable in sync for immediate reads
        KeyboardSettings2 currentState = state;
        // The in-memory flag takes the same value as the stored preference.
        currentState.emojiRow = value;
    }

    public boolean isLongPressForSymbolsOn() {
        // Read from the file with default false; setLongPressForSymbols also updates
        // state.longPressForSymbols.
        return prefs.getBoolean("long_press_for_symbols", false);
    }

    public void setLongPressForSymbols(boolean value) {
        state.longPressForSymbols = value;
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "long_press_for_symbols", String.valueOf(value));
        EventLogger.logSimpleEvent(value ? AnalyticsEvent.KEY_LONG_PRESS_FOR_SYMBOLS_ENABLED : AnalyticsEvent.KEY_LONG_PRESS_FOR_SYMBOLS_DISABLED);
        prefs.edit().putBoolean("long_press_for_symbols", value).apply();
    }

    public void setNumberRow(boolean value) {
        // Snapshot first, then analytics, then the file.
        state.numberRow = value;
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "number_row", String.valueOf(value));
        EventLogger.logSimpleEvent(value ? AnalyticsEvent.KEY_NUMBER_ROW_ENABLED : AnalyticsEvent.KEY_NUMBER_ROW_DISABLED);
        prefs.edit().putBoolean("number_row", value).apply();
    }

    public void setKeyboardSizeLevel(int value) {
        // Only the derived multiplier is stored, not the level. For example, level 50 stores about
        // 1.0667 in both the snapshot and "keyboard_size_multiplier".
        float keySizeMultiplier = sizeMultiplierFromLevel(value);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "keyboard_size_multiplier", String.valueOf(keySizeMultiplier));
        EventLogger.logEventTo(AnalyticsEvent.HEIGHT_CHANGED, String.valueOf(keySizeMultiplier));
        state.keySizeMultiplier = keySizeMultiplier;
        prefs.edit().putFloat("keyboard_size_multiplier", keySizeMultiplier).apply();
    }

    public int getKeyboardSizeLevel() {
        // The level is derived again from the stored multiplier through levelFromSizeMultiplier.
        return levelFromSizeMultiplier(state.keySizeMultiplier);
    }

    public float getSizeMultiplierForRes(Resources res) {
        // When the resource flag fixed_key_size is set, the user's multiplier is ignored and 0.8
        // is returned.
        if (res.getBoolean(R.bool.fixed_key_size)) {
            return 0.8f;
        }
        return state.keySizeMultiplier;
    }

    public void setInplaceTransliteration(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "enable_inplace_transliteration", String.valueOf(isSet));
        EventLogger.logSimpleEvent(isSet ? AnalyticsEvent.INPLACE_TRANSLITERATION_ENABLED : AnalyticsEvent.INPLACE_TRANSLITERATION_DISABLED);
        EventLogger.logFirebaseEvent(AnalyticsEvent.INPLACE_TRANSLITERATION_SETTINGS_CHANGED, "value", String.valueOf(isSet));
        // Stored in the no-backup file; isInplaceTransliterationOn defaults to true when the key
        // is absent.
        noBackupPrefs.edit().putBoolean("enable_inplace_transliteration", isSet).apply();
    }

    public boolean isInplaceTransliterationOn() {
        return noBackupPrefs.getBoolean("enable_inplace_transliteration", true);
    }

    public void setSinglePoornaViram(boolean isSet) {
        // Enabling single-tap also turns the hint off; disabling leaves the hint setting as it is.
        if (isSet) {
            setPoornaViramHint(false);
        }
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "single_tap_poornaviram", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.POORNA_VIRAM_SETTING_CHANGED, String.valueOf(isSet));
        prefs.edit().putBoolean("single_tap_poornaviram", isSet).apply();
    }

    public boolean isSinglePoornaViram() {
        return prefs.getBoolean("single_tap_poornaviram", false);
    }

    public boolean isChooserMenuOnLanguageToggleOn() {
        return prefs.getBoolean("show_chooser_menu_on_language_toggle", false);
    }

    public void setChooserMenuOnLanguageToggle(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "show_chooser_menu_on_language_toggle", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.CHOOSER_MENU_SETTING_CHANGED, String.valueOf(isSet));
        prefs.edit().putBoolean("show_chooser_menu_on_language_toggle", isSet).apply();
    }

    public boolean isLongPressVelriNorOn() {
        // Defaults to true; the setter writes the same key in the backed-up file.
        return prefs.getBoolean("show_long_press_for_input_layout_selector", true);
    }

    public void setLongPressVelriNor(boolean value) {
        prefs.edit().putBoolean("show_long_press_for_input_layout_selector", value).apply();
    }

    public boolean isWritingAssistantTypingNudges() {
        // No setter taking a value exists here; markWritingAssistantTypingNudges can only set it
        // to true.
        return noBackupPrefs.getBoolean("writing_assistant_typing_nudges", false);
    }

    public void setWritingAssistantIcon(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "enable_writing_assistant_icon", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.AI_ICON_SETTING_CHANGED, String.valueOf(value));
        prefs.edit().putBoolean("enable_writing_assistant_icon", value).apply();
    }

    public boolean isWritingAssistantIconOn() {
        return prefs.getBoolean("enable_writing_assistant_icon", true);
    }

    public boolean isWritingAssistantUsed() {
        return prefs.getBoolean("writing_assistant_used", false);
    }

    public void setShowCricketScoreBanner(boolean value) {
        // Logs before writing; isCricketScoreBannerOn defaults to true.
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "show_cricket_score_banner", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.CRICKET_SCORE_BANNER_SETTING_CHANGED, String.valueOf(value));
        prefs.edit().putBoolean("show_cricket_score_banner", value).apply();
    }

    public boolean isCricketScoreBannerOn() {
        return prefs.getBoolean("show_cricket_score_banner", true);
    }

    public void setShowWhatsappStatusSaver(boolean value) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "show_whatsapp_status_saver", String.valueOf(value));
        EventLogger.logEventTo(AnalyticsEvent.WH_STATUS_SAVER_SETTING_CHANGED, String.valueOf(value));
        prefs.edit().putBoolean("show_whatsapp_status_saver", value).apply();
    }

    public boolean isWhatsappStatusSaverOn() {
        return prefs.getBoolean("show_whatsapp_status_saver", true);
    }

    public void setMessageAttributionRemoved() {
        // One-way: nothing in this class sets it back to false.
        prefs.edit().putBoolean("message_attribution_removed", true).apply();
    }

    public boolean isMessageAttributionRemoved() {
        return prefs.getBoolean("message_attribution_removed", false);
    }

    public void setBackspaceSwipe(boolean isSet) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "pref_delete_swipe", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.BACKSPACE_SWIPE_GESTURE_SETTING_CHANGED, String.valueOf(isSet));
        // The snapshot is what isBackspaceSwipeOn returns.
        state.deleteSwipe = isSet;
        prefs.edit().putBoolean("pref_delete_swipe", isSet).apply();
    }

    public boolean isBackspaceSwipeOn() {
        return state.deleteSwipe;
    }

    public void setEnterSendHint(boolean value) {
        prefs.edit().putBoolean("enter_is_send_hint", value).apply();
    }

    public boolean isEnterSendHintOn() {
        return prefs.getBoolean("enter_is_send_hint", true);
    }

    /**
     * Stores the next-word suggestions setting in the "next_word_suggestions" preference
     * and logs the change.
     */
    public void setNextWordSuggestions(boolean isSet) {
        // Both events carry the new value as a string, and the file default is true.
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "next_word_suggestions", String.valueOf(isSet));
        EventLogger.logEventTo(AnalyticsEvent.NEXT_WORD_SETTING_CHANGED, String.valueOf(isSet));
        prefs.edit().putBoolean("next_word_suggestions", isSet).apply();
    }

    public boolean isNextWordSuggestionsOn() {
        return prefs.getBoolean("next_word_suggestions", true);
    }

    public void setStickerSuggestionsClosedTime(long time) {
        // Times here are caller-supplied longs; the getters return -1 when nothing was stored.
        noBackupPrefs.edit().putLong("sticker_suggestions_last_closed_time", time).apply();
    }

    public long getStickerSuggestionsClosedTime() {
        return noBackupPrefs.getLong("sticker_suggestions_last_closed_time", -1);
    }

    public void markStickerSuggestionsClosed() {
        // One-way marker in the no-backup file.
        noBackupPrefs.edit().putBoolean("sticker_suggestions_closed_before", true).apply();
    }

    public boolean isStickerSuggestionsClosedBefore() {
        return noBackupPrefs.getBoolean("sticker_suggestions_closed_before", false);
    }

    public void setHiddenEmojis(Set<String> value) {
        // Stores the caller's set as given. The set that getStringSet returns must not be
        // modified, and getHiddenEmojis returns null when nothing was stored.
        noBackupPrefs.edit().putStringSet("hidden_emojis", value).apply();
    }

    public Set<String> getHiddenEmojis() {
        return noBackupPrefs.getStringSet("hidden_emojis", null);
    }

    public String getHiddenStickers() {
        // JSON text defaulting to "[]", parsed by the caller.
        return prefs.getString("hidden_stickers", "[]");
    }

    public void setHiddenStickers(String json) {
        prefs.edit().putString("hidden_stickers", json).apply();
    }

    public void markLanguageSwitchDiscovered() {
        prefs.edit().putBoolean("language_switch_button_discovered", true).apply();
    }

    public boolean getKeyboardShowRecentStickers() {
        // Always false; no preference is read.
        return false;
    }

    public void setStickerSuggestionsSentTime(long time) {
        noBackupPrefs.edit().putLong("sticker_suggestions_last_sent_time", time).apply();
    }

    public void setStickerSuggestionsImpressionTime(long time) {
        noBackupPrefs.edit().putLong("sticker_suggestions_last_impression_time", time).apply();
    }

    public long getStickerSuggestionsImpressionTime() {
        return noBackupPrefs.getLong("sticker_suggestions_last_impression_time", -1);
    }

    public long getStickerSuggestionsSentTime() {
        return noBackupPrefs.getLong("sticker_suggestions_last_sent_time", -1);
    }

    public void markUnifiedMenuHintShown() {
        noBackupPrefs.edit().putBoolean("unified_menu_hint_shown_once", true).apply();
    }

    public void incrementUnifiedMenuHintCount() {
        // Reads the count (default 0) and writes count + 1, so the first call stores 1.
        long keyboardUnifiedMenuHintShownCount = getUnifiedMenuHintShownCount();
        noBackupPrefs.edit().putLong("unified_menu_hint_shown_count", keyboardUnifiedMenuHintShownCount + 1).apply();
    }

    public long getUnifiedMenuHintShownCount() {
        return noBackupPrefs.getLong("unified_menu_hint_shown_count", 0);
    }

    public Boolean getUnifiedMenuHintShownOnce() {
        // Boxed from the primitive getter, so it is never null.
        return noBackupPrefs.getBoolean("unified_menu_hint_shown_once", false);
    }

    public void markAutoScrolledUnifiedMenu() {
        prefs.edit().putBoolean("has_auto_scrolled_in_unified_menu_tabs", true).apply();
    }

    public boolean isStickerClicked() {
        return prefs.getBoolean("pref_sticker_clicked", false);
    }

    public void setPrefStickerClicked(boolean value) {
        prefs.edit().putBoolean("pref_sticker_clicked", value).apply();
    }

    public boolean hasAutoScrolledUnifiedMenu() {
        return prefs.getBoolean("has_auto_scrolled_in_unified_menu_tabs", false);
    }

    public void markExperiment(String experimentName) {
        // The key is "PART_OF_EXPERIMENT" followed directly by the name, with no separator.
        noBackupPrefs.edit().putBoolean("PART_OF_EXPERIMENT" + experimentName, true).apply();
    }

    public boolean isExperimentMarked(String experimentName) {
        return noBackupPrefs.getBoolean("PART_OF_EXPERIMENT" + experimentName, false);
    }

    public void markExperimentTimestamp(String experimentName) {
        // Stores the current day count from RetentionSync under the bare experiment name, a key
        // separate from markExperiment's.
        noBackupPrefs.edit().putLong(experimentName, RetentionSync.daysSinceRetentionStart()).apply();
    }

    public boolean isExperimentTimestampCurrent(String experimentName) {
        // True only while the day count is unchanged. For example, stored 4 and current 4 gives
        // true, and current 5 gives false; an absent key gives -1, which never matches a real
        // count.
        return noBackupPrefs.getLong(experimentName, -1) == RetentionSync.daysSinceRetentionStart();
    }

    public int getHandwritingNativeWordCount() {
        // Counters in the no-backup file start at 0; callers read, add and write back through the
        // paired setter.
        return noBackupPrefs.getInt("handwriting_native_word_typed_count_so_far", 0);
    }

    public void setHandwritingNativeWordCount(int value) {
        noBackupPrefs.edit().putInt("handwriting_native_word_typed_count_so_far", value).apply();
    }

    public int getHandwritingEnglishWordCount() {
        return noBackupPrefs.getInt("handwriting_english_word_typed_count_so_far", 0);
    }

    public void setHandwritingEnglishWordCount(int value) {
        noBackupPrefs.edit().putInt("handwriting_english_word_typed_count_so_far", value).apply();
    }

    public HandwritingCanvas.HandwritingSpeed getHandwritingSpeed() {
        // An absent key is passed to HandwritingSpeed.from as -1.
        return HandwritingCanvas.HandwritingSpeed.from(prefs.getInt("handwriting_speed", -1));
    }

    public void setHandwritingSpeed(int handwritingSpeed) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "handwriting_speed", String.valueOf(handwritingSpeed));
        EventLogger.logSimpleEvent(AnalyticsEvent.HANDWRITING_SPEED_CHANGED);
        prefs.edit().putInt("handwriting_speed", handwritingSpeed).apply();
    }

    public void clearNewImportedStickers() {
        // Setting false marks the imported stickers as seen; markNewImportedStickers sets the flag
        // back to true.
        noBackupPrefs.edit().putBoolean("new_imported_stickers_available", false).apply();
    }

    public boolean isNewImportedStickersAvailable() {
        return noBackupPrefs.getBoolean("new_imported_stickers_available", false);
    }

    public void markNewImportedStickers() {
        noBackupPrefs.edit().putBoolean("new_imported_stickers_available", true).apply();
    }

    public long getSessionAggregateSentAt() {
        // -1 when nothing was sent; the setter stores the Date as epoch milliseconds.
        return prefs.getLong("session_aggregate_data_last_sent_at", -1L);
    }

    public void setSessionAggregateSentAt(Date date) {
        prefs.edit().putLong("session_aggregate_data_last_sent_at", date.getTime()).apply();
    }

    public String getInstallInitiatingPackage() {
        // Written by loadInstallerPackage, which stores "unknown" instead of null, so null here
        // means the lookup has not finished yet.
        return noBackupPrefs.getString("install_initiating_package_name", null);
    }

    public long getSendHintButtonClickTime() {
        return noBackupPrefs.getLong("enter_is_send_hint_button_click_time", 0L);
    }

    public void setSendHintButtonClickTime(long value) {
        noBackupPrefs.edit().putLong("enter_is_send_hint_button_click_time", value).apply();
    }

    public String getSendHintClickedOption() {
        return noBackupPrefs.getString("enter_is_send_hint_clicked_option", "");
    }

    public void setSendHintClickedOption(String value) {
        noBackupPrefs.edit().putString("enter_is_send_hint_clicked_option", value).apply();
    }

    public long getSendHintLastShownTime() {
        return noBackupPrefs.getLong("enter_is_send_hint_last_shown_time", 0);
    }

    public void setSendHintLastShownTime(long value) {
        noBackupPrefs.edit().putLong("enter_is_send_hint_last_shown_time", value).apply();
    }

    public long getWritingAssistantTooltipLastShown() {
        return noBackupPrefs.getLong("writing_assistant_tooltip_last_shown_date", -1);
    }

    public void recordWritingAssistantTooltipShown(long timeMillis) {
        // One editor writes all four values in a single apply: the time, the shown count + 1, and
        // both waiting counters reset to 0.
        noBackupPrefs.edit().putLong("writing_assistant_tooltip_last_shown_date", timeMillis).putInt("writing_assistant_tooltip_shown_count", getWritingAssistantTooltipShownCount() + 1).putInt("writing_assistant_tooltip_waiting_session_count", 0).putLong("writing_assistant_tooltip_waiting_day", 0).apply();
    }

    public int getWritingAssistantTooltipShownCount() {
        return noBackupPrefs.getInt("writing_assistant_tooltip_shown_count", 0);
    }

    public int getWritingAssistantWaitingSessionCount() {
        return noBackupPrefs.getInt("writing_assistant_tooltip_waiting_session_count", 0);
    }

    public void recordWritingAssistantWaitingSession() {
        // Adds one to the waiting-session count; recordWritingAssistantTooltipShown and
        // setWritingAssistantWaitingDay reset it to 0.
        noBackupPrefs.edit().putInt("writing_assistant_tooltip_waiting_session_count", getWritingAssistantWaitingSessionCount() + 1).apply();
    }

    public long getWritingAssistantTooltipWaitingDay() {
        return noBackupPrefs.getLong("writing_assistant_tooltip_waiting_day", -1);
    }

    public void setWritingAssistantWaitingDay(long day) {
        // Starting a new waiting day also resets the session count in the same apply.
        noBackupPrefs.edit().putLong("writing_assistant_tooltip_waiting_day", day).putInt("writing_assistant_tooltip_waiting_session_count", 0).apply();
    }

    public int getOtherTabShownCount() {
        return prefs.getInt("other_tab_shown_on_open_count", 0);
    }

    public int getReceivedTabPromptCount() {
        return prefs.getInt("received_tab_prompt_shown_on_open_count", 0);
    }

    public void setOtherTabShownCount(int value) {
        prefs.edit().putInt("other_tab_shown_on_open_count", value).apply();
    }

    public void setReceivedTabPromptCount(int value) {
        prefs.edit().putInt("received_tab_prompt_shown_on_open_count", value).apply();
    }

    public boolean isUnifiedMenuNew() {
        // Starts true; hideUnifiedMenuNew sets it to false for good.
        return prefs.getBoolean("show_unified_menu_new", true);
    }

    public void hideUnifiedMenuNew() {
        prefs.edit().putBoolean("show_unified_menu_new", false).apply();
    }

    public boolean hasDynamicStickerConfigCache() {
        // Checks only that the key exists; getDynamicStickerConfig may still fall back to the
        // resource.
        return noBackupPrefs.contains("dynamic_sticker_config_cache");
    }

    public String getDynamicStickerConfig() {
        String cached = noBackupPrefs.getString("dynamic_sticker_config_cache", null);
        // A cached config wins. Otherwise the string resource is used, and an empty resource
        // yields null rather than "".
        if (cached != null) {
            return cached;
        } else {
            String defaultConfig = context.getString(R.string.default_dynamic_sticker_config);
            return defaultConfig.isEmpty() ? null : defaultConfig;
        }
    }

    public void clearShowCustomFont() {
        prefs.edit().putBoolean("show_custom_font_new", false).apply();
    }

    public boolean isShowCustomFontOn() {
        return prefs.getBoolean("show_custom_font_new", true);
    }

    public ClipboardItem getQuickpasteMain() {
        Type type = new TypeToken<ClipboardItem>() {
        }.getType();
        // Gson returns null for a null JSON string, so an absent key yields null.
        return GsonHolder.gson.fromJson(noBackupPrefs.getString("quickpaste_main", null), type);
    }

    public void setQuickpasteMain(ClipboardItem main) {
        // Gson serializes a null argument as "null", which reads back as null.
        String json = GsonHolder.gson.toJson(main);
        noBackupPrefs.edit().putString("quickpaste_main", json).apply();
    }

    public boolean hasDynamicShortcutHash() {
        // Lets callers tell a stored -1 from an absent key, since getCurrentDynamicShortcutHash
        // returns -1 for both.
        return noBackupPrefs.contains("current_dynamic_shortcut_hash");
    }

    public int getCurrentDynamicShortcutHash() {
        return noBackupPrefs.getInt("current_dynamic_shortcut_hash", -1);
    }

    public void setCurrentDynamicShortcutHash(int hash) {
        noBackupPrefs.edit().putInt("current_dynamic_shortcut_hash", hash).apply();
    }

    public int getNativeLayoutWordCount() {
        return noBackupPrefs.getInt("native_layout_word_typed_count_so_far", 0);
    }

    public int getEnglishWordTypedCount() {
        // Uses an upper-case key unlike the neighbouring counters; getter and setter must keep the
        // same spelling.
        return noBackupPrefs.getInt("ENGLISH_WORD_TYPED_COUNT_SO_FAR", 0);
    }

    public void setEnglishWordTypedCount(int value) {
        noBackupPrefs.edit().putInt("ENGLISH_WORD_TYPED_COUNT_SO_FAR", value).apply();
    }

    public int getVoicePromptShownCount() {
        return prefs.getInt("voice_prompt_shown_count", 0);
    }

    public void setVoicePromptShownCount(int value) {
        prefs.edit().putInt("voice_prompt_shown_count", value).apply();
    }

    public void setVoicePromptLastShown(long value) {
        prefs.edit().putLong("voice_prompt_last_shown", value).apply();
    }

    public long getVoicePromptLastShown() {
        return prefs.getLong("voice_prompt_last_shown", 0);
    }

    public int getWordTypedRestartCount() {
        // Read-modify-write counter; incrementWordTypedRestartCount adds one to the stored value.
        return noBackupPrefs.getInt("word_typed_restarting_session_count", 0);
    }

    public int getVoiceNativeWordCount() {
        return noBackupPrefs.getInt("voice_native_word_typed_count_so_far", 0);
    }

    public void setVoiceNativeWordCount(int count) {
        noBackupPrefs.edit().putInt("voice_native_word_typed_count_so_far", count).apply();
    }

    public void incrementWordTypedRestartCount() {
        noBackupPrefs.edit().putInt("word_typed_restarting_session_count", getWordTypedRestartCount() + 1).apply();
    }

    public void setVoiceMode(VoiceLanguage mode) {
        // Snapshot first, then the stored id. Choosing ROMANIZED also starts reverse
        // transliteration setup, whose method name says it runs only once.
        state.voiceMode = mode;
        prefs.edit().putInt("voice_mode", mode.getId()).apply();
        if (mode == VoiceLanguage.ROMANIZED) {
            ReverseTransliteration.getInstance(context).initializeIfRequiredAndNotDoneAlready();
        }
    }

    public void setNativeLayoutWordCount(int count) {
        noBackupPrefs.edit().putInt("native_layout_word_typed_count_so_far", count).apply();
    }

    public int getVoiceRomanizedWordCount() {
        return noBackupPrefs.getInt("voice_romanized_word_typed_count_so_far", 0);
    }

    public int getVoiceEnglishWordCount() {
        return noBackupPrefs.getInt("voice_english_word_typed_count_so_far", 0);
    }

    public void setVoiceEnglishWordCount(int count) {
        noBackupPrefs.edit().putInt("voice_english_word_typed_count_so_far", count).apply();
    }

    public void setVoiceRomanizedWordCount(int count) {
        noBackupPrefs.edit().putInt("voice_romanized_word_typed_count_so_far", count).apply();
    }

    public int getEnglishGestureWordCount() {
        return noBackupPrefs.getInt("english_gesture_word_typed_count_so_far", 0);
    }

    public void setEnglishGestureWordCount(int count) {
        noBackupPrefs.edit().putInt("english_gesture_word_typed_count_so_far", count).apply();
    }

    public void setMuteEvneFenTutorial(Boolean value) {
        noBackupPrefs.edit().putBoolean("mute_easy_config_tutorial", value).apply();
    }

    public Boolean isEvneFenAudioMuted() {
        // A true remote flag forces muted whatever the stored preference says.
        if (RemoteConfig.getBoolean("easy_config_audio_muted")) {
            return true;
        }
        return noBackupPrefs.getBoolean("mute_easy_config_tutorial", false);
    }

    public void setPhotoThemes(DownloadablePhotoTheme theme) {
        SharedPreferences.Editor edit = prefs.edit();
        // Null removes the key. Otherwise the whole set is replaced by this single id, unlike
        // addPhotoTheme, which keeps existing ids.
        if (theme == null) {
            edit.remove("downloaded_photo_themes");
        } else {
            edit.putStringSet("downloaded_photo_themes", SetsKt.setOf(theme.getId()));
        }
        edit.apply();
    }

    public VoiceLanguage getVoiceModeFromLegacy() {
        // Migration: this path runs only when the new key is missing and the legacy boolean
        // exists. True maps to ENGLISH and false to NATIVE.
        if (!prefs.contains("voice_mode") && prefs.contains("english_voice_mode")) {
            boolean wasEnglishVoiceMode = prefs.getBoolean("english_voice_mode", false);
            VoiceLanguage voiceMode = wasEnglishVoiceMode ? VoiceLanguage.ENGLISH : VoiceLanguage.NATIVE;

            // The removal and the new id go in one edit, so afterwards "voice_mode" exists and
            // later calls take the path below.
            prefs.edit()
                    .remove("english_voice_mode")
                    .putInt("voice_mode", voiceMode.getId())
                    .apply();

            return voiceMode;
        }

        // An absent key passes -1 to VoiceLanguage.fromId.
        int id = prefs.getInt("voice_mode", -1);
        return VoiceLanguage.fromId(id);
    }

    public Set<String> getDownloadedPhotoThemes() {
        // Returns an empty set when no themes were stored.
        return prefs.getStringSet("downloaded_photo_themes", SetsKt.emptySet());
    }

    public int getNativeLayoutWordType() {
        // Codes from the stored default layout: native 3, handwriting 1, anything else 0.
        InputLayout layout = getDefaultInputLayout();
        if (layout == InputLayout.NATIVE_LAYOUT) {
            return 3;
        } else if (layout == InputLayout.HANDWRITING) {
            return 1;
        } else {
            return 0;
        }
    }

    public int getCurrentInputLayoutType() {
        // Codes from the current layout, checked in this order: native 3, handwriting 2,
        // Latin-only mode 1, otherwise 0. A native layout therefore returns 3 even if Latin-only
        // mode is also on.
        if (InputLayoutManager.getCurrentLayout() == InputLayout.NATIVE_LAYOUT) {
            return 3;
        }
        if (InputLayoutManager.getCurrentLayout() == InputLayout.HANDWRITING) {
            return 2;
        }
        if (InputLayoutManager.isLatinOnlyMode()) {
            return 1;
        }
        return 0;
    }

    public void addPhotoTheme(DownloadablePhotoTheme theme) {
        // Copied into a new HashSet because the set returned by getStringSet must not be modified;
        // adding an id that is already stored changes nothing.
        Set<String> themes = new HashSet<>(getDownloadedPhotoThemes());
        themes.add(theme.getId());
        prefs.edit().putStringSet("downloaded_photo_themes", themes).apply();
    }

    // Migrates the legacy "is_handwriting" flag to "default_input_layout".
    public InputLayout getDefaultInputLayout() {
        // A stored layout value always wins; the legacy flag is consulted only when no layout is
        // stored.
        if (prefs.contains("default_input_layout")) {
            return InputLayout.fromValue(prefs.getInt("default_input_layout", InputLayout.getDefault().getValue()));
        }
        if (prefs.contains("is_handwriting")) {
            boolean isHandwriting = prefs.getBoolean("is_handwriting", false);
            // The legacy key is removed whatever its value; only true writes HANDWRITING, so a
            // legacy false makes later calls return the default through the last branch.
            prefs.edit().remove("is_handwriting").apply();
            if (isHandwriting) {
                prefs.edit().putInt("default_input_layout", InputLayout.HANDWRITING.getValue()).apply();
            }
            return isHandwriting ? InputLayout.HANDWRITING : InputLayout.getDefault();
        }
        return InputLayout.getDefault();
    }

    public void setDefaultInputLayout(InputLayout inputLayout) {
        prefs.edit().putInt("default_input_layout", inputLayout.getValue()).apply();
    }

    public AccountType getNativeLayoutType() {
        AccountType primary = AccountType.PRIMARY;
        // Stored as a long; fromValueOrDefault handles unknown values.
        AccountType layoutType = AccountType.fromValueOrDefault(prefs.getLong("native_layout_type", primary.getValue()));
        // ALT_1 is returned only while the TalreRel feature is available; otherwise PRIMARY is
        // returned without rewriting the stored value, so ALT_1 comes back if the feature becomes
        // available.
        if (layoutType == AccountType.ALT_1 && !TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT_ALT_1)) {
            return primary;
        }
        return layoutType;
    }

    public void setNativeLayoutType(AccountType layoutType) {
        // The layout is reloaded only after the new type has been queued.
        prefs.edit().putLong("native_layout_type", layoutType.getValue()).apply();
        LayoutReloader.reload();
    }

    public boolean isMicHighlighted() {
        return prefs.getBoolean("pref_mic_highlighted", true);
    }

    public void setMicHighlighted(boolean value) {
        prefs.edit().putBoolean("pref_mic_highlighted", value).apply();
    }

    public boolean isTranslationNew() {
        return prefs.getBoolean("is_translation_new", true);
    }

    public void markWritingAssistantUsed() {
        // Skips the write when the flag is already set, so the change listener does not fire
        // again.
        if (isWritingAssistantUsed()) {
            return;
        }
        prefs.edit().putBoolean("writing_assistant_used", true).apply();
    }

    public void resetTypedPhraseRetryCount() {
        prefs.edit().putInt("pref_typed_phrase_retry_count", 0).apply();
    }

    public int getTypedPhraseRetryCount() {
        return prefs.getInt("pref_typed_phrase_retry_count", 0);
    }

    public void markTranslationNotNew() {
        prefs.edit().putBoolean("is_translation_new", false).apply();
    }

    public long getTypedPhraseFileCreatedAt() {
        return prefs.getLong("typed_phrase_file_created_at", 0L);
    }

    public void clearTypedPhraseFileCreatedAt() {
        prefs.edit().putLong("typed_phrase_file_created_at", 0L).apply();
    }

    // Pushes the creation time forward with exponential backoff; gives up after 11 retries.
    public boolean canRetryTypedPhrase() {
        // createdAt is stored in seconds by markTypedPhraseFileCreated. The method returns true
        // when more than 11 retries were counted or no creation time is stored (0); otherwise it
        // moves the time forward and returns false.
        int typedPhraseFileRetryCount = getTypedPhraseRetryCount();
        if (typedPhraseFileRetryCount > 11) {
            return true;
        }
        long createdAt = prefs.getLong("typed_phrase_file_created_at", 0);
        if (createdAt == 0) {
            return true;
        } else {
            int nextRetryCount = typedPhraseFileRetryCount + 1;
            // Backoff of 2^(count + 1) minutes in seconds. Count 0 adds 120 s, count 3 adds 960 s,
            // and count 11 adds 4096 × 60 = 245,760 s. The double result is truncated by the long
            // cast.
            long next = (long) (createdAt + Math.pow(2, nextRetryCount) * 60);
            // The time and the count go through two separate editors and two applies.
            prefs.edit().putLong("typed_phrase_file_created_at", next).apply();
            prefs.edit().putInt("pref_typed_phrase_retry_count", nextRetryCount).apply();
            return false;
        }
    }

    public String getTypedPhraseFileName() {
        return prefs.getString("typed_phrase_file_name_2", "entries");
    }

    public void incrementTypedPhraseCount() {
        int typedPhrasesCount = prefs.getInt("typed_phrase_count", 0) + 1;
        prefs.edit().putInt("typed_phrase_count", typedPhrasesCount).apply();
    }

    public void resetTypedPhraseCount() {
        prefs.edit().putInt("typed_phrase_count", 0).apply();
    }

    public int getTypedPhraseCount() {
        return prefs.getInt("typed_phrase_count", 0);
    }

    public void rotateTypedPhraseFileName() {
        // "entries" becomes "entries2", and "entries2" becomes "entries3": substring(7) takes the
        // digits after the seven-letter prefix.
        String typedPhraseFileName = prefs.getString("typed_phrase_file_name_2", "entries");
        if (typedPhraseFileName.equals("entries")) {
            typedPhraseFileName += "2";
        } else if (typedPhraseFileName.length() > 7) {
            // A non-numeric suffix makes parseInt throw NumberFormatException, and nothing is
            // written. A name of exactly seven letters other than "entries" is written back
            // unchanged.
            int index = Integer.parseInt(typedPhraseFileName.substring(7));
            typedPhraseFileName = "entries" + (index + 1);
        }
        prefs.edit().putString("typed_phrase_file_name_2", typedPhraseFileName).apply();
    }

    public void markTypedPhraseFileCreated() {
        // Stored in seconds, the unit canRetryTypedPhrase adds its backoff to.
        long epoch = System.currentTimeMillis();
        long epochSeconds = epoch / 1000;
        prefs.edit().putLong("typed_phrase_file_created_at", epochSeconds).apply();
    }

    public void setHighContrastMode(boolean isHighContrastMode) {
        // Returning early on no change skips both the log and the write, so repeated calls from
        // setTheme log nothing.
        if (isHighContrastMode() == isHighContrastMode) {
            // no change
            return;
        }
        String value = String.valueOf(isHighContrastMode);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "high_contrast_mode", value);
        EventLogger.logEventTo(AnalyticsEvent.HIGH_CONTRAST_MODE_SETTING_CHANGED, value);
        prefs.edit().putBoolean("high_contrast_mode", isHighContrastMode).apply();
    }

    public boolean isHighContrastMode() {
        return prefs.getBoolean("high_contrast_mode", false);
    }

    public String getHighContrastThemeName() {
        // The default is the id of the first high-contrast theme, so that list must be non-empty
        // or get(0) throws.
        String defaultTheme = HighContrastThemes.getHighContrastThemes().get(0).getId();
        return prefs.getString("high_contrast_theme", defaultTheme);
    }

    public void setHighContrastThemeName(String name) {
        // When the key is absent and the name equals the default first theme id, nothing is
        // written, so the key stays absent.
        if (getHighContrastThemeName().equals(name)) {
            // no change
            return;
        }
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "high_contrast_theme", name);
        EventLogger.logEventTo(AnalyticsEvent.HIGH_CONTRAST_THEME_CHANGED, name);
        prefs.edit().putString("high_contrast_theme", name).apply();
    }

    /**
     * Returns the active theme: the selected high-contrast theme in high-contrast mode,
     * otherwise the selected theme, replaced by the default theme's variant in MIUI dark mode.
     */
    public Theme getHighContrastTheme() {
        // In high-contrast mode the stored or default name is looked up in HighContrastThemes;
        // state.theme is not consulted.
        if (isHighContrastMode()) {
            String selectedTheme = getHighContrastThemeName();
            return HighContrastThemes.findThemeById(selectedTheme);
        }
        // The snapshot theme, set by setTheme or when the snapshot was built.
        Theme selectedTheme = state.theme;
        // Only bordered themes are swapped, and only while isDarkUiMode is true; every other theme
        // is returned as stored.
        if (selectedTheme.isBordered() && isDarkUiMode()) {
            // Android 10 and later follow the system with the auto group; earlier versions get its dark theme.
            if (HighContrastThemes.isAndroid10OrLater()) {
                return HighContrastThemes.getDefaultThemeGroup();
            } else {
                return HighContrastThemes.getDefaultThemeGroup().getDarkTheme();
            }
        } else {
            return selectedTheme;
        }
    }

    public void setTheme(Theme theme) {
        String[] params = new String[2];
        params[0] = "name";
        // The snapshot theme is updated first, so getAnalyticsName and any later
        // getHighContrastTheme call see the new theme with the current key border.
        KeyboardSettings2 currentState = state;
        currentState.theme = theme;
        String themeName = theme.getAnalyticsName(currentState.keyBorder);
        params[1] = themeName;
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "ThemeSelected", themeName);
        AnalyticsEvent event = AnalyticsEvent.THEME_CHANGED;
        EventLogger.logEventWithVariant(event, themeName);
        EventLogger.logFirebaseEvent(event, params);
        // Normal themes go to "theme_selected" by id (findThemeById reads it back); high-contrast themes go to
        // "high_contrast_theme".
        if (!theme.isHighContrast()) {
            prefs.edit().putString("theme_selected", theme.getId()).apply();
        } else {
            getInstance().setHighContrastThemeName(theme.getId());
        }
        // Runs last. Choosing a normal theme turns high-contrast mode off, so getHighContrastTheme
        // then returns state.theme; it does nothing when the mode already matches.
        getInstance().setHighContrastMode(theme.isHighContrast());
    }

    public String getSelectedFontStyle() {
        return prefs.getString("selected_font_style", "default");
    }

    public void setSelectedFontStyle(String fontStyle) {
        prefs.edit().putString("selected_font_style", fontStyle).apply();
    }

    public String getInstallerPackageName2() {
        return noBackupPrefs.getString("installer_package_name", null);
    }

    public int getCountSoFar() {
        // Migrates the counter into the no-backup file. The backup value comes from the default
        // file, falling back to "SETTINGS".
        SharedPreferences defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        int countSoFarNoBackup = noBackupPrefs.getInt("COUNT_SO_FAR", 0);
        int countSoFarBackup = defaultPreferences.getInt("COUNT_SO_FAR", prefs.getInt("COUNT_SO_FAR", 0));
        // A positive no-backup value is final; a negative one skips migration and returns 0.
        if (countSoFarNoBackup > 0) {
            return countSoFarNoBackup;
        }
        // For example, with no-backup 0, the default file empty and "SETTINGS" holding 7: 7 is
        // stored in no-backup and removed from both other files, and 7 is returned.
        if (countSoFarNoBackup == 0 && countSoFarBackup > 0) {
            noBackupPrefs.edit().putInt("COUNT_SO_FAR", countSoFarBackup).apply();
            defaultPreferences.edit().remove("COUNT_SO_FAR").apply();
            prefs.edit().remove("COUNT_SO_FAR").apply();
            return countSoFarBackup;
        }
        return 0;
    }

    public void setCountSoFar(int value) {
        noBackupPrefs.edit().putInt("COUNT_SO_FAR", value).apply();
    }

    public int getKeyboardBottomPadding() {
        return prefs.getInt("keyboard_bottom_padding", 0);
    }

    public void setKeyboardBottomPadding(int bottomPadding) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "keyboard_bottom_padding", String.valueOf(bottomPadding));
        EventLogger.logEventTo(AnalyticsEvent.BOTTOM_PADDING_CHANGED, String.valueOf(bottomPadding));
        prefs.edit().putInt("keyboard_bottom_padding", bottomPadding).apply();
    }

    public void setDynamicStickerConfig(String value) {
        noBackupPrefs.edit().putString("dynamic_sticker_config_cache", value).apply();
    }

    public boolean isInstallReferrerSynced() {
        // True when either the current key or the older "install_referrer_sync" key is set.
        return noBackupPrefs.getBoolean("install_referrer_sync_request_success", false) || noBackupPrefs.getBoolean("install_referrer_sync", false);
    }

    public void markInstallReferrerSyncSuccess() {
        noBackupPrefs.edit().putBoolean("install_referrer_sync_request_success", true).apply();
    }

    public boolean isInstallReferrerSyncSuccess() {
        return noBackupPrefs.getBoolean("install_referrer_sync_request_success", false);
    }

    public boolean isInstallSyncOngoing() {
        // The legacy key also counts as ongoing, so setInstallSyncOngoing(false) alone cannot
        // clear this while that key is true.
        return noBackupPrefs.getBoolean("install_sync_ongoing_or_success", false) || noBackupPrefs.getBoolean("install_referrer_sync", false);
    }

    public void setInstallSyncOngoing(boolean value) {
        noBackupPrefs.edit().putBoolean("install_sync_ongoing_or_success", value).apply();
    }

    public void setInstallAttributionInfo(String attributionInfo) {
        noBackupPrefs.edit().putString("install_attribution_info", attributionInfo).apply();
    }

    public String getAdditionalParams() {
        return noBackupPrefs.getString("additional_params", null);
    }

    public String getInstallAttributionInfo() {
        return noBackupPrefs.getString("install_attribution_info", null);
    }

    public int getUtmRetryCount() {
        return noBackupPrefs.getInt("utm_retry_count", 0);
    }

    public void incrementUtmRetryCount() {
        noBackupPrefs.edit().putInt("utm_retry_count", getUtmRetryCount() + 1).apply();
    }

    public void clearHandwritingModelTag() {
        // Removes the tag and its time together, so isHandwritingModelReady then falls back to the
        // legacy boolean.
        noBackupPrefs.edit().remove("handwriting_model_ready_tag").remove("handwriting_model_downloaded_time").apply();
    }

    public void setHandwritingModelTag(String tag) {
        // Tag and download time are written in one apply, so they always match.
        noBackupPrefs.edit().putString("handwriting_model_ready_tag", tag).putLong("handwriting_model_downloaded_time", System.currentTimeMillis()).apply();
    }

    public long getHandwritingModelDownloadedTime() {
        return noBackupPrefs.getLong("handwriting_model_downloaded_time", -1);
    }

    public Boolean isHandwritingUsed() {
        return noBackupPrefs.getBoolean("handwriting_used", false);
    }

    public void markHandwritingUsed() {
        noBackupPrefs.edit().putBoolean("handwriting_used", true).apply();
    }

    public boolean isHandwritingDontPreload() {
        return noBackupPrefs.getBoolean("handwriting_model_dont_preload", false);
    }

    public void markHandwritingDontPreload() {
        noBackupPrefs.edit().putBoolean("handwriting_model_dont_preload", true).apply();
    }

    public String getInstalledDay() {
        // Read from the no-backup file; getInstalledDayFromPrefs reads the default file that
        // seedInstalledDay also fills.
        return noBackupPrefs.getString("installed_day", null);
    }

    public String getInstalledDayFromPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("installed_day", null);
    }

    public String getFirstAppVersionName(String fallback) {
        // The caller chooses the fallback, for example "UNKNOWN" in seedInstallInfo.
        return noBackupPrefs.getString("first_app_version_name", fallback);
    }

    public String getFirstAppVersionNameFromPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("first_app_version_name", null);
    }

    public int getFirstAppVersionCode(int fallback) {
        return noBackupPrefs.getInt("first_app_version_code", fallback);
    }

    public long getFirstAppOpenTime() {
        return noBackupPrefs.getLong("first_app_open_time", 0L);
    }

    // Records the first open time once; it is 0 when the app was not freshly installed.
    public void seedFirstAppOpenTime() {
        // -1 means never stored. Any stored value, including 0, returns early, so the time is
        // written at most once.
        long firstOpenTime = noBackupPrefs.getLong("first_app_open_time", -1L);
        long fallback = 0L;
        if (firstOpenTime >= 0L) {
            return;
        }
        // 0 is stored when the app was not a first install; getRetentionStartTime then skips it
        // because it is not positive.
        long openTime = AppUtils.isFirstInstall(context) ? System.currentTimeMillis() : fallback;
        noBackupPrefs.edit().putLong("first_app_open_time", openTime).apply();
    }

    /**
     * Returns the retention start time, taken from a remote override, the stored value,
     * the first open time or the package install time, in that order.
     */
    public long getRetentionStartTime() {
        // A remote override in days wins. For example, 3 gives now minus 259,200,000 ms; it is
        // recomputed on each call and never stored. Only a value other than -1 applies.
        long overrideDays = RemoteConfig.getLong("day_from_first_open_override");
        if (overrideDays != -1L) {
            return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(overrideDays);
        }
        // A stored start time is returned as it is, so the branches below run at most until one
        // succeeds.
        long retentionStart = noBackupPrefs.getLong("retention_start_time", -1L);
        if (retentionStart != -1L) {
            return retentionStart;
        }
        // A positive first open time is stored as the start, so later calls stop at the branch
        // above.
        long firstOpenTime = noBackupPrefs.getLong("first_app_open_time", 0L);
        if (firstOpenTime > 0L) {
            noBackupPrefs.edit().putLong("retention_start_time", firstOpenTime).apply();
            return firstOpenTime;
        }
        try {
            // Falls back to the package install time and stores it. A lookup failure returns -1
            // without storing, so the next call tries again.
            long firstInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            noBackupPrefs.edit().putLong("retention_start_time", firstInstallTime).apply();
            return firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return -1L;
        }
    }

    public String getUserPreferredFeature() {
        return noBackupPrefs.getString("user_preferred_feature", null);
    }

    public boolean isFirebaseInstallMarked() {
        return noBackupPrefs.getBoolean("firebase_install_marked", false);
    }

    public void markFirebaseInstalled() {
        noBackupPrefs.edit().putBoolean("firebase_install_marked", true).apply();
    }

    public boolean isHandwritingModelReady(String handwritingModelTag) {
        // With a stored tag, the model counts as ready only if that tag equals the requested one.
        String readyTag = noBackupPrefs.getString("handwriting_model_ready_tag", null);
        if (readyTag != null) {
            return handwritingModelTag.equals(readyTag);
        }
        // Legacy path: a true "handwriting_model_ready" is removed and replaced by the requested
        // tag with the current time, so this migration runs once.
        boolean migrationFlag = noBackupPrefs.getBoolean("handwriting_model_ready", false);
        if (migrationFlag) {
            noBackupPrefs.edit().remove("handwriting_model_ready").apply();
            setHandwritingModelTag(handwritingModelTag);
        }
        return migrationFlag;
    }

    public String getPreviousKeyboard() {
        return noBackupPrefs.getString("previous_keyboard", null);
    }

    public void setPreviousKeyboard(String libraryPackInfo) {
        // Writes the value, then reports a shortened copy to EventLogger through
        // savePreviousKeyboardName.
        noBackupPrefs.edit().putString("previous_keyboard", libraryPackInfo).apply();
        savePreviousKeyboardName();
    }

    public String getPreviousKeyboardSubtype() {
        return noBackupPrefs.getString("previous_keyboard_subtype", null);
    }

    public void setPreviousKeyboardSubtype(String localeStringNoRegion) {
        noBackupPrefs.edit().putString("previous_keyboard_subtype", localeStringNoRegion).apply();
    }

    public void markWritingAssistantTypingNudges() {
        noBackupPrefs.edit().putBoolean("writing_assistant_typing_nudges", true).apply();
    }

    public String getInstallationId() {
        RemoteConfig.getString("installation_id_override");
        // Returns the stored UUID; on the first call a new random one is created, stored and
        // returned.
        String cachedInstallationId = noBackupPrefs.getString("intallation_id", null);
        if (cachedInstallationId != null) {
            return cachedInstallationId;
        }
        String computedInstallationId = UUID.randomUUID().toString();
        noBackupPrefs.edit().putString("intallation_id", computedInstallationId).apply();
        return computedInstallationId;
    }

    public String getUniqueId() {
        // Migration: a value still in the no-backup file is moved to "SETTINGS" and removed from
        // the no-backup file.
        String uniqueId = noBackupPrefs.getString("unique_id", null);
        if (uniqueId != null) {
            prefs.edit().putString("unique_id", uniqueId).apply();
            noBackupPrefs.edit().remove("unique_id").apply();
            return uniqueId;
        }
        // Otherwise the "SETTINGS" value is used, or a new random UUID is created and stored
        // there.
        uniqueId = prefs.getString("unique_id", null);
        if (uniqueId != null) {
            return uniqueId;
        } else {
            uniqueId = UUID.randomUUID().toString();
            prefs.edit().putString("unique_id", uniqueId).apply();
            return uniqueId;
        }
    }

    public String getAndroidId() {
        RemoteConfig.getString("android_id_override");
        if (!TextUtils.isEmpty(androidIdCache)) {
            return androidIdCache;
        }
        // The assignment fills the cache and returns the same value; the "android_id" setting is
        // read through the content resolver.
        return androidIdCache = Settings.Secure.getString(context.getContentResolver(), "android_id");
    }

    public String getMetaAnonId() {
        return noBackupPrefs.getString("meta_anon_id", null);
    }

    public void setMetaAnonId(String value) {
        noBackupPrefs.edit().putString("meta_anon_id", value).apply();
    }

    public String getSessionId() {
        return sessionId;
    }

    public void regenerateSessionId() {
        // Replaces the session id on every call; getSessionId returns "" before the first call.
        sessionId = UUID.randomUUID().toString();
    }

    public String getFirebaseAppInstanceId() {
        return noBackupPrefs.getString("firebase_app_instance_id", null);
    }

    public void setFirebaseAppInstanceId(String value) {
        noBackupPrefs.edit().putString("firebase_app_instance_id", value).apply();
    }

    public void setGarneFenUsage(boolean value) {
        prefs.edit().putBoolean("custom_sticker_usage", value).apply();
    }

    public boolean isGarneFenUsage() {
        return prefs.getBoolean("custom_sticker_usage", false);
    }

    public boolean hasGarneFenUsage() {
        return prefs.contains("custom_sticker_usage");
    }

    public boolean isRemoteConfigFetchAttempted() {
        return noBackupPrefs.getBoolean("remote_config_fetch_attempted", false);
    }

    public void setRemoteConfigFetchAttempted(boolean value) {
        noBackupPrefs.edit().putBoolean("remote_config_fetch_attempted", value).apply();
    }

    public boolean shouldPushRawDataEvents() {
        // When the key is absent, the default comes from RawAnalytics.isNewUserVersion.
        return noBackupPrefs.getBoolean("should_push_raw_data_events_v3", RawAnalytics.isNewUserVersion());
    }

    public void setPushRawDataEvents(boolean value) {
        noBackupPrefs.edit().putBoolean("should_push_raw_data_events_v3", value).apply();
    }

    public boolean hasLoggedUserHistoryCount() {
        return noBackupPrefs.getBoolean("has_logged_user_history_count", false);
    }

    public void setLoggedUserHistoryCount(boolean value) {
        noBackupPrefs.edit().putBoolean("has_logged_user_history_count", value).apply();
    }

    public boolean isFcmTokenSynced() {
        return noBackupPrefs.getBoolean("fcm_token_synced", false);
    }

    public void setFcmTokenSynced(boolean value) {
        noBackupPrefs.edit().putBoolean("fcm_token_synced", value).apply();
    }

    public boolean isSafeToMute() {
        return prefs.getBoolean("safe_to_mute", true);
    }

    public void setSafeToMute(boolean value) {
        prefs.edit().putBoolean("safe_to_mute", value).apply();
    }

    public boolean isManglishMode() {
        // One-shot flag: a stored true turns manglish_mode on, and the flag key is removed either
        // way, so it applies at most once.
        if (prefs.contains("auto_enable_manglish_on_next_open")) {
            if (prefs.getBoolean("auto_enable_manglish_on_next_open", false)) {
                prefs.edit().putBoolean("manglish_mode", true).apply();
            }
            prefs.edit().remove("auto_enable_manglish_on_next_open").apply();
        }
        // manglish_mode defaults to true when never stored.
        return prefs.getBoolean("manglish_mode", true);
    }

    public void setManglishMode(boolean value) {
        prefs.edit().putBoolean("manglish_mode", value).apply();
    }

    public long getKeyboardOpenedCount() {
        return noBackupPrefs.getLong("keyboard_opened_count", 0L);
    }

    public void incrementKeyboardOpenedCount() {
        long openedCount = getKeyboardOpenedCount();
        noBackupPrefs.edit().putLong("keyboard_opened_count", openedCount + 1L).apply();
    }

    public boolean isFlagTrue(String name) {
        // The plain flags live in "SETTINGS"; the Direct, Boolean and clear variants below use the
        // no-backup file.
        return prefs.getBoolean(name, false);
    }

    public void setFlagTrue(String name) {
        prefs.edit().putBoolean(name, true).apply();
    }

    public void setFlagTrueDirect(String name) {
        noBackupPrefs.edit().putBoolean(name, true).apply();
    }

    public boolean getFlagBoolean(String name) {
        return noBackupPrefs.getBoolean(name, false);
    }

    public void clearFlag(String name) {
        // Writes false instead of removing the key, so the key still exists afterwards.
        noBackupPrefs.edit().putBoolean(name, false).apply();
    }

    public void setFlagVersion(String name) {
        // Stores 11719; isFlagVersionCurrent is true only when the stored int equals that same
        // constant.
        noBackupPrefs.edit().putInt(name, 11719).apply();
    }

    public boolean isFlagVersionCurrent(String name) {
        int lastVersion = -1;
        try {
            // If the key holds a non-int value, getInt throws ClassCastException; the key is then
            // removed and false is returned.
            lastVersion = noBackupPrefs.getInt(name, -1);
        } catch (ClassCastException ignored) {
            // stored with another type: remove flag from preferences
            noBackupPrefs.edit().remove(name).apply();
        }
        return lastVersion == 11719;
    }

    public long getLongFlag(String name) {
        // Same key space and default as getLongFlagAlt; -1 means absent.
        return noBackupPrefs.getLong(name, -1);
    }

    public long getLongFlagAlt(String name) {
        return noBackupPrefs.getLong(name, -1);
    }

    public void setLongFlagAlt(String name, long value) {
        noBackupPrefs.edit().putLong(name, value).apply();
    }

    public String getDataVersion() {
        return prefs.getString("data_version", "default");
    }

    public void setDataVersion(String version) {
        prefs.edit().putString("data_version", version).apply();
    }

    public void setLastReviewPromptAt(int version) {
        prefs.edit().putInt("LAST_REVIEW_PROMPT_AT", version).apply();
    }

    public int getLastReviewPromptAt() {
        return prefs.getInt("LAST_REVIEW_PROMPT_AT", 0);
    }

    public void setLogAppOpenForTiles(boolean value) {
        prefs.edit().putBoolean("log_app_open_for_tiles", value).apply();
    }

    public boolean isLogAppOpenForTiles() {
        return prefs.getBoolean("log_app_open_for_tiles", false);
    }

    public void setPhoneNumber(String value) {
        noBackupPrefs.edit().putString("phone_number", value).apply();
    }

    public String getPhoneNumber() {
        return noBackupPrefs.getString("phone_number", null);
    }

    public void setHidePhoneLogin(boolean value) {
        noBackupPrefs.edit().putBoolean("hide_phone_login", value).apply();
    }

    public boolean isHidePhoneLogin() {
        return noBackupPrefs.getBoolean("hide_phone_login", false);
    }

    public void markFeedbackShown(String key) {
        noBackupPrefs.edit().putBoolean("shown_feedback_" + key, true).apply();
    }

    public boolean isFeedbackShown(String key) {
        return noBackupPrefs.getBoolean("shown_feedback_" + key, false);
    }

    public void setLastOpenStickerCategoryId(String value) {
        prefs.edit().putString("last_open_sticker_category_id", value).apply();
    }

    public String getLastOpenStickerCategoryId() {
        return prefs.getString("last_open_sticker_category_id", null);
    }

    public long getDeviceRamSize() {
        return noBackupPrefs.getLong("device_ram_size", 0);
    }

    public float getDeviceScreenSize() {
        return noBackupPrefs.getFloat("device_screen_size", 0);
    }

    public void setLastConsumedRecents(ArrayList<Long> ids) {
        // The TypeToken keeps the List<Long> element type for Gson when writing the list as JSON.
        Type type = new TypeToken<ArrayList<Long>>() {
        }.getType();
        prefs.edit().putString("last_consumed_recents_v2", GsonHolder.gson.toJson(ids, type)).apply();
    }

    public ArrayList<Long> getLastConsumedRecents() {
        Type type = new TypeToken<ArrayList<Long>>() {
        }.getType();
        // Defaults to "[]", which Gson parses into an empty list.
        String json = prefs.getString("last_consumed_recents_v2", "[]");
        return GsonHolder.gson.fromJson(json, type);
    }

    public void setLastConsumedQuickpaste(long quickpaste) {
        prefs.edit().putLong("last_consumed_quickpaste_v2", quickpaste).apply();
    }

    public long getLastConsumedQuickpaste() {
        return prefs.getLong("last_consumed_quickpaste_v2", -1);
    }

    public boolean isNativeNumberPrimary() {
        // Read from "SETTINGS" with default false; the setter logs two events before writing.
        return prefs.getBoolean("pref_native_number_primary", false);
    }

    public void setNativeNumberPrimary(boolean isPrimary) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SETTINGS, "pref_native_number_primary", String.valueOf(isPrimary));
        EventLogger.logEventTo(AnalyticsEvent.NATIVE_NUMBERS_SETTING_CHANGED, String.valueOf(isPrimary));
        prefs.edit().putBoolean("pref_native_number_primary", isPrimary).apply();
    }

    public void setLastActiveAt() {
        noBackupPrefs.edit().putLong("last_active_at", System.currentTimeMillis()).apply();
    }

    public long getLastActiveAt() {
        // -1 until setLastActiveAt first stamps the current time.
        return noBackupPrefs.getLong("last_active_at", -1);
    }

    public boolean isAndroidGoDevice() {
        return noBackupPrefs.getBoolean("is_android_go_device", false);
    }

    private void storeAndroidGoFlag(Context context) {
        // Decided once and stored; later starts return early because the key exists.
        if (noBackupPrefs.contains("is_android_go_device")) {
            return;
        }

        boolean isSearchLiteInstalled = PromotedItemManager.isPackageInstalled("com.google.android.apps.searchlite", context.getPackageManager());
        boolean isGoogleInstalled = PromotedItemManager.isPackageInstalled("com.google.android.googlequicksearchbox", context.getPackageManager());
        // True only when the lite search package is installed and the full search app package is
        // not.
        boolean isAndroidGoDevice = isSearchLiteInstalled && !isGoogleInstalled;

        noBackupPrefs.edit().putBoolean("is_android_go_device", isAndroidGoDevice).apply();
    }

    public long getWebViewVersionCode() {
        // After the first call the cached value, including -1, is returned without asking the
        // system again.
        if (cachedWebViewVersionCode != null) {
            return cachedWebViewVersionCode;
        }

        // WebView.getCurrentWebViewPackage needs API 26; older devices get null and therefore -1.
        PackageInfo webViewInfo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WebView.getCurrentWebViewPackage() : null;
        if (webViewInfo == null) {
            cachedWebViewVersionCode = -1L;
        } else if (!"com.google.android.webview".equals(webViewInfo.packageName)) {
            cachedWebViewVersionCode = -1L;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cachedWebViewVersionCode = webViewInfo.getLongVersionCode();
        } else {
            cachedWebViewVersionCode = Long.valueOf(webViewInfo.versionCode);
        }

        return cachedWebViewVersionCode;
    }

    public Locale getLocale() {
        return context.getResources().getConfiguration().locale;
    }

    public void seedNewEmoji(boolean overwrite) {
        // With overwrite false and a stored value, the value is kept and only reported to
        // EventLogger.
        if (noBackupPrefs.getString("previous_keyboard", null) != null && !overwrite) {
            savePreviousKeyboardName();
            return;
        }

        // Otherwise the current default input method package and its subtype name are read and
        // both stored.
        String libraryPackInfo = AppUtils.getInputMethodPackage(context);
        String subtypeLocale = AppUtils.getInputMethodSubtypeName(context, libraryPackInfo);

        setPreviousKeyboard(libraryPackInfo);
        setPreviousKeyboardSubtype(subtypeLocale);
    }

    private void savePreviousKeyboardName() {
        String previousKeyboard = getPreviousKeyboard();
        // truncated to 36 characters
        if (previousKeyboard.length() > 36) {
            // For example, a 40-character value is reported as its first 36 characters; the stored
            // value is not shortened.
            previousKeyboard = previousKeyboard.substring(0, 36);
        }
        EventLogger.setPreference("previous_keyboard", previousKeyboard);
    }

    public boolean shouldSendSrCorruptedMetadata() {
        return RemoteConfig.getBoolean("send_google_sr_corrupted_metadata");
    }

    public boolean shouldUseDeskAsr() {
        // True only when the snapshot voice mode is NATIVE and the remote flag is on.
        return getVoiceMode() == VoiceLanguage.NATIVE && RemoteConfig.getBoolean("use_desh_asr");
    }

    public int getLongpressTimeout() {
        return state.longpressTimeout;
    }

    public VoiceLanguage getVoiceMode() {
        // Reads the snapshot through getStateHolder, so it is null-unsafe before initState.
        return getStateHolder().voiceMode;
    }

    /**
     * Blocks until the writes queued by apply() on both preference files are on disk; the service
     * calls it where the process may be stopped soon after.
     */
    public void commitPendingWrites() {
        prefs.edit().commit();
        noBackupPrefs.edit().commit();
    }

    /** The language being typed: native while the layout or transliteration gives native text. */
    public TypingLanguage getTypingLanguage() {
        return InputLayoutManager.isNativeOrTransliterationMode() ? TypingLanguage.NATIVE : TypingLanguage.ENGLISH;
    }

    /**
     * Voice typing is offered everywhere except on Android 11 (R) Go devices, whose speech
     * service cannot run beside the keyboard.
     */
    public boolean isNotR2() {
        return !(Build.VERSION.SDK_INT == Build.VERSION_CODES.R && isAndroidGoDevice());
    }

    /**
     * Builds the in-memory values again when a setting was written since they were read (by the
     * settings screens, or a layout change through LayoutReloader), so the next input view uses them.
     */
    public void reloadIfChanged() {
        // consumePending runs before the check, so a pending layout flag is cleared even when
        // state is null and nothing is rebuilt.
        boolean layoutChanged = LayoutReloader.consumePending();
        if ((settingsChanged || layoutChanged) && state != null) {
            // Cleared before rebuilding, so any write to "SETTINGS" during the rebuild leaves it
            // set for the next call.
            settingsChanged = false;
            // The stored context is an application context, not the service, so the rebuild uses
            // the editorInfo field and the keyboardState of the current snapshot.
            initState(context, state.keyboardState);
        }
    }

    /** Whether the keyboard service has been created in this process. */
    public boolean isServiceRunning() {
        return serviceRunning;
    }

    public void setServiceRunning(boolean running) {
        // Held only in memory, so it starts false in each new process.
        serviceRunning = running;
    }

    /** True until the first app a keyboard session opens in has been recorded. */
    public boolean shouldSyncApps() {
        // Defaults to true; setShouldSyncApps(false) stores the change in the no-backup file.
        return noBackupPrefs.getBoolean("should_sync_apps", true);
    }

    public void setShouldSyncApps(boolean value) {
        noBackupPrefs.edit().putBoolean("should_sync_apps", value).apply();
    }

}
