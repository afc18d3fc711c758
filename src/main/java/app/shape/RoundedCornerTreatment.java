/*
 * Draws a corner as an arc scaled by radius times sweepAngle, then a line to a point taken from
 * startAngle.
 */
package app.shape;

public class RoundedCornerTreatment extends CornerTreatment {

    float angle = -1;

    @Override
    public void addCorner(ShapePath shapePath, float startAngle, float sweepAngle,
                          float radius) {
        float offset = radius * sweepAngle;
        shapePath.addArc(0, offset, 180, 180 - startAngle);
        // Holds the sine of startAngle; with startAngle 90 the line ends at about (offset, 0),
        // since sin 0° is 0.
        double sweepAngleRad = Math.sin(Math.toRadians(startAngle));
        float vOffset = (float) (sweepAngleRad * offset);
        float height = (float) (Math.sin(Math.toRadians(90 - startAngle)) * offset);
        shapePath.lineTo(vOffset, height);
    }
}
