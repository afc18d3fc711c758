package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for a ConstraintLayout with a button, an icon and a label.
 */
public final class ButtonCardBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final Button actionButton;

    public final AppCompatImageView icon;

    public final TextView label;

    private ButtonCardBinding(
            ConstraintLayout root,
            Button actionButton,
            AppCompatImageView icon,
            TextView label) {
        this.root = root;
        this.actionButton = actionButton;
        this.icon = icon;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Checks three children in order and then casts the root to ConstraintLayout; the first
     * missing ID is named in the exception.
     */
    public static ButtonCardBinding bind(View rootView) {
        int id = R.id.t1;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.A6;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = R.id.yg;
                TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    return new ButtonCardBinding((ConstraintLayout) rootView, actionButton, icon, label);
                }
            }
        }
        // id holds the ID whose lookup failed, because it is set before each lookup and not
        // changed after a failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
