package app.res;

/** Raw resources (dictionaries) the code reads by name, valued from R. */
public final class RawResources {
    // Symbolic names the code reads, valued from the R that aapt generates.
    public static final int aosp_native_dict = R.raw.aosp_native_dict;
    public static final int fallback_main_dict = R.raw.fallback_main_dict;
    public static final int main_dict = R.raw.main_dict;
    public static final int medc_main_dict = R.raw.medc_main_dict;
}
