/*
 * Pairs a voice support action with the component that would handle voice input, for Gson
 * serialization. Both fields go through custom serializers that write their toString text as a
 * JSON string. ofComponent builds the ready case.
 */
package com.ixtebex.voice.support

import android.content.ComponentName
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class VoiceSupportResult(
    @SerializedName("action")
    @JsonAdapter(VoiceSupportActionToFixAdapter::class)
    val action: VoiceSupportAction,
    @SerializedName("voiceComponent")
    @JsonAdapter(ComponentNameAdapter::class)
    val voiceComponent: ComponentName?,
) {
    /**
     * Computed once at construction by comparing with the VoiceReadyToUse singleton, and any other
     * action gives false. Gson reads fields, so this stored value is what gets written.
     */
    @SerializedName("isReady")
    val isReady: Boolean = action == VoiceSupportAction.VoiceReadyToUse

    companion object {
        fun ofComponent(componentName: ComponentName) =
            VoiceSupportResult(
                VoiceSupportAction.VoiceReadyToUse,
                componentName,
            )

        class VoiceSupportActionToFixAdapter : JsonSerializer<VoiceSupportAction> {
            override fun serialize(
                src: VoiceSupportAction?,
                typeOfSrc: Type?,
                context: JsonSerializationContext?,
            ): JsonElement {
                // Writes the subclass label, for example AskGoogleAppInstall(pkg) for a package
                // named pkg.
                return JsonPrimitive(src.toString())
            }
        }

        class ComponentNameAdapter : JsonSerializer<ComponentName> {
            override fun serialize(
                src: ComponentName?,
                typeOfSrc: Type?,
                context: JsonSerializationContext?,
            ): JsonElement {
                // Android's ComponentName toString gives the ComponentInfo{package/class} form.
                return JsonPrimitive(src.toString())
            }
        }
    }
}
