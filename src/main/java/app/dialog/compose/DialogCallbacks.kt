/*
 * Holds an optional dismiss callback, a Compose Modifier that defaults to the empty Modifier, and
 * optional confirm, cancel, neutral and action callbacks.
 */
package app.dialog.compose

import androidx.compose.ui.Modifier

class DialogCallbacks(
    private val onDismiss: (() -> Unit)? = null,
    private var modifier: Modifier = Modifier,
    private var onConfirm: (() -> Unit)? = null,
    private var onCancel: (() -> Unit)? = null,
    private var onNeutral: (() -> Unit)? = null,
    private var onAction: (() -> Unit)? = null,
)
