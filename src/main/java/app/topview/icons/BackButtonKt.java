/*
 * Draws a back button as a centered Box that holds an Android TopViewIcon view, padded by an
 * amount that depends on keySize. BackButton follows Compose's restart-group protocol. It turns
 * the caller's change flags into its own, skips when neither keySize nor vm changed, and registers
 * rebuildBackButton so the runtime can re-run it. AndroidView builds the view once through
 * createBackIcon, and bindBackIconClick attaches a click listener on every update pass. A click
 * runs onBackIconClick, which records two analytics events and then calls vm.onFirstAction.
 */
package app.topview.icons;

import app.res.R;

import app.common.ViewUtils;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import featurerow.ComposeJava;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import androidx.compose.ui.Alignment;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.ixtebex.topview.TopViewIcon;
import com.ixtebex.topview.TopViewState;
import com.ixtebex.topview.TopViewViewModel;

import featurerow.FeatureIconsKt;

import java.util.Objects;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.ui.node.ComposeUiNode;

public final class BackButtonKt {
    /**
     * i10 packs the caller's change flags: bit 0 forces recomposition, bits 1-3 describe keySize
     * and bits 4-6 describe vm.
     */
    public static final void BackButton(final TopViewState.KeySize keySize, final TopViewViewModel vm, Composer composer, final int i10) {
        int i11;
        Intrinsics.checkNotNullParameter(keySize, "keySize");
        Intrinsics.checkNotNullParameter(vm, "vm");
        Composer composerStartRestartGroup = composer.startRestartGroup(274070528);
        // When keySize's state is uncertain (bits 1-2 clear), the composer is asked directly. 4
        // marks the value as different and 2 as the same.
        if ((i10 & 6) == 0) {
            i11 = (composerStartRestartGroup.changed(keySize) ? 4 : 2) | i10;
        } else {
            i11 = i10;
        }
        // 48 covers vm's two low state bits. Bit 64 selects identity comparison through
        // changedInstance instead of equality through changed; the result is 32 for different and
        // 16 for same.
        if ((i10 & 48) == 0) {
            i11 |= ((64 & i10) == 0 ? composerStartRestartGroup.changed(vm) : composerStartRestartGroup.changedInstance(vm)) ? 32 : 16;
        }
        // 19 masks the force bit and the low state bit of each parameter, so 18 means both
        // parameters are unchanged and nothing is forced. For example, keySize different (4) plus
        // vm same (16) gives 20, and 20 & 19 = 16, so the body runs. Even at 18 the body is
        // skipped only when the composer allows skipping.
        if ((i11 & 19) != 18 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(274070528, i11, -1, "com.ixtebex.topview.unifiedmenu.icons.BackButton (Back.kt:21)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // (i11 & 14) forwards keySize's change bits into the callee's first slot, and 48 marks
            // the literal true as static, so the callee need not compare it.
            final float keySizeAdjustedPadding = FeatureIconsKt.getKeySizeAdjustedPadding(keySize, true, composerStartRestartGroup, (i11 & 14) | 48);
            // Only the first of the four padding values carries the adjusted amount; the other
            // three are zero.
            Modifier paddedModifier = ComposeJava.padding(companion, keySizeAdjustedPadding, 0.0f, 0.0f, 0.0f);
            Alignment.Companion companion2 = Alignment.Companion;
            // Content is centered, and false means children are not forced to the Box's minimum
            // size.
            MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(companion2.getCenter(), false);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterializeModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, paddedModifier);
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion3.getConstructor();
            // invalidApplier fails here when the composer has no applier to build layout nodes
            // with.
            if (!Objects.nonNull(composerStartRestartGroup.getApplier())) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created; on later passes the existing node
            // is reused. Its measure policy, composition locals, key hash and modifier are then
            // set.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer nodeComposer = composerStartRestartGroup;
            ComposeJava.setNode(nodeComposer, boxMeasurePolicy, companion3.getSetMeasurePolicy());
            ComposeJava.setNode(nodeComposer, currentCompositionLocalMap, companion3.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion3.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // value, so an unchanged hash causes no node update.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                nodeComposer.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                nodeComposer.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            ComposeJava.setNode(nodeComposer, modifierMaterializeModifier, companion3.getSetModifier());
            // receiver scope of the box content
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The factory is remembered with no key because createBackIcon needs only the Context
            // that AndroidView supplies.
            composerStartRestartGroup.startReplaceGroup(-311028663);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            Composer.Companion companion4 = Composer.Companion;
            if (objRememberedValue == companion4.getEmpty()) {
                objRememberedValue = (Function1<Context, TopViewIcon>) new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return BackButtonKt.createBackIcon((Context) obj);
                    }
                };
                composerStartRestartGroup.updateRememberedValue((Function1) objRememberedValue);
            }
            Function1 factory = (Function1) objRememberedValue;
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.startReplaceGroup(-311024889);
            // The update lambda is rebuilt when vm is flagged different (32 in bits 4-6), or in
            // identity mode (bit 64) when changedInstance sees a new instance. This keeps the
            // click listener bound to the current vm.
            boolean z10 = (i11 & 112) == 32 || ((i11 & 64) != 0 && composerStartRestartGroup.changedInstance(vm));
            Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
            if (z10 || objRememberedValue2 == companion4.getEmpty()) {
                objRememberedValue2 = (Function1<TopViewIcon, Unit>) new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return BackButtonKt.bindBackIconClick(vm, (TopViewIcon) obj);
                    }
                };
                composerStartRestartGroup.updateRememberedValue((Function1) objRememberedValue2);
            }
            Function1 update = (Function1) objRememberedValue2;
            composerStartRestartGroup.endReplaceGroup();
            // AndroidView builds the view with factory and runs update after creation and on
            // recomposition. The flag 6 marks factory as static, and default mask 2 makes the
            // modifier take its default in place of the null.
            AndroidView_androidKt.AndroidView(factory, null, update, composerStartRestartGroup, 6, 2);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the output of the previous composition is kept as it was.
            composerStartRestartGroup.skipToGroupEnd();
        }
        // A non-null scope means the runtime may later re-run this function on its own, through
        // the lambda stored below with the captured arguments.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public final Object invoke(Object obj, Object obj2) {
                    return BackButtonKt.rebuildBackButton(keySize, vm, i10, (Composer) obj, ((Integer) obj2).intValue());
                }
            });
        }
    }

    /**
     * The back_button style is applied twice: once by wrapping the Context, and again as the third
     * constructor argument. The second argument is null.
     */
    private static final TopViewIcon createBackIcon(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new TopViewIcon(new ContextThemeWrapper(context, R.style.back_button), null, R.style.back_button);
    }

    /**
     * This runs as AndroidView's update callback, so a listener bound to the given vm is set on
     * every update pass. It returns Unit to fit Function1.
     */
    private static final Unit bindBackIconClick(final TopViewViewModel topViewViewModel, TopViewIcon it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ViewUtils.setClickListener(it, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BackButtonKt.onBackIconClick(topViewViewModel, view);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * The MENU_BACK event and the "menu_back" session event are both recorded before
     * vm.onFirstAction runs.
     */
    private static final void onBackIconClick(TopViewViewModel topViewViewModel, View view) {
        EventLogger.logSimpleEvent(AnalyticsEvent.MENU_BACK);
        RawAnalytics.onSessionEvent(new KeyboardSession.UiEvent("menu_back"));
        topViewViewModel.onFirstAction();
    }

    /**
     * OR-ing 1 into the original flags sets the force bit so this re-run cannot skip;
     * updateChangedFlags adjusts the remaining bits for a restart.
     */
    private static final Unit rebuildBackButton(TopViewState.KeySize keySize, TopViewViewModel topViewViewModel, int i10, Composer composer, int i11) {
        BackButton(keySize, topViewViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(i10 | 1));
        return Unit.INSTANCE;
    }
}
