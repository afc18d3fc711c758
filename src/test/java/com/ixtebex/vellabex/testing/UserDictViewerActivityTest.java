package com.ixtebex.vellabex.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.KeyboardHarness.await;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import app.locale.IndianEnglishLocale;
import app.ui.binding.FormLayoutBinding;
import dictionary.DictionaryManager;
import dictionary.DictionaryManagerProvider;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 18: the user-dictionary viewer lists the words the keyboard learned (most used first), shares and clears them. */
@RunWith(RobolectricTestRunner.class)
public class UserDictViewerActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  @Test
  public void listsSharesAndClearsTheLearnedWords() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    DictionaryManager manager = DictionaryManagerProvider.getInstance();
    CountDownLatch loaded = new CountDownLatch(1);
    // The callback counts the latch down once the dictionaries are loaded; learning before that
    // could be lost.
    manager.reload(app, IndianEnglishLocale.getLocale(), true, false, ready -> loaded.countDown());
    await(() -> loaded.getCount() == 0);
    // what the keyboard's word learner does with committed words
    manager.learnText("namaste", 1);
    // Learned twice, so it lists as "namaste 2" ahead of "dhanyavad 1": most used first, one word
    // per line, each ending in "\n".
    manager.learnText("namaste", 1);
    manager.learnText("dhanyavad", 1);

    UserDictViewerActivity viewer = Robolectric.buildActivity(UserDictViewerActivity.class).setup().get();
    Field f = UserDictViewerActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    FormLayoutBinding binding = (FormLayoutBinding) f.get(viewer);
    // The text is filled asynchronously; an empty view means not yet loaded.
    await(() -> binding.tvDict.getText().length() > 0);
    assertEquals("namaste 2\ndhanyavad 1\n", binding.tvDict.getText().toString());

    // share: the words are written out and the file is offered through the app's FileProvider
    KeyboardHarness.tap(binding.btnShare);
    // A one-slot array, because the lambda cannot assign a local variable but must keep the intent
    // it finds.
    Intent[] chooser = new Intent[1];
    await(() -> (chooser[0] = shadowOf(viewer).getNextStartedActivity()) != null);
    // The chooser wraps the send intent in EXTRA_INTENT; the shared file's Uri is that inner
    // intent's EXTRA_STREAM.
    Uri shared = ((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    // Opening the Uri through the content resolver proves the provider serves the written file.
    try (InputStream in = app.getContentResolver().openInputStream(shared)) {
      assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("namaste"));
    }

    KeyboardHarness.tap(binding.btnClearDict);
    // Taken right after the tap, the latest dialog is the clearing progress; its closing marks the
    // end of the clear.
    Dialog progress = ShadowDialog.getLatestDialog();
    await(() -> !progress.isShowing());
    String[] words = new String[1];
    // The words arrive through a callback; after a clear they are "" rather than null, so null
    // still means no answer yet.
    manager.getUserHistoryDictionary().getWords(w -> words[0] = w);
    await(() -> words[0] != null);
    assertEquals("", words[0]);
  }
}
