/*
 * Shows an about screen with app information, social page rows, rating, sharing, a support email,
 * an optional desktop link and legal texts. onCreate inflates a settings-style layout and reads
 * three social URLs from remote config. It shows only the rows whose URL is set, then builds
 * underlined or clickable texts for the FAQ, legal labels, email and desktop link. Most actions
 * log a simple analytics event plus a PROMOTION category event and then start an intent. Tapping
 * the version footer three times within a short window copies the user's unique id to the
 * clipboard.
 */
package com.ixtebex.about;

import app.res.ResourceIds;
import app.res.StringRes;
import app.res.Attrs;

import app.common.AppUtils;
import app.common.DebouncedClickListener;
import app.common.LanguageFlavor;

import app.ui.binding.SettingsScreenBinding;

import app.flags.RemoteConfig;

import app.settings.KeyboardSettings;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.licenses.LicensesActivity;
import com.ixtebex.settings.ui.SettingsSwitchItemView;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

public class AboutUs extends AppCompatActivity {
    /**
     * Number of footer taps counted in the current window that starts at lastClickTime.
     */
    private int clickCount = 0;
    /**
     * Start of the current tap window in milliseconds since the epoch, where 0 means no tap has
     * happened yet.
     */
    private long lastClickTime = 0;

    private SettingsScreenBinding binding;

    /**
     * A tap no more than 3000 ms after the window start adds to the count, and any other tap
     * starts a new window with count 1. The window is measured from its first tap, not from the
     * previous tap. Taps at 0, 1000 and 2500 ms reach 3 and copy the id. Taps at 0, 2000 and 3500
     * ms restart on the third tap with count 1.
     */
    private void onVersionClicked(View view) {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && (now - lastClickTime) <= 3000) {
            clickCount++;
        } else {
            lastClickTime = now;
            clickCount = 1;
        }

