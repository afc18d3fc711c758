/*
 * Implements GraphicsLayer on a platform RenderNode. Each setter stores its value in a field and
 * writes it through to the node, and the property getters return those fields instead of reading
 * the node back. draw records a display list into the node while the shared CanvasHolder and
 * DrawParamsFactory context temporarily point at the recording canvas, and drawOnto replays the
 * node into a display-list canvas. Clipping follows visibility and whether an outline is set,
 * while layer type and overlapping rendering follow the compositing strategy and blend mode. The
 * first instance in the process also makes a one-time pass over the node's properties.
 */
package ui.graphics.layer

import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.os.Build
import android.view.DisplayListCanvas
import android.view.RenderNode
import android.view.View
import java.util.concurrent.atomic.AtomicBoolean
import ui.geometry.Offset
import ui.geometry.isUnspecified
import ui.graphics.BlendMode
import ui.graphics.CanvasHolder
import ui.graphics.CanvasInterop
import ui.graphics.Color
import ui.graphics.ColorValues
import ui.graphics.DrawCanvas
import ui.graphics.OutlineShape
import ui.graphics.RenderEffect
import ui.graphics.drawscope.DrawParamsFactory
import ui.graphics.drawscope.DrawScope
import ui.units.Density
import ui.units.IntSize
import ui.units.LayoutDirection
import ui.units.toSize

/**
 * view is used only to create the node; canvasHolder and drawParams are redirected during each
 * draw and put back afterwards.
 */
