package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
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
        keyboard = new KeyboardHarness().onScreen();
        // The font page opens from the bar's font icon and loads its fonts.
        KeyboardHarness.tap(keyboard.icon(app.res.R.drawable.custom_font_icon));
    }

    @After
    public void tearDown() throws Exception {
        // The picked style is held by FeatureFlags; clearing it keeps a font picked here from
        // styling later tests.
        FeatureFlags.clearSelectedStyle();
        keyboard.close();
    }

    /** Taps the font page's row of the font with the id. */
    private void pick(String id) {
        RecyclerView fonts = keyboard.inputView.findViewById(app.res.R.id.lottie_list_recycler_view);
        // The list fills after the page opens; rows are looked up only once it shows at least one.
        KeyboardHarness.framesUntil(() -> fonts.isShown() && fonts.getChildCount() > 0);
        // Row positions follow getAvailableStyles(); an id missing from that list runs past its
        // end and throws IndexOutOfBoundsException.
        int row = 0;
        while (!FeatureFlags.INSTANCE.getAvailableStyles().get(row).getId().equals(id)) row++;
        // findViewByPosition gives null for a row that is not laid out, such as one scrolled off
        // the page.
        View shown = fonts.getLayoutManager().findViewByPosition(row);
        assertNotNull("the font page shows the row of " + id, shown);
        KeyboardHarness.tap(shown);
    }

    @Test
    public void pickedFontStylesTypedLettersAndDigits() {
        pick("bold");
        assertEquals("bold", KeyboardSettings.getInstance().getSelectedFontStyle());
        keyboard.type("Hi 5!");
        // The letters and the digit come out styled; the space and "!" stay as typed.
        assertEquals("\ud835\udddb\ud835\uddf6 \ud835\udff1!", keyboard.text());
    }

    @Test
    public void lettersOnlyFontLeavesDigitsAndDefaultTypesPlain() {
        pick("italic");
        keyboard.type("a1 ");
        // Going back to the default changes only what is typed next: the styled "a" stays.
        pick("default");
        keyboard.type("b");
        // Italic styles letters only, so "1" and the space stay plain.
        assertEquals("\ud835\ude22" + "1 b", keyboard.text());
    }

    @Test
    public void backIconClosesFontPageAndResetsFont() {
        pick("bold");
        View page = keyboard.inputView.findViewById(app.res.R.id.lottie_list_recycler_view);
        // The page's back icon; it also resets the font, so "b" types plain.
        KeyboardHarness.tap(keyboard.inputView.findViewById(app.res.R.id.lottie_list_icon));
        assertFalse("the font page closes", page.isShown());
        assertTrue("the bar's icons are back", keyboard.icon(app.res.R.drawable.custom_font_icon).isShown());
        keyboard.type("b");
        assertEquals("b", keyboard.text());
    }
}
