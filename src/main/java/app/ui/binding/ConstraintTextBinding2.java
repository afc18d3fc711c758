/*
 * Binds the constraint_text layout. Its ConstraintLayout root is exposed both as the root and as
 * contentLayout. The one-argument inflate builds a detached tree with no parent. bind requires a
 * message TextView and a LinearLayout child, and throws with the missing view's resource name if
 * either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ConstraintTextBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * contentLayout is the root itself, not a child, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final android.widget.LinearLayout llEnableToast;

  private ConstraintTextBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final ConstraintLayout contentLayout, @NonNull final TextView message, @NonNull android.widget.LinearLayout llEnableToast) {
    this.llEnableToast = llEnableToast;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root gets no layout params from a parent and is never
   * attached.
   */
  @NonNull
  public static ConstraintTextBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintTextBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.constraint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintTextBinding2 bind(@NonNull final View rootView) {
    // The root is taken by cast rather than by lookup, because findChildViewById searches only the
    // root's children. A root of any other type throws ClassCastException here, before any child
    // is checked.
    final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    final int id = R.id.message;
    final TextView message = ViewBindings.findChildViewById(rootView, id);
    if (message == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This check runs after the one for message, so if both views are missing the exception names
    // message.
    android.widget.LinearLayout llEnableToast = ViewBindings.findChildViewById(rootView, app.res.R.id.llEnableToast);
    if (llEnableToast == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.llEnableToast)));
    }
    return new ConstraintTextBinding2(contentLayout, contentLayout, message, llEnableToast);
  }
}
