/*
 * Draws the settings button by passing its icon state from the buttons state, the menu view's vm
 * and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderSettingsButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem2( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderSettingsButton( buttonsState.settingsButtonState.iconState,  menuView.vm, true)
}
