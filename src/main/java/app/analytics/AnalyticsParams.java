/*
 * Assembles one flat map of analytics properties covering the install, device, experiment groups,
 * identifiers, display and launcher. The values come from KeyboardSettings, RemoteConfig,
 * Experiments, FcmTokenStore, AppUtils, RawAnalytics, Build and the resource configuration.
 * buildAnalyticsParams is the entry point. It calls getDarkModeSetting for the system night-mode
 * setting and getCurrentTheme for the theme the resources resolve to now, so the two keys can
 * differ, for example auto beside dark. The class keeps no state of its own, so every call reads
 * fresh values.
 */
package app.analytics;

import app.res.Ids;

import app.common.AppUtils;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.analytics.RawAnalytics;

import app.settings.KeyboardSettings;

import app.referrer.Experiments;

import app.push.FcmTokenStore;

import android.app.UiModeManager;
import android.content.Context;
import android.os.Build;

import com.google.gson.JsonArray;

import java.util.Map;
import java.util.TimeZone;

import app.flags.RemoteConfig;

public final class AnalyticsParams {
    public static final AnalyticsParams instance = new AnalyticsParams();

    private AnalyticsParams() {
    }

    public static final String getCurrentTheme(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The boolean resource is resolved against the context's current configuration, so the
        // answer follows the resources in effect now, not the stored night-mode setting.
        return context.getResources().getBoolean(Ids.darkTheme) ? "dark" : "light";
    }

    public static final String getDarkModeSetting(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            // The instanceof test also turns a null service into null, so a missing UiModeManager
            // yields an empty string rather than an exception.
            Object systemService = context.getSystemService("uimode");
            UiModeManager uiModeManager = systemService instanceof UiModeManager ? (UiModeManager) systemService : null;
            if (uiModeManager == null) {
                return "";
            }
            // Any mode outside the four listed, or an exception from the lookup, also gives an
            // empty string, so the result is never null.
            switch (uiModeManager.getNightMode()) {
                case UiModeManager.MODE_NIGHT_CUSTOM:
                    return "custom";
                case UiModeManager.MODE_NIGHT_YES:
                    return "dark";
                case UiModeManager.MODE_NIGHT_NO:
                    return "light";
                case UiModeManager.MODE_NIGHT_AUTO:
                    return "auto";
                default:
                    return "";
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static final Map<String, Object> buildAnalyticsParams(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Map<String, Object> map = MapsKt.createMapBuilder();
        map.put("language", "russian");
        map.put("first_app_version", KeyboardSettings.getInstance().getFirstAppVersionName("UNKNOWN"));
        map.put("first_app_version_code", KeyboardSettings.getInstance().getFirstAppVersionCode(0));
        map.put("legacy_first_app_version", KeyboardSettings.getInstance().getFirstAppVersionNameFromPrefs());
        map.put("legacy_first_open_date", KeyboardSettings.getInstance().getInstalledDayFromPrefs());
        map.put("user_uuid", KeyboardSettings.getInstance().getUniqueId());
        map.put("current_app_version_code", 11719);
        map.put("current_app_version", "17.1.9");
        map.put("group", RemoteConfig.getString("group"));
        // Both keys read the same remote key, group, so they always carry the same value.
        map.put("exp1_group", RemoteConfig.getString("group"));
        map.put("exp2_group", RemoteConfig.getString("exp2_group"));
        map.put("exp3_group", RemoteConfig.getString("exp3_group"));
        map.put("exp4_group", RemoteConfig.getString("exp4_group"));
        map.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
        map.put("referrer_string", Experiments.Companion.getInstance().getReferrerUrl());
        map.put("previous_keyboard", KeyboardSettings.getInstance().getPreviousKeyboard());
        map.put("previous_keyboard_subtype", KeyboardSettings.getInstance().getPreviousKeyboardSubtype());
        map.put("device_model", Build.MODEL);
        map.put("device_manufacturer", Build.MANUFACTURER);
        map.put("did", KeyboardSettings.getInstance().getAndroidId());
        map.put("theme", KeyboardSettings.getInstance().getHighContrastTheme().getName());
        map.put("screen_size", KeyboardSettings.getInstance().getDeviceScreenSize());
        map.put("ram_size_mb", (int) KeyboardSettings.getInstance().getDeviceRamSize());
        // This throws NullPointerException if getApplicationContext returned null; it must stay
        // ahead of the first use of applicationContext below.
        Intrinsics.checkNotNull(applicationContext);
        map.put("dark_mode", getDarkModeSetting(applicationContext));
        map.put("current_dark_mode", getCurrentTheme(applicationContext));
        map.put("timezone", TimeZone.getDefault().getID());
        map.put("os_version", Build.VERSION.RELEASE);
        map.put("android_sdk", Build.VERSION.SDK_INT);
        map.put("free_size", AppUtils.getAvailableStorageBytes());
        map.put("pm_total_app_size", AppUtils.getTotalAppSize(context));
        // A null id becomes an empty string, so the key is present with a String value, as with
        // firebase_app_instance_id.
        String metaAnonId = KeyboardSettings.getInstance().getMetaAnonId();
        if (metaAnonId == null) {
            metaAnonId = "";
        }
        map.put("meta_anon_id", metaAnonId);
        String firebaseAppInstanceId = KeyboardSettings.getInstance().getFirebaseAppInstanceId();
        map.put("firebase_app_instance_id", firebaseAppInstanceId != null ? firebaseAppInstanceId : "");
        map.put("fcm_token", FcmTokenStore.getToken());
        map.put("google_id", KeyboardSettings.getInstance().getAdvertisingId());
        // These dp sizes come from the application context, while mcc and mnc below are read from
        // the caller's context.
        map.put("smallest_width_dp", applicationContext.getResources().getConfiguration().smallestScreenWidthDp);
        map.put("width_dp", applicationContext.getResources().getConfiguration().screenWidthDp);
        map.put("height_dp", applicationContext.getResources().getConfiguration().screenHeightDp);
        String defaultLauncherPackage = AppUtils.getDefaultLauncherPackage(applicationContext);
        map.put("current_launcher", defaultLauncherPackage);
        map.put("raw_analytics_group", RawAnalytics.getEventGroup());
        map.put("mcc", context.getResources().getConfiguration().mcc);
        map.put("mnc", context.getResources().getConfiguration().mnc);
        map.put("installer_package_name", KeyboardSettings.getInstance().getInstallerPackageName2());
        map.put("install_initiating_package_name", KeyboardSettings.getInstance().getInstallInitiatingPackage());
        // The additional params are wrapped as the single element of a JSON array and stored as
        // its text; a string a=1 is stored as ["a=1"].
        JsonArray gson = new JsonArray();
        gson.add(KeyboardSettings.getInstance().getAdditionalParams());
        Unit unit = Unit.INSTANCE;
        String string = gson.toString();
        map.put("additional_params", string);
        map.put("attribution_info", KeyboardSettings.getInstance().getInstallAttributionInfo());
        Map<String, Object> params = MapsKt.build(map);
        return params;
    }
}
