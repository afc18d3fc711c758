/*
 * Shows a row of feature buttons that pages horizontally. FeatureRow picks the buttons from the
 * given state and the expanded flag, then passes them to ViewPager. ViewPager splits them into
 * pages of a fixed size, pads the last page and draws a page indicator when there is more than one
 * page. When collapsed, the row shows one empty slot and is covered by a box that consumes taps. A
 * true resetPage sends the pager back to its first page.
 */
package featurerow

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.keyboard.theme.KeyboardTheme
import app.ui.clickable.clickableWithoutHaptics
import com.ixtebex.topview.TopViewButtonsState
import com.ixtebex.topview.TopViewViewModel
import selrerix.EmojiButton
import selrerix.GifButton
import selrerix.NumberLayoutButton
import selrerix.TextStickerButton
import selrerix.ThemesButton
import selrerix.TranslationButton
import pagerindicator.PageIndicator

@Composable
fun FeatureRow(
    state: TopViewButtonsState,
    vm: TopViewViewModel,
    resetPage: Boolean,
    isExpanded: Boolean,
) {
    // Keying on this flag rebuilds the whole subtree when it flips, so remembered state such as
    // the pager position and interaction source starts fresh.
    key(state.writingAssistantIconState.iconState.isEnabled) {
        Box(
            modifier = Modifier.padding(top = 2.dp, bottom = 12.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The fourth slot depends on the same flag as the key: the translation button when
            // enabled, otherwise the number layout button.
            val extraItem: @Composable () -> Unit =
                if (state.writingAssistantIconState.iconState.isEnabled) {
                    { TranslationButton(state.translationIconState.iconState, vm) }
                } else {
                    { NumberLayoutButton(vm) }
                }

            val items: List<(@Composable () -> Unit)> =
                if (isExpanded) {
                    listOf(
                        { TextStickerButton(state.textStickerButtonState.iconState, vm) },
                        { EmojiButton(state.emojiButtonState.iconState, vm) },
                        { GifButton(state.gifButtonState.iconState, vm) },
                        extraItem,
                        { ThemesButton(vm) },
                    )
                } else {
                    // A list holding one empty lambda, not an empty list, so ViewPager still gets
                    // one page and its call to last() has an element to read.
                    listOf {}
                }

            // With five items per page, the five expanded buttons fill exactly one page.
            ViewPager(items, 5, resetPage, isExpanded)

            if (!isExpanded) {
                // Remembered so the same interaction source is kept across recompositions of the
                // collapsed row.
                val interactionSource = remember { MutableInteractionSource() }

                // Swallows taps on the collapsed row
                Box(
                    Modifier
                        .matchParentSize()
                        .clickableWithoutHaptics(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {},
                        ),
                )
            }
        }
    }
}

@Composable
private fun ViewPager(
    items: List<(@Composable () -> Unit)>,
    itemsPerPage: Int,
    resetPage: Boolean,
    isExpanded: Boolean,
) {
    val pageItems = run {
        val paginated = items.chunked(itemsPerPage).toMutableList()
        // Example: 7 items give pages of 5 and 2, so difference is 3 and the last page grows to 5
        // slots. Collapsed, 1 item gives a difference of 4.
        val lastRowItems = paginated.last().size
        val difference = itemsPerPage - lastRowItems

        // Pad the last page with empty slots so its items keep the same width
        val emptyItems = List<(@Composable () -> Unit)>(difference) { {} }
        if (emptyItems.isNotEmpty()) {
            paginated[paginated.lastIndex] = paginated.last() + emptyItems
        }
        paginated
    }

    // The page count is read from pageItems, which is rebuilt on every composition.
    val pagerState = rememberPagerState(pageCount = { pageItems.size })

    // Runs again only when resetPage changes, and scrolls only when it is true and the pager is
    // not already on page 0.
    LaunchedEffect(resetPage) {
        if (resetPage && pagerState.currentPage != 0) {
            pagerState.scrollToPage(0)
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalPager(state = pagerState) { page ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                pageItems[page].forEach {
                    // Equal weights give every slot, padded ones included, the same width.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                        it()
                    }
                }
            }
        }
        // The indicator is shown only when the row is expanded and has at least two pages.
        if (isExpanded && pageItems.size > 1) {
            PageIndicator(
                pagerState,
                pageItems.size,
                Modifier.padding(top = 8.dp),
                dotColor = KeyboardTheme.colors.onSurface.colorValue,
                dotSize = 6.dp,
            )
        }
    }
}
