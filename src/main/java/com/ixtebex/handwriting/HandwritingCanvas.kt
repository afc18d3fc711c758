package com.ixtebex.handwriting

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.handwriting.HandwritingController
import app.settings.KeyboardSettings
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView

/**
 * The surface the user writes on, laid over the keyboard. Each finished stroke is sent to the
 * controller for recognition with all its points; once no stroke has followed for the time the
 * handwriting speed setting gives, the ink is cleared and the next stroke starts a new word. While
 * no ink shows, a touch that stays where it went down is the keys' under the canvas (a tap or a long
 * press on a key).
 */
class HandwritingCanvas @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /** How long the ink stays after the last stroke before the next stroke starts a new word. */
    enum class HandwritingSpeed(val id: Int, val title: String, val clearDelayMillis: Long) {
        SLOW(0, "Slow", 1500L),
        NORMAL(1, "Normal", 1000L),
        FAST(2, "Fast", 600L),
        VERY_FAST(3, "Very fast", 350L);

        companion object {
            @JvmField
            val DEFAULT = NORMAL

            /** The stored id; an unset (-1) or unknown id gives the default. */
            @JvmStatic
            fun from(id: Int): HandwritingSpeed = fromId(id)

            /**
             * An id not in the table, such as -1 for unset, gives NORMAL.
             */
            fun fromId(id: Int): HandwritingSpeed = entries.firstOrNull { it.id == id } ?: DEFAULT
        }
    }

    private var controller: HandwritingController? = null
    private var keyboardView: MainKeyboardView? = null

    /** Whether the touch under way is still the keys' (it has not moved from where it went down). */
    private var onKeys = false
    /**
     * Set by a recognised stroke and reset by the clear. While it is set, every touch draws.
     */
    private var inked = false
    private var downX = 0f
    private var downY = 0f

    private val strokesPath = Path()
    /**
     * A new list per stroke, so the list handed to recognizeStrokes is not added to afterwards.
     */
    private var currentPoints = ArrayList<Pair<Float, Float>>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // 6 dp in pixels, e.g. 18 px at density 3.
        strokeWidth = 6f * resources.displayMetrics.density
    }

    private val clearInkRunnable = Runnable {
        inked = false
        strokesPath.reset()
        invalidate()
        controller?.resetInk()
    }

    /** Connects the canvas to its controller and to the keyboard it lies over. */
    fun attach(controller: HandwritingController, mainKeyboardView: MainKeyboardView) {
        this.controller = controller
        this.keyboardView = mainKeyboardView
        // Before layout both sizes are 0, and onSizeChanged sends the real ones. Both calls pass
        // height first.
        controller.setWritingAreaSize(height.toFloat(), width.toFloat())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        controller?.setWritingAreaSize(h.toFloat(), w.toFloat())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A stroke started before the delay runs keeps the ink, so it joins the same word.
                removeCallbacks(clearInkRunnable)
                controller?.onStartDrawing()
                currentPoints = ArrayList()
                currentPoints.add(x to y)
                strokesPath.moveTo(x, y)
                downX = x
                downY = y
                onKeys = !inked && passToKeys(event, MotionEvent.ACTION_DOWN)
            }
            MotionEvent.ACTION_MOVE -> {
                // Once the finger moves past touch slop the touch is writing, and the keys get a
                // cancel so no key fires.
                if (onKeys && Math.hypot((x - downX).toDouble(), (y - downY).toDouble()) > ViewConfiguration.get(context).scaledTouchSlop) {
                    onKeys = !passToKeys(event, MotionEvent.ACTION_CANCEL)
                }
                // Batched samples between events keep the shape of fast strokes.
                for (i in 0 until event.historySize) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i))
                }
                addPoint(x, y)
            }
            MotionEvent.ACTION_UP -> {
                addPoint(x, y)
                // A tap handed to the keys is not recognised and leaves inked unset. Its dot goes
                // with the next clear.
                if (onKeys) {
                    passToKeys(event, MotionEvent.ACTION_UP)
                } else {
                    inked = true
                    controller?.recognizeStrokes(currentPoints)
                }
                // Restarted on every up, e.g. 1000 ms at NORMAL after the last stroke.
                postDelayed(clearInkRunnable, KeyboardSettings.getInstance().handwritingSpeed.clearDelayMillis)
            }
            MotionEvent.ACTION_CANCEL -> {
                postDelayed(clearInkRunnable, KeyboardSettings.getInstance().handwritingSpeed.clearDelayMillis)
            }
        }
        invalidate()
        return true
    }

    /** Gives the keyboard under the canvas the touch as the action, at the same place; false with no keyboard. */
    private fun passToKeys(event: MotionEvent, action: Int): Boolean {
        val keys = keyboardView ?: return false
        // The offset between the two views in the window moves the touch onto the keys, e.g.
        // canvas top 100 and keys top 40 gives y + 60.
        val canvasAt = IntArray(2).also { getLocationInWindow(it) }
        val keysAt = IntArray(2).also { keys.getLocationInWindow(it) }
        val touch = MotionEvent.obtain(event.downTime, event.eventTime, action,
            event.x + canvasAt[0] - keysAt[0], event.y + canvasAt[1] - keysAt[1], event.metaState)
        keys.dispatchTouchEvent(touch)
        touch.recycle()
        return true
    }

    private fun addPoint(x: Float, y: Float) {
        currentPoints.add(x to y)
        strokesPath.lineTo(x, y)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(strokesPath, paint)
    }

    override fun onDetachedFromWindow() {
        // A pending clear would otherwise run on a detached view.
        removeCallbacks(clearInkRunnable)
        super.onDetachedFromWindow()
    }
}
