/*
 * Downloads the video at the given URL string into a file using a Media3 DataSource, then hands it
 * to the MediaSendTask base as an uncompressed video result. processMedia runs the download and
 * then checks that the file exists. Any failure while opening, reading or writing becomes
 * DownloadFailed. reportError calls the base handler first and then shows a toast for every error
 * except cancellation. The overrides give the base class a "temp_videos" directory name and a
 * ".mp4" extension.
 */
package app.media.video

import android.annotation.SuppressLint
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import app.player.DataSourceFactoryProvider
import app.res.StringRes
import toast.ToastUtils
import com.ixtebex.media.senders.ContentSender
import com.ixtebex.media.senders.MediaSendTask
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive

open class VideoSendTask(private val url: String, params: MediaSendTask.Params) : MediaSendTask(params) {

    @SuppressLint("UnsafeOptInUsageError")
    private suspend fun downloadToFile(file: File) {
        val bufferSize = 4096
        var outputStream: FileOutputStream? = null
        var dataSource: DataSource? = null
        try {
            // The second argument is true here, in the same position where
            // ExoPlayerController.playMedia passes its isCacheEnabled flag.
            dataSource =
                DataSourceFactoryProvider.instance.createDataSourceFactory(
                    getIxteBex().applicationContext,
                    true
                )
                    .createDataSource()
            val uri = Uri.parse(url)
            outputStream = FileOutputStream(file)
            val dataSpec = DataSpec(uri)
            dataSource.open(dataSpec)
            val buf = ByteArray(bufferSize)
            // Starting at 0 makes the loop run at least once. The loop stops at end of input or
            // once the coroutine is no longer active, and a cancelled run leaves only the bytes
            // written so far.
            var read = 0
            while (read != C.RESULT_END_OF_INPUT && coroutineContext.isActive) {
                read = dataSource.read(buf, 0, bufferSize)
                // RESULT_END_OF_INPUT is a negative sentinel, so it must never reach write as a
                // length.
                if (read != C.RESULT_END_OF_INPUT) {
                    outputStream.write(buf, 0, read)
                }
            }
        } catch (e: Exception) {
            // Every exception, whether from creating, opening, reading or writing, is replaced by
            // DownloadFailed, and the original cause is not kept.
            throw MediaSendException.DownloadFailed()
        } finally {
            // Flush and close quietly, ignoring failures
            runCatching { outputStream?.flush() }
            runCatching { outputStream?.close() }
            runCatching { dataSource?.close() }
        }
    }

    override fun getCacheDirName(): String = "temp_videos"

    override fun getFileExtension(): String = ".mp4"

    // Get the video from the stored url
    override suspend fun processMedia(file: File): MediaProcessedResult {
        downloadToFile(file)
        // This check is reached only when downloadToFile returned without throwing.
        if (!file.exists()) throw MediaSendException.DownloadFailed()
        return MediaProcessedResult(
            file = file,
            wasCompressed = false,
            contentType = ContentSender.MediaType.VIDEO
        )
    }

    override fun reportError(e: MediaSendException) {
        super.reportError(e)
        // Cancelled returns here, after the base handler has run, so a cancellation never shows a
        // toast.
        if (e is MediaSendException.Cancelled) return
        val messageId =
            when (e) {
                // Generic error message for copy and download failures
                is MediaSendException.CopyFailed,
                is MediaSendException.DownloadFailed -> StringRes.media_send_failed

                is MediaSendException.NotSupportedHere -> StringRes.media_not_supported_here
                is MediaSendException.Cancelled -> return
            }
        ToastUtils.show(messageId)
    }
}
