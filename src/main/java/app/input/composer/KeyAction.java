/*
 * Input event passed between the composer stages, with all fields final. An integer type selects
 * what getOutputText yields: type 1 one code point, types 4 to 6 a text, the rest nothing. Bit
 * flags mark it composable, deleted, consumed and so on, and next links the events of a
 * multi-character result into a chain; the dead-key factories set coordinates -4, -4 and
 * suggestion picks use -2.
 */
package app.input.composer;

import app.common.StringUtils;

import app.suggestions2.SuggestedWords;

public class KeyAction {
    private final int type;
    public final int codePoint;
    public final int coordX;
    public final int coordY;
    public final int flags;
    public final int keyCode;
    public final KeyAction next;
    public final CharSequence text;
    public final SuggestedWords.SuggestedWord suggestion;

    private KeyAction(int type2, CharSequence text2, int codePoint2, int keyCode2, int coordX2, int coordY2, SuggestedWords.SuggestedWord suggestion2, int flags2, KeyAction next2) {
        this.type = type2;
        this.text = text2;
        this.codePoint = codePoint2;
        this.keyCode = keyCode2;
        this.coordX = coordX2;
        this.coordY = coordY2;
        this.suggestion = suggestion2;
        this.flags = flags2;
        this.next = next2;
        // Type 5 must carry a suggestion and every other type must not; either violation throws
        // during construction, so no instance breaks this pairing.
        if (5 == type2) {
            if (suggestion2 == null) {
                throw new RuntimeException("Wrong event: SUGGESTION_PICKED event must have a non-null SuggestedWordInfo");
            }
        } else if (suggestion2 != null) {
            throw new RuntimeException("Wrong event: only SUGGESTION_PICKED events may have a non-null SuggestedWordInfo");
        }
    }

    public CharSequence getOutputText() {
        // The consumed flag outranks the type: a consumed event never produces output.
        if (isConsumed()) {
            return "";
        }
        switch (this.type) {
            case 0:
            case 2:
            case 3:
            case 7:
                return "";
            case 1:
                return StringUtils.codePointToString(this.codePoint);
            case 4:
            case 5:
            case 6:
                return this.text;
            default:
                // Any type outside 0 to 7 throws.
                throw new RuntimeException("Unknown event type: " + this.type);
        }
    }

    public boolean isSuppressed() {
        return (this.flags & 32) != 0;
    }

    public boolean isConsumed() {
        return (this.flags & 4) != 0;
    }

    public boolean isComposable() {
        return (this.flags & 1) != 0;
    }

    public boolean isPlaceholder() {
        // Placeholders are recognized only by both coordinates being -4, as the dead-key factories
        // set them.
        return this.coordX == -4 && this.coordY == -4;
    }

    public boolean isMarked() {
        return (this.flags & 64) != 0;
    }

    public boolean hasNoCodePoint() {
        return -1 == this.codePoint;
    }

    public boolean isNotNone() {
        return this.type != 0;
    }

    public boolean isDeleted() {
        return (this.flags & 2) != 0;
    }

    public boolean isIgnored() {
        return (this.flags & 8) != 0;
    }

    public boolean isSuggestionPick() {
        return 5 == this.type;
    }

    public boolean isSticky() {
        return (this.flags & 16) != 0;
    }

    public boolean isPicked() {
        return 5 == this.type;
    }

    /**
     * Copies every field, next included, and ORs in flag 4 so isConsumed becomes true; the source
     * event is left unchanged.
     */
    public static KeyAction consumedCopy(KeyAction src) {
        return new KeyAction(src.type, src.text, src.codePoint, src.keyCode, src.coordX, src.coordY, src.suggestion, src.flags | 4, src.next);
    }

    public static KeyAction createSpecial(int type2) {
        // The argument is stored in coordX, with code point -1 and type 7, so the result outputs
        // no text.
        return new KeyAction(7, null, -1, 0, type2, -1, null, 0, null);
    }

    public static KeyAction createKey(int codePoint2, int coordX2, int coordY2) {
        return new KeyAction(1, null, codePoint2, 0, coordX2, coordY2, null, 0, null);
    }

    public static KeyAction createDeadEvent(int codePoint2, int keyCode2, KeyAction next2) {
        // Flag 1 makes this placeholder composable; createDeadKey below differs only in taking
        // flag 2 or 0 instead.
        return new KeyAction(1, null, codePoint2, keyCode2, -4, -4, null, 1, next2);
    }

    public static KeyAction createCodePoint(int codePoint2) {
        return new KeyAction(1, null, codePoint2, 0, -1, -1, null, 0, null);
    }

    public static KeyAction createDeadKey(int codePoint2, int keyCode2, KeyAction next2, boolean deleted) {
        KeyAction keyAction = new KeyAction(1, null, codePoint2, keyCode2, -4, -4, null, deleted ? 2 : 0, next2);
        return keyAction;
    }

    /**
     * A hardware key press; a repeated press gets flag 128.
     */
    public static KeyAction create(int codePoint2, int keyCode2, KeyAction next2, boolean isRepeat) {
        return new KeyAction(1, null, codePoint2, keyCode2, -1, -1, null, isRepeat ? 128 : 0, next2);
    }

    /**
     * A key with a letter, or a text that is one letter.
     */
    public boolean isLetter() {
        // A type-1 event with code point -1 is not a letter. A text of one letter code point
        // counts, "ab" does not, and a null or empty text is false.
        if (this.type == 1) {
            return Character.isLetter(this.codePoint);
        }
        return this.text != null && this.text.length() > 0
                && Character.codePointCount(this.text, 0, this.text.length()) == 1
                && Character.isLetter(Character.codePointAt(this.text, 0));
    }

    public boolean isText() {
        return this.type == 6;
    }

    public static KeyAction createNone() {
        return new KeyAction(0, null, -1, 0, -1, -1, null, 0, null);
    }

    public static KeyAction createKeyWithFlags(int codePoint2, int keyCode2, int coordX2, int coordY2, int flags2) {
        return new KeyAction(1, null, codePoint2, keyCode2, coordX2, coordY2, null, flags2, null);
    }

    public static KeyAction createText(CharSequence text2, int keyCode2, int flags2) {
        return new KeyAction(6, text2, -1, keyCode2, -1, -1, null, flags2, null);
    }

    public static KeyAction createSuggestionPick(SuggestedWords.SuggestedWord info) {
        // The suggestion's word becomes the text, so getOutputText returns it unless the event is
        // consumed.
        return new KeyAction(5, info.word, -1, 0, -2, -2, info, 0, null);
    }
}
