package app.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

/**
 * Draws a gradient strip heightDp tall just above the node's top edge, from transparent to the
 * color (given as its packed Color value) at the given alpha; the layer does not clip, so the
 * strip shows outside the bounds.
 */
fun drawTopShadow(modifier: Modifier, heightDp: Float, color: Long, alpha: Float): Modifier =
    modifier
        .graphicsLayer { clip = false }
        .drawWithContent {
            // Converted inside the draw scope, so the strip follows the current screen density.
            val heightPx = heightDp.dp.toPx()
            val brush = Brush.verticalGradient(
                listOf(Color.Transparent, Color(color.toULong()).copy(alpha = alpha)),
                startY = -heightPx,
                endY = 0f,
            )
            // The negative top puts the strip above the bounds: 4 dp at density 2 fills y from -8
            // to 0 px. The content is drawn after it, so it paints over any overlap.
            drawRect(brush, topLeft = Offset(0f, -heightPx), size = Size(size.width, heightPx))
            drawContent()
        }
