/*
 * Bundles optional transition effects, a hold flag and an extra effects map, all defaulting to
 * empty.
 */
package app.transition

data class TransitionData(
    val fade: FadeEffect? = null,
    val slide: SlideEffect? = null,
    val changeSize: ChangeSizeEffect? = null,
    val scale: ScaleEffect? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, Any> = emptyMap()
)
