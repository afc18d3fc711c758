/*
 * Composable menu button labelled Translation with the translation icon; on click it dismisses the
 * menu and then calls a view model handler. It resolves Compose's changed and default flags into
 * dirty and skips the body when nothing changed. It caches the click lambda for each view model,
 * draws through FeatureButton and registers a restart lambda.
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

public final class TranslationButtonKt {
    public static final void TranslationButton(final IconState iconState, final TopViewViewModel vm, boolean isEnabled, Composer composer, final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer restartedComposer = composer.startRestartGroup(1721096669);
        int dirty;
        // Each argument's three-bit group ends in one of three states: unchanged (2, 16, 128),
        // changed (4, 32, 256) or static (6, 48, 384). The static state comes either from the
        // caller or from a defaulted argument.
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | (restartedComposer.changed(iconState) ? 4 : 2);
        } else {
            dirty = $changed;
        }

        if (($default & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= (($changed & 64) == 0 ? restartedComposer.changed(vm) : restartedComposer.changedInstance(vm)) ? 32 : 16;
        }

        if (($default & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 384) == 0) {
            dirty |= restartedComposer.changed(isEnabled) ? 256 : 128;
        }

        // Skipping also needs getSkipping to return true, so even with all-unchanged flags the
        // body runs when the composer is not skipping.
        if ((dirty & 147) == 146 && restartedComposer.getSkipping()) {
            restartedComposer.skipToGroupEnd();
        } else {
            if (($default & 4) != 0) {
                isEnabled = false;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1721096669, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.buttons.TranslationButton (Translation.kt:13)");
            }

            restartedComposer.startReplaceGroup(-764751049);
            // Example: with vm changed, dirty holds 32 in bits 4 to 6, so (dirty & 112) == 32 and
            // a new lambda replaces the remembered one.
            boolean vmChanged = (dirty & 112) == 32 || (dirty & 64) != 0 && restartedComposer.changedInstance(vm);
            Object remembered = restartedComposer.rememberedValue();
            // Recreate the click callback only when the view model changed.
            if (vmChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new Function0() {
                    public final Object invoke() {
                        onTranslationClick(vm);
                        return Unit.INSTANCE;
                    }
                };
                restartedComposer.updateRememberedValue(remembered);
            }

            Function0 onClick = (Function0) remembered;
            restartedComposer.endReplaceGroup();
            // dirty << 9 & 7168 carries iconState's state and dirty << 6 & 0xe000 carries
            // isEnabled's state into FeatureButton's flag word, and 6 flags the label literal as
            // static.
            FeatureButtonKt.FeatureButton("Translation", Strings.translationIcon, onClick, iconState, isEnabled, restartedComposer, dirty << 9 & 7168 | 6 | dirty << 6 & '\ue000', 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        ScopeUpdateScope scope = restartedComposer.endRestartGroup();
        if (scope != null) {
            final boolean enabled = isEnabled;
            // The lambda captures the original $changed and $default rather than dirty, so the
            // flags are recomputed from scratch on restart.
            scope.updateScope((nextComposer, force) -> rerenderTranslationButton(iconState, vm, enabled, $changed, $default, nextComposer, (int) force));
        }
    }

    private static final Unit onTranslationClick(TopViewViewModel $vm) {
        $vm.dismissMenu();
        $vm.onCustomFontBackClicked();
        return Unit.INSTANCE;
    }

    private static final Unit rerenderTranslationButton(IconState $iconState, TopViewViewModel $vm, boolean $isEnabled, int $changed, int $default, Composer $composer, int force) {
        TranslationButton($iconState, $vm, $isEnabled, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
