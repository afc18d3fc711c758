package com.ixtebex.keyboard.layout.morekey;

import com.ixtebex.keyboard.layout.key.KeySpecParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * One key of a long-press panel, parsed from its spec, plus the helpers that read the panel's
 * control entries ("!fixedColumnOrder!4", "!hasLabels!", ...) out of a spec array.
 */
public final class MoreKeySpec {
    private static final String ADDITIONAL_MORE_KEY_MARKER = "%";
    private static final char COMMA = ',';
    private static final char BACKSLASH = '\\';

    public final int code;
    public final String label;
    public final String outputText;
    public final int iconId;

    public MoreKeySpec(String moreKeySpec, boolean needsToUpperCase, Locale locale) {
        // An empty spec is rejected rather than turned into an empty key.
        if (moreKeySpec == null || moreKeySpec.isEmpty()) {
            throw new IllegalArgumentException("Empty more key spec");
        }
        final String label = KeySpecParser.getLabel(moreKeySpec);
        // Upper-casing uses the given locale, so the result follows that language's case rules.
        this.label = needsToUpperCase && label != null ? label.toUpperCase(locale) : label;
        final int code = KeySpecParser.getCode(moreKeySpec);
        // Only positive codes are upper-cased; zero and negative codes are kept as they are.
        if (needsToUpperCase && code > 0) {
            this.code = Character.toUpperCase(code);
        } else {
            this.code = code;
        }
        final String outputText = KeySpecParser.getOutputText(moreKeySpec);
        this.outputText = needsToUpperCase && outputText != null ? outputText.toUpperCase(locale) : outputText;
        this.iconId = KeySpecParser.getIconId(moreKeySpec);
    }

    /** Decides which more keys stay on a key. */
    public interface MoreKeyFilter {
        boolean keep(MoreKeySpec moreKey);
    }

    /** The more keys the filter keeps; the same array when it keeps all, null when none. */
    public static MoreKeySpec[] filterMoreKeys(MoreKeySpec[] moreKeys, MoreKeyFilter filter) {
        if (moreKeys == null) {
            return null;
        }
        final ArrayList<MoreKeySpec> kept = new ArrayList<>();
        for (MoreKeySpec moreKey : moreKeys) {
            if (filter.keep(moreKey)) {
                kept.add(moreKey);
            }
        }
        // All kept returns the same array, so callers can tell by identity that nothing was
        // removed.
        if (kept.size() == moreKeys.length) {
            return moreKeys;
        }
        return kept.isEmpty() ? null : kept.toArray(new MoreKeySpec[0]);
    }

    /** Splits a comma-separated list of specs; a backslash escapes a comma. Null for empty text. */
    public static String[] splitKeySpecs(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        final ArrayList<String> list = new ArrayList<>();
        final StringBuilder current = new StringBuilder();
        for (int pos = 0; pos < text.length(); pos++) {
            final char c = text.charAt(pos);
            if (c == COMMA) {
                // Empty entries are skipped, so "a,,b" gives ["a", "b"].
                if (current.length() > 0) {
                    list.add(current.toString());
                }
                current.setLength(0);
            } else if (c == BACKSLASH && pos + 1 < text.length()) {
                // The backslash is kept along with the escaped character: "a\,b" gives the single
                // spec "a\,b". A trailing backslash stays as a plain character.
                current.append(c).append(text.charAt(++pos));
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            list.add(current.toString());
        }
        return list.isEmpty() ? null : list.toArray(new String[0]);
    }

    /**
     * Reads "keyNNN" from the array and removes it (sets the entry to null). Returns defaultValue
     * when the key is absent or not followed by a number.
     */
    public static int getIntValue(String[] moreKeys, String key, int defaultValue) {
        if (moreKeys == null) {
            return defaultValue;
        }
        int value = defaultValue;
        for (int i = 0; i < moreKeys.length; i++) {
            final String moreKeySpec = moreKeys[i];
            // Matched by prefix: key "!fixedColumnOrder!" reads 4 from "!fixedColumnOrder!4".
            if (moreKeySpec == null || !moreKeySpec.startsWith(key)) {
                continue;
            }
            // The entry is nulled in the caller's array, so later parsing skips it. When several
            // entries match, the last one decides, and an unparsable one resets the value to the
            // default.
            moreKeys[i] = null;
            try {
                value = Integer.parseInt(moreKeySpec.substring(key.length()));
            } catch (NumberFormatException e) {
                value = defaultValue;
            }
        }
        return value;
    }

    /** Whether the array holds key (which is then removed from it). */
    public static boolean getBooleanValue(String[] moreKeys, String key) {
        if (moreKeys == null) {
            return false;
        }
        boolean value = false;
        for (int i = 0; i < moreKeys.length; i++) {
            // Exact match only; every occurrence is removed.
            if (key.equals(moreKeys[i])) {
                moreKeys[i] = null;
                value = true;
            }
        }
        return value;
    }

    /**
     * Puts the additional more keys where a "%" marker stands (in order), or after the others when
     * there is no marker. Null entries are dropped; returns null when nothing is left.
     */
    public static String[] insertAdditionalMoreKeys(String[] moreKeySpecs, String[] additionalMoreKeySpecs) {
        final ArrayList<String> result = new ArrayList<>();
        final String[] additional = additionalMoreKeySpecs == null ? new String[0] : additionalMoreKeySpecs;
        int additionalIndex = 0;
        if (moreKeySpecs != null) {
            for (String spec : moreKeySpecs) {
                if (spec == null) {
                    continue;
                }
                if (ADDITIONAL_MORE_KEY_MARKER.equals(spec)) {
                    // Markers beyond the number of additional specs are dropped.
                    if (additionalIndex < additional.length) {
                        result.add(additional[additionalIndex++]);
                    }
                } else {
                    result.add(spec);
                }
            }
        }
        // Leftover additional specs go at the end: ["a", "%", "b"] with ["x", "y"] gives ["a",
        // "x", "b", "y"].
        result.addAll(Arrays.asList(additional).subList(additionalIndex, additional.length));
        // This also drops null or empty entries from the additional specs.
        result.removeIf(s -> s == null || s.isEmpty());
        return result.isEmpty() ? null : result.toArray(new String[0]);
    }

    @Override
    public String toString() {
        return (label != null ? label : "!icon/" + iconId) + "|" + (outputText != null ? outputText : code);
    }
}
