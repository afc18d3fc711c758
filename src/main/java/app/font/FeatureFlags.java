/*
 * Holds the keyboard's font-style state in static fields shared by the whole process. loadStyles
 * builds the list of styles the device can draw, with the default first, and restores the saved
 * choice by id. The adapter and the usage tracker then read that list and the selection.
 * getSelectedStyle falls back to the default when nothing is selected, and applySelectedStyle
 * passes text through the chosen style's substitute. Until loadStyles runs, the list is empty, so
 * selectStyle finds nothing.
 */
package app.font;

import app.settings.KeyboardSettings;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Paint;
import android.os.Build;

import java.util.ArrayList;

public final class FeatureFlags
{
    /**
     * Null means there is no explicit choice; getSelectedStyle then reports defaultStyle while
     * hasSelectedStyle reports false.
     */
    private static CustomFont selectedFontStyle;
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    private static ArrayList<CustomFont> availableStyles = new ArrayList<>();
    private static final CustomFont defaultStyle = new CustomFont("default", "Default", -1, null, true, false);
    /**
     * Holds the modifier values of the loaded styles, leaving out -1; containsModifier queries it.
     */
    private static ArrayList<Integer> styleModifiers = new ArrayList<>();
    public static final int $stable = 8;

    private FeatureFlags()
    {
    }

    public static final String applySelectedStyle(final CharSequence text)
    {
        if (text == null)
        {
            return null;
        }
        return INSTANCE.getSelectedStyle().substitute(text.toString());
    }

    /**
     * A null code stays null; otherwise the int is narrowed to one char and turned into a
     * one-character string before substitution.
     */
    public static final String applySelectedStyleToCode(final Integer code)
    {
        return applySelectedStyle(code != null ? Character.valueOf((char) code.intValue()).toString() : null);
    }

    public static final boolean hasStyledSymbol(final int code)
    {
        final CustomFont selectedFontStyle = FeatureFlags.selectedFontStyle;
        // False when nothing is selected, or when the selected style's codeToIndex gives null for
        // this code.
        return (selectedFontStyle != null ? selectedFontStyle.codeToIndex(code) : null) != null;
    }

    public static final boolean hasSelectedStyle()
    {
        return selectedFontStyle != null;
    }

    public static final boolean isDefaultStyleSelected()
    {
        // Also true with no selection, since the fallback defaultStyle has the id "default".
        return Intrinsics.areEqual(INSTANCE.getSelectedStyle().getId(), "default");
    }

    private final boolean supportsPaint(final CustomFont style, final Paint paint)
    {
        return style.canRender(paint);
    }

    public static final void clearSelectedStyle()
    {
        selectedFontStyle = null;
    }

    public final ArrayList<CustomFont> getAvailableStyles()
    {
        return availableStyles;
    }

    public final int getStyleIndex(final CustomFont fontStyle)
    {
        Intrinsics.checkNotNullParameter(fontStyle, "fontStyle");
        final int index = availableStyles.indexOf(fontStyle);
        // An unknown style maps to 0, which after loadStyles is the default's position.
        return (index == -1) ? 0 : index;
    }

    public final CustomFont getSelectedStyle()
    {
        final CustomFont selectedFontStyle = FeatureFlags.selectedFontStyle;
        return (selectedFontStyle == null) ? defaultStyle : selectedFontStyle;
    }

    // Keeps the default style plus every style the current Paint can render
    public final void loadStyles()
    {
        final ArrayList<CustomFont> styles = new ArrayList<>();
        final ArrayList<Integer> modifiers = new ArrayList<>();
        styles.add(defaultStyle);

        // One fresh Paint serves every canRender check in the loop.
        final Paint paint = new Paint();

        for (final CustomFont style : FontStyleCatalog.INSTANCE.getStyles())
        {
            if (INSTANCE.supportsPaint(style, paint))
            {
                styles.add(style);
                if (-1 != style.getModifier())
                {
                    modifiers.add(Integer.valueOf(style.getModifier()));
                }
            }
        }

        // New lists replace the old ones, so a reference obtained earlier from getAvailableStyles
        // still holds the old contents.
        availableStyles = styles;
        styleModifiers = modifiers;

        final String id = KeyboardSettings.getInstance().getSelectedFontStyle();
        Intrinsics.checkNotNullExpressionValue(id, "getSelectedFontStyleId(...)");
        // Runs after the swap so the saved id is looked up in the new list.
        selectStyle(id);
    }

    public final boolean isAvailable()
    {
        return !availableStyles.isEmpty();
    }

    public final boolean isSDKCompatible()
    {
        return Build.VERSION.SDK_INT >= 23;
    }

    public final boolean containsModifier(final int modifier)
    {
        return styleModifiers.contains(modifier);
    }

    public final void selectStyle(final String id)
    {
        Intrinsics.checkNotNullParameter(id, "id");
        CustomFont found = null;
        for (final CustomFont style : availableStyles)
        {
            if (Intrinsics.areEqual(style.getId(), id))
            {
                found = style;
                break;
            }
        }
        // An id with no match clears the selection, so the default takes over.
        selectedFontStyle = found;
    }

    public final void setSelectedStyle(final CustomFont fontStyle)
    {
        Intrinsics.checkNotNullParameter(fontStyle, "fontStyle");
        // The style is stored as given, even if it is not in availableStyles.
        selectedFontStyle = fontStyle;
    }
}
