@file:JvmName("ComposeJava")

package featurerow

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.clickable.clickableWithHaptics
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/*
 * Compose calls for the feature row's Java-compiled composables: Java cannot name the functions
 * that take a Dp, nor the layout node updater, so these pass them on with plain names (sizes in
 * dp as floats).
 */

fun width(modifier: Modifier, dp: Float): Modifier = modifier.width(Dp(dp))

/**
 * The float is taken as dp with no conversion: width(m, 12f) is 12 dp, whatever the screen
 * density.
 */
fun height(modifier: Modifier, dp: Float): Modifier = modifier.height(Dp(dp))

fun size(modifier: Modifier, dp: Float): Modifier = modifier.size(Dp(dp))

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(start = Dp(start), top = Dp(top), end = Dp(end), bottom = Dp(bottom))

/**
 * Sets a property of the layout node being composed, when the node is new or [value] changed (what
 * the Compose node updater does).
 */
fun <N, T> setNode(composer: Composer, value: T, block: N.(T) -> Unit) {
    // A node being inserted has no remembered value to compare, so the block always runs for it.
    // After that it runs only when value is not equal to the remembered one, so an equal new
    // object does not reapply.
    if (composer.inserting || composer.rememberedValue() != value) {
        // Stored before the apply, so the next recomposition compares against this value.
        composer.updateRememberedValue(value)
        // The block is queued for the applier and runs on the node later, not during this call.
        composer.apply(value, block)
    }
}

fun offsetX(modifier: Modifier, x: Float): Modifier = modifier.offset(x = Dp(x))

/** A single line of text in the given colour and weight. */
@Composable
fun text(text: String, modifier: Modifier, color: Int, fontWeight: FontWeight?) {
    // color is a packed ARGB int read as 0xAARRGGBB, so a zero top byte gives a fully transparent
    // colour, e.g. 0x00FF0000.
    Text(text = text, modifier = modifier, color = Color(color), fontWeight = fontWeight)
}

/** Clips to a rounded rectangle with corners of [radiusDp]. */
fun clipRounded(modifier: Modifier, radiusDp: Float): Modifier = modifier.clip(RoundedCornerShape(Dp(radiusDp)))

fun background(modifier: Modifier, color: Int): Modifier = modifier.background(Color(color))

/** A click with the keyboard's haptic feedback, shown with [indication]. */
@Composable
fun clickable(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    onClick: () -> Unit,
): Modifier = modifier.clickableWithHaptics(interactionSource = interactionSource, indication = indication, onClick = onClick)

/** The bounded ripple of a pressed button. */
fun ripple(): Indication = androidx.compose.material.ripple(bounded = true)

/** Fades in over 800 ms after a 200 ms delay, then back out, again and again. */
fun breathingSpec(): InfiniteRepeatableSpec<Float> =
    infiniteRepeatable(tween(durationMillis = 800, delayMillis = 200, easing = LinearEasing), RepeatMode.Reverse)

/** An icon drawn from [painter], tinted with [tint]. */
@Composable
fun icon(painter: Painter, modifier: Modifier, tint: Int) {
    Icon(painter = painter, contentDescription = "", modifier = modifier, tint = Color(tint))
}

/** A rounded outline around the whole drawing area: [color] at [alpha], [strokeDp] wide. */
fun drawRoundedOutline(scope: DrawScope, color: Int, alpha: Float, cornerRadiusDp: Float, strokeDp: Float) {
    with(scope) {
        // Converted with the scope's density: 8 dp at density 2.0 is 16 px.
        val radius = Dp(cornerRadiusDp).toPx()
        // With no offset or size given, the rectangle covers the whole drawing area. The stroke is
        // centred on that edge, so half of its width falls outside the bounds.
        drawRoundRect(
            color = Color(color).copy(alpha = alpha),
            cornerRadius = CornerRadius(radius, radius),
            style = Stroke(width = Dp(strokeDp).toPx()),
        )
    }
}

/** The label style of a feature button: [fontSizeSp] sp. */
fun textStyle(fontSizeSp: Float): TextStyle = TextStyle(fontSize = fontSizeSp.sp)

/** The same style with its font size multiplied by [factor]. */
fun scaleFontSize(style: TextStyle, factor: Float): TextStyle = style.copy(fontSize = style.fontSize * factor)

/** A one-line centred label whose layout is reported to [onTextLayout]. */
@Composable
fun label(
    text: String,
    modifier: Modifier,
    color: Int,
    style: TextStyle,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    // maxLines and minLines both 1 keep the label exactly one line high, even for an empty string;
    // longer text is cut rather than wrapped.
    Text(
        text = text,
        modifier = modifier,
        color = Color(color),
        textAlign = TextAlign.Center,
        maxLines = 1,
        minLines = 1,
        onTextLayout = onTextLayout,
        style = style,
    )
}
