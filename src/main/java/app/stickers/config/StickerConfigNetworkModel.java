/*
 * Holds the sticker feature's remote configuration as read by Gson from JSON, and turns its
 * endpoint strings into OkHttp request URLs. Each URL builder parses an endpoint, passes the
 * builder through addCommonParams to attach language, experiment-group, premium, user and
 * app-version parameters, then sets its own parameter such as id or q. An empty or unparseable
 * endpoint yields null instead of a URL. urlForCategory picks the trending, search or category
 * builder from a tab's id, while the other methods map categories to tabs, compile suggestion
 * keywords, filter quick messages and check required fields in validate.
 */
package app.stickers.config;

import com.ixtebex.billing.SubscriptionManager;

import com.ixtebex.quickmessages.QuickMessages;

import com.ixtebex.stickers.suggestions.StickerKeywordMatcher;

import com.google.gson.annotations.SerializedName;

import app.common.AppUtils;

import app.flags.RemoteConfig;

import imagescale.OverlayAnimation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

import app.settings.KeyboardSettings;

public final class StickerConfigNetworkModel {
    /**
     * Only exposed through getAnalyticsApiEndpoint; validate requires it to be non-empty.
     */
    @SerializedName("analytics_api")
    private final String analyticsApiEndpoint;

    /**
     * Base for buildSearchUrl; when empty, search URLs are null and isSearchConfigured returns
     * false.
     */
    @SerializedName("search_api")
    private final String searchApiEndpoint;

    /**
     * Base for buildSuggestionsUrl; an empty value turns every suggestions request into null.
     */
    @SerializedName("suggestions_api")
    private final String suggestionsApiEndpoint;

    /**
     * Base for buildCategoryUrl, used by urlForCategory for any tab id that is not one of the
     * three special ids.
     */
    @SerializedName("categories_api")
    private final String categoriesApiEndpoint;

    /**
     * Base for getInfoUrl, which adds only an id parameter and none of the common parameters.
     */
    @SerializedName("info_url")
    private final String infoLink;

    /**
     * Order is kept by getCategoryList; validate requires each entry to have a non-empty id and
     * name and a positive rank.
     */
    @SerializedName("categories_config")
    private final List<StickerCategory> categories;

    /**
     * Raw pattern and query pairs; getSuggestionRegexes compiles them into case-insensitive
     * matchers.
     */
    @SerializedName("suggestions_config")
    private final List<StickerSuggestionKeyword> suggestionsConfig;

    /**
     * Nullable and not checked by validate, unlike the endpoint strings.
     */
    @SerializedName("default_category")
    private final String defaultCategory;

    /**
     * Nullable; buildTrendingUrl treats null, empty and whitespace-only values alike as not
     * configured.
     */
    @SerializedName("trending_api")
    private final String trendingApiEndpoint;

    /**
     * Nullable; getQuickMessages returns a filtered version, and validate delegates to its own
     * validate when present.
     */
    @SerializedName("quick_message")
    private final QuickMessages quickMessages;
    /**
     * Seven arguments are null-checked and throw if null; defaultCategory, trendingApiEndpoint and
     * quickMessages may be null.
     */
    public StickerConfigNetworkModel(
            String analyticsApiEndpoint,
            String searchApiEndpoint,
            String suggestionsApiEndpoint,
            String categoriesApiEndpoint,
            String infoLink,
            List<StickerCategory> categories,
            List<StickerSuggestionKeyword> suggestionsConfig,
            String defaultCategory,
            String trendingApiEndpoint,
            QuickMessages quickMessages) {
        Intrinsics.checkNotNullParameter(analyticsApiEndpoint, "analyticsApiEndpoint");
        Intrinsics.checkNotNullParameter(searchApiEndpoint, "searchApiEndpoint");
        Intrinsics.checkNotNullParameter(suggestionsApiEndpoint, "suggestionsApiEndpoint");
        Intrinsics.checkNotNullParameter(categoriesApiEndpoint, "categoriesApiEndpoint");
        Intrinsics.checkNotNullParameter(infoLink, "infoLink");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(suggestionsConfig, "suggestionsConfig");
        this.analyticsApiEndpoint = analyticsApiEndpoint;
        this.searchApiEndpoint = searchApiEndpoint;
        this.suggestionsApiEndpoint = suggestionsApiEndpoint;
        this.categoriesApiEndpoint = categoriesApiEndpoint;
        this.infoLink = infoLink;
        this.categories = categories;
        this.suggestionsConfig = suggestionsConfig;
        this.defaultCategory = defaultCategory;
        this.trendingApiEndpoint = trendingApiEndpoint;
        this.quickMessages = quickMessages;
    }

