/*
 * Holds the text specs for key labels and popup key lists in a name-to-string table that the
 * static block fills once at class load; getText returns an entry or throws for an unknown name.
 * Many values embed !text/ followed by another key of the same table, so one entry is built from
 * others, sometimes over several steps. A few entries choose between two strings by calling
 * AppUtils.isRussian. That call runs only during class initialization, so the choice stays fixed
 * for as long as the class is loaded.
 */
package app.keyboard2;

import app.common.AppUtils;

import java.util.HashMap;

public final class TextResources {
    /**
     * Every key that appears after !text/ in these values is itself put in this map, so each such
     * reference names an existing entry.
     */
    private static final HashMap<String, String> texts = new HashMap<>();
    static {
        // Values are comma-separated, and the order of the put calls has no effect, since entries
        // are found only by key.
        texts.put("morekeys_a", "à,á,â,ä,æ,ã,å,ā");
        texts.put("keyspec_left_curly_bracket", "{");
        texts.put("label_pause_key", "Pause");
        texts.put("keylabel_time_am", "AM");
        texts.put("morekeys_e", "é,è,ê,ë,ē");
        texts.put("morekeys_c", "ç");
        texts.put("keyspec_symbols_semicolon", ";");
        texts.put("morekeys_o", "ó,ô,ö,ò,œ,ø,ō,õ");
        texts.put("morekeys_n", "ñ");
        texts.put("morekeys_u", "ú,û,ü,ù,ū");
        texts.put("morekeys_s_lower_case", "ß");
        texts.put("morekeys_s_upper_case", "ẞ");
        texts.put("morekeys_symbols_percent", "‰");
        texts.put("keyspec_symbols_question", "?");
        texts.put("morekeys_i", "í,î,ï,ī,ì");
        texts.put("keyspec_left_single_angle_quote", "‹");
        texts.put("morekeys_exclamation", "¡,✓");
        // This value mixes three !text/ references with a literal ⟩ after a leading
        // !fixedColumnOrder!3 item.
        texts.put("morekeys_greater_than", "!fixedColumnOrder!3,!text/keyspec_right_single_angle_quote,!text/keyspec_greater_than_equal,!text/keyspec_right_double_angle_quote,⟩");
        texts.put("morekeys_am_pm", "!fixedColumnOrder!2,!hasLabels!,!text/keylabel_time_am,!text/keylabel_time_pm");
        texts.put("keyspec_full_width_left_single_quote", "「");
        texts.put("keyspec_full_width_right_single_quote", "」");
        texts.put("keyspec_full_width_left_double_quotes", "『");
        texts.put("keyspec_full_width_right_double_quotes", "』");
        texts.put("morekeys_single_quote_default", "!fixedColumnOrder!5,!text/single_quotes,!text/single_angle_quotes");
        texts.put("morekeys_single_quote_japanese", "!fixedColumnOrder!7,!text/single_quotes,!text/keyspec_full_width_left_single_quote,!text/keyspec_full_width_right_single_quote,!text/single_angle_quotes");
        texts.put("morekeys_double_quote_default", "!fixedColumnOrder!5,!text/double_quotes,!text/double_angle_quotes");
        texts.put("morekeys_double_quote_japanese", "!fixedColumnOrder!7,!text/double_quotes,!text/keyspec_full_width_left_double_quotes,!text/keyspec_full_width_right_double_quotes,!text/double_angle_quotes");
        // If AppUtils.isRussian returns true for these arguments, the entry holds a reference to
        // the _japanese variant; otherwise it refers to the _default one. Both variants are
        // defined above, so either branch names an existing entry.
        texts.put("morekeys_double_quote", AppUtils.isRussian("japanese", "chinese")? "!text/morekeys_double_quote_japanese" : "!text/morekeys_double_quote_default");
        texts.put("morekeys_single_quote", AppUtils.isRussian("japanese", "chinese")? "!text/morekeys_single_quote_japanese" : "!text/morekeys_single_quote_default");
        // This uses the same one-time selection, but here it picks between two literal lists
        // rather than two references.
        texts.put("morekeys_question", AppUtils.isRussian("arabic", "urdu")? "¿,؟" : "¿");
        texts.put("keyspec_right_single_angle_quote", "›");
        // Both branches list the same bracket references in a different order, and the first adds
        // a leading 】. Only that order and that character depend on the check.
        texts.put("keyspecs_right_parenthesis_more_keys", AppUtils.isRussian("japanese", "chinese")? "】,!text/keyspec_right_square_bracket,!text/keyspec_right_curly_bracket,!text/keyspec_greater_than,⁾,₎" : "!text/keyspec_greater_than,!text/keyspec_right_curly_bracket,!text/keyspec_right_square_bracket,⁾,₎");
        texts.put("morekeys_bullet", "♪,♥,♠,♦,♣");
        texts.put("keyspec_left_double_angle_quote", "«");
        // This is a two-step chain: single_quotes names single_lqm_rqm, which holds the three
        // literal quotes. double_quotes and the two angle-quote entries follow the same pattern.
        texts.put("single_quotes", "!text/single_lqm_rqm");
        texts.put("morekeys_left_parenthesis", "!fixedColumnOrder!3,!text/keyspecs_left_parenthesis_more_keys");
        // In the stored value, \\, becomes a backslash followed by a comma, and \\% becomes a
        // backslash followed by a percent sign. The list also ends with a bare %, and both
        // parenthesis keys come in by reference.
        texts.put("morekeys_punctuation", "!autoColumnOrder!8,\\,,?,!,#,!text/keyspec_right_parenthesis,!text/keyspec_left_parenthesis,/,;,\',@,:,-,\",+,\\%,&,%");
        texts.put("keyspec_right_parenthesis", ")");
        texts.put("keyspec_comma", ",");
        texts.put("keyspec_left_parenthesis", "(");
        texts.put("single_lqm_rqm", "‚,‘,’");
        texts.put("single_angle_quotes", "!text/single_laqm_raqm");
        texts.put("keyspec_right_curly_bracket", "}");
        texts.put("keylabel_to_phone_symbols", "＊＃");
        texts.put("morekeys_star", "†,‡,★");
        texts.put("double_laqm_raqm", "!text/keyspec_left_double_angle_quote,!text/keyspec_right_double_angle_quote");
        // This holds only a reference, so it yields whatever morekeys_punctuation holds. The
        // Japanese variant below instead lists its full-width characters directly.
        texts.put("morekeys_period", "!text/morekeys_punctuation");
        // Items such as )|） join two characters with a vertical bar, unlike the single characters
        // around them.
        texts.put("morekeys_period_japanese", "!autoColumnOrder!6,，,？,！,＃,)|）,(|（,／,；,’,＠,：,−,”,＋,％,＆,!text/keyspec_full_width_left_double_quotes,!text/keyspec_full_width_right_double_quotes,!text/keyspec_full_width_right_single_quote,!text/keyspec_full_width_left_single_quote,・,〜");
        texts.put("keyspec_left_square_bracket", "[");
        texts.put("keyspec_right_double_angle_quote", "»");
        texts.put("keyspec_period", ".");
        texts.put("double_angle_quotes", "!text/double_laqm_raqm");
        texts.put("keyspec_symbols_percent", "%");
        texts.put("double_lqm_rqm", "„,“,”");
        texts.put("morekeys_symbols_0", "⁰,ⁿ,∅,₀");
        texts.put("morekeys_symbols_1", "¹,½,⅓,¼,⅕,⅙,⅐,⅛,⅑,⅒,₁");
        texts.put("morekeys_symbols_2", "²,⅔,⅖,₂");
        texts.put("keyspec_greater_than_equal", "≥");
        texts.put("morekeys_symbols_3", "³,¾,⅗,⅜,₃");
        texts.put("morekeys_symbols_4", "⁴,⅘,₄");
        texts.put("single_laqm_raqm", "!text/keyspec_left_single_angle_quote,!text/keyspec_right_single_angle_quote");
        texts.put("morekeys_symbols_5", "⁵,⅚,⅝,₅");
        texts.put("morekeys_symbols_6", "⁶,₆");
        texts.put("keyspec_greater_than", ">");
        texts.put("morekeys_symbols_7", "⁷,⅞,₇");
        texts.put("morekeys_symbols_8", "⁸,₈");
        texts.put("morekeys_symbols_9", "⁹,₉");
        texts.put("morekeys_plus", "±,⁺,₊");
        texts.put("keyspec_w", "w");
        texts.put("keyspec_x", "x");
        texts.put("keyspec_symbols_9", "9");
        texts.put("keyspec_y", "y");
        texts.put("keyspec_symbols_4", "4");
        texts.put("keyspec_symbols_3", "3");
        texts.put("keyspec_symbols_2", "2");
        texts.put("double_quotes", "!text/double_lqm_rqm");
        texts.put("keyspec_symbols_1", "1");
        texts.put("keyspec_symbols_8", "8");
        texts.put("keyspec_symbols_7", "7");
        texts.put("keyspec_symbols_6", "6");
        texts.put("keyspec_q", "q");
        texts.put("keyspec_symbols_5", "5");
        texts.put("keyspec_symbols_0", "0");
        texts.put("keyspec_right_square_bracket", "]");
        texts.put("keyspec_less_than_equal", "≤");
        // This mirrors keyspecs_right_parenthesis_more_keys and uses the same check, so both sides
        // get the matching order and bracket character.
        texts.put("keyspecs_left_parenthesis_more_keys", AppUtils.isRussian("japanese", "chinese")? "【,!text/keyspec_left_square_bracket,!text/keyspec_left_curly_bracket,!text/keyspec_less_than,⁽,₍" : "!text/keyspec_less_than,!text/keyspec_left_curly_bracket,!text/keyspec_left_square_bracket,⁽,₍");
        texts.put("morekeys_less_than", "!fixedColumnOrder!3,!text/keyspec_left_single_angle_quote,!text/keyspec_less_than_equal,!text/keyspec_left_double_angle_quote,⟨");
        texts.put("keyspec_less_than", "<");
        texts.put("keylabel_to_phone_numeric", "123");
        texts.put("keylabel_time_pm", "PM");
        texts.put("label_wait_key", "Wait");
        texts.put("morekeys_currency_global", "¢,€,£,¥,₱");
        // The currency lists nest: with_rupee_and_dollar gives ₹ and then with_dollar, which gives
        // $ and then the global list. The global symbols therefore reach it through two
        // references.
        texts.put("morekeys_currency_with_dollar", "$,!text/morekeys_currency_global");
        texts.put("morekeys_currency_with_rupee", "₹,!text/morekeys_currency_global");
        texts.put("morekeys_currency_with_rupee_and_dollar", "₹,!text/morekeys_currency_with_dollar");
        texts.put("morekeys_right_parenthesis", "!fixedColumnOrder!3,!text/keyspecs_right_parenthesis_more_keys");
    }

    public static String getText(String name) {
        final String text = texts.get(name);
        // This throws rather than returning null, so callers need no null check, and a missing
        // name fails at its first lookup.
        if (text == null) throw new RuntimeException("Unknown text name=" + name);
        return text;
    }
}
