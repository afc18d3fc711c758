package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor

class FocusChangedNode(var callback: (LayoutCoordinates?) -> Unit) : Modifier.Node(), TraversableNode {

    // Traversal key shared by all nodes of this type
    companion object {}

    override val traverseKey: Any = Companion

    /**
     * The callback runs first, then the same value is forwarded to the nearest ancestor of this type, repeating
     * upward until that returns null.
     */
    fun dispatchFocusState(coords: LayoutCoordinates?) {
        callback(coords)
        val focusNode = findNearestAncestor()
        if (focusNode != null) {
            focusNode.dispatchFocusState(coords)
        }
    }
}
