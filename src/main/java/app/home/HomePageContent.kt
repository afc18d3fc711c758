/*
 * Shows a two-column grid of keyboard layout previews, each with a live keyboard view above a
 * clickable label, and marks the selected one in the theme's accent color. HomeVelriNorContent
 * turns the selected-layout LiveData into Compose state and scrolls the grid to the selected item
 * when the IME becomes visible. It then passes each entry through layoutItems to HomeVelriNorItem.
 * Each item resolves the theme, works out its pixel width and hands both to InputLayoutPreview,
 * which wraps a KeyboardContainerView in an AndroidView and pushes the current keyboard modifiers
 * into it. Clicks on the preview or the label only report the item through onClick, and the
 * selection shown comes back solely through the selected-layout state.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import app.res.R
import app.ui.clickable.clickableWithoutHaptics
import keyboard.cache.KeyboardCache

/**
 * Shared by the preview clip, the selection border and the label background, so their corners line
 * up.
 */
private val defaultCornerShape = RoundedCornerShape(7.dp)


private fun State<HomePageViewModel.KeyboardModifiers?>.getKeyboardModifiers() =
    value

/**
 * Reading value inside an item's composition subscribes that item, so a new selection recomposes
 * the visible items.
 */
private val State<HomePageViewModel.InputLayoutItem?>.SelectedInputLayout: HomePageViewModel.InputLayoutItem?
    get() = value

private val State<HomePageViewModel.ThemeKey?>.LayoutPreview get() = value

private fun HomePageViewModel.InputLayoutItem.getLayoutId() = getId()

/**
 * Used with mergeDescendants, so accessibility reads the whole item as one node carrying the
 * layout title and its selected flag.
 */
private fun SemanticsPropertyReceiver.setSemanticsState(
    isSelected: Boolean,
    description: String,
) {
    selected = isSelected
    contentDescription = description
}

/**
 * Draws a 62 dp triangle in the bottom-end corner of the enclosing box, filled with the tint, with
 * a white checkmark inset 6 dp from the same corner.
 */
@Composable
private fun BoxScope.SelectedOverlay(
    tintColor: Color,
) {
    // Triangle filling the bottom-end half of the overlay box
    val shape = GenericShape { size, _ ->
        moveTo(size.width, 0f)
        // Filling closes the path back to the top-right corner, so the diagonal edge runs from
        // top-right to bottom-left.
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
    }
    Box(
        modifier = Modifier
            .size(62.dp)
            .background(color = tintColor, shape = shape)
            .align(Alignment.BottomEnd),
    ) {
        // The SrcIn tint turns every opaque pixel of the drawable white and keeps its alpha,
        // whatever colors the drawable has.
        Image(
            painter = painterResource(R.drawable.selectedCheckmark),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 6.dp, bottom = 6.dp)
                .size(24.dp)
                .align(Alignment.BottomEnd),
            colorFilter = ColorFilter.tint(color = Color.White, blendMode = BlendMode.SrcIn),
        )
    }
}

/**
 * Lays out the layout items in a fixed two-column grid on a white rounded card. It also keeps the
 * selected item in view when the keyboard appears.
 */
