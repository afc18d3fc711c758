package com.ixtebex.media.senders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.view.ContentInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import com.ixtebex.media.senders.ContentSender.MediaType;
import com.ixtebex.media.senders.ContentSender.SendResult;
import com.ixtebex.media.senders.MediaSendTask.ShareOption;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: media goes into the field through its InputConnection (commitContent) as a FileProvider URI, else shared. */
@RunWith(RobolectricTestRunner.class)
public class ContentSenderTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final List<ContentInfo> received = new ArrayList<>();
    private final EditorInfo editorInfo = new EditorInfo();
    private File file;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots per process; each Robolectric test has its own data directory.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        file = new File(context.getCacheDir(), "gifs/1.gif");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("GIF89a".getBytes());
        }
    }

    /** A field of the app the user types in, taking the given content types (as apps declare them). */
    private InputConnection field(String... mimeTypes) {
        EditText field = new EditText(context);
        if (mimeTypes.length > 0) {
            field.setOnReceiveContentListener(mimeTypes, (view, payload) -> {
                received.add(payload);
                return null;
            });
        }
        editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
        editorInfo.packageName = "com.whatsapp";
        return field.onCreateInputConnection(editorInfo);
    }

    @Test
    public void gifIsCommittedIntoTheFieldAsAFileProviderUri() {
        InputConnection ic = field("image/gif", "image/png");
        assertEquals(SendResult.SENT_INLINE, ContentSender.send(ic, editorInfo, context, file,
                "https://tenor.example/view/1", ShareOption.INLINE, null, MediaType.GIF));
        assertEquals(1, received.size());
        ClipData clip = received.get(0).getClip();
        assertEquals("image/gif", clip.getDescription().getMimeType(0));
        assertEquals(Uri.parse("content://com.example.android.softkeyboard.fileprovider/cache/gifs/1.gif"),
                clip.getItemAt(0).getUri());
        assertEquals(Uri.parse("https://tenor.example/view/1"), received.get(0).getLinkUri());
    }

    @Test
    public void videoIsCommittedAsLoopingMp4() {
        InputConnection ic = field("video/x.looping_mp4");
        assertEquals(SendResult.SENT_INLINE, ContentSender.send(ic, editorInfo, context, file, null,
                ShareOption.INLINE, null, MediaType.VIDEO));
        assertEquals("video/x.looping_mp4", received.get(0).getClip().getDescription().getMimeType(0));
    }

    @Test
    public void animatedStickerNeedsTheStickerType() {
        InputConnection ic = field("image/jpeg");
        assertEquals(SendResult.CANT_SEND_ANIMATED_HERE, ContentSender.send(ic, editorInfo, context, file, null,
                ShareOption.INLINE, null, MediaType.ANIMATED_STICKER));
        // A still sticker falls back to JPEG.
        assertEquals(SendResult.SENT_INLINE, ContentSender.send(ic, editorInfo, context, file, null,
                ShareOption.INLINE, null, MediaType.STATIC_STICKER));
        assertEquals("image/jpeg", received.get(0).getClip().getDescription().getMimeType(0));
    }

    @Test
    public void fieldWithoutMediaSharesOnlyWhenAsked() {
        InputConnection ic = field();
        assertEquals(SendResult.CANT_SEND_HERE, ContentSender.send(ic, editorInfo, context, file, null,
                ShareOption.INLINE, null, MediaType.IMAGE));
        assertNull(shadowOf(context).getNextStartedActivity());

        assertEquals(SendResult.SENT_SHARE, ContentSender.send(ic, editorInfo, context, file, null,
                ShareOption.SHARE_TO_SAME_APP, "Good morning", MediaType.IMAGE));
        Intent share = shadowOf(context).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("Good morning", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse("content://com.example.android.softkeyboard.fileprovider/cache/gifs/1.gif"),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
