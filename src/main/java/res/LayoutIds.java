package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class LayoutIds {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int gifLottie = R.layout.gifLottie;
    /**
     * Layout resource ids, to pass to LayoutInflater; they are not view ids for findViewById.
     */
    public static final int imageTextLayout = R.layout.imageTextLayout;
    public static final int imageTextLinear = R.layout.imageTextLinear;
    public static final int lottieInclude = R.layout.lottieInclude;
    public static final int radioText = R.layout.radioText;
    public static final int scrollText = R.layout.scrollText;
    public static final int switchList = R.layout.switchList;
}
