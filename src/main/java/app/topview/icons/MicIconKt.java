/*
 * Shows the microphone feature icon in the given iconState, and a click calls
 * vm.setMicVoiceActive(true). MicIcon runs the restart-group protocol for iconState and vm and
 * skips when both are unchanged. It keeps a click lambda keyed on vm and passes it to FeatureIcon
 * with iconState's change bits and an explicit true, and rebuildMicIcon lets the runtime re-run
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

public final class MicIconKt {
    /**
     * Bit 0 of i10 forces recomposition, bits 1-3 hold iconState's state and bits 4-6 hold vm's
     * state.
     */
    public static final void MicIcon(final IconState iconState, final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1572870443);
        if ((i10 & 6) == 0) {
            // Only an uncertain iconState (bits 1-2 clear) is compared here, giving 4 for
            // different and 2 for same.
            i11 = (composerStartRestartGroup.changed(iconState) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        if ((i10 & 48) == 0) {
            // 32 marks vm as different and 16 as same; bit 64 makes the comparison go by identity.
            i11 |= ((64 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 32 : 16;
        }
        // 18 after masking with 19 means both parameters are same and not forced, the only case
        // that may skip. For example, 2 | 16 | 1 = 19 stays 19, so a forced call runs.
        if ((i11 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1572870443, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.MicIcon (Mic.kt:12)");
            }
            composerStartRestartGroup.startReplaceGroup(-980524751);
            // vm different (32) or a new vm instance in identity mode replaces the remembered
            // lambda; otherwise the earlier one is reused.
            boolean z10 = (i11 & 112) == 32 || ((i11 & 64) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return MicIconKt.onMicClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            // Unlike the sibling icons, true is passed explicitly: 48 marks that second argument
            // as static, and default mask 16 defaults only the fifth. iconState's bits move to
            // bits 10-12, so 2 (same) becomes 1024.
            FeatureIconKt.FeatureIcon(R.drawable.mic_icon, true, (Function0) objRememberedValue, iconState, null, composerStartRestartGroup, ((i11 << 9) & 7168) | 48, 16);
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
                    return MicIconKt.rebuildMicIcon(iconState, vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * The click always sets the voice state to active; it does not toggle it.
     */
    private static final Unit onMicClick(TopViewViewModel topViewViewModel) {
        topViewViewModel.setMicVoiceActive(true);
        return Unit.INSTANCE;
    }

    private static final Unit rebuildMicIcon(IconState iconState, TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        // Bit 0 added to i10 forces the restarted MicIcon to recompose.
        MicIcon(iconState, topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
