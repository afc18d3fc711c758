/*
 * Snapshot of one app's readiness to serve voice input, with Gson names for its JSON fields.
 * fromComponentName builds a placeholder with every flag false and an empty version, so such a
 * status never counts as fully ready.
 */
package com.ixtebex.voice.support

import android.content.ComponentName
import com.google.gson.annotations.SerializedName

data class VoiceAppStatus(
    @SerializedName("package") val packageName: String,
    @SerializedName("component_name")
    val className: String,
    @SerializedName("voice_perm_given")
    val isVoicePermissionGiven: Boolean,
    @SerializedName("enabled")
    val isEnabled: Boolean,
    @SerializedName("has_voice_component")
    val hasVoiceComponent: Boolean,
    @SerializedName("installed")
    val isInstalled: Boolean,
    @SerializedName("version")
    val appVersion: String,
) {
    /**
     * All four flags must be true, and appVersion plays no part in the check.
     */
    fun isFullyReady(): Boolean =
        isVoicePermissionGiven && isEnabled && isInstalled && hasVoiceComponent

    companion object {
        fun fromComponentName(componentName: ComponentName): VoiceAppStatus {
            return VoiceAppStatus(
                packageName = componentName.packageName,
                className = componentName.className,
                isVoicePermissionGiven = false,
                isEnabled = false,
                hasVoiceComponent = false,
                isInstalled = false,
                appVersion = ""
            )
        }
    }
}
