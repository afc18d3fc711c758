package app.focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor

/**
 * While focused, reports its coordinates to the nearest FocusChangedNode ancestor, and reports
 * null on focus loss.
 */
class FocusRequesterNode : Modifier.Node(), TraversableNode, GlobalPositionAwareModifierNode {

    // Traversal key shared by all nodes of this type
    companion object {}

    private var focused = false
    private var lastCoordinates: LayoutCoordinates? = null
    private var canFocus = false

    override val shouldAutoInvalidate: Boolean
        get() = canFocus

    override val traverseKey: Any
        get() = Companion

    /**
     * Coordinates are stored on every call so that a later setFocused(true) can send them. When
     * coordinates.isAttached is false, the ancestor gets null.
     */
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        lastCoordinates = coordinates
        if (focused) {
            if (coordinates.isAttached) {
                propagateFocus()
            } else {
                val focusNode = findParentNode()
                if (focusNode != null) {
                    focusNode.dispatchFocusState(null)
                }
            }
        }
    }

    private fun propagateFocus() {
        val coordinates = lastCoordinates
        if (coordinates != null) {
            if (coordinates.isAttached) {
                val focusNode = findParentNode()
                if (focusNode != null) {
                    focusNode.dispatchFocusState(coordinates)
                }
            }
        }
    }

    fun setFocused(to: Boolean) {
        // A repeated value returns early, so the ancestor never gets duplicate dispatches.
        if (to == focused) return

        if (!to) {
            val focusNode = findParentNode()
            if (focusNode != null) {
                focusNode.dispatchFocusState(null)
            }
        } else {
            // Nothing is sent until coordinates exist. The first later onGloballyPositioned call delivers them.
            propagateFocus()
        }
        focused = to
    }

    private fun findParentNode(): FocusChangedNode? {
        // When the node is not attached, no ancestor is looked up and nothing is dispatched.
        return if (isAttached) {
            val node = findNearestAncestor(FocusChangedNode.Companion)
            return if (node is FocusChangedNode) node else null
        } else {
            null
        }
    }
}
