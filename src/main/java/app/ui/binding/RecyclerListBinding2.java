package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Theme selection page: the theme list, the key-border switch and the photo theme's edit and delete tools.
 */
public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final LinearLayout llPhotoThemeTools;

  @NonNull
  public final ImageView ivEditTheme;

  @NonNull
  public final ImageView ivDeleteTheme;

  private RecyclerListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView list,
      @NonNull SwitchCompat enableSwitch,
      @NonNull LinearLayout llPhotoThemeTools,
      @NonNull ImageView ivEditTheme,
      @NonNull ImageView ivDeleteTheme) {
    this.rootView = rootView;
    this.list = list;
    this.enableSwitch = enableSwitch;
    this.llPhotoThemeTools = llPhotoThemeTools;
    this.ivEditTheme = ivEditTheme;
    this.ivDeleteTheme = ivDeleteTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout params, so its
    // size comes from whatever container it is added to later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's own root, not the parent;
    // passing the parent still lets it build layout params for that root.
    View root = inflater.inflate(R.layout.recycler_list2, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so list is reported before any
      // other missing view.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      SwitchCompat enableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.llPhotoThemeTools;
      LinearLayout llPhotoThemeTools = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoThemeTools == null) {
        break missingId;
      }

      id = R.id.ivEditTheme;
      ImageView ivEditTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivEditTheme == null) {
        break missingId;
      }

      id = R.id.ivDeleteTheme;
      ImageView ivDeleteTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTheme == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new RecyclerListBinding2((LinearLayout) rootView, list, enableSwitch, llPhotoThemeTools, ivEditTheme, ivDeleteTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
