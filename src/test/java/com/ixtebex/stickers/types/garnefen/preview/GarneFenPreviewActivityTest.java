package com.ixtebex.stickers.types.garnefen.preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static start.KeyboardHarness.await;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.garnefen.GarneFenStore;
import app.res.ResourceIds;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.stickers.types.garnefen.imagepicker.GarneFenImagePickerActivity;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.KeyboardHarness;

/**
 * Job 27: a sticker from a photo: the keyboard's "create" button opens the picker, the picked photo is copied
 * into app storage and handed to the crop/photo-editor screen, which cuts it round, shows it in the editor and
 * saves it as a WebP sticker that the keyboard's sticker panel then opens on. Native graphics: the editor
 * decodes and encodes WebP, which Robolectric's legacy graphics cannot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GarneFenPreviewActivityTest {

    @BeforeClass
    public static void keepTheJvm() {
        // Firebase's crash handler ends the JVM when a background thread of the libraries fails and no default handler is set.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue, so every started
        // activity is seen once.
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The keyboard's "create sticker from photo" button; the user then picks the given file in the system picker. */
    private static KeyboardHarness pick(File picked) {
        KeyboardHarness keyboard = new KeyboardHarness();
        keyboard.ime.getStickerPanel().onCreateImageSticker();
        Intent pick = nextStarted();
        assertEquals(GarneFenImagePickerActivity.class.getName(), pick.getComponent().getClassName());
        ActivityController<GarneFenImagePickerActivity> picker =
                Robolectric.buildActivity(GarneFenImagePickerActivity.class, pick).setup();
        // The picker's own request is answered with the file's URI, as if the system picker had
        // returned it.
        Intent request = Shadows.shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(picker.get()).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return keyboard;
    }

    @Test
    public void pickedPhotoBecomesAStickerOfThePanel() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KeyboardHarness keyboard = pick(photo);
        Intent preview = nextStarted();
        while (preview != null && preview.getComponent() == null) preview = nextStarted(); // the system picker's intent
        assertNotNull("the sticker editor opens", preview);
        assertEquals(GarneFenPreviewActivity.class.getName(), preview.getComponent().getClassName());
        StickerCrop model = (StickerCrop) preview.getSerializableExtra("custom_sticker_model");
        File copy = new File(model.getSourceUri().getPath());
        // The bytes are the same but read from the copy's own path, so the editor does not work on
        // the picked file.
        assertArrayEquals("the editor gets a copy of the photo", Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));

        // The editor crops the photo round, writes the crop as WebP and shows it; then the user saves.
        GarneFenPreviewActivity editor = Robolectric.buildActivity(GarneFenPreviewActivity.class, preview).setup().get();
        View content = editor.findViewById(app.res.R.id.previewContent);
        ImageView cropped = ((PhotoEditorView) content.findViewById(ResourceIds.photoEditor)).getSource();
        await(() -> cropped.getDrawable() != null);
        assertNotNull("the crop is shown in the editor", cropped.getDrawable());
        KeyboardHarness.tap(content.findViewById(ResourceIds.applyButton));
        await(editor::isFinishing);
        Intent added = nextStarted();
        assertNotNull("the sticker is saved", added);
        assertEquals(GarneFenAddedToastActivity.class.getName(), added.getComponent().getClassName());

        List<File> stickers = GarneFenStore.getGarneFenFiles(editor);
        assertEquals(1, stickers.size());
        byte[] webp = Files.readAllBytes(stickers.get(0).toPath());
        // A WebP file has "RIFF" at bytes 0 to 3 and "WEBP" at bytes 8 to 11. Bytes 4 to 7 hold a
        // size and are skipped.
        assertEquals("a WebP sticker", "RIFFWEBP", new String(webp, 0, 4) + new String(webp, 8, 4));
        Bitmap sticker = BitmapFactory.decodeByteArray(webp, 0, webp.length);
        // The 300×200 photo comes out as a 512×512 sticker.
        assertEquals(512, sticker.getWidth());
        assertEquals(512, sticker.getHeight());
        int middle = sticker.getPixel(256, 256);
        assertTrue("the photo is in the sticker: " + Integer.toHexString(middle),
                Color.red(middle) > 200 && Color.green(middle) < 60 && Color.alpha(middle) > 200);
        // (2, 2) is about 358 px from the centre (256, 256), outside the circle of radius 256, so
        // it must be fully clear.
        assertEquals("outside the circle is clear", 0, Color.alpha(sticker.getPixel(2, 2)));

        // Back in the keyboard, its sticker panel shows again on the custom stickers, which show the new one.
        keyboard.ime.onStartInputView(keyboard.editorInfo, false);
        keyboard.onScreen();
        ViewPager pages = KeyboardHarness.find(keyboard.inputView, StickersScreen.class).findViewById(app.res.R.id.sticker_main_pager);
        assertEquals("custom", keyboard.ime.getStickerPanel().getCategories().get(pages.getCurrentItem()).getId());
        RecyclerView list = KeyboardHarness.find(pages.findViewWithTag(pages.getCurrentItem()).findViewById(app.res.R.id.stickersView), RecyclerView.class);
        // Its items: the title, "+", the new sticker, a square of its column on screen.
        KeyboardHarness.framesUntil(() -> list.getChildCount() == 3);
        View tile = list.getChildAt(2);
        assertTrue("the sticker is on screen", tile.getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(tile.getWidth(), tile.getHeight());
    }

    @Test
    public void fileThatIsNotAPhotoIsRefused() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(text.toPath(), "not an image".getBytes());
        // The harness is closed at once because this test needs no keyboard after the pick.
        pick(text).close();
        // Every remaining started intent must be implicit, meaning no editor was opened for the
        // text file.
        for (Intent started; (started = nextStarted()) != null; ) {
            assertNull("no editor", started.getComponent());
        }
        assertEquals(RuntimeEnvironment.getApplication().getString(app.res.StringRes.invalidImage), ShadowToast.getTextOfLatestToast());
    }
}
