/*
 * Dialog that shows the active subscription's plan as a pair of read-only options and, on confirm,
 * logs an analytics event and runs the optional onConfirm callback. The product id comes from
 * SubscriptionManager's current state and is matched to a plan set in SubscriptionPlanConfig; when
 * nothing matches, the dialog shows a toast and closes. The isYearly flag computed at view
 * creation sets the checked option, the visible label and the logged event.
 */
package app.subscription.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import app.analytics2.EventLogger
import app.common.VoidAction
import app.common.ViewUtils
import app.ui.binding.RadioOptionsBinding
import com.ixtebex.billing.SubscriptionManager
import com.ixtebex.billing.SubscriptionPlanConfig
import com.ixtebex.evnefen.utils.BaseDialogFragment

class PlanChangeDialog(
    private val onConfirm: VoidAction? = null,
) : BaseDialogFragment() {

    companion object {}

    private var _binding: RadioOptionsBinding? = null
    private val binding: RadioOptionsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = RadioOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the state value once, so later subscription changes do not update a dialog that is
        // already open.
        val activeSubscription =
            SubscriptionManager.INSTANCE.subscriptionStates.value.findActiveSubscription()
        val productId = activeSubscription?.productId

        val plan = SubscriptionPlanConfig.INSTANCE.findPlanSetByProductId(productId)

        if (plan == null) {
            Toast
                .makeText(
                    requireContext(),
                    "Could not fetch current subscription plan. Please try again later.",
                    Toast.LENGTH_LONG,
                ).show()
            dismiss()
            // Returning here skips the rest of the setup, so the bindings are never configured for
            // a dialog that is closing.
            return
        }

        val isYearly = plan.isMonthlyProductId(productId)

        // option2 and the monthly label follow isYearly, and option1 and the yearly label follow
        // its negation, so exactly one item in each pair is checked or shown.
        binding.option2.isChecked = isYearly
        binding.option1.isChecked = !isYearly

        binding.tvCurrentPlanMonthly.isVisible = isYearly
        binding.tvCurrentPlanYearly.isVisible = !isYearly

        // The options only display the current plan; touches on them are consumed.
        binding.option2.setOnTouchListener { _, _ -> true }
        binding.option1.setOnTouchListener { _, _ -> true }

        ViewUtils.setSafeClickListener(binding.btnConfirm) { onConfirmClicked(isYearly, it) }
    }

    private fun onConfirmClicked(
        yearly: Boolean,
        view: View,
    ) {
        EventLogger.logSimpleEvent(
            if (yearly) AnalyticsEvent.AI_EDIT_PLAN_YEARLY_CHOSEN else AnalyticsEvent.AI_EDIT_PLAN_MONTHLY_CHOSEN,
        )
        onConfirm?.invoke()
        dismiss()
    }
}
