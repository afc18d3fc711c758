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

  public final EvneFenButtonAnimationView animation;

  public final ImageView image;

  public final TextView text;

  public final View footer;

  private EvneFenButtonBinding(ConstraintLayout rootView,
      EvneFenButtonAnimationView animation, ImageView image,
      TextView text, View footer) {
    this.rootView = rootView;
    this.animation = animation;
    this.image = image;
    this.text = text;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EvneFenButtonBinding bind(View rootView) {
    int id;
    missingId: {
      // The custom animation view is looked up first, so a layout missing several views reports
      // this one first.
      id = ResourceIds.evneFenAnimation;
      EvneFenButtonAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ResourceIds.evneFenImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.evneFenText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // footer is typed as View, so any view type with this ID matches.
      id = ResourceIds.evneFenFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new EvneFenButtonBinding((ConstraintLayout) rootView, animation, image, text,
          footer);
    }
    // Reached only after a break; id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
