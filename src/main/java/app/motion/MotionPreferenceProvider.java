package app.motion;

import android.content.Context;

/**
 * Chooses between standard and reduced motion using a Context.
 */
public interface MotionPreferenceProvider {
    MotionPreference getMotionPreference(Context context);
}
