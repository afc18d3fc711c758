package app.res;

/**
 * Each value equals the hex in its field name, e.g. 0x7f01001f = 2130771999, so a renamed field
 * must keep the two in step.
 */
public final class Attrs {
    /**
     * The fields are static but not final, so code can reassign them at runtime and they are not
     * compile-time constants.
     */
    public static int attr7f01001f = 2130771999;
    public static int attr7f010020 = 2130772000;
    public static int attr7f010038 = 2130772024;
    public static int attr7f010039 = 2130772025;
    public static int attr7f01003c = 2130772028;
    public static int attr7f01003d = 2130772029;
    public static int attr7f010040 = 2130772032;
}
