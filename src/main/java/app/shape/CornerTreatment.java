/*
 * Base corner strategy: addCornerWithSize resolves a CornerSize against the bounds, then hands the
 * radius to addCorner, which subclasses override.
 */
package app.shape;

import android.graphics.RectF;

public class CornerTreatment {

    public void addCornerWithSize(ShapePath shapePath, float startAngle,
                                  float sweepAngle, RectF bounds, CornerSize cornerSize) {
        addCorner(shapePath, startAngle, sweepAngle, cornerSize.resolve(bounds));
    }

    // Subclasses provide the corner path.
    public void addCorner(ShapePath shapePath, float angle, float interpolation,
                          float radius) {
        throw null;
    }
}
