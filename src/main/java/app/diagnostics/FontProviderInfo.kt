/*
 * Describes one emoji font provider: package, class, authority, version, system flag.
 */
package app.diagnostics

data class FontProviderInfo(
  val packageName: String,
  val name: String,
  val authority: String,
  val versionName: String?,
  val isSystem: Boolean
)
