/*
 * Binds the dual_item layout, a LinearLayout root holding two included children. Each child is
 * bound with ItemBinding, so callers reach both items' views through firstItem and secondItem.
 * inflate creates the layout unattached, adds it to the parent if asked, and delegates to bind.
 * bind throws a NullPointerException naming the first include ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for {@code R.layout.dual_item}. */
public final class DualItemBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * Both fields have the same ItemBinding type; only the lookup ID, first_item or second_item,
   * tells them apart.
   */
  @NonNull public final ItemBinding firstItem;

  @NonNull public final ItemBinding secondItem;

  private DualItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ItemBinding firstItem,
      @NonNull ItemBinding secondItem) {
    this.rootView = rootView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; with attachToParent true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.dual_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualItemBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.first_item;
    View firstItem = ViewBindings.findChildViewById(rootView, id);
    if (firstItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    ItemBinding binding_firstItem = ItemBinding.bind(firstItem);

    id = R.id.second_item;
    View secondItem = ViewBindings.findChildViewById(rootView, id);
    if (secondItem == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    ItemBinding binding_secondItem = ItemBinding.bind(secondItem);

    // The LinearLayout cast comes last, after both includes have been found and bound.
    return new DualItemBinding((LinearLayout) rootView, binding_firstItem, binding_secondItem);
  }
}
