package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.flags.ConfigOverrides;
import app.res.R;
import app.res.ResourceIds;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.ScrollPageBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.home.components.HomeBottomNavigation;
import okhttp3.HttpUrl;
import org.json.JSONArray;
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
    @Rule
    public final ServerRule standIn = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;
    private HomeBinding views;
    private MainNavFragment settingsTab;

    /** The launcher's Settings tab, the keyboard being set up; its start page. */
    private Fragment openSettingsTab() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        views = HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        HomeBottomNavigation.Companion.onTabSelected(views.bottomNavigation, 2);
        ShadowLooper.idleMainLooper();
        settingsTab = (MainNavFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views.viewPager.getId() + ":2");
        NavHostFragment host = (NavHostFragment) settingsTab.getChildFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void settingsRowOpensItsPageAndBackReturnsHome() {
        Fragment settingsHome = openSettingsTab();
        NavController nav = NavHostFragment.findNavController(settingsHome);
        assertTrue(settingsHome instanceof SettingsHomeFragment);
        assertTrue(settingsTab.isOnHomeScreen());

        ScrollPageBinding.bind(settingsHome.requireView()).tvMoreSettings.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(settingsTab.isOnHomeScreen());
        // A settings page hides the tab bar and shows its own title.
        assertEquals(android.view.View.GONE, views.bottomNavigation.getVisibility());

        home.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(settingsTab.isOnHomeScreen());
        assertEquals(ResourceIds.settingsHomeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void helpRowOpensTheConfiguredHelpPage() {
        ScrollPageBinding.bind(openSettingsTab().requireView()).subtitleView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        WebView webView = KeyboardHarness.find(page.findViewById(android.R.id.content), WebView.class);
        HttpUrl url = HttpUrl.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals(standIn.server.url() + "/pages/faq", url.newBuilder().query(null).build().toString());
    }

    /** The Feedback row asks with the feedback config of the app's Feedback shortcut and sends to its address. */
    @Test
    public void feedbackRowSendsTheCommentToTheConfiguredAddress() throws Exception {
        JSONObject feedback = new JSONObject().put("id", "app_feedback")
                .put("post_to", standIn.server.url() + "/feedback/app").put("title", "Feedback")
                .put("description", "What would make {app_name} better?").put("positive_button_text", "Send")
                .put("negative_button_text", "Cancel").put("comment_hint", "Comment").put("source", "feedback_shortcut")
                .put("feedback_options", new JSONArray());
        // The shortcut config as the app config screen stores it.
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("dynamic_app_shortcut_options_v4",
                new JSONArray().put(new JSONObject().put("label_text", "Feedback").put("goto", "feedback_activity")
                        .put("icon", "icon_feedback").put("feedback_config", feedback)).toString()).commit();
        ConfigOverrides.INSTANCE.refresh(true);

        ScrollPageBinding.bind(openSettingsTab().requireView()).titleView.performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(FeedbackActivity.class, opened).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_field)).setText("more themes");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        KeyboardHarness.await(() -> !standIn.server.posted("/feedback/app").isEmpty());
        JSONObject sent = new JSONObject(standIn.server.posted("/feedback/app").get(0).body);
        assertEquals("more themes", sent.getString("comment"));
        assertEquals("app_feedback", sent.getString("config_id"));
    }
}
