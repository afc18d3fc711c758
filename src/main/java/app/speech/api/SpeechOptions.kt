package app.speech.api

/** What a recogniser is started with: the BCP 47 locale to recognise, e.g. "ru-RU" or "en-US". */
data class SpeechOptions(val locale: String)
