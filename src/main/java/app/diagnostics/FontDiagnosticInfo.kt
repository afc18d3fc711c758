/*
 * Bundles emoji font paths, font providers and summary data for diagnostics.
 */
package app.diagnostics

data class FontDiagnosticInfo(val fontsInSystemWithEmoji: List<String>?, val providers: List<FontProviderInfo>?, val emojiInfo: Any?)
