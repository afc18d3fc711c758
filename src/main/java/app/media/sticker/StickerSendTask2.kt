package app.media.sticker

import android.content.Context
import android.net.Uri
import com.ixtebex.media.senders.ContentSender
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.stickers.types.textsticker.InstantStickerFile
import com.ixtebex.stickers.utils.WebpUtils
import app.apps.KnownApp
import app.core.AppServices
import kotlinx.coroutines.isActive
import app.media.SendableMedia
import app.stickers.recent.RecentStickersManager
import stickers.FavouriteStickersViewModel
import traces.GifTranscodeTrace
import app.common.TraceLogger
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import kotlin.coroutines.coroutineContext

/**
 * A [MediaSendTask] that sends a [SendableMedia] sticker.
 *
 * Provides the file preparation shared by the sticker types: compliant WEBP files are sent as
 * they are, other ones are re-encoded first.
 */
abstract class StickerSendTask2<T : SendableMedia>(
    protected val sticker: T,
    params: MediaSendTask.Params
) : MediaSendTask(params) {
    override fun getCacheDirName() = "temp_sticker"

    override fun getFileExtension() = ".webp"

    override fun reportSuccess(result: SuccessResult) {
        // Input is restarted as from tabs unless the sender explicitly marked the sticker as not
        // coming from tabs; a missing flag counts as true.
        getIxteBex().onInputRestarted(
            (params.senderParams["is_sticker_from_tabs"] as? Boolean) != false
        )
        sticker.label?.let {
            // Text stickers are tracked by key below instead of by label, so they are excluded
            // here to avoid recording them twice.
            if (sticker !is InstantStickerFile) {
                RecentStickersManager.getInstance(getIxteBex().applicationContext)
                    .recordSticker(it, sticker.headers)
                FavouriteStickersViewModel.needsCategoryReload = true
            }
        }

        if (sticker is InstantStickerFile) {
            RecentStickersManager.getInstance(getIxteBex()).logTextStickerUsage(sticker.key)
            FavouriteStickersViewModel.needsCategoryReload = true
        }

        super.reportSuccess(result)
    }

    /**
     * Prepares the given sticker file for the destination app. Animated stickers may be sent as
     * a GIF, non-compliant stickers are re-encoded.
     *
     * @param context The Android context.
     * @param file The file to be sent.
     * @param cacheDirName prefix of the cache folder for re-encoded animated stickers.
     * @param reuseExisting whether an already cached copy of the same sticker may be used.
     * @return the file to send and its properties.
     */
    @Throws(MediaSendException.Cancelled::class, MediaSendException.CopyFailed::class)
    protected suspend fun prepareFile(
        context: Context, file: File, cacheDirName: String, reuseExisting: Boolean
    ): MediaProcessedResult {
        // A file whose WEBP header cannot be read is never sent; it fails the task as a copy
        // failure.
        val info = readWebpInfo(file) ?: run {
            throw MediaSendException.CopyFailed()
        }

        return when {
            // Listed apps that accept GIFs get animated stickers converted to a GIF.
            isSupportedTargetApp() && info.hasAnimatedFlag() -> {
                reportProgress(-1)

                val gifFile = File(file.parent, file.nameWithoutExtension + ".gif")
                TraceLogger.startTrace(true, traceNameGetter = GifTranscodeTrace())
                WebpUtils.transcodeAnimatedWebp(file, gifFile)
                // The source WEBP is removed once the GIF is written, so only the GIF remains in
                // the send folder.
                file.delete()
                MediaProcessedResult(gifFile, false, ContentSender.MediaType.GIF)
            }

            // Send it if it's a compliant sticker.
            info.isValidSticker -> {
                MediaProcessedResult(
                    file = file,
                    wasCompressed = false,
                    contentType = if (info.hasAnimatedFlag()) {
                        ContentSender.MediaType.ANIMATED_STICKER
                    } else {
                        ContentSender.MediaType.STATIC_STICKER
                    }
                )
            }

            // Stop before the re-encoding if the coroutine is no longer active.
            !coroutineContext.isActive -> throw MediaSendException.Cancelled()

            // Animated stickers are re-encoded, reusing a cached copy when allowed.
            info.hasAnimatedFlag() -> {
                getOrConvertAnimated(context, file, cacheDirName, reuseExisting)
            }

            // Static non-compliant stickers are re-encoded in place.
            else -> {
                // Static stickers are overwritten in place rather than cached, so the original
                // file content is lost.
                convertStatic(file)
            }
        }
    }

    // Fails when the encoded sticker is 490 KB or larger.
    private fun checkSizeLimit(bytes: ByteArray, file: File) {
        // Integer division truncates, so 489.9 KB (501,657 bytes) passes and 490 KB (501,760
        // bytes) fails.
        if ((bytes.size / 1024) >= 490) {
            val exception = Exception("StickerSendingFailed")
            // The logged size is that of the source file, not of the re-encoded bytes that
            // exceeded the limit.
            AppServices.getCrashReporter().log((file.length() / 1024).toString())
            AppServices.getCrashReporter().logNonFatal(exception)
            throw MediaSendException.CopyFailed(exception)
        }
    }

    // Re-encodes an animated sticker into the output file, reporting progress on the way.
    private fun convertAnimated(
        source: File, output: File
    ): MediaProcessedResult {
        try {
            // A null result from the re-encoder surfaces as a NullPointerException, which this
            // catch does not turn into CopyFailed.
            val bytes = WebpUtils.reencodeAnimatedSticker(source) {
                reportProgress(it)
            }!!
            checkSizeLimit(bytes, source)
            FileOutputStream(output).use { it.write(bytes) }
        } catch (e: IOException) {
            e.printStackTrace()
            throw MediaSendException.CopyFailed(e)
        }

        return MediaProcessedResult(
            file = output,
            wasCompressed = true,
            contentType = ContentSender.MediaType.ANIMATED_STICKER
        )
    }

    // Keep at most 10 cached stickers.
    private fun trimCache(context: Context, cacheDirName: String) {
        val files = getCacheDirFor(context, cacheDirName).listFiles() ?: return
        if (files.size < 10) {
            return
        }

        // Timestamps are read once up front so the comparator sees stable values even if a file is
        // touched while sorting.
        val modifiedMapping = files.associate { it to it.lastModified() }

        // Newest first, so the oldest file ends up last.
        files.sortWith { o1, o2 ->
            modifiedMapping[o2]!!.compareTo(modifiedMapping[o1]!!)
        }
        // The sort is newest first, so the last element is the least recently modified file; only
        // that one is removed per call, which is enough because each call happens right before one
        // new file is written.
        files[files.size - 1].delete()
    }

    private fun getOrConvertAnimated(
        context: Context, file: File, cacheDirName: String, reuseExisting: Boolean
    ): MediaProcessedResult {
        val transcodedFile = getCachedFile(context, cacheDirName)

        if (touchExisting(transcodedFile, reuseExisting)) {
            return MediaProcessedResult(transcodedFile, true, ContentSender.MediaType.ANIMATED_STICKER)
        }

        // Progress is reset to zero only when real conversion starts, not when a cached copy is
        // reused.
        reportProgress(0)
        // Trimming happens before the new file is written, so the cache holds at most the 10 files
        // counted here after conversion.
        trimCache(context, cacheDirName)

        return convertAnimated(file, transcodedFile)
    }

    private fun convertStatic(file: File): MediaProcessedResult {
        try {
            val bytes = WebpUtils.createStickerThumbnail(file)
            FileOutputStream(file).use { it.write(bytes) }
        } catch (e: IOException) {
            e.printStackTrace()
            AppServices.getCrashReporter().logNonFatal(e)
            throw MediaSendException.CopyFailed(e)
        }

        return MediaProcessedResult(
            file = file,
            wasCompressed = true,
            contentType = ContentSender.MediaType.STATIC_STICKER
        )
    }

    private fun touchExisting(file: File, reuseExisting: Boolean): Boolean {
        // The timestamp is refreshed only when the cached copy is reused, so trimCache treats it
        // as recently used and keeps it.
        return file.exists() && reuseExisting.also {
            if (it) {
                file.setLastModified(Calendar.getInstance().time.time)
            }
        }
    }

    private fun getCachedFile(context: Context, cacheDirName: String): File {
        val cacheDir = getCacheDirFor(context, cacheDirName)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // The cache file is named after the decoded display key, so the same sticker always maps
        // to the same cached file and can be reused.
        return File(cacheDir, File(Uri.decode(sticker.displayKey)).name)
    }

    private fun getCacheDirFor(context: Context, cacheDirName: String): File {
        return File(context.cacheDir, "${cacheDirName}_compressed_webps")
    }

    private fun readWebpInfo(file: File): WebpUtils.WebpInfo? {
        return try {
            WebpUtils.readWebpInfo(file)
        } catch (e: IOException) {
            e.printStackTrace()
            AppServices.getCrashReporter().logNonFatal(e)
            throw MediaSendException.CopyFailed(e)
        }
    }

    private fun isSupportedTargetApp(): Boolean {
        val connection = inputConnection
        val info = editorInfo
        // Without a destination package no app can match, so GIF conversion is skipped.
        val destinationPackage = info.packageName ?: return false
        // The editor must accept GIFs before the package list is consulted at all.
        if (!ContentSender.acceptsGif(connection, info)) return false

        return KnownApp.TELEGRAM.hasPackageName(destinationPackage) ||
                KnownApp.FACEBOOK.hasPackageName(destinationPackage) ||
                KnownApp.FACEBOOK_MESSENGER.hasPackageName(destinationPackage) ||
                KnownApp.MESSAGES.hasPackageName(destinationPackage) ||
                KnownApp.LINKEDIN.hasPackageName(destinationPackage) ||
                KnownApp.TWITTER.hasPackageName(destinationPackage) ||
                KnownApp.SLACK.hasPackageName(destinationPackage) ||
                KnownApp.MICROSOFT_TEAMS.hasPackageName(destinationPackage)
    }

    companion object {
        /**
         * Creates the send task for the given sticker.
         *
         * @param sticker the sticker to be processed and sent.
         * @param params the send task params.
         * @return the task created by the sticker.
         */
        fun create(sticker: SendableMedia, params: Params): StickerSendTask2<*> {
            // Each sticker type decides which concrete task sends it.
            return sticker.createTask(params)
        }
    }
}
