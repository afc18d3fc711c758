@file:JvmName("ParagraphFactory")

package text.paragraph

/**
 * Factory for creating a new paragraph from existing intrinsics.
 */
fun Paragraph(
    paragraphIntrinsics: G0.s_2,
    maxLines: Int,
    ellipsis: Boolean,
    constraints: Long,
): G0.p_2 = G0.a_2(
    paragraphIntrinsics as AndroidParagraphIntrinsics,
    maxLines,
    ellipsis,
    constraints,
    null,
)

/**
 * Factory for creating a new paragraph.
 */
internal fun createParagraph(
    text: String,
    style: G0.K_2,
    spanStyles: List<G0.d_2.b_2<G0.D_2>>,
    placeholders: List<G0.d_2.b_2<G0.x_2>>,
    maxLines: Int,
    ellipsis: Boolean,
    constraints: Long,
    density: R0.e_2,
    fontFamilyResolver: K0.l_2.b_2,
): G0.p_2 = G0.a_2(
    AndroidParagraphIntrinsics(
        text,
        style,
        spanStyles,
        placeholders,
        fontFamilyResolver,
        density
    ),
    maxLines,
    ellipsis,
    constraints,
    null,
)
