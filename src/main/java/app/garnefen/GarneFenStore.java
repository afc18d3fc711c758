package app.garnefen;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;
import app.keyboard.ImeService;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtebex.stickers.types.garnefen.imagepicker.GarneFenImagePickerActivity;
import com.ixtebex.stickers.types.garnefen.preview.StickerCrop;
import com.ixtebex.stickers.utils.WebpUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

/** Singleton that manages the custom sticker files. */
public final class GarneFenStore {

    /** File name that is only returned until 15 seconds after {@link #markCacheTime()}. */
    private static String cachedFileName = null;

    /** The time (in milliseconds) at which the cache was marked. */
    private static long cacheTimestamp = 0;

    /** The public instance of {@link GarneFenStore}. */
    public static final GarneFenStore INSTANCE = new GarneFenStore();

    /** Private constructor; use {@link #INSTANCE}. */
    private GarneFenStore() {
    }

    /**
     * Lists the custom sticker files, skipping directories.
     *
     * @param context The context which this function is called on.
     * @return A listing of the current stickers.
     */
    public static List<File> getGarneFenFiles(Context context) {
        // getGarneFenDir creates the directory first, so listFiles only returns null on an
        // I/O error or if the path is not a directory.
        File[] files = GarneFenStore.INSTANCE.getGarneFenDir(context).listFiles();

        if (files != null) {
            List<File> stickerFiles = new ArrayList<>();
            for (File file : files) {
                if (!file.isDirectory()) {
                    stickerFiles.add(file);
                }
            }
            return stickerFiles;
        }

        // A failed listing yields an empty list rather than null, so callers never need a null
        // check.
        return CollectionsKt.emptyList();
    }

    /**
     * Converts a {@link Bitmap} into a {@link Bitmap} that is a circle.
     *
     * @param bitmapImg The {@link Bitmap} to convert into a {@link Bitmap}.
     * @return The equivalent circular representation of the {@link Bitmap} provided.
     */
    public Bitmap toCircle(Bitmap bitmapImg) {
        // The output keeps the source size; the circle is inscribed using the width, so a
        // non-square input gets clipped top and bottom or left and right.
        Bitmap output =
                Bitmap.createBitmap(bitmapImg.getWidth(), bitmapImg.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapImg.getWidth(), bitmapImg.getHeight());

        paint.setAntiAlias(true);
        // The canvas starts fully transparent so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(
                bitmapImg.getWidth() / 2, bitmapImg.getHeight() / 2, bitmapImg.getWidth() / 2, paint);
        // SRC_IN keeps bitmap pixels only where the circle was drawn; the circle's colour itself
        // never shows, only its alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapImg, rect, rect, paint);

