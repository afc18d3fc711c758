/*
 * Draws the unified menu header inside the caller's row. It is a box that takes the row's leftover
 * width (weight 1, fill), has the unified_menu_header_height height and aligns content to the
 * center-start. When ocrLoading is true, a bold title from unified_menu_title in the theme's
 * onSurface color is drawn first. FeatureIcons is then drawn in the same box, so the title and
 * icons stack instead of sitting side by side. Change tracking and restart follow the same
 * dirty-mask scheme as FeatureIcons, with rowScope in the first slot.
 */
package featurerow;

import app.keyboard.theme.KeyboardTheme;

import android.content.Context;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import com.ixtebex.topview.TopViewIconsState;
import com.ixtebex.topview.TopViewViewModel;
import com.ixtebex.topview.unifiedmenu.UnifiedMenuState;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.res.Dimens;
import app.res.StringRes;

import app.keyboard.theme.KeyboardTheme;

/* compiled from: UnifiedMenuHeader.kt */
public final class UnifiedMenuHeaderKt {
    /**
     * Extension on RowScope, hence the "<this>" null check. rowScope takes slot bits 1-3, which
     * pushes every other argument one slot higher than in FeatureIcons; e.g. vm's
     * identity-comparison bit is 512 here instead of 64.
     */
    public static final void UnifiedMenuHeader(final RowScope rowScope, final TopViewIconsState state, final TopViewViewModel vm, final UnifiedMenuState unifiedMenuState, final boolean ocrLoading, final boolean showFeaturesMenu, Composer composer, final int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(rowScope, "<this>");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(unifiedMenuState, "unifiedMenuState");
        Composer restartComposer = composer.startRestartGroup(605825461);
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(rowScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((changed & 512) == 0 ? restartComposer.changed(vm) : restartComposer.changedInstance(vm)) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= restartComposer.changedInstance(unifiedMenuState) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= restartComposer.changed(ocrLoading) ? 16384 : 8192;
        }
        if ((changed & 196608) == 0) {
            dirty |= restartComposer.changed(showFeaturesMenu) ? 131072 : 65536;
        }
        // Skips only when bit 0 is clear and all six slots report unchanged.
        if ((dirty & 74899) != 74898 || !restartComposer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(605825461, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.UnifiedMenuHeader (UnifiedMenuHeader.kt:26)");
            }
            // The context is read from the composition only to resolve the title string.
            Context context = restartComposer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Modifier.Companion companion = Modifier.Companion;
            // The height comes from unified_menu_header_height. rowScope.weight with fill set lets
            // the box take whatever width the row has left.
            Modifier boxModifier = ComposeJava.height(rowScope.weight(companion, 1.0f, true), PrimitiveResources_androidKt.dimensionResource(Dimens.unified_menu_header_height, restartComposer, 0));
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, boxModifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = node.getConstructor();
            if (!Objects.nonNull(restartComposer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = restartComposer;
            ComposeJava.setNode(updater, boxMeasurePolicy, node.getSetMeasurePolicy());
            ComposeJava.setNode(updater, localMap, node.getSetResolvedCompositionLocals());
            Function2 setKeyHash = node.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                updater.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                updater.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
            }
            ComposeJava.setNode(updater, materializedModifier, node.getSetModifier());
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The replace group lets the title appear and vanish as ocrLoading flips, without
            // shifting the slots of the icons drawn after it.
            restartComposer.startReplaceGroup(1431592439);
            if (ocrLoading) {
                String string = context.getString(StringRes.unified_menu_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                int titleColor = KeyboardTheme.INSTANCE.getColors().onSurface.getColorInt();
                // Shifted left by half the icon padding
                ComposeJava.text(string, ComposeJava.offsetX(companion, -(PrimitiveResources_androidKt.dimensionResource(Dimens.top_view_icon_padding, restartComposer, 0) / 2)), titleColor, FontWeight.Companion.getBold(), restartComposer, 0);
            }
            restartComposer.endReplaceGroup();
            // Remaps this method's flags for FeatureIcons. dirty >> 3 & 0x7e moves state (bits
            // 4-6) and vm (bits 7-9, turning 512 into 64) down one slot. unifiedMenuState,
            // ocrLoading and showFeaturesMenu keep bits 10-18 through 0x1c00, 0xe000 and 0x70000.
            // The modifier slot stays empty, and defaults 4 makes FeatureIcons use
            // Modifier.Companion.
            FeatureIconsKt.FeatureIcons(state, vm, null, unifiedMenuState, ocrLoading, showFeaturesMenu, restartComposer, dirty >> 3 & 0x7e | dirty & 0x1c00 | 0xe000 & dirty | dirty & 0x70000, 4);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Unchanged inputs with skipping allowed keep the previous header as it was.
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object scopeComposer, Object flags) {
                    return UnifiedMenuHeaderKt.recomposeUnifiedMenuHeader(rowScope, state, vm, unifiedMenuState, ocrLoading, showFeaturesMenu, changed, (Composer) scopeComposer, ((Integer) flags).intValue());
                }
            });
        }
    }

    /**
     * Restart entry point: calls UnifiedMenuHeader again with bit 0 ORed into the original flags,
     * so its skip test fails and the header is rebuilt.
     */
    private static final Unit recomposeUnifiedMenuHeader(RowScope rowScope, TopViewIconsState state, TopViewViewModel vm, UnifiedMenuState unifiedMenuState, boolean ocrLoading, boolean showFeaturesMenu, int changed, Composer composer, int force) {
        UnifiedMenuHeader(rowScope, state, vm, unifiedMenuState, ocrLoading, showFeaturesMenu, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
