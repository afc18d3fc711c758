package wordlearning;

import app.suggestions2.SuggestedWords;
import dictionary.DictionaryManagerProvider;

/** Adds English words the user commits to the history dictionary, so they are suggested later. */
public final class EnglishWordLearner {
    private EnglishWordLearner() {
    }

    public static void learn(SuggestedWords.SuggestedWord word) {
        // A null suggestion is ignored.
        if (word != null) {
            learn(word.word);
        }
    }

    public static void learn(String word) {
        // Null, empty and whitespace-only words are ignored; others are learned trimmed, so " hi "
        // is learned as "hi".
        if (word == null || word.trim().isEmpty()) {
            return;
        }
        DictionaryManagerProvider.getInstance().learnText(word.trim(), 1);
    }
}
