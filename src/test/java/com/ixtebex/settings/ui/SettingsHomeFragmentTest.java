package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.res.R;
import app.res.ResourceIds;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.ScrollPageBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.home.HomeActivity;
import okhttp3.HttpUrl;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;
import start.ServerRule;

/**
 * Job 6: the Settings tab opens on the settings home, a row leads to its page, and Back returns home; the Help and
 * Feedback rows (jobs 8, 9).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeFragmentTest {
    /**
     * A JUnit rule that starts fresh for each test. Its server's url is the base the help page is
     * checked against.
     */
    @Rule
    public final ServerRule standIn = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private HomeBinding views;
    private MainNavFragment settingsTab;

    /**
     * The launcher's Settings tab, the keyboard being set up, as the keyboard's settings opens it (home on its Settings
     * tab, referring screen 2); its start page.
     */
    private Fragment openSettingsTab() {
        // The value takes the form "package/class". It names this app's SoftKeyboard as the
        // default input method, so home treats the keyboard as set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
        // referring_screen 2 opens home on its Settings tab.
        home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class).putExtra("referring_screen", 2))
                .setup().get();
        views = HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        // The main looper is idled so the pager's fragments are attached before the tag lookup
        // below.
        ShadowLooper.idleMainLooper();
        // This tag is how FragmentPagerAdapter names its pages: pager id, then position. Position
        // 2 is the Settings tab.
        settingsTab = (MainNavFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views.viewPager.getId() + ":2");
        // The tab's first child fragment is taken as its NavHostFragment. Any other fragment added
        // first would break the cast.
        NavHostFragment host = (NavHostFragment) settingsTab.getChildFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void settingsRowOpensItsPageAndBackReturnsHome() {
        Fragment settingsHome = openSettingsTab();
        NavController nav = NavHostFragment.findNavController(settingsHome);
        assertTrue(settingsHome instanceof SettingsHomeFragment);
        assertTrue(settingsTab.isOnHomeScreen());

        View more = ScrollPageBinding.bind(settingsHome.requireView()).tvMoreSettings;
        // The user scrolls down to the row.
        more.requestRectangleOnScreen(new Rect(0, 0, more.getWidth(), more.getHeight()), true);
        KeyboardHarness.tap(more);
        assertFalse(settingsTab.isOnHomeScreen());
        // A settings page hides the tab bar and shows its own title.
        assertEquals(View.GONE, views.bottomNavigation.getVisibility());

        // Back is dispatched and the looper idled, so the navigation has settled before the
        // asserts.
        home.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(settingsTab.isOnHomeScreen());
        assertEquals(ResourceIds.settingsHomeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void helpRowOpensTheConfiguredHelpPage() {
        KeyboardHarness.tap(ScrollPageBinding.bind(openSettingsTab().requireView()).subtitleView);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView webView = KeyboardHarness.find(page.findViewById(android.R.id.content), WebView.class);
        HttpUrl url = HttpUrl.parse(shadowOf(webView).getLastLoadedUrl());
        // The query is dropped before comparing, so only the scheme, host and path /pages/faq are
        // pinned.
        assertEquals(standIn.server.url() + "/pages/faq", url.newBuilder().query(null).build().toString());
    }

    /** The Feedback row asks with the feedback config of the app's Feedback shortcut (the stand-in's remote config) and sends to its address. */
    @Test
    public void feedbackRowSendsTheCommentToTheConfiguredAddress() throws Exception {
        KeyboardHarness.tap(ScrollPageBinding.bind(openSettingsTab().requireView()).titleView);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(FeedbackActivity.class, opened).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText comment = dialog.findViewById(R.id.input_field);
        KeyboardHarness.tap(comment);
        comment.setText("more themes");
        KeyboardHarness.tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The feedback post arrives asynchronously. The wait makes sure get(0) has an entry.
        KeyboardHarness.await(() -> !standIn.server.posted("/rest/v1/feedbacks").isEmpty());
        JSONObject sent = new JSONObject(standIn.server.posted("/rest/v1/feedbacks").get(0).body);
        assertEquals("more themes", sent.getString("comment"));
        assertEquals("app_feedback", sent.getString("config_id"));
    }
}
