/*
 * Keeps a user-defined dictionary that maps English words to native words, using the
 * SharedPreferences file "user_native_words" as storage. Keys are always lowercased with the
 * default locale and trimmed before they are written, looked up or removed, so these calls match
 * regardless of case or surrounding spaces. getWord turns a stored mapping into a trusted
 * suggestion with the highest possible score. Only one store exists per process, and it holds the
 * application context.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords

import app.suggestions2.Prediction
import app.suggestions2.SuggestedWords
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWord
import android.content.Context
import java.util.Locale

class UserNativeWordStore private constructor(context: Context) {
  private val preferences =
    context.getSharedPreferences("user_native_words", Context.MODE_PRIVATE)

  /**
   * Each preference key becomes the English word and its value the native word. Entries whose
   * value is not a String are skipped, and the list follows the map's iteration order.
   */
  fun getAllWords(): ArrayList<UserNativeWord> {
    val userNativeWords = arrayListOf<UserNativeWord>()
    val map = preferences.all
    for (key in map.keys) {
      val data = map[key]
      if (data is String) {
        userNativeWords.add(UserNativeWord(key, data))
      }
    }
    return userNativeWords
  }

  /**
   * For example, " Hello" is looked up as "hello", the same key addWord would have stored. The
   * score is Int.MAX_VALUE, so this suggestion outranks any finite score.
   */
  fun getWord(englishWord: String): SuggestedWords.SuggestedWord? {
    val nativeWord =
      preferences.getString(englishWord.lowercase(Locale.getDefault()).trim(), null) ?: return null
    val prediction =
      Prediction(Prediction.PredictionType.USER_NATIVE_WORD, englishWord, nativeWord)
    val word =
      SuggestedWords.SuggestedWord(
        prediction.prediction,
        Int.MAX_VALUE,
        0,
        SuggestedWords.SuggestedWord.toDictionaryType(prediction.type),
        prediction,
        "",
        false,
      )
    word.markTrusted()
    return word
  }

  fun hasNoWords(): Boolean {
    return preferences.all.isEmpty()
  }

  fun clearWords() {
    preferences.edit().clear().apply()
  }

  fun removeWord(key: String) {
    preferences.edit().remove(key.lowercase(Locale.getDefault()).trim()).apply()
  }

  /**
   * Replaces any existing mapping for the same normalized key. apply() writes to disk
   * asynchronously.
   */
  fun addWord(englishWord: String, nativeWord: String) {
    preferences
      .edit()
      .putString(englishWord.lowercase(Locale.getDefault()).trim(), nativeWord.trim())
      .apply()
  }

  companion object {
    /** A Singleton instance of the store, shared across the app. */
    @Volatile private var instance: UserNativeWordStore? = null

    fun getInstance(context: Context): UserNativeWordStore {
      // Fastpath
      instance?.let {
        return it
      }

      // Slow path
      synchronized(this) {
        instance?.let {
          return it
        }
        val appContext = context.applicationContext
        val newDictionary = UserNativeWordStore(appContext)
        instance = newDictionary
        return newDictionary
      }
    }
  }
}
