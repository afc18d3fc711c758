/*
 * Drives the sticker preview dialog. showPreview records the tapped sticker and its category list
 * and creates the preview panel on first use, while next and previous move a wrapping index
 * through that list. Sending goes through one stored MediaSendTask, whose progress, success and
 * error callbacks update the preview's state. reset is the shared teardown: it cancels any send,
 * dismisses the dialog and clears the sticker, the list and the preview, so the next showPreview
 * builds a fresh panel. Navigation and some sends are logged to analytics.
 */
package com.ixtebex.stickers.common

import app.analytics2.EventLogger
import android.net.Uri
import android.view.View
import com.ixtebex.media.senders.MediaSendTask
import app.dialog.DialogType
import analytics.AnalyticsEvent
import app.keyboard.ImeService
import app.media.SendableMedia
import app.sticker.network.StickerItem
import app.settings.KeyboardSettings
import toast.ToastUtils
import app.common.AppUtils

/** Handles sticker preview events and sticker sending, including tracking. */
class StickerPreviewController(
    private val deshSoftKeyboard: ImeService,
    private val stickerScreenVm: StickerScreenViewModel
) {

    /**
     * The index of the sticker currently displayed in the preview.
     */
    private var stickerIndex = 0
    /**
     * Holds the running send so that a new send, detachPreview or reset can cancel it.
     */
    private var sendTask: MediaSendTask? = null

    /**
     * The currently previewed sticker.
     */
    private var previewSticker: SendableMedia? = null

    /**
     * The sticker preview currently shown.
     */
    private var preview: StickerPickerView? = null
    /**
     * Passed through to the delete confirmation in showStickerMenu.
     */
    private var fromTabs = false

    /**
     * All stickers in the current category.
     */
    private var stickers: List<SendableMedia> = emptyList()

    private fun detachStickerScreen() {
        stickerScreenVm.onDetachView()
    }

    /**
     * Wraps forward: with 3 stickers an index of 2 becomes 0, and any other index increments. With
     * an empty list lastIndex is -1, so the index resets to 0, getOrNull returns null and nothing
     * is logged. The logged position is one-based.
     */
    private fun nextSticker(stickers: List<SendableMedia>): SendableMedia? {
        if (stickerIndex >= stickers.lastIndex) stickerIndex = 0 else stickerIndex++
        val stickerItem: SendableMedia? = stickers.getOrNull(stickerIndex)
        if (stickerItem == null) {
            return null
        }
        EventLogger.logStickerPreviewNavigation(
            true, stickerItem.mimeType,
            stickerIndex + 1
        )
        return stickerItem
    }

    /**
     * Wraps backward: index 0 jumps to lastIndex, so with 3 stickers 0 becomes 2. With an empty
     * list, index 0 becomes -1 and null is returned.
     */
    private fun previousSticker(stickers: List<SendableMedia>): SendableMedia? {
        if (stickerIndex <= 0) stickerIndex = stickers.lastIndex else stickerIndex--
        val stickerItem: SendableMedia? = stickers.getOrNull(stickerIndex)
        if (stickerItem == null) {
            return null
        }
        EventLogger.logStickerPreviewNavigation(
            false, stickerItem.mimeType,
            stickerIndex + 1
        )
        return stickerItem
    }

    /**
     * Detaches the sticker screen for the "whatsapp" mime type and for remote or animated
     * stickers. reset runs before the cached state is shown, so that state goes to the preview
     * passed in and not to the cleared field. Analytics fire only for remote or animated stickers,
     * and animated ones count as favourite sends.
     */
    private fun handleStickerSent(preview: StickerPickerView, sticker: SendableMedia) {
        if (sticker.mimeType == "whatsapp" || sticker.isRemote || sticker.isAnimated) {
            stickerScreenVm.onDetachView()
        }
        reset()
        preview.showState(StickerPreviewState.StickerCachedState(sticker))
        if (sticker.isAnimated) {
            KeyboardSettings.getInstance().setFavouriteStickersDiscovered(true)
        }
        if (sticker.isRemote || sticker.isAnimated) {
            EventLogger.logSimpleEvent(
                if (sticker.isAnimated) AnalyticsEvent.FAVOURITE_STICKER_SENT
                else AnalyticsEvent.RECENT_STICKER_SENT
            )
        }
    }

    private fun onSendSuccess(
        preview: StickerPickerView, sticker: SendableMedia,
        successResult: MediaSendTask.SuccessResult
    ) {
        handleStickerSent(preview, sticker)
    }

    private fun onSendProgress(preview: StickerPickerView, progressPercent: Int) {
        preview.showState(StickerPreviewState.StickerLoadingState(progressPercent))
    }

    /**
     * Puts the sticker back in the ready state, then clears the controller via reset; the
     * exception is not used.
     */
    private fun onSendError(
        preview: StickerPickerView, sticker: SendableMedia, exception: MediaSendTask.MediaSendException
    ) {
        preview.showState(StickerPreviewState.StickerReadyState(sticker))
        reset()
    }

    private fun setCurrentSticker(stickerItem: SendableMedia) {
        previewSticker = stickerItem
        preview?.showSticker(stickerItem)
    }

    /**
     * Cancels any send and marks the current sticker as failed on the given preview; the send task
     * reference and the sticker stay set.
     */
    fun detachPreview(preview: StickerPickerView) {
        sendTask?.cancel()
        previewSticker?.let {
            preview.showState(StickerPreviewState.StickerFailedState(it))
        }
    }

    /**
     * Opens the delete confirmation only when a sticker is previewed and it is unavailable; the
     * confirmation's callback detaches the sticker screen.
     */
    fun showStickerMenu(view: View) {
        val stickerItem = previewSticker
        if (stickerItem == null || !stickerItem.isUnavailable) {
            return
        }
        stickerScreenVm.showDeleteConfirmation(
            view,
            { detachStickerScreen() },
            listOf(stickerItem),
            deshSoftKeyboard, fromTabs
        )
    }

    fun createPreview(): StickerPickerView {
        return StickerPreviewPanel(deshSoftKeyboard, this)
    }

    fun hasMultipleStickers(): Boolean {
        return stickers.size > 1
    }

    /**
     * Because previewSticker and preview are now null, the next showPreview treats any sticker as
     * new and creates a fresh preview panel.
     */
    fun reset() {
        sendTask?.cancel()
        sendTask = null
        deshSoftKeyboard.dialogManager.dismiss(DialogType.StickerPreviewDialog)
        previewSticker = null
        stickers = emptyList()
        preview = null
    }

    /**
     * Shows the next sticker in this category.
     */
    fun showNextSticker() {
        // The index has already moved before the size check, so with a single sticker the toast
        // shows and the index stays 0.
        val stickerItem = nextSticker(stickers)
        if (stickerItem == null || stickers.size <= 1) {
            ToastUtils.show("No more stickers in this section")
            return
        }
        setCurrentSticker(stickerItem)
    }

    /**
     * Shows the previous sticker in this category.
     */
    fun showPreviousSticker() {
        val stickerItem = previousSticker(stickers)
        if (stickerItem == null || stickers.size <= 1) {
            ToastUtils.show("No more stickers in this section")
            return
        }
        setCurrentSticker(stickerItem)
    }

    /**
     * Refreshes the sticker screen if the favourites category is displayed.
     */
    fun refreshIfFavourites() {
        // A missing content view, category or id ends the call silently; only the "favourites" id
        // detaches the screen.
        val contentView = stickerScreenVm.getContentView() ?: return
        val category = contentView.category ?: return
        val catId = category.id ?: return
        if (catId == "favourites") stickerScreenVm.onDetachView()
    }

    /**
     * Shows the sticker preview dialog.
     *
     * @param sticker          The tapped sticker (which to display in the preview).
     * @param stickersInCategory The currently displayed category with all of its stickers.
     */
    fun showPreview(
        sticker: SendableMedia,
        stickersInCategory: List<SendableMedia>,
        fromTabs: Boolean
    ) {
        // Tapping the sticker that is already previewed does nothing.
        if (sticker == previewSticker) return

        // Cancel the current send task and detach the preview if it is already displayed.
        preview?.run {
            detachPreview(this)
        }
        val stickerIndex = stickersInCategory.indexOf(sticker)
        stickers = stickersInCategory
        this.fromTabs = fromTabs
        // A sticker missing from the list starts navigation at index 0, so the next step goes to
        // index 1.
        this.stickerIndex = if (stickerIndex == -1) 0 else stickerIndex

        // Create the preview if not already displayed / created earlier.
        if (preview == null) {
            preview = createPreview().also { it.show() }
        }
        setCurrentSticker(sticker)
    }

    fun openStickerUrl() {
        (previewSticker as? StickerItem)?.apply {
            // Open the sticker info link.
            AppUtils.openInBrowser(deshSoftKeyboard, Uri.parse(infoLink).toString())
        }
    }

    /**
     * Cancels any earlier send before starting a new one. sticker_pos is the zero-based index,
     * unlike the one-based position in the navigation logs.
     */
    fun sendStickerFromPreview(preview: StickerPickerView, sticker: SendableMedia) {
        sendTask?.cancel()
        val extras = HashMap<String, Any?>()
        extras["custom_sticker_from_preview"] = false
        extras["is_sticker_from_tabs"] = true
        extras["analytics_endpoint"] = stickerScreenVm.searchQuery
        extras["sticker_pos"] = stickerIndex
        sendTask = MediaSendTask.createBuilder(deshSoftKeyboard)
            .setOnSuccessListener { result -> onSendSuccess(preview, sticker, result) }
            .setOnProgressListener { onSendProgress(preview, it.toInt()) }
            .setOnFailureListener { e -> onSendError(preview, sticker, e) }
            .setSenderParams(extras)
            .sendSticker(sticker)
    }

    companion object
}
