package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class Strings {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int appTitle = R.string.appTitle;
    public static final int defaultGifCategories = R.string.defaultGifCategories;
    public static final int dialogCancel = R.string.dialogCancel;
    public static final int dialogConfirm = R.string.dialogConfirm;
    public static final int dictionaryLanguage = R.string.dictionaryLanguage;
    public static final int languageKeyHintFormat = R.string.languageKeyHintFormat;
    public static final int languageKeyName = R.string.languageKeyName;
    public static final int nativeLanguageString = R.string.nativeLanguageString;
}
