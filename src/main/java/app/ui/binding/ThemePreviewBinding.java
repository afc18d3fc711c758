/*
 * Binds the theme_preview layout, a LinearLayout root holding two ThemePreviewImageView views, a
 * card, an overlay icon and a selection image. inflate builds the tree and optionally attaches it
 * before bind resolves the children in a fixed order. The root is also exposed as container. The
 * first four lookups report failure through the labeled block's shared id, and the selection image
 * through its own inline exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

import com.ixtebex.themes.page.ThemePreviewImageView;

public final class ThemePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * ivKeyboardBg and themePreview have the same type, so they are told apart only by their ids,
   * thumbnail and theme_preview.
   */
  @NonNull
  public final com.ixtebex.themes.page.ThemePreviewImageView ivKeyboardBg;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final ThemePreviewImageView themePreview;

  @NonNull
  public final AppCompatImageView overlayIcon;

  /**
   * container is the root itself, the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final android.widget.ImageView ivThemeSelected;

  private ThemePreviewBinding(@NonNull final LinearLayout rootView,
      @NonNull final com.ixtebex.themes.page.ThemePreviewImageView ivKeyboardBg, @NonNull final CardView previewCard,
      @NonNull final ThemePreviewImageView themePreview,
      @NonNull final AppCompatImageView overlayIcon, @NonNull final LinearLayout container, @NonNull android.widget.ImageView ivThemeSelected) {
    this.ivThemeSelected = ivThemeSelected;
    this.rootView = rootView;
    this.ivKeyboardBg = ivKeyboardBg;
    this.previewCard = previewCard;
    this.themePreview = themePreview;
    this.overlayIcon = overlayIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemePreviewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only. addView runs when attachToParent is true, and needs
    // a non-null parent then.
    final View root = inflater.inflate(R.layout.theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemePreviewBinding bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if thumbnail and preview_card are found but theme_preview is not, the break
    // leaves id at R.id.theme_preview, and that name is reported.
    missingId: {
      id = R.id.thumbnail;
      final com.ixtebex.themes.page.ThemePreviewImageView ivKeyboardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboardBg == null) {
        break missingId;
      }

      id = R.id.preview_card;
      final CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.theme_preview;
      final ThemePreviewImageView themePreview = ViewBindings.findChildViewById(rootView, id);
      if (themePreview == null) {
        break missingId;
      }

      id = R.id.overlay_icon;
      final AppCompatImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. A root that is not a LinearLayout throws ClassCastException here, after the first
      // four children were found.
      final LinearLayout container = (LinearLayout) rootView;

      // This lookup does not update id. A missing selection image throws at once with its own
      // resource name.
      android.widget.ImageView ivThemeSelected = ViewBindings.findChildViewById(rootView, app.res.R.id.ivThemeSelected);
      if (ivThemeSelected == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivThemeSelected)));
      }
      return new ThemePreviewBinding((LinearLayout) rootView, ivKeyboardBg, previewCard, themePreview,
          overlayIcon, container, ivThemeSelected);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
