/*
 * Confirmation dialog for cancelling a subscription. It inflates a two-button layout and uses the
 * given end date, or a generic phrase, in the title. Confirm runs the optional onConfirm callback
 * and then dismisses the dialog, while the other button only dismisses it.
 */
package app.subscription.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.VoidAction
import app.common.ViewUtils
import app.ui.binding.LinearTwoButtonBinding
import com.ixtebex.evnefen.utils.BaseDialogFragment

class CancelSubscriptionDialog(
    private val subscriptionEnd: String? = null,
    private val onConfirm: VoidAction? = null,
) : BaseDialogFragment() {

    companion object {}

    private var _binding: LinearTwoButtonBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; outside that
     * window the !! throws.
     */
    private val binding: LinearTwoButtonBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LinearTwoButtonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // object can outlive it.
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text =
            buildString {
                append("You'll lose access to AI features after \n")
                // With a null end date the title reads "You'll lose access to AI features after",
                // then a line break, then "subscription ends.".
                append(subscriptionEnd ?: "subscription ends")
                append(".")
            }

        ViewUtils.setSafeClickListener(binding.btnCancelConfirm) { onConfirmClicked(it) }
        ViewUtils.setSafeClickListener(binding.btnDismiss) { onDismissClicked(it) }
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onConfirmClicked(view: View) {
        onConfirm?.invoke()
        dismiss()
    }
}
