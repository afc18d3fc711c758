/*
 * Builds and looks up the keyboard's themes: fixed preset, group, high-contrast and ripple sets,
 * plus user photo themes stored as a JSON list in KeyboardSettings. Photo themes go through one
 * path: loadPhotoThemes parses the stored JSON, persistPhotoThemes edits a copy and writes it
 * back, and the public add, update and delete methods only pick the Action. findThemeById searches
 * every source in a fixed order and falls back to the flavor's default group theme. Static init
 * order matters, because ThemeDefaults reads constants declared here.
 */
package app.theme2;

import analytics.AnalyticsEvent;
import app.analytics2.EventLogger;
import app.common.GsonHolder;
import app.common.LanguageFlavor;
import app.core.AppServices;
import app.effects.EffectStyle;
import com.google.gson.reflect.TypeToken;
import app.res.Drawables;
import app.res.StyleRes;
import app.res.Strings;
import app.settings.KeyboardSettings;
import app.theme3.PhotoThemeJsonModel;
import app.themes.DownloadableThemeController;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HighContrastThemes {
    public static final Theme rippleTheme = new SolidTheme("ripple", "Ripple", false,
            StyleRes.p, StyleRes.o,
            Collections.emptyList(),
            Strings.b0,
            new EffectStyle.ResourceId(Drawables.h));
    public static final Theme rippleLightTheme = new SolidTheme("ripple-light", "Ripple Light", true,
            StyleRes.t, StyleRes.s,
            Collections.emptyList(),
            Strings.c0,
            new EffectStyle.ResourceId(Drawables.g));

    /**
     * Private themes here are reachable only through getPresetThemes and findThemeById.
     */
    private static final ThemeDefinition blackTheme = new ThemeDefinition("black", "Black", false, StyleRes.p, StyleRes.o, ListUtils.singletonList("greyscale"));
    public static final ThemeDefinition DYNAMIC_THEME_DARK = new ThemeDefinition("dynamic-dark", "Dynamic", false, StyleRes.R , StyleRes.Q);
    public static final ThemeDefinition DYNAMIC_THEME_LIGHT = new ThemeDefinition("dynamic-light", "Dynamic", true, StyleRes.T , StyleRes.S);
    public static final Theme DARK_THEME = new ThemeDefinition("dark", "Dark", false, StyleRes.x, StyleRes.w);
    private static final ThemeDefinition cobaltTheme = new ThemeDefinition("cobalt", "Cobalt", false, StyleRes.v, StyleRes.u, ListUtils.singletonList("sky"));
    public static final Theme futuristicTheme = new ThemeDefinition("futuristic", "Light", true, StyleRes.F, StyleRes.E);
    public static final Theme DESH_DARK_THEME = new ThemeDefinition("desh-dark", "Dark", false, StyleRes.z, StyleRes.y);
    public static final Theme DESH_LIGHT_THEME = new ThemeDefinition("desh-light", "Light", true, StyleRes.B, StyleRes.A);
    public static final Theme MANGLISH_LIGHT_THEME = new ThemeDefinition("manglish-light", "Light", true, StyleRes.P, StyleRes.O);


    /**
     * A single shared, mutable list filled once by the static block below; getHighContrastThemes
     * hands out this same instance.
     */
    public final static ArrayList<Theme> highContrastThemes = new ArrayList<>();

    static {
        highContrastThemes.add(new ThemeDefinition("high-contrast-yellow", "High Contrast Yellow", false, StyleRes.L, StyleRes.K));
        highContrastThemes.add(new ThemeDefinition("high-contrast-blue", "High Contrast Blue", false, StyleRes.J, StyleRes.I));
    }


    /**
     * The anonymous TypeToken keeps the element type that erasure would drop, so Gson can read and
     * write the list as PhotoThemeJsonModel objects.
     */
    private static final Type photoThemeListType = new TypeToken<List<PhotoThemeJsonModel>>() {
    }.getType();
    /**
     * Must stay below the theme constants: initializing ThemeDefaults reads DARK_THEME, the
     * Manglish, Desh and dynamic themes from this class, so they have to be set before this line
     * runs.
     */
    public final static Theme addPhotoThemeDefault = ThemeDefaults.getAddPhotoTheme();
    public final static Theme dynamicThemeDefault = ThemeDefaults.getDynamicTheme();

    /**
     * A null input passes straight through as null; encodeBase64 has no such guard and throws on
     * null.
     */
    public static String decodeBase64(String encoded) {
        return encoded == null ? null : new String(Base64.decode(encoded, Base64.DEFAULT));
    }

    /**
     * Each persistPhotoThemes call reloads and rewrites the stored list, and a deleted selected
     * theme moves the selection on. Example: stored [A,B,C] with C selected is deleted as C, B, A;
     * deleting C selects A, and deleting A then selects the fallback.
     */
    public static void deleteAllPhotoThemes(Context context) {
        List<CustomPhotoTheme> themes = getPhotoThemes();
        for (CustomPhotoTheme theme : themes) {
            persistPhotoThemes(theme, Action.DELETE);
        }
    }

    /**
     * Precondition: the selected theme must be a CustomPhotoTheme, or the cast throws. Files go
     * first, then the stored record.
     */
    public static void deleteSelectedPhotoTheme(Context context) {
        final CustomPhotoTheme theme =
                (CustomPhotoTheme) KeyboardSettings.getInstance().getHighContrastTheme();
        deleteThemeFiles(context, theme);
        persistPhotoThemes(theme, Action.DELETE);
    }

    /**
     * The theme's folder is the parent of its cropped image; its files are deleted before the
     * folder, since a non-empty directory cannot be deleted.
     */
    private static void deleteThemeFiles(Context context, CustomPhotoTheme theme) {
        File dir = getCroppedFile(context, theme.getId()).getParentFile();
        for (File file : dir.listFiles()) {
            file.delete();
        }
        dir.delete();
    }

    public static String encodeBase64(String data) {
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }

    /**
     * The Malayalam flavor pairs DARK_THEME with the Manglish light theme; every other flavor uses
     * the Desh dark and light pair.
     */
    public static AutoTheme getDefaultThemeGroup() {
        return  LanguageFlavor.getCURRENT_FLAVOR() == LanguageFlavor.MALAYALAM ? ThemeDefaults.getAutoTheme() : ThemeDefaults.getDeshAutoTheme();
    }

    /**
     * Creates new instances on every call except the shared constants. DARK_THEME comes first, and
     * only for the Desh flavor.
     */
    public static ArrayList<Theme> getPresetThemes() {
        ArrayList<Theme> themes = new ArrayList<>();
        if(LanguageFlavor.isDeshFlavor()) {
            themes.add(DARK_THEME);
        }
        themes.add(futuristicTheme);
        themes.add(cobaltTheme);
        themes.add(blackTheme);
        themes.add(new ThemeDefinition("premium", "Premium", true, StyleRes.X, StyleRes.W));
        themes.add(new ThemeDefinition("red", "Red", false, StyleRes.Z, StyleRes.Y));
        themes.add(new ThemeDefinition("autumn", "Autumn", false, StyleRes.n, StyleRes.m));
        themes.add(new ThemeDefinition("shadow", "Shadow", false, StyleRes.d0, StyleRes.c0, ListUtils.singletonList("sharp")));
        themes.add(new ThemeDefinition("funky", "Funky", true, StyleRes.D, StyleRes.C));
        themes.add(new ThemeDefinition("classic", "Classic", true, StyleRes.t, StyleRes.s));
        themes.add(new ThemeDefinition("serene", "Serene", false, StyleRes.b0, StyleRes.a0));
        themes.add(new ThemeDefinition("green", "Green", false, StyleRes.H, StyleRes.G, ListUtils.singletonList("acid")));
        themes.add(new ThemeDefinition("ascend", "Ascend", false, StyleRes.l, StyleRes.k));
        themes.add(new ThemeDefinition("bluegreen", "Bluegreen", false, StyleRes.r, StyleRes.q, Arrays.asList("cool", "water")));
        themes.add(new ThemeDefinition("night", "Night", false, StyleRes.V, StyleRes.U));
        themes.add(new ThemeDefinition("haunted", "Haunted", false, StyleRes.N, StyleRes.M));
        return themes;
    }

    /**
     * On Android 10 or later the auto group theme itself is returned; on older versions only its
     * dark variant.
     */
    private static Theme getFallbackTheme() {
        return isAndroid10OrLater() ? getDefaultThemeGroup() : getDefaultThemeGroup().createDarkTheme();
    }

    /**
     * Light and dark variants are always included. The auto theme is added only from Android 10,
     * and the dynamic theme only from Android 14.
     */
    public static ArrayList<Theme> getGroupThemes() {
        ArrayList<Theme> themes = new ArrayList<>();
        AutoTheme defaultThemeGroup = getDefaultThemeGroup();
        if (isAndroid10OrLater()) {
            themes.add(defaultThemeGroup);
        }
        themes.add(defaultThemeGroup.createLightTheme());
        themes.add(defaultThemeGroup.createDarkTheme());
        if(isAndroid14OrLater()) {
            themes.add(dynamicThemeDefault);
        }
        return themes;
    }

    /**
     * Returns the shared list itself, so any change a caller makes is seen by every later caller.
     */
    public static ArrayList<Theme> getHighContrastThemes() {
        return highContrastThemes;
    }

    public static ArrayList<Theme> getRippleThemes() {
        ArrayList<Theme> themes = new ArrayList<>();
        themes.add(rippleTheme);
        themes.add(rippleLightTheme);
        return themes;
    }

    /**
     * Each theme gets its own subdirectory, named by its id, under the private photo_themes
     * directory; getFullFile uses the same folder.
     */
    public static File getCroppedFile(Context context, String themeId) {
        File dir = new File(context.getDir("photo_themes", Context.MODE_PRIVATE), themeId);
        return new File(dir, "croped.jpg");
    }

    public static File getFullFile(Context context, String themeId) {
        File dir = new File(context.getDir("photo_themes", Context.MODE_PRIVATE), themeId);
        return new File(dir, "full.jpg");
    }

    /**
     * An empty setting, a JSON null or malformed JSON all give an empty, immutable list. On a
     * syntax error the raw JSON and the cause go to the crash reporter.
     */
    private static List<PhotoThemeJsonModel> loadPhotoThemes() {
        String photoThemeList = KeyboardSettings.getInstance().getPhotoThemeList();
        if (photoThemeList.isEmpty()) {
            return Collections.emptyList();
        }
        try {
            List<PhotoThemeJsonModel> articles = GsonHolder.NULLS_GSON.fromJson(photoThemeList, photoThemeListType);
            return articles == null ? Collections.emptyList() : articles;
        } catch (JsonSyntaxException e) {
            AppServices.getCrashReporter().log("photo_theme_json: " + photoThemeList);
            AppServices.getCrashReporter().recordException(new Throwable("PhotoThemeJsonException", e.getCause()));
            return Collections.emptyList();
        }
    }

    /**
     * A null id or no match gives the fallback theme. Sources are searched in the order added, and
     * the first hasId match wins, so on a duplicate id a photo theme shadows a downloadable one,
     * and so on down to the presets.
     */
    public static Theme findThemeById(String themeId) {
        if (themeId == null) {
            return getFallbackTheme();
        }
        ArrayList<Theme> allThemes = new ArrayList<>();
        allThemes.addAll(getPhotoThemes());
        allThemes.addAll(DownloadableThemeController.getAllThemes());
        allThemes.addAll(getGroupThemes());
        allThemes.addAll(getHighContrastThemes());
        allThemes.addAll(getRippleThemes());
        allThemes.addAll(getPresetThemes());
        for (Theme theme : allThemes) {
            if (theme.hasId(themeId)) {
                return theme;
            }
        }
        return getFallbackTheme();
    }

    /**
     * Inserting at index 0 reverses the stored order, so the newest comes first: stored [A,B,C] is
     * returned as [C,B,A].
     */
    public static List<CustomPhotoTheme> getPhotoThemes() {
        List<PhotoThemeJsonModel> photoThemes = loadPhotoThemes();
        ArrayList<CustomPhotoTheme> themes = new ArrayList<>();
        for (PhotoThemeJsonModel photoTheme : photoThemes) {
            themes.add(0, photoTheme.toTheme());
        }
        return themes;
    }

    /**
     * Logs the creation event, then appends the theme, which also makes it the selected theme.
     */
    public static void addPhotoTheme(CustomPhotoTheme theme) {
        EventLogger.logSimpleEvent(AnalyticsEvent.NEW_THEME_CREATED);
        persistPhotoThemes(theme, Action.INSERT);
    }

    public static boolean isAndroid10OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroid14OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    public static void updatePhotoTheme(CustomPhotoTheme theme) {
        persistPhotoThemes(theme, Action.UPDATE);
    }

    /**
     * Every action rewrites the whole JSON list, even when nothing matched.
     */
    private static void persistPhotoThemes(CustomPhotoTheme theme, Action action) {
        List<PhotoThemeJsonModel> photoThemes = loadPhotoThemes();
        // Copied because loadPhotoThemes may return an immutable empty list.
        ArrayList<PhotoThemeJsonModel> themes = new ArrayList<>(photoThemes);
        if (action == Action.INSERT) {
            themes.add(PhotoThemeJsonModel.fromTheme(theme));
            KeyboardSettings.getInstance().setTheme(theme);
        } else {
            PhotoThemeJsonModel found = null;
            // Linear search; only the first record whose id matches is used.
            for (PhotoThemeJsonModel photoTheme : themes) {
                if (theme.hasId(photoTheme.getThemeId())) {
                    found = photoTheme;
                    break;
                }
            }
            // When no record matches, DELETE and UPDATE leave the list and the selection
            // unchanged.
            if (found != null) {
                switch (action) {
                    case DELETE:
                        themes.remove(found);
                        Theme selected = KeyboardSettings.getInstance().getHighContrastTheme();
                        if (selected instanceof CustomPhotoTheme && selected.hasId(found.getThemeId())) {
                            // Selects the remaining record stored first, which is the oldest one,
                            // or the fallback theme if none are left.
                            KeyboardSettings.getInstance().setTheme(themes.isEmpty() ? getFallbackTheme() : themes.get(0).toTheme());
                        }
                        break;
                    case UPDATE:
                        KeyboardSettings.getInstance().setTheme(theme);
                        themes.remove(found);
                        // Removing and re-appending moves the updated theme to the end, so
                        // getPhotoThemes then lists it first.
                        themes.add(PhotoThemeJsonModel.fromTheme(theme));
                        break;
                }
            }
        }
        String json = GsonHolder.NULLS_GSON.toJson(themes, photoThemeListType);
        KeyboardSettings.getInstance().setPhotoThemeList(json);
    }

    private enum Action {
        INSERT,
        DELETE,
        UPDATE
    }
}
