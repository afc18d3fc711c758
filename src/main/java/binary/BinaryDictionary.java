package binary;

import android.util.Log;

import app.suggestions2.SuggestedWords;

import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.ixtebex.suggestions.englishsuggestions.dict.makedict.ProbabilityInfo;

import dictionary.WordProperty;

import request.SuggestionRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A read-only word list read from a region of a file (the main dictionary raw resource inside the
 * APK): one "word<TAB>frequency" entry per line, frequencies 0-255. Words are kept sorted, so
 * completions of a prefix are found by binary search. A region that holds no such entries (for
 * example a native-format dictionary, whose reader is not in this build) is not a valid dictionary.
 */
public class BinaryDictionary extends Dictionary {
    private static final String TAG = "BinaryDictionary";
    /**
     * Lines whose frequency is outside 0..MAX_FREQUENCY are skipped. MAX_FREQUENCY + 1 (256) is
     * also the width of each score band in getSuggestions.
     */
    private static final int MAX_FREQUENCY = 255;

    private final String[] words;
    private final String[] lowerWords;
    private final Map<String, Integer> frequencies = new HashMap<>();
    private final boolean useFullEditDistance;
    private boolean closed;

    public BinaryDictionary(String filename, long offset, long length, boolean useFullEditDistance,
                            Locale locale, String dictType) {
        super(dictType, locale);
        this.useFullEditDistance = useFullEditDistance;
        List<String> list = new ArrayList<>();
        // An IOException is logged and the lines read before it are kept. With none kept,
        // isValidDictionary is false.
        try (RandomAccessFile file = new RandomAccessFile(filename, "r")) {
            file.seek(offset);
            InputStream in = new RegionInputStream(file, length);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                int tab = line.indexOf('\t');
                // A missing tab (-1) or an empty word (tab at 0) is not an entry.
                if (tab <= 0) {
                    continue;
                }
                String word = line.substring(0, tab);
                try {
                    int frequency = Integer.parseInt(line.substring(tab + 1).trim());
                    if (frequency < 0 || frequency > MAX_FREQUENCY) {
                        continue;
                    }
                    // A repeated word is listed once, and its frequency is the last valid one
                    // read.
                    if (frequencies.put(word, frequency) == null) {
                        list.add(word);
                    }
                } catch (NumberFormatException e) {
                    // Not a word-list line.
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "Cannot read dictionary " + filename, e);
        }
        words = list.toArray(new String[0]);
        final Locale lowerLocale = locale == null ? Locale.ROOT : locale;
        // Sorting by the lowercase form lets lowerWords be binary-searched. lowerWords is built
        // after the sort, so both arrays share indexes.
        Arrays.sort(words, (a, b) -> a.toLowerCase(lowerLocale).compareTo(b.toLowerCase(lowerLocale)));
        lowerWords = new String[words.length];
        for (int i = 0; i < words.length; i++) {
            lowerWords[i] = words[i].toLowerCase(lowerLocale);
        }
    }

    public boolean isValidDictionary() {
        return !closed && words.length > 0;
    }

    @Override
    public boolean isInDictionary(String word) {
        return frequencies.containsKey(word);
    }

    @Override
    public int getFrequency(String word) {
        Integer frequency = frequencies.get(word);
        return frequency == null ? NOT_A_PROBABILITY : frequency;
    }

    @Override
    public WordProperty getWordProperty(String word, boolean isBeginningOfSentence) {
        Integer frequency = frequencies.get(word);
        if (frequency == null) {
            return null;
        }
        return new WordProperty(word, new ProbabilityInfo(frequency, -1, 0, 0), false);
    }

    @Override
    public int getWordId(String word) {
        if (word == null) {
            return NOT_A_WORD_ID;
        }
        // The id is the index in the sorted arrays. It is returned only when the entry found
        // matches the word exactly, case included.
        int index = Arrays.binarySearch(lowerWords, word.toLowerCase(mLocale == null ? Locale.ROOT : mLocale));
        return index >= 0 && words[index].equals(word) ? index : NOT_A_WORD_ID;
    }

    @Override
    public List<SuggestedWords.SuggestedWord> getSuggestedWordInfoFromIDs(SuggestionRequest request,
            int[] nextWordIds, int[] nextWordScores, int[] suggestedWordFlags) {
        List<SuggestedWords.SuggestedWord> result = new ArrayList<>();
        for (int i = 0; i < nextWordIds.length; i++) {
            int id = nextWordIds[i];
            // Ids outside the word array are skipped. nextWordScores and suggestedWordFlags are
            // read at the same index i.
            if (id < 0 || id >= words.length) {
                continue;
            }
            result.add(new SuggestedWords.SuggestedWord(words[id], nextWordScores[i],
                    suggestedWordFlags[i], this, true));
        }
        return result;
    }

