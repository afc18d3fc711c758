/*
 * Shows the translation feature icon in the given iconState, and a click calls vm.onFirstAction
 * and then vm.onTranslationClick. TranslationIcon runs the restart-group protocol for iconState
 * and vm, skipping only when both are unchanged. It keeps a vm-keyed click lambda and passes it
 * with iconState's change bits to FeatureIcon, and rebuildTranslationIcon lets the runtime re-run
 * it.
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

public final class TranslationIconKt {
    /**
     * Bit 0 of i10 is the force bit, bits 1-3 belong to iconState and bits 4-6 belong to vm.
     */
    public static final void TranslationIcon(final IconState iconState, final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(-669141446);
        if ((i10 & 6) == 0) {
            // An uncertain iconState is checked with changed, which gives 4 when it differs from
            // the last composition and 2 otherwise.
            i11 = (composerStartRestartGroup.changed(iconState) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        if ((i10 & 48) == 0) {
            // When bit 64 is set, vm is compared by identity; the flag becomes 32 for different or
            // 16 for same.
            i11 |= ((64 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 32 : 16;
        }
        // Masking with 19 keeps the force bit and each parameter's same bit, and only 18 can skip.
        // For example, both same plus forced gives 19, so the body still runs.
        if ((i11 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-669141446, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.Translation (Translation.kt:12)");
            }
            composerStartRestartGroup.startReplaceGroup(391402846);
            // When vm is marked different (32), or is a new instance in identity mode, a fresh
            // click lambda replaces the remembered one.
            boolean z10 = (i11 & 112) == 32 || ((i11 & 64) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return TranslationIconKt.onTranslationClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            // iconState's bits 1-3 are shifted into bits 10-12, its slot as FeatureIcon's fourth
            // parameter, and vm's bits fall outside 7168. Default mask 18 makes the second and
            // fifth arguments defaulted.
            FeatureIconKt.FeatureIcon(R.drawable.translation_icon, false, (Function0) objRememberedValue, iconState, null, composerStartRestartGroup, (i11 << 9) & 7168, 18);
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
                    return TranslationIconKt.rebuildTranslationIcon(iconState, vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit onTranslationClick(TopViewViewModel topViewViewModel) {
        // The first-action call comes before onTranslationClick on each tap.
        topViewViewModel.onFirstAction();
        topViewViewModel.onTranslationClick();
        return Unit.INSTANCE;
    }

    private static final Unit rebuildTranslationIcon(IconState iconState, TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        // Setting bit 0 in the passed flags keeps the restarted call from skipping.
        TranslationIcon(iconState, topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
