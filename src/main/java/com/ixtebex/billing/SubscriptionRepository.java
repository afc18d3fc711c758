/*
 * Sends the app's subscription state to the server and hands back the state the server returns.
 * Both public methods build a request body from common device and experiment parameters plus the
 * subscription state, then enqueue a NetworkRequest on the shared state from AppHolder; the body
 * is serialized to JSON lazily by the builder lambda, and the response text is parsed into a
 * SubscriptionState passed to onSuccess. syncSubscription posts to the cancel endpoint and also
 * reports failures through onError, while syncSubscriptionForSource posts to the sync endpoint,
 * adds a source field, and in the background case may skip the request entirely.
 */
package com.ixtebex.billing;

import app.common.ConfigHolder2;

import kotlin.Unit;

import app.network.AppHolder;
import app.network.NetworkRequest;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.settings.KeyboardSettings;

import android.os.Build;

import com.ixtebex.common.utils.okhttp.OkHttpError;
import com.ixtebex.writingassistant.WritingAssistantApi;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

import app.flags.RemoteConfig;
import com.squareup.moshi.JsonAdapter;
import app.subscription.ui.PremiumPage;

/** Repository for syncing subscription state with the server. */
public final class SubscriptionRepository {

    public static final SubscriptionRepository INSTANCE = new SubscriptionRepository();

    private SubscriptionRepository() {}

    /**
     * Posts the subscription state to the cancel endpoint.
     *
     * @param subscriptionState Subscription state to send
     * @param onError Error callback
     * @param onSuccess Success callback
     */
    public void syncSubscription(
            SubscriptionState subscriptionState,
            Function0<Unit> onError,
            Function1<? super SubscriptionState, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(subscriptionState, "subscriptionState");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");

        AppHolder appHolder = AppHolder.INSTANCE;
        // Tracked under the same name as the sync path even though the request below is tagged
        // subscription_cancel.
        appHolder.getSharedState().track("subscription_sync");

        WritingAssistantApi writingAssistantApi = WritingAssistantApi.INSTANCE;
        writingAssistantApi.trackFetch();
        Map<String, Object> params = MapsKt.createMapBuilder();
        INSTANCE.addCommonParams(params);
        params.put("subscription_state", subscriptionState);

        // Freezes the builder into a read-only map before the body lambda captures it, so later
        // calls cannot change what gets serialized.
        final Map<String, Object> requestBody = MapsKt.build(params);

        // 10-second connect and read timeouts; the response text goes through
        // parseSubscriptionState and the result to onSuccess, while any OkHttpError only triggers
        // onError with no details passed on.
        NetworkRequest request =
                NetworkRequest.RequestBuilder.factory
                        .setUrl(writingAssistantApi.getCancelUrl())
                        .setBodyBuilder(() -> toJsonString(requestBody))
                        .setTag("subscription_cancel")
                        .setConnectTimeout(10000L)
                        .setReadTimeout(10000L)
                        .setResponseParser(SubscriptionRepository::parseSubscriptionState)
                        .setSuccessListener(
                                (response) -> notifySuccess(onSuccess, response))
                        .setErrorListener((error) -> notifyError(onError, error))
                        .build();

        appHolder.getSharedState().enqueue(request);
    }

