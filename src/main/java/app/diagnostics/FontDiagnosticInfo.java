/*
 * Immutable value object that bundles the names of emoji-capable system fonts, a list of font
 * provider records and an emoji summary, for JSON output through Gson, whose SerializedName keys
 * repeat the field names. The constructor rejects null for all three parts. equals, hashCode and
 * toString each cover the same three fields in the same order.
 */
package app.diagnostics;

import appstats.SourceSummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FontDiagnosticInfo {
    @SerializedName("fontsInSystemWithEmoji")
    private final List<String> fontsInSystemWithEmoji;

    /**
     * Each Intrinsics check throws before any field is assigned, so a constructed instance holds
     * three non-null fields; hashCode relies on this by calling hashCode on them directly.
     */
    public FontDiagnosticInfo(List<String> fontsInSystemWithEmoji, List<FontProviderInfo> providers, SourceSummary emojiInfo) {
        Intrinsics.checkNotNullParameter(fontsInSystemWithEmoji, "fontsInSystemWithEmoji");
        Intrinsics.checkNotNullParameter(providers, "providers");
        Intrinsics.checkNotNullParameter(emojiInfo, "emojiInfo");
        this.fontsInSystemWithEmoji = fontsInSystemWithEmoji;
        this.providers = providers;
        this.emojiInfo = emojiInfo;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof FontDiagnosticInfo) {
                FontDiagnosticInfo that = (FontDiagnosticInfo) other;
                if (!Intrinsics.areEqual(this.fontsInSystemWithEmoji, that.fontsInSystemWithEmoji)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.providers, that.providers)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.emojiInfo, that.emojiInfo)) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    /**
     * Combines as ((fonts * 31) + providers) * 31 + emojiInfo; with part hashes 1, 2 and 3 that
     * gives (31 + 2) * 31 + 3 = 1026.
     */
    public int hashCode() {
        return (this.fontsInSystemWithEmoji.hashCode() * 31 + this.providers.hashCode()) * 31 + this.emojiInfo.hashCode();
    }

    public String toString() {
        return "FontDiagnosticInfo(fontsInSystemWithEmoji=" + this.fontsInSystemWithEmoji + ", providers=" + this.providers + ", emojiInfo=" + this.emojiInfo + ")";
    }

    @SerializedName("providers")
    private final List<FontProviderInfo> providers;

    @SerializedName("emojiInfo")
    private final SourceSummary emojiInfo;
}
