package dictionary;

import com.ixtebex.suggestions.englishsuggestions.dict.makedict.ProbabilityInfo;

/** What a dictionary knows about one word: its probability and whether it is an English word. */
public final class WordProperty {
    public final String word;
    public final ProbabilityInfo probabilityInfo;
    public final boolean isNonEnglish;

    /**
     * probabilityInfo may be null; getFrequency and toString both allow for that.
     */
    public WordProperty(String word, ProbabilityInfo probabilityInfo, boolean isNonEnglish) {
        this.word = word;
        this.probabilityInfo = probabilityInfo;
        this.isNonEnglish = isNonEnglish;
    }

    public int getFrequency() {
        // -1 stands for "no probability known" when probabilityInfo is null.
        return probabilityInfo == null ? -1 : probabilityInfo.probability;
    }

    @Override
    public String toString() {
        // A null probabilityInfo prints as "null" through string concatenation.
        return word + " " + probabilityInfo + (isNonEnglish ? " non-english" : "");
    }
}
