/*
 * Fetches media for a Uri through Glide at its original size and copies the fetched file to a
 * destination, reporting success as a boolean. One shared instance is exposed, and isValidFile
 * just runs the same download.
 */
package app.media.download;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.ixtebex.media.senders.ContentSender;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class FileChecker {

    public static final FileChecker instance = new FileChecker();

    private FileChecker() {
    }

    public boolean downloadToFile(Context context, Uri uri, File destFile) {
        // Blocks the calling thread for up to ten seconds; an interruption, a load failure or a
        // timeout is printed and yields false.
        try {
            // Integer.MIN_VALUE for both dimensions requests the original size
            File file = (File) Glide.with(context.getApplicationContext())
                    .download(uri)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get(10, TimeUnit.SECONDS);
            if (file != null) {
                // The result is whatever copyFile reports for the copy.
                return ContentSender.copyFile(file, destFile);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (TimeoutException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches the media at uri into destFile, as downloadToFile does; true when it arrived.
     */
    public boolean isValidFile(Context context, Uri uri, File destFile) {
        return downloadToFile(context, uri, destFile);
    }
}
