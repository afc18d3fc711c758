/*
 * Builds JSON request bodies for the writing-assistant backend and hands them to the app's shared
 * request queue. One call starts a session, one reports which suggestion the user picked, and one
 * fetches suggestions with a signed body and a parsed response. Every body starts with the same
 * device, install and experiment fields from addCommonFields, then adds the keys for that call.
 * All endpoint URLs are built from a base URL read from remote config on each call, so a config
 * change applies to the next request. The response adapter is created on first parse and then
 * reused.
 */
package com.ixtebex.writingassistant;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import common.AppMoshi;
import app.flags.RemoteConfig;
import app.network.AppHolder;
import app.network.NetworkRequest;
import app.settings.KeyboardSettings;

import android.os.Build;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.billing.SubscriptionState;
import com.ixtebex.common.utils.okhttp.OkHttpError;
import com.ixtebex.crypto.DeshCrypto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import suggestions.Suggestion;

public final class WritingAssistantApi {

  public static final WritingAssistantApi INSTANCE = new WritingAssistantApi();
  /**
   * Kotlin's lazy with no mode argument is synchronized, so createApi runs once even if two
   * responses are parsed at the same time on first use.
   */
  private static final Lazy<JsonAdapter<WritingAssistantApiResponse>> responseAdapterLazy =
      LazyKt.lazy(WritingAssistantApi::createApi);

  private WritingAssistantApi() {
  }

  /**
   * Enqueues the request with no response parser or listeners and returns nothing, so the caller
   * never learns whether the session start reached the server.
   */
  public static void startSession(String app, String sentence, String sessionId) {
    // A LinkedHashMap keeps insertion order, so the common fields come first in the JSON. None of
    // the keys added afterwards repeat a common key, so nothing is overwritten.
    Map<String, Object> body_map = new LinkedHashMap<>();
    INSTANCE.addCommonFields(body_map);
    body_map.put("app", app);
    body_map.put("sentence", sentence);
    body_map.put("session_id", sessionId);
    body_map.put("user_now_at", System.currentTimeMillis());
    // Serialization is deferred to the body builder lambda, which captures this read-only view
    // rather than the mutable map.
    final Map<String, Object> body = Collections.unmodifiableMap(body_map);

    NetworkRequest req =
        NetworkRequest.RequestBuilder.factory
            .setUrl(INSTANCE.getSessionUrl())
            .setBodyBuilder(
                () -> AppMoshi.moshi.adapter(Map.class).toJson(body))
            .setConnectTimeout(10000L)
            .setReadTimeout(10000L)
            .build();
    AppHolder.INSTANCE.getSharedState().enqueue(req);
  }

