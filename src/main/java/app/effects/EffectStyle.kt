/*
 * Holds an optional integer effect value; ResourceId always supplies a non-null one.
 */
package app.effects

sealed class EffectStyle(val value: Int?) {
    class ResourceId(value: Int) : EffectStyle(value)
}