        // The copy fires only when the count equals exactly 3, so a fourth or fifth tap in the
        // same window copies nothing more.
        if (clickCount == 3) {
            ClipboardManager clipboard =
                    (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip =
                    ClipData.newPlainText(
                            "Unique id",
                            KeyboardSettings.getInstance().getUniqueId());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "UID copied to clipboard", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Adapts the toolbar's boolean listener to handleMenuItemId.
     */
    private Boolean onMenuItemSelected(MenuItem item) {
        return handleMenuItemId(item.getItemId());
    }

    public void openFacebookPage(String url) {
        EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_FACEBOOK_PAGE_CLICKED);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "FacebookPageClicked", null);
        AppUtils.startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), this);
    }

    public void openInstagramPage(String url) {
        EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_INSTAGRAM_PAGE_CLICKED);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "InstagramClicked", null);
        AppUtils.startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), this);
    }

    /**
     * Only the licenses id opens a screen, yet every id returns true, so the toolbar treats any
     * item as handled.
     */
    public boolean handleMenuItemId(int menuItemId) {
        if (menuItemId == ResourceIds.licenses) {
            Intent intent = new Intent(this, LicensesActivity.class);
            startActivity(intent);
            overridePendingTransition(Attrs.open_enter, Attrs.open_exit);
        }
        return true;
    }

    public void openTwitterPage(String url) {
        EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_TWITTER_PAGE_CLICKED);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "TwitterPageClicked", null);
        AppUtils.startIntentSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), this);
    }

    public void email(View view) {
        EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_EMAIL_CLICKED);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "EmailClicked", null);
        // The address is copied to the clipboard rather than opened in a mail app, and the clip
        // label combines the app name with " support email".
        String emailAddress =
                getResources()
                        .getString(StringRes.support_email);
        ClipboardManager clipboard =
                (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip =
                ClipData.newPlainText(this.getString(StringRes.app_name) +
                        " support email", emailAddress);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Email copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is set after super.finish so that it replaces the default exit
        // transition.
        overridePendingTransition(Attrs.close_enter, Attrs.close_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setEdgeToEdgeStyle(this, true, true);
        super.onCreate(savedInstanceState);
        // A launch marked as coming from a notification logs both promotion events before the
        // layout is built.
        boolean isFromNotification = getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false);
        if (isFromNotification) {
            EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "NotificationClicked", null);
            EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_NOTIFICATION_CLICKED);
        }
        binding = SettingsScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupInsetsListener(binding.getRoot());

        final String instagram_page_url = RemoteConfig.getString("instagram_page_link");
        final String facebook_page_url = RemoteConfig.getString("facebook_page_link");
        final String twitter_page_url = RemoteConfig.getString("twitter_page_link");

        // A null or empty remote config value counts as unavailable, and its row is hidden below.
        boolean isInstagramAvailable = !TextUtils.isEmpty(instagram_page_url);
        boolean isFacebookAvailable = !TextUtils.isEmpty(facebook_page_url);
        boolean isTwitterAvailable = !TextUtils.isEmpty(twitter_page_url);

        boolean isPopulated = isInstagramAvailable || isFacebookAvailable || isTwitterAvailable;

        // If all three URLs are empty, the subtitle and the fourth card become INVISIBLE, so they
        // still take up their layout space.
        binding.subtitleText.setVisibility(isPopulated ? View.VISIBLE : View.INVISIBLE);
        binding.fourthCard.setVisibility(isPopulated ? View.VISIBLE : View.INVISIBLE);
        // Listeners are attached even to rows hidden below, but a GONE view receives no taps, so
        // an empty URL is never opened from here.
        DebouncedClickListener.setHapticClick(binding.vibrationSwitch, view -> onInstagramClicked(instagram_page_url, view));
        DebouncedClickListener.setHapticClick(binding.soundSwitch, view -> onFacebookClicked(facebook_page_url, view));
        DebouncedClickListener.setHapticClick(binding.autoSwitch, view -> onTwitterClicked(twitter_page_url, view));

        // Ends as the last visible row in first, second, third order. With only the first two URLs
        // set, it is soundSwitch, and with none set it stays null and nothing is changed.
        SettingsSwitchItemView previousSocialView = null;

        if (isInstagramAvailable) {
            binding.vibrationSwitch.setVisibility(View.VISIBLE);
            previousSocialView = binding.vibrationSwitch;
        } else {
            binding.vibrationSwitch.setVisibility(View.GONE);
        }

        if (isFacebookAvailable) {
            binding.soundSwitch.setVisibility(View.VISIBLE);
            previousSocialView = binding.soundSwitch;
        } else {
            binding.soundSwitch.setVisibility(View.GONE);
        }

        if (isTwitterAvailable) {
            binding.autoSwitch.setVisibility(View.VISIBLE);
            previousSocialView = binding.autoSwitch;
        } else {
            binding.autoSwitch.setVisibility(View.GONE);
        }

        // Only the last visible social item gets this state
        if (previousSocialView != null) {
            previousSocialView.setEnabledState(false);
        }

        binding.textLabel8.setText("Version 17.1.9");
        // Footer taps feed the three-tap counter in onVersionClicked.
        DebouncedClickListener.setHapticClick(binding.footerBinding.getRoot(), this::onVersionClicked);
        binding.descriptionText.setText(String.format("Enjoying %s?",
                getString(StringRes.app_name)));
        // The rate row subtitle is the rate_us_subtitle string formatted with the keyboard name.
        binding.toggleSwitch.setSubTitle(getString(StringRes.rate_us_subtitle,
                getString(StringRes.keyboard_name)));

        binding.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);

        // Label fields do not follow the string names: titleText shows faq_title, textLabel5 shows
        // privacy_policy and textLabel6 shows terms_of_use. Of these, only titleText gets a click
        // listener in this method, which opens the FAQ.
        String privacy = getString(StringRes.faq_title);
        TextView privacyTextView = binding.titleText;
        SpannableStringBuilder ssb1 = new SpannableStringBuilder(privacy);
        // Each underline covers the whole text, from 0 to its length.
        ssb1.setSpan(new UnderlineSpan(), 0, privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyTextView.setText(ssb1);

        String terms = getString(StringRes.privacy_policy);
        TextView termsTextView = binding.textLabel5;
        SpannableStringBuilder ssb2 = new SpannableStringBuilder(terms);
        ssb2.setSpan(new UnderlineSpan(), 0, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsTextView.setText(ssb2);

        String about = getString(StringRes.terms_of_use);
        TextView aboutTextView = binding.textLabel6;
        SpannableStringBuilder ssb3 = new SpannableStringBuilder(about);
        ssb3.setSpan(new UnderlineSpan(), 0, about.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        aboutTextView.setText(ssb3);

        DebouncedClickListener.setHapticClick(privacyTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logSimpleEvent(AnalyticsEvent.FAQ_ABOUT_OPENED);
                WebViewActivity.openFaq(AboutUs.this, "about");
            }
        });

        // Tapping the span calls email, which copies the address to the clipboard just as the
        // public email handler does.
        ClickableSpan emailSpan =
                new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AboutUs.this.email(widget);
                    }
                };

        TextView emailTextView = binding.textLabel4;
        String feedbackEmail = getString(StringRes.support_email);
        String contactByMail = getString(StringRes.contact_by_email,
                feedbackEmail);

        SpannableStringBuilder emailStringBuilder = new SpannableStringBuilder(contactByMail);
        // The formatted contact_by_email text must contain the address, because indexOf would
        // otherwise return -1 and setSpan would throw. For example, an 8-character address
        // starting at index 12 gives a span from 12 to 20.
        int emailStart = contactByMail.indexOf(feedbackEmail);
        int emailEnd = emailStart + feedbackEmail.length();
        emailStringBuilder.setSpan(
                new UnderlineSpan(), emailStart, emailEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailStringBuilder.setSpan(emailSpan, emailStart, emailEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailTextView.setText(emailStringBuilder);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the address
        // would only appear underlined.
        emailTextView.setMovementMethod(LinkMovementMethod.getInstance());

        final String desktopUrl = getString(StringRes.desktop_url);
        // An empty desktop_url string hides both desktop labels and skips building the link.
        if (desktopUrl.isEmpty()) {
            binding.textLabel2.setVisibility(View.GONE);
            binding.textLabel9.setVisibility(View.GONE);
        } else {
            binding.textLabel2.setVisibility(View.VISIBLE);
            binding.textLabel9.setVisibility(View.VISIBLE);

            ClickableSpan desktopSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventLogger.logSimpleEvent(AnalyticsEvent.ABOUT_US_DESKTOP_CLICKED);
                    String urlToOpen = desktopUrl;

                    if (!urlToOpen.startsWith("http://") && !urlToOpen.startsWith("https://")) {
                        urlToOpen = "https://" + urlToOpen;
                    }

                    if (LanguageFlavor.isDeshFlavor()) {
                        urlToOpen = urlToOpen + "/web";
                    }

                    Uri uri = Uri.parse(urlToOpen);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    AppUtils.startIntentSafely(intent, AboutUs.this);
                }
            };

            String keyboardName = getString(StringRes.keyboard_name);
            String contactByUsingDesktop = getString(StringRes.contact_by_desktop,
                    keyboardName, desktopUrl);
            SpannableStringBuilder desktopStringBuilder = new SpannableStringBuilder(contactByUsingDesktop);
            // As with the email, contact_by_desktop must contain the desktop URL for indexOf to
            // find a valid span start.
            int desktopStart = contactByUsingDesktop.indexOf(desktopUrl);
            int desktopEnd = desktopStart + desktopUrl.length();
            desktopStringBuilder.setSpan(
                    new UnderlineSpan(), desktopStart, desktopEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            desktopStringBuilder.setSpan(desktopSpan, desktopStart, desktopEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.textLabel3.setText(desktopStringBuilder);
            binding.textLabel3.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void onInstagramClicked(String instagram_page_url, View view) {
        openInstagramPage(instagram_page_url);
    }

    private void onFacebookClicked(String facebook_page_url, View view) {
        openFacebookPage(facebook_page_url);
    }

    private void onTwitterClicked(String twitter_page_url, View view) {
        openTwitterPage(twitter_page_url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The landing events fire on every resume, including returns from screens that this
        // activity opened.
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.ABOUT_US, "landed", null);
        EventLogger.logSimpleEvent(AnalyticsEvent.ABOUT_US_LANDED);
    }

    public void rate(View view) {
        EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_RATEUS_CLICKED);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "RatingClicked", null);
        // Opens the store listing for this app's own package name.
        AppUtils.openPlayStore(this, this.getApplicationContext().getPackageName(), null, false);
    }

    public void sendDiagnosticInfo(View view) {
        Intent intent = new Intent(this, DiagnosticInfoActivity.class);
        startActivity(intent);
        overridePendingTransition(Attrs.open_enter, Attrs.open_exit);
    }

    public void share(View view) {
        EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_SHARE_CLICKED);
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "ShareClicked", null);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The shared text comes from the remote config key share_text_home, and ACTION_SEND is
        // started directly rather than through a chooser.
        String key = "share_text_home";
        sendIntent.putExtra(Intent.EXTRA_TEXT, RemoteConfig.getString(key));
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
        overridePendingTransition(Attrs.open_enter, Attrs.open_exit);
    }

    public void showPrivacyPolicy(View button) {
        // The privacy page opens inside WebViewActivity, using a URL built for the "about" source
        // and the privacy_policy string as its title.
        String url = PrivacyDialogActivity.buildPrivacyUrl("about");
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title_text", getString(StringRes.privacy_policy));
        intent.putExtra("url", url);
        startActivity(intent);
        overridePendingTransition(Attrs.open_enter, Attrs.open_exit);
    }
}
