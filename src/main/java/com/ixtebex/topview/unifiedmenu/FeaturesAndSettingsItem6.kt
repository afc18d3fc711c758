/*
 * Draws the translation button from the icon state inside translationIconState, passing the menu
 * view's vm and a fixed true flag.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderTranslationButton

@Suppress("FunctionName")
@Composable
internal fun FeaturesAndSettingsItem6( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderTranslationButton( buttonsState.translationIconState.iconState,  menuView.vm, true)
}
