package com.ixtebex.evnefen.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import app.settings.KeyboardSettings;
import app.ui.binding.DialogButtonsBinding;
import com.ixtebex.common.ui.WebViewActivity;
import okhttp3.HttpUrl;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.KeyboardHarness;
import start.ServerRule;
import stubs.StubServer;

/** Job 2: the consent dialog stores the choice the user taps, reports a refusal, and opens the consent page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    /**
     * The "extra_from" value comes back as "from" in the refusal report.
     */
    private PrivacyDialogActivity open() {
        return Robolectric.buildActivity(PrivacyDialogActivity.class,
                new Intent(app, PrivacyDialogActivity.class).putExtra("extra_from", "new_consent")).setup().get();
    }

    /**
     * The dialog's layout root is the first child of android.R.id.content, bound for typed access
     * to its buttons and text.
     */
    private static DialogButtonsBinding views(Activity activity) {
        return DialogButtonsBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void acceptStoresConsent() {
        PrivacyDialogActivity dialog = open();
        KeyboardHarness.tap(views(dialog).positiveButton);
        assertEquals("yes", KeyboardSettings.getInstance().getNewConsent());
        // Accepting sets result code 4 and finishes, so the caller gets the result at once.
        assertEquals(4, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void rejectStoresRefusalAndReportsIt() throws Exception {
        PrivacyDialogActivity dialog = open();
        KeyboardHarness.tap(views(dialog).negativeButton);
        assertEquals("no", KeyboardSettings.getInstance().getNewConsent());
        // The refusal goes to the install-analytics address (which also gets the app's install report).
        String report = null;
        // The report is sent off the main thread. Poll up to 50 times, 100 ms apart (about 5 s).
        // Only a body containing "consent_rejected" counts, because other reports arrive at the
        // same address.
        for (int i = 0; i < 50 && report == null; i++) {
            for (StubServer.Posted p : standIn.server.posted("/analytics/install_analytics_url")) {
                if (p.body.contains("consent_rejected")) report = p.body;
            }
            if (report == null) Thread.sleep(100);
        }
        // The failure message is the body found, or null when nothing arrived in time.
        assertTrue(report, report != null && report.contains("\"from\":\"new_consent\""));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured, so the link is where it is drawn
    public void linkOpensTheConsentPage() {
        PrivacyDialogActivity dialog = open();
        Spanned text = (Spanned) views(dialog).subtitleText.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one link, so any tap that hits a link in the text can only open this page.
        assertEquals(1, links.length);
        // The link is the middle of its sentence.
        KeyboardHarness.tap(views(dialog).subtitleText);
        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's address goes in the "url" extra, the one the web page activity loads.
        HttpUrl url = HttpUrl.parse(page.getStringExtra("url"));
        assertEquals("/pages/privacy-policy", url.encodedPath());
        assertEquals("consent", url.queryParameter("page"));
    }
}
