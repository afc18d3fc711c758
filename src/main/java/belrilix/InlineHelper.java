/*
 * Declares an empty final class with no members.
 */
package belrilix;

public final class InlineHelper {}
