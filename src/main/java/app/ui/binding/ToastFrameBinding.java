/*
 * Binds a FrameLayout root holding an ActivityToast view, an inner content FrameLayout and a
 * LazyView. inflate inflates the layout against parent without attaching it, adds it to parent
 * only when asked, and then binds it. bind looks up toast, content_frame and lazy_content in that
 * order and throws, naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.ActivityToast;
import com.ixtebex.common.ui.inflate.LazyView;

import res.Layouts;
import app.res.ResourceIds;

public final class ToastFrameBinding implements ViewBinding {

    private final FrameLayout root;

    /**
     * lazyContent and contentFrame are separate children of the root, found by IDs lazy_content
     * and content_frame.
     */
    public final LazyView lazyContent;
    public final FrameLayout contentFrame;
    public final ActivityToast toast;

    private ToastFrameBinding(FrameLayout root, ActivityToast toast, FrameLayout contentFrame,
            LazyView lazyContent) {
        this.root = root;
        this.toast = toast;
        this.contentFrame = contentFrame;
        this.lazyContent = lazyContent;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and no attach, so the caller must place getRoot in a hierarchy itself,
     * and the XML root's layout parameters are not applied.
     */
    public static ToastFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, or addView throws NullPointerException
     * after the layout has already been inflated.
     */
    public static ToastFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layouts.toast_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if toast is found but content_frame is not, id holds content_frame,
     * lazy_content is never searched, and the message names content_frame. The root cast to
     * FrameLayout runs only after all three are found.
     */
    public static ToastFrameBinding bind(View rootView) {
        int id;
        id = ResourceIds.toast;
        ActivityToast toast = (ActivityToast) ViewBindings.findChildViewById(rootView, id);
        if (toast != null) {
        id = ResourceIds.content_frame;
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentFrame != null) {
        id = ResourceIds.lazy_content;
        LazyView lazyContent = (LazyView) ViewBindings.findChildViewById(rootView, id);
        if (lazyContent != null) {
      return new ToastFrameBinding((FrameLayout) rootView, toast, contentFrame, lazyContent
      );
        }
        }
        }
        // Reached only when one of the three lookups returned null; getResourceName turns the int
        // ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
