package app.focus

import androidx.compose.ui.Modifier
import x0.v_2
import app.layout.G0_2
import app.layout.H0_2

class FocusChangedNode(var callback: (v_2?) -> Unit) : Modifier.Node(), G0_2 {

    // Traversal key shared by all nodes of this type
    companion object

    override val L: Any = Companion

    /**
     * The callback runs first, then the same value is forwarded to the node from H0_2.b, repeating
     * upward until that returns null.
     */
    fun dispatchFocusState(coords: v_2?) {
        callback(coords)
        val focusNode = H0_2.b(this)
        if (focusNode != null) {
            focusNode.dispatchFocusState(coords)
        }
    }
}
