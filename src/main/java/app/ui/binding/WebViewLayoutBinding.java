/*
 * Inflates or binds a screen with web views, a no-network layout, two progress bars, images,
 * texts, background views, a barrier and a button. The one-argument inflate delegates with no
 * parent and no attachment. The three-argument inflate creates the view from Layouts.webViewLayout
 * and passes it to bind. bind looks up twelve views through the shared id-and-break pattern, then
 * a thirteenth by R.id.webview with its own error, and builds the binding only when all are found.
 * Nothing here loads a page or sets visibility.
 */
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

  /**
   * A ConstraintLayout helper that positions itself from the views it references; it is found and
   * checked like any other child.
   */
  @NonNull public final Barrier barrier;

  @NonNull public final Button button;

  /**
   * Filled from the layout ID, so any ConstraintLayout child with that ID satisfies it.
   */
  @NonNull public final ConstraintLayout clNoNetworkLayout;

  @NonNull public final ProgressBar determinateProgressBar;

  @NonNull public final ProgressBar indeterminateProgressBar;

  /**
   * Filled from the imageView ID.
   */
  @NonNull public final ImageView ivCancelDownload;

  @NonNull public final AppCompatImageView iconView;

  /**
   * Typed as a TextView and filled from the titleText ID.
   */
  @NonNull public final TextView btnRetry;

  /**
   * Filled from the subtitleText ID.
   */
  @NonNull public final TextView tvDownloadingHint;

  /**
   * Filled from the divider ID.
   */
  @NonNull public final View vDownloadingBg;

  /**
   * Filled from the overlay ID.
   */
  @NonNull public final View vLoadingBg;

  @NonNull public final WebView webView;

  /**
   * Looked up by R.id.webview rather than through ResourceIds, separately from webView.
   */
  @NonNull
  public final android.webkit.WebView webview;

  private WebViewLayoutBinding(
      @NonNull ConstraintLayout root,
      @NonNull Barrier barrier,
      @NonNull Button button,
      @NonNull ConstraintLayout clNoNetworkLayout,
      @NonNull ProgressBar determinateProgressBar,
      @NonNull ProgressBar indeterminateProgressBar,
      @NonNull ImageView ivCancelDownload,
      @NonNull AppCompatImageView iconView,
      @NonNull TextView btnRetry,
      @NonNull TextView tvDownloadingHint,
      @NonNull View vDownloadingBg,
      @NonNull View vLoadingBg,
      @NonNull WebView webView, @NonNull android.webkit.WebView webview) {
    this.webview = webview;
    this.root = root;
    this.barrier = barrier;
    this.button = button;
    this.clNoNetworkLayout = clNoNetworkLayout;
    this.determinateProgressBar = determinateProgressBar;
    this.indeterminateProgressBar = indeterminateProgressBar;
    this.ivCancelDownload = ivCancelDownload;
    this.iconView = iconView;
    this.btnRetry = btnRetry;
    this.tvDownloadingHint = tvDownloadingHint;
    this.vDownloadingBg = vDownloadingBg;
    this.vLoadingBg = vLoadingBg;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the addView branch is never taken and the
    // root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so a given parent's layout params apply; it is added only when
    // attachToParent is true, and a null parent with true throws.
    View root = inflater.inflate(Layouts.webViewLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // The barrier is checked first, so a layout without it fails here before any other view is
      // examined.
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
      ConstraintLayout clNoNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (clNoNetworkLayout == null) {
        break missingId;
      }
      id = ResourceIds.progressBar;
      ProgressBar determinateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (determinateProgressBar == null) {
        break missingId;
      }
      id = ResourceIds.loadingBar;
      ProgressBar indeterminateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateProgressBar == null) {
        break missingId;
      }
      id = ResourceIds.imageView;
      ImageView ivCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelDownload == null) {
        break missingId;
      }
      id = ResourceIds.iconView;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = ResourceIds.titleText;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }
      id = ResourceIds.subtitleText;
      TextView tvDownloadingHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadingHint == null) {
        break missingId;
      }
      id = ResourceIds.divider;
      View vDownloadingBg = ViewBindings.findChildViewById(rootView, id);
      if (vDownloadingBg == null) {
        break missingId;
      }
      id = ResourceIds.overlay;
      View vLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingBg == null) {
        break missingId;
      }
      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // Builds its own message because id still holds the web view ID from the lookup above, and
      // the shared message would name that view instead.
      android.webkit.WebView webview = ViewBindings.findChildViewById(rootView, app.res.R.id.webview);
      if (webview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.webview)));
      }
      // The argument order must match the constructor's parameter order. Several arguments share a
      // type (two ConstraintLayouts, two ProgressBars, two TextViews, two Views, two WebViews) and
      // would swap silently if reordered.
      return new WebViewLayoutBinding(
          (ConstraintLayout) rootView,
          barrier,
          button,
          clNoNetworkLayout,
          determinateProgressBar,
          indeterminateProgressBar,
          ivCancelDownload,
          iconView,
          btnRetry,
          tvDownloadingHint,
          vDownloadingBg,
          vLoadingBg,
          webView, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
