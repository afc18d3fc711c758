/*
 * Scores how alike two strings are, from 0.0 to 1.0, ignoring case, with the Jaro-Winkler method.
 * compare lower-cases both inputs and returns 1.0 when they match. Otherwise it takes the
 * components from getJaroComponents, computes the Jaro score, and above the threshold adds the
 * Winkler prefix boost.
 */
package app.search;

import java.io.Serializable;
import java.util.Arrays;

public class StringSimilarity implements Serializable {
    /**
     * The prefix boost applies only when the plain Jaro score exceeds this value.
     */
    private final double winklerThreshold = 0.7d;

    // Returns {matches, transpositions, common prefix length, longer length}.
    private final int[] getJaroComponents(String first, String second) {
        String longer;
        String shorter;
        if (first.length() > second.length()) {
            longer = first;
            shorter = second;
        } else {
            shorter = first;
            longer = second;
        }
        // Characters match only within this distance. A 6-character longer string gives a window
        // of 2, and longer strings of up to 3 characters give 0.
        int matchWindow = Math.max((longer.length() / 2) - 1, 0);
        int[] matchIndexes = new int[shorter.length()];
        Arrays.fill(matchIndexes, -1);
        boolean[] longerMatched = new boolean[longer.length()];
        int matches = 0;
        for (int i = 0; i < shorter.length(); i++) {
            char charAt = shorter.charAt(i);
            int start = Math.max(i - matchWindow, 0);
            int end = Math.min(i + matchWindow + 1, longer.length());
            for (; start < end; start++) {
                // Each position in the longer string can be claimed once, and the first free match
                // in the window wins.
                if (!longerMatched[start] && charAt == longer.charAt(start)) {
                    matchIndexes[i] = start;
                    longerMatched[start] = true;
                    matches++;
                    break;
                }
            }
        }
        char[] shorterMatches = new char[matches];
        char[] longerMatches = new char[matches];
        int shorterCount = 0;
        for (int i = 0; i < shorter.length(); i++) {
            if (matchIndexes[i] != -1) {
                shorterMatches[shorterCount] = shorter.charAt(i);
                shorterCount++;
            }
        }
        int longerCount = 0;
        for (int i = 0; i < longer.length(); i++) {
            if (longerMatched[i]) {
                longerMatches[longerCount] = longer.charAt(i);
                longerCount++;
            }
        }
        int transpositions = 0;
        // Matched characters are compared in the order they appear in each string, and each
        // mismatch counts as half a transposition.
        for (int i = 0; i < matches; i++) {
            if (shorterMatches[i] != longerMatches[i]) {
                transpositions++;
            }
        }
        int prefix = 0;
        // The prefix is counted in the original argument order but bounded by the shorter length,
        // so it never reads past either string; it has no fixed cap.
        while (prefix < shorter.length() && first.charAt(prefix) == second.charAt(prefix)) {
            prefix++;
        }
        return new int[]{matches, transpositions / 2, prefix, longer.length()};
    }

    public final double compare(String first, String second) {
        if (first == null) {
            throw new NullPointerException("s1 must not be null");
        } else if (second != null) {
            String lowerCase = first.toLowerCase();
            String lowerCase2 = second.toLowerCase();
            if (lowerCase.equals(lowerCase2)) {
                return 1.0d;
            }
            int[] jaroComponents = getJaroComponents(lowerCase, lowerCase2);
            float matches = jaroComponents[0];
            // No matching characters gives 0.0 and keeps the division by matches below from
            // running with zero; a single empty string lands here.
            if (matches == 0.0f) {
                return 0.0d;
            }
            double jaro = (matches / lowerCase.length() + matches / lowerCase2.length() + (matches - jaroComponents[1]) / matches) / 3.0f;
            // For "martha" and "marhta" there are 6 matches and 1 transposition, so Jaro is (1 + 1
            // + 5/6) / 3 = 0.9444. The prefix is 3 and the scale is min(0.1, 1/6) = 0.1, so the
            // result is 0.9444 + 0.3 × 0.0556 = 0.9611.
            return jaro > getWinklerThreshold() ? jaro + Math.min(0.1d, 1.0d / jaroComponents[3]) * jaroComponents[2] * (1.0d - jaro) : jaro;
        } else {
            throw new NullPointerException("s2 must not be null");
        }
    }

    public final double getWinklerThreshold() {
        return this.winklerThreshold;
    }
}
