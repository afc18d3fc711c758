/*
 * Immutable 2D point with float coordinates and value equality.
 */
package app.geometry;

public final class Position {

    private final float x;
    private final float y;

    public Position(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Position)) return false;

        Position position = (Position) o;

        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f. This agrees with
        // the floatToIntBits hash, so equal points always hash alike.
        if (Float.compare(x, position.x) != 0) return false;
        return Float.compare(y, position.y) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        return result;
    }

    @Override
    public String toString() {
        return "Position(x=" + this.x + ", y=" + this.y + ")";
    }
}
