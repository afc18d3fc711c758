/*
 * Keeps one process-wide match string found by testing suffixes of a text against ConfigHolder's
 * allowed keys. setMatch clears and recomputes it unless setEnabled last stored true, and
 * getMatchedName, hasMatch and matchesCurrent read whatever the latest setMatch left.
 */
package app.locale2;

import app.common.ConfigHolder;

import kotlin.jvm.internal.Intrinsics;

public final class MatchedNameStore {
    private static String matchedName;
    private static boolean enabled;
    public static final MatchedNameStore INSTANCE = new MatchedNameStore();
    public static final int DEFAULT_LIMIT = 8;

    private MatchedNameStore() {
    }

    public static final String getMatchedName() {
        return matchedName;
    }

    public static final String getCurrentName() {
        return ConfigHolder.Companion.getInstance().getLabel();
    }

    public static final boolean hasMatch() {
        return matchedName != null;
    }

    /**
     * Looks up currentLabel in the extras map; when both that value and the match are null this
     * returns true.
     */
    public static final boolean matchesCurrent(String currentLabel) {
        return Intrinsics.areEqual(ConfigHolder.Companion.getInstance().getExtras().get(currentLabel), matchedName);
    }

    public static final void setMatch(CharSequence text) {
        // Clearing first means a suppressed or failed search leaves null, not the previous match.
        matchedName = null;
        if (enabled) {
            return;
        }
        matchedName = INSTANCE.findMatch(text);
    }

    // Returns the longest suffix of str that is an allowed key, or null when none is.
    private String findMatch(CharSequence str) {
        if (str == null) {
            return null;
        }
        // For "abc" the candidates are "abc", "bc", then "c"; the first allowed one is kept.
        int length = str.length();
        String match = "";
        for (int i = 0; i < length; i++) {
            String candidate = str.subSequence(i, str.length()).toString();
            if (ConfigHolder.Companion.getInstance().getAllowedKeys().contains(candidate)) {
                match = candidate;
                break;
            }
        }
        if (match == null) {
            return null;
        }
        if (match.length() == 0) {
            return null;
        }
        return match;
    }

    // While the last given code is -28, setMatch leaves no match.
    public static final boolean setEnabled(int i) {
        enabled = i == -28;
        return enabled;
    }
}
