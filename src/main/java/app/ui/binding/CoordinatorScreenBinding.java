/*
 * Wraps the coordinator_screen layout's views in typed fields. inflate builds the layout without
 * attaching it, adds it to the parent if asked, and hands the root to bind. bind finds each child
 * by ID and then builds the binding. Three of the children are include roots that are bound
 * through their own binding classes, so their nested fields are resolved in the same pass. Any ID
 * that bind cannot find ends the call with a NullPointerException naming that resource, so a
 * returned binding has all eight fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for {@code R.layout.coordinator_screen}. */
public final class CoordinatorScreenBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to CoordinatorLayout, so a root of
   * any other type fails at that cast.
   */
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final ConstraintLayout mainLayout;

  @NonNull public final RecyclerView rvStatuses;

  @NonNull public final View scrim;

  /**
   * The three section fields are nested bindings. Their inner views are reached through these
   * fields, such as headerSection's children through LinearLayoutBinding.
   */
  @NonNull public final LinearLayoutBinding headerSection;

  @NonNull public final BadgeFrameBinding listSection;

  @NonNull public final PlayerLayoutBinding footerSection;

  /**
   * Its ID comes from app.res.R rather than res.R, unlike every other child bound here.
   */
  @NonNull
  public final android.widget.FrameLayout pickerContainer;

  private CoordinatorScreenBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView rvStatuses,
      @NonNull View scrim,
      @NonNull LinearLayoutBinding headerSection,
      @NonNull BadgeFrameBinding listSection,
      @NonNull PlayerLayoutBinding footerSection, @NonNull android.widget.FrameLayout pickerContainer) {
    this.pickerContainer = pickerContainer;
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.rvStatuses = rvStatuses;
    this.scrim = scrim;
    this.headerSection = headerSection;
    this.listSection = listSection;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoordinatorScreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without adding
    // the view yet.
    View root = inflater.inflate(R.layout.coordinator_screen, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoordinatorScreenBinding bind(@NonNull View rootView) {
    // id is reassigned before each res.R lookup, so the exception message names whichever resource
    // was missing.
    int id;
    id = R.id.header_section;
    View headerSection = ViewBindings.findChildViewById(rootView, id);
    if (headerSection == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // Binding the include right away resolves its inner views now, so a view missing inside the
    // section also fails this call.
    LinearLayoutBinding binding_headerSection = LinearLayoutBinding.bind(headerSection);

    id = R.id.list_section;
    View listSection = ViewBindings.findChildViewById(rootView, id);
    if (listSection == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    BadgeFrameBinding binding_listSection = BadgeFrameBinding.bind(listSection);

    id = R.id.footer_section;
    View footerSection = ViewBindings.findChildViewById(rootView, id);
    if (footerSection == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    PlayerLayoutBinding binding_footerSection = PlayerLayoutBinding.bind(footerSection);

    id = R.id.main_layout;
    ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
    if (mainLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.item_list;
    RecyclerView rvStatuses = ViewBindings.findChildViewById(rootView, id);
    if (rvStatuses == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    id = R.id.overlay;
    View scrim = ViewBindings.findChildViewById(rootView, id);
    if (scrim == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // This lookup uses a literal app.res.R ID rather than the shared id variable, and its message
    // uses that same ID.
    android.widget.FrameLayout pickerContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.pickerContainer);
    if (pickerContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.pickerContainer)));
    }
    // The CoordinatorLayout cast runs only after all seven lookups succeed, so a missing child is
    // reported before a wrong root type.
    return new CoordinatorScreenBinding((CoordinatorLayout) rootView, mainLayout, rvStatuses, scrim,
        binding_headerSection, binding_listSection, binding_footerSection, pickerContainer);
  }
}
