/*
 * Lists the match states Gson reads from the status key, using the lower-case wire names given by
 * @SerializedName; MatchInfoValidator picks its checks from this value.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enumeration of match status
 */
public enum MatchStatus {
    @SerializedName("stages")
    STAGES,
    @SerializedName("break")
    BREAK,
    @SerializedName("play")
    PLAY,
    @SerializedName("no_change")
    NO_CHANGE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MatchStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * True only for PLAY; hasValidMessages uses it to admit bowling-info messages.
     */
    public final boolean isPlay$app_russianRelease() {
        return this == PLAY;
    }
}
