package app.font;

import static org.junit.Assert.assertEquals;

import app.settings.KeyboardSettings;
import com.ixtebex.inputlayout.InputLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import start.KeyboardHarness;

/** Job 34: a fancy font picked in the keyboard's top bar styles what the user types; the default types plain letters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FancyFontTest {
    private KeyboardHarness keyboard;

    @Before
    public void setUp() {
        recent.RecentEmojiStore.getEmojiInstance(RuntimeEnvironment.getApplication()).add("1f600");
        // The keyboard types Latin letters (switching the input layout later would clear the picked font).
        KeyboardSettings.getInstance().setDefaultInputLayout(InputLayout.LATIN);
        keyboard = new KeyboardHarness();
        keyboard.ime.topView.loadFonts();
    }

    @After
    public void tearDown() throws Exception {
        FeatureFlags.clearSelectedStyle();
        keyboard.close();
    }

    @Test
    public void pickedFontStylesTypedLettersAndDigits() {
        keyboard.ime.topView.selectFont("BOLD");
        assertEquals("bold", KeyboardSettings.getInstance().getSelectedFontStyle());
        keyboard.type("Hi 5!");
        assertEquals("\ud835\udddb\ud835\uddf6 \ud835\udff1!", keyboard.text());
    }

    @Test
    public void lettersOnlyFontLeavesDigitsAndDefaultTypesPlain() {
        keyboard.ime.topView.selectFont("italic");
        keyboard.type("a1 ");
        keyboard.ime.topView.selectFont("default");
        keyboard.type("b");
        assertEquals("\ud835\ude22" + "1 b", keyboard.text());
    }
}
