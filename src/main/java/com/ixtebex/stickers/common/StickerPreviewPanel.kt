/*
 * Shows one sticker in a bottom-sheet preview over the keyboard and passes the user's actions
 * (close, send, next or previous, report or delete) to StickerPreviewController, while keeping
 * favourites in StickerCache itself. show() puts the inflated root into a keyboard overlay and
 * slides the container in. showSticker() loads the image with two listeners and then sizes the
 * sheet, and showState() switches between the progress bar and the button row. The current sticker
 * and the isHiding flag are shared across these calls. Work that needs a measured height waits for
 * a one-shot layout listener when the container is not yet laid out.
 */
package com.ixtebex.stickers.common

import analytics.AnalyticsEvent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.BounceInterpolator
import android.widget.PopupWindow
import androidx.appcompat.widget.PopupMenu
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.MediaPanelBinding
import app.ui.binding.StackedLinearBinding
import app.dialog.DialogType
import app.dialog.KeyboardOverlay
import app.dialog.PopupWindowDialog
import app.keyboard.ImeService
import loader.StickerImageLoader
import app.analytics2.EventLogger
import app.media.SendableMedia
import app.res.Dimens
import res.Drawables
import app.res.ResourceIds
import app.res.StringRes
import app.settings.KeyboardSettings
import app.keyboard.theme.KeyboardTheme
import stickers.FavouriteStickersViewModel
import stickers.StickerCache
import app.theme2.ThemeValues
import toast.ToastUtils
import app.common.ViewUtils

/**
 * The controller drives this view through the StickerPickerView overrides, and the same object
 * handles report and delete items from a PopupMenu.
 */
