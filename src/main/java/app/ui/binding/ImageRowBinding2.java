/*
 * Binds a LinearLayout root to its single ImageView, found by ID row_image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ImageRowBinding2 implements ViewBinding {

    private final LinearLayout root;

    public final ImageView imageView;

    private ImageRowBinding2(LinearLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With one required child, an early throw replaces the nested ifs. The root cast to
     * LinearLayout runs only after the image is found, so a missing image is reported first.
     */
    public static ImageRowBinding2 bind(View rootView) {
        int id;
        id = ResourceIds.row_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageRowBinding2((LinearLayout) rootView, imageView);
    }
}
