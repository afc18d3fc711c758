/*
 * Composable content that draws one FeatureButton with an empty label, a placeholder drawable,
 * IconState.DISABLED_NO_ACTION and a click handler that does nothing. FeatureFlowRowSingletons
 * wraps INSTANCE once, under the key used for tracing here.
 */
package featurerow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.menu.IconState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.res.R;

final class SingletonLambda implements Function2 {
    public static final SingletonLambda INSTANCE = new SingletonLambda();

    /**
     * Body of the remembered click handler; it only returns Unit.
     */
    private static final Unit invoke$lambda$0() {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Skips only when bit 0 of changed is clear, bit 1 is set and the composer allows
        // skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-121862800, changed, -1, "com.ixtebex.topview.unifiedmenu.featurerow.ComposableSingletons$FeatureFlowRowKt.lambda-1.<anonymous> (FeatureFlowRow.kt:31)");
            }
            int iconRes = R.drawable.ic_feature_placeholder;
            composer.startReplaceGroup(1177161729);
            // The handler is built once and stored in the composition; getEmpty() marks a slot
            // with nothing stored yet, so later passes reuse the same instance.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new Function0() {
                    @Override
                    public final Object invoke() {
                        return SingletonLambda.invoke$lambda$0();
                    }
                };
                composer.updateRememberedValue(onClick);
            }
            composer.endReplaceGroup();
            FeatureButtonKt.FeatureButton("", iconRes, (Function0) onClick, IconState.DISABLED_NO_ACTION, false, composer, 3462, 16);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
