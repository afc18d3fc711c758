/*
 * A Moshi adapter that reads a JSON object with yearly and monthly entries into a
 * SubscriptionPlanSet and writes it back in the same shape. One SubscriptionPlan adapter, obtained
 * from the Moshi instance, decodes and encodes both entries. Both keys are required and must not
 * be null, and unknown keys are skipped.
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

public final class SubscriptionPlanSetJsonAdapter
        extends JsonAdapter<SubscriptionPlanSet> {

    /**
     * Index 0 is yearly and index 1 is monthly, matching the switch cases below.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<SubscriptionPlanSet.SubscriptionPlan> planAdapter;

    public SubscriptionPlanSetJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("yearly", "monthly");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        // A single adapter decodes and encodes both plans, even though it is requested under the
        // yearlyPlan property name.
        JsonAdapter<SubscriptionPlanSet.SubscriptionPlan> adapter =
                moshi.adapter(
                        SubscriptionPlanSet.SubscriptionPlan.class,
                        SetsKt.emptySet(),
                        "yearlyPlan");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.planAdapter = adapter;
    }

    @Override
    public @Nullable SubscriptionPlanSet fromJson(JsonReader reader2) throws IOException {
        Intrinsics.checkNotNullParameter(reader2, "reader");
        SubscriptionPlanSet.SubscriptionPlan yearlyPlan = null;
        SubscriptionPlanSet.SubscriptionPlan monthlyPlan = null;

        reader2.beginObject();
        while (reader2.hasNext()) {
            switch (reader2.selectName(this.options)) {
                // Unknown keys are skipped together with their values.
                case -1:
                    reader2.skipName();
                    reader2.skipValue();
                    break;
                case 0:
                    yearlyPlan = this.planAdapter.fromJson(reader2);
                    // An explicit null for a plan fails at once, naming the property and the key.
                    if (yearlyPlan == null) {
                        throw Util.unexpectedNull("yearlyPlan", "yearly", reader2);
                    }
                    break;
                case 1:
                    monthlyPlan = this.planAdapter.fromJson(reader2);
                    if (monthlyPlan == null) {
                        throw Util.unexpectedNull("monthlyPlan", "monthly", reader2);
                    }
                    break;
                default:
                    break;
            }
        }
        reader2.endObject();

        // Checked after the object closes, so a missing key fails whatever the order of the keys.
        if (yearlyPlan == null) {
            throw Util.missingProperty("yearlyPlan", "yearly", reader2);
        }
        if (monthlyPlan == null) {
            throw Util.missingProperty("monthlyPlan", "monthly", reader2);
        }
        return new SubscriptionPlanSet(yearlyPlan, monthlyPlan);
    }

    @Override
    public void toJson(JsonWriter writer, @Nullable SubscriptionPlanSet set) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // Writing null is refused; wrap the adapter with nullSafe() to allow it.
        if (set == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("yearly");
        this.planAdapter.toJson(writer, set.getYearlyPlan());
        writer.name("monthly");
        this.planAdapter.toJson(writer, set.getMonthlyPlan());
        writer.endObject();
    }

    @NonNull
    @Override
    public String toString() {
        // 41 is the exact length: 21 for the prefix, 19 for the type name and one for the closing
        // parenthesis.
        return new StringBuilder(41)
                .append("GeneratedJsonAdapter(")
                .append("SubscriptionPlanSet")
                .append(')')
                .toString();
    }
}
