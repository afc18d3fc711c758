package ja.burhanrashid52.photoeditor

import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText
import java.io.Serializable
import java.util.UUID

/** Holds data about a text sticker: text, colors, tag value, size, style, id and view dimensions. */
class TextSettings private constructor(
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
    private val G: ViewPlacement?
) : Serializable {
    /** Flag that starts as true; read by [a] and set by [i]. */
    private var H: Boolean = true

    /**
     * The tag must hold an Int, or the cast throws ClassCastException; a missing unique id gets a
     * fresh random one.
     */
    private constructor(
        stickerEditText: StickerEditText,
        viewDimens: ViewPlacement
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

    fun getColorCombo(): d_2 = y

    fun getTypefaceIndex(): Int = C

    fun getStyle(): C_2? = E

    fun getText(): CharSequence? = x

    fun getTextSize(): Float = D

    fun getUniqueId(): String = F

    fun getViewPlacement(): ViewPlacement? = G

    fun i(flag: Boolean) {
        H = flag
    }

    /** Builder; an edit text together with view dimensions takes precedence over the single values. */
    class Builder {
        private var a: CharSequence? = null
        private lateinit var colorCombo: d_2
        private var b: Int = 0
        private var c: Float = 0f
        private lateinit var fontStyle: C_2
        private var f: String? = null
        private var d: ViewPlacement? = null
        private var e: StickerEditText? = null

        fun setText(text: String): Builder {
            this.a = text
            return this
        }

        fun setColorCombo(colorCombo: d_2): Builder {
            this.colorCombo = colorCombo
            return this
        }

        fun setTypefaceIndex(color: Int): Builder {
            this.b = color
            return this
        }

        fun setTextSize(textSize: Float): Builder {
            this.c = textSize
            return this
        }

        fun setStyle(fontStyle: C_2): Builder {
            this.fontStyle = fontStyle
            return this
        }

        fun setUniqueId(uniqueId: String): Builder {
            this.f = uniqueId
            return this
        }

        fun setViewPlacement(viewDimens: ViewPlacement): Builder {
            this.d = viewDimens
            return this
        }

        fun setTextView(stickerEditText: StickerEditText): Builder {
            this.e = stickerEditText
            return this
        }

        fun build(): TextSettings {
            // Both the edit text and view dimensions are needed for this path; with only the edit
            // text, the single values are used and the edit text is ignored.
            if (e != null && d != null) {
                return TextSettings(e!!, d!!)
            }
            // colorCombo and fontStyle must have been set, or reading these lateinit fields throws
            // UninitializedPropertyAccessException.
            return TextSettings(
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
