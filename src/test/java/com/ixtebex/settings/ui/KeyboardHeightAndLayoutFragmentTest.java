package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import app.res.R;
import app.settings.KeyboardSettings;
import app.ui.binding.ScrollPageBinding;
import app.ui.binding.SeekBarPanelBinding;
import app.ui.binding.SettingsSwitchBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the Keyboard height and layout page: the height seek bar and the bottom-space row. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardHeightAndLayoutFragmentTest {
    @BeforeClass
    public static void keepJvmAlive() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    private static ViewGroup openPage(SettingsTab tab) {
        // On the settings home, hintView is the row that opens this page.
        SettingsTab.tap(ScrollPageBinding.bind(tab.current().requireView()).hintView);
        assertTrue(tab.current() instanceof KeyboardHeightAndLayoutFragment);
        return tab.current().requireView().findViewById(R.id.list);
    }

    @Test
    public void heightSeekBarStoresItsLevelAndTheDefaultButtonRestoresTheDefault() {
        ViewGroup list = openPage(new SettingsTab());
        // The height panel is the first child of the list's first section.
        SeekBarPanelBinding height = SeekBarPanelBinding.bind(((ViewGroup) list.getChildAt(0)).getChildAt(0));
        KeyboardSettings settings = KeyboardSettings.getInstance();
        // 30 is the default level. The default button stays hidden while the level is at the
        // default.
        assertEquals(30, height.seekBar.getProgress());
        assertEquals(View.GONE, height.tvDefaultButton.getVisibility());

        height.seekBar.setProgress(60);
        assertEquals(60, settings.getKeyboardSizeLevel());
        // For these resources, level 60 gives a size multiplier of 1.1, checked to within 0.001.
        assertEquals(1.1f, settings.getSizeMultiplierForRes(list.getResources()), 0.001f);
        assertEquals(View.VISIBLE, height.tvDefaultButton.getVisibility());

        SettingsTab.tap(height.tvDefaultButton);
        assertEquals(30, height.seekBar.getProgress());
        assertEquals(30, settings.getKeyboardSizeLevel());
        assertEquals(View.GONE, height.tvDefaultButton.getVisibility());
    }

    @Test
    public void bottomSpaceSwitchStoresOnOffAndTheSeekBarStoresSizePlusOne() {
        ViewGroup list = openPage(new SettingsTab());
        SettingsSwitchBinding bottom = SettingsSwitchBinding.bind(((ViewGroup) list.getChildAt(1)).getChildAt(0));
        KeyboardSettings settings = KeyboardSettings.getInstance();
        assertFalse(bottom.toggle.isChecked());
        assertEquals(View.GONE, bottom.bodyContainer.getVisibility());

        SettingsTab.tap(bottom.clItemContainer);
        assertTrue(bottom.toggle.isChecked());
        // Turning on stores 1, which is seek position 0 plus one. Position 2 stores 3, and off
        // stores 0. So 0 means no bottom space.
        assertEquals(1, settings.getKeyboardBottomPadding());
        assertEquals(View.VISIBLE, bottom.bodyContainer.getVisibility());

        bottom.seekBar.setProgress(2);
        assertEquals(3, settings.getKeyboardBottomPadding());

        SettingsTab.tap(bottom.clItemContainer);
        assertEquals(0, settings.getKeyboardBottomPadding());
        assertEquals(View.GONE, bottom.bodyContainer.getVisibility());
    }
}
