@file:JvmName("BottomNavItemCompose")

package app.home.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.Text
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.res.R

/**
 * One tab of the home screen's bottom bar: icon and label in a pill that fills with colour when
 * the tab is selected. A label too long for its space is shrunk by 10% per layout pass until it
 * fits; it is drawn only once it fits.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
fun RowScope.BottomNavItem(
    iconResId: Int,
    label: String,
    paramIsSelected: Boolean,
    onItemClick: () -> Unit,
) {
    val iconColor by animateColorAsState(
        if (paramIsSelected) colorResource(R.color.bottom_nav_selected_background) else Color.Unspecified,
        tween(130),
        label = "bottomNavBackground",
    )
    val labelColor by animateColorAsState(
        if (paramIsSelected) colorResource(R.color.bottom_nav_selected_content) else Color.Transparent,
        tween(130),
        label = "bottomNavContent",
    )
    var fits by remember { mutableStateOf(false) }
    var textStyle by remember { mutableStateOf(TextStyle(fontSize = 16.sp)) }
    val rippleColor = colorResource(R.color.bottom_nav_ripple)
    CompositionLocalProvider(
        LocalRippleConfiguration provides RippleConfiguration(
            rippleColor,
            RippleAlpha(0.08f, 0.12f, 0.04f, rippleColor.alpha),
        )
    ) {
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
            Button(
                onClick = onItemClick,
                shape = RoundedCornerShape(50.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = iconColor),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(labelColor),
                    )
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .drawWithContent { if (fits) drawContent() },
                        color = labelColor,
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Clip,
                        style = textStyle,
                        onTextLayout = {
                            if (it.hasVisualOverflow) {
                                textStyle = textStyle.copy(fontSize = textStyle.fontSize * 0.9f)
                            } else {
                                fits = true
                            }
                        },
                    )
                }
            }
        }
    }
}
