/*
 * Binds the list_panel layout, giving typed access to a progress bar, a RecyclerView and three
 * included sub-layouts, each wrapped in its own binding. inflate builds the root detached,
 * optionally adds it to the parent, then calls bind. bind looks up each child by id in a fixed
 * order, wraps included views as it finds them, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ListPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final HeaderBinding headerBinding;

    public final ProgressBar loading;

    public final ContentBinding contentBinding;

    public final FooterBinding footerBinding;

    public final RecyclerView stickersRecyclerView;

    private ListPanelBinding(ConstraintLayout rootView, HeaderBinding headerBinding,
            ProgressBar loading, ContentBinding contentBinding, FooterBinding footerBinding,
            RecyclerView stickersRecyclerView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.loading = loading;
        this.contentBinding = contentBinding;
        this.footerBinding = footerBinding;
        this.stickersRecyclerView = stickersRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. If attachToParent is true and parent is
        // null, addView throws.
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListPanelBinding bind(View rootView) {
        int id;
        // The lookup order is header, progress bar, content, footer, recycler view, and id is
        // assigned before each lookup. A missing footer therefore reports list_footer even though
        // the header and content bindings were already built.
        missingId: {
            id = R.id.list_header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The nested binding is built right after the header view is found and before the
            // progress bar is looked up. Any work or failure inside it therefore happens before
            // the later ids are checked.
            HeaderBinding headerBinding = HeaderBinding.bind(header);

            id = R.id.list_progress_bar;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.list_content;
            View contentBasic = ViewBindings.findChildViewById(rootView, id);
            if (contentBasic == null) {
                break missingId;
            }
            ContentBinding contentBinding = ContentBinding.bind(contentBasic);

            id = R.id.list_footer;
            View footerActions = ViewBindings.findChildViewById(rootView, id);
            if (footerActions == null) {
                break missingId;
            }
            FooterBinding footerBinding = FooterBinding.bind(footerActions);

            id = R.id.list_recycler_view;
            RecyclerView stickersRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (stickersRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws, and the cast runs only
            // after every child was found.
            return new ListPanelBinding((ConstraintLayout) rootView, headerBinding, loading,
                    contentBinding, footerBinding, stickersRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
