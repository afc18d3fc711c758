package app.focus

import androidx.compose.ui.Modifier
import x0.v_2
import app.layout.G0_2
import app.layout.H0_2
import app.layout.u_2

/**
 * While focused, reports its coordinates to the nearest FocusChangedNode ancestor, and reports
 * null on focus loss.
 */
class FocusRequesterNode : Modifier.Node(), G0_2, u_2 {

    // Traversal key shared by all nodes of this type
    companion object

    private var focused = false
    private var lastCoordinates: v_2? = null
    private var canFocus = false

    override val w1: Boolean
        get() = canFocus

    override val L: Any
        get() = Companion

    /**
     * Coordinates are stored on every call so that a later setFocused(true) can send them. When
     * coordinates.x() is false, the ancestor gets null.
     */
    override fun p(coordinates: v_2) {
        lastCoordinates = coordinates
        if (focused) {
            if (coordinates.x()) {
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
            if (coordinates.x()) {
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
            // Nothing is sent until coordinates exist. The first later p call delivers them.
            propagateFocus()
        }
        focused = to
    }

    private fun findParentNode(): FocusChangedNode? {
        // When y1() is false, no ancestor is looked up and nothing is dispatched.
        return if (y1()) {
            val node = H0_2.a(this, FocusChangedNode.Companion)
            return if (node is FocusChangedNode) node else null
        } else {
            null
        }
    }
}
