/*
 * A keyboard panel that hosts a TextStickerCanvas, feeds it composing text with a colour index,
 * and pops itself in and out with a scale-and-slide animation. Text over 40 characters, or text
 * the canvas rejects, brings up one toast, which stays suppressed until a render succeeds.
 * saveBitmap writes a bitmap as WebP under 100 KiB. It uses the native libwebp encoder on the API
 * levels isLegacyDevice lists and Bitmap.compress elsewhere. The companion loads that native
 * library when the class is first initialised.
 */
package com.example.android.softkeyboard.stickers.textsticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.example.android.softkeyboard.Helpers.ReviewManager
import com.example.android.softkeyboard.R

import com.google.webp.libwebp

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer

class TextStickerSuggestionView(
    val cxt: Context,
    attrs: AttributeSet
) : LinearLayout(cxt, attrs) {

  val textStickerCharLimit = 40

  /**
   * Offset where the show animation starts and the hide animation ends: 30 dp left and 120 dp
   * down, paired with scale 0.
   */
  private val hiddenTranslationX = -(30.toDp().toFloat())
  private val hiddenTranslationY = (120.toDp().toFloat())

  /**
   * Passed to the canvas as its colour index; only advanceColorCycle changes it, and the canvas
   * wraps it by its preset count.
   */
  private var colorCycle = 0

  lateinit var stickerClickListener: StickerClickListener

  var shownLongTextMessage = false

  /**
   * Centres the bitmap on a transparent square whose side is the larger dimension, then scales it
   * to 512×512 without filtering; e.g. a 300×200 bitmap goes 50 px from the top of a 300×300
   * square.
   */
  private fun squareBitmap(bitmap: Bitmap): Bitmap {
      val width = bitmap.width
      val height = bitmap.height
      val wh = Math.max(height, width)

      val newBitmap = Bitmap.createBitmap(wh, wh, Bitmap.Config.ARGB_8888)

      val canvas = Canvas(newBitmap)

      val left = (wh - width) / 2
      val top = (wh - height) / 2

      canvas.drawBitmap(bitmap, left.toFloat(), top.toFloat(), null)

      return Bitmap.createScaledBitmap(newBitmap, 512, 512, false)
  }

  init {
    View.inflate(context, R.layout.view_text_sticker_suggestion, this)

    val textStickerView = findViewById<TextStickerCanvas>(R.id.textStickerView)
    textStickerView.setOnClickListener(SuggestionClickListener(this))
  }

  private fun showTooLongToast(text: String) {
    // The flag suppresses repeats; updateStickerText clears it after a successful render.
    if (!shownLongTextMessage) {
      shownLongTextMessage = true
      Toast.makeText(cxt, text, Toast.LENGTH_SHORT).show()
    }
  }

  fun showStickers() {
    val stickerInstructions = findViewById<LinearLayout>(R.id.stickerInstructions)
    stickerInstructions.visibility = View.GONE

    val stickerView = findViewById<ConstraintLayout>(R.id.stickerView)
    stickerView.visibility = View.VISIBLE

    // Animates only when not already visible, starting from the hidden offset at zero scale.
    if (visibility != View.VISIBLE) {
      visibility = View.VISIBLE
      translationY = hiddenTranslationY
      translationX = hiddenTranslationX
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

    ReviewManager.getInstance(context).setShowStickerInstructions(false)
  }

  fun advanceColorCycle() {
    colorCycle++
  }

  fun updateStickerText(composingText: String): Boolean =
    if (composingText.length > textStickerCharLimit) {
      showTooLongToast(cxt.getString(R.string.text_sticker_text_too_long))
      false
    } else {
      val textStickerView = findViewById<TextStickerCanvas>(R.id.textStickerView)
      if (textStickerView.renderText(composingText, colorCycle)) {
        stickerText = composingText
        shownLongTextMessage = false
        true
      } else {
        showTooLongToast(cxt.getString(R.string.text_sticker_text_too_long))
        false
      }
    }

  @Throws(IOException::class)
  fun saveBitmap(b: Bitmap, file: File) {
    val fout = FileOutputStream(file, false)

      if (isLegacyDevice()) {

          val size = b.getByteCount()
          val buffer = ByteBuffer.allocate(size)
          b.copyPixelsToBuffer(buffer)
          val byteArray = buffer.array()
          // Bytes per pixel row, e.g. 2048 for a 512-pixel-wide ARGB_8888 bitmap.
          val stride = size / b.getHeight()

          var quality = 100
          // Quality drops by 10 until the encoded result is under 100 KiB. Quality stops at zero if
          // the file stays too large.
          var webpByteArray: ByteArray
          do {
              webpByteArray = libwebp.WebPEncodeRGBA(byteArray, b.getWidth(), b.getHeight(), stride, quality.toFloat())
              quality -= 10
          } while (webpByteArray.size / 1024 >= 100 && quality >= 0)

          val baos = BufferedOutputStream(fout)
          baos.write(webpByteArray)
          baos.flush()
          // Closing the buffered stream also closes fout.
          baos.close()
      } else {
      var quality = 100
      var baos: ByteArrayOutputStream
      // Same loop as the legacy path, with a fresh stream per attempt; the last attempt is
      // written, even one at quality 0 that is still too large.
      do {
        baos = ByteArrayOutputStream()
        b.compress(Bitmap.CompressFormat.WEBP, quality, baos)
        quality -= 10
      } while (baos.toByteArray().size / 1024 >= 100 && quality >= 0)
      fout.write(baos.toByteArray())
      fout.close()
      }
  }

  companion object {
    init {
        // Runs once when the class is initialised, so the native encoder is loaded before
        // saveBitmap can reach it.
        if (isLegacyDevice()) {
            System.loadLibrary("webp")
        }
    }

    fun isLegacyDevice(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        return (sdkInt <= 19 // KitKat
                || sdkInt == 24
                || sdkInt == 25) // Nougat
    }
  }

  var currentPackage: String = ""
  var stickerText: String = ""

  fun hideSticker() {
    // Clears the text at once; the animation starts only when the view is not already gone, and
    // HideAnimationListener receives its events.
    stickerText = ""

    if (visibility != View.GONE) {
      animate()
          .translationY(hiddenTranslationY)
          .translationX(hiddenTranslationX)
          .scaleY(0f)
          .scaleX(0f)
          .setDuration(250)
          .setInterpolator(AccelerateDecelerateInterpolator())
          .setListener(HideAnimationListener(this))
    }
  }
}
