/*
 * Activity that shows a web page taken from the url and title_text extras in a WebView, with a
 * progress layout shown while each page loads. Links that AppUtils.isWhatsAppUrl matches, and
 * mailto: and tel: links, are handed to other apps through VIEW intents instead of being loaded.
 * On the privacy policy page, when consent was given, a toolbar menu can revoke consent. Revoking
 * stores the choice, logs it and starts an advertising id fetch whose result comes back in
 * onIdFetched.
 */
package com.ixtebex.common.ui;

import app.res.Attrs;
import app.res.ResourceIds;
import app.res.StringRes;

import app.common.AppUtils;

import app.ui.binding.WebPageBinding;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import app.settings.KeyboardSettings;

import app.ads.AdIdInitializer;
import app.ads.AdvertisingIdFetcher;

import analytics2.DiagnosticsAnalytics;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;

import java.util.UUID;

public class WebViewActivity extends AppCompatActivity implements AdvertisingIdFetcher.AdIdCallback {
    private LinearLayout contentLayout;
    private WebPageBinding binding;

    /**
     * Static bridge that lets the anonymous WebViewClient reach the private progress layout.
     */
    static LinearLayout getContentLayout(WebViewActivity activity) {
        return activity.contentLayout;
    }

    static boolean isExternalUrl(String url) {
        return isIntentUrl(url);
    }

    private static boolean isMailtoUrl(String url) {
        return url != null && url.startsWith("mailto:");
    }

    private static boolean isTelUrl(String url) {
        return url != null && url.startsWith("tel:");
    }

    private Boolean onMenuItemSelected(MenuItem menuItem) {
        return onMenuAction(menuItem.getItemId());
    }

    /**
     * The same random id goes into the FAQ url and into the diagnostics log, so both carry the
     * same value.
     */
    public static void openFaq(Activity activity, String command) {
        String random = UUID.randomUUID().toString();
        String target = AppUtils.buildFaqUrl(activity, command, random);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", target);
        intent.putExtra("title_text", "Help");
        activity.startActivity(intent);
        DiagnosticsAnalytics.INSTANCE.log(random, activity.getApplicationContext());
    }

    /**
     * Returns true for every item id, so the toolbar treats each click as handled even when
     * nothing was done.
     */
    private boolean onMenuAction(int menuAction) {
        if (menuAction == ResourceIds.action_revoke_consent) {
            revokeConsent();
        }
        return true;
    }

    /**
     * The no choice is written both as an EventLogger preference and in KeyboardSettings, then
     * logged. The ad id fetch runs on the thread pool with this activity as its callback.
     */
    private void revokeConsent() {
        EventLogger.setPreference("new_consent", "no");
        KeyboardSettings.getInstance().setNewConsent("no");
        EventLogger.logSimpleEvent(AnalyticsEvent.CONSENT_DATA_SHARING_REVOKED);
        new AdvertisingIdFetcher(this, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        AdIdInitializer.initAdId(this);
    }

    /**
     * Null returns false from the mailto and tel checks; the result of the AppUtils check comes
     * first.
     */
    private static boolean isIntentUrl(String url) {
        if (AppUtils.isWhatsAppUrl(url)) {
            return true;
        }
        if (isMailtoUrl(url)) {
            return true;
        }
        if (isTelUrl(url)) {
            return true;
        }
        return false;
    }

    @Override
    public void onIdFetched(String customUrl) {
        if (!customUrl.isEmpty()) {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(getString(StringRes.data_request_url, "russian", customUrl)));
            AppUtils.startIntentSafely(browserIntent, this);
            return;
        }
        Toast.makeText(this, "Error loading request. Please try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the exit animation after finishing.
        overridePendingTransition(Attrs.finish_enter_anim, Attrs.finish_exit_anim);
    }

    @Override
    protected void onCreate(Bundle savedStateInst) {
        // Edge-to-edge style is set before super.onCreate, ahead of any content being inflated.
        AppUtils.setEdgeToEdgeStyle(this, true, true);
        super.onCreate(savedStateInst);
        binding = WebPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AppUtils.setupInsetsListener(binding.getRoot());
        String url;
        String title;
        getWindow().addFlags(128);
        Intent openedIntent = getIntent();
        // Logged only on a fresh launch, so recreating the activity from saved state doesn't count
        // the shortcut again.
        if (savedStateInst == null && openedIntent.getBooleanExtra("is_from_shortcut", false)) {
            EventLogger.logSimpleEvent(AnalyticsEvent.FAQ_SHORTCUT_OPENED);
        }
        url = openedIntent.getStringExtra("url");
        title = openedIntent.getStringExtra("title_text");
        contentLayout = binding.progressLayout;
        if (title != null) {
            binding.toolbar.setTitle(openedIntent.getStringExtra("title_text"));
        }
        // The revoke menu shows only when the page title equals the privacy policy title and the
        // stored consent is CONSENT_YES.
        binding.toolbar.setMenuVisibility(getString(StringRes.privacy_policy_title).equals(title) && KeyboardSettings.getInstance().getNewConsent().equals(PrivacyDialogActivity.CONSENT_YES));
        binding.toolbar.setOnMenuItemClickListener(item -> onMenuItemSelected(item));
        WebView webView = binding.webView;
        // With no url extra the WebView is left unconfigured and empty.
        if (url != null) {
            final WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    // The progress layout is hidden when a page finishes and shown again when the
                    // next one starts.
                    getContentLayout(WebViewActivity.this).setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView webView, String url, Bitmap icon) {
                    super.onPageStarted(webView, url, icon);
                    getContentLayout(WebViewActivity.this).setVisibility(View.VISIBLE);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                }

                @Override
                @TargetApi(23)
                public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                    // The API 23 overload turns the request and error into the older arguments and
                    // calls the older handler.
                    onReceivedError(webView, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                    Log.d("shouldOverrideUrl", url);
                    // Returning true stops the WebView from loading the link itself; other links
                    // use the default handling.
                    if (isExternalUrl(url)) {
                        Intent externalIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        externalIntent.setFlags(335544320);
                        WebViewActivity.this.startActivity(externalIntent);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(webView, url);
                }
            });
            webView.loadUrl(url);
        }
    }
}
