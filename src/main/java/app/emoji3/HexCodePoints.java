/*
 * Converts between strings and comma-separated lowercase hex code point lists, for example "A😀" ↔
 * "41,1f600". Decoding ignores everything from the first '|' onward.
 */
package app.emoji3;

public final class HexCodePoints {
    // Regex that matches a literal '|'
    private static final String suffixMarker = new String(new char[]{'\\', '|'});
    /**
     * The separator is "," (code point 44).
     */
    private static final String separator = codePointToString(44);

    private static String stripSuffix(String str) {
        // A limit of -1 keeps trailing empty pieces, so "1f600|" still yields two parts and is cut
        // down to "1f600".
        String[] split = str.split(suffixMarker, -1);
        return split.length > 1 ? split[0] : str;
    }

    public static String codePointToString(int codePoint) {
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        }
        return new String(Character.toChars(codePoint));
    }

    public static String decodeCodePoints(String codePoints) {
        String stripped = stripSuffix(codePoints);
        StringBuilder sb = new StringBuilder();
        for (String str : stripped.split(separator)) {
            // An empty input or an empty or non-hex piece throws NumberFormatException. For
            // example, "" splits into [""].
            sb.appendCodePoint(Integer.parseInt(str, 16));
        }
        return sb.toString();
    }

    public static String encodeCodePoints(String string) {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        while (index < string.length()) {
            int codePoint = string.codePointAt(index);
            sb.append(Integer.toHexString(codePoint));
            sb.append(",");
            index += Character.charCount(codePoint);
        }
        // Drops the trailing comma. An empty string encodes to "".
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }
}
