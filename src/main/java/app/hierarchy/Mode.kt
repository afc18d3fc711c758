/*
 * Three mode tokens, each printing as its class name, such as Dark.
 */
package app.hierarchy

sealed class Mode : Token() {
    object Light : Mode()
    object Dark : Mode()
    object System : Mode()
}
