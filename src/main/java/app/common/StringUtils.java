package app.common;

import app.keyboard2.KeyCodes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Static string and code-point helpers. Most methods step by code point so surrogate pairs stay
 * whole; contentEquals and countTrailingApostrophes work per char.
 */
public final class StringUtils {
    /**
     * Upper-cases the string with the given locale, using the root locale for Greek.
     * Returns null for a null string.
     */
    public static String toUpperCaseLocale(final String code, final Locale locale) {
        if (code == null) {
            return null;
        }
        return code.toUpperCase(normalizeLocale(locale));
    }

    /**
     * Upper-cases the first code point and each one that follows a delimiter, and lower-cases the
     * rest, with the locale as given even for Greek. With delimiters {'-'}, "jean-LUC" becomes
     * "Jean-Luc". Empty input gives an empty result.
     */
    public static String capitalizeAfterDelimiters(
            final String str, final int[] delimiters, final Locale locale) {
        final StringBuilder builder = new StringBuilder();
        boolean shouldCapitalizeNext = true;
        final int len = str.length();
        for (int i = 0; i < len; i = str.offsetByCodePoints(i, 1)) {
            final String s = str.substring(i, str.offsetByCodePoints(i, 1));
            if (shouldCapitalizeNext) {
                builder.append(s.toUpperCase(locale));
            } else {
                builder.append(s.toLowerCase(locale));
            }
            // delimiters must be sorted ascending for the binary search. The delimiter itself is
            // cased like any code point; only the next one is capitalized.
            shouldCapitalizeNext = Arrays.binarySearch(delimiters, s.codePointAt(0)) >= 0;
        }
        return builder.toString();
    }

    /**
     * Upper-cases the first code point and lower-cases the rest, so "hELLO" becomes "Hello". Only
     * the first part uses the Greek root-locale rule.
     */
    public static String capitalizeFirstLowerRest(final String str, final Locale locale) {
        // Counts chars, so a lone surrogate pair takes this branch with an empty rest.
        if (str.length() > 1) {
            final int offset = str.offsetByCodePoints(0, 1);
            return str.substring(0, offset).toUpperCase(normalizeLocale(locale)) +
                    str.substring(offset).toLowerCase(locale);
        }
        return str.toUpperCase(normalizeLocale(locale));
    }

    /**
     * Like capitalizeFirstLowerRest but keeps the rest unchanged: "hELLO" becomes "HELLO". A null
     * string throws.
     */
    public static String capitalizeFirstOnly(final String str, final Locale locale) {
        if (str.length() > 1) {
            final int offset = str.offsetByCodePoints(0, 1);
            return str.substring(0, offset).toUpperCase(normalizeLocale(locale)) +
                    str.substring(offset);
        }
        return str.toUpperCase(normalizeLocale(locale));
    }

    /**
     * Returns the length of a charsequence in codepoints.
     * @param input whose length is computed
     * @return the length, 0 for a null or empty input
     */
    public static int codePointLength(final CharSequence input) {
        if (isEmpty(input)) return 0;
        return Character.codePointCount(input, 0, input.length());
    }

    /**
     * Returns true if any of the specified words is equal to the specified code.
     * @param code the code to search for.
     * @param words the list of words against which to check equality.
     * @return true if equal, false otherwise.
     */
    public static boolean equalsAny(final String code, final String[] words) {
        // code must be non-null; null entries in words simply do not match.
        for (final String actual : words) {
            if (code.equals(actual)) return true;
        }
        return false;
    }

    /**
     * Look for an object in a comma-separated list
     * @param key The object we are looking for in the list
     * @param keyList A comma-separated list of objects
     * @return true if the object is contained in the comma-separated list
     */
    public static boolean isInCommaList(final String key, final String keyList) {
        if (isEmpty(keyList)) return false;
        // Pieces are not trimmed: "a, b" holds " b" but not "b".
        return equalsAny(key, keyList.split(","));
    }

    /**
     * Outputs the code points of a character sequence to an int array.
     * It is assumed that the buffer is large enough to hold all code points.
     * @param codePoints The buffer to output code points to
     * @param sequence The sequence whose code points must be output
     * @param start The start position in the sequence
     * @param end The end position in the sequence
     * @param lowerCased whether this should be lower cased
     * @return the number of codepoints written to the buffer
     */
    public static int copyCodePoints(final int[] codePoints, final CharSequence sequence,
            final int start, final int end, final boolean lowerCased) {
        int destIndex = 0;
        for (int srcIndex = start; srcIndex < end;
                srcIndex = Character.offsetByCodePoints(sequence, srcIndex, 1)) {
            int codePoint = Character.codePointAt(sequence, srcIndex);
            if (lowerCased) codePoint = Character.toLowerCase(codePoint);
            // Throws ArrayIndexOutOfBoundsException when the buffer has fewer slots than the range
            // has code points.
            codePoints[destIndex] = codePoint;
            destIndex++;
        }
        return destIndex;
    }

