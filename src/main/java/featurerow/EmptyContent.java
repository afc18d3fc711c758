/*
 * A composable body that draws nothing: invoked through Function2, it unwraps the composer and
 * change flags, runs the skip check and the trace hooks, and emits no UI, which gives callers an
 * empty content slot.
 */
package featurerow;

import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    public final void drawEmpty(Composer $composer, int $changed) {
        // The body tries to skip only when the low two bits equal 2. A composer that allows
        // skipping then jumps straight to the group end.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-799147153, $changed, -1, "com.ixtebex.topview.unifiedmenu.featurerow.ComposableSingletons$FeatureRowKt.lambda-2.<anonymous> (FeatureRow.kt:92)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The flags arrive boxed as an Object, so they are read through Number before dispatch.
        drawEmpty((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
