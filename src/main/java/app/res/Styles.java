/*
 * Holds one style id, 2131296271, which is 0x7F09000F in hexadecimal.
 */
package app.res;

public final class Styles {
    public static int style7f09000f = 2131296271;
}
