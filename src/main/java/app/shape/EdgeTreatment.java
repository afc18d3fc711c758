/*
 * Default edge: a straight line to (length, 0), ignoring both interpolations.
 */
package app.shape;

public class EdgeTreatment {

    boolean isEdgeOnly() {
        return false;
    }

    public void addEdge(
            float length, float leftInterpolation, float rightInterpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0);
    }
}
