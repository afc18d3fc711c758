/*
 * Delivers a media file to the app whose text field has focus, either inline through the input
 * connection under a MIME type the editor advertises, or through a system share intent. send turns
 * the file into a FileProvider content URI, picks a MIME type from the media type and the editor's
 * accepted types, and passes it to commitUriContent, which grants read access and calls
 * sendInline. sendInline uses commitContent on API 25 and up, and below that a private command
 * with compat bundle keys. On older APIs, getContentMimeTypes records in a static flag which key
 * prefix the editor used, and resolveKey reads that flag, so the MIME types must be read before
 * any keys are resolved.
 */
package com.ixtebex.media.senders;

import app.core.AppServices;
import res.R;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.content.FileProvider;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.apps.KnownApp;

public class ContentSender {

    /**
     * In this class, SENT_SHARE comes only from shareViaIntent, and CANT_SEND_ANIMATED_HERE comes
     * only from the animated sticker branch of send.
     */
    public enum SendResult {
        SENT_INLINE,            // Successfully sent the media to the target app
        SENT_SHARE,             // Used the share dialog instead of inserting inline
        CANT_SEND_HERE,         // Can't find a way to send media here
        CANT_SEND_ANIMATED_HERE // The media is animated but the target app does not support that
    }

    /**
     * Each constant carries the MIME type used when the media goes out through a share intent;
     * inline sends choose their own type in send.
     */
    public enum MediaType {
        ANIMATED_STICKER(/* 0 */ "image/jpeg"),
        STATIC_STICKER(/* 1 */ "image/jpeg"),
        VIDEO(/* 2 */ "video/mp4"),
        IMAGE(/* 3 */ "image/jpeg"),
        GIF(/* 4 */ "image/gif");

        final String shareMimeType;

        MediaType(String shareMimeType) {
            this.shareMimeType = shareMimeType;
        }
    }

    public static SendResult sendInline(InputConnection ic, EditorInfo editorInfo, InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        ClipDescription description = contentInfo.getDescription();

        SendResult ret = SendResult.CANT_SEND_HERE;
        String[] mimeTypes = getContentMimeTypes(editorInfo);
        for(String mimeType : mimeTypes) {
            if (description.hasMimeType(mimeType)) {
                boolean inlined = false;
                if (Build.VERSION.SDK_INT >= 25) {
                    // Errors raised from the binder are ignored, others are reported.
                    try {
                        inlined = ic.commitContent((InputContentInfo) contentInfo.unwrap(), flags, opts);
                    } catch (Exception e) {
                        // An exception with a null message is not reported either. In every caught
                        // case inlined stays false, so the result is CANT_SEND_HERE.
                        if (e.getMessage() != null) {
                            if (!e.getMessage().contains("Binder.java")) {
                                AppServices.getCrashReporter().logNonFatal(e);
                            }
                        }
                    }
                } else {
                    // Below API 25 the same content fields travel as a private command bundle.
                    // resolveKey chooses support or androidx key names to match what
                    // getContentMimeTypes found in the editor's extras, and that method was
                    // already called above.
                    Bundle ib = new Bundle();
                    ib.putParcelable(resolveKey("android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_URI"), contentInfo.getContentUri());
                    ib.putParcelable(resolveKey("android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_DESCRIPTION"), contentInfo.getDescription());
                    ib.putParcelable(resolveKey("android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_LINK_URI"), contentInfo.getLinkUri());
                    ib.putInt(resolveKey("android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_FLAGS"), flags);
                    ib.putParcelable(resolveKey("android.support.v13.view.inputmethod.InputConnectionCompat.CONTENT_OPTS"), opts);
                    inlined = ic.performPrivateCommand(resolveKey("android.support.v13.view.inputmethod.InputConnectionCompat.COMMIT_CONTENT"), ib);
                }
                return inlined ? SendResult.SENT_INLINE : SendResult.CANT_SEND_HERE;
            }
        }
        return ret;
    }



