/*
 * Measures how many chars the emoji at the very end of a text takes up. A cheap check on the last
 * char comes first, and only then is the text run through EmojiCompat so the code can read the
 * EmojiSpan it attaches.
 */
package app.emoji3;

import android.text.Spanned;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

public class EmojiSpans {
    // Length of the emoji span that ends the text, or 0 if there is none.
    public static int getEmojiLength(CharSequence emoji) {
        // Returns 0 without processing for null text, text of zero or one char, an EmojiCompat
        // that has not finished loading, or a last char that fails isEmojiChar.
        if (emoji == null || emoji.length() <= 1 || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED || !isEmojiChar(Character.valueOf(emoji.toString().charAt(emoji.length() - 1)))) {
            return 0;
        }
        CharSequence processed = EmojiCompat.get().process(emoji);
        if (processed instanceof Spanned) {
            Spanned spanned = (Spanned) processed;
            EmojiSpan[] spans = spanned.getSpans(0, spanned.length(), EmojiSpan.class);
            // Only the span listed last counts, and only if it reaches the end of the text. For
            // example, "a😀" gives a span from 1 to 3, so the result is 2.
            if (spans.length > 0 && spanned.getSpanEnd(spans[spans.length - 1]) == spanned.length()) {
                return spanned.getSpanEnd(spans[spans.length - 1]) - spanned.getSpanStart(spans[spans.length - 1]);
            }
            return 0;
        }
        return 0;
    }

    public static boolean isEmojiChar(Character character) {
        // Low surrogates sit in DC00–DFFF, so the trailing half of any supplementary character
        // passes the first test. The second test admits the single BMP char 8419 (U+20E3).
        return character.charValue() >= '\ud000' || character.charValue() == 8419;
    }
}
