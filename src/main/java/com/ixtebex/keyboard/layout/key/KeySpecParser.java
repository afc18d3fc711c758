package com.ixtebex.keyboard.layout.key;

import app.keyboard2.KeyCodes;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads a key spec: "label", "label|outputText", "label|!code/name" or "!icon/name|...". A
 * backslash escapes the next character; a label of several code points is output as text.
 */
public final class KeySpecParser {
    public static final int CODE_UNSPECIFIED = -15;
    public static final int CODE_OUTPUT_TEXT = -4;
    public static final int ICON_UNDEFINED = 0;

    private static final char BACKSLASH = '\\';
    private static final char VERTICAL_BAR = '|';
    private static final String PREFIX_ICON = "!icon/";
    private static final String PREFIX_CODE = "!code/";
    private static final String PREFIX_HEX = "0x";

    private static final Map<String, Integer> ICON_IDS = new HashMap<>();

    private KeySpecParser() {
    }

    /**
     * Index of the first unescaped bar, or -1 when there is none. A lone "|" gives -1, so it is
     * read as a label.
     */
    private static int indexOfLabelEnd(String spec) {
        final int length = spec.length();
        if (spec.indexOf(BACKSLASH) < 0) {
            final int labelEnd = spec.indexOf(VERTICAL_BAR);
            if (labelEnd == 0) {
                // "|" alone is a label; "|..." starts with an empty label.
                return length == 1 ? -1 : 0;
            }
            return labelEnd;
        }
        for (int pos = 0; pos < length; pos++) {
            final char c = spec.charAt(pos);
            // A backslash skips the next char, so "\|" is no separator. A trailing backslash stays
            // an ordinary char.
            if (c == BACKSLASH && pos + 1 < length) {
                pos++;
            } else if (c == VERTICAL_BAR) {
                return pos;
            }
        }
        return -1;
    }

    private static String unescape(String text) {
        if (text.indexOf(BACKSLASH) < 0) {
            return text;
        }
        final StringBuilder sb = new StringBuilder();
        for (int pos = 0; pos < text.length(); pos++) {
            final char c = text.charAt(pos);
            if (c == BACKSLASH && pos + 1 < text.length()) {
                // For example, "\|x" becomes "|x".
                sb.append(text.charAt(++pos));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String getBeforeLabelEnd(String spec, int labelEnd) {
        return labelEnd < 0 ? spec : spec.substring(0, labelEnd);
    }

    private static String getAfterLabelEnd(String spec, int labelEnd) {
        // Called only with labelEnd > 0, so the text after the bar is never the whole spec.
        return spec.substring(labelEnd + 1);
    }

    /** The label shown on the key, or null for an icon key. */
    public static String getLabel(String spec) {
        if (spec == null || spec.isEmpty()) {
            return null;
        }
        // An icon spec has no label even when it has a part after the bar.
        if (spec.startsWith(PREFIX_ICON)) {
            return null;
        }
        final int labelEnd = indexOfLabelEnd(spec);
        final String label = unescape(getBeforeLabelEnd(spec, labelEnd));
        return label.isEmpty() ? null : label;
    }

    /** The text the key types instead of its code, or null. */
    public static String getOutputText(String spec) {
        if (spec == null || spec.isEmpty()) {
            return null;
        }
        final int labelEnd = indexOfLabelEnd(spec);
        // A spec starting with a bar, such as "|x", has an empty label and falls through, so it
        // has no output text and its code is CODE_UNSPECIFIED.
        if (labelEnd > 0) {
            final String after = getAfterLabelEnd(spec, labelEnd);
            if (after.startsWith(PREFIX_CODE)) {
                return null;
            }
            final String outputText = unescape(after);
            return outputText.isEmpty() ? null : outputText;
        }
        final String label = getLabel(spec);
        // A label of several code points is typed as text. For example, "ab" outputs "ab", while
        // "a" outputs nothing and is typed by its code.
        if (label != null && label.codePointCount(0, label.length()) > 1) {
            return label;
        }
        return null;
    }

    /** The code the key types: a "!code/" after the bar, else a single-code-point label. */
    public static int getCode(String spec) {
        if (spec == null || spec.isEmpty()) {
            return CODE_UNSPECIFIED;
        }
        final int labelEnd = indexOfLabelEnd(spec);
        if (labelEnd > 0) {
            final String after = getAfterLabelEnd(spec, labelEnd);
            if (after.startsWith(PREFIX_CODE)) {
                return parseCode(after, CODE_UNSPECIFIED);
            }
            final String outputText = unescape(after);
            // Output text of one code point is typed as that code point. For example, "q|Q" gives
            // the code of 'Q'.
            if (outputText.codePointCount(0, outputText.length()) == 1) {
                return outputText.codePointAt(0);
            }
            return CODE_OUTPUT_TEXT;
        }
        final String label = getLabel(spec);
        if (label == null) {
            return CODE_UNSPECIFIED;
        }
        return label.codePointCount(0, label.length()) == 1 ? label.codePointAt(0) : CODE_OUTPUT_TEXT;
    }

    /** Parses "!code/name", "0x.." or a decimal number; defaultCode otherwise. */
    public static int parseCode(String text, int defaultCode) {
        if (text == null || text.isEmpty()) {
            return defaultCode;
        }
        if (text.startsWith(PREFIX_CODE)) {
            try {
                // Any RuntimeException from the name lookup gives defaultCode.
                return KeyCodes.getKeyCode(text.substring(PREFIX_CODE.length()));
            } catch (RuntimeException e) {
                return defaultCode;
            }
        }
        try {
            if (text.startsWith(PREFIX_HEX)) {
                // For example, "0x41" is 65. Hex values above 7fffffff do not fit an int and give
                // defaultCode.
                return Integer.parseInt(text.substring(PREFIX_HEX.length()), 16);
            }
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultCode;
        }
    }

    /** The id of the icon a "!icon/name" spec names (the same name always gives the same id), or 0. */
    public static int getIconId(String spec) {
        if (spec == null || !spec.startsWith(PREFIX_ICON)) {
            return ICON_UNDEFINED;
        }
        final int labelEnd = indexOfLabelEnd(spec);
        // The name ends at the first unescaped bar, and escapes in it are kept as written.
        final String name = getBeforeLabelEnd(spec, labelEnd).substring(PREFIX_ICON.length());
        // Ids count up from 1 in first-seen order, so 0 stays free for ICON_UNDEFINED and an id
        // holds only within one process. The lock keeps concurrent first lookups of a name on one
        // id.
        synchronized (ICON_IDS) {
            Integer id = ICON_IDS.get(name);
            if (id == null) {
                id = ICON_IDS.size() + 1;
                ICON_IDS.put(name, id);
            }
            return id;
        }
    }
}
