/*
 * Drives the subscription screen. It inflates a view binding, renders one of three states from the
 * subscription states it observes (no subscription, expiring subscription, active subscription),
 * and starts a purchase of the selected plan. updateSubscriptionUi picks the state and which plan
 * to bind. bindPlan fills the plan picker, the price text and the terms text, and rebinds itself
 * when the monthly or yearly button is tapped. The subscribe handler reads which button bindPlan
 * marked as selected, so the selection lives in the views rather than in a field. Every view
 * access goes through getBinding, which is only valid between onCreateView and onDestroyView.
 */
package com.ixtebex.billing;

import app.res.Colors;
import app.res.ResourceIds;
import app.res.StringRes;
import app.res.Strings;

import app.common.ViewUtils;

import app.ui.binding.DetailPanelBinding;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.ixtebex.billing.SubscriptionPlanSet.SubscriptionPlan;
import com.ixtebex.common.ui.WebViewActivity;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

import app.extensions.ObserveKtKt;

import app.subscription.ui.PremiumPage;

import java.util.concurrent.TimeUnit;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

/**
 * Shows the English Assistant subscription plans and the state of the current subscription.
 */
public final class SubscriptionFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView. It is read only through getBinding, so a
     * use outside that window fails at once instead of touching a detached view.
     */
    private DetailPanelBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DetailPanelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view hierarchy be collected while the fragment
        // instance itself stays alive.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume rather than once per view, so each return to the screen repeats
        // the call with the premium-page argument.
        SubscriptionManager.ensureSubscription(PremiumPage.PREMIUM_PAGE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Renders the no-subscription state before any state arrives; with 20, the free line reads
        // "Free trial ends after 20 tries".
        updateSubscriptionUi(null, 20);

        // Each emitted state redraws the whole screen. The active subscription found in it (or
        // null) picks the branch in updateSubscriptionUi, and its count of free attempts fills the
        // trial line.
        ObserveKtKt.observeInFragment(
                SubscriptionManager.INSTANCE.getSubscriptionStates(),
                this,
                state -> {
                    final Subscription activeSubscription =
                            state.findActiveSubscription();
                    updateSubscriptionUi(activeSubscription, state.getFreeAiWritingAttemptsLeft());
                });

        // The manage button can only be reached in the active state, the one branch where
        // layoutManage is made visible.
        ViewUtils.setOnClick(
                getBinding().layoutManage.btnManage,
                v -> {
                    EventLogger.logSimpleEvent(AnalyticsEvent.AI_MANAGE_SUBSCRIPTION_CLICKED);
                    NavHostFragment.findNavController(SubscriptionFragment.this)
                            .navigate(ResourceIds.actionToManageSubscription);
                });

        // The purchase uses the current plan set and picks yearly or monthly from the selected
        // flag that bindPlan last set on btnYearly.
        ViewUtils.setOnClick(
                getBinding().layoutPlans.btnSubscribe,
                v -> {
                    EventLogger.logSimpleEvent(AnalyticsEvent.AI_PURCHASE_CLICKED);
                    final SubscriptionPlanSet planSet =
                            SubscriptionPlanConfig.INSTANCE.getCurrentPlanSet();
                    // Without a configured plan set there is nothing to buy, so the tap ends here
                    // after the click has been logged.
                    if (planSet == null) {
                        return;
                    }

                    final SubscriptionPlan selectedPlan;
                    final boolean monthlySelected;
                    // Monthly is the fallback: unless the yearly button is selected, the monthly
                    // plan is bought.
                    if (getBinding().layoutPlans.btnYearly.isSelected()) {
                        selectedPlan = planSet.getYearlyPlan();
                        monthlySelected = false;
                    } else {
                        selectedPlan = planSet.getMonthlyPlan();
                        monthlySelected = true;
                    }

                    // Resolved before the purchase starts; requireActivity throws if the fragment
                    // is no longer attached.
                    final FragmentActivity activity = requireActivity();
                    SubscriptionManager.launchPlanPurchase(
                            activity,
                            selectedPlan,
                            result -> {
                                // An attempt is logged for every result, whatever its outcome.
                                EventLogger.logSimpleEvent(AnalyticsEvent.AI_PURCHASE_ATTEMPT);
                                // A result that is not complete logs its code, and shows its
                                // message as a short toast only when a message is present.
                                if (!result.isComplete()) {
                                    EventLogger.logSubscriptionPurchaseError(
                                            result.getCode());
                                    if (result.getMessage() != null) {
                                        Toast.makeText(
                                                        requireContext(),
                                                        result.getMessage(),
                                                        Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                }

                                // A complete purchase is checked against the subscription manager
                                // before moving on. If the manager still reports no subscription,
                                // the user is told to try again and stays on this screen.
                                if (result instanceof PurchaseResult.Complete) {
                                    if (!SubscriptionManager.isSubscribed()) {
                                        Toast.makeText(
                                                        requireContext(),
                                                        "Couldn't update now. Try again",
                                                        Toast.LENGTH_SHORT)
                                                .show();
                                        return;
                                    }
                                    NavHostFragment.findNavController(SubscriptionFragment.this)
                                            .navigate(ResourceIds.actionToPurchaseSuccess);
                                    EventLogger.logSimpleEvent(
                                            AnalyticsEvent.AI_PURCHASE_SUCCESS);
                                    // monthlySelected was captured when the button was tapped, so
                                    // this event matches the plan that was bought even if the
                                    // selection changes while the purchase runs.
                                    EventLogger.logSimpleEvent(
                                            monthlySelected
                                                    ? AnalyticsEvent.AI_MONTHLY_PLAN_SUBSCRIBED
                                                    : AnalyticsEvent.AI_YEARLY_PLAN_SUBSCRIBED);
                                } else if (result instanceof PurchaseResult.UserCanceled
                                        || result instanceof PurchaseResult.ServiceDisconnected
                                        || result instanceof PurchaseResult.AlreadyOwned
                                        || result instanceof PurchaseResult.ItemUnavailable
                                        || result instanceof PurchaseResult.Pending
                                        || result instanceof PurchaseResult.UnknownError
                                        || result instanceof PurchaseResult.Ignored) {
                                    // Nothing more to do for these results.
                                } else {
                                    // Any result subtype not listed above throws, so a new result
                                    // type must be added to one of these branches.
                                    throw new NoWhenBranchMatchedException();
                                }
                            }, null);
                });
    }

    /**
     * Chooses one of three layouts. With no subscription, it shows the free-trial line and the
     * plan picker, with the monthly plan bound. With an expiring subscription, it shows a
     * countdown and presets the picker to the same term as the old product. With an active
     * subscription, it hides the picker, shows the manage layout and binds the owned plan.
     * aiCreditsUsedPercent is used only in the no-subscription branch, where it is shown as a
     * count of remaining tries.
     */
    private void updateSubscriptionUi(
            @Nullable Subscription subscription, int aiCreditsUsedPercent) {
        final boolean hasSubscription = subscription != null;
        final boolean isExpiring = subscription != null && subscription.isExpiring();
        if (!hasSubscription) {
            getBinding().tvSubscriptionActivated.setVisibility(View.GONE);

            getBinding().tvSubscriptionFree.setVisibility(View.VISIBLE);
            // A positive count gives "ends after N tries"; zero or a negative count gives "Free
            // trial ended".
            getBinding()
                    .tvSubscriptionFree
                    .setText(
                            "Free trial "
                                    + (aiCreditsUsedPercent > 0
                                            ? "ends after " + aiCreditsUsedPercent + " tries"
                                            : "ended"));

            getBinding().subtitleWritingAssistant.setText(StringRes.writingAssistantSubtitle);
            getBinding().subtitleWritingAssistant.setVisibility(View.VISIBLE);

            getBinding().tvHeading.setText(StringRes.plansHeading);
            getBinding().layoutPlans.getRoot().setVisibility(View.VISIBLE);
            getBinding().layoutManage.getRoot().setVisibility(View.GONE);

            SubscriptionPlanSet planSet =
                    SubscriptionPlanConfig.INSTANCE.getCurrentPlanSet();
            // Monthly is preselected for new subscribers. Without a plan set, bindPlan gets null
            // and leaves the picker as it was.
            bindPlan(planSet != null ? planSet.getMonthlyPlan() : null);
            return;
        }

        getBinding().tvSubscriptionActivated.setVisibility(View.VISIBLE);
        getBinding().tvSubscriptionFree.setVisibility(View.GONE);

        if (isExpiring) {
            // The active-state icon is cleared because the same text view may have shown it after
            // an earlier update.
            getBinding()
                    .tvSubscriptionActivated
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            Long nextBillingDate = subscription.getNextBillingDate();
            // This text stays when the billing date is unknown or already past.
            String endingText = "Subscription ending soon";
            if (nextBillingDate != null) {
                // Milliseconds until the next billing date; a negative value means that date has
                // passed.
                long remaining = nextBillingDate - System.currentTimeMillis();
                if (remaining >= 0) {
                    // toDays truncates, so 30 days and 23 hours counts as 30 and falls through to
                    // the days branch.
                    if (TimeUnit.MILLISECONDS.toDays(remaining) > 30L) {
                        // Counts whole 30-day months, rounded down. For example, 75 days gives 75
                        // / 30 = 2.5, floored to "2 months"; anything from 31 to 59 days gives "1
                        // month".
                        int months = (int) (float) Math.floor(TimeUnit.MILLISECONDS.toDays(remaining) / 30.0f);
                        endingText =
                                "Subscription ends in "
                                        + months
                                        + " month"
                                        + (months > 1 ? "s" : "");
                    } else if (TimeUnit.MILLISECONDS.toDays(remaining) > 1L) {
                        // Covers 2 to 30 whole days, for example "Subscription ends in 12 days".
                        endingText =
                                "Subscription ends in " + (int) TimeUnit.MILLISECONDS.toDays(remaining) + " days";
                    } else if (TimeUnit.MILLISECONDS.toDays(remaining) == 1L) {
                        endingText = "Subscription ends in 1 day";
                    } else {
                        // Less than one whole day is left, because toDays rounds down to 0.
                        endingText = "Subscription ends today";
                    }
                }
            }
            getBinding().tvSubscriptionActivated.setText(endingText);

            getBinding().subtitleWritingAssistant.setVisibility(View.GONE);

            getBinding().tvHeading.setText(StringRes.plansHeading);
            getBinding().layoutPlans.getRoot().setVisibility(View.VISIBLE);
            getBinding().layoutManage.getRoot().setVisibility(View.GONE);

            // Looks up the plan set that holds the subscribed product to learn its term, then
            // takes the plan of that term from the current plan set, so the prices shown are the
            // current ones. A product found in no set counts as monthly.
            SubscriptionPlanSet planSet =
                    SubscriptionPlanConfig.INSTANCE.findPlanSetByProductId(
                            subscription.getProductId());
            final boolean isMonthly =
                    planSet == null || planSet.isMonthlyProductId(subscription.getProductId());
            final SubscriptionPlanSet currentPlanSet =
                    SubscriptionPlanConfig.INSTANCE.getCurrentPlanSet();
            final SubscriptionPlan plan =
                    currentPlanSet == null
                            ? null
                            : isMonthly
                                    ? currentPlanSet.getMonthlyPlan()
                                    : currentPlanSet.getYearlyPlan();
            bindPlan(plan);
            return;
        }

        // The active-state icon is set here because the expiring branch clears it.
        getBinding()
                .tvSubscriptionActivated
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), Strings.subscriptionActiveIcon),
                        null,
                        null,
                        null);
        getBinding().tvSubscriptionActivated.setText("Subscription active");

        getBinding().subtitleWritingAssistant.setVisibility(View.GONE);

        getBinding().tvHeading.setText(StringRes.activePlanHeading);
        getBinding().layoutPlans.getRoot().setVisibility(View.GONE);
        getBinding().layoutManage.getRoot().setVisibility(View.VISIBLE);

        // Unlike the expiring branch, this takes the plan from the set that owns the product, so
        // it is the plan actually subscribed. An unknown product leaves the plan views untouched.
        SubscriptionPlanSet planSet =
                SubscriptionPlanConfig.INSTANCE.findPlanSetByProductId(subscription.getProductId());
        SubscriptionPlan plan = planSet == null ? null : planSet.findPlanByProductId(subscription.getProductId());
        bindPlan(plan);
    }

    /**
     * Fills the plan picker for one plan. The plan's own set decides whether the plan is monthly
     * and supplies the names and prices of both options, so a plan that is in no configured set is
     * ignored. Each call also replaces the monthly and yearly click listeners, and these call back
     * here with the other plan. Tapping an option therefore rebinds the whole picker and sets the
     * selection that the subscribe button reads.
     */
    private void bindPlan(@Nullable SubscriptionPlan plan) {
        if (plan == null) {
            return;
        }

        SubscriptionPlanSet planSet =
                SubscriptionPlanConfig.INSTANCE.findPlanSetByProductId(plan.getProductId());
        if (planSet == null) {
            return;
        }

        final boolean isMonthly = planSet.isMonthlyProductId(plan.getProductId());
        final TextView termsOfService = getBinding().tvTerms;
        // Builds two lines: "Billed monthly" or "Billed yearly", then the plan's full price text
        // and "Cancel any time.", followed by the terms sentence with a clickable link.
        final SpannableStringBuilder subtitleSpannableBuilder = new SpannableStringBuilder();
        subtitleSpannableBuilder
                .append("Billed ")
                .append(isMonthly ? "monthly" : "yearly")
                .append(" at ")
                .append(plan.getPriceText())
                .append(". Cancel any time.\n");
                subtitleSpannableBuilder.append("By subscribing, you agree to our ");
        // spanStart and spanEnd bracket exactly the appended link text, measured from the
        // builder's length before and after it is added.
        int spanStart = subtitleSpannableBuilder.length();
        subtitleSpannableBuilder.append("Terms of Service");
        int spanEnd = subtitleSpannableBuilder.length();
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at either edge.
        subtitleSpannableBuilder.setSpan(
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Intrinsics.checkNotNullParameter(widget, "widget");
                        // Opens the terms in the in-app web view, passing the page title and the
                        // address as extras.
                        Intent intent = new Intent(requireActivity(), WebViewActivity.class);
                        intent.putExtra("title_text", "English Assistant Terms of Service");
                        intent.putExtra("url", "https://desh.app/android/tos-ai");
                        startActivity(intent);
                    }

                    // Sets the underline only. Because the superclass is not called,
                    // ClickableSpan's link color is not applied and the link keeps the surrounding
                    // text color.
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        Intrinsics.checkNotNullParameter(ds, "ds");
                        ds.setUnderlineText(true);
                    }
                },
                spanStart,
                spanEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // An immutable SpannedString copy is set, so later changes to the builder would not reach
        // the view.
        termsOfService.setText(new SpannedString(subtitleSpannableBuilder));
        // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the link
        // does not respond.
        getBinding().tvTerms.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding()
                .layoutPlans
                .tvMonthlyOptionName
                .setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                isMonthly
                                        ? Colors.selectedPlanText
                                        : Colors.unselectedPlanText));
        getBinding()
                .layoutPlans
                .tvYearlyOptionName
                .setTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                isMonthly
                                        ? Colors.unselectedPlanText
                                        : Colors.selectedPlanText));
        // Resource 0 removes the background, so only the selected option shows the highlight.
        getBinding()
                .layoutPlans
                .btnYearly
                .setBackgroundResource(
                        isMonthly
                                ? 0
                                : Strings.selectedPlanBackground);
        getBinding()
                .layoutPlans
                .btnMonthly
                .setBackgroundResource(
                        isMonthly
                                ? Strings.selectedPlanBackground
                                : 0);
        // Both options are labelled from the set, whichever plan was passed in.
        getBinding().layoutPlans.tvMonthlyOptionName.setText(planSet.getMonthlyPlan().getOptionName());
        getBinding().layoutPlans.tvYearlyOptionName.setText(planSet.getYearlyPlan().getOptionName());
        getBinding().layoutPlans.tvMonthlyPrice.setText(planSet.getMonthlyPlan().getPriceTextStrictlyMonthly());
        getBinding().layoutPlans.tvYearlyPrice.setText(planSet.getYearlyPlan().getPriceTextStrictlyMonthly());
        // INVISIBLE rather than GONE keeps the savings label's space, so the layout does not shift
        // when the yearly plan has no savings.
        getBinding().layoutPlans.tvSavings.setVisibility(planSet.getYearlyPlan().getSavings() == null ? View.INVISIBLE : View.VISIBLE);
        getBinding().layoutPlans.tvSavings.setText("Save " + planSet.getYearlyPlan().getSavings());
        // The button shows the full-term price of the bound plan, not the per-month figure shown
        // on the options.
        getBinding().layoutPlans.btnSubscribe.setText("Subscribe for " + plan.getPriceText());

        // These flags are the selection state: the subscribe handler reads btnYearly.isSelected()
        // to choose which plan to buy.
        getBinding().layoutPlans.btnYearly.setSelected(!isMonthly);
        getBinding().layoutPlans.btnMonthly.setSelected(isMonthly);

        // The listeners capture this planSet, so later taps rebind within the same set.
        ViewUtils.setSafeClickListener(
                getBinding().layoutPlans.btnMonthly,
                v -> {
                    EventLogger.logSimpleEvent(AnalyticsEvent.AI_MONTHLY_PLAN_CHOSEN);
                    bindPlan(planSet.getMonthlyPlan());
                });
        ViewUtils.setSafeClickListener(
                getBinding().layoutPlans.btnYearly,
                v -> {
                    EventLogger.logSimpleEvent(AnalyticsEvent.AI_YEARLY_PLAN_CHOSEN);
                    bindPlan(planSet.getYearlyPlan());
                });
    }

    private DetailPanelBinding getBinding() {
        // Throws NullPointerException once the view has been destroyed, instead of returning a
        // null binding.
        return Objects.requireNonNull(binding);
    }
}
