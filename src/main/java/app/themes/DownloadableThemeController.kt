/*
 * Holds a fixed catalogue of photo keyboard themes in named categories, some bundled with the app
 * and some fetched over the network, and manages the files of the fetched ones. downloadTheme
 * saves an image on the IO dispatcher into a file named by the theme id, preloads it through
 * Glide, then registers it with KeyboardSettings or shows a toast, and reports to its callbacks
 * once the job ends. getAllThemes lists the bundled themes plus the downloadable ones whose
 * isDownloaded reports true. deleteUnusedThemes clears the same directory, keeping only the
 * selected theme's file. getThemeFile and getDownloadDir hold the path rule that both the download
 * and the cleanup depend on.
 */
package app.themes

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.media.download.FileChecker
import app.res.Colors
import app.res.Strings
import app.settings.KeyboardSettings
import app.theme2.PreloadedPhotoTheme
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
     * Ids must stay unique across every list, because getThemeFile names files by id alone in one
     * shared directory. Only the last path segment of each URL is used for downloading, for
     * example "landscape_1.webp", since imageUrl swaps everything before it for the configured
     * base.
     */
    private val landscapeThemes = listOf(
        PreloadedPhotoTheme("stars", "Stars", 0.5f,
            Strings.stars_theme_name, Colors.stars),
        PreloadedPhotoTheme("ocean", "Ocean", 0.6f,
            Strings.ocean_theme_name, Colors.ocean),
        PreloadedPhotoTheme("flower", "Flower", 0.6f,
            Strings.flower_theme_name, Colors.flower),
        DownloadablePhotoTheme("landscape_1", "Mountains", 0.5f,
            "https://cdn.example/themes/landscape_1.webp",
            Strings.landscape_1_theme_name, Colors.preview_landscape_1),
        DownloadablePhotoTheme("landscape_2", "Lake", 0.5f,
            "https://cdn.example/themes/landscape_2.webp",
            Strings.landscape_2_theme_name, Colors.preview_landscape_2),
        DownloadablePhotoTheme("landscape_3", "Northern lights", 0.5f,
            "https://cdn.example/themes/landscape_3.webp",
            Strings.landscape_3_theme_name, Colors.preview_landscape_3),
        DownloadablePhotoTheme("landscape_4", "Alps", 0.5f,
            "https://cdn.example/themes/landscape_4.webp",
            Strings.landscape_4_theme_name, Colors.preview_landscape_4),
        DownloadablePhotoTheme("landscape_5", "Snow", 0.5f,
            "https://cdn.example/themes/landscape_5.webp",
            Strings.landscape_5_theme_name, Colors.preview_landscape_5),
        DownloadablePhotoTheme("landscape_6", "Countryside", 0.5f,
            "https://cdn.example/themes/landscape_6.webp",
            Strings.landscape_6_theme_name, Colors.preview_landscape_6),
        DownloadablePhotoTheme("landscape_7", "Fog", 0.5f,
            "https://cdn.example/themes/landscape_7.webp",
            Strings.landscape_7_theme_name, Colors.preview_landscape_7),
    )

    private val patternThemes = listOf(
        PreloadedPhotoTheme("abstract", "Abstract", 0.5f,
            Strings.abstract_theme_name, Colors.abstract_preview),
        PreloadedPhotoTheme("gradient", "Gradient", 0.5f,
            Strings.gradient_theme_name, Colors.gradient),
        PreloadedPhotoTheme("frosted_glass", "Frosted glass", 0.5f,
            Strings.frosted_glass_theme_name, Colors.frosted_glass),
        PreloadedPhotoTheme("modern_art", "Modern art", 0.7f,
            Strings.modern_art_theme_name, Colors.modern_art),
        DownloadablePhotoTheme("gradient_1", "Mystic green", 0.5f,
            "https://cdn.example/themes/gradient_1.webp",
            Strings.gradient_1_theme_name, Colors.preview_gradient_1),
        DownloadablePhotoTheme("gradient_2", "Coral green", 0.5f,
            "https://cdn.example/themes/gradient_2.webp",
            Strings.gradient_2_theme_name, Colors.preview_gradient_2),
        DownloadablePhotoTheme("gradient_4", "Purple pink", 0.5f,
            "https://cdn.example/themes/gradient_4.webp",
            Strings.gradient_4_theme_name, Colors.preview_gradient_4),
        DownloadablePhotoTheme("gradient_5", "Spectrum", 0.5f,
            "https://cdn.example/themes/gradient_5.webp",
            Strings.gradient_5_theme_name, Colors.preview_gradient_5),
        DownloadablePhotoTheme("gradient_6", "Bluish", 0.5f,
            "https://cdn.example/themes/gradient_6.webp",
            Strings.gradient_6_theme_name, Colors.preview_gradient_6),
        DownloadablePhotoTheme("gradient_7", "Aura", 0.5f,
            "https://cdn.example/themes/gradient_7.webp",
            Strings.gradient_7_theme_name, Colors.preview_gradient_7),
        DownloadablePhotoTheme("gradient_8", "Blue pink", 0.5f,
            "https://cdn.example/themes/gradient_8.webp",
            Strings.gradient_8_theme_name, Colors.preview_gradient_8),
        DownloadablePhotoTheme("gradient_9", "Pink", 0.5f,
            "https://cdn.example/themes/gradient_9.webp",
            Strings.gradient_9_theme_name, Colors.preview_gradient_9),
    )

    private val cityThemes = listOf(
        DownloadablePhotoTheme("city_1", "Skyline", 0.5f,
            "https://cdn.example/themes/city_1.webp",
            Strings.city_1_theme_name, Colors.preview_city_1),
        DownloadablePhotoTheme("city_2", "Night lights", 0.5f,
            "https://cdn.example/themes/city_2.webp",
            Strings.city_2_theme_name, Colors.preview_city_2),
        DownloadablePhotoTheme("city_5", "Bridge", 0.5f,
            "https://cdn.example/themes/city_5.webp",
            Strings.city_5_theme_name, Colors.preview_city_5),
        DownloadablePhotoTheme("city_7", "Flyovers", 0.5f,
            "https://cdn.example/themes/city_7.webp",
            Strings.city_7_theme_name, Colors.preview_city_7),
        DownloadablePhotoTheme("city_8", "Cityscape", 0.5f,
            "https://cdn.example/themes/city_8.webp",
            Strings.city_8_theme_name, Colors.preview_city_8),
        DownloadablePhotoTheme("city_9", "Towers", 0.5f,
            "https://cdn.example/themes/city_9.webp",
            Strings.city_9_theme_name, Colors.preview_city_9),
    )

    private val otherThemes = listOf(
        PreloadedPhotoTheme("turquoise_wall", "Turquoise wall", 0.5f,
            Strings.turquoise_wall_theme_name, Colors.turquoise_wall),
        DownloadablePhotoTheme("other_1", "Alone", 0.5f,
            "https://cdn.example/themes/other_1.webp",
            Strings.other_1_theme_name, Colors.preview_other_1),
        DownloadablePhotoTheme("other_2", "Traveler", 0.5f,
            "https://cdn.example/themes/other_2.webp",
            Strings.other_2_theme_name, Colors.preview_other_2),
        DownloadablePhotoTheme("other_3", "Waiting", 0.5f,
            "https://cdn.example/themes/other_3.webp",
            Strings.other_3_theme_name, Colors.preview_other_3),
        DownloadablePhotoTheme("other_4", "Unicorn", 0.5f,
            "https://cdn.example/themes/other_4.webp",
            Strings.other_4_theme_name, Colors.preview_other_4),
        DownloadablePhotoTheme("other_6", "Floral", 0.5f,
            "https://cdn.example/themes/other_6.webp",
            Strings.other_6_theme_name, Colors.preview_other_6),
        DownloadablePhotoTheme("other_7", "Heart", 0.5f,
            "https://cdn.example/themes/other_7.webp",
            Strings.other_7_theme_name, Colors.preview_other_7),
        DownloadablePhotoTheme("other_8", "Cat", 0.5f,
            "https://cdn.example/themes/other_8.webp",
            Strings.other_8_theme_name, Colors.preview_other_8),
        DownloadablePhotoTheme("other_9", "Ring", 0.5f,
            "https://cdn.example/themes/other_9.webp",
            Strings.other_9_theme_name, Colors.preview_other_9),
    )

    private val carThemes = listOf(
        PreloadedPhotoTheme("chetak", "Chetak", 0.7f,
            Strings.chetak_theme_name, Colors.chetak),
        DownloadablePhotoTheme("car_2", "Mustang", 0.5f,
            "https://cdn.example/themes/car_2.webp",
            Strings.car_2_theme_name, Colors.preview_car_2),
        DownloadablePhotoTheme("car_3", "Drift", 0.5f,
            "https://cdn.example/themes/car_3.webp",
            Strings.car_3_theme_name, Colors.preview_car_3),
        DownloadablePhotoTheme("car_4", "Caravan", 0.5f,
            "https://cdn.example/themes/car_4.webp",
            Strings.car_4_theme_name, Colors.preview_car_4),
        DownloadablePhotoTheme("car_5", "Kawasaki", 0.5f,
            "https://cdn.example/themes/car_5.webp",
            Strings.car_5_theme_name, Colors.preview_car_5),
        DownloadablePhotoTheme("car_6", "Blue car", 0.5f,
            "https://cdn.example/themes/car_6.webp",
            Strings.car_6_theme_name, Colors.preview_car_6),
        DownloadablePhotoTheme("car_7", "Ducati", 0.5f,
            "https://cdn.example/themes/car_7.webp",
            Strings.car_7_theme_name, Colors.preview_car_7),
        DownloadablePhotoTheme("car_8", "4x4", 0.5f,
            "https://cdn.example/themes/car_8.webp",
            Strings.car_8_theme_name, Colors.preview_car_8),
        DownloadablePhotoTheme("car_9", "Dodge", 0.5f,
            "https://cdn.example/themes/car_9.webp",
            Strings.car_9_theme_name, Colors.preview_car_9),
    )

    /**
     * This order is the order getCategories returns and the order getAllThemes walks, so Patterns
     * comes first even though its list is declared after the landscapes.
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
        // The "downloaded" directory is not created here, so listFiles gives null when it does not
        // exist yet, and the safe call then skips the loop.
        val downloadedDir = getDownloadDir(context)
        // The cast gives null when the selected theme is bundled or of another type, and then no
        // name matches in the loop, so every entry is removed.
        val selectedTheme = KeyboardSettings.getInstance().stateHolder.theme as? DownloadablePhotoTheme

        downloadedDir.listFiles()?.forEach { file ->
            if (file.name != selectedTheme?.id) {
                if (file.isFile) {
                    file.delete()
                } else {
                    // Directories need deleteRecursively, because delete on a directory that still
                    // has entries does not remove it.
                    file.deleteRecursively()
                }
            }
        }

        // Settings are updated only after the files are gone, and the argument is null when no
        // downloadable theme is selected.
        KeyboardSettings.getInstance().setPhotoThemes(selectedTheme)
    }

    /**
     * Runs the download in scope and returns at once. onComplete runs whenever the job ends, while
     * onThemeDownloaded runs only for a finished, uncancelled download of the theme that is still
     * clicked.
     */
    @JvmStatic
    fun downloadTheme(
        scope: CoroutineScope,
        context: Context,
        theme: DownloadablePhotoTheme,
        getCurrentlyClickedTheme: () -> Theme?,
        onComplete: () -> Unit,
        onThemeDownloaded: () -> Unit,
    ) {
        // Code outside withContext runs on the scope's own dispatcher, which is where the Glide
        // and Toast calls below are made.
        scope.launch {
            // The directory is created here, on the calling dispatcher, before the IO block writes
            // into it.
            val outputFile = getThemeFile(context, theme)
            val downloadResults = withContext(Dispatchers.IO) {
                // The address is read from remote config each time a download starts, so a changed
                // base applies to the next download.
                val downloadUri = Uri.parse(imageUrl(theme))
                // The Boolean result is the only success signal, since a failed download does not
                // throw.
                FileChecker.instance.downloadToFile(context, downloadUri, outputFile)
            }
            // If the scope was cancelled during the download, this throws CancellationException.
            // The theme is then never added, and the completion handler sees a non-null throwable.
            ensureActive()

            // Pass the downloaded file through Glide before the theme is applied
            Glide.with(context).load(outputFile).preload()
            // A second check, so that a cancellation during the preload also stops the theme from
            // being registered.
            ensureActive()

            // The Glide preload above runs even when the download failed, so this branch alone
            // decides whether the theme is added.
            if (downloadResults) {
                val settings = KeyboardSettings.getInstance()
                settings.addPhotoTheme(theme)
            } else {
                // After a failure the coroutine still ends normally, so the completion handler
                // gets a null throwable and relies on isDownloaded to skip onThemeDownloaded.
                Toast.makeText(context, "Failed to download theme", Toast.LENGTH_SHORT).show()
            }

        }.invokeOnCompletion {
            // invokeOnCompletion fires on normal completion, cancellation or failure, passing null
            // only for normal completion, so both callbacks run on every outcome.
            onDownloadFinished(
                onComplete = onComplete,
                getCurrentlyClickedTheme = getCurrentlyClickedTheme,
                theme = theme,
                onThemeDownloaded = onThemeDownloaded,
                throwable = it
            )
        }
    }

    private fun onDownloadFinished(
        onComplete: () -> Unit,
        getCurrentlyClickedTheme: () -> Theme?,
        theme: DownloadablePhotoTheme,
        onThemeDownloaded: () -> Unit,
        throwable: Throwable?
    ) {
        // Runs first and without conditions, for example to clear a progress state, whether the
        // job succeeded, failed or was cancelled.
        onComplete()

        // Report the download only if it succeeded and the finished theme is still the clicked one
        if (throwable == null) {
            // The clicked theme is read when the job finishes, not when it starts. If the user
            // clicked A, started its download and then clicked B, matches fails for A and A is not
            // reported.
            val currentTheme = getCurrentlyClickedTheme()
            // isDownloaded is needed as well, because a failed download completes without a
            // throwable.
            if (currentTheme != null && currentTheme.matches(theme) && theme.isDownloaded()) {
                onThemeDownloaded()
            }
        }
    }

    /**
     * The theme's image under the "theme_images_url" setting, read when the download starts; the
     * lists above name each image by its file under the default address.
     */
    private fun imageUrl(theme: DownloadablePhotoTheme): String =
        app.flags.RemoteConfig.getString("theme_images_url").trimEnd('/') + "/" + theme.fullImageUrl.substringAfterLast('/')

    @JvmStatic
    fun getDownloadDir(context: Context): File {
        // Context.getDir creates the photo_themes directory if it is missing, but not the
        // "downloaded" child below it.
        val dir = context.getDir("photo_themes", Context.MODE_PRIVATE)
        return File(dir, "downloaded")
    }

    @JvmStatic
    fun getThemeFile(context: Context, theme: DownloadablePhotoTheme): File {
        val downloadDir = getDownloadDir(context)
        // mkdirs returns false when the directory already exists, so its result is ignored and an
        // existing directory is fine.
        downloadDir.mkdirs()
        return File(downloadDir, theme.id)
    }

    @JvmStatic
    fun getAllThemes(): List<Theme> {
        // The list is rebuilt on each call, so it follows the current download state rather than a
        // cached snapshot.
        return buildList {
            for (category in categories) {
                for (theme in category.themes) {
                    // Bundled themes are always included, while downloadable ones appear only once
                    // isDownloaded reports true.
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
        // Unlike getAllThemes, this returns every theme, including downloadable ones whose files
        // are not present yet.
        return categories
    }

    /**
     * The name is a fixed label from the categories list, and themes keeps the declaration order
     * of its source list.
     */
    data class ThemeCategory(val name: String, val themes: List<Theme>)

}
