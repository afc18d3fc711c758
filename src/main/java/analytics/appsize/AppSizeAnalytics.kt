/*
 * Measures how much storage the keyboard app uses, broken down into caches, private data folders,
 * dictionaries, sticker, emoji and clipboard stores, and reports the figures once to a remote
 * analytics endpoint. checkAndLogNow is the entry point: it checks a settings flag and a
 * remote-config switch, then runs collect on a background coroutine and passes the resulting
 * AppSizeData map to sendSizes. sendSizes adds device and install details and queues a Volley
 * POST. The settings flag is set before collection starts and cleared again only on connectivity
 * or timeout failures, so a report goes out at most once unless the network fails.
 */
package analytics.appsize

import android.content.Context
import android.os.Build
import app.clipboard.ClipboardStorage
import app.common.AppUtils
import app.common.GsonHolder
import app.garnefen.GarneFenStore
import app.flags.RemoteConfig
import app.locale.IndianEnglishLocale
import app.network.json.RetentionSync
import app.network.volley.JsonObjectRequest
import app.network.volley.RequestManager
import app.network.volley.TimeoutRetryPolicy
import app.settings.KeyboardSettings
import app.stickers.recent.FrecencyCache
import app.stickers.view.WhatsAppStickerTab
import app.themes.DownloadableThemeController
import com.android.volley.NetworkError
import com.android.volley.NoConnectionError
import com.android.volley.Request
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import dictionary.HistoryDictionary
import app.dictionary.HistoryDictionaries
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.network.NetworkDefaults
import okio.utf8Size
import suggestions.user.UserSelectedPredictionManager
import stickers.text.TextStickerStorage
import app.logging.Timber
import java.io.File

/**
 * Declared as a getter, so the remote-config base URL is read again on every access, not fixed
 * when the file loads.
 */
private val UPLOAD_URL: String get() = RemoteConfig.getString("analytics_rest_url") + "/app_size_collection"

/**
 * Collects and uploads one storage-usage report per install, using the context for folder paths
 * and the request queue.
 */
class AppSizeAnalytics(private val context: Context) {
    /**
     * Holds the running collect-and-send coroutine; it is only assigned here.
     */
    private var job: Job? = null

    /**
     * Returns at once, with no work done, if a report is already marked as sent or in progress, or
     * if remote config has not enabled it.
     */
    fun checkAndLogNow() {
        if (KeyboardSettings.getInstance().isAppSizeDataCollectionOn) return
        if (!RemoteConfig.getBoolean("enable_app_size_data_analytics_v2")) return

        // The flag is raised before the coroutine starts, so a second call made while collection
        // is still running hits the first guard and does not start another report.
        KeyboardSettings.getInstance().setAppSizeDataCollection(true)

        job = CoroutineScope(Dispatchers.Default).launch {
            val data = collect(context)

            // Skips the upload if the coroutine was cancelled while the slow directory walk was
            // running.
            if (isActive) {
                sendSizes(data.toMap())
            }
        }
    }

