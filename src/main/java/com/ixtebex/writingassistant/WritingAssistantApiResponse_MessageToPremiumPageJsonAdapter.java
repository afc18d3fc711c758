/*
 * Converts a MessageToPremiumPage to and from a JSON object with the keys message, button_text,
 * show_ai_icon and subscription_state. It has the same shape as the link variant without a url.
 * The constructor resolves a string, a boolean and a SubscriptionState adapter from the given
 * Moshi instance. fromJson gathers values in any key order, ignores unknown keys, and validates
 * after endObject. toJson always writes the four keys in the same order. Only subscription_state
 * is optional; the other three must be present and non-null.
 */
package com.ixtebex.writingassistant;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import com.ixtebex.billing.SubscriptionState;

public final class WritingAssistantApiResponse_MessageToPremiumPageJsonAdapter extends JsonAdapter<WritingAssistantApiResponse.MessageToPremiumPage> {
   /**
    * selectName returns an index into these four names, which the switch cases 0 to 3 follow;
    * changing this list means changing those case numbers too.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;
   private final JsonAdapter<SubscriptionState> subscriptionStateAdapter;

   public WritingAssistantApiResponse_MessageToPremiumPageJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("message", "button_text", "show_ai_icon", "subscription_state");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      // One string adapter serves both message and button_text.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "showAiIcon");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(SubscriptionState.class, SetsKt.emptySet(), "subscriptionState");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.subscriptionStateAdapter = adapter;
   }

   @Override
   public WritingAssistantApiResponse.MessageToPremiumPage fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String message = null;
      String buttonText = null;
      Boolean showAiIcon = null;
      SubscriptionState subscriptionState = null;

      while(reader.hasNext()) {
         // selectName matches the next key against the prepared options and returns its index, or
         // -1 when there is no match.
         switch (reader.selectName(this.options)) {
            // An unknown key and its value are both skipped, so extra server fields do not break
            // decoding.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               message = this.stringAdapter.fromJson(reader);
               // An explicit JSON null for a required text field is rejected here, before the rest
               // of the object is read.
               if (message == null) {
                  throw Util.unexpectedNull("message", "message", reader);
               }
               break;
            case 1:
               buttonText = this.stringAdapter.fromJson(reader);
               if (buttonText == null) {
                  throw Util.unexpectedNull("buttonText", "button_text", reader);
               }
               break;
            case 2:
               showAiIcon = this.booleanAdapter.fromJson(reader);
               if (showAiIcon == null) {
                  throw Util.unexpectedNull("showAiIcon", "show_ai_icon", reader);
               }
               break;
            // The optional field accepts null and needs no break as the final case.
            case 3:
               subscriptionState = this.subscriptionStateAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // An absent required key is reported through missingProperty after the object closes; the
      // first gap in the order message, button_text, show_ai_icon wins.
      if (message == null) {
         throw Util.missingProperty("message", "message", reader);
      } else if (buttonText == null) {
         throw Util.missingProperty("buttonText", "button_text", reader);
      } else if (showAiIcon == null) {
         throw Util.missingProperty("showAiIcon", "show_ai_icon", reader);
      } else {
         // At this point showAiIcon is known to be non-null, so passing the Boolean where a
         // boolean is expected unboxes it without risk of a NullPointerException.
         return new WritingAssistantApiResponse.MessageToPremiumPage(message, buttonText, showAiIcon, subscriptionState);
      }
   }

   @Override
   public void toJson(JsonWriter writer, WritingAssistantApiResponse.MessageToPremiumPage value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Writing a null message fails; a nullSafe() wrapper is needed for nullable values.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("message");
         this.stringAdapter.toJson(writer, value_.getMessage());
         writer.name("button_text");
         this.stringAdapter.toJson(writer, value_.getButtonText());
         writer.name("show_ai_icon");
         this.booleanAdapter.toJson(writer, value_.getShowAiIcon());
         writer.name("subscription_state");
         this.subscriptionStateAdapter.toJson(writer, value_.getSubscriptionState());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(" + "WritingAssistantApiResponse.MessageToPremiumPage" + ')';
   }
}
