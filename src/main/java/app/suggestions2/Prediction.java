/*
 * Describes one candidate word together with the input it came from and the source that produced
 * it, in a form Gson can read and write. typeOf turns a SuggestedWords.SuggestedWord into a
 * PredictionType by checking its source dictionary against fixed EmptyDictionary sentinels, then
 * the word's next-word flag, then the dictionary's type string. That type drives getSourceLabel,
 * getDetailedSource and the is... predicates. For types without a fixed label, getDetailedSource
 * falls back to comparing wordEn with wordEnFull. Every field but the public index is final, and
 * equals and hashCode include index as well.
 */
package app.suggestions2;

import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;
import com.ixtebex.suggestions.englishsuggestions.dict.EmptyDictionary;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Objects;

public class Prediction {

    @Expose
    @SerializedName(value = "wordEn", alternate = {"word_en"})
    private final String wordEn;
    @Expose
    @SerializedName("prediction")
    private final String prediction;
    @Expose
    @SerializedName(value = "wordEnFull", alternate = {"word_en_full"})
    private final String wordEnFull;
    @Expose
    @SerializedName("type")
    private final PredictionType type;
    public int index = -1;

    /**
     * Uses wordEn for wordEnFull too, so for a non-null wordEn and a type without a fixed label,
     * getDetailedSource gives "transliteration" and isTransliteration gives false.
     */
    public Prediction(PredictionType type, String wordEn, String prediction) {
        this(type, wordEn, wordEn, prediction);
    }

    public Prediction(PredictionType type, String wordEn, String wordEnFull, String prediction) {
        this.type = type;
        this.wordEn = wordEn;
        this.wordEnFull = wordEnFull;
        this.prediction = prediction;
    }

    /**
     * Order matters: sentinel checks come first, then the next-word flag, then mDictType. A
     * next-word suggestion from the "history" dictionary therefore yields NEXT_WORD_ENGLISH, not
     * USER_HISTORY, and anything unmatched becomes LOCAL. The NEXT_WORD_NATIVE and
     * CONTEXT_PREFIX_SEARCH_NATIVE sentinels that SuggestedWord.toDictionaryType produces are not
     * tested here, so they fall through to the later checks. SPELL_CORRECTION comes back as
     * OFFLINE, because both share one sentinel.
     */
    public static PredictionType typeOf(SuggestedWords.SuggestedWord suggestedWord) {
        Dictionary sourceDict = suggestedWord.sourceDict;
        if (sourceDict == EmptyDictionary.ONLINE) {
            return PredictionType.ONLINE;
        }

        if (sourceDict == EmptyDictionary.OFFLINE) {
            return PredictionType.OFFLINE;
        }

        if (sourceDict == EmptyDictionary.FST) {
            return PredictionType.FST;
        }
        if (sourceDict == EmptyDictionary.USER_NATIVE_WORD) {
            return PredictionType.USER_NATIVE_WORD;
        }

        if (sourceDict == EmptyDictionary.GESTURE_INPUT) {
            return PredictionType.GESTURE_INPUT;
        }

        if (sourceDict == EmptyDictionary.HANDWRITING) {
            return PredictionType.HANDWRITING;
        }

        if (sourceDict == EmptyDictionary.CUSTOM_OVERRIDE) {
            return PredictionType.CUSTOM_OVERRIDE;
        }

        if (sourceDict == EmptyDictionary.NATIVE_LAYOUT_PREDICTIONS) {
            return PredictionType.NATIVE_LAYOUT_PREDICTIONS;
        }

        if (sourceDict == EmptyDictionary.CLIPBOARD_SHORTCUT) {
            return PredictionType.CLIPBOARD_SHORTCUT;
        }

        if (suggestedWord.isNextWordSuggestion()) {
            return PredictionType.NEXT_WORD_ENGLISH;
        }
        if (sourceDict.mDictType.equals("history")) {
            return PredictionType.USER_HISTORY;
        }
        if (sourceDict.mDictType.equals("main")) {
            return Prediction.PredictionType.ENGLISH_DICTIONARY;
        }
        if (sourceDict.mDictType.equals("aosp_native_dict")) {
            return PredictionType.AOSP_NATIVE_DICT;
        }
        return PredictionType.LOCAL;
    }

    public boolean isGesture() {
        return type == PredictionType.GESTURE_INPUT;
    }

    /** A completion or next word, rather than a transliteration of the whole typed word. */
    public boolean isPrediction() {
        // True only when getDetailedSource reaches its word comparison and the words differ beyond
        // case. For example, wordEn "hel" with wordEnFull "hello" gives "prediction", while
        // "Hello" with "hello" gives "transliteration".
        return "prediction".equals(getDetailedSource());
    }

    public String getPrediction() {
        return prediction;
    }

    public PredictionType getType() {
        return type;
    }

