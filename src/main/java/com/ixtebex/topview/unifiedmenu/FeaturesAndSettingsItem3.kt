/*
 * Draws the sticker button by passing its icon state from the buttons state, the menu view's vm
 * and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderStickerButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem3( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderStickerButton( buttonsState.stickerButtonState.iconState,  menuView.vm, true)
}