@Composable
fun HomeVelriNorContent(
    keyboardModifiers: LiveData<HomePageViewModel.KeyboardModifiers>,
    keyboardCacheHolder: KeyboardCache,
    themeKey: LiveData<HomePageViewModel.ThemeKey>,
    selectedInputLayout: LiveData<HomePageViewModel.InputLayoutItem>,
    onClickItem: (HomePageViewModel.InputLayoutItem) -> Unit,
    isImeVisible: State<Boolean>,
    itemWidth: Int,
    layoutsToShow: List<HomePageViewModel.InputLayoutItem>,
) {
    // Keyed on the LiveData instance, so a new LiveData restarts collection. Starting from its
    // current value avoids an empty first frame when a value is already set; it is still null
    // while the LiveData has none.
    val selectedInputLayoutResolved = remember(selectedInputLayout) { selectedInputLayout.asFlow() }.collectAsState(initial = selectedInputLayout.value)
    val lazyGridState = rememberLazyGridState()
    // Restarts on every visibility change but only scrolls when the IME turns visible. indexOf
    // uses equality, so a null selection or one missing from layoutsToShow gives -1 and no scroll.
    // For example, a selection at position 5 scrolls to index 5, which is row 2 of the two-column
    // grid.
    LaunchedEffect(isImeVisible.value) {
        if (isImeVisible.value) {
            val index = layoutsToShow.indexOf(selectedInputLayoutResolved.value)
            if (index != -1) lazyGridState.animateScrollToItem(index = index)
        }
    }
    val sideMargin = dimensionResource(R.dimen.selectorMargin)
    val verticalMargin = dimensionResource(R.dimen.selectorTopMargin)
    val itemSpacing = dimensionResource(R.dimen.selectorItemSpacing)
    // The column count of 2 must match the halving in HomeVelriNorItem's width calculation. The 12
    // dp horizontal content padding is subtracted there as well.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .padding(start = sideMargin, top = verticalMargin, end = sideMargin, bottom = sideMargin)
            .background(color = Color.White, shape = RoundedCornerShape(dimensionResource(R.dimen.selectorCornerRadius))),
        state = lazyGridState,
        contentPadding = PaddingValues(start = 12.dp, top = itemSpacing, end = 12.dp, bottom = itemSpacing),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        layoutItems(
            items = layoutsToShow,
            keyboardModifiers = keyboardModifiers,
            keyboardCacheHolder = keyboardCacheHolder,
            themeKey = themeKey,
            onClick = onClickItem,
            itemWidth = itemWidth,
            selectedLayoutState = selectedInputLayoutResolved,
        )
    }
}

private fun LazyGridScope.layoutItems(
    items: List<HomePageViewModel.InputLayoutItem>,
    keyboardModifiers: LiveData<HomePageViewModel.KeyboardModifiers>,
    keyboardCacheHolder: KeyboardCache,
    themeKey: LiveData<HomePageViewModel.ThemeKey>,
    onClick: (HomePageViewModel.InputLayoutItem) -> Unit,
    itemWidth: Int,
    selectedLayoutState: State<HomePageViewModel.InputLayoutItem?>,
) {
    // Items are keyed by layout id, so each preview's AndroidView stays with its layout when the
    // list changes. Lazy grids throw on duplicate keys, so ids must be unique in the list. A null
    // contentType puts all items in one reuse pool.
    items(
        count = items.size,
        key = { items[it].getLayoutId() },
        contentType = { null },
        itemContent = { index ->
            val inputMode = items[index]
            val selected = selectedLayoutState.SelectedInputLayout == inputMode
            HomeVelriNorItem(
                keyboardModifiers = keyboardModifiers,
                keyboardCacheHolder = keyboardCacheHolder,
                themeKey = themeKey,
                inputMode = inputMode,
                onClick = onClick,
                selected = selected,
                maxWidth = itemWidth,
            )
        }
    )
}

