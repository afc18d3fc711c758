package app.hints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import app.settings.KeyboardSettings;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 42: the language key's hint (long press opens the layout chooser) follows the rules of its streak. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyHintManagerTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    @Test
    @Config(qualifiers = "w411dp")
    public void threeLanguageKeyTapsInARowShowTheLongPressHintUnlessTurnedOff() {
        KeyboardSettings.getInstance().setDefaultInputLayout(InputLayout.LATIN);
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        MainKeyboardView view = keyboard.ime.mKeyboardSwitcher.getMainKeyboardView();
        KeyboardSettings.getInstance().setLongPressVelriNor(false);
        keyboard.type(-16, -16, -16);
        assertFalse(view.isHintVisible());
        KeyboardSettings.getInstance().setLongPressVelriNor(true);
        keyboard.type(-16, 'a', -16, 'b');
        assertFalse(view.isHintVisible());
        keyboard.type(-16, -16, -16);
        assertTrue(view.isHintVisible());
        // The hint's bubble lies inside the key view (a phone's width, where the bubble fits).
        float[] bubble = new float[2];
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
                if (paint.getColor() == 0xE6202124) {
                    bubble[0] = left;
                    bubble[1] = right;
                }
            }
        });
        assertTrue(bubble[0] + ".." + bubble[1], bubble[0] >= 0 && bubble[1] > 0 && bubble[1] <= view.getWidth());
    }
}