class StickerPreviewPanel(
    private val keyboard: ImeService,
    private val controller: StickerPreviewController,
) : StickerPickerView,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Inflated with no parent and not attached, so the root belongs to nothing until show() hands
     * it to an overlay.
     */
    private val binding: MediaPanelBinding = MediaPanelBinding.inflate(
        LayoutInflater.from(keyboard.mainView.context), null, false,
    )

    /**
     * Evaluated once, at construction. It must stay below binding, because hasEnoughSpace reads
     * binding.root and property initialisers run in declaration order.
     */
    private val isCompact = isLandscape() || !hasEnoughSpace()
    /**
     * Set by showSticker and read by the more-actions popup, which leaves its caption unchanged
     * while this is still null.
     */
    private var sticker: SendableMedia? = null
    /**
     * Set when the slide-out starts and cleared only by showPreview, so repeated taps during the
     * animation start no second animation.
     */
    private var isHiding = false

    init {
        val constraintContainer = binding.constraintContainer
        // The container is nullable in the binding, so every use of it is null-checked and skipped
        // when it is absent.
        if (constraintContainer != null) {
            val theme = KeyboardSettings.getInstance().highContrastTheme.resolve(keyboard)
            val mRadius = keyboard.resources.getDimension(Dimens.stickerPreviewCornerRadius)
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            // Only the top corners are rounded
            val radii = FloatArray(cornerRadiiCount) { i ->
                if (i < cornerRadiiCount / 2) mRadius else 0f
            }
            // GradientDrawable reads the array as four x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left. With 8 entries, indices 0 to 3 get mRadius, which rounds
            // the two top corners only.
            gd.cornerRadii = radii
            // -1 means the theme has no colour of its own
            val backgroundColor = if (theme is ThemeValues && theme.resolveColor(keyboard) != -1) {
                theme.resolveColor(keyboard)
            } else {
                KeyboardTheme.colors.surface.colorInt
            }
            gd.setColor(backgroundColor)
            constraintContainer.background = gd
        }

        // In landscape a tap resets at once. Otherwise hidePreview first slides the sheet out and
        // resets in the animation's end action.
        binding.root.setOnClickListener {
            if (isLandscape()) controller.reset()
            else hidePreview()
        }

        binding.ivClosePreview.setOnClick { controller.reset() }
        // Cancel only detaches this view from the controller, unlike the close button, which
        // resets.
        binding.stickerSendCancelButton.setOnClick { controller.detachPreview(this) }
        binding.stickerPromptBack.setOnClick { controller.showPreviousSticker() }
        binding.stickerPromptNext.setOnClick { controller.showNextSticker() }
        binding.moreActions.setOnClick { onMoreActionsClicked() }
        setupBottomSheet()
    }

    /**
     * Each row runs its controller action and then dismisses the popup by dialog type, so the
     * dialog manager owns the popup's lifetime.
     */
    private fun onMoreActionsClicked() {
        val dialogBinding = StackedLinearBinding.inflate(LayoutInflater.from(binding.root.context), null, false)

        // Animated or remote stickers get the remove caption, and all others get the delete
        // caption.
        sticker?.let {
            dialogBinding.caption.setText(
                if (it.isAnimated || it.isRemote) StringRes.removeSticker
                else StringRes.deleteSticker,
            )
        }

        dialogBinding.delete.setOnClick {
            controller.showStickerMenu(binding.root)
            keyboard.dialogManager.dismiss(DialogType.StickerMoreActionsDialog)
        }
        dialogBinding.report.setOnClick {
            controller.openStickerUrl()
            keyboard.dialogManager.dismiss(DialogType.StickerMoreActionsDialog)
        }

        val contentView = dialogBinding.root
        // The last argument makes the popup non-focusable.
        val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false)
        popupWindow.elevation = keyboard.resources.getDimension(Dimens.popupElevation)
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(null)

        val location = IntArray(2)
        binding.moreActions.getLocationInWindow(location)
        // The x offset is taken from the anchor's left edge, not its centre. For example, an
        // anchor at x 500 with a 200 px popup width gives x 400, and an anchor at y 900 and 48 px
        // tall gives y 948, just below it.
        val x = location.first() - keyboard.resources.getDimension(Dimens.moreActionsPopupWidth).toInt() / 2
        val y = location[1] + binding.moreActions.height
        val overlay = PopupWindowDialog(popupWindow, binding.moreActions, x, y)
        keyboard.dialogManager.showDialogInternal(
            DialogType.StickerMoreActionsDialog,
            overlay,
            false,
        )
    }

    /**
     * Slides the container down by its own height over 300 ms and resets the controller when the
     * slide ends. When the container is absent, the flag is still set and no reset follows.
     */
    private fun hidePreview() {
        if (isHiding) return
        isHiding = true
        binding.constraintContainer?.apply {
            translationY = 0f
            animate()
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(300L)
                .translationY(height.toFloat())
                .withEndAction { controller.reset() }
        }
    }

    /**
     * Starts the container one full height below its place, so it needs a measured height; callers
     * wait for layout before calling this.
     */
    private fun showPreview() {
        isHiding = false
        binding.dividerView?.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(300).start()
        }

        binding.constraintContainer?.apply {
            translationY = height.toFloat()
            animate().setDuration(300L)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .translationY(0f).start()
        }
    }

    /**
     * The running animation is cancelled and rotation and scale are reset, so a second tap
     * restarts the bounce from a neutral state around the view's centre.
     */
    private fun bounceView(view: View) {
        val a = view.animate()
        a.cancel()
        view.clearAnimation()
        view.rotation = 0f
        view.scaleX = 1f
        view.scaleY = 1f
        view.pivotX = view.width / 2f
        view.pivotY = view.height / 2f

        // Four steps run in sequence, each started from the previous step's end action: scale 1.6
        // over 200 ms, 0.7 over 150 ms, 1.3 over 100 ms, then 1.0 over 80 ms with a bounce, 530 ms
        // in all.
        view.animate()
            .scaleX(1.6f).scaleY(1.6f).setDuration(200)
            .withEndAction {
                view.animate().scaleX(0.7f).scaleY(0.7f).setDuration(150)
                    .withEndAction {
                        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(100)
                            .withEndAction {
                                view.animate().scaleX(1f).scaleY(1f).setDuration(80)
                                    .setInterpolator(BounceInterpolator())
                                    .start()
                            }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    private fun isLandscape(): Boolean = keyboard.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Compares the keyboard container's height with content height plus button height. For
     * example, 200 px plus 60 px needs 260 px, so a 250 px container gives false and the panel is
     * compact.
     */
    private fun hasEnoughSpace(): Boolean = keyboard.keyboardContainer.height >= binding.root.resources.getDimensionPixelSize(Dimens.stickerPreviewContentHeight) +
        binding.root.resources.getDimensionPixelSize(Dimens.stickerPreviewButtonsHeight)

    private fun hideActions() {
        binding.moreActions.visibility = View.GONE
        binding.action.visibility = View.GONE
        // The no-op listener replaces the previous action, so a hidden button that is shown again
        // cannot run a stale action.
        binding.action.setOnClickListener { }
    }

    /**
     * The container must sit in a CoordinatorLayout, or the cast fails. The sheet is set up only
     * when its behaviour is a BottomSheetBehavior.
     */
    private fun setupBottomSheet() {
        val container = binding.constraintContainer ?: return
        val layoutParams = container.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            val b = behavior
            b.state = BottomSheetBehavior.STATE_COLLAPSED
            // Skipping the collapsed state means a downward drag hides the sheet rather than
            // stopping at the peek height, and onStateChanged then resets the controller.
            b.skipCollapsed = true
            b.isHideable = true
            b.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, f1: Float) {
                    val top = binding.root.height.toFloat() - bottomSheet.y
                    // The divider fades with the visible share of the sheet. For example, a root
                    // 1000 px tall with the sheet at y 700 and 400 px tall gives 300 / 400 = 0.75.
                    val alpha = top / bottomSheet.height.toFloat()
                    binding.dividerView?.alpha = alpha
                }

                override fun onStateChanged(bottomSheet: View, i: Int) {
                    if (i == BottomSheetBehavior.STATE_HIDDEN) {
                        controller.reset()
                    }
                }
            })
        }
        // Writing the params back requests a new layout with the changed behaviour.
        container.layoutParams = layoutParams
    }

    /**
     * Resets the progress bar to 0 and determinate, so the next showProgress starts clean.
     */
    private fun showButtons(sticker: SendableMedia) {
        updateActionVisibility(sticker)
        binding.progressLayout.visibility = View.GONE
        binding.buttonLayout.visibility = View.VISIBLE
        binding.progressBar.progress = 0
        binding.progressBar.isIndeterminate = false
    }

    /**
     * The send button becomes a retry that reruns showSticker for the same sticker. showSticker
     * restores the send text, and bindActions replaces this listener once a load succeeds.
     */
    private fun showNoNetwork(sticker: SendableMedia) {
        binding.loading.visibility = View.GONE
        binding.llNoNetworkLayout.visibility = View.VISIBLE
        binding.stickerPromptSend.text = keyboard.getString(StringRes.retry)
        binding.stickerPromptSend.setOnClick { showSticker(sticker) }
    }

    private fun bindActions(sticker: SendableMedia) {
        binding.loading.visibility = View.GONE
        binding.stickerPromptSend.isEnabled = true
        binding.llNoNetworkLayout.visibility = View.GONE
        // Hiding the actions first keeps a second tap from sending again while the send is in
        // progress.
        binding.stickerPromptSend.setOnClick {
            hideActions()
            controller.sendStickerFromPreview(this, sticker = sticker)
        }
        // The favourite icon reflects the cache, not any state kept here.
        binding.ivStickerPromptFavourite.isSelected = StickerCache.instance.containsSticker(sticker)
        binding.stickerPromptFavourite.setOnClick { onFavouriteClicked(sticker) }
    }

    /**
     * Toggles according to the cache at the moment of the tap, not the icon. The bounce plays only
     * when adding, and the toast appears only until the favourite-discovery setting is set.
     */
    private fun onFavouriteClicked(sticker: SendableMedia) {
        val cache = StickerCache.instance
        val selected = cache.containsSticker(sticker)
        val selectedForIcon = !selected

        if (!selected) {
            sticker.let {
                bounceView(binding.ivStickerPromptFavourite)
            }
        }

        if (!selected) {
            cache.addSticker(sticker)
        } else {
            cache.removeSticker(sticker)
        }

        if (!KeyboardSettings.getInstance().isFavouriteStickersDiscovered) {
            ToastUtils.showToast(message = if (!selected) StringRes.addedToFavourites else StringRes.removedFromFavourites, duration = 1000L)
        }

        EventLogger.logSimpleEvent(
            if (!selected) AnalyticsEvent.FAVOURITE_STICKER_ADDED
            else AnalyticsEvent.FAVOURITE_STICKER_REMOVED,
        )

        // The view-model flag is raised before refreshIfFavourites so that a reload triggered
        // there sees it.
        FavouriteStickersViewModel.needsReload = true
        controller.refreshIfFavourites()
        // The icon is set last, to the opposite of the state read before the toggle.
        binding.ivStickerPromptFavourite.isSelected = selectedForIcon
    }

    private fun retryIfBothFailed(failedMain: Boolean, failedMask: Boolean, sticker: SendableMedia) {
        // Both flags must be true, so the order of the arguments makes no difference.
        if (failedMain && failedMask) showNoNetwork(sticker)
    }

    /**
     * Replaces any earlier click action on the shared action button.
     */
    private fun showActionButton(resId: Int, action: () -> Unit) {
        binding.action.visibility = View.VISIBLE
        binding.action.setImageResource(resId)
        binding.action.setOnClickListener { action() }
    }

    private fun updateActionVisibility(sticker: SendableMedia) {
        binding.action.visibility = View.GONE
        binding.moreActions.visibility = View.GONE

        // Persistable and unavailable shows the overflow popup with both choices. Persistable only
        // shows a report button, unavailable only shows a delete button, and neither leaves both
        // buttons hidden.
        if (sticker.isPersistable && sticker.isUnavailable) {
            binding.moreActions.visibility = View.VISIBLE
        } else if (sticker.isPersistable) {
            showActionButton(Drawables.icReport) { controller.openStickerUrl() }
        } else if (sticker.isUnavailable) {
            showActionButton(Drawables.icDelete) { controller.showStickerMenu(binding.root) }
        }
    }

    private fun showProgress(progress: Int) {
        hideActions()
        binding.progressLayout.visibility = View.VISIBLE
        binding.buttonLayout.visibility = View.GONE
        binding.progressBar.progress = progress
        // A progress of -1 makes the bar indeterminate, while 0 to the bar's maximum shows a fixed
        // amount.
        binding.progressBar.isIndeterminate = progress == -1
    }

    override fun showSticker(sticker: SendableMedia) {
        this.sticker = sticker
        updateActionVisibility(sticker)
        binding.loading.visibility = View.VISIBLE
        binding.llNoNetworkLayout.visibility = View.GONE
        binding.stickerPromptSend.setText(StringRes.send)
        // Clearing the view cancels any Glide request still pending for the previous sticker, so
        // its late result cannot replace this one.
        Glide.with(keyboard).clear(binding.stickerPromptImage)

        // These flags are local to each call, so a failure from an earlier sticker's load never
        // counts toward this one.
        var failedMainRes = false
        var failedMaskRes = false

        // The retry prompt is only shown once both loads have failed
        StickerImageLoader.load(
            sticker,
            binding.stickerPromptImage,
            false,
            object : RequestListener<Drawable> {
                // Returning false lets Glide go on to place the drawable in the target itself.
                override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    bindActions(sticker)
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // The first listener records its failure in failedMaskRes and the second in
                    // failedMainRes, and the retry prompt appears only after both are set.
                    failedMaskRes = true
                    retryIfBothFailed(failedMaskRes, failedMainRes, sticker)
                    return false
                }
            },
            object : RequestListener<Drawable> {
                override fun onResourceReady(drawable: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    bindActions(sticker)
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    failedMainRes = true
                    retryIfBothFailed(failedMaskRes, failedMainRes, sticker)
                    return false
                }
            },
            null,
            true,
        )

        binding.constraintContainer?.let { container ->
            fun applySizing(view: View) {
                // Falls back to 0 when there is no keyboard switcher.
                val footer = keyboard.mKeyboardSwitcher?.keyboardHeight ?: 0
                val h = view.height
                val lp = view.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = lp.behavior
                // Only a panel without enough space is stretched, to at least the keyboard's
                // height or its current height.
                if (!hasEnoughSpace()) lp.height = maxOf(footer, h)
                if (behavior is BottomSheetBehavior<*>) {
                    // The peek height matches the measured height and the sheet opens expanded.
                    behavior.peekHeight = view.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                view.layoutParams = lp
            }

            // Sizes at once when the layout is current. Otherwise the listener removes itself on
            // the first layout pass, so the sizing runs only once.
            if (container.isLaidOut && !container.isLayoutRequested) applySizing(container)
            else container.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                        view.removeOnLayoutChangeListener(this)
                        applySizing(view)
                    }
                },
            )
        }
    }

    override fun showState(state: StickerPreviewState) {
        // Ready, cached and failed states all bring back the button row for their sticker, and
        // only the loading state shows progress.
        when (state) {
            is StickerPreviewState.StickerReadyState -> {
                showButtons(state.sticker)
            }
            is StickerPreviewState.StickerLoadingState -> showProgress(state.progress)
            is StickerPreviewState.StickerCachedState -> {
                showButtons(state.sticker)
            }
            is StickerPreviewState.StickerFailedState -> {
                showButtons(state.sticker)
            }
        }
    }

    /**
     * A null item matches neither id and returns false, leaving the click unhandled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item?.itemId == ResourceIds.menuReport) {
            controller.openStickerUrl()
            return true
        }
        if (item?.itemId == ResourceIds.menuDelete) {
            controller.showStickerMenu(binding.root)
            return true
        }
        return false
    }

    override fun show() {
        // Closing the overlay detaches and resets the controller and also dismisses the two
        // sticker dialogs that could still be open over it.
        val onCloseClickListener = { v: View ->
            controller.detachPreview(this)
            controller.reset()
            keyboard.dialogManager.dismiss(DialogType.StickerPreviewDeleteDialog)
            keyboard.dialogManager.dismiss(DialogType.StickerMoreActionsDialog)
            Unit
        }
        // The preview goes where the other overlays go, over the media panel.
        val overlay = KeyboardOverlay.createStyledOverlay(keyboard, binding.root, onClose = onCloseClickListener)
        keyboard.dialogManager.showDialog(DialogType.StickerPreviewDialog, overlay)

        // showPreview needs the container's height, so the slide-in waits for layout when none has
        // happened yet.
        binding.constraintContainer?.let { container ->
            if (container.isLaidOut && !container.isLayoutRequested) {
                showPreview()
            } else {
                container.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                            view.removeOnLayoutChangeListener(this)
                            showPreview()
                        }
                    },
                )
            }
        }

        // Next and back appear only in compact mode and only when the controller has more than one
        // sticker.
        val showNextPrev = controller.hasMultipleStickers() && isCompact
        binding.stickerPromptNext.visibility = if (showNextPrev) View.VISIBLE else View.GONE
        binding.stickerPromptBack.visibility = if (showNextPrev) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * GradientDrawable takes one x and one y radius for each of four corners, hence 8 entries.
         */
        const val cornerRadiiCount: Int = 8
    }
}

/** Debounced click, as on the other keyboard panels. */
private fun View.setOnClick(action: (View) -> Unit) = ViewUtils.setOnClick(this) { action(it) }
