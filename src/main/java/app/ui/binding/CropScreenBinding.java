/*
 * Holds typed references to the views of the crop screen layout, so callers do not repeat id
 * lookups. The inflate overloads build the view tree and pass its root to bind. bind looks up each
 * child by id and either returns a binding with every field set, or throws a NullPointerException
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropScreenBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to ConstraintLayout,
   * so a layout with any other root type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Button button;

  public final CropImageView cropImageView;

  public final ProgressBar progressBar;

  public final DeshToolbar toolbar;

  /**
   * Looked up last in bind, after the four other views, and checked with its own throw instead of
   * the labeled break.
   */
  @NonNull
  public final android.widget.TextView btnNext;

  private CropScreenBinding(final ConstraintLayout rootView, final Button button,
      final CropImageView cropImageView, final ProgressBar progressBar,
      final DeshToolbar toolbar, @NonNull android.widget.TextView btnNext) {
    this.btnNext = btnNext;
    this.rootView = rootView;
    this.button = button;
    this.cropImageView = cropImageView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached.
   */
  public static CropScreenBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CropScreenBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is always false here because inflate with true returns the parent, while bind
    // needs the new root. Passing parent still lets the root take layout params from it. When
    // attachToParent is true, parent must be non-null or addView throws.
    final View root = inflater.inflate(R.layout.crop_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CropScreenBinding bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives failures a single exit. A break skips the return, and id still holds
    // the id being searched, so the throw below names that view.
    missingId: {
      id = R.id.crop_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      DeshToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This lookup does not set id, so a break here would report the toolbar id; it throws with
      // the btnNext resource name instead.
      android.widget.TextView btnNext = ViewBindings.findChildViewById(rootView, app.res.R.id.btnNext);
      if (btnNext == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnNext)));
      }
      return new CropScreenBinding((ConstraintLayout) rootView, button, cropImageView, progressBar,
          toolbar, btnNext);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
