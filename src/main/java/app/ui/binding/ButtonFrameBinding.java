/*
 * Binds the button_frame layout, whose root is a FrameLayout holding one required button. inflate
 * builds the view tree detached, adds it to a parent only on request, and hands the root to bind,
 * which finds the button and wraps it with the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ButtonFrameBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSearch;

  private ButtonFrameBinding(@NonNull final FrameLayout rootView,
      @NonNull final Button btnSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonFrameBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params without
    // attaching. Attaching is left to addView below, so attachToParent true with a null parent
    // fails there.
    final View root = inflater.inflate(R.layout.button_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonFrameBinding bind(@NonNull final View rootView) {
    // btnSearch is whatever view carries action_button. If none is found, the exception names that
    // id. A root that is not a FrameLayout throws ClassCastException on the cast below, even when
    // the button is present.
    final int id = R.id.action_button;
    final Button btnSearch = ViewBindings.findChildViewById(rootView, id);
    if (btnSearch == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ButtonFrameBinding((FrameLayout) rootView, btnSearch);
  }
}
