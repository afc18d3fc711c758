/*
 * Converts one InferenceResult to and from a JSON object with the keys option, inference and
 * outputs. option and inference are decoded through the Moshi adapters for WritingAssistantOption
 * and InferenceStatus, and outputs is decoded as a list of strings. The constructor resolves these
 * three adapters once. fromJson collects values in any key order and skips unknown keys. After the
 * object closes, it raises missingProperty for the first absent field in the order option,
 * inference, outputs. All three fields must be present and non-null, and toJson writes them in
 * that same order.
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

import java.util.List;

public final class WritingAssistantApiResponse_Success_InferenceResultJsonAdapter extends JsonAdapter<WritingAssistantApiResponse.Success.InferenceResult> {
   private final JsonReader.Options options;
   private final JsonAdapter<WritingAssistantOption> optionAdapter;
   private final JsonAdapter<WritingAssistantApiResponse.Success.InferenceStatus> inferenceAdapter;
   private final JsonAdapter<List<String>> stringListAdapter;

   public WritingAssistantApiResponse_Success_InferenceResultJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // The index selectName returns for each of these names picks the case in fromJson: 0 for
      // option, 1 for inference and 2 for outputs.
      JsonReader.Options options = JsonReader.Options.of("option", "inference", "outputs");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(WritingAssistantOption.class, SetsKt.emptySet(), "option");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.optionAdapter = adapter;
      adapter = moshi.adapter(WritingAssistantApiResponse.Success.InferenceStatus.class, SetsKt.emptySet(), "inference");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.inferenceAdapter = adapter;
      // The parameterized List of String type makes Moshi return a collection adapter for outputs;
      // how that adapter treats null elements is up to Moshi.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "outputs");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringListAdapter = adapter;
   }

   @Override
   public WritingAssistantApiResponse.Success.InferenceResult fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      WritingAssistantOption option = null;
      WritingAssistantApiResponse.Success.InferenceStatus inference = null;
      List<String> outputs = null;

      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // A key outside the three options is skipped together with its value.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               option = this.optionAdapter.fromJson(reader);
               // A JSON null for option fails immediately, even if a valid option appears later
               // under a repeated key.
               if (option == null) {
                  throw Util.unexpectedNull("option", "option", reader);
               }
               break;
            case 1:
               inference = this.inferenceAdapter.fromJson(reader);
               if (inference == null) {
                  throw Util.unexpectedNull("inference", "inference", reader);
               }
               break;
            // The last case needs no break; control leaves the switch and the loop reads the next
            // key.
            case 2:
               outputs = this.stringListAdapter.fromJson(reader);
               // Only a JSON null is rejected; an empty array is accepted and produces an empty
               // list.
               if (outputs == null) {
                  throw Util.unexpectedNull("outputs", "outputs", reader);
               }
         }
      }

      reader.endObject();
      // For example, an object holding only option and outputs passes this check and then fails on
      // inference, reporting both its property and its key.
      if (option == null) {
         throw Util.missingProperty("option", "option", reader);
      } else if (inference == null) {
         throw Util.missingProperty("inference", "inference", reader);
      } else if (outputs == null) {
         throw Util.missingProperty("outputs", "outputs", reader);
      } else {
         return new WritingAssistantApiResponse.Success.InferenceResult(option, inference, outputs);
      }
   }

   @Override
   public void toJson(JsonWriter writer, WritingAssistantApiResponse.Success.InferenceResult value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A null result cannot be written without a nullSafe() wrapper.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("option");
         this.optionAdapter.toJson(writer, value_.getOption());
         writer.name("inference");
         this.inferenceAdapter.toJson(writer, value_.getInference());
         writer.name("outputs");
         this.stringListAdapter.toJson(writer, value_.getOutputs());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The text names the model type this adapter converts.
      return "GeneratedJsonAdapter(" + "WritingAssistantApiResponse.Success.InferenceResult" + ')';
   }
}
