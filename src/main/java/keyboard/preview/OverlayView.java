/*
 * Hosts overlay elements inside a RelativeLayout. It registers each element once, passes layout
 * changes to all of them, and tells them to detach when dismissed or removed from the window. In
 * its own onDraw, it draws them shifted by the stored position.
 */
package keyboard.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.common.IntPairArrays;

import java.util.ArrayList;

public final class OverlayView extends RelativeLayout {

    /** List of registered overlay elements */
    private final ArrayList<OverlayElement> overlays = new ArrayList<>();

    /** The current position of the view */
    private final int[] position = IntPairArrays.newPair();

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A layout skips onDraw by default, and without this call the overlays would never be
        // drawn.
        setWillNotDraw(false);
    }

    public void addOverlay(OverlayElement overlay) {
        // Duplicates are ignored, so attaching the same element twice keeps a single entry.
        if (!overlays.contains(overlay)) {
            overlays.add(overlay);
        }
    }

    public void dismissAll() {
        for (int i = 0, size = overlays.size(); i < size; i++) {
            // Only each overlay's onDetached hook runs, and the overlays stay registered.
            overlays.get(i).onDetached();
        }
    }

    public void layoutOverlays(int[] position, int width, int height) {
        // onDraw reads the offset from this view's own pair, so the pair is refreshed here on
        // every layout.
        IntPairArrays.copyPair(this.position, position);
        for (int i = 0, size = overlays.size(); i < size; i++) {
            overlays.get(i).updateSize(position, width, height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissAll();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int left = IntPairArrays.getFirst(position);
        final int top = IntPairArrays.getSecond(position);

        // With a stored position of (10, 40), an overlay drawing at (0, 0) lands at (10, 40) in
        // this view.
        canvas.translate(left, top);
        for (int i = 0, size = overlays.size(); i < size; i++) {
            overlays.get(i).draw(canvas);
        }
        // Undoes the shift so that anything drawn afterwards is not offset.
        canvas.translate(-left, -top);
    }

    /** Enables hardware accelerated drawing for this view. */
    public void setHardwareAcceleratedDrawingEnabled(boolean enabled) {
        // Passing false changes nothing, and the current layer type stays as it was.
        if (!enabled) return;
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        setLayerType(LAYER_TYPE_HARDWARE, paint);
    }
}
