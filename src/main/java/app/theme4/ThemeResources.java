/*
 * Holds a theme resource id in a public, mutable static field.
 */
package app.theme4;

public final class ThemeResources {
    public static int themeId = 2132082724;
}
