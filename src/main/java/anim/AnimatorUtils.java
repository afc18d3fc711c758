package anim;

import android.content.Context;
import android.provider.Settings;

public final class AnimatorUtils {
    private AnimatorUtils() {
    }

    /** The system animator duration scale (0 when the user turned animations off). */
    public static float getAnimationScale(Context context) {
        // Falls back to 1.0 (normal speed) when the setting was never written.
        return Settings.Global.getFloat(context.getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
    }
}
