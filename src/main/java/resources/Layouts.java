package resources;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Layouts {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int reviewPromptButton = R.layout.reviewPromptButton;
}
