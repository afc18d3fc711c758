package res;

import app.res.R;

/** Resource ids the code reads by name, valued from R. */
public final class ResourceIds {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int[] SettingsItemView = R.styleable.SettingsItemView;
    public static final int SettingsItemView_checked = R.styleable.SettingsItemView_checked;
    public static final int SettingsItemView_dividerVisible = R.styleable.SettingsItemView_dividerVisible;
    public static final int SettingsItemView_itemVisible = R.styleable.SettingsItemView_itemVisible;
    public static final int SettingsItemView_settingName = R.styleable.SettingsItemView_settingName;
    public static final int SettingsItemView_settingType = R.styleable.SettingsItemView_settingType;
    public static final int SettingsItemView_subTitle = R.styleable.SettingsItemView_subTitle;
    public static final int SettingsItemView_switchVisible = R.styleable.SettingsItemView_switchVisible;
    public static final int SettingsItemView_title = R.styleable.SettingsItemView_title;
}
