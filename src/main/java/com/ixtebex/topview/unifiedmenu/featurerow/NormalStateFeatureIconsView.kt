/*
 * Hosts the feature icon row inside a classic Android view by rendering FeatureIcons through
 * ComposeHostView. The host pushes updates with setTopViewState, which refreshes both the top view
 * state and the features page flag as Compose state, so the content recomposes. setViewModel must
 * be called before Content first composes, because vm is lateinit and is passed straight into
 * FeatureIcons. The menu state is built once, with insideUnifiedMenu set to false.
 */
package com.ixtebex.topview.unifiedmenu.featurerow

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.designsystem.LocalDesignSystem
import featurerow.FeatureIconsKt
import androidx.compose.runtime.currentComposer
import app.flags.ExperimentVariants
import app.ime.ComposeHostView
import app.keyboard.theme.KeyboardTheme
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel
import com.ixtebex.topview.unifiedmenu.UnifiedMenuState

class NormalStateFeatureIconsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ComposeHostView(context, attrs, defStyleAttr) {
    private lateinit var vm: TopViewViewModel
    private val topViewState = mutableStateOf(TopViewState.DEFAULT)
    private var featuresPageEnabled by mutableStateOf(ExperimentVariants.featuresPageVariant.isEnabled)
    // Built with false, so this list never contains MIC, and lastIcon is null whenever voice
    // typing is available.
    private val unifiedMenuState = UnifiedMenuState.create(false)

    // The flag is re-read on every state push, so an experiment change takes effect at the next
    // update.
    fun setTopViewState(topViewState: TopViewState) {
        this.topViewState.value = topViewState
        featuresPageEnabled = ExperimentVariants.featuresPageVariant.isEnabled
    }

    fun setViewModel(vm: TopViewViewModel) {
        this.vm = vm
    }

    @Composable
    override fun Content() {
        // Same density as the screen, but with the font scale fixed at 1
        val decodeDensity = Density(LocalDensity.current.density, 1f)
        // derivedStateOf re-runs toMenuState only when topViewState changes, and remember keeps
        // that derivation across recompositions.
        val items by remember { derivedStateOf { topViewState.value.toMenuState() } }
        CompositionLocalProvider(
            LocalDensity provides decodeDensity,
            LocalDesignSystem provides KeyboardTheme.colors,
        ) {
            FeatureIconsKt.FeatureIcons(
                items,
                vm,
                Modifier.fillMaxWidth(),
                unifiedMenuState,
                false,
                featuresPageEnabled,
                currentComposer, 0, 0,
            )
        }
    }

    init {
        // Registers a no-op click handler
        setOnClickListener {}
    }
}
