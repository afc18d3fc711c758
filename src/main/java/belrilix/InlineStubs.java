/*
 * Holds a static method that does nothing when called.
 */
package belrilix;

public final class InlineStubs {
    public static void noOp() {
    }
}
