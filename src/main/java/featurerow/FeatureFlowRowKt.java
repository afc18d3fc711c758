package featurerow;

import C.L_2;
import C.a_2;
import C.i_2;
import C.o_2;
import C.w_2;

import Gc.F_2;

import Hc.v_2;

import N.K1_2;
import N.Q0_2;
import N.c1_2;
import N.k_2;
import N.m_2;
import N.y_2;

import Uc.q_2;

import Vc.s_2;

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
    public static final void FeatureFlowRow(List<? extends Uc.p_2<? super m_2, ? super Integer, F_2>> features, m_2 $composer, int $changed) {
        int $changed2;
        s_2.f(features, "features");
        m_2 $composer2 = $composer.j(-535082869);
        // Records whether the features list changed (4) or not (2), unless the caller already
        // supplied that bit.
        if (($changed & 6) == 0) {
            $changed2 = ($composer2.D(features) ? 4 : 2) | $changed;
        } else {
            $changed2 = $changed;
        }
        int $dirty = $changed2;
        // Skips the whole body when nothing changed and the composer allows skipping; the restart
        // group is still ended below.
        if (($dirty & 3) == 2 && $composer2.k()) {
            $composer2.J();
        } else {
            if (N.p_2.L()) {
                N.p_2.U(-535082869, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureFlowRow (FeatureFlowRow.kt:22)");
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
            final List<Uc.p_2<m_2, Integer, F_2>> featureColumns$iv = v_2.A0(collection, destination$iv$iv);
            a_2 arrangement = a_2.a;
            a_2.f_2 horizontalArrangement = arrangement.b();
            a0.b_2.b_3 verticalAlignment = a0.b_2.a.g();
            e_2.a_2 modifierCompanion = e_2.a_5;
            H_2 measurePolicy = C.e_2.a(horizontalArrangement, verticalAlignment, $composer2, 54);
            int compositeKeyHash$iv = k_2.a($composer2, 0);
            y_2 currentCompositionLocalScope$iv = $composer2.r();
            e_2 materialize$iv = c_2.e($composer2, modifierCompanion);
            g_2.a_2 companion = g_2.A;
            Uc.a_2<g_2> constructor$iv = companion.a();
            // The composer must have an applier before a layout node can be emitted.
            if (!Objects.nonNull($composer2.l())) {
                k_2.b();
            }
            $composer2.G();
            // While inserting, a new layout node is created; otherwise the existing node is
            // reused.
            if ($composer2.h()) {
                $composer2.g(constructor$iv);
            } else {
                $composer2.s();
            }
            m_2 $composer3 = K1_2.a($composer2);
            K1_2.b($composer3, measurePolicy, companion.e());
            K1_2.b($composer3, currentCompositionLocalScope$iv, companion.g());
            Uc.p_2 setCompositeKeyHash$iv = companion.b();
            // The composite key hash is written only on insert or when it differs from the stored
            // value.
            if ($composer3.h() || !s_2.a($composer3.B(), compositeKeyHash$iv)) {
                $composer3.t(compositeKeyHash$iv);
                $composer3.W(compositeKeyHash$iv, setCompositeKeyHash$iv);
            }
            K1_2.b($composer3, materialize$iv, companion.f());
            i_2 Column = i_2.a;
            q_2 content = new q_2() {
                public final void draw(w_2 $this$FlowRow, m_2 $composer4, int $changed3) {
                    s_2.f($this$FlowRow, "$this$FlowRow");
                    int dirty = $changed3;
                    // Records whether the flow-row scope changed, unless the caller already
                    // supplied that bit.
                    if (($changed3 & 6) == 0) {
                        dirty |= $composer4.U($this$FlowRow) ? 4 : 2;
                    }
                    if ((dirty & 19) == 18 && $composer4.k()) {
                        $composer4.J();
                        return;
                    }
                    if (N.p_2.L()) {
                        N.p_2.U(1398718502, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureFlowRow.<anonymous>.<anonymous> (FeatureFlowRow.kt:51)");
                    }
                    for (Uc.p_2<m_2, Integer, F_2> feature : featureColumns$iv) {
                        e_2.a_2 modifierCompanion2 = e_2.a_5;
                        // Weight 1 on every cell shares each row's width equally, which is why
                        // fillers are needed to keep last-row cells the same width as the rest.
                        e_2 weightModifier = L_2.a($this$FlowRow, modifierCompanion2, 1.0F, false, 2, null);
                        H_2 measurePolicy3 = androidx.compose.foundation.layout.b_2.h(a0.b_2.a.n(), false);
                        int compositeKeyHash$iv2 = k_2.a($composer4, 0);
                        y_2 currentCompositionLocalScope$iv2 = $composer4.r();
                        e_2 modifier$iv2 = c_2.e($composer4, weightModifier);
                        g_2.a_2 companion3 = g_2.A;
                        Uc.a_2<g_2> constructor$iv2 = companion3.a();
                        if (!Objects.nonNull($composer4.l())) {
                            k_2.b();
                        }
                        $composer4.G();
                        if ($composer4.h()) {
                            $composer4.g(constructor$iv2);
                        } else {
                            $composer4.s();
                        }
                        m_2 $composer5 = K1_2.a($composer4);
                        K1_2.b($composer5, measurePolicy3, companion3.e());
                        K1_2.b($composer5, currentCompositionLocalScope$iv2, companion3.g());
                        Uc.p_2 setCompositeKeyHash$iv2 = companion3.b();
                        if ($composer5.h() || !s_2.a($composer5.B(), compositeKeyHash$iv2)) {
                            $composer5.t(compositeKeyHash$iv2);
                            $composer5.W(compositeKeyHash$iv2, setCompositeKeyHash$iv2);
                        }
                        K1_2.b($composer5, modifier$iv2, companion3.f());
                        androidx.compose.foundation.layout.d_2 Box = androidx.compose.foundation.layout.d_2.a;
                        // Each feature is called with changed 0, so it works out for itself
                        // whether it can skip.
                        feature.invoke($composer4, 0);
                        $composer4.v();
                    }
                    if (N.p_2.L()) {
                        N.p_2.T();
                    }
                }

                @Override
                public Object i(Object obj, Object obj2, Object obj3) {
                    draw((w_2) obj, (m_2) obj2, ((Number) obj3).intValue());
                    return F_2.a;
                }
            };
            // maxItemsPerLine caps each line; portrait uses a different horizontal arrangement
            // than landscape.
            o_2.a(androidx.compose.foundation.layout.i_2.h(l_2.e(modifierCompanion, 0.0F, 1, null), R0.i_2.r(1)),
                    isVertical ? arrangement.f() : arrangement.b(), arrangement.b(), maxItemsPerLine, 0, null,
                    (q_2) V.c_2.d(1398718502, true, content, $composer2, 54), $composer2, 1573254, 48);
            $composer2.v();
            if (N.p_2.L()) {
                N.p_2.T();
            }
        }
        c1_2 endRestartGroup = $composer2.m();
        if (endRestartGroup != null) {
            // Re-runs this function on recomposition with the same features, forcing the bit that
            // marks the call as already seen.
            endRestartGroup.a((composer, force) -> FeatureFlowRow$lambda$2(features, $changed, composer, (int) force));
        }
    }

    private static final F_2 FeatureFlowRow$lambda$2(List $features, int $$changed, m_2 $composer, int i) {
        FeatureFlowRow($features, $composer, Q0_2.a($$changed | 1));
        return F_2.a;
    }
}
