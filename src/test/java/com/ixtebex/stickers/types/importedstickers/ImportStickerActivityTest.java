package com.ixtebex.stickers.types.importedstickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import app.garnefen.GarneFenStore;
import app.ui.binding.LoadingScreenBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.example.android.softkeyboard.evnefen.EvneFen;
import java.io.File;
import java.lang.reflect.Field;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 19: a sticker link (deep link) downloads the stickers into the user's own sticker folder. */
@RunWith(RobolectricTestRunner.class)
public class ImportStickerActivityTest {
  /**
   * The link's base_url is built from this rule's server, so the sticker images are fetched from
   * it.
   */
  @Rule
  public final ServerRule standIn = new ServerRule();
  private Application app;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
  }

  private Intent link(String ids) {
    // Every link carries qm_id q1 and content_id c1, so imported files are named
    // imp~q1~c1~<id>.webp, as the tests below expect; ids is a comma list, encoded so "../" stays
    // inside the single query value.
    return new Intent(Intent.ACTION_VIEW, Uri.parse("https://desh.app/add-stickers?qm_id=q1&content_id=c1&ids="
        + Uri.encode(ids) + "&base_url=" + Uri.encode(standIn.server.url() + "/stickers/image/{id}")));
  }

  /** Opens the link as the system would and waits until the import has finished. */
  private LoadingScreenBinding open(Intent intent) throws Exception {
    // Resolving first checks that the manifest routes this link to the activity, not only that the
    // activity works when started directly.
    ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
    assertEquals(ImportStickerActivity.class.getName(), target.activityInfo.name);
    ImportStickerActivity activity = Robolectric.buildActivity(ImportStickerActivity.class, intent).setup().get();
    // binding is private and read by reflection, so renaming that field breaks these tests.
    Field f = ImportStickerActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    LoadingScreenBinding binding = (LoadingScreenBinding) f.get(activity);
    // The import runs off the main thread and the okay button turning visible marks its end; after
    // at most 200 × 25 ms (about 5 s) the binding is returned as it is and the asserts report the
    // failure.
    for (int i = 0; i < 200 && binding.btnOkay.getVisibility() != View.VISIBLE; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    return binding;
  }

  private void beTheDefaultKeyboard() {
    // Without this the activity shows the keyboard setup dialog instead of importing, as the last
    // test checks.
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
        app.getPackageName() + "/" + SoftKeyboard.class.getName());
  }

  @Test
  public void linkImportsTheStickers() throws Exception {
    beTheDefaultKeyboard();
    LoadingScreenBinding binding = open(link("s1,s2"));
    assertEquals("Stickers imported (2)", binding.message.getText().toString());
    File dir = GarneFenStore.INSTANCE.getGarneFenDir(app);
    assertTrue(new File(dir, "imp~q1~c1~s1.webp").length() > 0);
    assertTrue(new File(dir, "imp~q1~c1~s2.webp").length() > 0);
  }

  @Test
  public void unknownAndEscapingIdsFail() throws Exception {
    beTheDefaultKeyboard();
    // One unknown id and one that climbs two folders up: both count as failures, and nothing may
    // be written outside the sticker folder.
    LoadingScreenBinding binding = open(link("nope,../../escape"));
    assertEquals("Stickers import failed (2)", binding.message.getText().toString());
    File dir = GarneFenStore.INSTANCE.getGarneFenDir(app);
    // Two levels above the sticker folder is where "../../escape" would land if the id were used
    // as a path.
    assertFalse(new File(dir.getParentFile().getParentFile(), "escape.webp").exists());
  }

  @Test
  public void withoutTheKeyboardSetUpItAsksForSetupFirst() throws Exception {
    ImportStickerActivity activity = Robolectric.buildActivity(ImportStickerActivity.class, link("s1")).setup().get();
    Field f = ImportStickerActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    LoadingScreenBinding binding = (LoadingScreenBinding) f.get(activity);
    assertEquals(View.VISIBLE, binding.gotoEvneFenDialog.getVisibility());
    // Nothing is awaited here; about 500 ms of idling (20 × 25 ms) gives a wrongly started import
    // time to write its file.
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(25);
    }
    assertFalse(new File(GarneFenStore.INSTANCE.getGarneFenDir(app), "imp~q1~c1~s1.webp").exists());
    // Its button opens the keyboard's setup.
    KeyboardHarness.tap(binding.setupKeyboard);
    assertEquals(EvneFen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
  }
}
