@file:JvmName("ParagraphSpans")

package text.paragraph

import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.UnderlineSpan

/**
 * Converts an annotated string to a [SpannableString] for use with Android views.
 *
 * Applies the span styles, the paragraph styles, the span annotations and the link annotations.
 *
 * @param density The density for converting text sizes to pixels
 * @param fontFamilyResolver Resolver for loading fonts
 * @param spanConverter Converter for the annotation spans
 * @return SpannableString for use in Android views
 */
fun G0.d_2.toSpannable(
    density: R0.e_2,
    fontFamilyResolver: K0.l_2.b_2,
    spanConverter: N0.u_2
): SpannableString {
    // The spannable starts with the receiver's plain text; every span below is attached to it by
    // index.
    val spannableString = SpannableString(i())

    // Apply span styles
    h()?.let { spanStyles ->
        for (index in spanStyles.indices) {
            // Ranges are applied in list order, so spans for later ranges are set after earlier
            // ones.
            val range = spanStyles[index]
            spannableString.applySpanStyles(
                // copy of the style with its sixth property set to null
                spanStyle = G0.D_2.b(
                    range.a(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                    null, 65503, null
                ),
                start = range.b(),
                end = range.c(),
                density = density,
                fontFamilyResolver = fontFamilyResolver
            )
        }
    }

    // Apply paragraph styles
    val paragraphStyles = j(0, length)
    // Paragraph styles are queried over the whole text, from 0 to length.
    for (index in paragraphStyles.indices) {
        val range = paragraphStyles[index]
        spannableString.setSpan(
            O0.h_2.a(range.a()),
            range.b(),
            range.c(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Apply general span annotations
    val spanAnnotations = k(0, length)
    for (index in spanAnnotations.indices) {
        val range = spanAnnotations[index]
        spannableString.setSpan(
            spanConverter.c(range.a()),
            range.b(),
            range.c(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // Apply link annotations, URL ones separately
    val linkAnnotations = d(0, length)
    // URL annotations are converted to a typed range first; every other link annotation goes to
    // spanConverter.a with its range unchanged.
    for (index in linkAnnotations.indices) {
        val range = linkAnnotations[index]
        val annotation = range.e()
        if (annotation is G0.h_2.b_2) {
            annotation.a()
            spannableString.setSpan(
                spanConverter.b(range.toUrlAnnotation()),
                range.f(),
                range.d(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            spannableString.setSpan(
                spanConverter.a(range),
                range.f(),
                range.d(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    return spannableString
}

/**
 * Converts a link annotation range to a URL annotation range.
 */
private fun G0.d_2.b_2<G0.h_2>.toUrlAnnotation(): G0.d_2.b_2<G0.h_2.b_2> {
    // The cast holds only when e() is a G0.h_2.b_2, otherwise it throws ClassCastException; the
    // caller checks this with an is test before calling.
    return G0.d_2.b_2(this.e() as G0.h_2.b_2, this.f(), this.d())
}

/**
 * Applies span styles to the SpannableString.
 */
private fun SpannableString.applySpanStyles(
    spanStyle: G0.D_2,
    start: Int,
    end: Int,
    density: R0.e_2,
    fontFamilyResolver: K0.l_2.b_2
) {
    O0.f_2.k(this, spanStyle.g(), start, end)
    O0.f_2.o(this, spanStyle.k(), density, start, end)

    // A StyleSpan is added when either the weight or the style is set; the one that is missing
    // falls back to a default.
    if (spanStyle.n() != null || spanStyle.l() != null) {
        val fontWeight = spanStyle.n() ?: K0.z_2.y.d()
        val fontStyle = spanStyle.l()?.i() ?: K0.v_2.b.b()
        setSpan(
            StyleSpan(K0.f_2.c(fontWeight, fontStyle)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    if (spanStyle.i() != null) {
        // K0.C_2 families become a TypefaceSpan built from a string. Other families need Android P
        // or later, so below P they get no typeface span.
        if (spanStyle.i() is K0.C_2) {
            setSpan(
                TypefaceSpan((spanStyle.i() as K0.C_2).k()),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val fontFamily = spanStyle.i()
            val fontSynthesis = spanStyle.m()?.j() ?: K0.w_2.b.a()
            // the second and third arguments take their defaults (mask 6)
            val typefaceResult = K0.m_2.a(
                fontFamilyResolver,
                fontFamily,
                null,
                0,
                fontSynthesis,
                6,
                null
            )
            // Throws ClassCastException if the resolved value is not a Typeface.
            val typeface = typefaceResult.value as Typeface
            setSpan(
                N0.j_2.a.a(typeface),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // Underline and strikethrough are checked separately, so one decoration can add both spans.
    spanStyle.s()?.let { textDecoration ->
        if (textDecoration.d(Q0.j_2.b.c())) {
            setSpan(UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (textDecoration.d(Q0.j_2.b.a())) {
            setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    if (spanStyle.u() != null) {
        setSpan(
            ScaleXSpan(spanStyle.u()!!.b()),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    O0.f_2.s(this, spanStyle.p(), start, end)
    O0.f_2.h(this, spanStyle.d(), start, end)
}
