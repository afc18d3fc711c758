package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.InputMethod;
import com.example.android.softkeyboard.evnefen.EvneFen;
import inputlayout.picker.InputMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.KeyboardHarness;

/** The keyboard service in a text field: typing (job 21) and opening settings (job 44). */
@RunWith(RobolectricTestRunner.class)
public class ImeServiceTest {

    @Test
    public void typesAndTransliteratesIntoTheField() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.onScreen().type("ab ").type('c', -5, 'd');
            assertEquals("ab d", k.text());

            // Transliteration, picked in the list a long press on the space bar opens:
            // the typed Latin word is committed in the native script on space.
            k.pick(InputMode.TRANSLITERATION);
            k.type(" namaste");
            // The suggestion lookup: a background task and the stand-in transliteration server.
            KeyboardHarness.await(() -> false, 2000);
            k.type(" ");
            assertEquals("ab d намасте ", k.text());
            // Delete right after the correction brings back the typed word.
            k.type(-5);
            assertEquals("ab d namaste", k.text());
        }
    }

    /** The app restarts input in its field while the keyboard shows: ?123 still brings up the symbols. */
    @Test
    public void symbolsShowAfterTheAppRestartsInput() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.onScreen();
            ((InputMethod) k.ime.onCreateInputMethodInterface()).restartInput(k.field.onCreateInputConnection(k.editorInfo), k.editorInfo);
            k.ime.onStartInputView(k.editorInfo, true);
            k.type(-31);
            assertNotNull("the symbols show", k.keyView().getKeyByCode('1'));
        }
    }

    /** Turning the phone makes the system ask for the input view again: it is built anew for the new shape. */
    @Test
    public void aRotationBuildsTheInputViewAgain() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            RuntimeEnvironment.setQualifiers("+land");
            assertNotSame(k.inputView, k.ime.onCreateInputView());
        }
    }

    @Test
    public void opensSettingsFromTheKeyboardMenu() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            // The settings icon of the top bar's icon row.
            KeyboardHarness.tap(k.onScreen().icon(app.res.R.drawable.iconSettings));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EvneFen.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("referring_screen", -1));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
