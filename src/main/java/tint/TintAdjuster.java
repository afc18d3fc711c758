package tint;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.resources2.AttrIds;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Tints colours whose RGB matches a theme-provided match colour, when the theme enables it. The
 * amount of tint grows logarithmically with a distance value scaled by screen density. Matching
 * colours are blended toward a base colour, get a faint overlay of a tint colour, and keep their
 * original alpha.
 */
public class TintAdjuster {
    private static final int SCALE_FACTOR;
    private final boolean enabled;
    private final int baseColor;
    private final int tintColor;
    private final int tintMask;
    private final float density;

    static {
        // Math.round(5.1) is 5; it is used as the alpha (out of 255) of the tint overlay in
        // blendColor.
        SCALE_FACTOR = (int) Math.round(5.1);
    }

    public TintAdjuster(Context context) {
        // Each theme attribute falls back to false or 0 when it is not set.
        this(MaterialAttributes.resolveBoolean(context, AttrIds.tintEnabled, false), MaterialColors.getColor(context, AttrIds.baseColor, 0), MaterialColors.getColor(context, AttrIds.tintColor, 0), MaterialColors.getColor(context, AttrIds.matchColor, 0), context.getResources().getDisplayMetrics().density);
    }

    public TintAdjuster(boolean enabled, int baseColor, int tintColor, int tintMask, float density) {
        this.enabled = enabled;
        this.baseColor = baseColor;
        this.tintColor = tintColor;
        this.tintMask = tintMask;
        this.density = density;
    }

    private boolean matchesTint(int color) {
        // Alpha is forced to 255 before comparing, so only the RGB of color matters, and tintMask
        // must itself be opaque to match.
        return ColorUtils.setAlphaComponent(color, 255) == tintMask;
    }

    public float computeScale(float distance) {
        if (density <= 0.0F || distance <= 0.0F) {
            return 0.0F;
        }
        // For example, density 2 and distance 8 give ln(1 + 4) ≈ 1.609, so the result is (2 +
        // 7.24) / 100 ≈ 0.092. The cap of 1 applies only once ln reaches about 21.8.
        float ln = (float) Math.log1p(distance / density);
        return Math.min((2.0F + 4.5F * ln) / 100.0F, 1.0F);
    }

    public int blendColor(int color, float distance) {
        float scale = computeScale(distance);
        int alpha = Color.alpha(color);
        // Blends from an opaque copy, so the original alpha does not take part in the blend; it is
        // put back at the return.
        int i = ColorUtils.blendARGB(ColorUtils.setAlphaComponent(color, 0xFF), baseColor, scale);
        if (scale > 0.0F && tintColor != 0) {
            // A scale of 0 (zero distance or density) leaves the colour unblended and skips the
            // overlay.
            i = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(tintColor, SCALE_FACTOR), i);
        }
        return ColorUtils.setAlphaComponent(i, alpha);
    }

    public int adjustColor(int color, float distance) {
        if (!enabled || !matchesTint(color)) {
            return color;
        }
        return blendColor(color, distance);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
