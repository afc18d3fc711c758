/*
 * Holds three corner sizes. Small and medium default to 4 dp, and large defaults to 0 dp, which
 * gives square corners.
 */
package shapes

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

data class Shapes(
    val small: CornerSize = CornerSize(Dp(4f)),
    val medium: CornerSize = CornerSize(Dp(4f)),
    val large: CornerSize = CornerSize(Dp(0f)),
)
