/*
 * Converts a Success response to and from a JSON object with the keys results, subscription_state
 * and group. results is decoded as a list through a parameterized List adapter from Moshi, so each
 * element is handled by whatever adapter Moshi supplies for InferenceResult. Only results is
 * required. subscription_state and group may be missing or null and then reach the constructor as
 * null. toJson writes all three keys in a fixed order whatever their values.
 */
package com.ixtebex.writingassistant;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.ixtebex.billing.SubscriptionState;

import java.util.List;

public final class WritingAssistantApiResponse_SuccessJsonAdapter extends JsonAdapter<WritingAssistantApiResponse.Success> {
   private final JsonReader.Options options;
   /**
    * Holds the list adapter whose element type is InferenceResult; its property is named outputs
    * although the JSON key is results.
    */
   private final JsonAdapter<List<WritingAssistantApiResponse.Success.InferenceResult>> resultsAdapter;
   private final JsonAdapter<SubscriptionState> subscriptionStateAdapter;
   private final JsonAdapter<String> groupAdapter;

   public WritingAssistantApiResponse_SuccessJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("results", "subscription_state", "group");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      // Types.newParameterizedType builds the List of InferenceResult type at runtime, so Moshi
      // returns a collection adapter rather than one for a raw List.
      JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, WritingAssistantApiResponse.Success.InferenceResult.class), SetsKt.emptySet(), "outputs");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.resultsAdapter = adapter;
      adapter = moshi.adapter(SubscriptionState.class, SetsKt.emptySet(), "subscriptionState");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.subscriptionStateAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "group");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.groupAdapter = adapter;
   }

   @Override
   public WritingAssistantApiResponse.Success fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      List<WritingAssistantApiResponse.Success.InferenceResult> outputs = null;
      SubscriptionState subscriptionState = null;
      String group = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // Unrecognised keys are dropped along with their values.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               outputs = this.resultsAdapter.fromJson(reader);
               // A JSON null for results is rejected at once; an empty array passes and yields an
               // empty list.
               if (outputs == null) {
                  throw Util.unexpectedNull("outputs", "results", reader);
               }
               break;
            case 1:
               // Optional, so a null value is kept as is and no error is raised.
               subscriptionState = this.subscriptionStateAdapter.fromJson(reader);
               break;
            case 2:
               group = this.groupAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Only a missing results key can fail here; the error reports the property outputs and the
      // JSON key results.
      if (outputs == null) {
         throw Util.missingProperty("outputs", "results", reader);
      } else {
         return new WritingAssistantApiResponse.Success(outputs, subscriptionState, group);
      }
   }

   @Override
   public void toJson(JsonWriter writer, WritingAssistantApiResponse.Success value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null Success cannot be written directly; wrap the adapter with nullSafe() to allow it.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("results");
         this.resultsAdapter.toJson(writer, value_.getOutputs());
         writer.name("subscription_state");
         this.subscriptionStateAdapter.toJson(writer, value_.getSubscriptionState());
         // group is emitted even when null.
         writer.name("group");
         this.groupAdapter.toJson(writer, value_.getGroup());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(" + "WritingAssistantApiResponse.Success" + ')';
   }
}
