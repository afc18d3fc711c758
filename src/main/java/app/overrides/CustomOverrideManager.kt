package app.overrides

import android.content.Context
import org.json.JSONObject
import java.util.Locale

/**
 * Fixed replacements for words or phrases: when the text before the cursor ends with a trigger,
 * the stored word is offered (shown as its display text). Entries are kept in shared preferences.
 */
class CustomOverrideManager(context: Context) {
    private val preferences =
        context.applicationContext.getSharedPreferences("custom_overrides", Context.MODE_PRIVATE)

    data class CustomOverride(val word: String, val displayWord: String)

    /** The override whose trigger ends text (longest trigger first), or null. */
    fun find(text: String): CustomOverride? {
        val lower = text.lowercase(Locale.ROOT)
        val entries = preferences.all.entries
            .filter { it.value is String }
            .sortedByDescending { it.key.length }
        for (entry in entries) {
            val trigger = entry.key
            if (trigger.isEmpty() || !lower.endsWith(trigger)) continue
            // The trigger must start a word (or the text).
            val start = lower.length - trigger.length
            if (start > 0 && Character.isLetterOrDigit(lower[start - 1])) continue
            return try {
                val json = JSONObject(entry.value as String)
                val word = json.getString("word")
                CustomOverride(word, json.optString("display", word))
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    fun put(trigger: String, word: String, displayWord: String = word) {
        val json = JSONObject().put("word", word).put("display", displayWord)
        preferences.edit().putString(trigger.lowercase(Locale.ROOT).trim(), json.toString()).apply()
    }

    fun remove(trigger: String) {
        preferences.edit().remove(trigger.lowercase(Locale.ROOT).trim()).apply()
    }
}
