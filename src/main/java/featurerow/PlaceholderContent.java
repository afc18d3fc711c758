package featurerow;

import Gc.F_2;
import N.m_2;
import Uc.a_2;
import res.Drawables;
import state.IconState;

/**
 * Draws a disabled feature button with no label and a do-nothing click, used where a slot must be
 * occupied but offer no action.
 */
final class PlaceholderContent implements Uc.p_2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    private static final F_2 onClickNoOp() {
        return F_2.a;
    }

    public final void drawPlaceholder(m_2 $composer, int $changed) {
        if (($changed & 3) == 2 && $composer.k()) {
            $composer.J();
            return;
        }
        if (N.p_2.L()) {
            N.p_2.U(-646394475, $changed, -1, "com.ixtebex.topview.unifiedmenu.featurerow.ComposableSingletons$FeatureRowKt.lambda-1.<anonymous> (FeatureRow.kt:57)");
        }
        int iconRes = Drawables.placeholderIcon;
        // The no-op click is remembered in the composer slot, so the same instance is reused
        // across recompositions and the button sees an unchanged argument.
        $composer.V(-258807789);
        Object it = $composer.B();
        if (it == m_2.a.a()) {
            it = (a_2<F_2>) () -> onClickNoOp();
            $composer.t(it);
        }
        a_2 onClick = (a_2) it;
        $composer.P();
        FeatureButtonKt.FeatureButton("", iconRes, onClick, IconState.DISABLED_NO_ACTION, false, $composer, 3462, 16);
        if (N.p_2.L()) {
            N.p_2.T();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        drawPlaceholder((m_2) obj, ((Number) obj2).intValue());
        return F_2.a;
    }
}
