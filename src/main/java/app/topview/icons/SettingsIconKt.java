/*
 * Shows the settings entry of the top-view menu as a stock FeatureIcon whose tap closes the menu
 * and then opens settings through the view model. The click lambda is remembered against vm, and a
 * restart lambda lets Compose rerun SettingsIcon alone.
 */
package app.topview.icons;

import app.res.Strings;
import app.menu.IconState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureIconKt;

public final class SettingsIconKt {
    public static final void SettingsIcon(final TopViewViewModel vm, Composer $composer, final int $changed ) {
        Composer startRestartGroup = $composer.startRestartGroup(-1541949483);
        int dirty = $changed;
        if (($changed & 6) == 0) {
            // vm's state sits in bits 1-3 of $changed; bit 8 selects an identity comparison, and
            // the result stores 4 for changed or 2 for unchanged.
            dirty |= (($changed & 8) == 0 ? startRestartGroup.changed(vm) : startRestartGroup.changedInstance(vm)) ? 4 : 2;
        }
        // Masking with 3 tests bit 0 together with vm's unchanged bit, so the body is skipped only
        // when vm is unchanged (2) and bit 0 is clear.
        if ((dirty & 3) != 2 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1541949483, dirty, -1, "com.ixtebex.topview.unifiedmenu.icons.SettingsIcon (Settings.kt:13)");
            startRestartGroup.startReplaceGroup(-2063588230);
            boolean invalid$iv = (dirty & 0xe) == 4 || (dirty & 8) != 0 && startRestartGroup.changedInstance(vm);
            Object value$iv = startRestartGroup.rememberedValue();
            if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
                Function0<Unit> function0 = () -> {
                    return SettingsIconKt.openSettings(vm);
                };
                value$iv = function0;
                startRestartGroup.updateRememberedValue(function0);
            }
            Function0<Unit> openSettings = (Function0) value$iv;
            startRestartGroup.endReplaceGroup();
            int feature = Strings.iconSettings;
            // The icon state is read from vm on each run rather than passed in. FeatureIcon gets 0
            // as its change flags, so it checks every argument itself.
            IconState dynamicIconState = vm.getState().getDynamicIconState().getIconState();
            startRestartGroup.startReplaceGroup(-2063581791);

            startRestartGroup.endReplaceGroup();
            FeatureIconKt.FeatureIcon(feature, false, openSettings, dynamicIconState, null, startRestartGroup, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer, i) -> {
                return SettingsIconKt.settingsIconUpdate(vm, $changed, composer, i);
            });
        }
    }

    private static final Unit openSettings(TopViewViewModel vm) {
        // The menu is dismissed before onSettingsClicked runs.
        vm.dismissMenu();
        vm.onSettingsClicked();
        return Unit.INSTANCE;
    }

    private static final Unit settingsIconUpdate(TopViewViewModel vm, int i, Composer composer, int i2) {
        // Passes the caller's flags with bit 0 set, so the rerun cannot skip.
        SettingsIcon(vm, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
