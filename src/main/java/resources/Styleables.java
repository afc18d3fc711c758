package resources;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Styleables {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int[] reviewPromptButton = R.styleable.ReviewPromptButton;
    /**
     * Indices into the reviewPromptButton TypedArray. textAppearance reads promptTextAppearance,
     * not android:textAppearance.
     */
    public static final int starAndMessageDrawable = R.styleable.ReviewPromptButton_starAndMessageDrawable;
    public static final int starOnlyDrawable = R.styleable.ReviewPromptButton_starOnlyDrawable;
    public static final int textAppearance = R.styleable.ReviewPromptButton_promptTextAppearance;
}
