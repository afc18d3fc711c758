package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class DrawableRes {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int actionBarUpIndicator = R.drawable.actionBarUpIndicator;
    /**
     * Fields are listed in text order of their names, so 10 to 16 come between 1 and 2. The
     * declaration order is not the numeric order, and the number in each name is what gives the
     * sequence.
     */
    public static final int explainerImage1 = R.drawable.explainerImage1;
    public static final int explainerImage10 = R.drawable.explainerImage10;
    public static final int explainerImage11 = R.drawable.explainerImage11;
    public static final int explainerImage12 = R.drawable.explainerImage12;
    public static final int explainerImage13 = R.drawable.explainerImage13;
    public static final int explainerImage14 = R.drawable.explainerImage14;
    public static final int explainerImage15 = R.drawable.explainerImage15;
    public static final int explainerImage16 = R.drawable.explainerImage16;
    public static final int explainerImage2 = R.drawable.explainerImage2;
    public static final int explainerImage3 = R.drawable.explainerImage3;
    public static final int explainerImage4 = R.drawable.explainerImage4;
    public static final int explainerImage5 = R.drawable.explainerImage5;
    public static final int explainerImage6 = R.drawable.explainerImage6;
    public static final int explainerImage7 = R.drawable.explainerImage7;
    public static final int explainerImage8 = R.drawable.explainerImage8;
    public static final int explainerImage9 = R.drawable.explainerImage9;
    public static final int sticker_placeholder = R.drawable.sticker_placeholder;
}
