/*
 * Sends a text sticker that already exists as a local file, then reports the outcome to the user
 * and to analytics. processMedia hands back the sticker's own file as a static sticker, and
 * needsCache opts out of caching. Both report methods run after the base class's handling: errors
 * become a toast, and success becomes two analytics events under the text-default-style label.
 */
package stickers.text;

import app.analytics2.EventLogger;

import app.media.sticker.StickerSendTask2;

import app.res.StringRes;

import analytics.AnalyticsEvent;

import com.ixtebex.media.senders.ContentSender;

import com.ixtebex.media.senders.MediaSendTask;

import com.ixtebex.stickers.types.textsticker.InstantStickerFile;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import toast.ToastUtils;

import android.view.inputmethod.EditorInfo;

import java.io.File;

public final class TextStickerSendTask extends StickerSendTask2<InstantStickerFile> {
    public TextStickerSendTask(InstantStickerFile sticker, MediaSendTask.Params params) {
        super(sticker, params);
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        Intrinsics.checkNotNullParameter(params, "params");
    }

    @Override
    public Object processMedia(File tmpDestFile, Continuation<? super MediaSendTask.MediaProcessedResult> continuation) throws MediaSendTask.MediaSendException.CopyFailed {
        String path = getSticker().getUri().getPath();
        // A URI with no path becomes an empty path, which never exists, so it ends in CopyFailed
        // like any missing file.
        File f = new File(path == null ? "" : path);
        if (!f.exists()) {
            throw new MediaSendTask.MediaSendException.CopyFailed(null);
        } else {
            return new MediaSendTask.MediaProcessedResult(f, false, ContentSender.MediaType.STATIC_STICKER, null);
        }
    }

    @Override
    public boolean needsCache() {
        return false;
    }

    @Override
    public void reportError(MediaSendTask.MediaSendException e) {
        Intrinsics.checkNotNullParameter(e, "e");
        super.reportError(e);
        int code;
        if (e instanceof MediaSendTask.MediaSendException.DownloadFailed) {
            code = StringRes.stickerSendFailed;
        } else if (e instanceof MediaSendTask.MediaSendException.CopyFailed) {
            code = StringRes.stickerSendFailed;
        } else {
            // Exception types other than the three handled here get no toast, only the base
            // class's reporting.
            if (!(e instanceof MediaSendTask.MediaSendException.NotSupportedHere)) {
                return;
            }
            // NotSupportedHere carries its own message resource, while both failure types share
            // the generic send-failed text.
            code = ((MediaSendTask.MediaSendException.NotSupportedHere) e).getErrorMessageRes();
        }
        ToastUtils.show(code);
    }

    @Override
    public void reportSuccess(MediaSendTask.SuccessResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.reportSuccess(result);

        String mimeType = getSticker().getMimeType();
        boolean isSentInline = result.getWasSentInline();
        // Always logged as true; the package name is null when no input field is attached.
        boolean isEnterKeyActionSent = true;

        EditorInfo editorInfo = getIxteBex().getCurrentInputEditorInfo();
        String packageName = editorInfo != null ? editorInfo.packageName : null;
        EventLogger.logStickerSent(
                "text-default-style",
                mimeType,
                isSentInline,
                isEnterKeyActionSent,
                packageName
        );
        // The second event splits each success by inline versus normal delivery.
        EventLogger.logEventWithCategoryAndVariant(
                AnalyticsEvent.STICKERS,
                "text-default-style",
                result.getWasSentInline() ? "SentInline" : "SentNormal"
        );
    }
}