        return output;
    }

    /**
     * Deletes the custom sticker directory and everything in it from disk.
     *
     * @param context The {@link Context} used to locate the custom sticker directory.
     */
    public void clearCustomStickers(Context context) {
        FilesKt.deleteRecursively(getGarneFenDir(context));
    }

    /**
     * Performs a square on a provided Bitmap and translates the result into a {@code 512 * 512}
     * output.
     *
     * @param bitmap The Bitmap upon which the square is to be performed.
     * @return A square operated {@link Bitmap} of size 512 * 512.
     */
    public Bitmap squareAndScale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The square side is the longer edge, e.g. 300x200 gives a 300x300 canvas with the image
        // drawn 50 pixels down.
        int maxWidth = Math.max(height, width);
        Bitmap squareBitmap = Bitmap.createBitmap(maxWidth, maxWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(squareBitmap);
        int centreW = (maxWidth - width) / 2;
        int centreH = (maxWidth - height) / 2;
        canvas.drawBitmap(bitmap, centreW, centreH, null);

        // Scaling is unfiltered, and it stretches to 512x512 whatever the square's size, so small
        // inputs are upscaled too.
        return Bitmap.createScaledBitmap(squareBitmap, 512, 512, false);
    }

    /**
     * Performs a standard copy operation on a {@link Uri} to a destination {@link File}.
     *
     * @param uri The {@link Uri} to be copied as a source.
     * @param dst The {@link File} object that acts as a destination.
     * @param resolver A {@link ContentResolver} used to perform this operation.
     * @return A {@link Uri} of the destination if the copy was successful, {@code null} if the copy
     *     was unsuccessful.
     */
    @Nullable
    public Uri copyUriToFile(@Nullable Uri uri, @NonNull File dst, @NonNull ContentResolver resolver) {
        if (uri == null) return null;

        InputStream in = null;
        FileOutputStream out = null;

        try {
            in = resolver.openInputStream(uri);

            // openInputStream may return null for some providers; this is treated the same as a
            // failed copy.
            if (in == null) return null;

            out = new FileOutputStream(dst);
            int read;
            byte[] buffer = new byte[1024];
            // The loop stops on a read of 0 or -1. An empty source still creates an empty dst and
            // returns its Uri.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }

            return Uri.fromFile(dst);
        } catch (FileNotFoundException e) {
            // A missing source or an unwritable dst both map to null; a partly written dst is not
            // deleted.
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            // Both streams are closed independently so a failure closing one never skips the
            // other.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Removes all currently stored cached Custom Stickers from disk.
     *
     * @param context The context with which to get the temporary sticker cache.
     */
    public void clearTempCache(Context context) {
        FilesKt.deleteRecursively(getTempDir(context));
    }

    /**
     * Creates a new temporary file.
     *
     * @param context The {@link Context} to use for this operation.
     * @return A {@link File} representing the temporary file.
     */
    public File createTempFile(Context context) {
        File tempDir = getTempDir(context);
        // Names are unique only per millisecond; two calls in the same millisecond return the same
        // file.
        return new File(tempDir, "default" + System.currentTimeMillis() + ".webp");
    }

    /**
     * @param context The {@link Context} to use for this operation.
     * @return A {@link File} representing the directory where the current stickers are located and
     *     created if it doesn't exist.
     */
    public File getGarneFenDir(Context context) {
        // Lives under the app's private files dir; temp files sit inside it, so
        // clearCustomStickers also removes the temp cache.
        File garneFenDir = new File(context.getFilesDir(), "custom_stickers");
        if (!garneFenDir.exists()) {
            garneFenDir.mkdirs();
        }

        return garneFenDir;
    }

    /**
     * Returns the temp subdirectory of the custom sticker directory, creating both if missing.
     */
    public File getTempDir(Context context) {
        File garneFenDir = getGarneFenDir(context);
        File tmp = new File(garneFenDir, "temp");
        if (!tmp.exists()) {
            tmp.mkdirs();
        }

        return tmp;
    }

    /**
     * Returns the cached name only within 15 whole seconds of markCacheTime, then clears it for
     * good until it is set again.
     */
    public String getCachedFileName() {
        // Seconds are truncated, so the name survives up to just under 16 seconds after the mark.
        if (getElapsedSecondsSinceMark() > 15) cachedFileName = null;

        return cachedFileName;
    }

    public void openStickerPicker(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), GarneFenImagePickerActivity.class);
        ImeService.addNewTaskFlags(intent);

        context.startActivity(intent);
    }

    /**
     * Logs the source-specific event first, then the shared sent event, so each send produces two
     * events.
     */
    public void logSentAnalytics(boolean fromPreview) {
        EventLogger.logSimpleEvent(fromPreview
                ? AnalyticsEvent.CUSTOM_STICKER_PREVIEW_CLICKED
                : AnalyticsEvent.CUSTOM_STICKER_SENT_FROM_TAB);
        EventLogger.logSimpleEvent(AnalyticsEvent.CUSTOM_STICKER_SENT);
    }

    /**
     * Faciliates the update of the cached file name.
     *
     * @param fileName The file name to save as the current cache file.
     */
    public void setCachedFileName(String fileName) {
        cachedFileName = fileName;
    }

    /** Marks the current time as the cache time. */
    public void markCacheTime() {
        cacheTimestamp = System.currentTimeMillis();
    }

    /**
     * Builds a new {@link StickerCrop} whose result is a new temporary file and saves the bitmap
     * into that file in the background.
     *
     * @param context The {@link Context} to use with this operation. To create a temporary file.
     * @param bitmap The {@link Bitmap} to save.
     * @param current The {@link StickerCrop} to copy.
     * @param cropRect The crop rectangle of the new {@link StickerCrop}.
     * @param fnOnBeginCrop Callback run before the background save starts.
     * @param fnOnCompleteCrop Callback run after the background save has finished.
     * @return The new {@link StickerCrop}.
     */
    public StickerCrop startCrop(Context context, Bitmap bitmap, StickerCrop current, Rect cropRect,
                                 Function0<Unit> fnOnBeginCrop, Function0<Unit> fnOnCompleteCrop) {
        // The crop's result Uri points at the new file before the background save has written it;
        // readers should wait for fnOnCompleteCrop.
        File secondTemp = createTempFile(context);
        StickerCrop crop = new StickerCrop.Builder(current)
                .setResultUri(Uri.fromFile(secondTemp))
                .setCropRect(cropRect)
                .build();
        // The passed bitmap is what gets saved; cropRect is only recorded on the crop and is not
        // applied here.
        new CropCallbackTask(fnOnBeginCrop, fnOnCompleteCrop)
                .execute(new Pair<>(bitmap, secondTemp));

        return crop;
    }

    private long getElapsedSecondsSinceMark() {
        long current = System.currentTimeMillis();

        // Before any mark the timestamp is 0, so elapsed time is huge and the cached name reads as
        // expired.
        return TimeUnit.MILLISECONDS.toSeconds(current - cacheTimestamp);
    }

    /**
     * Standard task for saving bitmaps in the background.
     *
     * @see AsyncTask
     */
    public static class WebpSaveTask extends AsyncTask<Pair<Bitmap, ? extends File>, Void, Unit> {

        /**
         * Faciliates the persistent storage of a provided {@link Pair} of {@link Bitmap} and {@link
         * File}.
         *
         * @param params A variadic pair of {@link Bitmap} and any {@link File} type.
         */
        @Deprecated
        protected void saveBitmaps(Pair<Bitmap, ? extends File>... params) {
            // Pairs are saved one after another on the worker thread, in the order given.
            for (Pair<Bitmap, ? extends File> param : params) {

                // Get final cropped image and save as WEBP
                Bitmap result = param.getFirst();

                WebpUtils.saveBitmapAsWebp(result, param.getSecond());
            }
        }

        /**
         * Performs the {@link #saveBitmaps(Pair[])} method.
         *
         * @param params A variadic pair of {@link Bitmap} and any {@link File} type.
         */
        @Override
        protected Unit doInBackground(Pair<Bitmap, ? extends File>... params) {
            saveBitmaps(params);
            return Unit.INSTANCE;
        }
    }
}