    /**
     * Stickers are only ever sent inline, while images, videos and GIFs follow shareOption. When a
     * MIME type is chosen but the inline commit fails, the result is CANT_SEND_HERE and there is
     * no share fallback.
     */
    public static SendResult send(InputConnection ic, EditorInfo editorInfo, Context caller, File file, String url, MediaSendTask.ShareOption shareOption, String shareText, MediaType type) {
        String mimeType = null;
        SendResult ret = SendResult.CANT_SEND_HERE;

        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this provider authority.
        Uri f = FileProvider.getUriForFile(caller, caller.getResources().getString(R.string.file_provider_authority), file);

        if (type == MediaType.STATIC_STICKER) {
            ret = sendStaticSticker(caller, ic, editorInfo, f);
        } else if (type == MediaType.ANIMATED_STICKER) {
            if (acceptsWebpSticker(ic, editorInfo)) {
                ret = commitUriContent(caller, ic, editorInfo, f, null, "image/webp.wasticker");
            } else if (acceptsStillImage(ic, editorInfo)) {
                ret = SendResult.CANT_SEND_ANIMATED_HERE;
            } else {
                ret = SendResult.CANT_SEND_HERE;
            }
        } else {
            // In this section, we are sending an image, a video or a GIF
            if (shareOption == MediaSendTask.ShareOption.SHARE_TO_ANY_APP || shareOption == MediaSendTask.ShareOption.SHARE_TO_SAME_APP) {
                boolean samePackage = shareOption == MediaSendTask.ShareOption.SHARE_TO_SAME_APP;
                return shareViaIntent(caller, type.shareMimeType, shareText, editorInfo, f, samePackage);
            } else if (type == MediaType.GIF && acceptsGif(ic, editorInfo)) {
                mimeType = "image/gif";
            } else if (type == MediaType.VIDEO && acceptsLoopingMp4(ic, editorInfo)) {
                // Videos go inline as looping MP4 when the editor accepts it.
                mimeType = "video/x.looping_mp4";
            } else if (type == MediaType.VIDEO && acceptsGif(ic, editorInfo) && KnownApp.TELEGRAM.hasPackageName(editorInfo.packageName)) {
                mimeType = "image/*";
            } else if (type == MediaType.IMAGE && acceptsJpeg(ic, editorInfo)) {
                mimeType = "image/jpeg";
            }

            if (mimeType != null) {
                return commitUriContent(caller, ic, editorInfo, f, url, mimeType);
            } else {
                ret = SendResult.CANT_SEND_HERE;
                // Only INLINE_OR_SHARE_TO_ANY_APP falls back to the share intent when no inline
                // MIME type fits; the other options return CANT_SEND_HERE.
                if (shareOption == MediaSendTask.ShareOption.INLINE_OR_SHARE_TO_ANY_APP) {
                    return shareViaIntent(caller, type.shareMimeType, shareText, editorInfo, f, false);
                }
            }

        }
        return ret;
    }

    /**
     * Prefers the sticker format, then WebP, then JPEG, and labels the same file with the first
     * type the editor accepts.
     */
    private static SendResult sendStaticSticker(Context caller, InputConnection ic, EditorInfo editorInfo, Uri f) {
        String m;
        if (acceptsWebpSticker(ic, editorInfo)) {
            m = "image/webp.wasticker";
        } else if (acceptsWebp(ic, editorInfo)) {
            m = "image/webp";
        } else if (acceptsJpeg(ic, editorInfo)) {
            m = "image/jpeg";
        } else {
            return SendResult.CANT_SEND_HERE;
        }

        return commitUriContent(caller, ic, editorInfo, f, null, m);
    }

