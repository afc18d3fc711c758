/*
 * Binds a layout with a LinearLayout root to fields for its header and footer layouts, two frames,
 * two icons, three LazyView children and three included sub-layouts wrapped in their own binding
 * classes. There is no inflate method, so the caller inflates the layout and passes the root to
 * bind. bind checks twelve ids in field order and builds each included binding as soon as its view
 * is found. It reports the first missing id through a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.inflate.LazyView;

import app.res.R;

public final class ScrollableContentBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout headerLayout;

    public final FrameLayout frameTop;

    public final FrameLayout frameBottom;

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    /**
     * A LazyView found by id like any other child; bind only checks that it exists.
     */
    public final LazyView lazyFirst;

    public final LazyView lazySecond;

    /**
     * Wraps the included view with id include_first.
     */
    public final DualImageBinding includeFirst;

    /**
     * Wraps the included view with id include_second.
     */
    public final DualImageRowBinding includeSecond;

    /**
     * Wraps the included view with id include_third.
     */
    public final DualImageEndBinding includeThird;

    public final LazyView lazyThird;

    public final LinearLayout footerLayout;

    private ScrollableContentBinding(
            LinearLayout rootView,
            LinearLayout headerLayout,
            FrameLayout frameTop,
            FrameLayout frameBottom,
            AppCompatImageView iconFirst,
            AppCompatImageView iconSecond,
            LazyView lazyFirst,
            LazyView lazySecond,
            DualImageBinding includeFirst,
            DualImageRowBinding includeSecond,
            DualImageEndBinding includeThird,
            LazyView lazyThird,
            LinearLayout footerLayout) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.lazyFirst = lazyFirst;
        this.lazySecond = lazySecond;
        this.includeFirst = includeFirst;
        this.includeSecond = includeSecond;
        this.includeThird = includeThird;
        this.lazyThird = lazyThird;
        this.footerLayout = footerLayout;
    }

    @Override public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout; the cast comes only after all twelve ids resolve, so a
     * missing child is reported before a wrong root type.
     */
    public static ScrollableContentBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // Example: with header_layout, frame_top and frame_bottom found but icon_first missing, id
        // is R.id.icon_first at the break.
        missingId: {
            id = R.id.header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.frame_top;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }
            id = R.id.frame_bottom;
            FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
            if (frameBottom == null) {
                break missingId;
            }
            id = R.id.icon_first;
            AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }
            id = R.id.icon_second;
            AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }
            id = R.id.lazy_first;
            LazyView lazyFirst = ViewBindings.findChildViewById(rootView, id);
            if (lazyFirst == null) {
                break missingId;
            }
            id = R.id.lazy_second;
            LazyView lazySecond = ViewBindings.findChildViewById(rootView, id);
            if (lazySecond == null) {
                break missingId;
            }
            id = R.id.include_first;
            View includeFirst = ViewBindings.findChildViewById(rootView, id);
            if (includeFirst == null) {
                break missingId;
            }
            // The three include bindings are built in the order first, second, third, each right
            // after its view is found, so an exception from one of their bind methods surfaces
            // before later ids are checked.
            DualImageBinding binding_includeFirst = DualImageBinding.bind(includeFirst);
            id = R.id.include_second;
            View includeSecond = ViewBindings.findChildViewById(rootView, id);
            if (includeSecond == null) {
                break missingId;
            }
            DualImageRowBinding binding_includeSecond = DualImageRowBinding.bind(includeSecond);
            id = R.id.include_third;
            View includeThird = ViewBindings.findChildViewById(rootView, id);
            if (includeThird == null) {
                break missingId;
            }
            DualImageEndBinding binding_includeThird = DualImageEndBinding.bind(includeThird);
            // lazy_third is checked after the includes, in field order, so a missing lazy_third is
            // reported only when all three includes bound.
            id = R.id.lazy_third;
            LazyView lazyThird = ViewBindings.findChildViewById(rootView, id);
            if (lazyThird == null) {
                break missingId;
            }
            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }
            // lazyFirst, lazySecond and lazyThird share a type, so swapping them here would
            // compile but put the wrong view in a field; keep this order aligned with the
            // constructor.
            return new ScrollableContentBinding(
                    (LinearLayout) rootView,
                    headerLayout,
                    frameTop,
                    frameBottom,
                    iconFirst,
                    iconSecond,
                    lazyFirst,
                    lazySecond,
                    binding_includeFirst,
                    binding_includeSecond,
                    binding_includeThird,
                    lazyThird,
                    footerLayout
            );
        }
        // id here is always one of the twelve ids assigned inside the block, namely the first
        // whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
