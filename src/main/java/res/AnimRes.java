package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class AnimRes {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int enter_anim = R.anim.enter_anim;
    /**
     * Removing or renaming either animation in res makes the build fail here.
     */
    public static final int exit_anim = R.anim.exit_anim;
}
