/*
 * Draws the text sticker button in a tab with the same call and arguments that
 * FeaturesAndSettingsItem1 uses.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderTextStickerButton

@Suppress("FunctionName")
@Composable
internal fun TabFeatureButton4( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderTextStickerButton( buttonsState.textStickerButtonState.iconState,  menuView.vm, true)
}
