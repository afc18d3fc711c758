/*
 * Gathers a snapshot of device, app, settings, voice, emoji-font, locale, SIM and usage data into
 * one string-keyed map for diagnostics. getDiagnosticInfo switches to Dispatchers.Default, calls
 * the private helpers and reads settings and other singletons, placing each result under its own
 * key. Several helpers turn lookup failures into null values instead of exceptions. The
 * lightweight flag skips the font scan and the app-size collection. getDiagnosticInfoBlocking runs
 * the full collection and serializes the map to JSON with the shared Gson instance.
 */
package app.diagnostics

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.service.autofill.AutofillService
import android.telephony.TelephonyManager
import androidx.emoji2.text.EmojiCompat
import app.analytics.AnalyticsParams
import analytics.appsize.AppSizeAnalytics
import appstats.AppListSummaries
import com.ixtebex.billing.SubscriptionManager
import com.ixtebex.voice.support.VoiceSupport
import app.common.AppUtils
import app.common.GsonHolder
import emoji.popup.EmojiRepository
import app.flags.ExperimentManager
import app.flags.RemoteConfig
import app.emoji.fontdownload.EmojiFontDownload
import inputlayout.picker.InputMode
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.network.json.RetentionSync
import app.settings.KeyboardSettings
import wordcounts.WordCounts

/**
 * Holds no state of its own; every value is read fresh on each call, and only the two
 * getDiagnosticInfo functions are public.
 */
object DiagnosticInfoUtils {
  /**
   * Returns null only for a package that is not installed; any other exception from the package
   * manager still propagates.
   */
  private fun PackageManager.getVersionName(packageName: String): String? {
    return try {
      getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
      null
    }
  }

  /**
   * Matches every app's services for the autofill action, disabled ones included, giving one map
   * per service. The whole lookup sits in runCatching, so any failure yields null instead of a
   * partial list, while an empty list means no service matched.
   */
  private fun Context.queryAutofillServices(): List<Map<String, Any?>>? {
    return runCatching {
      val intent = Intent().apply { action = AutofillService.SERVICE_INTERFACE }
      packageManager
        .queryIntentServices(intent, PackageManager.MATCH_DISABLED_COMPONENTS)
        .map {
          mapOf(
            "packageName" to it.serviceInfo.packageName,
            "className" to it.serviceInfo.name,
            "enabled" to it.serviceInfo.isEnabled,
            "version" to
              try {
                // A missing package leaves only this entry's version null; the entry's other keys
                // are still filled.
                packageManager.getPackageInfo(it.serviceInfo.packageName, 0).versionName
              } catch (e: PackageManager.NameNotFoundException) {
                null
              }
          )
        }
    }
      .getOrNull()
  }

  /**
   * Any value outside the four known constants becomes UNKNOWN_LOAD_STATE.
   */
  private fun describeEmojiLoadState(): String {
    return when (EmojiCompat.get().loadState) {
      EmojiCompat.LOAD_STATE_DEFAULT -> "LOAD_STATE_DEFAULT"
      EmojiCompat.LOAD_STATE_LOADING -> "LOAD_STATE_LOADING"
      EmojiCompat.LOAD_STATE_SUCCEEDED -> "LOAD_STATE_SUCCEEDED"
      EmojiCompat.LOAD_STATE_FAILED -> "LOAD_STATE_FAILED"
      else -> "UNKNOWN_LOAD_STATE"
    }
  }

