/*
 * Holds an English word paired with its native-language word, read from the JSON fields word_en
 * and word_lang, plus a mutable selection flag.
 */
package app.quickmessage.ui

import com.google.gson.annotations.SerializedName

class UserNativeWordModel(
        @field:SerializedName("word_en") val englishWord: String,
        @field:SerializedName("word_lang") val nativeWord: String,
        var isSelected: Boolean = false
) {
    /**
     * Equality and hashing include isSelected, so toggling it changes the hash of an instance
     * already held in a hash set or used as a map key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserNativeWordModel) return false

        if (englishWord != other.englishWord) return false
        if (nativeWord != other.nativeWord) return false

        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = englishWord.hashCode()
        result = 31 * result + nativeWord.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserNativeWordModel(englishWord=$englishWord, nativeWord=$nativeWord, isSelected=$isSelected)"
    }
}
