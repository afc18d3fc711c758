package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Anims {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int activityEnter = R.anim.activityEnter;
    /**
     * These are resource ids, not animations; load them through AnimationUtils or a transition
     * call.
     */
    public static final int activityExit = R.anim.activityExit;
    public static final int suggestionsEnter = R.anim.suggestionsEnter;
}
