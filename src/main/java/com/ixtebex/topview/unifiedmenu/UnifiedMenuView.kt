package com.ixtebex.topview.unifiedmenu

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ime.ComposeHostView
import app.velrinor.VelriNor
import com.ixtebex.topview.TopViewButtonsState
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel
import com.ixtebex.topview.TopViewViewModel2
import featurerow.FeatureRow

/**
 * The unified menu shown over the keys from the top bar's menu icon. What it holds follows the
 * menu mode of [UnifiedMenuViewModel]: the input layout selector (with the feature row above it,
 * or alone), the feature tabs, or the page of all features and settings. It follows the top bar's
 * state while shown.
 */
class UnifiedMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ComposeHostView(context, attrs, defStyleAttr), TopViewViewModel2.StateListener {

    /**
     * Must be set with setViewModel before the view is shown or composed; vm, shouldWrapContent
     * and Content all read it, and a lateinit read before that throws.
     */
    private lateinit var viewModel: UnifiedMenuViewModel

    /** The top bar's view model; every button of the menu acts through it. */
    val vm: TopViewViewModel
        get() = viewModel.topViewViewModel

    /**
     * Compose state: each write from onStateChanged recomposes Content.
     */
    private var buttonsState by mutableStateOf<TopViewButtonsState?>(null)
    /**
     * True while shown; FeatureRow and the scroll effect of the features page key on it.
     */
    private var menuShown by mutableStateOf(false)

    fun setViewModel(viewModel: UnifiedMenuViewModel) {
        this.viewModel = viewModel
    }

    /** Modes that need more room than the keys wrap their content instead of matching the keys. */
    fun shouldWrapContent(): Boolean = viewModel.state.requiresAdditionalHeight()

    fun onShown(keyboardHeight: Int) {
        // 0 drops the floor so wrapping modes can take any height; other modes are at least as
        // tall as the keys.
        minimumHeight = if (shouldWrapContent()) 0 else keyboardHeight
        viewModel.loadInputMethods()
        menuShown = true
        // attachListener hands over the current state at once.
        vm.attachListener(this)
    }

    fun onHidden() {
        menuShown = false
        // Detached on hide so the menu stops following the top bar; buttonsState keeps its last
        // value until the next attach.
        vm.detachListener(this)
    }

    override fun onStateChanged(state: TopViewState) {
        buttonsState = state.toButtonsState()
    }

    @Composable
    override fun Content() {
        // Nothing is drawn until the first state arrives through attachListener.
        val state = buttonsState ?: return
        when (viewModel.state) {
            UnifiedMenuViewModel.UnifiedMenuMode.INPUT_LAYOUT_SELECTOR -> InputLayoutSelector()
            UnifiedMenuViewModel.UnifiedMenuMode.FEATURE_ROW_AND_INPUT_LAYOUT_SELECTOR -> Column {
                // The pager goes back to its first page each time the menu opens.
                FeatureRow(state, vm, resetPage = menuShown, isExpanded = true)
                InputLayoutSelector()
            }
            UnifiedMenuViewModel.UnifiedMenuMode.TABS -> Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A feature button fills its width: each gets an equal share of the row.
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    TabFeatureButton1(state, this@UnifiedMenuView)
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    TabFeatureButton2(state, this@UnifiedMenuView)
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    TabFeatureButton3(state, this@UnifiedMenuView)
                }
                Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    TabFeatureButton4(state, this@UnifiedMenuView)
                }
            }
            UnifiedMenuViewModel.UnifiedMenuMode.FEATURES_AND_SETTINGS -> FeaturesAndSettings(state)
        }
    }

    /** The features page: every feature as a cell, a fixed number of cells per row. */
    @Composable
    private fun FeaturesAndSettings(state: TopViewButtonsState) {
        // The order here is the order on the page, filled row by row.
        val items: List<@Composable () -> Unit> = listOf(
            { FeaturesAndSettingsItem1(state, this) },
            { FeaturesAndSettingsItem2(state, this) },
            { FeaturesAndSettingsItem3(state, this) },
            { FeaturesAndSettingsItem4(state, this) },
            { FeaturesAndSettingsItem5(state, this) },
            { FeaturesAndSettingsItem6(state, this) },
            { FeaturesAndSettingsItem7(state, this) },
            { FeaturesAndSettingsItem8(state, this) },
            { FeaturesAndSettingsItem9(state, this) },
        )
        // Read from the current configuration each time this composes.
        val columns =
            if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                UnifiedMenuViewModel.UnifiedMenuMode.FEATURES_PAGE_COLUMN_COUNT_LANDSCAPE
            } else {
                UnifiedMenuViewModel.UnifiedMenuMode.FEATURES_PAGE_COLUMN_COUNT_PORTRAIT
            }
        val scrollState = rememberScrollState()
        // LaunchedEffect cancels and restarts the coroutine each time menuShown changes, so it
        // runs on every show and every hide.
        LaunchedEffect(menuShown) { contentVisibilityCoroutine(menuShown, scrollState) }
        Column(modifier = Modifier.fillMaxWidth().verticalScroll(scrollState).padding(vertical = 8.dp)) {
            // E.g. 9 items in 4 columns make rows of 4, 4 and 1, the last padded with 3 empty
            // cells.
            items.chunked(columns).forEach { rowItems ->
                Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                    rowItems.forEach { item ->
                        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) { item() }
                    }
                    // Empty cells keep the last row's cells as wide as the others.
                    repeat(columns - rowItems.size) { Box(modifier = Modifier.weight(1f)) }
                }
            }
        }
    }

    /** The input layouts to choose from; choosing one switches the keyboard to it. */
    @Composable
    private fun InputLayoutSelector() {
        VelriNor.InputLayoutList(
            viewModel.inputMethods,
            viewModel.defaultInputMethod,
            viewModel.selectedInputMethod,
            { mode -> viewModel.selectInputMethod(mode) },
            false,
            currentComposer,
            0,
        )
    }
}
