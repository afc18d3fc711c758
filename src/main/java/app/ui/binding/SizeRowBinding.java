package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Size choices: small, medium, large and extra large.
 */
public final class SizeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvS;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvL;

  @NonNull
  public final TextView tvXl;

  private SizeRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvS,
      @NonNull TextView tvM,
      @NonNull TextView tvL,
      @NonNull TextView tvXl) {
    this.rootView = rootView;
    this.tvS = tvS;
    this.tvM = tvM;
    this.tvL = tvL;
    this.tvXl = tvXl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the row itself.
    View root = inflater.inflate(R.layout.size_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeRowBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // tvS, tvM, tvL and tvXl map to sizeRowS, sizeRowM, sizeRowL and sizeRowXl; the
      // Dummy-suffixed IDs belong to SizeRowDummyBinding and are not looked up here.
      id = R.id.sizeRowS;
      TextView tvS = ViewBindings.findChildViewById(rootView, id);
      if (tvS == null) {
        break missingId;
      }

      id = R.id.sizeRowM;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.sizeRowL;
      TextView tvL = ViewBindings.findChildViewById(rootView, id);
      if (tvL == null) {
        break missingId;
      }

      id = R.id.sizeRowXl;
      TextView tvXl = ViewBindings.findChildViewById(rootView, id);
      if (tvXl == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException, even after all four labels
      // are found.
      return new SizeRowBinding((LinearLayout) rootView, tvS, tvM, tvL, tvXl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
