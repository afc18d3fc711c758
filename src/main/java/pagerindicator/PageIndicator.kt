package pagerindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * One dot per page under a pager; the current page's dot is drawn in dotColor, the others in the
 * same colour at a third of its alpha.
 */
@Composable
fun PageIndicator(
    pagerState: PagerState,
    pageCount: Int,
    modifier: Modifier = Modifier,
    dotColor: Color,
    dotSize: Dp = 6.dp,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dotSize),
    ) {
        repeat(pageCount) { page ->
            val color = if (page == pagerState.currentPage) dotColor else dotColor.copy(alpha = dotColor.alpha / 3f)
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .background(color, CircleShape),
            )
        }
    }
}
