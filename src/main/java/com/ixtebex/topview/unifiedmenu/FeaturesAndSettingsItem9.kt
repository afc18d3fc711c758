/*
 * Draws the GIF button by passing its icon state from the buttons state, the menu view's vm and a
 * fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderGifButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem9( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderGifButton( buttonsState.gifButtonState.iconState,  menuView.vm, true)
}
