package layoutprovider;

import com.ixtebex.keyboard.layout.builder.LayoutContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The key rows of the built-in layouts, as key specs ("label", or "label|!code/name") with a
 * width weight each: the Latin (QWERTY) letters, the symbols and the native layout of the default
 * language (Russian, JCUKEN; LanguageHelper's AOSP layout engine). Handwriting uses the Latin letters.
 */
public class LayoutProvider {

    /** One key of a row: its spec, its width relative to a letter key and the more key a long press gives, or null. */
    public static final class KeySlot {
        /**
         * A null spec is a spacer that only takes up width.
         */
        public final String spec;
        public final float weight;
        public final String moreKey;

        public KeySlot(String spec, float weight) {
            this(spec, weight, null);
        }

        public KeySlot(String spec, float weight, String moreKey) {
            this.spec = spec;
            this.weight = weight;
            this.moreKey = moreKey;
        }
    }

    /** The symbols' character rows; a letter's more key is the symbol at its place in its row (long press for symbols). */
    private static final String[] SYMBOLS = {"1234567890", "@#$_&-+()/", "*\"':;!?"};

    private static final String SHIFT = "\u21e7|!code/key_shift";
    private static final String DELETE = "\u232b|!code/key_delete";
    private static final String ENTER = "\u21b5|!code/key_enter";
    private static final String TO_SYMBOLS = "?123|!code/key_symbols";
    private static final String TO_LETTERS = "ABC|!code/key_symbols_to_keyboard";
    /**
     * This is a surrogate pair, one code point used as the label.
     */
    private static final String LANGUAGE = "\ud83c\udf10|!code/key_manglish";
    private static final String SPACE = " |!code/key_space";

    /** The rows for the given layout context, top row first. */
    public List<List<KeySlot>> getRows(LayoutContext context) {
        // Symbols or phone is checked first, so it wins over a native layout. A null context gives
        // the Latin letters.
        if (context != null && context.isSymbolsOrPhone()) {
            return symbolRows();
        }
        if (context != null && context.isNativeLayout()) {
            return nativeRows();
        }
        return letterRows();
    }

    /** The Russian native layout: four rows, as InputLayout.rowCount gives for it. */
    private static List<List<KeySlot>> nativeRows() {
        List<List<KeySlot>> rows = new ArrayList<>();
        // More keys come from the same SYMBOLS rows as in the Latin layout. These rows have 11
        // letters against 10 symbols, so х and э get none, and б and ю in the third row get none
        // either.
        rows.add(letters("йцукенгшщзх", SYMBOLS[0]));
        rows.add(letters("фывапролджэ", SYMBOLS[1]));
        List<KeySlot> third = letters("ячсмитьбю", SYMBOLS[2]);
        // Shift and delete are one letter wide here, against 1.5 in the Latin layout. This row
        // totals 1 + 9 + 1 = 11 weights, like the rows above it.
        third.add(0, new KeySlot(SHIFT, 1f));
        third.add(new KeySlot(DELETE, 1f));
        rows.add(third);
        rows.add(bottomRow(TO_SYMBOLS));
        return rows;
    }

    private static List<List<KeySlot>> letterRows() {
        List<List<KeySlot>> rows = new ArrayList<>();
        rows.add(letters("qwertyuiop", SYMBOLS[0]));
        List<KeySlot> second = letters("asdfghjkl", SYMBOLS[1]);
        // Half-width spacers pad the nine letters to the top row's width: 0.5 + 9 + 0.5 = 10.
        second.add(0, new KeySlot(null, 0.5f));
        second.add(new KeySlot(null, 0.5f));
        rows.add(second);
        List<KeySlot> third = letters("zxcvbnm", SYMBOLS[2]);
        // 1.5 + 7 + 1.5 = 10, the same total as the rows above.
        third.add(0, new KeySlot(SHIFT, 1.5f));
        third.add(new KeySlot(DELETE, 1.5f));
        rows.add(third);
        rows.add(bottomRow(TO_SYMBOLS));
        return rows;
    }

    private static List<List<KeySlot>> symbolRows() {
        List<List<KeySlot>> rows = new ArrayList<>();
        // The empty moreKeys string gives the symbol keys no more key.
        rows.add(letters(SYMBOLS[0], ""));
        rows.add(letters(SYMBOLS[1], ""));
        List<KeySlot> third = letters(SYMBOLS[2], "");
        // 1.5 + 7 + 1.5 = 10, matching the two symbol rows above.
        third.add(0, new KeySlot("=", 1.5f));
        third.add(new KeySlot(DELETE, 1.5f));
        rows.add(third);
        rows.add(bottomRow(TO_LETTERS));
        return rows;
    }

    private static List<KeySlot> bottomRow(String switchKey) {
        // The weights sum to 1.5 + 1 + 1 + 4 + 1 + 1.5 = 10.
        return new ArrayList<>(Arrays.asList(
                new KeySlot(switchKey, 1.5f),
                new KeySlot(",", 1f),
                new KeySlot(LANGUAGE, 1f),
                new KeySlot(SPACE, 4f),
                new KeySlot(".", 1f),
                new KeySlot(ENTER, 1.5f)));
    }

    private static List<KeySlot> letters(String chars, String moreKeys) {
        List<KeySlot> row = new ArrayList<>();
        // Walks code points, not chars, so a character outside the BMP stays a single key.
        chars.codePoints().forEach(cp -> {
            String s = new String(Character.toChars(cp));
            // Pairs keys with more keys by key index, which matches the char index in moreKeys
            // only while moreKeys holds BMP characters. Keys past its end get no more key.
            String moreKey = row.size() < moreKeys.length() ? moreKeys.substring(row.size(), row.size() + 1) : null;
            // Backslash and vertical bar would be read as spec syntax.
            row.add(new KeySlot(s.equals("|") || s.equals("\\") ? "\\" + s : s, 1f, moreKey));
        });
        return row;
    }
}