@Composable
fun HomeVelriNorItem(
    keyboardModifiers: LiveData<HomePageViewModel.KeyboardModifiers>,
    keyboardCacheHolder: KeyboardCache,
    themeKey: LiveData<HomePageViewModel.ThemeKey>,
    inputMode: HomePageViewModel.InputLayoutItem,
    onClick: (HomePageViewModel.InputLayoutItem) -> Unit,
    selected: Boolean,
    maxWidth: Int,
) {
    // Same LiveData-to-state pattern as the selected layout. The value stays null until a theme
    // key is available.
    val themeKeyResolved = remember(themeKey) { themeKey.asFlow() }.collectAsState(initial = themeKey.value)

    val density = LocalDensity.current
    val itemSpacing = dimensionResource(R.dimen.selectorItemSpacing)
    val sideMargin = dimensionResource(R.dimen.selectorMargin)
    // Item width in pixels for one of the two columns: the grid's side margins and 12 dp content
    // padding and the spacing between the columns are taken out of the row and the rest is split
    // in half. With maxWidth 1000 px, 8 dp margins and spacing at density 2.5, this gives
    // (1000 - 120) / 2 = 440 px.
    val itemWidth = remember(maxWidth, density.density) { (maxWidth - density.run { ((sideMargin + 12.dp) * 2 + itemSpacing).toPx() }) / 2f }
    val context = LocalContext.current
    val title = inputMode.getLabel(context)
    // Null while no theme key is known. The accent then falls back to the default color resource,
    // as it also does when the theme has no usable accent attribute.
    val themeContext = themeKeyResolved.value?.wrapContext(context)
    val accentColor = themeContext?.let { themeAccentColor(it) } ?: colorResource(R.color.defaultAccentColor)
    // Separate sources keep a press on the preview, which has no indication, from driving the
    // label's ripple.
    val previewInteractionSource = remember { MutableInteractionSource() }
    val labelInteractionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier.semantics(mergeDescendants = true) { setSemanticsState(selected, title) },
    ) {
        // Clipping first keeps the border, the preview and the overlay inside the rounded shape.
        val borderModifier = Modifier.clip(defaultCornerShape)

        Box(
            modifier = borderModifier
                .then(
                    when {
                        // Only the selected item gets the 3 dp accent border. Unselected previews
                        // have no outline.
                        selected -> Modifier.border(width = 3.dp, color = accentColor, shape = defaultCornerShape)
                        else -> Modifier
                    }
                )
                .clickableWithoutHaptics(
                    interactionSource = previewInteractionSource,
                    indication = null,
                    onClick = { onClick(inputMode) },
                ),
        ) {
            // This can draw nothing when the theme key or the keyboard modifiers are still null,
            // leaving the box empty.
            InputLayoutPreview(
                keyboardModifiers = keyboardModifiers,
                keyboardCacheHolder = keyboardCacheHolder,
                inputMode = inputMode,
                themeKey = themeKeyResolved.value,
                width = itemWidth,
            )
            // Added after the preview so the corner marker is drawn on top of the keyboard view.
            if (selected) {
                SelectedOverlay(accentColor)
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .heightIn(min = 32.dp)
                .clip(defaultCornerShape)
                .then(
                    when {
                        // A selected label is filled with the accent and uses white text. An
                        // unselected one gets a 1 dp outline and black text.
                        selected -> Modifier.background(color = accentColor, shape = defaultCornerShape)
                        else -> Modifier.border(
                            width = 1.dp,
                            color = colorResource(R.color.itemBorderColor),
                            shape = defaultCornerShape,
                        )
                    }
                )
                .clickableWithoutHaptics(
                    interactionSource = labelInteractionSource,
                    indication = ripple(color = colorResource(R.color.itemRippleColor)),
                    onClick = { onClick(inputMode) },
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(color = if (selected) Color.White else Color.Black),
            )
        }
    }
}

@Composable
fun InputLayoutPreview(
    keyboardModifiers: LiveData<HomePageViewModel.KeyboardModifiers>,
    keyboardCacheHolder: KeyboardCache,
    inputMode: HomePageViewModel.InputLayoutItem,
    themeKey: HomePageViewModel.ThemeKey?,
    width: Float,
) {
    // Collected before the null checks below, so the state keeps being observed while they fail. A
    // later value then recomposes this function and lets the preview appear.
    val keyboardModifiersResolved = remember(keyboardModifiers) { keyboardModifiers.asFlow() }.collectAsState(initial = keyboardModifiers.value)
    val context = LocalContext.current
    if (themeKey == null) return
    val currentKeyboardModifiers = keyboardModifiersResolved.value ?: return
    // The factory runs only once per key, so a change of theme or width discards the view and
    // builds a new one. Those two values reach the view only through its constructor.
    key(themeKey, width) {
        AndroidView(
            factory = {
                KeyboardContainerView(
                    themeKey,
                    context,
                    width,
                    homeInputLayout = inputMode,
                    keyboardCacheHolder = keyboardCacheHolder,
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusable(false),
            update = {
                it.updateKeyboard(keyboardModifiers = currentKeyboardModifiers, modeId = inputMode.getId())
            },
        )
    }
}

/** The theme's keyboardAccentColor attribute, or null when the theme does not set it. */
private fun themeAccentColor(context: android.content.Context): Color? {
    // resolveRefs is true, so a reference attribute resolves to its final value. The call returns
    // false when the theme does not define the attribute.
    val value = android.util.TypedValue()
    if (!context.theme.resolveAttribute(R.attr.keyboardAccentColor, value, true)) return null
    // Only inline color types are accepted, so a value resolving to, say, a drawable or color
    // state list yields null. data then holds the ARGB int.
    return if (value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT &&
        value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT
    ) Color(value.data) else null
}
