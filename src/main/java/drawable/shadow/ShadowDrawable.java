/*
 * Paints a rounded, optionally blurred bar between a pointer's start and end coordinates. Colour,
 * corner radius and blur are fixed from style attributes in the constructor. show copies both
 * coordinate pairs and arms drawing, hide disarms it, and draw paints only while the element is
 * active and armed.
 */
package drawable.shadow;

import app.res.ResourceIds2;

import app.common.IntPairArrays;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;

import drawing.RoundedLinePath;

import keyboard.preview.OverlayElement;

import pointer.Pointer;

public final class ShadowDrawable extends OverlayElement {

    private final int[] startPoints = IntPairArrays.newPair();

    private final int[] endPoints = IntPairArrays.newPair();

    private final RoundedLinePath pathBuilder = new RoundedLinePath();

    private final Paint paint = new Paint();

    private final float cornerRadius;

    private boolean armed;

    /**
     * With shadowHeight 40, half the height is 20. The default corner percent of 100 then gives a
     * radius of 20, and a size percent of 50 gives a blur radius of 10. A size percent of 0 or
     * below adds no shadow layer.
     */
    public ShadowDrawable(TypedArray styledAttributes) {
        int shadowColor = styledAttributes.getColor(ResourceIds2.shadowColor, 0);
        float halfHeight = styledAttributes.getDimension(ResourceIds2.shadowHeight, 0.0F) / 2.0F;
        // Corner radius is given as a percentage of half the height.
        cornerRadius = styledAttributes.getInt(ResourceIds2.shadowCornerPercent, 100) / 100.0F * halfHeight;

        int shadowSize = styledAttributes.getInt(ResourceIds2.shadowSizePercent, 0);
        if (shadowSize > 0) {
            paint.setShadowLayer(halfHeight * (shadowSize / 100f), 0F, 0F, shadowColor);
        }
        paint.setColor(shadowColor);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!isActive() || !armed) return;
        float cr = cornerRadius;
        // The end pair's second value is clamped to at least 0 before the path is built, and the
        // same corner radius is passed for both ends.
        canvas.drawPath(
                pathBuilder.build(
                        IntPairArrays.getFirst(startPoints),
                        IntPairArrays.getSecond(startPoints),
                        cr,
                        IntPairArrays.getFirst(endPoints),
                        Math.max(0, IntPairArrays.getSecond(endPoints)),
                        cr),
                paint);
    }

    @Override
    public void onDetached() {}

    public void hide() {
        armed = false;
        invalidateAnchor();
    }

    /**
     * Coordinates are copied before armed is set, so the first draw after show uses this pointer's
     * values.
     */
    public void show(Pointer tracker) {
        tracker.copyStartCoordinates(startPoints);
        tracker.copyEndCoordinates(endPoints);
        armed = true;
        invalidateAnchor();
    }
}
