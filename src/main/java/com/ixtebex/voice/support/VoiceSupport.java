/*
 * Works out which speech recognition service the keyboard can use, or which step the user must
 * take before voice input works. checkVoiceSupport picks a primary component, plus a fallback on
 * API 31 and above, from the platform version and device type. resolveSupport asks
 * queryComponentStatus for each candidate's package state, and the first fully ready one wins;
 * otherwise the primary's status selects an install, enable or permission action. A ready result
 * is then still subject to this app's own RECORD_AUDIO grant. listRecognitionServices and the
 * package predicates reuse the same status query and component constants.
 */
package com.ixtebex.voice.support;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.settings.KeyboardSettings;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.speech.RecognitionService;

import app.core.AppServices;

import app.diagnostics.DiagnosticInfoUtils;

import java.util.ArrayList;
import java.util.List;

public final class VoiceSupport {

    /**
     * Single instance through which the static entry points reach the private resolveSupport.
     */
    public static final VoiceSupport INSTANCE = new VoiceSupport();

    public static final ComponentName GOOGLE_SEARCH_RECOGNIZER;

    public static final ComponentName GOOGLE_TTS_RECOGNIZER;

    public static final ComponentName GOOGLE_SPEECH_RECOGNIZER;

    public static final int $stable;

    static {
        ComponentName searchRecognizer =
            ComponentName.unflattenFromString(
                "com.google.android.googlequicksearchbox/com.google.android.voicesearch" +
                    ".serviceapi.GoogleRecognitionService");
        // Fails class initialisation if the string does not parse, so each component constant is
        // never null afterwards.
        Intrinsics.checkNotNull(searchRecognizer);
        GOOGLE_SEARCH_RECOGNIZER = searchRecognizer;

        ComponentName ttsRecognizer =
            ComponentName.unflattenFromString(
                "com.google.android.tts/com.google.android.apps.speech.tts.googletts" +
                    ".service.GoogleTTSRecognitionService");
        Intrinsics.checkNotNull(ttsRecognizer);
        GOOGLE_TTS_RECOGNIZER = ttsRecognizer;

        ComponentName speechRecognizer =
            ComponentName.unflattenFromString(
                "com.google.android.apps.speechservices/" +
                    "com.google.android.voicesearch.serviceapi.GoogleRecognitionService");
        Intrinsics.checkNotNull(speechRecognizer);
        GOOGLE_SPEECH_RECOGNIZER = speechRecognizer;

        $stable = 8;
    }

    private VoiceSupport() {}

    /**
     * Default-argument bridge: when bit 2 of defaultsMask is set the caller omitted skipFallback,
     * so it becomes false; for example mask 2 with skipFallback true still allows the fallback.
     */
    public static VoiceSupportResult checkVoiceSupport$default(Context context, boolean skipFallback, int defaultsMask, Object marker) {
        if ((defaultsMask & 2) != 0) {
            skipFallback = false;
        }
        return checkVoiceSupport(context, skipFallback);
    }