  private fun collectFontInfo(context: Context): FontDiagnosticInfo {
    // listFiles returns null when the directory cannot be listed; orEmpty turns that into an empty
    // array, so the emoji list comes out empty instead of failing. Matching is case-insensitive on
    // the full path, so /system/fonts/ColorEmoji.ttf is kept and /system/fonts/Sans.ttf is not.
    val fontsInSystem = File("/system/fonts").listFiles().orEmpty()
    val fontsInSystemWithEmoji =
      fontsInSystem.filter { it.absolutePath.contains("emoji", ignoreCase = true) }.map {
        it.absolutePath
      }

    // Collects every content provider, from any app, that answers the emoji-font loading action,
    // with its identity and installed version.
    val providerInfos =
      context.packageManager
        .queryIntentContentProviders(Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)
        .map { resolveInfo ->
          val providerInfo = resolveInfo.providerInfo
          // A missing applicationInfo counts as flags 0, so that provider is reported as
          // non-system. Comparing with 1 works because FLAG_SYSTEM is the lowest bit, so the
          // masked value is either 0 or 1.
          val isSystemApp =
            ((providerInfo?.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_SYSTEM) == 1
          FontProviderInfo(
            providerInfo.packageName,
            providerInfo.name,
            providerInfo.authority,
            context.packageManager.getVersionName(providerInfo.packageName),
            isSystemApp
          )
        }

    return FontDiagnosticInfo(
      fontsInSystemWithEmoji,
      providerInfos,
      AppListSummaries.summaries(true)
    )
  }

  private fun readGlobalSkintoneHex(context: Context): String {
    // Loading first makes globalSkinTone reflect the stored state before it is read.
    EmojiRepository.INSTANCE.load(context)
    // With no global skin tone the safe call gives null, and toString turns that into the text
    // "null", so this never returns a Kotlin null.
    return EmojiRepository.INSTANCE.globalSkinTone?.hex.toString()
  }

  /**
   * Keys keep the list order and map to null for packages that are not installed; a package named
   * twice would collapse into one key.
   */
  private fun Context.queryGoogleVersions(): Map<String, String?> {
    return listOf(
      "com.google.android.gms",
      VoiceSupport.GOOGLE_SEARCH_RECOGNIZER.packageName,
      VoiceSupport.GOOGLE_SPEECH_RECOGNIZER.packageName,
      VoiceSupport.GOOGLE_TTS_RECOGNIZER.packageName,
      "com.google.android.apps.searchlite"
    ).associateWith { packageName -> packageManager.getVersionName(packageName) }
  }

  private fun Context.querySimInfo(): Map<String, Any?>? {
    // The outer runCatching turns a failure to get or cast the telephony service into a null map;
    // each inner runCatching lets one getter fail while the others still report.
    return runCatching {
      val telMgr: TelephonyManager =
        getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      mapOf(
        "networkOperatorName" to runCatching { telMgr.networkOperatorName }.getOrNull(),
        "simOperatorName" to runCatching { telMgr.simOperatorName }.getOrNull(),
        "simSpecificCarrierIdName" to
          runCatching {
            // simSpecificCarrierIdName exists from API 29, so older devices report null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) telMgr.simSpecificCarrierIdName
            else null
          }.getOrNull(),
        "simCarrierIdName" to
          runCatching {
            // simCarrierIdName exists from API 28; older devices report null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telMgr.simCarrierIdName else null
          }.getOrNull()
      )
    }.getOrNull()
  }

  /**
   * If lightweight is true, font info and app size data will not be collected
   */
  suspend fun getDiagnosticInfo(
    context: Context,
    lightweight: Boolean = false
  ): Map<String, Any?> =
    withContext(Dispatchers.Default) {
      // SECURITY_PATCH exists from API 23; earlier releases report an empty string rather than
      // null.
      val lastSecurityPatch =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          Build.VERSION.SECURITY_PATCH
        } else {
          ""
        }

      val supportedAbis = Build.SUPPORTED_ABIS.asList()

      val totalMemory = KeyboardSettings.instance.deviceRamSize

      // The prefs-based legacy value beside it goes under its own key, so both can be compared.
      val appVersionNameDuringInstall = KeyboardSettings.instance.getFirstAppVersionName("UNKNOWN")
      val legacyAppVersionNameDuringInstall =
        KeyboardSettings.instance.firstAppVersionNameFromPrefs

      val firstInstallDate = KeyboardSettings.instance.installedDay
      val legacyFirstInstallDate = KeyboardSettings.instance.installedDayFromPrefs
      // Milliseconds since the epoch from the package manager, reported next to the two
      // settings-based install dates.
      val firstInstallTimePackage =
        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime

      // Read once so the raw string and its hashCode further down describe the same value.
      val dynamicShortcuts = RemoteConfig.getString("dynamic_app_shortcut_options_v4")
      // mutableMapOf keeps insertion order, so the JSON lists keys as written here. In lightweight
      // mode fontDiagnosticInfo and appSizeData stay present with null values.
      // hasInteractedWithEnterIsSendDialog is the negation of isEnterSendHintOn. The send-hint
      // times are wrapped in Date, so a stored 0 prints as the epoch start in the device time
      // zone. screenResolution reads like 1080x2400.
      return@withContext mutableMapOf<String, Any?>(
        "packageName" to context.packageName,
        "appVersionName" to "17.1.9",
        "appVersionCode" to 11719,
        "model" to Build.MODEL,
        "manufacturer" to Build.MANUFACTURER,
        "release" to Build.VERSION.RELEASE,
        "lastSecurityPatch" to lastSecurityPatch,
        "supportedABIs" to supportedAbis,
        "totalMemory" to totalMemory,
        "sdkVersion" to Build.VERSION.SDK_INT,

        // First Install Time
        "firstAppDate" to firstInstallDate,
        "firstInstallTimeFromPackageManager" to firstInstallTimePackage,
        "legacyFirstAppDate" to legacyFirstInstallDate,

        // First App Version
        "firstAppVersion" to appVersionNameDuringInstall,
        "legacyFirstAppVersion" to legacyAppVersionNameDuringInstall,

        // Extra attributes
        "subscription_state" to SubscriptionManager.INSTANCE.subscriptionStates.value,
        "hasPremium" to SubscriptionManager.hasActiveSubscription(),
        "firstAppOpenForInstall" to KeyboardSettings.instance.firstAppOpenTime,
        "previousKeyboard" to KeyboardSettings.instance.previousKeyboard,
        "previousKeyboardSubtype" to KeyboardSettings.instance.previousKeyboardSubtype,
        "isDeshSrEnabled" to RemoteConfig.getBoolean("use_desh_asr"),
        "firebaseExperimentGroups" to
          ExperimentManager.INSTANCE.groupExperimentIds.associateWith { RemoteConfig.getString(it) },
        "voiceMode" to KeyboardSettings.instance.voiceMode.eventParameter(),
        "isAndroidGoDevice" to KeyboardSettings.instance.isAndroidGoDevice,
        "androidsrDefaultToGoogle" to RemoteConfig.getBoolean("androidsr_default_to_google"),
        "voiceSupportResult" to VoiceSupport.checkVoiceSupport(context, false),
        "defaultSpeechComponentInSettings" to VoiceSupport.INSTANCE.getDefaultVoiceService(context),
        "speechComponentsInDevice" to VoiceSupport.INSTANCE.listRecognitionServices(context),
        "emojiCompatLoadState" to describeEmojiLoadState(),
        "isNativePredictionEnabled" to KeyboardSettings.instance.isDoubleSpacePeriodOn,
        "fontDiagnosticInfo" to (if (lightweight) null else collectFontInfo(context)),
        "googleVersions" to context.queryGoogleVersions(),
        "uuid" to KeyboardSettings.instance.uniqueId,
        "installationId" to KeyboardSettings.instance.installationId,
        "autoFillServices" to context.queryAutofillServices(),
        "wordCounts" to
          mutableMapOf<String, Any?>().apply {
            // Each WordCounts.stats counter is read at collection time and placed under its own
            // key.
            put("latinEnglish", WordCounts.stats.latinEnglish)
            put("transliterationNative", WordCounts.stats.transliterationNative)
            put("nativeLayout", WordCounts.stats.nativeLayout)
            put("voiceNative", WordCounts.stats.voiceNative)
            put("voiceEnglish", WordCounts.stats.voiceEnglish)
            put("handwritingNative", WordCounts.stats.handwritingNative)
            put("handwritingEnglish", WordCounts.stats.handwritingEnglish)
            put("unifiedNative", WordCounts.stats.unifiedNative)
            put("unifiedEnglish", WordCounts.stats.unifiedEnglish)
            put("unifiedRomanizedCount", WordCounts.stats.unifiedRomanizedCount)
          },
        "dId" to KeyboardSettings.instance.androidId,
        "analyticsParams" to AnalyticsParams.buildAnalyticsParams(context),
        "permissionGrantedUris" to
          run {
            // The URIs of persisted permissions held through the content resolver, as strings;
            // with none granted this is an empty list.
            val cr = context.contentResolver
            cr.persistedUriPermissions.map { it.uri.toString() }
          },
        "localeLanguage" to Locale.getDefault().language,
        "localeCountryCode" to Locale.getDefault().country,
        "timeZone" to TimeZone.getDefault().id,
        "localeScriptCode" to Locale.getDefault().script,
        "isCustomEmojiFontEnabled" to EmojiFontDownload.isReadyToUse(),
        "appSizeData" to
          (if (lightweight) null else AppSizeAnalytics.collect(context)),
        "simInfo" to context.querySimInfo(),
        "screenResolution" to "${AppUtils.getScreenWidth(context)}x${AppUtils.getScreenHeight(context)}",
        "density" to context.resources.displayMetrics.density.toString(),
        "densityDpi" to context.resources.displayMetrics.densityDpi.toString(),
        "smallestWidth" to context.resources.configuration.smallestScreenWidthDp.toString(),
        "globalSkintonePreference" to readGlobalSkintoneHex(context),
        "miuiVersion" to KeyboardSettings.instance.miuiVersionName,
        "hyperOsVersion" to AppUtils.getXiaomiProperty("ro.mi.os.version.name"),
        "currentDynamicShortcutHash" to KeyboardSettings.instance.currentDynamicShortcutHash,
        "hasCurrentDynamicShortcutHashSet" to KeyboardSettings.instance.hasDynamicShortcutHash(),
        "currentShortcutOptionsRemote" to dynamicShortcuts,
        "currentShortcutOptionsRemoteHash" to dynamicShortcuts.hashCode(),

        "retentionStartTime" to KeyboardSettings.instance.retentionStartTime,
        "dayFromFirstOpen" to RetentionSync.daysSinceRetentionStart(),
        "hasInteractedWithEnterIsSendDialog" to !KeyboardSettings.instance.isEnterSendHintOn,
        "enterIsSendHintButtonClickTime" to Date(KeyboardSettings.instance.sendHintButtonClickTime).toString(),
        "enterIsSendHintClickedOption" to KeyboardSettings.instance.sendHintClickedOption,
        "enterIsSendHintLastShownTime" to Date(KeyboardSettings.instance.sendHintLastShownTime).toString(),

        "enabledKeyboards" to
          AppUtils.getEnabledInputMethods(context).joinToString { it.packageName },

        "hyperOsVersionCode" to KeyboardSettings.instance.miOsVersionCode,
        "hyperOsIncrementalVersion" to AppUtils.getXiaomiProperty("ro.mi.os.version.incremental"),
        "selectedInternalInputMethod" to InputMode.currentSelectedMode.rawAnalyticsUIEvent,
        "transliterationLanguageToggleState" to KeyboardSettings.instance.isManglishMode,
        "userPreferredNativeLayoutType" to KeyboardSettings.instance.nativeLayoutType,
      )
    }

  /**
   * Always does the full collection, since lightweight keeps its false default. runBlocking holds
   * the calling thread until the Default-dispatcher work finishes.
   */
  fun getDiagnosticInfoBlocking(context: Context): String {
    return runBlocking { GsonHolder.gson.toJson(getDiagnosticInfo(context)) }
  }
}
