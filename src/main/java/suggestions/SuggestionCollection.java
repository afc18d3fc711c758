package suggestions;

import app.suggestions2.SuggestedWords;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * The best suggestions gathered from several dictionaries: kept ordered by score (then
 * alphabetically), one entry per word, at most capacity entries (the lowest scores are dropped).
 */
public final class SuggestionCollection extends TreeSet<SuggestedWords.SuggestedWord> {
    private static final Comparator<SuggestedWords.SuggestedWord> BY_SCORE = (a, b) -> {
        if (a.score != b.score) {
            return Integer.compare(b.score, a.score);
        }
        return a.word.compareTo(b.word);
    };

    private final int capacity;
    public final boolean isBeginningOfSentence;
    public final boolean firstSuggestionExceedsConfidenceThreshold;

    public SuggestionCollection(int capacity, boolean isBeginningOfSentence,
                                boolean firstSuggestionExceedsConfidenceThreshold) {
        super(BY_SCORE);
        this.capacity = capacity;
        this.isBeginningOfSentence = isBeginningOfSentence;
        this.firstSuggestionExceedsConfidenceThreshold = firstSuggestionExceedsConfidenceThreshold;
    }

    @Override
    public boolean add(SuggestedWords.SuggestedWord word) {
        if (word == null || word.word == null) {
            return false;
        }
        // One entry per word: a higher-scored copy replaces a lower one.
        for (SuggestedWords.SuggestedWord existing : this) {
            if (existing.word.equals(word.word)) {
                if (existing.score >= word.score) {
                    return false;
                }
                remove(existing);
                break;
            }
        }
        if (size() < capacity) {
            return super.add(word);
        }
        if (BY_SCORE.compare(word, last()) > 0) {
            return false;
        }
        super.add(word);
        pollLast();
        return true;
    }

    public ArrayList<SuggestedWords.SuggestedWord> toList() {
        return new ArrayList<>(this);
    }
}
