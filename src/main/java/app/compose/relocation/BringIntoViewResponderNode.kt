/*
 * Forwards each bring-into-view request from a child both to the wrapped responder N and, at the
 * same time, to the nearest ancestor node of the same class, then waits for both. Child bounds are
 * re-expressed in this node's coordinates by localRect. localRect yields null until the node is
 * attached and has been placed. The parent request uses this node's own coordinates and a rect
 * that N has mapped through calculateRectForParent.
 */
package app.compose.relocation

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.geometry.Size
import androidx.compose.foundation.relocation.BringIntoViewResponder
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.requireLayoutCoordinates

/**
 * Node that hands bring-into-view requests both to [N] and to the nearest parent of its kind.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
internal class BringIntoViewResponderNode(
    private var N: BringIntoViewResponder
) :
    Modifier.Node(),
    BringIntoViewParent,
    LayoutAwareModifierNode,
    TraversableNode {

    private var O: Boolean = false
    private var P: Boolean = false

    /**
     * Using the companion object as the key lets findNearestAncestor match only nodes of this
     * class.
     */
    override val traverseKey: Any get() = BringIntoViewResponderNode

    fun T1(): BringIntoViewResponder = N

    /**
     * Shifts the child's bounds by the top-left corner of the child's unclipped bounding box in
     * this node's space. For example, bounds (0,0,10,10) with that corner at (5,20) give
     * (5,20,15,30).
     */
    private fun localRect(
        layoutCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?
    ): Rect? {
        if (!isAttached) return null
        // P becomes true only once onPlaced has been called, so no rect is produced before that.
        if (!P) return null
        val newCoordinates = requireLayoutCoordinates()

        val localCoordinates = if (layoutCoordinates.isAttached) layoutCoordinates else null
            ?: return null

        val boundsInRoot = boundsProvider() ?: return null

        return boundsInRoot.translate(newCoordinates.localBoundingBoxOf(localCoordinates, false).topLeft)
    }

    override suspend fun bringChildIntoView(
        localCoordinates: LayoutCoordinates,
        localBounds: () -> Rect?
    ) {
        // The parent evaluates this lambda when it needs the rect, so each call recomputes from
        // the current layout.
        val rectForParent: () -> Rect? = {
            localRect(localCoordinates, localBounds)?.let {
                N.calculateRectForParent(it)
            }
        }

        // coroutineScope returns only after both launched requests finish, and a failure in one
        // cancels the other.
        coroutineScope {
            launch {
                N.bringChildIntoView {
                    localRect(localCoordinates, localBounds)
                }
            }

            launch {
                // The parent is asked only when attached and an ancestor of this kind exists.
                if (isAttached) {
                    (this@BringIntoViewResponderNode.findNearestAncestor(BringIntoViewResponderNode) as? BringIntoViewParent)?.let {
                        val coordinates = this@BringIntoViewResponderNode.requireLayoutCoordinates()
                        it.bringChildIntoView(coordinates, rectForParent)
                    }
                }
            }
        }
    }

    override fun onPlaced(coordinates: LayoutCoordinates) {
        P = true
    }

    override val shouldAutoInvalidate: Boolean get() = O

    companion object
}
