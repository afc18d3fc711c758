package dictionary;

import com.ixtebex.suggestions.englishsuggestions.dict.makedict.ProbabilityInfo;

/** Text form of a ProbabilityInfo: the historical fields are shown only when it has a timestamp. */
public final class ProbabilityInfoFormatter {
    /**
     * Only static use; the class holds no state.
     */
    private ProbabilityInfoFormatter() {
    }

    /**
     * info must not be null. With a timestamp the order is probability, timestamp, level, count,
     * joined by commas.
     */
    public static String format(ProbabilityInfo info) {
        if (info.hasTimestamp()) {
            return info.probability + "," + info.timestamp + "," + info.level + "," + info.count;
        }
        // Without a timestamp only the probability is shown, e.g. "120".
        return Integer.toString(info.probability);
    }
}
