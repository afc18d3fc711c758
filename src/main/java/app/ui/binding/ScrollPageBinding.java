/*
 * Binds a scrolling page with a NestedScrollView root to typed references for five section views,
 * an inner LinearLayout container and twelve TextViews. bind resolves the children one by one in a
 * fixed order, nesting each lookup inside the success of the one before, and builds the binding
 * only after all eighteen lookups succeed. The root is exposed twice: through getRoot and through
 * the scrollView field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class ScrollPageBinding implements ViewBinding {

    private final NestedScrollView root;

    /**
     * The same instance as root, taken by casting rootView, not by an ID lookup.
     */
    public final NestedScrollView scrollView;
    /**
     * dividerMoreSettings and dividerPremium hold the views found under IDs section_one and
     * section_two, so find them by those IDs when editing the layout.
     */
    public final View dividerMoreSettings;
    public final View dividerPremium;
    public final View sectionThree;
    public final View sectionFour;
    public final View sectionFive;
    public final TextView tvMoreSettings;
    public final LinearLayout container;
    public final TextView bodyView;
    public final TextView captionView;
    public final TextView detailView;
    public final TextView footerView;
    public final TextView hintView;
    public final TextView noteView;
    /**
     * tvPremium holds the view with ID status_view, and tvMoreSettings holds the view with ID
     * action_view.
     */
    public final TextView tvPremium;
    public final TextView subtitleView;
    public final TextView summaryView;
    public final TextView titleView;
    public final TextView valueView;

    private ScrollPageBinding(NestedScrollView root, View dividerMoreSettings, View dividerPremium,
            View sectionThree, View sectionFour, View sectionFive, NestedScrollView scrollView,
            LinearLayout container, TextView titleView, TextView subtitleView, TextView bodyView,
            TextView footerView, TextView captionView, TextView valueView, TextView hintView,
            TextView tvPremium, TextView tvMoreSettings, TextView detailView, TextView summaryView,
            TextView noteView) {
        this.root = root;
        this.dividerMoreSettings = dividerMoreSettings;
        this.dividerPremium = dividerPremium;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.scrollView = scrollView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.captionView = captionView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.tvPremium = tvPremium;
        this.tvMoreSettings = tvMoreSettings;
        this.detailView = detailView;
        this.summaryView = summaryView;
        this.noteView = noteView;
    }

    @Override
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * The order is section_one to section_five, then page_container, then the twelve TextViews
     * from title_view to note_view. If title_view is missing, the five sections and the container
     * have already been found, id holds title_view, and the eleven later TextView lookups never
     * run.
     */
    public static ScrollPageBinding bind(View rootView) {
        int id;
        id = ResourceIds.section_one;
        View dividerMoreSettings = ViewBindings.findChildViewById(rootView, id);
        if (dividerMoreSettings != null) {
        id = ResourceIds.section_two;
        View dividerPremium = ViewBindings.findChildViewById(rootView, id);
        if (dividerPremium != null) {
        id = ResourceIds.section_three;
        View sectionThree = ViewBindings.findChildViewById(rootView, id);
        if (sectionThree != null) {
        id = ResourceIds.section_four;
        View sectionFour = ViewBindings.findChildViewById(rootView, id);
        if (sectionFour != null) {
        id = ResourceIds.section_five;
        View sectionFive = ViewBindings.findChildViewById(rootView, id);
        if (sectionFive != null) {
      // The root is cast in the middle of the chain. A rootView that is not a NestedScrollView
      // throws ClassCastException after the five sections are found but before page_container is
      // looked up. The cast at construction repeats it on the same object.
      NestedScrollView scrollView = (NestedScrollView) rootView;
        id = ResourceIds.page_container;
        LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
        id = ResourceIds.title_view;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
        id = ResourceIds.subtitle_view;
        TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleView != null) {
        id = ResourceIds.body_view;
        TextView bodyView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bodyView != null) {
        id = ResourceIds.footer_view;
        TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerView != null) {
        id = ResourceIds.caption_view;
        TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (captionView != null) {
        id = ResourceIds.value_view;
        TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (valueView != null) {
        id = ResourceIds.hint_view;
        TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (hintView != null) {
        id = ResourceIds.status_view;
        TextView tvPremium = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvPremium != null) {
        id = ResourceIds.action_view;
        TextView tvMoreSettings = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMoreSettings != null) {
        id = ResourceIds.detail_view;
        TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (detailView != null) {
        id = ResourceIds.summary_view;
        TextView summaryView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (summaryView != null) {
        id = ResourceIds.note_view;
        TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noteView != null) {
      // Arguments follow the constructor's parameter order, not the order of the field
      // declarations.
      return new ScrollPageBinding((NestedScrollView) rootView, dividerMoreSettings, dividerPremium,
          sectionThree, sectionFour, sectionFive, scrollView, container, titleView,
          subtitleView, bodyView, footerView, captionView, valueView, hintView, tvPremium,
          tvMoreSettings, detailView, summaryView, noteView);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // For example, with every view present except note_view, id holds note_view and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
