package featurerow;

import Gc.F_2;

import N.Q0_2;
import N.c1_2;
import N.m_2;

import Uc.a_2;
import Uc.l_2;

import Vc.s_2;

import android.content.Context;
import android.view.View;

import androidx.compose.ui.viewinterop.e_2;

import com.ixtebex.topview.TopViewIcon;

import app.common.ViewUtils;

import state.IconState;

public final class FeatureIconKt {
    /**
     * Hosts a TopViewIcon view in compose; default bit 2 makes hasRoundedBg false and default bit
     * 16 makes onLongClick null.
     */
    public static final void FeatureIcon(int iconRes, boolean hasRoundedBg, a_2<F_2> onClick, IconState iconState, a_2<F_2> onLongClick, m_2 $composer, int $changed, int $default) {
        int $changed2;
        s_2.f(onClick, "onClick");
        s_2.f(iconState, "iconState");
        m_2 $composer2 = $composer.j(-1560529734);
        if (($default & 1) != 0) {
            $changed2 = $changed | 6;
        } else {
            $changed2 = ($changed & 6) == 0 ? ($composer2.e(iconRes) ? 4 : 2) | $changed : $changed;
        }
        if (($default & 2) != 0) {
            $changed2 |= 48;
        } else if (($changed & 48) == 0) {
            $changed2 |= $composer2.a(hasRoundedBg) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $changed2 |= 384;
        } else if (($changed & 384) == 0) {
            $changed2 |= $composer2.D(onClick) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $changed2 |= 3072;
        } else if (($changed & 3072) == 0) {
            $changed2 |= $composer2.U(iconState) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $changed2 |= 24576;
        } else if (($changed & 24576) == 0) {
            $changed2 |= $composer2.D(onLongClick) ? 16384 : 8192;
        }
        int $dirty = $changed2;
        // 9363 masks the low "unchanged" bit of each of the five parameter fields; 9362 means all
        // five are unchanged.
        if (($dirty & 9363) == 9362 && $composer2.k()) {
            $composer2.J();
        } else {
            if (($default & 2) != 0) {
                hasRoundedBg = false;
            }
            if (($default & 16) != 0) {
                onLongClick = null;
            }
            if (N.p_2.L()) {
                N.p_2.U(-1560529734, $dirty, -1, "com.ixtebex.topview.unifiedmenu.featurerow.FeatureIcon (FeatureIcon.kt:18)");
            }
            $composer2.V(-846347756);
            // The factory is rebuilt when any of its captured inputs changed, including iconRes.
            boolean invalid$iv = ((($dirty & 14) == 4) | (($dirty & 112) == 32) | (($dirty & 7168) == 2048) | (($dirty & 896) == 256)) | (($dirty & 57344) == 16384);
            a_2 onLongClick2 = onLongClick;
            Object value$iv = $composer2.B();
            boolean roundedBg = hasRoundedBg;
            if (invalid$iv || value$iv == m_2.a.a()) {
                value$iv = (l_2<Context, TopViewIcon>) context -> createIcon(iconRes, roundedBg, iconState, onLongClick2, onClick, context);
                $composer2.t(value$iv);
            }
            l_2 iconFactory = (l_2) value$iv;
            $composer2.P();
            $composer2.V(-846333272);
            // The update lambda leaves iconRes out, because the icon resource is only set when the
            // view is created and never in bindIcon.
            boolean invalid$iv2 = (($dirty & 112) == 32) | (($dirty & 7168) == 2048) | (($dirty & 896) == 256) | (($dirty & 57344) == 16384);
            Object value$iv2 = $composer2.B();
            if (invalid$iv2 || value$iv2 == m_2.a.a()) {
                value$iv2 = (l_2<TopViewIcon, F_2>) icon -> bindIcon(roundedBg, iconState, onLongClick2, onClick, icon);
                $composer2.t(value$iv2);
            }
            l_2 updateLambda = (l_2) value$iv2;
            $composer2.P();
            // The factory runs once per view instance; the update lambda runs again whenever it
            // changes, reapplying state and listeners to the existing view.
            e_2.a(iconFactory, null, updateLambda, $composer2, 0, 2);
            if (N.p_2.L()) {
                N.p_2.T();
            }
        }
        a_2 onLongClick3 = onLongClick;
        c1_2 endRestartGroup = $composer2.m();
        if (endRestartGroup != null) {
            final boolean z2 = hasRoundedBg;
            endRestartGroup.a((composer, force) -> FeatureIcon$lambda$4(iconRes, z2, onClick, iconState, onLongClick3, $changed, $default, composer, (int) force));
        }
    }

