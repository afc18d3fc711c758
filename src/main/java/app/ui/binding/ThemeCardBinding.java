package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;
import com.ixtebex.themes.page.ThemePreviewImageView;

/**
 * Holds the views of the theme_card layout, whose root LinearLayout is also exposed as container.
 */
public final class ThemeCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView imageView;

  public final CardView cardView;

  public final FrameLayout frameLayout;

  public final ThemePreviewImageView themePreviewImageView;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconTwo;

  public final LinearLayout container;

  public final TextView titleText;

  private ThemeCardBinding(final LinearLayout rootView, final ImageView imageView,
      final CardView cardView, final FrameLayout frameLayout,
      final ThemePreviewImageView themePreviewImageView, final AppCompatImageView iconOne,
      final AppCompatImageView iconTwo, final LinearLayout container, final TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.frameLayout = frameLayout;
    this.themePreviewImageView = themePreviewImageView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThemeCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflation is never attached here; attaching happens after inflation so bind sees the same
    // root either way.
    final View root = inflater.inflate(R.layout.theme_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThemeCardBinding bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // findChildViewById is typed by assignment, so a view of another class under this id throws
      // ClassCastException.
      id = R.id.theme_preview_image_view;
      ThemePreviewImageView themePreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (themePreviewImageView == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      // container is the root itself, so it needs no lookup and cannot trigger the missing-view
      // path.
      final LinearLayout container = (LinearLayout) rootView;
      // title_text is still searched under the root, so it may sit anywhere beneath container.
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast twice; both casts hit the same object, so rootView and container are
      // equal.
      return new ThemeCardBinding((LinearLayout) rootView, imageView, cardView, frameLayout,
          themePreviewImageView, iconOne, iconTwo, container, titleText);
    }
    // id is always set before each break, so the reported name matches the failing lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
