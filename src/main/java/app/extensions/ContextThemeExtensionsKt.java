/*
 * Returns a context whose configuration forces light or dark night mode, or the original context
 * unchanged for any other ForceTheme value.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Configuration;

public final class ContextThemeExtensionsKt {
    public static final Context withForcedTheme(Context context, ForceTheme forceTheme) {
        Context createConfigurationContext;
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(forceTheme, "force");
        // Copying the current configuration keeps every other setting intact, so only uiMode
        // differs.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        if (forceTheme == ForceTheme.LIGHT) {
            // -49 is the complement of 48, so the AND clears bits 16 and 32 (Android's night-mode
            // mask) before the OR sets 16 for LIGHT; the DARK branch sets 32 instead.
            configuration.uiMode = 16 | configuration.uiMode & -49;
        } else {
            if (forceTheme != ForceTheme.DARK) {
                return context;
            }
            configuration.uiMode = 32 | configuration.uiMode & -49;
        }

        createConfigurationContext = context.createConfigurationContext(configuration);
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "createConfigurationContext(...)");
        return createConfigurationContext;
    }
}
