/*
 * Supplies the subscription plan sets: a map from plan-set key to SubscriptionPlanSet, each with a
 * monthly and a yearly plan. Remote config JSON is preferred, and a bundled JSON copy parsed once
 * at class load serves as the fallback. Callers can look up the remotely selected set, or the set
 * owning a given product id.
 */
package com.ixtebex.billing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import common.JsonHolder;
import common.AppMoshi;

import com.squareup.moshi.Types;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.flags.RemoteConfig;


import java.util.Collection;
import java.util.Map;

public final class SubscriptionPlanConfig {
    public static final SubscriptionPlanConfig INSTANCE = new SubscriptionPlanConfig();

    /**
     * Two plan sets, each giving a yearly and a monthly plan with product id, price texts and
     * option name; the yearly entries also carry a savings value.
     */
    private static final String defaultPlanSetsJson = "{\n\t\"plan_set_149_1440\": {\n\t\t\"yearly\": {\n\t\t\t\"product_id\": \"ai_writing_yearly\",\n\t\t\t\"price_text\": \"₹1440/year\",\n\t\t\t\"price_text_strictly_monthly\": \"₹120/month\",\n\t\t\t\"option_name\": \"Yearly\",\n\t\t\t\"savings\": \"20%\"\n\t\t},\n\t\t\"monthly\": {\n\t\t\t\"product_id\": \"ai_writing_monthly\",\n\t\t\t\"price_text\": \"₹149/month\",\n\t\t\t\"price_text_strictly_monthly\": \"₹149/month\",\n\t\t\t\"option_name\": \"Monthly\"\n\t\t}\n\t},\n\t\"plan_set_99_950\": {\n\t\t\"yearly\": {\n\t\t\t\"product_id\": \"ai_writing_yearly_950\",\n\t\t\t\"price_text\": \"₹950/year\",\n\t\t\t\"price_text_strictly_monthly\": \"₹79/month\",\n\t\t\t\"option_name\": \"Yearly\",\n\t\t\t\"savings\": \"20%\"\n\t\t},\n\t\t\"monthly\": {\n\t\t\t\"product_id\": \"ai_writing_monthly_99\",\n\t\t\t\"price_text\": \"₹99/month\",\n\t\t\t\"price_text_strictly_monthly\": \"₹99/month\",\n\t\t\t\"option_name\": \"Monthly\"\n\t\t}\n\t}\n}";
    private static final Map<String, SubscriptionPlanSet> defaultPlanSets;
    public static final int CAPACITY = 8;
    private static final JsonHolder<Map<String, SubscriptionPlanSet>> planSetsHolder;
    private static final JsonAdapter<Map<String, SubscriptionPlanSet>> planSetsLazy;

    private SubscriptionPlanConfig() {
    }

    static {
        Moshi moshi = AppMoshi.moshi;
        Class<Map> map = Map.class;

        // One Moshi adapter for Map<String, SubscriptionPlanSet> serves both the bundled parse and
        // the remote JSON held by planSetsHolder.
        planSetsLazy = moshi.adapter(Types.newParameterizedType(map,
                String.class,
                SubscriptionPlanSet.class));
        planSetsHolder = (new JsonHolder<>(planSetsLazy));

        Map<String, SubscriptionPlanSet> planSetsObject;
        try {
            planSetsObject = planSetsLazy.fromJson(defaultPlanSetsJson);
        } catch (Throwable error) {
            // Any parse failure is caught, so class loading never fails here; the fallback then
            // becomes an empty map.
            planSetsObject = null;
        }

        Map<String, SubscriptionPlanSet> parsedPlanSets = planSetsObject;
        defaultPlanSets = parsedPlanSets == null ? MapsKt.emptyMap() : parsedPlanSets;
    }

    // Remote plan sets, or the bundled defaults when none could be loaded.
    private final Map<String, SubscriptionPlanSet> getPlanSets() {
        String json = RemoteConfig.getString("subscription_plan_sets");
        Map<String, SubscriptionPlanSet> planSets = planSetsHolder.load(json);
        // When planSetsHolder yields no map for the remote JSON, the bundled defaults are used.
        return planSets == null ? defaultPlanSets : planSets;
    }

    public final SubscriptionPlanSet getCurrentPlanSet() {
        Map<String, SubscriptionPlanSet> planSets = getPlanSets();
        String planSet = RemoteConfig.getString("current_subscription_plan_set");
        // Returns null when the selected key is not present in the map in use.
        return (SubscriptionPlanSet)planSets.get(planSet);
    }

    public final String getPlanSetsJson() {
        // Always the bundled text, even when remote plan sets are in use.
        return defaultPlanSetsJson;
    }

    public final SubscriptionPlanSet findPlanSetByProductId(String productId) {
        if (productId == null) {
            return null;
        }
        Collection<SubscriptionPlanSet> values = INSTANCE.getPlanSets().values();

        SubscriptionPlanSet planSet = null;
        // Scans in the map's iteration order and returns the first set whose monthly or yearly
        // product id matches, or null when none does.
        for (Object item : values){
            SubscriptionPlanSet cp = (SubscriptionPlanSet) item;
            if (Intrinsics.areEqual(cp.getMonthlyPlan().getProductId(), productId) || Intrinsics.areEqual(cp.getYearlyPlan().getProductId(), productId)) {
                planSet = (SubscriptionPlanSet) item;
                break;
            }
        }

        return planSet;
    }
}
