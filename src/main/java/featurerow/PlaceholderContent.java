/*
 * Composable body for a placeholder slot. It shows a FeatureButton with an empty label, the
 * placeholder drawable and IconState.DISABLED_NO_ACTION, wired to a click handler that does
 * nothing.
 */
package featurerow;

import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import app.res.R;
import app.menu.IconState;

final class PlaceholderContent implements Function2 {
    public static final PlaceholderContent INSTANCE = new PlaceholderContent();

    /**
     * Returns Unit with no side effects and serves as the placeholder's click action.
     */
    private static final Unit onClickNoOp() {
        return Unit.INSTANCE;
    }

    public final void drawPlaceholder(Composer $composer, int $changed) {
        // Skipping is tried only when the low two bits equal 2 and the composer allows it.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-646394475, $changed, -1, "com.ixtebex.topview.unifiedmenu.featurerow.ComposableSingletons$FeatureRowKt.lambda-1.<anonymous> (FeatureRow.kt:57)");
        }
        int iconRes = R.drawable.ic_feature_placeholder;
        $composer.startReplaceGroup(-258807789);
        Object it = $composer.rememberedValue();
        // With no keys, the handler is created on the first composition only. Later passes reuse
        // it, so FeatureButton always receives the same onClick instance.
        if (it == Composer.Companion.getEmpty()) {
            it = (Function0<Unit>) () -> onClickNoOp();
            $composer.updateRememberedValue(it);
        }
        Function0 onClick = (Function0) it;
        $composer.endReplaceGroup();
        // The label is empty and the icon state disables the button, so the slot shows only the
        // placeholder drawable.
        FeatureButtonKt.FeatureButton("", iconRes, onClick, IconState.DISABLED_NO_ACTION, false, $composer, 3462, 16);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        drawPlaceholder((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
