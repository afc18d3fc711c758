/*
 * Wraps an already-inflated layout with a ConstraintLayout root and exposes its child views as
 * final fields. The static bind method looks up each required child by id in a fixed order and
 * wraps the two included sub-layouts in ButtonCardBinding and EditTextPanelBinding. It then hands
 * everything to the private constructor, which is the only way to build an instance. A missing
 * child ends bind with a NullPointerException that names the resource id, so each looked-up view
 * in a returned binding is non-null.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.topview.TopViewIcon;

import app.res.R;

public final class EmojiSearchBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TopViewIcon topIcon;

    /**
     * Holds the child whose id is card_view.
     */
    public final CardView cvSearchResult;

    public final FrameLayout frameLayout;

    /**
     * Wraps the included view with id header_view in its own binding rather than holding the raw
     * view.
     */
    public final ButtonCardBinding headerBinding;

    public final RecyclerView recyclerView;

    /**
     * Wraps the included view with id footer_view.
     */
    public final EditTextPanelBinding footerBinding;

  /**
   * Looked up last in bind and checked by its own inline throw instead of the shared missingId
   * path.
   */
  @NonNull
  public final com.ixtebex.topview.TopViewIcon biMediaSearch;

    private EmojiSearchBinding(
            ConstraintLayout rootView,
            TopViewIcon topIcon,
            CardView cvSearchResult,
            FrameLayout frameLayout,
            ButtonCardBinding headerBinding,
            RecyclerView recyclerView,
            EditTextPanelBinding footerBinding, @NonNull com.ixtebex.topview.TopViewIcon biMediaSearch) {
    this.biMediaSearch = biMediaSearch;
        this.rootView = rootView;
        this.topIcon = topIcon;
        this.cvSearchResult = cvSearchResult;
        this.frameLayout = frameLayout;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.footerBinding = footerBinding;
    }

    @Override public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout because the final step casts it; the cast runs only
     * after every child is found, so a missing child is reported before any ClassCastException.
     */
    public static EmojiSearchBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Example: if top_icon and card_view exist but frame_layout is missing, id still holds
        // R.id.frame_layout at the break, so the message names that id.
        missingId: {
            id = R.id.top_icon;
            TopViewIcon topIcon = ViewBindings.findChildViewById(rootView, id);
            if (topIcon == null) {
                break missingId;
            }
            id = R.id.card_view;
            CardView cvSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (cvSearchResult == null) {
                break missingId;
            }
            id = R.id.frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.header_view;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The nested bind runs before recycler_view is checked, so an exception from it
            // propagates ahead of any later missing-id report.
            ButtonCardBinding binding_headerBinding = ButtonCardBinding.bind(headerBinding);
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.footer_view;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            EditTextPanelBinding binding_footerBinding = EditTextPanelBinding.bind(footerBinding);
            // This lookup passes the id directly and never updates id, so it must throw here;
            // breaking out would report R.id.footer_view instead.
            com.ixtebex.topview.TopViewIcon biMediaSearch = ViewBindings.findChildViewById(rootView, app.res.R.id.biMediaSearch);
            if (biMediaSearch == null) {
              throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(app.res.R.id.biMediaSearch)));
            }
            return new EmojiSearchBinding((ConstraintLayout) rootView, topIcon, cvSearchResult,
                    frameLayout, binding_headerBinding, recyclerView, binding_footerBinding, biMediaSearch);
        }
        // Reached only through a break, when id holds the first checked id whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
