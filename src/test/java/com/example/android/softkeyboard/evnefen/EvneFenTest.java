package com.example.android.softkeyboard.evnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import app.flags.ConfigOverrides;
import app.res.ResourceIds;
import app.ui.binding.AudioMuteBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.about.AboutUs;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.home.HomeActivity;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputMethodManager;
import start.KeyboardHarness;

/** Job 1: the setup screen walks enable → choose → home, asks consent first when configured, and follows push extras. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EvneFenTest.ShadowKeyboards.class)
public class EvneFenTest {
    /** Robolectric answers null for a keyboard's enabled subtypes; Android answers a list. */
    @Implements(InputMethodManager.class)
    public static class ShadowKeyboards extends ShadowInputMethodManager {
        @Implementation
        protected List<InputMethodSubtype> getEnabledInputMethodSubtypeList(InputMethodInfo info, boolean implicit) {
            return Collections.emptyList();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void keepJvmAlive() {
        // Firebase's background threads may throw under Robolectric; Crashlytics would then exit the JVM.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> System.err.println("background: " + e));
    }

    @Before
    public void freshOverrides() {
        // Remote-config overrides are cached statically; read them again from this test's (empty) preferences.
        ConfigOverrides.INSTANCE.refresh(true);
    }

    private EvneFen open(Intent intent) {
        return Robolectric.buildActivity(EvneFen.class, intent).setup().get();
    }

    private void enableKeyboard() {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Keyboard", null)));
    }

    private void chooseKeyboard() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/" + SoftKeyboard.class.getName());
    }

    @Test
    public void enableStepOpensTheSystemKeyboardSettings() {
        EvneFen setup = open(new Intent(app, EvneFen.class));
        AudioMuteBinding card = AudioMuteBinding.bind(setup.findViewById(ResourceIds.card_one));
        // The card's title and its action button are laid out one under the other.
        assertTrue(card.cardTitle.getWidth() > 0 && card.actionBinding.getRoot().getHeight() > 0);
        assertTrue(card.actionBinding.getRoot().getTop() >= card.cardTitle.getBottom());
        KeyboardHarness.tap(card.actionBinding.getRoot());
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next.getAction());
        assertEquals(app.getPackageName() + "/" + SoftKeyboard.class.getName(),
                next.getStringExtra(":settings:fragment_args_key"));
    }

    @Test
    public void enableStepAsksConsentFirstWhenConfigured() {
        app.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putBoolean("show_consent_dialog_new", true).commit();
        ConfigOverrides.INSTANCE.refresh(true);
        EvneFen setup = open(new Intent(app, EvneFen.class));
        KeyboardHarness.tap(AudioMuteBinding.bind(setup.findViewById(ResourceIds.card_one)).actionBinding.getRoot());
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(PrivacyDialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new_consent", next.getStringExtra("extra_from"));
    }

    @Test
    public void choosingTheKeyboardCompletesSetup() {
        enableKeyboard();
        EvneFen setup = open(new Intent(app, EvneFen.class));
        chooseKeyboard();
        // The screen watches the secure settings for the default keyboard to change.
        app.getContentResolver().notifyChange(Settings.Secure.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(setup.isSetupCompleted());
    }

    @Test
    public void chosenKeyboardGoesHome() {
        chooseKeyboard();
        EvneFen setup = open(new Intent(app, EvneFen.class).putExtra("referring_screen", 2));
        Intent next = shadowOf(setup).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("referring_screen", 0));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void pushExtraOpensTheNamedScreen() {
        EvneFen setup = Robolectric.buildActivity(EvneFen.class,
                new Intent(app, EvneFen.class).putExtra("activity", "about")).create().get();
        assertEquals(AboutUs.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
    }
}
