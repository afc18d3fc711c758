package app.extensions;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.b_2;
import androidx.compose.ui.graphics.c_2;
import androidx.compose.ui.platform.l0_2;
import g0.h_2;
import g0.m_2;
import g0.n_2;
import h0.A0_2;
import h0.p0_2;
import java.util.List;

public final class ComposeExtensionsKt {
    /**
     * Converts a pixel count to dp with the density consumed from the composition. The trace start
     * and end calls run only while a trace is in progress.
     */
    public static final float pxToDp(int px, Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1331682381, changed, -1, "com.ixtebex.common.extensions.pxToDp (ComposeExtensions.kt:18)");
        }

        float dp = composer.consume(l0_2.c()).F(px);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return dp;
    }

    /**
     * Draws a gradient strip heightDp tall just above the node's top edge. It runs vertically from
     * A0_2.b.d() to color at the given alpha.
     */
    public static final Modifier topShadow(Modifier modifier, final float heightDp, final long color, final float alpha) {
        Intrinsics.checkNotNullParameter(modifier, "$this$topShadow");
        return androidx.compose.ui.draw.b_2.c(b_2.a(modifier, new Function1<c_2, Unit>() {
            public final Unit invoke(c_2 scope) {
                Intrinsics.checkNotNullParameter(scope, "$this$graphicsLayer");
                scope.w(false);
                return Unit.INSTANCE;
            }
        }), new Function1<j0.c_2, Unit>() {
            public final Unit invoke(j0.c_2 drawScope) {
                Intrinsics.checkNotNullParameter(drawScope, "$this$drawWithContent");
                float heightPx = drawScope.X0(heightDp);
                p0_2.a_2 brushCompanion = p0_2.b;
                A0_2[] colors = new A0_2[] { A0_2.g(A0_2.b.d()), A0_2.g(A0_2.k(color, alpha, 0.0F, 0.0F, 0.0F, 14, null)) };
                List colorList = CollectionsKt.listOf(colors);
                // A negative top puts the strip outside the bounds. For example, 4dp at density
                // 2.5 is 10px, so it spans y from -10 to 0.
                float top = -heightPx;
                // The strip is as wide as the draw size and exactly heightPx tall.
                j0.f_2.h(drawScope, p0_2.a_2.c(brushCompanion, colorList, top, 0.0F, 0, 8, null), h_2.a(0.0F, top), n_2.a(m_2.i(drawScope.k()), heightPx), 0.0F, null, null, 0, 120, null);
                drawScope.j1();
                return Unit.INSTANCE;
            }
        });
    }
}
