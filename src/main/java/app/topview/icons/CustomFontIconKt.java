/*
 * Shows the custom font feature icon in the given iconState, and a click calls vm.onFirstAction
 * and then vm.onCustomFontClicked. CustomFontIcon runs the restart-group protocol for two
 * parameters and skips when neither changed. It remembers the click lambda keyed on vm and
 * forwards iconState's change bits to FeatureIcon, and rebuildCustomFontIcon lets the runtime
 * re-run it.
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

public final class CustomFontIconKt {
    /**
     * i10 holds the force bit in bit 0, iconState's state in bits 1-3 and vm's state in bits 4-6.
     */
    public static final void CustomFontIcon(final IconState iconState, final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1040820825);
        if ((i10 & 6) == 0) {
            // For an uncertain iconState, changed compares it with the last value: 4 means
            // different and 2 means same.
            i11 = (composerStartRestartGroup.changed(iconState) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        if ((i10 & 48) == 0) {
            // Bit 64 switches vm to identity comparison; the result is 32 for different and 16 for
            // same.
            i11 |= ((64 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 32 : 16;
        }
        // The body is skipped only for 18, meaning both parameters are same and the force bit is
        // clear. For example, iconState same (2) plus vm different (32) gives 34, and 34 & 19 = 2,
        // so the body runs.
        if ((i11 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1040820825, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.CustomFontIcon (CustomFont.kt:12)");
            }
            composerStartRestartGroup.startReplaceGroup(-138964547);
            // The click lambda is recreated only when vm is different (32) or, in identity mode,
            // is a new instance, so the callback stays stable across recompositions with the same
            // vm.
            boolean z10 = (i11 & 112) == 32 || ((i11 & 64) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return CustomFontIconKt.onCustomFontClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            // (i11 << 9) & 7168 moves iconState's bits 1-3 into bits 10-12, its slot as
            // FeatureIcon's fourth parameter; for example, different (4) becomes 2048. vm's bits
            // shift past the mask and are dropped. Default mask 18 leaves the second and fifth
            // arguments at FeatureIcon's defaults.
            FeatureIconKt.FeatureIcon(R.drawable.custom_font_icon, false, (Function0) objRememberedValue, iconState, null, composerStartRestartGroup, (i11 << 9) & 7168, 18);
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
                    return CustomFontIconKt.rebuildCustomFontIcon(iconState, vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit onCustomFontClick(TopViewViewModel topViewViewModel) {
        // onFirstAction is called before onCustomFontClicked on every click.
        topViewViewModel.onFirstAction();
        topViewViewModel.onCustomFontClicked();
        return Unit.INSTANCE;
    }

    private static final Unit rebuildCustomFontIcon(IconState iconState, TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        // OR-ing 1 sets the force bit so the restarted call recomposes instead of skipping.
        CustomFontIcon(iconState, topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
