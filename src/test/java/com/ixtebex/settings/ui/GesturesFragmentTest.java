package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.res.R;
import app.settings.KeyboardSettings;
import app.ui.binding.ButtonSeekBarBinding;
import app.ui.binding.SettingsSwitchesBinding;
import com.ixtebex.handwriting.HandwritingCanvas.HandwritingSpeed;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the Gestures page: its handwriting-speed row opens the speed dialog, whose choice the row shows. */
@RunWith(RobolectricTestRunner.class)
public class GesturesFragmentTest {
    @BeforeClass
    public static void keepJvmAlive() {
        // Prints background exceptions for the rest of the JVM instead of passing them to the
        // default handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    @Test
    public void handwritingSpeedRowOpensItsDialogAndShowsTheSavedSpeed() {
        SettingsTab tab = new SettingsTab();
        tab.more(R.id.gestures_row);
        assertTrue(tab.current() instanceof GesturesFragment);
        SettingsSwitchesBinding page = SettingsSwitchesBinding.bind(tab.current().requireView());
        assertEquals("Normal", SettingsTab.row(page.thirdSwitch).tvSubTitle.getText().toString());

        SettingsTab.tap(SettingsTab.row(page.thirdSwitch).clItemContainer);
        assertTrue(tab.dialog() instanceof HandwritingSpeedDialog);
        ButtonSeekBarBinding dialog = ButtonSeekBarBinding.bind(tab.dialog().requireView());
        // The seek bar's progress is the speed's id, so a position maps directly to a
        // HandwritingSpeed.
        assertEquals(HandwritingSpeed.NORMAL.getId(), dialog.seekBar.getProgress());
        dialog.seekBar.setProgress(HandwritingSpeed.FAST.getId());
        // The choice is stored only on secondButton, and the row's subtitle follows the stored
        // speed.
        SettingsTab.tap(dialog.secondButton);

        assertEquals(HandwritingSpeed.FAST, KeyboardSettings.getInstance().getHandwritingSpeed());
        assertEquals("Fast", SettingsTab.row(page.thirdSwitch).tvSubTitle.getText().toString());
    }
}
