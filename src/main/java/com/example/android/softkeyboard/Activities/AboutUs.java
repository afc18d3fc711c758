/*
 * Shows the about screen with its version label and title bar, and offers rating, sharing, a
 * feedback email, social pages and a privacy policy page through click handlers named in the
 * layout. Each outgoing action records two analytics events and then starts another app or
 * activity. The externalAppOpened flag decides in onPause whether this screen is finished or kept
 * for the user to come back to. External actions set it, and onResume clears it.
 */
package com.example.android.softkeyboard.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.android.softkeyboard.Helpers.Analytics;
import com.example.android.softkeyboard.Helpers.StoreLauncher;
import com.example.android.softkeyboard.R;

public class AboutUs extends AppCompatActivity {
    /**
     * Set just before another app is launched. onPause keeps the activity only while this is true,
     * and onResume clears it so a later plain pause finishes the screen again.
     */
    private boolean externalAppOpened = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launches that arrive from the promotion notification carry this extra and are counted
        // separately before the layout is built.
        if(getIntent().getBooleanExtra("IS_FROM_NOTIFICATION",false)){
            Analytics.trackEvent(this,"Promotion","NotificationClicked",null);
            Analytics.logEvent(this,"promotion_notification_clicked");
        }

        setContentView(R.layout.activity_about_us);
        TextView textView = findViewById(R.id.version_text);
        textView.setText("Version 4.7.2");

        TextView tvEnjoying = findViewById(R.id.tv_enjoying);
        // The format fills in the app's display name string, giving "Enjoying <name>?".
        tvEnjoying.setText(String.format("Enjoying %s?", getString(R.string.app_display_name)));

        Toolbar toolbar = findViewById(R.id.include_toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        // The getSupportActionBar calls below act on this transparent toolbar only because
        // setSupportActionBar runs first.
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("About");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

        View backButton = findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(new BackClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home and is routed to back navigation.
        // The superclass result is still returned for every item.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing without an external launch, for example by switching away, ends this screen
        // instead of leaving it in the back stack.
        if (!externalAppOpened)
            finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        externalAppOpened = false;

        Analytics.trackEvent(this, "about_us","landed",null);
        Analytics.logEvent(this, "about_us_landed");
    }

    public void rate(View view) {
        externalAppOpened = true;
        Analytics.logEvent(this, "promotion_rateus_clicked");
        Analytics.trackEvent(this, "Promotion", "RatingClicked", null);
        // The store listing is looked up by this app's own package name.
        StoreLauncher.openStoreListing(this, getApplicationContext().getPackageName(), null, false);
    }

    public void share(View view) {
        externalAppOpened = true;
        Analytics.logEvent(this, "promotion_share_clicked");
        Analytics.trackEvent(this, "Promotion", "ShareClicked", null);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The message body is the share_message string, then a blank line, then a store link built
        // from the package name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_message)+"\n\nhttps://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName());
        sendIntent.setType("text/plain");

        startActivity(sendIntent);
    }

    public void email(View view) {
        externalAppOpened = true;
        Analytics.logEvent(this, "promotion_email_clicked");
        Analytics.trackEvent(this, "Promotion", "EmailClicked", null);
        // SENDTO with a mailto URI limits handlers to email apps. The chooser lets the user pick
        // one even if a default is set.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",   getResources().getString(R.string.feedback_mail_id), null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_display_name)+" - "+"Feedback");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    public void facebook(View view) {
        externalAppOpened = true;
        Analytics.logEvent(this, "promotion_facebook_page_clicked");
        Analytics.trackEvent(this, "Promotion", "FacebookPageClicked", null);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleKeyboardApp/")));
    }

    public void instagram(View view) {
        externalAppOpened = true;
        Analytics.logEvent(this, "promotion_instagram_page_clicked");
        Analytics.trackEvent(this, "Promotion", "InstagramClicked", null);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/examplekeyboard.app/")));
    }

    public void showPrivacyPolicy(View view) {
        // Opens the in-app web view with the title and URL in its extras. externalAppOpened stays
        // false here, so the onPause that follows finishes this screen.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("referring_screen", 4);
        intent.putExtra("show_action_bar", true);
        intent.putExtra("go_back", true);
        intent.putExtra("title_text", getString(R.string.privacy_policy));
        intent.putExtra("url", "https://keyboardmaker.example/apps/privacy-policy?app=russian");
        startActivity(intent);
    }
}
