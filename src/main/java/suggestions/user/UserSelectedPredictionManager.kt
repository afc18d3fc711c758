/*
 * Keeps a record of predictions the user picked, stored as JSON in the TYPED_WORDS shared
 * preferences under the lowercased typed word, and turns a stored record back into a learned
 * suggestion. The preferences handle is fetched on a background coroutine launched at
 * construction; methods that read typedWordsPref check canUsePrefs first and return null or do
 * nothing until that job ends, while clearing, listing and hasTypedWords fetch the preferences
 * directly. Lookups ask UserNativeWordStore first and fall back to the stored JSON only when it
 * has no word. The reordering flag starts false and changes only in refreshReorderingFlag, so
 * stored predictions are not returned until that runs with the remote flag on.
 */
package suggestions.user

import android.content.Context
import android.content.SharedPreferences
import app.common.AppUtils
import app.common.GsonHolder
import app.core.AppServices
import app.flags.RemoteConfig
import app.keyboard.state.SuggestionsController
import app.settings.KeyboardSettings
import app.suggestions2.Prediction
import app.suggestions2.SuggestedWords
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore
import com.google.gson.JsonSyntaxException
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All user selected words are stored using this class.
 * That way, we record what was selected by the user and can suggest it later.
 */
class UserSelectedPredictionManager private constructor(context: Context) {
    private val context: Context = context

    /**
     * Set only by the background job; reading it earlier would throw, which canUsePrefs guards
     * against.
     */
    private lateinit var typedWordsPref: SharedPreferences
    private var nativeReorderingEnabled = false
    /**
     * Started during construction on the Default dispatcher and never awaited.
     */
    private val job = CoroutineScope(Dispatchers.Default).launch {
        typedWordsPref = getPrefs()
    }

    private fun getPrefs(): SharedPreferences {
        return context.getSharedPreferences("TYPED_WORDS", Context.MODE_PRIVATE)
    }

    // Usable once the background loading has finished and the preferences are set
    private fun canUsePrefs(): Boolean {
        // isInitialized also covers a job that ended without assigning the field, such as one that
        // was cancelled or failed.
        return !job.isActive && ::typedWordsPref.isInitialized
    }

    fun clearTypedWords() {
        getPrefs().edit().clear().apply()
    }

    fun getAllTypedWords(): Map<String, Any?> {
        return getPrefs().all ?: emptyMap()
    }

    fun getSuggestion(typedWord: String): SuggestedWords.SuggestedWord? {
        val word = UserNativeWordStore.getInstance(context).getWord(typedWord)
        if (word != null) return word

        if (!canUsePrefs()) return null
        // Lowercasing with Locale.ROOT makes "Hello" and "hello" share one entry.
        val jsonString = typedWordsPref.getString(typedWord.lowercase(Locale.ROOT), null) ?: return null
        try {
            val prediction = GsonHolder.NULLS_GSON.fromJson<Prediction?>(
                jsonString,
                Prediction::class.java
            )
            // A null record or empty prediction text gives no suggestion.
            if (prediction?.getPrediction().isNullOrEmpty()) {
                return null
            }
            if (!this.nativeReorderingEnabled) {
                return null
            }
            // Transliteration records are dropped while isDoubleSpacePeriodOn is off.
            if (!KeyboardSettings.getInstance().isDoubleSpacePeriodOn() && prediction.isTransliteration()) {
                return null
            }
            // Spell corrections come back only when isFalseFlag is on.
            if (prediction.getType() == Prediction.PredictionType.SPELL_CORRECTION && !KeyboardSettings.getInstance()
                    .isFalseFlag()
            ) {
                return null
            }
            // A record equal to the typed word ignoring case becomes a LOCAL prediction in the
            // typed casing, for example typed "Paris" with stored "paris" yields LOCAL("Paris",
            // "Paris").
            var extraPrediction =
                if (prediction.getPrediction().equals(typedWord, ignoreCase = true))
                    Prediction(Prediction.PredictionType.LOCAL, typedWord, typedWord)
                else prediction
            val suggestedWord =
                SuggestionsController.toSuggestedWord(extraPrediction)
            suggestedWord.setLearned(true)
            return suggestedWord
        } catch (exception: JsonSyntaxException) {
            AppServices.getCrashReporter().log("word_end: " + typedWord + ", json_string: " + jsonString)
            AppServices.getCrashReporter().recordException(exception)
            return null
        }
    }

    /**
     * Returns the .xml file that stores the words that user had selected for prediction/autocorrect.
     *
     * @return the xml file.
     */
    fun getTypedWordsFile(): File {
        // Builds the standard shared_prefs path from the app data directory, matching the
        // preference name that getPrefs opens.
        return File(File(this.context.applicationInfo.dataDir, "shared_prefs"), "TYPED_WORDS.xml")
    }

    fun hasTypedWords(): Boolean {
        return !getPrefs().all.isEmpty()
    }

    fun rememberPrediction(
        enWord: String,
        prediction: Prediction,
        suggestedWordInfo: SuggestedWords.SuggestedWord
    ) {
        // A custom override deletes any stored entry for the word instead of saving the new one.
        if (prediction.getType() == Prediction.PredictionType.CUSTOM_OVERRIDE) {
            forgetWord(enWord)
            return
        }
        // If the preferences are not ready yet, the selection is dropped rather than queued.
        if (prediction.isLearnable() && suggestedWordInfo.shouldLearn() && canUsePrefs()) {
            typedWordsPref.edit()
                .putString(enWord.lowercase(Locale.ROOT), GsonHolder.NULLS_GSON.toJson(prediction))
                .apply()
        }
    }

    fun refreshReorderingFlag() {
        // The remote value is read only when this is called, not on each lookup.
        this.nativeReorderingEnabled =
            RemoteConfig.getBoolean("enable_native_user_selected_reordering")
    }

    fun forgetWord(enWord: String) {
        if (!canUsePrefs()) return
        typedWordsPref.edit().remove(enWord.lowercase(Locale.ROOT)).apply()
    }

    companion object {
        @Volatile
        private var INSTANCE: UserSelectedPredictionManager? = null

        @JvmStatic
        fun getInstance(context: Context): UserSelectedPredictionManager {
            // Double-checked locking: @Volatile makes the new instance visible to other threads,
            // and only the first caller's application context is kept.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: UserSelectedPredictionManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
