/*
 * Lists WhatsApp status media and copies one into Downloads. getStatuses moves to the IO
 * dispatcher. From Android Q on, it queries the variant's status folder through a document tree;
 * on earlier versions, it lists files in a local directory. Both paths keep only entries whose
 * name or URI contains '.mp4' (video) or '.jpg' (image), sorted newest first.
 * saveStatusToDownloads inserts a Downloads row through MediaStore and streams the status bytes
 * into it.
 */
package app.whatsapp.status2

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import app.common.AppUtils
import app.documents.SafFile
import app.flavor.AppFlavor
import app.whatsapp.status.StatusItem
import app.statuses.model.ImageSource
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stickers.permission.StickerVariantAccess
import java.util.concurrent.CancellationException

@Suppress("DEPRECATION")
class WhatsAppStatusRepository(private val context: Context) {

    /**
     * Must be called from a coroutine, and variant is only used on the Q-and-later path.
     */
    suspend fun getStatuses(variant: AppFlavor): List<StatusItem> =
        withContext(Dispatchers.IO) {
            if (AppUtils.isAndroidQOrLater()) {
                queryDocumentStatuses(variant)
            } else {
                listLocalStatuses()
            }
        }

    fun listLocalStatuses(): List<StatusItem> {
        val statuses = mutableListOf<StatusItem>()
        // A missing directory or a null file listing gives an empty list rather than an error.
        val directory = StickerVariantAccess.findAvailableDirectory() ?: return statuses
        val files = directory.listFiles() ?: return statuses

        for (file in files) {
            // These are substring checks with .mp4 tested first, so 'clip.mp4.jpg' counts as video
            // and names with neither are skipped.
            val isVideo = when {
                file.name.contains(".mp4") -> true
                file.name.contains(".jpg") -> false
                else -> continue
            }
            statuses += StatusItem(
                fileLocation = file.absolutePath,
                lastModified = file.lastModified(),
                isVideo = isVideo
            )
        }

        return statuses.sortedWith(StatusDateComparator())
    }

    fun queryDocumentStatuses(variant: AppFlavor): List<StatusItem> {
        val resolver = context.contentResolver
        // When no location is found for the variant, the result is empty and no query runs.
        val whatsappPath = StickerVariantAccess.findVariant(context, variant) ?: return emptyList()
        val whatsappTreeUri = whatsappPath.getTreeUri()
        val whatsAppFolderUri = whatsappPath.getDocumentUri()

        val statuses = mutableListOf<StatusItem>()
        val statusUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            whatsappTreeUri,
            DocumentsContract.getDocumentId(whatsAppFolderUri)
        )

        try {
            resolver.query(
                statusUri,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_LAST_MODIFIED
                ),
                null,
                null,
                null,
                null
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 is the document id and 1 the
                    // modified time.
                    val documentId = cursor.getString(0)
                    val lastModified = cursor.getLong(1)
                    val documentUri = DocumentsContract.buildDocumentUriUsingTree(
                        whatsappTreeUri,
                        documentId
                    ).toString()

                    val isVideo = when {
                        documentUri.contains(".mp4") -> true
                        documentUri.contains(".jpg") -> false
                        else -> continue
                    }

                    statuses += StatusItem(
                        fileLocation = documentUri,
                        lastModified = lastModified,
                        isVideo = isVideo
                    )
                }
            }
        } catch (e: Exception) {
            // Any query failure reaches getStatuses callers as a RuntimeException, unlike the
            // empty list returned for a missing variant.
            throw RuntimeException("Error while querying WhatsApp statuses", e)
        }

        return statuses.sortedWith(StatusDocumentDateComparator())
    }

    suspend fun saveStatusToDownloads(status: ImageSource): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // A null SafFile ends the save with false before any MediaStore row is made.
                val documentFile = SafFile.fromTreeUri(context, status.uri) ?: return@withContext false
                // The status must be a document that is there, not a folder (SafFile has no isFile).
                if (!documentFile.exists() || documentFile.isDirectory()) return@withContext false

                val resolver = context.contentResolver
                val values = ContentValues().apply {
                    // The display name is the current time in milliseconds, so the saved file
                    // keeps no name from the status.
                    put(MediaStore.MediaColumns.DISPLAY_NAME, System.currentTimeMillis().toString())
                    put(MediaStore.MediaColumns.MIME_TYPE, status.mimeType)
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_DOWNLOADS
                    )
                }

                val downloadCollection =
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI

                // A failed insert returns false, and past this point a Downloads row exists.
                val uri = resolver.insert(downloadCollection, values) ?: return@withContext false

                // If either stream is null, use yields null and control falls through to the false
                // below.
                resolver.openInputStream(status.uri)?.use { input ->
                    resolver.openOutputStream(uri)?.use { output ->
                        input.copyTo(output)
                        // use is inline, so this early return still closes the output stream and
                        // then the input stream.
                        return@withContext true
                    }
                }
                false
            } catch (e: CancellationException) {
                // Rethrown so that cancellation of the calling coroutine is not swallowed by the
                // generic catch below.
                throw e
            } catch (e: Exception) {
                // Other failures are recorded to Crashlytics and reach the caller only as false.
                FirebaseCrashlytics.getInstance().recordException(e)
                false
            }
        }

    private class StatusDateComparator : Comparator<StatusItem> {
        /**
         * The arguments are swapped to sort in descending order, so a lastModified of 300 comes
         * before 100.
         */
        override fun compare(o1: StatusItem, o2: StatusItem): Int =
            compareValues(o2.lastModified, o1.lastModified)
    }

    private class StatusDocumentDateComparator : Comparator<StatusItem> {
        /**
         * Gives the same newest-first order, used for the document query results.
         */
        override fun compare(o1: StatusItem, o2: StatusItem): Int =
            compareValues(o2.lastModified, o1.lastModified)
    }
}
