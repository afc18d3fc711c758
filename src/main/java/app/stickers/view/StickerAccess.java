/*
 * Locates the WhatsApp sticker folder for the standard and business flavors and reports whether
 * the app can reach it. findStickerDocument and getStickerFolder only check whether a location
 * exists. findDocumentFile instead checks permission through findAccessibleFile and
 * resolveAppFile, and the URI, path and access getters build on it. requestAccess does nothing
 * when access already exists. Otherwise it opens a document permission screen on Android Q and
 * later, or a read-storage permission request on older versions.
 */
package app.stickers.view;

import app.common.AppUtils;
import app.common.WhatsappPath;
import app.flavor.AppFlavor;
import app.keyboard.ImeService;
import app.res.StringRes;

import com.ixtebex.permissions.DeshPermissionActivity;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.List;

import kotlin.text.StringsKt;

public final class StickerAccess {

    public static final StickerAccess INSTANCE = new StickerAccess();

    private StickerAccess() {}

    public static File getStickerFolder() {
        // Checks the standard flavor before the business one, using only the locations built with
        // both flags false. It returns the folder of the first one that exists, or null.
        List<AppFlavor> flavors = CollectionsKt.listOf(new AppFlavor[]{AppFlavor.Standard.INSTANCE, AppFlavor.Business.INSTANCE});
        for (AppFlavor flavor : flavors) {
            WhatsappPath stickerPath = WhatsappPath.WhatsappPathFactory.forStickers(flavor, false, false);
            if (stickerPath.exists2()) {
                return stickerPath.getFolderFile();
            }
        }
        return null;
    }

    /**
     * Tree URI of the first sticker location that exists, in findStickerDocument's order, or null
     * when none exists.
     */
    public static Uri getStickerUri() {
        WhatsappPath doc = INSTANCE.findStickerDocument();
        if (doc != null) {
            WhatsappPath uriPath = doc; // found with the sticker folder itself as the permission folder
            if (uriPath != null) {
                return uriPath.getTreeUri();
            }
        }
        return null;
    }

    private WhatsappPath findStickerDocument() {
        List<AppFlavor> flavors = CollectionsKt.listOf(new AppFlavor[]{AppFlavor.Standard.INSTANCE, AppFlavor.Business.INSTANCE});
        for (AppFlavor flavor : flavors) {
            // For each flavor the second flag is tried false, then true. Up to four locations are
            // probed in this order: standard/false, standard/true, business/false, business/true.
            for (boolean isWhatsApp4b : CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
                WhatsappPath stickerPath = WhatsappPath.WhatsappPathFactory.forStickers(flavor, isWhatsApp4b, false);
                if (stickerPath.exists2()) {
                    return stickerPath;
                }
            }
        }
        return null;
    }

    public static String resolveStickerPackage(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // Only strings containing "WhatsApp" (case-sensitive) are rewritten, to a package name
        // plus the decoded last path segment; all others come back unchanged. Example:
        // ".../WhatsApp Business/Media/a.webp" becomes "com.whatsapp.w4b/a.webp".
        if (StringsKt.contains(uri, "WhatsApp", false)) {
            String stickerName = new File(Uri.decode(uri)).getName();
            String waPackage = StringsKt.contains(uri, "Business", false) ? "com.whatsapp.w4b" : "com.whatsapp";
            uri = waPackage + "/" + stickerName;
        }
        return uri;
    }

    private WhatsappPath findAccessibleFile(Context context, AppFlavor flavor) {
        // The location built with the flag false wins, and the one built with it true is tried
        // only when the first yields null.
        WhatsappPath dataFile = resolveAppFile(context, flavor, false);
        if (dataFile == null) {
            dataFile = resolveAppFile(context, flavor, true);
        }
        return dataFile;
    }

    private WhatsappPath resolveAppFile(Context context, AppFlavor flavor, boolean alternateLocation) {
        WhatsappPath dataFile = WhatsappPath.WhatsappPathFactory.forStickers(flavor, alternateLocation, true);
        WhatsappPath exportedFile = WhatsappPath.WhatsappPathFactory.forStickers(flavor, alternateLocation, false);

        // When both entries have permission, the one built with the last flag false is returned
        // ahead of the one built with it true.
        if (exportedFile.hasPermission(context)) {
            return exportedFile;
        } else if (dataFile.hasPermission(context)) {
            return dataFile;
        }
        // Neither location is accessible.
        return null;
    }

    /**
     * Standard flavor first, then business. Null means no probed location has permission.
     */
    public static WhatsappPath findDocumentFile(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WhatsappPath doc = INSTANCE.findAccessibleFile(context, AppFlavor.Standard.INSTANCE);
        if (doc == null) {
            doc = INSTANCE.findAccessibleFile(context, AppFlavor.Business.INSTANCE);
        }
        return doc;
    }

    public static Uri getDocumentUri(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WhatsappPath stickerFolder = findDocumentFile(context);
        if (stickerFolder != null) {
            return stickerFolder.getTreeUri();
        }
        return null;
    }

    public static String getDocumentPath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        WhatsappPath stickerFolder = findDocumentFile(context);
        if (stickerFolder != null) {
            String basePath = stickerFolder.getBasePath();
            if (basePath != null) {
                return basePath;
            }
        }
        // Returns an empty string, not null, when there is no accessible folder or its base path
        // is null.
        return "";
    }

    /**
     * Returns the document URI of the first existing location, where getStickerUri returns its
     * tree URI.
     */
    public static Uri getUri() {
        WhatsappPath doc = INSTANCE.findStickerDocument();
        if (doc != null) {
            return doc.getDocumentUri();
        }
        return null;
    }

    /**
     * Access here is permission-based, whereas hasDocumentAccess only checks that a location
     * exists.
     */
    public static boolean hasAccess(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return findDocumentFile(context) != null;
    }

    public static boolean hasDocumentAccess() {
        return INSTANCE.findStickerDocument() != null;
    }

    public final void requestAccess(ImeService deshSoftKeyboard) {
        Intrinsics.checkNotNullParameter(deshSoftKeyboard, "deshSoftKeyboard");
        // When access is already granted, no screen is launched.
        if (hasAccess(deshSoftKeyboard)) return;
        if (AppUtils.isAndroidQOrLater()) {
            Intent intent = new Intent(deshSoftKeyboard, DocumentUriWaStickerPermissionActivity.class);
            ImeService.addNewTaskFlags(intent);
            intent.addFlags(8388608);
            intent.addFlags(67108864);
            deshSoftKeyboard.startActivity(intent);
        } else {
            DeshPermissionActivity.Launcher launcher = DeshPermissionActivity.Launcher;
            Context applicationContext = deshSoftKeyboard.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            String string = deshSoftKeyboard.getString(StringRes.storage_permission_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            String string2 = deshSoftKeyboard.getString(StringRes.storage_permission_message);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            String string3 = deshSoftKeyboard.getString(StringRes.storage_permission_button);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
            // Before Android Q, the request goes through DeshPermissionActivity for
            // READ_EXTERNAL_STORAGE, with the title, message and button text taken from string
            // resources.
            launcher.start(applicationContext, "android.permission.READ_EXTERNAL_STORAGE", string, string2, string3, 2, true);
        }
    }
}
