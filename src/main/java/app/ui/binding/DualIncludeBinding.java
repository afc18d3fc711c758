/*
 * Inflates or binds a layout that includes three other layouts: a header bound as
 * LinearButtonBinding and two panels bound as ListPanelBinding. inflate creates the view from
 * Layouts.dualInclude, optionally adds it to the parent, and passes it to bind. bind finds each
 * included root in turn and hands it to the matching nested bind, which checks that layout's own
 * children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Layout that includes two other layouts: a header and a footer. */
public final class DualIncludeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final LinearButtonBinding header;

  @NonNull public final ListPanelBinding footer;

  @NonNull
  public final ListPanelBinding stickersView;

  private DualIncludeBinding(
      @NonNull ConstraintLayout root,
      @NonNull LinearButtonBinding header,
      @NonNull ListPanelBinding footer, @NonNull ListPanelBinding stickersView) {
    this.stickersView = stickersView;
    this.root = root;
    this.header = header;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DualIncludeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the view
    // is added by hand only when asked. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(Layouts.dualInclude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualIncludeBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = ResourceIds.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      LinearButtonBinding headerBinding = LinearButtonBinding.bind(header);
      id = ResourceIds.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ListPanelBinding footerBinding = ListPanelBinding.bind(footer);
      // Uses R.id.stickersView and builds its own message instead of breaking. At this point id
      // still holds the footer ID, so the shared message would name the wrong view.
      android.view.View stickersViewView = ViewBindings.findChildViewById(rootView, app.res.R.id.stickersView);
      if (stickersViewView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.stickersView)));
      }
      ListPanelBinding stickersView = ListPanelBinding.bind(stickersViewView);
      return new DualIncludeBinding((ConstraintLayout) rootView, headerBinding, footerBinding, stickersView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