    /**
     * Compares two CharSequences in a null-safe way. Returns true if and only if
     * s1 and s2 contain the same characters in the same order.
     *
     * Doesn't look at spans if there are spans. It should only be called on reasonably short
     * text, ideally only words.
     *
     * @param s1 The first char sequence to compare
     * @param s2 The second char sequence to compare
     * @return whether the two char sequences are equal.
     */
    public static boolean contentEquals(final CharSequence s1,
            final CharSequence s2) {
        if (s1 == s2) return true;
        if (s1 == null || s2 == null) return false;
        final int length = s1.length();
        if (length != s2.length()) return false;
        // Two Strings compare with equals; other types fall back to the char loop.
        if (s1 instanceof String && s2 instanceof String) {
            return s1.equals(s2);
        }
        for (int i = 0; i < length; i++) {
            // Note that this does not do surrogates.
            if (s1.charAt(i) != s2.charAt(i)) return false;
        }
        return true;
    }

    /**
     * Outputs the code points of a character sequence to a new array and returns it.
     * @param sequence The sequence whose code points must be output
     * @return the code points, as an array
     */
    public static int[] toCodePoints(final CharSequence sequence) {
        return toCodePointsRange(sequence, 0, sequence.length());
    }

    /**
     * Outputs the code points of a sub-sequence of a character sequence to a new array and
     * returns it.
     * @param sequence The sequence whose code points must be output
     * @param start The start index
     * @param end The end index (exclusive)
     * @return the code points, as an array
     */
    public static int[] toCodePointsRange(final CharSequence sequence, final int start,
            final int end) {
        // Only an empty sequence returns the shared constant; an empty range of a non-empty
        // sequence gets a new zero-length array.
        if (sequence.length() <= 0) return EMPTY_CODE_POINTS;
        final int[] array = new int[Character.codePointCount(sequence, start, end)];
        copyCodePoints(array, sequence, start, end, false);
        return array;
    }

    private static final int[] EMPTY_CODE_POINTS = {};

    /**
     * Returns true if a code point is an ASCII letter. false otherwise.
     */
    public static boolean isAsciiLetter(final int codePoint) {
        return (codePoint >= 'a' && codePoint <= 'z')
                || (codePoint >= 'A' && codePoint <= 'Z');
    }

    /**
     * Returns whether the word is title case. The first letter must be upper case, and the rest
     * must be lower case. The detection must account for the fact that there may be delimitors
     * inside the word, like a dash, and still be title-case.
     */
    public static boolean isTitleCase(final String code, final int[] delimiters) {
        // Starts true so the first letter must be upper case. Empty text counts as title case.
        boolean needsUpperCase = true;
        for (int i = 0; i < code.length(); i = code.offsetByCodePoints(i, 1)) {
            final int codePoint = code.codePointAt(i);
            // We should always be upper case when needed, and always lower case otherwise.
            if (Character.isLetter(codePoint)
                    && ((needsUpperCase && !Character.isUpperCase(codePoint))
                            || (!needsUpperCase && !Character.isLowerCase(codePoint)))) {
                return false;
            }
            // delimiters must be sorted. Any other code point clears the flag, so with '-' as
            // delimiter "Jean-Luc" passes, "Jean-luc" fails, and "'Abc" fails unless the
            // apostrophe is a delimiter.
            needsUpperCase = Arrays.binarySearch(delimiters, codePoint) >= 0;
        }
        return true;
    }

