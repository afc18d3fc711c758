package shapes

import ui.shape.CornerSize
import ui.shape.CornerSizeFactory
import ui.units.Dp

/**
 * Being a data class, copy() can change one size; large defaults to square corners.
 */
data class Shapes(
    val small: CornerSize = CornerSizeFactory.of(Dp(4f)),
    val medium: CornerSize = CornerSizeFactory.of(Dp(4f)),
    val large: CornerSize = CornerSizeFactory.of(Dp(0f)),
)
