/*
 * Draws the writing assistant button by passing its icon state from the buttons state, the menu
 * view's vm and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderWritingAssistantButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem7( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderWritingAssistantButton( buttonsState.writingAssistantButtonState.iconState,  menuView.vm, true)
}
