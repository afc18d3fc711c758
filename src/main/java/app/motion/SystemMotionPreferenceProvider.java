/*
 * Reads the system animation scale: a null context or a scale of 0 gives REDUCED_MOTION, and any
 * other scale gives STANDARD_MOTION.
 */
package app.motion;

import anim.AnimatorUtils;

import android.content.Context;

public class SystemMotionPreferenceProvider implements MotionPreferenceProvider {
    @Override
    public MotionPreference getMotionPreference(Context context) {
        boolean isAnimationEnabled = context != null && AnimatorUtils.getAnimationScale(context) != 0;
        if (!isAnimationEnabled) {
            return MotionPreference.REDUCED_MOTION;
        } else {
            return MotionPreference.STANDARD_MOTION;
        }
    }
}