    /**
     * Coarse label: five types get their own strings, and every other type, including ONLINE,
     * OFFLINE, FST and the native types, is reported as "dictionary". Here NEXT_WORD_ENGLISH is
     * "next_word", whereas getDetailedSource gives "next_word" for NEXT_WORD_NATIVE.
     */
    public String getSourceLabel() {
        if (type == PredictionType.USER_HISTORY) {
            return "user_history";
        } else if (type == PredictionType.NEXT_WORD_ENGLISH) {
            return "next_word";
        } else if (type == PredictionType.AOSP_NATIVE_DICT) {
            return "aosp_native_dict";
        } else if (type == PredictionType.CLIPBOARD_SHORTCUT) {
            return "clipboard_shortcut";
        } else if (type == PredictionType.LOCAL) {
            return "user_typed";
        } else {
            return "dictionary";
        }
    }

    /**
     * Eight types map to fixed strings. For the rest, the label comes from the words, lower-cased
     * with Locale.ENGLISH so the device locale cannot change the result, and it is "unknown" when
     * either word is null.
     */
    public String getDetailedSource() {
        if (type == PredictionType.SPELL_CORRECTION) {
            return "spell_correction";
        } else if (type == PredictionType.NEXT_WORD_NATIVE) {
            return "next_word";
        } else if (type == PredictionType.USER_NATIVE_WORD) {
            return "user_added_word";
        } else if (type == PredictionType.CUSTOM_OVERRIDE) {
            return "custom_override";
        } else if (type == PredictionType.AOSP_NATIVE_DICT) {
            return "aosp_native_dict";
        } else if (type == PredictionType.NATIVE_LAYOUT_PREDICTIONS) {
            return "native_layout_predictions";
        } else if (type == PredictionType.CLIPBOARD_SHORTCUT) {
            return "clipboard_shortcut";
        } else if (type == PredictionType.LOCAL) {
            return "user_typed";
        } else if (wordEn != null && wordEnFull != null) {
            if (wordEnFull.toLowerCase(Locale.ENGLISH).equals(wordEn.toLowerCase(Locale.ENGLISH))) {
                return "transliteration";
            }

            return "prediction";
        }

        return "unknown";

    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final Prediction that = (Prediction) o;

        // Compares with Objects.equals, so a null wordEn, prediction or wordEnFull compares like
        // any other value, matching hashCode which tolerates nulls.
        if (index != that.index) return false;
        if (!Objects.equals(wordEn, that.wordEn)) return false;
        if (!Objects.equals(prediction, that.prediction)) return false;
        if (!Objects.equals(wordEnFull, that.wordEnFull)) return false;
        return type == that.type;
    }

    public String getWordEn() {
        return wordEn;
    }

    public String getWordEnFull() {
        return wordEnFull;
    }

    /**
     * Case-sensitive, and true when the two words differ, whereas getDetailedSource ignores case
     * and calls matching words a transliteration. Two null words give false.
     */
    public boolean isTransliteration() {
        final String wordEnFull = getWordEnFull();
        final String wordEn = getWordEn();
        return !Objects.equals(wordEnFull, wordEn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wordEn, prediction, wordEnFull, type, index);
    }

    public boolean isGestureInput() {
        PredictionType type = getType();
        return type == PredictionType.GESTURE_INPUT;
    }

    public boolean isHandwriting() {
        PredictionType type = getType();
        return type == PredictionType.HANDWRITING;
    }

    /**
     * Five types are excluded; every other type, including LOCAL, USER_HISTORY and a null type,
     * counts as learnable.
     */
    public boolean isLearnable() {
        return
                type != PredictionType.NEXT_WORD_NATIVE
                        && type != PredictionType.CONTEXT_PREFIX_SEARCH_NATIVE
                        && type != PredictionType.CUSTOM_OVERRIDE
                        && type != PredictionType.CLIPBOARD_SHORTCUT
                        && type != PredictionType.NATIVE_LAYOUT_PREDICTIONS;
    }

    @Override
    public String toString() {
        return "Prediction{" +
                "wordEn='" + wordEn + '\'' +
                ", prediction='" + prediction + '\'' +
                ", wordEnFull='" + wordEnFull + '\'' +
                ", type=" + type +
                ", index=" + index +
                '}';
    }

    /**
     * typeOf never returns NEXT_WORD_NATIVE, CONTEXT_PREFIX_SEARCH_NATIVE or SPELL_CORRECTION, so
     * those reach a Prediction only through its constructors.
     */
    public enum PredictionType {
        LOCAL,
        ONLINE,
        OFFLINE,
        FST,
        NEXT_WORD_ENGLISH,
        NEXT_WORD_NATIVE,
        CONTEXT_PREFIX_SEARCH_NATIVE,
        ENGLISH_DICTIONARY,
        USER_HISTORY,
        USER_NATIVE_WORD,
        GESTURE_INPUT,
        HANDWRITING,
        SPELL_CORRECTION,
        CUSTOM_OVERRIDE,
        AOSP_NATIVE_DICT,
        NATIVE_LAYOUT_PREDICTIONS,
        CLIPBOARD_SHORTCUT,
    }
}
