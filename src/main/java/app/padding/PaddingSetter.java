/*
 * Single-method contract for applying four padding values to a target.
 */
package app.padding;

public interface PaddingSetter {
    void setPadding(int left, int top, int right, int bottom);
}
