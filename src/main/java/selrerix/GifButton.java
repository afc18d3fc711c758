/*
 * Draws the GIF entry of the feature row by passing a fixed label and icon, a remembered click
 * handler, the icon state and the disabled flag to FeatureButton. A click calls only onGifClicked
 * on the view model. render is a Compose restartable function: it folds changed and
 * defaultsChanged into one dirty mask with a slot per argument, and skips its body when every
 * argument is unchanged. Otherwise it builds or reuses the click lambda, keyed on the view model.
 * On exit it registers recompose, which re-enters render with the same arguments and flags.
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

/**
 * Feature-row button that opens the GIF feature. Unlike the other buttons here, a click does not
 * call dismissMenu first.
 */
public final class GifButton {
    /**
     * Each argument owns a slot of bits in changed: iconState uses mask 6, vm uses mask 48 with
     * bit 64 choosing changedInstance over changed, and buttonDisabled uses mask 384.
     */
    public static final void render(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, Composer composer, int changed, int defaultsChanged) {
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer $composer = composer.startRestartGroup(1512279741);
        int $dirty = changed;
        // A defaulted argument gets its whole slot set (6 here) and is never compared; otherwise,
        // if the caller left the slot empty, the composer compares the value and records 4 for
        // changed or 2 for same.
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
                // The default false is applied only when the body runs, so the value captured for
                // the restart below may be this reset one.
                buttonDisabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1512279741, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.GifButton (Gif.kt:13)");
            }
            $composer.startReplaceGroup(2093541927);
            // vm counts as changed when its slot reads exactly 32, or when bit 64 is set and
            // changedInstance sees a new instance; a defaulted vm (slot 48) keeps the first
            // lambda.
            boolean vmChanged = ($dirty & 112) == 32 || ($dirty & 64) != 0 && $composer.changedInstance(vm);
            // Remembered click handler, rebuilt only when the view model changes
            Object obj = $composer.rememberedValue();
            if (vmChanged || obj == Composer.Companion.getEmpty()) {
                obj = (Function0<Unit>) () -> onGifClick(vm);
                $composer.updateRememberedValue(obj);
            }
            Function0 onClick = (Function0) obj;
            $composer.endReplaceGroup();
            // Shifting the mask left 9 moves iconState's slot into bits 10-12 and shifting left 6
            // moves buttonDisabled into bits 13-15, FeatureButton's fourth and fifth parameters; 6
            // marks the constant label as static.
            FeatureButtonKt.FeatureButton("GIF", FeatureIcons.gif, onClick, iconState, buttonDisabled, $composer, (($dirty << 9) & 7168) | 6 | (($dirty << 6) & 57344), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null restart scope means nothing will re-run this call, so recompose is registered
        // only when one is returned.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            boolean finalButtonDisabled = buttonDisabled;
            endRestartGroup.updateScope((nextComposer, ignoredChanged) -> recompose(iconState, vm, finalButtonDisabled, changed, defaultsChanged, nextComposer, (int) ignoredChanged));
        }
    }

    private static final Unit onGifClick(TopViewViewModel vm) {
        vm.onGifClicked();
        return Unit.INSTANCE;
    }

    private static final Unit recompose(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, int changed, int defaultsChanged, Composer composer, int ignoredChanged) {
        // Bit 0 is ORed into the original changed flags; the skip test needs that bit clear, so a
        // restarted call runs its body, and the restart scope's own int is not used.
        render(iconState, vm, buttonDisabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }
}
