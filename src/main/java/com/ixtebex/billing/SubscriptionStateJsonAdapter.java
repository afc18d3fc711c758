/*
 * Converts a SubscriptionState to and from a JSON object with two required keys: attempts_left, an
 * int stored as freeAiWritingAttemptsLeft, and subscriptions, a list of Subscription. Reading
 * skips unknown keys, fails on an explicit null for either key, and after the object ends fails if
 * either key was absent; writing emits both keys in that order.
 */
package com.ixtebex.billing;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public final class SubscriptionStateJsonAdapter extends JsonAdapter<SubscriptionState> {

    private final JsonReader.Options options;

    private final JsonAdapter<Integer> attemptsLeftAdapter;

    private final JsonAdapter<List<Subscription>> subscriptionsAdapter;

    public SubscriptionStateJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // Index 0 is attempts_left and 1 is subscriptions, matching the switch cases in fromJson.
        JsonReader.Options options = JsonReader.Options.of("attempts_left", "subscriptions");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter<Integer> integerAdapter =
                moshi.adapter(
                        Integer.TYPE,
                        SetsKt.emptySet(),
                        "freeAiWritingAttemptsLeft");
        Intrinsics.checkNotNullExpressionValue(integerAdapter, "adapter(...)");
        this.attemptsLeftAdapter = integerAdapter;

        // Builds the List<Subscription> type so Moshi resolves an adapter for the element type as
        // well.
        ParameterizedType type = Types.newParameterizedType(List.class, Subscription.class);
        JsonAdapter<List<Subscription>> jsonAdapter =
                moshi.adapter(type, SetsKt.emptySet(), "subscriptions");
        Intrinsics.checkNotNullExpressionValue(jsonAdapter, "adapter(...)");
        this.subscriptionsAdapter = jsonAdapter;
    }

    @Override
    public SubscriptionState fromJson(JsonReader reader) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();
        Integer attemptsLeft = null;
        List<Subscription> subscriptions = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    // Skipping both name and value keeps the reader aligned on the next key.
                    reader.skipValue();
                    break;

                case 0:
                    // A repeated key overwrites the earlier value; an explicit null fails here
                    // with unexpectedNull.
                    attemptsLeft = this.attemptsLeftAdapter.fromJson(reader);
                    if (attemptsLeft == null) {
                        throw Util.unexpectedNull(
                                "freeAiWritingAttemptsLeft", "attempts_left", reader);
                    }
                    break;

                case 1:
                    subscriptions = this.subscriptionsAdapter.fromJson(reader);
                    if (subscriptions == null) {
                        throw Util.unexpectedNull("subscriptions", "subscriptions", reader);
                    }
                    break;
            }
        }
        reader.endObject();

        Object companion = SubscriptionState.Companion;

        // Missing keys are checked in this order, so an object lacking both reports attempts_left.
        if (attemptsLeft == null) {
            throw Util.missingProperty(
                    "freeAiWritingAttemptsLeft", "attempts_left", reader);
        }

        // Unboxes after the null check above, so this line cannot hit a null.
        int attemptsLeftInt = attemptsLeft;

        if (subscriptions == null) {
            throw Util.missingProperty("subscriptions", "subscriptions", reader);
        }

        // The constructor receives the list exactly as the list adapter produced it.
        return new SubscriptionState(attemptsLeftInt, subscriptions);
    }

    @Override
    public void toJson(JsonWriter writer, SubscriptionState value_) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null state is rejected; wrap the adapter with nullSafe() where null is possible.
        if (value_ == null) {
            throw new NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("attempts_left");
        // The int is boxed to Integer for the adapter.
        this.attemptsLeftAdapter.toJson(writer, value_.getFreeAiWritingAttemptsLeft());
        writer.name("subscriptions");
        this.subscriptionsAdapter.toJson(writer, value_.getSubscriptions());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(SubscriptionState)";
    }
}
