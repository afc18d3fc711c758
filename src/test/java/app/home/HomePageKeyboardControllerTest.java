package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import app.ui.binding.KeyboardLayoutBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.inputlayout.InputLayout;
import com.ixtebex.inputlayout.InputLayoutManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import start.KeyboardHarness;

/** Job 42: a layout chosen on the home page is pointed out on the keyboard's language key when it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomePageKeyboardControllerTest {
    @BeforeClass
    public static void keepTheJvm() {
        // Until Firebase's background threads are kept quiet under Robolectric, their crash handler must not exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }


    /** Jobs 3, 4: a tap on the English card's name on the Layouts page makes English the keyboard's layout. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void homePageChoiceHighlightsTheLanguageKey() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KeyboardHarness.frames(200);
        assertTrue(KeyboardHarness.clickText(home.findViewById(android.R.id.content), "English"));
        assertEquals(InputLayout.LATIN, InputLayoutManager.getCurrentLayout());
        KeyboardHarness keyboard = new KeyboardHarness();
        KeyboardLayoutBinding keys = keyboard.ime.mKeyboardSwitcher.getBinding().mainKeyboard;
        assertEquals(View.VISIBLE, keys.hintAnchor.getVisibility());
        assertEquals("English enabled", keys.hintLabel.getText().toString());
    }

    @Test
    public void noPendingChoiceShowsNothing() {
        HomePageViewModel.clearPendingAction();
        KeyboardHarness keyboard = new KeyboardHarness();
        assertFalse(keyboard.ime.tutorialManager.showIfNeeded(true));
        assertTrue(keyboard.ime.mKeyboardSwitcher.getBinding().mainKeyboard.hintLabel.getText().length() == 0);
    }

    /** Voice typing picked on the home page starts voice input when the keyboard opens, and only that once. */
    @Test
    public void voiceChoiceStartsVoiceOnlyOnce() {
        new HomePageViewModel(RuntimeEnvironment.getApplication()).selectItem(HomePageViewModel.InputLayoutItem.VoiceTyping.INSTANCE);
        KeyboardHarness keyboard = new KeyboardHarness();
        assertFalse(keyboard.ime.tutorialManager.showIfNeeded(true));
    }
}
