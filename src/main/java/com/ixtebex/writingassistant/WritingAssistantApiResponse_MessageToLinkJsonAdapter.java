/*
 * Converts a MessageToLink to and from a JSON object with the keys message, button_text,
 * show_ai_icon, url and subscription_state. The constructor asks the given Moshi instance for one
 * adapter per value type, and the string adapter is shared by all three text fields. fromJson
 * reads keys in any order into local holders, skips unknown keys, and checks the required fields
 * only after the object closes. toJson writes all five keys in a fixed order. message,
 * button_text, show_ai_icon and url must be present and non-null, while subscription_state may be
 * absent or null.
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

public final class WritingAssistantApiResponse_MessageToLinkJsonAdapter extends JsonAdapter<WritingAssistantApiResponse.MessageToLink> {
   /**
    * Key names in the index order that selectName reports; the case numbers in fromJson depend on
    * this order, so adding or reordering a name means renumbering those cases.
    */
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;
   private final JsonAdapter<SubscriptionState> subscriptionStateAdapter;

   public WritingAssistantApiResponse_MessageToLinkJsonAdapter(Moshi moshi) {
      super();
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      JsonReader.Options options = JsonReader.Options.of("message", "button_text", "show_ai_icon", "url", "subscription_state");
      Intrinsics.checkNotNullExpressionValue(options, "of(...)");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "message");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.stringAdapter = adapter;
      // Requested for the primitive boolean type; the boxed result is unboxed when the message
      // object is built.
      adapter = moshi.adapter(Boolean.TYPE, SetsKt.emptySet(), "showAiIcon");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(SubscriptionState.class, SetsKt.emptySet(), "subscriptionState");
      Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
      this.subscriptionStateAdapter = adapter;
   }

   @Override
   public WritingAssistantApiResponse.MessageToLink fromJson(JsonReader reader) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String message = null;
      String buttonText = null;
      Boolean showAiIcon = null;
      String url = null;
      SubscriptionState subscriptionState = null;

      // Each recognised key overwrites its holder, so a key that appears twice keeps its last
      // value.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // The name is not one of the options; both the name and its entire value, including
            // any nested object or array, are skipped so the loop can carry on with the next key.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               message = this.stringAdapter.fromJson(reader);
               // A key present with a JSON null fails at once through unexpectedNull, which names
               // both the property and the JSON key; this is a different error from the
               // missing-key one raised after the loop.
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
            case 3:
               url = this.stringAdapter.fromJson(reader);
               if (url == null) {
                  throw Util.unexpectedNull("url", "url", reader);
               }
               break;
            // No null check here, so a JSON null simply leaves subscriptionState null; being the
            // last case, it needs no break.
            case 4:
               subscriptionState = this.subscriptionStateAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Required fields are checked in a fixed order, so an object lacking both message and url
      // reports message.
      if (message == null) {
         throw Util.missingProperty("message", "message", reader);
      } else if (buttonText == null) {
         throw Util.missingProperty("buttonText", "button_text", reader);
      } else if (showAiIcon == null) {
         throw Util.missingProperty("showAiIcon", "show_ai_icon", reader);
      } else {
         boolean showAiIconValue = showAiIcon;
         if (url == null) {
            throw Util.missingProperty("url", "url", reader);
         } else {
            return new WritingAssistantApiResponse.MessageToLink(message, buttonText, showAiIconValue, url, subscriptionState);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, WritingAssistantApiResponse.MessageToLink value_) throws java.io.IOException {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // A top-level null is refused; callers that need to write null must wrap this adapter with
      // nullSafe().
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
         writer.name("url");
         this.stringAdapter.toJson(writer, value_.getUrl());
         // The key is emitted even when the subscription state is null.
         writer.name("subscription_state");
         this.subscriptionStateAdapter.toJson(writer, value_.getSubscriptionState());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      return "GeneratedJsonAdapter(" + "WritingAssistantApiResponse.MessageToLink" + ')';
   }
}