class RenderNodeLayer(
    view: View,
    private val layerId: Long,
    private val canvasHolder: CanvasHolder = CanvasHolder(),
    private val drawParams: DrawParamsFactory = DrawParamsFactory()
) : GraphicsLayer {

    private var visible = false
    /**
     * These two flags record what was last sent to the node, so updateClipping calls the node only
     * when the desired state changes.
     */
    private var clipToBoundsApplied = false
    private var clipToOutlineApplied = false
    /**
     * Starts true and is cleared at the end of a draw that completes without throwing.
     */
    private var needsDraw: Boolean = true
    private var layerPaint: Paint? = null
    /**
     * Allocated on the first getMatrix call and reused afterwards.
     */
    private var matrix: Matrix? = null
    private var hasOutline: Boolean = false
    private var outline: OutlineShape? = null
    /**
     * True while pivot is Unspecified, which makes the node pivot track the center of size.
     */
    private var usePivotCenter: Boolean = false
    private var pivot: Long = Offset.Unspecified
    private var scaleX: Float = 1.0f
    private var scaleY: Float = 1.0f
    private var translationX: Float = 0.0f
    private var translationY: Float = 0.0f
    private var elevation: Float = 0.0f
    private var ambientShadowColor: Long = Color.Default
    private var spotShadowColor: Long = Color.Default
    private var rotationX: Float = 0.0f
    private var rotationY: Float = 0.0f
    private var rotationZ: Float = 0.0f
    private var cameraDistance: Float = 8.0f
    private var compositingStrategy: Int = CompositingStrategy.Auto
    private var blendMode: Int = BlendMode.SrcOver
    private var alpha: Float = 1f
    /**
     * Packed IntSize, read through IntSize.width and IntSize.height; it stays zero until
     * setPositionAndSize runs.
     */
    private var size: Long = IntSize.Zero

    private val renderNode: RenderNode = RenderNode.create("Compose", view)

    init {
        // Done once per process: every property of the render node is written back to itself
        if (sInitCountDown.getAndSet(false)) {
            renderNode.scaleX = renderNode.scaleX
            renderNode.scaleY = renderNode.scaleY
            renderNode.translationX = renderNode.translationX
            renderNode.translationY = renderNode.translationY
            renderNode.elevation = renderNode.elevation
            renderNode.rotation = renderNode.rotation
            renderNode.rotationX = renderNode.rotationX
            renderNode.rotationY = renderNode.rotationY
            renderNode.cameraDistance = renderNode.cameraDistance
            renderNode.pivotX = renderNode.pivotX
            renderNode.pivotY = renderNode.pivotY
            renderNode.clipToOutline = renderNode.clipToOutline
            renderNode.setClipToBounds(false)
            renderNode.alpha = renderNode.alpha
            renderNode.isValid
            renderNode.setLeftTopRightBottom(0, 0, 0, 0)
            renderNode.offsetLeftAndRight(0)
            renderNode.offsetTopAndBottom(0)
            applyShadowColors(renderNode)
            discardDisplayList()
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setHasOverlappingRendering(renderNode.hasOverlappingRendering())
        }
        // When loadFailed is true, construction stops here with NoClassDefFoundError.
        if (loadFailed) {
            throw NoClassDefFoundError()
        }

        // Every new layer writes clip-to-bounds off, Auto compositing and SrcOver blending, even
        // when the fields already hold those values.
        renderNode.setClipToBounds(false)
        // Force the compositing strategy to be applied
        val defaultCompositingStrategy = CompositingStrategy.Auto
        applyCompositingStrategy(defaultCompositingStrategy)
        compositingStrategy = defaultCompositingStrategy
        blendMode = BlendMode.SrcOver
        needsDraw = true
    }

    /**
     * Syncs clip-to-bounds and clip-to-outline on the render node with the current
     * visibility and outline state.
     */
    private fun updateClipping() {
        // A visible layer clips to its outline when it has one and to its bounds otherwise, and an
        // invisible layer clips to neither; e.g. visible with an outline gives outline true and
        // bounds false.
        val shouldUseClipToBounds = visible && !hasOutline
        val shouldUseClipToOutline = visible && hasOutline

        if (shouldUseClipToBounds != clipToBoundsApplied) {
            clipToBoundsApplied = shouldUseClipToBounds
            renderNode.setClipToBounds(shouldUseClipToBounds)
        }

        if (shouldUseClipToOutline != clipToOutlineApplied) {
            clipToOutlineApplied = shouldUseClipToOutline
            renderNode.clipToOutline = shouldUseClipToOutline
        }
    }

    /**
     * Applies the layer type, layer paint and overlapping-rendering flag for the given
     * compositing strategy.
     */
    private fun applyCompositingStrategy(strategy: Int) {
        // Offscreen uses a hardware layer; ModulateAlpha uses no layer and reports no overlapping
        // rendering; any other value, including Auto, uses no layer with overlapping rendering.
        // layerPaint is passed in every branch.
        if (CompositingStrategy.equals(strategy, CompositingStrategy.Offscreen)) {
            renderNode.setLayerType(View.LAYER_TYPE_HARDWARE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        } else if (CompositingStrategy.equals(strategy, CompositingStrategy.ModulateAlpha)) {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(false)
        } else {
            renderNode.setLayerType(View.LAYER_TYPE_NONE)
            renderNode.setLayerPaint(layerPaint)
            renderNode.setHasOverlappingRendering(true)
        }
    }

    /**
     * Whether the current properties require an offscreen layer.
     */
    private fun needsLayer(): Boolean = CompositingStrategy.equals(
        getCompositingStrategy(),
        CompositingStrategy.Offscreen
    ) || !BlendMode.equals(getBlendMode(), BlendMode.SrcOver) || getOutline() != null

    /**
     * A layer is forced when the strategy is Offscreen, the blend mode is not SrcOver or an
     * outline is held. E.g. Auto with a non-SrcOver blend applies Offscreen, yet
     * getCompositingStrategy still returns Auto.
     */
    private fun updateLayerType() {
        if (needsLayer()) {
            applyCompositingStrategy(CompositingStrategy.Offscreen)
        } else {
            applyCompositingStrategy(getCompositingStrategy())
        }
    }

    /**
     * Only on API 28 and above: writes the node's current ambient and spot colors back to it
     * unchanged.
     */
    private fun applyShadowColors(node: RenderNode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ShadowHelper.setAmbientShadowColor(
                node,
                ShadowHelper.getAmbientShadowColor(node)
            )

            ShadowHelper.setSpotShadowColor(
                node,
                ShadowHelper.getSpotShadowColor(node)
            )
        }
    }

    /**
     * Retrieves the alpha that was set by [alpha]
     */
    override fun getAlphaValue(): Float = alpha

    /**
     * @see [GraphicsLayer.setAlpha]
     */
    override fun setAlpha(alpha: Float) {
        this.alpha = alpha
        renderNode.alpha = alpha
    }

    /**
     * @see [GraphicsLayer.setElevation]
     */
    override fun setElevation(elevation: Float) {
        this.elevation = elevation
        renderNode.elevation = elevation
    }

    /**
     * @see [GraphicsLayer.getElevation]
     */
    override fun getElevation(): Float = elevation

    /**
     * @see [GraphicsLayer.setAmbientShadowColor]
     */
    override fun setAmbientShadowColor(color: Long) {
        // Below API 28 nothing changes, not even the field, so the getter keeps returning the
        // previous value, which starts as Color.Default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ambientShadowColor = color
            ShadowHelper.setAmbientShadowColor(
                renderNode,
                ColorValues.toPlatformColor(color)
            )
        }
    }

    /**
     * @see [GraphicsLayer.getAmbientShadowColor]
     */
    override fun getAmbientShadowColor(): Long = ambientShadowColor

    /**
     * @see [GraphicsLayer.setSpotShadowColor]
     */
    override fun setSpotShadowColor(color: Long) {
        // Like the ambient color, this is ignored entirely below API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            spotShadowColor = color
            ShadowHelper.setSpotShadowColor(
                renderNode,
                ColorValues.toPlatformColor(color)
            )
        }
    }

    /**
     * @see [GraphicsLayer.getSpotShadowColor]
     */
    override fun getSpotShadowColor(): Long = spotShadowColor

    override fun draw(
        density: Density,
        layoutDirection: LayoutDirection,
        parentLayer: GraphicsLayerHolder?,
        block: DrawScope.() -> Unit
    ) {
        // The recording takes the current size, which is zero by zero before setPositionAndSize.
        val canvas = renderNode.start(IntSize.width(size), IntSize.height(size))
        try {
            // The shared canvas and the five context fields are saved here and restored after
            // block, so callers find them as before once draw returns normally.
            val previousCanvas = canvasHolder.drawCanvas.nativeCanvas
            canvasHolder.drawCanvas.nativeCanvas = canvas
            val drawCanvas = canvasHolder.drawCanvas
            val drawSize = toSize(size)
            val previousDensity = drawParams.drawContext.density
            val previousLayoutDirection = drawParams.drawContext.layoutDirection
            val previousDrawCanvas = drawParams.drawContext.canvas
            val previousSize = drawParams.drawContext.size
            val previousLayer = drawParams.drawContext.graphicsLayer
            val drawContext = drawParams.drawContext
            drawContext.density = density
            drawContext.layoutDirection = layoutDirection
            drawContext.canvas = drawCanvas
            drawContext.size = drawSize
            drawContext.graphicsLayer = parentLayer
            // The save and restore pair balances the canvas state before the recording ends,
            // whatever block changes.
            drawCanvas.save()
            try {
                drawParams.block()
            } finally {
                drawCanvas.restore()
                val restoredContext = drawParams.drawContext
                restoredContext.density = previousDensity
                restoredContext.layoutDirection = previousLayoutDirection
                restoredContext.canvas = previousDrawCanvas
                restoredContext.size = previousSize
                restoredContext.graphicsLayer = previousLayer
            }
            canvasHolder.drawCanvas.nativeCanvas = previousCanvas
        } finally {
            // end sits in the outer finally, so the recording is always closed even if block
            // throws; needsDraw is cleared only when nothing escapes.
            renderNode.end(canvas)
        }
        setNeedsDraw(false)
    }

    /**
     * @see [GraphicsLayer.getMatrix]
     */
    override fun getMatrix(): Matrix {
        // The same Matrix object comes back on every call, refilled from the node, so a kept
        // reference changes on the next call.
        val m = matrix ?: Matrix().also { matrix = it }
        renderNode.getMatrix(m)
        return m
    }

    /**
     * Sets whether the layer has to be drawn again.
     */
    override fun setNeedsDraw(needsDraw: Boolean) {
        this.needsDraw = needsDraw
    }

    /**
     * @see [GraphicsLayer.setTranslationY]
     */
    override fun setTranslationY(translationY: Float) {
        this.translationY = translationY
        renderNode.translationY = translationY
    }

    /**
     * @see [GraphicsLayer.getTranslationY]
     */
    override fun getTranslationY(): Float {
        return translationY
    }

    /**
     * @see [GraphicsLayer.setTranslationX]
     */
    override fun setTranslationX(translationX: Float) {
        this.translationX = translationX
        renderNode.translationX = translationX
    }

    /**
     * @see [GraphicsLayer.getTranslationX]
     */
    override fun getTranslationX(): Float {
        return translationX
    }

    /**
     * @see [GraphicsLayer.setRotationX]
     */
    override fun setRotationX(degrees: Float) {
        rotationX = degrees
        renderNode.rotationX = degrees
    }

    /**
     * @see [GraphicsLayer.getRotationX]
     */
    override fun getRotationX(): Float = rotationX

    /**
     * @see [GraphicsLayer.setScaleY]
     */
    override fun setScaleY(scaleY: Float) {
        this.scaleY = scaleY
        renderNode.scaleY = scaleY
    }

    /**
     * @see [GraphicsLayer.getScaleY]
     */
    override fun getScaleY(): Float {
        return scaleY
    }

    /**
     * @see [GraphicsLayer.setPivot]
     */
    override fun setPivot(pivot: Long) {
        this.pivot = pivot
        // Unspecified means centered: with size 100x40 the pivot becomes 50, 20, and
        // setPositionAndSize recenters it when the size changes; a specified offset stays fixed.
        if (isUnspecified(pivot)) {
            usePivotCenter = true
            renderNode.pivotX = IntSize.width(size) / 2.0f
            renderNode.pivotY = IntSize.height(size) / 2.0f
        } else {
            usePivotCenter = false
            renderNode.pivotX = Offset.getX(pivot)
            renderNode.pivotY = Offset.getY(pivot)
        }
    }

    /**
     * @see [GraphicsLayer.drawOnto]
     */
    override fun drawOnto(canvas: DrawCanvas) {
        // The converted canvas must be a DisplayListCanvas, or the cast throws ClassCastException.
        val nativeCanvas = CanvasInterop.asCanvas(canvas)
        (nativeCanvas as DisplayListCanvas).drawRenderNode(renderNode)
    }

    /**
     * @see [GraphicsLayer.setCompositingStrategy]
     */
    override fun setCompositingStrategy(compositingStrategy: Int) {
        this.compositingStrategy = compositingStrategy
        updateLayerType()
    }

    /**
     * @see [GraphicsLayer.getCompositingStrategy]
     */
    override fun getCompositingStrategy(): Int = compositingStrategy

    /**
     * @see [GraphicsLayer.getBlendMode]
     */
    override fun getBlendMode(): Int = blendMode

    /**
     * @see [GraphicsLayer.getScaleX]
     */
    override fun getScaleX(): Float {
        return scaleX
    }

    /**
     * @see [GraphicsLayer.setScaleX]
     */
    override fun setScaleX(scaleX: Float) {
        this.scaleX = scaleX
        renderNode.scaleX = scaleX
    }

    /**
     * @see [GraphicsLayer.setCameraDistance]
     */
    override fun setCameraDistance(distance: Float) {
        cameraDistance = distance
        // The getter returns the value as given while the node gets its negation, e.g. 8 becomes
        // -8.
        renderNode.cameraDistance = -distance
    }

    /**
     * @see [GraphicsLayer.getCameraDistance]
     */
    override fun getCameraDistance(): Float = cameraDistance

    /**
     * @see [GraphicsLayer.setRotationY]
     */
    override fun getRotationY(): Float = rotationY

    /**
     * @see [GraphicsLayer.setRotationY]
     */
    override fun setRotationY(degrees: Float) {
        rotationY = degrees
        renderNode.rotationY = degrees
    }

    /**
     * @see [GraphicsLayer.setRotationZ]
     */
    override fun getRotationZ(): Float {
        return rotationZ
    }

    override fun getVisible(): Boolean = visible

    override fun setVisible(visible: Boolean) {
        // Visibility affects only clipping on the node.
        this.visible = visible
        updateClipping()
    }

    override fun getOutline(): OutlineShape? = outline

    override fun getRenderEffect(): RenderEffect? {
        return null
    }

    override fun setRenderEffect(renderEffect: RenderEffect?) {
    }

    /**
     * @see [GraphicsLayer.setRotationZ]
     */
    override fun setRotationZ(degrees: Float) {
        rotationZ = degrees
        renderNode.rotation = degrees
    }

    /**
     * @see [GraphicsLayer.applyProperties]
     */
    override fun applyProperties() {
        discardDisplayList()
    }

    /**
     * @see [GraphicsLayer.getValid]
     */
    override fun getValid(): Boolean = renderNode.isValid

    override fun setOutline(outline: Outline?) {
        // A null outline clears hasOutline, which switches a visible layer back to clip-to-bounds.
        renderNode.setOutline(outline)
        hasOutline = outline != null
        updateClipping()
    }

    override fun setPositionAndSize(
        x: Int,
        y: Int,
        size: Long
    ) {
        // The node takes edges, not a size: x=10, y=20 and size 100x40 give left 10, top 20, right
        // 110, bottom 60.
        renderNode.setLeftTopRightBottom(
            x,
            y,
            IntSize.width(size) + x,
            IntSize.height(size) + y
        )
        // The pivot is recentered only on a real size change while usePivotCenter is set; a pure
        // move leaves it alone.
        if (this.size != size) {
            if (usePivotCenter) {
                renderNode.pivotX = IntSize.width(size) / 2.0f
                renderNode.pivotY = IntSize.height(size) / 2.0f
            }
            this.size = size
        }
    }

    /**
     * Discards the render node's display list through the helper for the running API level.
     */
    fun discardDisplayList() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            RenderNodeApi24Helper.discardDisplayList(renderNode)
        } else {
            RenderNodeHelper.discardDisplayList(renderNode)
        }
    }

    companion object {
        private var loadFailed = false
        /**
         * Flipped to false by the first constructor and never set back by this class.
         */
        private val sInitCountDown = AtomicBoolean(true)
    }
}
