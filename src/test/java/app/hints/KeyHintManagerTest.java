package app.hints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import app.settings.KeyboardSettings;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import res.Strings;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 42: the language key's hint (long press opens the layout chooser) follows the rules of its streak. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyHintManagerTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    @Test
    public void threeLanguageKeyTapsInARowShowTheLongPressHintUnlessTurnedOff() {
        KeyboardSettings.getInstance().setDefaultInputLayout(InputLayout.LATIN);
        KeyboardHarness keyboard = new KeyboardHarness().onScreen();
        MainKeyboardView view = keyboard.ime.mKeyboardSwitcher.getMainKeyboardView();
        // With the setting off, three taps in a row show no hint.
        KeyboardSettings.getInstance().setLongPressVelriNor(false);
        keyboard.type(-16, -16, -16);
        assertFalse(view.isHintVisible());
        KeyboardSettings.getInstance().setLongPressVelriNor(true);
        // A letter after each tap breaks the streak: no two language key taps (-16) are adjacent.
        keyboard.type(-16, 'a', -16, 'b');
        assertFalse(view.isHintVisible());
        keyboard.type(-16, -16, -16);
        assertTrue(view.isHintVisible());
        // At Robolectric's 320dp width the hint's bubble lies inside the key view, its text whole and no wider than the bubble.
        float[] bubble = new float[3];
        StringBuilder text = new StringBuilder();
        // This canvas records instead of painting: the overrides never call super. The view must
        // be laid out, as a bitmap of width or height 0 cannot be made.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRoundRect(float left, float top, float right, float bottom, float rx, float ry, Paint paint) {
                // The bubble is found by this exact fill colour and its text by white; if either
                // colour changes, nothing is recorded and the checks fail.
                if (paint.getColor() == 0xE6202124) {
                    bubble[0] = left;
                    bubble[1] = right;
                }
            }

            @Override
            public void drawText(String line, float x, float y, Paint paint) {
                // The String overload passes on to the CharSequence one, so text is recorded once
                // whichever of them the view calls.
                drawText(line, 0, line.length(), x, y, paint);
            }

            @Override
            public void drawText(CharSequence line, int start, int end, float x, float y, Paint paint) {
                if (paint.getColor() == Color.WHITE) {
                    text.append(line, start, end);
                    bubble[2] = Math.max(bubble[2], paint.measureText(line, start, end));
                }
            }
        });
        assertTrue(bubble[0] + ".." + bubble[1], bubble[0] >= 0 && bubble[1] > 0 && bubble[1] <= view.getWidth());
        // Spaces are dropped on both sides, as the text may be broken into lines at them.
        assertTrue(text + " " + bubble[2], bubble[2] < bubble[1] - bubble[0] && text.toString().replace(" ", "")
                .equals(keyboard.ime.getString(Strings.languageKeyHintFormat,
                keyboard.ime.getString(Strings.languageKeyName)).replace(" ", "")));
    }
}
