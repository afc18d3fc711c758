package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class ColorRes {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int customTabsToolbar = R.color.customTabsToolbar;
}
