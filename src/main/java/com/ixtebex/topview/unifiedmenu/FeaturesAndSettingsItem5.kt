/*
 * Draws the custom font button by passing its icon state from the buttons state, the menu view's
 * vm and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderCustomFontButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem5( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderCustomFontButton( buttonsState.customFontButtonState.iconState,  menuView.vm, true)
}
