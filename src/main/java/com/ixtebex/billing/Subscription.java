/*
 * Immutable record of one purchased subscription: product id, purchase token, in-app and server
 * flags, and next billing time. Each field maps to a snake_case JSON key for Moshi through the
 * constructor annotations and for Gson through the field annotations. productId and token must be
 * non-null; the server-side values may be null. Equality and hashing cover all eight fields, and
 * copy and copyWithDefaults build modified instances. isExpiring merges the server and in-app
 * expiry flags.
 */
package com.ixtebex.billing;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * Moshi generates an adapter for this class that builds instances through the annotated
 * constructor.
 */
@JsonClass(generateAdapter = true)
public final class Subscription {
    @SerializedName("sku_id")
    private final String productId;
    @SerializedName("token")
    private final String token;
    @SerializedName("is_expiring_in_app")
    private final boolean isExpiringInApp;
    @SerializedName("is_acknowledged_in_app")
    private final boolean isAcknowledgedInApp;
    /**
     * Nullable, unlike the primitive flags, so it can hold "no value" besides true and false.
     */
    @SerializedName("has_synced_with_server")
    private final Boolean hasSyncedWithServer;
    @SerializedName("is_validated_in_server")
    private final boolean isValidatedInServer;
    /**
     * Nullable; the subscription page reads it as epoch milliseconds when formatting the billing
     * date.
     */
    @SerializedName("next_billing_date")
    private final Long nextBillingDate;
    /**
     * Nullable; when null, isExpiring falls back to isExpiringInApp.
     */
    @SerializedName("is_expiring_in_server")
    private final Boolean isExpiringInServer;

    /**
     * productId and token are checked first, so a null in either throws before any field is
     * assigned.
     */
    public Subscription(@Json(name = "sku_id") String productId,
                        @Json(name = "token") String token,
                        @Json(name = "is_expiring_in_app") boolean isExpiringInApp,
                        @Json(name = "is_acknowledged_in_app") boolean isAcknowledgedInApp,
                        @Json(name = "has_synced_with_server") Boolean hasSyncedWithServer,
                        @Json(name = "is_validated_in_server") boolean isValidatedInServer,
                        @Json(name = "next_billing_date") Long nextBillingDate,
                        @Json(name = "is_expiring_in_server") Boolean isExpiringInServer) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(token, "token");

