/*
 * Holds the values of one promoted-tile request and turns them into JSON through Moshi, whose
 * generated adapter uses the @Json name on each constructor parameter as that value's key. A
 * caller creates a Builder from a PromotedTileCampaignModel, which fixes the campaign name and
 * both enable flags. The caller then sets the remaining values with chained setters and calls
 * build to get an immutable instance. The constructor and copy reject null for every String and
 * List parameter except hintText and attributionInfo, and imeOptions and inputType may also be
 * null. equals, hashCode and toString each cover all 44 fields in the same order, so instances
 * compare as plain values.
 */
package com.ixtebex.vellabex;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class PromotedTileRequestModel {
    /**
     * Written under the key "dk_api_version". No range check is made anywhere, and an instance
     * made by the Builder carries 0 unless setApiVersion was called.
     */
    private final int apiVersion;
    private final String hostAppPackage;
    private final String keyboardPackage;
    private final String deviceId;
    private final String themeName;
    private final String themePreferenceName;
    private final String campaignName;
    private final String sessionUuid;
    /**
     * The query text, written under the key "q". It must be non-null, and the Builder starts it as
     * an empty string so a request with no query still builds.
     */
    private final String keyword;
    private final boolean enableLocalSuggestions;
    private final boolean enableRemoteSearch;
    /**
     * Holds the list reference exactly as passed in. equals and hashCode read its contents on
     * every call, so a change to that list after construction changes both results.
     */
    private final List<LocalAppModel> localApps;
    /**
     * These five layout measurements are passed through unchanged. Nothing here relates them to
     * each other or checks their range, so zero or negative values reach the JSON as given.
     */
    private final int availableHeight;
    private final int minFreeSpaceAbove;
    private final int titleHeight;
    private final int verticalItemHeight;
    private final int horizontalItemHeight;
    private final String installationId;
    private final String uuid;
    /**
     * When the Builder makes the instance, this field and exp1Group always hold the same value,
     * the first group given to setExperimentGroups.
     */
    private final String firebaseExperimentGroup1;
    private final String exp1Group;
    private final String exp2Group;
    private final String exp3Group;
    private final String exp4Group;
    /**
     * Stored independently of dayFromFirstOpen. Nothing in this class derives one from the other,
     * so the two can disagree if the caller supplies inconsistent values.
     */
    private final long firstOpenMs;

    private final String utmReferrerString;
    private final long dayFromFirstOpen;
    private final int installedAppCount;
    private final String metaAnonId;
    private final String firebaseAppInstanceId;

    private final String osVersion;
    private final int osVersionSdk;
    private final String deviceManufacturer;
    private final String deviceModel;
    private final String darkMode;
    /**
     * A float field, so equals compares it with Float.compare rather than ==. See equals for what
     * that means for NaN and signed zero.
     */
    private final float screenSize;
    private final int firstAppVersionCode;
    private final int currentAppVersionCode;
    private final String tilesGroup;
    /**
     * A boxed Integer rather than int, so null can stand for "not provided". The same applies to
     * inputType, and both are compared and hashed in a null-tolerant way.
     */
    private final Integer imeOptions;
    private final Integer inputType;
    /**
     * One of the two String fields that may be null. The other is attributionInfo. Neither is
     * checked in the constructor, and both are hashed with Objects.hashCode.
     */
    private final String hintText;
    private final String currentDarkMode;
    private final String attributionInfo;

    /**
     * Takes all 44 values positionally. Because many neighbouring parameters are Strings, swapping
     * two arguments still compiles and silently swaps the values. The Builder and copy both depend
     * on this exact parameter order.
     */
    public PromotedTileRequestModel(
            @Json(name = "dk_api_version") int apiVersion,
            @Json(name = "dk_active_package") String hostAppPackage,
            @Json(name = "u") String keyboardPackage,
            @Json(name = "di") String deviceId,
            @Json(name = "dk_theme_name") String themeName,
            @Json(name = "dk_theme_preferred_name") String themePreferenceName,
            @Json(name = "dk_campaign") String campaignName,
            @Json(name = "session_uuid") String sessionUuid,
            @Json(name = "q") String keyword,
            @Json(name = "enable_local_suggestions") boolean enableLocalSuggestions,
            @Json(name = "enable_remote_search") boolean enableRemoteSearch,
            @Json(name = "local_apps") List<LocalAppModel> localApps,
            @Json(name = "available_height") int availableHeight,
            @Json(name = "min_free_space_above") int minFreeSpaceAbove,
            @Json(name = "title_height") int titleHeight,
            @Json(name = "vertical_item_height") int verticalItemHeight,
            @Json(name = "horizontal_item_height") int horizontalItemHeight,
            @Json(name = "installation_id") String installationId,
            @Json(name = "uuid") String uuid,
            @Json(name = "firebase_experiment_group") String firebaseExperimentGroup1,
            @Json(name = "exp1_group") String exp1Group,
            @Json(name = "exp2_group") String exp2Group,
            @Json(name = "exp3_group") String exp3Group,
            @Json(name = "exp4_group") String exp4Group,
            @Json(name = "first_open_ms") long firstOpenMs,
            @Json(name = "referrer_string") String utmReferrerString,
            @Json(name = "day_from_first_open") long dayFromFirstOpen,
            @Json(name = "installed_app_count") int installedAppCount,
            @Json(name = "meta_anon_id") String metaAnonId,
            @Json(name = "firebase_app_instance_id") String firebaseAppInstanceId,
            @Json(name = "os_version") String osVersion,
            @Json(name = "os_version_sdk") int osVersionSdk,
            @Json(name = "device_manufacturer") String deviceManufacturer,
            @Json(name = "device_model") String deviceModel,
            @Json(name = "dark_mode") String darkMode,
            @Json(name = "screen_size") float screenSize,
            @Json(name = "first_app_version_code") int firstAppVersionCode,
            @Json(name = "current_app_version_code") int currentAppVersionCode,
            @Json(name = "group") String tilesGroup,
            @Json(name = "field_ime_options") Integer imeOptions,
            @Json(name = "field_input_type") Integer inputType,
            @Json(name = "field_hint_text") String hintText,
            @Json(name = "current_dark_mode") String currentDarkMode,
            @Json(name = "attribution_info") String attributionInfo) {
        super();

        // All null checks run before any field is assigned, so a null argument aborts construction
        // with an exception naming the parameter and no partial instance exists. The unchecked
        // reference parameters (imeOptions, inputType, hintText, attributionInfo) are the ones
        // that equals and hashCode treat as nullable.
        Intrinsics.checkNotNullParameter(hostAppPackage, "hostAppPackage");
        Intrinsics.checkNotNullParameter(keyboardPackage, "keyboardPackage");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(themeName, "themeName");
        Intrinsics.checkNotNullParameter(themePreferenceName, "themePreferenceName");
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        Intrinsics.checkNotNullParameter(sessionUuid, "sessionUuid");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(localApps, "localApps");
        Intrinsics.checkNotNullParameter(installationId, "installationId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(firebaseExperimentGroup1, "firebaseExperimentGroup1");
        Intrinsics.checkNotNullParameter(exp1Group, "exp1Group");
        Intrinsics.checkNotNullParameter(exp2Group, "exp2Group");
        Intrinsics.checkNotNullParameter(exp3Group, "exp3Group");
        Intrinsics.checkNotNullParameter(exp4Group, "exp4Group");
        Intrinsics.checkNotNullParameter(utmReferrerString, "utmReferrerString");
        Intrinsics.checkNotNullParameter(metaAnonId, "metaAnonId");
        Intrinsics.checkNotNullParameter(firebaseAppInstanceId, "firebaseAppInstanceId");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(deviceManufacturer, "deviceManufacturer");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(darkMode, "darkMode");
        Intrinsics.checkNotNullParameter(tilesGroup, "tilesGroup");
        Intrinsics.checkNotNullParameter(currentDarkMode, "currentDarkMode");
        // Each field receives the argument's reference directly. localApps in particular is shared
        // with whoever passed it, including a Builder that may go on to build further instances.
        this.apiVersion = apiVersion;
        this.hostAppPackage = hostAppPackage;
        this.keyboardPackage = keyboardPackage;
        this.deviceId = deviceId;
        this.themeName = themeName;
        this.themePreferenceName = themePreferenceName;
        this.campaignName = campaignName;
        this.sessionUuid = sessionUuid;
        this.keyword = keyword;
        this.enableLocalSuggestions = enableLocalSuggestions;
        this.enableRemoteSearch = enableRemoteSearch;
        this.localApps = localApps;
        this.availableHeight = availableHeight;
        this.minFreeSpaceAbove = minFreeSpaceAbove;
        this.titleHeight = titleHeight;
        this.verticalItemHeight = verticalItemHeight;
        this.horizontalItemHeight = horizontalItemHeight;
        this.installationId = installationId;
        this.uuid = uuid;
        this.firebaseExperimentGroup1 = firebaseExperimentGroup1;
        this.exp1Group = exp1Group;
        this.exp2Group = exp2Group;
        this.exp3Group = exp3Group;
        this.exp4Group = exp4Group;
        this.firstOpenMs = firstOpenMs;
        this.utmReferrerString = utmReferrerString;
        this.dayFromFirstOpen = dayFromFirstOpen;
        this.installedAppCount = installedAppCount;
        this.metaAnonId = metaAnonId;
        this.firebaseAppInstanceId = firebaseAppInstanceId;
        this.osVersion = osVersion;
        this.osVersionSdk = osVersionSdk;
        this.deviceManufacturer = deviceManufacturer;
        this.deviceModel = deviceModel;
        this.darkMode = darkMode;
        this.screenSize = screenSize;
        this.firstAppVersionCode = firstAppVersionCode;
        this.currentAppVersionCode = currentAppVersionCode;
        this.tilesGroup = tilesGroup;
        this.imeOptions = imeOptions;
        this.inputType = inputType;
        this.hintText = hintText;
        this.currentDarkMode = currentDarkMode;
        this.attributionInfo = attributionInfo;
    }

    /**
     * Builds a new instance from a full set of values. There are no defaults, so changing one
     * field means passing the getters of all the others in constructor order.
     */
    public PromotedTileRequestModel copy(
            @Json(name = "dk_api_version") int apiVersion,
            @Json(name = "dk_active_package") String hostAppPackage,
            @Json(name = "u") String keyboardPackage,
            @Json(name = "di") String deviceId,
            @Json(name = "dk_theme_name") String themeName,
            @Json(name = "dk_theme_preferred_name") String themePreferenceName,
            @Json(name = "dk_campaign") String campaignName,
            @Json(name = "session_uuid") String sessionUuid,
            @Json(name = "q") String keyword,
            @Json(name = "enable_local_suggestions") boolean enableLocalSuggestions,
            @Json(name = "enable_remote_search") boolean enableRemoteSearch,
            @Json(name = "local_apps") List<LocalAppModel> localApps,
            @Json(name = "available_height") int availableHeight,
            @Json(name = "min_free_space_above") int minFreeSpaceAbove,
            @Json(name = "title_height") int titleHeight,
            @Json(name = "vertical_item_height") int verticalItemHeight,
            @Json(name = "horizontal_item_height") int horizontalItemHeight,
            @Json(name = "installation_id") String installationId,
            @Json(name = "uuid") String uuid,
            @Json(name = "firebase_experiment_group") String firebaseExperimentGroup1,
            @Json(name = "exp1_group") String exp1Group,
            @Json(name = "exp2_group") String exp2Group,
            @Json(name = "exp3_group") String exp3Group,
            @Json(name = "exp4_group") String exp4Group,
            @Json(name = "first_open_ms") long firstOpenMs,
            @Json(name = "referrer_string") String utmReferrerString,
            @Json(name = "day_from_first_open") long dayFromFirstOpen,
            @Json(name = "installed_app_count") int installedAppCount,
            @Json(name = "meta_anon_id") String metaAnonId,
            @Json(name = "firebase_app_instance_id") String firebaseAppInstanceId,
            @Json(name = "os_version") String osVersion,
            @Json(name = "os_version_sdk") int osVersionSdk,
            @Json(name = "device_manufacturer") String deviceManufacturer,
            @Json(name = "device_model") String deviceModel,
            @Json(name = "dark_mode") String darkMode,
            @Json(name = "screen_size") float screenSize,
            @Json(name = "first_app_version_code") int firstAppVersionCode,
            @Json(name = "current_app_version_code") int currentAppVersionCode,
            @Json(name = "group") String tilesGroup,
            @Json(name = "field_ime_options") Integer imeOptions,
            @Json(name = "field_input_type") Integer inputType,
            @Json(name = "field_hint_text") String hintText,
            @Json(name = "current_dark_mode") String currentDarkMode,
            @Json(name = "attribution_info") String attributionInfo) {
        // Repeats the constructor's null checks so a bad argument fails here with the same
        // parameter name. Removing them would still fail, one step later, inside the constructor.
        Intrinsics.checkNotNullParameter(hostAppPackage, "hostAppPackage");
        Intrinsics.checkNotNullParameter(keyboardPackage, "keyboardPackage");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(themeName, "themeName");
        Intrinsics.checkNotNullParameter(themePreferenceName, "themePreferenceName");
        Intrinsics.checkNotNullParameter(campaignName, "campaignName");
        Intrinsics.checkNotNullParameter(sessionUuid, "sessionUuid");
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        Intrinsics.checkNotNullParameter(localApps, "localApps");
        Intrinsics.checkNotNullParameter(installationId, "installationId");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(firebaseExperimentGroup1, "firebaseExperimentGroup1");
        Intrinsics.checkNotNullParameter(exp1Group, "exp1Group");
        Intrinsics.checkNotNullParameter(exp2Group, "exp2Group");
        Intrinsics.checkNotNullParameter(exp3Group, "exp3Group");
        Intrinsics.checkNotNullParameter(exp4Group, "exp4Group");
        Intrinsics.checkNotNullParameter(utmReferrerString, "utmReferrerString");
        Intrinsics.checkNotNullParameter(metaAnonId, "metaAnonId");
        Intrinsics.checkNotNullParameter(firebaseAppInstanceId, "firebaseAppInstanceId");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        Intrinsics.checkNotNullParameter(deviceManufacturer, "deviceManufacturer");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        Intrinsics.checkNotNullParameter(darkMode, "darkMode");
        Intrinsics.checkNotNullParameter(tilesGroup, "tilesGroup");
        Intrinsics.checkNotNullParameter(currentDarkMode, "currentDarkMode");
        // The argument order must match the constructor exactly. The parameter annotations on copy
        // only mirror the constructor's and play no part in this call.
        return new PromotedTileRequestModel(apiVersion, hostAppPackage, keyboardPackage, deviceId, themeName, themePreferenceName, campaignName, sessionUuid, keyword, enableLocalSuggestions, enableRemoteSearch, localApps, availableHeight, minFreeSpaceAbove, titleHeight, verticalItemHeight, horizontalItemHeight, installationId, uuid, firebaseExperimentGroup1, exp1Group, exp2Group, exp3Group, exp4Group, firstOpenMs, utmReferrerString, dayFromFirstOpen, installedAppCount, metaAnonId, firebaseAppInstanceId, osVersion, osVersionSdk, deviceManufacturer, deviceModel, darkMode, screenSize, firstAppVersionCode, currentAppVersionCode, tilesGroup, imeOptions, inputType, hintText, currentDarkMode, attributionInfo);
    }

    /**
     * Compares field by field and returns false at the first difference. The instanceof test also
     * rejects null, and because the class is final, no subclass can make the comparison
     * asymmetric.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof PromotedTileRequestModel)) return false;
        final PromotedTileRequestModel other = (PromotedTileRequestModel) object;
        if (apiVersion != other.apiVersion) return false;
        // Intrinsics.areEqual is null-tolerant and otherwise defers to equals, so it works both
        // for the non-null Strings and for the nullable fields further down.
        if (!Intrinsics.areEqual(hostAppPackage, other.hostAppPackage)) return false;
        if (!Intrinsics.areEqual(keyboardPackage, other.keyboardPackage)) return false;
        if (!Intrinsics.areEqual(deviceId, other.deviceId)) return false;
        if (!Intrinsics.areEqual(themeName, other.themeName)) return false;
        if (!Intrinsics.areEqual(themePreferenceName, other.themePreferenceName)) return false;
        if (!Intrinsics.areEqual(campaignName, other.campaignName)) return false;
        if (!Intrinsics.areEqual(sessionUuid, other.sessionUuid)) return false;
        if (!Intrinsics.areEqual(keyword, other.keyword)) return false;
        if (enableLocalSuggestions != other.enableLocalSuggestions) return false;
        if (enableRemoteSearch != other.enableRemoteSearch) return false;
        // Compares by List.equals, so two lists with equal elements in the same order match even
        // if they are different objects. The same elements in a different order do not match.
        if (!Intrinsics.areEqual(localApps, other.localApps)) return false;
        if (availableHeight != other.availableHeight) return false;
        if (minFreeSpaceAbove != other.minFreeSpaceAbove) return false;
        if (titleHeight != other.titleHeight) return false;
        if (verticalItemHeight != other.verticalItemHeight) return false;
        if (horizontalItemHeight != other.horizontalItemHeight) return false;
        if (!Intrinsics.areEqual(installationId, other.installationId)) return false;
        if (!Intrinsics.areEqual(uuid, other.uuid)) return false;
        if (!Intrinsics.areEqual(firebaseExperimentGroup1, other.firebaseExperimentGroup1))
            return false;
        if (!Intrinsics.areEqual(exp1Group, other.exp1Group)) return false;
        if (!Intrinsics.areEqual(exp2Group, other.exp2Group)) return false;
        if (!Intrinsics.areEqual(exp3Group, other.exp3Group)) return false;
        if (!Intrinsics.areEqual(exp4Group, other.exp4Group)) return false;
        if (firstOpenMs != other.firstOpenMs) return false;
        if (!Intrinsics.areEqual(utmReferrerString, other.utmReferrerString)) return false;
        if (dayFromFirstOpen != other.dayFromFirstOpen) return false;
        if (installedAppCount != other.installedAppCount) return false;
        if (!Intrinsics.areEqual(metaAnonId, other.metaAnonId)) return false;
        if (!Intrinsics.areEqual(firebaseAppInstanceId, other.firebaseAppInstanceId)) return false;
        if (!Intrinsics.areEqual(osVersion, other.osVersion)) return false;
        if (osVersionSdk != other.osVersionSdk) return false;
        if (!Intrinsics.areEqual(deviceManufacturer, other.deviceManufacturer)) return false;
        if (!Intrinsics.areEqual(deviceModel, other.deviceModel)) return false;
        if (!Intrinsics.areEqual(darkMode, other.darkMode)) return false;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // Float.hashCode at the matching step of hashCode, which keeps equal objects producing
        // equal hash codes.
        if (Float.compare(screenSize, other.screenSize) != 0) return false;
        if (firstAppVersionCode != other.firstAppVersionCode) return false;
        if (currentAppVersionCode != other.currentAppVersionCode) return false;
        if (!Intrinsics.areEqual(tilesGroup, other.tilesGroup)) return false;
        // Two null values count as equal here. This lines up with Objects.hashCode returning 0 for
        // null in hashCode.
        if (!Intrinsics.areEqual(imeOptions, other.imeOptions)) return false;
        if (!Intrinsics.areEqual(inputType, other.inputType)) return false;
        if (!Intrinsics.areEqual(hintText, other.hintText)) return false;
        if (!Intrinsics.areEqual(currentDarkMode, other.currentDarkMode)) return false;
        if (!Intrinsics.areEqual(attributionInfo, other.attributionInfo)) return false;
        return true;
    }

    /**
     * Folds each field in as result = 31 * result + fieldHash, in the same order equals uses. int
     * overflow simply wraps around. With apiVersion 1 and hostAppPackage "a", the first two steps
     * give 1 and then 31 * 1 + 97 = 128. Any field added to equals must be added here as well.
     */
    @Override
    public int hashCode() {
        int result = Integer.hashCode(apiVersion);
        // Calls hashCode directly on the fields the constructor proved non-null, so these lines
        // cannot meet a null.
        result = 31 * result + hostAppPackage.hashCode();
        result = 31 * result + keyboardPackage.hashCode();
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + themeName.hashCode();
        result = 31 * result + themePreferenceName.hashCode();
        result = 31 * result + campaignName.hashCode();
        result = 31 * result + sessionUuid.hashCode();
        result = 31 * result + keyword.hashCode();
        result = 31 * result + Boolean.hashCode(enableLocalSuggestions);
        result = 31 * result + Boolean.hashCode(enableRemoteSearch);
        result = 31 * result + localApps.hashCode();
        result = 31 * result + Integer.hashCode(availableHeight);
        result = 31 * result + Integer.hashCode(minFreeSpaceAbove);
        result = 31 * result + Integer.hashCode(titleHeight);
        result = 31 * result + Integer.hashCode(verticalItemHeight);
        result = 31 * result + Integer.hashCode(horizontalItemHeight);
        result = 31 * result + installationId.hashCode();
        result = 31 * result + uuid.hashCode();
        result = 31 * result + firebaseExperimentGroup1.hashCode();
        result = 31 * result + exp1Group.hashCode();
        result = 31 * result + exp2Group.hashCode();
        result = 31 * result + exp3Group.hashCode();
        result = 31 * result + exp4Group.hashCode();
        result = 31 * result + Long.hashCode(firstOpenMs);
        result = 31 * result + utmReferrerString.hashCode();
        result = 31 * result + Long.hashCode(dayFromFirstOpen);
        result = 31 * result + Integer.hashCode(installedAppCount);
        result = 31 * result + metaAnonId.hashCode();
        result = 31 * result + firebaseAppInstanceId.hashCode();
        result = 31 * result + osVersion.hashCode();
        result = 31 * result + Integer.hashCode(osVersionSdk);
        result = 31 * result + deviceManufacturer.hashCode();
        result = 31 * result + deviceModel.hashCode();
        result = 31 * result + darkMode.hashCode();
        result = 31 * result + Float.hashCode(screenSize);
        result = 31 * result + Integer.hashCode(firstAppVersionCode);
        result = 31 * result + Integer.hashCode(currentAppVersionCode);
        result = 31 * result + tilesGroup.hashCode();
        // Objects.hashCode gives 0 for null, so the four nullable fields (imeOptions, inputType,
        // hintText, attributionInfo) hash without a null check.
        result = 31 * result + Objects.hashCode(imeOptions);
        result = 31 * result + Objects.hashCode(inputType);
        result = 31 * result + Objects.hashCode(hintText);
        result = 31 * result + currentDarkMode.hashCode();
        result = 31 * result + Objects.hashCode(attributionInfo);
        return result;
    }

    /**
     * Prints every field in declaration order, including all identifiers, with the local app list
     * rendered by its own toString. Nullable fields that are unset print as "null".
     */
    @Override
    public String toString() {
        return "PromotedTileRequestModel(" +
                "apiVersion=" + apiVersion +
                ", hostAppPackage=" + hostAppPackage +
                ", keyboardPackage=" + keyboardPackage +
                ", deviceId=" + deviceId +
                ", themeName=" + themeName +
                ", themePreferenceName=" + themePreferenceName +
                ", campaignName=" + campaignName +
                ", sessionUuid=" + sessionUuid +
                ", keyword=" + keyword +
                ", enableLocalSuggestions=" + enableLocalSuggestions +
                ", enableRemoteSearch=" + enableRemoteSearch +
                ", localApps=" + localApps +
                ", availableHeight=" + availableHeight +
                ", minFreeSpaceAbove=" + minFreeSpaceAbove +
                ", titleHeight=" + titleHeight +
                ", verticalItemHeight=" + verticalItemHeight +
                ", horizontalItemHeight=" + horizontalItemHeight +
                ", installationId=" + installationId +
                ", uuid=" + uuid +
                ", firebaseExperimentGroup1=" + firebaseExperimentGroup1 +
                ", exp1Group=" + exp1Group +
                ", exp2Group=" + exp2Group +
                ", exp3Group=" + exp3Group +
                ", exp4Group=" + exp4Group +
                ", firstOpenMs=" + firstOpenMs +
                ", utmReferrerString=" + utmReferrerString +
                ", dayFromFirstOpen=" + dayFromFirstOpen +
                ", installedAppCount=" + installedAppCount +
                ", metaAnonId=" + metaAnonId +
                ", firebaseAppInstanceId=" + firebaseAppInstanceId +
                ", osVersion=" + osVersion +
                ", osVersionSdk=" + osVersionSdk +
                ", deviceManufacturer=" + deviceManufacturer +
                ", deviceModel=" + deviceModel +
                ", darkMode=" + darkMode +
                ", screenSize=" + screenSize +
                ", firstAppVersionCode=" + firstAppVersionCode +
                ", currentAppVersionCode=" + currentAppVersionCode +
                ", tilesGroup=" + tilesGroup +
                ", imeOptions=" + imeOptions +
                ", inputType=" + inputType +
                ", hintText=" + hintText +
                ", currentDarkMode=" + currentDarkMode +
                ", attributionInfo=" + attributionInfo +
                ")";
    }

    /**
     * Returns the value given at construction. When the instance came from the Builder, this is 0
     * unless setApiVersion was called.
     */
    public int getApiVersion() {
        return apiVersion;
    }

    public String getHostAppPackage() {
        return hostAppPackage;
    }

    public String getKeyboardPackage() {
        return keyboardPackage;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getThemePreferenceName() {
        return themePreferenceName;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getSessionUuid() {
        return sessionUuid;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * When the instance came from the Builder, this flag and getEnableRemoteSearch come from the
     * campaign and no setter can change them.
     */
    public boolean getEnableLocalSuggestions() {
        return enableLocalSuggestions;
    }

    public boolean getEnableRemoteSearch() {
        return enableRemoteSearch;
    }

    /**
     * Returns the same list the instance holds, not a copy. Changing it through this reference
     * changes the results of equals and hashCode for this instance.
     */
    public List<LocalAppModel> getLocalApps() {
        return localApps;
    }

    public int getAvailableHeight() {
        return availableHeight;
    }

    public int getMinFreeSpaceAbove() {
        return minFreeSpaceAbove;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getVerticalItemHeight() {
        return verticalItemHeight;
    }

    public int getHorizontalItemHeight() {
        return horizontalItemHeight;
    }

    public String getInstallationId() {
        return installationId;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * For an instance from the Builder, this always equals getExp1Group.
     */
    public String getFirebaseExperimentGroup1() {
        return firebaseExperimentGroup1;
    }

    /**
     * For an instance from the Builder, this holds group1 of setExperimentGroups, not group2.
     */
    public String getExp1Group() {
        return exp1Group;
    }

    public String getExp2Group() {
        return exp2Group;
    }

    public String getExp3Group() {
        return exp3Group;
    }

    /**
     * For an instance from the Builder, this holds group4 of setExperimentGroups, which the
     * Builder keeps in its exp3Group field.
     */
    public String getExp4Group() {
        return exp4Group;
    }

    public long getFirstOpenMs() {
        return firstOpenMs;
    }

    public String getUtmReferrerString() {
        return utmReferrerString;
    }

    /**
     * Returns the number exactly as supplied. No calculation from getFirstOpenMs takes place
     * anywhere in this class.
     */
    public long getDayFromFirstOpen() {
        return dayFromFirstOpen;
    }

    public int getInstalledAppCount() {
        return installedAppCount;
    }

    public String getMetaAnonId() {
        return metaAnonId;
    }

    public String getFirebaseAppInstanceId() {
        return firebaseAppInstanceId;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getOsVersionSdk() {
        return osVersionSdk;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDarkMode() {
        return darkMode;
    }

    public float getScreenSize() {
        return screenSize;
    }

    public int getFirstAppVersionCode() {
        return firstAppVersionCode;
    }

    public int getCurrentAppVersionCode() {
        return currentAppVersionCode;
    }

    public String getTilesGroup() {
        return tilesGroup;
    }

    /**
     * May return null. The same holds for getInputType, getHintText and getAttributionInfo.
     */
    public Integer getImeOptions() {
        return imeOptions;
    }

    public Integer getInputType() {
        return inputType;
    }

    public String getHintText() {
        return hintText;
    }

    public String getCurrentDarkMode() {
        return currentDarkMode;
    }

    public String getAttributionInfo() {
        return attributionInfo;
    }

    /**
     * A mutable collector whose setters each return this, so calls can be chained. build may be
     * called more than once, and each call makes a new model from the values current at that
     * moment. Every instance built by one Builder shares its localApps list reference.
     */
    public static final class Builder {
        /**
         * These three values are fixed when the Builder is created and have no setters, so every
         * model from one Builder carries the same campaign name and enable flags.
         */
        private final String campaignName;
        private final boolean enableLocalSuggestions;
        private final boolean enableRemoteSearch;
        /**
         * Every numeric field starts at 0 until its setter is called, and build sends that 0 as a
         * real value.
         */
        private int availableHeight;
        private int minFreeSpaceAbove;
        private int titleHeight;
        private int verticalItemHeight;
        private int horizontalItemHeight;
        private String installationId;
        private String uuid;
        private String firebaseExperimentGroup1;
        private String exp1Group;
        private String exp2Group;
        private String exp3Group;
        private long firstOpenMs;
        private String utmReferrerString;
        private long dayFromFirstOpen;
        private int installedAppCount;
        private String metaAnonId;
        private String firebaseAppInstanceId;
        private String osVersion;
        private int osVersionSdk;
        private String deviceManufacturer;
        private String deviceModel;
        private String darkMode;
        private float screenSize;
        private int firstAppVersionCode;
        private int currentAppVersionCode;
        private String tilesGroup;
        /**
         * These four fields start as null and may stay null, which the model's constructor
         * accepts.
         */
        private Integer imeOptions;
        private Integer inputType;
        private String hintText;
        private String currentDarkMode;
        private String attributionInfo;
        private int apiVersion;
        private String hostAppPackage;
        private String keyboardPackage;
        private String deviceId;
        private String themeName;
        private String themePreferenceName;
        private String sessionUuid;
        private String keyword;
        private List<LocalAppModel> localApps;

        /**
         * The campaign must be non-null. Its name and two flags are read once here and copied into
         * final fields.
         */
        public Builder(PromotedTileCampaignModel campaign) {
            super();

            Intrinsics.checkNotNullParameter(campaign, "campaign");
            campaignName = campaign.getCampaignName();
            enableLocalSuggestions = campaign.isLocalSuggestionsEnabled();
            enableRemoteSearch = campaign.isRemoteSearchEnabled();
            // Every String the model requires to be non-null, apart from the campaign name, starts
            // as an empty string here. Each matching setter either rejects null or replaces it
            // with an empty string, so build never fails on one of these fields.
            hostAppPackage = "";
            keyboardPackage = "";
            deviceId = "";
            themeName = "";
            themePreferenceName = "";
            sessionUuid = "";
            keyword = "";
            firebaseExperimentGroup1 = "";
            exp1Group = "";
            exp2Group = "";
            exp3Group = "";
            uuid = "";
            metaAnonId = "";
            this.osVersion = "";
            deviceManufacturer = "";
            deviceModel = "";
            darkMode = "";
            currentDarkMode = "";
            // Kotlin's read-only empty list. Requests built without setLocalApps carry no apps
            // rather than null.
            localApps = CollectionsKt.emptyList();
            firebaseAppInstanceId = "";
            installationId = "";
            utmReferrerString = "";
            tilesGroup = "";
        }

        /**
         * Passes the fields positionally into the constructor. The Builder has no exp4Group field:
         * after setExperimentGroups("a", "b", "c", "d"), the model gets firebaseExperimentGroup1
         * "a", exp1Group "a", exp2Group "b", exp3Group "c" and exp4Group "d".
         */
        public PromotedTileRequestModel build() {
            PromotedTileRequestModel promotedTileRequestModel;

            // The first experiment group is sent both as the Firebase experiment group and as exp1Group.
            promotedTileRequestModel = new PromotedTileRequestModel(apiVersion, hostAppPackage, keyboardPackage, deviceId, themeName, themePreferenceName, campaignName, sessionUuid, keyword, enableLocalSuggestions, enableRemoteSearch, localApps, availableHeight, minFreeSpaceAbove, titleHeight, verticalItemHeight, horizontalItemHeight, installationId, uuid, firebaseExperimentGroup1, firebaseExperimentGroup1, exp1Group, exp2Group, exp3Group, firstOpenMs, utmReferrerString, dayFromFirstOpen, installedAppCount, metaAnonId, firebaseAppInstanceId, osVersion, osVersionSdk, deviceManufacturer, deviceModel, darkMode, screenSize, firstAppVersionCode, currentAppVersionCode, tilesGroup, imeOptions, inputType, hintText, currentDarkMode, attributionInfo);
            // A new instance on every call. Setters called later do not affect models already
            // built, except through changes to a shared localApps list.
            return promotedTileRequestModel;
        }

        /**
         * No range check is made. The value goes straight to the "dk_api_version" key.
         */
        public PromotedTileRequestModel.Builder setApiVersion(int apiVer) {
            apiVersion = apiVer;
            return this;
        }

        /**
         * Accepts null, and passing null clears a value set earlier.
         */
        public PromotedTileRequestModel.Builder setAttributionInfo(String attributionInfo) {
            this.attributionInfo = attributionInfo;
            return this;
        }

        public PromotedTileRequestModel.Builder setAvailableHeight(int availableHeight) {
            this.availableHeight = availableHeight;
            return this;
        }

        /**
         * No relation to setFirstAppVersionCode is checked. Either may be larger than the other.
         */
        public PromotedTileRequestModel.Builder setCurrentAppVersionCode(int currentVersionCode) {
            currentAppVersionCode = currentVersionCode;
            return this;
        }

        /**
         * Rejects null. This value is kept separately from setDarkMode, and the two may be set to
         * different values.
         */
        public PromotedTileRequestModel.Builder setCurrentDarkMode(String mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            currentDarkMode = mode;
            return this;
        }

        public PromotedTileRequestModel.Builder setDarkMode(String mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            darkMode = mode;
            return this;
        }

        /**
         * Stored as given. The Builder does not compute it from the value passed to
         * setFirstOpenMs.
         */
        public PromotedTileRequestModel.Builder setDayFromFirstOpen(long daysOnKeyboard) {
            dayFromFirstOpen = daysOnKeyboard;
            return this;
        }

        /**
         * Rejects null. An empty string is accepted and is the default.
         */
        public PromotedTileRequestModel.Builder setDeviceId(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.deviceId = id;
            return this;
        }

        public PromotedTileRequestModel.Builder setDeviceManufacturer(String manufacturer) {
            Intrinsics.checkNotNullParameter(manufacturer, "manufacturer");
            deviceManufacturer = manufacturer;
            return this;
        }

        public PromotedTileRequestModel.Builder setDeviceModel(String model) {
            Intrinsics.checkNotNullParameter(model, "model");
            deviceModel = model;
            return this;
        }

        /**
         * A null argument becomes an empty string, and it replaces any earlier value. This keeps
         * build from failing on the constructor's non-null check for this field.
         */
        public PromotedTileRequestModel.Builder setFirebaseAppInstanceId(String firebaseAppInstanceId) {
            this.firebaseAppInstanceId = firebaseAppInstanceId != null ? firebaseAppInstanceId : "";
            return this;
        }

        /**
         * All four groups are required and non-null. Each is stored one position lower than its
         * name suggests, and build then shifts them into the model as described above build.
         */
        public PromotedTileRequestModel.Builder setExperimentGroups(String group1, String group2, String group3, String group4) {
            Intrinsics.checkNotNullParameter(group1, "group1");
            Intrinsics.checkNotNullParameter(group2, "group2");
            Intrinsics.checkNotNullParameter(group3, "group3");
            Intrinsics.checkNotNullParameter(group4, "group4");
            firebaseExperimentGroup1 = group1;
            exp1Group = group2;
            exp2Group = group3;
            exp3Group = group4;
            return this;
        }

        public PromotedTileRequestModel.Builder setFirstAppVersionCode(int firstVersionCode) {
            firstAppVersionCode = firstVersionCode;
            return this;
        }

        /**
         * A plain millisecond count taken as given. Nothing checks it against the current time.
         */
        public PromotedTileRequestModel.Builder setFirstOpenMs(long firstOpenMillis) {
            firstOpenMs = firstOpenMillis;
            return this;
        }

        /**
         * Accepts null, which clears a value set earlier and is sent as a missing hint.
         */
        public PromotedTileRequestModel.Builder setHintText(String hintText) {
            this.hintText = hintText;
            return this;
        }

        /**
         * No range check. Zero is the default if this is never called.
         */
        public PromotedTileRequestModel.Builder setHorizontalItemHeight(int horizontalItemHeight) {
            this.horizontalItemHeight = horizontalItemHeight;
            return this;
        }

        /**
         * Rejects null. This value is written under the key "dk_active_package".
         */
        public PromotedTileRequestModel.Builder setHostAppPackage(String packageName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            hostAppPackage = packageName;
            return this;
        }

        /**
         * Accepts null, which stands for "not provided" and clears an earlier value. setInputType
         * behaves the same way.
         */
        public PromotedTileRequestModel.Builder setImeOptions(Integer imeOptions) {
            this.imeOptions = imeOptions;
            return this;
        }

        public PromotedTileRequestModel.Builder setInputType(Integer inputType) {
            this.inputType = inputType;
            return this;
        }

        /**
         * Rejects null. This is separate from the values set by setUuid and setSessionUuid, and
         * nothing links the three.
         */
        public PromotedTileRequestModel.Builder setInstallationId(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.installationId = id;
            return this;
        }

        /**
         * Taken as given. It is not derived from the size of the list passed to setLocalApps, so
         * the two can differ.
         */
        public PromotedTileRequestModel.Builder setInstalledAppCount(int installedAppCount) {
            this.installedAppCount = installedAppCount;
            return this;
        }

        /**
         * Rejects null. This value is written under the key "u".
         */
        public PromotedTileRequestModel.Builder setKeyboardPackage(String packageName) {
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            this.keyboardPackage = packageName;
            return this;
        }

        /**
         * Rejects null. An empty query is allowed and is the default.
         */
        public PromotedTileRequestModel.Builder setKeyword(String query) {
            Intrinsics.checkNotNullParameter(query, "query");
            this.keyword = query;
            return this;
        }

        /**
         * Stores the list reference without copying it. Later changes to that list show up in
         * every model already built from this Builder.
         */
        public PromotedTileRequestModel.Builder setLocalApps(List<LocalAppModel> apps) {
            Intrinsics.checkNotNullParameter(apps, "apps");
            this.localApps = apps;
            return this;
        }

        /**
         * A null argument becomes an empty string, and it replaces any earlier value rather than
         * keeping it.
         */
        public PromotedTileRequestModel.Builder setMetaAnonId(String metaAnonId) {
            this.metaAnonId = metaAnonId != null ? metaAnonId : "";
            return this;
        }

        /**
         * No check against the available height or the item heights is made.
         */
        public PromotedTileRequestModel.Builder setMinFreeSpaceAbove(int minFreeSpace) {
            minFreeSpaceAbove = minFreeSpace;
            return this;
        }

        /**
         * A null argument becomes an empty string, so build's non-null check on osVersion always
         * passes.
         */
        public PromotedTileRequestModel.Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion != null ? osVersion : "";
            return this;
        }

        /**
         * Takes a boxed Integer so callers can pass a missing value. Null becomes 0 and overwrites
         * any SDK level set earlier: setOsVersionSdk(33) followed by setOsVersionSdk(null) leaves
         * 0.
         */
        public PromotedTileRequestModel.Builder setOsVersionSdk(Integer osVersionSdk) {
            this.osVersionSdk = osVersionSdk != null ? osVersionSdk.intValue() : 0;
            return this;
        }

        /**
         * Stored as given, including NaN. equals treats NaN as equal to NaN.
         */
        public PromotedTileRequestModel.Builder setScreenSize(float screenSize) {
            this.screenSize = screenSize;
            return this;
        }

        /**
         * Rejects null. Nothing here generates a value, so the default empty string is sent unless
         * the caller supplies one.
         */
        public PromotedTileRequestModel.Builder setSessionUuid(String uuid) {
            Intrinsics.checkNotNullParameter(uuid, "uuid");
            this.sessionUuid = uuid;
            return this;
        }

        /**
         * Rejects null. setThemePreferenceName fills a separate field, and the two are not
         * compared with each other.
         */
        public PromotedTileRequestModel.Builder setThemeName(String theme) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            this.themeName = theme;
            return this;
        }

        public PromotedTileRequestModel.Builder setThemePreferenceName(String theme) {
            Intrinsics.checkNotNullParameter(theme, "theme");
            this.themePreferenceName = theme;
            return this;
        }

        /**
         * Rejects null. This value is written under the JSON key "group".
         */
        public PromotedTileRequestModel.Builder setTilesGroup(String group) {
            Intrinsics.checkNotNullParameter(group, "group");
            this.tilesGroup = group;
            return this;
        }

        /**
         * No range check. Zero is the default.
         */
        public PromotedTileRequestModel.Builder setTitleHeight(int titleHeight) {
            this.titleHeight = titleHeight;
            return this;
        }

        /**
         * Rejects null. This value is written under the key "referrer_string".
         */
        public PromotedTileRequestModel.Builder setUtmReferrerString(String referrer) {
            Intrinsics.checkNotNullParameter(referrer, "referrer");
            utmReferrerString = referrer;
            return this;
        }

        /**
         * Rejects null. This is a separate value from sessionUuid and installationId.
         */
        public PromotedTileRequestModel.Builder setUuid(String id) {
            Intrinsics.checkNotNullParameter(id, "id");
            this.uuid = id;
            return this;
        }

        /**
         * No range check. Zero is the default, like the other layout heights.
         */
        public PromotedTileRequestModel.Builder setVerticalItemHeight(int height) {
            verticalItemHeight = height;
            return this;
        }
    }
}
