/*
 * Draws the emoji button by passing its icon state from the buttons state, the menu view's vm and
 * a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderEmojiButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem8( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderEmojiButton( buttonsState.emojiButtonState.iconState,  menuView.vm, true)
}
