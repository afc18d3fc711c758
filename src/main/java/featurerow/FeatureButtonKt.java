package featurerow;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import B.j_2;
import B.k_2;

import G0.G_2;
import G0.K_2;

import kotlin.Unit;

import H.h_2;

import L.D_2;

import N.F1_2;
import N.K1_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import N.u0_2;
import N.u1_2;

import R0.i_2;
import R0.x_2;
import R0.y_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.compose.foundation.layout.l_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.c_2;
import androidx.compose.ui.platform.V_2;

import h0.A0_2;

import j0.f_2;

import java.util.Objects;

import app.menu.IconState;

import app.keyboard.theme.KeyboardTheme;

import app.ui.clickable.ClickableWithHapticsKt;

import x.O_2;
import x.P_2;
import x.X_2;

import x0.H_2;

import y.I_2;

import z0.g_2;

public final class FeatureButtonKt {
    private static final Unit restartFeatureButtonSquircle(String name, int iconRes, I_2 indication, k_2 interactionSource,
            Modifier modifier, IconState iconState, Function0 onClick, int $changed, Composer composer, int force) {
        featureButtonSquircle(name, iconRes, indication, interactionSource, modifier, iconState, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws a button label that starts at 12 sp and shrinks until it fits on one line. The label
     * is hidden until a layout pass fits.
     */
    private static final void buttonText(String name, IconState iconState, Composer $composer, int $changed) {
        Composer composer = $composer.startRestartGroup(1186727369);
        int dirty;
        // Each parameter has a group of bits in $changed. When the group is zero, its state is
        // worked out here: 4 if name changed, 2 if not.
        if (($changed & 6) == 0) {
            dirty = $changed | (composer.changed(name) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= composer.changed(iconState) ? 32 : 16;
        }
        // 0x13 keeps the name bits, the iconState bits and bit 0. A value of 18 (2 + 16) means
        // neither argument changed.
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1186727369, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.ButtonText (FeatureButton.kt:219)");
            }
            composer.startReplaceGroup(1273157878);
            Object measuredValue = composer.rememberedValue();
            Composer.a_2 composerCompanion = Composer.a;
            // Created once and not keyed on name. A new name keeps the flag and the already shrunk
            // style from earlier passes.
            if (measuredValue == composerCompanion.a()) {
                measuredValue = u1_2.f(Boolean.FALSE, null, 2, null);
                composer.updateRememberedValue(measuredValue);
            }
            u0_2 isMeasured$delegate = (u0_2) measuredValue;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1273159468);
            Object textStyleValue = composer.rememberedValue();
            if (textStyleValue == composerCompanion.a()) {
                // Base style is 12 sp. It is remembered so each shrink step builds on the last
                // one, not on 12 again.
                textStyleValue = u1_2.f(new K_2(0L, y_2.e(12), null, null, null, null, null, 0L, null, null, null, 0L,
                        null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777213, null), null, 2, null);
                composer.updateRememberedValue(textStyleValue);
            }
            u0_2 textStyle$delegate = (u0_2) textStyleValue;
            composer.endReplaceGroup();
            // Disabled icons show the label at half opacity. The icon further down uses the same
            // 1.0 / 0.5 rule.
            float alpha = iconState.isEnabled() ? 1.0F : 0.5F;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The box takes 95% of the available width and is 18 dp tall. That height caps how
            // large a line may be before it overflows.
            Modifier boxModifier = Function1.f(Function1.d(modifierCompanion, 0.95F), i_2.r(18));
            H_2 boxMeasurePolicy = androidx.compose.foundation.layout.b_2.h(a0.b_2.a.e(), false);
            int boxKeyHash = N.k_2.a(composer, 0);
            N.y_2 boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = c_2.e(composer, boxModifier);
            g_2.a_2 nodeCompanion = g_2.A;
            Function0<g_2> boxNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxNodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = K1_2.a(composer);
            K1_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.e());
            K1_2.b(boxUpdater, boxLocalMap, nodeCompanion.g());
            Function2 setBoxKeyHash = nodeCompanion.b();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, setBoxKeyHash);
            }
            K1_2.b(boxUpdater, materializedBoxModifier, nodeCompanion.f());
            androidx.compose.foundation.layout.d_2 boxScope = androidx.compose.foundation.layout.d_2.a;
            int textAlign = Q0.i_2.b.a();
            K_2 textStyle = getTextStyle(textStyle$delegate);
            long textColor = A0_2.k(KeyboardTheme.getColors().content.getColor(), alpha, 0.0F, 0.0F, 0.0F, 14, null);
            composer.startReplaceGroup(-9387251);
            // The lambda only reads the remembered flag, so it can be remembered once with no
            // keys.
            Object drawValue = composer.rememberedValue();
            if (drawValue == composerCompanion.a()) {
                drawValue = (Function1<j0.c_2, Unit>) contentDrawScope -> drawTextIfMeasured(isMeasured$delegate,
                        contentDrawScope);
                composer.updateRememberedValue(drawValue);
            }
            Function1 drawTextIfMeasured = (Function1) drawValue;
            composer.endReplaceGroup();
            Modifier textModifier = androidx.compose.ui.draw.b_2.c(modifierCompanion, drawTextIfMeasured);
            Q0.i_2 textAlignValue = Q0.i_2.h(textAlign);
            composer.startReplaceGroup(-9384641);
            Object layoutValue = composer.rememberedValue();
            if (layoutValue == composerCompanion.a()) {
                layoutValue = (Function1<G_2, Unit>) textLayoutResult -> changeTextSizeIfTooLarge(textStyle$delegate,
                        isMeasured$delegate, textLayoutResult);
                composer.updateRememberedValue(layoutValue);
            }
            Function1 changeTextSizeIfTooLarge = (Function1) layoutValue;
            composer.endReplaceGroup();
            // The arguments passed as 1, 1 are the line limits. They force a single line, so
            // overflow triggers a shrink and the text does not wrap.
            D_2.b(name, textModifier, textColor, 0L, null, null, null, 0L, null, textAlignValue, 0L, 0, false, 1, 1,
                    changeTextSizeIfTooLarge, textStyle, composer, dirty & 0xe, 224256, 7672);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers a restart that calls this function again with the same arguments.
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> restartButtonText(name, iconState, $changed,
                    restartComposer, (int) force));
        }
    }

    private static final boolean isMeasured(u0_2<Boolean> isMeasured$delegate) {
        return isMeasured$delegate.getValue_2().booleanValue();
    }

    private static final void setMeasured(u0_2<Boolean> isMeasured$delegate, boolean value) {
        isMeasured$delegate.setValue(value);
    }

    private static final K_2 getTextStyle(u0_2<K_2> textStyle$delegate) {
        return textStyle$delegate.getValue_2();
    }

    private static final void setTextStyle(u0_2<K_2> textStyle$delegate, K_2 value) {
        textStyle$delegate.setValue(value);
    }

    // The text is only drawn once it fits, so intermediate oversized layouts stay invisible.
    private static final Unit drawTextIfMeasured(u0_2 isMeasured$delegate, j0.c_2 $this$drawWithContent) {
        Intrinsics.checkNotNullParameter($this$drawWithContent, "$this$drawWithContent");
        if (isMeasured(isMeasured$delegate)) {
            $this$drawWithContent.j1();
        }
        return Unit.INSTANCE;
    }

    // Shrinks the font size by 10% on every overflowing layout pass until the text fits.
    private static final Unit changeTextSizeIfTooLarge(u0_2 textStyle$delegate, u0_2 isMeasured$delegate,
            G_2 textLayoutResult) {
        Intrinsics.checkNotNullParameter(textLayoutResult, "textLayoutResult");
        // The flag is set only on a pass that does not overflow. After that it never returns to
        // false in this file.
        if (textLayoutResult.i()) {
            K_2 textStyle = getTextStyle(textStyle$delegate);
            long fontSize = getTextStyle(textStyle$delegate).l();
            y_2.b(fontSize);
            setTextStyle(textStyle$delegate, K_2.c(textStyle, 0L, y_2.g(x_2.f(fontSize), (float) (x_2.h(fontSize) * 0.9)),
                    null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null,
                    null, 0, 0, null, 16777213, null));
        } else {
            setMeasured(isMeasured$delegate, true);
        }
        return Unit.INSTANCE;
    }

    private static final Unit restartButtonText(String name, IconState iconState, int $changed, Composer composer,
            int force) {
        buttonText(name, iconState, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Entry point for a feature-row button. enabled picks the squircle layout when true and the
     * plain layout when false. It defaults to false when bit 0x10 of $default is set.
     */
    public static final void FeatureButton(String name, int iconRes, Function0<Unit> onClick, IconState iconState,
            boolean enabled, Composer $composer, int $changed, int $default) {
        int dirty = $changed;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Composer composer = $composer.startRestartGroup(-1292248881);
        // A set $default bit means the argument was omitted. Its group is marked as static (6,
        // 0x30, and so on) and is never compared.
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
        // 9362 is 2 + 16 + 128 + 1024 + 8192. This means all five argument groups report
        // "unchanged".
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The default is applied only inside this branch. The skip branch keeps whatever value
            // was passed.
            if (enabledDefault != 0) {
                enabled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1292248881, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.FeatureButton (FeatureButton.kt:56)");
            }
            // The highlight alpha runs from 0 to 1 over 800 ms after a 200 ms delay. It then
            // reverses and repeats, which makes it pulse.
            F1_2 breathingAlpha$delegate = P_2.a(P_2.c("breathing", composer, 6, 0), 0.0F, 1.0F,
                    x.k_2.e(x.k_2.h(800, 200, x.Unit.d()), X_2.Reverse, 0L, 4, null), "breathingAlpha", composer,
                    O_2.f | 0x61b0 | x.N_2.d << 9, 0);
            View view = composer.O(V_2.k());
            composer.startReplaceGroup(-1978863814);
            Object interactionValue = composer.rememberedValue();
            Composer.a_2 composerCompanion = Composer.a;
            // One interaction source is kept for the life of this call site. Both layouts share it
            // with the clickable.
            if (interactionValue == composerCompanion.a()) {
                interactionValue = j_2.a();
                composer.updateRememberedValue(interactionValue);
            }
            k_2 interactionSource = (k_2) interactionValue;
            composer.endReplaceGroup();
            I_2 indication;
            // Buttons that are not clickable get no ripple indication.
            if (iconState.isClickable()) {
                indication = L.y_2.f(true, 0.0F, 0L, 6, null);
            } else {
                indication = null;
            }
            composer.startReplaceGroup(-1978858863);
            // The click lambda is rebuilt when iconState changes ((dirty & 0x1c00) == 2048), when
            // the view changes, or when onClick changes ((dirty & 0x380) == 256). Otherwise a
            // stale iconState or callback would be captured.
            boolean clickInvalid = (dirty & 0x1c00) == 2048 | composer.changedInstance(view) | (dirty & 0x380) == 256;
            Object clickValue = composer.rememberedValue();
            if (clickInvalid || clickValue == composerCompanion.a()) {
                clickValue = (Function0<Unit>) () -> handleClick(iconState, view, onClick);
                composer.updateRememberedValue(clickValue);
            }
            Function0 rippleClick = (Function0) clickValue;
            composer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            composer.startReplaceGroup(-1978854983);
            // Keyed on the animated state object, so the draw lambda always reads the live alpha.
            boolean highlightInvalid = composer.changed(breathingAlpha$delegate);
            Object highlightValue = composer.rememberedValue();
            if (highlightInvalid || highlightValue == composerCompanion.a()) {
                highlightValue = (Function1<j0.g_2, Unit>) drawScope -> drawButtonHighlight(breathingAlpha$delegate,
                        drawScope);
                composer.updateRememberedValue(highlightValue);
            }
            Function1 drawButtonHighlight = (Function1) highlightValue;
            composer.endReplaceGroup();
            Modifier baseButtonModifier = androidx.compose.ui.draw.b_2.b(modifierCompanion, drawButtonHighlight);
            if (enabled) {
                composer.startReplaceGroup(-1214617886);
                // The mask remaps FeatureButton's bit groups onto the parameter slots of the
                // child. dirty << 6 & 0x70000 moves iconState (0xc00) into the child's 0x30000
                // group. 0xc00 marks the interaction source as static.
                featureButtonSquircle(name, iconRes, indication, interactionSource, baseButtonModifier, iconState,
                        rippleClick, composer, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty << 6 & 0x70000);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1214472093);
                featureButtonRegular(name, iconRes, indication, interactionSource, baseButtonModifier, iconState,
                        rippleClick, composer, dirty & 0xe | 0xc00 | dirty & 0x70 | dirty << 6 & 0x70000);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // Copied into a new variable because the lambda needs a value that is not reassigned.
            // enabled may have been replaced by its default above.
            boolean enabledValue = enabled;
            scopeUpdateScope.updateScope((restartComposer, force) -> restartFeatureButton(name, iconRes, onClick, iconState,
                    enabledValue, $changed, $default, restartComposer, (int) force));
        }
    }

    private static final float getBreathingAlpha(F1_2<Float> breathingAlpha$delegate) {
        return ((Number) breathingAlpha$delegate.getValue_2()).floatValue();
    }

    /**
     * The click goes through iconState first. onClick runs only if handleIconClick invokes the
     * callback it is given.
     */
    private static final Unit handleClick(IconState iconState, View view, Function0 onClick) {
        iconState.handleIconClick(view, () -> invokeOnClick(onClick));
        return Unit.INSTANCE;
    }

    private static final void invokeOnClick(Function0 onClick) {
        onClick.invoke();
    }

    // Draws a pulsing rounded outline while the icon is in the highlight state.
    private static final Unit drawButtonHighlight(F1_2 breathingAlpha$delegate, j0.g_2 $this$drawBehind) {
        Intrinsics.checkNotNullParameter($this$drawBehind, "$this$drawBehind");
        if (com.ixtebex.topview.IconMode.ClipboardMode.INSTANCE.getIconState() == IconState.ICON_HIGHLIGHT) {
            long color = A0_2.k(KeyboardTheme.getColors().highlight.getColor(), getBreathingAlpha(breathingAlpha$delegate),
                    0.0F, 0.0F, 0.0F, 14, null);
            // The outline has 12 dp corners to match the 12 dp clip on both button layouts, and a
            // 2 dp stroke.
            float cornerRadius = 12;
            f_2.k($this$drawBehind, color, 0L, 0L,
                    g0.b_2.a($this$drawBehind.X0(i_2.r(cornerRadius)), $this$drawBehind.X0(i_2.r(cornerRadius))),
                    new j0.Composer($this$drawBehind.X0(i_2.r(2)), 0.0F, 0, 0, null, 30, null), 0.0F, null, 0, 230, null);
        }
        return Unit.INSTANCE;
    }

    private static final Unit restartFeatureButton(String name, int iconRes, Function0 onClick, IconState iconState,
            boolean enabled, int $changed, int $default, Composer composer, int force) {
        FeatureButton(name, iconRes, onClick, iconState, enabled, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * The plain layout has no background fill. The clickable area is clipped to a 12 dp rounded
     * shape with 4 dp padding. The icon and the label sit in a row, centred vertically.
     */
    private static final void featureButtonRegular(String name, int iconRes, I_2 indication, k_2 interactionSource,
            Modifier modifier, IconState iconState, Function0<Unit> onClick, Composer $composer, int $changed) {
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
        // 599186 is the sum of the "unchanged" value for all seven argument groups (2 + 16 + 128 +
        // 1024 + 8192 + 65536 + 524288).
        if ((0x92493 & dirty) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1017491419, dirty, -1,
                        "com.example.topview.unifiedmenu.featurerow.FeatureButtonRegular (FeatureButton.kt:128)");
            }
            a0.b_2.a_2 alignment = a0.b_2.a;
            a0.b_2.b_3 verticalAlignment = alignment.g();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            C.a_2 arrangement = C.a_2.a;
            H_2 rowMeasurePolicy = C.e_2.a(arrangement.g(), verticalAlignment, composer, 48);
            int rowKeyHash = N.k_2.a(composer, 0);
            N.y_2 rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = c_2.e(composer, modifierCompanion);
            g_2.a_2 nodeCompanion = g_2.A;
            Function0<g_2> rowNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = K1_2.a(composer);
            K1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.e());
            K1_2.b(rowUpdater, rowLocalMap, nodeCompanion.g());
            Function2 setRowKeyHash = nodeCompanion.b();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }
            K1_2.b(rowUpdater, materializedRowModifier, nodeCompanion.f());
            C.i_2 rowScope = C.i_2.a;
            // The padding is applied after the clickable and clip. The caller's modifier (the
            // highlight) is applied last, inside the clipped area.
            Modifier boxModifier = androidx.compose.foundation.layout.i_2.h(ClickableWithHapticsKt.clickableWithHaptics(
                    e0.e_2.a(Function1.e(modifierCompanion, 0.0F, 1, null), h_2.c(i_2.r(12))), interactionSource,
                    indication, false, null, null, onClick, composer,
                    dirty >> 6 & 0x70 | dirty & 0x380 | 0x380000 & dirty, 28), i_2.r(4)).then(modifier);
            H_2 boxMeasurePolicy = androidx.compose.foundation.layout.b_2.h(alignment.e(), false);
            int boxKeyHash = N.k_2.a(composer, 0);
            N.y_2 boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = c_2.e(composer, boxModifier);
            Function0<g_2> boxNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxNodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = K1_2.a(composer);
            K1_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.e());
            K1_2.b(boxUpdater, boxLocalMap, nodeCompanion.g());
            Function2 setBoxKeyHash = nodeCompanion.b();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, setBoxKeyHash);
            }
            K1_2.b(boxUpdater, materializedBoxModifier, nodeCompanion.f());
            androidx.compose.foundation.layout.d_2 boxScope = androidx.compose.foundation.layout.d_2.a;
            a0.b_2.b_3 innerVerticalAlignment = alignment.g();
            H_2 innerRowMeasurePolicy = C.e_2.a(arrangement.b(), innerVerticalAlignment, composer, 54);
            int innerRowKeyHash = N.k_2.a(composer, 0);
            N.y_2 innerRowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedInnerRowModifier = c_2.e(composer, modifierCompanion);
            Function0<g_2> innerRowNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerRowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer innerRowUpdater = K1_2.a(composer);
            K1_2.b(innerRowUpdater, innerRowMeasurePolicy, nodeCompanion.e());
            K1_2.b(innerRowUpdater, innerRowLocalMap, nodeCompanion.g());
            Function2 setInnerRowKeyHash = nodeCompanion.b();
            if (innerRowUpdater.getInserting() || !Intrinsics.areEqual(innerRowUpdater.rememberedValue(), innerRowKeyHash)) {
                innerRowUpdater.updateRememberedValue(innerRowKeyHash);
                innerRowUpdater.apply(innerRowKeyHash, setInnerRowKeyHash);
            }
            K1_2.b(innerRowUpdater, materializedInnerRowModifier, nodeCompanion.f());
            // dirty >> 3 & 0xe moves the iconRes bits (0x70) down into the first argument slot of
            // the resource loader.
            m0.b_2 icon = C0.f_2.c(iconRes, composer, dirty >> 3 & 0xe);
            // 10 dp top and bottom around a 26 dp icon.
            float verticalPadding = 10;
            float bottomPadding = i_2.r(verticalPadding);
            L.Intrinsics.areEqual(icon, "",
                    e0.a_2.a(Function1.i(androidx.compose.foundation.layout.i_2.l(modifierCompanion, 0.0F,
                    i_2.r(verticalPadding), 0.0F, bottomPadding, 5, null), i_2.r(26)),
                    iconState.isEnabled() ? 1.0F : 0.5F), KeyboardTheme.getColors().content.getColor(), composer, 48, 0);
            // The two ends close the inner row and the box. The label is then placed in the outer
            // row, beside the box.
            composer.endNode();
            composer.endNode();
            // dirty >> 12 & 0x70 moves the iconState group (0x70000) into the second slot of
            // buttonText.
            buttonText(name, iconState, composer, dirty & 0xe | dirty >> 12 & 0x70);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> restartFeatureButtonRegular(name, iconRes, indication,
                    interactionSource, modifier, iconState, onClick, $changed, restartComposer, (int) force));
        }
    }

    private static final Unit restartFeatureButtonRegular(String name, int iconRes, I_2 indication,
            k_2 interactionSource, Modifier modifier, IconState iconState, Function0 onClick, int $changed, Composer composer,
            int force) {
        featureButtonRegular(name, iconRes, indication, interactionSource, modifier, iconState, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The squircle layout fills the clipped 12 dp rounded shape with the theme button background
     * colour. Unlike the plain layout, the caller's modifier comes before the clip and background.
     */
    private static final void featureButtonSquircle(String name, int iconRes, I_2 indication, k_2 interactionSource,
            Modifier modifier, IconState iconState, Function0<Unit> onClick, Composer $composer, int $changed) {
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
            a0.b_2.a_2 alignment = a0.b_2.a;
            a0.b_2.b_3 verticalAlignment = alignment.g();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier buttonModifier = ClickableWithHapticsKt.clickableWithHaptics(androidx.compose.foundation.a_2.b(
                    e0.e_2.a(androidx.compose.foundation.layout.i_2.h(Function1.e(modifierCompanion, 0.0F, 1, null),
                    i_2.r(4)).then(modifier), h_2.c(i_2.r(12))), KeyboardTheme.getColors().buttonBackground.getColor(),
                    null, 2, null), interactionSource, indication, false, null, null, onClick, composer,
                    dirty >> 6 & 0x70 | dirty & 0x380 | 0x380000 & dirty, 28);
            C.a_2 arrangement = C.a_2.a;
            H_2 rowMeasurePolicy = C.e_2.a(arrangement.g(), verticalAlignment, composer, 48);
            int rowKeyHash = N.k_2.a(composer, 0);
            N.y_2 rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedRowModifier = c_2.e(composer, buttonModifier);
            g_2.a_2 nodeCompanion = g_2.A;
            Function0<g_2> rowNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = K1_2.a(composer);
            K1_2.b(rowUpdater, rowMeasurePolicy, nodeCompanion.e());
            K1_2.b(rowUpdater, rowLocalMap, nodeCompanion.g());
            Function2 setRowKeyHash = nodeCompanion.b();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, setRowKeyHash);
            }
            K1_2.b(rowUpdater, materializedRowModifier, nodeCompanion.f());
            C.i_2 rowScope = C.i_2.a;
            H_2 boxMeasurePolicy = androidx.compose.foundation.layout.b_2.h(alignment.e(), false);
            int boxKeyHash = N.k_2.a(composer, 0);
            N.y_2 boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedBoxModifier = c_2.e(composer, modifierCompanion);
            Function0<g_2> boxNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxNodeFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = K1_2.a(composer);
            K1_2.b(boxUpdater, boxMeasurePolicy, nodeCompanion.e());
            K1_2.b(boxUpdater, boxLocalMap, nodeCompanion.g());
            Function2 setBoxKeyHash = nodeCompanion.b();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, setBoxKeyHash);
            }
            K1_2.b(boxUpdater, materializedBoxModifier, nodeCompanion.f());
            androidx.compose.foundation.layout.d_2 boxScope = androidx.compose.foundation.layout.d_2.a;
            a0.b_2.b_3 innerVerticalAlignment = alignment.g();
            H_2 innerRowMeasurePolicy = C.e_2.a(arrangement.b(), innerVerticalAlignment, composer, 54);
            int innerRowKeyHash = N.k_2.a(composer, 0);
            N.y_2 innerRowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedInnerRowModifier = c_2.e(composer, modifierCompanion);
            Function0<g_2> innerRowNodeFactory = nodeCompanion.a();
            if (!Objects.nonNull(composer.getApplier())) {
                N.k_2.b();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(innerRowNodeFactory);
            } else {
                composer.useNode();
            }
            Composer innerRowUpdater = K1_2.a(composer);
            K1_2.b(innerRowUpdater, innerRowMeasurePolicy, nodeCompanion.e());
            K1_2.b(innerRowUpdater, innerRowLocalMap, nodeCompanion.g());
            Function2 setInnerRowKeyHash = nodeCompanion.b();
            if (innerRowUpdater.getInserting() || !Intrinsics.areEqual(innerRowUpdater.rememberedValue(), innerRowKeyHash)) {
                innerRowUpdater.updateRememberedValue(innerRowKeyHash);
                innerRowUpdater.apply(innerRowKeyHash, setInnerRowKeyHash);
            }
            K1_2.b(innerRowUpdater, materializedInnerRowModifier, nodeCompanion.f());
            m0.b_2 icon = C0.f_2.c(iconRes, composer, dirty >> 3 & 0xe);
            // Only 2 dp below the icon here, against 10 dp in the plain layout. The top keeps 8
            // dp.
            float bottomPadding = i_2.r(2);
            float spacing = 8;
            L.Intrinsics.areEqual(icon, "",
                    e0.a_2.a(Function1.i(androidx.compose.foundation.layout.i_2.l(modifierCompanion, 0.0F, i_2.r(spacing),
                    0.0F, bottomPadding, 5, null), i_2.r(26)), iconState.isEnabled() ? 1.0F : 0.5F),
                    KeyboardTheme.getColors().content.getColor(), composer, 48, 0);
            composer.endNode();
            composer.endNode();
            buttonText(name, iconState, composer, dirty >> 12 & 0x70 | dirty & 0xe);
            // An 8 dp spacer after the label, inside the outer row.
            C.O_2.a(Function1.f(modifierCompanion, i_2.r(spacing)), composer, 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope((restartComposer, force) -> restartFeatureButtonSquircle(name, iconRes, indication,
                    interactionSource, modifier, iconState, onClick, $changed, restartComposer, (int) force));
        }
    }
}
