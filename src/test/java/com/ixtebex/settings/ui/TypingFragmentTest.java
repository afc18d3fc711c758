package com.ixtebex.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import app.res.R;
import app.settings.KeyboardSettings;
import app.ui.binding.ScrollPageBinding;
import app.ui.binding.SettingsScrollBinding;
import com.ixtebex.home.HomeActivity;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 6: the Typing page (Personalization): opened from the keyboard on its pop-up row, and the long-press row. */
@RunWith(RobolectricTestRunner.class)
public class TypingFragmentTest {
    @BeforeClass
    public static void keepJvmAlive() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    private static SettingsScrollBinding openTyping(SettingsTab tab) {
        // On the settings home, summaryView is the row that opens Typing.
        SettingsTab.tap(ScrollPageBinding.bind(tab.current().requireView()).summaryView);
        assertTrue(tab.current() instanceof TypingFragment);
        return SettingsScrollBinding.bind(tab.current().requireView());
    }

    @Test
    public void openingSettingsFromTheKeyboardHighlightsThePopupRowOnTyping() {
        // What ImeService.launchSettings(2, 0) hands on through EvneFen to the home screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("referring_screen", 2).putExtra("initial_action", 0);
        SettingsTab tab = new SettingsTab(intent);
        assertTrue(tab.current() instanceof TypingFragment);
        View highlight = SettingsTab.row(tab.current().requireView().findViewById(R.id.popup_preview)).vHighlight;
        // Starting from 0.5 means a final 0 comes from the highlight's animation and not from the
        // starting value.
        highlight.setAlpha(0.5f);
        // Three seconds of main-looper time cover both blinks and the fade.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0f, highlight.getAlpha(), 0f); // blinked twice and faded out
        // Once played, the highlight argument is removed from the fragment's arguments.
        assertFalse(tab.current().requireArguments().containsKey("highlight"));
    }

    @Test
    public void longPressRowOpensItsDialogWhichStoresStepsFromTheMinimum() {
        SettingsTab tab = new SettingsTab();
        SettingsScrollBinding page = openTyping(tab);
        SettingsTab.tap(SettingsTab.row(page.switchEight).clItemContainer);
        assertTrue(tab.dialog() instanceof LongPressDurationDialog);
        View dialog = tab.dialog().requireView();
        SeekBar bar = dialog.findViewById(R.id.seek_bar_long_press);
        assertEquals(4, bar.getProgress()); // 300 ms = 100 + 4 * 50
        bar.setProgress(5);
        SettingsTab.tap(dialog.findViewById(R.id.btn_save));

        // Progress 5 gives 100 + 5 * 50 = 350 ms.
        assertEquals(350, KeyboardSettings.getInstance().getLongpressTimeout());
        assertTrue(SettingsTab.row(page.switchEight).tvSubTitle.getText().toString().contains("350"));
    }
}
