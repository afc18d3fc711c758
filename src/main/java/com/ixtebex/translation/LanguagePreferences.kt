/*
 * Stores translation language choices in a private SharedPreferences file: the last picked source
 * and target language as plain strings, and two recently used lists kept as JSON arrays through a
 * Moshi adapter. One lazily created instance holds the preferences handle, and every companion
 * function goes through it. init must run before any other call, because sharedPrefs is lateinit
 * and reading it earlier throws.
 */
package com.ixtebex.translation

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class LanguagePreferences private constructor() {

    private lateinit var sharedPrefs: SharedPreferences

    private val moshi: Moshi = Moshi.Builder().build()
    private val listType: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
    private val listAdapter: JsonAdapter<List<String>> = moshi.adapter(listType)

    // Most recently used language first, keeping at most four entries
    private fun moveToFront(languageKey: String, language: String) {
        // Removing first keeps a reused code from appearing twice: [de, fr, es, it] plus fr gives
        // [fr, de, es, it], while adding ja gives [ja, fr, de, es, it], cut to [ja, fr, de, es].
        val current = readLanguageList(languageKey).toMutableList()
        current.remove(language)
        current.add(0, language)
        val truncated = if (current.size > 4) current.take(4).toMutableList() else current
        writeLanguageList(languageKey, truncated)
    }

    private fun readLanguageList(key: String): List<String> {
        // A missing key reads as "[]", which parses to an empty list, and a null from fromJson
        // also becomes empty.
        val json = sharedPrefs.getString(key, "[]") ?: return emptyList()
        return listAdapter.fromJson(json) ?: emptyList()
    }

    private fun writeLanguageList(key: String, list: List<String>) {
        val json = listAdapter.toJson(list)
        // The core-ktx edit block applies the change asynchronously unless commit is requested.
        sharedPrefs.edit {
            putString(key, json)
        }
    }

    companion object {
        private val lazyInstance = lazy { LanguagePreferences() }
        fun getInstance(): LanguagePreferences = lazyInstance.value

        @JvmStatic
        fun init(context: Context) {
            getInstance().sharedPrefs = context.getSharedPreferences("translation_prefs", Context.MODE_PRIVATE)
        }

        fun setLastSourceLanguage(value: String) {
            getInstance().sharedPrefs.edit {
                putString("last_selected_source_language", value)
            }
        }

        fun setLastTargetLanguage(value: String) {
            getInstance().sharedPrefs.edit {
                putString("last_selected_target_language", value)
            }
        }

        fun addUsedSourceLanguage(code: String) {
            getInstance().moveToFront("used_source_languages", code)
        }

        fun addUsedTargetLanguage(code: String) {
            getInstance().moveToFront("used_target_languages", code)
        }

        /**
         * The source fallback comes from the caller, while the target getter below always falls
         * back to "en".
         */
        fun getLastSourceLanguage(default: String): String {
            return getInstance().sharedPrefs.getString("last_selected_source_language", default) ?: default
        }

        fun getLastTargetLanguage(): String {
            return getInstance().sharedPrefs.getString("last_selected_target_language", "en") ?: "en"
        }

        fun getUsedSourceLanguages(): List<String> = getInstance().readLanguageList("used_source_languages")

        fun getUsedTargetLanguages(): List<String> = getInstance().readLanguageList("used_target_languages")
    }
}
