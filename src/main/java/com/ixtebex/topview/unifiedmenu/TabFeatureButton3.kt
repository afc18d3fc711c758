/*
 * Draws the translation button in a tab with the same call and arguments that
 * FeaturesAndSettingsItem6 uses.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.Composable
import com.ixtebex.topview.TopViewButtonsState
import selrerix.renderTranslationButton

@Suppress("FunctionName")
@Composable
internal fun TabFeatureButton3( buttonsState : TopViewButtonsState, menuView : UnifiedMenuView) {
     renderTranslationButton( buttonsState.translationIconState.iconState,  menuView.vm, true)
}
