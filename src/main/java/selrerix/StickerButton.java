package selrerix;

import Gc.Unit;

import N.Composer;
import N.ComposerKt;
import N.RecomposeScopeImplKt;
import N.ScopeUpdateScope;

import Uc.Function0;

import Vc.Intrinsics;

import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureButtonKt;

import icons.FeatureIcons;

import iconstate.IconState;

/**
 * Feature-row button that opens stickers. It tracks iconState, vm and buttonDisabled in slots 0, 1
 * and 2.
 */
public final class StickerButton {
    public static final void render(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, Composer composer, int changed, int defaultsChanged) {
        Intrinsics.f(iconState, "iconState");
        Intrinsics.f(vm, "vm");
        Composer $composer = composer.j(-2105145379);
        int $dirty = changed;
        if ((defaultsChanged & 1) != 0) {
            $dirty |= 6;
        } else if ((changed & 6) == 0) {
            $dirty |= ($composer.U(iconState) ? 4 : 2);
        }
        if ((defaultsChanged & 2) != 0) {
            $dirty |= 48;
        } else if ((changed & 48) == 0) {
            // Bit 64 in changed means vm's stability is uncertain, so identity comparison (D) is
            // used instead of equality.
            $dirty |= ((changed & 64) == 0 ? $composer.U(vm) : $composer.D(vm)) ? 32 : 16;
        }
        int disabledDefaulted = defaultsChanged & 4;
        if (disabledDefaulted != 0) {
            $dirty |= 384;
        } else if ((changed & 384) == 0) {
            $dirty |= $composer.a(buttonDisabled) ? 256 : 128;
        }
        // Skip the body when no argument changed and the composer allows skipping
        if (($dirty & 147) == 146 && $composer.k()) {
            $composer.J();
        } else {
            if (disabledDefaulted != 0) {
                // An omitted buttonDisabled becomes false, set only when the body actually
                // executes.
                buttonDisabled = false;
            }
            if (ComposerKt.L()) {
                ComposerKt.U(-2105145379, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.StickerButton (Sticker.kt:13)");
            }
            $composer.V(424180801);
            // The handler is kept unless vm's slot equals 32 (changed) or an uncertain vm fails
            // the instance check.
            boolean vmChanged = ($dirty & 112) == 32 || ($dirty & 64) != 0 && $composer.D(vm);
            // Remembered click handler, rebuilt only when the view model changes
            Object obj = $composer.B();
            if (vmChanged || obj == Composer.a.a()) {
                obj = (Function0<Unit>) () -> onStickerClick(vm);
                $composer.t(obj);
            }
            Function0 onClick = (Function0) obj;
            $composer.P();
            // Shifts of 9 and 6 move slots 0 and 2 into FeatureButton's slots 3 and 4. The label
            // is passed as static (6).
            FeatureButtonKt.FeatureButton("Stickers", FeatureIcons.stickers, onClick, iconState, buttonDisabled, $composer, (($dirty << 9) & 7168) | 6 | (($dirty << 6) & 57344), 0);
            if (ComposerKt.L()) {
                ComposerKt.T();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer.m();
        if (endRestartGroup != null) {
            boolean finalButtonDisabled = buttonDisabled;
            // Bit 0 ORed into changed on restart prevents skipping in the re-entered render.
            endRestartGroup.a((nextComposer, ignoredChanged) -> recompose(iconState, vm, finalButtonDisabled, changed, defaultsChanged, nextComposer, (int) ignoredChanged));
        }
    }

    private static final Unit onStickerClick(TopViewViewModel vm) {
        // onFeatureSelected runs before the sticker-specific action.
        vm.onFeatureSelected();
        vm.onStickerSelected();
        return Unit.a;
    }

    private static final Unit recompose(IconState iconState, TopViewViewModel vm, boolean buttonDisabled, int changed, int defaultsChanged, Composer composer, int ignoredChanged) {
        render(iconState, vm, buttonDisabled, composer, RecomposeScopeImplKt.a(changed | 1), defaultsChanged);
        return Unit.a;
    }
}
