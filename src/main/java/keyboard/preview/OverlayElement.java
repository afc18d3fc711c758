package keyboard.preview;

import android.graphics.Canvas;
import android.view.View;

public abstract class OverlayElement {

    private boolean hasSize;
    private boolean enabled;
    private View anchor;

    /**
     * Called when the owner view's position or size changes. The overlay only counts as sized
     * when both width and height are positive.
     */
    public void updateSize(int[] position, int width, int height) {
        // The position is ignored here; a zero or negative dimension marks the element unsized.
        hasSize = width > 0 && height > 0;
    }

    /** Called when the owner view dismisses its overlays. */
    public abstract void onDetached();

    /** Called whenever the owner view is drawn. */
    public abstract void draw(Canvas canvas);

    /**
     * No-op until attach has set the anchor.
     */
    protected void invalidateAnchor() {
        if (anchor != null) {
            anchor.invalidate();
        }
    }

    protected final boolean isActive() {
        return enabled && hasSize;
    }

    /**
     * The anchor is replaced on every call, while addOverlay ignores repeats, so attaching twice
     * does not draw twice.
     */
    public void attach(OverlayView overlayView) {
        anchor = overlayView;
        overlayView.addOverlay(this);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
