/*
 * Shows a bottom sheet asking the user to turn on private mode, with a confirm button in the
 * header and an underlined "learn more" link appended to the title. Confirming calls onConfirmed,
 * and the link calls onLearnMore; both then call onDismissed and close the sheet, and a dismiss or
 * cancel also reports onDismissed. When the view is created it starts the header and body
 * animations and asks the listener's audio controller to play a cue, passing a block that plays a
 * second cue. The listener is optional, so with none the sheet still works but reports nothing and
 * plays no audio.
 */
package privacy.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.common.ViewUtils
import app.evnefen.setup.EvneFenPageBase
import app.res.Colors
import res.Drawables
import app.res.StringRes
import app.ui.binding.LottieScrollBinding
import com.ixtebex.evnefen.utils.AudioInstructionsController.AudioCue
import com.ixtebex.evnefen.utils.EvneFenBottomSheet

class PrivacyDialogFragment(private val listener: EvneFenPageBase.Listener? = null) :
    EvneFenBottomSheet() {

    /**
     * Holds the inflated views; binding throws if it is read before onCreateView has set this.
     */
    private var _binding: LottieScrollBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        _binding = LottieScrollBinding.inflate(layoutInflater, parent, false)
        return binding.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.header.indicatorView.visibility = View.VISIBLE
        binding.descriptionText.setText(StringRes.enable_privacy_step_description)
        binding.header.animatedView.start()

        // The safe calls mean no cue plays when there is no listener or it has no audio
        // controller.
        listener?.getAudioController()?.play(AudioCue.ENABLE_PRIVACY_DIALOG_SHOWN) {
            enableStepShownFeature()
        }

        // The whole header acts as the confirm button.
        ViewUtils.setFirstClickListener(binding.header.getRoot()) { onConfirmClicked() }
        // The same full-length range gets a color span and a click span, so the entire phrase is
        // both tinted and tappable.
        val learnMoreText = SpannableString(requireContext().getString(StringRes.learn_more))
        learnMoreText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), Colors.learn_more)),
            0,
            learnMoreText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        learnMoreText.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    listener?.onLearnMore()
                    listener?.onDismissed()
                    dismiss()
                }

                // Keeps the default link drawing and forces an underline on the tinted text.
                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                }
            },
            0,
            learnMoreText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        val titleText = SpannableString(requireContext().getString(StringRes.turn_on_private_mode))
        // TextUtils.concat keeps the spans of its parts, so the link survives being joined to the
        // title.
        binding.titleText.setText(TextUtils.concat(titleText, " ", learnMoreText))
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance())
        binding.header.buttonBackground.setBackgroundResource(Drawables.oval_green)
        binding.header.buttonText.setTextColor(ContextCompat.getColor(requireContext(), Colors.WhiteColor))
        binding.header.buttonText.setText(
            requireContext().getString(
                StringRes.click_button_to_continue,
                requireContext().getString(StringRes.privacy_step_title),
            ),
        )
        binding.animationView.playAnimation()
    }

    private fun enableStepShownFeature() {
        // Reached only from the block passed to play, which is handed over only when the listener
        // and its audio controller were non-null.
        listener!!.getAudioController()!!.playCue(AudioCue.ENABLE_STEP_SHOWN)
    }

    private fun onConfirmClicked() {
        listener?.onConfirmed()
        listener?.onDismissed()
        dismiss()
    }

    companion object
}
