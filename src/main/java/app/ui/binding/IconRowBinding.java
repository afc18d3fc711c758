package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for a ConstraintLayout with two icons and three rows; the root is also exposed as
 * {@link #container}.
 */
public final class IconRowBinding implements ViewBinding {

    /**
     * Also exposed as container; both fields always hold the same view.
     */
    private final ConstraintLayout root;

    public final ImageView firstIcon;
    public final LinearLayout firstRow;
    public final ImageView secondIcon;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final ConstraintLayout container;

    private IconRowBinding(
            ConstraintLayout root,
            ImageView firstIcon,
            LinearLayout firstRow,
            ImageView secondIcon,
            LinearLayout secondRow,
            LinearLayout thirdRow,
            ConstraintLayout container) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.firstRow = firstRow;
        this.secondIcon = secondIcon;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks the five children in a fixed order; the exception names the first one that is
     * missing.
     */
    public static IconRowBinding bind(View rootView) {
        int id = R.id.X7;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstIcon != null) {
            id = R.id.b8;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
                id = R.id.g8;
                ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (secondIcon != null) {
                    id = R.id.h8;
                    LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (secondRow != null) {
                        id = R.id.P8;
                        LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (thirdRow != null) {
                            // The root is stored twice, as root and as container, and the cast
                            // runs only once every child has been found.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            return new IconRowBinding(
                                    container,
                                    firstIcon,
                                    firstRow,
                                    secondIcon,
                                    secondRow,
                                    thirdRow,
                                    container);
                        }
                    }
                }
            }
        }
        // Here id is the last ID tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
