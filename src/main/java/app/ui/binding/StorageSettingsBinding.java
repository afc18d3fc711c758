package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Manage-storage screen: back button, title, total size (with its loading state) and the list of storage items.
 */
public final class StorageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvTotalSize;

  @NonNull
  public final ProgressBar pbTotalSizeLoading;

  @NonNull
  public final Group loadingGroup;

  @NonNull
  public final RecyclerView rvContent;

  private StorageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack,
      @NonNull TextView titleText,
      @NonNull TextView tvTotalSize,
      @NonNull ProgressBar pbTotalSizeLoading,
      @NonNull Group loadingGroup,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.titleText = titleText;
    this.tvTotalSize = tvTotalSize;
    this.pbTotalSizeLoading = pbTotalSizeLoading;
    this.loadingGroup = loadingGroup;
    this.rvContent = rvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorageSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned view is the screen layout itself.
    View root = inflater.inflate(R.layout.activity_storage_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorageSettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Bound from storageTitleText, not an ID matching the field name.
      id = R.id.storageTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // The progress bar and the group are bound separately; the group may cover the progress bar,
      // so the two stay consistent only if the layout keeps them in step.
      id = R.id.pbTotalSizeLoading;
      ProgressBar pbTotalSizeLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbTotalSizeLoading == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      // The Group is looked up like any other child, so it must sit under this root with this ID.
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // All six children are found before the root is cast; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new StorageSettingsBinding((ConstraintLayout) rootView, ivBack, titleText, tvTotalSize, pbTotalSizeLoading, loadingGroup, rvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
