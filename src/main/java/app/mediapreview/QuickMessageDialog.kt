/*
 * Shows a keyboard dialog that lets the user step through a group's quick messages (text, image,
 * GIF, sticker, video or link) and send the one on screen. The companion entry points pick a
 * fullscreen or window-token dialog, call setup, then pass the dialog view to the keyboard's
 * dialog manager. setup restores the saved position and creates the player controller, and it must
 * run before anything else, since that controller is lateinit. bindCurrentMessage then resets
 * every preview and dispatches to text, video or Glide loading, which ends in showReadyState or,
 * for Glide failures, showRetryButton. A send reports progress through a callback that swaps the
 * button row for a progress bar, and cancel or dismiss restores the buttons.
 */
package app.mediapreview

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.media3.ui.PlayerView
import app.common.ViewUtils
import app.dialog.DialogType
import app.dialog.ShowableDialog
import app.keyboard.ImeService
import app.player2.ExoPlayerController
import app.quickmessage.QuickMessagePrefs
import app.res.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixtebex.quickmessages.QuickMessages

/**
 * Subclasses supply the listener, the showable dialog and the view binding, while this base class
 * owns navigation, preview binding and the send flow.
 */
abstract class QuickMessageDialog(
    private val deshSoftKeyboard: ImeService,
) {

    /**
     * Assigned only in setup, so binding a video or updating mute state before setup throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var exoController: ExoPlayerController

    interface QuickMessageListener {
        /**
         * The callback takes a progress value, and each call shows the progress layout with that
         * value, a negative value making the bar indeterminate.
         */
        fun onSend(
            quickMessage: QuickMessages.Message,
            index: Int,
            callback: (Int) -> Unit
        )
        fun onDismiss()
        fun onCancelProgress()
        fun onCancelMessage(quickMessage: QuickMessages.Message, index: Int)
    }

    protected abstract val listener: QuickMessageListener
    abstract val dialogView: ShowableDialog
    abstract val binding: QuickMessageDialogBinding
    /**
     * Position in the content list. showNext and showPrevious wrap it around, and
     * bindCurrentMessage saves it per group as the last position.
     */
    private var selectedIndex = 0

    /**
     * Mute is stored per group, so every video in the same group shares one mute setting. The icon
     * and the player are updated together.
     */
    private fun updateMuteState(quickMessage: QuickMessages.Message) {
        val isMuted = QuickMessagePrefs.INSTANCE.isMutedGroup(quickMessage.groupId)
        if (isMuted) {
            binding.btnMute.setImageResource(R.drawable.ic_volume_off)
        } else {
            binding.btnMute.setImageResource(R.drawable.ic_volume_on)
        }
        exoController.setMuted(isMuted)
    }

    /**
     * This hides the progress layout and shows the buttons again. It also resets
     * the bar to determinate at 0, so the next send starts from an empty bar.
     */
    private fun hideProgressAndShowButtons() {
        binding.progressLayout.visibility = View.GONE
        binding.buttonLayout.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = false
        binding.progressBar.progress = 0
    }

    /**
     * With three messages, index 2 becomes 3, which is above lastIndex 2, so it wraps to 0. With
     * an empty list it also lands on 0, and the bind then returns early.
     */
    private fun showNext(content: List<QuickMessages.Message>) {
        selectedIndex++
        if (selectedIndex > content.lastIndex) {
            selectedIndex = 0
        }
        bindCurrentMessage(content)
    }

    /**
     * With three messages, index 0 becomes -1 and wraps to lastIndex 2. With an empty list
     * lastIndex is -1, so the index stays -1 and getOrNull yields null.
     */
    private fun showPrevious(content: List<QuickMessages.Message>) {
        selectedIndex--
        if (selectedIndex == -1) {
            selectedIndex = content.lastIndex
        }
        bindCurrentMessage(content)
    }

    private fun bindCurrentMessage(content: List<QuickMessages.Message>) {
        // An out-of-range index leaves the views untouched.
        val quickMessage = content.getOrNull(selectedIndex) ?: return
        // The !! makes a message with a null groupId throw here, before any view changes.
        QuickMessagePrefs.INSTANCE.setLastPosition(quickMessage.groupId!!, selectedIndex)
        // The spinner shows while the next step loads. Because the send listener is then cleared,
        // taps during loading do nothing until showReadyState or showRetryButton sets a new one.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.noNetworkLayout.visibility = View.GONE

        // clear the send button's click listener
        binding.btnSend.setOnClickListener(null)

        binding.stickerPreview.visibility =
            if (quickMessage.isSticker) View.VISIBLE else View.GONE
        // Link messages (isOpen) show their preview in mediaPreview and load through Glide like
        // images and GIFs.
        val isMedia = quickMessage.isImage || quickMessage.isGif || quickMessage.isOpen
        binding.mediaPreview.visibility =
            if (isMedia) View.VISIBLE else View.GONE
        binding.videoPreview.visibility =
            if (quickMessage.isVideo) View.VISIBLE else View.GONE
        binding.videoPreviewSurfaceView?.visibility =
            if (quickMessage.isVideo) View.VISIBLE else View.GONE
        binding.btnMute.visibility =
            if (quickMessage.isVideo) View.VISIBLE else View.GONE
        binding.textPreview.visibility =
            if (quickMessage.isText) View.VISIBLE else View.GONE

        // Cancels any Glide load and video still running for the previously shown message, so its
        // result cannot land in the views after switching.
        Glide.with(deshSoftKeyboard).clear(binding.stickerPreview)
        Glide.with(deshSoftKeyboard).clear(binding.mediaPreview)
        exoController.stopPlayback()
        binding.mediaPreview.setImageResource(0)
        binding.stickerPreview.setImageResource(0)

        binding.btnOpenLink.visibility =
            if (quickMessage.isOpen) View.VISIBLE else View.GONE
        binding.btnSend.visibility =
            if (quickMessage.isOpen) View.GONE else View.VISIBLE
        // Only one of the two buttons is visible, and the label goes on that one. This also
        // replaces a "retry" label left on btnSend by showRetryButton.
        val button =
            if (quickMessage.isOpen) binding.btnOpenLink else binding.btnSend
        button.text = quickMessage.buttonLabel

        // Text is checked before video. Everything else, meaning images, GIFs, stickers and links,
        // goes to Glide.
        when {
            quickMessage.isText -> showTextMessage(quickMessage, selectedIndex)
            quickMessage.isVideo -> showVideoMessage(quickMessage, selectedIndex)
            else -> loadMedia(content, quickMessage, selectedIndex)
        }
    }

    private fun loadMedia(
        content: List<QuickMessages.Message>,
        quickMessage: QuickMessages.Message,
        selectedIndex: Int,
    ) {
        // Stickers and other media use separate image views so each keeps its own layout.
        val view =
            if (quickMessage.isSticker) binding.stickerPreview else binding.mediaPreview
        val imageCornerSize =
            deshSoftKeyboard.resources.getDimensionPixelSize(R.dimen.quick_message_corner_radius)
        // DATA caches the downloaded source bytes. Both transform calls round corners by the
        // dimension's pixel radius, one for GIF drawables and one for bitmaps.
        Glide.with(deshSoftKeyboard)
            .load(Uri.parse(quickMessage.content))
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(
                GifDrawable::class.java,
                GifDrawableTransformation(RoundedCorners(imageCornerSize))
            )
            .transform(RoundedCorners(imageCornerSize))
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide to finish its own failure handling on the
                    // target.
                    showRetryButton(content)
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Uses the index captured when the request started, not the current field, so
                    // the send and link actions refer to the message that was actually loaded.
                    showReadyState(
                        quickMessage,
                        selectedIndex
                    )
                    // False lets Glide still put the drawable into the view.
                    return false
                }
            })
            .into(view)
    }

    /**
     * Text needs no loading, so the ready state is set at once.
     */
    private fun showTextMessage(quickMessage: QuickMessages.Message, selectedIndex: Int) {
        binding.loadingLayout.visibility = View.GONE
        binding.textPreview.text = quickMessage.content
        showReadyState(quickMessage, selectedIndex)
    }

    private fun showVideoMessage(quickMessage: QuickMessages.Message, selectedIndex: Int) {
        updateMuteState(quickMessage)

        // Rebound for each video so that toggling mute acts on this message's group.
        ViewUtils.setSafeClickListener(binding.btnMute) {
            QuickMessagePrefs.INSTANCE.toggleMute(quickMessage.groupId)
            updateMuteState(quickMessage)
        }

        try {
            exoController.playMedia(
                quickMessage.content,
                true
            )
            exoController.setAutoPlay(true)
            // The first player state hides the spinner and enables the actions, so send stays
            // inactive until playback has begun reporting.
            exoController.setFirstStateAction {
                binding.loadingLayout.visibility = View.GONE
                showReadyState(quickMessage, selectedIndex)
            }
            exoController.setErrorListener {
                binding.loadingLayout.visibility = View.GONE
                Toast.makeText(binding.root.context, "Something went wrong", Toast.LENGTH_LONG).show()
            }
            exoController.startPlayback()
        } catch (e: Exception) {
            // Catches exceptions thrown while starting playback.
            Toast.makeText(binding.root.context, "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The listener is told first, and then the button row returns with the bar reset to 0.
     */
    private fun cancelDownload() {
        listener.onCancelProgress()
        hideProgressAndShowButtons()
    }

    /**
     * A dismiss always cancels any send in progress before reporting the dismissal.
     */
    protected fun onDialogDismissed() {
        cancelDownload()
        listener.onDismiss()
    }

    /**
     * The retry action reuses btnSend with a new label. Tapping it rebinds the same message, which
     * clears the views, reloads them and restores the message's own label.
     */
    protected fun showRetryButton(content: List<QuickMessages.Message>) {
        binding.loadingLayout.visibility = View.GONE
        binding.btnSend.text = deshSoftKeyboard.getString(R.string.retry)
        binding.noNetworkLayout.visibility = View.VISIBLE
        binding.btnSend.visibility = View.VISIBLE
        binding.btnOpenLink.visibility = View.GONE

        ViewUtils.setSafeClickListener(binding.btnSend) {
            bindCurrentMessage(content)
        }
    }

    /**
     * Re-enables send and sets the proper button's visibility, since the retry state may have
     * changed both.
     */
    protected fun showReadyState(quickMessage: QuickMessages.Message, selectedIndex: Int) {
        binding.loadingLayout.visibility = View.GONE
        binding.btnSend.isEnabled = true
        binding.noNetworkLayout.visibility = View.GONE
        binding.btnOpenLink.visibility = if (quickMessage.isOpen) View.VISIBLE else View.GONE
        binding.btnSend.visibility = if (!quickMessage.isOpen) View.VISIBLE else View.GONE
        ViewUtils.setSafeClickListener(binding.btnSend) {
            // Each progress report hides the button row. Only cancelDownload (through
            // hideProgressAndShowButtons) brings the buttons back.
            val sendCallback: (Int) -> Unit = { progress ->
                binding.progressLayout.visibility = View.VISIBLE
                binding.buttonLayout.visibility = View.GONE
                // negative progress is shown as indeterminate
                binding.progressBar.isIndeterminate = progress < 0
                binding.progressBar.progress = progress
            }

            listener.onSend(quickMessage, selectedIndex, sendCallback)
        }

        // The link button reports through onCancelMessage with the same message and index.
        ViewUtils.setSafeClickListener(binding.btnOpenLink) {
            listener.onCancelMessage(quickMessage, selectedIndex)
        }
    }

    fun setup(content: List<QuickMessages.Message>, groupId: String) {
        val lastPosition = QuickMessagePrefs.INSTANCE.getLastPosition(groupId)
        // A saved position outside the current list falls back to 0. For example, a stored 5 with
        // three messages starts at 0.
        selectedIndex =
            if (lastPosition in 0 until content.size) lastPosition else 0
        exoController =
            ExoPlayerController(deshSoftKeyboard, binding.videoPreview)
        // INVISIBLE rather than GONE keeps the arrows' layout space when there is at most one
        // message.
        binding.btnPrev.visibility =
            if (content.size <= 1) View.INVISIBLE else View.VISIBLE
        ViewUtils.setSafeClickListener(binding.btnPrev) {
            showPrevious(content)
        }

        ViewUtils.setSafeClickListener(binding.btnProgressCancel) {
            cancelDownload()
        }

        // Starts with the progress layout hidden in case it was left visible.
        binding.progressLayout.visibility = View.GONE

        binding.btnNext.visibility =
            if (content.size > 1) View.VISIBLE else View.INVISIBLE
        ViewUtils.setSafeClickListener(binding.btnNext) {
            showNext(content)
        }

        // Binding happens before the dialog is shown, so loading starts while it appears.
        bindCurrentMessage(content)
    }

    /**
     * Plain holder for the views this class drives, built by each subclass from its inflated
     * layout.
     */
    data class QuickMessageDialogBinding(
        val root: View,
        val buttonLayout: View,
        val btnPrev: View,
        val btnNext: View,
        val btnSend: Button,
        val progressLayout: View,
        val progressBar: ProgressBar,
        val btnProgressCancel: View,
        val stickerPreview: ImageView,
        val mediaPreview: ImageView,
        val videoPreview: PlayerView,
        val videoPreviewSurfaceView: View?,
        val btnMute: ImageButton,
        val textPreview: TextView,
        val loadingLayout: View,
        val noNetworkLayout: View,
        val btnNoNetworkRetry: View,
        val btnOpenLink: Button,
    )

    companion object {
        fun show(
            deshSoftKeyboard: ImeService,
            parent: View?,
            quickMessages: QuickMessages,
            listener: QuickMessageListener
        ) {
            // The !! makes a QuickMessages with null content throw before any dialog work.
            val content = quickMessages.content!!
            showDialog(
                deshSoftKeyboard = deshSoftKeyboard,
                parent = parent,
                content = content,
                groupId = quickMessages.groupId,
                dialogType = quickMessages.dialogTypeEnum,
                listener = listener
            )
        }

        fun showDialog(
            deshSoftKeyboard: ImeService,
            parent: View?,
            content: List<QuickMessages.Message>,
            groupId: String,
            dialogType: QuickMessages.Companion.ScreenMode,
            listener: QuickMessageListener
        ) {
            // Without a parent view nothing is prepared or shown.
            if (parent == null) {
                return
            }
            deshSoftKeyboard.prepareForDialog()
            val context = parent.context
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
                    ?: return
            // FULLSCREEN uses MediaPreviewView with the parent's context. Other modes use
            // MediaPreviewDialog attached to the parent's window token.
            val dialog =
                if (dialogType == QuickMessages.Companion.ScreenMode.FULLSCREEN) {
                    MediaPreviewView(inflater, context, deshSoftKeyboard, listener)
                } else {
                    val token = parent.windowToken
                    MediaPreviewDialog(inflater, token, deshSoftKeyboard, listener)
                }
            // setup must come before showDialog so the player controller exists and the first
            // message is bound.
            dialog.setup(content, groupId)

            deshSoftKeyboard.dialogManager.showDialog(
                DialogType.QuickMessageDialog,
                dialog.dialogView
            )
        }
    }
}
