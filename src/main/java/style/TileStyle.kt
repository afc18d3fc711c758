package style

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import app.keyboard.theme.KeyboardTheme

/**
 * Colours and resources the promoted tiles are drawn with: text, dividers, card background, the
 * card's click foreground, the loading animation and the install button.
 */
data class TileStyle(
    @ColorInt val textColor: Int,
    @ColorInt val dividerColor: Int,
    val dividerAlpha: Float,
    @ColorInt val hDividerColor: Int,
    @ColorInt val backgroundColor: Int,
    @DrawableRes val foregroundColor: Int,
    @RawRes val animationRes: Int,
    @DrawableRes val buttonBackgroundRes: Int,
    @ColorInt val buttonTextColor: Int,
) {
    companion object {
        /** Dark text on a light card, with no theme resources. */
        @JvmField
        val DEFAULT = TileStyle(
            textColor = Color.BLACK,
            dividerColor = Color.BLACK,
            dividerAlpha = 0.12f,
            hDividerColor = Color.BLACK,
            backgroundColor = Color.WHITE,
            foregroundColor = 0,
            animationRes = 0,
            buttonBackgroundRes = 0,
            buttonTextColor = Color.WHITE,
        )

        /** The style of the current keyboard theme. */
        @JvmStatic
        fun fromKeyboardTheme(): TileStyle {
            val colors = KeyboardTheme.colors
            return TileStyle(
                textColor = colors.vellaBexTextColor.colorInt,
                dividerColor = colors.outline.colorInt,
                dividerAlpha = 0.12f,
                hDividerColor = colors.outline.colorInt,
                backgroundColor = colors.surfaceContainerLow.colorInt,
                foregroundColor = 0,
                animationRes = KeyboardTheme.lotties.loadingAnimationLottie,
                buttonBackgroundRes = KeyboardTheme.drawables.vellaBexInstallButtonBg,
                buttonTextColor = colors.vellaBexInstallButtonTextColor.colorInt,
            )
        }
    }
}
