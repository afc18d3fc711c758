/*
 * Names the single step needed before voice input can be used: none, granting record permission,
 * or installing, enabling or granting permission to the app in packageName. Each case overrides
 * toString with a fixed label, and the JSON adapter in VoiceSupportResult writes exactly that
 * label, so changing one changes the serialized output.
 */
package com.ixtebex.voice.support

sealed class VoiceSupportAction {
    object VoiceReadyToUse : VoiceSupportAction() {
        override fun toString(): String {
            return "VoiceReadyToUse"
        }
    }

    object AskRecordPermission : VoiceSupportAction() {
        override fun toString(): String {
            return "AskRecordPermission"
        }
    }

    data class AskGoogleAppInstall(val packageName: String) : VoiceSupportAction() {
        override fun toString(): String {
            return "AskGoogleAppInstall($packageName)"
        }
    }

    data class AskGoogleAppEnable(val packageName: String) : VoiceSupportAction() {
        override fun toString(): String {
            return "AskGoogleAppEnable($packageName)"
        }
    }

    data class AskGoogleAppPermission(val packageName: String) : VoiceSupportAction() {
        override fun toString(): String {
            return "AskGoogleAppPermission($packageName)"
        }
    }
}
