package text.paragraph

import android.graphics.Paint
import android.graphics.Typeface

/**
 * Android implementation of paragraph intrinsics.
 *
 * Holds the text to be rendered along with its style and resolves its fonts.
 */
class AndroidParagraphIntrinsics(
    private val rawText: String,
    val paragraphStyle: G0.K_2,
    private val spanStyles: List<G0.d_2.b_2<G0.D_2>>,
    private val placeholders: List<G0.d_2.b_2<G0.x_2>>,
    val fontFamilyResolver: K0.l_2.b_2,
    private val density: R0.e_2
) : G0.s_2 {

    /**
     * Head of a chain of font results that were not final when resolved. a() walks the whole chain
     * to decide whether fonts are stale.
     */
    private var typefaceDependency: TypefaceDependency? = null

    /**
     * Text paint configured with the density.
     */
    val textPaint: N0.g_2 = N0.g_2(
        Paint.ANTI_ALIAS_FLAG,
        density.density
    )

    // Read once here; [a] compares it with the current value
    private val useAsyncFontLoading: Boolean =
        if (!N0.e_2.b(paragraphStyle)) false
        else N0.n_2.a.a().value as Boolean

    val ellipsisStart: Int =
        N0.e_2.d(paragraphStyle.B(), paragraphStyle.u())

    val charSequence: CharSequence

    val layout: H0.I_2

    init {
        // Resolves a typeface and remembers results that are not final yet
        val resolveTypeface: (K0.l_2?, K0.z_2, K0.v_2, K0.w_2) -> Typeface =
            { fontFamily, fontWeight, fontStyle, fontSynthesis ->
                val typefaceResult = fontFamilyResolver.a(
                    fontFamily,
                    fontWeight,
                    fontStyle.i(),
                    fontSynthesis.j()
                )

                if (typefaceResult !is K0.V_2.b_2) {
                    // The new entry links to the previous head, so the chain keeps every unsettled
                    // result recorded during this init.
                    val dependency = TypefaceDependency(typefaceResult, typefaceDependency)
                    typefaceDependency = dependency
                    dependency.typeface
                } else {
                    // Final results are used directly and are never tracked for staleness.
                    typefaceResult.value as Typeface
                }
            }

        O0.g_2.e(textPaint, paragraphStyle.E())

        // Span style left over from the text paint goes before the other span styles
        val paintSpanStyle = O0.g_2.a(
            textPaint,
            paragraphStyle.M(),
            resolveTypeface,
            density,
            spanStyles.isNotEmpty()
        )
        // The span style left over from the paint covers 0 to rawText.length and goes first in the
        // list. Every caller-supplied span style is applied after it.
        val spanStylesWithParaStyle = if (paintSpanStyle != null) {
            mutableListOf<G0.d_2.b_2<G0.D_2>>().apply {
                add(G0.d_2.b_2(paintSpanStyle, 0, rawText.length))
                addAll(spanStyles)
            }
        } else {
            spanStyles
        }

        // Must run before layout is built, because the layout reads charSequence.
        charSequence = N0.c_2.a(
            rawText,
            textPaint.textSize,
            paragraphStyle,
            spanStylesWithParaStyle,
            placeholders,
            density,
            resolveTypeface,
            useAsyncFontLoading
        )

        layout = H0.I_2(
            charSequence,
            textPaint,
            ellipsisStart
        )
    }

    // max intrinsic width
    override fun b(): Float = layout.c()

    // min intrinsic width
    override fun c(): Float = layout.b()

    // whether resolved fonts are stale
    override fun a(): Boolean =
        (typefaceDependency?.isStale ?: false) ||
                (!useAsyncFontLoading && N0.e_2.b(paragraphStyle) && N0.n_2.a.a().value as Boolean)
}
