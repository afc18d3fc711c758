/*
 * Exposes three optional session settings read from the application's manifest meta-data bundle.
 * Each property returns null when its key is absent, so a missing key can be told apart from a
 * stored false or zero.
 */
package app.metadata

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Reads session settings overrides from the app manifest's metadata. */
class MetadataSessionConfig(appContext: Context) : SessionSettingsSource {
  /**
   * The bundle is fetched once, at construction; if the manifest has no meta-data block, an empty
   * bundle stands in, so every getter then returns null.
   */
  private val metadata: Bundle =
    appContext.packageManager
      .getApplicationInfo(appContext.packageName, PackageManager.GET_META_DATA)
      .metaData ?: Bundle.EMPTY

  override val sessionsEnabled: Boolean?
    get() =
      if (metadata.containsKey(SESSIONS_ENABLED)) {
        metadata.getBoolean(SESSIONS_ENABLED)
      } else {
        null
      }

  override val samplingRate: Double?
    get() =
      if (metadata.containsKey(SAMPLING_RATE)) {
        metadata.getDouble(SAMPLING_RATE)
      } else {
        null
      }

  override val restartTimeout: Duration?
    get() =
      if (metadata.containsKey(SESSION_RESTART_TIMEOUT)) {
        // The value is stored as whole seconds, so an integer of 90 becomes a 90-second Duration.
        metadata.getInt(SESSION_RESTART_TIMEOUT).toDuration(DurationUnit.SECONDS)
      } else {
        null
      }

  private companion object {
    const val SESSIONS_ENABLED = "firebase_sessions_enabled"
    const val SESSION_RESTART_TIMEOUT = "firebase_sessions_sessions_restart_timeout"
    const val SAMPLING_RATE = "firebase_sessions_sampling_rate"
  }
}
