@file:JvmName("ComposeValues")

package app.home.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/*
 * Compose calls for the bottom bar's Java-compiled composable (BottomNavItemKt): Java cannot name
 * the functions that take or return a Color or a Dp, so these pass them on with plain names (a
 * colour as its packed value, the long that colorResource gives; sizes in dp as floats). The
 * other calls it needs are in featurerow.ComposeJava.
 */

fun unspecifiedColor(): Long = Color.Unspecified.value.toLong()

/**
 * The Color's raw bits as a Long; Color(value.toULong()) gives back the same colour.
 */
fun transparentColor(): Long = Color.Transparent.value.toLong()

/**
 * Reads the state, so a composable that calls this recomposes as the animated colour changes.
 */
fun colorValue(state: State<Color>): Long = state.value.value.toLong()

/**
 * Alpha from 0 to 1, decoded from the packed value.
 */
fun colorAlpha(color: Long): Float = Color(color.toULong()).alpha

/**
 * Composable, because animateColorAsState keeps its animation in the composition.
 */
@Composable
fun animateColor(target: Long, animationSpec: AnimationSpec<Color>): State<Color> =
    animateColorAsState(Color(target.toULong()), animationSpec)

/**
 * The opt-in is needed because RippleConfiguration is experimental in material.
 */
@OptIn(ExperimentalMaterialApi::class)
fun rippleConfiguration(color: Long, rippleAlpha: RippleAlpha): RippleConfiguration =
    RippleConfiguration(Color(color.toULong()), rippleAlpha)

/**
 * Composable, because ButtonDefaults.buttonColors must be called during composition.
 */
@Composable
fun buttonColors(backgroundColor: Long): ButtonColors =
    ButtonDefaults.buttonColors(backgroundColor = Color(backgroundColor.toULong()))

/**
 * The radius is in dp: 8f gives corners of 8.dp on every side.
 */
fun roundedCornerShape(radiusDp: Float): RoundedCornerShape = RoundedCornerShape(Dp(radiusDp))

fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))

/** Text in [color], at most [maxLines] lines, whose layout is reported to [onTextLayout]. */
@Composable
fun text(
    text: String,
    modifier: Modifier,
    color: Long,
    maxLines: Int,
    minLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    style: TextStyle,
) {
    // The only conversion here is the colour; every other argument passes to Text unchanged.
    Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}
