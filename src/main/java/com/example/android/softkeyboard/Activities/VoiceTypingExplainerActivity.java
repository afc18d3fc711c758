/*
 * Reports whether voice typing works and guides the user through installing, updating or granting
 * permission to the recognizer package in googleSearchPackage. onResume picks a panel state from
 * ReviewManager flags, whether that package is installed and whether it holds RECORD_AUDIO. It
 * then sends that package an ordered language-details broadcast, handled by a
 * LanguageDetailsReceiver built with this activity and "ru-RU". The receiver reports back through
 * onVoiceSettingChanged, which stores the flag and shows either the enabled status or the
 * unsupported state. This app's own microphone permission is requested when the launch intent
 * carries ask_permission.
 */
package com.example.android.softkeyboard.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.ReviewManager;
import com.example.android.softkeyboard.LanguageDetailsReceiver;
import com.nabinbhandari.android.permissions.Permissions;

public class VoiceTypingExplainerActivity extends AppCompatActivity implements LanguageDetailsReceiver.VoiceStateListener {
    LinearLayout enabledLayout;
    LinearLayout disabledLayout;
    LinearLayout notInstalledLayout;
    LinearLayout installButtonLayout;
    LinearLayout loadingLayout;
    LinearLayout grantLayout;
    ImageView statusImage;
    TextView statusText;
    TextView installTitleText;
    TextView grantText;
    TextView subtitleText;

    /**
     * isGoogleAppInstalled repeats this package name as a literal, so the two must be kept equal.
     */
    final String googleSearchPackage = "com.google.android.googlequicksearchbox";

    /**
     * The analytics event is logged before the dialog. The result is delivered to a
     * PermissionResultCallback holding this activity.
     */
    final void requestAudioPermission() {
        Permissions.Options permissionBuilder = new Permissions.Options();
        permissionBuilder.a("Info");
        permissionBuilder.a(true);
        permissionBuilder.b("Warning");
        Analytics.logEvent(getApplicationContext(), "voice_permission_asked");
        Permissions.check(this, new String[]{Manifest.permission.RECORD_AUDIO},
                null, permissionBuilder, new PermissionResultCallback(this));
    }

    /**
     * Used when the package is installed but lacks RECORD_AUDIO. It reuses the not-installed panel
     * with the grant row showing and the install row hidden.
     */
    private void showNotInstalledState() {
        loadingLayout.setVisibility(View.GONE);
        notInstalledLayout.setVisibility(View.VISIBLE);
        installButtonLayout.setVisibility(View.GONE);
        grantLayout.setVisibility(View.VISIBLE);
        installTitleText.setVisibility(View.GONE);
        grantText.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when ReviewManager says voice typing is off, leaving the layouts as they were.
     * When it is on, the panel depends on this app's own RECORD_AUDIO permission.
     */
    private void updateVoiceStatus() {

        if (ReviewManager.getInstance(this).isVoiceTypingEnabled()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED) {
                disabledLayout.setVisibility(View.GONE);
                enabledLayout.setVisibility(View.VISIBLE);
                statusText.setText("Voice typing is enabled");
                statusText.setTextColor(getResources().getColor(2131099845));
            } else {
                disabledLayout.setVisibility(View.VISIBLE);
                enabledLayout.setVisibility(View.GONE);
                // Set again on each call, so it replaces any earlier listener on disabledLayout.
                disabledLayout.setOnClickListener(new PermissionGrantClickListener(this));
            }
        }
    }

    private void showInstallButton() {
        loadingLayout.setVisibility(View.GONE);
        grantLayout.setVisibility(View.GONE);
        notInstalledLayout.setVisibility(View.VISIBLE);
        installButtonLayout.setVisibility(View.VISIBLE);
        // The tag records which prompt is showing: "install" here and "update" in
        // showUpdateGooglePrompt, both on the same installButtonLayout.
        installButtonLayout.setTag("install");
    }

