package app.compose.relocation

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.layout.C_2
import app.layout.G0_2
import app.layout.k_2

/**
 * Node that hands bring-into-view requests both to [N] and to the parent found by [b_2.a].
 */
internal class BringIntoViewResponderNode(
    private var N: d_2
) :
    Modifier.Node(),
    a_2,
    C_2,
    G0_2 {

    private var O: Boolean = false
    private var P: Boolean = false

    override fun L(): Any = BringIntoViewResponderNode

    fun T1(): d_2 = N

    private fun localRect(
        layoutCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?
    ): Rect? {
        if (!y1()) return null
        // P becomes true only once t has been called, so no rect is produced before that.
        if (!P) return null
        val newCoordinates = k_2.k(this)

        val localCoordinates = if (layoutCoordinates.x()) layoutCoordinates else null
            ?: return null

        val boundsInRoot = boundsProvider() ?: return null

        return c_2.a(newCoordinates, localCoordinates, boundsInRoot)
    }

    override suspend fun bringChildIntoView(
        localCoordinates: LayoutCoordinates,
        localBounds: () -> Rect?
    ) {
        // Evaluated each time the parent calls it, so the rect reflects the layout at that moment.
        val rectForParent: () -> Rect? = {
            localRect(localCoordinates, localBounds)?.let {
                N.t0(it)
            }
        }

        // Both requests run concurrently, and this call returns only after both finish.
        coroutineScope {
            launch {
                N.V {
                    localRect(localCoordinates, localBounds)
                }
            }

            launch {
                // The parent is asked only when y1() holds and b_2.a returns one.
                if (y1()) {
                    b_2.a(this@BringIntoViewResponderNode)?.let {
                        val coordinates = k_2.k(this@BringIntoViewResponderNode)
                        it.bringChildIntoView(coordinates, rectForParent)
                    }
                }
            }
        }
    }

    override fun t(v: LayoutCoordinates) {
        P = true
    }

    override fun w1(): Boolean = O

    companion object
}
