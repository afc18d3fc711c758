/*
 * Models the writing-assistant server reply as one of three variants chosen by a top-level
 * "status" field, serialised with Moshi. Adapter.fromJson reads status from a peeked copy of the
 * reader, then hands the untouched reader to the generated adapter of the matching variant; toJson
 * dispatches on the runtime type. Success holds per-option inference results and turns them into
 * Suggestion objects once onInput is called with the current sentence, while the two message
 * variants do nothing in onInput. getSuggestions on a Success returns an empty list until onInput
 * has run.
 */
package com.ixtebex.writingassistant;

import com.ixtebex.billing.SubscriptionState;
import com.squareup.moshi.FromJson;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonClass;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.ToJson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import suggestions.Suggestion;

public interface WritingAssistantApiResponse {
    /**
     * Nullable in every variant, since each constructor accepts a null subscription_state.
     */
    SubscriptionState getSubscriptionState();

    /**
     * Receives the sentence being edited and the request id; only Success changes state here.
     */
    void onInput(String currentSentence, String requestId);

    @JsonClass(generateAdapter = true)
    public static final class MessageToLink implements WritingAssistantApiResponse {

        private final String message;

        private final String buttonText;

        private final boolean showAiIcon;

        private final String url;

        private final SubscriptionState subscriptionState;

        /**
         * message, button_text and url are required and checked here, while subscription_state may
         * be absent or null.
         */
        public MessageToLink(@Json(name = "message") String message, @Json(name = "button_text") String buttonText, @Json(name = "show_ai_icon") boolean showAiIcon, @Json(name = "url") String url, @Json(name = "subscription_state") SubscriptionState subscriptionState) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(url, "url");
            this.message = message;
            this.buttonText = buttonText;
            this.showAiIcon = showAiIcon;
            this.url = url;
            this.subscriptionState = subscriptionState;
        }

        @Override
        public void onInput(String currentSentence, String requestId) {
            // Only validates the arguments; a link message yields no suggestions.
            ResponseUtils.onInput(this, currentSentence, requestId);
        }

