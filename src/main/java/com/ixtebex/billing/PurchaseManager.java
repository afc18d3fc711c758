package com.ixtebex.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import app.common.VoidAction;
import app.flags.RemoteConfig;
import app.subscription.ui.PremiumPage;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import common.ResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Google Play Billing for the one-time premium product (remote config "premium_sku") and the
 * writing-assistant subscriptions. Premium counts as bought only when Play reports a purchased,
 * non-pending premium product; without a Play Store nothing answers and premium stays locked.
 */
public final class PurchaseManager implements PurchasesUpdatedListener {

    /** One subscription purchase as Play reports it. */
    public static final class PurchasedSubscription {
        private final String productId;
        private final String token;
        /**
         * Set from Play's auto-renewing flag, inverted.
         */
        private final boolean expiring;
        private final boolean acknowledged;

        public PurchasedSubscription(String productId, String token, boolean expiring, boolean acknowledged) {
            this.productId = productId;
            this.token = token;
            this.expiring = expiring;
            this.acknowledged = acknowledged;
        }

        public String getProductId() {
            return productId;
        }

        public String getToken() {
            return token;
        }

        /** True when auto-renewal is off, so the subscription ends with the current period. */
        public boolean isExpiring() {
            return expiring;
        }

        public boolean isAcknowledged() {
            return acknowledged;
        }
    }

    private final BillingClient billingClient;
    private final Function1<? super List<PurchasedSubscription>, Unit> onSubscriptionsFetched;
    /**
     * Starts false. Only applyOneTimePurchases and a fully successful consumePurchases change it.
     */
    private final MutableStateFlow<Boolean> purchasedState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /** Waits for the result of the purchase flow that is on screen; null when none is. */
    private ResultCallback<PurchaseResult> flowCallback;

    public PurchaseManager(Context context, Function1<? super List<PurchasedSubscription>, Unit> onSubscriptionsFetched) {
        this.onSubscriptionsFetched = onSubscriptionsFetched;
        // The application context keeps the client from holding an activity. Pending one-time
        // purchases are enabled; they arrive in PENDING state and are reported as Pending, never
        // as premium.
        this.billingClient = BillingClient.newBuilder(context.getApplicationContext())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
    }

    /** True once Play reports the premium product as purchased. */
    public StateFlow<Boolean> getPurchasedState() {
        return purchasedState;
    }

    private static String premiumSku() {
        return RemoteConfig.getString("premium_sku");
    }