  /**
   * Picks the candidate components by platform, resolves them, then adds this app's own microphone
   * permission check on top.
   */
  public static final VoiceSupportResult checkVoiceSupport(Context context, boolean skipFallback) {
    VoiceSupportResult voiceSupportResult;
    Intrinsics.checkNotNullParameter(context, "context");
    ComponentName fallbackComponent = null;
    // On API 31+ the TTS component is primary and the search component is the fallback unless
    // skipFallback; below 31, Android Go devices use the speech services component and others the
    // search component, with no fallback.
    if (Build.VERSION.SDK_INT >= 31) {
      VoiceSupport voiceSupport = INSTANCE;
      ComponentName ttsComponent = GOOGLE_TTS_RECOGNIZER;
      if (!skipFallback) {
        fallbackComponent = GOOGLE_SEARCH_RECOGNIZER;
      }
      voiceSupportResult = voiceSupport.resolveSupport(context, ttsComponent, fallbackComponent);
    } else if (!KeyboardSettings.getInstance().isAndroidGoDevice()) {
      voiceSupportResult =
          INSTANCE.resolveSupport(context, GOOGLE_SEARCH_RECOGNIZER, null);
    } else {
      voiceSupportResult =
          INSTANCE.resolveSupport(context, GOOGLE_SPEECH_RECOGNIZER, null);
    }
    // Only a ready result needs the microphone check; a pending install, enable or permission
    // action for the recognizer package is returned first.
    if (!voiceSupportResult.isReady()) {
      return voiceSupportResult;
    }
        // When this app lacks RECORD_AUDIO, a ready result is replaced by AskRecordPermission with
        // a null component.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
      return voiceSupportResult;
    }
        return new VoiceSupportResult(VoiceSupportAction.AskRecordPermission.INSTANCE, null);
    }

    /**
     * Returns the voice component status by querying Package Manager. The returned object can be
     * used to query its current state.
     */
    public static final VoiceAppStatus queryComponentStatus(Context context,
                                                            ComponentName voiceComponentName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(voiceComponentName, "voiceComponentName");
        try {
            PackageManager pm = context.getPackageManager();
            // MATCH_DISABLED_COMPONENTS keeps disabled services listed with enabled false instead
            // of absent, GET_SERVICES fills services, and GET_PERMISSIONS fills
            // requestedPermissions and their flags.
            PackageInfo voicePackageInfo = pm.getPackageInfo(voiceComponentName.getPackageName(),
              PackageManager.GET_PERMISSIONS | PackageManager.MATCH_DISABLED_COMPONENTS
                  | PackageManager.GET_SERVICES);

            // Stays false when the services array is null or no service has the requested class
            // name.
            boolean serviceIsEnabled = false;
            ServiceInfo[] services = voicePackageInfo.services;
            if (services != null) {
              for (ServiceInfo serviceInfo : services) {
                if (Intrinsics.areEqual(
                    serviceInfo.name, voiceComponentName.getClassName())) {
                  serviceIsEnabled = serviceInfo.enabled;
                  break;
                }
              }
            }

            boolean appIsEnabled = false;
            ApplicationInfo applicationInfo = voicePackageInfo.applicationInfo;
            if (applicationInfo != null) {
              appIsEnabled = applicationInfo.enabled;
            }

            String version = voicePackageInfo.versionName;
            if (version == null) {
              version = "Unknown";
            }

            // -1 means RECORD_AUDIO is not requested, so the package is reported as lacking the
            // permission.
            int recordPermissionPosition = -1;
            String[] requestedPermissions = voicePackageInfo.requestedPermissions;
            if (requestedPermissions != null) {
              recordPermissionPosition = ArraysKt.indexOf(requestedPermissions,
                  Manifest.permission.RECORD_AUDIO);
            }

            if (recordPermissionPosition == -1) {
              return new VoiceAppStatus(voiceComponentName.getPackageName(),
                  voiceComponentName.getClassName(), false /* isVoicePermissionGiven */,
                  appIsEnabled, serviceIsEnabled, /* isInstalled= */ true, version);
            }

            // The flags array is parallel to requestedPermissions by index; getOrNull yields null
            // for a missing or shorter array, which counts as not granted.
            Integer flag = null;
            int[] requestedPermissionsFlags = voicePackageInfo.requestedPermissionsFlags;
            if (requestedPermissionsFlags != null) {
              flag = ArraysKt.getOrNull(requestedPermissionsFlags,
                  recordPermissionPosition);
            }

            // Permission counts as given only when the REQUESTED_PERMISSION_GRANTED bit is set;
            // reaching here means the package exists, so isInstalled is true.
            return new VoiceAppStatus(voiceComponentName.getPackageName(),
                voiceComponentName.getClassName(),
                flag != null && (flag & PackageInfo.REQUESTED_PERMISSION_GRANTED) ==
                    PackageInfo.REQUESTED_PERMISSION_GRANTED, appIsEnabled,
                serviceIsEnabled, /* isInstalled= */ true, version);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package produces the status built from the component name alone, without a
            // crash report.
            return VoiceAppStatus.Companion.fromComponentName(voiceComponentName);
        } catch (Exception e) {
            // Any other failure is reported before falling back to the same name-only status.
            AppServices.getCrashReporter().recordException(e);
            return VoiceAppStatus.Companion.fromComponentName(voiceComponentName);
        }
    }

  /**
   * Returns the first fully ready candidate, primary before fallback; otherwise the primary's
   * status alone chooses the action, in the order install, enable, permission.
   */
  private final VoiceSupportResult resolveSupport(
      Context context, ComponentName primaryVoiceComponent, ComponentName fallbackVoiceComponent) {
    final VoiceAppStatus voiceComponentStatus =
        queryComponentStatus(context, primaryVoiceComponent);
    if (voiceComponentStatus.isFullyReady()) {
      return VoiceSupportResult.Companion.ofComponent(primaryVoiceComponent);
    }

    // The fallback is queried only when the primary is not fully ready, and its status never
    // selects the action.
    if (fallbackVoiceComponent != null) {
      VoiceAppStatus fallbackStatus = queryComponentStatus(context, fallbackVoiceComponent);
      if (fallbackStatus.isFullyReady()) {
        return VoiceSupportResult.Companion.ofComponent(fallbackVoiceComponent);
      }
    }

    if (!voiceComponentStatus.isInstalled()) {
      return new VoiceSupportResult(
          new VoiceSupportAction.AskGoogleAppInstall(voiceComponentStatus.getPackageName()), null);
    }

    if (!voiceComponentStatus.isEnabled()) {
      return new VoiceSupportResult(
          new VoiceSupportAction.AskGoogleAppEnable(voiceComponentStatus.getPackageName()), null);
    }

    if (!voiceComponentStatus.isVoicePermissionGiven()) {
      return new VoiceSupportResult(
          new VoiceSupportAction.AskGoogleAppPermission(voiceComponentStatus.getPackageName()),
          null);
    }

    // This point should not be reached. We should log an error.
      AsyncTask.execute(() -> reportMissingVoiceComponent(context));
    // Returns an enable request for the primary package when none of the earlier checks explains
    // why it is not ready.
    return new VoiceSupportResult(
        new VoiceSupportAction.AskGoogleAppEnable(voiceComponentStatus.getPackageName()), null);
  }

  /**
   * Logs the diagnostic dump before recording the exception, so the dump precedes the exception in
   * the crash reporter log.
   */
  private static void reportMissingVoiceComponent(Context context) {
        AppServices.getCrashReporter().log(DiagnosticInfoUtils.INSTANCE.getDiagnosticInfoBlocking(context));
      AppServices.getCrashReporter().recordException(new Exception("NoVoiceComponent"));
  }

    /**
     * Lists voice status found on the device.
     */
    public final List<VoiceAppStatus> listRecognitionServices(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intent recognitionServiceIntent =
                new Intent(RecognitionService.SERVICE_INTERFACE);
        // MATCH_DISABLED_COMPONENTS includes disabled recognition services; each match then costs
        // a further package query in queryComponentStatus.
        List<ResolveInfo> services = packageManager.queryIntentServices(recognitionServiceIntent,
                PackageManager.MATCH_DISABLED_COMPONENTS);
        Iterable<ResolveInfo> resolves = services != null ? services : CollectionsKt.<ResolveInfo>emptyList();
        // Sized from the resolve list, or 10 when the size is unknown.
        ArrayList<VoiceAppStatus> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resolves, 10));
        for (ResolveInfo service : resolves) {
            result.add(queryComponentStatus(context,
                    new ComponentName(service.serviceInfo.packageName,
                            service.serviceInfo.name)));
        }
        return result;
    }

    public final String getDefaultVoiceService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Reads the system's configured recognizer as a flattened component string;
        // Settings.Secure returns null when the setting is unset.
        return Settings.Secure.getString(context.getContentResolver(),
            "voice_recognition_service");
    }

    public static boolean isSpeechServicesPackage(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        // Compares only the package part of the component, so any service class in that package
        // matches.
        return Intrinsics.areEqual(packageName, GOOGLE_SPEECH_RECOGNIZER.getPackageName());
    }

    public static boolean isGoogleSearchPackage(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return Intrinsics.areEqual(packageName, GOOGLE_SEARCH_RECOGNIZER.getPackageName());
    }

    public static boolean isGoogleTtsPackage(String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        return Intrinsics.areEqual(packageName, GOOGLE_TTS_RECOGNIZER.getPackageName());
    }
}