    private boolean isGoogleAppInstalled() {
        PackageManager pm = getPackageManager();
        try {
            // Only the package's presence matters here. NameNotFoundException is the sole way this
            // method returns false.
            pm.getPackageInfo("com.google.android.googlequicksearchbox", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showUpdateGooglePrompt() {
        Analytics.logEvent(getApplicationContext(), "voice_google_update_shown");
        // Leaves installButtonLayout's visibility untouched and only changes its tag and the two
        // texts on the reused not-installed panel.
        installButtonLayout.setTag("update");
        loadingLayout.setVisibility(View.GONE);
        notInstalledLayout.setVisibility(View.VISIBLE);
        installTitleText.setText(2131820672);
        subtitleText.setText(2131820671);
    }

    /**
     * onResume shows this when ReviewManager reports voice is not activated. It reuses the enabled
     * layout with the image hidden and a loading message.
     */
    private void showLoadingState() {
        disabledLayout.setVisibility(View.GONE);
        enabledLayout.setVisibility(View.VISIBLE);
        statusImage.setVisibility(View.GONE);
        statusText.setText("Loading...");
    }

    private void showUnsupportedState() {
        disabledLayout.setVisibility(View.GONE);
        enabledLayout.setVisibility(View.VISIBLE);
        // Changes only the image resource. It does not restore statusImage's visibility if
        // showLoadingState hid it.
        statusImage.setImageResource(2131231099);
        statusText.setText("Voice typing not supported");
        statusText.setTextColor(getResources().getColor(2131099870));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558436);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131231053);
        getSupportActionBar().setTitle("");

        enabledLayout = (LinearLayout) findViewById(R.id.enabled_voice_layout);
        disabledLayout = (LinearLayout) findViewById(R.id.disabled_voice_layout);
        statusImage = (ImageView) findViewById(R.id.voice_status_image);
        statusText = (TextView) findViewById(R.id.voice_status_text);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
        notInstalledLayout = (LinearLayout) findViewById(R.id.not_installed_layout);
        installButtonLayout = (LinearLayout) findViewById(R.id.install_layout);
        grantLayout = (LinearLayout) findViewById(R.id.grant_layout);
        installTitleText = (TextView) findViewById(R.id.install_title_text);
        grantText = (TextView) findViewById(R.id.grant_permission_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);

        // Runs only after every layout field above has been bound, because it changes their
        // visibility.
        updateVoiceStatus();
        // One string resource is formatted with another string resource as its argument.
        String examplesText = this.getString(2131820829, getString(2131820700));
        ((TextView) findViewById(R.id.examples_text)).setText(examplesText);
        GrantClickListener grantClickListener = new GrantClickListener(this);
        grantLayout.setOnClickListener(grantClickListener);
        InstallClickListener installClickListener = new InstallClickListener(this);
        installButtonLayout.setOnClickListener(installClickListener);
        // The extra defaults to false, so the permission dialog opens on launch only when the
        // caller asks for it.
        if (getIntent().getBooleanExtra("ask_permission", false))
            requestAudioPermission();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The checks run in order and the first failure wins. For example, an installed package
        // that holds RECORD_AUDIO while ReviewManager reports voice typing disabled gets the
        // update prompt.
        if (ReviewManager.getInstance(this).isVoiceActivated()) {
            if (!isGoogleAppInstalled()) {
                showInstallButton();
            } else if (getPackageManager().
                    checkPermission(Manifest.permission.RECORD_AUDIO, googleSearchPackage) != PackageManager.PERMISSION_GRANTED) {
                showNotInstalledState();
            } else if (!ReviewManager.getInstance(this).isVoiceTypingEnabled()) {
                showUpdateGooglePrompt();
            } else {
                updateVoiceStatus();
            }
        } else {
            showLoadingState();
        }
        // Ask the Google app for its voice language details.
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
        voiceIntent.setPackage(googleSearchPackage);
        // Sent on every resume, whichever panel was chosen, with an initial result of RESULT_OK.
        // With no handler given, the receiver's final callback runs on the main thread.
        sendOrderedBroadcast(
                voiceIntent, null, new LanguageDetailsReceiver(this, "ru-RU"), null, Activity.RESULT_OK, null, null);
    }

    @Override
    public void onVoiceSettingChanged(boolean enabled) {
        // Stored first because updateVoiceStatus reads isVoiceTypingEnabled. If the order were
        // reversed, the panel would show the old value.
        ReviewManager.getInstance(this).setVoiceEnabled(enabled);
        if (enabled) {
            updateVoiceStatus();
        } else {
            showUnsupportedState();
        }
    }
}
