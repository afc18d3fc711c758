package featurerow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import C.L_2;
import C.a_2;
import C.i_2;
import C.o_2;
import C.w_2;

import kotlin.Unit;

import Hc.v_2;

import N.K1_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import N.k_2;
import androidx.compose.runtime.Composer;
import N.y_2;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.l_2;
import androidx.compose.ui.c_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.platform.V_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import x0.H_2;

import z0.g_2;

public final class FeatureFlowRowKt {
    /**
     * Lays out feature cells in a flow row, padding the last row with filler cells so every row
     * holds the same number of equal-weight cells.
     */
    public static final void FeatureFlowRow(List<? extends Function2<? super Composer, ? super Integer, Unit>> features, Composer $composer, int $changed) {
        int $changed2;
        Intrinsics.checkNotNullParameter(features, "features");
        Composer $composer2 = $composer.startRestartGroup(-535082869);
        // Records whether the features list changed (4) or not (2), unless the caller already
        // supplied that bit.
        if (($changed & 6) == 0) {
            $changed2 = ($composer2.changedInstance(features) ? 4 : 2) | $changed;
        } else {
            $changed2 = $changed;
        }
        int $dirty = $changed2;
        // Skips the whole body when nothing changed and the composer allows skipping; the restart
        // group is still ended below.
        if (($dirty & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-535082869, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureFlowRow (FeatureFlowRow.kt:22)");
            }
            // Orientation value 1 is taken as portrait, so any other value, including undefined,
            // uses the landscape count.
            boolean isVertical = $composer2.O(V_2.f()).orientation == 1;
            // Portrait rows hold 4 items, landscape rows hold 5
            int maxItemsPerLine = isVertical ? 4 : 5;
            // Example: 6 features in portrait gives 6 % 4 = 2, so 2 fillers make 8 cells; 8
            // features gives 0 fillers.
            int size = features.size() % maxItemsPerLine;
            // Filler items pad the last row so it is as full as the others
            int fillerCount = size == 0 ? 0 : maxItemsPerLine - size;
            Collection collection = (Collection) features;
            ArrayList destination$iv$iv = new ArrayList<>(fillerCount);
            for (int index = 0; index < fillerCount; index++) {
                destination$iv$iv.add(FeatureFlowRowSingletons.INSTANCE.getLambda1$unified_menu_release());
            }
            // Fillers are appended after the real features, so they always sit at the end of the
            // last row.
            final List<Function2<Composer, Integer, Unit>> featureColumns$iv = v_2.A0(collection, destination$iv$iv);
            Function0 arrangement = Function0.a;
            Function0.f_2 horizontalArrangement = arrangement.b();
            a0.b_2.b_3 verticalAlignment = a0.b_2.a.g();
            e_2.a_2 modifierCompanion = e_2.a_5;
            H_2 measurePolicy = C.e_2.a(horizontalArrangement, verticalAlignment, $composer2, 54);
            int compositeKeyHash$iv = k_2.a($composer2, 0);
            y_2 currentCompositionLocalScope$iv = $composer2.getCurrentCompositionLocalMap();
            e_2 materialize$iv = c_2.e($composer2, modifierCompanion);
            g_2.a_2 companion = g_2.A;
            Function0<g_2> constructor$iv = companion.a();
            // The composer must have an applier before a layout node can be emitted.
            if (!Objects.nonNull($composer2.getApplier())) {
                k_2.b();
            }
            $composer2.startReusableNode();
            // While inserting, a new layout node is created; otherwise the existing node is
            // reused.
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor$iv);
            } else {
                $composer2.useNode();
            }
            Composer $composer3 = K1_2.a($composer2);
            K1_2.b($composer3, measurePolicy, companion.e());
            K1_2.b($composer3, currentCompositionLocalScope$iv, companion.g());
            Function2 setCompositeKeyHash$iv = companion.b();
            // The composite key hash is written only on insert or when it differs from the stored
            // value.
            if ($composer3.getInserting() || !Intrinsics.areEqual($composer3.rememberedValue(), compositeKeyHash$iv)) {
                $composer3.updateRememberedValue(compositeKeyHash$iv);
                $composer3.apply(compositeKeyHash$iv, setCompositeKeyHash$iv);
            }
            K1_2.b($composer3, materialize$iv, companion.f());
            i_2 Column = i_2.a;
            Function3 content = new Function3() {
                public final void draw(w_2 $this$FlowRow, Composer $composer4, int $changed3) {
                    Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
                    int dirty = $changed3;
                    // Records whether the flow-row scope changed, unless the caller already
                    // supplied that bit.
                    if (($changed3 & 6) == 0) {
                        dirty |= $composer4.changed($this$FlowRow) ? 4 : 2;
                    }
                    if ((dirty & 19) == 18 && $composer4.getSkipping()) {
                        $composer4.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1398718502, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureFlowRow.<anonymous>.<anonymous> (FeatureFlowRow.kt:51)");
                    }
                    for (Function2<Composer, Integer, Unit> feature : featureColumns$iv) {
                        e_2.a_2 modifierCompanion2 = e_2.a_5;
                        // Weight 1 on every cell shares each row's width equally, which is why
                        // fillers are needed to keep last-row cells the same width as the rest.
                        e_2 weightModifier = L_2.a($this$FlowRow, modifierCompanion2, 1.0F, false, 2, null);
                        H_2 measurePolicy3 = androidx.compose.foundation.layout.b_2.h(a0.b_2.a.n(), false);
                        int compositeKeyHash$iv2 = k_2.a($composer4, 0);
                        y_2 currentCompositionLocalScope$iv2 = $composer4.getCurrentCompositionLocalMap();
                        e_2 modifier$iv2 = c_2.e($composer4, weightModifier);
                        g_2.a_2 companion3 = g_2.A;
                        Function0<g_2> constructor$iv2 = companion3.a();
                        if (!Objects.nonNull($composer4.getApplier())) {
                            k_2.b();
                        }
                        $composer4.startReusableNode();
                        if ($composer4.getInserting()) {
                            $composer4.createNode(constructor$iv2);
                        } else {
                            $composer4.useNode();
                        }
                        Composer $composer5 = K1_2.a($composer4);
                        K1_2.b($composer5, measurePolicy3, companion3.e());
                        K1_2.b($composer5, currentCompositionLocalScope$iv2, companion3.g());
                        Function2 setCompositeKeyHash$iv2 = companion3.b();
                        if ($composer5.getInserting() || !Intrinsics.areEqual($composer5.rememberedValue(), compositeKeyHash$iv2)) {
                            $composer5.updateRememberedValue(compositeKeyHash$iv2);
                            $composer5.apply(compositeKeyHash$iv2, setCompositeKeyHash$iv2);
                        }
                        K1_2.b($composer5, modifier$iv2, companion3.f());
                        androidx.compose.foundation.layout.d_2 Box = androidx.compose.foundation.layout.d_2.a;
                        // Each feature is called with changed 0, so it works out for itself
                        // whether it can skip.
                        feature.invoke($composer4, 0);
                        $composer4.endNode();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object i(Object obj, Object obj2, Object obj3) {
                    draw((w_2) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            };
            // maxItemsPerLine caps each line; portrait uses a different horizontal arrangement
            // than landscape.
            o_2.a(androidx.compose.foundation.layout.i_2.h(Function1.e(modifierCompanion, 0.0F, 1, null), R0.i_2.r(1)),
                    isVertical ? arrangement.f() : arrangement.b(), arrangement.b(), maxItemsPerLine, 0, null,
                    (Function3) V.c_2.d(1398718502, true, content, $composer2, 54), $composer2, 1573254, 48);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Re-runs this function on recomposition with the same features, forcing the bit that
            // marks the call as already seen.
            endRestartGroup.updateScope((composer, force) -> FeatureFlowRow$lambda$2(features, $changed, composer, (int) force));
        }
    }

    private static final Unit FeatureFlowRow$lambda$2(List $features, int $$changed, Composer $composer, int i) {
        FeatureFlowRow($features, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
