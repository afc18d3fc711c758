package theme.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import app.settings.KeyboardSettings;
import app.theme2.DownloadablePhotoTheme;
import app.themes.DownloadableThemeController;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import start.ServerRule;

/** Job 5: picking a downloadable theme fetches its image from the theme server, then applies it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeSelectionFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final ServerRule standIn = new ServerRule();

    /** The Themes tab's page, in an activity of its own (the home screen hosts it the same way, in its pager). */
    private ThemeSelectionFragment openThemes() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeSelectionFragment themes = new ThemeSelectionFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, themes).commitNow();
        return themes;
    }

    private static DownloadablePhotoTheme firstDownloadable() {
        for (DownloadableThemeController.ThemeCategory category : DownloadableThemeController.getCategories()) {
            for (Object theme : category.getThemes()) {
                if (theme instanceof DownloadablePhotoTheme) return (DownloadablePhotoTheme) theme;
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    private String selectedTheme() {
        return app.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE).getString("theme_selected", null);
    }

    @Test
    public void downloadsAndAppliesAPhotoTheme() throws Exception {
        ThemeSelectionFragment themes = openThemes();
        DownloadablePhotoTheme theme = firstDownloadable();
        assertNotNull(theme);
        assertFalse(theme.isDownloaded());

        themes.onThemeSelected(theme);
        waitFor(() -> theme.getId().equals(selectedTheme()));

        File image = DownloadableThemeController.getThemeFile(app, theme);
        assertTrue(image.length() > 0);
        assertTrue(KeyboardSettings.getInstance().getDownloadedPhotoThemes().contains(theme.getId()));
        assertEquals(theme.getId(), selectedTheme());
        assertFalse(themes.isDownloading(theme));
    }

    @Test
    public void failedDownloadKeepsTheCurrentTheme() throws Exception {
        ThemeSelectionFragment themes = openThemes();
        DownloadablePhotoTheme theme = firstDownloadable();
        standIn.server.close();

        themes.onThemeSelected(theme);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Failed to download theme", ShadowToast.getTextOfLatestToast());
        assertNull(selectedTheme());
        assertFalse(themes.isDownloading(theme));
    }
}
