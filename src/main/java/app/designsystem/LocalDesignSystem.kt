package app.designsystem

import androidx.compose.runtime.staticCompositionLocalOf
import app.keyboard.theme.KeyboardTheme

/**
 * The keyboard theme's colours for composables drawn inside the keyboard; by default those of the
 * theme loaded when first read.
 */
val LocalDesignSystem = staticCompositionLocalOf<KeyboardTheme.KeyboardColors> { KeyboardTheme.colors }
