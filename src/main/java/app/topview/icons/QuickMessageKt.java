/*
 * Draws the quick-message icon in the top view with Jetpack Compose. QuickMessage checks whether
 * the collapsed icon state carries a custom drawable. If it does, quickMessageCustomCollapsedIcon
 * hosts a TopViewIcon view through AndroidView and binds the drawable, the state and two callbacks
 * to it; otherwise a stock FeatureIcon shows the cricket or regular resource. Both paths share one
 * remembered click lambda that calls the view model's long-press handler. Each composable
 * registers a restart lambda so Compose can rerun it alone with the same arguments, and the
 * parameter bits in $changed decide when a run may be skipped.
 */
package app.topview.icons;

import app.common.ViewUtils;
import app.res.Strings;
import app.menu.IconState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.reflect.KFunction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixtebex.topview.TopViewIcon;
import com.ixtebex.topview.TopViewState;
import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureIconKt;

public final class QuickMessageKt {
    /**
     * After bit 0, $changed carries three bits per parameter in declaration order:
     * quickMessageState uses bits 1-3, dynamicIconState bits 4-6 and vm bits 7-9. Within each
     * group the checks below store 2 for unchanged and 4 for changed.
     */
    public static final void QuickMessage(final TopViewState.QuickMessageState quickMessageState,
                                          final IconState dynamicIconState,
                                          final TopViewViewModel vm,
                                          Composer $composer,
                                          final int $changed ) {
        Composer startRestartGroup = $composer.startRestartGroup(1745506777);
        int dirty = $changed;
        if (($changed & 6) == 0) {
            dirty |= startRestartGroup.changedInstance(quickMessageState) ? 4 : 2;
        }
        if (($changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(dynamicIconState) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            // For vm, bit 0x200 selects changedInstance (identity) over changed (equality); the
            // same bit decides below whether the remembered lambdas are checked against vm again.
            dirty |= (($changed & 0x200) == 0 ? startRestartGroup.changed(vm) : startRestartGroup.changedInstance(vm)) ? 256 : 128;
        }
        // Skips only when all three parameters are unchanged and bit 0 is clear: 2 + 16 + 128 =
        // 146 under mask 0x93, a mask that also covers bit 0.
        if ((dirty & 0x93) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1745506777, dirty, -1, "com.ixtebex.topview.unifiedmenu.icons.QuickMessage (QuickMessage.kt:19)");
            startRestartGroup.startReplaceGroup(-1255344629);
            // The click lambda captures vm, so it is rebuilt only when vm's bits read changed
            // (256) or, with 0x200 set, when changedInstance sees a new instance. Otherwise the
            // remembered lambda is reused, which keeps the onClick handed on unchanged.
            boolean invalid$iv = (dirty & 0x380) == 256 || (dirty & 0x200) != 0 && startRestartGroup.changedInstance(vm);
            Object value$iv = startRestartGroup.rememberedValue();
            if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
                Function0<Unit> function0 = () -> QuickMessageKt.onQuickMessageClick(vm);
                value$iv = function0;
                startRestartGroup.updateRememberedValue(function0);
            }
            Function0<Unit> onQuickMessageClick = (Function0) value$iv;
            startRestartGroup.endReplaceGroup();
            TopViewState.QuickMessageState.CollapsedIconState collapsedIconState = quickMessageState.getIconState();
            Drawable quickMessageCustomIcon = collapsedIconState.getQuickMessageIcon();
            startRestartGroup.startReplaceGroup(-1255340460);
            // A custom drawable replaces the stock icon entirely. This branch closes the restart
            // group itself and returns, so the FeatureIcon below is not drawn.
            if (quickMessageCustomIcon != null) {
                startRestartGroup.startReplaceGroup(-1255337593);
                // The seen callback is a bound reference to vm, so it is kept across runs and
                // recreated under the same vm conditions as the click lambda.
                boolean invalid$iv3 = (dirty & 0x380) == 256 || (dirty & 0x200) != 0 && startRestartGroup.changedInstance(vm);
                Object value$iv2 = startRestartGroup.rememberedValue();
                if (invalid$iv3 || value$iv2 == Composer.Companion.getEmpty()) {
                    // Bound reference to vm::markQuickMessageAnimCallIdAsSeen
                    final class MarkSeenCallback extends FunctionReferenceImpl implements Function1 {
                        MarkSeenCallback(Object receiver) {
                            super(1, receiver, TopViewViewModel.class, "markQuickMessageAnimCallIdAsSeen",
                                    "markQuickMessageAnimCallIdAsSeen(J)V", 0);
                        }

                        @Override
                        public Object invoke(Object o) {
                            // The argument arrives boxed; any Number is narrowed with longValue
                            // before markQuickMessageAnimCallIdAsSeen is called on the bound vm.
                            markSeen(((Number) o).longValue());
                            return Unit.INSTANCE;
                        }

                        public final void markSeen(long callId) {
                            ((TopViewViewModel) receiver).markQuickMessageAnimCallIdAsSeen(callId);
                        }
                    }
                    MarkSeenCallback markSeenCallback = new MarkSeenCallback(vm);
                    value$iv2 = markSeenCallback;
                    startRestartGroup.updateRememberedValue(markSeenCallback);
                }
                KFunction markSeenCallback2 = (KFunction) value$iv2;
                startRestartGroup.endReplaceGroup();
                // Passing 0 as the change flags gives the callee no prior knowledge, so it
                // compares all four arguments itself.
                quickMessageCustomCollapsedIcon(quickMessageCustomIcon, collapsedIconState, onQuickMessageClick, (Function1) markSeenCallback2, startRestartGroup, 0);
                // Closes the replace group opened before the drawable check, because the return
                // below skips the closing call used by the stock path.
                startRestartGroup.endReplaceGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
                if (scopeUpdateScopeEndRestartGroup != null) {
                    // Lets Compose rerun QuickMessage alone with the original arguments; both
                    // restart helpers make the same call.
                    scopeUpdateScopeEndRestartGroup.updateScope((composer, i) -> {
                        return QuickMessageKt.quickMessageUpdate(quickMessageState, dynamicIconState, vm, $changed, composer, i);
                    });
                }
                return;
            }
            startRestartGroup.endReplaceGroup();
            // Cricket quick messages get their own stock icon; all others show the regular
            // quick-message icon.
            int feature = quickMessageState.isCricketQuickMessage() ? Strings.iconCricketQuickMessage : Strings.iconQuickMessage;
            // Shifting dirty left by 6 moves dynamicIconState's bits 4-6 to bits 10-12 (mask
            // 0x1c00), the slot of FeatureIcon's fourth parameter. For example, unchanged 16
            // becomes 1024, so FeatureIcon reuses that knowledge instead of checking the state
            // again.
            FeatureIconKt.FeatureIcon(feature, false, onQuickMessageClick, dynamicIconState, null, startRestartGroup, (dirty << 6) & 0x1c00, 18);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup2 = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup2 != null) {
            scopeUpdateScopeEndRestartGroup2.updateScope((composer2, i2) -> {
                return QuickMessageKt.quickMessageRecompose(quickMessageState, dynamicIconState, vm, $changed, composer2, i2);
            });
        }
    }

    /**
     * A tap on either icon variant triggers the view model's long-press handler.
     */
    private static final Unit onQuickMessageClick(TopViewViewModel vm) {
        vm.onUnifiedMenuLongPressed();
        return Unit.INSTANCE;
    }

    private static final Unit quickMessageUpdate(TopViewState.QuickMessageState quickMessageState, IconState dynamicIconState, TopViewViewModel vm, int i, Composer composer, int i2) {
        // Passes the caller's flags with bit 0 set; 146 has bit 0 clear, so the skip test fails
        // and the rerun always executes the body.
        QuickMessage(quickMessageState, dynamicIconState, vm, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    private static final Unit quickMessageRecompose(TopViewState.QuickMessageState quickMessageState, IconState dynamicIconState, TopViewViewModel vm, int i, Composer composer, int i2) {
        // Same as quickMessageUpdate; it is registered on the stock-icon path and on the skipped
        // path.
        QuickMessage(quickMessageState, dynamicIconState, vm, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * $changed bits: drawable 1-3, collapsed state 4-6, onClick 7-9 and onSeen 10-12, each
     * compared by instance.
     */
    private static final void quickMessageCustomCollapsedIcon(final Drawable quickMessageIcon,
                                                              final TopViewState.QuickMessageState.CollapsedIconState collapsedIcon,
                                                              final Function0<Unit> onClick,
                                                              final Function1<? super Long, Unit> onSeen,
                                                              Composer $composer,
                                                              final int $changed ){
        Composer startRestartGroup = $composer.startRestartGroup(-1556835812);
        int dirty = $changed;
        if (($changed & 6) == 0) {
            dirty |= startRestartGroup.changedInstance(quickMessageIcon) ? 4 : 2;
        }
        if (($changed & 0x30) == 0) {
            dirty |= startRestartGroup.changedInstance(collapsedIcon) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            dirty |= startRestartGroup.changedInstance(onSeen) ? 2048 : 1024;
        }
        // Runs the body unless all four arguments are unchanged and bit 0 is clear: 2 + 16 + 128 +
        // 1024 = 1170 (0x492) under mask 0x493, so the XOR is zero only in that case.
        if (((dirty & 0x493) ^ 0x492) != 0 || !startRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1556835812, dirty, -1, "com.ixtebex.topview.unifiedmenu.icons.QuickMessageCustomCollapsedIcon (QuickMessage.kt:49)");
            startRestartGroup.startReplaceGroup(1685028234);
            // The factory and reset lambdas capture nothing, so each is remembered once with no
            // invalidation check.
            Object value$iv = startRestartGroup.rememberedValue();
            if (value$iv == Composer.Companion.getEmpty()) {
                Function1<Context, TopViewIcon> callback = (context) -> QuickMessageKt.createTopViewIcon(context);
                value$iv = callback;
                startRestartGroup.updateRememberedValue(callback);
            }
            Function1<Context, TopViewIcon> callback3 = (Function1) value$iv;
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(1685034989);
            Object value$iv1 = startRestartGroup.rememberedValue();
            if (value$iv1 == Composer.Companion.getEmpty()) {
                Function1<TopViewIcon, Unit> resetCallback = (icon) -> QuickMessageKt.resetIcon(icon);
                value$iv1 = resetCallback;
                startRestartGroup.updateRememberedValue(resetCallback);
            }
            Function1<TopViewIcon, Unit> onReset = (Function1) value$iv1;
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(1685030215);
            // The non-short-circuit | runs both changedInstance calls on every pass, so the
            // composer sees the same sequence of comparisons each time. The update lambda is
            // rebuilt when any of its four captured values changes.
            boolean invalid$iv = ((dirty & 0x380) == 256) |
                    startRestartGroup.changedInstance(quickMessageIcon) |
                    startRestartGroup.changedInstance(collapsedIcon) |
                    ((dirty & 0x1c00) == 2048);
            Object value$iv2 = startRestartGroup.rememberedValue();
            if (invalid$iv || value$iv2 == Composer.Companion.getEmpty()) {
                Function1<TopViewIcon, Unit> callback2 = (icon) -> {
                    return QuickMessageKt.bindCollapsedIcon(quickMessageIcon, collapsedIcon, onSeen, onClick, icon);
                };
                value$iv2 = callback2;
                startRestartGroup.updateRememberedValue(callback2);
            }
            Function1<TopViewIcon, Unit> updateCallback = (Function1) value$iv2;
            startRestartGroup.endReplaceGroup();
            // 390 marks factory and onReset as static (bits 1-3 and 7-9 both 0b011), since they
            // never change. The 10 sets default bits 1 and 3, leaving modifier and onRelease at
            // their defaults. A non-null onReset lets Compose reuse the TopViewIcon instead of
            // discarding it.
            AndroidView_androidKt.AndroidView(callback3, null, onReset, null, updateCallback, startRestartGroup, 390, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
            if (scopeUpdateScopeEndRestartGroup != null) {
                scopeUpdateScopeEndRestartGroup.updateScope((composer, i) -> QuickMessageKt.collapsedIconUpdate(quickMessageIcon, collapsedIcon, onClick, onSeen, $changed, composer, i));
                return;
            }
            return;
        }
        startRestartGroup.skipToGroupEnd();
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = startRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope((composer, i) -> QuickMessageKt.collapsedIconUpdate(quickMessageIcon, collapsedIcon, onClick, onSeen, $changed, composer, i));
        }
    }

    private static final Unit bindCollapsedIcon(Drawable quickMessageIcon,
                                                TopViewState.QuickMessageState.CollapsedIconState collapsedIcon,
                                                Function1<? super Long, Unit> onSeen,
                                                Function0<Unit> onClick,
                                                TopViewIcon it) {
        // Each bind routes the view's click to the current onClick, then hands bindIconState the
        // drawable, the state and onSeen, which ends in markQuickMessageAnimCallIdAsSeen with a
        // long id.
        ViewUtils.setClickListener(it, (v) -> QuickMessageKt.invokeOnClick(onClick, v));
        it.bindIconState(quickMessageIcon, collapsedIcon, onSeen);
        return Unit.INSTANCE;
    }

    /**
     * The clicked view is ignored; only the captured onClick runs.
     */
    private static final void invokeOnClick(Function0<Unit> onClick, View it) {
        onClick.invoke();
    }

    private static final Unit collapsedIconUpdate(Drawable quickMessageIcon, TopViewState.QuickMessageState.CollapsedIconState collapsedIcon, Function0<Unit> onClick, Function1<? super Long, Unit> onSeen, int i, Composer composer, int i22) {
        // Reruns with the original four arguments and bit 0 set, so the body executes instead of
        // skipping.
        quickMessageCustomCollapsedIcon(quickMessageIcon, collapsedIcon, onClick, onSeen, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }

    /**
     * AndroidView calls this only when it needs a new view, not on every recomposition.
     */
    private static final TopViewIcon createTopViewIcon(Context context) {
        return new TopViewIcon(context);
    }

    // The view keeps no state that needs resetting on reuse
    private static final Unit resetIcon(TopViewIcon it) {
        return Unit.INSTANCE;
    }
}
