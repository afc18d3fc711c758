package drawing;

import android.graphics.Path;

/**
 * The outline of a line with round ends between two points: a circle of radius r1 around the first
 * point, one of radius r2 around the second, and the band joining them. The path is reused.
 */
public final class RoundedLinePath {
    /**
     * Rewound and refilled on each build, so a returned Path is overwritten by the next call.
     * Callers must not keep it across builds.
     */
    private final Path path = new Path();
    /**
     * Scratch path for each shape merged into path, reused to avoid allocation.
     */
    private final Path part = new Path();

    public Path build(float x1, float y1, float r1, float x2, float y2, float r2) {
        // rewind clears the contours but keeps the allocated storage for reuse.
        path.rewind();
        path.addCircle(x1, y1, r1, Path.Direction.CW);
        part.rewind();
        part.addCircle(x2, y2, r2, Path.Direction.CW);
        path.op(part, Path.Op.UNION);
        final double length = Math.hypot(x2 - x1, y2 - y1);
        // With both points equal the normal below would divide by zero. The two circles alone are
        // the outline.
        if (length == 0) {
            return path;
        }
        // The unit normal of the line from the first point to the second.
        final float nx = (float) (-(y2 - y1) / length);
        final float ny = (float) ((x2 - x1) / length);
        part.rewind();
        // The band's corners are offset by r1 at the first point and r2 at the second. From (0,0)
        // to (10,0): (0,r1), (10,r2), (10,-r2), (0,-r1).
        part.moveTo(x1 + nx * r1, y1 + ny * r1);
        part.lineTo(x2 + nx * r2, y2 + ny * r2);
        part.lineTo(x2 - nx * r2, y2 - ny * r2);
        part.lineTo(x1 - nx * r1, y1 - ny * r1);
        part.close();
        path.op(part, Path.Op.UNION);
        return path;
    }
}
