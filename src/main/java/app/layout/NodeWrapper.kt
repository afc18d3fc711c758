/*
 * Measures, hit-tests and draws a layout tree node's children through the node's measure policy
 * and sorted child list, and forwards intrinsic-size queries to the node. The nested
 * LookaheadWrapper does the same work for the lookahead pass. It exists from construction when the
 * node has a lookahead root, and otherwise once ensureLookaheadDelegate creates it. Both measure
 * paths mark every child NotUsed, store the policy's result and return this wrapper as the
 * Placeable. After base placement, the node is notified unless placement is shallow.
 */
package app.layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import ui.graphics.ColorUtils
import ui.graphics.DrawCanvas
import ui.graphics.PaintFactory
import ui.graphics.PaintStyle
import ui.graphics.layer.GraphicsLayer
import ui.layout.AlignmentLine
import ui.layout.Placeable

internal class NodeWrapper(layoutNode: LayoutTreeNode) :
    BaseNodeWrapper(layoutNode) {

    /**
     * Declared before the init block, because initializers run in order and updateWrapper needs
     * this field already set.
     */
    private val nodeState = NodeState()
    override fun getNodeState() = nodeState

    init {
        getNodeState().updateWrapper(this)
    }

    /**
     * Null until ensureLookaheadDelegate runs, unless the node already had a lookahead root.
     */
    private var lookaheadDelegate: LookaheadDelegate? =
        if (layoutNode.lookaheadRoot != null) LookaheadWrapper() else null

    override fun ensureLookaheadDelegate() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadWrapper()
        }
    }

    protected fun setLookaheadDelegate(lookaheadDelegate: LookaheadDelegate?) {
        this.lookaheadDelegate = lookaheadDelegate
    }

    override fun getLookaheadDelegate() = lookaheadDelegate

    /**
     * Inner class, so it reads the enclosing wrapper's layoutNode and answers intrinsic queries
     * with the node's lookahead variants.
     */
    private inner class LookaheadWrapper : LookaheadDelegate(this@NodeWrapper) {

        override fun minIntrinsicWidth(height: Int): Int {
            return layoutNode.lookaheadMinWidth(height)
        }

        override fun maxIntrinsicWidth(height: Int): Int {
            return layoutNode.lookaheadMaxWidth(height)
        }

        override fun minIntrinsicHeight(width: Int): Int {
            return layoutNode.lookaheadMinHeight(width)
        }

        override fun maxIntrinsicHeight(width: Int): Int {
            return layoutNode.lookaheadMaxHeight(width)
        }

        override fun measure(constraints: Long): Placeable {
            LookaheadDelegate.updateConstraints(this, constraints)
            val children = layoutNode.children
            val size = children.size
            if (size > 0) {
                val items = children.content
                var index = 0
                do {
                    val child = items[index]
                    // The !! throws if any child lacks a lookahead pass delegate.
                    child.lookaheadPassDelegate!!.setUsageByParent(LayoutTreeNode.ParentUsage.NotUsed)
                    index++
                } while (index < size)
            }
            LookaheadDelegate.updateMeasureResult(
                this,
                layoutNode.measurePolicy.measureChildren(
                    this,
                    layoutNode.lookaheadChildMeasurables,
                    constraints,
                ),
            )
            return this
        }

        override fun onLookaheadPlaced() {
            layoutNode.lookaheadPassDelegate!!.onNodePlaced()
        }

        override fun getAlignmentLine(alignmentLine: AlignmentLine): Int {
            // A line the lookahead owner does not supply resolves to Int.MIN_VALUE, and that value
            // is cached as well.
            val value = lookaheadLinesOwner.calculateAlignmentLines()[alignmentLine] ?: Int.MIN_VALUE
            // Remember the computed position for later lookups.
            cachedAlignmentLines[alignmentLine] = value
            return value
        }
    }

    override fun measure(constraints: Long): Placeable {
        // When lookahead constraints are reused, the constraints passed in are ignored. The !!
        // then requires a lookahead delegate to exist.
        val measureConstraints = if (usesLookaheadConstraints) {
            lookaheadDelegate!!.lookaheadConstraints
        } else {
            constraints
        }
        velocityTracker(measureConstraints)
        val children = layoutNode.children
        val size = children.size
        if (size > 0) {
            val items = children.content
            var index = 0
            do {
                val child = items[index]
                // Every child starts the pass as NotUsed before the policy measures
                // childMeasurables.
                child.measureDelegate.setMeasuredByParent(LayoutTreeNode.ParentUsage.NotUsed)
                index++
            } while (index < size)
        }
        applyMeasureResult(layoutNode.measurePolicy.measureChildren(this, layoutNode.childMeasurables, measureConstraints))
        // Runs only after the measure result has been applied.
        onMeasured()
        return this
    }

    override fun getAlignmentLine(alignmentLine: AlignmentLine): Int {
        // With a lookahead delegate, alignment lines come from the lookahead pass, which also
        // caches them. Otherwise a missing line yields Int.MIN_VALUE.
        lookaheadDelegate?.let { return it.getAlignmentLine(alignmentLine) }
        return alignmentLinesOwner.calculateAlignmentLines()[alignmentLine] ?: Int.MIN_VALUE
    }

    /**
     * Intrinsic queries use the node's non-lookahead measure functions.
     */
    override fun minIntrinsicWidth(height: Int): Int {
        return layoutNode.measureMinWidth(height)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        return layoutNode.measureMaxWidth(height)
    }

    override fun minIntrinsicHeight(width: Int): Int {
        return layoutNode.measureMinHeight(width)
    }

    override fun maxIntrinsicHeight(width: Int): Int {
        return layoutNode.measureMaxHeight(width)
    }

    override fun hitTest(
        hitTestSource: BaseNodeWrapper.HitTestSource,
        pointerPosition: Long,
        hitTestResult: HitTestResult,
        isTouchEvent: Boolean,
        isInLayer: Boolean,
    ) {
        // Cleared below for touches that land only in the extended touch target.
        var finalIsInLayer = isInLayer
        var isHit = false
        if (hitTestSource.shouldHitTestChildren(layoutNode)) {
            if (isWithinLayerBounds(pointerPosition)) {
                isHit = true
            } else if (isTouchEvent) {
                // Touches just outside the bounds still count within the minimum touch target.
                val distanceFromEdge = distanceToTouchTarget(pointerPosition, minimumTouchTargetSize)
                // A finite distance means the pointer falls within the minimum touch target around
                // the bounds. Children then test it as outside the layer.
                if (!distanceFromEdge.isInfinite() && !distanceFromEdge.isNaN()) {
                    isHit = true
                    finalIsInLayer = false
                }
            }
        }
        if (isHit) {
            // Saved so the hit depth can be restored once all children have been tested.
            val interpolatedChildModifierCount = HitTestResult.getHitDepth(hitTestResult)
            val children = layoutNode.sortedChildren
            val size = children.size
            if (size > 0) {
                val items = children.content
                // Topmost children are tested first.
                var index = size - 1
                do {
                    val layoutNode = items[index]
                    // Unplaced children cannot be hit.
                    if (!layoutNode.isPlaced) {
                        index--
                        continue
                    }
                    hitTestSource.childHitTest(
                        layoutNode, pointerPosition, hitTestResult,
                        isTouchEvent, finalIsInLayer,
                    )
                    // A hit ends the search unless it is shared with siblings. For example, with 3
                    // children, index 2 is tested first, and an unshared hit there skips indices 1
                    // and 0.
                    if (hitTestResult.hasHit()) {
                        if (hitTestResult.shouldShareWithSiblings()) {
                            hitTestResult.acceptHits()
                        } else {
                            break
                        }
                    }
                    index--
                } while (index >= 0)
            }
            HitTestResult.setHitDepth(hitTestResult, interpolatedChildModifierCount)
        }
    }

    override fun placeWithLayer(position: Long, zIndex: Float, layerBlock: ((GraphicsLayerScope) -> Unit)?) {
        // Base placement runs first, then placement is reported.
        super.placeWithLayer(position, zIndex, layerBlock)
        invalidateIfAttached()
    }

    override fun placeWithPaint(position: Long, zIndex: Float, layerBlock: GraphicsLayer?) {
        super.placeWithPaint(position, zIndex, layerBlock)
        invalidateIfAttached()
    }

    override fun draw(canvas: DrawCanvas, layer: GraphicsLayer) {
        // Looked up before drawing. Its showLayoutBounds decides whether the outline is drawn
        // after all children.
        val nodeSettings = NodeOwners.requireOwner(layoutNode)
        val children = layoutNode.sortedChildren
        val size = children.size
        if (size > 0) {
            val items = children.content
            var index = 0
            // Children draw from index 0 upward, so later ones paint over earlier ones. This
            // mirrors the hit test, which starts from the last index.
            do {
                val layoutNode = items[index]
                if (layoutNode.isPlaced) {
                    layoutNode.drawNode(canvas, layer)
                }
                index++
            } while (index < size)
        }
        if (nodeSettings.showLayoutBounds) {
            drawBounds(canvas, boundsPaint)
        }
    }

    private fun invalidateIfAttached() {
        // A shallow placement skips both onPlaced and notifyPlaced.
        if (!isShallowPlacing) {
            onPlaced()
            layoutNode.measureDelegate.notifyPlaced()
        }
    }

    companion object {
        /**
         * One paint shared by every instance for the bounds outline: red, stroke style, width 1.
         */
        private val boundsPaint = PaintFactory.create()
            .apply {
                setColor(ColorUtils.Companion.red)
                setStrokeWidth(1f)
                setStyle(PaintStyle.Companion.stroke)
            }
    }
}
