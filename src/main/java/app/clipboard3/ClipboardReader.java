/*
 * Reads the primary clipboard clip and turns its first item into a ClipboardItem. Non-blank text
 * wins. Otherwise a content-scheme URI whose description lists a GIF or image MIME type becomes a
 * GIF or IMAGE item, and anything else gives null. Every read failure also yields null, and only
 * exceptions not matched by the earlier catch clauses reach the crash reporter. The three
 * predicates each accept a different subset of item kinds from an already-read item.
 */
package app.clipboard3;

import kotlin.jvm.internal.Intrinsics;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Build;
import android.os.DeadSystemException;
import android.os.RemoteException;

import app.core.AppServices;
import app.keyboard.fieldtype.ClipboardItem;
import app.keyboard.fieldtype.FieldType;

import kotlin.text.StringsKt;

public final class ClipboardReader {
    public static final ClipboardReader INSTANCE = new ClipboardReader();

    private ClipboardReader() {
    }

    /**
     * Only item 0 of the clip is inspected, once for text and once for a URI. Extra items in a
     * multi-item clip are ignored.
     */
    public final ClipboardItem readClip(ClipboardManager clipboardManager) {
        Intrinsics.checkNotNullParameter(clipboardManager, "clipboardManager");
        try {
            ClipData clip = clipboardManager.getPrimaryClip();
            String text = null;
            Uri imageUri = null;

            if (clip != null) {
                ClipData.Item itemAt = clip.getItemAt(0);
                CharSequence charSequence = itemAt != null ? itemAt.getText() : null;
                text = charSequence != null ? charSequence.toString() : null;
            }

            if (clip != null) {
                ClipData.Item itemAt2 = clip.getItemAt(0);
                imageUri = itemAt2 != null ? itemAt2.getUri() : null;
            }

            long timestamp;
            // ClipDescription.getTimestamp exists only from API 26, so older devices and an absent
            // clip get the sentinel -1.
            if (Build.VERSION.SDK_INT < 26 || clip == null) {
                timestamp = -1;
            } else {
                ClipDescription description = clip.getDescription();
                timestamp = description != null ? description.getTimestamp() : -1;
            }

            // Text takes priority, so a clip carrying both text and a URI is returned as TEXT.
            // Text that is only whitespace falls through to the URI check.
            if (text != null && !StringsKt.isBlank(text)) {
                return new ClipboardItem(text, timestamp, null, FieldType.TEXT, Boolean.TRUE);
            }

            if (imageUri != null) {
                boolean isGif = false;
                boolean isWebp = false;
                boolean isWebpSticker = false;
                boolean isImage = false;

                // clip is non-null here because imageUri is only assigned inside a clip != null
                // branch.
                ClipDescription description = clip.getDescription();
                if (description != null) isGif = description.hasMimeType("image/gif");

                ClipDescription description2 = clip.getDescription();
                if (description2 != null) isWebp = description2.hasMimeType("image/webp");

                if (!isWebp) {
                    ClipDescription description3 = clip.getDescription();
                    if (description3 != null) isWebpSticker = description3.hasMimeType("image/webp.wasticker");
                }

                // WebP images and stickers are not offered as plain images
                if (!isWebp && !isWebpSticker) {
                    ClipDescription description4 = clip.getDescription();
                    if (description4 != null) isImage = description4.hasMimeType("image/*");
                }

                if (isGif || isImage) {
                    // The scheme comparison is case-sensitive, and a URI with no scheme compares
                    // unequal. Such a URI, like a file URI, falls through to null.
                    if (StringsKt.equals(imageUri.getScheme(), "content", false)) {
                        return new ClipboardItem(imageUri.toString(), timestamp, null, isGif ? FieldType.GIF : FieldType.IMAGE, Boolean.TRUE);
                    }
                }
            }

            return null;
        } catch (SecurityException | NullPointerException ignored) {
            return null;
        } catch (Exception e) {

            // DeadSystemException exists only from API 24, hence the version guard. It is matched
            // directly or as the cause of the thrown exception.
            if (Build.VERSION.SDK_INT >= 24 && (e instanceof DeadSystemException || e.getCause() instanceof DeadSystemException)) {
                return null;
            }
            if (e instanceof RemoteException) {
                return null;
            }
            // Anything reaching this point is logged as non-fatal, and the read still returns
            // null.
            AppServices.getCrashReporter().logNonFatal(e);
            return null;
        }
    }

    public final boolean isValidClip(ClipboardItem clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        // Accepts TEXT and GIF but not IMAGE. isValidClipWithExtra adds IMAGE, while
        // isUserVisibleClip accepts TEXT and IMAGE but not GIF.
        return clip.isText() || clip.isGif();
    }

    public final boolean isValidClipWithExtra(ClipboardItem clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        return clip.isText() || clip.isImage() || clip.isGif();
    }

    public final boolean isUserVisibleClip(ClipboardItem clip) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        return clip.isText() || clip.isImage();
    }
}
