/*
 * Holds the fixed special themes: the add-photo entry, the two flavor auto groups and the dynamic
 * group. Their dark and light halves come from constants in HighContrastThemes.
 */
package app.theme2;

import app.res.Strings;

import java.util.Collections;

public final class ThemeDefaults {
    private final static ThemeDefinition addPhotoTheme = new ThemeDefinition("add-new-theme",
            "Add Photo", false, -1,
            -1, Collections.emptyList(), Strings.V
    );

    /**
     * Both auto groups share the id "auto", but getGroupThemes includes only the one for the
     * current flavor, so lookups never see both.
     */
    private final static AutoTheme autoTheme = new AutoTheme("auto", "System auto", Strings.X, HighContrastThemes.DARK_THEME, HighContrastThemes.MANGLISH_LIGHT_THEME);

    private final static AutoTheme deshAutoTheme = new AutoTheme("auto", "System auto", Strings.W, HighContrastThemes.DESH_DARK_THEME, HighContrastThemes.DESH_LIGHT_THEME);

    private final static DynamicTheme dynamicTheme = new DynamicTheme("dynamic", "Dynamic", HighContrastThemes.DYNAMIC_THEME_DARK, HighContrastThemes.DYNAMIC_THEME_LIGHT);

    public static ThemeDefinition getAddPhotoTheme() {
        return addPhotoTheme;
    }

    public static AutoTheme getDeshAutoTheme() {return deshAutoTheme;}
    public static AutoTheme getAutoTheme() {
        return autoTheme;
    }

    public static DynamicTheme getDynamicTheme() {
        return dynamicTheme;
    }

}
