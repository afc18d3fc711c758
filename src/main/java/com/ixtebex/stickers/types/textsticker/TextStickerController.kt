/*
 * Drives a sticker preview shown above the keyboard: composing text or a file URI becomes a
 * TextStickerState, which is drawn into a lazily inflated TextStickerCanvas, animated into place,
 * and later sent as media or hidden again. The field state is the shared source of truth, where
 * null means no preview, so hideSticker clears it and updateComposingText and showGarneFen set it.
 * attachLazyView has to run before the methods that read the lateinit lazyView without checking
 * it. Every send goes through sendMedia, which cancels any earlier task first.
 */
package com.ixtebex.stickers.types.textsticker

import app.res.Dimens
import app.res.ResourceIds
import app.res.StringRes
import app.analytics2.EventLogger
import analytics.AnalyticsEvent
import app.keyboard.ImeService
import android.animation.Animator
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.media.senders.MediaSendTask
import app.media.SendableMedia
import app.garnefen.GarneFen as GarneFenMedia
import com.example.android.softkeyboard.stickers.textsticker.TextStickerCanvas
import app.garnefen.GarneFenStore
import toast.ToastUtils
import stickers.text.TextStickerStorage
import java.io.File

class TextStickerController(private val deshSoftKeyboard: ImeService) {
  private lateinit var lazyView: LazyView
  private var state: TextStickerState? = null
  private var mediaSendTask: MediaSendTask? = null
  /**
   * Goes up only when state is null, so each new preview session after a hide gets the next
   * colour, while later keystrokes in the same session keep it.
   */
  private var colorIndex = 0

  private val lazyViewResources
    get() = lazyView.resources

  /**
   * When keyboardScale is null this falls back to -50f, the same start offset used for GarneFen
   * states.
   */
  private val initialTranslationX
    get() = deshSoftKeyboard.keyboardScale ?: -50f

  /**
   * Starts from the keyboard's resources, then attachLazyView and showSticker overwrite it, so
   * hideSticker slides back to the height last used on entry.
   */
  private var hiddenTranslationY: Float =
    deshSoftKeyboard.resources.getDimensionPixelSize(Dimens.text_sticker_preview_height).toFloat()

  private fun bindCanvas(canvas: TextStickerCanvas) {
    canvas.setController(this)
  }

  /**
   * A set topToTop is the layout showSticker picks when there is no room above, and that layout
   * gets no entry animation.
   */
  private fun isPinnedToBottom(): Boolean {
    if (!::lazyView.isInitialized) return false
    val layoutParams = lazyView.layoutParams as? ConstraintLayout.LayoutParams ?: return false
    return layoutParams.topToTop != ConstraintLayout.LayoutParams.UNSET
  }

  private fun sendMedia(media: SendableMedia) {
    deshSoftKeyboard.clearSuggestionIfNeeded()
    mediaSendTask?.cancel()
    mediaSendTask =
      MediaSendTask
        .createBuilder(deshSoftKeyboard)
        .setSenderParams(
          mapOf(
            "custom_sticker_from_preview" to true,
          ),
        ).sendSticker(media)
  }

  private fun showSticker(canvas: TextStickerCanvas) {
    // Layout and entry animation run only when the view goes from hidden to visible, so later text
    // updates only redraw the canvas.
    if (lazyView.visibility == View.VISIBLE) return
    lazyView.visibility = View.VISIBLE
    val height = lazyViewResources.getDimensionPixelSize(Dimens.text_sticker_preview_height)
    val goToAreaHeight = height + lazyViewResources.getDimensionPixelSize(Dimens.text_sticker_preview_margin)
    // For example, a height of 100 px and a margin of 8 px give 108; a topOffset of 120 attaches
    // the sticker from the bottom and makes it clickable, while 100 pins it to the top with no
    // animation.
    val shouldAttachFromBottom = deshSoftKeyboard.mKeyboardSwitcher.topOffset >= goToAreaHeight
    (lazyView.layoutParams as ConstraintLayout.LayoutParams).apply {
      if (shouldAttachFromBottom) {
        topToTop = ConstraintLayout.LayoutParams.UNSET
        bottomToTop = ResourceIds.sticker_preview_anchor
        canvas.isClickable = true
      } else {
        topToTop = ResourceIds.sticker_preview_anchor
        bottomToTop = ConstraintLayout.LayoutParams.UNSET
        canvas.isClickable = false
      }
    }.also {
      lazyView.layoutParams = it
    }
    if (!shouldAttachFromBottom) return

    val startTranslationX =
      when (state) {
        is TextStickerState.GarneFen -> -50f
        is TextStickerState.TextSticker -> initialTranslationX
        // With no state, the layout is still applied but the sticker is not animated.
        null -> return
      }
    hiddenTranslationY = height.toFloat()
    canvas.stickerView.run {
      translationY = hiddenTranslationY
      translationX = startTranslationX
      scaleY = 0f
      scaleX = 0f
      animate()
        .translationY(0f)
        .translationX(0f)
        .scaleY(1f)
        .scaleX(1f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setListener(null)
    }
  }

  private fun showErrorToast() {
    val textState = state as? TextStickerState.TextSticker
    // The flag lives on the current state, so the toast shows once until a successful update
    // replaces the state with a fresh object.
    if (textState?.hasShownLongTextToastOnce == true) return
    textState?.hasShownLongTextToastOnce = true
    ToastUtils.show(StringRes.text_sticker_too_long)
  }

  val lazyViewHeight get() = lazyView.height

  /**
   * Returns false only while a blank sticker is in empty-state mode, and true after every other
   * hide, whether it was immediate or animated.
   */
  fun hideSticker(): Boolean {
    // Don't do anything if in blank mode
    val hasShownEmptyState = (state as? TextStickerState.TextSticker)?.shouldShowEmptyStateNow ?: false
    if (hasShownEmptyState) return false
    state = null
    // state is cleared before any view checks, so the next update counts as a new session even if
    // the view never attached.
    if (!::lazyView.isInitialized) return true
    if (lazyView.visibility == View.GONE) return true
    val canvas =
      lazyView.findInflated(TextStickerCanvas::class.java) ?: run {
        lazyView.visibility = View.GONE
        return true
      }
    // The pinned layout never animated in, so it is hidden at once instead of shrinking away.
    if (isPinnedToBottom()) {
      lazyView.visibility = View.GONE
      return true
    }

    canvas.stickerView.run {
      animate()
        .translationY(hiddenTranslationY)
        .translationX(-50f)
        .scaleY(0f)
        .scaleX(0f)
        .setDuration(250)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .setListener(
          object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
              lazyView.visibility = View.GONE
            }

            // A cancelled hide still ends with the view gone, so an interrupted animation cannot
            // leave it showing.
            override fun onAnimationCancel(animation: Animator) {
              lazyView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
          },
        )
    }
    return true
  }

