/*
 * Draws the clipboard button by passing its icon state from the buttons state, the menu view's vm
 * and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderClipboardButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem4( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderClipboardButton( buttonsState.clipboardButtonState.iconState,  menuView.vm, true)
}
