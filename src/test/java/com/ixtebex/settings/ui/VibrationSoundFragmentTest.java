package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;
import app.res.R;
import app.settings.KeyboardSettings;
import app.ui.binding.ButtonSeekBarPairBinding;
import app.ui.binding.SettingsLayoutBinding;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the Vibration and sound page, its level rows and their dialogs. */
@RunWith(RobolectricTestRunner.class)
public class VibrationSoundFragmentTest {
    @BeforeClass
    public static void keepJvmAlive() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    @Test
    public void soundSwitchShowsTheLevelRowWhoseDialogStoresTheLevel() {
        SettingsTab tab = new SettingsTab();
        SettingsLayoutBinding page = SettingsLayoutBinding.bind(tab.more(R.id.vibration_and_sound_row).requireView());
        // The sound level row is the second switch's container. It is shown only while sound is
        // on.
        View levelRow = SettingsTab.row(page.secondSwitch).clItemContainer;
        // Sound is off by default, so the level row starts hidden.
        assertFalse(KeyboardSettings.getInstance().isSoundOn());
        assertEquals(View.GONE, levelRow.getVisibility());

        SettingsTab.tap(SettingsTab.row(page.firstSwitch).clItemContainer);
        assertTrue(KeyboardSettings.getInstance().isSoundOn());
        assertEquals(View.VISIBLE, levelRow.getVisibility());

        SettingsTab.tap(levelRow);
        assertTrue(tab.dialog() instanceof SoundLevelDialog);
        ButtonSeekBarPairBinding dialog = ButtonSeekBarPairBinding.bind(tab.dialog().requireView());
        dialog.seekBar.setProgress(30);
        SettingsTab.tap(dialog.secondButton);
        assertEquals(30, KeyboardSettings.getInstance().getKeyboardSoundLevel());
        // The subtitle shows the stored sound level as a percentage.
        assertEquals("30%", SettingsTab.row(page.secondSwitch).tvSubTitle.getText().toString());

        // Level 0 turns sound off and puts the level back at the standard 50; the level row hides.
        SettingsTab.tap(levelRow);
        dialog = ButtonSeekBarPairBinding.bind(tab.dialog().requireView());
        dialog.seekBar.setProgress(0);
        SettingsTab.tap(dialog.secondButton);
        assertFalse(KeyboardSettings.getInstance().isSoundOn());
        assertEquals(50, KeyboardSettings.getInstance().getKeyboardSoundLevel());
        assertEquals(View.GONE, levelRow.getVisibility());
    }

    @Test
    public void vibrationLevelDialogKeepsTheDefaultWhenSavedUnchangedAndStoresATappedLevel() {
        SettingsTab tab = new SettingsTab();
        SettingsLayoutBinding page = SettingsLayoutBinding.bind(tab.more(R.id.vibration_and_sound_row).requireView());
        KeyboardSettings settings = KeyboardSettings.getInstance();
        // The vibration level row is the fourth switch's container.
        View levelRow = SettingsTab.row(page.fourthSwitch).clItemContainer;
        assertTrue(settings.isVibrateOn());
        assertEquals(View.VISIBLE, levelRow.getVisibility());
        // The default is captured, not hard-coded, so the check below follows whatever level the
        // settings start with.
        int defaultLevel = settings.getVibrateLevel();

        // Saving without moving the bar keeps vibration on at its default level.
        SettingsTab.tap(levelRow);
        assertTrue(tab.dialog() instanceof VibrationLevelDialog);
        SettingsTab.tap(tab.dialog().requireView().findViewById(R.id.btn_save));
        assertTrue(settings.isVibrateOn());
        assertEquals(defaultLevel, settings.getVibrateLevel());

        SettingsTab.tap(levelRow);
        View dialog = tab.dialog().requireView();
        SeekBar bar = dialog.findViewById(R.id.seek_bar_vibration);
        // tap() touches the view's centre, which on this bar is progress 50.
        SettingsTab.tap(bar); // the thumb moves to the middle of the bar
        assertEquals(50, bar.getProgress());
        SettingsTab.tap(dialog.findViewById(R.id.btn_save));
        assertEquals(50, settings.getVibrateLevel());
        // The subtitle shows the vibration level in milliseconds.
        assertEquals("50 ms", SettingsTab.row(page.fourthSwitch).tvSubTitle.getText().toString());
    }
}