    private static final F_2 bindIcon(boolean $hasRoundedBg, IconState $iconState, a_2 onLongClick, a_2 onClick, TopViewIcon icon) {
        s_2.f(icon, "it");
        icon.setHasRoundedBg($hasRoundedBg);
        icon.setState($iconState);
        ViewUtils.setOnClick(icon, view -> bindIcon$lambda$0($iconState, onClick, view));
        if (onLongClick != null) {
            ViewUtils.setOnLongClick(icon, view -> bindIcon$lambda$2(onLongClick, view));
        } else {
            // With no long-click action, the listener is cleared and long clicks are turned off so
            // a reused view drops any listener set earlier.
            icon.setOnLongClickListener(null);
            icon.setLongClickable(false);
        }
        return F_2.a;
    }

    private static final void bindIcon$lambda$0(IconState $iconState, a_2 onClick, View view) {
        s_2.c(view);
        // The click goes through the icon state, which decides whether onClick actually runs.
        $iconState.handleIconClick(view, () -> bindIcon$lambda$0$lambda$1(onClick));
    }

    private static final void bindIcon$lambda$0$lambda$1(a_2 onClick) {
        onClick.invoke();
    }

    private static final boolean bindIcon$lambda$2(a_2 onLongClick, View view) {
        onLongClick.invoke();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    private static final F_2 FeatureIcon$lambda$4(int $iconRes, boolean $hasRoundedBg, a_2 $onClick, IconState $iconState, a_2 $onLongClick, int $$changed, int $default, m_2 $composer, int i) {
        FeatureIcon($iconRes, $hasRoundedBg, $onClick, $iconState, $onLongClick, $composer, Q0_2.a($$changed | 1), $default);
        return F_2.a;
    }

    /**
     * Builds the view for first use with the same state and listeners that bindIcon applies later,
     * plus the icon resource.
     */
    private static final TopViewIcon createIcon(int $iconRes, boolean $hasRoundedBg, IconState $iconState, a_2 onLongClick, a_2 onClick, Context context) {
        s_2.f(context, "context");
        TopViewIcon icon = new TopViewIcon(context, null, 0, 6, null);
        icon.setIcon($iconRes);
        icon.setHasRoundedBg($hasRoundedBg);
        icon.setState($iconState);
        ViewUtils.setOnClick(icon, view -> createIcon$lambda$7$lambda$6($iconState, onClick, view));
        if (onLongClick != null) {
            ViewUtils.setOnLongClick(icon, view -> createIcon$lambda$7$lambda$8(onLongClick, view));
            return icon;
        }
        icon.setOnLongClickListener(null);
        icon.setLongClickable(false);
        return icon;
    }

    private static final void createIcon$lambda$7$lambda$6(IconState $iconState, a_2 onClick, View view) {
        s_2.c(view);
        $iconState.handleIconClick(view, () -> createIcon$lambda$7$lambda$6$lambda$5(onClick));
    }

    private static final void createIcon$lambda$7$lambda$6$lambda$5(a_2 onClick) {
        onClick.invoke();
    }

    private static final boolean createIcon$lambda$7$lambda$8(a_2 onLongClick, View view) {
        onLongClick.invoke();
        return true;
    }
}
