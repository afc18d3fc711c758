/*
 * Provides a process-wide FeatureFlagSet whose answers mostly come from fixed constants. The
 * dynamic answers come from the layout engine, TalreRel availability, keyboard settings and remote
 * config.
 */
package app.feature

import app.flags.RemoteConfig
import app.locale2.LanguageHelper
import app.settings.KeyboardSettings
import talrerel.TalreRel

class FeatureFlags private constructor () : FeatureFlagSet {
  companion object {
    /**
     * Created on the first getOrCreate call and reused afterwards.
     */
    private var sharedInstance: FeatureFlagSet? = null

    @JvmStatic
    fun getOrCreate(): FeatureFlagSet {
      if (sharedInstance == null) {
        sharedInstance = FeatureFlags()
      }
      return sharedInstance!!
    }
  }

  override fun isHandwritingEnabled(): Boolean {
    return false
  }

  override fun isPredictionEnabled(): Boolean {
    return false
  }

  override fun isNativeInputOn(): Boolean {
    return super.isNativeInputOn()
  }

  /**
   * All three conditions must hold: a layout engine other than NONE, the NATIVE_LAYOUT feature
   * available, and the double-space period setting on.
   */
  override fun isNativeLayoutReady(): Boolean {
    return (LanguageHelper.getLayoutEngine() != LanguageHelper.LayoutEngine.NONE &&
        TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT) &&
        KeyboardSettings.getInstance().isDoubleSpacePeriodOn())
  }

  override fun isNewKeyboardEnabled(): Boolean {
    return false
  }

  override fun isGlideTypingEnabled(): Boolean {
    return false
  }

  override fun isTransliterationFlagOn(): Boolean {
    return KeyboardSettings.getInstance().isFalseFlag
  }

  override fun isInplaceTransliterationEnabled(): Boolean {
    // Because isNewKeyboardEnabled returns false here, && short-circuits: the remote key is never
    // read, and the result is false.
    return isNewKeyboardEnabled() && RemoteConfig.getBoolean("enable_inplace_transliteration_v2")
  }

  override fun isLegacyEngineEnabled(): Boolean {
    return false
  }

  override fun useAlternateTitle(): Boolean {
    return false
  }

  override fun confirmOnEnable(): Boolean {
    return true
  }
}
