/*
 * Shows sticker suggestions either as a collapsed button or as a bottom-sheet list, driven by
 * StickerSuggestionsPresenter through the PresenterListener callbacks. setViewModel must run
 * first, because it assigns the lateinit viewModel and adapter, registers this view as listener
 * and resets to the hidden state. showSuggestions and showCollapsed post their work to the
 * collapsed button and run scale or enter animations. A random token lets a finished reveal submit
 * its suggestions only if no later reveal or reset has replaced it. While isTouchLocked is set,
 * the view intercepts every touch.
 */
package com.ixtebex.stickers.suggestions

import com.ixtebex.stickers.suggestions.StickerSuggestionsPresenter.PresenterListener
import app.common.GridUtils
import app.common.ViewUtils
import app.ui.binding.NestedPanelBinding
import display.DimenUtils
import logging.Logger
import res.Anims
import app.res.Dimens
import res.Integers
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.UUID

class StickerSuggestionsView(cxt: Context, attrs: AttributeSet) :
    FrameLayout(cxt, attrs), PresenterListener {

  private val binding =
      NestedPanelBinding.inflate(LayoutInflater.from(getContext()), this, true)

  private val peakHeight = getPeakHeight()
  /**
   * When true, onInterceptTouchEvent takes every touch so children get none; it is set when
   * animations start and on sticker taps, and cleared at some animation ends and in hidePanel.
   */
  private var isTouchLocked = false
  /**
   * Token of the reveal whose end may still submit suggestions; null means no pending reveal may
   * submit.
   */
  private var animationToken: String? = null
  private val bottomSheetCallback =
      object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(sheet: View, newState: Int) {
          when (newState) {
            // Only the hidden state is handled, which happens when the sheet is dragged away; it
            // reports setCollapsed(true) to the presenter.
            BottomSheetBehavior.STATE_HIDDEN -> viewModel.setCollapsed(true)
          }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
      }

  private lateinit var viewModel: StickerSuggestionsPresenter
  private lateinit var adapter: StickerSuggestionsAdapter

  /**
   * Shows the shimmer while Glide loads the uri into bodyIcon; both callbacks hide the shimmer,
   * and only failure shows the error icon. Returning false leaves Glide's default handling of the
   * target in place.
   */
  private fun loadStickerPreview(uri: Uri) {
    binding.stickerPreviewShimmer.setVisibility(View.VISIBLE)
    binding.ivStickerPreviewError.setVisibility(View.GONE)

    // Cancels any earlier request on bodyIcon so that a late result cannot replace this preview.
    Glide.with(context).clear(binding.bodyIcon)

    Glide.with(context)
        .load(uri)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerInside()
        .optionalTransform(CenterInside())
        .listener(
            object : RequestListener<Drawable> {
              override fun onLoadFailed(
                  e: GlideException?,
                  model: Any?,
                  target: Target<Drawable>,
                  isFirstResource: Boolean
              ): Boolean {
                binding.stickerPreviewShimmer.setVisibility(View.GONE)
                binding.ivStickerPreviewError.setVisibility(View.VISIBLE)
                return false
              }

              override fun onResourceReady(
                  resource: Drawable,
                  model: Any,
                  target: Target<Drawable>?,
                  dataSource: DataSource,
                  isFirstResource: Boolean
              ): Boolean {
                binding.stickerPreviewShimmer.setVisibility(View.GONE)
                binding.ivStickerPreviewError.setVisibility(View.GONE)
                return false
              }
            },
        )
        .into(binding.bodyIcon)
  }

  /**
   * With no stored token this returns false, so nulling the token blocks every pending reveal.
   */
  private fun isCurrentAnimation(token: String): Boolean {
    val currentToken = animationToken ?: return false
    return currentToken == token
  }

  private fun setupBottomSheet() {
    val bottomSheet = binding.listBinding.clBottomSheet
    val params = bottomSheet.getLayoutParams() as CoordinatorLayout.LayoutParams
    // The as? cast yields null when the sheet has no BottomSheetBehavior, and then every setting
    // below is skipped.
    val behavior = params.behavior as? BottomSheetBehavior<*>
    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    behavior?.peekHeight = peakHeight
    behavior?.isHideable = true
    // This runs on every showBottomSheet, so removing before adding keeps the callback registered
    // once.
    behavior?.removeBottomSheetCallback(bottomSheetCallback)
    behavior?.addBottomSheetCallback(bottomSheetCallback)
    bottomSheet.setLayoutParams(params)
  }

  private fun hideExpandedSheet() {
    binding.listBinding.root.setVisibility(View.GONE)
    // A running animation is not restarted by repeated collapses.
    if (!binding.btnLottie.isAnimating()) {
      binding.btnLottie.playAnimation()
    }
  }

  private fun showBottomSheet() {
    binding.btnCollapsed.setVisibility(INVISIBLE)
    binding.listBinding.root.setVisibility(View.VISIBLE)
    setupBottomSheet()
  }

  private fun showCollapsedButtonAnimated() {
    val anim =
        ScaleAnimation(
            0f,
            1f,
            0f,
            1f,
            binding.btnCollapsed.pivotX,
            binding.btnCollapsed.pivotY,
        )
    anim.setAnimationListener(
        object : AnimationListener {
          override fun onAnimationStart(animation: Animation) {
            isTouchLocked = true
          }

          override fun onAnimationEnd(animation: Animation) {
            isTouchLocked = false
          }

          override fun onAnimationRepeat(animation: Animation) {}
        })
    // Holds the zero scale before the animation starts, so the button does not appear at full size
    // first.
    anim.fillBefore = true
    anim.duration = resources.getInteger(Integers.suggestionAnimDuration).toLong()
    binding.btnCollapsed.startAnimation(anim)
    binding.btnCollapsed.setVisibility(VISIBLE)
  }

  private fun getAnimPivot(): PointF? {
    val btnCollapsed = binding.btnCollapsed
    // Centre of the collapsed button in its parent's coordinates; for example x=100 and width 41
    // give 100 + 20 = 120, since the width halves by integer division.
    val pivotX = btnCollapsed.x + btnCollapsed.getWidth() / 2
    val pivotY = btnCollapsed.y + btnCollapsed.getHeight() / 2
    // Before layout, position and size are 0, so a 0 coordinate is treated as no usable pivot.
    return if (pivotX == 0f || pivotY == 0f) null else PointF(pivotX, pivotY)
  }

  private fun getPeakHeight(): Int {
    // For example, a stickerItemSize of 81 px times 1.25 is 101.25 and truncates to 101, which is
    // added to the pixel value of 46 dp.
    val time = context.resources.getDimension(Dimens.stickerItemSize) * ES3_MULTIPLIER
    return DimenUtils.dpToPx(context, 46) + time.toInt()
  }

  private fun animateRootOut() {
    // With no pivot the method returns without animating and without showing the collapsed button.
    val pivot = getAnimPivot() ?: return
    Logger.d("Pivot : $pivot")
    val scale = ScaleAnimation(1f, 0f, 1f, 0f, pivot.x, pivot.y)
    scale.setAnimationListener(
        object : AnimationListener {
          override fun onAnimationStart(animation: Animation) {
            isTouchLocked = true
          }

          override fun onAnimationEnd(animation: Animation) {
            // The touch lock set at start is cleared only when the button's own grow animation
            // ends.
            showCollapsedButtonAnimated()
          }

          override fun onAnimationRepeat(animation: Animation) {}
        })
    scale.duration = resources.getInteger(Integers.suggestionAnimDuration).toLong()
    binding.listBinding.root.startAnimation(scale)
  }

  private fun applySuggestionsAfterAnimation(
      suggestions: StickerSuggestions,
      isExpand: Boolean,
  ) {
    // Deferred so the presenter gets the suggestions after the reveal ends, or at once when no
    // animation can be built.
    val applySuggestions = { viewModel.submitSuggestions(suggestions) }
    val animation = createRevealAnimation(isExpand)
    if (animation == null) {
      applySuggestions()
      return
    }

    // A fresh random UUID makes this reveal distinct from every earlier one.
    val token = UUID.randomUUID().toString()
    animationToken = token
    animation.setAnimationListener(
        object : AnimationListener {
          override fun onAnimationStart(animation: Animation) {
            isTouchLocked = true
          }

          override fun onAnimationEnd(animation: Animation) {
            // Skip if a newer animation or a reset has replaced this one
            if (isCurrentAnimation(token)) {
              applySuggestions()
            }
            // Cleared even when the submission is skipped, so a replaced reveal does not leave
            // touches blocked.
            isTouchLocked = false
          }

          override fun onAnimationRepeat(animation: Animation) {}
        })
    animation.setDuration(resources.getInteger(Integers.suggestionAnimDuration).toLong())
    binding.listBinding.root.startAnimation(animation)
  }

  private fun resetAnimations() {
    // Each new state starts from the first sticker with no list or button animation still running.
    binding.listBinding.stickersList.scrollToPosition(0)
    binding.listBinding.root.clearAnimation()
    binding.btnCollapsed.clearAnimation()
  }

  /**
   * Expanding grows the list from the collapsed button's centre; otherwise the enter animation
   * resource is used. Returns null only when expanding without a pivot.
   */
  private fun createRevealAnimation(isExpand: Boolean): Animation? {
    if (!isExpand) {
      return AnimationUtils.loadAnimation(context, Anims.suggestionsEnter)
    }

    val pivot = getAnimPivot() ?: return null
    Logger.d("Pivot : $pivot")
    return ScaleAnimation(0f, 1f, 0f, 1f, pivot.x, pivot.y)
  }

  override fun showCollapsed(animate: Boolean) {
    // Runs on the UI thread after the messages already queued on the button.
    binding.btnCollapsed.post {
      // Cleared first so that no pending reveal can submit suggestions once the panel collapses.
      animationToken = null
      resetAnimations()
      if (animate) {
        animateRootOut()
      } else {
        binding.btnCollapsed.setVisibility(VISIBLE)
      }
      hideExpandedSheet()
    }
  }

  override fun showSuggestions(suggestions: StickerSuggestions, isExpand: Boolean) {
    binding.btnCollapsed.post {
      resetAnimations()
      applySuggestionsAfterAnimation(suggestions, isExpand)
      // The sheet is shown and configured in the same posted block, right after the reveal starts.
      showBottomSheet()
    }
  }

  override fun hidePanel() {
    // Nulled now as well as in showCollapsed's posted block, so a reveal that ends before that
    // block runs still skips submission.
    animationToken = null
    showCollapsed(false)
    adapter.clear()
    // Posted after showCollapsed's block on the same queue, so it runs later and replaces that
    // block's VISIBLE with INVISIBLE.
    binding.btnCollapsed.post {
      binding.btnCollapsed.setVisibility(INVISIBLE)
      binding.btnLottie.pauseAnimation()
    }
    isTouchLocked = false
  }

  /**
   * Bounds of the button in its parent's coordinates, taken from getHitRect.
   */
  override fun getCollapsedButtonRect(): Rect {
    val rect = Rect()
    binding.btnCollapsed.getHitRect(rect)
    return rect
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return if (isTouchLocked) true else super.onInterceptTouchEvent(ev)
  }

  /**
   * Rebinds every click handler to the given suggestions, so later taps act on the latest set.
   */
  override fun setStickerSuggestions(suggestions: StickerSuggestions) {
    ViewUtils.setOnClick(binding.listBinding.ivOpenStickerInfo) {
      viewModel.recordSuggestions(suggestions)
    }

    binding.listBinding.title.setText(
        HtmlCompat.fromHtml(suggestions.title, HtmlCompat.FROM_HTML_MODE_COMPACT))
    adapter.setContent(suggestions.stickers) { sticker, index ->
      isTouchLocked = true
      viewModel.selectSticker(sticker, suggestions, index)
    }

    ViewUtils.setOnClick(binding.btnCollapsed) { viewModel.expand(suggestions) }
    ViewUtils.setOnClick(binding.listBinding.btnMoreStickers) {
      viewModel.selectCategory(suggestions.searchQuery)
    }

    val previewUri = suggestions.previewThumbUrl?.let { Uri.parse(it) }
    val isPreviewVisible = previewUri != null
    // Exactly one of the Lottie button and the preview image is visible; the preview wins whenever
    // previewThumbUrl is non-null.
    binding.btnLottie.setVisibility(if (isPreviewVisible) GONE else VISIBLE)
    binding.btnStickerPreview.setVisibility(if (isPreviewVisible) VISIBLE else GONE)
    previewUri?.let { loadStickerPreview(it) }
  }

  fun setViewModel(stickerSuggestionsViewModel: StickerSuggestionsPresenter) {
    viewModel = stickerSuggestionsViewModel
    viewModel.setListener(this)

    binding.listBinding.ivMa.setVisibility(GONE)

    ViewUtils.setOnClick(binding.listBinding.ivClose) { viewModel.collapseAndRestore() }
    ViewUtils.setOnClick(binding.listBinding.root) { viewModel.setCollapsed(false) }

    adapter = StickerSuggestionsAdapter()
    with(binding.listBinding.stickersList) {
      setHasFixedSize(true)
      itemAnimator = null
      // The qualifier is needed because inside with the RecyclerView's own adapter property would
      // shadow this view's field.
      adapter = this@StickerSuggestionsView.adapter
      setItemViewCacheSize(30)
      setDrawingCacheEnabled(true)
      val columns = GridUtils.calculateSpanCount(context, Dimens.stickerItemSize, 3)
      layoutManager = GridLayoutManager(context, columns)
    }

    // Starts hidden: the token is cleared, the panel collapses without animation and the adapter,
    // created just above, is emptied.
    hidePanel()
  }

  companion object {
    private const val ES3_MULTIPLIER = 1.25
  }
}
