/*
 * Renders a centered, full-width flow row of input layouts, each shown as an Android
 * InputModeItemView hosted through AndroidView. InputLayoutList loops over the layouts and decides
 * icon style, title, selected, pending and enabled state per item. It hands each item to
 * InputLayoutItem with a remembered click lambda that calls the selection callback and then logs
 * two analytics events. Both composables build per-argument change flags and can skip their body
 * when the composer reports every argument unchanged. When a restart scope is returned, each
 * registers a lambda that reruns it with the captured arguments.
 */
package app.velrinor;

import kotlin.jvm.functions.Function0;
import app.res.ResourceIds2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowRowScope;

import app.common.AppUtils;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;

import app.analytics2.EventLogger;

import inputlayout.picker.InputMode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.ixtebex.inputlayout.InputModeItemView;

import kotlinx.collections.immutable.ImmutableList;

public final class VelriNor {
    /**
     * Hosts one InputModeItemView. Each argument has a three-bit slot in the flags. A slot the
     * caller left at zero is filled from the composer, with 4 when the argument changed and 2 when
     * not, while nonzero caller slots are kept as given.
     */
    private static final void InputLayoutItemContent(final int icon, final String title, final boolean isSelectedLayout, final boolean isPendingLayout, final InputModeItemView.ItemState itemState, final Function1<? super View, Unit> onClick, Composer composer, final int i) {
        // Change flags of the six parameters, merged into the caller's flags
        int dirty = i;
        final Composer composer2 = composer.startRestartGroup(-582313683);
        if ((i & 6) == 0) {
            dirty = (composer2.changed(icon) ? 4 : 2) | i;
        }
        if ((i & 48) == 0) {
            dirty |= composer2.changed(title) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer2.changed(isSelectedLayout) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            dirty |= composer2.changed(isPendingLayout) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            dirty |= composer2.changed(itemState) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            dirty |= composer2.changedInstance(onClick) ? 131072 : 65536;
        }
        // 0x12493 keeps bit 0 plus the low bit of every slot. Work is skipped only when all six
        // slots hold the 2-pattern, bit 0 is clear, and composer2.getSkipping() is true. For example, an
        // unchanged icon and title contribute 2|16.
        if ((dirty & 0x12493) == 74898 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-582313683, dirty, -1, "com.ixtebex.topview.unifiedmenu.velrinor.InputLayoutItemWrappper (UnifiedMenuVelriNor.kt:63)");
            }
            // Resolved from the current Context's styled attributes on each run that is not
            // skipped; checkNotNull later throws if this is null.
            final ColorStateList colors = AppUtils.getStyledColorStateList((Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext()), null, ResourceIds2.itemColorAttr, ResourceIds2.itemColorStyle);
            // Each replace group wraps one remembered value, so the two rememberedValue reads stay
            // in a fixed order.
            composer2.startReplaceGroup(-1370788796);
            // Slot masks are 0xE icon, 0x70 title, 0x380 selected, 0x1C00 pending, 0xE000
            // itemState and 0x70000 onClick. Any slot holding its 4-pattern, or
            // composer2.changedInstance(colors) being true, builds a new factory.
            boolean factoryChanged = (dirty & 0xE) == 4 | (dirty & 0x380) == 0x100 | (dirty & 0x70) == 32
                    | (dirty & 0x70000) == 0x20000 | (dirty & 0x1C00) == 0x800 | composer2.changedInstance(colors)
                    | (dirty & 0xE000) == 0x4000;
            Object o = composer2.rememberedValue();
            if (factoryChanged || o == Composer.Companion.getEmpty()) {
                // AndroidView calls the factory only when it first creates the view, so values
                // that change afterwards reach the view through the update lambda below.
                o = (Function1<Context, InputModeItemView>) context -> inflate(icon, isSelectedLayout, title, onClick, isPendingLayout, colors, itemState, context);
                composer2.updateRememberedValue(o);
            }
            Function1 factory = (Function1) o;
            composer2.endReplaceGroup();
            composer2.startReplaceGroup(-1370782679);
            // Same test as for the factory, kept as its own remembered value so each of the two
            // lambdas is cached in its own group.
            boolean updateChanged = (dirty & 0xE) == 4 | (dirty & 0x380) == 0x100 | (dirty & 0x70) == 32
                    | (dirty & 0x70000) == 0x20000 | (dirty & 0x1C00) == 0x800 | composer2.changedInstance(colors)
                    | (dirty & 0xE000) == 0x4000;
            Object o1 = composer2.rememberedValue();
            if (updateChanged || o1 == Composer.Companion.getEmpty()) {
                // Rebinds the existing view with every current value, so a change to any single
                // argument re-applies all of them.
                Function1 bindLambda = (Function1<InputModeItemView, Unit>) view -> bindItemView(icon, isSelectedLayout, title, onClick, isPendingLayout, colors, itemState, view);
                composer2.updateRememberedValue(bindLambda);
                o1 = bindLambda;
            }
            Function1 update = (Function1) o1;
            composer2.endReplaceGroup();
            AndroidView_androidKt.AndroidView(factory, null, update, composer2, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        final ScopeUpdateScope m = composer2.endRestartGroup();
        if (m != null) {
            // Captures the caller's original flags i rather than dirty, so the computed change
            // bits are not carried into the rerun.
            m.updateScope((nextComposer, force) -> recomposeInputLayoutItem(icon, title, isSelectedLayout, isPendingLayout, itemState, onClick, i, nextComposer, (int) force));
        }
    }

