/*
 * Wraps an already inflated badge layout whose root is a FrameLayout and exposes five of its
 * descendant views as final fields. Only bind builds an instance. It looks up each required view
 * by id in a fixed order, then passes those views and the cast root to the private constructor, so
 * every field is set once and is never null. The class has no inflate method, so callers must
 * inflate the layout themselves before binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class BadgeFrameBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final AppCompatImageView leadingIcon;

  @NonNull public final FrameLayout frame;

  @NonNull public final AppCompatImageView trailingIcon;

  @NonNull public final TextView subtitleText;

  private BadgeFrameBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView leadingIcon, @NonNull FrameLayout frame,
      @NonNull AppCompatImageView trailingIcon, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leadingIcon = leadingIcon;
    this.frame = frame;
    this.trailingIcon = trailingIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeFrameBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the first view that was
    // not found, and the error message is built from it.
    int id;
    missingId: {
      id = ResourceIds.mTvBadgeTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.leadingIcon;
      AppCompatImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = ResourceIds.mCVBadgeHolder;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.img;
      AppCompatImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = ResourceIds.tv_desc;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new BadgeFrameBinding((FrameLayout) rootView, titleText, leadingIcon, frame,
          trailingIcon, subtitleText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
