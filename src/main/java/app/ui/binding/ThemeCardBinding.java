/*
 * Binds a theme card whose root is a LinearLayout holding a card, two theme preview image views, a
 * loading frame, two overlay icons, a name text and a border view. inflate builds the tree and
 * hands the root to bind. bind checks each child by id in order and throws at the first one
 * missing, naming that id. The root is exposed twice, as rootView and as llThemePreview.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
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

public final class ThemeCardBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Bound from the image_view id; it has the same type as themePreviewImageView but comes from a
   * separate lookup.
   */
  public final com.ixtebex.themes.page.ThemePreviewImageView ivKeyboardBg;

  public final CardView cardView;

  public final FrameLayout flLoading;

  public final ThemePreviewImageView themePreviewImageView;

  public final AppCompatImageView ivThemeDownloadOverlay;

  public final AppCompatImageView ivThemeSelected;

  /**
   * Not looked up: bind assigns the root itself, so it is the same object getRoot returns.
   */
  public final LinearLayout llThemePreview;

  public final TextView tvThemeName;

  /**
   * Checked last with its own throw, since the shared id variable still holds title_text at that
   * point.
   */
  @NonNull
  public final android.view.View border;

  private ThemeCardBinding(final LinearLayout rootView, final com.ixtebex.themes.page.ThemePreviewImageView ivKeyboardBg,
      final CardView cardView, final FrameLayout flLoading,
      final ThemePreviewImageView themePreviewImageView, final AppCompatImageView ivThemeDownloadOverlay,
      final AppCompatImageView ivThemeSelected, final LinearLayout llThemePreview, final TextView tvThemeName, @NonNull android.view.View border) {
    this.border = border;
    this.rootView = rootView;
    this.ivKeyboardBg = ivKeyboardBg;
    this.cardView = cardView;
    this.flLoading = flLoading;
    this.themePreviewImageView = themePreviewImageView;
    this.ivThemeDownloadOverlay = ivThemeDownloadOverlay;
    this.ivThemeSelected = ivThemeSelected;
    this.llThemePreview = llThemePreview;
    this.tvThemeName = tvThemeName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ThemeCardBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated unattached so the call returns the card root; the optional addView afterwards needs
    // a non-null parent.
    final View root = inflater.inflate(R.layout.theme_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ThemeCardBinding bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the throw below with id set to the view being searched, so the
    // first failure ends the method.
    missingId: {
      id = R.id.image_view;
      com.ixtebex.themes.page.ThemePreviewImageView ivKeyboardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardBg == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.theme_preview_image_view;
      ThemePreviewImageView themePreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (themePreviewImageView == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView ivThemeDownloadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeDownloadOverlay == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView ivThemeSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSelected == null) {
        break missingId;
      }

      // Taking the root here sets no id. A root that is not a LinearLayout fails this cast with
      // ClassCastException rather than the missing-id message.
      final LinearLayout llThemePreview = (LinearLayout) rootView;
      id = R.id.title_text;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      // A break here would name title_text, the last id stored, so the border lookup throws with
      // its own resource name.
      android.view.View border = ViewBindings.findChildViewById(rootView, app.res.R.id.border);
      if (border == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.border)));
      }
      // All ten constructor arguments are non-null at this point, and rootView and llThemePreview
      // are the same object.
      return new ThemeCardBinding((LinearLayout) rootView, ivKeyboardBg, cardView, flLoading,
          themePreviewImageView, ivThemeDownloadOverlay, ivThemeSelected, llThemePreview, tvThemeName, border);
    }
    // Reached only by break, after one of the seven lookups that share the id variable returns
    // null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
