package app.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import app.documents.SafFile
import app.flavor.AppFlavor
import java.io.File

/**
 * The constructor is private so folderName can only be ".Statuses" or the app-name Stickers
 * folder, as set by the factory methods.
 */
data class WhatsappPath private constructor(
    val appVariant: AppFlavor,
    private val hasMigratedToSAF: Boolean,

    /**
     * Whether to request permission for the Media folder or for the individual subfolder.
     */
    private val useMediaFolderForPermission: Boolean,

    // This is the specific folder name (".Statuses" or "<app name> Stickers")
    private val folderName: String
) {

    companion object WhatsappPathFactory {

        fun forStatuses(appVariant: AppFlavor, hasMigratedToSaf: Boolean, useMediaFolderForPermission: Boolean): WhatsappPath {
            return WhatsappPath(
                appVariant = appVariant,
                hasMigratedToSAF = hasMigratedToSaf,
                useMediaFolderForPermission = useMediaFolderForPermission,
                folderName = ".Statuses"
            )
        }

        fun forStickers(appVariant: AppFlavor, hasMigratedToSaf: Boolean, useMediaFolderForPermission: Boolean): WhatsappPath {
            return WhatsappPath(
                appVariant = appVariant,
                hasMigratedToSAF = hasMigratedToSaf,
                useMediaFolderForPermission = useMediaFolderForPermission,
                folderName = "${appVariant.appName} Stickers"
            )
        }
    }

    /**
     * Return WhatsApp Media folder path.
     */
    private fun buildMediaFolderPath(): String {
        val mediaFolderPath = "${appVariant.appName}/Media"
        // Example: with appName "WhatsApp" the unmigrated path is "WhatsApp/Media", and after the
        // SAF migration it is "Android/media/<packageName>/WhatsApp/Media".
        return if (hasMigratedToSAF) {
            "Android/media/${appVariant.packageName}/$mediaFolderPath"
        } else {
            mediaFolderPath
        }
    }

    /**
     * This path segment is used to build the RELATIVE path for the DocumentUri.
     * It is always specific to the folder being accessed.
     */
    fun getRelativePath(): String {
        // For statuses this yields "<mediaFolderPath>/.Statuses", the folder whose contents are
        // actually listed.
        return "${buildMediaFolderPath()}/$folderName"
    }

    /**
     * This is the path segment that permission is requested for.
     * - When useMediaFolderForPermission is true, this returns the parent "Media" folder path.
     * - Otherwise, this returns the same specific folder path as getRelativePath().
     */
    fun getStoragePath(): String {
        // The parent Media folder covers both the .Statuses and the Stickers subfolders at once.
        return if (useMediaFolderForPermission) {
            buildMediaFolderPath()
        } else {
            // Otherwise permission is requested only for the specific folder.
            return getRelativePath()
        }
    }

    /**
     * Check if we have permission for the required folder.
     */
    fun hasPermission(context: Context): Boolean {
        // Before Android Q the folder is read as plain files, so the runtime READ_EXTERNAL_STORAGE
        // grant is the whole check.
        if (!AppUtils.isAndroidQOrLater()) {
            val read = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            return read
        }
        // The tree lookup uses the application context
        val baseContext = context.applicationContext
        // From Q on, access is proven by resolving the tree URI of the permission folder; a null
        // or non-existing result means no usable grant.
        val folder = SafFile.fromTreeUri(baseContext, getTreeUri())
        val exists = folder != null && folder.exists()
        return exists
    }

    fun exists2(): Boolean {
        val file = getFolderFile()
        val exists = file.exists()
        return exists
    }

    /**
     * Get a base path of the required folder.
     */
    fun getBasePath(): String {
        // The trailing separator lets callers append a file name directly; on Q and later the "/"
        // is percent-encoded, as it is inside document IDs.
        val basePath = if (!AppUtils.isAndroidQOrLater()) {
            "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${getRelativePath()}${File.separator}"
        } else {
            "${getDocumentUri()}${Uri.encode("/")}"
        }
        return basePath
    }

    /**
     * Get the File object of the permission folder (non DocumentApi backend)
     */
    fun getFolderFile(): File {
        // getStoragePath() returns the path permission is requested for
        val folderFile = File("${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${getStoragePath()}")
        return folderFile
    }

    /**
     * Returns TreeUri of the permission folder. (DocumentApi backend)
     */
    fun getTreeUri(): Uri {
        // Example: storage path "WhatsApp/Media" gives ".../tree/primary%3AWhatsApp%2FMedia",
        // since the colon and slashes are encoded.
        val treeUri = Uri.parse(
            "content://com.android.externalstorage.documents/tree/primary" +
                    Uri.encode(":${getStoragePath()}")
        )
        return treeUri
    }

    /**
     * Returns DocumentUri of required folder. (DocumentApi backend)
     */
    fun getDocumentUri(): Uri {
        // The document part always uses the specific folder, even when the tree is the parent
        // Media folder, so one tree grant can reach either subfolder.
        val documentUri = Uri.parse(
            getTreeUri().toString() +
                    "/document/primary" + Uri.encode(":${getRelativePath()}")
        )
        return documentUri
    }
}
