package ja.burhanrashid52.photoeditor

import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText
import java.io.Serializable
import java.util.UUID

/** Holds data about a text sticker: text, colors, tag value, size, style, id and view dimensions. */
class D_2 private constructor(
    /** Sticker text. */
    private val x: CharSequence?,

    /**
     * Colors used for drawing the sticker.
     */
    private val y: d_2,
    /**
     * Int read from the edit text's tag.
     */
    private val C: Int,
    /**
     * Size, in scale-independent pixels, of the sticker text.
     */
    private val D: Float,
    /** Font style. */
    private val E: C_2?,
    /** Unique id of the sticker. */
    private val F: String,
    /** Dimensions of the placed view. */
    private val G: I_2?
) : Serializable {
    /** Flag that starts as true; read by [a] and set by [i]. */
    private var H: Boolean = true

    /**
     * The tag must hold an Int, or the cast throws ClassCastException; a missing unique id gets a
     * fresh random one.
     */
    private constructor(
        stickerEditText: StickerEditText,
        viewDimens: I_2
    ) : this(
        stickerEditText.text,
        stickerEditText.colorCombo,
        stickerEditText.tag as Int,
        stickerEditText.getTextSizeInSp(),
        stickerEditText.style,
        stickerEditText.uniqueId ?: UUID.randomUUID().toString(),
        viewDimens
    )

    /**
     * True until set otherwise through i.
     */
    fun a(): Boolean = H

    fun b(): d_2 = y

    fun c(): Int = C

    fun d(): C_2? = E

    fun e(): CharSequence? = x

    fun f(): Float = D

    fun g(): String = F

    fun h(): I_2? = G

    fun i(flag: Boolean) {
        H = flag
    }

    /** Builder; an edit text together with view dimensions takes precedence over the single values. */
    class a_2 {
        private var a: CharSequence? = null
        private lateinit var colorCombo: d_2
        private var b: Int = 0
        private var c: Float = 0f
        private lateinit var fontStyle: C_2
        private var f: String? = null
        private var d: I_2? = null
        private var e: StickerEditText? = null

        fun f(text: String): a_2 {
            this.a = text
            return this
        }

        fun b(colorCombo: d_2): a_2 {
            this.colorCombo = colorCombo
            return this
        }

        fun c(color: Int): a_2 {
            this.b = color
            return this
        }

        fun g(textSize: Float): a_2 {
            this.c = textSize
            return this
        }

        fun d(fontStyle: C_2): a_2 {
            this.fontStyle = fontStyle
            return this
        }

        fun h(uniqueId: String): a_2 {
            this.f = uniqueId
            return this
        }

        fun i(viewDimens: I_2): a_2 {
            this.d = viewDimens
            return this
        }

        fun e(stickerEditText: StickerEditText): a_2 {
            this.e = stickerEditText
            return this
        }

        fun a(): D_2 {
            // Both the edit text and view dimensions are needed for this path; with only the edit
            // text, the single values are used and the edit text is ignored.
            if (e != null && d != null) {
                return D_2(e!!, d!!)
            }
            // colorCombo and fontStyle must have been set, or reading these lateinit fields throws
            // UninitializedPropertyAccessException.
            return D_2(
                a,
                colorCombo,
                b,
                c,
                fontStyle,
                f ?: UUID.randomUUID().toString(),
                d
            )
        }
    }
}