    /**
     * Serializes the whole parameter map, including the SubscriptionState value, with the Map
     * adapter from ConfigHolder2.CONFIG.
     */
    private static String toJsonString(Map requestBody) {
        JsonAdapter adapter = ConfigHolder2.CONFIG.adapter(Map.class);
        String json = adapter.toJson(requestBody);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    private static SubscriptionState parseSubscriptionState(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SubscriptionState.Companion.fromJson(it);
    }

    /**
     * Returns Unit to satisfy the Kotlin function-type listener.
     */
    private static Unit notifySuccess(Function1 callback, SubscriptionState response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.invoke(response);
        return Unit.INSTANCE;
    }

    private static Unit notifyError(Function0 onError, OkHttpError it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onError.invoke();
        return Unit.INSTANCE;
    }

    private void addCommonParams(Map<String, Object> params) {
        // The language is a fixed value here rather than read from settings.
        params.put("language", "russian");

        // Common params
        params.put(
                "first_app_version_code",
                KeyboardSettings.getInstance().getFirstAppVersionCode(0));
        params.put("user_uuid", KeyboardSettings.getInstance().getUniqueId());
        // Fixed constant, as is api_version below.
        params.put("current_app_version_code", 11719);
        // exp1_group reads the remote key named group, while the other three use keys equal to
        // their field names.
        params.put("exp1_group", RemoteConfig.getString("group"));
        params.put("exp2_group", RemoteConfig.getString("exp2_group"));
        params.put("exp3_group", RemoteConfig.getString("exp3_group"));
        params.put("exp4_group", RemoteConfig.getString("exp4_group"));
        params.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
        params.put("device_model", Build.MODEL);
        params.put("device_manufacturer", Build.MANUFACTURER);
        params.put("did", KeyboardSettings.getInstance().getAndroidId());
        params.put("android_sdk", Build.VERSION.SDK_INT);
        params.put("google_id", KeyboardSettings.getInstance().getAdvertisingId());
        params.put("api_version", 2);
    }

    /** Sync subscription state for a specific source. */
    public void syncSubscriptionForSource(
            SubscriptionState subscriptionState,
            PremiumPage source,
            Function1<? super SubscriptionState, Unit> onSuccess) {
        Intrinsics.checkNotNullParameter(subscriptionState, "subscriptionState");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");

        // PREMIUM_PAGE and PURCHASE_CANCEL_EDIT always sync; BACKGROUND may return early; any
        // other constant throws NoWhenBranchMatchedException.
        switch (source) {
            case PREMIUM_PAGE:
            case PURCHASE_CANCEL_EDIT:
                break;
            case BACKGROUND:
                {
                    Iterable<? extends Subscription> subscriptions = subscriptionState.getSubscriptions();
                    // An empty collection has nothing to sync, so no request is made; a
                    // non-Collection iterable reaches the loop below, which returns for the same
                    // case.
                    if (subscriptions instanceof Collection && ((Collection) subscriptions).isEmpty()) {
                        return;
                    }

                    // In the background, only sync when some subscription is not yet synced with the server
                    Iterator<? extends Subscription> iterator = subscriptions.iterator();
                    // Advances until it finds a subscription whose hasSyncedWithServer is not
                    // Boolean.TRUE, then breaks out to sync; a null flag counts as unsynced.
                    // Example: flags [true, null] stop at the second element and send the request,
                    // while [true, true] exhausts the iterator and returns.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                    } while (Intrinsics.areEqual(iterator.next().getHasSyncedWithServer(), Boolean.TRUE));
                    break;
                }
            default:
                throw new NoWhenBranchMatchedException();
        }

        AppHolder appHolder = AppHolder.INSTANCE;
        // No trackFetch call on this path, unlike syncSubscription.
        appHolder.getSharedState().track("subscription_sync");

        Map<String, Object> params = MapsKt.createMapBuilder();

        INSTANCE.addCommonParams(params);
        params.put("subscription_state", subscriptionState);
        // The server receives source.getValue(), not the enum constant name.
        params.put("source", source.getValue());

        final Map<String, Object> requestBody = MapsKt.build(params);

        // No error listener is set here, so onSuccess is the only callback this request carries.
        NetworkRequest request =
                NetworkRequest.RequestBuilder.factory
                        .setUrl(WritingAssistantApi.INSTANCE.getSyncUrl())
                        .setBodyBuilder(() -> toJsonPayload(requestBody))
                        .setTag("subscription_sync")
                        .setConnectTimeout(10000L)
                        .setReadTimeout(10000L)
                        .setResponseParser(SubscriptionRepository::parseSyncResponse)
                        .setSuccessListener((response) -> notifySyncSuccess(onSuccess, response))
                        .build();

        appHolder.getSharedState().enqueue(request);
    }

    private static String toJsonPayload(Map requestBody) {
        JsonAdapter adapter = ConfigHolder2.CONFIG.adapter(Map.class);
        String json = adapter.toJson(requestBody);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    private static SubscriptionState parseSyncResponse(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return SubscriptionState.Companion.fromJson(it);
    }

    private static Unit notifySyncSuccess(Function1 callback, SubscriptionState response) {
        Intrinsics.checkNotNullParameter(response, "response");
        callback.invoke(response);
        return Unit.INSTANCE;
    }
}
