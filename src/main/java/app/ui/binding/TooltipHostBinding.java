/*
 * Inflates a tooltip layout straight into a given parent and exposes its TooltipView. Because bind
 * is called on the parent, getRoot returns the parent, not a view created by the inflation. bind
 * throws a NullPointerException naming the tooltip id when no such child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.TooltipView;

import res.R;

public final class TooltipHostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TooltipView tooltip;

  private TooltipHostBinding(@NonNull View rootView, @NonNull TooltipView tooltip) {
    this.rootView = rootView;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipHostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required: the layout is added to it and it becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent.
    inflater.inflate(R.layout.tooltip_host, parent);
    return bind(parent);
  }

  @NonNull
  public static TooltipHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tooltip;
      TooltipView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // The root is kept as the plain View passed in, with no cast, so any view type works as the
      // root.
      return new TooltipHostBinding(rootView, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
