/*
 * Binds the X1 layout, a LinearLayout root holding a single TextView. inflate creates it detached,
 * adds it to parent only when attachToParent is true, and calls bind. bind throws a
 * NullPointerException naming R.id.Af's resource if the text view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

/**
 * View binding for the {@code X1} layout.
 */
public final class TextLinearBinding implements ViewBinding {
    private final LinearLayout root;

    public final TextView label;

    private TextLinearBinding(LinearLayout root, TextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static TextLinearBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.X1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With only one lookup, the check throws inline instead of falling through, and the root is
     * cast to LinearLayout only after the label is found.
     */
    public static TextLinearBinding bind(View rootView) {
        int id = R.id.Af;
        TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new TextLinearBinding((LinearLayout) rootView, label);
    }
}
