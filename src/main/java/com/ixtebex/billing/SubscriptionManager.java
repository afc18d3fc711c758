/*
 * Keeps the app's subscription state in one process-wide MutableStateFlow, seeded from
 * SubscriptionState.load(), and connects it to a PurchaseManager that init creates once. Purchase
 * lists fetched by that PurchaseManager reach onPlaySubscriptionsFetch, which merges them with the
 * stored entries by product id. Repository syncs come back through markPurchasesPending. Both
 * paths end in updateState, which publishes the new state and saves it. Both merge paths assert
 * they run on the main thread. Any method that reaches the PurchaseManager needs init to have run
 * first, or it throws UninitializedPropertyAccessException; activities and callbacks handed to it
 * are passed inside WeakReference objects.
 */
package com.ixtebex.billing;

import common.ResultCallback;
import common.ThreadAssert;
import app.common.VoidAction;

import app.subscription.ui.PremiumPage;
import premium.WeakRefCallbacks;
import premium.WeakRefs;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;

import kotlin.ranges.RangesKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class SubscriptionManager {
    public static final SubscriptionManager INSTANCE = new SubscriptionManager();

    public static final int CAPACITY = 8;
    /**
     * The single writable copy of the state. It starts from the persisted value, and every later
     * write goes through updateState.
     */
    private static final MutableStateFlow<SubscriptionState> subscriptionState;
    /**
     * The same object as subscriptionState, exposed under the read-only StateFlow type so callers
     * of getSubscriptionStates cannot set values.
     */
    private static final StateFlow<SubscriptionState> subscriptionStates;
    /**
     * Assigned only by init. Every reader below checks it for null and throws when init has not
     * run.
     */
    private static PurchaseManager billingSdk;

    private SubscriptionManager() {
    }

    static {
        subscriptionState = StateFlowKt.MutableStateFlow(SubscriptionState.Companion.load());
        subscriptionStates = subscriptionState;
    }

    /**
     * Lets the billing client sync purchases first, then refreshes the stored subscription state.
     */
    public static final void ensureSubscription(PremiumPage source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Passes no completion action, so after the sync only the repository refresh runs.
        ensureSubscription(source, null);
    }

    private static final void runEnsureSubscription(PremiumPage source, VoidAction voidAction) {
        INSTANCE.refreshSubscription(source, voidAction);
    }

    public static final void ensureSubscription(PremiumPage premiumPage, VoidAction voidAction) {
        Intrinsics.checkNotNullParameter(premiumPage, "source");
        PremiumPage source = premiumPage;
        // Chains the steps: the PurchaseManager sync finishes first, then the repository refresh
        // for the same source, then the caller's action once that refresh reports back.
        VoidAction onComplete = () -> runEnsureSubscription(source, voidAction);

        WeakReference weakReference = new WeakReference(onComplete);
        PurchaseManager sdk = billingSdk;
        if (sdk == null) {
            // Throws UninitializedPropertyAccessException, so the assignment after it is never
            // reached; the same guard recurs in each method below that uses billingSdk.
            Intrinsics.throwUninitializedPropertyAccessException("playBillingSdk");
            sdk = null;
        }
        sdk.syncPurchases(premiumPage, WeakRefs.wrap(weakReference));
    }

    private final void refreshSubscription(PremiumPage source, VoidAction onComplete)  {
           // Hands the repository the current stored state. Its result goes to
           // onSubscriptionRefreshed, which applies it to the flow before running onComplete.
           SubscriptionRepository.INSTANCE.syncSubscriptionForSource(subscriptionState.getValue(),
                                                   source, (state) -> onSubscriptionRefreshed(onComplete, state));
    }

    // Bit 2 of the mask means the callback was left out and defaults to null.
    static void refreshSubscription$default(SubscriptionManager manager, PremiumPage source, VoidAction onComplete, int mask, Object marker) {
        manager.refreshSubscription(source, (mask & 2) != 0 ? null : onComplete);
    }

    private static Unit onSubscriptionRefreshed(VoidAction onComplete, SubscriptionState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The returned state is stored before the callback runs, so code in onComplete already
        // sees it in subscriptionStates.
        markPurchasesPending(it);
        if (onComplete != null) {
            onComplete.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Persists the new state only when it differs from the previous one.
     */
    private final void updateState(SubscriptionState state) {
        MutableStateFlow<SubscriptionState> flow = subscriptionState;
        SubscriptionState old = flow.getValue();
        // The flow always receives the value, and a StateFlow does not re-emit an equal one. Disk
        // is written only on a real change, so a fetch that returns the same subscriptions causes
        // no save.
        flow.setValue(state);
        if (!Intrinsics.areEqual(old, state)) {
            state.save();
        }
    }

    public final StateFlow<SubscriptionState> getSubscriptionStates() {
        return subscriptionStates;
    }

    public static final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Later calls keep the first PurchaseManager and ignore the new context.
        if (billingSdk == null) {
            // Each purchase list the PurchaseManager delivers is merged into the stored state
            // through onPlaySubscriptionsFetch.
            billingSdk = new PurchaseManager(context, list -> {
                handlePlaySubscriptions(INSTANCE, (List) list);
                return Unit.INSTANCE;
            });
        }
    }

    public static final void handlePlaySubscriptions(SubscriptionManager manager, List list) {
        manager.onPlaySubscriptionsFetch(list);
    }

    public static final boolean isSubscribed() {
        // True when the stored state holds a subscription that findActiveSubscription accepts. It
        // does not consult the PurchaseManager, so it works before init.
        return subscriptionStates.getValue().findActiveSubscription() != null;
    }

    public static final boolean hasActiveSubscription() {
        // Combines the PurchaseManager's purchased flag with the stored subscription check. It
        // reads observePurchased first, so it throws if init has not run, even when a subscription
        // is stored.
        return ((Boolean) observePurchased().getValue()).booleanValue() || isSubscribed();
    }

    public static final void launchPurchaseFlow(Activity activity, String productId, ResultCallback<PurchaseResult> onComplete) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // An empty product id is answered at once with ItemUnavailable, without touching the
        // PurchaseManager, so this path works even before init.
        if (productId.length() == 0) {
            onComplete.invoke(PurchaseResult.ItemUnavailable.INSTANCE);
            return;
        }
        PurchaseManager sdk = billingSdk;
        if (sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playBillingSdk");
            sdk = null;
        }
        sdk.launchPurchaseFlow(new WeakReference(activity), productId, WeakRefCallbacks.wrapCallback(new WeakReference(onComplete)));
    }

    public static void launchPlanPurchaseWithDefaults(Activity activity, SubscriptionPlanSet.SubscriptionPlan subscriptionPlan, ResultCallback onComplete, String str, int i, Object obj) {
        // Bit 8 of the mask means paidEntitlement was left out and defaults to null.
        launchPlanPurchase(activity, subscriptionPlan, onComplete, (i & 8) != 0 ? null : str);
    }

    private static void onPurchaseResult(ResultCallback onComplete, PurchaseResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        // When the user cancels, a refresh is started with the PURCHASE_CANCEL_EDIT source and no
        // callback. Each result, including a cancel, is then forwarded to onComplete.
        if (Intrinsics.areEqual(result, PurchaseResult.UserCanceled.INSTANCE)) {
            refreshSubscription$default(INSTANCE, PremiumPage.PURCHASE_CANCEL_EDIT, null, 2, null);
        }
        onComplete.invoke(result);
    }

    public static final void launchPlanPurchase(Activity activity, SubscriptionPlanSet.SubscriptionPlan plan, ResultCallback<PurchaseResult> onComplete, String paidEntitlement) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(plan, "plan");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // The wrapper is what goes to the PurchaseManager, so the cancel check above runs before
        // the caller sees any result.
        WeakReference weakReference = new WeakReference((ResultCallback<PurchaseResult>) (result) -> {
            onPurchaseResult(onComplete, result);
        });
        PurchaseManager sdk = billingSdk;
        if (sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playBillingSdk");
            sdk = null;
        }
        sdk.launchSubscriptionFlow(new WeakReference(activity), plan, WeakRefCallbacks.wrapCallback(weakReference), paidEntitlement);
    }

    private final void onPlaySubscriptionsFetch( List list) {
        // The merge reads and writes shared state, so it asserts the main thread before touching
        // the flow.
        ThreadAssert.checkOnMainThread(() -> mainThreadMessage());
        SubscriptionState currentSubState = subscriptionState.getValue();
        Iterable subscriptions = currentSubState.getSubscriptions();
        // Sizes the map from the stored list, falling back to 10 when the size is unknown, and
        // never goes below 16, so a list of 2 still gets capacity 16.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(subscriptions, 10)), 16);
        LinkedHashMap subscriptionsByProductId = new LinkedHashMap(capacity);
        for (Object element : subscriptions) {
            // With duplicate product ids the later entry wins.
            subscriptionsByProductId.put(((Subscription) element).getProductId(), element);
        }

        Iterable purchasedList = list;
        Collection newSubscriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(purchasedList, 10));
        // The new list is built only from the fetched purchases. A stored subscription whose
        // product id is missing from the fetch is dropped, and an empty fetch clears the list.
        for (Object item : purchasedList) {
            Subscription currentSub = (Subscription) subscriptionsByProductId.get(((PurchaseManager.PurchasedSubscription) item).getProductId());
            Subscription subscription;
            if (currentSub != null) {
                // A known product keeps its stored entry as the base, and copyWithDefaults takes
                // this purchase's token, expiring and acknowledged values.
                subscription = Subscription.copyWithDefaults(currentSub, (String) null, ((PurchaseManager.PurchasedSubscription) item).getToken(), ((PurchaseManager.PurchasedSubscription) item).isExpiring(), ((PurchaseManager.PurchasedSubscription) item).isAcknowledged(), (Boolean) null, false, (Long) null, (Boolean) null, 241, (Object) null);
            } else {
                String productId = ((PurchaseManager.PurchasedSubscription) item).getProductId();
                String token = ((PurchaseManager.PurchasedSubscription) item).getToken();
                boolean isExpiring = ((PurchaseManager.PurchasedSubscription) item).isExpiring();
                boolean isAcknowledged = ((PurchaseManager.PurchasedSubscription) item).isAcknowledged();
                Boolean bool = (Boolean) false;
                // An unseen product becomes a fresh Subscription, with Boolean false and true
                // passed for the flags after the acknowledged value.
                Subscription from = new Subscription(productId, token, isExpiring, isAcknowledged, bool, true, (Long) null, (Boolean) null);
                subscription = from;
            }
            newSubscriptions.add(subscription);
        }

        // Only the subscription list changes; the free AI writing attempts count is carried over
        // unchanged.
        SubscriptionState newState = currentSubState.copy(currentSubState.getFreeAiWritingAttemptsLeft(), (List) newSubscriptions);
        INSTANCE.updateState(newState);
    }

    private static String mainThreadMessage() {
        return "Must be called on main thread";
    }

    public static void markPurchasesPending(SubscriptionState state) {
        // A null state returns before the thread check, so it is ignored on any thread.
        if (state == null) {
            return;
        }
        ThreadAssert.checkOnMainThread(() -> mainThreadMessageFallback());
        Iterable subscriptions = state.getSubscriptions();
        Collection updatedSubscriptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(subscriptions, 10));
        for (Object item : subscriptions) {
            Subscription subscription = (Subscription) item;
            // Every stored subscription is rewritten through copyWithDefaults with Boolean true
            // passed as the fifth argument. The list keeps its length and order.
            updatedSubscriptions.add(Subscription.copyWithDefaults(subscription, (String) null, (String) null, false, false, (Boolean) true, false, (Long) null, (Boolean) null, 239, (Object) null));
        }

        SubscriptionState subscriptionStateFinal = state.copy(state.getFreeAiWritingAttemptsLeft(), (List) updatedSubscriptions);
        INSTANCE.updateState(subscriptionStateFinal);
    }

    private static String mainThreadMessageFallback() {
        return "Must be called on main thread";
    }

    public static final StateFlow<Boolean> observePurchased() {
        PurchaseManager sdk = billingSdk;
        if (sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playBillingSdk");
            sdk = null;
        }
        // Passes on the PurchaseManager's purchased flag flow as it stands. hasActiveSubscription
        // reads its current value.
        return sdk.getPurchasedState();
    }

    public static final void consumePurchase(VoidAction notPurchasedCallback, VoidAction consumeFailedCallback, VoidAction onConsumeSuccessCallback) {
        Intrinsics.checkNotNullParameter(notPurchasedCallback, "notPurchasedCallback");
        Intrinsics.checkNotNullParameter(consumeFailedCallback, "consumeFailedCallback");
        Intrinsics.checkNotNullParameter(onConsumeSuccessCallback, "onConsumeSuccessCallback");
        PurchaseManager sdk = billingSdk;
        if (sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playBillingSdk");
            sdk = null;
        }
        // Each outcome callback is passed through a WeakReference wrapper, and the PurchaseManager
        // decides which one runs.
        sdk.consumePurchases(WeakRefs.wrap(new WeakReference(notPurchasedCallback)), WeakRefs.wrap(new WeakReference(consumeFailedCallback)), WeakRefs.wrap(new WeakReference(onConsumeSuccessCallback)));
    }

    /**
     * Restores the one-time premium purchase from Play: noActivePurchase when there is none,
     * retryLater when Play cannot be reached, onRestored when it was found.
     */
    public static final void restorePurchases(VoidAction noActivePurchase, VoidAction retryLater, VoidAction onRestored) {
        PurchaseManager sdk = billingSdk;
        if (sdk == null) {
            Intrinsics.throwUninitializedPropertyAccessException("playBillingSdk");
            sdk = null;
        }
        // Unlike the methods around it, this one has no argument null checks before the callbacks
        // are wrapped.
        sdk.restorePurchases(WeakRefs.wrap(new WeakReference(noActivePurchase)), WeakRefs.wrap(new WeakReference(retryLater)), WeakRefs.wrap(new WeakReference(onRestored)));
    }

    public static final void verifySubscription(VoidAction onErrorOccurred, VoidAction onQueryFailed, VoidAction onSuccess, VoidAction onComplete) {
        Intrinsics.checkNotNullParameter(onErrorOccurred, "onErrorOccurred");
        Intrinsics.checkNotNullParameter(onQueryFailed, "onQueryFailed");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // The server is queried only when the stored state already has an active subscription.
        // Otherwise onQueryFailed runs at once, so onComplete fires on every path after the path's
        // own callback.
        if (subscriptionStates.getValue().findActiveSubscription() != null) {
            SubscriptionRepository.INSTANCE.syncSubscription(subscriptionState.getValue(), () -> notifyError(onErrorOccurred, onComplete), (subscriptionState) -> notifySuccess(onSuccess, onComplete, subscriptionState));
        } else {
            onQueryFailed.invoke();
            onComplete.invoke();
        }
    }

    private static Unit notifyError(VoidAction onErrorOccurred, VoidAction onComplete) {
        onErrorOccurred.invoke();
        onComplete.invoke();
        return Unit.INSTANCE;
    }

    private static Unit notifySuccess(VoidAction onSuccess, VoidAction onComplete, SubscriptionState subscriptionState) {
        Intrinsics.checkNotNullParameter(subscriptionState, "subscriptionState");
        // The synced state is stored before onSuccess and onComplete run, so both see the updated
        // flow.
        markPurchasesPending(subscriptionState);
        onSuccess.invoke();
        onComplete.invoke();
    return Unit.INSTANCE;
}
}