  /**
   * Sends every suggestion text that was shown, together with the chosen suggestion's own index.
   * For example, texts a, b and c with the second one chosen give suggestions [a, b, c] and
   * chosen_index set to that suggestion's getIndex(), which the code does not check against the
   * list.
   */
  public static void reportChosenSuggestion(String app,
      Suggestion suggestion,
      String sessionId,
      WritingAssistantState.Suggestions suggestionsState) {
    Map<String, Object> body_map = new LinkedHashMap<>();
    INSTANCE.addCommonFields(body_map);
    body_map.put("app", app);
    // The sentence comes from the state the suggestions were made for, not from live input, so the
    // report pairs the texts with the sentence that produced them.
    body_map.put("sentence", suggestionsState.getSentenceState().getSentence());
    Iterable<Suggestion> allSuggestions = suggestionsState.getSuggestions();
    // Presizes the list to the Iterable's size when it is a Collection, or to 10 otherwise.
    Collection<Object> suggestionTexts =
        new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allSuggestions, 10));

    for (Suggestion item : allSuggestions) {
      suggestionTexts.add(item.getText());
    }

    body_map.put("suggestions", suggestionTexts);
    body_map.put("chosen_index", suggestion.getIndex());
    body_map.put("session_id", sessionId);
    body_map.put("request_id", suggestion.getRequestId());
    body_map.put("group", suggestion.getGroup());
    body_map.put("user_now_at", System.currentTimeMillis());
    final Map<String, Object> body = Collections.unmodifiableMap(body_map);

    NetworkRequest req =
        NetworkRequest.RequestBuilder.factory
            .setUrl(INSTANCE.getChooseUrl())
            .setBodyBuilder(
                () -> AppMoshi.moshi.adapter(Map.class).toJson(body))
            .setConnectTimeout(10000L)
            .setReadTimeout(10000L)
            .build();
    AppHolder.INSTANCE.getSharedState().enqueue(req);
  }

  /**
   * Every value is read at call time, so identifiers and experiment groups changed in settings or
   * remote config show up in the next body. Only the language, current version code and
   * api_version are fixed.
   */
  private void addCommonFields(Map<String, Object> sharedParams) {
    sharedParams.put("language", "russian");
    sharedParams.put("first_app_version_code", KeyboardSettings.getInstance().getFirstAppVersionCode(0));
    sharedParams.put("user_uuid", KeyboardSettings.getInstance().getUniqueId());
    sharedParams.put("current_app_version_code", 11719);
    sharedParams.put("exp1_group", RemoteConfig.getString("group"));
    sharedParams.put("exp2_group", RemoteConfig.getString("exp2_group"));
    sharedParams.put("exp3_group", RemoteConfig.getString("exp3_group"));
    sharedParams.put("exp4_group", RemoteConfig.getString("exp4_group"));
    sharedParams.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
    sharedParams.put("device_model", Build.MODEL);
    sharedParams.put("device_manufacturer", Build.MANUFACTURER);
    sharedParams.put("did", KeyboardSettings.getInstance().getAndroidId());
    sharedParams.put("android_sdk", Build.VERSION.SDK_INT);
    sharedParams.put("google_id", KeyboardSettings.getInstance().getAdvertisingId());
    sharedParams.put("api_version", 2);
  }

  public void trackFetch() {
    AppHolder.INSTANCE.getSharedState().track("writing_assistant_suggestion_fetch");
  }

  /**
   * Logs the fetch, stamps it with a time and a random request id, and builds both the body and a
   * string to sign from them. The callback later receives the parsed response on success, or null
   * on any error.
   */
  public void fetchSuggestions(String app,
      List<? extends WritingAssistantOption> options,
      String currentSentence,
      String sessionId,
      SubscriptionState subscriptionState,
      Function1<? super WritingAssistantApiResponse, Unit> callback) {
    this.trackFetch();
    // nowAt and requestId are each computed once and used both in the signed string and in the
    // body, so the two always agree.
    long nowAt = System.currentTimeMillis();
    String requestId = UUID.randomUUID().toString();
    // This is plain concatenation with no separators. For example, sentence "hi", installation id
    // "I", android id "A", nowAt 1000 and requestId "R" give "hiIA1000R".
    final String signature_str_base = currentSentence
        + KeyboardSettings.getInstance().getInstallationId()
        + KeyboardSettings.getInstance().getAndroidId()
        + nowAt
        + requestId;
    Map<String, Object> body_map = new LinkedHashMap<>();
    INSTANCE.addCommonFields(body_map);
    body_map.put("app", app);
    body_map.put("sentence", currentSentence);
    // options and subscriptionState go in as objects, so their JSON form depends on AppMoshi's
    // adapters for those types.
    body_map.put("options", options);
    body_map.put("subscription_state", subscriptionState);
    body_map.put("user_now_at", nowAt);
    body_map.put("request_id", requestId);
    body_map.put("session_id", sessionId);
    final Map<String, Object> body = Collections.unmodifiableMap(body_map);

    // This call uses a shorter connect timeout and a longer read timeout than the other two calls,
    // and it adds a retry delay and a tag. The tag is the same name that trackFetch logs.
    NetworkRequest req =
        NetworkRequest.RequestBuilder.factory
            .setUrl(getBatchUrl())
            .setBodyBuilder(
                // The signed request string is sent under "user_uuid2" next to the other fields.
                () -> AppMoshi.moshi.adapter(Map.class).toJson(
                    MapsKt.plus(body, MapsKt.mapOf(
                        TuplesKt.to("user_uuid2", DeshCrypto.INSTANCE.sign(signature_str_base))))))
            .setConnectTimeout(5000L)
            .setReadTimeout(30000L)
            .setRetryDelay(2000L)
            .setTag("writing_assistant_suggestion_fetch")
            .setResponseParser(
                (responseText) -> parseResponse(responseText))
            .setSuccessListener(
                (response) -> handleSuccess(currentSentence, requestId, callback, response))
            .setErrorListener((error) -> handleError(callback, error))
            .build();
    AppHolder.INSTANCE.getSharedState().enqueue(req);
  }

  private static WritingAssistantApiResponse parseResponse(String it) {
    try {
      return INSTANCE.getResponseAdapter().fromJson(it);
    } catch (IOException e) {
      // fromJson declares IOException; the parser callback cannot throw checked exceptions.
      throw new RuntimeException(e);
    }
  }

  /**
   * First passes the server's subscription state to SubscriptionManager, then tells the response
   * which sentence and request it answers, then calls the callback. The callback therefore gets a
   * response already tied to its input.
   */
  private static Unit handleSuccess(String currentSentence,
      String requestId,
      Function1<? super WritingAssistantApiResponse, Unit> callback,
      WritingAssistantApiResponse it) {
    SubscriptionManager.markPurchasesPending(it.getSubscriptionState());
    it.onInput(currentSentence, requestId);
    callback.invoke(it);
    return Unit.INSTANCE;
  }

  /**
   * The callback gets null and not the error itself, so callers must treat null as a failed fetch.
   */
  private static Unit handleError(Function1<? super WritingAssistantApiResponse, Unit> callback,
      OkHttpError it) {
    callback.invoke(null);
    return Unit.INSTANCE;
  }

  /**
   * With base B, the paths are B/ai_batch, B/ai/choose, B/ai/session, B/subscriptions/cancel and
   * B/subscriptions/sync.
   */
  private String getBaseUrl() {
    return RemoteConfig.getString("ai_writing_assistant_url");
  }

  private String getSuggestUrl() {
    return getBaseUrl() + "/ai";
  }

  private String getBatchUrl() {
    return getBaseUrl() + "/ai_batch";
  }

  private String getChooseUrl() {
    return getSuggestUrl() + "/choose";
  }

  private String getSessionUrl() {
    return getSuggestUrl() + "/session";
  }

  public String getCancelUrl() {
    return getSubscriptionsUrl() + "/cancel";
  }

  public String getSyncUrl() {
    return getSubscriptionsUrl() + "/sync";
  }

  private String getSubscriptionsUrl() {
    return getBaseUrl() + "/subscriptions";
  }

  private JsonAdapter<WritingAssistantApiResponse> getResponseAdapter() {
    return responseAdapterLazy.getValue();
  }

  /**
   * Registers a WritingAssistantApiResponse.Adapter on a builder copied from the app's Moshi. The
   * adapter is given the app's Moshi itself, not the new one.
   */
  private static JsonAdapter<WritingAssistantApiResponse> createApi() {
    Moshi.Builder builder = AppMoshi.moshi.newBuilder();
    Moshi moshi = AppMoshi.moshi;
    return builder.add(new WritingAssistantApiResponse.Adapter(moshi))
        .build()
        .adapter(WritingAssistantApiResponse.class);
  }
}
