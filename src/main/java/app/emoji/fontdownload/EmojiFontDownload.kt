/*
 * Manages a downloadable emoji font kept in the app's files directory. init must run first because
 * it sets the lateinit folder and file paths. downloadEmojiFontFileIfNeeded then checks the stored
 * file against a fixed MD5 hex string. If that fails, it downloads the file while sending progress
 * to the main dispatcher, checks it again and calls either the ready or the missing callback. A
 * boolean in the no-backup preferences records readiness, and updateTypeface combines that flag
 * with a fresh checksum to set the shared typeface and the paint used for glyph checks.
 */
package app.emoji.fontdownload

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.TextPaint
import app.settings.KeyboardSettings
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 *  Downloads the NotoColorEmoji font, verifies it by its MD5 checksum and provides the resulting typeface.
 */
object EmojiFontDownload {
    /**
     * The URL is rebuilt from remote config on every access, so a changed value applies to the
     * next download.
     */
    private val FONT_URL: URL get() = URL(app.flags.RemoteConfig.getString("emoji_font_url"))
    private lateinit var emojiFontFileFolder: File
    private lateinit var emojiFontFile: File

    private var currentTypeface: Typeface = Typeface.DEFAULT

    private val textPaint = TextPaint()

    fun getTypeface(): Typeface {
        return currentTypeface
    }

    private fun toHex(bytes: ByteArray): String = bytes.joinToString("") { byteToHex(it) }

    private fun byteToHex(b: Byte): CharSequence {
        // Adding 0x100 always yields three hex digits, and dropping the first keeps a leading
        // zero: 0x0A gives 266, then "10a", then "0a". Masking first turns a negative byte such as
        // -1 into 255, then "1ff", then "ff".
        return ((b.toInt() and 0xFF) + 0x100).toString(16).substring(1)
    }

    private suspend fun downloadEmojiFontFile(onProgress: suspend (Int, Float, Float) -> Unit) {
        // The flag is cleared before any write so a partly written file is never marked ready.
        setReadyToUse(false)

        emojiFontFileFolder.mkdirs()

        val connection = (FirebasePerfUrlConnection.instrument(FONT_URL.openConnection()) as HttpURLConnection).apply {
            requestMethod = "GET"
        }
        connection.connect()

        // A server that sends no length gives -1 here. It is clamped to 0 for the megabyte total,
        // and the percentage then stays at 0.
        val fileLength: Long =
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> connection.contentLengthLong
                else -> connection.contentLength.toLong()
            }
        try {
            connection.inputStream.use { inputStream ->
                val buffer = ByteArray(1024)

                var downloadedLength = 0L
                var bytesRead = inputStream.read(buffer)

                val fileLengthInMegabytes = fileLength.coerceAtLeast(0) / 1024F / 1024F
                // Opening the output stream truncates any previous file before new bytes arrive.
                FileOutputStream(emojiFontFile).use { outputStream ->
                    while (bytesRead != -1 && currentCoroutineContext().isActive) {
                        val downloadedLengthInMegabytes = downloadedLength / 1024F / 1024F
                        withContext(Dispatchers.Main) {
                            // Progress is sent before the current chunk is counted, so it lags one
                            // buffer. For a 2048-byte file the reports are 0% and then 50%, and
                            // this loop never reports 100%.
                            onProgress(
                                if (fileLength > 0) (downloadedLength * 100F / fileLength).roundToInt() else 0,
                                downloadedLengthInMegabytes,
                                fileLengthInMegabytes
                            )
                        }

                        downloadedLength += bytesRead
                        outputStream.write(buffer, 0, bytesRead)
                        bytesRead = inputStream.read(buffer)
                    }
                }
            }
        } finally {
            connection.disconnect()
            // The stream is already closed by use above; any failure from this second close is
            // ignored.
            runCatching { connection.inputStream.close() }
        }
    }

    private fun computeFileMd5(): String? {
        var fileInputStream: FileInputStream? = null
        try {
            fileInputStream = FileInputStream(emojiFontFile)

            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            var numRead = 0
            // Reading continues until read returns -1, and a read of zero bytes adds nothing to
            // the digest.
            while (numRead != -1) {
                numRead = fileInputStream.read(buffer)
                if (numRead > 0)
                    digest.update(buffer, 0, numRead)
            }
            val md5Bytes = digest.digest()
            return toHex(md5Bytes)
        } catch (e: Exception) {
            // Any failure, such as a missing file, returns null, which never equals the expected
            // checksum.
            return null
        } finally {
            try {
                fileInputStream?.close()
            } catch (e: Exception) {
                // Closing failures are ignored
            }
        }
    }

    private fun isEmojiFontValid(): Boolean {
        if (!emojiFontFile.exists())
            return false

        // An empty file is rejected before it is hashed.
        if (emojiFontFile.length() <= 0L)
            return false

        val md5 = computeFileMd5()
        return md5 == "4404de083a7f5b25115ebb88ae1dc65d"
    }

    suspend fun downloadEmojiFontFileIfNeeded(
        onProgress: suspend (Int, Float, Float) -> Unit,
        onFontReady: suspend () -> Unit,
        onFontMissing: suspend () -> Unit
    ) {
        // A file that already passes the checksum skips the download entirely.
        if (isEmojiFontValid()) {
            setReadyToUse(true)
            updateTypeface()
            withContext(Dispatchers.Main) {
                onFontReady()
            }
            return
        }

        try {
            downloadEmojiFontFile(onProgress)
        } catch (e: CancellationException) {
            emojiFontFile.delete()
            return
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onFontMissing()
            }
            return
        }

        try {
            // If the copy loop stopped because the coroutine was cancelled, this throws, so the
            // truncated file is deleted below instead of being checked.
            currentCoroutineContext().ensureActive()

            val isEmojiFontValid = isEmojiFontValid()
            // The flag must be written before updateTypeface, because updateTypeface reads it back
            // to choose the font.
            setReadyToUse(isEmojiFontValid)
            updateTypeface()
            if (isEmojiFontValid)
                withContext(Dispatchers.Main) {
                    onFontReady()
                }
            else
                withContext(Dispatchers.Main) {
                    onFontMissing()
                }
        } catch (e: CancellationException) {
            emojiFontFile.delete()
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                onFontMissing()
            }
        }
    }

    fun init(context: Context) {
        emojiFontFileFolder = File(context.filesDir, "emoji_font")
        emojiFontFile = File(emojiFontFileFolder, "emojicompat.ttf")
        // If the flag is already set, this hashes the stored file again before loading it.
        updateTypeface()
    }

    fun isReadyToUse(): Boolean =
        KeyboardSettings.getInstance().noBackupPrefs.getBoolean("is_emoji_font_ready_to_use", false)

    fun hasGlyph(string: String): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result depends on the typeface last set by updateTypeface. On versions below M,
            // every string is reported as present.
            textPaint.hasGlyph(string)
        } else {
            true
        }


    fun updateTypeface() {
        // Emoji font is not ready to use or is corrupted
        currentTypeface =
            if (!isReadyToUse())
                Typeface.DEFAULT
            else if (isEmojiFontValid())
                // The checksum is recomputed on every call, so a file corrupted since the last
                // check clears the flag and falls back to the default typeface.
                Typeface.createFromFile(emojiFontFile)
            else {
                setReadyToUse(false)
                Typeface.DEFAULT
            }

        textPaint.typeface = currentTypeface
    }

    fun setReadyToUse(isReady: Boolean) {
        KeyboardSettings.getInstance().noBackupPrefs.edit()
            .putBoolean("is_emoji_font_ready_to_use", isReady).apply()
    }
}
