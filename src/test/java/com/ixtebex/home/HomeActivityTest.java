package com.ixtebex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import app.home.HomePageFragment;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.ixtebex.home.components.HomeBottomNavigation;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;
import start.ServerRule;
import theme.photo.ThemeSelectionFragment;

/** Job 3: the home screen's Layouts / Themes / Settings tabs (the keyboard's Themes opens its tab), and its redirect to setup. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    private void chooseKeyboard() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
    }

    private static HomeBinding views(HomeActivity home) {
        return HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static Fragment page(HomeActivity home, int index) {
        return home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views(home).viewPager.getId() + ":" + index);
    }

    /** The tab bar draws BottomNavItemKt's three items in a row: its middle is the Themes item. */
    @Test
    public void tabsShowLayoutsThemesAndSettings() {
        chooseKeyboard();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeBinding views = views(home);
        assertEquals(0, views.viewPager.getCurrentItem());
        assertTrue(page(home, 0) instanceof HomePageFragment);

        KeyboardHarness.tap(views.bottomNavigation);
        assertEquals(1, views.viewPager.getCurrentItem());
        assertTrue(page(home, 1) instanceof ThemeSelectionFragment);

        // The Settings item is a Compose node that no view of its own holds; KeyboardHarness has no tap for it yet.
        HomeBottomNavigation.Companion.onTabSelected(views.bottomNavigation, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(2, views.viewPager.getCurrentItem());
        assertTrue(page(home, 2) instanceof MainNavFragment);
        assertTrue(((MainNavFragment) page(home, 2)).isOnHomeScreen());
    }

    @Test
    public void opensOnTheTabTheCallerNames() {
        chooseKeyboard();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("referring_screen", 1)).setup().get();
        assertEquals(1, views(home).viewPager.getCurrentItem());
        assertEquals(1, views(home).bottomNavigation.getSelectedTab());
    }

    @Test
    public void themesOnTheKeyboardsMenuOpensTheThemesTab() {
        chooseKeyboard();
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.onScreen().tapMenuButton("Themes");
        // The keyboard starts the settings entry, which hands the screen on to the home screen.
        Intent settings = shadowOf(app).getNextStartedActivity();
        EvneFen entry = Robolectric.buildActivity(EvneFen.class, settings).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        assertEquals(1, views(home).viewPager.getCurrentItem());
        assertEquals(1, views(home).bottomNavigation.getSelectedTab());
    }

    @Test
    public void redirectsToSetupWhenNotTheDefaultKeyboard() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EvneFen.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("referring_screen", -1));
        assertTrue(home.isFinishing());
    }
}
