package com.ixtebex.stickers.types.garnefen.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import app.keyboard.ImeService;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.stickers.types.garnefen.imagepicker.GarneFenImagePickerActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 27: a sticker from a photo: the keyboard's "create" button opens the picker, the picked photo is copied
 * into app storage and handed to the crop/photo-editor screen. (The editor itself decodes the crop with
 * ImageDecoder, which Robolectric's legacy graphics cannot do for WebP; native graphics does not load on Arm here.)
 */
@RunWith(RobolectricTestRunner.class)
public class GarneFenPreviewActivityTest {

    @BeforeClass
    public static void keepTheJvm() {
        // Firebase's crash handler ends the JVM when a background thread of the libraries fails and no default handler is set.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The keyboard's "create sticker from photo" button; the user then picks the given file in the system picker. */
    private static void pick(File picked) {
        ImeService ime = Robolectric.buildService(SoftKeyboard.class).create().get();
        ime.getStickerPanel().onCreateImageSticker();
        Intent pick = nextStarted();
        assertEquals(GarneFenImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<GarneFenImagePickerActivity> picker =
                Robolectric.buildActivity(GarneFenImagePickerActivity.class, pick).setup();
        Intent request = Shadows.shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(picker.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void pickedPhotoOpensInTheStickerEditor() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(photo);
        Intent preview = nextStarted();
        assertNotNull("the sticker editor opens", preview);
        assertEquals(GarneFenPreviewActivity.class.getName(), preview.getComponent().getClassName());
        StickerCrop model = (StickerCrop) preview.getSerializableExtra("custom_sticker_model");
        File copy = new File(model.getSourceUri().getPath());
        assertArrayEquals("the editor gets a copy of the photo", Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void fileThatIsNotAPhotoIsRefused() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        pick(text);
        for (Intent started; (started = nextStarted()) != null; ) {
            assertNull("no editor", started.getComponent());
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(app.res.StringRes.invalidImage), ShadowToast.getTextOfLatestToast());
    }
}
