/*
 * Shows the selected theme category's quick message as a keyboard entry point. On each input start
 * it picks that message, loads its icon with Glide and, when the eligibility checks pass, binds
 * both into a lazily inflated QuickMessageView. currentMessage and iconState are shared by
 * updateCurrent, showMessage and the delayed animation refresh, and animations run only while an
 * icon is loaded and a message is current. A tap routes to the cricket score banner, a URL or a
 * QuickMessageDialog, whose callbacks start, cancel or finish a single MediaSendTask.
 * attachLazyView and the cricketScoreBannerController assignment must both happen before a message
 * is shown or sent, since both are lateinit.
 */
package com.ixtebex.quickmessages

import app.quickmessage.analytics.QuickMessageAnalytics
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.livecricketscore.BannerPrefs
import com.ixtebex.livecricketscore.CricketScoreBannerController
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.quickmessages.QuickMessages.Companion.AnimationType
import app.common.AppUtils.isNetworkConnected
import app.common.MainThreadHelper.runOnMainThread
import app.common.MainThreadHelper.postDelayed
import app.dialog.DialogType
import app.keyboard.ImeService
import app.mediapreview.QuickMessageDialog
import app.res.Dimens
import app.res.StringRes
import app.settings.KeyboardSettings
import toast.ToastUtils

