/*
 * Counts keys typed while a chosen font style maps them. When a session is logged, it reports the
 * count and the font name as analytics events. Each session then starts again from zero.
 */
package app.font;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

public final class FontUsageTracker
{
    private int keyCount;
    private String fontName = "";

    private final void logUsage()
    {
        final int count = keyCount;
        // Nothing is sent for a session with no counted keys.
        if (count <= 0)
        {
            return;
        }
        EventLogger.logFirebaseEvent(AnalyticsEvent.CUSTOM_FONT_USED, "key_count", String.valueOf(count), "font", fontName);
        EventLogger.logCustomFontUsed(fontName, keyCount);
    }

    private final void reset()
    {
        keyCount = 0;
        fontName = "";
    }

    public final void trackKey(final int code)
    {
        // A key is not counted if the selected style does not map it, or if there is no explicit
        // selection.
        if (!FeatureFlags.hasSelectedStyle() || !FeatureFlags.hasStyledSymbol(code))
        {
            return;
        }
        keyCount++;
        // Example: keys under style A and then B give "A", then "multiple". A later A key leaves
        // "multiple" in place, since it differs from "A".
        final String name = FeatureFlags.INSTANCE.getSelectedStyle().getName();
        // Switching fonts within one session is reported as "multiple"
        fontName = fontName.length() > 0 && !Intrinsics.areEqual(fontName, name) ? "multiple" : name;
    }

    public final void logAndReset()
    {
        logUsage();
        reset();
    }

    public final void finishSession(final boolean shouldLog)
    {
        if (shouldLog)
        {
            logUsage();
        }
        reset();
    }
}
