package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.RecyclerListBinding;
import app.ui.binding.ScrollFormBinding;
import com.ixtebex.inputlayout.InputLayoutManager;
import com.ixtebex.topview.typing.SuggestionStrip;
import inputlayout.picker.InputMode;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.KeyboardHarness;
import start.ServerRule;
import stubs.StubServer;

/** Job 11: the user's own word list — add a word (stored, reported as a missing word), reject, list and delete. */
@RunWith(RobolectricTestRunner.class)
public class UserNativeWordEntryActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();
  private Context app;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    // The store is one shared instance; clearing it before and after each test keeps saved words
    // from leaking between tests.
    UserNativeWordStore.Companion.getInstance(app).clearWords();
  }

  @After
  public void tearDown() throws Exception {
    UserNativeWordStore.Companion.getInstance(app).clearWords();
  }

  /**
   * Reads a private field by reflection; name must match the declared field exactly, and the cast
   * is unchecked.
   */
  private static <T> T field(Object owner, String name) throws Exception {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    @SuppressWarnings("unchecked") T value = (T) f.get(owner);
    return value;
  }

  @Test
  public void theStripsAddWordChipSavesAWordThatTheKeyboardThenTypes() throws Exception {
    try (KeyboardHarness k = new KeyboardHarness()) {
      k.onScreen();
      // In transliteration mode "spsb" goes into the field as native letters ("спсб", see the last
      // assert) and the strip offers to add it.
      InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
      k.type("spsb");
      // The chip comes only after the suggestions arrive, so it is awaited before being read.
      KeyboardHarness.await(() -> SuggestionStrip.addWordChip(k.inputView) != null);
      Button chip = SuggestionStrip.addWordChip(k.inputView);
      assertNotNull("the strip offers to add the typed word", chip);
      // The chip ends the strip: the user slides the strip along to it.
      RecyclerView strip = (RecyclerView) chip.getParent().getParent();
      strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
      KeyboardHarness.frames(100);
      KeyboardHarness.tap(chip);
      // The chip starts the entry screen; that intent, carrying the typed word, is used to build
      // the activity.
      Intent intent = shadowOf((Application) app).getNextStartedActivity();
      assertEquals(UserNativeWordEntryActivity.class.getName(), intent.getComponent().getClassName());
      UserNativeWordEntryActivity activity =
          Robolectric.buildActivity(UserNativeWordEntryActivity.class, intent).setup().get();
      ScrollFormBinding binding = field(activity, "binding");
      assertEquals("spsb", binding.firstEdit.getText().toString());
      binding.secondEdit.setText("спасибо");
      KeyboardHarness.tap(binding.btnSaveWord);
      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      assertNotNull("save asks for confirmation", dialog);
      KeyboardHarness.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
      assertTrue("from the keyboard the screen closes after one save", activity.isFinishing());
      // The missing-word report is posted in the background; its body carries the typed word and
      // from_suggestion=1.
      KeyboardHarness.await(() -> !k.server.posted("/v/1/russian/missingwords").isEmpty());
      List<StubServer.Posted> posted = k.server.posted("/v/1/russian/missingwords");
      assertEquals(1, posted.size());
      assertTrue(posted.get(0).body, posted.get(0).body.contains("word_en=spsb"));
      assertTrue(posted.get(0).body, posted.get(0).body.contains("from_suggestion=1"));

      // Back in the field, the next "spsb" is typed as the saved word.
      k.type(" spsb");
      KeyboardHarness.await(() -> SuggestionStrip.words(k.inputView).contains("спасибо"));
      k.type(" ");
      // Only the second "spsb" became the saved word; the first stays as transliterated.
      assertEquals("спсб спасибо ", k.text());
    }
  }

  @Test
  public void rejectsEmptyNativeWordAndKnownEnglishWord() throws Exception {
    // dom is already saved, so a second entry for it must be refused without changing the stored
    // word.
    UserNativeWordStore.Companion.getInstance(app).addWord("dom", "дом");
    UserNativeWordEntryActivity activity =
        Robolectric.buildActivity(UserNativeWordEntryActivity.class).setup().get();
    ScrollFormBinding binding = field(activity, "binding");
    binding.firstEdit.setText("dom");
    KeyboardHarness.tap(binding.btnSaveWord);
    // An empty native word puts an error on the second field and opens no confirmation.
    assertNotNull(binding.secondEdit.getError());
    assertNull(ShadowDialog.getLatestDialog());

    binding.secondEdit.setText("здание");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the save button drops clicks for 300 ms
    KeyboardHarness.tap(binding.btnSaveWord);
    assertEquals("English word already in use", binding.firstEdit.getError().toString());
    assertNull(binding.secondEdit.getError());
    assertNull(ShadowDialog.getLatestDialog());
    // The first translation is still the stored one.
    assertEquals("дом", UserNativeWordStore.Companion.getInstance(app).getWord("dom").getWord());
  }

  @Test
  public void filtersRejectWholeChunks() throws Exception {
    UserNativeWordEntryActivity activity =
        Robolectric.buildActivity(UserNativeWordEntryActivity.class).setup().get();
    ScrollFormBinding binding = field(activity, "binding");
    // append goes through the fields' input filters as typing does; a chunk holding any rejected
    // character ('1' in the first, the space in the second) leaves the field empty instead of
    // keeping the allowed part.
    binding.firstEdit.setText("");
    binding.firstEdit.append("ab1");
    binding.secondEdit.append("два слова");
    assertEquals("", binding.firstEdit.getText().toString());
    assertEquals("", binding.secondEdit.getText().toString());
  }

  @Test
  public void listDeletesSelectedWordsAndClosesWhenEmpty() throws Exception {
    UserNativeWordStore store = UserNativeWordStore.Companion.getInstance(app);
    store.addWord("dom", "дом");
    UserNativeWordEntryActivity entry =
        Robolectric.buildActivity(UserNativeWordEntryActivity.class).setup().get();
    KeyboardHarness.tap(((ScrollFormBinding) field(entry, "binding")).tvViewSavedWords);
    // The list screen is built from the intent the entry screen started.
    UserNativeWordListActivity activity = Robolectric.buildActivity(UserNativeWordListActivity.class,
        shadowOf(entry).getNextStartedActivity()).setup().get();
    RecyclerListBinding binding = field(activity, "listBinding");
    RecyclerView list = binding.recyclerView;
    assertEquals(1, list.getChildCount());
    // A long press selects the row, which enables delete.
    list.getChildAt(0).performLongClick();
    assertTrue(binding.btnDelete.isEnabled());
    KeyboardHarness.tap(binding.btnDelete);
    assertTrue(store.hasNoWords());
    assertTrue("the emptied list closes", activity.isFinishing());
  }
}
