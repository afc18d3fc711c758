/*
 * Turns a feedback configuration JSON object into an immutable FeedbackConfigItem, or null when
 * the input is unusable. fromJsonString parses the raw text and hands the object to fromJson.
 * fromJson checks every compulsory key through getNonEmptyString, builds the option list through
 * parseOptions and localizes the titles and description through localizeText. Any missing piece
 * makes the whole result null rather than a partial item. Since the constructor is private,
 * instances come from these factory methods.
 */
package com.ixtebex.feedback

import app.core.AppServices
import com.google.gson.annotations.SerializedName
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import res.R

/**
 * Immutable data model class for feedback configuration json.
 */
data class FeedbackConfigItem private constructor(
    @SerializedName("feedback_options") val options: List<Option>,
    @SerializedName("post_to") val feedbackSubmitUrl: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("positive_button_text") val positiveButtonText: String,
    @SerializedName("negative_button_text") val negativeButtonText: String,
    @SerializedName("comment_hint") val commentHintText: String,
    @SerializedName("is_response_optional") val isResponseOptional: Boolean,
    @SerializedName("source") val source: String,
    @SerializedName("extra_params") val extraParamsToSend: Map<String, Any>?,
    @SerializedName("extra_placeholders") val id: String,
) {
    /**
     * One selectable answer. needsComment falls back to false when the JSON omits it, and the
     * title has already been through localizeText.
     */
    data class Option(
        @SerializedName("title") val title: String,
        @SerializedName("needs_comment") val needsComment: Boolean,
    )

    companion object {

        private fun parseOptions(
            context: Context,
            optionsJsonArray: JSONArray?,
            replacements: Map<String, String>?
        ): List<Option>? {
            // A missing array returns null, which makes fromJson reject the config. An empty array
            // yields an empty list, which is accepted.
            if (optionsJsonArray == null) {
                return null
            }
            return buildList {
                val optionsJsonArrayLength = optionsJsonArray.length()
                for (i in 0 until optionsJsonArrayLength) {
                    val optionJson: JSONObject? = optionsJsonArray.optJSONObject(i)
                    // buildList is inline, so this return leaves parseOptions itself. One element
                    // that is not an object, or whose title is empty or missing, discards the
                    // whole list instead of skipping that option.
                    optionJson ?: return null
                    val title = getNonEmptyString(optionJson, "title") ?: return null
                    val needsComment = optionJson.optBoolean("needs_comment", false)
                    val localizedTitle = localizeText(title, context, replacements)
                    add(Option(localizedTitle, needsComment))
                }
            }
        }

        private fun localizeText(
            text: String,
            context: Context,
            replacements: Map<String, String>?,
        ): String {
            // Built-in placeholders are replaced first, then each caller entry in map iteration
            // order, with the key matched literally, so keys must carry their own braces if the
            // text uses them. For example, "Rate {app_name} in {language}" becomes "Rate " plus
            // the appName string plus " in russian". Because the replacements run in sequence, a
            // replacement value that contains a later key is replaced again.
            var text = text
            text = text.replace("{app_name}", context.getString(R.string.appName))
            text = text.replace("{language}", "russian")
            text = text.replace("{language_native}", context.getString(R.string.languageNative))
            if (replacements != null) {
                for (entry in replacements.entries) {
                    text = text.replace(entry.key, entry.value)
                }
            }
            return text
        }

        /**
         * Builds FeedbackConfigItem from the JSON String.
         * @param jsonString the JSON string to be parsed.
         * @return FeedbackConfigItem instance otherwise null.
         */
        fun fromJsonString(
            context: Context,
            jsonString: String?,
            extraParamsToSend: Map<String, Any>?,
            uiTextPlaceholdersToReplacementString: Map<String, String>?,
        ): FeedbackConfigItem? {

            // A null string returns null without reporting anything; only parse failures reach the
            // crash reporter.
            if (jsonString == null) return null
            // Malformed JSON is reported to the crash reporter and then mapped to null instead of
            // throwing to the caller.
            val jsonObject: JSONObject = runCatching { JSONObject(jsonString) }
                .onFailure { AppServices.getCrashReporter().logException(it) }
                .getOrNull() ?: return null

            return fromJson(
                context,
                jsonObject,
                extraParamsToSend,
                uiTextPlaceholdersToReplacementString
            )
        }

        /**
         * Builds FeedbackConfigItem from the JSONObject.
         * @param context the context to be used to get string resources.
         * @param jsonObject the JSONObject to be parsed.
         * @return FeedbackConfigItem instance otherwise null.
         */
        fun fromJson(
            context: Context,
            jsonObject: JSONObject?,
            extraParamsToSend: Map<String, Any>? = null,
            uiTextPlaceholdersToReplacementString: Map<String, String>? = null,
        ): FeedbackConfigItem? {

            jsonObject ?: return null

            // compulsory keys
            val feedbackSubmitUrl = getNonEmptyString(jsonObject, "post_to")
                ?: return null
            val title: String = getNonEmptyString(jsonObject, "title") ?: return null
            val description: String = getNonEmptyString(jsonObject, "description")
                ?: return null
            val positiveButtonText: String = getNonEmptyString(
                jsonObject, "positive_button_text"
            ) ?: return null
            val negativeButtonText: String = getNonEmptyString(
                jsonObject, "negative_button_text"
            ) ?: return null
            val commentHintText: String = getNonEmptyString(
                jsonObject, "comment_hint"
            ) ?: return null
            val source: String = getNonEmptyString(jsonObject, "source")
                ?: return null
            // Each compulsory key must hold a non-empty value, and the first one that fails ends
            // the parse with null. The identifier is read from the "id" key.
            val id: String = getNonEmptyString(jsonObject, "id")
                ?: return null;
            // Optional flag; an absent or unreadable value falls back to false.
            val isResponseOptional = jsonObject.optBoolean("is_response_optional", false)

            // Parse options
            val optionsArray = jsonObject.optJSONArray("feedback_options")
            // A missing feedback_options array, or any bad option inside it, makes the whole
            // config null.
            val options = parseOptions(
                context, optionsArray, uiTextPlaceholdersToReplacementString
            ) ?: return null

            // Only the title, description and option titles are localized. Button texts and the
            // comment hint keep their JSON text as is, so placeholders in them stay unreplaced.
            val localizedTitle = localizeText(title, context, uiTextPlaceholdersToReplacementString)
            val localizedDescription = localizeText(
                description,
                context,
                uiTextPlaceholdersToReplacementString
            )

            // extraParamsToSend comes from the caller and is never read from the JSON.
            return FeedbackConfigItem(
                options = options,
                feedbackSubmitUrl = feedbackSubmitUrl,
                title = localizedTitle,
                description = localizedDescription,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                commentHintText = commentHintText,
                isResponseOptional = isResponseOptional,
                source = source,
                extraParamsToSend = extraParamsToSend,
                id = id
            )
        }

        // Helper function to check for non-empty strings.
        private inline fun getNonEmptyString(jsonObject: JSONObject, key: String): String? {
            // optString turns a missing key into an empty string and a non-string value into its
            // text, so a number 5 becomes "5". Both absence and "" are reported as null here.
            val value = jsonObject.optString(key)
            return if (value.isNullOrEmpty()) null else value
        }
    }
}