    /** Runs onReady once the client is connected, or onFailed with the setup result. */
    private void connect(Runnable onReady, ResultCallback<BillingResult> onFailed) {
        if (billingClient.isReady()) {
            onReady.run();
            return;
        }
        try {
            // Listeners from earlier failed connects are not kept; each call brings its own
            // onReady and onFailed.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult result) {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        onReady.run();
                    } else {
                        onFailed.invoke(result);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // The next call connects again.
                }
            });
        } catch (RuntimeException e) {
            // A runtime exception from startConnection becomes BILLING_UNAVAILABLE, so the caller
            // still gets onReady or onFailed.
            onFailed.invoke(BillingResult.newBuilder()
                    .setResponseCode(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE)
                    .setDebugMessage(String.valueOf(e.getMessage()))
                    .build());
        }
    }

    private static PurchaseResult toResult(BillingResult result) {
        switch (result.getResponseCode()) {
            case BillingClient.BillingResponseCode.OK:
                return PurchaseResult.Complete.INSTANCE;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return PurchaseResult.UserCanceled.INSTANCE;
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return PurchaseResult.ItemUnavailable.INSTANCE;
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return PurchaseResult.AlreadyOwned.INSTANCE;
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return PurchaseResult.ServiceDisconnected.INSTANCE;
            // Any code not listed becomes UnknownError, carrying the code.
            default:
                return new PurchaseResult.UnknownError(result.getResponseCode());
        }
    }

    private static boolean isPurchased(Purchase purchase) {
        return purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
    }

    private boolean isPremium(Purchase purchase) {
        String sku = premiumSku();
        // With no premium_sku configured, no purchase counts as premium.
        return sku != null && !sku.isEmpty() && purchase.getProducts().contains(sku);
    }

    /** Play refunds purchases that stay unacknowledged for three days. */
    private void acknowledge(Purchase purchase) {
        // Only PURCHASED purchases are acknowledged. The result is ignored; an unacknowledged
        // purchase is tried again the next time it is applied.
        if (isPurchased(purchase) && !purchase.isAcknowledged()) {
            billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                    result -> { });
        }
    }

    private void applyOneTimePurchases(List<Purchase> purchases) {
        // Premium is decided from this list alone, so a list without a purchased premium product
        // sets the state to false.
        boolean premium = false;
        for (Purchase purchase : purchases) {
            if (isPremium(purchase) && isPurchased(purchase)) {
                premium = true;
                acknowledge(purchase);
            }
        }
        purchasedState.setValue(premium);
    }

    private void applySubscriptions(List<Purchase> purchases) {
        List<PurchasedSubscription> subscriptions = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (!isPurchased(purchase)) {
                continue;
            }
            // Acknowledging is asynchronous. The acknowledged flag recorded below is the one Play
            // reported before this call.
            acknowledge(purchase);
            // A purchase holding several products gives one entry per product, all with the same
            // token.
            for (String productId : purchase.getProducts()) {
                subscriptions.add(new PurchasedSubscription(productId, purchase.getPurchaseToken(),
                        !purchase.isAutoRenewing(), purchase.isAcknowledged()));
            }
        }
        // Called even with an empty list, so the listener also learns that no subscription is
        // active.
        onSubscriptionsFetched.invoke(subscriptions);
    }

    /**
     * Reads the one-time and subscription purchases from Play, then runs onComplete; onComplete
     * also runs when Play cannot be reached, with the stored state left as it was.
     */
    public void syncPurchases(PremiumPage source, VoidAction onComplete) {
        // One-time purchases are queried first, then subscriptions. A failed first query still
        // goes on to the second, and onComplete runs exactly once on every path.
        connect(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (inAppResult, inAppPurchases) -> {
                    if (inAppResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        applyOneTimePurchases(inAppPurchases);
                    }
                    billingClient.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                            (subsResult, subsPurchases) -> {
                                if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                    applySubscriptions(subsPurchases);
                                }
                                onComplete.invoke();
                            });
                }), failure -> onComplete.invoke());
    }

    /** Looks the product up and opens Play's purchase sheet for it; the result comes to callback. */
    private void launchFlow(WeakReference<Activity> activityRef, String productId, String productType,
                            ResultCallback<PurchaseResult> callback, String oldPurchaseToken) {
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()))
                .build();
        connect(() -> billingClient.queryProductDetailsAsync(params, (detailsResult, detailsList) -> {
            if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                callback.invoke(toResult(detailsResult));
                return;
            }
            if (detailsList.isEmpty()) {
                callback.invoke(PurchaseResult.ItemUnavailable.INSTANCE);
                return;
            }
            Activity activity = activityRef.get();
            // With the activity gone or finishing, no sheet opens and the caller gets Ignored.
            if (activity == null || activity.isFinishing()) {
                callback.invoke(PurchaseResult.Ignored.INSTANCE);
                return;
            }
            ProductDetails details = detailsList.get(0);
            BillingFlowParams.ProductDetailsParams.Builder productParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
            if (BillingClient.ProductType.SUBS.equals(productType)) {
                List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
                if (offers == null || offers.isEmpty()) {
                    callback.invoke(PurchaseResult.ItemUnavailable.INSTANCE);
                    return;
                }
                // The first offer Play returns is the one bought.
                productParams.setOfferToken(offers.get(0).getOfferToken());
            }
            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(productParams.build()));
            if (oldPurchaseToken != null) {
                // Changing plan: the old subscription is replaced, its unused time credited.
                flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(oldPurchaseToken)
                        .setSubscriptionReplacementMode(
                                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                        .build());
            }
            // Set before launching, because the result arrives later in onPurchasesUpdated.
            // Cleared again on a failed launch, so that the callback is not answered twice.
            flowCallback = callback;
            BillingResult launch = billingClient.launchBillingFlow(activity, flowParams.build());
            if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                flowCallback = null;
                callback.invoke(toResult(launch));
            }
        }), failure -> callback.invoke(toResult(failure)));
    }

    /** Buys the one-time product productId. */
    public void launchPurchaseFlow(WeakReference<Activity> activity, String productId, ResultCallback<PurchaseResult> callback) {
        launchFlow(activity, productId, BillingClient.ProductType.INAPP, callback, null);
    }

    /**
     * Subscribes to plan; paidEntitlement is the purchase token of the subscription it replaces,
     * or null for a new subscription.
     */
    public void launchSubscriptionFlow(WeakReference<Activity> activity, SubscriptionPlanSet.SubscriptionPlan plan,
                                       ResultCallback<PurchaseResult> callback, String paidEntitlement) {
        launchFlow(activity, plan.getProductId(), BillingClient.ProductType.SUBS, callback, paidEntitlement);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, List<Purchase> purchases) {
        // Taken and cleared first, so each flow gets exactly one answer. Updates that arrive with
        // no flow on screen are still applied, with no callback to answer.
        ResultCallback<PurchaseResult> callback = flowCallback;
        flowCallback = null;
        PurchaseResult outcome = toResult(result);
        // On any other response nothing is applied, and the caller gets the mapped code.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            boolean pending = false;
            List<Purchase> subscriptions = new ArrayList<>();
            for (Purchase purchase : purchases) {
                // A pending purchase is not applied. It makes the whole outcome Pending, even if
                // other purchases in the update went through.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    pending = true;
                } else if (isPremium(purchase)) {
                    // Only this purchase is passed, so the state follows this purchase alone.
                    applyOneTimePurchases(Collections.singletonList(purchase));
                } else {
                    // Every non-pending purchase other than premium is handled as a subscription.
                    subscriptions.add(purchase);
                }
            }
            if (!subscriptions.isEmpty()) {
                applySubscriptions(subscriptions);
            }
            if (pending) {
                outcome = PurchaseResult.Pending.INSTANCE;
            }
        }
        if (callback != null) {
            callback.invoke(outcome);
        }
    }

    /** Queries the one-time purchases: onQueried gets them, onFailed runs when Play cannot answer. */
    private void queryOneTimePurchases(ResultCallback<List<Purchase>> onQueried, VoidAction onFailed) {
        connect(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        onQueried.invoke(purchases);
                    } else {
                        onFailed.invoke();
                    }
                }), failure -> onFailed.invoke());
    }

    /**
     * Restores the premium purchase from Play: noActivePurchase when Play reports none,
     * retryLater when Play cannot be reached, onRestored when premium was found.
     */
    public void restorePurchases(VoidAction noActivePurchase, VoidAction retryLater, VoidAction onRestored) {
        queryOneTimePurchases(purchases -> {
            applyOneTimePurchases(purchases);
            // The state now reflects exactly the queried list, so a purchase missing from Play
            // also clears premium.
            if (Boolean.TRUE.equals(purchasedState.getValue())) {
                onRestored.invoke();
            } else {
                noActivePurchase.invoke();
            }
        }, retryLater);
    }

    /**
     * Consumes the premium purchase (a tester's reset): notPurchased when there is none,
     * consumeFailed when Play refuses, onConsumed once every premium purchase is consumed.
     */
    public void consumePurchases(VoidAction notPurchased, VoidAction consumeFailed, VoidAction onConsumed) {
        queryOneTimePurchases(purchases -> {
            List<Purchase> premium = new ArrayList<>();
            for (Purchase purchase : purchases) {
                if (isPremium(purchase) && isPurchased(purchase)) {
                    premium.add(purchase);
                }
            }
            if (premium.isEmpty()) {
                notPurchased.invoke();
                return;
            }
            // left reaches zero once, on the last answer, so exactly one of consumeFailed and
            // onConsumed runs. failed is an array because the lambdas can only capture effectively
            // final variables.
            AtomicInteger left = new AtomicInteger(premium.size());
            boolean[] failed = {false};
            for (Purchase purchase : premium) {
                billingClient.consumeAsync(
                        ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                        (result, token) -> {
                            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                failed[0] = true;
                            }
                            if (left.decrementAndGet() == 0) {
                                if (failed[0]) {
                                    consumeFailed.invoke();
                                } else {
                                    // Premium is cleared only when every consume succeeded. After
                                    // any failure the state is left as it was.
                                    purchasedState.setValue(false);
                                    onConsumed.invoke();
                                }
                            }
                        });
            }
        }, consumeFailed);
    }
}
