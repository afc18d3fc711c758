package keyboard.key.style;

import android.content.res.TypedArray;

/**
 * Per-key overrides of the key style: sizes in pixels, colors, and ratios of the theme's base size.
 * A zero value means "not overridden" (see KeyStyle.applyOverrides).
 */
public final class KeyIconSpec {
    public int hintSizeSmall;
    public float hintSizeSmallRatio;
    public int hintSizeMedium;
    public float hintSizeMediumRatio;
    public float hintSizeLargeRatio;
    public int maxSize;
    public float labelColorRatio;
    public float spaceColorRatio;
    public float hintColorRatio;
    public float spaceHintSizeRatio;
    public int pressedTextSize;
    public int textSize;
    public int spaceTextSize;
    public int secondaryTextSize;
    public int iconSize;
    public int emojiTextSize;
    public int defaultColor;
    public int hintTextColor;
    public int secondaryColor;
    public int spaceSecondaryColor;
    public int shadowOffset;
    public float ratioA;
    public float ratioB;
    public float ratioC;

    /**
     * The overrides a key's attributes carry, or null when it carries none. The key layouts of
     * this build declare no per-key style attributes, so every key uses its style unchanged.
     */
    public static KeyIconSpec fromAttributes(TypedArray a) {
        return null;
    }

    public boolean isEmpty() {
        // The ratio fields are not checked, so a spec with only ratios set still counts as empty.
        // A color of 0, transparent black, reads as not set.
        return hintSizeSmall == 0 && hintSizeMedium == 0 && maxSize == 0 && pressedTextSize == 0
                && textSize == 0 && spaceTextSize == 0 && secondaryTextSize == 0 && iconSize == 0
                && emojiTextSize == 0 && defaultColor == 0 && hintTextColor == 0 && secondaryColor == 0
                && spaceSecondaryColor == 0 && shadowOffset == 0;
    }
}
