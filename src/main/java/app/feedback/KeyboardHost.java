package app.feedback;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import app.settings.KeyboardSettings2;

/**
 * Feedback for a key or button press: a vibration and a click sound, each only when the keyboard
 * settings turn it on.
 */
public final class KeyboardHost {
    /**
     * One shared instance; settings stay null until applySettings, and until then refreshView does
     * nothing.
     */
    private static final KeyboardHost INSTANCE = new KeyboardHost();
    /**
     * The delete key's code, matched to pick the delete click sound.
     */
    private static final int KEYCODE_DELETE = -5;
    private KeyboardSettings2 settings;
    private AudioManager audioManager;

    private KeyboardHost() {
    }

    public static KeyboardHost getInstance() {
        return INSTANCE;
    }

    public void applySettings(KeyboardSettings2 settings) {
        this.settings = settings;
    }

    /** The sound setting changed: the audio manager is looked up again on the next press. */
    public void notifyChanged() {
        // Cleared, so playKeySound looks the manager up again from the next pressed view's
        // context.
        audioManager = null;
    }

    /** Gives the press feedback for the key code on the view. */
    public void refreshView(int code, View view) {
        // Read once, so both checks in this call use the same settings object.
        KeyboardSettings2 current = settings;
        if (current == null || view == null) {
            return;
        }
        if (current.vibrate) {
            vibrate(view, current.vibrateLevel);
        }
        if (current.sound) {
            playKeySound(code, current.soundLevel, view);
        }
    }

    /** A level of 0 or less gives the view's own keyboard tap; otherwise a vibration of that many milliseconds. */
    public void vibrate(View view, int level) {
        if (level <= 0) {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            return;
        }
        Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect exists from API 26; older releases take the duration in milliseconds
        // directly.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(level, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(level);
        }
    }

    /** Plays the click for the key code at the level, 0 to 100. */
    public void playKeySound(int code, int level, View view) {
        if (view == null) {
            return;
        }
        if (audioManager == null) {
            audioManager = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null) {
            return;
        }
        int effect;
        if (code == KEYCODE_DELETE) {
            effect = AudioManager.FX_KEYPRESS_DELETE;
        } else if (code == ' ') {
            effect = AudioManager.FX_KEYPRESS_SPACEBAR;
        } else if (code == '\n') {
            effect = AudioManager.FX_KEYPRESS_RETURN;
        } else {
            effect = AudioManager.FX_KEYPRESS_STANDARD;
        }
        // The level is clamped to 0..100 and scaled to a volume: 40 gives 0.4, 150 gives 1.0, -5
        // gives 0.
        audioManager.playSoundEffect(effect, Math.max(0, Math.min(100, level)) / 100f);
    }
}
