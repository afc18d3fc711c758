/*
 * Binds a ConstraintLayout root to its icon image and its text label. bind looks up label_icon and
 * then label_view, and returns the binding only when both are present.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class IconLabelBinding implements ViewBinding {

    private final ConstraintLayout root;

    public final AppCompatImageView iconView;
    public final TextView labelView;

    private IconLabelBinding(ConstraintLayout root, AppCompatImageView iconView,
            TextView labelView) {
        this.root = root;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * If label_icon is found but label_view is not, id equals label_view when the ifs fall
     * through, so the exception names label_view. The root cast to ConstraintLayout runs only
     * after both are found.
     */
    public static IconLabelBinding bind(View rootView) {
        int id;
        id = ResourceIds.label_icon;
        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
        id = ResourceIds.label_view;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
      return new IconLabelBinding((ConstraintLayout) rootView, iconView, labelView);
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
