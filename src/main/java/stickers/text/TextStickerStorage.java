/*
 * Stores rendered text stickers as WebP files in a text_stickers folder under the app's private
 * files directory. saveAsWebp squares and resizes a bitmap and writes it there under a timestamp
 * name, listStickerFiles reads the folder back, and clearStickers deletes it. getStickerDirectory
 * recreates the folder whenever it is missing, so any of these may run first.
 */
package stickers.text;

import app.core.AppServices;

import app.res.StringRes;

import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ixtebex.stickers.utils.WebpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TextStickerStorage {
    public static final TextStickerStorage INSTANCE = new TextStickerStorage();

    private TextStickerStorage() {
    }

    // Centers the bitmap on a transparent square canvas, then scales it to 512x512.
    private final Bitmap toSquareBitmap(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int maxDimension = Math.max(height, width);

        Bitmap squareBitmap = Bitmap.createBitmap(maxDimension, maxDimension, Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(squareBitmap, "createBitmap(...)");
        // Integer halving centers the image: a 300x100 source gives a 300x300 canvas with the
        // image drawn at (0, 100), and odd leftovers round down.
        new Canvas(squareBitmap).drawBitmap(
                source,
                (float) ((maxDimension - width) / 2),
                (float) ((maxDimension - height) / 2),
                null
        );

        // Scaling runs without filtering, and the transparent padding keeps a non-square source
        // from being stretched.
        return Bitmap.createScaledBitmap(squareBitmap, 512, 512, false);
    }

    public static final File getStickerDirectory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File stickerDir = new File(context.getFilesDir(), "text_stickers");
        if (!stickerDir.exists()) {
            // The mkdirs result is ignored, so a failed create still returns the missing
            // directory.
            stickerDir.mkdirs();
        }
        return stickerDir;
    }

    public final void clearStickers(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Removes the folder itself; the next getStickerDirectory call recreates it empty.
        FilesKt.deleteRecursively(getStickerDirectory(context));
    }

    public final List<File> listStickerFiles(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File[] files = getStickerDirectory(context).listFiles();
        // listFiles yields null on an I/O error, and that is mapped to an empty list here.
        if (files == null) {
            return CollectionsKt.emptyList();
        }

        List<File> stickers = new ArrayList<>();
        for (File file : files) {
            if (!file.isDirectory()) {
                stickers.add(file);
            }
        }

        return stickers;
    }

    public final File saveAsWebp(Context context, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        Bitmap webpReadyBitmap = toSquareBitmap(bitmap);
        File outputFile = new File(getStickerDirectory(context), System.currentTimeMillis() + ".webp");

        try {
            outputFile.createNewFile();
            WebpUtils.saveBitmapAsWebp(webpReadyBitmap, outputFile);
        } catch (IOException e) {
            e.printStackTrace();
            AppServices.getCrashReporter().logNonFatal(e);
            ToastUtils.show(StringRes.stickerSaveFailed);
        }
        return outputFile;
    }
}
