/*
 * Draws the Text Sticker entry of the feature row by giving FeatureButton a fixed label and icon,
 * the caller's icon state and disabled flag, and a remembered click handler. A click dismisses the
 * menu and then calls onTextStickerClicked. render folds changed and defaultsChanged into a
 * three-slot dirty mask and skips its body when nothing changed. Otherwise it reuses the lambda
 * unless the view model changed or nothing was remembered yet. On exit it registers recompose as
 * the restart action, which re-enters render with the original flags.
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

public final class TextStickerButton {
    /**
     * Slot layout: iconState mask 6, vm mask 48 with bit 64 requesting changedInstance,
     * buttonDisabled mask 384.
     */
    public static final void render(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, Composer composer, int changed, int defaultsChanged) {
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer $composer = composer.startRestartGroup(1164410429);
        int $dirty = changed;
        // Defaulted arguments take the static pattern of their slot and skip the comparison;
        // undecided slots get 4, 32 or 256 for changed, and 2, 16 or 128 for same.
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
                // The default for buttonDisabled is false and is applied only on this path, before
                // it is passed on and captured.
                buttonDisabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1164410429, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.TextStickerButton (TextSticker.kt:13)");
            }
            $composer.startReplaceGroup(343568600);
            // vm reading 32 in its slot, or an instance change when bit 64 is set, rebuilds the
            // lambda so the click reaches the current view model.
            boolean vmChanged = ($dirty & 112) == 32 || ($dirty & 64) != 0 && $composer.changedInstance(vm);
            // Remembered click handler, rebuilt only when the view model changes
            Object obj = $composer.rememberedValue();
            if (vmChanged || obj == Composer.Companion.getEmpty()) {
                obj = (Function0<Unit>) () -> onTextStickerClick(vm);
                $composer.updateRememberedValue(obj);
            }
            Function0 onClick = (Function0) obj;
            $composer.endReplaceGroup();
            // The shifted masks place iconState in bits 10-12 and buttonDisabled in bits 13-15 for
            // FeatureButton, and 6 flags the fixed label as static.
            FeatureButtonKt.FeatureButton("Text Sticker", FeatureIcons.textSticker, onClick, iconState, buttonDisabled, $composer, (($dirty << 9) & 7168) | 6 | (($dirty << 6) & 57344), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            boolean finalButtonDisabled = buttonDisabled;
            // The restart lambda keeps the original changed and defaultsChanged, not the dirty
            // mask built above.
            endRestartGroup.updateScope((nextComposer, ignoredChanged) -> recompose(iconState, vm, finalButtonDisabled, changed, defaultsChanged, nextComposer, (int) ignoredChanged));
        }
    }

    private static final Unit onTextStickerClick(TopViewViewModel vm) {
        // The menu is dismissed first, then the text-sticker action runs.
        vm.dismissMenu();
        vm.onTextStickerClicked();
        return Unit.INSTANCE;
    }

    private static final Unit recompose(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, int changed, int defaultsChanged, Composer composer, int ignoredChanged) {
        // changed is ORed with 1 before updateChangedFlags, and that bit fails the skip test so
        // the body runs again.
        render(iconState, vm, buttonDisabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }
}
