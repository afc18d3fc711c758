/*
 * Draws the number-pad entry of the feature row with a fixed label, icon and IconState.NORMAL, so,
 * unlike the other buttons, it takes no icon state from the caller. A click dismisses the menu and
 * then calls onNumberPadClicked. render folds changed and defaultsChanged into a dirty mask with
 * two slots. It skips its body when both arguments are unchanged, and otherwise reuses or rebuilds
 * the click lambda, keyed on the view model. recompose is registered as the restart action and
 * calls render again with the stored arguments and flags.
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

public final class NumberLayoutButton {
    /**
     * Slots here start lower because vm is the first argument: vm uses mask 6 with bit 8 choosing
     * changedInstance, and buttonDisabled uses mask 48.
     */
    public static final void render(TopViewViewModel vm, boolean buttonDisabled, Composer composer, int changed, int defaultsChanged) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer $composer = composer.startRestartGroup(2036079891);
        int $dirty = changed;
        // A defaulted argument is marked static (6 or 48) and never compared; an empty slot is
        // filled by comparing, with 4 or 32 meaning changed and 2 or 16 meaning same.
        if ((defaultsChanged & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 6) == 0) {
            $dirty |= ((changed & 8) == 0 ? $composer.changed(vm) : $composer.changedInstance(vm)) ? 4 : 2;
        }
        int disabledDefaulted = defaultsChanged & 2;
        if (disabledDefaulted != 0) {
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            $dirty |= $composer.changed(buttonDisabled) ? 32 : 16;
        }
        // Skip the body when no argument changed and the composer allows skipping
        if (($dirty & 19) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (disabledDefaulted != 0) {
                buttonDisabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2036079891, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.NumberLayoutButton (NumberLayout.kt:12)");
            }
            $composer.startReplaceGroup(285837759);
            // Mask 14 isolates vm's slot, so 4 means changed; bit 8 instead asks changedInstance,
            // and a defaulted vm (6) never rebuilds the lambda.
            boolean vmChanged = ($dirty & 14) == 4 || ($dirty & 8) != 0 && $composer.changedInstance(vm);
            // Remembered click handler, rebuilt only when the view model changes
            Object obj = $composer.rememberedValue();
            if (vmChanged || obj == Composer.Companion.getEmpty()) {
                obj = (Function0<Unit>) () -> onNumberClick(vm);
                $composer.updateRememberedValue(obj);
            }
            Function0 onClick = (Function0) obj;
            $composer.endReplaceGroup();
            // Shifting left 9 moves buttonDisabled from bits 4-5 to bits 13-14, FeatureButton's
            // fifth parameter; 3078 is 6 for the constant label plus 3072 marking the fixed
            // IconState.NORMAL as static.
            FeatureButtonKt.FeatureButton("Number Pad", FeatureIcons.numberPad, onClick, IconState.NORMAL, buttonDisabled, $composer, (($dirty << 9) & 57344) | 3078, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Without a returned restart scope, no recompose callback is kept for this call.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            boolean finalButtonDisabled = buttonDisabled;
            // The lambda captures finalButtonDisabled because buttonDisabled is reassigned above
            // and so cannot be captured directly.
            endRestartGroup.updateScope((nextComposer, ignoredChanged) -> recompose(vm, finalButtonDisabled, changed, defaultsChanged, nextComposer, (int) ignoredChanged));
        }
    }

    private static final Unit onNumberClick(TopViewViewModel vm) {
        // dismissMenu runs before the number-layout switch, the same order the other feature
        // buttons use.
        vm.dismissMenu();
        vm.onNumberPadClicked();
        return Unit.INSTANCE;
    }

    private static final Unit recompose(TopViewViewModel vm, boolean buttonDisabled, int changed, int defaultsChanged, Composer composer, int ignoredChanged) {
        // Setting bit 0 on the original flags defeats the skip test, which needs it clear, so a
        // restarted render always runs its body.
        render(vm, buttonDisabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }
}
