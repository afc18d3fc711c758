package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Integers {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int shiftStateDelay = R.integer.shiftStateDelay;
    /**
     * These are resource ids, not durations; read the values through Resources.getInteger.
     */
    public static final int suggestionAnimDuration = R.integer.suggestionAnimDuration;
    public static final int typingDelay = R.integer.typingDelay;
}
