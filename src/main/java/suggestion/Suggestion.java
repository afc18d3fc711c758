package suggestion;

/** One word offered by the legacy (offline) predictor for a typed Latin word, with its rank. */
public final class Suggestion {
    public enum Source {
        OFFLINE,
        ONLINE
    }

    public final Source source;
    public final String wordEn;
    public final String prediction;
    public final String rank;

    public Suggestion(Source source, String wordEn, String prediction, String rank) {
        this.source = source;
        this.wordEn = wordEn;
        this.prediction = prediction;
        this.rank = rank;
    }

    /** The rank as a number; unreadable ranks sort last. */
    public int getRankValue() {
        try {
            return Integer.parseInt(rank.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public String toString() {
        return wordEn + "->" + prediction + "#" + rank;
    }
}
