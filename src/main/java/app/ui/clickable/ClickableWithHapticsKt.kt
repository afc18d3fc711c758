/*
 * Adds Compose click modifiers that run the click handler in a coroutine instead of calling it
 * directly. When haptics are on, each click first notifies KeyboardSettings with the hosting view.
 * It then waits 10 ms and calls onClick. Both public extensions forward to clickableInternal and
 * differ only in the haptic flag.
 */
package app.ui.clickable

import android.view.View
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.settings.KeyboardSettings

@Composable
private fun clickableInternal(
    modifier: Modifier,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    hapticEnabled: Boolean,
    onClick: () -> Unit,
): Modifier {
    val view = LocalView.current
    // The scope is cancelled when this composable leaves the composition. A click whose 10 ms
    // delay has not finished by then never reaches onClick.
    val scope = rememberCoroutineScope()
    return modifier.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        onClickLabel = label,
        role = role,
        onClick = { scope.launchClickHaptic(hapticEnabled, view, onClick) },
    )
}

private fun CoroutineScope.launchClickHaptic(
    hapticEnabled: Boolean,
    view: View,
    onClick: () -> Unit,
) {
    launch {
        if (hapticEnabled) {
            KeyboardSettings.getInstance().notifyViewChanged(0, view)
        }
        // onClick runs after the haptic notification and 10 ms later, not at the moment of the
        // click.
        delay(10)
        onClick()
    }
}

@Composable
fun Modifier.clickableWithHaptics(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier {
    // Same as clickableWithoutHaptics except that hapticEnabled is true.
    return clickableInternal(
        modifier = this,
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        label = label,
        role = role,
        hapticEnabled = true,
        onClick = onClick,
    )
}

@Composable
fun Modifier.clickableWithoutHaptics(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    label: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier {
    // Clicks still go through the coroutine and the 10 ms delay, but KeyboardSettings is not
    // notified.
    return clickableInternal(
        modifier = this,
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        label = label,
        role = role,
        hapticEnabled = false,
        onClick = onClick,
    )
}
