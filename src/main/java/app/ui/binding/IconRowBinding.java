/*
 * Binds the icon_row layout: a ConstraintLayout root holding two ImageViews, three LinearLayout
 * rows and a TextView. inflate creates the view detached, adds it to parent only when
 * attachToParent is true, then passes it to bind. bind checks each child in a fixed order and
 * throws a NullPointerException naming the first missing ID. The root is stored twice, as root and
 * as container, and both refer to the same object.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
     * Same object as container; bind passes the cast root for both.
     */
    private final ConstraintLayout root;

    public final ImageView endIcon;
    public final LinearLayout firstRow;
    public final ImageView startIcon;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final ConstraintLayout container;

  /**
   * Looked up after the five other children, with its own throw.
   */
  @NonNull
  public final android.widget.TextView label;

    private IconRowBinding(
            ConstraintLayout root,
            ImageView endIcon,
            LinearLayout firstRow,
            ImageView startIcon,
            LinearLayout secondRow,
            LinearLayout thirdRow,
            ConstraintLayout container, @NonNull android.widget.TextView label) {
    this.label = label;
        this.root = root;
        this.endIcon = endIcon;
        this.firstRow = firstRow;
        this.startIcon = startIcon;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.icon_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each of the first five lookups, so the shared throw at the end
     * reports the one that failed; for example, a missing second row leaves id at R.id.h8.
     */
    public static IconRowBinding bind(View rootView) {
        int id = R.id.X7;
        ImageView endIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (endIcon != null) {
            id = R.id.b8;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
                id = R.id.g8;
                ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (startIcon != null) {
                    id = R.id.h8;
                    LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (secondRow != null) {
                        id = R.id.P8;
                        LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (thirdRow != null) {
                            // The cast happens only after all five children are found; a root that
                            // is not a ConstraintLayout throws ClassCastException here.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            // Unlike the earlier lookups, this one does not go through id and
                            // reports its own ID directly.
                            android.widget.TextView label = ViewBindings.findChildViewById(rootView, app.res.R.id.label);
                            if (label == null) {
                              throw new NullPointerException("Missing required view with ID: "
                                  .concat(rootView.getResources().getResourceName(app.res.R.id.label)));
                            }
                            return new IconRowBinding(
                                    container,
                                    endIcon,
                                    firstRow,
                                    startIcon,
                                    secondRow,
                                    thirdRow,
                                    container, label);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
