/*
 * Holds observable Compose state for the unified menu: which mode it shows and which input modes
 * it offers. loadInputMethods rebuilds the list and the default mode in one pass. Selection is
 * split in two: selectInputMethod hands the switch to InputLayoutManager, and the selected mode
 * changes only when onInputMethodChanged is called. The menu mode starts from the experiment
 * flags, and callers can reassign it.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.flags.ExperimentVariants
import app.keyboard.ImeService
import app.locale2.LanguageHelper
import com.ixtebex.inputlayout.InputLayoutManager
import com.ixtebex.topview.TopViewViewModel2
import talrerel.TalreRel
import talrerel.TalreRel.Feature
import inputlayout.picker.InputMode
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class UnifiedMenuViewModel(
    private val deshSoftKeyboard: ImeService,
    val topViewViewModel: TopViewViewModel2
) {
    enum class UnifiedMenuMode {
        INPUT_LAYOUT_SELECTOR,
        FEATURE_ROW_AND_INPUT_LAYOUT_SELECTOR,
        TABS,
        FEATURES_AND_SETTINGS;

        // Returns true if state requires any additional height while rendering
        fun requiresAdditionalHeight() = when (this) {
            FEATURE_ROW_AND_INPUT_LAYOUT_SELECTOR -> true
            TABS -> ExperimentVariants.unifiedMenuTabsVariant.requiresAdditionalHeight
            else -> false
        }

        companion object {
            const val FEATURES_PAGE_COLUMN_COUNT_LANDSCAPE = 5
            const val FEATURES_PAGE_COLUMN_COUNT_PORTRAIT = 4

            /**
             * Order matters: when both the features page and tabs variants are enabled,
             * INPUT_LAYOUT_SELECTOR wins; with neither enabled,
             * FEATURE_ROW_AND_INPUT_LAYOUT_SELECTOR is used.
             */
            fun getDefault(): UnifiedMenuMode = when {
                ExperimentVariants.featuresPageVariant.isEnabled -> INPUT_LAYOUT_SELECTOR
                ExperimentVariants.unifiedMenuTabsVariant.isEnabled -> TABS
                else -> FEATURE_ROW_AND_INPUT_LAYOUT_SELECTOR
            }
        }
    }

    /**
     * Each of these properties is snapshot state, so composables that read them recompose when
     * they change; only state can be written from outside the class.
     */
    var state: UnifiedMenuMode by mutableStateOf(UnifiedMenuMode.getDefault())

    var inputMethods by mutableStateOf<ImmutableList<InputMode>>(persistentListOf())
        private set
    var selectedInputMethod by mutableStateOf<InputMode?>(null)
        private set
    var defaultInputMethod by mutableStateOf<InputMode?>(null)
        private set

    /**
     * ENGLISH, TRANSLITERATION and HANDWRITING are always accepted, and the two native layouts
     * depend on their feature flags. Because this when is an expression with no else branch, any
     * new InputMode value must be given a case here.
     */
    private fun MutableList<InputMode>.addIfEnabled(inputMode: InputMode) {
        val isEnabled = when (inputMode) {
            InputMode.ENGLISH,
            InputMode.TRANSLITERATION,
            InputMode.HANDWRITING -> true
            InputMode.NATIVE_LAYOUT -> TalreRel.isAvailable(Feature.NATIVE_LAYOUT)
            InputMode.NATIVE_LAYOUT_ALT_1 -> TalreRel.isAvailable(Feature.NATIVE_LAYOUT_ALT_1)
        }

        if (isEnabled) add(inputMode)
    }

    /**
     * Does not update selectedInputMethod itself; that happens only through onInputMethodChanged.
     */
    fun selectInputMethod(inputMethod: InputMode) {
        InputLayoutManager.switchFromUnifiedMenu(deshSoftKeyboard, inputMethod)
    }

    fun onInputMethodChanged(inputMode: InputMode?) {
        selectedInputMethod = inputMode
    }

    /**
     * Insertion order is the display order and depends on the language: Russian lists the native
     * layouts first, and other languages lead with transliteration. TRANSLITERATION and
     * HANDWRITING skip addIfEnabled because it would always accept them anyway. Each call replaces
     * the whole list, so repeated calls never duplicate entries.
     */
    fun loadInputMethods() {
        val inputMethods = mutableListOf<InputMode>()
        if (LanguageHelper.isRussian()) {
            inputMethods.addIfEnabled(InputMode.NATIVE_LAYOUT)
            inputMethods.addIfEnabled(InputMode.NATIVE_LAYOUT_ALT_1)
            inputMethods.addIfEnabled(InputMode.ENGLISH)
            inputMethods.add(InputMode.TRANSLITERATION)
            inputMethods.add(InputMode.HANDWRITING)
        } else if (TalreRel.isAvailable(Feature.NATIVE_LAYOUT_ALT_1)) {
            inputMethods.add(InputMode.TRANSLITERATION)
            inputMethods.addIfEnabled(InputMode.ENGLISH)
            inputMethods.add(InputMode.HANDWRITING)
            inputMethods.addIfEnabled(InputMode.NATIVE_LAYOUT)
            inputMethods.addIfEnabled(InputMode.NATIVE_LAYOUT_ALT_1)
        } else {
            inputMethods.add(InputMode.TRANSLITERATION)
            inputMethods.addIfEnabled(InputMode.ENGLISH)
            inputMethods.addIfEnabled(InputMode.NATIVE_LAYOUT)
            inputMethods.add(InputMode.HANDWRITING)
        }
        this.inputMethods = inputMethods.toImmutableList()
        defaultInputMethod = InputMode.getDefault()
    }
}