    /**
     * Returns true if all code points are lower case. Ignores case checks on characters that do
     * not have a different lower case or upper case, but this might return the wrong result for
     * strings that are not words or don't make any sense (like when mixing different alphabets).
     */
    public static boolean isLowerCaseOnly(final String text) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            final int codePoint = text.codePointAt(i);
            // Non-letters never fail the check, so "123" and empty text return true.
            if (Character.isLetter(codePoint) && !Character.isLowerCase(codePoint)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if all code points are upper case. Ignores case checks on characters that do
     * not have a different lower case or upper case, but this might return the wrong result for
     * strings that are not words or don't make any sense (like when mixing different alphabets).
     */
    public static boolean isUpperCaseOnly(final String text) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            final int codePoint = text.codePointAt(i);
            if (Character.isLetter(codePoint) && !Character.isUpperCase(codePoint)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if the text ends in a digit. Otherwise scans backward and returns true
     * when a double quote is found right after whitespace, false when a double quote is found
     * right before whitespace, and else whether the first code point is a double quote.
     *
     * @param text the char sequence to test.
     */
    public static boolean endsInQuote(final CharSequence text) {
        int length = text.length();
        if (0 == length) return false;
        int lastCodePoint = Character.codePointBefore(text, length);
        if (Character.isDigit(lastCodePoint)) {
            return true;
        }
        int previousCodePoint = 0; // Something that is not a whitespace by default
        // Scans backward: for "\"b\" c" it returns false at the quote before the space; for "a
        // \"b" it returns true at the space before the quote.
        while (length > 0) {
            lastCodePoint = Character.codePointBefore(text, length);
            if ('"' == lastCodePoint && Character.isWhitespace(previousCodePoint)) {
                // A double quote followed by whitespace.
                return false;
            }
            if (Character.isWhitespace(lastCodePoint) && '"' == previousCodePoint) {
                // A whitespace followed by a double quote.
                return true;
            }
            length -= Character.charCount(lastCodePoint);
            previousCodePoint = lastCodePoint;
        }
        // Reached only when no quote touches whitespace; lastCodePoint is then the first code
        // point, so "\"abc" returns true.
        return '"' == lastCodePoint;
    }

    /**
     * Returns whether the given text looks like an email address.
     *
     * Reads the text backward over the characters from '-' to 'z' and returns true when
     * an '@' is found among them.
     *
     * @param text the text to analyze
     * @return true if this looks like an email address, false otherwise.
     */
    public static boolean looksLikeEmail(final CharSequence text) {
        final int length = text.length();
        if (length == 0) return false;
        for (int i = length; i > 0; i = Character.offsetByCodePoints(text, i, -1)) {
            final int codePoint = Character.codePointBefore(text, i);
            if (codePoint < '-' || codePoint > 'z') return false;
            if ('@' == codePoint) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the given text looks like a URL.
     *
     * Text starting with an http or https scheme is a URL. Otherwise the trailing run of
     * characters from '-' to 'z' is checked for "//", a "www." prefix, a leading single slash
     * or a dot together with a slash.
     *
     * @param text the text to analyze
     * @return true if this looks like a URL, false otherwise.
     */
    public static boolean looksLikeUrl(final CharSequence text) {
        // Default-locale lower-casing and trim apply only to this scheme check; the scan below
        // reads the raw text.
        final String lowerCased = text.toString().toLowerCase().trim();
        if (lowerCased.startsWith("http://") || lowerCased.startsWith("https://")) {
            return true;
        }
        int length = text.length();
        if (length == 0) return false;
        int wCount = 0; // The number of consecutive "w"
        int slashes = 0; // The number of consecutive "/"
        boolean hasSlash = false; // Whether we have seen a "/"
        boolean hasDot = false;
        int codePoint = 0;
        for (; length > 0; length = Character.offsetByCodePoints(text, length, -1)) {
            codePoint = Character.codePointBefore(text, length);
            // The range excludes characters such as '&', '%' and '~', so the run ends at them.
            if (codePoint < '-' || codePoint > 'z') break;
            if ('.' == codePoint) hasDot = true;
            if ('/' == codePoint) {
                ++slashes;
                // Two consecutive slashes, as after a scheme.
                if (2 == slashes) return true;
                hasSlash = true;
            } else {
                slashes = 0;
            }
            if ('w' == codePoint || 'W' == codePoint) {
                ++wCount;
            } else {
                wCount = 0;
            }
        }
        if (wCount >= 3 && hasDot) return true;
        // A single slash opening the run, as in "/path" or "see /path".
        if (1 == slashes && (0 == length || Character.isWhitespace(codePoint))) return true;
        // A dot and a slash anywhere in the run, as in "example.com/a".
        return hasDot && hasSlash;
    }

    /**
     * Converts a single Unicode code point to a string.
     *
     * This will generate a string of one or two chars, depending on whether the code point
     * is in the BMP.
     *
     * @param codePoint the code point to convert
     * @return the converted string
     */
    public static String codePointToString(final int codePoint) {
        // BMP values take the one-char path. Negative values also land here and are cut to a char;
        // invalid values above the BMP throw in toChars.
        if (Character.charCount(codePoint) == 1) {
            final char[] temp = {(char)codePoint};
            return new String(temp);
        }
        return new String(Character.toChars(codePoint));
    }

    /**
     * Removes duplicates from a list of strings.
     *
     * This method will always keep the first occurrence of all strings at their position
     * in the list, removing the subsequent ones.
     */
    public static void removeDuplicates(final ArrayList<String> list) {
        if (list.size() < 2) return;
        int i = 1;
        // Warning: this is not terribly efficient, but should be fine in the most
        // common cases.
        while (i < list.size()) {
            final String cur = list.get(i);
            // Look backward for i in the list and remove if it's there
            for (int j = 0; j < i; ++j) {
                // contentEquals treats two nulls as equal, so only the first null survives.
                if (contentEquals(cur, list.get(j))) {
                    // Removal shifts later elements left; the --i and the ++i below re-examine the
                    // same index.
                    list.remove(i);
                    --i;
                    break;
                }
            }
            ++i;
        }
    }

    /**
     * Returns the number of trailing apostrophes (') at the end of s. If there are none,
     * returns 0.
     */
    public static int countTrailingApostrophes(final CharSequence s) {
        int i = s.length() - 1;
        while (0 <= i && s.charAt(i) == '\'') --i;
        // i stops just before the apostrophe run: "it''" leaves i at 1 and returns 4 - 1 - 1 = 2.
        // Empty input returns 0.
        return s.length() - 1 - i;
    }

    public static boolean isEmpty(final CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Converts the code points before the first zero code point to a string.
     */
    public static String codePointsToString(final int[] codePoints) {
        // Zero ends the text, so a buffer larger than its content converts as expected; with no
        // zero the whole array is used.
        int length = codePoints.length;
        for (int i = 0; i < codePoints.length; ++i) {
            if (codePoints[i] == 0) {
                length = i;
                break;
            }
        }
        return new String(codePoints, 0, length);
    }

    /**
     * Returns 0 when there are no capitals or the case is mixed, 1 when only the first
     * letter is a capital and 2 when all letters are capitals.
     */
    public static int detectCapitalization(final String codePoints) {
        final int LENGTH = codePoints.length();
        // Both counts start at 1 for the first letter, which is checked for upper case before
        // counting resumes.
        int capsCount = 1;
        int letterCount = 1;
        // Go through the string to decide if it's UPPER, lower or Title.
        int i = 0;
        while (i < LENGTH && !Character.isLetter(codePoints.codePointAt(i))) {
            i = codePoints.offsetByCodePoints(i, 1);
        }
        if (i == LENGTH) return 0;
        // A lower-case first letter gives 0 whatever follows, as in "aBC".
        if (!Character.isUpperCase(codePoints.codePointAt(i))) return 0;
        // The first letter is upper case and is already counted. Count from the second one.
        i = codePoints.offsetByCodePoints(i, 1);
        // Stops once a lower-case letter follows a second capital, as the result is then mixed:
        // "ABc" gives 0, "Abc" 1, "ABC" 2, and a lone "A" 1.
        while (i < LENGTH && (1 == capsCount || letterCount == capsCount)) {
            final int codePoint = codePoints.codePointAt(i);
            if (Character.isUpperCase(codePoint)) {
                ++capsCount;
                ++letterCount;
            } else if (Character.isLetter(codePoint)) {
                ++letterCount;
            } // We just discard other code points
            i = codePoints.offsetByCodePoints(i, 1);
        }
        return (1 == capsCount) ? 1 : (letterCount == capsCount)
                ? 2
                : 0;
    }

    public static int toUpperCodePoint(final int codePoint, final Locale locale) {
        // Non-letter codes as judged by KeyCodes.isLetterCode pass through unchanged.
        if (!KeyCodes.isLetterCode(codePoint)) {
            return codePoint;
        }
        final String orig = codePointToString(codePoint);
        final String uppercased = toUpperCaseLocale(orig, locale);
        // Upper-casing can yield several code points, as 'ß' gives "SS"; only single results are
        // returned as code points.
        if (StringUtils.codePointLength(uppercased) == 1) {
            return uppercased.codePointAt(0);
        }
        // Upper-casing produced more than one code point.
        return -15;
    }

    /**
     * Ascending code points with duplicates kept, "bab" giving [97, 98, 98]; sorted order is what
     * the delimiters arguments require.
     */
    public static int[] toSortedCodePoints(final String text) {
        final int[] res = toCodePoints(text);
        Arrays.sort(res);
        return res;
    }

    /**
     * Only upper-casing passes through here; lower-casing keeps the locale as given. A null locale
     * throws.
     */
    private static Locale normalizeLocale(final Locale locale) {
        // Greek is upper-cased with the root locale.
        return "el".equals(locale.getLanguage()) ? Locale.ROOT : locale;
    }

}