  /**
   * isShown is also false when an ancestor is hidden, and a null state counts as not visible even
   * if the view is shown.
   */
  val isStickerVisible get() = lazyView.isShown && state != null

  fun setEmptyStateShown(show: Boolean) {
    // Returns unless show is true and state is a blank TextSticker, because "!= false" also
    // returns when state is null or a GarneFen.
    if (!show || (state as? TextStickerState.TextSticker)?.isBlank() != false) return

    (state as? TextStickerState.TextSticker)?.shouldShowEmptyStateNow = true
  }

  fun attachLazyView(lazyView: LazyView) {
    this.lazyView = lazyView
    lazyView.addListener(TextStickerCanvas::class.java) { bindCanvas(it) }
    hiddenTranslationY = lazyView.resources.getDimensionPixelSize(Dimens.text_sticker_preview_height).toFloat()
  }

  fun sendGarneFen() {
    // Only a GarneFen state can be sent here, and any other state does nothing.
    val file = (state as? TextStickerState.GarneFen)?.file ?: return
    GarneFenMedia.fromPath(file.absolutePath).let(::sendMedia)
  }

  fun sendCurrentSticker() {
    when (state) {
      is TextStickerState.GarneFen -> {
        sendGarneFen()
        deshSoftKeyboard.updateTopView()
      }
      is TextStickerState.TextSticker -> ToastUtils.show(StringRes.text_sticker_hint)
      null -> Unit // nothing to do here
    }
    deshSoftKeyboard.clearSuggestionIfNeeded()
  }

  fun sendTextStickerBitmap(bitmap: Bitmap) {
    val textState = state as? TextStickerState.TextSticker ?: return

    if (textState.isBlank()) {
      ToastUtils.show(StringRes.text_sticker_empty)
      return
    }

    EventLogger.logEventWithVariant(AnalyticsEvent.TEXT_STICKER_PREVIEW_CLICKED, textState.text)
    EventLogger.logFirebaseEvent(AnalyticsEvent.STICKER_SENT_TEXT)

    val file = TextStickerStorage.INSTANCE.saveAsWebp(deshSoftKeyboard, bitmap)
    // The saved file's name must start with digits up to its first dot, so "1700.webp" gives 1700;
    // any other stem makes toLong throw.
    val timeStamp = file.name.split(".").first().toLong()

    InstantStickerFile.fromFile(file, timeStamp).let(::sendMedia)
  }

  fun showGarneFen(uriString: String) {
    val uri = Uri.parse(uriString)
    val filePath = uri.path ?: return
    val file = File(filePath)
    val customState = TextStickerState.GarneFen(file)
    GarneFenStore.INSTANCE.cachedFileName = null
    lazyView.inflate(TextStickerCanvas::class.java).let { canvas ->
      canvas.show(customState)
      // state is set before showSticker because showSticker picks the start offset from it.
      state = customState
      showSticker(canvas)
    }
  }

  fun updateComposingText(composingText: String): Boolean {
    // NOTE: we don't show any text stickers if the text length is more than 40 characters
    if (composingText.length > 40) {
      showErrorToast()
      return isStickerVisible
    }

    if (state == null) {
      colorIndex++
    }

    val textState = TextStickerState.TextSticker(composingText, colorIndex)

    lazyView.inflate(TextStickerCanvas::class.java).let { canvas ->
      if (!canvas.show(textState)) {
        showErrorToast()
        return isStickerVisible
      }
      state = textState
      showSticker(canvas)
    }

    // Reaching here means the preview now shows composingText.
    return true
  }

  /**
   * Because it is sealed, the when expressions over state cover every case without an else.
   */
  sealed interface TextStickerState {
    data class TextSticker(
      val text: String,
      val colorIndex: Int,
      var shouldShowEmptyStateNow: Boolean = false,
      var hasShownLongTextToastOnce: Boolean = false,
    ) : TextStickerState {
      fun isBlank() = text.isBlank()
    }

    data class GarneFen(
      val file: File,
    ) : TextStickerState
  }
}
