package app.voice.input;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import start.KeyboardHarness;

/** Voice typing in the keyboard (job 23): the system recogniser's results go into the field. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputScreenTest {

    private static Bundle results(String... words) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        return bundle;
    }

    @Test
    public void spokenWordsAreTyped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        try (KeyboardHarness k = new KeyboardHarness()) {
            k.type("hi ");
            k.ime.startVoiceInput(new ComponentName("com.google.android.tts", "com.google.android.apps.speech.tts.googletts.service.GoogleTTSRecognitionService"));
            KeyboardHarness.idle();
            SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            ShadowSpeechRecognizer shadow = shadowOf(recognizer);
            shadow.triggerOnReadyForSpeech(new Bundle());
            shadow.triggerOnPartialResults(results("good"));
            shadow.triggerOnResults(results("good morning"));
            KeyboardHarness.idle();
            assertEquals("hi good morning", k.text().trim());
        }
    }
}
