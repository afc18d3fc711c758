/*
 * Draws the Stickers entry of the feature row through FeatureButton with a fixed label and icon
 * and the caller's icon state and disabled flag. A click dismisses the menu and then calls
 * onStickerClicked on the view model. render turns changed and defaultsChanged into a dirty mask
 * with three slots, and skips its body only when all slots read same and bit 0 is clear. Otherwise
 * it remembers a click lambda tied to the view model and draws the button. It then registers
 * recompose so Compose can re-invoke render with the same inputs.
 */
package selrerix;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureButtonKt;

import icons.FeatureIcons;

import app.menu.IconState;

public final class StickerButton {
    /**
     * Arguments map to slots iconState 6, vm 48 and buttonDisabled 384; bit 64 tells vm to be
     * compared by instance rather than with changed.
     */
    public static final void render(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, Composer composer, int changed, int defaultsChanged) {
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer $composer = composer.startRestartGroup(-2105145379);
        int $dirty = changed;
        // Defaults set the full slot (6, 48 or 384) so those arguments never look changed;
        // otherwise each empty slot is filled by a composer comparison.
        if ((defaultsChanged & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 6) == 0) {
            $dirty |= ($composer.changed(iconState) ? 4 : 2);
        }
        if ((defaultsChanged & 2) != 0) {
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            $dirty |= ((changed & 64) == 0 ? $composer.changed(vm) : $composer.changedInstance(vm)) ? 32 : 16;
        }
        int disabledDefaulted = defaultsChanged & 4;
        if (disabledDefaulted != 0) {
            $dirty |= 384;
        } else if ((changed & 384) == 0) {
            $dirty |= $composer.changed(buttonDisabled) ? 256 : 128;
        }
        // Skip the body when no argument changed and the composer allows skipping
        if (($dirty & 147) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (disabledDefaulted != 0) {
                // Only buttonDisabled has a value applied when defaulted; iconState and vm are
                // used as passed.
                buttonDisabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2105145379, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.StickerButton (Sticker.kt:13)");
            }
            $composer.startReplaceGroup(424180801);
            // With bit 64 clear this reduces to the slot check against 32; a defaulted vm reads 48
            // and reuses the remembered lambda.
            boolean vmChanged = ($dirty & 112) == 32 || ($dirty & 64) != 0 && $composer.changedInstance(vm);
            // Remembered click handler, rebuilt only when the view model changes
            Object obj = $composer.rememberedValue();
            if (vmChanged || obj == Composer.Companion.getEmpty()) {
                obj = (Function0<Unit>) () -> onStickerClick(vm);
                $composer.updateRememberedValue(obj);
            }
            Function0 onClick = (Function0) obj;
            $composer.endReplaceGroup();
            // iconState moves from bits 1-3 to 10-12 and buttonDisabled from 7-9 to 13-15,
            // matching FeatureButton's parameter order, and 6 marks the constant label.
            FeatureButtonKt.FeatureButton("Stickers", FeatureIcons.stickers, onClick, iconState, buttonDisabled, $composer, (($dirty << 9) & 7168) | 6 | (($dirty << 6) & 57344), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            boolean finalButtonDisabled = buttonDisabled;
            // finalButtonDisabled captures the value after any default was applied.
            endRestartGroup.updateScope((nextComposer, ignoredChanged) -> recompose(iconState, vm, finalButtonDisabled, changed, defaultsChanged, nextComposer, (int) ignoredChanged));
        }
    }

    private static final Unit onStickerClick(TopViewViewModel vm) {
        // dismissMenu runs before the sticker-specific action.
        vm.dismissMenu();
        vm.onStickerClicked();
        return Unit.INSTANCE;
    }

    private static final Unit recompose(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, int changed, int defaultsChanged, Composer composer, int ignoredChanged) {
        // The restarted call sets bit 0 so it always renders, and the int from the restart scope
        // is dropped.
        render(iconState, vm, buttonDisabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }
}
