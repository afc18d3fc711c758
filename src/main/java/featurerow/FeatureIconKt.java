/*
 * Embeds an Android icon view in Compose through AndroidView and wires its resource,
 * rounded-background flag, state and click handlers from the composable's parameters. FeatureIcon
 * remembers two lambdas, both rebuilt only when a parameter changes: a factory that builds the
 * view through createIcon, and an update lambda that re-applies the values through bindIcon.
 * Clicks are routed through the IconState, which receives a callback that runs onClick. Long
 * clicks run onLongClick, or are switched off when it is null. Two parameters have defaults
 * selected by the $default mask: no rounded background and no long-click handler.
 */
package featurerow;

import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import com.ixtebex.topview.TopViewIcon;

import app.common.ViewUtils;

import app.res.R;

import app.menu.IconState;

public final class FeatureIconKt {
    public static final void FeatureIcon(int iconRes, boolean hasRoundedBg, Function0<Unit> onClick, IconState iconState, Function0<Unit> onLongClick, Composer $composer, int $changed, int $default) {
        int $changed2;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(iconState, "iconState");
        Composer $composer2 = $composer.startRestartGroup(-1560529734);
        // $changed2 is built one parameter at a time. A defaulted argument is marked static, and a
        // value the caller already classified is kept. Otherwise the composer compares it with the
        // last value; for example, iconRes gets 4 when different and 2 when equal.
        if (($default & 1) != 0) {
            $changed2 = $changed | 6;
        } else {
            $changed2 = ($changed & 6) == 0 ? ($composer2.changed(iconRes) ? 4 : 2) | $changed : $changed;
        }
        if (($default & 2) != 0) {
            $changed2 |= 48;
        } else if (($changed & 48) == 0) {
            $changed2 |= $composer2.changed(hasRoundedBg) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $changed2 |= 384;
        } else if (($changed & 384) == 0) {
            $changed2 |= $composer2.changedInstance(onClick) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $changed2 |= 3072;
        } else if (($changed & 3072) == 0) {
            $changed2 |= $composer2.changed(iconState) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $changed2 |= 24576;
        } else if (($changed & 24576) == 0) {
            $changed2 |= $composer2.changedInstance(onLongClick) ? 16384 : 8192;
        }
        int $dirty = $changed2;
        // The body skips only when all five parameter fields read "unchanged" and the force bit is
        // clear: 9362 is 2 + 16 + 128 + 1024 + 8192.
        if (($dirty & 9363) == 9362 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // Defaults are substituted only after the skip check, and only for hasRoundedBg and
            // onLongClick.
            if (($default & 2) != 0) {
                hasRoundedBg = false;
            }
            if (($default & 16) != 0) {
                onLongClick = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1560529734, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureIcon (FeatureIcon.kt:18)");
            }
            $composer2.startReplaceGroup(-846347756);
            // Any field reading "changed" (4, 32, 256, 2048 or 16384) invalidates the remembered
            // factory.
            boolean invalid$iv = ((($dirty & 14) == 4) | (($dirty & 112) == 32) | (($dirty & 7168) == 2048) | (($dirty & 896) == 256)) | (($dirty & 57344) == 16384);
            Function0 onLongClick2 = onLongClick;
            Object value$iv = $composer2.rememberedValue();
            boolean roundedBg = hasRoundedBg;
            // A factory is stored on first composition or after invalidation. It captures the
            // current values, so a view built later receives them.
            if (invalid$iv || value$iv == Composer.Companion.getEmpty()) {
                value$iv = (Function1<Context, TopViewIcon>) context -> createIcon(iconRes, roundedBg, iconState, onLongClick2, onClick, context);
                $composer2.updateRememberedValue(value$iv);
            }
            Function1 iconFactory = (Function1) value$iv;
            $composer2.endReplaceGroup();
            $composer2.startReplaceGroup(-846333272);
            // The update lambda also covers iconRes, so a new icon resource is applied to the
            // existing view before bindIcon runs.
            boolean invalid$iv2 = (($dirty & 14) == 4) | (($dirty & 112) == 32) | (($dirty & 7168) == 2048) | (($dirty & 896) == 256) | (($dirty & 57344) == 16384);
            Object value$iv2 = $composer2.rememberedValue();
            if (invalid$iv2 || value$iv2 == Composer.Companion.getEmpty()) {
                value$iv2 = (Function1<TopViewIcon, Unit>) icon -> {
                    icon.setIcon(iconRes);
                    return bindIcon(roundedBg, iconState, onLongClick2, onClick, icon);
                };
                $composer2.updateRememberedValue(value$iv2);
            }
            Function1 updateLambda = (Function1) value$iv2;
            $composer2.endReplaceGroup();
            // AndroidView builds the view with the factory and applies the update lambda to it. A
            // parameter change therefore reaches an existing view through bindIcon rather than
            // through a rebuild.
            AndroidView_androidKt.AndroidView(iconFactory, null, updateLambda, $composer2, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Function0 onLongClick3 = onLongClick;
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // These copies hold the possibly defaulted values for the restart lambda. Because
            // $default is passed along too, the defaults apply again on re-entry.
            final boolean z2 = hasRoundedBg;
            endRestartGroup.updateScope((composer, force) -> FeatureIcon$lambda$4(iconRes, z2, onClick, iconState, onLongClick3, $changed, $default, composer, (int) force));
        }
    }

    /**
     * Re-applies every mutable property to an existing view, mirroring createIcon so that an
     * updated view matches a freshly built one. With a null onLongClick, the old listener is
     * removed and long clicks are disabled, so a handler from an earlier pass cannot fire.
     */
    private static final Unit bindIcon(boolean $hasRoundedBg, IconState $iconState, Function0 onLongClick, Function0 onClick, TopViewIcon icon) {
        Intrinsics.checkNotNullParameter(icon, "it");
        icon.setHasRoundedBg($hasRoundedBg);
        icon.setState($iconState);
        // The click does not call onClick directly. handleIconClick receives the view and a
        // callback that invokes onClick, which leaves the decision to the state.
        ViewUtils.setOnClick(icon, view -> bindIcon$lambda$0($iconState, onClick, view));
        if (onLongClick != null) {
            ViewUtils.setLongClickListener(icon, view -> bindIcon$lambda$2(onLongClick, view));
        } else {
            icon.setOnLongClickListener(null);
            icon.setLongClickable(false);
        }
        return Unit.INSTANCE;
    }

    private static final void bindIcon$lambda$0(IconState $iconState, Function0 onClick, View view) {
        Intrinsics.checkNotNull(view);
        $iconState.handleIconClick(view, () -> bindIcon$lambda$0$lambda$1(onClick));
    }

    private static final void bindIcon$lambda$0$lambda$1(Function0 onClick) {
        onClick.invoke();
    }

    /**
     * Returning true marks the long click as consumed.
     */
    private static final boolean bindIcon$lambda$2(Function0 onLongClick, View view) {
        onLongClick.invoke();
        return true;
    }

    /**
     * Restart entry: forwards the captured arguments and $default, setting bit 0 on the flags to
     * force this group to recompose.
     */
    private static final Unit FeatureIcon$lambda$4(int $iconRes, boolean $hasRoundedBg, Function0 $onClick, IconState $iconState, Function0 $onLongClick, int $$changed, int $default, Composer $composer, int i) {
        FeatureIcon($iconRes, $hasRoundedBg, $onClick, $iconState, $onLongClick, $composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Called only when AndroidView needs a new view. It sizes the view as a square whose sides
     * equal the dimension's pixel size, then applies the same properties and listeners that
     * bindIcon re-applies later.
     */
    private static final TopViewIcon createIcon(int $iconRes, boolean $hasRoundedBg, IconState $iconState, Function0 onLongClick, Function0 onClick, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        TopViewIcon icon = new TopViewIcon(context);
        // The bar's icon slot, as keyboard_top gives its menu and mic icons.
        int slot = context.getResources().getDimensionPixelSize(R.dimen.suggestion_strip_height);
        icon.setLayoutParams(new ViewGroup.LayoutParams(slot, slot));
        icon.setIcon($iconRes);
        icon.setHasRoundedBg($hasRoundedBg);
        icon.setState($iconState);
        ViewUtils.setOnClick(icon, view -> createIcon$lambda$7$lambda$6($iconState, onClick, view));
        if (onLongClick != null) {
            ViewUtils.setLongClickListener(icon, view -> createIcon$lambda$7$lambda$8(onLongClick, view));
            return icon;
        }
        // Without a long-click handler, the listener is cleared and long clicks are turned off.
        icon.setOnLongClickListener(null);
        icon.setLongClickable(false);
        return icon;
    }

    private static final void createIcon$lambda$7$lambda$6(IconState $iconState, Function0 onClick, View view) {
        Intrinsics.checkNotNull(view);
        $iconState.handleIconClick(view, () -> createIcon$lambda$7$lambda$6$lambda$5(onClick));
    }

    private static final void createIcon$lambda$7$lambda$6$lambda$5(Function0 onClick) {
        onClick.invoke();
    }

    private static final boolean createIcon$lambda$7$lambda$8(Function0 onLongClick, View view) {
        onLongClick.invoke();
        return true;
    }
}