    /**
     * Each set bit in mask keeps this instance's value for that argument position, from bit 1 for
     * analyticsApiEndpoint up to bit 512 for quickMessages. For example, mask 3 keeps both
     * analytics and search endpoints and takes the other eight values from the arguments.
     */
    public static /* synthetic */ StickerConfigNetworkModel copy$default(StickerConfigNetworkModel stickerConfigNetworkModel, String analyticsApiEndpoint, String searchApiEndpoint, String suggestionsApiEndpoint, String categoriesApiEndpoint, String infoLink, List categories, List suggestionsConfig, String defaultCategory, String trendingApiEndpoint, QuickMessages quickMessages, int mask, Object marker) {
        return stickerConfigNetworkModel.copy((mask & 1) != 0 ? stickerConfigNetworkModel.analyticsApiEndpoint : analyticsApiEndpoint, (mask & 2) != 0 ? stickerConfigNetworkModel.searchApiEndpoint : searchApiEndpoint, (mask & 4) != 0 ? stickerConfigNetworkModel.suggestionsApiEndpoint : suggestionsApiEndpoint, (mask & 8) != 0 ? stickerConfigNetworkModel.categoriesApiEndpoint : categoriesApiEndpoint, (mask & 16) != 0 ? stickerConfigNetworkModel.infoLink : infoLink, (mask & 32) != 0 ? stickerConfigNetworkModel.categories : categories, (mask & 64) != 0 ? stickerConfigNetworkModel.suggestionsConfig : suggestionsConfig, (mask & 128) != 0 ? stickerConfigNetworkModel.defaultCategory : defaultCategory, (mask & 256) != 0 ? stickerConfigNetworkModel.trendingApiEndpoint : trendingApiEndpoint, (mask & 512) != 0 ? stickerConfigNetworkModel.quickMessages : quickMessages);
    }

    /**
     * Returns the category endpoint with common parameters plus id, or null when the endpoint is
     * empty or does not parse.
     */
    private final HttpUrl buildCategoryUrl(String id) {
        HttpUrl build;
        if (categoriesApiEndpoint.length() == 0) {
            return null;
        }

        HttpUrl.Builder builder;
        HttpUrl.Builder paramBuilder;
        // OkHttp's parse returns null rather than throwing for a malformed URL; the null then
        // flows through every later step.
        HttpUrl parsedUrl = HttpUrl.Companion.parse(categoriesApiEndpoint);
        if (parsedUrl != null) {
            builder = parsedUrl.newBuilder();
        } else {
            builder = null;
        }

        if (builder != null) {
            paramBuilder = addCommonParams(builder);
        } else {
            paramBuilder = null;
        }

        if (paramBuilder != null) {
            // Set after the common parameters, so an id already present in the endpoint's query is
            // replaced by this one.
            paramBuilder = paramBuilder.setQueryParameter("id", id);
        } else {
            paramBuilder = null;
        }

        if (paramBuilder != null) {
            build = paramBuilder.build();
        } else {
            build = null;
        }

        return build;
    }

    /**
     * Same flow as buildCategoryUrl, but the query text goes into the q parameter against the
     * search endpoint.
     */
    private final HttpUrl buildSearchUrl(String query) {
        HttpUrl build;
        if (searchApiEndpoint.length() == 0) {
            return null;
        }

        HttpUrl.Builder builder;
        HttpUrl.Builder paramBuilder;
        HttpUrl parsedUrl = HttpUrl.Companion.parse(searchApiEndpoint);
        if (parsedUrl != null) {
            builder = parsedUrl.newBuilder();
        } else {
            builder = null;
        }

        if (builder != null) {
            paramBuilder = addCommonParams(builder);
        } else {
            paramBuilder = null;
        }

        if (paramBuilder != null) {
            // For a tab named "cats" this yields the search endpoint with all common parameters
            // and q=cats.
            paramBuilder = paramBuilder.setQueryParameter("q", query);
        } else {
            paramBuilder = null;
        }

        if (paramBuilder != null) {
            build = paramBuilder.build();
        } else {
            build = null;
        }

        return build;
    }

