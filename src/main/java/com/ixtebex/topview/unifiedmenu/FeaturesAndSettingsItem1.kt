/*
 * Draws the text sticker button by passing its icon state from the shared buttons state, the menu
 * view's vm and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderTextStickerButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem1( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderTextStickerButton( buttonsState.textStickerButtonState.iconState,  menuView.vm, true)
}
