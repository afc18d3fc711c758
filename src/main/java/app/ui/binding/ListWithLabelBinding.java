/*
 * Binds the labeled list layout, a LinearLayout root with a RecyclerView and a title TextView.
 * Both inflate forms lead to bind, which requires both children and throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * A view binding class for the layout R.layout.node_list_with_label
 */
public final class ListWithLabelBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView titleView;

  private ListWithLabelBinding(
      @NonNull LinearLayout root,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListWithLabelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_list_with_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithLabelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The list is checked before the title, so if both are missing the message names
      // list_recycler_view.
      id = R.id.list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after both lookups; a root of another type fails with a
      // ClassCastException instead of the missing-id error.
      return new ListWithLabelBinding((LinearLayout) rootView, recyclerView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
