package com.ixtebex.inputlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.settings.KeyboardSettings;
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard;
import inputlayout.picker.InputMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Choosing the input mode in the keyboard (job 4) and the rules that switch it. */
@RunWith(RobolectricTestRunner.class)
public class InputLayoutManagerTest {

    @Test
    public void choosingAModeSwitchesTheKeyboardAndIsKept() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.ENGLISH);
            assertEquals(InputLayout.LATIN, InputLayoutManager.getCurrentLayout());
            assertTrue(InputLayoutManager.isLatinOnlyMode());
            assertNotNull(k.ime.mKeyboardSwitcher.getKeyboard().getKey('q'));

            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            assertTrue(InputLayoutManager.isTransliterationActive());
            assertTrue(KeyboardSettings.getInstance().isManglishMode());

            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.NATIVE_LAYOUT);
            assertTrue(InputLayoutManager.isNativeLayoutActive());
            assertEquals(InputLayout.NATIVE_LAYOUT, KeyboardSettings.getInstance().getDefaultInputLayout());
            // The keyboard shows the native (Russian) letters, not the Latin qwerty.
            Keyboard shown = k.ime.mKeyboardSwitcher.getKeyboard();
            assertNotNull(shown.getKey('\u0439'));
            assertNull(shown.getKey('q'));

            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.HANDWRITING);
            assertEquals(InputLayout.HANDWRITING, InputLayoutManager.getCurrentLayout());
            assertTrue(InputLayoutManager.isNativeOrTransliterationMode());
        }
    }

    @Test
    public void abcKeysAndTheLanguageKey() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            // The native layout's "abc" key returns to Latin with transliteration as it was.
            InputLayoutManager.handleAbcKey(k.ime, -33);
            assertTrue(InputLayoutManager.isNativeLayoutActive());
            InputLayoutManager.handleAbcKey(k.ime, -32);
            assertTrue(InputLayoutManager.isTransliterationActive());

            // The language key (default navigation) toggles transliteration, on the Latin layout only.
            InputLayoutManager.toggleLanguage(k.ime, k.ime.inputLayoutChooser);
            assertFalse(InputLayoutManager.isTransliterationActive());
            assertFalse(KeyboardSettings.getInstance().isManglishMode());
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.NATIVE_LAYOUT);
            InputLayoutManager.toggleLanguage(k.ime, k.ime.inputLayoutChooser);
            assertTrue(InputLayoutManager.isNativeLayoutActive());
        }
    }

    @Test
    public void restoredStateOfAField() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            // A Latin-only field forces plain English.
            InputLayoutManager.restoreLayoutState(new InputLayoutManager.LayoutRestoreState(false, false, false, false, true), false);
            assertTrue(InputLayoutManager.isLatinOnlyMode());
            // Without a saved state the user's choice comes back.
            InputLayoutManager.restoreLayoutState(null, false);
            assertTrue(InputLayoutManager.isTransliterationActive());
            // While translating, nothing changes.
            InputLayoutManager.restoreLayoutState(new InputLayoutManager.LayoutRestoreState(false, false, false, false, true), true);
            assertTrue(InputLayoutManager.isTransliterationActive());
        }
    }
}
