package com.ixtebex.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import start.KeyboardHarness;

/** Job 32: translate as you type. The keyboard's translation panel asks the stand-in translation server. */
@RunWith(RobolectricTestRunner.class)
public class TranslationControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }

    private KeyboardHarness keyboard;
    private TranslationController controller;

    @Before
    public void openPanel() throws Exception {
        // The menu's feature row offers Translation only with the writing assistant, which this flavour never has
        // (WritingAssistantController.isFeatureAllowed); the server's tabs variant of the menu (an app-config override,
        // as AppConfigActivity sets it) offers it always.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", 0).edit()
                .putLong("unified_menu_tabs_variant", 1L).commit();
        // Both refreshes run before the keyboard is built, so it starts with the tabs variant just
        // written.
        app.flags.ConfigOverrides.INSTANCE.refresh(true);
        app.flags.ExperimentVariants.refreshVariants();
        keyboard = new KeyboardHarness();
        keyboard.ime.translationManager.open();
        controller = keyboard.ime.translationManager.getController();
    }

    @After
    public void stopServer() throws Exception {
        // Each test builds its own keyboard in openPanel, so each one is closed here.
        keyboard.close();
    }

    /**
     * Depth-first search returning the first TranslationView found, or null when there is none.
     */
    private static TranslationView find(View view) {
        if (view instanceof TranslationView) return (TranslationView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TranslationView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The panel's result line (its third row), once it shows something other than the waiting mark. */
    private String result() throws InterruptedException {
        TranslationView panel = find(keyboard.inputView);
        assertNotNull("no translation panel", panel);
        // Children are read by index: 0 holds the back icon row and 2 the result, so reordering
        // the panel's rows breaks these tests.
        TextView result = (TextView) panel.getChildAt(2);
        // Polls up to 100 rounds of 50 ms while the line is empty or starts with the waiting mark,
        // then returns whatever it shows.
        for (int i = 0; i < 100 && (result.length() == 0 || result.getText().toString().startsWith("\u2026")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return result.getText().toString();
    }

    @Test
    public void translatesWhatIsTypedAndCommitsIt() throws Exception {
        // Without this the panel stays on the waiting mark, as offlineItWaitsForTheNetwork checks.
        KeyboardHarness.online();
        assertTrue(controller.isTranslationShowing());
        keyboard.onScreen().type("hello");
        // Each letter typed asks again: the translation of the whole word comes last.
        TextView result = (TextView) find(keyboard.inputView).getChildAt(2);
        KeyboardHarness.await(() -> result.getText().toString().endsWith("hello"));
        // From the build's language into English.
        assertEquals("[stand-in ru→en] hello", result.getText().toString());
        // Tapping the result commits it into the field.
        KeyboardHarness.tap(result);
        assertEquals("[stand-in ru→en] hello", keyboard.text());
    }

    @Test
    public void thePanelsBackIconClosesItAndTheMenusTranslationButtonOpensIt() {
        // While the panel shows, the bar and its menu icon are hidden; the panel's back icon starts its language row.
        KeyboardHarness.tap(((ViewGroup) find(keyboard.onScreen().inputView).getChildAt(0)).getChildAt(0));
        assertFalse(controller.isTranslationShowing());
        keyboard.tapMenuButton("Translation");
        assertTrue(controller.isTranslationShowing());
    }

    @Test
    public void offlineItWaitsForTheNetwork() throws Exception {
        // No online() here: after 300 ms and idling, the line still shows only the waiting mark.
        controller.onTextChanged("hello");
        Thread.sleep(300);
        KeyboardHarness.idle();
        TextView result = (TextView) find(keyboard.inputView).getChildAt(2);
        assertEquals("\u2026", result.getText().toString());
    }

    @Test
    public void tooLongTextIsRefused() throws Exception {
        StringBuilder text = new StringBuilder();
        // 2700 characters is over the length the panel accepts, so it answers with a refusal
        // message.
        for (int i = 0; i < 2700; i++) text.append('\u0436');
        controller.onTextChanged(text.toString());
        assertEquals("Try with shorter text", result());
    }

    @Test
    public void choosingTheTargetAsSourceSwapsThem() {
        Language target = controller.getTranslationLanguage();
        controller.setSourceLanguage(target);
        // The old source became the target, so the pair never translates a language into itself.
        assertNotEquals(target, controller.getTranslationLanguage());
    }
}
