package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Layouts {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int cricketBanner = R.layout.cricketBanner;
    /**
     * Names mix camelCase and snake_case because each field follows its layout file's name. The
     * package resources holds another class named Layouts, so the import decides which one a file
     * sees.
     */
    public static final int dialogButtons = R.layout.dialogButtons;
    public static final int dualInclude = R.layout.dualInclude;
    public static final int dual_card = R.layout.dual_card;
    public static final int emoji_row_blank_item = R.layout.emoji_row_blank_item;
    public static final int emoji_row_item = R.layout.emoji_row_item;
    public static final int emoji_row_more_item = R.layout.emoji_row_more_item;
    public static final int emoji_search_item = R.layout.emoji_search_item;
    public static final int gifCategoryItem = R.layout.gifCategoryItem;
    public static final int imageRow = R.layout.imageRow;
    public static final int itemIconText = R.layout.itemIconText;
    public static final int keyboardPanel = R.layout.keyboardPanel;
    public static final int label = R.layout.label;
    public static final int lottieScroll = R.layout.lottieScroll;
    public static final int mediaPanel = R.layout.mediaPanel;
    public static final int plainView = R.layout.plainView;
    public static final int radioOptions = R.layout.radioOptions;
    public static final int recyclerContent = R.layout.recyclerContent;
    public static final int recycler_panel = R.layout.recycler_panel;
    public static final int scoreCard = R.layout.scoreCard;
    public static final int textOnly = R.layout.textOnly;
    public static final int text_input = R.layout.text_input;
    public static final int toast_frame = R.layout.toast_frame;
    public static final int twoText = R.layout.twoText;
    public static final int videoEditor = R.layout.videoEditor;
    public static final int webViewLayout = R.layout.webViewLayout;
}
