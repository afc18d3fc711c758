/*
 * Shows a horizontally swipeable set of menu pages and a pill-shaped tab row that selects among
 * them, both driven by one shared PagerState. Each page scrolls vertically with its own
 * ScrollState and logs its analytics event when it becomes the current page. It can auto-scroll
 * once to the bottom, gated by a keyboard setting. Once the first page has been measured, every
 * page is held to that page's height. Tapping a label in TabIndicator animates the pager to that
 * index through the caller's coroutine scope.
 */
package unnamed

import analytics.AnalyticsEvent
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics2.EventLogger
import app.ui.clickable.clickableWithHaptics
import app.settings.KeyboardSettings
import app.keyboard.theme.KeyboardTheme
import util.pxToDp

/**
 * Pages are indexed by pager position, so pages and scrollStates need at least as many entries as
 * the pager has pages. Changing resetKey clears the locked height so the first page is measured
 * again.
 */
@Composable
fun UnifiedMenuTabs(
    pages: List<Pair<AnalyticsEvent, @Composable () -> Unit>>,
    pagerState: PagerState,
    scrollStates: List<ScrollState>,
    modifier: Modifier = Modifier,
    resetKey: Int,
    screenKey: String,
    hasAutoScrolled: Boolean = false,
) {
    // Measured height of the first page in pixels; every page is given this height once known
    var currentPage by remember(resetKey) { mutableIntStateOf(0) }

    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) { page ->
        val scrollState = scrollStates[page]

        // The pager can compose several pages at once, and each one runs this effect. The index
        // check makes only the current page log its event. The effect restarts when screenKey
        // changes, so the current page's event is logged again.
        LaunchedEffect(screenKey, pagerState.currentPage) {
            if (pagerState.currentPage == page) {
                EventLogger.logSimpleEvent(pages[page].first)
            }
        }

        // Each composed page scrolls to the end of its own content. Setting the flag afterwards
        // means later compositions skip this step, even when hasAutoScrolled is still true.
        LaunchedEffect(hasAutoScrolled) {
            if (hasAutoScrolled && !KeyboardSettings.getInstance().hasAutoScrolledUnifiedMenu()) {
                scrollState.animateScrollTo(scrollState.maxValue)
                KeyboardSettings.getInstance().markAutoScrolledUnifiedMenu()
            }
        }

        // The first page measures at its natural height, say 600px. After that, every page's Box
        // is fixed at pxToDp(600), and any taller content scrolls inside the Column. Pages other
        // than page 0 never update the height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(if (currentPage > 0) Modifier.height(pxToDp(currentPage)) else Modifier)
                .onSizeChanged { size ->
                    if (page == 0) {
                        currentPage = size.height
                    }
                },
            contentAlignment = Alignment.TopCenter
        ) {
            // The scroll offset lives in the caller-owned ScrollState, so it survives swiping away
            // and back. It is also the state the auto-scroll effect animates.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                pages[page].second()
            }
        }
    }
}

/**
 * Labels line up with pager pages by index. The color parameters are applied crosswise:
 * selectedTextColor fills the selected pill, indicatorColor colors the selected text, and
 * dividerColor colors unselected text.
 */
@Composable
fun TabIndicator(
    tabLabels: List<String>,
    selectedTextColor: Color = KeyboardTheme.colors.primaryContainer.colorValue,
    unselectedTextColor: Color = Color.Transparent,
    indicatorColor: Color = KeyboardTheme.colors.onPrimaryContainer.colorValue,
    dividerColor: Color = KeyboardTheme.colors.onSurfaceLow.colorValue,
    backgroundColor: Color = KeyboardTheme.colors.surfaceContainerLow.colorValue,
    pagerState: PagerState,
    scope: CoroutineScope,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The padding comes after sizeIn, so the visible pill is 32dp narrower than the 250–300dp
        // bounds.
        Surface(
            modifier = Modifier
                .sizeIn(minWidth = 250.dp, maxWidth = 300.dp)
                .padding(horizontal = 16.dp),
            shape = CircleShape,
            color = backgroundColor
        ) {
            Row(
                modifier = Modifier.padding(4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                tabLabels.forEachIndexed { index, label ->
                    val isSelected = pagerState.currentPage == index

                    // Each label gets an equal share of the row's width.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(100.dp))
                            .background(if (isSelected) selectedTextColor else unselectedTextColor)
                            .clickableWithHaptics(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // animateScrollToPage suspends, so it runs in the given scope,
                                // which must outlive the tap. During the animation, isSelected
                                // follows pagerState.currentPage.
                                scope.launch {
                                    pagerState.animateScrollToPage(index)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = label,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 4.dp),
                            color = if (isSelected) indicatorColor else dividerColor,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.body2.copy(
                                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
    }
}
