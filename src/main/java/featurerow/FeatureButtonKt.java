/*
 * Renders a tappable feature tile in Jetpack Compose. FeatureButton chooses between a plain layout
 * (featureButtonRegular) and a filled rounded layout (featureButtonSquircle), and both stack a
 * size-26 icon over a label drawn by buttonText. FeatureButton owns the pieces it hands down: one
 * remembered MutableInteractionSource, a ripple only for clickable states, a click lambda routed
 * through IconState.handleIconClick with the current View, and a drawBehind modifier that paints
 * an outline from an infinite float animation. buttonText keeps two remembered states, a text
 * style and a measured flag, which its layout and draw callbacks update so an overflowing label
 * shrinks before it is shown. Each composable computes per-parameter change bits, skips when
 * nothing changed, emits nodes in start/end pairs, and registers a restart lambda that re-enters
 * it with the force bit set.
 */
package featurerow;

import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.ui.draw.DrawModifierKt;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.BoxKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.common.AppUtils;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import java.util.Objects;

import app.menu.IconState;

import app.keyboard.theme.KeyboardTheme;


import androidx.compose.animation.core.InfiniteTransitionKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Alignment;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.Indication;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.draw.AlphaKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Only static composable functions and helpers, with no fields, so all per-button state lives in
 * remembered values held by the composer.
 */
