/*
 * Paint that can be built with a Porter-Duff transfer mode, clamps alpha to 0–255 and ignores text
 * locale changes.
 */
package app.paint;

import androidx.core.math.MathUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class PorterDuffPaint extends Paint {

    public PorterDuffPaint() {
    }

    public PorterDuffPaint(int flags) {
        super(flags);
    }

    public PorterDuffPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public PorterDuffPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(int a) {
        // Below API 30, alpha is written straight into the color's top byte and RGB is kept; e.g.
        // a=300 clamps to 255, so color 0x80123456 becomes 0xFF123456.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int alpha = MathUtils.clamp(a, 0, 255);
            int colorAlpha = getColor();
            int colorRGB = colorAlpha & 0x00FFFFFF;
            setColor(colorRGB | (alpha << 24));
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }

    /**
     * Empty body, so the locale list passed in is never applied.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
