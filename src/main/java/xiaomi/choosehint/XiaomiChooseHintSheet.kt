/*
 * A bottom sheet that plays an instructional video from a URL and lets the user continue once the
 * video ends or fails to play. onViewCreated builds an ExoPlayerController, and its progress,
 * ready and error listeners drive the progress button fill, the swap to the continue button and
 * the replay overlay. The URL travels in the fragment arguments, while the continue and dismiss
 * callbacks are kept in fields set by newInstance. On dismissal the sheet reports whether the
 * video ended and whether continue was pressed. onDestroyView releases the player and drops the
 * binding.
 */
package xiaomi.choosehint

import android.content.DialogInterface
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import app.common.MainThreadHelper
import app.common.ViewUtils
import app.evnefen.setup.SetupVariant
import app.player2.ExoPlayerController
import app.res.Colors
import app.res.Drawables
import app.res.StringRes
import app.settings.KeyboardSettings
import app.ui.binding.VideoDetailBinding
import com.ixtebex.evnefen.utils.EvneFenBottomSheet

class XiaomiChooseHintSheet : EvneFenBottomSheet() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: VideoDetailBinding? = null
    private var player: ExoPlayerController? = null
    private var onGotItClick: (() -> Unit)? = null
    private var onDismissCallback: ((videoEnded: Boolean, gotItClicked: Boolean) -> Unit)? = null
    /**
     * Both flags are reported once, to the dismiss callback.
     */
    private var videoEnded = false
    private var gotItClicked = false

    private val binding: VideoDetailBinding get() = _binding!!

    /**
     * Maps progress to a drawable level from 0 to 10000: 3000 ms into a 12000 ms video gives a
     * ratio of 0.25 and a level of 2500. Nothing changes once the video has ended, or when the
     * background is not a LayerDrawable with a progress layer.
     */
    private fun onVideoProgressChanged(progress: Long, duration: Long) {
        if (!videoEnded) {
            val ratio = progress.toFloat() / duration
            binding.progressButton.buttonBackground.background.let {
                if (it is LayerDrawable) {
                    it
                } else {
                    null
                }
            }?.findDrawableByLayerId(android.R.id.progress)?.setLevel((ratio * 10000).toInt())
        }
    }

    /**
     * Runs as the player's ready listener, without checking the isReady value. Setting videoEnded
     * stops further progress fills and is reported on dismissal.
     */
    private fun onVideoEnded(isReady: Boolean) {
        binding.progressButton.root.isVisible = false
        binding.continueButton.root.isVisible = true
        binding.replayOverlay.isVisible = true
        videoEnded = true
    }

    /**
     * Lets the user go on after a failure without marking the video as ended, so a later dismissal
     * reports videoEnded as false and the replay overlay stays hidden.
     */
    private fun onPlaybackError(error: PlaybackException) {
        binding.progressButton.root.isVisible = false
        binding.continueButton.root.isVisible = true
    }

    private fun onGotItClicked(v: View) {
        // The flag is set before dismissNow so that onDismiss reports the continue press. The
        // callback runs 500 ms later, after the sheet is gone.
        gotItClicked = true
        MainThreadHelper.postDelayed(500L) { invokeGotItCallback() }
        dismissNow()
    }

    private fun onMuteClicked(player: ExoPlayerController, v: View) {
        // The muted state is then re-read from KeyboardSettings and applied to both the player and
        // the icon.
        SetupVariant.onTutorialMuteClicked()
        updateMuteIcon(player)
    }

    private fun onReplayClicked(player: ExoPlayerController, v: View) {
        // videoEnded stays true, so the progress button is not filled again during the replay.
        binding.replayOverlay.isVisible = false
        player.startPlayback()
    }

    private fun updateMuteIcon(player: ExoPlayerController) {
        player.setMuted(KeyboardSettings.getInstance().isEvneFenAudioMuted)
        binding.muteButton.setImageResource(
            if (KeyboardSettings.getInstance().isEvneFenAudioMuted) {
                Drawables.volumeOff
            } else {
                Drawables.volumeOn
            }
        )
    }

    private fun invokeGotItCallback() {
        onGotItClick?.invoke()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VideoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a URL argument the method returns before creating the player or wiring any click
        // listeners.
        val videoUrl = arguments?.getString("arg_video_url") ?: return

        binding.progressButton.buttonBackground.setBackgroundResource(Drawables.progressButtonBackground)
        binding.titleText.text = getString(StringRes.chooseHintTitle, getString(StringRes.appName))

        // Initialize player
        val player = ExoPlayerController(requireContext(), binding.playerView)
        player.playMedia(videoUrl, true)
        // The listeners are attached before startPlayback, and the mute and replay handlers
        // capture this local player.
        player.setProgressListener(::onVideoProgressChanged)
        player.setReadyListener { isReady -> onVideoEnded(isReady) }
        player.setErrorListener { error -> onPlaybackError(error) }
        player.startPlayback()
        this.player = player

        binding.continueButton.buttonBackground.setBackgroundResource(Drawables.continueButtonBackground)
        binding.continueButton.buttonText.setTextColor(
            androidx.core.content.ContextCompat.getColor(
                requireContext(),
                Colors.continueButtonText
            )
        )
        binding.continueButton.buttonText.text = getString(StringRes.chooseHintContinue)
        binding.progressButton.buttonText.text = getString(StringRes.chooseHintProgress)

        ViewUtils.setSafeClickListener(binding.continueButton.root, ::onGotItClicked)
        ViewUtils.setSafeClickListener(binding.muteButton) { onMuteClicked(player, it) }

        binding.replayOverlay.isVisible = false
        ViewUtils.setSafeClickListener(binding.replayOverlay) { onReplayClicked(player, it) }

        updateMuteIcon(player)
    }

    override fun onDestroyView() {
        // The player is released and the binding cleared before the superclass tears down the
        // view.
        player?.release()
        player = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is cleared after its first call, so it fires at most once per sheet.
        onDismissCallback?.invoke(videoEnded, gotItClicked)
        onDismissCallback = null
    }

    companion object {
        /**
         * The URL is stored in the arguments, which the fragment manager keeps when it recreates
         * the fragment; the callbacks live only in this instance's fields.
         */
        fun newInstance(
            videoUrl: String,
            onGotItClick: () -> Unit,
            onDismiss: (videoEnded: Boolean, gotItClicked: Boolean) -> Unit
        ): XiaomiChooseHintSheet =
            XiaomiChooseHintSheet().apply {
                this.onGotItClick = onGotItClick
                this.onDismissCallback = onDismiss
                this.arguments = Bundle().apply {
                    putString("arg_video_url", videoUrl)
                }
            }
    }
}