public final class FeatureButtonKt {
    /**
     * Restart entry for featureButtonSquircle. It re-invokes the function with the captured
     * arguments and $changed | 1. Setting bit 0 makes the callee's skip test fail, so its body
     * runs again instead of skipping.
     */
    private static final Unit restartFeatureButtonSquircle(String name, int iconRes, Indication indication, MutableInteractionSource interactionSource,
            Modifier modifier, IconState iconState, Function0 onClick, int $changed, Composer composer, int force) {
        featureButtonSquircle(name, iconRes, indication, interactionSource, modifier, iconState, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a one-line label in a centred box that is 95% of the available width and 18 high,
     * dimmed to half alpha when iconState is disabled. The caller's $changed packs name in bits
     * 1-3 and iconState in bits 4-6.
     */
    private static final void buttonText(String name, IconState iconState, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(1186727369);
        int dirty;
        // A parameter whose slot in $changed is still zero is compared against the last
        // composition. For name, 4 marks it changed and 2 marks it unchanged; for iconState the
        // same values shifted are 32 and 16.
        if (($changed & 6) == 0) {
            dirty = $changed | (composer.changed(name) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(iconState) ? 32 : 16;
        }
        // 0x13 keeps the force bit and the low bit of both slots. It equals 18 (0b10010) only when
        // the call is not forced and both name and iconState reported unchanged, and the composer
        // must also allow skipping.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Tracing runs only while a trace is in progress, and each start is paired with
            // traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1186727369, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.ButtonText (FeatureButton.kt:219)");
            }
            // The composer returns the Empty sentinel only on the first composition at this call
            // site, so the false flag is created once and read back afterwards.
            composer.startReplaceGroup(1273157878);
            Object measuredValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (measuredValue == Composer.Companion.getEmpty()) {
                measuredValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(measuredValue);
            }
            MutableState isMeasured$delegate = (MutableState) measuredValue;
            composer.endReplaceGroup();
            // The starting style, size 12, is also created once. Neither remembered state is
            // keyed, so both survive later changes of name for as long as this call site stays
            // composed.
            composer.startReplaceGroup(1273159468);
            Object textStyleValue = composer.rememberedValue();
            if (textStyleValue == Composer.Companion.getEmpty()) {
                textStyleValue = SnapshotStateKt.mutableStateOf(ComposeJava.textStyle(12.0F),
                        SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(textStyleValue);
            }
            MutableState textStyle$delegate = (MutableState) textStyleValue;
            composer.endReplaceGroup();
            // Full alpha for enabled icons and 0.5 otherwise; it is applied to the text colour
            // below.
            float alpha = iconState.isEnabled() ? 1.0F : 0.5F;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The following steps emit the Box node by hand: reuse or create the node, then push
            // the measure policy, composition locals, composite key hash and materialized modifier
            // onto it. The key hash is stored in the slot, so its setter runs only on insert or
            // when the hash differs.
            Modifier boxModifier = ComposeJava.height(SizeKt.fillMaxWidth(modifierCompanion, 0.95F), 18.0F);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> boxNodeFactory = nodeCompanion.getConstructor();
            // Without an applier no node can be attached; invalidApplier stops composition here.
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxNodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            ComposeJava.setNode(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setBoxKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, setBoxKeyHash);
            }
            ComposeJava.setNode(boxUpdater, materializedBoxModifier, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            // Centred, one line.
            TextStyle textStyle = getTextStyle(textStyle$delegate);
            // Reading textStyle$delegate during composition subscribes this group to it, so every
            // shrink step written by the layout callback recomposes buttonText with the smaller
            // style. The colour passes the theme's onSurface value and the alpha to
            // AppUtils.withAlpha.
            int textColor = AppUtils.withAlpha(KeyboardTheme.INSTANCE.getColors().onSurface.getColorInt(), alpha);
            // The draw lambda is remembered without keys. It reads isMeasured at draw time, so
            // flipping the flag only needs a redraw, not a new lambda.
            composer.startReplaceGroup(-9387251);
            Object drawValue = composer.rememberedValue();
            if (drawValue == Composer.Companion.getEmpty()) {
                drawValue = (Function1<ContentDrawScope, Unit>) contentDrawScope -> drawTextIfMeasured(isMeasured$delegate,
                        contentDrawScope);
                composer.updateRememberedValue(drawValue);
            }
            Function1 drawTextIfMeasured = (Function1) drawValue;
            composer.endReplaceGroup();
            // drawWithContent wraps the label, so layout still runs and reserves space while only
            // the drawing waits for isMeasured.
            Modifier textModifier = DrawModifierKt.drawWithContent(modifierCompanion, drawTextIfMeasured);
            // Also remembered once. It closes over the two MutableState objects, which keep their
            // identity across compositions, so the same lambda keeps writing to the live states.
            composer.startReplaceGroup(-9384641);
            Object layoutValue = composer.rememberedValue();
            if (layoutValue == Composer.Companion.getEmpty()) {
                layoutValue = (Function1<TextLayoutResult, Unit>) textLayoutResult -> changeTextSizeIfTooLarge(textStyle$delegate,
                        isMeasured$delegate, textLayoutResult);
                composer.updateRememberedValue(layoutValue);
            }
            Function1 changeTextSizeIfTooLarge = (Function1) layoutValue;
            composer.endReplaceGroup();
            // dirty & 0xe forwards only the name slot as label's first parameter, and label
            // compares its other arguments itself. Every layout result is passed to
            // changeTextSizeIfTooLarge.
            ComposeJava.label(name, textModifier, textColor, textStyle,
                    changeTextSizeIfTooLarge, composer, dirty & 0xe);
            // Closes the Box node. startReusableNode and endNode must stay paired, or the emitted
            // tree no longer matches the composition.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing read in the body can invalidate this group.
        // Otherwise the registered lambda re-runs buttonText with the same arguments.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> restartButtonText(name, iconState, $changed,
                    restartComposer, (int) force));
        }
    }

    /**
     * Reads the flag. The caller drawTextIfMeasured does so during draw, so a later write triggers
     * a redraw.
     */
    private static final boolean isMeasured(MutableState<Boolean> isMeasured$delegate) {
        return isMeasured$delegate.getValue().booleanValue();
    }

    private static final void setMeasured(MutableState<Boolean> isMeasured$delegate, boolean value) {
        isMeasured$delegate.setValue(value);
    }

