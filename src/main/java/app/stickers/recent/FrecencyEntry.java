/*
 * Holds one key's use count, last-use time and optional metadata, serialised by Gson under fixed
 * JSON names, and turns count and age into a ranking score.
 */
package app.stickers.recent;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class FrecencyEntry {
    @SerializedName("frequency")
    private int frequency;
    /**
     * Reads either "lastUsed" or "last_used" from stored JSON, but always writes "lastUsed".
     */
    @SerializedName(value="lastUsed", alternate={"last_used"})
    private long lastUsed;
    @SerializedName("meta_data")
    private Map<String, String> metaData;

    public FrecencyEntry(int frequency, long lastUsed, Map<String, String> metaData) {
        this.frequency = frequency;
        this.lastUsed = lastUsed;
        this.metaData = metaData;
    }

    public long getLastUsed() {
        return this.lastUsed;
    }

    public Map<String, String> getMetaData() {
        return this.metaData;
    }

    public void update(Map<String, String> map, long lastUsed) {
        this.frequency++;
        this.lastUsed = lastUsed;
        // Replaces the metadata outright, so recording without metadata clears what was stored.
        this.metaData = map;
    }

    // Weights the use count by how long ago the entry was last used.
    public double score(long now) {
        // For example, frequency 3 last used two hours ago scores 3 × 2.0 = 6. Anything 30 days or
        // older scores 0, whatever its count.
        long elapsed = now - this.lastUsed;
        if (elapsed < TimeUnit.HOURS.toMillis(1)) {
            return ((double) this.frequency) * 4.0d;
        }
        if (elapsed < TimeUnit.DAYS.toMillis(1)) {
            return ((double) this.frequency) * 2.0d;
        }
        if (elapsed < TimeUnit.DAYS.toMillis(7)) {
            return ((double) this.frequency) * 0.5d;
        }
        if (elapsed < TimeUnit.DAYS.toMillis(30)) {
            return ((double) this.frequency) * 0.25d;
        }
        return 0.0d;
    }
}