class QuickMessageController(private val deshSoftKeyboard: ImeService) :
    QuickMessageDialog.QuickMessageListener {

    private lateinit var lazyView: LazyView
    /**
     * Stays 0 until attachLazyView reads Dimens.size_m, and isIconLoadedFor compares it with the
     * size an icon was loaded at, so a changed dimension forces a reload.
     */
    private var iconSize: Int = 0

    /**
     * Holds one of three states: empty, pending (a Glide target but no drawable), or loaded (a
     * drawable); only the loaded state makes isLoaded true.
     */
    var iconState: LoadedIcon = LoadedIcon.empty
        private set

    /**
     * Cleared at the start of updateCurrent and set again by showMessage, so between those two
     * calls no message counts as current.
     */
    private var currentMessage: QuickMessages? = null

    /**
     * Holds at most one send in flight, because onSend cancels the previous task before starting a
     * new one.
     */
    private var sendTask: MediaSendTask? = null

    lateinit var cricketScoreBannerController: CricketScoreBannerController

    fun attachLazyView(lazyView: LazyView) {
        this.lazyView = lazyView
        // Each time the lazy view is inflated, the new QuickMessageView gets this controller, so
        // the view never has to look it up.
        lazyView.addListener(QuickMessageView::class.java) { view -> view.setController(this) }
        iconSize = deshSoftKeyboard.resources.getDimensionPixelSize(Dimens.size_m)
    }

    /**
     * A cricket message whose banner is already open gives false even when canShow passes; any
     * other message depends on canShow alone.
     */
    fun canSend(): Boolean {
        return currentMessage?.let {
            // A cricket message is offered only while its banner is not open.
            canShow(it) && isBannerSuppressed()
        } ?: false
    }

    fun isCricketMessage() = currentMessage?.isCricketScoreBannerEnabled ?: false

    /**
     * A collapsed-by-default message is always available; otherwise the result is the stored flag
     * for its groupId, which dismissCurrent sets, and it is true when there is no message or no
     * groupId.
     */
    fun isCurrentAvailable(): Boolean {
        if (currentMessage != null && currentMessage!!.isCollapsedByDefault) return true
        return currentMessage?.groupId?.let {
            KeyboardSettings.getInstance().isFlagTrue(it)
        } ?: true
    }

    fun refresh() {
        // scheduleRefresh does nothing unless an icon is loaded and a message is current, so this
        // only replays the uncollapsed animation after 100 ms.
        dismissCurrent()
        scheduleRefresh(false, 100)
    }

    fun sendCurrent(isKeyboardOpen: Boolean) {
        currentMessage?.let {
            // The network check comes first, so an offline tap shows a toast and logs no browse
            // event.
            if (!isNetworkConnected(deshSoftKeyboard)) {
                ToastUtils.showToast(StringRes.unable_to_connect_to_internet_please_try_again_later)
                return
            }
            QuickMessageAnalytics.INSTANCE.logBrowse(deshSoftKeyboard, it.groupId, isKeyboardOpen)
            if (it.isCricketScoreBannerEnabled) {
                // Marking the banner opened makes isBannerSuppressed false, so canSend then
                // returns false for this cricket message.
                BannerPrefs.setBannerOpened(true)
                dismissCurrent()
                cricketScoreBannerController.onQuickMessageChanged(it)
                notifyMessageShown(it)
            } else if (it.url != null) {
                QuickMessages.openUrl(deshSoftKeyboard, it.url, it.urlOpenOption, it.groupId)
            } else {
                QuickMessageDialog.show(
                    deshSoftKeyboard,
                    lazyView,
                    it,
                    this
                )
                notifyMessageShown(it)
            }
        }
    }

    /**
     * Gives true for no message or a non-cricket message; only a cricket message with an opened
     * banner is suppressed.
     */
    private fun isBannerSuppressed(): Boolean {
        return currentMessage?.takeIf { it.isCricketScoreBannerEnabled }
            ?.let {
                !BannerPrefs.isBannerOpened()
            } ?: true
    }

    /** Each start of input, a restart too, takes up the config's current quick message. */
    fun onStartInputView(restarting: Boolean) =
        updateCurrent(deshSoftKeyboard.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)

    fun updateCurrent(isRtl: Boolean) {
        currentMessage = null
        val message =
            deshSoftKeyboard.themeManager.selectedCategory?.quickMessages
        // Cancels the previous message's icon request, so if that request's result arrives later,
        // the request-cleared check in loadIcon discards it.
        Glide.with(deshSoftKeyboard).clear(iconState.target)
        if (message != null && message.hasIcon) {
            // An icon already loaded for the same URL and size is reused, and showMessage binds it
            // at once.
            if (!isIconLoadedFor(message)) {
                iconState = LoadedIcon.empty
                // The icon arrives asynchronously: showMessage binds the pending state now and
                // runs again when the drawable is ready.
                loadIcon(message, isRtl)
            }
        } else {
            iconState = LoadedIcon.empty
        }
        showMessage(message, isRtl)
    }

    private fun onSendFailure() {
        deshSoftKeyboard.dialogManager.dismiss(DialogType.QuickMessageDialog)
    }

    private fun onSendSuccess(message: QuickMessages.Message, messageIndex: Int) {
        QuickMessageAnalytics.INSTANCE.logShare(
            deshSoftKeyboard,
            message.contentId,
            message.groupId,
            messageIndex
        )
        deshSoftKeyboard.dialogManager.dismiss(DialogType.QuickMessageDialog)
    }

    /**
     * Sets the group's flag and hides the top view only when there is a current message; with
     * none, it does nothing.
     */
    private fun dismissCurrent() {
        currentMessage?.let {
            KeyboardSettings.getInstance().setFlagTrue(it.groupId)
            deshSoftKeyboard.hideTopView()
        }
    }

    private fun notifyMessageShown(it: QuickMessages) {
        it.keyboardOverlayAnimation?.apply { deshSoftKeyboard.overlayAnimationPresenter.show(this) }
    }

    /**
     * URL and size must both match a loaded icon, so the same URL at a new iconSize (say 48 then
     * 56) is fetched again.
     */
    private fun isIconLoadedFor(message: QuickMessages) =
        iconState.isLoaded && iconState.loadedIconUrl == message.iconUrl && iconState.size == iconSize

    private fun canShow(it: QuickMessages) =
        it.isAppVersionSupported() && it.isAndroidSdkSupported() && it.isActiveNow()
                && isPackageAllowed(it) && it.isWebViewSupported

    /**
     * Password, incognito and restricted fields block every message before the app list is
     * checked.
     */
    private fun isPackageAllowed(it: QuickMessages) =
        if (KeyboardSettings.getInstance().stateHolder.inputAttributes.isPasswordField ||
            KeyboardSettings.getInstance().stateHolder.inputAttributes.isIncognito ||
            KeyboardSettings.getInstance().stateHolder.inputAttributes.isRestrictedField
        ) {
            false
        } else {
            val packageNames = it.showInApps
            // A null list limits the message to the WhatsApp packages, and then only if the
            // keyboard can send images in the current field.
            if (packageNames == null) {
                deshSoftKeyboard.canSendImage() &&
                        WHATSAPP_PACKAGES.contains(deshSoftKeyboard.currentInputEditorInfo.packageName)
            } else if (packageNames.isNotEmpty()) {
                packageNames.contains(deshSoftKeyboard.currentInputEditorInfo.packageName)
            } else {
                // An empty list allows every app
                true
            }
        }


    private fun loadIcon(
        message: QuickMessages,
        isRtl: Boolean
    ) {
        // With no icon URL nothing is requested, and iconState stays as updateCurrent left it.
        val url = message.iconUrl ?: return
        val target =
            object : CustomTarget<Drawable>(
                iconSize,
                iconSize
            ) {
                override fun onLoadCleared(drawable: Drawable?) {}

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    runOnMainThread {
                        // Ignore results of requests that were cleared in the meantime
                        val currentRequest = request
                        // A request cleared by a later updateCurrent is ignored, so an old icon
                        // cannot replace the state of a newer message.
                        if (currentRequest != null && !currentRequest.isCleared) {
                            iconState = LoadedIcon(resource, null, iconSize, url)
                            showMessage(message, isRtl)
                        }
                    }
                }
            }
        Glide
            .with(deshSoftKeyboard)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(target)
        // Records the target in the pending state so the next updateCurrent can clear it; isLoaded
        // stays false until onResourceReady swaps in the drawable.
        iconState = LoadedIcon(null, target, iconSize, url)
    }

    private fun scheduleRefresh(isCollapsed: Boolean, delay: Long) {
        if (!iconState.isLoaded || currentMessage == null) return
        postDelayed(delay) { updateViewAnimation(isCollapsed) }
    }

    /**
     * State is checked again after the delay because updateCurrent may have cleared the message or
     * icon while the post was waiting.
     */
    private fun updateViewAnimation(isCollapsed: Boolean) {
        if (!iconState.isLoaded) return
        val message = currentMessage ?: return
        // A collapsed refresh uses the message's keyboard-open animations for both views, while an
        // uncollapsed one plays the close animation on the top view and turns the icon animation
        // OFF.
        val collapseAnimation: AnimationType =
            if (isCollapsed) message.collapsedKeyboardOpenAnimation else message.collapsedCloseAnimation
        val expandAnimation = if (isCollapsed) {
            message.expandedKeyboardOpenAnimation
        } else {
            AnimationType.OFF
        }
        lazyView.findInflated(QuickMessageView::class.java)?.playIconAnimation(expandAnimation)
        deshSoftKeyboard.topView.setQuickMessageAnimation(collapseAnimation)
    }

    /**
     * Stores the message even when canShow fails, so later checks still see it; in that case only
     * the banner is hidden.
     */
    private fun showMessage(message: QuickMessages?, isRtl: Boolean) {
        currentMessage = message
        if (message != null && canShow(message)) {
            lazyView
                .inflate(QuickMessageView::class.java)
                .bindQuickMessage(message, iconState)
            QuickMessageAnalytics.INSTANCE.logShown(deshSoftKeyboard, message.groupId)
            // The banner stays up and follows this message only if it is a cricket message and the
            // user already opened the banner.
            if (message.isCricketScoreBannerEnabled && BannerPrefs.isBannerOpened()) {
                cricketScoreBannerController.onQuickMessageChanged(message)
            } else {
                cricketScoreBannerController.hideBanner()
            }
            deshSoftKeyboard.hideTopView()
            // In right-to-left layouts the first animation, scheduled 500 ms after showing, is
            // skipped.
            if (!isRtl) scheduleRefresh(true, 500)
        } else {
            cricketScoreBannerController.hideBanner()
        }
    }

    override fun onSend(quickMessage: QuickMessages.Message, messageIndex: Int,  progressListener: (Int) -> Unit) {
        // Cancelling first means a second send replaces the first, and only the newest task's
        // callbacks are expected to matter.
        sendTask?.cancel()
        sendTask =
            QuickMessageSender.sendQuickMessage(
                deshSoftKeyboard,
                quickMessage,
                messageIndex,
                ::onSendSuccess,
                ::onSendFailure,
                progressListener
            )
    }

    override fun onDismiss() {
        // Closing the dialog replays the uncollapsed animation after 100 ms, if an icon is loaded.
        scheduleRefresh(false, 100)
    }

    override fun onCancelProgress() {
        sendTask?.cancel()
    }

    /**
     * Opens the message's URL and logs an open event with the same content, group and index that a
     * share would log.
     */
    override fun onCancelMessage(quickMessage: QuickMessages.Message, messageIndex: Int) {
        QuickMessages.openUrl(deshSoftKeyboard, quickMessage.url, quickMessage.urlOpenOption, quickMessage.groupId)
        QuickMessageAnalytics.INSTANCE.logOpen(
            deshSoftKeyboard,
            quickMessage.contentId,
            quickMessage.groupId,
            messageIndex
        )
    }

    class LoadedIcon(
        drawable: Drawable?,
        val target: CustomTarget<Drawable>?,
        val size: Int,
        val loadedIconUrl: String
    ) {
        val drawable = drawable?.mutate()
        val drawableCopy = drawable?.mutate()
        /**
         * isLoaded depends only on the drawable, so a pending state that has a target but no
         * drawable counts as not loaded.
         */
        private val hasDrawable = drawable != null

        val isLoaded get() = hasDrawable

        companion object {
            /**
             * A single shared instance with no drawable, no target and size 0.
             */
            private val EMPTY = LoadedIcon(null, null, 0, "")

            val empty: LoadedIcon
                get() = EMPTY
        }
    }

    companion object AnimationHelper {
        /**
         * Consulted by isPackageAllowed only when a message has no showInApps list.
         */
        private val WHATSAPP_PACKAGES = setOf(
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.gbwhatsapp"
        )

        /**
         * Cancels any running scale animation, restores scale to 1 and stops an animated drawable,
         * so a new animation always starts from rest.
         */
        private fun resetView(view: ImageView) {
            view.animate()?.cancel()
            view.scaleX = 1f
            view.scaleY = 1f
            val drawable = view.drawable
            if (drawable is Animatable &&
                (drawable as Animatable).isRunning()
            ) {
                (drawable as Animatable).stop()
            }
        }

        /**
         * Scales to 0.8 over 275 ms, then animateRelease scales back to 1 over another 275 ms, 550
         * ms in total.
         */
        private fun animatePress(v: ImageView) {
            v.animate().scaleX(0.8f).scaleY(0.8f)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setDuration(275).withEndAction { animateRelease(v) }
                .start()
        }

        private fun animateRelease(v: ImageView) {
            v.animate().scaleX(1f).scaleY(1f)
                .setDuration(275)
                .setInterpolator(
                    AccelerateDecelerateInterpolator()
                )
                .start()
        }

        fun playAnimation(
            view: ImageView,
            animation: AnimationType
        ) {
            // The reset comes first so that repeated calls never stack on a half-finished press,
            // even when the animation is OFF.
            resetView(view)
            when (animation) {
                AnimationType.DEFAULT_ANIM -> animatePress(view)
                AnimationType.OFF -> { /* do nothing */
                }
            }
        }

    }
}
