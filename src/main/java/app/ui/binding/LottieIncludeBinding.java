/*
 * Binds a ConstraintLayout root with a Lottie animation, an image, an included sub-layout, a text
 * and two plain views. bind looks up the children in field order and hands the included view to
 * LinearImageBinding.bind. The nested children are therefore reached through inner rather than
 * directly. The first ID missing at this level makes bind throw with that ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.LayoutIds;
import app.res.ResourceIds;

public final class LottieIncludeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LottieAnimationView animation;

  public final AppCompatImageView image;

  /**
   * Holds a binding, not a view: the included layout's own children are accessed through this
   * object.
   */
  public final LinearImageBinding inner;

  public final AppCompatTextView text;

  public final View divider;

  public final View footer;

  private LottieIncludeBinding(ConstraintLayout rootView,
      LottieAnimationView animation, AppCompatImageView image,
      LinearImageBinding inner, AppCompatTextView text,
      View divider, View footer) {
    this.rootView = rootView;
    this.animation = animation;
    this.image = image;
    this.inner = inner;
    this.text = text;
    this.divider = divider;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent. Inflation always passes false so that the
   * returned view is this layout's root.
   */
  public static LottieIncludeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.lottieInclude, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LottieIncludeBinding bind(View rootView) {
    int id;
    missingId: {
      id = ResourceIds.includeAnimation;
      LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = ResourceIds.includeImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      View inner;
      id = ResourceIds.includeInner;
      inner = ViewBindings.findChildViewById(rootView, id);
      if (inner == null) {
        break missingId;
      }
      // Binds the included view as soon as it is found, before the remaining lookups. Failures
      // inside this nested bind do not pass through the labeled break and do not touch id.
      LinearImageBinding innerBinding = LinearImageBinding.bind(inner);

      id = ResourceIds.includeText;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // divider and footer are typed as View, so only base View methods are available without a
      // cast.
      id = ResourceIds.includeDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.includeFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new LottieIncludeBinding((ConstraintLayout) rootView, animation, image, innerBinding,
          text, divider, footer);
    }
    // Names only IDs looked up at this level, because id is never set to a child ID of the
    // included layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
