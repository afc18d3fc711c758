package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Drawables {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int errorDefault = R.drawable.errorDefault;
    /**
     * Drawable resource ids only. A drawable renamed in res must be renamed here too, or the build
     * fails.
     */
    public static final int errorSticker = R.drawable.errorSticker;
    public static final int icDelete = R.drawable.icDelete;
    public static final int icReport = R.drawable.icReport;
    public static final int ic_stat_notifications = R.drawable.ic_stat_notifications;
    public static final int oval_green = R.drawable.oval_green;
    public static final int privacy_accept_button_bg = R.drawable.privacy_accept_button_bg;
}
