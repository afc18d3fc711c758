/*
 * Adapts an Android View to PaddingSetter, passing the four values unchanged to the view's own
 * setPadding.
 */
package app.padding;

import android.view.View;

public class ViewPaddingSetter implements PaddingSetter {
    private final View view;

    public ViewPaddingSetter(View view) {
        this.view = view;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
