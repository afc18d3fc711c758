package app.themes

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.download.FileChecker
import app.res.Colors
import app.res.Strings
import app.settings.KeyboardSettings
import app.theme2.BuiltInTheme
import app.theme2.DownloadablePhotoTheme
import app.theme2.Theme
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object DownloadableThemeController {

    /**
     * Each photo theme id is also its file name in the download dir, so ids here must stay unique
     * and stable or downloaded files are orphaned and later deleted.
     */
    private val landscapeThemes = listOf(
        BuiltInTheme(id = "stars", name = "Stars", hue = 0.5f,
            nameRes = Strings.stars_theme_name, previewResId = Colors.stars),
        BuiltInTheme(id = "ocean", name = "Ocean", hue = 0.6f,
            nameRes = Strings.ocean_theme_name, previewResId = Colors.ocean),
        BuiltInTheme(id = "flower", name = "Flower", hue = 0.6f,
            nameRes = Strings.flower_theme_name, previewResId = Colors.flower),
        DownloadablePhotoTheme(id = "landscape_1", name = "Mountains", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_1.webp",
            nameRes = Strings.landscape_1_theme_name, previewResId = Colors.preview_landscape_1),
        DownloadablePhotoTheme(id = "landscape_2", name = "Lake", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_2.webp",
            nameRes = Strings.landscape_2_theme_name, previewResId = Colors.preview_landscape_2),
        DownloadablePhotoTheme(id = "landscape_3", name = "Northern lights", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_3.webp",
            nameRes = Strings.landscape_3_theme_name, previewResId = Colors.preview_landscape_3),
        DownloadablePhotoTheme(id = "landscape_4", name = "Alps", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_4.webp",
            nameRes = Strings.landscape_4_theme_name, previewResId = Colors.preview_landscape_4),
        DownloadablePhotoTheme(id = "landscape_5", name = "Snow", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_5.webp",
            nameRes = Strings.landscape_5_theme_name, previewResId = Colors.preview_landscape_5),
        DownloadablePhotoTheme(id = "landscape_6", name = "Countryside", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_6.webp",
            nameRes = Strings.landscape_6_theme_name, previewResId = Colors.preview_landscape_6),
        DownloadablePhotoTheme(id = "landscape_7", name = "Fog", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/landscape_7.webp",
            nameRes = Strings.landscape_7_theme_name, previewResId = Colors.preview_landscape_7),
    )

    private val patternThemes = listOf(
        BuiltInTheme(id = "abstract", name = "Abstract", hue = 0.5f,
            nameRes = Strings.abstract_theme_name, previewResId = Colors.abstract),
        BuiltInTheme(id = "gradient", name = "Gradient", hue = 0.5f,
            nameRes = Strings.gradient_theme_name, previewResId = Colors.gradient),
        BuiltInTheme(id = "frosted_glass", name = "Frosted glass", hue = 0.5f,
            nameRes = Strings.frosted_glass_theme_name, previewResId = Colors.frosted_glass),
        BuiltInTheme(id = "modern_art", name = "Modern art", hue = 0.7f,
            nameRes = Strings.modern_art_theme_name, previewResId = Colors.modern_art),
        DownloadablePhotoTheme(id = "gradient_1", name = "Mystic green", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_1.webp",
            nameRes = Strings.gradient_1_theme_name, previewResId = Colors.preview_gradient_1),
        DownloadablePhotoTheme(id = "gradient_2", name = "Coral green", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_2.webp",
            nameRes = Strings.gradient_2_theme_name, previewResId = Colors.preview_gradient_2),
        DownloadablePhotoTheme(id = "gradient_4", name = "Purple pink", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_4.webp",
            nameRes = Strings.gradient_4_theme_name, previewResId = Colors.preview_gradient_4),
        DownloadablePhotoTheme(id = "gradient_5", name = "Spectrum", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_5.webp",
            nameRes = Strings.gradient_5_theme_name, previewResId = Colors.preview_gradient_5),
        DownloadablePhotoTheme(id = "gradient_6", name = "Bluish", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_6.webp",
            nameRes = Strings.gradient_6_theme_name, previewResId = Colors.preview_gradient_6),
        DownloadablePhotoTheme(id = "gradient_7", name = "Aura", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_7.webp",
            nameRes = Strings.gradient_7_theme_name, previewResId = Colors.preview_gradient_7),
        DownloadablePhotoTheme(id = "gradient_8", name = "Blue pink", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_8.webp",
            nameRes = Strings.gradient_8_theme_name, previewResId = Colors.preview_gradient_8),
        DownloadablePhotoTheme(id = "gradient_9", name = "Pink", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/gradient_9.webp",
            nameRes = Strings.gradient_9_theme_name, previewResId = Colors.preview_gradient_9),
    )

    private val cityThemes = listOf(
        DownloadablePhotoTheme(id = "city_1", name = "Skyline", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/city_1.webp",
            nameRes = Strings.city_1_theme_name, previewResId = Colors.preview_city_1),
        DownloadablePhotoTheme(id = "city_2", name = "Night lights", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/city_2.webp",
            nameRes = Strings.city_2_theme_name, previewResId = Colors.preview_city_2),
        DownloadablePhotoTheme(id = "city_5", name = "Bridge", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/city_5.webp",
            nameRes = Strings.city_5_theme_name, previewResId = Colors.preview_city_5),
        DownloadablePhotoTheme(id = "city_7", name = "Flyovers", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/city_7.webp",
            nameRes = Strings.city_7_theme_name, previewResId = Colors.preview_city_7),
        DownloadablePhotoTheme(id = "city_8", name = "Cityscape", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/city_8.webp",
            nameRes = Strings.city_8_theme_name, previewResId = Colors.preview_city_8),
        DownloadablePhotoTheme(id = "city_9", name = "Towers", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/city_9.webp",
            nameRes = Strings.city_9_theme_name, previewResId = Colors.preview_city_9),
    )

    private val otherThemes = listOf(
        BuiltInTheme(id = "turquoise_wall", name = "Turquoise wall", hue = 0.5f,
            nameRes = Strings.turquoise_wall_theme_name, previewResId = Colors.turquoise_wall),
        DownloadablePhotoTheme(id = "other_1", name = "Alone", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_1.webp",
            nameRes = Strings.other_1_theme_name, previewResId = Colors.preview_other_1),
        DownloadablePhotoTheme(id = "other_2", name = "Traveler", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_2.webp",
            nameRes = Strings.other_2_theme_name, previewResId = Colors.preview_other_2),
        DownloadablePhotoTheme(id = "other_3", name = "Waiting", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_3.webp",
            nameRes = Strings.other_3_theme_name, previewResId = Colors.preview_other_3),
        DownloadablePhotoTheme(id = "other_4", name = "Unicorn", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_4.webp",
            nameRes = Strings.other_4_theme_name, previewResId = Colors.preview_other_4),
        DownloadablePhotoTheme(id = "other_6", name = "Floral", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_6.webp",
            nameRes = Strings.other_6_theme_name, previewResId = Colors.preview_other_6),
        DownloadablePhotoTheme(id = "other_7", name = "Heart", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_7.webp",
            nameRes = Strings.other_7_theme_name, previewResId = Colors.preview_other_7),
        DownloadablePhotoTheme(id = "other_8", name = "Cat", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_8.webp",
            nameRes = Strings.other_8_theme_name, previewResId = Colors.preview_other_8),
        DownloadablePhotoTheme(id = "other_9", name = "Ring", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/other_9.webp",
            nameRes = Strings.other_9_theme_name, previewResId = Colors.preview_other_9),
    )

    private val carThemes = listOf(
        BuiltInTheme(id = "chetak", name = "Chetak", hue = 0.7f,
            nameRes = Strings.chetak_theme_name, previewResId = Colors.chetak),
        DownloadablePhotoTheme(id = "car_2", name = "Mustang", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_2.webp",
            nameRes = Strings.car_2_theme_name, previewResId = Colors.preview_car_2),
        DownloadablePhotoTheme(id = "car_3", name = "Drift", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_3.webp",
            nameRes = Strings.car_3_theme_name, previewResId = Colors.preview_car_3),
        DownloadablePhotoTheme(id = "car_4", name = "Caravan", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_4.webp",
            nameRes = Strings.car_4_theme_name, previewResId = Colors.preview_car_4),
        DownloadablePhotoTheme(id = "car_5", name = "Kawasaki", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_5.webp",
            nameRes = Strings.car_5_theme_name, previewResId = Colors.preview_car_5),
        DownloadablePhotoTheme(id = "car_6", name = "Blue car", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_6.webp",
            nameRes = Strings.car_6_theme_name, previewResId = Colors.preview_car_6),
        DownloadablePhotoTheme(id = "car_7", name = "Ducati", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_7.webp",
            nameRes = Strings.car_7_theme_name, previewResId = Colors.preview_car_7),
        DownloadablePhotoTheme(id = "car_8", name = "4x4", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_8.webp",
            nameRes = Strings.car_8_theme_name, previewResId = Colors.preview_car_8),
        DownloadablePhotoTheme(id = "car_9", name = "Dodge", hue = 0.5f,
            downloadUrl = "https://cdn.example/themes/car_9.webp",
            nameRes = Strings.car_9_theme_name, previewResId = Colors.preview_car_9),
    )

    /**
     * The order here sets the order of getCategories and getAllThemes, not the order of the
     * property declarations above.
     */
    private val categories = listOf(
        ThemeCategory("Patterns", patternThemes),
        ThemeCategory("Landscapes", landscapeThemes),
        ThemeCategory("Cities", cityThemes),
        ThemeCategory("Cars & Bikes", carThemes),
        ThemeCategory("Other", otherThemes),
    )

    // Removes every downloaded file except the one of the selected photo theme
    @JvmStatic
    fun deleteUnusedThemes(context: Context) {
        val downloadedDir = getDownloadDir(context)
        // Null when the selected theme is built in or not a photo theme; then no file name can
        // match and every downloaded file is deleted.
        val selectedTheme = KeyboardSettings.getInstance().highContrastTheme as? DownloadablePhotoTheme

        // listFiles returns null when the directory does not exist yet, in which case nothing is
        // deleted but the settings are still reset below.
        downloadedDir.listFiles()?.forEach { file ->
            if (file.name != selectedTheme?.getId()) {
                if (file.isFile) {
                    file.delete()
                } else {
                    // Covers directories left inside the download dir; deleteRecursively removes
                    // their contents too, which a plain delete would refuse for a non-empty
                    // directory.
                    file.deleteRecursively()
                }
            }
        }

        // Run after the deletion so the stored photo theme list holds only the selected theme, or
        // is set from null when none is selected, matching what is left on disk.
        KeyboardSettings.getInstance().setPhotoThemes(selectedTheme)
    }

    @JvmStatic
    fun downloadTheme(
        scope: CoroutineScope,
        context: Context,
        theme: DownloadablePhotoTheme,
        getCurrentlyClickedTheme: () -> Theme?,
        onComplete: () -> Unit,
        onThemeDownloaded: () -> Unit,
    ) {
        scope.launch {
            // Resolving the file creates the download directory as a side effect, so the IO call
            // below can write into it.
            val outputFile = getThemeFile(context, theme)
            val downloadResults = withContext(Dispatchers.IO) {
                val downloadUri = Uri.parse(theme.getUrl())
                // The result is a Boolean that decides below whether the theme is recorded or a
                // failure toast is shown.
                FileChecker.isValidDownload(context, downloadUri, outputFile)
            }
            // Checked after the IO download returns, so a cancelled scope skips the Glide step and
            // never adds the theme to settings or shows a toast.
            ensureActive()

            // Pass the downloaded file through Glide before the theme is applied
            Glide.with(context).load(outputFile).X0()
            // Checked again after the Glide call, so cancellation during it leaves the settings
            // untouched even when the file was written.
            ensureActive()

            if (downloadResults) {
                val settings = KeyboardSettings.getInstance()
                // Recorded only after a successful download, so settings never list a theme whose
                // file was not written.
                settings.addPhotoTheme(theme)
            } else {
                // Uses the given context; this runs on the scope's dispatcher, which must allow
                // showing a toast.
                Toast.makeText(context, "Failed to download theme", Toast.LENGTH_SHORT).show()
            }

        }.invokeOnCompletion {
            // Runs on every completion path, including cancellation and exceptions, so onComplete
            // always fires exactly once per launch; the cancellation or failure arrives as the
            // throwable.
            onDownloadFinished(
                onComplete = onComplete,
                getCurrentlyClickedTheme = getCurrentlyClickedTheme,
                theme = theme,
                onThemeDownloaded = onThemeDownloaded,
                throwable = it
            )
        }
    }

    /**
     * Called from invokeOnCompletion, so it may run on whatever thread completed the job rather
     * than the thread that launched it; callers must not assume the main thread for these
     * callbacks.
     */
    private fun onDownloadFinished(
        onComplete: () -> Unit,
        getCurrentlyClickedTheme: () -> Theme?,
        theme: DownloadablePhotoTheme,
        onThemeDownloaded: () -> Unit,
        throwable: Throwable?
    ) {
        // Called before the throwable check so that progress UI is cleared on success, failure and
        // cancellation alike.
        onComplete()

        // Report the download only if it succeeded and the finished theme is still the clicked one
        if (throwable == null) {
            // Read at completion time, not at launch, so a user who clicked another theme while
            // this one downloaded does not get this theme reported as downloaded.
            val currentTheme = getCurrentlyClickedTheme()
            // isDownloaded is checked as well because a job that finishes without a throwable may
            // still have failed the download; in that case only the toast is shown and
            // onThemeDownloaded is skipped.
            if (currentTheme != null && currentTheme.matches(theme) && theme.isDownloaded()) {
                onThemeDownloaded()
            }
        }
    }

    @JvmStatic
    fun getDownloadDir(context: Context): File {
        // getDir creates the private app directory if absent; the "downloaded" subfolder is not
        // created here, only by getThemeFile.
        val dir = context.getDir("photo_themes", Context.MODE_PRIVATE)
        return File(dir, "downloaded")
    }

    @JvmStatic
    fun getThemeFile(context: Context, theme: DownloadablePhotoTheme): File {
        val downloadDir = getDownloadDir(context)
        // mkdirs returns false when the directory already exists, which is the normal case after
        // the first download, so the result is ignored.
        downloadDir.mkdirs()
        // The file has no extension and is named only by the theme id, so ids must be unique
        // across all categories or two themes would share one file.
        return File(downloadDir, theme.getId())
    }

    @JvmStatic
    fun getAllThemes(): List<Theme> {
        // Order follows the categories list and then each category's list, so patterns come first;
        // duplicates would appear twice.
        return buildList {
            for (category in categories) {
                for (theme in category.themes) {
                    // Photo themes are listed only once their file is on disk; built-in themes are
                    // always listed.
                    if (theme is DownloadablePhotoTheme) {
                        if (theme.isDownloaded()) {
                            add(theme)
                        }
                    } else {
                        add(theme)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getCategories(): List<ThemeCategory> {
        // Returns the full lists, including photo themes that are not yet downloaded, unlike
        // getAllThemes.
        return categories
    }

    data class ThemeCategory(val name: String, val themes: List<Theme>)

}
