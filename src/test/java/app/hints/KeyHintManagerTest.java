package app.hints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.settings.KeyboardSettings;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 42: the language key's hint (long press opens the layout chooser) follows the rules of its streak. */
@RunWith(RobolectricTestRunner.class)
public class KeyHintManagerTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    @Test
    public void threeLanguageKeyTapsInARowShowTheLongPressHintUnlessTurnedOff() {
        KeyboardSettings.getInstance().setDefaultInputLayout(InputLayout.LATIN);
        KeyboardHarness keyboard = new KeyboardHarness();
        MainKeyboardView view = keyboard.ime.mKeyboardSwitcher.getMainKeyboardView();
        KeyboardSettings.getInstance().setLongPressVelriNor(false);
        keyboard.type(-16, -16, -16);
        assertFalse(view.isHintVisible());
        KeyboardSettings.getInstance().setLongPressVelriNor(true);
        keyboard.type(-16, 'a', -16, 'b');
        assertFalse(view.isHintVisible());
        keyboard.type(-16, -16, -16);
        assertTrue(view.isHintVisible());
    }
}
