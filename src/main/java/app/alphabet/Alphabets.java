package app.alphabet;

/**
 * Tells whether a character belongs to the alphabet of a script code (the codes LanguageHelper
 * gives each language flavor: 0 Arabic, 2 Bengali, 3 Cyrillic, 4 Devanagari, 8 Kannada,
 * 11 Latin, 12 Malayalam, 14 Sinhala, 15 Tamil, 16 Telugu, 18 Ethiopic, 19 Chinese, 20 Gujarati,
 * 21 Japanese, 22 Odia, 23 Gurmukhi, 24 Vietnamese). Vowel signs and other marks count with their
 * script; for Latin scripts only letters count.
 */
public final class Alphabets {
    private Alphabets() {
    }

    public static boolean isLetterOf(int codePoint, int scriptCode) {
        Character.UnicodeScript script;
        try {
            // Code points outside the Unicode range throw here, and count as no letter.
            script = Character.UnicodeScript.of(codePoint);
        } catch (IllegalArgumentException e) {
            return false;
        }
        switch (scriptCode) {
            case 0:
                return script == Character.UnicodeScript.ARABIC;
            case 2:
                return script == Character.UnicodeScript.BENGALI;
            case 3:
                return script == Character.UnicodeScript.CYRILLIC;
            case 4:
                return script == Character.UnicodeScript.DEVANAGARI;
            case 8:
                return script == Character.UnicodeScript.KANNADA;
            case 11:
            case 24:
                // Both codes take the same Latin letters; without isLetter, Latin-script signs
                // would count too.
                return script == Character.UnicodeScript.LATIN && Character.isLetter(codePoint);
            case 12:
                return script == Character.UnicodeScript.MALAYALAM;
            case 14:
                return script == Character.UnicodeScript.SINHALA;
            case 15:
                return script == Character.UnicodeScript.TAMIL;
            case 16:
                return script == Character.UnicodeScript.TELUGU;
            case 18:
                return script == Character.UnicodeScript.ETHIOPIC;
            case 19:
                return script == Character.UnicodeScript.HAN;
            case 20:
                return script == Character.UnicodeScript.GUJARATI;
            case 21:
                // Japanese text mixes kana with kanji, so Han counts as well as both kana scripts.
                return script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA
                        || script == Character.UnicodeScript.HAN;
            case 22:
                return script == Character.UnicodeScript.ORIYA;
            case 23:
                return script == Character.UnicodeScript.GURMUKHI;
            default:
                // Codes not listed above never match.
                return false;
        }
    }
}