    private static SendResult commitUriContent(Context caller, InputConnection connection, EditorInfo editorInfo, Uri file, String url, String mime) {
        SendResult ret;
        boolean sentInline;
        // The description carries exactly one MIME type, so sendInline matches only editors that
        // list that type or a wildcard covering it. When url is given, it becomes the link URI.
        InputContentInfoCompat contentInfo = new InputContentInfoCompat(file, new ClipDescription("Manglish Keyboard", new String[]{ mime }), url == null ? null : Uri.parse(url));
        // Read permission on the content URI is granted to the editor's package before the commit
        // so it can open the file.
        caller.grantUriPermission(editorInfo.packageName, file, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sentInline = sendInline(connection, editorInfo, contentInfo, InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION, null) == SendResult.SENT_INLINE;
        ret = sentInline ? SendResult.SENT_INLINE : SendResult.CANT_SEND_HERE;
        return ret;
    }

    /**
     * Copies in 1024-byte chunks until read reports the end of the stream, so an empty source
     * gives an empty destination and true. An IOException is logged and makes it return false.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        try {
            InputStream is = new FileInputStream(sourceFile);
            OutputStream os = new FileOutputStream(destFile);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
            is.close();
            os.close();
        } catch (IOException e) {
            AppServices.getCrashReporter().logNonFatal(e);
            return false;
        }
        return true;
    }

    /**
     * Replaces the first 20 characters, the length of android.support.v13., with androidx.core.,
     * so android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES becomes
     * androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES. The prefix is not
     * checked, and a key shorter than 20 characters throws StringIndexOutOfBoundsException.
     */
    public static String toAndroidxKey(String originalKey) {
        String androidxKey = "androidx.core.";
        int end = "android.support.v13.".length();
        String lastPart = originalKey.substring(end);
        return androidxKey + lastPart;
    }

    /**
     * The result depends on legacyPrefixed as getContentMimeTypes last set it, so the same key can
     * resolve differently across calls.
     */
    public static String resolveKey(String originalKey) {
        return legacyPrefixed ? toAndroidxKey(originalKey) : originalKey;
    }

    private static final String[] EMPTY_MIME_TYPES = new String[] {};
    /**
     * Shared static state, set only on the pre-API-25 path of getContentMimeTypes. It is true when
     * the editor's extras used the androidx key and false when they used the support key, and it
     * stays unchanged when neither key is found.
     */
    private static boolean legacyPrefixed = false;

    /**
     * Never returns null: missing extras or a missing array give the shared empty array.
     */
    public static String[] getContentMimeTypes(EditorInfo editorInfo) {
        String[] ret;
        if (Build.VERSION.SDK_INT >= 25) {
            ret = editorInfo.contentMimeTypes;
            if (ret != null) {
                return ret;
            } else {
                return EMPTY_MIME_TYPES;
            }
        } else {
            if (editorInfo.extras == null) {
                return EMPTY_MIME_TYPES;
            }
            ret = null;
            // A failure while reading the extras counts as the key being absent, so the androidx
            // key is tried next.
            try {
                ret = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
            } catch (Exception e) {
                ret = null;
            }
            if (ret != null) {
                legacyPrefixed = false;
                return ret;
            }

            try {
                ret = editorInfo.extras.getStringArray(toAndroidxKey("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES"));
            } catch (Exception e) {
                ret = null;
            }
            if (ret != null) {
                legacyPrefixed = true;
                return ret;
            } else {
                return EMPTY_MIME_TYPES;
            }
        }
    }

    public static boolean acceptsWebpSticker(InputConnection ic, EditorInfo editorInfo) {
        return supportsMimeType(editorInfo, "image/webp.wasticker", ic);
    }

    /**
     * Returns true if editorInfo supports a still image or a sticker format.
     */
    public static boolean acceptsAnyImage(InputConnection ic, EditorInfo editorInfo) {
        return acceptsStillImage(ic, editorInfo) || acceptsWebpSticker(ic, editorInfo);
    }

    /**
     * Returns true if editorInfo supports mimeType.
     */
    public static boolean supportsMimeType(EditorInfo editorInfo, String mimeType, InputConnection ic) {
        // A missing editor or connection answers false before any MIME types are read.
        if (editorInfo == null) {
            return false;
        }
        if (ic == null) {
            return false;
        }
        final String[] mimeTypes = getContentMimeTypes(editorInfo);
        for (final String mime : mimeTypes) {
            if (ClipDescription.compareMimeTypes(mimeType, mime)) {
                return true;
            }
        }
        return false;
    }

    public static boolean acceptsGif(InputConnection ic, EditorInfo editorInfo) {
        return supportsMimeType(editorInfo, "image/gif", ic);
    }

    public static boolean acceptsJpeg(InputConnection ic, EditorInfo editorInfo) {
        return supportsMimeType(editorInfo, "image/jpeg", ic);
    }

    public static boolean acceptsWebp(InputConnection ic, EditorInfo editorInfo) {
        return supportsMimeType(editorInfo, "image/webp", ic);
    }

    public static boolean acceptsLoopingMp4(InputConnection ic, EditorInfo editorInfo) {
        return supportsMimeType(editorInfo, "video/x.looping_mp4", ic);
    }

    /**
     * Here a still image means WebP or JPEG; GIF and the sticker format do not count.
     */
    public static boolean acceptsStillImage(InputConnection inputConnection, EditorInfo editorInfo) {
        return acceptsWebp(inputConnection, editorInfo) || acceptsJpeg(inputConnection, editorInfo);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the share intent start from a context that is not an activity.
     * If sharePack restricts the target to a package with no matching activity, or startActivity
     * fails for any other reason, the result is CANT_SEND_HERE.
     */
    private static SendResult shareViaIntent(Context caller, String shareMimeType, String shareText, EditorInfo editorInfo, Uri file, boolean sharePack) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType(shareMimeType);
        i.putExtra(Intent.EXTRA_STREAM, file);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (shareText != null) {
            i.putExtra(Intent.EXTRA_TEXT, shareText);
        }
        if (sharePack) {
            i.setPackage(editorInfo.packageName);
        }
        try {
            caller.startActivity(i);
        } catch (Exception e) {
            return SendResult.CANT_SEND_HERE;
        }
        return SendResult.SENT_SHARE;
    }
}
