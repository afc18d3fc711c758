/*
 * Inflates a tooltip layout directly into a parent and exposes its TooltipView. bind is called on
 * the parent, so getRoot returns that parent and not a view made by the inflation. bind throws a
 * NullPointerException naming the tooltip id when no such child is found.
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

public final class TooltipViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TooltipView tooltip;

  private TooltipViewBinding(@NonNull View rootView, @NonNull TooltipView tooltip) {
    this.rootView = rootView;
    this.tooltip = tooltip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, because the layout is inflated into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater attaches the inflated views to parent.
    inflater.inflate(R.layout.tooltip_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TooltipViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tooltip;
      TooltipView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      // No cast is applied, so the root may be any kind of View that contains the tooltip.
      return new TooltipViewBinding(rootView, tooltip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