    // Language, experiment groups, user identifiers and app version sent with every sticker request
    private final HttpUrl.Builder addCommonParams(HttpUrl.Builder builder) {
        // Mutates the given builder and returns it. setQueryParameter replaces any same-named
        // value already in the endpoint, so endpoint-supplied copies of these keys are overridden.
        builder.setQueryParameter("language", "russian");
        // Remote-config, subscription and settings values are read on each call, so every URL
        // reflects the state at the moment it is built.
        builder.setQueryParameter("firebase_experiment_group", RemoteConfig.getString("group"));
        builder.setQueryParameter("exp1_group", RemoteConfig.getString("group"));
        builder.setQueryParameter("exp2_group", RemoteConfig.getString("exp2_group"));
        builder.setQueryParameter("exp3_group", RemoteConfig.getString("exp3_group"));
        builder.setQueryParameter("exp4_group", RemoteConfig.getString("exp4_group"));
        builder.setQueryParameter("is_premium", AppUtils.boolToFlag(SubscriptionManager.hasActiveSubscription()));
        builder.setQueryParameter("user_uuid", KeyboardSettings.getInstance().getUniqueId());
        builder.setQueryParameter("installation_id", KeyboardSettings.getInstance().getInstallationId());
        builder.setQueryParameter("app_version_code", "11719");
        builder.setQueryParameter("app_version", "17.1.9");

        return builder;
    }

    /**
     * Applies the same null checks as the constructor and returns a new instance; the lists and
     * quickMessages are passed by reference.
     */
    public final StickerConfigNetworkModel copy(String analyticsApiEndpoint, String searchApiEndpoint, String suggestionsApiEndpoint, String categoriesApiEndpoint, String infoLink, List<StickerCategory> categories, List<StickerSuggestionKeyword> suggestionsConfig, String defaultCategory, String trendingApiEndpoint, QuickMessages quickMessages) {
        Intrinsics.checkNotNullParameter(analyticsApiEndpoint, "analyticsApiEndpoint");
        Intrinsics.checkNotNullParameter(searchApiEndpoint, "searchApiEndpoint");
        Intrinsics.checkNotNullParameter(suggestionsApiEndpoint, "suggestionsApiEndpoint");
        Intrinsics.checkNotNullParameter(categoriesApiEndpoint, "categoriesApiEndpoint");
        Intrinsics.checkNotNullParameter(infoLink, "infoLink");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(suggestionsConfig, "suggestionsConfig");
        return new StickerConfigNetworkModel(analyticsApiEndpoint, searchApiEndpoint, suggestionsApiEndpoint, categoriesApiEndpoint, infoLink, categories, suggestionsConfig, defaultCategory, trendingApiEndpoint, quickMessages);
    }

