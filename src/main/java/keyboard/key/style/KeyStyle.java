/*
 * Sizes, colors, ratios and typeface used to draw keys; Key's getters choose among these fields by
 * their own flags. withOverrides never changes the receiver. It returns the receiver when there is
 * no icon spec, and otherwise returns a field-by-field copy changed by applyOverrides.
 * applyOverrides itself edits its receiver in place. Most overrides follow one of two rules: a
 * zero spec value keeps the current value, or a valid ratio scales the given base size.
 */
package keyboard.key.style;

import com.ixtebex.keyboard.layout.builder.utils.LayoutUtils;

import android.graphics.Typeface;

import androidx.annotation.Nullable;

/**
 * Sizes, colors and typeface shared between keys when drawing them.
 */
public final class KeyStyle {

    public Typeface typeface = Typeface.DEFAULT;
    public int baseSize;

    public int hintSizeLarge;
    public int hintSizeMedium;
    public int hintSizeSmall;

    public int labelColor;
    public int spaceColor;
    public int hintColor;
    public int spaceHintSize;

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
    public int shadowRadius;

    /**
     * Truncates the float, so 42.9 becomes 42.
     */
    public KeyStyle(float baseSize) {
        this.baseSize = (int) baseSize;
    }

    /**
     * Copies every field, so the copy can be changed without touching the source style.
     */
    private KeyStyle(KeyStyle keyStyle) {
        this.typeface = keyStyle.typeface;
        this.baseSize = keyStyle.baseSize;

        this.hintSizeLarge = keyStyle.hintSizeLarge;
        this.hintSizeMedium = keyStyle.hintSizeMedium;
        this.hintSizeSmall = keyStyle.hintSizeSmall;

        this.labelColor = keyStyle.labelColor;
        this.spaceColor = keyStyle.spaceColor;
        this.hintColor = keyStyle.hintColor;
        this.spaceHintSize = keyStyle.spaceHintSize;

        this.pressedTextSize = keyStyle.pressedTextSize;
        this.textSize = keyStyle.textSize;

        this.spaceTextSize = keyStyle.spaceTextSize;
        this.secondaryTextSize = keyStyle.secondaryTextSize;

        this.iconSize = keyStyle.iconSize;

        this.emojiTextSize = keyStyle.emojiTextSize;

        this.defaultColor = keyStyle.defaultColor;
        this.hintTextColor = keyStyle.hintTextColor;
        this.secondaryColor = keyStyle.secondaryColor;
        this.spaceSecondaryColor = keyStyle.spaceSecondaryColor;
        this.shadowOffset = keyStyle.shadowOffset;

        this.ratioA = keyStyle.ratioA;
        this.ratioB = keyStyle.ratioB;
        this.ratioC = keyStyle.ratioC;

        this.shadowRadius = keyStyle.shadowRadius;
    }

    /**
     * Zero counts as unset, so a spec cannot set a field to 0 through this method.
     */
    private static int pickInt(int spec, int fallback) {
        return spec != 0 ? spec : fallback;
    }

    /**
     * Same rule as pickInt for floats: 0.0 keeps the fallback.
     */
    private static float pickFloat(float spec, float fallback) {
        return spec != 0.0f ? spec : fallback;
    }

    /**
     * Passes baseSize as its own minimum, so the result is simply baseSize times ratio, truncated.
     */
    private static int scaleOrDefault(int baseSize, float ratio, int fallback) {
        return scaleMinOrDefault(baseSize, ratio, fallback, baseSize);
    }

    /**
     * A valid ratio scales the smaller of baseSize and minimumSize, so baseSize 100, minimumSize
     * 80 and ratio 0.5 give 40; an invalid ratio keeps the fallback.
     */
    private static int scaleMinOrDefault(int baseSize, float ratio, int fallback, int minimumSize) {
        return LayoutUtils.isValidRatio(ratio)
                ? (int) (Math.min(baseSize, minimumSize) * ratio)
                : fallback;
    }

