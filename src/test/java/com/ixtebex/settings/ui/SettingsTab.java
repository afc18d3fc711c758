package com.ixtebex.settings.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;
import app.ui.binding.ScrollPageBinding;
import app.ui.binding.SwitchRowBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.home.HomeActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import start.KeyboardHarness;

/** Test helper: the home screen opened on its Settings tab, as the keyboard's settings icon opens it. */
final class SettingsTab {
    /**
     * The tab's navigation host; current() and dialog() both read its child fragments.
     */
    final NavHostFragment host;

    SettingsTab() {
        // referring_screen 2 opens home on its Settings tab.
        this(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("referring_screen", 2));
    }

    SettingsTab(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Names this app's SoftKeyboard as the default input method, in "package/class" form, so
        // home opens as it does once the keyboard is set up.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        HomeBinding views = HomeBinding.bind(((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0));
        // Queued work has to run before the pager's fragment can be found by its tag.
        idle();
        // The tag is FragmentPagerAdapter's name for position 2 of the pager, the Settings tab.
        MainNavFragment settingsTab = (MainNavFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + views.viewPager.getId() + ":2");
        host = (NavHostFragment) settingsTab.getChildFragmentManager().getFragments().get(0);
    }

    /** Runs what is queued, past the click debounce (300 ms) of the settings rows. */
    static void idle() {
        // 400 ms is more than the 300 ms debounce, so two taps in a row both count.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The page on top of the tab (a dialog destination shows over it: see dialog()). */
    Fragment current() {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** From the settings home, the More settings row, then the row with the id on that page: the page it opens. */
    Fragment more(int rowId) {
        tap(ScrollPageBinding.bind(current().requireView()).tvMoreSettings);
        // The row is looked up on the page the first tap opened. That only works because tap()
        // idles until the navigation is done.
        tap(row(current().requireView().findViewById(rowId)).clItemContainer);
        return current();
    }

    /** The dialog destination showing over the page, if any. */
    DialogFragment dialog() {
        // Returns the first dialog fragment whose dialog is showing, or null when none is. In that
        // case the callers' instanceof checks fail.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** A finger's tap at the view's centre through its window, the page scrolled to show it first. */
    static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        KeyboardHarness.tap(view);
        idle();
    }

    /** A SettingsSwitchItemView's row: tapping its container is tapping the row. */
    static SwitchRowBinding row(SettingsSwitchItemView item) {
        // The item view's first child is the row layout the binding expects.
        return SwitchRowBinding.bind(item.getChildAt(0));
    }
}
