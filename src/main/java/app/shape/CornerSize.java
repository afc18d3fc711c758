/*
 * Contract for computing a corner radius from the bounds of a shape.
 */
package app.shape;

import android.graphics.RectF;

public interface CornerSize {
    float resolve(RectF bounds);
}
