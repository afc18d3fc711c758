/*
 * Binds the fast scroller layout: a FrameLayout root holding a scroller view, a list and a section
 * label. Callers can use the one-argument inflate for a detached view or the three-argument form,
 * and both end in bind. bind checks the three children in order and reports the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.translation.FastScrollerView;

import res.R;

/**
 * A view binding class for the layout R.layout.node_fast_scroller
 */
public final class FastScrollerBinding implements ViewBinding {
  @NonNull private final FrameLayout root;

  /**
   * Refers to the same object as root; bind fills both from the single root view rather than from
   * a separate child lookup.
   */
  @NonNull public final FrameLayout frameContainer;

  @NonNull public final FastScrollerView fastScroller;

  @NonNull public final RecyclerView listView;

  @NonNull public final TextView sectionLabel;

  private FastScrollerBinding(
      @NonNull FrameLayout root,
      @NonNull FrameLayout frameContainer,
      @NonNull FastScrollerView fastScroller,
      @NonNull RecyclerView listView,
      @NonNull TextView sectionLabel) {
    this.root = root;
    this.frameContainer = frameContainer;
    this.fastScroller = fastScroller;
    this.listView = listView;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is left detached and its layout params are not
    // generated from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastScrollerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.node_fast_scroller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastScrollerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The root doubles as the container, so this cast runs before any lookup. A root that is not
      // a FrameLayout fails here with a ClassCastException, not the missing-id error.
      FrameLayout frameContainer = (FrameLayout) rootView;

      id = R.id.fast_scroller;
      FastScrollerView fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.fast_scroll_list;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The lookup searches only under this root, so the label_view id used by other layouts does
      // not interfere.
      id = R.id.label_view;
      TextView sectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sectionLabel == null) {
        break missingId;
      }

      return new FastScrollerBinding((FrameLayout) rootView, frameContainer, fastScroller,
          listView, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
