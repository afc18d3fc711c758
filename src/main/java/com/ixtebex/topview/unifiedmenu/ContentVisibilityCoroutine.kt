/*
 * Suspends to jump the scroll state back to offset zero when visible is true, and does nothing
 * otherwise.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.foundation.ScrollState

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun contentVisibilityCoroutine(
    visible: Boolean,
    state: ScrollState,
) {
    if (visible) state.scrollTo(0)
}
