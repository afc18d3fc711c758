/*
 * A custom linear layout that draws a live cricket score banner in one of several mutually
 * exclusive sections (play, break, stages, timer, over, ball-by-ball, ad stats) and can show an ad
 * image over the play or break section. setViewController must run before anything else: it wires
 * the click handlers and the adapter, and every theme colour is read through the controller, so
 * showing any state earlier throws on the uninitialised lateinit property. bindMessage is the main
 * entry point; it picks a layout from the match status, fills in the scores and then binds either
 * a text message or an ad image, reporting through onResult. Ad images load through Glide with a
 * one-second timeout on a shared main-thread handler, and reset cancels both.
 */
package com.ixtebex.livecricketscore

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import common.setOnClick
import briteren.Ad
import briteren.BowlingInfo
import briteren.MatchInfo
import briteren.MatchStatus
import briteren.Message2
import briteren.MessageType
import briteren.ScoreAdapter
import app.ui.binding.CricketScoreBannerBinding
import app.ui.binding.ProgressImageBinding
import res.R

class CricketScoreBannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyle) {

    companion object {
        /**
         * Tints a wrapped copy of a drawable resource; the non-null assertion means resId must
         * resolve to a drawable, or this throws.
         */
        fun createTintedDrawable(context: Context, resId: Int, tintColor: Int): Drawable {
            val drawable = AppCompatResources.getDrawable(context, resId)!!
            val wrapped = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapped, tintColor)
            return wrapped
        }
    }

    /**
     * Inflated with attachToRoot set to true, so the banner layout becomes this view's child as
     * soon as the view is constructed.
     */
    private val binding = CricketScoreBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Holds only the ad-image timeout posted by loadImageWithFallback, so removing all of its
     * callbacks cancels just that timeout.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Empty until setViewController fills it, so setShareLoading is a no-op before then.
     */
    private var shareViews = arrayOf<ProgressImageBinding>()

    private val scoreAdapter: ScoreAdapter = ScoreAdapter(context)
    private var playAnimator: Animator? = null
    /**
     * Despite its name, this drives the over-stats dots (InitialState), while playAnimator drives
     * the ad-stats dots (FailureState).
     */
    private var breakAnimator: Animator? = null

    /**
     * Set when an ad supplies its own background, so applyPrimaryColor leaves layoutPlayBackground
     * alone instead of repainting it with the theme colour.
     */
    private var hasAdBackground = false

    private lateinit var viewController: CricketScoreBannerController

    /**
     * Read by share, ad-click and ad-impression handling; reset sets it back to null.
     */
    internal var currentlyShowingMatchInfo: MatchInfo? = null

    /**
     * Bind the controller to the view.
     *
     * @param controller the view controller.
     */
    fun setViewController(controller: CricketScoreBannerController) {
        this.viewController = controller
        // Four share buttons receive the click handler, but setIconColor later tints only three of
        // them.
        shareViews = arrayOf(binding.ivSharePlayState, binding.ivShareStagesState, binding.ivShareTimerState,  binding.ivShareBreakAdsState)
        shareViews.forEach {
            it.root.setOnClick {
                notifyShareClick()
            }
        }
        // Every refresh container across the sections is wired to the same close action.
        listOf(
            binding.layoutRefreshPlay, binding.overStats.layoutRefresh, binding.layoutRefreshBreak,
            binding.timerStats.layoutRefresh, binding.ballByBallStats.layoutRefresh,
            binding.layoutRefreshStages, binding.adStats.layoutRefresh,
            binding.layoutRefreshBreakAd,
        ).forEach {
            it.setOnClick { _ ->
                controller.onClose()
            }
        }
        listOf(binding.timerStats.containerPause, binding.ballByBallStats.containerPause,
        ).forEach {
            it.setOnClick { _ ->
                controller.onPause()
            }
        }
        binding.rvOverSummary.adapter = scoreAdapter
        // Starts every share button in its icon state rather than its spinner state.
        setShareLoading(false)
    }

    private fun notifyShareClick() {
        // Does nothing when no match is bound or the match carries no share options.
        currentlyShowingMatchInfo?.shareOptions?.let { shareOptions ->
            viewController.share(shareOptions)
        }
    }

    fun setShareLoading(isLoading: Boolean) {
        // Shows either the spinner or the icon on each share button, never both.
        shareViews.forEach {
            it.pbLoading.isVisible = isLoading
            it.icShareIconContainer.isVisible = !isLoading
        }
    }

    fun showBallState() {
        showState(R.id.layout_ball_by_ball_stats)
    }

    fun showOverState() {
        showState(R.id.layout_over_stats)
    }

    fun showAdState() {
        showState(R.id.layout_ad_stats)
    }

    fun showTimerState() {
        showState(R.id.container_timer)
    }

    fun applyExpiringState(state: ExpiringState) {
        // Each expiring state owns one dot animator. Entering one state cancels the other
        // animator, and the early return keeps a blink that is already running from restarting, so
        // repeated calls with the same state do not reset its phase.
        if (state == ExpiringState.InitialState) {
            playAnimator?.cancel()
            if (breakAnimator?.isRunning == true) return
            breakAnimator =
                startBlinkAnimation(binding.overStats.dot1, binding.overStats.dot2, binding.overStats.dot3)
        } else if (state == ExpiringState.FailureState) {
            breakAnimator?.cancel()
            if (playAnimator?.isRunning == true) return
            playAnimator =
                startBlinkAnimation(binding.adStats.dot1, binding.adStats.dot2, binding.adStats.dot3)
        } else {
            // Any other state stops both blinks.
            cancelAnimators()
        }
    }

    /**
     * Reset the view.
     */
    fun reset() {
        // Removing the pending timeout first keeps reloadImage from firing onFailure after the
        // banner has been reset.
        handler.removeCallbacksAndMessages(null)
        // Clearing both ad image requests makes the callbacks that the Glide listener already
        // posted find a cleared request and do nothing.
        Glide.with(context).clear(binding.ivAdPlayState)
        Glide.with(context).clear(binding.ivAdBreakState)
        currentlyShowingMatchInfo = null
        cancelAnimators()
        setShareLoading(false)
    }

    fun bindMessage(
        matchInfo: MatchInfo,
        message: Message2,
        onResult: (Boolean) -> Unit,
    ) {
        // Stored before the status switch so bindPlayMessage and the ad callbacks can read it;
        // this also happens for NO_CHANGE, which replaces the stored match even though nothing is
        // redrawn.
        currentlyShowingMatchInfo = matchInfo
        when (matchInfo.status) {
            MatchStatus.PLAY -> {
                // setPlayState runs showState, which reapplies theme colours. showPlayLayout then
                // resets the ad background flag and hides the ad container, so a later ad path
                // starts from a clean play layout.
                setPlayState(matchInfo)
                showPlayLayout()
                if (message.ad != null) {
                    // With an ad, onResult is called later from the image callbacks rather than
                    // here.
                    showPlayAd(message, onResult)
                } else {
                    bindPlayMessage(message)
                    onResult.invoke(true)
                }
            }

            MatchStatus.BREAK -> {
                setBreakState(matchInfo)
                showBreakLayout()
                if (message.ad != null) {
                    showBreakAd(message, onResult)
                } else {
                    bindBreakMessage(message)
                    onResult.invoke(true)
                }
            }
            MatchStatus.STAGES -> {
                showStagesLayout()
                bindStagesMessage(message)
                onResult(true)
            }

            MatchStatus.NO_CHANGE -> {
                // Returns without calling onResult, so the caller gets no callback for an
                // unchanged match.
                return
            }
        }
    }

    private fun showBreakAd(message: Message2, onResult: (Boolean) -> Unit) {
        val ad = message.ad!!
        // The ad container is shown before the image loads; the failure path either swaps it back
        // for the text fallback or leaves the result to the caller through onResult(false).
        binding.breakAdContainer.isVisible = true
        loadAdImage(
            ad, binding.ivAdBreakState,
            onFailure = { applyBreakAd(ad, onResult, this, message) },
            onSuccess = { applyBreakAdVisuals(ad, binding, this, onResult) }
        )
    }

    private fun showPlayAd(message: Message2, onResult: (Boolean) -> Unit) {
        val ad = message.ad!!
        binding.playAdContainer.isVisible = true
        loadAdImage(
            ad, binding.ivAdPlayState,
            onFailure = { applyPlayAd(ad, onResult, this, message) },
            onSuccess = { applyPlayAdVisuals(ad, binding, this, onResult) }
        )
    }

    /**
     * Only SINGLE_LINE and MULTI_LINE are handled; any other type leaves the break text views as
     * they were.
     */
    private fun bindBreakMessage(message: Message2) {
        when (message.type) {
            MessageType.SINGLE_LINE -> {
                // SINGLE_LINE needs at least one text entry and MULTI_LINE needs at least two; a
                // null text list throws on the assertion.
                binding.tvBreakStatsSingleLine.text = message.text!![0]
                binding.tvBreakStateLine1.text = ""
                binding.tvBreakStateLine2.text = ""
                binding.tvBreakStatsSingleLine.isVisible = true
                binding.tvBreakStateLine1.isVisible = false
                binding.tvBreakStateLine2.isVisible = false
            }

            MessageType.MULTI_LINE -> {
                binding.tvBreakStatsSingleLine.text = ""
                binding.tvBreakStateLine1.text = message.text!![0]
                binding.tvBreakStateLine2.text = message.text!![1]
                binding.tvBreakStatsSingleLine.isVisible = false
                binding.tvBreakStateLine1.isVisible = true
                binding.tvBreakStateLine2.isVisible = true
            }

            else -> {}
        }
    }

    /**
     * Each branch shows exactly one of the three play text areas (single line, two lines or
     * bowling info) and hides the other two.
     */
    private fun bindPlayMessage(message: Message2) {
        when (message.type) {
            MessageType.SINGLE_LINE -> {
                binding.tvPlayStateLine.text = message.text!![0]
                binding.tvPlayStateLine1.text = ""
                binding.tvPlayStateLine2.text = ""
                binding.layoutBowlingInfo.isVisible = false
                binding.layoutPlayStateMultiLine.isVisible = false
                binding.tvPlayStateLine.isVisible = true
            }

            MessageType.MULTI_LINE -> {
                binding.tvPlayStateLine.text = ""
                binding.tvPlayStateLine1.text = message.text!![0]
                binding.tvPlayStateLine2.text = message.text!![1]
                binding.tvPlayStateLine.isVisible = false
                binding.layoutBowlingInfo.isVisible = false
                binding.layoutPlayStateMultiLine.isVisible = true
            }

            MessageType.BOWLING_INFO -> {
                // Relies on bindMessage having stored the match first, since the over summary
                // comes from the match rather than from the message.
                bindBowlingInfo(binding, currentlyShowingMatchInfo!!, message.bowlingInfo)
                binding.tvPlayStateLine.isVisible = false
                binding.layoutPlayStateMultiLine.isVisible = false
                binding.layoutBowlingInfo.isVisible = true
            }
        }
    }

    private fun bindStagesMessage(message: Message2) {
        when (message.type) {
            MessageType.SINGLE_LINE -> {
                binding.layoutStagesMessage.isVisible = true
                // This branch reads two text entries, so the message needs at least two lines of
                // text.
                binding.tvStagesLine1.text = message.text!![0]
                binding.tvStagesLine2.text = message.text!![1]
            }

            else -> {}
        }
    }

    private fun setPlayState(matchInfo: MatchInfo) {
        bindPlayScores(binding, matchInfo)
        bindBatters(binding, matchInfo)
        showState(R.id.layout_play_state)
    }

    private fun setBallByBallStatusInfo(deliveryDetail: List<String>) {
        scoreAdapter.setItems(deliveryDetail)
        // Scrolls to the last delivery so the newest ball of the over is in view.
        binding.rvOverSummary.scrollToPosition(deliveryDetail.size - 1)
    }

    private fun setBreakState(matchInfo: MatchInfo) {
        bindBreakScores(binding, matchInfo)
        showState(R.id.layout_break_state)
    }

    private fun showBreakLayout() {
        binding.breakStatsFallbackContainer.isVisible = true
        binding.breakAdContainer.isVisible = false
    }

    private fun showPlayLayout() {
        // Resets the icon tint to the theme colour, undoing any ad button colour a previous ad
        // applied.
        setIconColor(textColor)
        binding.playStatsContainer.isVisible = true
        binding.playAdContainer.isVisible = false
        binding.ivSharePlayState.root.isVisible = true
        binding.layoutPlayBackground.setBackgroundColor(bannerPrimaryColor)
        // Clearing the flag here lets the next applyPrimaryColor repaint the play background with
        // the theme colour.
        hasAdBackground = false
    }

    private fun showStagesLayout() {
        showState(R.id.layout_stages)
    }

    private fun cancelAnimators() {
        playAnimator?.cancel()
        breakAnimator?.cancel()
    }

    /**
     * Expects at least three views and uses only the first three. Each alpha track has five
     * keyframes spread evenly over 2000 ms, so the values change every 500 ms. The first dot fades
     * in by 500 ms, the second by 1000 ms and the third by 1500 ms, and all three fade out between
     * 1500 and 2000 ms, which gives a repeating left-to-right "..." effect.
     */
    private fun startBlinkAnimation(vararg views: View): AnimatorSet {
        val animator1 = ObjectAnimator
            .ofFloat(views[0], "alpha", 0f, 1f, 1f, 1f, 0f)
            .apply {
                duration = 2000
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
            }
        val animator2 = ObjectAnimator
            .ofFloat(views[1], "alpha", 0f, 0f, 1f, 1f, 0f)
            .apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        val animator3 = ObjectAnimator
            .ofFloat(views[2], "alpha", 0f, 0f, 0f, 1f, 0f)
            .apply {
                duration = 2000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
            }
        // The returned set is already started, so callers only need to keep it in order to cancel
        // it.
        return AnimatorSet().apply {
            playTogether(animator1, animator2, animator3)
        }.also {
            it.start()
        }
    }

    private fun loadAdImage(
        ad: Ad,
        imageView: ImageView,
        onFailure: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        loadImageWithFallback(
            context, ad.assetUrl, imageView, onFailure,
        ) {
            // notifyAdShown runs the visuals first and then reports the impression, so an
            // impression is only recorded after a successful load.
            notifyAdShown(onSuccess, this, ad)
        }
    }

    private fun loadImageWithFallback(
        context: Context,
        imageUrl: String,
        imageView: ImageView,
        onFailure: () -> Unit,
        onSuccess: () -> Unit
    ) {
        val listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                // A result arriving in time cancels the one-second timeout so onFailure is not
                // reported twice.
                handler.removeCallbacksAndMessages(null)
                // Posted to the view's thread and dropped when the request is cleared, so
                // a result for a request already cleared or replaced never reaches onFailure.
                imageView.post { target.request?.takeIf { !it.isCleared }?.let { onFailure() } }
                // Returning false lets Glide go on to set the error placeholder or image on the
                // target as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                handler.removeCallbacksAndMessages(null)
                // Posted for the same reason as the failure path: a success for a request that was
                // cleared in the meantime, for example by the timeout or by reset, never reaches
                // onSuccess.
                imageView.post { target?.request?.takeIf { !it.isCleared }?.let { onSuccess() } }
                return false
            }
        }
        // Clears any timeout still pending from an earlier load, since only one ad image loads at
        // a time.
        handler.removeCallbacksAndMessages(null)
        // Gives up on the image if it has not loaded within a second.
        handler.postDelayed({ reloadImage(context, imageView, onFailure) }, 1000L)
        // Clearing first cancels any request already on this view, so its pending callbacks are
        // dropped by the isCleared check.
        Glide.with(context).clear(imageView)
        Glide.with(context)
            .load(imageUrl)
            .listener(listener)
            .into(imageView)
    }

    /**
     * Timeout path: the view is cleared before onFailure, so a late Glide result finds no live
     * request and is not also reported as a success.
     */
    private fun reloadImage(
        context: Context,
        imageView: ImageView,
        onFailure: () -> Unit
    ) {
        Glide.with(context).clear(imageView)
        onFailure()
    }

    private fun notifyAdShown(onShown: () -> Unit, view: CricketScoreBannerView, ad: Ad) {
        onShown.invoke()
        // Asserts that a match is stored; reset nulls it but also clears the image request, so a
        // success posted after reset is dropped before it gets here.
        view.viewController.onAdImpression(ad, view.currentlyShowingMatchInfo!!.hash, view.currentlyShowingMatchInfo!!.placeHolders)
    }

    private fun applyTextColor() {
        binding.tvTeam1Name.setTextColor(textColor)
        binding.tvTeam1Score.setTextColor(textColor)
        binding.tvBowlerDetails.setTextColor(textColor)

        binding.tvPlayStateLine.setTextColor(textColor)
        binding.tvPlayStateLine1.setTextColor(textColor)
        binding.tvPlayStateLine2.setTextColor(textColor)

        binding.tvBreakTeam1Name.setTextColor(textColor)
        binding.tvIpl.setTextColor(textColor)
        binding.tvBreakTeam1Score.setTextColor(textColor)
        binding.tvBreakStatsSingleLine.setTextColor(textColor)
        binding.tvBreakStateLine1.setTextColor(textColor)
        binding.tvBreakStateLine2.setTextColor(textColor)

        binding.tvStagesLine2.setTextColor(textColor)
        // The over-summary adapter receives the same text colour as the labels.
        scoreAdapter.selectColor(textColor)
        setIconColor(textColor)
    }

    private fun applyHighSecondaryTextColor() {
        binding.tvTeam2Score.setTextColor(textSecondaryHighColor)
        binding.tvTimerLabel.setTextColor(textSecondaryHighColor)
    }

    private fun applyLowSecondaryTextColor() {
        binding.tvMatchFormat.setTextColor(textSecondaryLowColor)
        binding.tvTeam2Name.setTextColor(textSecondaryLowColor)
        binding.tvBreakTeam2Name.setTextColor(textSecondaryLowColor)
        binding.tvBreakTeam2Score.setTextColor(textSecondaryLowColor)
        binding.tvBreakStateDesc.setTextColor(textSecondaryLowColor)
        binding.tvStagesLine1.setTextColor(textSecondaryLowColor)
    }

    private fun applyPrimaryColor() {
        binding.layoutPlayStatePendingLeft.setBackgroundColor(bannerPrimaryColor)
        binding.layoutBowlingInfo.setBackgroundColor(bannerPrimaryColor)
        binding.tvPlayStateLine.setBackgroundColor(bannerPrimaryColor)
        binding.layoutPlayStateMultiLine.setBackgroundColor(bannerPrimaryColor)
        // The guard keeps an ad's custom background in place when showState reapplies colours
        // while an ad is showing.
        if (!hasAdBackground) binding.layoutPlayBackground.setBackgroundColor(bannerPrimaryColor)
        binding.layoutPlayStateSuccessLeft.setBackgroundColor(bannerPrimaryColor)
    }

    private fun applySecondaryColor() {
        binding.verticalDivider.setBackgroundColor(bannerSecondaryColor)
        binding.verticalDivider2.setBackgroundColor(bannerSecondaryColor)
    }

    private fun applyBannerBackground() {
        val background = bannerBackgroundColor
        binding.layoutBackground.setBackgroundColor(background)
        // The angled divider drawable is tinted to the banner background colour so it blends into
        // it.
        val drawableBackground = createTintedDrawable(context, R.drawable.stats_angle, background)
        binding.containerPending2.background = drawableBackground
    }

    /**
     * Called from showState on every section change, so theme changes in the controller's cached
     * config take effect the next time a section is shown.
     */
    private fun applyAllColors() {
        applyPrimaryColor()
        applySecondaryColor()
        applyTextColor()
        applyBannerBackground()
        applyHighSecondaryTextColor()
        applyLowSecondaryTextColor()
    }

    /**
     * Each colour getter reads the controller's cached config on every access rather than keeping
     * a copy.
     */
    private val bannerBackgroundColor: Int
        get() = viewController.cache.getConfig().theme.backgroundColor

    private val textSecondaryLowColor: Int
        get() = viewController.cache.getConfig().theme.dimedTextColor

    private val textSecondaryHighColor: Int
        get() = viewController.cache.getConfig().theme.mutedTextColor

    private val textColor: Int
        get() = viewController.cache.getConfig().theme.textColor

    private val bannerSecondaryColor: Int
        get() = viewController.cache.getConfig().theme.secondaryColor

    private val bannerPrimaryColor: Int
        get() = viewController.cache.getConfig().theme.primaryColor


    /**
     * Exactly one section becomes visible when layoutRes matches one of the seven ids; any other
     * id hides all seven.
     */
    private fun showState(layoutRes: Int) {
        applyAllColors()
        binding.timerStats.containerTimer.isVisible = layoutRes == R.id.container_timer
        binding.overStats.layoutOverStats.isVisible = layoutRes == R.id.layout_over_stats
        binding.layoutStages.isVisible = layoutRes == R.id.layout_stages
        binding.layoutPlayState.isVisible = layoutRes == R.id.layout_play_state
        binding.layoutBreakState.isVisible = layoutRes == R.id.layout_break_state
        binding.ballByBallStats.layoutBallByBallStats.isVisible = layoutRes == R.id.layout_ball_by_ball_stats
        binding.adStats.layoutAdStats.isVisible = layoutRes == R.id.layout_ad_stats
    }

    private fun tintShareIcon(it: ProgressImageBinding, icColor: Int) {
        it.ivShare.setImageDrawable(tintedDrawable(this, R.drawable.uw_share_ic, icColor))
        // The spinner is tinted too, so a share button in its loading state matches its icon
        // colour.
        it.pbLoading.indeterminateTintList = ColorStateList.valueOf(icColor)
    }

    private fun setIconColor(icColor: Int) {
        listOf(binding.refreshIv, binding.statsRefreshIvWhite, binding.statsRefreshIv, binding.stageRefreshIv).forEach {
            it.setImageDrawable(tintedDrawable(this, R.drawable.refresh_ic, icColor))
        }
        listOf(binding.overStats.refreshIv, binding.timerStats.refreshIv, binding.ballByBallStats.refreshIv, binding.adStats.refreshIv).forEach {
            it.setImageDrawable(tintedDrawable(this, R.drawable.refresh_ic, icColor))
        }
        listOf(binding.ivSharePlayState, binding.ivShareBreakAdsState, binding.ivShareStagesState).forEach {
            tintShareIcon(it, icColor)
        }
        binding.timerStats.miniRefreshIv.setImageDrawable(tintedDrawable(this, R.drawable.mini_refresh_ic, icColor))
        binding.ballByBallStats.miniRefreshIv.setImageDrawable(tintedDrawable(this, R.drawable.mini_refresh_ic, icColor))
        binding.ivDotRightState.setImageDrawable(tintedDrawable(this, R.drawable.batter_ic, icColor))
        binding.ivDotLeftState.setImageDrawable(tintedDrawable(this, R.drawable.batter_ic, icColor))
        binding.cricketIc.setImageDrawable(tintedDrawable(this, R.drawable.ic_cricket, icColor))
    }

    private fun bindBatters(
        binding: CricketScoreBannerBinding,
        matchInfo: MatchInfo
    ) {
        // Needs at least two batting entries; fewer throws an index exception.
        val batter1 = matchInfo.battingInfo[0]
        val batter2 = matchInfo.battingInfo[1]
        val batter1Name = batter1.name
        val batter2Name = batter2.name

        // The striker gets the full text colour and the non-striker the dimmed one. The dot on the
        // right marks batter 1 as striker and the dot on the left marks batter 2.
        if (batter1.isStriker) {
            binding.ivDotRightState.visibility = View.VISIBLE
            binding.ivDotLeftState.visibility = View.INVISIBLE
            binding.tvBatter1Name.setTextColor(textColor)
            binding.tvBatter1Score.setTextColor(textColor)
            binding.tvBatter2Name.setTextColor(textSecondaryLowColor)
            binding.tvBatter2Score.setTextColor(textSecondaryLowColor)
        } else {
            binding.ivDotRightState.visibility = View.INVISIBLE
            binding.ivDotLeftState.visibility = View.VISIBLE
            binding.tvBatter2Name.setTextColor(textColor)
            binding.tvBatter2Score.setTextColor(textColor)
            binding.tvBatter1Name.setTextColor(textSecondaryLowColor)
            binding.tvBatter1Score.setTextColor(textSecondaryLowColor)
        }

        binding.tvBatter1Name.text = batter1Name
        // Renders as runs followed by balls in parentheses, for example 34 runs off 20 balls gives
        // "34(20)".
        binding.tvBatter1Score.text = "${batter1.runs}(${batter1.balls})"

        binding.tvBatter2Name.text = batter2Name
        binding.tvBatter2Score.text = "${batter2.runs}(${batter2.balls})"
        // Strike-through marks a dismissed batter; it is set on both names every time, so a stale
        // strike is cleared as well.
        binding.tvBatter1Name.paint.isStrikeThruText = batter1.isOut
        binding.tvBatter2Name.paint.isStrikeThruText = batter2.isOut
    }

    private fun bindPlayScores(
        binding: CricketScoreBannerBinding,
        matchInfo: MatchInfo
    ) {
        // The names only assume the first team's role; whichever of the two has isBatting set is
        // placed in the first name slot.
        val battingTeam = matchInfo.teams[0]
        val bowlingTeam = matchInfo.teams[1]
        if (battingTeam.isBatting) {
            binding.tvTeam1Name.text = battingTeam.name
            binding.tvTeam2Name.text = "${bowlingTeam.name}"
        } else {
            binding.tvTeam1Name.text = bowlingTeam.name
            binding.tvTeam2Name.text = battingTeam.name
        }
        // Ten wickets means all out, so only the runs are shown: 145 runs with 10 wickets gives
        // "145", while 3 wickets gives "145-3".
        if (matchInfo.score.wickets > 9) {
            binding.tvTeam1Score.text = "${matchInfo.score.runs}"
        } else {
            binding.tvTeam1Score.text = "${matchInfo.score.runs}-${matchInfo.score.wickets}"
        }
        binding.tvTeam2Score.text = " ${matchInfo.score.overs}"
        // A target, when present, replaces the current run rate, for example "Target 181" instead
        // of "CRR 7.5".
        matchInfo.score.target?.let {
            binding.tvTimerLabel.text = "Target $it"
        } ?: run {
            binding.tvTimerLabel.text = "CRR ${matchInfo.score.currentRunRate}"
        }
    }

    private fun bindBowlingInfo(
        binding: CricketScoreBannerBinding,
        matchInfo: MatchInfo,
        bowlingInfo: BowlingInfo,
    ) {
        // For example 24 runs, 2 wickets and 18 balls shows the bowler's name followed by "24-2
        // (18)".
        binding.tvBowlerDetails.text = "${bowlingInfo.name} ${bowlingInfo.runs}-${bowlingInfo.wickets} (${bowlingInfo.balls})"
        setBallByBallStatusInfo(matchInfo.currentOverSummary)
    }

    private fun bindBreakScores(
        binding: CricketScoreBannerBinding,
        matchInfo: MatchInfo
    ) {
        // Same team ordering and all-out rule as bindPlayScores, written into the break-section
        // views.
        val battingTeam = matchInfo.teams[0]
        val bowlingTeam = matchInfo.teams[1]
        if (battingTeam.isBatting) {
            binding.tvBreakTeam1Name.text = "${battingTeam.name}"
            binding.tvBreakTeam2Name.text = "${bowlingTeam.name}"
        } else {
            binding.tvBreakTeam1Name.text = "${bowlingTeam.name}"
            binding.tvBreakTeam2Name.text = "${battingTeam.name}"
        }
        if (matchInfo.score.wickets > 9) {
            binding.tvBreakTeam1Score.text = "${matchInfo.score.runs}"
        } else {
            binding.tvBreakTeam1Score.text = "${matchInfo.score.runs}-${matchInfo.score.wickets}"
        }
        binding.tvBreakTeam2Score.text = " ${matchInfo.score.overs}"
        matchInfo.score.target?.let {
            binding.tvBreakStateDesc.text = "Target $it"
        } ?: run {
            binding.tvBreakStateDesc.text = "CRR ${matchInfo.score.currentRunRate}"
        }
    }

    private fun tintedDrawable(view: CricketScoreBannerView, resId: Int, icColor: Int): Drawable =
        createTintedDrawable(view.context, resId, icColor)

    private fun applyBreakAd(
        ad: Ad, onResult: (Boolean) -> Unit,
        view: CricketScoreBannerView,
        message: Message2
    ) {
        // Without a fallback the caller is told the ad could not be shown; with one the break text
        // message replaces the ad container.
        if (!ad.showFallback) {
            onResult(false)
        } else {
            view.showBreakLayout()
            view.bindBreakMessage(message)
            onResult(true)
        }
    }

    private fun applyPlayAd(
        ad: Ad, onResult: (Boolean) -> Unit,
        view: CricketScoreBannerView,
        message: Message2
    ) {
        // The fallback path calls showPlayLayout, which hides the ad container and restores the
        // theme background before binding the text message.
        if (!ad.showFallback) {
            onResult(false)
        } else {
            view.showPlayLayout()
            view.bindPlayMessage(message)
            onResult(true)
        }
    }

    private fun onPlayAdClick(view: CricketScoreBannerView, ad: Ad) {
        // Guards against a click arriving after reset has cleared the stored match.
        if (view.currentlyShowingMatchInfo == null) return
        view.viewController.onAdClicked(ad, view.currentlyShowingMatchInfo!!.hash, view.currentlyShowingMatchInfo!!.placeHolders)
    }

    private fun applyPlayAdVisuals(
        ad: Ad,
        binding: CricketScoreBannerBinding,
        view: CricketScoreBannerView,
        onResult: (Boolean) -> Unit
    ) {
        // The ad image is only clickable when the ad carries a URL; otherwise any listener left
        // from an earlier ad is removed.
        if (ad.hasAnyUrl()) binding.ivAdPlayState.setOnClick { onPlayAdClick(view, ad) } else binding.ivAdPlayState.setOnClick(
            null
        )

        if (!ad.bgColor.isNullOrEmpty()) {
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException on any other string.
            val background = Color.parseColor(ad.bgColor)
            binding.playAdContainer.setBackgroundColor(background)
            binding.layoutPlayBackground.setBackgroundColor(background)
            // Setting the flag stops later theme reapplication in applyPrimaryColor from painting
            // over this ad background.
            view.hasAdBackground = true
        }

        if(!ad.buttonColor.isNullOrEmpty()) {
            val color = Color.parseColor(ad.buttonColor)
            // The button colour tints only the play refresh icon and the play share button;
            // showPlayLayout reverts both to the theme colour.
            binding.refreshIv.setImageDrawable(createTintedDrawable(view.context, R.drawable.refresh_ic, color))
            view.tintShareIcon(view.binding.ivSharePlayState, color)
        }

        binding.ivSharePlayState.root.isVisible = !ad.hideShareButton

        binding.playStatsContainer.isVisible = !ad.hideBattingInfo

        // Hides every play text area so the ad image takes their place.
        binding.playAdContainer.isVisible = true
        binding.tvPlayStateLine.isVisible = false
        binding.layoutPlayStateMultiLine.isVisible = false
        binding.layoutBowlingInfo.isVisible = false
        onResult.invoke(true)
    }

    private fun onBreakAdClick(view: CricketScoreBannerView, ad: Ad) {
        if (view.currentlyShowingMatchInfo == null) return
        view.viewController.onAdClicked(ad, view.currentlyShowingMatchInfo!!.hash, view.currentlyShowingMatchInfo!!.placeHolders)
    }

    private fun applyBreakAdVisuals(
        ad: Ad,
        binding: CricketScoreBannerBinding,
        view: CricketScoreBannerView,
        onResult: (Boolean) -> Unit
    ) {

        // Same URL rule as the play ad: clickable only when the ad has a URL.
        if (ad.hasAnyUrl()) binding.ivAdBreakState.setOnClick {
            onBreakAdClick(
                view,
                ad
            )
        } else binding.ivAdBreakState.setOnClick(
            null
        )

        if (!ad.bgColor.isNullOrEmpty()) {
            val background = Color.parseColor(ad.bgColor)
            binding.breakAdContainer.setBackgroundColor(background)
        }
        if(!ad.buttonColor.isNullOrEmpty()) {
            val color = Color.parseColor(ad.buttonColor)
            binding.statsRefreshIv.setImageDrawable(view.tintedDrawable(view, R.drawable.refresh_ic, color))
            view.tintShareIcon(view.binding.ivShareBreakAdsState, color)
        }

        // Only the share icon image is hidden here, not the whole share button as on the play
        // side.
        view.binding.ivShareBreakAdsState.ivShare.isVisible = !ad.hideShareButton

        // The break text fallback is hidden so that only the ad container shows.
        binding.breakStatsFallbackContainer.isVisible = false
        binding.breakAdContainer.isVisible = true
        onResult(true)
    }
}
