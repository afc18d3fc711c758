package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Layout with a web view, progress bars, images, a title, a subtitle and a button. */
public final class WebViewLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Barrier barrier;

  @NonNull public final Button button;

  @NonNull public final ConstraintLayout layout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final ProgressBar loadingBar;

  @NonNull public final ImageView imageView;

  @NonNull public final AppCompatImageView iconView;

  @NonNull public final TextView titleText;

  @NonNull public final TextView subtitleText;

  @NonNull public final View divider;

  @NonNull public final View overlay;

  @NonNull public final WebView webView;

  private WebViewLayoutBinding(
      @NonNull ConstraintLayout root,
      @NonNull Barrier barrier,
      @NonNull Button button,
      @NonNull ConstraintLayout layout,
      @NonNull ProgressBar progressBar,
      @NonNull ProgressBar loadingBar,
      @NonNull ImageView imageView,
      @NonNull AppCompatImageView iconView,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull View divider,
      @NonNull View overlay,
      @NonNull WebView webView) {
    this.root = root;
    this.barrier = barrier;
    this.button = button;
    this.layout = layout;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.imageView = imageView;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.overlay = overlay;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching after inflation keeps root as the inflated view; passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(Layouts.webViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in a fixed order and the first missing one is reported, so reordering
    // changes which ID appears in the error message.
    missingId:
    {
      // The barrier is a required child too; a layout without it fails binding even though it
      // draws nothing.
      id = ResourceIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }
      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = ResourceIds.layout;
      // This nested ConstraintLayout is distinct from the root; a lookup by this ID does not match
      // the root.
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }
      id = ResourceIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = ResourceIds.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = ResourceIds.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = ResourceIds.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = ResourceIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = ResourceIds.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Thirteen views must all be found before construction; the root cast fails with
      // ClassCastException for any other root type.
      return new WebViewLayoutBinding(
          (ConstraintLayout) rootView,
          barrier,
          button,
          layout,
          progressBar,
          loadingBar,
          imageView,
          iconView,
          titleText,
          subtitleText,
          divider,
          overlay,
          webView);
    }
    // id holds the last ID assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException carrying the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
