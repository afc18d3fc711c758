/*
 * Shows the user's active subscription (price, plan name, next billing or expiry date) with
 * buttons to switch billing period or cancel. onViewCreated observes the subscription state stream
 * and redraws on each value, leaving the page when no active subscription or matching plan is
 * found. Change plan goes tap, confirmation dialog, editPlan, purchase flow, onEditPlanResult;
 * cancel goes tap, confirmation dialog, cancelSubscription, verification callbacks. The view
 * binding is only valid between onCreateView and onDestroyView.
 */
package com.ixtebex.billing;

import app.res.ResourceIds;

import app.common.ViewUtils;

import kotlin.Unit;

import app.ui.binding.ConstraintTextBinding;

import kotlin.jvm.internal.Intrinsics;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import app.subscription.ui.CancelSubscriptionDialog;
import app.subscription.ui.PlanChangeDialog;
import app.subscription.ui.PremiumPage;

import app.extensions.ObserveKtKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import kotlin.NoWhenBranchMatchedException;

public final class ManageSubscriptionFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private ConstraintTextBinding binding;

    /**
     * Throws instead of returning null, so any call outside the view's lifetime fails at once.
     */
    private final ConstraintTextBinding getBinding() {
        ConstraintTextBinding constraintTextBinding = binding;
        Intrinsics.checkNotNull(constraintTextBinding);
        return constraintTextBinding;
    }

    /**
     * Shows a blocking progress dialog and hands four callbacks to verifySubscription: the first
     * two toast a failure, the third logs success, toasts and returns to the subscription home,
     * and the fourth dismisses the dialog. The dialog therefore stays up until that fourth
     * callback runs.
     */
    private final void cancelSubscription() {
        ProgressDialog progressDialog = ProgressDialog.show(this.requireContext(), "Processing...", "Please wait");

        progressDialog.show();

        SubscriptionManager.verifySubscription(
                () -> {
                    Toast.makeText(this.requireContext(), "Unable to process your request. Try again", Toast.LENGTH_SHORT).show();
                },
                () -> {
                    Toast.makeText(this.requireContext(), "Couldn't find your subscription. Try again", Toast.LENGTH_SHORT).show();
                },
                () -> {
                    EventLogger.logSimpleEvent(AnalyticsEvent.AI_CANCEL_SUCCESS);
                    Toast.makeText(this.requireContext(), "Subscription cancelled. Will remain active until the end of billing cycle.", Toast.LENGTH_LONG).show();
                    NavController navController = FragmentKt.findNavController(this);
                    // With inclusive false the back stack is popped down to subscriptionHome and
                    // that destination itself stays.
                    navController.popBackStack(ResourceIds.subscriptionHome, false);
                },
                () -> {
                    progressDialog.dismiss();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = ConstraintTextBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps no reference to the destroyed view hierarchy; getBinding
        // throws after this.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only when the view is first created.
        SubscriptionManager.ensureSubscription(PremiumPage.PREMIUM_PAGE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The page's views sit in the layout it shares with the sticker-added toast, hidden there.
        getBinding().layout.setVisibility(View.VISIBLE);
        Button btnChangePlan = getBinding().button;
        Intrinsics.checkNotNullExpressionValue(btnChangePlan, "btnChangePlan");
        ViewUtils.setClickListener(btnChangePlan, (view2) -> {
            onEditPlanClicked(this, view2);
        });
        // Each emitted state redraws the page, so labels and the cancel handler always follow the
        // latest subscription.
        ObserveKtKt.observeInFragment(SubscriptionManager.INSTANCE.getSubscriptionStates(), this, (subscriptionState) -> {
            Subscription subscription = subscriptionState.findActiveSubscription();
            SubscriptionPlanConfig subscriptionPlanConfig = SubscriptionPlanConfig.INSTANCE;
            // Plan set and plan are both found by the active product id; a null subscription
            // passes null and the lookups end in null plans.
            SubscriptionPlanSet subscriptionPlanSet = subscriptionPlanConfig.findPlanSetByProductId(subscription != null ? subscription.getProductId() : null);
            SubscriptionPlanSet.SubscriptionPlan subscriptionPlan = subscriptionPlanSet != null ? subscriptionPlanSet.findPlanByProductId(subscription != null ? subscription.getProductId() : null) : null;
            // Only a subscription whose product id is known to the plan config is shown;
            // everything else goes to the else branch.
            if (subscription != null && subscriptionPlan != null) {
                this.getBinding().fifthLabel.setText(subscriptionPlan.getPriceText());
                this.getBinding().sixthLabel.setText("English Assistant - " + subscriptionPlan.getOptionName());
                Long nextBillingDate = subscription.getNextBillingDate();
                // Stays null when there is no next billing date; the fourth label is then set to
                // null text.
                String billingDate = null;
                if (nextBillingDate != null) {
                    long epochMillis = (long) nextBillingDate;
                    // Formats the date as day/abbreviated month/year.
                    billingDate = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH).format(new Date(epochMillis));
                }

                // isExpiring chooses the prefix, preferring the server's flag over the in-app one.
                this.getBinding().fourthLabel.setText(billingDate != null ? (subscription.isExpiring() ? "Expires on: " + billingDate : "Next billing date: " + billingDate) : null);
                TextView btnCancel = this.getBinding().textView;
                Intrinsics.checkNotNullExpressionValue(btnCancel, "btnCancel");
                // A separate local is needed because billingDate is reassigned above and so cannot
                // be captured by the lambda.
                String formattedDate = billingDate;
                // Re-registered on every emission so the dialog always receives the current date,
                // which may be null.
                ViewUtils.setClickListener(btnCancel, (view2) -> {
                    onCancelClicked(this, formattedDate, view2);
                });
            } else {
                // No active subscription or an unknown product id: the page cannot show anything,
                // so it returns to the subscription home with a toast.
                NavController navController = FragmentKt.findNavController(this);
                navController.popBackStack(ResourceIds.subscriptionHome, false);
                Toast.makeText(this.getContext(), "Couldn't find active subscription", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dismisses any dialog already showing under the same tag before showing a new one, so
     * repeated taps don't stack confirmations.
     */
    private static final void onEditPlanClicked(ManageSubscriptionFragment fragment, View it) {
        EventLogger.logSimpleEvent(AnalyticsEvent.AI_EDIT_PLAN_CLICKED);
        Fragment fragmentByTag = fragment.getChildFragmentManager().findFragmentByTag("BottomSheetEditSubscriptionPlanConfirmation");
        if (fragmentByTag instanceof PlanChangeDialog) {
            ((PlanChangeDialog) fragmentByTag).dismiss();
        }

        (new PlanChangeDialog(() -> onEditPlanConfirmed(fragment))).show(fragment.getChildFragmentManager(), "BottomSheetEditSubscriptionPlanConfirmation");
    }

    /**
     * Returns Unit because the dialog's confirm callback is a Kotlin function returning Unit.
     */
    private static final Unit onEditPlanConfirmed(ManageSubscriptionFragment fragment) {
        fragment.editPlan();
        return Unit.INSTANCE;
    }

    private static final Unit onCancelConfirmed(ManageSubscriptionFragment fragment) {
        fragment.cancelSubscription();
        return Unit.INSTANCE;
    }

    private final void editPlan() {
        // Reads the current state value once rather than observing; does nothing if there is no
        // active subscription or its plan set is unknown.
        Subscription activeSubscription = SubscriptionManager.INSTANCE.getSubscriptionStates().getValue().findActiveSubscription();
        if (activeSubscription != null) {
            SubscriptionPlanSet planSet = SubscriptionPlanConfig.INSTANCE.findPlanSetByProductId(activeSubscription.getProductId());
            if (planSet != null) {
                SubscriptionPlanSet.SubscriptionPlan targetPlan;
                boolean targetMonthly;
                // Switch to the other billing period of the same plan set.
                if (planSet.isMonthlyProductId(activeSubscription.getProductId())) {
                    targetPlan = planSet.getYearlyPlan();
                    targetMonthly = false;
                } else {
                    targetPlan = planSet.getMonthlyPlan();
                    targetMonthly = true;
                }
                FragmentActivity activity = this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // Starts the purchase for the opposite-period plan and passes the current
                // subscription's token along with it; the result comes back through
                // onEditPlanResult.
                SubscriptionManager.launchPlanPurchase(
                        activity,
                        targetPlan,
                        (purchaseResult) -> {
                            onEditPlanResult(
                                    this,
                                    targetPlan,
                                    targetMonthly,
                                    purchaseResult);
                        },
                        activeSubscription.getToken());
            }
        }
    }

    /**
     * Handles the purchase outcome: failures are logged and surfaced, listed non-complete types
     * stop here, and only Complete goes on to check whether the plan really changed.
     */
    private static final void onEditPlanResult(ManageSubscriptionFragment fragment, SubscriptionPlanSet.SubscriptionPlan targetPlan, boolean targetMonthly, PurchaseResult it) {
        EventLogger.logSimpleEvent(AnalyticsEvent.AI_EDIT_PLAN_ATTEMPTED);
        // Any non-complete result logs its error code and shows its message when it has one.
        if (!it.isComplete()) {
            EventLogger.logSubscriptionPurchaseError(it.getCode());
            if (it.getMessage() != null) {
                Toast.makeText(fragment.requireContext(), it.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        if (it instanceof PurchaseResult.Pending || it instanceof PurchaseResult.ServiceDisconnected || it instanceof PurchaseResult.UserCanceled || it instanceof PurchaseResult.UnknownError || it instanceof PurchaseResult.AlreadyOwned || it instanceof PurchaseResult.ItemUnavailable) {
            return;
        }

        if (it instanceof PurchaseResult.Ignored) {
            return;
        }
        // Any PurchaseResult type not listed above throws, so a new subtype must be added to one
        // of these branches.
        if (!(it instanceof PurchaseResult.Complete)) {
            throw new NoWhenBranchMatchedException();
        }

        // Success is judged by the state after completion: the active product id must now equal
        // the target plan's.
        Subscription newActiveSubscription = SubscriptionManager.INSTANCE.getSubscriptionStates().getValue().findActiveSubscription();
        String newProductId = newActiveSubscription != null ? newActiveSubscription.getProductId() : null;
        if (Intrinsics.areEqual(newProductId, targetPlan.getProductId())) {
            NavController navController = FragmentKt.findNavController(fragment);
            navController.navigate(ResourceIds.actionPlanUpdated);
            EventLogger.logSimpleEvent(AnalyticsEvent.AI_EDIT_PLAN_SUCCESS);
            // targetMonthly was fixed in editPlan, so it tells which period was bought without
            // another lookup.
            if (targetMonthly) {
                EventLogger.logSimpleEvent(AnalyticsEvent.AI_EDIT_PLAN_MONTHLY_SUBSCRIBED);
            } else {
                EventLogger.logSimpleEvent(AnalyticsEvent.AI_EDIT_PLAN_YEARLY_SUBSCRIBED);
            }

            return;
        }

        // A toast appears only when no active subscription remains; if the old product id is still
        // active nothing is shown.
        if (newProductId == null) {
            Toast.makeText(fragment.requireContext(), "Couldn't update now. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * expiryDate is the formatted billing date from the last state and is null when the
     * subscription has no next billing date.
     */
    private static final void onCancelClicked(ManageSubscriptionFragment fragment, String expiryDate, View it) {
        EventLogger.logSimpleEvent(AnalyticsEvent.AI_CANCEL_CLICKED);
        Fragment fragmentByTag = fragment.getChildFragmentManager().findFragmentByTag("BottomSheetCancelSubscriptionConfirmation");
        if (fragmentByTag instanceof CancelSubscriptionDialog) {
            ((CancelSubscriptionDialog) fragmentByTag).dismiss();
        }

        (new CancelSubscriptionDialog(expiryDate, () -> onCancelConfirmed(fragment))).show(fragment.getChildFragmentManager(), "BottomSheetCancelSubscriptionConfirmation");
    }
}
