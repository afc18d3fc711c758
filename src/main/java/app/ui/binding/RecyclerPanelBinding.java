/*
 * Binds a panel holding a header view, an icon, a LazyView and a RecyclerView list. inflate merges
 * the layout into a required parent and binds that parent, so getRoot returns the parent. bind
 * also works on any view that already contains the four children. Lookups follow the order header,
 * icon, lazy_panel, list and stop at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.inflate.LazyView;

import res.Layouts;
import app.res.ResourceIds;

public final class RecyclerPanelBinding implements ViewBinding {

    /**
     * Typed as View because, after inflate, this is the caller's parent and not a view from this
     * layout.
     */
    private final View rootView;

    public final View header;
    public final AppCompatImageView icon;
    public final LazyView lazyPanel;
    public final RecyclerView list;

    private RecyclerPanelBinding(View rootView, View header, AppCompatImageView icon,
            LazyView lazyPanel, RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.icon = icon;
        this.lazyPanel = lazyPanel;
        this.list = list;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * A null parent throws NullPointerException with the message "parent" before anything is
     * inflated.
     */
    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is attached to the parent, which then serves as the root.
        inflater.inflate(Layouts.recycler_panel, parent);
        return bind(parent);
    }

    /**
     * The icon, lazyPanel and list views are cast right after lookup, so a view with a matching ID
     * but another class throws ClassCastException instead of the missing-view error. header stays
     * a plain View and accepts any type.
     */
    public static RecyclerPanelBinding bind(View rootView) {
        int id;
        id = ResourceIds.header;
        View header = ViewBindings.findChildViewById(rootView, id);
        if (header != null) {
        id = ResourceIds.icon;
        AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (icon != null) {
        id = ResourceIds.lazy_panel;
        LazyView lazyPanel = (LazyView) ViewBindings.findChildViewById(rootView, id);
        if (lazyPanel != null) {
        id = ResourceIds.list;
        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
      return new RecyclerPanelBinding(rootView, header, icon, lazyPanel, list
      );
        }
        }
        }
        }
        // Here id is the first ID in the lookup order whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