    /**
     * Words that start with the typed word, then words one edit away from it (a letter missing,
     * added, changed, or two neighbours swapped), each group most frequent first; the typed word
     * itself comes first.
     */
    @Override
    public List<SuggestedWords.SuggestedWord> getSuggestions(SuggestionRequest request) {
        List<SuggestedWords.SuggestedWord> result = new ArrayList<>();
        String typed = request.getTypedWord();
        if (typed.isEmpty() || words.length == 0) {
            return result;
        }
        String prefix = typed.toLowerCase(mLocale == null ? Locale.ROOT : mLocale);
        int start = Arrays.binarySearch(lowerWords, prefix);
        if (start < 0) {
            // A miss returns -(insertion point) - 1. For example -4 gives start 3, the first entry
            // not below the prefix. All completions follow it contiguously.
            start = -start - 1;
        }
        for (int i = start; i < lowerWords.length && lowerWords[i].startsWith(prefix); i++) {
            // Scores keep the groups apart. One-edit words stay in 0..255, completions in 256..511
            // and the exact typed word in 512..767. For example, "the" at 200 scores 712 when
            // typed in full.
            int score = frequencies.get(words[i]) + MAX_FREQUENCY + 1;
            if (lowerWords[i].equals(prefix)) {
                score += MAX_FREQUENCY + 1;
            }
            result.add(new SuggestedWords.SuggestedWord(words[i], score, 0, this, false));
        }
        // The one-edit pass scans every word, and only for prefixes of two or more characters.
        // Words already added as completions are skipped.
        for (int i = 0; i < lowerWords.length && prefix.length() > 1; i++) {
            if (!lowerWords[i].startsWith(prefix) && isOneEditAway(prefix, lowerWords[i])) {
                result.add(new SuggestedWords.SuggestedWord(words[i], frequencies.get(words[i]), 0, this, false));
            }
        }
        result.sort((a, b) -> Integer.compare(b.score, a.score));
        int max = request.maxResults;
        // The sublist is copied so that a view of the full list is not returned.
        return result.size() > max ? new ArrayList<>(result.subList(0, max)) : result;
    }

    /** True when b is a with one letter missing, added or changed, or two neighbouring letters swapped. */
    private static boolean isOneEditAway(String a, String b) {
        if (Math.abs(a.length() - b.length()) > 1) {
            return false;
        }
        int i = 0;
        // i is the length of the common prefix of a and b.
        while (i < a.length() && i < b.length() && a.charAt(i) == b.charAt(i)) {
            i++;
        }
        if (a.length() < b.length()) {
            // b is one longer: skip b's extra character at i. For example, "cat" and "cart" meet
            // at i = 2 and both remainders are "t".
            return a.substring(i).equals(b.substring(i + 1));
        }
        if (a.length() > b.length()) {
            return a.substring(i + 1).equals(b.substring(i));
        }
        // Equal strings are no edit apart.
        if (i == a.length()) {
            return false;
        }
        // Swap check: "form" and "from" differ at i = 1; "or" and "ro" cross over and the rest "m"
        // matches.
        boolean swapped = i + 1 < a.length() && a.charAt(i) == b.charAt(i + 1) && a.charAt(i + 1) == b.charAt(i)
                && a.substring(i + 2).equals(b.substring(i + 2));
        return swapped || a.substring(i + 1).equals(b.substring(i + 1));
    }

    @Override
    public void close() {
        // Closing only marks the dictionary; the word arrays stay in memory and isValidDictionary
        // turns false.
        closed = true;
    }

    /** Reads at most length bytes from the file's current position. */
    private static final class RegionInputStream extends InputStream {
        private final RandomAccessFile file;
        private long remaining;

        RegionInputStream(RandomAccessFile file, long length) {
            this.file = file;
            this.remaining = length;
        }

        @Override
        public int read() throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            remaining--;
            return file.read();
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (remaining <= 0) {
                return -1;
            }
            // Reads are capped at the bytes left in the region. An end-of-file result of -1 leaves
            // remaining unchanged.
            int n = file.read(b, off, (int) Math.min(len, remaining));
            if (n > 0) {
                remaining -= n;
            }
            return n;
        }
    }
}
