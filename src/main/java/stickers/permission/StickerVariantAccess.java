/*
 * Locates the status folders of each AppFlavor and requests the storage access needed to read
 * them. There are two kinds of lookup: findVariant and hasVariant test readable access through
 * hasPermission, while findInstalledVariant, isInstalled, getVariantUri and findAvailableDirectory
 * test only that a folder exists. Both kinds build candidate paths with
 * WhatsappPathFactory.forStatuses and return the first match or null. requestStoragePermission
 * starts the flow that grants that access, using a document-URI activity on Android Q or later and
 * a runtime permission request before it.
 */
package stickers.permission;

import app.common.AppUtils;

import app.common.WhatsappPath;

import app.flavor.AppFlavor;

import app.keyboard.ImeService;

import app.res.StringRes;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixtebex.permissions.DeshPermissionActivity;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;

import java.io.File;
import java.util.Iterator;

public final class StickerVariantAccess {
    public static final StickerVariantAccess INSTANCE = new StickerVariantAccess();

    private StickerVariantAccess() {
    }

    /**
     * Within one layout, the candidate whose forStatuses third argument is false is tried before
     * the one where it is true; null means the context can read neither.
     */
    private final WhatsappPath resolveVariant(Context context, AppFlavor variant, boolean legacyPath) {
        WhatsappPath.WhatsappPathFactory factory = WhatsappPath.WhatsappPathFactory;
        WhatsappPath fallback = factory.forStatuses(variant, legacyPath, true);
        WhatsappPath primary = factory.forStatuses(variant, legacyPath, false);

        if (primary.hasPermission(context)) {
            return primary;
        }
        if (fallback.hasPermission(context)) {
            return fallback;
        }
        return null;
    }

    public static final File findAvailableDirectory() {
        // Standard is tried before Business, and only the non-legacy path with false as the third
        // argument is checked, so the first existing folder wins; if neither exists the result is
        // null.
        Iterator iterator = CollectionsKt.listOf(new AppFlavor[]{AppFlavor.Standard.INSTANCE, AppFlavor.Business.INSTANCE}).iterator();
        while (iterator.hasNext()) {
            AppFlavor variant = (AppFlavor) iterator.next();
            WhatsappPath path = WhatsappPath.WhatsappPathFactory.forStatuses(variant, false, false);
            if (path.exists2()) {
                return path.getFolderFile();
            }
        }
        return null;
    }

    public static final Uri getVariantUri(AppFlavor variant) {
        Intrinsics.checkNotNullParameter(variant, "variant");
        WhatsappPath path = INSTANCE.findInstalledVariant(variant);
        // Null when neither layout's folder exists.
        return path != null ? path.getTreeUri() : null;
    }

    public static final WhatsappPath findVariant(Context context, AppFlavor variant) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(variant, "variant");

        // Trying true then false gives four candidates in order: legacy primary, legacy fallback,
        // current primary, current fallback.
        for (boolean legacyPath : CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE})) {
            WhatsappPath path = INSTANCE.resolveVariant(context, variant, legacyPath);
            if (path != null) {
                return path;
            }
        }
        return null;
    }

    private final WhatsappPath findInstalledVariant(AppFlavor variant) {
        // Unlike findVariant, this checks existence only, ignores permission state and never
        // considers the fallback path.
        for (boolean legacyPath : CollectionsKt.listOf(new Boolean[]{Boolean.TRUE, Boolean.FALSE})) {
            WhatsappPath path = WhatsappPath.WhatsappPathFactory.forStatuses(variant, legacyPath, false);
            if (path.exists2()) {
                return path;
            }
        }
        return null;
    }

    public static final boolean hasVariant(Context context, AppFlavor variant) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(variant, "variant");
        return findVariant(context, variant) != null;
    }

    public static final boolean isInstalled(AppFlavor variant) {
        Intrinsics.checkNotNullParameter(variant, "variant");
        return INSTANCE.findInstalledVariant(variant) != null;
    }

    public static final void requestStoragePermission(ImeService context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // On Q and later, access is granted through the document-URI activity, which receives the
        // status flag and the host package of the current input field.
        if (AppUtils.isAndroidQOrLater()) {
            Intent intent = new Intent(context, DocumentUriWaStickerPermissionActivity.class);
            ImeService.addNewTaskFlags(intent);
            intent.addFlags(8388608);
            intent.addFlags(67108864);
            intent.putExtra("is_status", true);
            intent.putExtra("host_package_name", context.getCurrentInputEditorInfo().packageName);
            context.startActivity(intent);
        } else {
            DeshPermissionActivity.Launcher launcher = DeshPermissionActivity.Launcher;
            Context hostContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(hostContext, "getApplicationContext(...)");
            String permission = "android.permission.READ_EXTERNAL_STORAGE";
            String title = context.getString(StringRes.storagePermissionTitle);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String body = context.getString(StringRes.storagePermissionMessage);
            Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
            String rationale = context.getString(StringRes.storagePermissionRationale);
            Intrinsics.checkNotNullExpressionValue(rationale, "getString(...)");
            // Below Q, the READ_EXTERNAL_STORAGE runtime permission is requested from the
            // application context with localized title, message and rationale.
            launcher.start(hostContext, permission, title, body, rationale, 3, true);
        }
    }
}
