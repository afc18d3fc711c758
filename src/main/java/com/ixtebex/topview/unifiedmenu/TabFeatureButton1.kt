/*
 * Draws the emoji button in a tab with the same call and arguments that FeaturesAndSettingsItem8
 * uses.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderEmojiButton

@Suppress("FunctionName")
@Composable
internal fun TabFeatureButton1( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderEmojiButton( buttonsState.emojiButtonState.iconState,  menuView.vm, true)
}
