/*
 * Guides the user through turning this keyboard on. Step 1 enables it in the system input
 * settings, step 2 selects it as the current input method, and once it is the default the screen
 * records completion and moves on to customization. onResume recomputes setupStep from system
 * state and updateStepViews redraws the layout, while a Settings.Secure observer redraws on any
 * secure setting change. Launch extras can instead route straight to a web page, the browser or
 * another screen. Leaving before setup is recorded posts a reminder notification that reopens this
 * screen, and returning cancels it.
 */
package com.example.android.softkeyboard.Activities;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.crashlytics.android.Crashlytics;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.ReviewManager;
import com.example.android.softkeyboard.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public class EvneFen extends AppCompatActivity {

    private LottieAnimationView lottieAnimation;
    private ImageView stepOneIcon, stepTwoIcon, stepIcon;
    private LinearLayout stepLayout;
    private TextView titleText, stepOneText, stepTwoText, subtitleText;
    private View customizeStepFirst, chooseStep, customizeStepSecond;
    /**
     * Read from the launch intent. When true, reaching step 3 in updateStepViews finishes the
     * activity instead of showing the customize view.
     */
    private boolean fromStickifyKeyboard = false;
    // Whether the input method settings page has been opened
    private boolean returnedFromSettings = false;
    /**
     * Set in onPause after settings were opened, so the next onResume may show the enable popup if
     * the keyboard is still not enabled.
     */
    private boolean shouldShowEnableDialog = false;
    // Whether the enable popup has been dismissed (it is not shown again)
    boolean enableDialogDismissed = false;
    /**
     * 1 means enable in settings, 2 means choose as the current input method, and 3 means done.
     * onResume sets 1 or 2 and completeSetupStep sets 3. Any other value leaves updateStepViews in
     * its reset state.
     */
    int setupStep = 1;
    private InputMethodManager inputMethodManager;
    /**
     * Private preferences file "evnefen". In this code it holds only the setup_completed flag.
     */
    private SharedPreferences preferences;
    NotificationManager notificationManager;
    /**
     * The same fixed id is used for posting and for every cancel call, so a newer reminder
     * replaces the older one and cancel removes exactly that one.
     */
    private int notificationId = 4567890;

    /**
     * An IME id is a flattened component name, with the package before a slash and the class after
     * it, and only the package part is compared. Null or empty ids return false before parsing.
     */
    static boolean isSamePackageIme(String imeId, String packageName) {
        if (TextUtils.isEmpty(imeId)) {
            return false;
        }
        final ComponentName imeComponentName = ComponentName.unflattenFromString(imeId);
        return imeComponentName.getPackageName().equals(packageName);
    }

    /**
     * Bound to the main looper so updateStepViews runs on the UI thread. It redraws with the
     * current setupStep and does not recompute it; only onResume does that.
     */
    private final ContentObserver settingsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            Log.d("Observer Called", "" + selfChange);
            updateStepViews();
        }
    };

    private void showSetupNotification(){
        // The "default" channel id must match the channel created below, or on API 26 and later
        // the notification is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "default");
        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);

        builder.setLargeIcon(icon);
        builder.e(R.drawable.ic_hybiscuit);
        builder.a(ContextCompat.getColor(this, R.color.colorAccent));

        builder.c(getString(R.string.notification_setup_title, getString(R.string.keyboard_display_name)));
        builder.b("Tap to setup");
        builder.a(true);
        builder.d(1);

        Intent intent = new Intent(this, EvneFen.class);
        // Tapping the reminder reopens this activity. Request code 0 with FLAG_UPDATE_CURRENT
        // reuses a single PendingIntent across postings.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.a(pendingIntent);

// Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String REMINDER_CHANNEL_ID = "default";
            NotificationChannel channel = new NotificationChannel(REMINDER_CHANNEL_ID, "Setup reminder", importance);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            // Creating a channel with an existing id does not add a second one, so this runs on
            // every posting.
            notificationManager.createNotificationChannel(channel);
        }


