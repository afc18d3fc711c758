package keyboard.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Resolves "!text/name" references in key attributes against the texts registered for the
 * current language. Text without references is returned as it is.
 */
public final class TextParser {
    private static final String PREFIX_TEXT = "!text/";
    private static final int MAX_NESTING = 10;
    /**
     * Shared by all callers; every access locks on this map.
     */
    private static final Map<String, String> texts = new HashMap<>();

    private TextParser() {
    }

    public static void setTexts(Map<String, String> newTexts) {
        synchronized (texts) {
            // Clear and fill happen under one lock, so a lookup sees the old set or the new one,
            // never a partial one.
            texts.clear();
            texts.putAll(newTexts);
        }
    }

    public static String resolve(String text) {
        if (text == null || !text.contains(PREFIX_TEXT)) {
            return text;
        }
        String resolved = text;
        // Values may hold further references, and up to 10 passes resolve them. A cycle stops with
        // a "!text/" still in the result.
        for (int level = 0; level < MAX_NESTING && resolved.contains(PREFIX_TEXT); level++) {
            final StringBuilder sb = new StringBuilder();
            int pos = 0;
            int start;
            while ((start = resolved.indexOf(PREFIX_TEXT, pos)) >= 0) {
                sb.append(resolved, pos, start);
                int end = start + PREFIX_TEXT.length();
                // The name runs over letters, digits and underscores; "!text/ok_1," gives the name
                // "ok_1".
                while (end < resolved.length()) {
                    final char c = resolved.charAt(end);
                    if (!(Character.isLetterOrDigit(c) || c == '_')) {
                        break;
                    }
                    end++;
                }
                final String name = resolved.substring(start + PREFIX_TEXT.length(), end);
                final String value;
                synchronized (texts) {
                    value = texts.get(name);
                }
                // A reference whose name has no registered text is removed from the output.
                sb.append(value != null ? value : "");
                pos = end;
            }
            sb.append(resolved.substring(pos));
            resolved = sb.toString();
        }
        return resolved;
    }
}
