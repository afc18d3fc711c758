/*
 * Breaks a sentence TextInfo into per-word TextInfo objects and later folds the per-word
 * suggestion results back into one SentenceSuggestionsInfo. split walks the text with WordBreaker,
 * alternating nextNonWordIndex to find where a word begins and nextWordStart to find where it
 * ends. Each word TextInfo carries the sentence cookie and, as its sequence, the hash code of the
 * word's characters, which is the key mergeSuggestions matches results on.
 */
package app.spellcheck;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;

import com.ixtebex.keyboard.utils.compat.TextInfoCompatUtils;

import java.util.ArrayList;

import app.keyboard3.VoiceInput;

public class SentenceSplitter {
    /**
     * Shared placeholder with no attributes and null suggestions; every span without a matching
     * result points to this one instance.
     */
    private static final SuggestionsInfo EMPTY_INFO = new SuggestionsInfo(0, null);
    private final WordBreaker breaker;

    public SentenceSplitter(Resources r) {
        this.breaker = new WordBreaker(r);
    }

    /**
     * Returns the same zero-length array on every call, created when EmptySuggestions is first
     * used.
     */
    public static SentenceSuggestionsInfo[] emptySentenceSuggestions() {
        return EmptySuggestions.EMPTY;
    }

    /**
     * Builds three parallel arrays in span order: start offset, length and result. Returns null
     * when results is null or empty or parsed is null. Matched results are modified in place to
     * carry the sentence's cookie and sequence, and identical words share one sequence, so each of
     * them takes the first matching result.
     */
    @TargetApi(16)
    public static SentenceSuggestionsInfo mergeSuggestions(SplitResult parsed, SuggestionsInfo[] results) {
        if (results == null || results.length == 0) {
            return null;
        }
        if (parsed == null) {
            return null;
        }
        int cookie = parsed.info.getCookie();
        int sequence = parsed.info.getSequence();
        int[] offsets = new int[parsed.count];
        int[] lengths = new int[parsed.count];
        SuggestionsInfo[] infos = new SuggestionsInfo[parsed.count];
        for (int i = 0; i < parsed.count; i++) {
            WordSpan ws = parsed.spans.get(i);
            SuggestionsInfo info = null;

            // Find the result belonging to this word and give it the sentence's cookie and sequence
            int i2 = 0;
            while (i2 < results.length) {
                SuggestionsInfo candidate = results[i2];
                if (candidate == null || candidate.getSequence() != ws.info.getSequence()) {
                    i2++;
                } else {
                    candidate.setCookieAndSequence(cookie, sequence);
                    info = candidate;
                    break;
                }
            }

            offsets[i] = ws.start;
            lengths[i] = ws.length;
            infos[i] = info != null ? info : EMPTY_INFO;
        }
        return new SentenceSuggestionsInfo(infos, offsets, lengths);
    }

    /**
     * For a five-character text whose only separator is at index 2: i=0, e=2 gives a span at 0 of
     * length 2; i=3, e=5 gives a span at 3 of length 2; nextNonWordIndex(text, 5) then returns -1
     * and the loop ends. Empty or all-separator text yields no spans.
     */
    public SplitResult split(TextInfo info) {
        WordBreaker breaker = this.breaker;
        CharSequence text = TextInfoCompatUtils.getCharSequenceOrString(info);
        int cookie = info.getCookie();
        int len = text.length();
        ArrayList<WordSpan> spans = new ArrayList<>();
        int i = breaker.nextNonWordIndex(text, -1);
        int e = breaker.nextWordStart(text, i);
        while (i <= len && e != -1 && i != -1) {
            WordSpan ws = null;
            if (e >= 0) {
                if (e > i) {
                    TextInfo ti = TextInfoCompatUtils.newInstance(text, i, e, cookie, text.subSequence(i, e).hashCode());
                    ws = new WordSpan(ti, i, e);
                    spans.add(ws);
                }
            }
            // Starts one code point past e, which is a separator or the text end; at the end it
            // returns -1.
            i = breaker.nextNonWordIndex(text, e);
            if (i == -1) {
                break;
            }
            e = breaker.nextWordStart(text, i);
        }
        return new SplitResult(info, spans);
    }


    public static class SplitResult {
        final TextInfo info;
        final ArrayList<WordSpan> spans;
        /**
         * Fixed at construction; later changes to the spans list do not update it.
         */
        final int count;

        public SplitResult(TextInfo info1, ArrayList<WordSpan> spans1) {
            this.info = info1;
            this.spans = spans1;
            this.count = spans1.size();
        }
    }

    public static class WordSpan {
        public final TextInfo info;
        public final int start;
        public final int length;

        public WordSpan(TextInfo info1, int start1, int end) {
            this.info = info1;
            this.start = start1;
            this.length = end - start1;
        }
    }

    private static class EmptySuggestions {
        public static final SentenceSuggestionsInfo[] EMPTY = new SentenceSuggestionsInfo[0];
    }

    private static class WordBreaker {

        private final VoiceInput classifier;

        public WordBreaker(Resources r) {
            this.classifier = new VoiceInput(r);
        }

        /**
         * Returns the index of the first non-separator strictly after pos, or from 0 when pos is
         * negative, and -1 when pos is at or past the end or only separators follow. Steps by code
         * point so surrogate pairs are read whole.
         */
        public int nextNonWordIndex(CharSequence text, int pos) {
            int result;
            int len = text.length();
            if (pos >= len) {
                return -1;
            }
            if (pos < 0) {
                result = 0;
            } else {
                result = Character.offsetByCodePoints(text, pos, 1);
            }
            while (result < len) {
                int current = Character.codePointAt(text, result);
                if (!this.classifier.isWordSeparator(current)) {
                    return result;
                }
                result += Character.charCount(current);
            }
            return -1;
        }

        /**
         * Returns the index of the separator that ends the word, or the text length when none
         * does, so it never returns -1. pos must be negative or inside text, since
         * offsetByCodePoints throws past the end.
         */
        public int nextWordStart(CharSequence text, int pos) {
            int result;
            int len = text.length();
            if (pos < 0) {
                result = 0;
            } else {
                result = Character.offsetByCodePoints(text, pos, 1);
            }
            while (result < len) {
                int current = Character.codePointAt(text, result);
                if (this.classifier.isWordSeparator(current)) {
                    if (46 != current) {
                        return result;
                    }
                    // A period only ends the word when another separator follows it
                    int s = result + Character.charCount(46);
                    // A period at the very end fails the s < len test and stays in the word.
                    if (s < len && this.classifier.isWordSeparator(Character.codePointAt(text, s))) {
                        return result;
                    }
                }
                result += Character.charCount(current);
            }
            return result;
        }
    }
}
