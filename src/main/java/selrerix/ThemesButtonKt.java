/*
 * Composable menu button for themes. The icon state is fixed to IconState.NORMAL, so the function
 * takes only the view model and an enabled flag, and on click it calls the view model's themes
 * handler without dismissing the menu. With two arguments, vm occupies flag bits 1 to 3 and
 * isEnabled bits 4 to 6. The skip, remember and restart steps follow that layout.
 */
package selrerix;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.res.Strings;

import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.menu.IconState;

public final class ThemesButtonKt {
    public static final void ThemesButton(final TopViewViewModel vm, boolean isEnabled, Composer composer, final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer restartedComposer = composer.startRestartGroup(-1333170829);
        int dirty;
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // Bit 8 selects an identity comparison of vm through changedInstance instead of
            // changed.
            dirty = $changed | ((($changed & 8) == 0 ? restartedComposer.changed(vm) : restartedComposer.changedInstance(vm)) ? 4 : 2);
        } else {
            dirty = $changed;
        }

        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= restartedComposer.changed(isEnabled) ? 32 : 16;
        }

        // Mask 19 keeps bit 0 and bits 1 and 4. With vm and isEnabled both unchanged, dirty is 2 +
        // 16 = 18 and the call may skip.
        if ((dirty & 19) == 18 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
        } else {
            if (($default & 2) != 0) {
                isEnabled = false;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1333170829, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.ThemesButton (Themes.kt:12)");
            }

            restartedComposer.startReplaceGroup(-278089900);
            // A result of 4 from (dirty & 14) means vm's group was resolved as changed.
            boolean vmChanged = (dirty & 14) == 4 || (dirty & 8) != 0 && restartedComposer.changedInstance(vm);
            Object remembered = restartedComposer.rememberedValue();
            // Recreate the click callback only when the view model changed.
            if (vmChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new Function0() {
                    public final Object invoke() {
                        onThemesClick(vm);
                        return Unit.INSTANCE;
                    }
                };
                restartedComposer.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            restartedComposer.endReplaceGroup();
            // 0xc06 marks the literal label (bits 1 and 2) and the constant IconState.NORMAL (bits
            // 10 and 11) as static. dirty << 9 moves isEnabled from bits 4 to 6 into
            // FeatureButton's fifth slot at bits 13 to 15.
            FeatureButtonKt.FeatureButton("Themes", Strings.themesIcon, onClick, IconState.NORMAL, isEnabled, restartedComposer, dirty << 9 & 0xe000 | 0xc06, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            final boolean enabled = isEnabled;
            scope.updateScope((nextComposer, force) -> rerenderThemesButton(vm, enabled, $changed, $default, nextComposer, (int) force));
        }
    }

    private static final Unit onThemesClick(TopViewViewModel $vm) {
        $vm.onThemesClicked();
        return Unit.INSTANCE;
    }

    private static final Unit rerenderThemesButton(TopViewViewModel $vm, boolean $isEnabled, int $changed, int $default, Composer $composer, int force) {
        ThemesButton($vm, $isEnabled, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
