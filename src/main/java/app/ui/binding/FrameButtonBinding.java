/*
 * Binds the frame button layout: inflate builds the tree and hands its root to bind. bind finds
 * the single button child and returns a binding holding it, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class FrameButtonBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Read from the view with id button; the field name and the layout id differ.
   */
  public final Button btnFeedback;

  private FrameButtonBinding(final FrameLayout rootView, final Button btnFeedback) {
    this.rootView = rootView;
    this.btnFeedback = btnFeedback;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FrameButtonBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Always inflates unattached, so the call returns the new root rather than the parent.
    // Attaching, when asked, is done by hand and needs a non-null parent.
    final View root = inflater.inflate(R.layout.frame_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FrameButtonBinding bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button;
      Button btnFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnFeedback == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type fails this cast.
      return new FrameButtonBinding((FrameLayout) rootView, btnFeedback);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
