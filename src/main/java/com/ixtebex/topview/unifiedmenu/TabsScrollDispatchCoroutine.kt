package com.ixtebex.topview.unifiedmenu

import scrolling.ScrollableListState
import scrollsupport.scrollBy

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun tabsScrollDispatchCoroutine(
    state: ScrollableListState,
    delta: Float,
) {
    // Raw delta is forwarded unchanged; its sign and units follow whatever scrollBy expects.
    scrollBy(state, delta)
}