    /**
     * Unlike the other builders, returns a String. It gives null when the endpoint is empty, the
     * query is null or empty, or the endpoint does not parse.
     */
    public final String buildSuggestionsUrl(String query) {
        HttpUrl.Builder builder;
        if (suggestionsApiEndpoint.length() == 0) {
            return null;
        }
        if (query != null && query.length() != 0) {
            HttpUrl parsedUrl = HttpUrl.Companion.parse(suggestionsApiEndpoint);
            // Stays null unless every earlier step produced a builder, so the final null check
            // covers any failure along the chain.
            HttpUrl.Builder builder2 = null;
            if (parsedUrl != null) {
                builder = parsedUrl.newBuilder();
            } else {
                builder = null;
            }

            if (builder != null) {
                builder = addCommonParams(builder);
            } else {
                builder = null;
            }

            if (builder != null) {
                builder = builder.setQueryParameter("q", query);
            } else {
                builder = null;
            }

            if (builder != null) {
                // Sent as the text "true" or "false" through String.valueOf, along with the three
                // stored timestamps below, all read from KeyboardSettings when the URL is built.
                builder = builder.setQueryParameter("atleast_closed_once", String.valueOf(KeyboardSettings.getInstance().isStickerSuggestionsClosedBefore()));
            } else {
                builder = null;
            }

            if (builder != null) {
                builder = builder.setQueryParameter("last_closed_time", String.valueOf(KeyboardSettings.getInstance().getStickerSuggestionsClosedTime()));
            } else {
                builder = null;
            }

            if (builder != null) {
                builder = builder.setQueryParameter("last_sent_time", String.valueOf(KeyboardSettings.getInstance().getStickerSuggestionsSentTime()));
            } else {
                builder = null;
            }

            if (builder != null) {
                builder2 = builder.setQueryParameter("last_impression_time", String.valueOf(KeyboardSettings.getInstance().getStickerSuggestionsImpressionTime()));
            }

            if (builder2 == null) {
                return null;
            }

            return builder2.toString();
        }
        return null;
    }

    public final String getAnalyticsApiEndpoint() {
        return this.analyticsApiEndpoint;
    }

    /**
     * Maps each category to a network tab in list order; an empty list gives an empty result.
     */
    public final List<TabModel.NetworkTab> getCategoryList() {
        List<StickerCategory> list = this.categories;
        // collectionSizeOrDefault returns the list's size for a Collection, so the array is sized
        // once and never grows.
        ArrayList<TabModel.NetworkTab> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (StickerCategory stickerCategory : list) {
            arrayList.add(TabModel.Companion.fromCategoryModel(stickerCategory));
        }
        return arrayList;
    }

    public final String getDefaultCategory() {
        return this.defaultCategory;
    }

    /**
     * Special ids map to trending or search URLs, using the tab name as the search text; every
     * other id is sent as-is to the category endpoint.
     */
    public final HttpUrl urlForCategory(TabModel.NetworkTab category) {
        Intrinsics.checkNotNullParameter(category, "category");
        String id = category.getId();
        // The switch on hashCode only narrows the choice, and the equals check in each case
        // confirms it. A colliding id that fails equals breaks out and falls back to
        // buildCategoryUrl.
        switch (id.hashCode()) {
            case -1246866805:
                if (!id.equals("trending_search_preview")) {
                    break;
                } else {
                    return buildTrendingUrl();
                }
            case -163133391:
                if (!id.equals("search_preview")) {
                    break;
                }
                return buildSearchUrl(category.getName());
            case 1425879700:
                if (!id.equals("search_result")) {
                    break;
                }
                return buildSearchUrl(category.getName());
        }
        // Reached for ordinary category ids and for any hash match whose equals check failed.
        return buildCategoryUrl(category.getId());
    }

    /**
     * Public and takes no argument; the result has only the common parameters on top of the
     * trending endpoint.
     */
    public final HttpUrl buildTrendingUrl() {
        HttpUrl.Builder builder;
        HttpUrl.Builder paramBuilder;
        HttpUrl build;
        String endpoint = this.trendingApiEndpoint;
        // Uses isBlank rather than an empty check, so a value of only spaces also returns null.
        if (endpoint == null || StringsKt.isBlank(endpoint)) {
            return null;
        }
        HttpUrl parsedUrl = HttpUrl.Companion.parse(this.trendingApiEndpoint);
        if (parsedUrl != null) {
            builder = parsedUrl.newBuilder();
        } else {
            builder = null;
        }

        if (builder != null) {
            paramBuilder = addCommonParams(builder);
        } else {
            paramBuilder = null;
        }

        if (paramBuilder != null) {
            build = paramBuilder.build();
        } else {
            build = null;
        }

        return build;
    }

    public final boolean isSearchConfigured() {
        // Uses a placeholder query only to check whether a search URL can be built, which needs a
        // non-empty endpoint that parses.
        return buildSearchUrl("test") != null;
    }

