/*
 * Binds a LinearLayout root to four TextViews with IDs label_one through label_four, so callers
 * set each label through a public field. bind resolves them in that order and builds the binding
 * only when all four are found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class LabelRowBinding implements ViewBinding {

    private final LinearLayout root;

    /**
     * The fields are declared in the order four, one, three, two, but the constructor and bind
     * pass them one to four, so match them by name, not by position.
     */
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelThree;
    public final TextView labelTwo;

    private LabelRowBinding(LinearLayout root, TextView labelOne, TextView labelTwo,
            TextView labelThree, TextView labelFour) {
        this.root = root;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * For example, if label_one and label_two are found but label_three is not, id holds
     * label_three, label_four is never searched, and the exception names label_three.
     */
    public static LabelRowBinding bind(View rootView) {
        int id;
        id = ResourceIds.label_one;
        TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelOne != null) {
        id = ResourceIds.label_two;
        TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelTwo != null) {
        id = ResourceIds.label_three;
        TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelThree != null) {
        id = ResourceIds.label_four;
        TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelFour != null) {
      return new LabelRowBinding((LinearLayout) rootView, labelOne, labelTwo, labelThree,
          labelFour);
        }
        }
        }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