    private static int pickValue(int baseSize, int minimumSize, float ratio, int fallback) {
        return fallback;
    }

    /**
     * Returns a copy of this style with the overrides of the given key applied.
     *
     * @param baseSize     base size of theme
     * @param keyIconSpecLayout iconSpecLayout of current key
     */
    public KeyStyle withOverrides(int baseSize, @Nullable KeyIconSpec keyIconSpecLayout) {
        // With no icon spec the same instance is returned, so callers must not assume a private
        // copy.
        if (keyIconSpecLayout == null) {
            return this;
        }

        KeyStyle copy = new KeyStyle(this);
        copy.applyOverrides(baseSize, keyIconSpecLayout);
        return copy;
    }

    /**
     * Edits this instance in place, so on a style shared between keys the change reaches all of
     * them; withOverrides calls it on a copy instead.
     */
    public void applyOverrides(int baseSize, @Nullable KeyIconSpec keyIconSpecLayout) {
        if (keyIconSpecLayout == null) {
            return;
        }

        this.hintSizeSmall = pickValue(baseSize, keyIconSpecLayout.hintSizeSmall, keyIconSpecLayout.hintSizeSmallRatio, this.baseSize);
        this.hintSizeMedium = pickValue(baseSize, keyIconSpecLayout.hintSizeMedium, keyIconSpecLayout.hintSizeMediumRatio, this.baseSize);
        // The large hint size and the hint color scale the smaller of baseSize and the spec's
        // maxSize.
        this.hintSizeLarge = scaleMinOrDefault(baseSize, keyIconSpecLayout.hintSizeLargeRatio, this.hintSizeLarge, keyIconSpecLayout.maxSize);
        this.labelColor = scaleOrDefault(baseSize, keyIconSpecLayout.labelColorRatio, this.labelColor);
        this.spaceColor = scaleOrDefault(baseSize, keyIconSpecLayout.spaceColorRatio, this.spaceColor);
        this.hintColor = scaleMinOrDefault(baseSize, keyIconSpecLayout.hintColorRatio, this.hintColor, keyIconSpecLayout.maxSize);
        this.spaceHintSize = scaleOrDefault(baseSize, keyIconSpecLayout.spaceHintSizeRatio, this.spaceHintSize);
        // Plain spec values replace the current ones only when non-zero, and the ratios below
        // follow the same rule.
        this.pressedTextSize = pickInt(keyIconSpecLayout.pressedTextSize, this.pressedTextSize);
        this.textSize = pickInt(keyIconSpecLayout.textSize, this.textSize);
        this.spaceTextSize = pickInt(keyIconSpecLayout.spaceTextSize, this.spaceTextSize);
        this.secondaryTextSize = pickInt(keyIconSpecLayout.secondaryTextSize, this.secondaryTextSize);
        this.iconSize = pickInt(keyIconSpecLayout.iconSize, this.iconSize);
        this.emojiTextSize = pickInt(keyIconSpecLayout.emojiTextSize, this.emojiTextSize);
        this.defaultColor = pickInt(keyIconSpecLayout.defaultColor, this.defaultColor);
        this.hintTextColor = pickInt(keyIconSpecLayout.hintTextColor, this.hintTextColor);
        this.secondaryColor = pickInt(keyIconSpecLayout.secondaryColor, this.secondaryColor);
        this.spaceSecondaryColor = pickInt(keyIconSpecLayout.spaceSecondaryColor, this.spaceSecondaryColor);
        this.shadowOffset = pickInt(keyIconSpecLayout.shadowOffset, this.shadowOffset);
        this.ratioA = pickFloat(keyIconSpecLayout.ratioA, this.ratioA);
        this.ratioB = pickFloat(keyIconSpecLayout.ratioB, this.ratioB);
        this.ratioC = pickFloat(keyIconSpecLayout.ratioC, this.ratioC);
    }

}
