/*
 * Shows the clipboard feature icon. Its look comes from the clipboard icon state held by vm, and a
 * click calls vm.onClipboardClicked. ClipboardIcon runs the restart-group protocol for its single
 * parameter, remembers the click lambda keyed on vm and passes both to FeatureIcon, and
 * rebuildClipboardIcon lets the runtime re-run it.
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

import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureIconKt;

public final class ClipboardIconKt {
    /**
     * vm's change state sits in bits 1-3 of i10, and bit 8 selects identity comparison over
     * equality.
     */
    public static final void ClipboardIcon(final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(1987045751);
        if ((i10 & 6) == 0) {
            i11 = (((8 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        // 3 masks the force bit and vm's same bit, so only the value 2 (vm unchanged, not forced)
        // can skip. For example, i11 = 4 (vm different) gives 4 & 3 = 0, so the body runs.
        if ((i11 & 3) != 2 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1987045751, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.ClipboardIcon (Clipboard.kt:10)");
            }
            composerStartRestartGroup.startReplaceGroup(-1279302945);
            // A new lambda is made only when vm is flagged different (4), or in identity mode is a
            // new instance. Otherwise FeatureIcon receives the same remembered callback and can
            // skip.
            boolean z10 = (i11 & 14) == 4 || ((i11 & 8) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return ClipboardIconKt.onClipboardClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            // The icon state is read from vm here rather than passed in, so its flags are 0
            // (uncertain) and FeatureIcon compares it itself. Default mask 18 sets bits 1 and 4,
            // so the second and fifth arguments take FeatureIcon's defaults.
            FeatureIconKt.FeatureIcon(R.drawable.clipboard_icon, false, (Function0) objRememberedValue, vm.getState().getClipboardIconState().getIconState(), null, composerStartRestartGroup, 0, 18);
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
                    return ClipboardIconKt.rebuildClipboardIcon(vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit onClipboardClick(TopViewViewModel topViewViewModel) {
        topViewViewModel.onClipboardClicked();
        return Unit.INSTANCE;
    }

    /**
     * Setting bit 0 forces this re-run past the skip check.
     */
    private static final Unit rebuildClipboardIcon(TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        ClipboardIcon(topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