// Show the notification



        notificationManager.notify(notificationId, builder.a());

    }

    final void openInputMethodPicker() {
        Analytics.sendEvent(this, "choose_clicked");
        // The manager is fetched in onCreate. If it is null, the user is asked to try again.
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        } else {
            Toast.makeText(getApplicationContext(), R.string.please_wait_try_again, Toast.LENGTH_LONG).show();
        }
    }

    final void openCustomize() {

        Analytics.logEvent(this, "customize_clicked");
        Intent intent;
        // When the referrer is screen 2, the flow continues to theme selection in the same task.
        // Any other or missing value (default -1) opens the home screen in a new task. The
        // activity finishes either way.
        if(getIntent().getIntExtra("referring_screen",-1) == 2){
            intent = new Intent(this, ThemeSelect.class);
        }else{
            intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        finish();
    }

    final void openInputSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        startActivity(intent);
        // The flag is set after the launch. The onPause that follows, as settings covers this
        // screen, turns it into shouldShowEnableDialog.
        returnedFromSettings = true;
    }

    /**
     * Completion is stored and the reminder cleared before the restart is posted to the UI thread.
     * An onStop during the restart therefore finds setup_completed already true and posts no new
     * reminder.
     */
    final void completeSetupStep() {
        setupStep = 3;
        markSetupCompleted();

        if(notificationManager != null)
            notificationManager.cancel(notificationId);

        runOnUiThread(new RestartRunnable(this));
    }

    final void restartActivity() {
        Intent intent = new Intent();
        intent.setClass(this, EvneFen.class);
        // CLEAR_TOP with SINGLE_TOP hands the intent to the running instance when it is on the
        // stack, instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result code of 4 from any activity started for a result sends the user to the input
        // method settings.
        if(resultCode == 4){
            openInputSettings();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_config);

        preferences = getSharedPreferences("evnefen", MODE_PRIVATE);

        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        stepOneIcon = findViewById(R.id.stepOneIcon);
        stepTwoIcon = findViewById(R.id.stepTwoIcon);
        stepLayout = findViewById(R.id.ll_evnefen);
        titleText = findViewById(R.id.titleText);
        stepOneText = findViewById(R.id.stepOneText);
        stepTwoText = findViewById(R.id.stepTwoText);
        stepIcon = findViewById(R.id.stepIcon);
        subtitleText = findViewById(R.id.subtitleText);
        customizeStepFirst = findViewById(R.id.customizeStepFirst);
        lottieAnimation = findViewById(R.id.animation_view);
        chooseStep = findViewById(R.id.chooseStep);
        customizeStepSecond = findViewById(R.id.customizeStepSecond);

        subtitleText.setText(getString(R.string.enable_text, getString(R.string.app_name_english)));

        notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        fromStickifyKeyboard = getIntent().getBooleanExtra("is_stickify_keyboard",false);

        // Cleared at start so a reminder posted by the last onStop does not linger once the user
        // is back on this screen.
        if(notificationManager != null)
            notificationManager.cancel(notificationId);

        // Routing extras are checked in the order url, url_browser, activity, and the first one
        // present wins. The target starts in a new task and this activity finishes before any
        // setup views are wired or the observer is registered.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                if(b.containsKey("url")){
                    Intent intent1= new Intent(getApplicationContext(),WebViewActivity.class);
                    intent1.putExtra("url",b.getString("url"));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    finish();
                    return;
                }else if(b.containsKey("url_browser")){
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(b.getString("url_browser")));
                    browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(browserIntent);
                    finish();
                    return;
                }else if(b.containsKey("activity")){
                    // Unknown activity names fall through to the home screen. An exception
                    // anywhere in this block is logged, and normal setup continues below.
                    switch (b.getString("activity")){
                        case "theme":
                            startActivity(new Intent(getApplicationContext(), ThemeSelect.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                            break;
                        case "premium":
                            startActivity(new Intent(getApplicationContext(), PremiumfeaturesActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                            break;
                        case "about":
                            startActivity(new Intent(getApplicationContext(), AboutUs.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                            break;
                        default:
                            startActivity(new Intent(getApplicationContext(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            finish();
                            break;
                    }
                    return;
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
                e.printStackTrace();
            }
        }



        stepLayout.setOnClickListener(new StepClickListener(this));

        if (getResources().getBoolean(R.bool.evnefen_call_to_action)) {
            findViewById(R.id.help_page).setVisibility(View.VISIBLE);
        }

        Analytics.logEvent(this,"config_landed");

        // With descendants set to true, any change under Settings.Secure triggers a redraw,
        // including the enabled and default input method entries.
        getContentResolver().registerContentObserver(Settings.Secure.CONTENT_URI, true,
                settingsObserver);

        ReviewManager.getInstance(this).requestReviewInfo(new ReviewManager.ReviewTaskCallback() {
            @Override
            public void onTaskComplete(String reviewInfo) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The early-return routing paths in onCreate reach here without having registered the
        // observer. Any exception from unregistering is logged rather than thrown.
        try {
            getContentResolver().unregisterContentObserver(settingsObserver);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Once step 3 is reached, leaving the screen ends it.
        if (setupStep == 3) {
            finish();
        }

        if(returnedFromSettings){
            shouldShowEnableDialog = true;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("EvneFen","onResume");

        // Checked first. If this keyboard is already the default, completion is stored and
        // openCustomize finishes the activity, so the step views are not redrawn.
        if (isDefaultInputMethod(getApplicationContext())) {
            markSetupCompleted();
            openCustomize();
        } else {
            // Otherwise the step depends on whether the keyboard is at least enabled. For example,
            // enabled but not selected gives step 2.
            if (isImeEnabled()) {
                setupStep = 2;
            } else {
                setupStep = 1;
                // The popup needs all three conditions: the user came back from settings, has not
                // used one of its buttons, and the remote config flag is on.
                if (shouldShowEnableDialog && !enableDialogDismissed && FirebaseRemoteConfig.getInstance().getBoolean("show_enable_dialog")) {
                    showEnableDialog();
                }
            }
            updateStepViews();
        }

        if(notificationManager != null)
            notificationManager.cancel(notificationId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any stop before setup_completed is stored posts the reminder, including leaving for
        // system settings or the picker. onResume cancels it on return.
        if(!isSetupCompleted()){
            showSetupNotification();
        }
    }

    private void showEnableDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogContent = getLayoutInflater().inflate(R.layout.recovery_premium_dialog, null);
        TextView popupTitle = dialogContent.findViewById(R.id.dialog_title);
        TextView popupMesage = dialogContent.findViewById(R.id.dialog_message);
        popupTitle.setText(FirebaseRemoteConfig.getInstance().getString("enable_dialog_title"));
        popupMesage.setText(FirebaseRemoteConfig.getInstance().getString("enable_dialog_content"));
        builder.setView(dialogContent);
        final AlertDialog prompt = builder.create();
        prompt.show();

        Window window = prompt.getWindow();
        // The width is 90% of the screen width, truncated; on a 1080 px wide display that gives
        // 972 px. The transparent window background lets the inflated layout's own background
        // show.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Button enableButton = dialogContent.findViewById(R.id.dialog_settings_button);
        enableButton.setText(getString(R.string.enable_on, getString(R.string.keyboard_display_name)));
        // Both actions set enableDialogDismissed, which stops onResume from showing the popup
        // again in this activity instance.
        enableButton.setOnClickListener((View v) -> {
            openInputSettings();
            prompt.dismiss();
            enableDialogDismissed = true;
        });


        TextView helpTV = dialogContent.findViewById(R.id.help_text);

        helpTV.setOnClickListener(v -> {
            openHelpPage();
            prompt.dismiss();
            enableDialogDismissed = true;
        });


        prompt.setOnDismissListener(new DismissListener(this));



    }

    final void updateStepViews() {
        // Every view is first reset to the neutral look, so moving between steps, such as back
        // from 2 to 1, leaves no highlight from the previous step.
        stepOneText.setTextColor(getResources().getColor(R.color.button_text));
        stepTwoText.setTextColor(getResources().getColor(R.color.button_text));
        stepOneIcon.setImageResource(R.drawable.rounded_button_light);
        stepTwoIcon.setImageResource(R.drawable.rounded_button_light);
        stepIcon.setVisibility(View.VISIBLE);
        customizeStepFirst.setVisibility(View.INVISIBLE);
        chooseStep.setVisibility(View.VISIBLE);
        customizeStepSecond.setVisibility(View.INVISIBLE);
        switch (setupStep) {
            case 1:
                stepOneIcon.setImageResource(R.drawable.rounded_button_fill);
                stepOneText.setTextColor(getResources().getColor(R.color.orange));
                titleText.setText(getString(R.string.enable_on, getString(R.string.keyboard_display_name)));
                stepIcon.setImageResource(R.drawable.ic_terminal_24dp);
                break;
            case 2:
                stepOneIcon.setImageResource(R.drawable.rounded_button_done);
                stepTwoIcon.setImageResource(R.drawable.rounded_button_fill);
                stepTwoText.setTextColor(getResources().getColor(R.color.orange));
                titleText.setText(getString(R.string.select_text, getString(R.string.keyboard_display_name)));
                stepIcon.setImageResource(R.drawable.ic_control_point_24dp);
                break;
            case 3:
                // Launches flagged is_stickify_keyboard end here instead of showing the customize
                // view.
                if (fromStickifyKeyboard){
                    finish();
                    return;
                }
                titleText.setText("Customize Keyboard");
                stepIcon.setVisibility(View.INVISIBLE);
                customizeStepFirst.setVisibility(View.VISIBLE);
                lottieAnimation.f();
                chooseStep.setVisibility(View.INVISIBLE);
                customizeStepSecond.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Check whether the our input method has been enabled
     *
     * @return whether it has been successfully enabled
     */
    public boolean isImeEnabled() {
        // The loop stops at the first enabled input method from this app's package. i equals the
        // list size only when nothing matched, including when the list is empty.
        List<InputMethodInfo> mInputMethodProperties = inputMethodManager.getEnabledInputMethodList();
        int i;
        for (i = 0; i < mInputMethodProperties.size(); i++) {
            InputMethodInfo imi = mInputMethodProperties.get(i);
            if (imi.getPackageName().equals(getApplicationContext().getPackageName())) {
                break;
            }
        }
        return i != mInputMethodProperties.size();
    }

    /**
     * Check whether the our input method has been selected for input
     *
     * @return whether the setup has completed
     */
    public boolean isDefaultImeSet() {
        return isDefaultInputMethod(getApplicationContext());
    }

    public static boolean isDefaultInputMethod(Context context) {
        // The stored value is the flattened component id of the current input method, or null when
        // unset. Null ends as false in isSamePackageIme.
        String selIme = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        String packageName = context.getPackageName();
        return isSamePackageIme(selIme, packageName);
    }

    public Boolean isSetupCompleted() {
        // Defaults to false until markSetupCompleted has stored true. Nothing in this code clears
        // the flag.
        return preferences.getBoolean("setup_completed", false);
    }

    public void markSetupCompleted() {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next
        // isSetupCompleted call at once.
        preferences.edit().putBoolean("setup_completed", true).apply();
    }

    public void openHelpPage() {
        // Opens the help_page URL in the in-app web view with a back action and the how-to-use
        // title.
        String helpPage = getString(R.string.help_page);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("referring_screen", 0);
        intent.putExtra("show_action_bar", true);
        intent.putExtra("go_back", true);
        intent.putExtra("title_text", getString(R.string.how_to_use_title_text));
        intent.putExtra("url", helpPage);
        startActivity(intent);
    }
}
