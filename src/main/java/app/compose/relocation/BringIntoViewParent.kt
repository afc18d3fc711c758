package app.compose.relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * A node that can scroll a child's area into view. (Compose keeps its own interface of this kind
 * internal, so the responder nodes of this package use this one.)
 */
fun interface BringIntoViewParent {
    /**
     * As a fun interface, a lambda can serve as the parent.
     */
    suspend fun bringChildIntoView(childCoordinates: LayoutCoordinates, boundsProvider: () -> Rect?)
}
