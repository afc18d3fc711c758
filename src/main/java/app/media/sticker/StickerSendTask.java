/*
 * Sends a sticker file through the media send pipeline and names its cache folder after the
 * supplied prefix. processMedia is the Java form of a Kotlin suspend function. It rejects a file
 * that fails the FileChecker test or is missing, then hands it to prepareFile with that prefix.
 * reportError keeps the base handling and adds a toast for the failures it recognises.
 */
package app.media.sticker;

import app.media.SendableMedia;

import app.res.StringRes;

import kotlin.coroutines.Continuation;

import com.ixtebex.media.senders.MediaSendTask;

import app.media.download.FileChecker;

import java.io.File;

import toast.ToastUtils;

public class StickerSendTask<T extends SendableMedia> extends StickerSendTask2<T>
{
    private final String cacheFolderPrefix;

    public StickerSendTask(T sticker, MediaSendTask.Params params, String cacheFolderPrefix) {
        super(sticker, params);
        this.cacheFolderPrefix = cacheFolderPrefix;
    }

    @Override
    public String getCacheDirName() {
        return cacheFolderPrefix;
    }

    @Override
    public Object processMedia(File sticker, Continuation<? super MediaSendTask.MediaProcessedResult> $completion)
            throws MediaSendTask.MediaSendException.Cancelled,
            MediaSendTask.MediaSendException.CopyFailed,
            MediaSendTask.MediaSendException.DownloadFailed {
        // The sticker file has to pass the check and exist before it is prepared
        if (!FileChecker.instance.isValidFile(getIxteBex(), getSticker().getUri(), sticker)
                || !sticker.exists()) {
            // Either rejection is reported as a download failure with no cause attached.
            throw new MediaSendTask.MediaSendException.DownloadFailed(null);
        }
        return prepareFile(getIxteBex(), sticker, cacheFolderPrefix, false, $completion);
    }

    @Override
    public void reportError(MediaSendTask.MediaSendException e) {
        // The base handling always runs first, even for errors that get no toast.
        super.reportError(e);

        final int errorMessageRes;
        if (e instanceof MediaSendTask.MediaSendException.DownloadFailed) {
            errorMessageRes = StringRes.media_send_failed;
        } else if (e instanceof MediaSendTask.MediaSendException.CopyFailed) {
            errorMessageRes = StringRes.media_send_failed;
        } else if (e instanceof MediaSendTask.MediaSendException.NotSupportedHere) {
            // This case takes its message resource from the exception itself rather than a fixed
            // string.
            errorMessageRes = ((MediaSendTask.MediaSendException.NotSupportedHere) e).getErrorMessageRes();
        } else {
            // Other exceptions, such as Cancelled, show no toast.
            return;
        }

        ToastUtils.showToast(errorMessageRes);
    }
}
