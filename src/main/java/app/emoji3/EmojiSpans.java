package app.emoji3;

import android.text.Spanned;

import x1.d_2;

public class EmojiSpans {
    // Length of the emoji span that ends the text, or 0 if there is none.
    public static int getEmojiLength(CharSequence emoji) {
        // Only text at least two chars long whose last char passes isEmojiChar is processed.
        // Everything else returns 0 without calling the processor.
        if (emoji == null || emoji.length() <= 1 || x1.a_2.a().c() != 1 || !isEmojiChar(Character.valueOf(emoji.toString().charAt(emoji.length() - 1)))) {
            return 0;
        }
        CharSequence processed = x1.a_2.a().m(emoji);
        if (processed instanceof Spanned) {
            Spanned spanned = (Spanned) processed;
            d_2[] spans = spanned.getSpans(0, spanned.length(), d_2.class);
            // Only the last span is checked, and it counts only if it ends exactly at the end of
            // the text.
            if (spans.length > 0 && spanned.getSpanEnd(spans[spans.length - 1]) == spanned.length()) {
                return spanned.getSpanEnd(spans[spans.length - 1]) - spanned.getSpanStart(spans[spans.length - 1]);
            }
            return 0;
        }
        return 0;
    }

    public static boolean isEmojiChar(Character character) {
        return character.charValue() >= '\ud000' || character.charValue() == 8419;
    }
}
