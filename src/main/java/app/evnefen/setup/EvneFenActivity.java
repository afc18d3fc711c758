/*
 * Runs a two-step keyboard setup screen: the user first enables the keyboard in system input
 * settings, then chooses it as the default, and is then sent on to the home screen. onCreate
 * either leaves at once for a target named in the launch extras, or builds a lazy loader that
 * later calls initializeApp to create the SetupController that draws each step. Every onResume
 * calls refreshStep, which works out currentStep from the live input method state and asks the
 * controller to show it. Completion is also caught while the user is away: SetupTimeoutHandler
 * polls every 200 ms after the enable settings screen opens, and a Secure settings observer is
 * registered only during the CHOOSE step. A "setup_completed" preference and a SetupReminder
 * scheduled in onStop track setups left unfinished.
 */
package app.evnefen.setup;

import res.ColorRes;
import app.res.StringRes;

import app.common.AppUtils;

import kotlin.Unit;

import app.settings.KeyboardSettings;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

import app.analytics3.EvneFenAnalytics;
import app.analytics3.EvneFenPrefs;

import app.core.AppServices;

import app.keyboard.analytics.RawAnalytics;

import app.shortcut.DynamicShortcuts;

import startup.StartupTasks;

import app.logging.DebugLog;

import app.flags.RemoteConfig;

import app.ime.util.HardwareAccelerationChecker;

import app.handwriting.ModelManager;

import app.dialog.DialogBuilder;

import app.ui.binding.ToastFrameBinding;

import lazycontent.LazyContentLoader;

import app.subscription.ui.PremiumPage;

import app.extensions.ViewExtensionsKt;

import splash.SplashHelper;

import tracker.EventTracker;

import voice.VoiceInput;

import weakhandler.WeakHandler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;

import com.ixtebex.about.AboutUs;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.common.ui.ActivityToast;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.evnefen.utils.AudioInstructionsController;
import com.ixtebex.evnefen.utils.SetupReminder;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.example.android.softkeyboard.SoftKeyboard;
import com.example.android.softkeyboard.evnefen.EvneFen;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * Implements SetupController.Listener so the controller's views can call back into
 * onEnableClicked, onChooseClicked, onLinkClicked, onEnableHintShown and getAudioInstructions.
 */
public class EvneFenActivity extends AppCompatActivity implements SetupController.Listener {

    private AudioInstructionsController audioInstructions;

    private InputMethodManager inputMethodManager;

    private LazyContentLoader lazyContentLoader;

    /**
     * Set through the listener callback; once true, refreshStep no longer asks the controller to
     * show the enable hint.
     */
    private boolean enableHintShown = false;

    /**
     * True from the moment onEnableClicked opens the input settings until the next onPause, which
     * turns it into enableSettingsOpened and clears it.
     */
    private boolean enableSettingsLaunched = false;