    private static final TextStyle getTextStyle(MutableState<TextStyle> textStyle$delegate) {
        return textStyle$delegate.getValue();
    }

    private static final void setTextStyle(MutableState<TextStyle> textStyle$delegate, TextStyle value) {
        textStyle$delegate.setValue(value);
    }

    // The text is only drawn once it fits, so intermediate oversized layouts stay invisible.
    private static final Unit drawTextIfMeasured(MutableState isMeasured$delegate, ContentDrawScope $this$drawWithContent) {
        Intrinsics.checkNotNullParameter($this$drawWithContent, "$this$drawWithContent");
        // Before the first fitting layout, drawContent is never called, so nothing of the label
        // appears.
        if (isMeasured(isMeasured$delegate)) {
            $this$drawWithContent.drawContent();
        }
        return Unit.INSTANCE;
    }

    // Shrinks the font size by 10% on every overflowing layout pass until the text fits.
    private static final Unit changeTextSizeIfTooLarge(MutableState textStyle$delegate, MutableState isMeasured$delegate,
            TextLayoutResult textLayoutResult) {
        Intrinsics.checkNotNullParameter(textLayoutResult, "textLayoutResult");
        // Worked example: size 12 overflows and becomes 10.8; if that also overflows, it becomes
        // 9.72, and so on. Each step is a separate layout pass because the new style recomposes
        // buttonText. An empty name cannot overflow, so it is marked measured on its first layout.
        if (textLayoutResult.getHasVisualOverflow()) {
            TextStyle textStyle = getTextStyle(textStyle$delegate);
            // The new size is 90% of the current one, in the same unit.
            setTextStyle(textStyle$delegate, ComposeJava.scaleFontSize(textStyle, 0.9F));
        } else {
            // The first layout without visual overflow lets drawTextIfMeasured paint the text. The
            // flag is only ever set to true here, so once shown, the label stays drawn even if a
            // later layout shrinks it again.
            setMeasured(isMeasured$delegate, true);
        }
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for buttonText. $changed | 1 forces the body to run instead of skipping.
     */
    private static final Unit restartButtonText(String name, IconState iconState, int $changed, Composer composer,
            int force) {
        buttonText(name, iconState, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry point. It builds the shared interaction pieces and picks the layout from
     * enabled: true gives the filled squircle tile and false the plain one. $default has one bit
     * per parameter in order (1 name, 2 iconRes, 4 onClick, 8 iconState, 16 enabled).
     */
    public static final void FeatureButton(String name, int iconRes, Function0<Unit> onClick, IconState iconState,
            boolean enabled, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Composer composer = $composer.startRestartGroup(-1292248881);
        // A defaulted parameter gets both bits of its slot (6, 0x30, 0x180, 0xc00, 0x6000). The
        // skip test counts that as unchanged without asking the composer.
        if (($default & 1) != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = (composer.changed(name) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x30) == 0) {
            dirty |= composer.changed(iconRes) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x180) == 0) {
            // changedInstance compares onClick by identity, so a caller that passes a new lambda
            // each time counts as a change.
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(iconState) ? 2048 : 1024;
        }
        int enabledDefault = $default & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if (($changed & 0x6000) == 0) {
            dirty |= composer.changed(enabled) ? 16384 : 8192;
        }
        // 0x2493 selects the force bit plus the low bit of all five slots. 9362 means the call is
        // not forced and every slot is unchanged or defaulted, so the whole button is skipped.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The default is applied only on the path that runs the body. A defaulted enabled
            // means false, which selects the plain layout.
            if (enabledDefault != 0) {
                enabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1292248881, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.FeatureButton (FeatureButton.kt:56)");
            }
            // An infinite transition animates a float from 0 to 1 using ComposeJava.breathingSpec.
            // The resulting State is read only inside the draw lambda, so animation frames redraw
            // the outline without recomposing the button.
            State breathingAlpha$delegate = InfiniteTransitionKt.animateFloat(InfiniteTransitionKt.rememberInfiniteTransition("breathing", composer, 6, 0), 0.0F, 1.0F,
                    ComposeJava.breathingSpec(), "breathingAlpha", composer,
                    0x61b0, 0);
            // The host View comes from LocalView and is handed to handleIconClick on each click.
            View view = composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
            // One interaction source per FeatureButton call site, shared by whichever layout is
            // shown. Toggling enabled therefore keeps the same source.
            composer.startReplaceGroup(-1978863814);
            Object interactionValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (interactionValue == Composer.Companion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                composer.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            composer.endReplaceGroup();
            Indication indication;
            // Non-clickable states still receive the click handler below, only without a ripple.
            if (iconState.isClickable()) {
                indication = ComposeJava.ripple();
            } else {
                indication = null;
            }
            composer.startReplaceGroup(-1978858863);
            // The click lambda is rebuilt only when iconState reported changed (slot value 2048),
            // the View instance changed, or onClick reported changed (slot value 256). Unchanged
            // or defaulted slots reuse the remembered lambda.
            boolean clickInvalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(view) | (dirty & 0x380) == 256;
            Object clickValue = composer.rememberedValue();
            if (clickInvalid || clickValue == Composer.Companion.getEmpty()) {
                clickValue = (Function0<Unit>) () -> handleClick(iconState, view, onClick);
                composer.updateRememberedValue(clickValue);
            }
            Function0 rippleClick = (Function0) clickValue;
            composer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            composer.startReplaceGroup(-1978854983);
            // Keyed on the State object itself, which stays the same across compositions, so the
            // lambda is normally built only once.
            boolean highlightInvalid = composer.changed(breathingAlpha$delegate);
            Object highlightValue = composer.rememberedValue();
            if (highlightInvalid || highlightValue == Composer.Companion.getEmpty()) {
                highlightValue = (Function1<DrawScope, Unit>) drawScope -> drawButtonHighlight(breathingAlpha$delegate,
                        drawScope);
                composer.updateRememberedValue(highlightValue);
            }
            Function1 drawButtonHighlight = (Function1) highlightValue;
            composer.endReplaceGroup();
            // The highlight modifier starts from the bare Modifier and is passed to both layouts
            // as their modifier argument.
            Modifier baseButtonModifier = DrawModifierKt.drawBehind(modifierCompanion, drawButtonHighlight);
            if (enabled) {
                composer.startReplaceGroup(-1214617886);
                // Flags for the callee: the name and iconRes slots pass through (0xe, 0x70). 0xc00
                // fills the interactionSource slot, so it is treated as unchanged without a
                // comparison. dirty << 6 & 0x70000 moves iconState from bits 10-12 to the callee's
                // bits 16-18; for example, 2048 becomes 131072, the callee's changed value.
                // indication, modifier and onClick get zero slots and are compared by the callee.
                featureButtonSquircle(name, iconRes, indication, interactionSource, baseButtonModifier, iconState,
                        rippleClick, composer, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty << 6 & 0x70000);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1214472093);
                // Same flag mapping as the squircle branch, since both layouts take identical
                // parameters in the same order.
                featureButtonRegular(name, iconRes, indication, interactionSource, baseButtonModifier, iconState,
                        rippleClick, composer, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty << 6 & 0x70000);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures enabled after the default was applied, along with the
        // original $changed and $default.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            boolean enabledValue = enabled;
            scopeUpdateScope.updateScope((restartComposer, force) -> restartFeatureButton(name, iconRes, onClick, iconState,
                    enabledValue, $changed, $default, restartComposer, (int) force));
        }
    }

    /**
     * Unboxes the animated Float for the draw lambda.
     */
    private static final float getBreathingAlpha(State<Float> breathingAlpha$delegate) {
        return ((Number) breathingAlpha$delegate.getValue()).floatValue();
    }

    /**
     * The remembered click lambda calls this, and onClick runs only if and when handleIconClick
     * invokes the callback it is given.
     */
    private static final Unit handleClick(IconState iconState, View view, Function0 onClick) {
        iconState.handleIconClick(view, () -> invokeOnClick(onClick));
        return Unit.INSTANCE;
    }

    private static final void invokeOnClick(Function0 onClick) {
        onClick.invoke();
    }

    // Draws a pulsing rounded outline while the icon is in the highlight state.
    private static final Unit drawButtonHighlight(State breathingAlpha$delegate, DrawScope $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        // The condition reads the ClipboardMode icon state, not this button's iconState. Every
        // button drawing with this modifier therefore shows or hides the outline together.
        if (com.ixtebex.topview.IconMode.ClipboardMode.INSTANCE.getIconState() == IconState.ICON_HIGHLIGHT) {
            int color = KeyboardTheme.INSTANCE.getColors().topViewIconsHighlightColor.getColorInt();
            // The current animated value, between 0 and 1, becomes the outline alpha, so the
            // outline's opacity follows the animation.
            float highlightAlpha = getBreathingAlpha(breathingAlpha$delegate);
            // Radius 12 and stroke 2 go to ComposeJava.drawRoundedOutline. The radius matches the
            // 12 used by clipRounded in both layouts.
            float cornerRadius = 12;
            ComposeJava.drawRoundedOutline($this$drawBehind, color, highlightAlpha,
                    cornerRadius,
                    2.0F);
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-enters FeatureButton with the original $default, so defaulted parameters are resolved
     * again on restart.
     */
    private static final Unit restartFeatureButton(String name, int iconRes, Function0 onClick, IconState iconState,
            boolean enabled, int $changed, int $default, Composer composer, int force) {
        FeatureButton(name, iconRes, onClick, iconState, enabled, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * The plain layout has no background fill. The clickable area is clipped to a 12 dp rounded
     * shape with 4 dp padding. The label sits under the icon, both centred horizontally.
     */
    private static final void featureButtonRegular(String name, int iconRes, Indication indication, MutableInteractionSource interactionSource,
            Modifier modifier, IconState iconState, Function0<Unit> onClick, Composer $composer, int $changed) {
        // Seven parameter slots of three bits each, starting at bit 1: name, iconRes, indication,
        // interactionSource, modifier, iconState, onClick. Bit 0 is the force bit.
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(1017491419);
        if (($changed & 6) == 0) {
            dirty = (composer.changed(name) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(iconRes) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changed(indication) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(interactionSource) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            dirty |= composer.changed(iconState) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        // 0x92493 is the force bit plus the low bit of every slot. 599186 means the call is not
        // forced and all seven parameters are unchanged.
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1017491419, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.FeatureButtonRegular (FeatureButton.kt:128)");
            }
            // Tree built here: an outer Column with top arrangement holds a clickable Box around a
            // centred inner Column with the icon. The label is then added as the outer Column's
            // second child, outside the clickable Box.
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, composer, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowNodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // Every node follows the same order: startReusableNode, create or reuse, set measure
            // policy, locals, key hash and modifier, then a matching endNode further down.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = composer;
            ComposeJava.setNode(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }
            ComposeJava.setNode(rowUpdater, materializedRowModifier, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The 12 clip comes before clickable, so the ripple is drawn inside the rounded shape.
            // The 4 padding and the caller's highlight modifier come after, inside the clipped
            // bounds.
            Modifier boxModifier = ComposeJava.padding(ComposeJava.clickable(
                    ComposeJava.clipRounded(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 12.0F), interactionSource,
                    indication, onClick, composer, 0), 4.0F, 4.0F, 4.0F, 4.0F).then(modifier);
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
            Function0<ComposeUiNode> boxNodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxNodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            ComposeJava.setNode(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setBoxKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, setBoxKeyHash);
            }
            ComposeJava.setNode(boxUpdater, materializedBoxModifier, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            Alignment.Horizontal innerHorizontalAlignment = alignment.getCenterHorizontally();
            MeasurePolicy innerRowMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getCenter(), innerHorizontalAlignment, composer, 54);
            int innerRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap innerRowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedInnerRowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0<ComposeUiNode> innerRowNodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerRowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer innerRowUpdater = composer;
            ComposeJava.setNode(innerRowUpdater, innerRowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(innerRowUpdater, innerRowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setInnerRowKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (innerRowUpdater.getInserting() || !Intrinsics.areEqual(innerRowUpdater.rememberedValue(), innerRowKeyHash)) {
                innerRowUpdater.updateRememberedValue(innerRowKeyHash);
                innerRowUpdater.apply(innerRowKeyHash, setInnerRowKeyHash);
            }
            ComposeJava.setNode(innerRowUpdater, materializedInnerRowModifier, nodeCompanion.getSetModifier());
            // dirty >> 3 & 0xe moves the iconRes slot from bits 4-6 to painterResource's first
            // slot, bits 1-3.
            Painter icon = PainterResources_androidKt.painterResource(iconRes, composer, dirty >> 3 & 0xe);
            // The plain layout pads the icon by 10 above and 10 below. The squircle layout uses 8
            // above, 2 below and a trailing spacer instead.
            float verticalPadding = 10;
            float bottomPadding = verticalPadding;
            ComposeJava.icon(icon,
                    AlphaKt.alpha(ComposeJava.size(ComposeJava.padding(modifierCompanion, 0.0F,
                    verticalPadding, 0.0F, bottomPadding), 26.0F),
                    iconState.isEnabled() ? 1.0F : 0.5F), KeyboardTheme.INSTANCE.getColors().onSurface.getColorInt(), composer, 0);
            // The two ends close the inner column and the box. The label is then placed in the outer
            // column, under the box.
            composer.endNode();
            composer.endNode();
            // dirty >> 12 & 0x70 moves iconState from bits 16-18 down to buttonText's second slot,
            // bits 4-6; name keeps its slot.
            buttonText(name, iconState, composer, dirty & 0xe | dirty >> 12 & 0x70);
            // Closes the outer Column, which was opened first.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda re-enters the plain layout with the same arguments, including the
        // modifier and indication it received.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> restartFeatureButtonRegular(name, iconRes, indication,
                    interactionSource, modifier, iconState, onClick, $changed, restartComposer, (int) force));
        }
    }

    /**
     * Restart entry for the plain layout. Setting bit 0 of $changed defeats the skip test.
     */
    private static final Unit restartFeatureButtonRegular(String name, int iconRes, Indication indication,
            MutableInteractionSource interactionSource, Modifier modifier, IconState iconState, Function0 onClick, int $changed, Composer composer,
            int force) {
        featureButtonRegular(name, iconRes, indication, interactionSource, modifier, iconState, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    private static final void featureButtonSquircle(String name, int iconRes, Indication indication, MutableInteractionSource interactionSource,
            Modifier modifier, IconState iconState, Function0<Unit> onClick, Composer $composer, int $changed) {
        // Same parameters and flag layout as featureButtonRegular; the difference is where the
        // click, clip and fill sit.
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(-192752409);
        if (($changed & 6) == 0) {
            dirty = (composer.changed(name) ? 4 : 2) | $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(iconRes) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= composer.changed(indication) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= composer.changed(interactionSource) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            dirty |= composer.changed(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            dirty |= composer.changed(iconState) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            dirty |= composer.changedInstance(onClick) ? 1048576 : 524288;
        }
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-192752409, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.FeatureButtonSquircle (FeatureButton.kt:175)");
            }
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Horizontal horizontalAlignment = alignment.getCenterHorizontally();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The click, the 12 clip and the secondaryContainer fill are all on the outer Column,
            // so the icon, label and trailing spacer sit inside the tappable filled tile. The 4
            // padding and the caller's highlight modifier come before the clip, so the highlight
            // is not clipped by it.
            Modifier buttonModifier = ComposeJava.clickable(ComposeJava.background(
                    ComposeJava.clipRounded(ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F),
                    4.0F, 4.0F, 4.0F, 4.0F).then(modifier), 12.0F), KeyboardTheme.INSTANCE.getColors().secondaryContainer.getColorInt()
                    ), interactionSource, indication, onClick, composer, 0);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), horizontalAlignment, composer, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = ComposedModifierKt.materializeModifier(composer, buttonModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowNodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = composer;
            ComposeJava.setNode(rowUpdater, rowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setRowKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }
            ComposeJava.setNode(rowUpdater, materializedRowModifier, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.ColumnScopeInstance columnScope = androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
            // The Box and inner Column carry no modifiers of their own; they only centre the icon.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0<ComposeUiNode> boxNodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxNodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = composer;
            ComposeJava.setNode(boxUpdater, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setBoxKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, setBoxKeyHash);
            }
            ComposeJava.setNode(boxUpdater, materializedBoxModifier, nodeCompanion.getSetModifier());
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            Alignment.Horizontal innerHorizontalAlignment = alignment.getCenterHorizontally();
            MeasurePolicy innerRowMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getCenter(), innerHorizontalAlignment, composer, 54);
            int innerRowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap innerRowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedInnerRowModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            Function0<ComposeUiNode> innerRowNodeFactory = nodeCompanion.getConstructor();
            if (!Objects.nonNull(composer.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerRowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer innerRowUpdater = composer;
            ComposeJava.setNode(innerRowUpdater, innerRowMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.setNode(innerRowUpdater, innerRowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setInnerRowKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (innerRowUpdater.getInserting() || !Intrinsics.areEqual(innerRowUpdater.rememberedValue(), innerRowKeyHash)) {
                innerRowUpdater.updateRememberedValue(innerRowKeyHash);
                innerRowUpdater.apply(innerRowKeyHash, setInnerRowKeyHash);
            }
            ComposeJava.setNode(innerRowUpdater, materializedInnerRowModifier, nodeCompanion.getSetModifier());
            // Same iconRes shift as in the plain layout, from bits 4-6 to bits 1-3.
            Painter icon = PainterResources_androidKt.painterResource(iconRes, composer, dirty >> 3 & 0xe);
            // The icon gets 8 above and 2 below, so the label follows almost directly. The 8 is
            // reused for the trailing spacer.
            float bottomPadding = 2;
            float spacing = 8;
            ComposeJava.icon(icon,
                    AlphaKt.alpha(ComposeJava.size(ComposeJava.padding(modifierCompanion, 0.0F, spacing,
                    0.0F, bottomPadding), 26.0F), iconState.isEnabled() ? 1.0F : 0.5F),
                    KeyboardTheme.INSTANCE.getColors().onSurface.getColorInt(), composer, 0);
            // The two ends close the inner Column and then the Box, so the label and spacer are
            // added to the outer Column.
            composer.endNode();
            composer.endNode();
            // Same iconState shift as in the plain layout, from bits 16-18 to bits 4-6, written
            // with the operands in the other order.
            buttonText(name, iconState, composer, dirty >> 12 & 0x70 | dirty & 0xe);
            // An 8 dp spacer after the label, inside the outer column.
            SpacerKt.Spacer(ComposeJava.height(modifierCompanion, spacing), composer, 6);
            // Closes the outer clickable Column.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup yields a scope only when the body can be invalidated; the lambda then
        // re-runs the squircle layout with the same arguments.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> restartFeatureButtonSquircle(name, iconRes, indication,
                    interactionSource, modifier, iconState, onClick, $changed, restartComposer, (int) force));
        }
    }
}
