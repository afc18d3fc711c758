/*
 * Renders one tab of a bottom navigation row: a weighted, centred box holding a Button whose
 * content is a BottomNavItemLabel showing an icon and the title. BottomNavItem derives two
 * animated colours from the selected flag, remembers a fitted flag and a 16sp text style, and
 * installs a custom ripple configuration around the button content. The remembered states are
 * handed to BottomNavItemLabel by reference. The label reads them through the public accessors at
 * the end of this class and writes back the shrunk style and fitted flag from its layout callback.
 * When the composer returns a restart scope, recomposition re-enters BottomNavItem through
 * restartBottomNavItem with the force bit set.
 */
package app.home.components;

import app.res.Colors;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.RippleConfiguration;
import androidx.compose.material.RippleKt;
import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import featurerow.ComposeJava;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class BottomNavItemKt {
    /**
     * changed carries the caller's change flags, three bits per parameter slot starting at bit 1,
     * with bit 0 as the force flag; defaults marks parameters the caller omitted. Both are folded
     * into the dirty mask that decides skipping.
     */
    public static final void BottomNavItem(RowScope $this$BottomNavItem, int iconRes, String title, boolean selected, Function0<Unit> onSelected, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter($this$BottomNavItem, "<this>");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onSelected, "onSelected");
        Composer $composer = composer.startRestartGroup(-978412341);
        // Each slot follows the same rule: a default bit sets both slot bits (6, 48, 384, ...),
        // and caller-supplied bits are kept. Only otherwise is the composer asked, setting the
        // lower bit (2, 16, 128, ...) for unchanged or the upper bit (4, 32, 256, ...) for
        // changed. The receiver uses the top bit of defaults, the other parameters bits 1, 2, 4
        // and 8.
        if ((defaults & 0x80000000) != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = ($composer.changed($this$BottomNavItem) ? 4 : 2) | changed;
        }
        if ((defaults & 1) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= $composer.changed(iconRes) ? 32 : 16;
        }
        if ((defaults & 2) != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= $composer.changed(title) ? 256 : 128;
        }
        int selectedDefault = defaults & 4;
        if (selectedDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= $composer.changed(selected) ? 2048 : 1024;
        }
        if ((defaults & 8) != 0) {
            dirty |= 24576;
        } else if ((changed & 24576) == 0) {
            // changedInstance compares by identity, so passing a new lambda instance on every call
            // always counts as changed.
            dirty |= $composer.changedInstance(onSelected) ? 16384 : 8192;
        }
        // Skips only when bit 0 is clear and each slot's lower bit is set. If all five are
        // unchanged, 2|16|128|1024|8192 = 9362 and the body is skipped. A changed title puts 256
        // in place of 128, so the masked value is 9234 and the body runs.
        if ((dirty & 9363) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The default for selected is applied only on the running path, after the skip check,
            // so an omitted selected renders as unselected.
            if (selectedDefault != 0) {
                selected = false;
            }
            // Trace events are emitted only while a composition trace is active, and each start is
            // paired with traceEventEnd at the end of the branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-978412341, dirty, -1, "com.example.app.home.components.BottomNavItem (BottomNavItem.kt:43)");
            }
            // colorResource is called only when selected is true. The replaceable group keeps
            // later slots aligned when selected flips and that call appears or disappears.
            $composer.startReplaceableGroup(89321005);
            long colorResource = selected ? ColorResources_androidKt.colorResource(Colors.bottom_nav_selected_background, $composer, 0) : ComposeValues.unspecifiedColor();
            $composer.endReplaceableGroup();
            // tween(130, 0, FastOutSlowIn) means 130 ms with no delay, so toggling selected fades
            // between targets instead of jumping. This animated colour, built from the selected
            // background resource, is what later feeds the button colours.
            State<Color> iconColor$delegate = ComposeValues.animateColor(colorResource, AnimationSpecKt.tween(130, 0, EasingKt.getFastOutSlowInEasing()), $composer, 0);
            // Same conditional-call grouping as above, for the content colour that also tints the
            // icon.
            $composer.startReplaceableGroup(89327092);
            // An unselected label and icon tint go grey, so every tab stays readable while only the
            // selected one is coloured.
            long colorResource2 = selected ? ColorResources_androidKt.colorResource(Colors.bottom_nav_selected_content, $composer, 0) : ColorKt.Color(0xFF757575);
            $composer.endReplaceableGroup();
            State<Color> labelColor$delegate = ComposeValues.animateColor(colorResource2, AnimationSpecKt.tween(130, 0, EasingKt.getFastOutSlowInEasing()), $composer, 0);
            $composer.startReplaceableGroup(89332096);
            // A remember without keys: the first composition finds Empty, creates the state and
            // stores it. Later compositions get the same object back, so the flag survives
            // recomposition while this call site stays composed.
            Object it$iv = $composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                // This flag starts false and is set true only by the label's layout callback once
                // the text stops overflowing; nothing shown here resets it. It
                // is unrelated to the selected parameter.
                it$iv = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv);
            }
            MutableState labelFitted$delegate = (MutableState) it$iv;
            $composer.endReplaceableGroup();
            // Because this remember also has no keys, a later change of title keeps whatever
            // reduced size the earlier title reached.
            $composer.startReplaceableGroup(89333686);
            Object it$iv2 = $composer.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                // Label style starts at 16sp and is shrunk while the title overflows
                it$iv2 = SnapshotStateKt.mutableStateOf(ComposeJava.textStyle(16.0F), SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(it$iv2);
            }
            MutableState textStyle$delegate = (MutableState) it$iv2;
            $composer.endReplaceableGroup();
            // The ripple colour and alpha are provided through LocalRippleConfiguration, so the
            // Button inside this provider uses them rather than the default ripple.
            ProvidableCompositionLocal<RippleConfiguration> localRippleConfiguration = RippleKt.getLocalRippleConfiguration();
            long rippleColor = ColorResources_androidKt.colorResource(Colors.bottom_nav_ripple, $composer, 0);
            float pressedAlpha = ComposeValues.colorAlpha(ColorResources_androidKt.colorResource(Colors.bottom_nav_ripple, $composer, 0));
            // Dragged, focused and hovered alphas are fixed; the pressed alpha follows the ripple color
            RippleAlpha rippleAlpha = new RippleAlpha(0.08F, 0.12F, 0.04F, pressedAlpha);
            // The content is a remembered, tracked composable lambda. The same instance is reused
            // across recompositions, and state read inside it invalidates only this lambda's
            // scope.
            CompositionLocalKt.CompositionLocalProvider(localRippleConfiguration.provides(ComposeValues.rippleConfiguration(rippleColor, rippleAlpha)), (Function2) ComposableLambdaKt.rememberComposableLambda(-535445109, true, new Function2() {
                public final void content(Composer $composer, int $changed) {
                    // The force bit is clear and the unchanged bit is set, so the lambda body can
                    // be skipped.
                    if (($changed & 3) == 2 && $composer.getSkipping()) {
                        $composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-535445109, $changed, -1,
                                "com.example.app.home.components.BottomNavItem.<anonymous> (BottomNavItem.kt:67)");
                    }
                    // weight(1f, fill = true) gives each weighted sibling an equal share; four
                    // tabs in a 360dp row with no other children get 90dp each.
                    Modifier weightModifier = $this$BottomNavItem.weight(Modifier.Companion, 1.0F, true);
                    Alignment contentAlignment = Alignment.Companion.getCenter();
                    Function0<Unit> onClick = onSelected;
                    State<Color> iconColor = iconColor$delegate;
                    int icon = iconRes;
                    String label = title;
                    State<Color> labelColor = labelColor$delegate;
                    MutableState<TextStyle> textStyle = textStyle$delegate;
                    MutableState<Boolean> labelFitted = labelFitted$delegate;
                    // This is an inlined Box with centred alignment and no propagation of minimum
                    // constraints, so the button sits centred inside the weighted slot.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
                    int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                    CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier($composer, weightModifier);
                    ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> constructor = nodeFactory.getConstructor();
                    // A node can only be emitted through an applier, and invalidApplier is reached
                    // when the composer has none.
                    if (!Objects.nonNull($composer.getApplier())) {
                        ComposablesKt.invalidApplier();
                    }
                    // On first insertion a new layout node is created. On recomposition the
                    // existing node is reused and only the updates below run against it.
                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(constructor);
                    } else {
                        $composer.useNode();
                    }
                    Composer updater = $composer;
                    // Each setNode call pairs a value with the matching ComposeUiNode setter, so
                    // the node receives the measure policy, composition locals and modifier.
                    ComposeJava.setNode(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
                    ComposeJava.setNode(updater, localMap, nodeFactory.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
                    // The key hash is pushed to the node only on insert or when it differs from
                    // the remembered one, which avoids a redundant node update on every
                    // recomposition.
                    if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                        updater.updateRememberedValue(compositeKeyHash);
                        updater.apply(compositeKeyHash, setCompositeKeyHash);
                    }
                    ComposeJava.setNode(updater, materializedModifier, nodeFactory.getSetModifier());
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    // The animated colour is read here, inside the content lambda, so each
                    // animation frame recomposes this lambda rather than the whole BottomNavItem.
                    ButtonColors buttonColors = ComposeValues.buttonColors(BottomNavItemKt.getIconColor(iconColor), $composer, 0);
                    // BottomNavItemLabel receives the state objects, not their values. It
                    // therefore sees the current colour, style and flag each time it composes, and
                    // can write the style and flag back.
                    ButtonKt.Button(onClick, null, false, null, null, ComposeValues.roundedCornerShape(50.0F), null, buttonColors, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-167268223, true, new BottomNavItemLabel(icon, label, labelColor, textStyle, labelFitted), $composer, 54), $composer, 805330944,
                            334);
                    // Closes the Box node opened by startReusableNode; the two calls must stay
                    // paired.
                    $composer.endNode();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer, 54), $composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing in the body needs restarting. Otherwise the
        // registered lambda re-runs BottomNavItem with the original arguments.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // selected may be reassigned above, and Java lambdas capture only effectively final
            // locals, so a copy is taken. defaults is passed on as well, so an omitted selected
            // becomes false again on restart.
            boolean capturedSelected = selected;
            endRestartGroup.updateScope((restartComposer, force) -> restartBottomNavItem($this$BottomNavItem, iconRes, title, capturedSelected, onSelected, changed, defaults, restartComposer, (int) force));
        }
    }

    /**
     * Reads the current snapshot value; a read inside a composable subscribes that scope to later
     * changes.
     */
    private static final long readIconColor(State<Color> state) {
        return ComposeValues.colorValue(state);
    }

    private static final long readLabelColor(State<Color> state) {
        return ComposeValues.colorValue(state);
    }

    /**
     * Unboxing needs a non-null value, which holds because the state starts at FALSE and is only
     * written from a primitive boolean.
     */
    private static final boolean readLabelFitted(MutableState<Boolean> state) {
        return state.getValue().booleanValue();
    }

    /**
     * A snapshot state write schedules recomposition of the scopes that read it. Under the
     * structural equality policy, an equal value triggers nothing.
     */
    private static final void writeLabelFitted(MutableState<Boolean> state, boolean value) {
        state.setValue(value);
    }

    private static final TextStyle readTextStyle(MutableState<TextStyle> state) {
        return state.getValue();
    }

    private static final void writeTextStyle(MutableState<TextStyle> state, TextStyle value) {
        state.setValue(value);
    }

    /**
     * force is ignored. changed | 1 sets the force bit so the restarted call cannot skip, and
     * updateChangedFlags adjusts the remaining slot bits for a restart.
     */
    private static final Unit restartBottomNavItem(RowScope rowScope, int iconRes, String title, boolean selected, Function0 onSelected, int changed, int defaults, Composer composer, int force) {
        BottomNavItem(rowScope, iconRes, title, selected, onSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Package-visible wrappers: the content lambda above uses getIconColor, and BottomNavItemLabel
     * uses the label colour, text style and fitted-flag accessors.
     */
    public static final long getIconColor(State state) {
        return readIconColor(state);
    }

    public static final long getLabelColor(State state) {
        return readLabelColor(state);
    }

    public static final boolean isLabelFitted(MutableState state) {
        return readLabelFitted(state);
    }

    public static final void setLabelFitted(MutableState state, boolean value) {
        writeLabelFitted(state, value);
    }

    public static final TextStyle getTextStyle(MutableState state) {
        return readTextStyle(state);
    }

    public static final void setTextStyle(MutableState state, TextStyle value) {
        writeTextStyle(state, value);
    }
}
