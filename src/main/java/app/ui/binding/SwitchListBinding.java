/*
 * Binds a ConstraintLayout screen with a nested switch area, a highlight view, a switch, a
 * RecyclerView, two texts, a divider, a FrameLayout and a SwitchCompat. inflate creates the tree
 * and passes it to bind. bind resolves the first seven children through the labeled-block pattern.
 * It then resolves the FrameLayout and SwitchCompat from app.res.R.id, throwing for each directly.
 * Every path that finds a missing view throws NullPointerException with the same message shape.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import app.res.ResourceIds;

public final class SwitchListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout switchLayout;

  /**
   * Filled from the switchListDivider ID, so it is whatever view the layout gives that ID.
   */
  public final View vHighlight;

  public final Switch toggle;

  public final RecyclerView list;

  public final TextView titleText;

  public final TextView bodyText;

  /**
   * Filled from the switchListFooter ID.
   */
  public final View dividerPremium;

  /**
   * Annotated NonNull because bind throws before construction if the view is absent.
   */
  @NonNull
  public final android.widget.FrameLayout layout;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat itemSwitch;

  /**
   * The constructor receives every view already resolved and only stores the references. The order
   * of the assignments has no effect, since each field is final and set exactly once.
   */
  private SwitchListBinding(ConstraintLayout rootView, ConstraintLayout switchLayout,
      View vHighlight, Switch toggle, RecyclerView list,
      TextView titleText, TextView bodyText, View dividerPremium, @NonNull android.widget.FrameLayout layout, @NonNull androidx.appcompat.widget.SwitchCompat itemSwitch) {
    this.itemSwitch = itemSwitch;
    this.layout = layout;
    this.rootView = rootView;
    this.switchLayout = switchLayout;
    this.vHighlight = vHighlight;
    this.toggle = toggle;
    this.list = list;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.dividerPremium = dividerPremium;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent when attachToParent is true. The root is added after inflation so
   * bind gets the layout root.
   */
  public static SwitchListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.switchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwitchListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.switchListLayout;
      ConstraintLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = ResourceIds.switchListDivider;
      View vHighlight = ViewBindings.findChildViewById(rootView, id);
      if (vHighlight == null) {
        break missingId;
      }

      id = ResourceIds.switchToggle;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds.switchList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.switchListTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The body text uses the shared primaryText ID.
      id = ResourceIds.primaryText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = ResourceIds.switchListFooter;
      View dividerPremium = ViewBindings.findChildViewById(rootView, id);
      if (dividerPremium == null) {
        break missingId;
      }

      // These two lookups do not update id. On failure they throw immediately with their own
      // resource name, so the labeled break path below never reports them.
      android.widget.FrameLayout layout = ViewBindings.findChildViewById(rootView, app.res.R.id.layout);
      if (layout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.layout)));
      }
      androidx.appcompat.widget.SwitchCompat itemSwitch = ViewBindings.findChildViewById(rootView, app.res.R.id.itemSwitch);
      if (itemSwitch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.itemSwitch)));
      }
      // Reached only when all nine lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new SwitchListBinding((ConstraintLayout) rootView, switchLayout, vHighlight, toggle, list,
          titleText, bodyText, dividerPremium, layout, itemSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
