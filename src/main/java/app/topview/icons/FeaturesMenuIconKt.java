/*
 * Shows the features menu icon, whose state comes from vm's menu icon state, and a click calls
 * vm.onFirstAction and then vm.onFeaturesMenuClicked. FeaturesMenuIcon runs the restart-group
 * protocol for vm alone and remembers the click lambda keyed on vm. Because the icon state is read
 * inside the function, a change to it reaches FeatureIcon only when this function recomposes.
 * rebuildFeaturesMenuIcon lets the runtime re-run it.
 */
package app.topview.icons;

import app.res.R;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.menu.IconState;

import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureIconKt;

public final class FeaturesMenuIconKt {
    /**
     * Bits 1-3 of i10 carry vm's change state, bit 8 selects identity comparison, and bit 0 forces
     * recomposition.
     */
    public static final void FeaturesMenuIcon(final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(897475171);
        if ((i10 & 6) == 0) {
            // When vm's state is uncertain, changed or changedInstance decides: 4 means different
            // and 2 means same.
            i11 = (((8 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        // Only 2 survives the mask 3 as a skippable case: vm same and nothing forced. For example,
        // 5 (different plus forced) gives 1, so the body runs.
        if ((i11 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(897475171, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.FeaturesMenuIcon (FeaturesMenu.kt:13)");
            }
            composerStartRestartGroup.startReplaceGroup(-787391273);
            // 14 isolates vm's three bits, and a value of 4 means different. In identity mode (bit
            // 8) changedInstance decides instead, and either case makes a fresh callback.
            boolean z10 = (i11 & 14) == 4 || ((i11 & 8) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return FeaturesMenuIconKt.onFeaturesMenuClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            int i12 = R.drawable.features_menu;
            // This state is looked up anew on each pass that runs the body, not taken from a
            // parameter, so FeatureIcon gets no change bits for it.
            IconState iconState = vm.getState().getUnifiedMenuIconState().getIconState();
            composerStartRestartGroup.startReplaceGroup(-787384678);
            composerStartRestartGroup.endReplaceGroup();
            // All flags are 0, so FeatureIcon compares every argument itself. Default mask 2
            // defaults only the second argument, so the null fifth argument is passed as given.
            FeatureIconKt.FeatureIcon(i12, false, (Function0) objRememberedValue, iconState, null, composerStartRestartGroup, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return FeaturesMenuIconKt.rebuildFeaturesMenuIcon(vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit onFeaturesMenuClick(TopViewViewModel topViewViewModel) {
        // onFirstAction runs before onFeaturesMenuClicked on each click.
        topViewViewModel.onFirstAction();
        topViewViewModel.onFeaturesMenuClicked();
        return Unit.INSTANCE;
    }

    private static final Unit rebuildFeaturesMenuIcon(TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        // The force bit from i10 | 1 makes the restarted call recompose rather than skip.
        FeaturesMenuIcon(topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
