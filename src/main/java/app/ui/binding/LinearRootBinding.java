/*
 * Holds a LinearLayout root and returns it both from getRoot and through container, without
 * looking up any children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a LinearLayout root that is also exposed as {@link #container}.
 */
public final class LinearRootBinding implements ViewBinding {

    private final LinearLayout root;
    public final LinearLayout container;

    private LinearRootBinding(LinearLayout root, LinearLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * A null rootView fails here with a message naming the parameter; a view that is not a
     * LinearLayout fails at the cast below.
     */
    public static LinearRootBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        LinearLayout layout = (LinearLayout) rootView;
        return new LinearRootBinding(layout, layout);
    }
}
