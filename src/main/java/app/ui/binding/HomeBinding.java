/*
 * Binds the f layout's root ConstraintLayout and eight descendant views, including app-specific
 * toolbar, bottom navigation and view pager types. inflate creates the layout detached, adds it to
 * a parent only when asked, then hands it to bind. bind checks each view in turn and throws
 * through missingId at the first one absent. The public fields are final and set once in the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.ixtebex.common.ui.AppEditText;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.home.components.HomeBottomNavigation;
import com.ixtebex.home.components.SwipeControllableViewPager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the {@code f} layout.
 */
public final class HomeBinding implements ViewBinding {

    public final Barrier barrier;
    public final HomeBottomNavigation bottomNavigation;
    public final Space spacer;
    public final AppEditText searchText;
    public final FloatingActionButton fab;
    public final LinearLayout contentLayout;
    public final DeshToolbar toolbar;
    public final SwipeControllableViewPager viewPager;

    /**
     * The inflated or supplied root, cast to ConstraintLayout in bind.
     */
    private final ConstraintLayout root;

    private HomeBinding(
            ConstraintLayout root,
            Barrier barrier,
            HomeBottomNavigation bottomNavigation,
            Space spacer,
            AppEditText searchText,
            FloatingActionButton fab,
            LinearLayout contentLayout,
            DeshToolbar toolbar,
            SwipeControllableViewPager viewPager) {
        this.root = root;
        this.barrier = barrier;
        this.bottomNavigation = bottomNavigation;
        this.spacer = spacer;
        this.searchText = searchText;
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent, so layout parameters declared on the layout's root element are
     * ignored and the view is not attached.
     */
    public static HomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view joins parent only through the addView below; parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.f, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in field order and each one is fatal, so a layout missing both the toolbar and
     * the view pager reports only the toolbar's ID, R.id.sf.
     */
    public static HomeBinding bind(View root) {
        int id = R.id.q0;
        Barrier barrier = (Barrier) ViewBindings.findChildViewById(root, id);
        if (barrier == null) {
            throw missingId(root, id);
        }

        id = R.id.u0;
        HomeBottomNavigation bottomNavigation = (HomeBottomNavigation) ViewBindings.findChildViewById(root, id);
        if (bottomNavigation == null) {
            throw missingId(root, id);
        }

        id = R.id.x0;
        Space spacer = (Space) ViewBindings.findChildViewById(root, id);
        if (spacer == null) {
            throw missingId(root, id);
        }

        id = R.id.T3;
        AppEditText searchText = (AppEditText) ViewBindings.findChildViewById(root, id);
        if (searchText == null) {
            throw missingId(root, id);
        }

        id = R.id.c4;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(root, id);
        if (fab == null) {
            throw missingId(root, id);
        }

        id = R.id.h9;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(root, id);
        if (contentLayout == null) {
            throw missingId(root, id);
        }

        id = R.id.sf;
        DeshToolbar toolbar = (DeshToolbar) ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw missingId(root, id);
        }

        id = R.id.Xj;
        SwipeControllableViewPager viewPager = (SwipeControllableViewPager) ViewBindings.findChildViewById(root, id);
        if (viewPager == null) {
            throw missingId(root, id);
        }

        return new HomeBinding(
                (ConstraintLayout) root,
                barrier,
                bottomNavigation,
                spacer,
                searchText,
                fab,
                contentLayout,
                toolbar,
                viewPager);
    }

    /**
     * Builds the exception but does not throw it, so each call site reads throw missingId(...) and
     * the compiler sees that branch end. getResourceName turns the numeric ID into its resource
     * name for the message.
     */
    private static NullPointerException missingId(View root, int idRes) {
        String resourceName = root.getResources().getResourceName(idRes);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
