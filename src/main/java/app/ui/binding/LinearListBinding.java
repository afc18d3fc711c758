/*
 * Binds the linear_list layout, giving typed access to two LinearLayout panels and a RecyclerView,
 * all found by id under a root. Unlike the other bindings here, inflate merges the layout into the
 * caller's parent and binds against that parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class LinearListBinding implements ViewBinding {
    private final View rootView;

    public final LinearLayout llLayoutChooserMenuSetting;

    public final LinearLayout llInputMenuRoot;

    public final RecyclerView recyclerView;

    private LinearListBinding(View rootView, LinearLayout llLayoutChooserMenuSetting, LinearLayout llInputMenuRoot,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.llLayoutChooserMenuSetting = llLayoutChooserMenuSetting;
        this.llInputMenuRoot = llInputMenuRoot;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    // The layout is inflated straight into the parent, which then serves as the root.
    public static LinearListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent is rejected up front because it is both the attach target and the view that
        // bind searches. Passing null to the two-argument inflate would neither attach the layout
        // nor leave bind a root to use.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches here because the parent is non-null. Its return value
        // is dropped because the lookups search from the parent.
        inflater.inflate(R.layout.linear_list, parent);
        return bind(parent);
    }

    /**
     * rootView is kept as a plain View with no cast, so any view that holds the three ids can be
     * bound.
     */
    public static LinearListBinding bind(View rootView) {
        int id;
        // A break leaves id holding the first id not found, checked in the order left panel, right
        // panel, recycler view.
        missingId: {
            id = R.id.linear_left_panel;
            LinearLayout llLayoutChooserMenuSetting = ViewBindings.findChildViewById(rootView, id);
            if (llLayoutChooserMenuSetting == null) {
                break missingId;
            }

            id = R.id.linear_right_panel;
            LinearLayout llInputMenuRoot = ViewBindings.findChildViewById(rootView, id);
            if (llInputMenuRoot == null) {
                break missingId;
            }

            id = R.id.linear_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new LinearListBinding(rootView, llLayoutChooserMenuSetting, llInputMenuRoot, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
