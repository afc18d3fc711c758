package featurerow;

import Gc.F_2;
import N.m_2;

/**
 * Draws nothing; it only opens and closes the trace section, giving callers an empty content slot.
 */
final class EmptyContent implements Uc.p_2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    public final void drawEmpty(m_2 $composer, int $changed) {
        // When the two low bits of changed equal 2 the inputs are unchanged and the composer may
        // skip.
        if (($changed & 3) == 2 && $composer.k()) {
            $composer.J();
            return;
        }
        if (N.p_2.L()) {
            N.p_2.U(-799147153, $changed, -1, "com.ixtebex.topview.unifiedmenu.featurerow.ComposableSingletons$FeatureRowKt.lambda-2.<anonymous> (FeatureRow.kt:92)");
        }
        if (N.p_2.L()) {
            N.p_2.T();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        drawEmpty((m_2) obj, ((Number) obj2).intValue());
        return F_2.a;
    }
}
