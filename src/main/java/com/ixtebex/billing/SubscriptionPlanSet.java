/*
 * An immutable pair of a yearly plan and a monthly plan, together with the plan value type. Both
 * are shaped for JSON from either Gson (SerializedName on fields) or Moshi (Json on constructor
 * parameters, with generated adapters). Lookups match by product id: findPlanByProductId returns
 * whichever plan owns an id, and isMonthlyProductId decides the term by comparing with the monthly
 * plan alone. Equality, hashing and copy all follow the fields.
 */
package com.ixtebex.billing;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class SubscriptionPlanSet {
    @SerializedName("yearly")
    private final SubscriptionPlan yearlyPlan;

    @SerializedName("monthly")
    private final SubscriptionPlan monthlyPlan;

    public SubscriptionPlanSet(
            @Json(name = "yearly") SubscriptionPlan yearlyPlan,
            @Json(name = "monthly") SubscriptionPlan monthlyPlan) {
        // Both plans are required; a null throws before the object is built.
        Intrinsics.checkNotNullParameter(yearlyPlan, "yearlyPlan");
        Intrinsics.checkNotNullParameter(monthlyPlan, "monthlyPlan");
        this.yearlyPlan = yearlyPlan;
        this.monthlyPlan = monthlyPlan;
    }

    public final SubscriptionPlan getMonthlyPlan() {
        return this.monthlyPlan;
    }

    /**
     * Checks monthly first, so if both plans shared an id, the monthly plan would be returned. An
     * id that matches neither plan, or null, gives null.
     */
    @Nullable
    public final SubscriptionPlan findPlanByProductId(String productId) {
        if (Intrinsics.areEqual(productId, this.monthlyPlan.getProductId())) {
            return this.monthlyPlan;
        }
        if (Intrinsics.areEqual(productId, this.yearlyPlan.getProductId())) {
            return this.yearlyPlan;
        }
        return null;
    }

    public final SubscriptionPlan getYearlyPlan() {
        return this.yearlyPlan;
    }

    public final SubscriptionPlanSet copy(
            @Json(name = "yearly") SubscriptionPlan yearlyPlan,
            @Json(name = "monthly") SubscriptionPlan monthlyPlan) {
        Intrinsics.checkNotNullParameter(yearlyPlan, "yearlyPlan");
        Intrinsics.checkNotNullParameter(monthlyPlan, "monthlyPlan");
        return new SubscriptionPlanSet(yearlyPlan, monthlyPlan);
    }

    /**
     * Only the monthly id is compared, so any other id counts as not monthly: the yearly id, an
     * unknown id or null.
     */
    public final boolean isMonthlyProductId(@Nullable String productId) {
        return Intrinsics.areEqual(monthlyPlan.getProductId(), productId);
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionPlanSet)) {
            return false;
        }
        SubscriptionPlanSet subscriptionPlanSet = (SubscriptionPlanSet) other;
        if (!Intrinsics.areEqual(this.yearlyPlan, subscriptionPlanSet.yearlyPlan)) {
            return false;
        }
        return Intrinsics.areEqual(this.monthlyPlan, subscriptionPlanSet.monthlyPlan);
    }

    /**
     * Combines the two plan hashes with the multiplier 31; the constructor rejects null plans, so
     * no null branch is needed.
     */
    public int hashCode() {
        return (this.yearlyPlan.hashCode() * 31) + this.monthlyPlan.hashCode();
    }

    public String toString() {
        SubscriptionPlan subscriptionPlan = this.yearlyPlan;
        SubscriptionPlan subscriptionPlan2 = this.monthlyPlan;
        return "SubscriptionPlanSet(yearlyPlan=" + subscriptionPlan + ", monthlyPlan=" + subscriptionPlan2 + ")";
    }

    /**
     * One purchasable term: its product id, full price text, per-month price text, display name
     * and an optional savings label.
     */
    @JsonClass(generateAdapter = true)
    public static final class SubscriptionPlan {
        @SerializedName("product_id")
        private final String productId;

        @SerializedName("price_text")
        private final String priceText;

        @SerializedName("price_text_strictly_monthly")
        private final String priceTextStrictlyMonthly;

        @SerializedName("option_name")
        private final String optionName;

        /**
         * The only optional field; null means the option has no savings to show.
         */
        @SerializedName("savings")
        @Nullable
        private final String savings;

        public SubscriptionPlan(
                @Json(name = "product_id") String productId,
                @Json(name = "price_text") String priceText,
                @Json(name = "price_text_strictly_monthly") String priceTextStrictlyMonthly,
                @Json(name = "option_name") String optionName,
                @Json(name = "savings") @Nullable String savings) {
            // The four text fields are required and throw on null; savings alone may be null.
            Intrinsics.checkNotNullParameter(productId, "productId");
            Intrinsics.checkNotNullParameter(priceText, "priceText");
            Intrinsics.checkNotNullParameter(priceTextStrictlyMonthly, "priceTextStrictlyMonthly");
            Intrinsics.checkNotNullParameter(optionName, "optionName");
            this.productId = productId;
            this.priceText = priceText;
            this.priceTextStrictlyMonthly = priceTextStrictlyMonthly;
            this.optionName = optionName;
            this.savings = savings;
        }

        public final String getOptionName() {
            return this.optionName;
        }

        public final String getPriceText() {
            return this.priceText;
        }

        public final String getPriceTextStrictlyMonthly() {
            return this.priceTextStrictlyMonthly;
        }

        /**
         * Builds a new plan from the given values, with the same null checks as the constructor.
         */
        public final SubscriptionPlan copy(
                @Json(name = "product_id") String productId,
                @Json(name = "price_text") String priceText,
                @Json(name = "price_text_strictly_monthly") String priceTextStrictlyMonthly,
                @Json(name = "option_name") String optionName,
                @Json(name = "savings") @Nullable String savings) {
            Intrinsics.checkNotNullParameter(productId, "productId");
            Intrinsics.checkNotNullParameter(priceText, "priceText");
            Intrinsics.checkNotNullParameter(priceTextStrictlyMonthly, "priceTextStrictlyMonthly");
            Intrinsics.checkNotNullParameter(optionName, "optionName");
            return new SubscriptionPlan(
                    productId, priceText, priceTextStrictlyMonthly, optionName, savings);
        }

        public final String getProductId() {
            return this.productId;
        }

        @Nullable
        public final String getSavings() {
            return this.savings;
        }

        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SubscriptionPlan)) {
                return false;
            }
            SubscriptionPlan subscriptionPlan = (SubscriptionPlan) other;
            if (!Intrinsics.areEqual(this.productId, subscriptionPlan.productId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.priceText, subscriptionPlan.priceText)) {
                return false;
            }
            if (!Intrinsics.areEqual(
                    this.priceTextStrictlyMonthly, subscriptionPlan.priceTextStrictlyMonthly)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.optionName, subscriptionPlan.optionName)) {
                return false;
            }
            return Intrinsics.areEqual(this.savings, subscriptionPlan.savings);
        }

        public int hashCode() {
            // Standard hash with multiplier 31 over the fields in declaration order. A null
            // savings adds 0, so equal plans without savings hash alike.
            int hashCode =
                    ((((((this.productId.hashCode() * 31) + this.priceText.hashCode()) * 31)
                                                    + this.priceTextStrictlyMonthly.hashCode())
                                            * 31)
                                    + this.optionName.hashCode())
                            * 31;
            String str = this.savings;
            return hashCode + (str == null ? 0 : str.hashCode());
        }

        public String toString() {
            String str = this.productId;
            String str2 = this.priceText;
            String str3 = this.priceTextStrictlyMonthly;
            String str4 = this.optionName;
            String str5 = this.savings;
            return "SubscriptionPlan(productId="
                    + str
                    + ", priceText="
                    + str2
                    + ", priceTextStrictlyMonthly="
                    + str3
                    + ", optionName="
                    + str4
                    + ", savings="
                    + str5
                    + ")";
        }
    }
}
