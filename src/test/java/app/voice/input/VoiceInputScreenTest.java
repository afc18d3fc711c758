package app.voice.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;
import app.flags.RemoteConfig;
import app.res.R;
import app.settings.KeyboardSettings;
import com.ixtebex.voice.view.VoiceInputInlineView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import start.KeyboardHarness;
import start.ServerRule;

/** Voice typing in the keyboard (job 23): the system or the cloud recogniser's results go into the field. */
@RunWith(RobolectricTestRunner.class)
public class VoiceInputScreenTest {
    @Rule
    public final ServerRule standIn = new ServerRule();

    private static Bundle results(String... words) {
        Bundle bundle = new Bundle();
        // SpeechRecognizer.RESULTS_RECOGNITION is the key listeners read the recognised strings
        // from.
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of(words)));
        return bundle;
    }

    /** The top bar's mic, with the keyboard on screen after typing "hi ". */
    private static void tapMic(KeyboardHarness k) {
        k.onScreen().type("hi ");
        // Typing "hi " first means spoken text must be appended after it.
        KeyboardHarness.tap(k.inputView.findViewById(R.id.tertiary_icon));
    }

    @Test
    public void spokenWordsAreTyped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        try (KeyboardHarness k = new KeyboardHarness()) {
            tapMic(k);
            // This is the recogniser the mic tap created.
            SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
            ShadowSpeechRecognizer shadow = shadowOf(recognizer);
            // Ready-for-speech is what brings up the listening status.
            shadow.triggerOnReadyForSpeech(new Bundle());
            KeyboardHarness.idle();
            // The status line shows over the top bar, on its own background.
            ViewGroup status = k.inputView.findViewById(R.id.input_lazy_panel_16);
            TextView line = status.findViewById(R.id.listeningText);
            assertTrue(line.isShown());
            assertEquals("Listening…", line.getText().toString());
            assertNotNull(status.getChildAt(0).getBackground());
            shadow.triggerOnPartialResults(results("good"));
            shadow.triggerOnResults(results("good morning"));
            KeyboardHarness.idle();
            // The final "good morning" replaces the partial "good" rather than adding to it. trim
            // allows a trailing space.
            assertEquals("hi good morning", k.text().trim());
            // Closing voice input hides the status line.
            KeyboardHarness.tap(KeyboardHarness.find(k.inputView, VoiceInputInlineView.class).findViewById(R.id.divider));
            assertFalse(status.isShown());
        }
    }

    /** Native voice with the in-house recogniser: the microphone's audio goes to the stand-in cloud recogniser. */
    @Test
    public void cloudRecogniserPartialsAreTypedAndStopCommitsThem() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A microphone that gives a buffer of audio every 20 ms.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audio, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 bytes instead of throwing.
                    return 0;
                }
                return size;
            }
        });
        RemoteConfig.INSTANCE.setOverride("use_desh_asr", kotlin.jvm.JvmClassMappingKt.getKotlinClass(Boolean.class), "true");
        // The current voice mode is saved and then restored in finally, so later tests keep it.
        VoiceLanguage mode = KeyboardSettings.getInstance().getVoiceMode();
        KeyboardSettings.getInstance().setVoiceMode(VoiceLanguage.NATIVE);
        try (KeyboardHarness k = new KeyboardHarness()) {
            tapMic(k);
            // Polls every 20 ms for up to 15 s. With one partial per second of audio, "s heard"
            // should show after about a second.
            long end = System.currentTimeMillis() + 15000;
            while (!k.text().contains("s heard") && System.currentTimeMillis() < end) {
                Thread.sleep(20);
            }
            // The stand-in answers a partial per second of audio; it is shown as composing text until stop.
            assertTrue(k.text(), k.text().startsWith("hi [stand-in] "));
            // The composing span starts at 3, right after "hi ", so the partial is still
            // uncommitted.
            assertEquals(3, BaseInputConnection.getComposingSpanStart(k.field.getText()));
            // While it records, the panel's mic stops it.
            KeyboardHarness.tap(KeyboardHarness.find(k.inputView, VoiceInputInlineView.class).findViewById(R.id.micIcon));
            // -1 means no composing span, so stopping committed the text.
            assertEquals(-1, BaseInputConnection.getComposingSpanStart(k.field.getText()));
            // The committed text ends in a decimal count of seconds, e.g. "1.5 s heard".
            assertTrue(k.text(), k.text().matches("hi \\[stand-in\\] [\\d.]+ s heard"));
        } finally {
            // Cleanup runs even when an assertion fails, so the audio source, voice mode and
            // override don't carry into other tests.
            ShadowAudioRecord.clearSource();
            KeyboardSettings.getInstance().setVoiceMode(mode);
            RemoteConfig.INSTANCE.clearOverride("use_desh_asr");
        }
    }
}
