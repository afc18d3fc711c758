package app.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.ixtebex.inputlayout.InputLayoutManager;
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
            k.type("ab ").type('c', -5, 'd');
            assertEquals("ab d", k.text());

            // Transliteration: the typed Latin word is committed in the native script on space.
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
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

    @Test
    public void opensSettingsFromTheKeyboardMenu() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            // The settings icon of the top bar's icon row.
            k.onScreen().icon(app.res.R.drawable.iconSettings).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(EvneFen.class.getName(), started.getComponent().getClassName());
            assertEquals(1, started.getIntExtra("referring_screen", -1));
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