    /**
     * Builds one matcher per keyword whose pattern compiles, in config order. An empty config
     * gives an empty list, and an exception escaping the loop makes the method return null
     * instead.
     */
    public final List<StickerKeywordMatcher.StickerKeyword> getSuggestionRegexes() {
        try {
            ArrayList<StickerKeywordMatcher.StickerKeyword> arrayList = new ArrayList<>();
            for (StickerSuggestionKeyword innerModel : this.suggestionsConfig) {
                // Keywords whose pattern fails to compile are skipped
                Regex regex;
                try {
                    // IGNORE_CASE makes each keyword match regardless of the letter case of the
                    // typed text.
                    regex = new Regex(innerModel.getRegex(), RegexOption.IGNORE_CASE);
                } catch (Throwable error) {
                    regex = null;
                }

                if (regex != null) {
                    arrayList.add(new StickerKeywordMatcher.StickerKeyword(regex, innerModel.getQuery()));
                }
            }

            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requires a non-null id. Returns null when the info link is empty or does not parse,
     * otherwise the link with its id parameter set or replaced.
     */
    public final String getInfoUrl(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        if (infoLink.length() == 0) {
            return null;
        }

        HttpUrl parsedUrl = HttpUrl.Companion.parse(infoLink);
        HttpUrl.Builder builder = null;
        if (parsedUrl != null) {
            builder = parsedUrl.newBuilder();
        }

        HttpUrl.Builder infoBuilder;
        if (builder != null) {
            infoBuilder = builder.setQueryParameter("id", id);
        } else {
            infoBuilder = null;
        }

        if (infoBuilder == null) {
            return null;
        }

        return infoBuilder.toString();
    }

    /**
     * Returns null when no quick messages are configured, or when filtering removes every message
     * from non-empty content.
     */
    public final QuickMessages getQuickMessages() {
        QuickMessages quickMessages = this.quickMessages;
        if (quickMessages == null) {
            return null;
        }

        // The filter is driven by the stored group id and randomize flag; its result replaces the
        // content in the returned object.
        List<QuickMessages.Message> result = QuickMessages.Companion.filterMessages(quickMessages.getContent(), quickMessages.getGroupId(), quickMessages.getShouldRandomizeContent(), false);
        // An empty result is only rejected when there was content to filter, so a config whose
        // content is null or empty still returns an object with an empty list.
        if (result.isEmpty()) {
            Collection<QuickMessages.Message> content = (Collection) quickMessages.getContent();
            if (content != null && !content.isEmpty()) {
                return null;
            }
        }

        return QuickMessagesCopy.withContent(quickMessages, result);
    }

    public final List<StickerSuggestionKeyword> getSuggestionsConfig() {
        return this.suggestionsConfig;
    }

    @Override
    public int hashCode() {
        // Folds the seven non-null fields with multiplier 31, then the three nullable ones with 0
        // for null. This keeps it consistent with equals, which compares the same ten fields.
        int hashCode = ((((((((((((this.analyticsApiEndpoint.hashCode() * 31) + this.searchApiEndpoint.hashCode()) * 31) + this.suggestionsApiEndpoint.hashCode()) * 31) + this.categoriesApiEndpoint.hashCode()) * 31) + this.infoLink.hashCode()) * 31) + this.categories.hashCode()) * 31) + this.suggestionsConfig.hashCode()) * 31;
        String defaultCategory = this.defaultCategory;
        int trendingHash = 0;
        int withDefaultCategory = (hashCode + (defaultCategory == null ? 0 : defaultCategory.hashCode())) * 31;
        String trendingApiEndpoint = this.trendingApiEndpoint;
        if (trendingApiEndpoint != null) {
            trendingHash = trendingApiEndpoint.hashCode();
        }

        int withTrending = (withDefaultCategory + trendingHash) * 31;
        QuickMessages quickMessages = this.quickMessages;
        return withTrending + (quickMessages != null ? quickMessages.hashCode() : 0);
    }

    /**
     * Throws IllegalArgumentException with the message "Failed requirement." at the first broken
     * rule and gives no hint of which field failed. defaultCategory and trendingApiEndpoint are
     * not checked.
     */
    public final void validate() {
        boolean satisfied;
        // analyticsApiEndpoint, suggestionsApiEndpoint, categoriesApiEndpoint and infoLink must
        // each be non-empty.
        if (this.analyticsApiEndpoint.length() > 0) {
            satisfied = true;
        } else {
            satisfied = false;
        }

        if (!satisfied) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        // Always satisfied: the search endpoint may be empty
        if (this.searchApiEndpoint.length() >= 0) {
            satisfied = true;
        } else {
            satisfied = false;
        }

        if (!satisfied) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        if (this.suggestionsApiEndpoint.length() > 0) {
            satisfied = true;
        } else {
            satisfied = false;
        }

        if (!satisfied) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        if (this.categoriesApiEndpoint.length() > 0) {
            satisfied = true;
        } else {
            satisfied = false;
        }

        if (!satisfied) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        if (this.infoLink.length() > 0) {
            satisfied = true;
        } else {
            satisfied = false;
        }

        if (!satisfied) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        Iterable iterable = this.suggestionsConfig;
        // An empty list skips the loop and passes; otherwise each keyword needs both a non-empty
        // pattern and a non-empty query.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Object next : iterable) {
                if (!(((StickerSuggestionKeyword) next).getRegex().length() > 0 && ((StickerSuggestionKeyword) next).getQuery().length() > 0)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }
        }

        Iterable iterable2 = this.categories;
        if (!(iterable2 instanceof Collection) || !((Collection) iterable2).isEmpty()) {
            for (Object obj : iterable2) {
                // Each category needs a non-empty id, a non-empty name and a rank of at least 1,
                // so a rank of zero fails.
                if (!(((StickerCategory) obj).getId().length() > 0 && ((StickerCategory) obj).getName().length() > 0 && ((StickerCategory) obj).getRank() > 0)) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
            }
        }

        // Nested rules are left to QuickMessages.validate, and its exception propagates unchanged.
        QuickMessages quickMessages = this.quickMessages;
        if (quickMessages != null) {
            quickMessages.validate();
        }
    }

    @Override
    public String toString() {
        String analyticsApiEndpoint = this.analyticsApiEndpoint;
        String searchApiEndpoint = this.searchApiEndpoint;
        String suggestionsApiEndpoint = this.suggestionsApiEndpoint;
        String categoriesApiEndpoint = this.categoriesApiEndpoint;
        String infoLink = this.infoLink;
        List<StickerCategory> list = this.categories;
        List<StickerSuggestionKeyword> list2 = this.suggestionsConfig;
        String defaultCategory = this.defaultCategory;
        String trendingApiEndpoint = this.trendingApiEndpoint;
        QuickMessages quickMessages = this.quickMessages;
        return "StickerConfigNetworkModel(analyticsApiEndpoint=" + analyticsApiEndpoint + ", searchApiEndpoint=" + searchApiEndpoint + ", suggestionsApiEndpoint=" + suggestionsApiEndpoint + ", categoriesApiEndpoint=" + categoriesApiEndpoint + ", infoLink=" + infoLink + ", categories=" + list + ", suggestionsConfig=" + list2 + ", defaultCategory=" + defaultCategory + ", trendingApiEndpoint=" + trendingApiEndpoint + ", quickMessages=" + quickMessages + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        boolean sameType = obj instanceof StickerConfigNetworkModel;
        if (!sameType) {
            return false;
        }

        StickerConfigNetworkModel stickerConfigNetworkModel = (StickerConfigNetworkModel) obj;
        // Two configs are equal only when all ten fields match, with lists compared by their own
        // equals and nulls equal only to nulls.
        if (!Intrinsics.areEqual(this.analyticsApiEndpoint, stickerConfigNetworkModel.analyticsApiEndpoint) || !Intrinsics.areEqual(this.searchApiEndpoint, stickerConfigNetworkModel.searchApiEndpoint) || !Intrinsics.areEqual(this.suggestionsApiEndpoint, stickerConfigNetworkModel.suggestionsApiEndpoint) || !Intrinsics.areEqual(this.categoriesApiEndpoint, stickerConfigNetworkModel.categoriesApiEndpoint) || !Intrinsics.areEqual(this.infoLink, stickerConfigNetworkModel.infoLink) || !Intrinsics.areEqual(this.categories, stickerConfigNetworkModel.categories) || !Intrinsics.areEqual(this.suggestionsConfig, stickerConfigNetworkModel.suggestionsConfig) || !Intrinsics.areEqual(this.defaultCategory, stickerConfigNetworkModel.defaultCategory) || !Intrinsics.areEqual(this.trendingApiEndpoint, stickerConfigNetworkModel.trendingApiEndpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.quickMessages, stickerConfigNetworkModel.quickMessages)) {
            return false;
        }

        return true;
    }

    /**
     * One category from the categories config, filled by Gson through its serialized names;
     * getCategoryList turns each one into a network tab.
     */
    public static final class StickerCategory {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        /**
         * validate rejects values below 1; a missing JSON value leaves the int at 0, which then
         * fails.
         */
        @SerializedName("rank")
        private int rank;

        /**
         * Boxed so that an absent value stays null, separate from an explicit false.
         */
        @SerializedName("is_live_tab")
        private Boolean isLiveTab;

        @SerializedName("overlay_animation")
        private OverlayAnimation overlayAnimation;

        public final String getId() {
            return this.id;
        }

        public final OverlayAnimation getOverlayAnimation() {
            return this.overlayAnimation;
        }

        public final String getName() {
            return this.name;
        }

        public final int getRank() {
            return this.rank;
        }

        public final Boolean isLiveTab() {
            return this.isLiveTab;
        }

        /**
         * Compares all five fields, including the nullable live-tab flag and overlay animation.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            boolean sameType = obj instanceof StickerCategory;
            if (!sameType) {
                return false;
            }

            StickerCategory stickerCategory = (StickerCategory) obj;
            if (!Intrinsics.areEqual(this.id, stickerCategory.id) || !Intrinsics.areEqual(this.name, stickerCategory.name)) {
                return false;
            }
            if (this.rank != stickerCategory.rank) {
                return false;
            }
            if (!Intrinsics.areEqual(this.isLiveTab, stickerCategory.isLiveTab) || !Intrinsics.areEqual(this.overlayAnimation, stickerCategory.overlayAnimation)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds id, name and rank with multiplier 31, then adds 0 for a null live-tab flag or
            // animation.
            int partial = ((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.rank) * 31;
            Boolean liveTab = this.isLiveTab;
            int hashCode = (partial + (liveTab == null ? 0 : liveTab.hashCode())) * 31;
            OverlayAnimation overlayAnimation = this.overlayAnimation;
            return hashCode + (overlayAnimation != null ? overlayAnimation.hashCode() : 0);
        }

        @Override
        public String toString() {
            String id = this.id;
            String name = this.name;
            int rank = this.rank;
            Boolean liveTab = this.isLiveTab;
            OverlayAnimation overlayAnimation = this.overlayAnimation;
            // The animation is printed under the label keyboardOverlayAnimation, not under its
            // field name.
            return "StickerCategory(id=" + id + ", name=" + name + ", rank=" + rank + ", isLiveTab=" + liveTab + ", keyboardOverlayAnimation=" + overlayAnimation + ")";
        }
    }

    /**
     * A pattern and query pair from the suggestions config; validate requires both to be
     * non-empty.
     */
    public static final class StickerSuggestionKeyword {
        @SerializedName("regex")
        private String regex;

        /**
         * Mapped from the JSON key q and paired with the compiled pattern in getSuggestionRegexes.
         */
        @SerializedName("q")
        private String query;

        public final String getQuery() {
            return this.query;
        }

        public final String getRegex() {
            return this.regex;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            boolean sameType = obj instanceof StickerSuggestionKeyword;
            if (!sameType) {
                return false;
            }

            StickerSuggestionKeyword stickerSuggestionKeyword = (StickerSuggestionKeyword) obj;
            if (!Intrinsics.areEqual(this.regex, stickerSuggestionKeyword.regex) || !Intrinsics.areEqual(this.query, stickerSuggestionKeyword.query)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the pattern and query hashes with multiplier 31, matching the two fields
            // compared in equals.
            return (this.regex.hashCode() * 31) + this.query.hashCode();
        }

        @Override
        public String toString() {
            return "StickerSuggestionKeyword(regex=" + this.regex + ", q=" + this.query + ")";
        }
    }
}
