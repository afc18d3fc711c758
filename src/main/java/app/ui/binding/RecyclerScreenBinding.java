/*
 * Binds the h layout: a ConstraintLayout root with a progress bar, a RecyclerView, an app toolbar
 * and a text view. inflate creates the view detached, adds it to parent only on request, and hands
 * it to bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.ixtebex.common.ui.toolbar.DeshToolbar;

/**
 * View binding for the {@code h} layout.
 */
public final class RecyclerScreenBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Found by R.id.sf, the same ID HomeBinding uses for its toolbar.
     */
    public final DeshToolbar toolbar;
    public final TextView emptyText;

    private RecyclerScreenBinding(
            ConstraintLayout root,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            DeshToolbar toolbar,
            TextView emptyText) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Parentless form: layout parameters declared on the layout's root element are ignored and
     * nothing is attached.
     */
    public static RecyclerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerScreenBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is still passed to the inflater, but attachment is left to the addView below;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id advances through Ab, Uc, sf and tg; if, say, the RecyclerView is missing, id is R.id.Uc
     * at the throw and the toolbar and text view are never looked up.
     */
    public static RecyclerScreenBinding bind(View rootView) {
        int id = R.id.Ab;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.Uc;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.sf;
                DeshToolbar toolbar = (DeshToolbar) ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.tg;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (emptyText != null) {
                        // rootView must be a ConstraintLayout; this cast runs only after all four
                        // lookups succeed.
                        return new RecyclerScreenBinding(
                                (ConstraintLayout) rootView, progressBar, recyclerView, toolbar, emptyText);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
