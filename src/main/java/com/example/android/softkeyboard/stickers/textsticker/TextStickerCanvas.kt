/*
 * Renders up to four lines of text into a 512×512 bitmap, drawn in layered outline, shadow and
 * fill colours. It shows either that bitmap or one decoded from a file in the ImageView inflated
 * into this layout. Text flows through splitIntoLines, which wraps words, breaks over-long words
 * and picks a size per line. It then goes through shrinkWidestLine, which lowers sizes until the
 * block fits vertically, and finally renderText, which centres the block and calls drawLine for
 * each line. Every measuring helper goes through the shared measuringPaint and sets its text size
 * first. Once setController has been called, a tap sends whichever sticker show last displayed
 * successfully to the controller.
 */
package com.example.android.softkeyboard.stickers.textsticker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.example.android.softkeyboard.R

import kotlin.math.ceil

import android.graphics.BitmapFactory
import com.ixtebex.stickers.types.textsticker.TextStickerController
import com.ixtebex.stickers.types.textsticker.TextStickerController.TextStickerState

class TextStickerCanvas(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

  init {
    View.inflate(context, R.layout.view_text_sticker_canvas, this)
  }

  // ----------------------------------------------------------------------------------------- 定数

  private val fontResId = context.resources.getIdentifier("text_sticker_font", "font", context.packageName)

  /**
   * Bold face of the font resource named text_sticker_font when the package has one (getIdentifier
   * gives 0 when it does not), otherwise the system default bold.
   */
  private val typeface =
      if (fontResId != 0)
          Typeface.create(ResourcesCompat.getFont(context, fontResId), Typeface.BOLD)
      else
          Typeface.defaultFromStyle(Typeface.BOLD)

  /**
   * Five presets picked by colorIndex modulo their count; they differ only in the outline colour.
   */
  private val colorCombos = arrayListOf(
      ColorCombo(
          shadow = "#ffffff",
          outline = "#5f8c6b",
          text = "#333333"
      ),
      ColorCombo(
          shadow = "#ffffff",
          outline = "#8E5969",
          text = "#333333"
      ),
      ColorCombo(
          shadow = "#ffffff",
          outline = "#326A8C",
          text = "#333333"
      ),
      ColorCombo(
          shadow = "#ffffff",
          outline = "#AE655E",
          text = "#333333"
      ),
      ColorCombo(
          shadow = "#ffffff",
          outline = "#343F55",
          text = "#333333"
      )
    )

  private val canvasSize = 512
  /**
   * Widest a line may be, in canvas pixels: the 512 canvas less the padding resource.
   */
  private val maxWidth = canvasSize - resources.getInteger(R.integer.canvas_padding)
  /**
   * Divisor for outline stroke width and vertical offsets; it must be declared above the paints
   * because their apply blocks call applyTextSize, which reads it while the object is still being
   * constructed.
   */
  private val density = resources.getInteger(R.integer.text_sticker_density).toFloat()

  /**
   * Sizes are tried from 250 down in steps of 5; 80 is the floor, below which words are cut into
   * pieces rather than shrunk.
   */
  private val baseTextSize: Float = (50 * 5).toFloat()
  private val minTextSize: Float = (16 * 5).toFloat()

  /**
   * Scratch paint shared by all measurements; each helper overwrites its text size and stroke
   * width, so its state before a call carries no meaning.
   */
  val measuringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    style = Paint.Style.STROKE
    typeface = this@TextStickerCanvas.typeface
  }

  private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    typeface = this@TextStickerCanvas.typeface
    style = Paint.Style.STROKE
    applyTextSize(baseTextSize)
  }

  private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    typeface = this@TextStickerCanvas.typeface
    style = Paint.Style.FILL
    applyTextSize(baseTextSize)
  }

  private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    textAlign = Paint.Align.CENTER
    typeface = this@TextStickerCanvas.typeface
    style = Paint.Style.FILL
    applyTextSize(baseTextSize)
  }

  /**
   * Steps down from 250 by 5 until the width is within maxWidth and returns the first size that
   * fits, which may lie below minTextSize; e.g. text 600 px wide at 250 with maxWidth 480, width
   * scaling with size, returns 200.
   */
  private fun fitTextSize(text: String): Float =
      baseTextSize.let {
        var result = it
        while (measureWidth(text, result) > maxWidth) result -= 5
        if (result > baseTextSize) baseTextSize else result
      }

  /**
   * Greedy wrap: a word joins the current last line when the joined text fits at 80 and
   * fitTextSize gives more than 80. Otherwise breakLines cuts the word at size 80, and its pieces
   * become new lines, the last piece staying open for later words. The seed "" is dropped by the
   * filter when the first word goes the second way.
   */
  private fun splitIntoLines(text: String): ArrayList<TextLine> =
      text.split(" ").toTypedArray().fold(arrayListOf("")) { lines, word ->
        val lineText = "${lines.last()} ${word}".trim()

        val fitSize = fitTextSize(lineText)
        val fitSmallSize = measureWidth(lineText, minTextSize) <= maxWidth
        // A joined line that fits only at exactly 80 fails here, because fitSize is not above
        // minTextSize, so the word starts a new line.
        if (fitSmallSize && fitSize > minTextSize) {
          lines[lines.size - 1] = lineText
        } else {
          lines.addAll(breakLines(word, minTextSize))
        }

        lines
      }
      .filter { it.isNotEmpty() }
      .map {
        val fitSize = fitTextSize(it)
        // Each line gets the largest step size that fits its width, raised to 80 if lower, so
        // pieces cut from a word at 80 stay at 80.
        val nextSize = if (fitSize >= minTextSize) fitSize else minTextSize
        TextLine(
            text = it,
            textSize = nextSize
        )
      }
      .let { shrinkWidestLine(ArrayList(it)) }

  /**
   * Cuts text into pieces that each fit maxWidth at the given size, using breakText to count how
   * many leading characters fit; e.g. 30 equal-width characters of which 12 fit give pieces of 12,
   * 12 and 6.
   */
  private fun breakLines(text: String, size: Float): List<String> =
      mutableListOf<String>().apply {
        var nextText = text

        measuringPaint.applyTextSize(size)

        while (nextText.isNotEmpty()) {
          var breakIndex = measuringPaint.breakText(nextText, true, maxWidth.toFloat(), null)
          if (nextText.length <= breakIndex) {
            breakIndex = nextText.length
          }

          val substring = nextText.substring(0, breakIndex)
          add(substring)

          nextText = nextText.substring(breakIndex)
        }
      }

  /**
   * Recurses until the block's height plus 70 px fits in 512 or every line is at 80. Each step
   * lowers the line with the largest text size (the first such) by 15, clamped at 80; e.g. sizes
   * 250 and 120 become 235 and 120 while still too tall.
   */
  private fun shrinkWidestLine(lines: ArrayList<TextLine>): ArrayList<TextLine> =
      if (totalHeight(lines) + 70 > canvasSize) {
        if (lines.firstOrNull { it.textSize > minTextSize } == null) {
          // NOTE: 全ての行が設定可能な最小フォントサイズで描写しているので、これ以上小さくできない
          lines
        } else {
          // NOTE: フォントサイズが最大の行のフォントを小さくする
          val widest = lines.maxBy { it.textSize }
          widest?.let {
            val widestIndex = lines.indexOf(widest)
            val newSize = it.textSize - 15
            lines[widestIndex] = TextLine(
                    text = it.text,
                    textSize = if (newSize >= minTextSize) newSize else minTextSize
                )
          }

          shrinkWidestLine(lines)
        }
      } else {
        lines
      }

  /**
   * Glyph bound height plus 3 × size/density to hold the copies drawn shifted upward; e.g. with
   * density 10, a size-250 line gets 75 px added.
   */
  private fun lineHeight(text: String, size: Float): Int =
      measureBounds(text, size).height() + (DESCENT_OFFSET * scaleToDensity(
          size)).toInt()

  /**
   * Sum of line heights plus one margin per line, less one; renderText uses it both to reject text
   * and to centre the block.
   */
  private fun totalHeight(lines: ArrayList<TextLine>): Int =
      lines.map { lineHeight(it.text, it.textSize) }
          .fold(0) { total, i -> total + i } + (lineMarginVertical * lines.size) - 1

  private fun drawLine(canvas: Canvas, lineText: String, y: Float, size: Float) {
    measuringPaint.applyTextSize(size)

    // top is negative, so adding half of bottom + top moves the baseline up from the line bottom
    // passed in as y.
    val lineHeightOffset = measuringPaint.fontMetrics.let {
      it.bottom + it.top
    }
    val textY = (y + lineHeightOffset / 2)

    val startX = (canvasSize / 2).toFloat() - measureBounds(lineText, size).left

    // NOTE: テキストが次のような順序で重ねて描写される
    //  1. 上方向に (サイズ / 密度) × 2 ズラしたアウトライン1回目
    //  2. 上方向に (サイズ / 密度) ズラしたアウトライン2回目
    //  3. 上方向に (サイズ / 密度) ズラした影
    //  4. 上方向に (サイズ / 密度) × 2 ズラしたテキスト本体

    //  1. 上方向に (サイズ / 密度) × 2 ズラしたアウトライン1回目
    val outlineY = (textY - scaleToDensity(size) * 2)
    // Later draws cover earlier ones, so the fill drawn last at the 2× offset sits over the first
    // outline, while the 1× outline and shadow show below it; stroke width comes from
    // applyTextSize, so outline thickness grows with text size.
    outlinePaint.applyTextSize(size)
    outlinePaint.color = Color.parseColor(currentColorCombo.outline)
    canvas.drawText(lineText, startX, outlineY, outlinePaint)

    //  2. 上方向に (サイズ / 密度) ズラしたアウトライン2回目
    val outline2Y = (textY - scaleToDensity(size))
    outlinePaint.applyTextSize(size)
    outlinePaint.color = Color.parseColor(currentColorCombo.outline)
    canvas.drawText(lineText, startX, outline2Y, outlinePaint)

    //  3. 上方向に (サイズ / 密度) ズラした影
    val shadowY = textY - scaleToDensity(size)
    shadowPaint.applyTextSize(size)
    shadowPaint.color = Color.parseColor(currentColorCombo.shadow)
    canvas.drawText(lineText, startX, shadowY, shadowPaint)

    //  4. 上方向に (サイズ / 密度) × 2 ズラしたテキスト本体
    val textOffsetY = textY - 2 * scaleToDensity(size)
    textPaint.applyTextSize(size)
    textPaint.color = Color.parseColor(currentColorCombo.text)
    canvas.drawText(lineText, startX, textOffsetY, textPaint)
  }

  private fun measureWidth(text: String, size: Float): Int {
    measuringPaint.applyTextSize(size)
    // Rounded up to whole pixels, so a fractional overflow counts as not fitting.
    return ceil(measuringPaint.measureText(text)).toFloat().toInt()
  }

  private fun measureBounds(text: String, size: Float): Rect {
    measuringPaint.applyTextSize(size)
    val rect = Rect()
    measuringPaint.getTextBounds(text, 0, text.length, rect)
    return rect
  }

  fun scaleToDensity(size: Float): Float = size / density

  /**
   * Keeps the outline stroke proportional to text size, e.g. size 250 with density 10 gives a 25
   * px stroke.
   */
  fun Paint.applyTextSize(size: Float) {
    textSize = size
    strokeWidth = size / density
  }

  var colorIndex = 0

  /**
   * Any non-negative index wraps round the five presets, e.g. 7 selects the third.
   */
  private val currentColorCombo: ColorCombo
    get() = colorCombos[colorIndex % colorCombos.size]

  /**
   * Read from resources on every access and scaled by the display density.
   */
  private val lineMarginVertical: Int
    get() = resources.getInteger(R.integer.text_sticker_line_margin).toDp()

  lateinit var bitmap: Bitmap

  /**
   * Stores colorIndex even when the text is rejected. Otherwise it centres the block vertically
   * and advances y by each line's height, plus the margin for every line after the first, so each
   * drawLine call receives the bottom of its own line.
   */
  fun renderText(composingText: String, colorIndex: Int): Boolean {
    this.colorIndex = colorIndex
    val rendered = Bitmap.createBitmap(canvasSize, canvasSize, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(rendered)

    val lines = splitIntoLines(composingText.trim())

    // Rejected text leaves bitmap and the image view unchanged; blank input yields no lines, a
    // height of -1, and so a blank bitmap with true.
    if (lines.size > 4 || totalHeight(lines) >= canvasSize) return false

    var initialLineY = canvasSize / 2 - totalHeight(lines) / 2

    var counter = 0

    var y = 0f

    for (textLine in lines) {
      val lineHeight = lineHeight(textLine.text, textLine.textSize)
      y += if (counter++ == 0) {
        lineHeight.toFloat()
      } else {
        lineHeight + lineMarginVertical.toFloat()
      }
      drawLine(canvas, textLine.text.trim(), (initialLineY + y), textLine.textSize)
    }

    bitmap = rendered
    val iv = findViewById<AppCompatImageView>(R.id.ivTextSticker)
    iv?.setImageBitmap(bitmap)

    return true
  }

  private var controller: TextStickerController? = null

  /** The sticker image, which the controller animates in and out. */
  val stickerView: View
    get() = findViewById<View>(R.id.ivTextSticker) ?: this

  /** Tapping the sticker sends what it shows through [controller]. */
  fun setController(controller: TextStickerController) {
    this.controller = controller
    // Replaces any click listener set earlier on this view, including the one
    // TextStickerSuggestionView installs in its init.
    setOnClickListener { onStickerClicked() }
  }

  private var shownState: TextStickerState? = null

  /**
   * Shows [state]: text is drawn with the colour of its index, a sticker from a photo is shown
   * from its file. Returns false when the text does not fit the sticker.
   */
  fun show(state: TextStickerState): Boolean {
    val shown = when (state) {
      is TextStickerState.TextSticker -> renderText(state.text, state.colorIndex)
      is TextStickerState.GarneFen -> {
        // decodeFile gives null for a file it cannot decode, which returns false before anything
        // changes.
        val image = BitmapFactory.decodeFile(state.file.absolutePath) ?: return false
        bitmap = image
        findViewById<AppCompatImageView>(R.id.ivTextSticker)?.setImageBitmap(image)
        true
      }
    }
    // Only a successful display updates shownState, so after a failure a tap still sends the
    // previous sticker.
    if (shown) shownState = state
    return shown
  }

  private fun onStickerClicked() {
    val controller = controller ?: return
    when (shownState) {
      is TextStickerState.TextSticker -> controller.sendTextStickerBitmap(bitmap)
      is TextStickerState.GarneFen -> controller.sendGarneFen()
      null -> Unit
    }
  }

  companion object {
    /**
     * 行の高さに加える余白の倍率（サイズ / 密度 に掛ける）
     */
    private const val DESCENT_OFFSET = 3
  }

  /** An integer resource given in dp, in pixels of this display. */
  private fun Int.toDp(): Int = (this * resources.displayMetrics.density).toInt()
}

/** Colours of one text sticker style: the shadow, the outline around the letters and the text. */
data class ColorCombo(val shadow: String, val outline: String, val text: String)

/** One line of a text sticker and the text size it is drawn at. */
data class TextLine(val text: String, val textSize: Float)
