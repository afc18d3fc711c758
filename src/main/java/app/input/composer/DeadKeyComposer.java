/*
 * Turns dead-key presses into accented output. Composable events are held as pending code points
 * and come back as consumed copies; a following space, a repeat of the last pending key, or an
 * ordinary character flushes them. On a plain-character flush, each pending accent either composes
 * with that character through a table or becomes a combining mark, and the NFC-normalized result
 * returns as a chain of placeholder events.
 */
package app.input.composer;

import android.text.TextUtils;
import android.util.SparseIntArray;

import java.text.Normalizer;
import java.util.ArrayList;

public class DeadKeyComposer implements ComposerStage {
    /**
     * Pending code points in typed order; getText returns this same builder, so the shown pending
     * text follows it live.
     */
    final StringBuilder composing = new StringBuilder();

    /**
     * Walks the text from its end and prepends a node for each code point, so the head holds the
     * first one: for "ab", 'b' is built with next null, then 'a' pointing to it. Empty text
     * returns src itself; every node copies src's key code.
     */
    private static KeyAction toEvents(CharSequence combining, KeyAction src) {
        KeyAction frontPlaceholder = null;
        int i = combining.length();
        if (i <= 0) {
            return src;
        }
        do {
            int cp = Character.codePointBefore(combining, i);
            frontPlaceholder = KeyAction.createDeadKey(cp, src.keyCode, frontPlaceholder, false);
            i -= Character.charCount(cp);
        } while (i > 0);
        return frontPlaceholder;
    }

    @Override
    public KeyAction process(ArrayList<KeyAction> queue, KeyAction event) {
        if (TextUtils.isEmpty(this.composing)) {
            if (!event.isComposable()) {
                return event;
            }
            this.composing.appendCodePoint(event.codePoint);
            return KeyAction.consumedCopy(event);
        } else if (Character.isWhitespace(event.codePoint) || event.codePoint == this.composing.codePointBefore(this.composing.length())) {
            // Whitespace or a repeated dead key emits the pending accents as they are
            String combining = this.composing.toString();
            // The chain holds only the pending characters, not the whitespace or repeated key that
            // triggered the flush.
            KeyAction result = toEvents(combining, event);
            this.composing.setLength(0);
            return result;
        } else if (event.hasNoCodePoint()) {
            // A code point of -1 with any other key code passes through and leaves the pending
            // text as it is.
            if (-5 != event.keyCode) {
                return event;
            }
            // Key code -5 drops only the last pending code point, surrogate pair included;
            // dropping the only one empties the buffer, so the next event goes to the first
            // branch.
            int i = this.composing.length();
            StringBuilder sb = this.composing;
            this.composing.setLength(i - Character.charCount(sb.codePointBefore(sb.length())));
            return KeyAction.consumedCopy(event);
        } else if (event.isComposable()) {
            this.composing.appendCodePoint(event.codePoint);
            return KeyAction.consumedCopy(event);
        } else {
            // Put the typed character first, then the pending accents as combining marks
            StringBuilder combining2 = new StringBuilder();
            combining2.appendCodePoint(event.codePoint);
            int i2 = 0;
            while (i2 < this.composing.length()) {
                int spacing = this.composing.codePointAt(i2);
                // Each lookup pairs a pending character with the typed one, never with an earlier
                // composed result; a hit overwrites the output's first char.
                char c = CombiningTable.lookupCompose(spacing, event.codePoint);
                if (c != 0) {
                    combining2.setCharAt(0, c);
                } else {
                    // SparseIntArray.get yields 0 for an absent key, so a character with no
                    // combining form is appended unchanged.
                    int c2 = CombiningTable.spacingToCombining.get(spacing);
                    if (c2 == 0) {
                        c2 = spacing;
                    }
                    combining2.appendCodePoint(c2);
                }
                i2 += Character.isSupplementaryCodePoint(spacing) ? 2 : 1;
            }
            // NFC merges the base and its marks into a precomposed character where Unicode defines
            // one, so the chain can be shorter than the collected text.
            KeyAction result2 = toEvents(Normalizer.normalize(combining2, Normalizer.Form.NFC), event);
            this.composing.setLength(0);
            return result2;
        }
    }

    @Override
    public CharSequence getText() {
        return this.composing;
    }

    @Override
    public void reset() {
        this.composing.setLength(0);
    }

    /**
     * Lookup tables filled once at class load: mirror maps between combining and spacing forms,
     * and a compose table keyed by two packed characters.
     */
    private static class CombiningTable {
        private static final SparseIntArray composeTable = new SparseIntArray();
        static final SparseIntArray combiningToSpacing = new SparseIntArray();
        static final SparseIntArray spacingToCombining = new SparseIntArray();

        static {
            addPair(768, 715);
            addPair(769, 180);
            addPair(770, 710);
            addPair(771, 732);
            addPair(772, 175);
            addPair(774, 728);
            addPair(775, 729);
            addPair(776, 168);
            addPair(777, 704);
            addPair(778, 730);
            addPair(779, 733);
            addPair(780, 711);
            addPair(781, 712);
            addPair(786, 699);
            addPair(787, 8125);
            addPair(788, 701);
            addPair(789, 700);
            addPair(795, 39);
            addPair(803, 46);
            addPair(807, 184);
            addPair(808, 731);
            addPair(809, 716);
            addPair(817, 717);
            addPair(821, 45);
            combiningToSpacing.append(832, 715);
            combiningToSpacing.append(833, 180);
            combiningToSpacing.append(835, 8125);
            spacingToCombining.append(96, 768);
            spacingToCombining.append(94, 770);
            spacingToCombining.append(126, 771);
            addComposeEntry(45, 68, 272);
            addComposeEntry(45, 71, 484);
            addComposeEntry(45, 72, 294);
            addComposeEntry(45, 73, 407);
            addComposeEntry(45, 76, 321);
            addComposeEntry(45, 79, 216);
            addComposeEntry(45, 84, 358);
            addComposeEntry(45, 100, 273);
            addComposeEntry(45, 103, 485);
            addComposeEntry(45, 104, 295);
            addComposeEntry(45, 105, 616);
            addComposeEntry(45, 108, 322);
            addComposeEntry(45, 111, 248);
            addComposeEntry(45, 116, 359);
        }

        private static void addPair(int combining, int spacing) {
            combiningToSpacing.append(combining, spacing);
            spacingToCombining.append(spacing, combining);
        }

        // Both characters are packed into one key: first in the high 16 bits, second in the low ones
        private static void addComposeEntry(int first, int second, int result) {
            composeTable.put((first << 16) | second, result);
        }

        /**
         * Returns 0 when the pair is absent; the cast to char keeps only the low 16 bits of the
         * stored value.
         */
        public static char lookupCompose(int base, int combining) {
            return (char) composeTable.get((base << 16) | combining, 0);
        }
    }
}