        /**
         * Returns a new instance with the given values; the same non-null checks apply.
         */
        public final MessageToLink copy(@Json(name = "message") String message, @Json(name = "button_text") String buttonText, @Json(name = "show_ai_icon") boolean showAiIcon, @Json(name = "url") String url, @Json(name = "subscription_state") SubscriptionState subscriptionState) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            Intrinsics.checkNotNullParameter(url, "url");
            return new MessageToLink(message, buttonText, showAiIcon, url, subscriptionState);
        }

        /**
         * Compares all five properties; subscriptionState is compared with null-aware equality.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MessageToLink)) {
                return false;
            }
            MessageToLink messageToLink = (MessageToLink) other;
            if (!Intrinsics.areEqual(this.message, messageToLink.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonText, messageToLink.buttonText)) {
                return false;
            }
            if (this.showAiIcon != messageToLink.showAiIcon) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, messageToLink.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subscriptionState, messageToLink.subscriptionState)) {
                return false;
            }
            return true;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final String getMessage() {
            return this.message;
        }

        public final boolean getShowAiIcon() {
            return this.showAiIcon;
        }

        @Override
        public SubscriptionState getSubscriptionState() {
            return this.subscriptionState;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiplier 31; a null subscriptionState
            // contributes 0.
            int iHashCode = ((((((this.message.hashCode() * 31) + this.buttonText.hashCode()) * 31) + Boolean.hashCode(this.showAiIcon)) * 31) + this.url.hashCode()) * 31;
            SubscriptionState subscriptionState = this.subscriptionState;
            return iHashCode + (subscriptionState == null ? 0 : subscriptionState.hashCode());
        }

        @Override
        public String toString() {
            return "MessageToLink(message=" + this.message + ", buttonText=" + this.buttonText + ", showAiIcon=" + this.showAiIcon + ", url=" + this.url + ", subscriptionState=" + this.subscriptionState + ")";
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class MessageToPremiumPage implements WritingAssistantApiResponse {

        private final String message;

        private final String buttonText;

        private final boolean showAiIcon;

        private final SubscriptionState subscriptionState;

        /**
         * Same as MessageToLink without a url; message and button_text must be non-null.
         */
        public MessageToPremiumPage(@Json(name = "message") String message, @Json(name = "button_text") String buttonText, @Json(name = "show_ai_icon") boolean showAiIcon, @Json(name = "subscription_state") SubscriptionState subscriptionState) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            this.message = message;
            this.buttonText = buttonText;
            this.showAiIcon = showAiIcon;
            this.subscriptionState = subscriptionState;
        }

        @Override
        public void onInput(String currentSentence, String requestId) {
            // Only validates the arguments; no suggestions are produced.
            ResponseUtils.onInput(this, currentSentence, requestId);
        }

        public final MessageToPremiumPage copy(@Json(name = "message") String message, @Json(name = "button_text") String buttonText, @Json(name = "show_ai_icon") boolean showAiIcon, @Json(name = "subscription_state") SubscriptionState subscriptionState) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(buttonText, "buttonText");
            return new MessageToPremiumPage(message, buttonText, showAiIcon, subscriptionState);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MessageToPremiumPage)) {
                return false;
            }
            MessageToPremiumPage messageToPremiumPage = (MessageToPremiumPage) other;
            if (!Intrinsics.areEqual(this.message, messageToPremiumPage.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.buttonText, messageToPremiumPage.buttonText)) {
                return false;
            }
            if (this.showAiIcon != messageToPremiumPage.showAiIcon) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subscriptionState, messageToPremiumPage.subscriptionState)) {
                return false;
            }
            return true;
        }

        public final String getButtonText() {
            return this.buttonText;
        }

        public final String getMessage() {
            return this.message;
        }

        public final boolean getShowAiIcon() {
            return this.showAiIcon;
        }

        @Override
        public SubscriptionState getSubscriptionState() {
            return this.subscriptionState;
        }

        @Override
        public int hashCode() {
            // Same 31-multiplier scheme over four fields, with 0 for a null subscriptionState.
            int iHashCode = ((((this.message.hashCode() * 31) + this.buttonText.hashCode()) * 31) + Boolean.hashCode(this.showAiIcon)) * 31;
            SubscriptionState subscriptionState = this.subscriptionState;
            return iHashCode + (subscriptionState == null ? 0 : subscriptionState.hashCode());
        }

        @Override
        public String toString() {
            return "MessageToPremiumPage(message=" + this.message + ", buttonText=" + this.buttonText + ", showAiIcon=" + this.showAiIcon + ", subscriptionState=" + this.subscriptionState + ")";
        }
    }

    /**
     * Polymorphic adapter that looks at "status" to pick one of the three generated variant
     * adapters.
     */
    public final class Adapter extends JsonAdapter<WritingAssistantApiResponse> {

        private final JsonAdapter<Success> successAdapter;

        private final JsonAdapter<MessageToLink> messageToLinkAdapter;

        private final JsonAdapter<MessageToPremiumPage> messageToPremiumPageAdapter;

        private final JsonAdapter<ResponseType> responseTypeAdapter;

        /**
         * Precompiled name list so selectName can match "status" without allocating a string per
         * key.
         */
        private final JsonReader.Options statusOptions;

        public Adapter(Moshi moshi) {
            Intrinsics.checkNotNullParameter(moshi, "moshi");
            this.successAdapter = moshi.adapter(Success.class);
            this.messageToLinkAdapter = moshi.adapter(MessageToLink.class);
            this.messageToPremiumPageAdapter = moshi.adapter(MessageToPremiumPage.class);
            this.responseTypeAdapter = moshi.adapter(ResponseType.class);
            this.statusOptions = JsonReader.Options.of("status");
        }

        /**
         * Scans the top-level object's keys and returns the first "status" value, skipping every
         * other name and value; a null status or a missing key throws JsonDataException. For
         * {"results":[],"status":"success"} it skips results and then returns SUCCESS.
         */
        private final ResponseType readStatus(JsonReader reader) throws IOException {
            reader.beginObject();
            while (reader.hasNext()) {
                // selectName returns 0 for "status" and -1 for any other key, which must then be
                // skipped together with its value.
                if (reader.selectName(this.statusOptions) != -1) {
                    ResponseType responseType = this.responseTypeAdapter.fromJson(reader);
                    if (responseType == null) {
                        throw new JsonDataException("Invalid status value");
                    }
                    return responseType;
                }
                reader.skipName();
                reader.skipValue();
            }
            throw new JsonDataException("Missing status");
        }

        @Override
        @FromJson
        public WritingAssistantApiResponse fromJson(JsonReader reader) throws IOException {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Read "status" from a peeked copy, then parse the whole object with the matching adapter
            JsonReader peekedReader = reader.peekJson();
            // readStatus skips unknown names itself, so the peeked copy must not reject them.
            peekedReader.setFailOnUnknown(false);
            ResponseType responseType;
            // The peeked reader is closed on both the failure and the success path; a failure
            // during close is attached to the original exception.
            try {
                Intrinsics.checkNotNull(peekedReader);
                responseType = readStatus(peekedReader);
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(peekedReader, th);
                }
            }
            CloseableKt.closeFinally(peekedReader, null);
            // The main reader is still at the start of the object, so the chosen adapter parses
            // every field, including status.
            switch (responseType) {
                case SUCCESS:
                    return this.successAdapter.fromJson(reader);
                case MESSAGE_TO_LINK:
                    return this.messageToLinkAdapter.fromJson(reader);
                case MESSAGE_TO_PREMIUM_PAGE:
                    return this.messageToPremiumPageAdapter.fromJson(reader);
                default:
                    // Unreachable with the three current ResponseType values.
                    throw new NoWhenBranchMatchedException();
            }
        }

        @Override
        @ToJson
        public void toJson(JsonWriter writer, WritingAssistantApiResponse writingAssistantApiResponse) throws IOException {
            Intrinsics.checkNotNullParameter(writer, "writer");
            // A null value throws NullPointerException, and any other implementation of the
            // interface throws NoWhenBranchMatchedException.
            if (writingAssistantApiResponse instanceof Success) {
                this.successAdapter.toJson(writer, (Success) writingAssistantApiResponse);
            } else if (writingAssistantApiResponse instanceof MessageToLink) {
                this.messageToLinkAdapter.toJson(writer, (MessageToLink) writingAssistantApiResponse);
            } else {
                if (!(writingAssistantApiResponse instanceof MessageToPremiumPage)) {
                    if (writingAssistantApiResponse == null) {
                        throw new NullPointerException("value was null!");
                    }
                    throw new NoWhenBranchMatchedException();
                }
                this.messageToPremiumPageAdapter.toJson(writer, (MessageToPremiumPage) writingAssistantApiResponse);
            }
        }
    }

    @JsonClass(generateAdapter = false)
    public enum ResponseType {
        @Json(name = "success") SUCCESS("success"),
        @Json(name = "message_to_link") MESSAGE_TO_LINK("message_to_link"),
        @Json(name = "message_to_premium_page") MESSAGE_TO_PREMIUM_PAGE("message_to_premium_page");

        /**
         * Cached list of all values, returned by getEntries.
         */
        private static final EnumEntries<ResponseType> $ENTRIES = EnumEntriesKt.enumEntries(values());

        private final String value;

        ResponseType(String value) {
            this.value = value;
        }

        public static EnumEntries<ResponseType> getEntries() {
            return $ENTRIES;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Shared onInput for the message variants: it validates the arguments and keeps no state.
     */
    public static final class ResponseUtils {
        public static void onInput(WritingAssistantApiResponse writingAssistantApiResponse, String currentSentence, String requestId) {
            Intrinsics.checkNotNullParameter(currentSentence, "currentSentence");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class Success implements WritingAssistantApiResponse {

        /**
         * Filled from the JSON key "results" despite the field name.
         */
        private final List<InferenceResult> outputs;

        private final SubscriptionState subscriptionState;

        private final String group;

        /**
         * Derived state, not serialised; empty until onInput runs and replaced as a whole by each
         * call.
         */
        private List<Suggestion> suggestions;

        @JsonClass(generateAdapter = false)
        public enum InferenceStatus {
            @Json(name = "success") SUCCESS("success"),
            @Json(name = "couldnt_understand") COULDNT_UNDERSTAND("couldnt_understand"),
            @Json(name = "no_improvement_needed") NO_IMPROVEMENT_NEEDED("no_improvement_needed");

            private static final EnumEntries<InferenceStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

            private final String value;

            InferenceStatus(String value) {
                this.value = value;
            }

            public static EnumEntries<InferenceStatus> getEntries() {
                return $ENTRIES;
            }

            public final String getValue() {
                return this.value;
            }
        }

        @JsonClass(generateAdapter = true)
        public static final class InferenceResult {

            private final WritingAssistantOption option;

            private final InferenceStatus inference;

            private final List<String> outputs;

            /**
             * option, inference and outputs are all required; a missing key fails in the generated
             * adapter or in these checks.
             */
            public InferenceResult(@Json(name = "option") WritingAssistantOption option, @Json(name = "inference") InferenceStatus inference, @Json(name = "outputs") List<String> outputs) {
                Intrinsics.checkNotNullParameter(option, "option");
                Intrinsics.checkNotNullParameter(inference, "inference");
                Intrinsics.checkNotNullParameter(outputs, "outputs");
                this.option = option;
                this.inference = inference;
                this.outputs = outputs;
            }

            public final InferenceResult copy(@Json(name = "option") WritingAssistantOption option, @Json(name = "inference") InferenceStatus inference, @Json(name = "outputs") List<String> outputs) {
                Intrinsics.checkNotNullParameter(option, "option");
                Intrinsics.checkNotNullParameter(inference, "inference");
                Intrinsics.checkNotNullParameter(outputs, "outputs");
                return new InferenceResult(option, inference, outputs);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof InferenceResult)) {
                    return false;
                }
                InferenceResult inferenceResult = (InferenceResult) other;
                // option and inference are compared by reference, outputs by list equality.
                if (this.option != inferenceResult.option) {
                    return false;
                }
                if (this.inference != inferenceResult.inference) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.outputs, inferenceResult.outputs)) {
                    return false;
                }
                return true;
            }

            public final InferenceStatus getInference() {
                return this.inference;
            }

            public final WritingAssistantOption getOption() {
                return this.option;
            }

            public final List<String> getOutputs() {
                return this.outputs;
            }

            @Override
            public int hashCode() {
                return (((this.option.hashCode() * 31) + this.inference.hashCode()) * 31) + this.outputs.hashCode();
            }

            @Override
            public String toString() {
                return "InferenceResult(option=" + this.option + ", inference=" + this.inference + ", outputs=" + this.outputs + ")";
            }
        }

        /**
         * group may be null and is passed through to every Suggestion built in onInput.
         */
        public Success(@Json(name = "results") List<InferenceResult> outputs, @Json(name = "subscription_state") SubscriptionState subscriptionState, @Json(name = "group") String group) {
            Intrinsics.checkNotNullParameter(outputs, "outputs");
            this.outputs = outputs;
            this.subscriptionState = subscriptionState;
            this.group = group;
            this.suggestions = CollectionsKt.emptyList();
        }

        /**
         * Carries the ignore annotation that keeps suggestions out of JSON reading and writing.
         */
        @Json(ignore = true)
        public static void getSuggestions$annotations() {
        }

        /**
         * Each inference result contributes at most one suggestion: non-SUCCESS results are
         * skipped, and a SUCCESS result gives its first output that is non-empty, differs from the
         * current sentence, and was not already used by an earlier result. For example, with
         * sentence "Hi there" and outputs ["", " hi there ", "Hello there"], only "Hello there" is
         * chosen.
         */
        @Override
        public void onInput(String currentSentence, String requestId) {
            Intrinsics.checkNotNullParameter(currentSentence, "currentSentence");
            Intrinsics.checkNotNullParameter(requestId, "requestId");
            List<Suggestion> newSuggestions = new ArrayList<>();
            // Insertion-ordered set for de-duplication across results; the match is exact, so
            // outputs differing only in case or whitespace are both kept.
            Set<String> seenOutputs = new LinkedHashSet<>();
            for (InferenceResult inferenceResult : this.outputs) {
                InferenceStatus inference = inferenceResult.getInference();
                switch (inference) {
                    case COULDNT_UNDERSTAND:
                    case NO_IMPROVEMENT_NEEDED:
                        continue;
                    case SUCCESS:
                        if (!inferenceResult.getOutputs().isEmpty()) {
                            // Take the first non-empty, new output that differs from the current sentence
                            for (String output : inferenceResult.getOutputs()) {
                                // The sentence check ignores case and surrounding whitespace;
                                // because of short-circuiting, an output is added to seenOutputs
                                // only after it passes the empty and same-sentence checks.
                                if (output.length() == 0
                                        || StringsKt.equals(StringsKt.trim((CharSequence) currentSentence).toString(), StringsKt.trim((CharSequence) output).toString(), true)
                                        || !seenOutputs.add(output)) {
                                    continue;
                                }
                                // The new suggestion's position in the list, so successive
                                // suggestions get 0, 1, 2 and so on.
                                int size = newSuggestions.size();
                                WritingAssistantOption option = inferenceResult.getOption();
                                String group = this.group;
                                int newlineCount = 0;
                                // Counts line feeds only; for "a\nb\nc\nd\ne" the count is 4,
                                // which marks the output as long.
                                for (int index = 0; index < output.length(); index++) {
                                    if (output.charAt(index) == '\n') {
                                        newlineCount++;
                                    }
                                }
                                // More than three line breaks or over 300 characters
                                boolean isLongOutput = newlineCount > 3 || output.length() > 300;
                                newSuggestions.add(new Suggestion(requestId, group, size, currentSentence, output, option, isLongOutput));
                                // Stops after the first accepted output, so later outputs of the
                                // same result are ignored.
                                break;
                            }
                        }
                        continue;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // Assigned even when nothing qualified, so earlier suggestions are cleared.
            this.suggestions = newSuggestions;
        }

        /**
         * Builds a new instance with an empty suggestions list rather than copying this one's.
         */
        public final Success copy(@Json(name = "results") List<InferenceResult> outputs, @Json(name = "subscription_state") SubscriptionState subscriptionState, @Json(name = "group") String group) {
            Intrinsics.checkNotNullParameter(outputs, "outputs");
            return new Success(outputs, subscriptionState, group);
        }

        /**
         * Compares only the serialised fields; suggestions are not part of equality.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(this.outputs, success.outputs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subscriptionState, success.subscriptionState)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.group, success.group)) {
                return false;
            }
            return true;
        }

        public final String getGroup() {
            return this.group;
        }

        public final List<InferenceResult> getOutputs() {
            return this.outputs;
        }

        @Override
        public SubscriptionState getSubscriptionState() {
            return this.subscriptionState;
        }

        public final List<Suggestion> getSuggestions() {
            return this.suggestions;
        }

        @Override
        public int hashCode() {
            // 31-multiplier hash over outputs, subscriptionState and group, with 0 for each null;
            // suggestions are left out, matching equals.
            int iHashCode = this.outputs.hashCode() * 31;
            SubscriptionState subscriptionState = this.subscriptionState;
            int iHashCode2 = (iHashCode + (subscriptionState == null ? 0 : subscriptionState.hashCode())) * 31;
            String str = this.group;
            return iHashCode2 + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Success(outputs=" + this.outputs + ", subscriptionState=" + this.subscriptionState + ", group=" + this.group + ")";
        }
    }
}
