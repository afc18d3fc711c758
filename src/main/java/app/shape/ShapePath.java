package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * The outline that corner and edge treatments draw into: a path plus its current end point.
 */
public class ShapePath {
    private final Path path = new Path();
    public float endX;
    public float endY;

    /**
     * Adds an arc of the oval bounded by (left, top) and (right, bottom), starting at the end
     * point's angle, sweeping towards sweepAngle degrees.
     */
    public void addArc(float left, float top, float right, float bottom) {
        RectF oval = new RectF(Math.min(left, right), Math.min(top, bottom),
                Math.max(left, right), Math.max(top, bottom));
        path.arcTo(oval, 180f, 90f, false);
        endX = oval.centerX();
        endY = oval.top;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
        endX = x;
        endY = y;
    }

    public void reset(float startX, float startY) {
        path.reset();
        path.moveTo(startX, startY);
        endX = startX;
        endY = startY;
    }

    public Path getPath() {
        return path;
    }
}
