/*
 * View binding for the web page screen: bind finds the content layout, toolbar, web view and
 * progress layout and wraps them together with the root, which must be a ConstraintLayout. A
 * missing view raises NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.Raws;
import app.res.ResourceIds;

import com.ixtebex.common.ui.toolbar.DeshToolbar;

public final class WebPageBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout contentLayout;

  @NonNull public final DeshToolbar toolbar;

  @NonNull public final WebView webView;

  @NonNull
  public final android.widget.LinearLayout progressLayout;

  private WebPageBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout,
      @NonNull DeshToolbar toolbar,
      @NonNull WebView webView, @NonNull android.widget.LinearLayout progressLayout) {
    this.progressLayout = progressLayout;
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the throw after the block names the one that failed.
    int id;
    missingId:
    {
      id = ResourceIds.web_page_content;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.web_page_toolbar;
      DeshToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.web_page_web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Outside the id tracking, so it throws with its own id.
      android.widget.LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.progressLayout);
      if (progressLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.progressLayout)));
      }
      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new WebPageBinding((ConstraintLayout) rootView, contentLayout, toolbar, webView, progressLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the view is left detached.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so the parent's layout params still apply, then attaches by
    // hand when asked; passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(Raws.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return WebPageBinding.bind(root);
  }
}
