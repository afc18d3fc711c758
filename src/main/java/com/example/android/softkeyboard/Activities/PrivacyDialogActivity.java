/*
 * Shows a consent screen whose title, button labels, bottom text and details text all come from
 * Firebase Remote Config. Part of the details text becomes a tappable span that opens the privacy
 * policy in WebViewActivity. A static flag records whether an instance sits between onResume and
 * onPause, so isActive can be queried without an instance. Accept and reject clicks go to listener
 * classes that are given this activity, and finish also removes the task on API 21 and later.
 */
package com.example.android.softkeyboard.Activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.android.softkeyboard.R;
import com.example.android.softkeyboard.Helpers.Analytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class PrivacyDialogActivity extends AppCompatActivity {

    public static String yesText = "yes";
    public static String noText = "no";
    /**
     * Static, so all instances share it; onResume sets it to true and onPause sets it to false.
     */
    private static boolean isVisible = false;

    public static boolean isActive() {
        return isVisible;
    }

    /**
     * Config strings may hold a literal backslash-n, which is turned into a real newline before
     * the link is searched. Only the first occurrence of link gets the span, so link must appear
     * in the converted text; for example, a 6-character link found at index 10 spans 10 to 16.
     * LinkMovementMethod is what delivers taps to the span.
     */
    public void setClickableText(String link, String rawText, TextView tv) {
        String text = rawText.replace("\\n", "\n");

        SpannableString ss = new SpannableString(text);
        int linkStart = text.indexOf(link);
        int linkEnd = linkStart + link.length();

        ss.setSpan(new PrivacyLinkSpan(this), linkStart,
                linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void finish() {
        if (Build.VERSION.SDK_INT >= 21) {
            super.finishAndRemoveTask();
        } else {
            super.finish();
        }
    }

    /**
     * The extras ask WebViewActivity for an action bar, back navigation and a title taken from
     * resources.
     */
    public void openPrivacyPolicy(){
        Intent privacyIntent = new Intent(this, WebViewActivity.class);
        privacyIntent.putExtra("show_action_bar", true);
        privacyIntent.putExtra("go_back", true);
        privacyIntent.putExtra("title_text", getString(2131820770));
        privacyIntent.putExtra("url", "https://keyboard-apps.example/apps/privacy-policy?app=russian");
        startActivity(privacyIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558434);

        // The event name is the "extra_from" extra plus "_shown"; when the extra is missing,
        // string concatenation yields "null_shown".
        String from = getIntent().getStringExtra("extra_from");
        Analytics.logCustomEvent(this, from+"_shown");

        TextView topText = (TextView) findViewById(R.id.top_text);
        TextView detailsText = (TextView) findViewById(R.id.details_view);
        TextView bottomText = (TextView) findViewById(R.id.bottom_text);

        Button yesButton = (Button) findViewById(R.id.yes_button);
        Button noButton = (Button) findViewById(R.id.no_button);

        String topTextValue = FirebaseRemoteConfig.getInstance().getString("privacy_dialog_title");
        topText.setText(topTextValue);
        String yesButtonText = FirebaseRemoteConfig.getInstance().getString("privacy_dialog_accept_button");
        yesButton.setText(yesButtonText);
        String noButtonText = FirebaseRemoteConfig.getInstance().getString("privacy_dialog_reject_button");
        noButton.setText(noButtonText);
        boolean altStyle = FirebaseRemoteConfig.getInstance().getBoolean("privacy_dialog_reject_alternate_style");
        // OR-ing in the underline flag keeps the button's existing paint flags; its background is
        // replaced as well.
        if (altStyle) {
            noButton.setPaintFlags(noButton.getPaintFlags() |
                    Paint.UNDERLINE_TEXT_FLAG);
            noButton.setBackgroundResource(2131231264);
        }
        String bottomTextValue = FirebaseRemoteConfig.getInstance().getString("consent_dialog_bottom_text");
        bottomText.setText(bottomTextValue);
        String detailsLink = getString(2131820771);
        String detailsRawText = FirebaseRemoteConfig.getInstance().getString("privacy_dialog_details");
        setClickableText(detailsLink, detailsRawText, detailsText);
        yesButton.setOnClickListener(new AcceptClickListener(this));
        noButton.setOnClickListener(new RejectClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }
}
