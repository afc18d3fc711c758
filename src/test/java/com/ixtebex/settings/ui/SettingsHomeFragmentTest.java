package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import app.res.ResourceIds;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.ScrollPageBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.home.components.HomeBottomNavigation;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 6: the Settings tab opens on the settings home, a row leads to its page, and Back returns home. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHomeFragmentTest {
    @BeforeClass
    public static void keepJvmAlive() {
        // Firebase's background threads may throw under Robolectric; Crashlytics would then exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    @Test
    public void settingsRowOpensItsPageAndBackReturnsHome() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBinding views = HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        HomeBottomNavigation.Companion.onTabSelected(views.bottomNavigation, 2);
        ShadowLooper.idleMainLooper();

        MainNavFragment settingsTab = (MainNavFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views.viewPager.getId() + ":2");
        NavHostFragment host = (NavHostFragment) settingsTab.getChildFragmentManager().getFragments().get(0);
        NavController nav = host.getNavController();
        Fragment settingsHome = host.getChildFragmentManager().getPrimaryNavigationFragment();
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
}
