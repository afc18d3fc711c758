/*
 * Draws the Settings entry of the feature row by handing a label, icon, remembered click handler,
 * icon state and disabled flag to FeatureButton. A click first dismisses the menu and then calls
 * onSettingsClicked. render packs changed and defaultsChanged into a dirty mask with one slot per
 * argument, and skips its body when all three slots read unchanged. Otherwise it reuses or
 * rebuilds the click lambda, keyed on the view model. The restart callback registered at the end
 * is recompose, which calls render again with the captured arguments.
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

public final class SettingsButton {
    /**
     * Slot masks: iconState 6, vm 48 with bit 64 selecting changedInstance, and buttonDisabled
     * 384; defaultsChanged bits 1, 2 and 4 mark the same three arguments as defaulted.
     */
    public static final void render(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, Composer composer, int changed, int defaultsChanged) {
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer $composer = composer.startRestartGroup(979355151);
        int $dirty = changed;
        if ((defaultsChanged & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 6) == 0) {
            $dirty |= ($composer.changed(iconState) ? 4 : 2);
        }
        // A defaulted vm is marked static (48) and never compared, so a different instance passed
        // later is not detected as a change here.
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
                buttonDisabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(979355151, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.SettingsButton (Settings.kt:13)");
            }
            $composer.startReplaceGroup(-385117620);
            // Mask 112 covers vm's whole slot, so only an exact 32 counts as changed, unless bit
            // 64 defers the test to changedInstance.
            boolean vmChanged = ($dirty & 112) == 32 || ($dirty & 64) != 0 && $composer.changedInstance(vm);
            // Remembered click handler, rebuilt only when the view model changes
            Object obj = $composer.rememberedValue();
            // The empty marker means nothing has been remembered yet, as on first composition, so
            // a lambda is built even when vm is unchanged.
            if (vmChanged || obj == Composer.Companion.getEmpty()) {
                obj = (Function0<Unit>) () -> onSettingsClick(vm);
                $composer.updateRememberedValue(obj);
            }
            Function0 onClick = (Function0) obj;
            $composer.endReplaceGroup();
            // Shifts of 9 and 6 move iconState and buttonDisabled into bits 10-12 and 13-15, the
            // slots of FeatureButton's fourth and fifth parameters, and 6 marks the label static.
            FeatureButtonKt.FeatureButton("Settings", FeatureIcons.settings, onClick, iconState, buttonDisabled, $composer, (($dirty << 9) & 7168) | 6 | (($dirty << 6) & 57344), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            boolean finalButtonDisabled = buttonDisabled;
            // Both original flag words are passed on, so a restarted call applies the same
            // defaults again.
            endRestartGroup.updateScope((nextComposer, ignoredChanged) -> recompose(iconState, vm, finalButtonDisabled, changed, defaultsChanged, nextComposer, (int) ignoredChanged));
        }
    }

    private static final Unit onSettingsClick(TopViewViewModel vm) {
        // The menu is dismissed before the settings action is triggered.
        vm.dismissMenu();
        vm.onSettingsClicked();
        return Unit.INSTANCE;
    }

    private static final Unit recompose(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, int changed, int defaultsChanged, Composer composer, int ignoredChanged) {
        // Bit 0 is ORed into changed so the restarted call fails the skip test and runs its body.
        render(iconState, vm, buttonDisabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultsChanged);
        return Unit.INSTANCE;
    }
}