    /**
     * Merges the size map with device model and manufacturer, first installed version name and
     * code, and days since retention start, then sends it all as a single JSON POST.
     */
    private fun sendSizes(map: Map<String, Long?>) {
        Timber.d("Sending $map")

        val params = buildMap<String, Any?> {
            putAll(map)
            put("language", "russian")
            put("device_model", Build.MODEL)
            put("device_manufacturer", Build.MANUFACTURER)
            put("first_app_version", KeyboardSettings.getInstance().getFirstAppVersionName("UNKNOWN"))
            put("first_app_version_code", KeyboardSettings.getInstance().getFirstAppVersionCode(0))
            put("day_from_first_open", RetentionSync.daysSinceRetentionStart())
        }

        // The success listener is null, so a successful response is ignored and the flag set in
        // checkAndLogNow stays on.
        val jsonObjectRequest = JsonObjectRequest(
            Request.Method.POST,
            UPLOAD_URL,
            params,
            null,
            ::onUploadError,
            NetworkDefaults.headers()
        )
            .setRetryPolicy(TimeoutRetryPolicy(20_000))
            .setTag("AppSizeDataCollection")

        RequestManager.fromContext(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Clears the flag only for network, timeout or no-connection errors, so a later checkAndLogNow
     * call tries again; any other failure, such as a server error response, leaves the flag on and
     * the report is not retried.
     */
    private fun onUploadError(e: VolleyError) {
        if (e is com.android.volley.NetworkError || e is com.android.volley.TimeoutError || e is com.android.volley.NoConnectionError) {
            KeyboardSettings.getInstance().setAppSizeDataCollection(false)
        }
    }

    /**
     * Snapshot of byte counts for each storage area, plus free space and the SDK level. databases,
     * sharedPrefs and total are null when the cache directory has no parent folder, and
     * pmAppUserDataSize is whatever AppUtils.getDataSize returns.
     */
    data class AppSizeData(
            val glide: Long,
            val stickerSendCache: Long,
            val quickMessageStickersCompressedCache: Long,
            val networkStickersCompressedCache: Long,
            val receivedStickersCompressedCache: Long,
            val gifCache: Long,
            val imageSendCache: Long,
            val volley: Long,
            val otherCache: Long,
            val photoThemes: Long,
            val handwriting: Long,
            val otherFiles: Long,
            val codeCache: Long,
            val noBackup: Long,
            val databases: Long?,
            val sharedPrefs: Long?,
            val total: Long?,
            val freeSpaceInternal: Long,
            val pmAppUserDataSize: Long?,
            val sdkInt: Long,
            val englishUserDict: Long,
            val userAddedNativeWords: Long,
            val recentStickersFrecency: Long,
            val favoriteStickers: Long,
            val textStickersFrecency: Long,
            val emojiFrecency: Long,
            val customStickers: Long,
            val textStickers: Long,
            val downloadedThemes: Long,
            val receivedStickerCache: Long,
            val pinnedClips: Long,
            val recentClips: Long,
            val userReorderedNativeWords: Long,
        ) {
        /**
         * Adds up only the cache-type entries plus downloaded themes and the received sticker
         * cache; it excludes databases, prefs, dictionaries and clipboard data.
         */
        val combinedSize: Long = glide +
                stickerSendCache +
                quickMessageStickersCompressedCache +
                networkStickersCompressedCache +
                receivedStickersCompressedCache +
                gifCache +
                imageSendCache +
                volley +
                otherCache +
                downloadedThemes +
                receivedStickerCache

        /**
         * Turns every field except combinedSize into a snake_case key; nullable fields appear with
         * a null value rather than being left out.
         */
        fun toMap(): Map<String, Long?> {
            return mapOf(
                "glide" to glide,
                "sticker_send_cache" to stickerSendCache,
                "quick_message_compressed_cache" to quickMessageStickersCompressedCache,
                "network_sticker_compressed_cache" to networkStickersCompressedCache,
                "received_sticker_compressed_cache" to receivedStickersCompressedCache,
                "gif_send_cache" to gifCache,
                "image_send_cache" to imageSendCache,
                "volley" to volley,
                "other_cache" to otherCache,
                "photo_themes" to photoThemes,
                "handwriting" to handwriting,
                "other_files" to otherFiles,
                "code_cache" to codeCache,
                "no_backup" to noBackup,
                "databases" to databases,
                "shared_prefs" to sharedPrefs,
                "total" to total,
                "free_space_internal" to freeSpaceInternal,
                "pm_app_user_data_size" to pmAppUserDataSize,
                "sdk_int" to sdkInt,
                "english_user_dict" to englishUserDict,
                "user_added_native_words" to userAddedNativeWords,
                "recent_stickers_frecency" to recentStickersFrecency,
                "text_stickers_frecency" to textStickersFrecency,
                "emoji_frecency" to emojiFrecency,
                "custom_stickers" to customStickers,
                "text_stickers" to textStickers,
                "downloaded_themes" to downloadedThemes,
                "pinned_clips" to pinnedClips,
                "recent_clips" to recentClips,
                "user_reordered_native_words" to userReorderedNativeWords,
                "favorite_stickers" to favoriteStickers,
                "received_sticker_cache" to receivedStickerCache,
            )
        }
    }

    companion object {
        /**
         * These names match the cache subfolders measured one by one in collect, so leaving them
         * out of otherCache keeps each byte from being counted twice.
         */
        private val SKIP_FOLDERS = setOf(
            "image_manager_disk_cache",
            "temp_sticker",
            "quickmessage_compressed_webps",
            "networkstickers_compressed_webps",
            "whatsapp_compressed_webps",
            "tenor",
            "temp_images",
            "volley",
        )

        /**
         * Walks the file system synchronously and can take a while on large caches, which is why
         * checkAndLogNow calls it on Dispatchers.Default.
         */
        fun collect(context: Context): AppSizeData {
            // The parent of the cache directory is the app's data directory; when it is null, the
            // three values derived from it become null.
            val dataDir = context.cacheDir.parentFile

            val glideSize = directorySize(File(context.cacheDir, "image_manager_disk_cache"))
            val stickerSendCacheSize = directorySize(File(context.cacheDir, "temp_sticker"))
            val quickMessageStickersCompressedCache = directorySize(File(context.cacheDir, "quickmessage_compressed_webps"))
            val networkStickersCompressedCache = directorySize(File(context.cacheDir, "networkstickers_compressed_webps"))
            val receivedStickersCompressedCache = directorySize(File(context.cacheDir, "whatsapp_compressed_webps"))
            val gifTempDir = directorySize(File(context.cacheDir, "tenor"))
            val imageSendCacheSize = directorySize(File(context.cacheDir, "temp_images"))
            val volley = directorySize(File(context.cacheDir, "volley"))
            // Counts only what sits in cacheDir outside SKIP_FOLDERS. For example, a 5 MB glide
            // folder plus a 1 KB loose file gives otherCache = 1 KB.
            val otherCacheSize = directorySize(context.cacheDir, SKIP_FOLDERS)
            val photoThemes = directorySize(context.getDir("photo_themes", Context.MODE_PRIVATE))
            val handwritingSize = directorySize(File(context.filesDir, "mlkit_digital_ink_recognition"))
            // Same pattern as otherCache: everything in filesDir except the handwriting model
            // folder, which was measured just above.
            val otherDir = directorySize(context.filesDir, setOf("mlkit_digital_ink_recognition"))

            val codeCacheDir = directorySize(context.codeCacheDir)
            val noBackupDir = directorySize(context.noBackupFilesDir)
            val databases = dataDir?.let { directorySize(File(it, "databases")) }
            val sharedPrefs = dataDir?.let { directorySize(File(it, "shared_prefs")) }
            // Measures the whole data directory with nothing skipped, so it overlaps with every
            // figure taken from inside it.
            val allData = dataDir?.let { directorySize(it) }
            val freeSpaceInternal = app.common.AppUtils.getAvailableStorageBytes()
            val pmDataSize = app.common.AppUtils.getDataSize(context)
            val sdkInt = Build.VERSION.SDK_INT.toLong()

            // User dictionaries
            val englishDictionary = HistoryDictionary.getDictFile(
                context,
                HistoryDictionaries.getDictionaryName(IndianEnglishLocale.getLocale()),
                null
            )
            // The dictionary path is a single file, so directorySize returns its length, or 0 if
            // it does not exist.
            val engishUserDictionarySize = directorySize(englishDictionary)
            val userAddedNativeWordsSize = directorySize(AppUtils.getSharedPrefsFile(context, "user_native_words"))

            // Sticker analytics
            val recentStickerSize = directorySize(FrecencyCache.getCache(context).file)
            // The favourites are counted as the UTF-8 byte length of the stored string, not as a
            // file size.
            val favoriteStickerSize = KeyboardSettings.getInstance().getFavouriteStickers().utf8Size()

            // Text sticker analytics
            val textStickerSize = directorySize(FrecencyCache.getCache(context).getTextStickerStore().file)

            // Emoji analytics
            val emojiSize = directorySize(FrecencyCache.getEmojiCache(context).file)

            // Custom stickers
            val customStickersSize = directorySize(GarneFenStore.INSTANCE.getGarneFenDir(context))

            // Text stickers
            val textStickersSize = directorySize(TextStickerStorage.getStickerDirectory(context))

            // Downloaded themes
            val downloadedThemes = directorySize(DownloadableThemeController.getDownloadDir(context))

            // Clipboard: serialized clip list plus the files of media clips
            val pinnedClips = ClipboardStorage.getInstance(context).getPinnedClips().let {
                // Size is the UTF-8 length of the clip list serialized with Gson, plus the on-disk
                // length of every media clip's file.
                val rawTextSize = GsonHolder.gson.toJson(it)!!.utf8Size()
                // For media clips, content is treated as a file path; a missing file has a length
                // of 0, so a dangling clip adds nothing.
                val pathSize =  it.filter { it.isMedia }.sumOf { File(it.content).length() }
                rawTextSize + pathSize
            }
            // Same sum as for pinned clips, written as one expression.
            val recentClips = ClipboardStorage.getInstance(context).getRecentClips().let {
                GsonHolder.gson.toJson(it)!!.utf8Size() +
                        it.filter { it.isMedia }.sumOf { File(it.content).length() }
            }

            val userReorderedNativeWords = directorySize(UserSelectedPredictionManager.getInstance(context).getTypedWordsFile())

            // Taken straight from the sticker tab helper instead of directorySize.
            val receivedStickerCacheSize = WhatsAppStickerTab.recentStickersSize(context)

            return AppSizeData(
                glide = glideSize,
                stickerSendCache = stickerSendCacheSize,
                quickMessageStickersCompressedCache = quickMessageStickersCompressedCache,
                networkStickersCompressedCache = networkStickersCompressedCache,
                receivedStickersCompressedCache = receivedStickersCompressedCache,
                gifCache = gifTempDir,
                imageSendCache = imageSendCacheSize,
                volley = volley,
                otherCache = otherCacheSize,
                photoThemes = photoThemes,
                handwriting = handwritingSize,
                otherFiles = otherDir,
                codeCache = codeCacheDir,
                noBackup = noBackupDir,
                databases = databases,
                sharedPrefs = sharedPrefs,
                total = allData,
                freeSpaceInternal = freeSpaceInternal,
                pmAppUserDataSize = pmDataSize,
                sdkInt = sdkInt,
                englishUserDict = engishUserDictionarySize,
                userAddedNativeWords = userAddedNativeWordsSize,
                recentStickersFrecency = recentStickerSize,
                favoriteStickers = favoriteStickerSize,
                textStickersFrecency = textStickerSize,
                emojiFrecency = emojiSize,
                customStickers = customStickersSize,
                textStickers = textStickersSize,
                downloadedThemes = downloadedThemes,
                receivedStickerCache = receivedStickerCacheSize,
                pinnedClips = pinnedClips,
                recentClips = recentClips,
                userReorderedNativeWords = userReorderedNativeWords,
            )
        }

        /**
         * Returns the byte total of a file or folder tree. skipFolders is checked only against the
         * direct children of the top folder, because the recursive call passes no skip set.
         */
        fun directorySize(directory: File, skipFolders: Set<String> = emptySet()): Long {
            // A plain file returns its own length; a missing path also takes this branch and gives
            // 0.
            if (!directory.isDirectory) {
                return directory.length()
            }

            // listFiles returns null when the folder cannot be read, and that is counted as 0.
            val files = directory.listFiles() ?: return 0

            return files.sumOf {
                if (it.isFile) it.length() else {
                    // A skipped child folder adds 0 however large it is.
                    if (it.name !in skipFolders) {
                        directorySize(it)
                    } else {
                        0L
                    }
                }
            }
        }
    }
}
