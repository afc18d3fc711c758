/*
 * Hosts the tabbed home screen: a ViewPager with its TabLayout, starting on the tab named by the
 * launching intent's "referring_screen" extra. onCreate also decides which setup notifications to
 * request from SetupNotifier, using the saved theme, microphone permission, the voice typing
 * state, the setup counter and the premium flag. When voice typing is neither permitted nor
 * recorded as enabled, an ordered broadcast goes to a LanguageDetailsReceiver that holds this
 * activity as its VoiceStateListener. ReviewManager gets a new callback on every resume and is
 * released on destroy. The options menu logs analytics and opens the about screen, the store page
 * or a share sheet.
 */
package com.example.android.softkeyboard.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.example.android.softkeyboard.LanguageDetailsReceiver;
import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.adapters.HomePagerAdapter;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.ReviewManager;
import com.example.android.softkeyboard.Helpers.SetupCounter;
import com.example.android.softkeyboard.Helpers.SetupNotifier;
import com.example.android.softkeyboard.Helpers.StoreLauncher;
import com.google.android.material.tabs.TabLayout;

public class HomeActivity extends AppCompatActivity implements LanguageDetailsReceiver.VoiceStateListener {

    /**
     * Assigned in onCreate and null before that, which is why showSecondTab checks it.
     */
    private ViewPager viewPager;
    InputMethodManager inputMethodManager;

    /**
     * Only index 1 counts as the settings screen; any other value, 0 included, is logged as home.
     * For example, sourceIndex 2 logs home_theme_opened and sends referring_screen 0.
     */
    private void openThemeSelect(int sourceIndex) {
        Intent intent = new Intent(this, ThemeSelect.class);
        if (sourceIndex != 1) {
            Analytics.logEvent(this, "home_theme_opened");
            intent.putExtra("referring_screen", 0);
        } else {
            Analytics.logEvent(this, "settings_theme_opened");
            intent.putExtra("referring_screen", 1);
        }
        startActivity(intent);
    }

    @Override
    public void onVoiceSettingChanged(boolean voiceTypingEnabled) {
        ReviewManager.getInstance(this).setVoiceEnabled(voiceTypingEnabled);
        if (!voiceTypingEnabled)
            SetupNotifier.getInstance(this).showNotification(2);
    }


    public void openThemeSelectFrom(int sourceIndex) {
        openThemeSelect(sourceIndex);
    }

    /**
     * Index 1 is the second page; this does nothing if called before onCreate has set the pager.
     */
    public void showSecondTab(){
        if (viewPager != null)
            viewPager.setCurrentItem(1);
    }

    /**
     * Looks up the service again on each call and hides the keyboard using the focused view's
     * window token; with no focused view nothing is hidden.
     */
    public void hideKeyboard(){
        inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558430);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().e(false);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        // The default of 0 opens the first tab when the extra is absent.
        viewPager.setCurrentItem(getIntent().getIntExtra("referring_screen", 0));

        viewPager.a(new PageChangeListener(this));

        // Notification 0 is requested whenever the saved theme name differs from the string
        // resource compared here.
        String currentTheme = ReviewManager.getInstance(this).getSettings().getThemeName();
        if (!currentTheme.equals(this.getString(2131820627))) {
            SetupNotifier.getInstance(this).showNotification(0);
        }

        // With microphone permission granted, notification 2 is requested directly. Otherwise, if
        // voice typing is not recorded as enabled, the ordered broadcast asks the speech package
        // for language details with RESULT_OK as the initial result code.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            SetupNotifier.getInstance(this).showNotification(2);
        } else if (!ReviewManager.getInstance(this).isVoiceTypingEnabled()) {
            Intent voiceIntent = new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS);
            voiceIntent.setPackage("com.google.android.googlequicksearchbox");
            sendOrderedBroadcast(
                    voiceIntent, null, new LanguageDetailsReceiver(this, "ru-RU"), null, Activity.RESULT_OK, null, null);
        }
        // These checks are independent of each other, so one onCreate can request several
        // notifications.
        if (SetupCounter.getInstance(this).getCount() > 0) {
            SetupNotifier.getInstance(this).showNotification(1);
        }
        if(ReviewManager.getInstance(this).isPremiumUnlocked()){
            SetupNotifier.getInstance(this).showNotification(3);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623936, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        ReviewManager.getInstance(this).release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id){
            case R.id.action_about:
                Analytics.logEvent(this, "about_us_opened");
                Intent intent = new Intent(this, AboutUs.class);
                intent.putExtra("referring_screen", viewPager.getCurrentItem());
                startActivity(intent);
                break;

            case R.id.action_rateus:
                Analytics.logEvent(this, "menu_rate_us_clicked");
                StoreLauncher.openStore(this, getPackageName(), null, false);
                break;

            case R.id.action_share:
                Analytics.logEvent(this, "menu_share_clicked");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The shared text is a string resource, then a blank line, then a store URL built
                // from this app's package name.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(2131820790)+"\n\n" +
                        "https://play.google.com/store/apps/details?id="+getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ReviewManager.getInstance(this).registerCallback(new HomeReviewCallback(this));
        super.onResume();
    }

}
