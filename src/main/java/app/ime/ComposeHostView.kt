package app.ime

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

/**
Base class for an AbstractComposeView that sets its view composition strategy
and clears the parent composition context on creation.
*/
abstract class ComposeHostView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {
    init {
        // The composition strategy is set before any content composes, and a null parent context
        // lets the view find its own composition context when attached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setParentCompositionContext(null)
    }
}
