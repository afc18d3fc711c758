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
 * Placeholders that keep the size labels aligned: small, medium, large and extra large.
 */
public final class SizeRowDummyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSDummy;

  @NonNull
  public final TextView tvMDummy;

  @NonNull
  public final TextView tvLDummy;

  @NonNull
  public final TextView tvXlDummy;

  private SizeRowDummyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSDummy,
      @NonNull TextView tvMDummy,
      @NonNull TextView tvLDummy,
      @NonNull TextView tvXlDummy) {
    this.rootView = rootView;
    this.tvSDummy = tvSDummy;
    this.tvMDummy = tvMDummy;
    this.tvLDummy = tvLDummy;
    this.tvXlDummy = tvXlDummy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SizeRowDummyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SizeRowDummyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the placeholder row itself.
    View root = inflater.inflate(R.layout.size_row_dummy, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SizeRowDummyBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // Each ID here is the matching sizeRow ID with a Dummy suffix; the four lookups run in the
      // same order as in SizeRowBinding, so the same position is reported first.
      id = R.id.sizeRowSDummy;
      TextView tvSDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvSDummy == null) {
        break missingId;
      }

      id = R.id.sizeRowMDummy;
      TextView tvMDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvMDummy == null) {
        break missingId;
      }

      id = R.id.sizeRowLDummy;
      TextView tvLDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvLDummy == null) {
        break missingId;
      }

      id = R.id.sizeRowXlDummy;
      TextView tvXlDummy = ViewBindings.findChildViewById(rootView, id);
      if (tvXlDummy == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new SizeRowDummyBinding((LinearLayout) rootView, tvSDummy, tvMDummy, tvLDummy, tvXlDummy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
