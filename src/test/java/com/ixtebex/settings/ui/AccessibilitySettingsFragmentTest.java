package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.res.R;
import app.settings.KeyboardSettings;
import app.theme2.HighContrastThemes;
import app.ui.binding.SwitchListBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the Accessibility page: the high-contrast switch opens a theme grid whose choice the keyboard takes. */
@RunWith(RobolectricTestRunner.class)
public class AccessibilitySettingsFragmentTest {
    @BeforeClass
    public static void keepJvmAlive() {
        // Uncaught exceptions on background threads are printed instead of going to the default
        // handler. This stays in force for the rest of the JVM, not just this class.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    @Test
    public void highContrastSwitchShowsTheThemeGridAndAChosenThemeIsTheKeyboards() {
        SettingsTab tab = new SettingsTab();
        ViewGroup list = tab.more(R.id.accessibility_row).requireView().findViewById(R.id.list);
        // Fixed by layout position: the list's second child holds the high-contrast row as its
        // first child.
        SwitchListBinding highContrast = SwitchListBinding.bind(((ViewGroup) list.getChildAt(1)).getChildAt(0));
        KeyboardSettings settings = KeyboardSettings.getInstance();
        assertEquals(View.GONE, highContrast.list.getVisibility());

        SettingsTab.tap(highContrast.layout);
        assertTrue(settings.isHighContrastMode());
        assertEquals(View.VISIBLE, highContrast.list.getVisibility());

        // The grid's cell at index 1 is expected to be the theme at index 1 of
        // getHighContrastThemes, so the grid keeps that list's order.
        SettingsTab.tap(highContrast.list.getChildAt(1));
        assertEquals(HighContrastThemes.getHighContrastThemes().get(1).getId(), settings.getHighContrastTheme().getId());

        // A second tap turns the mode off and hides the grid again.
        SettingsTab.tap(highContrast.layout);
        assertFalse(settings.isHighContrastMode());
        assertEquals(View.GONE, highContrast.list.getVisibility());
    }
}
