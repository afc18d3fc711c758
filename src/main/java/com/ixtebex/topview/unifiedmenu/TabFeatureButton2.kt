/*
 * Draws the GIF button in a tab with the same call and arguments that FeaturesAndSettingsItem9
 * uses.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderGifButton

@Suppress("FunctionName")
@Composable
internal fun TabFeatureButton2( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderGifButton( buttonsState.gifButtonState.iconState,  menuView.vm, true)
}
