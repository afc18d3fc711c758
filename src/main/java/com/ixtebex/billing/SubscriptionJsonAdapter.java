/*
 * Converts a Subscription to and from a JSON object for Moshi, mapping snake_case keys to the
 * constructor arguments. Reading collects each known key into a local variable and skips unknown
 * keys. After the object closes, it checks that the five required fields arrived before building
 * the Subscription. Writing emits all eight keys in a fixed order. The option list and the switch
 * cases share indices, so both must change together.
 */
package com.ixtebex.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionJsonAdapter extends JsonAdapter<Subscription> {

    /**
     * Key names in the order selectName reports them, from index 0 for sku_id through index 7 for
     * is_expiring_in_server.
     */
    private final JsonReader.Options options;
    /**
     * A plain String adapter, used for both sku_id and token.
     */
    private final JsonAdapter<String> productIdAdapter;
    /**
     * Adapter for primitive boolean, used for the three required flags.
     */
    private final JsonAdapter<Boolean> booleanAdapter;
    /**
     * Boxed Boolean and Long adapters for the fields that may be absent or null.
     */
    private final JsonAdapter<Boolean> nullableBooleanAdapter;
    private final JsonAdapter<Long> nullableLongAdapter;

    public SubscriptionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of =
                JsonReader.Options.of(
                        "sku_id",
                        "token",
                        "is_expiring_in_app",
                        "is_acknowledged_in_app",
                        "has_synced_with_server",
                        "is_validated_in_server",
                        "next_billing_date",
                        "is_expiring_in_server");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<String> adapter =
                moshi.adapter(String.class, SetsKt.emptySet(), "productId");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.productIdAdapter = adapter;
        JsonAdapter<Boolean> adapter2 =
                moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "isExpiringInApp");
        Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
        this.booleanAdapter = adapter2;
        JsonAdapter<Boolean> adapter3 =
                moshi.adapter(Boolean.class, SetsKt.emptySet(), "hasSyncedWithServer");
        Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
        this.nullableBooleanAdapter = adapter3;
        JsonAdapter<Long> nullableBillingDateAdapter =
                moshi.adapter(Long.class, SetsKt.emptySet(), "nextBillingDate");
        Intrinsics.checkNotNullExpressionValue(nullableBillingDateAdapter, "adapter(...)");
        this.nullableLongAdapter = nullableBillingDateAdapter;
    }

    @Override
    public @Nullable Subscription fromJson(JsonReader reader2) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        String productId = null;
        String token = null;
        Boolean isExpiringInApp = null;
        Boolean isAcknowledgedInApp = null;
        Boolean hasSyncedWithServer = null;
        Boolean isValidatedInServer = null;
        Long nextBillingDate = null;
        Boolean isExpiringInServer = null;

        // A duplicate key overwrites the earlier value, so the last occurrence wins.
        reader2.beginObject();
        while (reader2.hasNext()) {
            switch (reader2.selectName(this.options)) {
                // For an unknown key, both the name and its value are consumed, so the reader
                // stays aligned on the next key.
                case -1:
                    reader2.skipName();
                    reader2.skipValue();
                    break;
                case 0:
                    productId = this.productIdAdapter.fromJson(reader2);
                    // A required key that is present with a null value fails here, and the error
                    // names both the Java property and the JSON key.
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "sku_id", reader2);
                    }
                    break;
                case 1:
                    token = this.productIdAdapter.fromJson(reader2);
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader2);
                    }
                    break;
                case 2:
                    isExpiringInApp = this.booleanAdapter.fromJson(reader2);
                    if (isExpiringInApp == null) {
                        throw Util.unexpectedNull(
                                "isExpiringInApp", "is_expiring_in_app", reader2);
                    }
                    break;
                case 3:
                    isAcknowledgedInApp = this.booleanAdapter.fromJson(reader2);
                    if (isAcknowledgedInApp == null) {
                        throw Util.unexpectedNull(
                                "isAcknowledgedInApp",
                                "is_acknowledged_in_app",
                                reader2);
                    }
                    break;
                case 4:
                    // Optional: a null or absent value stays null and is passed through to the
                    // constructor.
                    hasSyncedWithServer = this.nullableBooleanAdapter.fromJson(reader2);
                    break;
                case 5:
                    isValidatedInServer = this.booleanAdapter.fromJson(reader2);
                    if (isValidatedInServer == null) {
                        throw Util.unexpectedNull(
                                "isValidatedInServer",
                                "is_validated_in_server",
                                reader2);
                    }
                    break;
                case 6:
                    nextBillingDate = this.nullableLongAdapter.fromJson(reader2);
                    break;
                case 7:
                    isExpiringInServer = this.nullableBooleanAdapter.fromJson(reader2);
                    break;
                // Not reached for the eight listed keys, since selectName only returns -1 through
                // 7.
                default:
                    break;
            }
        }

        // Required fields are checked only after the whole object has been read, so their order in
        // the input does not matter. A missing one throws, naming the property and the key.
        reader2.endObject();
        if (productId == null) {
            throw Util.missingProperty("productId", "sku_id", reader2);
        }
        if (token == null) {
            throw Util.missingProperty("token", "token", reader2);
        }
        if (isExpiringInApp == null) {
            throw Util.missingProperty("isExpiringInApp", "is_expiring_in_app", reader2);
        }
        boolean isExpiringInApp2 = isExpiringInApp.booleanValue();
        if (isAcknowledgedInApp == null) {
            throw Util.missingProperty(
                    "isAcknowledgedInApp", "is_acknowledged_in_app", reader2);
        }
        boolean isAcknowledgedInApp2 = isAcknowledgedInApp.booleanValue();
        if (isValidatedInServer == null) {
            throw Util.missingProperty(
                    "isValidatedInServer",
                    "is_validated_in_server",
                    reader2);
        }
        // The optional fields hasSyncedWithServer, nextBillingDate and isExpiringInServer are
        // passed as null when absent.
        return new Subscription(
                productId,
                token,
                isExpiringInApp2,
                isAcknowledgedInApp2,
                hasSyncedWithServer,
                isValidatedInServer.booleanValue(),
                nextBillingDate,
                isExpiringInServer);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable Subscription subscription) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Subscription cannot be written directly; wrap the adapter with nullSafe() to
        // allow it.
        if (subscription == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Keys are written under the same names that fromJson reads, so this adapter can read its
        // own output back.
        writer.beginObject();
        writer.name("sku_id");
        this.productIdAdapter.toJson(writer, subscription.getProductId());
        writer.name("token");
        this.productIdAdapter.toJson(writer, subscription.getToken());
        writer.name("is_expiring_in_app");
        this.booleanAdapter.toJson(writer, subscription.isExpiringInApp());
        writer.name("is_acknowledged_in_app");
        this.booleanAdapter.toJson(writer, subscription.isAcknowledgedInApp());
        writer.name("has_synced_with_server");
        this.nullableBooleanAdapter.toJson(writer, subscription.getHasSyncedWithServer());
        writer.name("is_validated_in_server");
        this.booleanAdapter.toJson(writer, subscription.isValidatedInServer());
        writer.name("next_billing_date");
        this.nullableLongAdapter.toJson(writer, subscription.getNextBillingDate());
        writer.name("is_expiring_in_server");
        this.nullableBooleanAdapter.toJson(writer, subscription.getIsExpiringInServer());
        writer.endObject();
    }

    @NonNull
    @Override
    public String toString() {
        // 34 is the exact length: 21 characters of prefix, 12 for the type name and one for the
        // closing parenthesis.
        return new StringBuilder(34)
                .append("GeneratedJsonAdapter(")
                .append("Subscription")
                .append(')')
                .toString();
    }
}
