/*
 * Shows the sticker feature icon in the given iconState, and a click calls vm.onStickerClicked.
 * StickerIcon runs the restart-group protocol for two parameters and skips when neither changed.
 * It remembers the click lambda keyed on vm and hands it, with iconState's change bits, to
 * FeatureIcon, and rebuildStickerIcon lets the runtime re-run it.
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

public final class StickerIconKt {
    /**
     * i10 carries the force bit (bit 0), iconState's state (bits 1-3) and vm's state (bits 4-6).
     */
    public static final void StickerIcon(final IconState iconState, final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(1937827305);
        if ((i10 & 6) == 0) {
            // When bits 1-2 are clear, iconState is compared with the last composition: 4 means
            // changed and 2 means unchanged.
            i11 = (composerStartRestartGroup.changed(iconState) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        if ((i10 & 48) == 0) {
            // Bit 64 chooses changedInstance over changed for vm, and the outcome is recorded as
            // 32 or 16.
            i11 |= ((64 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 32 : 16;
        }
        // The mask 19 leaves 18 only when both parameters are same and recomposition is not
        // forced. For example, iconState different (4) plus vm same (16) gives 16 after masking,
        // so the body runs.
        if ((i11 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1937827305, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.StickerIcon (Sticker.kt:12)");
            }
            composerStartRestartGroup.startReplaceGroup(544972964);
            // The sticker click lambda is rebuilt only when vm is marked different (32) or is a
            // new instance under identity comparison, so a stable vm keeps one callback.
            boolean z10 = (i11 & 112) == 32 || ((i11 & 64) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue == Composer.Companion.getEmpty()) {
                final Function0 function0 = new Function0() {
                    @Override
                    public final Object invoke() {
                        return StickerIconKt.onStickerClick(vm);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(function0);
                objRememberedValue = function0;
            }
            composerStartRestartGroup.endReplaceGroup();
            // Shifting by 9 and masking with 7168 places iconState's three bits at FeatureIcon's
            // fourth slot, bits 10-12. Default mask 18 defaults the second and fifth arguments, so
            // the false and null here are not used as values.
            FeatureIconKt.FeatureIcon(R.drawable.sticker, false, (Function0) objRememberedValue, iconState, null, composerStartRestartGroup, (i11 << 9) & 7168, 18);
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
                    return StickerIconKt.rebuildStickerIcon(iconState, vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    private static final Unit onStickerClick(TopViewViewModel topViewViewModel) {
        // Unlike several sibling icons, this click does not call onFirstAction before its handler.
        topViewViewModel.onStickerClicked();
        return Unit.INSTANCE;
    }

    private static final Unit rebuildStickerIcon(IconState iconState, TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        // i10 | 1 forces recomposition on this restart.
        StickerIcon(iconState, topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
