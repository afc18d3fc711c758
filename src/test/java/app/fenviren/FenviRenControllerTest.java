package app.fenviren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.flags.ConfigOverrides;
import org.robolectric.RuntimeEnvironment;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Job 42: the inline voice-typing prompt, shown in a chat app once the user has typed over enough sessions. */
@RunWith(RobolectricTestRunner.class)
public class FenviRenControllerTest {
    /**
     * This replaces the handler for the whole JVM and is not restored here, so test classes run
     * later in the same JVM keep it.
     */
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    private static KeyboardHarness keyboardIn(String packageName) {
        // commit() writes at once, so the refresh below already reads the threshold of 1: one
        // finished session is enough.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit()
                .putLong("feature_prompt_threshold", 1L).commit();
        ConfigOverrides.INSTANCE.refresh(true);
        KeyboardHarness keyboard = new KeyboardHarness();
        // The package name goes in before onStartInputView so the started input carries the app it
        // belongs to.
        keyboard.editorInfo.packageName = packageName;
        keyboard.ime.onStartInputView(keyboard.editorInfo, false);
        return keyboard.onScreen();
    }

    @Test
    public void chatAppGetsTheVoicePromptAfterASessionOfTyping() {
        KeyboardHarness keyboard = keyboardIn("com.whatsapp");
        FenviRenController prompts = keyboard.ime.featurePrompts;
        keyboard.type("hi ");
        // The first session alone does not reach the threshold.
        assertFalse("shown before the threshold", prompts.isShowing());
        // The field starts again: the session with a pending prompt counts towards the threshold.
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        keyboard.type("hi ");
        assertTrue("no voice prompt", prompts.isShowing());
        // The prompt's pill in the top bar starts voice typing and goes.
        KeyboardHarness.tap(keyboard.inputView.findViewById(app.res.R.id.row_container));
        // After the tap only visibility is checked.
        assertTrue(keyboard.ime.mKeyboardSwitcher.isVoiceInputActive());
        assertFalse(prompts.isVisible());
    }

    @Test
    public void otherAppsGetNoPrompt() {
        // An app outside the chat apps: two restarted sessions with typing would pass the
        // threshold of 1, yet no prompt becomes visible.
        KeyboardHarness keyboard = keyboardIn("com.example.notes");
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        keyboard.type("hi ");
        keyboard.ime.onStartInputView(keyboard.editorInfo, true);
        keyboard.type("hi ");
        assertFalse(keyboard.ime.featurePrompts.isVisible());
    }
}
