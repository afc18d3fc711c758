/*
 * Converts a subscription plan to and from a JSON object with the keys product_id, price_text,
 * price_text_strictly_monthly, option_name and savings. Reading collects each known key into a
 * local, skips unknown keys, and only after the object ends checks that the four required strings
 * were present before building the plan; savings may be absent or null. Writing emits all five
 * keys in a fixed order. One String adapter serves the four required fields and a second one the
 * optional savings.
 */
package com.ixtebex.billing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionPlanSet_SubscriptionPlanJsonAdapter
        extends JsonAdapter<SubscriptionPlanSet.SubscriptionPlan> {

    /**
     * Key order here fixes the indexes selectName returns: product_id is 0 through savings at 4,
     * matching the switch cases in fromJson.
     */
    private final JsonReader.Options options;

    private final JsonAdapter<String> productIdAdapter;

    private final JsonAdapter<String> savingsAdapter;

    public SubscriptionPlanSet_SubscriptionPlanJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        JsonReader.Options options =
                JsonReader.Options.of(
                        "product_id",
                        "price_text",
                        "price_text_strictly_monthly",
                        "option_name",
                        "savings");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter<String> jsonAdapter =
                moshi.adapter(String.class, SetsKt.emptySet(), "productId");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.productIdAdapter = jsonAdapter;

        JsonAdapter<String> jsonAdapter1 =
                moshi.adapter(String.class, SetsKt.emptySet(), "savings");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter1, "adapter(...)");
        this.savingsAdapter = jsonAdapter1;
    }

    @Override
    public SubscriptionPlanSet.SubscriptionPlan fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        String productId = null;
        String priceText = null;
        String priceTextStrictlyMonthly = null;
        String optionName = null;
        String savings = null;
        while (reader.hasNext()) {
            // -1 means a key not in options; both the name and its value are skipped so the reader
            // stays aligned on the next key.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;

                case 0:
                    // An explicit JSON null for a required key fails immediately with
                    // unexpectedNull, as opposed to an absent key, which is caught after
                    // endObject. A repeated key overwrites the earlier value.
                    productId = this.productIdAdapter.fromJson(reader);
                    if (productId == null) {
                        throw Util.unexpectedNull("productId", "product_id", reader);
                    }
                    break;

                case 1:
                    // The same String adapter is reused for every required string field, since all
                    // share the String type.
                    priceText = this.productIdAdapter.fromJson(reader);
                    if (priceText == null) {
                        throw Util.unexpectedNull("priceText", "price_text", reader);
                    }
                    break;

                case 2:
                    priceTextStrictlyMonthly = this.productIdAdapter.fromJson(reader);
                    if (priceTextStrictlyMonthly == null) {
                        throw Util.unexpectedNull("priceTextStrictlyMonthly", "price_text_strictly_monthly", reader);
                    }
                    break;

                case 3:
                    optionName = this.productIdAdapter.fromJson(reader);
                    if (optionName == null) {
                        throw Util.unexpectedNull("optionName", "option_name", reader);
                    }
                    break;

                case 4:
                    // No null check: savings is the one optional field, so a null or missing value
                    // passes through to the constructor.
                    savings = this.savingsAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();

        // Missing-key checks run in field order, so an object lacking both product_id and
        // price_text reports product_id.
        if (productId == null)
            throw Util.missingProperty("productId", "product_id", reader);

        if (priceText == null)
            throw Util.missingProperty("priceText", "price_text", reader);

        if (priceTextStrictlyMonthly == null)
            throw Util.missingProperty("priceTextStrictlyMonthly", "price_text_strictly_monthly", reader);

        if (optionName == null)
            throw Util.missingProperty("optionName", "option_name", reader);

        return new SubscriptionPlanSet.SubscriptionPlan(productId, priceText, priceTextStrictlyMonthly, optionName, savings);
    }

    @Override
    public void toJson(JsonWriter writer, SubscriptionPlanSet.SubscriptionPlan value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Rejects a null plan outright; callers that may hold null need the adapter wrapped with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("product_id");
        this.productIdAdapter.toJson(writer, value_.getProductId());
        writer.name("price_text");
        this.productIdAdapter.toJson(writer, value_.getPriceText());
        writer.name("price_text_strictly_monthly");
        this.productIdAdapter.toJson(writer, value_.getPriceTextStrictlyMonthly());
        writer.name("option_name");
        this.productIdAdapter.toJson(writer, value_.getOptionName());
        writer.name("savings");
        // A null savings goes to the same adapter; whether it appears as "savings": null in the
        // output depends on the writer's serializeNulls setting.
        this.savingsAdapter.toJson(writer, value_.getSavings());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SubscriptionPlanSet.SubscriptionPlan)";
    }
}
