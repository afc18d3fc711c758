/*
 * Lays out a list of composable feature items in a centred grid whose row width follows screen
 * orientation: four items per row in portrait and five in landscape. FeatureFlowRow appends filler
 * items until the list length is a multiple of the row width. Every row, the last included, then
 * splits its width into the same number of equally weighted cells. The padded list is captured by
 * an inner FlowRow content lambda that wraps each item in a centred box, and the whole flow sits
 * inside one column node. A restart scope re-runs the function with the same list on
 * recomposition.
 */
package featurerow;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposerKt;

import kotlin.collections.CollectionsKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.layout.BoxKt;

public final class FeatureFlowRowKt {
    /**
     * features must be non-null. It may be empty, in which case no filler is added and the flow
     * holds no items. Changes to the list are detected by instance identity through
     * changedInstance.
     */
    public static final void FeatureFlowRow(List<? extends Function2<? super Composer, ? super Integer, Unit>> features, Composer $composer, int $changed) {
        int $changed2;
        Intrinsics.checkNotNullParameter(features, "features");
        Composer $composer2 = $composer.startRestartGroup(-535082869);
        // If the caller has not already classified the list, compare it with the remembered
        // instance: 4 marks it changed and 2 marks it unchanged.
        if (($changed & 6) == 0) {
            $changed2 = ($composer2.changedInstance(features) ? 4 : 2) | $changed;
        } else {
            $changed2 = $changed;
        }
        int $dirty = $changed2;
        // The body is skipped only when the list is unchanged and the composer allows skipping.
        // The restart group is still closed at the end either way.
        if (($dirty & 3) == 2 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-535082869, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureFlowRow (FeatureFlowRow.kt:22)");
            }
            // 1 is the Android portrait orientation constant. Reading the Configuration through
            // consume ties this composition to configuration changes such as rotation.
            boolean isVertical = $composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration()).orientation == 1;
            // Portrait rows hold 4 items, landscape rows hold 5
            int maxItemsPerLine = isVertical ? 4 : 5;
            // Worked example: six features in portrait leave 6 % 4 = 2 items in the last row, so
            // fillerCount is 4 - 2 = 2 and the padded list holds 8 items, two full rows. Ten
            // features in landscape give 10 % 5 = 0, so no filler is added.
            int size = features.size() % maxItemsPerLine;
            // Filler items pad the last row so it is as full as the others
            int fillerCount = size == 0 ? 0 : maxItemsPerLine - size;
            Collection collection = (Collection) features;
            ArrayList destination$iv$iv = new ArrayList<>(fillerCount);
            for (int index = 0; index < fillerCount; index++) {
                // Every filler slot reuses the same lambda instance taken from
                // FeatureFlowRowSingletons.
                destination$iv$iv.add(FeatureFlowRowSingletons.INSTANCE.getLambda1());
            }
            // The original items keep their order, with the fillers appended after them. The
            // content lambda below iterates this padded list.
            final List<Function2<Composer, Integer, Unit>> featureColumns$iv = CollectionsKt.plus(collection, (Iterable) destination$iv$iv);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalArrangement = arrangement.getCenter();
            androidx.compose.ui.Alignment.Horizontal verticalAlignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The outer node is a column that centres its content both vertically and
            // horizontally.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(horizontalArrangement, verticalAlignment, $composer2, 54);
            int compositeKeyHash$iv = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalScope$iv = $composer2.getCurrentCompositionLocalMap();
            Modifier materialize$iv = ComposedModifierKt.materializeModifier($composer2, modifierCompanion);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor$iv = companion.getConstructor();
            // A missing applier aborts composition here, before any node is emitted.
            if (!Objects.nonNull($composer2.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // A node is created on first insertion and reused on later passes. This open node
            // pairs with the endNode after the FlowRow call.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor$iv);
            } else {
                $composer2.useNode();
            }
            Composer $composer3 = $composer2;
            ComposeJava.setNode($composer3, measurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.setNode($composer3, currentCompositionLocalScope$iv, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash$iv = companion.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only on insertion or when it differs
            // from the remembered value, which avoids a node update on every recomposition.
            if ($composer3.getInserting() || !Intrinsics.areEqual($composer3.rememberedValue(), compositeKeyHash$iv)) {
                $composer3.updateRememberedValue(compositeKeyHash$iv);
                $composer3.apply(compositeKeyHash$iv, setCompositeKeyHash$iv);
            }
            ComposeJava.setNode($composer3, materialize$iv, companion.getSetModifier());
            ColumnScopeInstance Column = ColumnScopeInstance.INSTANCE;
            Function3 content = new Function3() {
                // Runs in FlowRow's scope. It emits one box node per padded entry and composes
                // that entry's content inside the box.
                public final void draw(FlowRowScope $this$FlowRow, Composer $composer4, int $changed3) {
                    Intrinsics.checkNotNullParameter($this$FlowRow, "$this$FlowRow");
                    int dirty = $changed3;
                    if (($changed3 & 6) == 0) {
                        dirty |= $composer4.changed($this$FlowRow) ? 4 : 2;
                    }
                    // 19 is 16 + 2 + 1 and 18 is 16 + 2, so a set low bit always prevents the
                    // skip.
                    if ((dirty & 19) == 18 && $composer4.getSkipping()) {
                        $composer4.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1398718502, dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureFlowRow.<anonymous>.<anonymous> (FeatureFlowRow.kt:51)");
                    }
                    for (Function2<Composer, Integer, Unit> feature : featureColumns$iv) {
                        Modifier.Companion modifierCompanion2 = Modifier.Companion;
                        // Weight 1 with fill true gives every cell in a row an equal share of the
                        // row's width, fillers included. This is why the padding keeps the last
                        // row's cells the same size as the others.
                        Modifier weightModifier = $this$FlowRow.weight(modifierCompanion2, 1.0F, true);
                        // Each cell centres its item and does not propagate minimum constraints to
                        // it.
                        MeasurePolicy measurePolicy3 = BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
                        int compositeKeyHash$iv2 = ComposablesKt.getCurrentCompositeKeyHash($composer4, 0);
                        CompositionLocalMap currentCompositionLocalScope$iv2 = $composer4.getCurrentCompositionLocalMap();
                        Modifier modifier$iv2 = ComposedModifierKt.materializeModifier($composer4, weightModifier);
                        ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor$iv2 = companion3.getConstructor();
                        if (!Objects.nonNull($composer4.getApplier())) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer4.startReusableNode();
                        if ($composer4.getInserting()) {
                            $composer4.createNode(constructor$iv2);
                        } else {
                            $composer4.useNode();
                        }
                        Composer $composer5 = $composer4;
                        ComposeJava.setNode($composer5, measurePolicy3, companion3.getSetMeasurePolicy());
                        ComposeJava.setNode($composer5, currentCompositionLocalScope$iv2, companion3.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash$iv2 = companion3.getSetCompositeKeyHash();
                        if ($composer5.getInserting() || !Intrinsics.areEqual($composer5.rememberedValue(), compositeKeyHash$iv2)) {
                            $composer5.updateRememberedValue(compositeKeyHash$iv2);
                            $composer5.apply(compositeKeyHash$iv2, setCompositeKeyHash$iv2);
                        }
                        ComposeJava.setNode($composer5, modifier$iv2, companion3.getSetModifier());
                        androidx.compose.foundation.layout.BoxScopeInstance Box = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                        // The item is composed as the box's only content with change flags 0, so
                        // it makes its own skip decision.
                        feature.invoke($composer4, 0);
                        // Closes this entry's box before the next entry opens its own.
                        $composer4.endNode();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    draw((FlowRowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return Unit.INSTANCE;
                }
            };
            // The flow fills the width with 1 of padding on each side and wraps after
            // maxItemsPerLine items. Portrait uses spaceEvenly and landscape centres the items,
            // and rows are centred vertically. rememberComposableLambda keeps the content lambda
            // stable across recompositions under its key.
            FlowLayoutKt.FlowRow(ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 1.0F, 1.0F, 1.0F, 1.0F),
                    isVertical ? arrangement.getSpaceEvenly() : arrangement.getCenter(), arrangement.getCenter(), maxItemsPerLine, 0, null,
                    (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1398718502, true, content, $composer2, 54), $composer2, 1573254, 48);
            // Closes the column node opened by startReusableNode above.
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in the body can trigger a restart. Otherwise
        // the registered lambda re-enters FeatureFlowRow with the same list.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((composer, force) -> FeatureFlowRow$lambda$2(features, $changed, composer, (int) force));
        }
    }

    private static final Unit FeatureFlowRow$lambda$2(List $features, int $$changed, Composer $composer, int i) {
        // Setting bit 0 on the original flags before updateChangedFlags makes the re-entry a
        // forced recomposition of this group.
        FeatureFlowRow($features, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1));
        return Unit.INSTANCE;
    }
}
