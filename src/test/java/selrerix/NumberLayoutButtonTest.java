package selrerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** The unified menu's Number Pad button shows the number keys (job 41). */
@RunWith(RobolectricTestRunner.class)
public class NumberLayoutButtonTest {

    @Test
    public void numberPadShowsTheNumberKeys() throws Exception {
        // Closing the harness stops its server, even when an assertion fails.
        try (KeyboardHarness k = new KeyboardHarness()) {
            // The menu button is tapped through a window, so the input view must be on screen
            // first.
            k.onScreen().tapMenuButton("Number Pad");
            // The number keyboard (mode 9), not handwriting (2000); its keys type digits.
            assertEquals(9, k.keyView().getKeyboard().id.keyboardMode);
            // The bar's back icon shows its arrow.
            View back = k.inputView.findViewById(app.res.R.id.top_icon);
            assertTrue(back.isShown());
            assertNotNull(((ImageView) back.findViewById(app.res.R.id.topIconImage)).getDrawable());
            k.type("42");
            assertEquals("42", k.text());
            // The arrow brings the letters back: the arrow goes, the menu icon returns, letters type.
            KeyboardHarness.tap(back);
            // The choreographer stays paused after tapMenuButton, so the switch back lays out only
            // as the clock is moved on.
            KeyboardHarness.frames(1000);
            assertNotEquals(9, k.keyView().getKeyboard().id.keyboardMode);
            assertFalse(back.isShown());
            assertTrue(k.inputView.findViewById(app.res.R.id.primary_icon).isShown());
            k.type("ab");
            // The digits typed before the switch stay in the field, and the letters follow them.
            assertEquals("42ab", k.text());
        }
    }
}
