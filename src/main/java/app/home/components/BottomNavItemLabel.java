/*
 * Composes the inside of a bottom navigation Button: a Row with an icon sized 24 and the title
 * text, both coloured from the animated label colour state it is given. It runs a shrink-to-fit
 * loop with the two MutableStates it shares with BottomNavItem. Each text layout that overflows
 * scales the stored style by 0.9 and triggers another layout, and the first layout without
 * overflow sets the fitted flag. Until that flag is true, the draw modifier paints nothing, so the
 * oversized attempts never appear.
 */
package app.home.components;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;

import featurerow.ComposeJava;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the states by reference, captured once when BottomNavItem builds it. Because those states
 * are remembered there, every read here sees their current values.
 */
final class BottomNavItemLabel implements Function3 {
    final int $iconRes;
    final State<Color> $labelColor;
    final MutableState<Boolean> $labelFitted$delegate;
    final MutableState<TextStyle> $textStyle$delegate;
    final String $title;

    BottomNavItemLabel(int iconRes, String title, State<Color> labelColor, MutableState<TextStyle> textStyle, MutableState<Boolean> labelFitted) {
        this.$iconRes = iconRes;
        this.$title = title;
        this.$labelColor = labelColor;
        this.$textStyle$delegate = textStyle;
        this.$labelFitted$delegate = labelFitted;
    }

    // The label is only drawn once its text fits without overflowing
    private static final Unit drawIfLabelFitted(MutableState<Boolean> $labelFitted$delegate, ContentDrawScope $this$drawWithContent) {
        Intrinsics.checkNotNullParameter($this$drawWithContent, "$this$drawWithContent");
        // Before the flag turns true, the text is still laid out and takes its space but paints
        // nothing.
        if (BottomNavItemKt.isLabelFitted($labelFitted$delegate)) {
            $this$drawWithContent.drawContent();
        }
        return Unit.INSTANCE;
    }

    // Shrinks the font size by 10% on each overflowing layout, then marks the label as ready to draw
    private static final Unit onLabelTextLayout(MutableState<TextStyle> $textStyle$delegate, MutableState<Boolean> $labelFitted$delegate, TextLayoutResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Starting from 16sp, the sizes tried are 16, 14.4, 12.96, 11.66 and so on. Each write
        // recomposes with the smaller style and produces a new layout, and the loop ends only when
        // a layout reports no overflow.
        if (it.getHasVisualOverflow()) {
            TextStyle textStyle = BottomNavItemKt.getTextStyle($textStyle$delegate);
            // Only the numeric value is scaled, so sp stays sp.
            BottomNavItemKt.setTextStyle($textStyle$delegate, ComposeJava.scaleFontSize(textStyle, 0.9F));
            // Returning before the flag write keeps the label hidden for the whole shrink
            // sequence.
            return Unit.INSTANCE;
        }
        // The flag is never cleared here. A later overflow, such as a longer title, shrinks the
        // style again while the text stays drawn.
        BottomNavItemKt.setLabelFitted($labelFitted$delegate, true);
        return Unit.INSTANCE;
    }

    public final void content(RowScope $this$Button, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        if (($changed & 17) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-167268223, $changed, -1, "com.example.app.home.components.BottomNavItem.<anonymous>.<anonymous>.<anonymous> (BottomNavItem.kt:79)");
        }
        Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
        Modifier.Companion companion = Modifier.Companion;
        Modifier modifier = ComposeJava.padding(companion, 8.0F, 0.0F, 8.0F, 0.0F);
        int iconRes = this.$iconRes;
        String title = this.$title;
        State<Color> labelColor$delegate = this.$labelColor;
        MutableState textStyle$delegate = this.$textStyle$delegate;
        MutableState labelFitted$delegate = this.$labelFitted$delegate;
        // This is an inlined Row with start arrangement and vertical centring, so icon and text
        // share one line. Node emission follows the same insert-or-reuse steps as the Box in
        // BottomNavItem.
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, modifier);
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeFactory.getConstructor();
        if (!Objects.nonNull($composer.getApplier())) {
            ComposablesKt.invalidApplier();
        }
        $composer.startReusableNode();
        if ($composer.getInserting()) {
            $composer.createNode(constructor);
        } else {
            $composer.useNode();
        }
        Composer updater = $composer;
        ComposeJava.setNode(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ComposeJava.setNode(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        ComposeJava.setNode(updater, materializedModifier, nodeFactory.getSetModifier());
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // painterResource resolves iconRes on each composition, so it must name a drawable
        // resource.
        Painter painter = PainterResources_androidKt.painterResource(iconRes, $composer, 0);
        // The icon is tinted with the animated label color, so it turns grey together with the text
        // when unselected.
        ColorFilter colorFilter = ComposeValues.tint(BottomNavItemKt.getLabelColor(labelColor$delegate));
        // No content description is passed, so the title text beside the icon carries the tab's
        // meaning.
        ImageKt.Image(painter, null, ComposeJava.size(companion, 24.0F), null, null, 0.0F, colorFilter, $composer, 432, 56);
        // Reading the colour and style states in this lambda subscribes it. Each animation frame
        // and each shrink step then recomposes just this label content.
        long labelColor = BottomNavItemKt.getLabelColor(labelColor$delegate);
        TextStyle textStyle = BottomNavItemKt.getTextStyle(textStyle$delegate);
        // The draw block is remembered once, so the modifier keeps the same lambda across
        // recompositions. It reads the flag through the captured state at draw time, so it never
        // sees a stale value.
        $composer.startReplaceableGroup(-1418993280);
        Object it$iv = $composer.rememberedValue();
        if (it$iv == Composer.Companion.getEmpty()) {
            it$iv = (Function1<ContentDrawScope, Unit>) drawScope -> drawIfLabelFitted(labelFitted$delegate, drawScope);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 drawBlock = (Function1) it$iv;
        $composer.endReplaceableGroup();
        Modifier modifier2 = DrawModifierKt.drawWithContent(companion, drawBlock);
        // The layout callback is likewise remembered once and writes through the captured states,
        // which stay the same objects because BottomNavItem remembers them.
        $composer.startReplaceableGroup(-1418990218);
        Object it$iv2 = $composer.rememberedValue();
        if (it$iv2 == Composer.Companion.getEmpty()) {
            it$iv2 = (Function1<TextLayoutResult, Unit>) layoutResult -> onLabelTextLayout(textStyle$delegate, labelFitted$delegate, layoutResult);
            $composer.updateRememberedValue(it$iv2);
        }
        Function1 onTextLayout = (Function1) it$iv2;
        $composer.endReplaceableGroup();
        // The text receives the hiding draw modifier, the animated colour, the layout callback and
        // the current, possibly shrunk, style.
        ComposeValues.text(title, modifier2, labelColor, 1, 1, onTextLayout, textStyle, $composer, 0);
        // Closes the Row node opened by startReusableNode.
        $composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        content((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