    /**
     * Creates the view for the factory and binds it immediately with the same call the update
     * lambda uses. bindItem takes icon, selected, title, onClick, pending, colors, itemState, an
     * order that differs from the composable's, so the two must be kept aligned by name.
     */
    private static final InputModeItemView inflate(int icon, boolean isSelectedLayout, String title, Function1 onClick, boolean isPendingLayout, ColorStateList colors, InputModeItemView.ItemState itemState, Context context) {
        InputModeItemView itemView = new InputModeItemView(context);
        Intrinsics.checkNotNull(colors);
        itemView.bindItem(icon, isSelectedLayout, title, onClick, isPendingLayout, colors, itemState);
        return itemView;
    }

    /**
     * Body of the update lambda: binds the already-created view again and returns Unit for the
     * Function1 it serves.
     */
    private static final Unit bindItemView(int icon, boolean isSelectedLayout, String title, Function1 onClick, boolean isPendingLayout, ColorStateList colors, InputModeItemView.ItemState itemState, InputModeItemView it) {
        Intrinsics.checkNotNull(colors);
        it.bindItem(icon, isSelectedLayout, title, onClick, isPendingLayout, colors, itemState);
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point: reruns the item with its captured arguments and the caller's flags with
     * bit 0 added, passed through updateChangedFlags, while the skip test requires bit 0 clear.
     */
    private static final Unit recomposeInputLayoutItem(int icon, String title, boolean isSelectedLayout, boolean isPendingLayout, InputModeItemView.ItemState itemState, Function1 onClick, int changed, Composer composer, int force) {
        InputLayoutItemContent(icon, title, isSelectedLayout, isPendingLayout, itemState, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Public entry that forwards every argument and the caller's flags unchanged to
     * InputLayoutItemContent.
     */
    public static final void InputLayoutItem(final int n, final String s, final boolean b, final boolean b2, final InputModeItemView.ItemState itemState, final Function1 callback, Composer composer, final int n2) {
        VelriNor.InputLayoutItemContent(n, s, b, b2, itemState, callback, composer, n2);
    }

    /**
     * inputMode is the pending layout and inputMode2 the selected one, as the row content reads
     * them. When value is true, every item is disabled for the field.
     */
    public static final void InputLayoutList(final ImmutableList<? extends InputMode> inputLayouts, final InputMode inputMode, final InputMode inputMode2, final Function1<? super InputMode, Unit> mCallback, final boolean value, Composer composer, final int value2) {
        int dirty = value2;
        final Composer compose = composer.startRestartGroup(-955720659);
        if ((value2 & 0x6) == 0) {
            dirty = (compose.changed(inputLayouts) ? 4 : 2) | value2;
        }
        if ((value2 & 0x30) == 0) {
            dirty |= compose.changed(inputMode) ? 32 : 16;
        }
        if ((value2 & 0x180) == 0) {
            dirty |= compose.changed(inputMode2) ? 256 : 128;
        }
        if ((value2 & 0xC00) == 0) {
            dirty |= compose.changedInstance(mCallback) ? 2048 : 1024;
        }
        if ((value2 & 0x6000) == 0) {
            dirty |= compose.changed(value) ? 16384 : 8192;
        }
        // Skips when bit 0 is clear and each of the five slots has its low bit set, as the
        // 2-pattern does; all five unchanged gives 2|16|128|1024|8192 = 9362.
        if ((dirty & 0x2493) == 9362 && compose.getSkipping()) {
            compose.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-955720659, dirty, -1, "com.ixtebex.topview.unifiedmenu.velrinor.InputLayoutList (UnifiedMenuVelriNor.kt:28)");
            }
            // Four layouts are shown with their wide icons
            boolean fourLayouts = inputLayouts.size() == 4;
            androidx.compose.ui.Modifier replacement_0 = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            final Arrangement replacement_1 = Arrangement.INSTANCE;
            // Any other count, including an empty list, uses the single-line icons; the flag is
            // captured for the row content.
            final boolean isWide = fourLayouts;
            // Fills the width and centers items on both axes; the row content is a remembered
            // composable lambda that captures the list, both modes, the callback and the disabled
            // flag.
            FlowLayoutKt.FlowRow(replacement_0, replacement_1.getCenter(), replacement_1.getCenter(), 0, 0, null, (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1817782120, true, new Function3() {
                // Calls the selection callback before logging, so if the callback throws, neither
                // the EventLogger event nor the session UI event is sent.
                private static final Unit onItemClicked(Function1 onSelected, InputMode layout, View it) {
                    onSelected.invoke(layout);
                    EventLogger.logEvent(layout.getVelriNorFirebaseEvent());
                    RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent(layout.getRawAnalyticsUIEvent()));
                    return Unit.INSTANCE;
                }

                public final void content(final FlowRowScope flowRowScope, final Composer composer, final int n) {
                    // The row content has its own flags. It skips only when bit 4 is set, bit 0 is
                    // clear and composer.getSkipping() is true.
                    if ((n & 0x11) == 0x10 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1817782120, n, -1, "com.ixtebex.topview.unifiedmenu.velrinor.InputLayoutList.<anonymous> (UnifiedMenuVelriNor.kt:35)");
                    }
                    Iterable iterable = inputLayouts;
                    boolean wide = isWide;
                    InputMode selected = inputMode2;
                    InputMode pending = inputMode;
                    boolean disabled = value;
                    Function1 onSelected = mCallback;
                    // Selected and pending are decided by reference equality, so one layout is
                    // both when inputMode and inputMode2 are the same object.
                    for (InputMode layout : (Iterable<InputMode>) iterable) {
                        int icon = wide ? layout.getDrawableIdWide() : layout.getDrawableIdSingleLine();
                        // The title is looked up through the local Context on every pass, for
                        // every layout.
                        String title = layout.getTitle((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
                        boolean isPending = false;
                        boolean isSelected = selected == layout;
                        if (pending == layout) {
                            isPending = true;
                        }
                        // All items share one state, taken from the list's disabled flag.
                        InputModeItemView.ItemState itemState = disabled ? InputModeItemView.ItemState.DISABLED_FOR_FIELD : InputModeItemView.ItemState.ENABLED;
                        // The click lambda is rebuilt only when composer.changed reports onSelected or
                        // this layout as changed.
                        composer.startReplaceGroup(1639574528);
                        boolean clickChanged = composer.changed(onSelected) | composer.changed(layout);
                        Object o = composer.rememberedValue();
                        if (clickChanged || o == Composer.Companion.getEmpty()) {
                            o = (Function1<View, Unit>) view -> onItemClicked(onSelected, layout, view);
                            composer.updateRememberedValue(o);
                        }
                        Function1 onClick = (Function1) o;
                        composer.endReplaceGroup();
                        // Flags of 0 leave every slot empty, so the item asks the composer about
                        // each argument itself.
                        VelriNor.InputLayoutItem(icon, title, isSelected, isPending, itemState, onClick, composer, 0);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    content((FlowRowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }, compose, 54), compose, 1573302, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda reruns with the original value2 plus bit 0, through updateScope.
        final ScopeUpdateScope m = compose.endRestartGroup();
        if (m != null) {
            m.updateScope((nextComposer, force) -> recomposeInputLayoutList(inputLayouts, inputMode, inputMode2, mCallback, value, value2, nextComposer, (int) force));
        }
    }

    /**
     * Returns Unit so it can serve as the body of the restart lambda registered above.
     */
    private static final Unit recomposeInputLayoutList(ImmutableList inputLayouts, InputMode inputMode, InputMode inputMode2, Function1 mCallback, boolean value, int changed, Composer composer, int force) {
        InputLayoutList(inputLayouts, inputMode, inputMode2, mCallback, value, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

}
