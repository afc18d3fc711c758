/*
 * Inflates or wraps a ConstraintLayout screen holding a ComposeView, a custom edit field, a
 * constraint Group, a divider view and two further views, and hands them out as final non-null
 * fields. inflate creates the view tree and delegates to bind. bind resolves each child by id and
 * throws NullPointerException at the first one missing, so any binding it returns has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.Raws;

import com.ixtebex.common.ui.AppEditText;

public final class ComposeEditBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ComposeView composeView;

  @NonNull public final AppEditText editText;

  @NonNull public final Group group;

  @NonNull public final View vShadow;

  @NonNull
  public final android.widget.EditText etTryInputLayout;

  @NonNull
  public final android.view.View tryTypingGroup;

  private ComposeEditBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull AppEditText editText, @NonNull Group group, @NonNull View vShadow, @NonNull android.widget.EditText etTryInputLayout, @NonNull android.view.View tryTypingGroup) {
    this.tryTypingGroup = tryTypingGroup;
    this.etTryInputLayout = etTryInputLayout;
    this.rootView = rootView;
    this.composeView = composeView;
    this.editText = editText;
    this.group = group;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while the addView
    // call below decides attachment. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(Raws.compose_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeEditBinding bind(@NonNull View rootView) {
    // The first four lookups share this variable, so the failure path after the labeled block can
    // name whichever of them was missing.
    int id;
    missingId: {
      id = ResourceIds.ui_compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = ResourceIds.custom_input;
      AppEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ResourceIds.compose_view_group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ResourceIds.input_divider;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // These last two lookups use ids outside ResourceIds and do not update id. A miss throws
      // right here with that view's own resource name instead of breaking out of the block.
      android.widget.EditText etTryInputLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.etTryInputLayout);
      if (etTryInputLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.etTryInputLayout)));
      }
      android.view.View tryTypingGroup = ViewBindings.findChildViewById(rootView, app.res.R.id.tryTypingGroup);
      if (tryTypingGroup == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.tryTypingGroup)));
      }
      // Built only after all six lookups pass. A root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new ComposeEditBinding((ConstraintLayout) rootView, composeView, editText, group, vShadow, etTryInputLayout, tryTypingGroup);
    }
    // id still holds the failing lookup from the first four checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required vShadow with ID: ".concat(missingId));
  }
}
