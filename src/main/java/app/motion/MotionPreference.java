package app.motion;

/**
 * Two motion modes that a MotionPreferenceProvider can return.
 */
public enum MotionPreference {
    STANDARD_MOTION,
    REDUCED_MOTION
}