    /**
     * Added to the dispatcher only in initializeApp, so back presses before the content loads use
     * the default behaviour. In CUSTOMIZE, finishAffinity closes the whole task; in any other step
     * a dialog offers to carry on with the current step or to leave.
     */
    private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (EvneFenActivity.this.currentStep == SetupStep.CUSTOMIZE) {
                EvneFenActivity.this.finishAffinity();
            } else {
                DialogBuilder.forActivity(EvneFenActivity.this).setTitle(EvneFenActivity.this.getNegativeLabel()).setMessage(EvneFenActivity.this.getDialogTitle()).setPositiveButton(EvneFenActivity.this.getPositiveLabel(), () -> onPrimaryAction()).setNegativeButton(StringRes.exitLabel, () -> onSecondaryAction()).show();
            }
        }

        // Re-runs the click for the current step; the step guards inside onEnableClicked and
        // onChooseClicked make it do nothing in any other step.
        private void onPrimaryAction() {
            if (EvneFenActivity.this.currentStep == SetupStep.ENABLE) {
                EvneFenActivity.this.onEnableClicked();
            } else if (EvneFenActivity.this.currentStep == SetupStep.CHOOSE) {
                EvneFenActivity.this.onChooseClicked();
            }
        }

        // Leaving finishes only this activity, unlike the finishAffinity used in CUSTOMIZE.
        private void onSecondaryAction() {
            EvneFenActivity.this.finish();
        }
    };

    /**
     * onResume removes every pending callback and message on this handler.
     */
    private final Handler handler = new Handler();

    private final SetupReminder setupReminder = new SetupReminder();

    /**
     * True when the last onPause came right after the enable settings screen was launched;
     * refreshStep uses it to show the enable hint to a user who came back without enabling the
     * keyboard.
     */
    private boolean enableSettingsOpened = false;
    /**
     * Callbacks arrive on the main looper, so checkStepCompleted always runs on the UI thread. The
     * observer is registered only while currentStep is CHOOSE and is removed again in onPause,
     * refreshStep and onSetupCompleted.
     */
    private final ContentObserver settingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public boolean deliverSelfNotifications() {
            return false;
        }

        @Override
        public void onChange(boolean selfChange) {
            EvneFenActivity.this.checkStepCompleted();
        }
    };

    private SharedPreferences preferences;

    private SetupTimeoutHandler setupTimeoutHandler;

    private SetupController setupController;
    private ToastFrameBinding binding;

    /**
     * Null until the first refreshStep in onResume; updateStepView does nothing while it is null.
     */
    private SetupStep currentStep;

    /**
     * True while PhoneLoginActivity, started with request code 100, is open; it keeps onStop from
     * scheduling the setup reminder.
     */
    private boolean phoneLoginShown;

    /**
     * Set when onEnableClicked shows the privacy dialog instead of the settings. onActivityResult
     * runs before onResume, so a result of 4 has already restarted polling through
     * onEnableClicked; this flag makes the next refreshStep skip cancelling that poll once.
     */
    private boolean privacyDialogShown;

    /**
     * Null until the first insets callback arrives through applyWindowInsets.
     */
    public Rect windowInsets;

    /**
     * Being the default input method is the CHOOSE completion test, and in refreshStep it means
     * setup is already done.
     */
    private boolean isKeyboardSelected() {
        return AppUtils.isDefaultInputMethod(getApplicationContext());
    }

    /**
     * Formats the exit confirmation text with the app name; the back dialog shows it as its
     * message.
     */
    private String getDialogTitle() {
        return getString(StringRes.exitSetupMessage, getString(StringRes.appName));
    }

    /**
     * Every step other than ENABLE gets the choose label; in practice that is only CHOOSE, because
     * CUSTOMIZE never shows the dialog.
     */
    private String getPositiveLabel() {
        if (this.currentStep == SetupStep.ENABLE) {
            return getString(StringRes.enableKeyboardButton);
        }
        return getString(StringRes.chooseKeyboard);
    }

    private String getNegativeLabel() {
        if (this.currentStep == SetupStep.ENABLE) {
            return getString(StringRes.enableKeyboardTitle);
        }
        return getString(StringRes.chooseKeyboard);
    }

    // Handles launch extras that redirect elsewhere; returns true when this activity finishes.
    private boolean handleIntentExtras() {
        // No extras means a plain launch, and normal setup goes on.
        BaseBundle extras = getIntent().getExtras();
        if (extras == null) {
            return false;
        }
        try {
            // "url" opens in a Custom Tab with the app's toolbar colour. If no activity can show
            // it, the exception is recorded and the same URL opens in WebViewActivity titled with
            // the app name. Either way this activity finishes and returns true.
            if (extras.containsKey("url")) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                CustomTabColorSchemeParams.Builder colorParamsBuilder = new CustomTabColorSchemeParams.Builder();
                colorParamsBuilder.setToolbarColor(ContextCompat.getColor(this, ColorRes.customTabsToolbar));
                builder.setDefaultColorSchemeParams(colorParamsBuilder.build());
                builder.setShowTitle(true);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.addFlags(268435456);
                try {
                    customTabsIntent.launchUrl(this, Uri.parse(extras.getString("url")));
                } catch (ActivityNotFoundException e) {
                    AppServices.getCrashReporter().recordException(e);
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("url", extras.getString("url"));
                    intent.putExtra("title_text", getString(StringRes.appName));
                    intent.addFlags(268435456);
                    startActivity(intent);
                }
                finish();
                return true;
            }
            // "url_browser" has no fallback: if no activity handles the view intent, the outer
            // catch returns false before finish runs, so setup goes on.
            if (extras.containsKey("url_browser")) {
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(extras.getString("url_browser")));
                intent2.addFlags(268435456);
                startActivity(intent2);
                finish();
                return true;
            }
            // The hash switch only narrows the choice; equals confirms each string, so a colliding
            // value still falls through. Traced: "about" sets 0 and opens AboutUs, "premium" sets
            // 1 and opens PremiumfeaturesActivity, "theme" sets 2 and opens HomeActivity with
            // referring_screen 1, and any other value keeps -1 and opens HomeActivity with no
            // extra.
            if (extras.containsKey("activity")) {
                int hashCode = extras.getString("activity").hashCode();
                int target = -1;
                if (hashCode != 92611469) {
                    if (hashCode != 110327241) {
                        if (hashCode == -318452137 && extras.getString("activity").equals("premium")) {
                            target = 1;
                        }
                    } else if (extras.getString("activity").equals("theme")) {
                        target = 2;
                    }
                } else if (extras.getString("activity").equals("about")) {
                    target = 0;
                }
                if (target == 0) {
                    startActivity(new Intent(getApplicationContext(), AboutUs.class).addFlags(268435456));
                    finish();
                } else if (target == 1) {
                    startActivity(new Intent(getApplicationContext(), PremiumfeaturesActivity.class).addFlags(268435456));
                    finish();
                } else if (target != 2) {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(268435456));
                    finish();
                } else {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class).putExtra("referring_screen", 1).addFlags(268435456));
                    finish();
                }
                return true;
            }
            return false;
        } catch (Exception e2) {
            AppServices.getCrashReporter().recordException(e2);
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Startup tasks run first and can take time, so initializeApp checks this before touching the
     * UI.
     */
    private boolean isActive() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * Static bridges let the nested SetupTimeoutHandler reach private state of the activity.
     */
    static void handleSettingsChange(EvneFenActivity evneFenActivity) {
        evneFenActivity.checkStepCompleted();
    }

    static SetupStep getStep(EvneFenActivity evneFenActivity) {
        return evneFenActivity.currentStep;
    }

    /**
     * Runs once the root view is attached, because only then does isHardwareAccelerated report the
     * window's real state.
     */
    private Unit checkHardwareAcceleration(View view) {
        HardwareAccelerationChecker.INSTANCE.setActivity(this.binding.getRoot().isHardwareAccelerated());
        return null;
    }

    /**
     * Keeps the insets and forwards them to the controller only if it already exists. The toast
     * gets top and bottom padding only, while the lazy content view is padded on all four sides.
     */
    private void applyWindowInsets(int left, int top, int right, int bottom) {
        this.windowInsets = new Rect(left, top, right, bottom);
        SetupController controller = this.setupController;
        if (controller != null) {
            controller.setWindowInsets(this.windowInsets);
        }
        ViewExtensionsKt.setPaddingTop(this.binding.toast, this.windowInsets.top);
        ViewExtensionsKt.setPaddingBottom(this.binding.toast, this.windowInsets.bottom);
        View view = this.binding.lazyContent;
        Rect rect = this.windowInsets;
        view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * The voice input prompt takes priority; when it is shown, the step view is not redrawn here.
     */
    private void refreshAfterSetup() {
        if (VoiceInput.maybeShowPrompt(this)) {
            return;
        }
        updateStepView();
    }

    /**
     * Needs both a step and a controller. It shows the step, then logs a timestamped analytics
     * event for ENABLE or CHOOSE; CUSTOMIZE is shown without any event.
     */
    private void updateStepView() {
        SetupStep setupStep = this.currentStep;
        if (setupStep != null) {
            SetupController controller = this.setupController;
            if (controller != null) {
                controller.showStep(setupStep);
                if (this.currentStep == SetupStep.ENABLE) {
                    HashMap map = new HashMap();
                    map.put("enable_step_shown_ts", new Timestamp(System.currentTimeMillis()));
                    EvneFenAnalytics.logEvent(this, "eccs_enable_step_shown_logged", map);
                    return;
                } else {
                    if (this.currentStep == SetupStep.CHOOSE) {
                        HashMap map2 = new HashMap();
                        map2.put("choose_step_shown_ts", new Timestamp(System.currentTimeMillis()));
                        EvneFenAnalytics.logEvent(this, "eccs_choose_step_shown_logged", map2);
                        return;
                    }
                    return;
                }
            }
            return;
        }
    }

    private void registerSettingsObserver() {
        // notifyForDescendants is true, so a change to any Secure setting, such as the default
        // input method, fires the observer.
        getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true, this.settingsObserver);
    }

    /**
     * Called on several paths whether or not the observer is registered; any exception is recorded
     * instead of thrown.
     */
    private void unregisterSettingsObserver() {
        try {
            getContentResolver().unregisterContentObserver(this.settingsObserver);
        } catch (Exception e) {
            AppServices.getCrashReporter().recordException(e);
        }
    }

    /**
     * Called by the lazy loader once the content is ready. App-wide startup work runs before the
     * isActive check; the screen-specific setup after it runs only while the activity is alive.
     * Phone login uses request code 100, which onActivityResult matches. The controller is created
     * here, so updateStepView draws only if onResume has already set currentStep.
     */
    private void initializeApp() {
        DynamicShortcuts.updateDynamicShortcuts(getApplicationContext());
        RawAnalytics.refreshPushEventsFlag();
        StartupTasks.run(getApplicationContext());
        if (!isActive()) {
            return;
        }
        getOnBackPressedDispatcher().addCallback(this, this.backPressedCallback);
        if (PhoneLoginActivity.Companion.shouldShowLogin()) {
            startActivityForResult(new Intent(this, PhoneLoginActivity.class), 100);
            this.phoneLoginShown = true;
        }
        EventLogger.logSimpleEvent(AnalyticsEvent.CONFIG_LANDED);
        SetupController createdController = SetupController.create(this);
        this.setupController = createdController;
        createdController.attach(this.binding.contentFrame);
        updateStepView();
        ModelManager.getInstance(this).refreshModel();
    }

    @Override
    public void onEnableHintShown() {
        this.enableHintShown = true;
    }

    @Override
    public void onEnableClicked() {
        // Ignored outside ENABLE, which lets the back dialog and result code 4 call this freely.
        if (this.currentStep != SetupStep.ENABLE) {
            return;
        }
        AnalyticsEvent analyticsEvent = AnalyticsEvent.ENABLE_CLICKED;
        EventLogger.logEvent(analyticsEvent);
        EventLogger.logFirebaseEvent(AnalyticsEvent.ENABLE_STEP_CLICKED);
        // When the new consent is still unset and the remote flag is on, the privacy dialog is
        // shown first with request code 0; a result of 4 comes back through onActivityResult and
        // calls this method again.
        if (KeyboardSettings.getInstance().getNewConsent().equals("consent_not_set") && RemoteConfig.getBoolean("show_consent_dialog_new")) {
            this.privacyDialogShown = true;
            Intent intent = new Intent(this, PrivacyDialogActivity.class);
            intent.putExtra("extra_from", "new_consent");
            this.setupController.preparePrivacyIntent(intent);
            startActivityForResult(intent, 0);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setAction("android.settings.INPUT_METHOD_SETTINGS");
        intent2.addCategory("android.intent.category.DEFAULT");
        Bundle bundle = new Bundle();
        // Gives the settings screen this app's keyboard component as package/class, for example
        // "<package>/com.example.android.softkeyboard.SoftKeyboard", both as a direct extra and
        // inside the fragment args bundle.
        String str = getPackageName() + "/" + SoftKeyboard.class.getName();
        bundle.putString(":settings:fragment_args_key", str);
        intent2.putExtra(":settings:fragment_args_key", str);
        intent2.putExtra(":settings:show_fragment_args", bundle);
        HashMap map = new HashMap();
        map.put("enable_keyboard_clicked_ts", new Timestamp(System.currentTimeMillis()));
        EvneFenAnalytics.logEvent(this, "eccs_enable_step_clicked", map);
        EventTracker.trackEvent(this, analyticsEvent);
        startActivity(intent2);
        // Polling starts 200 ms later and keeps going until the keyboard shows as enabled. The
        // flag set next is picked up by the onPause that follows leaving for settings.
        SetupTimeoutHandler.schedulePending(this.setupTimeoutHandler);
        this.enableSettingsLaunched = true;
    }

    /**
     * Logs its own prompt event, then follows the same path as a normal enable click.
     */
    @Override
    public void onPrivacyPromptEnableClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.ENABLE_PRIVACY_PROMPT_CLICKED);
        onEnableClicked();
    }

    public ActivityToast getToast() {
        return this.binding.toast;
    }

    /**
     * Opens the string-resource link in the in-app WebViewActivity rather than a browser.
     */
    @Override
    public void onLinkClicked() {
        String string = getString(StringRes.linkUrl);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title_text", getString(StringRes.linkTitle));
        intent.putExtra("url", string);
        startActivity(intent);
    }

    @Override
    public void onChooseClicked() {
        // Ignored outside CHOOSE.
        if (this.currentStep != SetupStep.CHOOSE) {
            return;
        }
        AnalyticsEvent analyticsEvent = AnalyticsEvent.CHOOSE_CLICKED;
        EventLogger.logEvent(analyticsEvent);
        // Read before the picker opens, so the package recorded as the previous keyboard is the
        // one about to be replaced.
        String inputMethodPackage = AppUtils.getInputMethodPackage(this);
        EventLogger.logFirebaseEvent(AnalyticsEvent.CHOOSE_STEP_CLICKED, "previous_keyboard", inputMethodPackage, "previous_keyboard_subtype", AppUtils.getInputMethodSubtypeName(this, inputMethodPackage));
        KeyboardSettings.getInstance().setPreviousKeyboard(inputMethodPackage);
        HashMap map = new HashMap();
        map.put("choose_keyboard_clicked_ts", new Timestamp(System.currentTimeMillis()));
        EvneFenAnalytics.logEvent(this, "eccs_choose_step_clicked", map);
        EventTracker.trackEvent(this, analyticsEvent);
        this.setupController.onChooseClicked();
        openInputMethodPicker();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the phone login request clears its flag, so onStop may schedule the reminder again.
        if (requestCode == 100) {
            this.phoneLoginShown = false;
        }
        // A result code of 4 from any request restarts the enable flow; onEnableClicked's own
        // guard ignores it outside ENABLE.
        if (resultCode == 4) {
            onEnableClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash and edge-to-edge style are set before super.onCreate. The binding is inflated
        // before the extras check because onDestroy and checkHardwareAcceleration use it even when
        // the activity redirects.
        SplashHelper.install(this);
        AppUtils.setEdgeToEdgeStyle(this, true, true);
        super.onCreate(savedInstanceState);
        ToastFrameBinding inflatedBinding = ToastFrameBinding.inflate(getLayoutInflater());
        this.binding = inflatedBinding;
        setContentView(inflatedBinding.getRoot());
        ViewKt.doOnAttach(this.binding.getRoot(), view -> checkHardwareAcceleration(view));
        // A redirect returns before audioInstructions, the loader, the preferences and the timeout
        // handler are created, so they stay null for that instance.
        if (handleIntentExtras()) {
            return;
        }
        this.inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService("input_method");
        this.audioInstructions = new AudioInstructionsController(this);
        // The controller does not exist until the loader calls initializeApp, which is why later
        // lifecycle methods check it for null.
        this.lazyContentLoader = new LazyContentLoader(this, this.binding.contentFrame, this.binding.lazyContent, () -> initializeApp());
        this.setupReminder.init(this);
        this.preferences = getSharedPreferences("evnefen", 0);
        this.setupTimeoutHandler = new SetupTimeoutHandler(this);
        SubscriptionManager.ensureSubscription(PremiumPage.BACKGROUND);
        // Empty in this class.
        onSetupPrepared();
        AppUtils.setInsetsListener(this.binding.getRoot(), (left, top, right, bottom) -> applyWindowInsets(left, top, right, bottom));
    }

    @Override
    protected void onDestroy() {
        // Redirecting launches finish before the loader and audio controller are created.
        if (this.lazyContentLoader != null) {
            this.lazyContentLoader.destroy();
        }
        this.lazyContentLoader = null;
        this.setupTimeoutHandler = null;
        super.onDestroy();
        if (this.audioInstructions != null) {
            this.audioInstructions.release();
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        // setIntent makes openHome read referring_screen and initial_action from the latest
        // intent; handleIntentExtras runs only from onCreate, so new redirect extras are not acted
        // on here.
        super.onNewIntent(newIntent);
        if (newIntent != null) {
            setIntent(newIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // checkStepCompleted reads this flag under the same key to tell whether the keyboard was
        // chosen while this screen was in front.
        EvneFenPrefs.getInstance().setFlag("eccs_is_easy_config_in_foreground", false);
        unregisterSettingsObserver();
        // The pause that follows opening the settings is marked as such and plays the matching
        // audio; any other pause clears the mark.
        if (this.enableSettingsLaunched) {
            this.enableSettingsOpened = true;
            this.audioInstructions.play(AudioInstructionsController.Instruction.ENABLE_SETTINGS_OPENED);
        } else {
            this.enableSettingsOpened = false;
        }
        this.enableSettingsLaunched = false;
        this.audioInstructions.pause();
        SetupController controller = this.setupController;
        if (controller != null) {
            controller.onPause();
        }
        EventTracker.trackState(this, "evnefen_paused");
        this.lazyContentLoader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EvneFenPrefs.getInstance().setFlag("eccs_is_easy_config_in_foreground", true);
        DebugLog.log("onResume");
        // Clears anything queued on the activity's own handler before the step is recomputed.
        this.handler.removeCallbacksAndMessages(null);
        this.audioInstructions.resume();
        SetupController controller = this.setupController;
        if (controller != null) {
            controller.onResume();
        }
        // Recomputes the step from the system state every time the screen returns.
        refreshStep();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reminds only about unfinished setups, and never while the phone login screen covers this
        // one.
        if (!isSetupCompleted() && !this.phoneLoginShown) {
            this.setupReminder.schedule(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SetupController controller = this.setupController;
        if (controller == null) {
            return;
        }
        controller.onWindowFocusChanged(hasFocus);
    }

    void onSetupPrepared() {
    }

    /**
     * Reads the persisted flag and returns false when it was never written.
     */
    public Boolean isSetupCompleted() {
        return this.preferences.getBoolean("setup_completed", false);
    }

    @Override
    public AudioInstructionsController getAudioInstructions() {
        return this.audioInstructions;
    }

    private void markSetupCompleted() {
        this.preferences.edit().putBoolean("setup_completed", true).apply();
    }

    /**
     * Opened once the keyboard is enabled; the flag value is fixed and passed on as it is.
     */
    private void openEvneFenActivity() {
        Intent intent = new Intent(this, EvneFen.class);
        intent.setFlags(606076928);
        startActivity(intent);
    }

    /**
     * Passes on referring_screen (default 0) and initial_action (default -1) from the current
     * intent, then closes setup.
     */
    private void openHome() {
        int intExtra = getIntent().getIntExtra("referring_screen", 0);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("referring_screen", intExtra);
        intent.putExtra("initial_action", getIntent().getIntExtra("initial_action", -1));
        startActivity(intent);
        finish();
    }

    /**
     * Plays the choose audio first; if the input method service could not be obtained, a toast is
     * shown instead of the picker.
     */
    public void openInputMethodPicker() {
        this.audioInstructions.play(AudioInstructionsController.Instruction.CHOOSE_STEP_CLICKED);
        InputMethodManager manager = this.inputMethodManager;
        if (manager != null) {
            manager.showInputMethodPicker();
        } else {
            Toast.makeText(getApplicationContext(), StringRes.inputMethodPickerUnavailable, 1).show();
        }
    }

    public void onRefresh() {
        updateStepView();
    }

    /**
     * Called from the settings observer and the polling handler. In ENABLE it only opens EvneFen
     * and leaves currentStep as it is; the next refreshStep moves to CHOOSE. In CHOOSE, a selected
     * keyboard finishes setup. CUSTOMIZE does nothing.
     */
    private void checkStepCompleted() {
        switch (this.currentStep) {
            case ENABLE:
                if (AppUtils.isInputMethodEnabled(this)) {
                    EventLogger.logSimpleEvent(AnalyticsEvent.ENABLE_COMPLETED);
                    HashMap map = new HashMap();
                    map.put("enable_step_completed_ts", new Timestamp(System.currentTimeMillis()));
                    EvneFenAnalytics.logEvent(this, "eccs_enable_step_completed", map);
                    openEvneFenActivity();
                }
                break;
            case CHOOSE:
                if (isKeyboardSelected()) {
                    AnalyticsEvent analyticsEvent = AnalyticsEvent.CHOOSE_COMPLETED;
                    EventLogger.logEvent(analyticsEvent);
                    // For example, if the user switches keyboards from another app while this
                    // screen is paused, the flag is false and "from" is logged as "other".
                    boolean fromEvneFen = EvneFenPrefs.getInstance().isStepDone("eccs_is_easy_config_in_foreground");
                    String[] strArr = new String[2];
                    strArr[0] = "from";
                    strArr[1] = fromEvneFen ? "easy_config" : "other";
                    EventLogger.logFirebaseEvent(AnalyticsEvent.CHOOSE_STEP_COMPLETED, strArr);
                    if (fromEvneFen) {
                        EventLogger.logEvent(AnalyticsEvent.CHOOSE_STEP_COMPLETED_FROM_EASY_CONFIG);
                    }
                    HashMap map2 = new HashMap();
                    map2.put("setup_completed_ts", new Timestamp(System.currentTimeMillis()));
                    map2.put("setup_completed_from_easy_config", fromEvneFen);
                    EvneFenAnalytics.logEvent(this, "eccs_setup_completed", map2);
                    EventTracker.trackEvent(this, analyticsEvent);
                    onSetupCompleted();
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The step becomes CUSTOMIZE before it is persisted. The observer is removed because CHOOSE no
     * longer needs it, and the redraw is posted through runOnUiThread.
     */
    private void onSetupCompleted() {
        this.setupController.onSetupCompleted();
        this.currentStep = SetupStep.CUSTOMIZE;
        markSetupCompleted();
        this.setupReminder.cancel();
        unregisterSettingsObserver();
        runOnUiThread(() -> refreshAfterSetup());
    }

    /**
     * Worked through: a keyboard already set as default leads to CUSTOMIZE, is persisted and opens
     * home; an enabled but unselected keyboard leads to CHOOSE and starts the observer; otherwise
     * the step is ENABLE. The reminder and observer are always reset first, so only the new step's
     * watcher stays active.
     */
    private void refreshStep() {
        if (this.privacyDialogShown) {
            this.privacyDialogShown = false;
        } else {
            SetupTimeoutHandler.cancelPending(this.setupTimeoutHandler);
        }
        this.setupReminder.cancel();
        unregisterSettingsObserver();
        if (isKeyboardSelected()) {
            this.currentStep = SetupStep.CUSTOMIZE;
            markSetupCompleted();
            openHome();
            return;
        }
        if (AppUtils.isInputMethodEnabled(this)) {
            this.currentStep = SetupStep.CHOOSE;
            registerSettingsObserver();
        } else {
            this.currentStep = SetupStep.ENABLE;
            // The hint shows only to a user who came back from the enable settings without
            // enabling, and only until the controller reports it shown.
            if (this.enableSettingsOpened && !this.enableHintShown) {
                this.setupController.showEnableHint();
            }
        }
        updateStepView();
        // The step is logged as the integer from getStepInt, turned into a string.
        EventLogger.logFirebaseEvent(AnalyticsEvent.CONFIG_PAGE, "step", "" + this.currentStep.getStepInt());
    }

    // Polls until the keyboard shows up as enabled after the system settings were opened.
    private static final class SetupTimeoutHandler extends WeakHandler<EvneFenActivity> {
        /**
         * get() may return null once the activity is gone, and handleMessage then drops the
         * message.
         */
        private SetupTimeoutHandler(EvneFenActivity evneFenActivity) {
            super(evneFenActivity);
        }

        static void cancelPending(SetupTimeoutHandler setupTimeoutHandler) {
            setupTimeoutHandler.cancelMessages();
        }

        static void schedulePending(SetupTimeoutHandler setupTimeoutHandler) {
            setupTimeoutHandler.scheduleCheck();
        }

        private void cancelMessages() {
            // Removes every queued check, so a cancelled poll does not fire later.
            removeMessages(0);
        }

        private void scheduleCheck() {
            // Each check is a single message 200 ms out; the loop continues only because
            // handleMessage schedules the next one.
            sendMessageDelayed(obtainMessage(0), 200L);
        }

        @Override
        public void handleMessage(Message msg) {
            EvneFenActivity evneFenActivity = get();
            if (evneFenActivity == null) {
                return;
            }
            if (msg.what == 0) {
                if (AppUtils.isInputMethodEnabled(get())) {
                    EvneFenActivity.handleSettingsChange(evneFenActivity);
                } else {
                    scheduleCheck();
                }
            }
        }
    }
}
