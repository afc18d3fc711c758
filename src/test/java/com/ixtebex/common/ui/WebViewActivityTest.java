package com.ixtebex.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;
import app.res.ResourceIds;
import app.res.StringRes;
import app.settings.KeyboardSettings;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.SettingsScreenBinding;
import app.ui.binding.WebPageBinding;
import com.ixtebex.about.AboutUs;
import com.ixtebex.about.AboutUsTest;
import okhttp3.HttpUrl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import start.KeyboardHarness;
import start.ServerRule;
import stubs.StubServer;

/** Job 8: help pages open in the in-app browser at the configured address; mail links leave it. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The application of the current test. Intents built on it start the web page without going
     * through the about screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * The activity's layout root is the first child of android.R.id.content. Binding that view
     * gives typed access to its web view and toolbar.
     */
    private static WebPageBinding views(WebViewActivity activity) {
        return WebPageBinding.bind(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void faqLinkLoadsTheHelpPageAndReportsTheClick() throws Exception {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        TextView faq = SettingsScreenBinding.bind(((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0)).titleText;
        // Scroll the title fully into view first, so the tap lands on the text and not beside it.
        faq.requestRectangleOnScreen(new Rect(0, 0, faq.getWidth(), faq.getHeight()), true);
        KeyboardHarness.tap(faq);
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The loaded address is parsed so that its query can be dropped. The base address is then
        // compared alone, while the varying click id is checked on its own.
        HttpUrl url = HttpUrl.parse(shadowOf(views(page).webView).getLastLoadedUrl());
        assertEquals(standIn.server.url() + "/pages/faq", url.newBuilder().query(null).build().toString());
        assertEquals("about", url.queryParameter("page"));

        // The same click id goes with the diagnostics report, so the two can be matched.
        String clickId = url.queryParameter("click_id");
        // The report is posted off the main thread. Poll up to 100 times, 100 ms apart (about 10
        // s), and idle the main looper each round so queued tasks can run. The |= keeps the result
        // true once any posted body has matched.
        boolean reported = false;
        for (int i = 0; i < 100 && !reported; i++) {
            ShadowLooper.idleMainLooper();
            for (StubServer.Posted p : standIn.server.posted("/api/diagnostics/v1/reports")) {
                reported |= p.body.contains(clickId);
            }
            if (!reported) Thread.sleep(100);
        }
        assertTrue("diagnostics report with click id " + clickId, reported);
    }

    @Test
    public void mailLinkOpensTheMailApp() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", standIn.server.url() + "/pages/faq");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = views(page).webView;
        // Returning true means the web view does not load the mailto link itself. The page starts
        // an ACTION_VIEW intent instead.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent mail = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
    }

    @Test
    public void privacyPageLetsTheUserRevokeConsent() {
        // Start from consent given, so that a "no" afterwards can only come from the menu tap.
        KeyboardSettings.getInstance().setNewConsent("yes");
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("url", standIn.server.url() + "/pages/privacy-policy")
                .putExtra("title_text", app.getString(StringRes.privacy_policy_title));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The toolbar's first child is the button row, and its menu button opens the popup.
        KeyboardHarness.tap(ButtonRowBinding.bind(views(page).toolbar.getChildAt(0)).menu);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Revoke must be the first item, so tapping index 0 revokes.
        assertEquals(menu.getMenu().findItem(ResourceIds.action_revoke_consent), menu.getMenu().getItem(0));
        AboutUsTest.tapItem(menu, 0);
        assertEquals("no", KeyboardSettings.getInstance().getNewConsent());
    }
}
