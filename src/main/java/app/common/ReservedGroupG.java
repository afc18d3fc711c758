/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.common;

public final class ReservedGroupG {
}
