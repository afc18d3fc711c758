/*
 * Compose helpers: pxToDp converts a pixel count to density-independent units using the
 * composition's current density, and topShadow passes a Modifier to drawTopShadow with the given
 * height, color and alpha.
 */
package app.extensions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;

public final class ComposeExtensionsKt {
    public static final float pxToDp(int px, Composer composer, int changed) {
        // The trace start and end calls run only while composition tracing is active, so the
        // conversion itself is the same either way.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1331682381, changed, -1, "com.ixtebex.common.extensions.pxToDp (ComposeExtensions.kt:18)");
        }

        // Divides by the LocalDensity factor: 300 px at density 3.0 gives 100 dp.
        float dp = px / ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getDensity();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return dp;
    }

    public static final Modifier topShadow(Modifier modifier, final float heightDp, final long color, final float alpha) {
        Intrinsics.checkNotNullParameter(modifier, "$this$topShadow");
        return TopShadowKt.drawTopShadow(modifier, heightDp, color, alpha);
    }
}
