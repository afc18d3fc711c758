/*
 * Downloads a URL over HTTP GET into a caller-chosen file on the IO dispatcher, copying the body
 * in 1 KB chunks. Before writing each chunk it posts a Progress snapshot to the main thread. It
 * then calls onSuccess or onFailure on the main thread, then onFinally, and returns the file.
 * Coroutine cancellation skips both onSuccess and onFailure but still reaches onFinally.
 */
package com.ixtebex.quickmessages.webview

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/** @noinspection ALL */
object FileDownloader {
    /**
     * A timeout of 0 is passed straight to HttpURLConnection, where it means no timeout.
     */
    suspend fun downloadFile(
        url: String,
        destinationProvider: () -> File,
        onProgress: (progress: Progress) -> Unit,
        onFailure: () -> Unit = {},
        onSuccess: (file: File) -> Unit = { },
        onFinally: (file: File?) -> Unit = {},
        readTimeout: Int = 0,
        connectTimeout: Int = 0
    ): File? {
        // Scope for network operations

        return withContext(Dispatchers.IO) {

            var connection: HttpURLConnection? = null
            var file: File? = null
            try {
                // The Firebase wrapper instruments the connection but still yields an
                // HttpURLConnection.
                connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = connectTimeout
                connection.readTimeout = readTimeout
                connection.connect()

                // Get the file size
                val fileSize = connection.contentLength.toLong()
                // The destination is requested only after connect succeeds, so a failure before
                // this point leaves file null for onFailure and onFinally.
                file = destinationProvider()

                // contentLength is -1 when the server sends no length, so it is clamped to 0 and
                // reported as 0.0 MB.
                val totalFileSizeInMB: Double = fileSize.coerceAtLeast(0).toDouble() / 1024 / 1024

                // Create an input stream
                connection.inputStream.use { inputStream ->
                    // Create an output stream

                    FileOutputStream(file).use { outputStream ->
                        var downloadedSize: Long = 0
                        val buffer = ByteArray(1024)

                        // Variable to store number of bytes read
                        var bytesRead: Int
                        while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                            // After a break, the following withContext throws
                            // CancellationException because the job is cancelled, so onSuccess is
                            // not reached.
                            if (!isActive) {
                                break
                            }
                            // Integer division truncates before rounding, e.g. 1023 * 100 / 2048 =
                            // 49; unknown sizes report 0.
                            val progress = if (fileSize > 0) (downloadedSize * 100 / fileSize).toDouble().roundToInt() else 0
                            val downloadedSizeInMB: Double = downloadedSize.toDouble() / 1024 / 1024

                            withContext(Dispatchers.Main) {
                                onProgress(
                                    Progress(
                                        progress,
                                        downloadedSizeInMB, totalFileSizeInMB
                                    )
                                )
                            }

                            // The count is raised after the callback, so each report covers only
                            // the chunks before the current one.
                            downloadedSize += bytesRead.toLong()

                            outputStream.write(buffer, 0, bytesRead)
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    onSuccess(file)
                }
                return@withContext file
            } catch (e: Exception) {
                // Cancellation is rethrown so it propagates instead of being reported through
                // onFailure.
                if (e is CancellationException) throw e
                withContext(Dispatchers.Main) {
                    onFailure()
                }
                // This may be a partly written file, or null if the failure came before
                // destinationProvider ran.
                return@withContext file
            } finally {
                // Cleanup resources
                try {
                    connection?.disconnect()
                    connection?.inputStream?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // NonCancellable lets onFinally run on the main thread even when the coroutine was
                // cancelled.
                withContext(NonCancellable + Dispatchers.Main) {
                    onFinally(file)
                }

            }
        }
    }

    data class Progress(
        val progress: Int,
        val downloadedSizeInMB: Double,
        val totalFileSizeInMB: Double,
    )

}
