/*
 * Defines one keyword token, Default, whose string form is its class name.
 */
package app.hierarchy

sealed class Keyword : Token() {
    object Default : Keyword()
}
