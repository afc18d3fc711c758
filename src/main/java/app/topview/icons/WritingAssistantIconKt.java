/*
 * Shows the writing assistant feature icon in the given iconState, and a click calls
 * vm.onFirstAction and then vm.setTextStickerVisible(false). WritingAssistantIcon runs the
 * restart-group protocol for two parameters and skips when neither changed. It remembers the click
 * lambda keyed on vm and passes it and iconState's change bits to FeatureIcon, and
 * rebuildWritingAssistantIcon lets the runtime re-run it.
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

public final class WritingAssistantIconKt {
    /**
     * The flags in i10 place the force bit at bit 0, iconState at bits 1-3 and vm at bits 4-6.
     */
    public static final void WritingAssistantIcon(final IconState iconState, final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(-1945495474);
        if ((i10 & 6) == 0) {
            // For an uncertain iconState, 4 records that it changed since the last composition and
            // 2 that it did not.
            i11 = (composerStartRestartGroup.changed(iconState) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        if ((i10 & 48) == 0) {
            // vm's flag becomes 32 or 16, and bit 64 in i10 means the comparison is by identity
            // rather than equality.
            i11 |= ((64 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 32 : 16;
        }
        // 18 is the sole skippable pattern: both parameters same with no forced recomposition. For
        // example, iconState different (4) plus vm different (32) masks to 0, so the body runs.
        if ((i11 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1945495474, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.WritingAssistant (WritingAssistant.kt:12)");
            }
            composerStartRestartGroup.startReplaceGroup(-454182163);
            // The callback is recreated only for a different vm (32) or a new vm instance under
            // identity mode, so FeatureIcon sees a stable lambda otherwise.
            boolean z10 = (i11 & 112) == 32 || ((i11 & 64) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return WritingAssistantIconKt.onWritingAssistantClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            // (i11 << 9) & 7168 forwards only iconState's bits, now in bits 10-12 as FeatureIcon's
            // fourth parameter. Default mask 18 lets FeatureIcon use its own defaults for the
            // second and fifth arguments.
            FeatureIconKt.FeatureIcon(R.drawable.writing_assistant_icon, false, (Function0) objRememberedValue, iconState, null, composerStartRestartGroup, (i11 << 9) & 7168, 18);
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
                    return WritingAssistantIconKt.rebuildWritingAssistantIcon(iconState, vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit onWritingAssistantClick(TopViewViewModel topViewViewModel) {
        // onFirstAction runs first, and then the text sticker is hidden; the click never sets it
        // visible.
        topViewViewModel.onFirstAction();
        topViewViewModel.setTextStickerVisible(false);
        return Unit.INSTANCE;
    }

    private static final Unit rebuildWritingAssistantIcon(IconState iconState, TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        // i10 | 1 forces the restarted call to recompose; updateChangedFlags adjusts the other
        // bits for the restart.
        WritingAssistantIcon(iconState, topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
