/*
 * Binds the lazy_panel layout, a ConstraintLayout with two LazyView slots, a close icon and three
 * plain views. inflate builds a detached tree, attaches it only on request, and passes the root to
 * bind. bind resolves six children in a fixed order and returns them together with the root,
 * throwing for the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.inflate.LazyView;

import app.res.R;

public final class LazyPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The generic result of findChildViewById is checked against LazyView when it is assigned. A
   * view of another type under lazy_header or lazy_footer therefore throws ClassCastException
   * instead of reaching the null check.
   */
  @NonNull
  public final LazyView lazyHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final View spacer;

  @NonNull
  public final LazyView lazyFooter;

  @NonNull
  public final View bottomBar;

  private LazyPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final LazyView lazyHeader, @NonNull final View divider,
      @NonNull final AppCompatImageView closeIcon, @NonNull final View spacer,
      @NonNull final LazyView lazyFooter, @NonNull final View bottomBar) {
    this.rootView = rootView;
    this.lazyHeader = lazyHeader;
    this.divider = divider;
    this.closeIcon = closeIcon;
    this.spacer = spacer;
    this.lazyFooter = lazyFooter;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LazyPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens through addView and needs a
    // non-null parent whenever attachToParent is true.
    final View root = inflater.inflate(R.layout.lazy_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LazyPanelBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if lazy_header, divider and close_icon are found but lazy_spacer is not, the
    // break leaves id at R.id.lazy_spacer, and that name is reported. lazy_footer and bottom_bar
    // are then never looked up.
    missingId: {
      id = R.id.lazy_header;
      final LazyView lazyHeader = ViewBindings.findChildViewById(rootView, id);
      if (lazyHeader == null) {
        break missingId;
      }

      id = R.id.divider;
      final View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.close_icon;
      final AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lazy_spacer;
      final View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.lazy_footer;
      final LazyView lazyFooter = ViewBindings.findChildViewById(rootView, id);
      if (lazyFooter == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      final View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all six
      // children were found.
      return new LazyPanelBinding((ConstraintLayout) rootView, lazyHeader, divider, closeIcon,
          spacer, lazyFooter, bottomBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
