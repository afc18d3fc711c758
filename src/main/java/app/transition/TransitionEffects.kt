package app.transition

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** Fades to or from alpha. */
data class FadeEffect(val alpha: Float, val animationSpec: FiniteAnimationSpec<Float>)

/** Slides by the offset computed from the full size. */
data class SlideEffect(val slideOffset: (IntSize) -> IntOffset, val animationSpec: FiniteAnimationSpec<IntOffset>)

/** Grows or shrinks the clip from the given alignment. */
data class ChangeSizeEffect(
    val alignment: Alignment,
    val size: (IntSize) -> IntSize,
    val animationSpec: FiniteAnimationSpec<IntSize>,
    val clip: Boolean = true,
)

/** Scales around transformOrigin. */
data class ScaleEffect(val scale: Float, val transformOrigin: TransformOrigin, val animationSpec: FiniteAnimationSpec<Float>)
