package nextword;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Turns the committed text before the cursor into the words the next-word model is asked about:
 * the words of the current sentence, last ones kept, punctuation stripped.
 */
public final class ContextTokenizer {
    /** How many words of context the model reads. */
    public static final int MAX_CONTEXT_WORDS = 3;

    private ContextTokenizer() {
    }

    /**
     * The last words of the current sentence, lowercased. A word in excludedWords ends the context
     * there: only the words after it are kept.
     */
    public static List<String> tokenize(String text, Set<String> excludedWords, String language) {
        if (text == null || text.trim().isEmpty()) {
            return Collections.emptyList();
        }
        String sentence = text;
        int end = Math.max(Math.max(text.lastIndexOf('.'), text.lastIndexOf('?')),
                Math.max(text.lastIndexOf('!'), text.lastIndexOf('\n')));
        if (end >= 0) {
            sentence = text.substring(end + 1);
        }
        List<String> tokens = new ArrayList<>();
        for (String raw : sentence.trim().split("\\s+")) {
            String word = stripPunctuation(raw).toLowerCase(Locale.ENGLISH);
            if (word.isEmpty()) {
                continue;
            }
            if (excludedWords != null && excludedWords.contains(word)) {
                tokens.clear();
                continue;
            }
            tokens.add(word);
        }
        if (tokens.size() > MAX_CONTEXT_WORDS) {
            tokens = new ArrayList<>(tokens.subList(tokens.size() - MAX_CONTEXT_WORDS, tokens.size()));
        }
        return tokens;
    }

    public static boolean hasTokens(List<String> tokens) {
        return tokens != null && !tokens.isEmpty();
    }

    /**
     * Next-word prediction makes sense when the text ends after a finished word (with a space),
     * so there is a word to predict from.
     */
    public static boolean isPredictable(String committedTextBeforeCursor) {
        if (committedTextBeforeCursor == null || committedTextBeforeCursor.isEmpty()) {
            return false;
        }
        char last = committedTextBeforeCursor.charAt(committedTextBeforeCursor.length() - 1);
        if (!Character.isWhitespace(last) || last == '\n') {
            return false;
        }
        return hasTokens(tokenize(committedTextBeforeCursor, null, null));
    }

    private static String stripPunctuation(String word) {
        int start = 0;
        int end = word.length();
        while (start < end && !Character.isLetterOrDigit(word.codePointAt(start))) {
            start += Character.charCount(word.codePointAt(start));
        }
        while (end > start && !Character.isLetterOrDigit(word.codePointBefore(end))) {
            end -= Character.charCount(word.codePointBefore(end));
        }
        return word.substring(start, end);
    }
}
