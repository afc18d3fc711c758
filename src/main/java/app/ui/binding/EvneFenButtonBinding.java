/*
 * Gives typed access to an animated button layout. bind locates the EvneFenButtonAnimationView, an
 * image, an action label and a footer inside a ConstraintLayout root, and gathers them into one
 * holder. The lookups run in field order, and the first absent ID aborts binding with an exception
 * that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;

import app.res.ResourceIds;

/**
 * Binding for a button built around an EvneFenButtonAnimationView; all four children are
 * required and there is no inflate method.
 */
public final class EvneFenButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EvneFenButtonAnimationView animationButton;

  public final ImageView ivButtonNext;

  public final TextView tvActionText;

  /**
   * Typed only as View, so callers get no widget-specific methods for the footer without a cast.
   */
  public final View footer;

  private EvneFenButtonBinding(ConstraintLayout rootView,
      EvneFenButtonAnimationView animationButton, ImageView ivButtonNext,
      TextView tvActionText, View footer) {
    this.rootView = rootView;
    this.animationButton = animationButton;
    this.ivButtonNext = ivButtonNext;
    this.tvActionText = tvActionText;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller must already have inflated the layout, because bind only searches an existing view
   * tree. The root must be a ConstraintLayout for the final cast.
   */
  public static EvneFenButtonBinding bind(View rootView) {
    int id;
    // Breaking out with id set lets the single throw below report the exact child that was not
    // found.
    missingId: {
      id = ResourceIds.evneFenAnimation;
      EvneFenButtonAnimationView animationButton = ViewBindings.findChildViewById(rootView, id);
      if (animationButton == null) {
        break missingId;
      }

      id = ResourceIds.evneFenImage;
      ImageView ivButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (ivButtonNext == null) {
        break missingId;
      }

      id = ResourceIds.evneFenText;
      TextView tvActionText = ViewBindings.findChildViewById(rootView, id);
      if (tvActionText == null) {
        break missingId;
      }

      id = ResourceIds.evneFenFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new EvneFenButtonBinding((ConstraintLayout) rootView, animationButton, ivButtonNext, tvActionText,
          footer);
    }
    // Resolves the numeric ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
