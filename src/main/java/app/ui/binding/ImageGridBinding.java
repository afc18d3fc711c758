/*
 * Wraps an already inflated image grid whose LinearLayout root holds collector and download
 * image/container pairs and a settings container. bind checks each required child in a fixed order
 * and builds the binding only when all are present; otherwise it throws a NullPointerException
 * naming the first absent id. The root serves twice, as getRoot and as rightContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ImageGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView collectorImage;

  @NonNull
  public final LinearLayout collectorContainer;

  @NonNull
  public final ImageView downloadImage;

  @NonNull
  public final LinearLayout downloadContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final LinearLayout settingsContainer;

  private ImageGridBinding(@NonNull LinearLayout rootView, @NonNull ImageView collectorImage,
      @NonNull LinearLayout collectorContainer, @NonNull ImageView downloadImage,
      @NonNull LinearLayout downloadContainer, @NonNull LinearLayout rightContainer,
      @NonNull LinearLayout settingsContainer) {
    this.rootView = rootView;
    this.collectorImage = collectorImage;
    this.collectorContainer = collectorContainer;
    this.downloadImage = downloadImage;
    this.downloadContainer = downloadContainer;
    this.rightContainer = rightContainer;
    this.settingsContainer = settingsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The labeled block works as a single exit: each failed lookup breaks out with id still set to
    // the id just tried, so the message after the block names exactly that view.
    missingId: {
      id = R.id.collector_image;
      ImageView collectorImage = ViewBindings.findChildViewById(rootView, id);
      if (collectorImage == null) {
        break missingId;
      }

      id = R.id.collector_container;
      LinearLayout collectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (collectorContainer == null) {
        break missingId;
      }

      id = R.id.download_image;
      ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
      if (downloadImage == null) {
        break missingId;
      }

      id = R.id.download_container;
      LinearLayout downloadContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadContainer == null) {
        break missingId;
      }

      // rightContainer is the root view cast to LinearLayout rather than a looked-up child,
      // because findChildViewById never returns the view it is called on; the cast throws
      // ClassCastException if the root is of another type.
      LinearLayout rightContainer = (LinearLayout) rootView;

      id = R.id.settings_container;
      LinearLayout settingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      // Reached only after every lookup above has succeeded.
      return new ImageGridBinding((LinearLayout) rootView, collectorImage, collectorContainer,
          downloadImage, downloadContainer, rightContainer, settingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