        this.productId = productId;
        this.token = token;
        this.isExpiringInApp = isExpiringInApp;
        this.isAcknowledgedInApp = isAcknowledgedInApp;
        this.hasSyncedWithServer = hasSyncedWithServer;
        this.isValidatedInServer = isValidatedInServer;
        this.nextBillingDate = nextBillingDate;
        this.isExpiringInServer = isExpiringInServer;
    }

    // Arguments whose bit is set in mask are taken from the given subscription.
    public static Subscription copyWithDefaults(Subscription subscription, String productId, String token, boolean isExpiringInApp, boolean isAcknowledgedInApp, Boolean hasSyncedWithServer, boolean isValidatedInServer, Long nextBillingDate, Boolean isExpiringInServer, int mask, Object marker) {
        // Example: mask 66 (2 + 64) keeps token and nextBillingDate from the subscription and
        // takes the other six fields from the arguments. marker is not read.
        if ((mask & 1) != 0) {
            productId = subscription.productId;
        }

        if ((mask & 2) != 0) {
            token = subscription.token;
        }

        if ((mask & 4) != 0) {
            isExpiringInApp = subscription.isExpiringInApp;
        }

        if ((mask & 8) != 0) {
            isAcknowledgedInApp = subscription.isAcknowledgedInApp;
        }

        if ((mask & 16) != 0) {
            hasSyncedWithServer = subscription.hasSyncedWithServer;
        }

        if ((mask & 32) != 0) {
            isValidatedInServer = subscription.isValidatedInServer;
        }

        if ((mask & 64) != 0) {
            nextBillingDate = subscription.nextBillingDate;
        }

        if ((mask & 128) != 0) {
            isExpiringInServer = subscription.isExpiringInServer;
        }

        // Goes through copy, so the productId and token null checks apply to the merged values
        // too.
        return subscription.copy(productId, token, isExpiringInApp, isAcknowledgedInApp, hasSyncedWithServer, isValidatedInServer, nextBillingDate, isExpiringInServer);
    }

    public final Boolean getHasSyncedWithServer() {
        return this.hasSyncedWithServer;
    }

    public final Long getNextBillingDate() {
        return this.nextBillingDate;
    }

    /**
     * Builds a new instance with every field given; the original is left as it is.
     */
    public final Subscription copy(@Json(name = "sku_id") String productId,
                                   @Json(name = "token") String token,
                                   @Json(name = "is_expiring_in_app") boolean isExpiringInApp,
                                   @Json(name = "is_acknowledged_in_app") boolean isAcknowledgedInApp,
                                   @Json(name = "has_synced_with_server") Boolean hasSyncedWithServer,
                                   @Json(name = "is_validated_in_server") boolean isValidatedInServer,
                                   @Json(name = "next_billing_date") Long nextBillingDate,
                                   @Json(name = "is_expiring_in_server") Boolean isExpiringInServer) {
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(token, "token");

        return new Subscription(productId, token, isExpiringInApp, isAcknowledgedInApp, 
            hasSyncedWithServer, isValidatedInServer, nextBillingDate, isExpiringInServer);
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean isValidatedInServer() {
        return this.isValidatedInServer;
    }

    /**
     * Two subscriptions are equal only when all eight fields match; nullable fields compare by
     * value, and two nulls count as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Subscription)) {
            return false;
        } else {
            Subscription that = (Subscription)other;
            if (!Intrinsics.areEqual(this.productId, that.productId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.token, that.token)) {
                return false;
            } else if (this.isExpiringInApp != that.isExpiringInApp) {
                return false;
            } else if (this.isAcknowledgedInApp != that.isAcknowledgedInApp) {
                return false;
            } else if (!Intrinsics.areEqual(this.hasSyncedWithServer, that.hasSyncedWithServer)) {
                return false;
            } else if (this.isValidatedInServer != that.isValidatedInServer) {
                return false;
            } else if (!Intrinsics.areEqual(this.nextBillingDate, that.nextBillingDate)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isExpiringInServer, that.isExpiringInServer);
            }
        }
    }

    public final String getToken() {
        return this.token;
    }

    public final boolean isAcknowledgedInApp() {
        return this.isAcknowledgedInApp;
    }

    public final boolean isExpiringInApp() {
        return this.isExpiringInApp;
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals with factor 31 and uses 0 for null, so equal
        // objects get equal hashes.
        int result = this.productId.hashCode();
        result = result * 31 + this.token.hashCode();
        result = result * 31 + Boolean.hashCode(this.isExpiringInApp);
        result = result * 31 + Boolean.hashCode(this.isAcknowledgedInApp);
        result = result * 31 + (this.hasSyncedWithServer == null ? 0 : this.hasSyncedWithServer.hashCode());
        result = result * 31 + Boolean.hashCode(this.isValidatedInServer);
        result = result * 31 + (this.nextBillingDate == null ? 0 : this.nextBillingDate.hashCode());
        result = result * 31 + (this.isExpiringInServer == null ? 0 : this.isExpiringInServer.hashCode());
        return result;
    }

    public final Boolean getIsExpiringInServer() {
        return this.isExpiringInServer;
    }

    // The server's value wins; the in-app flag is only a fallback.
    public final boolean isExpiring() {
        Boolean serverExpiring = this.isExpiringInServer;
        // Server false and app true gives false; server null and app true gives true.
        return serverExpiring != null ? serverExpiring : this.isExpiringInApp;
    }
    /**
     * Returns the same field as isValidatedInServer.
     */
    public final boolean isServerValidated() {
        return this.isValidatedInServer;
    }
    @Override
    public String toString() {
        String productId = this.productId;
        // Lists all eight fields in declaration order.
        return "Subscription(productId=" + productId + ", token=" + this.token + ", isExpiringInApp=" + this.isExpiringInApp + ", isAcknowledgedInApp=" + this.isAcknowledgedInApp + ", hasSyncedWithServer=" + this.hasSyncedWithServer + ", isValidatedInServer=" + this.isValidatedInServer + ", nextBillingDate=" + this.nextBillingDate + ", isExpiringInServer=" + this.isExpiringInServer + ")";
    }
}
