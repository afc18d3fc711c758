/*
 * Lists the three message kinds Gson reads from the type key; MatchInfoValidator needs text for
 * the two line kinds and valid bowling info, only in PLAY, for BOWLING_INFO.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The kind of a match message.
 */
public enum MessageType {
    @SerializedName("multi_line")
    MULTI_LINE,
    @SerializedName("single_line")
    SINGLE_LINE,
    @SerializedName("bowling_info")
    BOWLING_INFO;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MessageType> getEntries() {
        return $ENTRIES;
    }
}
