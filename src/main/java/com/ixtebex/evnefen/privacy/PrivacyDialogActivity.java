/*
 * Shows a consent dialog with accept and reject buttons and a sentence containing a clickable link
 * to the consent page. onCreate fills every text from resources, logs a "<source>_shown" event
 * from the "extra_from" extra and takes the accept button background from an optional extra. Each
 * button records the consent value in the event logger and keyboard settings, logs the matching
 * event, sets result code 4 and finishes, which also removes the task. The link opens a web view
 * on the privacy URL built from remote configuration.
 */
package com.ixtebex.evnefen.privacy;

import app.res.Colors;
import res.Drawables;
import app.res.StringRes;

import app.common.AppUtils;
import app.common.DebouncedClickListener;

import okhttp3.HttpUrl;

import app.ui.binding.DialogButtonsBinding;

import app.settings.KeyboardSettings;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixtebex.common.ui.WebViewActivity;

import app.analytics6.AnalyticsUploader;
import app.analytics2.EventLogger;
import app.flags.RemoteConfig;

public class PrivacyDialogActivity extends AppCompatActivity {

    /**
     * Values written to both the event logger preference and the keyboard settings when a button
     * is pressed.
     */
    public static String CONSENT_YES = "yes";
    public static String CONSENT_NO = "no";

    /**
     * Static, so it is shared by all instances; true only between onResume and onPause.
     */
    private static boolean resumed = false;

    public static String EXTRA_ACCEPT_BUTTON_RES = "privacy_dialog_accept_button_res";

    private DialogButtonsBinding binding;

    /**
     * Returns null when the configured URL cannot be parsed; otherwise appends the app and page
     * query parameters, which HttpUrl encodes.
     */
    public static String buildPrivacyUrl(String Page) {
        String baseUrl = RemoteConfig.getString("privacy_policy_url");
        HttpUrl parsedUrl = HttpUrl.parse(baseUrl);
        if(parsedUrl == null) return null;
        return parsedUrl.newBuilder()
                .addQueryParameter("app", "russian")
                .addQueryParameter("page", Page).build().toString();
    }

    @Override
    public void finish() { super.finishAndRemoveTask(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setEdgeToEdgeStyle(this, false, false);
        super.onCreate(savedInstanceState);
        binding = DialogButtonsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupInsetsListener(binding.getRoot());
        // If extra_from is missing, string concatenation yields the event name "null_shown"; the
        // accept and reject events behave the same way.
        EventLogger.logCustomEvent(getIntent().getStringExtra("extra_from") + "_shown");
        // Falls back to the default accept background when the caller passes no resource.
        binding.positiveButton.setBackgroundResource(getIntent().getIntExtra(EXTRA_ACCEPT_BUTTON_RES, Drawables.privacy_accept_button_bg));
        binding.messageText.setText(getString(StringRes.privacy_dialog_message));
        binding.positiveButton.setText(getString(StringRes.privacy_dialog_accept));
        binding.negativeButton.setText(getString(StringRes.privacy_dialog_reject));
        binding.negativeButton.setPaintFlags(binding.negativeButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.titleText.setText(getString(StringRes.privacy_dialog_title));
        // The link text must occur inside the formatted sentence, because setClickableLink locates
        // it with indexOf.
        setClickableLink(getString(StringRes.privacy_dialog_link_text), getString(StringRes.privacy_dialog_link_sentence, getString(StringRes.consent_text_argument)), binding.subtitleText);

        DebouncedClickListener.setHapticClick(binding.positiveButton, this::onAcceptClicked);
        DebouncedClickListener.setHapticClick(binding.negativeButton, this::onRejectClicked);
    }

    private void onAcceptClicked(View view) {
        EventLogger.setPreference("new_consent", CONSENT_YES);
        KeyboardSettings.getInstance().setNewConsent(CONSENT_YES);
        EventLogger.logCustomEvent(getIntent().getStringExtra("extra_from") + "_accept");
        // Accept and reject set the same result code 4, so the caller cannot tell them apart from
        // the result alone.
        setResult(4);
        finish();
    }

    private void onRejectClicked(View view) {
        EventLogger.setPreference("new_consent", CONSENT_NO);
        KeyboardSettings.getInstance().setNewConsent(CONSENT_NO);
        EventLogger.logCustomEvent(getIntent().getStringExtra("extra_from") + "_reject");
        // Only a rejection also reports the app source to the reject URL.
        AnalyticsUploader.reportAppSource(this, AnalyticsUploader.getRejectUrl(),
                getIntent().getStringExtra("extra_from"));
        setResult(4);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    public void setClickableLink(String clickableText, String text ,TextView textView) {
        // Turns a literal backslash-n from the resource into a real line break before the link is
        // searched for.
        String replacedText = text.replace("\\n", "\n");
        SpannableString spannableString = new SpannableString(replacedText);
        // start and end bound the first occurrence of the link text in the converted sentence.
        int start = replacedText.indexOf(clickableText);
        int end = start + clickableText.length();
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openConsentPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Drawn without underline, in the privacy_link color, instead of the default link
                // style.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(PrivacyDialogActivity.this, Colors.privacy_link));
            }
        };

        spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // LinkMovementMethod is what routes taps on the span to its onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void openConsentPage() {
        // The web view receives a null URL when remote config holds no parsable address.
        String url = buildPrivacyUrl("consent");
        Intent i = new Intent(this, WebViewActivity.class);
        i.putExtra("title_text", getString(StringRes.privacy_policy_title));
        i.putExtra("url", url);
        startActivity(i);
    }

}
