package app.keyboard.state;

import static org.junit.Assert.assertEquals;

import com.ixtebex.inputlayout.InputLayoutManager;
import inputlayout.picker.InputMode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;

/** Which typed words get transliteration suggestions, and which answer is used. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionsControllerTest {

    private static String typeWord(KeyboardHarness k, String word) throws InterruptedException {
        k.type(word);
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            KeyboardHarness.idle();
        }
        k.type(" ");
        return k.text();
    }

    @Test
    public void wordsWithDigitsOrAddressesStayAsTyped() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            assertEquals("ram1 ", typeWord(k, "ram1"));
            assertEquals("ram1 https ", typeWord(k, "https"));
            assertEquals("ram1 https नमस्ते ", typeWord(k, "namaste"));
        }
    }

    @Test
    public void onlyTheAnswerForTheLatestWordIsUsed() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.TRANSLITERATION);
            // "nam" is still being looked up when the word goes on.
            k.type("nam");
            assertEquals("नमस्ते ", typeWord(k, "aste"));
        }
    }

    @Test
    public void englishModeDoesNotTransliterate() throws Exception {
        try (KeyboardHarness k = new KeyboardHarness()) {
            InputLayoutManager.switchFromChooserDialog(k.ime, InputMode.ENGLISH);
            assertEquals("namaste ", typeWord(k, "namaste"));
        }
    }
}
