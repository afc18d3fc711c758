package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class RawRes {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int gboard_style_tutorial_2 = R.raw.gboard_style_tutorial_2;
}
