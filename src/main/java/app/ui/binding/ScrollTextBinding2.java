/*
 * Binds the scroll_text layout, a ScrollView holding four TextViews found under the ids title,
 * subtitle, body and footer. inflate creates the tree and calls bind. bind checks each id in that
 * order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ScrollTextBinding2 implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The four text fields map, in declaration order, to the ids title, subtitle, body and footer.
   */
  @NonNull
  public final TextView tvAppConfig;

  @NonNull
  public final TextView tvDiagnosticInfo;

  @NonNull
  public final TextView tvClearData;

  @NonNull
  public final TextView tvTilesTester;

  private ScrollTextBinding2(@NonNull final ScrollView rootView, @NonNull final TextView tvAppConfig,
      @NonNull final TextView tvDiagnosticInfo, @NonNull final TextView tvClearData,
      @NonNull final TextView tvTilesTester) {
    this.rootView = rootView;
    this.tvAppConfig = tvAppConfig;
    this.tvDiagnosticInfo = tvDiagnosticInfo;
    this.tvClearData = tvClearData;
    this.tvTilesTester = tvTilesTester;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollTextBinding2 inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollTextBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent supplies layout params only. addView runs when attachToParent is true, and needs
    // a non-null parent then.
    final View root = inflater.inflate(R.layout.scroll_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollTextBinding2 bind(@NonNull final View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    // For example, if title and subtitle are found but body is not, the break leaves id at
    // R.id.body, and that name is reported. footer is then never looked up.
    missingId: {
      id = R.id.title;
      final TextView tvAppConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvAppConfig == null) {
        break missingId;
      }

      id = R.id.subtitle;
      final TextView tvDiagnosticInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDiagnosticInfo == null) {
        break missingId;
      }

      id = R.id.body;
      final TextView tvClearData = ViewBindings.findChildViewById(rootView, id);
      if (tvClearData == null) {
        break missingId;
      }

      id = R.id.footer;
      final TextView tvTilesTester = ViewBindings.findChildViewById(rootView, id);
      if (tvTilesTester == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all four texts
      // were found.
      return new ScrollTextBinding2((ScrollView) rootView, tvAppConfig, tvDiagnosticInfo, tvClearData, tvTilesTester);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
