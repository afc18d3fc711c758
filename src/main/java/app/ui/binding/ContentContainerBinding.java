/*
 * Inflates or wraps the content_container layout, whose ConstraintLayout root holds one required
 * child with id keyboard_container; inflate passes the new view to bind, which finds that child,
 * wraps it with ContentBinding.bind and stores both views.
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

import app.res.R;

public final class ContentContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentBinding contentSection;

  private ContentContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentBinding contentSection) {
    this.rootView = rootView;
    this.contentSection = contentSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the returned view as the layout's own
    // root; with true the inflater would return the parent instead, and bind would search the
    // wrong view.
    View root = inflater.inflate(R.layout.content_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentContainerBinding bind(@NonNull View rootView) {
    int id = R.id.keyboard_container;
    View contentSection = ViewBindings.findChildViewById(rootView, id);
    if (contentSection == null) {
      // The lookup failed, so the id is turned into its resource name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ContentBinding binding_keyboardContainer = ContentBinding.bind(contentSection);

    return new ContentContainerBinding((ConstraintLayout) rootView, binding_keyboardContainer);
  }
}
