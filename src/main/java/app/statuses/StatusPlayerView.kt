/*
 * Shows a bottom-sheet picker with a grid of statuses and, when one is picked, a preview footer
 * that displays an image or plays a video, with Next and Previous cycling through the list and
 * Share and Save handed to a WhatsAppStatusController. attach must be called first, because it
 * sets the lateinit controller and adapter and then wires every listener. startPlayer creates the
 * ExoPlayer and expands the sheet, and close hides the sheet and releases that player. The
 * statuses list and selectedIndex are shared by the grid's tap callback and the Next and Previous
 * buttons.
 */
package app.statuses

import com.airbnb.lottie.LottieAnimationView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoordinatorScreenBinding
import app.ui.binding.PlayerLayoutBinding
import app.image2.ImageLoadKt.loadImage
import app.res.Dimens
import app.res.StringRes
import app.statuses.adapter.StatusAdapter
import app.statuses.model.ImageSource
import app.common.GridUtils
import app.ui.decoration.GridSpacingItemDecoration
import app.common.ViewUtils

import app.whatsapp.status.WhatsAppStatusController
import com.google.android.material.bottomsheet.BottomSheetBehavior

class StatusPlayerView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val viewContext: Context = context
    
    private val binding: CoordinatorScreenBinding =
        CoordinatorScreenBinding.inflate(LayoutInflater.from(viewContext), this, true)
    /**
     * Column count from the available width, capped at 6; the spacing decoration and
     * GridSpanLookup's full-row items both use this value.
     */
    private val spanCount = minOf(
        GridUtils.calculateSpanCount(viewContext, Dimens.statusItemSize, 2),
        6,
    )
    /**
     * A copy kept for Next and Previous to index; only setStatuses replaces it, so hiding the
     * sheet empties the adapter but not this list.
     */
    private var statuses: List<ImageSource> = emptyList()

    private lateinit var adapter: StatusAdapter
    private lateinit var controller: WhatsAppStatusController
    private var player: ExoPlayer? = null
    /**
     * -1 means nothing has been picked yet; grid taps and Next and Previous update it.
     */
    private var selectedIndex = -1

    /**
     * Created on first use, which is when initialVolume is read for a video.
     */
    private val audioManager by lazy {
        viewContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Any broadcast with the volume-changed action sets the player to full volume, whatever ringer
     * mode chose initialVolume.
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            player?.setVolume(1f)
        }
    }

    init {
        initViews()
    }

    private fun initViews() {
        bindTitle()
    }

    private fun bindTitle() {
        binding.listSection.titleText.text = viewContext.getString(
            StringRes.statusesTitle,
            viewContext.getString(StringRes.statusesTitleArg),
        )
    }

    private fun setupUi() {
        ViewUtils.setOnceClickListener(binding.scrim) { controller.reset(showSaveHint = true) }

        // A click listener makes the container consume taps on the sheet itself, so they go no
        // further.
        binding.pickerContainer.setOnClickListener { }

        // Acts as Back: from the preview it returns to the grid and pauses playback, and from the
        // grid it resets the controller.
        ViewUtils.setOnceClickListener(binding.listSection.leadingIcon) {
            if (binding.footerSection.root.isVisible) {
                updateVisibility(isVisible = false)
                player?.pause()
            } else {
                controller.reset(showSaveHint = true)
            }
        }

        ViewUtils.setThrottledClickListener(binding.footerSection.next) {
            // Wraps around: with 5 statuses, index 4 becomes 0, and from the initial -1 the first
            // Next gives 0.
            selectedIndex = (selectedIndex + 1) % statuses.size
            showStatus(statuses[selectedIndex])
        }

        ViewUtils.setThrottledClickListener(binding.footerSection.prev) {
            // Adding the size keeps the left operand non-negative: with 5 statuses, index 0 gives
            // (0 - 1 + 5) % 5 = 4.
            selectedIndex = (selectedIndex - 1 + statuses.size) % statuses.size
            showStatus(statuses[selectedIndex])
        }

        // attach calls setupAdapter before this, so the lateinit adapter already exists here.
        binding.rvStatuses.adapter = adapter
        binding.rvStatuses.setHasFixedSize(true)

        val layoutManager = GridLayoutManager(binding.rvStatuses.context, spanCount)
        binding.rvStatuses.layoutManager = layoutManager

        layoutManager.spanSizeLookup = GridSpanLookup(binding.rvStatuses, this)

        binding.rvStatuses.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                binding.rvStatuses.context.resources.getDimensionPixelSize(Dimens.statusGridSpacing),
            ),
        )

        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // The sheet behaviour is stored in the container's CoordinatorLayout params; if it is not
        // a BottomSheetBehavior, the setup below is skipped.
        val layoutParams = binding.pickerContainer.layoutParams as CoordinatorLayout.LayoutParams
        
        val behavior = layoutParams.behavior as? BottomSheetBehavior<*>

        behavior?.apply {
            // With skipCollapsed, a hiding sheet goes straight from expanded to hidden.
            skipCollapsed = true
            isHideable = true
            // Only a hideable sheet takes the hidden state, so this follows isHideable.
            state = BottomSheetBehavior.STATE_HIDDEN

            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Reaching hidden, whether by dragging or through close, empties the grid and
                    // resets the controller without the save hint.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        adapter.submitList(emptyList())
                        controller.reset(showSaveHint = false)
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // The scrim follows how much of the sheet is on screen: with a root 2000 px
                    // high, sheet y at 1400 and sheet height 1000, 600 px show and alpha is 0.6;
                    // when fully shown the ratio is 1 and is capped at 0.8.
                    val sheetVisibleHeight = binding.root.height - bottomSheet.y
                    val alpha = sheetVisibleHeight / bottomSheet.height
                    binding.scrim.alpha = alpha.coerceIn(0f, 0.8f)
                }
            })
        }

        // Assigning the params back requests a new layout with the changed behaviour.
        binding.pickerContainer.layoutParams = layoutParams
    }

    private fun setupAdapter() {
        // Records the tapped index so Next and Previous continue from that status.
        adapter = StatusAdapter { status, index ->
            showStatus(status)
            selectedIndex = index
        }
    }

    /**
     * Hides the header and shows the grid with the new list.
     */
    fun setStatuses(statuses: List<ImageSource>) {
        this.statuses = statuses
        adapter.submitList(statuses)
        binding.headerSection.root.isVisible = false
        binding.rvStatuses.isVisible = true
    }

    /**
     * Hides the grid and shows the header section, after ending the adapter's loading state.
     */
    fun showList() {
        setLoading(false)
        visibility = View.VISIBLE
        binding.rvStatuses.isVisible = false
        binding.headerSection.root.isVisible = true
    }

    /**
     * Builds a new player that loops its media; the expand is posted to the view's queue so it
     * runs after the current layout pass.
     */
    fun startPlayer() {
        visibility = View.VISIBLE
        player = ExoPlayer.Builder(viewContext).build()
        player?.setRepeatMode(Player.REPEAT_MODE_ALL)

        binding.root.post { expandPicker() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered for as long as the view is attached, paired with the unregister in
        // onDetachedFromWindow.
        viewContext.registerReceiver(volumeReceiver, IntentFilter("android.media.VOLUME_CHANGED_ACTION"))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            viewContext.unregisterReceiver(volumeReceiver)
        } catch (e: Exception) {
        }
    }

    private fun expandPicker() {
        binding.rvStatuses.scrollToPosition(0)
        setSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /**
     * Shows the grid and hides the header for either value, so the adapter's loading state is
     * visible.
     */
    fun setLoading(value: Boolean) {
        adapter.setLoading(value)
        binding.rvStatuses.isVisible = true
        binding.headerSection.root.isVisible = false
    }

    /**
     * With animate, the sheet slides to hidden and the hidden callback clears the grid; without it
     * only the view is hidden and the sheet state stays as it was. In both cases the player is
     * released and set to null, so startPlayer must run again before another video can play.
     */
    fun close(animate: Boolean) {
        if (animate) setSheetState(BottomSheetBehavior.STATE_HIDDEN) else isVisible = false

        binding.footerSection.root.isVisible = false

        try {
            player?.stop()
            player?.release()
            player = null
        } catch (e: Exception) {
        }
    }

    fun attach(controller: WhatsAppStatusController) {
        this.controller = controller
        setupAdapter()
        setupUi()
    }

    /**
     * Uses the same behaviour lookup as setupBottomSheet and does nothing if the behaviour is
     * missing.
     */
    private fun setSheetState(state: Int) {
        val view = binding.pickerContainer
        val lp = view.layoutParams as CoordinatorLayout.LayoutParams

        (lp.behavior as? BottomSheetBehavior<*>)?.apply {
            this.state = state
        }

        view.layoutParams = lp
    }

    private fun showStatus(status: ImageSource) {
        // Save and Share act on the status shown, whether tapped or reached by Next or Previous.
        controller.setStatus(status)
        // Shows the download button text again instead of the progress indicator.
        setDownloading(false)

        if (player?.isPlaying() == true) {
            player?.pause()
        }

        val preview = binding.footerSection

        // Hides any animation left from an earlier save.
        preview.lottieContainer.isInvisible = true
        updateVisibility(isVisible = true)

        preview.ivStatusPreview.isVisible = true
        preview.videoView.isVisible = status.isVideo
        preview.ivStatusPreview.isVisible = !status.isVideo
        binding.footerSection.loading.isGone = false

        loadImage(
            status,
            viewContext,
            preview.ivStatusPreview,
            0L,
            ::hideLoading,
            { hidePreview(preview) },
        )

        // For an image, the player is detached from the video view.
        if (status.isVideo) {
            playStatus(status)
        } else {
            preview.videoView.player = null
        }

        // These listeners are set again for each shown status; the controller acts on the status
        // set at the top.
        ViewUtils.setOnceClickListener(preview.captionState.root) {
            controller.shareStatus()
        }

        ViewUtils.setOnceClickListener(preview.errorState.root) {
            setDownloading(true)
            // The progress indicator replaces the button text until the controller's callback
            // starts the animation.
            controller.downloadStatus { savedStatus -> playLottieAnimation(preview, savedStatus) }
        }
    }

    /**
     * Rewinds to frame 0 and plays at double speed, then hides the download area; the animation
     * only runs if the view is a LottieAnimationView.
     */
    private fun playLottieAnimation(
        layout: PlayerLayoutBinding,
        savedStatus: ImageSource,
    ) {
        layout.lottieContainer.isVisible = true
        (layout.loadingAnimation as? LottieAnimationView)?.run {
            frame = 0
            speed = 2f
            playAnimation()
        }
        layout.errorState.root.isVisible = false
    }

    private fun hidePreview(
        layout: PlayerLayoutBinding,
    ) {
        binding.footerSection.loading.isVisible = false
        layout.ivStatusPreview.isVisible = false
    }

    private fun playStatus(status: ImageSource) {
        // The video view stays hidden until the listener below sees playback state 3, which shows
        // it and hides the spinner.
        binding.footerSection.videoView.isVisible = false

        val mediaItem = MediaItem.fromUri(status.uri)
        player?.setMediaItem(mediaItem)
        player?.prepare()
        // Silent or vibrate ringer mode starts the video muted.
        player?.setVolume(initialVolume)

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == 3) {
                    binding.footerSection.videoView.isVisible = true
                    binding.footerSection.loading.isVisible = false
                }
            }
        })

        binding.footerSection.videoView.player = player
        player?.play()
    }

    private fun hideLoading() {
        binding.footerSection.loading.isVisible = false
    }

    /**
     * The grid and the preview footer are shown one at a time; the download area is hidden only
     * when a preview is shown and isWhatsAppInstalled returns false.
     */
    private fun updateVisibility(isVisible: Boolean) {
        binding.rvStatuses.isVisible = !isVisible
        binding.footerSection.root.isVisible = isVisible
        val shouldHideErrorState =
            isVisible && !WhatsAppStatusController.isWhatsAppInstalled()
        binding.footerSection.errorState.root.isGone = shouldHideErrorState
    }

    private fun setDownloading(isDownloading: Boolean) {
        binding.footerSection.errorState.downloadProgress.isVisible = isDownloading
        binding.footerSection.errorState.downloadButtonText.isVisible = !isDownloading
    }

    private val initialVolume: Float
        get() {
            // Read on every access, so a ringer change applies from the next video started.
            val ringerMode = audioManager.ringerMode
            return if (ringerMode == AudioManager.RINGER_MODE_SILENT ||
                ringerMode == AudioManager.RINGER_MODE_VIBRATE
            ) {
                0f
            } else {
                1f
            }
        }

    /**
     * Makes view types 1 and 3 span all columns, reading the outer view's spanCount so full rows
     * match the spacing decoration.
     */
    class GridSpanLookup(
        private val recyclerView: RecyclerView,
        private val statusPlayerView: StatusPlayerView,
    ) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val adapter = recyclerView.adapter!!
            // View types 1 and 3 take the whole row
            return when (adapter.getItemViewType(position)) {
                1, 3 ->
                    statusPlayerView.spanCount

                else -> 1
            }
        }
    }

    companion object
}
