package app.insets;

import android.view.View;

/**
 * Pads the view by the insets it receives, so its content stays clear of the system bars.
 */
public final class ViewInsetsConsumer implements InsetsConsumer {
    private final View view;

    public ViewInsetsConsumer(View view) {
        this.view = view;
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        // Replaces whatever padding the view had before, on all four sides.
        view.setPadding(left, top, right, bottom);
    }
}
