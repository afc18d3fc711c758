/*
 * Binds a LinearLayout root to four row views found by IDs row_one through row_four. bind checks
 * the rows in that order and returns a binding only when all four exist; otherwise it throws,
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class FourRowBinding implements ViewBinding {

    private final LinearLayout root;

    public final View rowFour;
    public final View rowOne;
    public final View rowThree;
    public final View rowTwo;

    private FourRowBinding(LinearLayout root, View rowOne, View rowTwo, View rowThree,
            View rowFour) {
        this.root = root;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The rows are kept as plain View, so any view class works for them. The root is cast to
     * LinearLayout only after all four rows are found, so a missing row is reported before a wrong
     * root type.
     */
    public static FourRowBinding bind(View rootView) {
        int id;
        id = ResourceIds.row_one;
        View rowOne = ViewBindings.findChildViewById(rootView, id);
        if (rowOne != null) {
        id = ResourceIds.row_two;
        View rowTwo = ViewBindings.findChildViewById(rootView, id);
        if (rowTwo != null) {
        id = ResourceIds.row_three;
        View rowThree = ViewBindings.findChildViewById(rootView, id);
        if (rowThree != null) {
        id = ResourceIds.row_four;
        View rowFour = ViewBindings.findChildViewById(rootView, id);
        if (rowFour != null) {
      return new FourRowBinding((LinearLayout) rootView, rowOne, rowTwo, rowThree,
          rowFour);
        }
        }
        }
        }
        // For example, if row_one and row_two are found but row_three is not, id still holds
        // row_three, row_four is never looked up, and the message names row_three.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
