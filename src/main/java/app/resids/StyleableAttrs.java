/*
 * Groups three single-element attribute id arrays, the first two holding the same value, each
 * paired with an int index field that starts at zero.
 */
package app.resids;

/** Constants for styleable attributes. */
public final class StyleableAttrs {

	// android:name
	public static int[] attrsOne = new int[] {
	    16842755 };

	public static int indexOne;

	// android:name
	public static int[] attrsTwo = new int[] {
		16842755 };

	public static int indexTwo;

	public static int[] attrsThree = new int[] {
		2130969084 };

	public static int indexThree;


}
