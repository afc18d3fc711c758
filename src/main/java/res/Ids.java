package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Ids {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int categoryIndicator = R.id.categoryIndicator;
    public static final int categoryLabel = R.id.categoryLabel;
    /**
     * Callers use homeViewPager while the resource keeps the name Xj, so renaming that id in a
     * layout must be matched on this line.
     */
    public static final int homeViewPager = R.id.Xj; // the view pager of the home layout (HomeBinding)
    public static final int menuAboutUs = R.id.menuAboutUs;
    public static final int menuAppConfig = R.id.menuAppConfig;
    public static final int menuPremium = R.id.menuPremium;
    public static final int menuTilesTesting = R.id.menuTilesTesting;
    public static final int menuUserDictViewer = R.id.menuUserDictViewer;
}
