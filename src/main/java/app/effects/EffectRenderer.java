/*
 * Contract for a per-key visual effect: setEffect takes the key, draw paints it on a canvas, and
 * isRunning and reset report and clear its state.
 */
package app.effects;

import android.graphics.Canvas;
import android.view.View;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import keyboard.key.style.Key;

public interface EffectRenderer {
    
    void setEffect(Key key);
    
    void reset();

    boolean isRunning();

    void draw(Canvas canvas, MainKeyboardView keyboardView, View view);
}
