/*
 * Binds the icon list layout, whose LinearLayout root holds an icon, an inner LinearLayout, a
 * LottieAnimationView and a RecyclerView. inflate creates the root unattached, adds it to the
 * parent when asked, and passes it to bind. bind resolves the four children in order and throws
 * naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.topview.TopViewIcon;

import res.R;

/**
 * A view binding class for the layout R.layout.node_lottie_icon_list
 */
public final class LottieIconListBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final TopViewIcon icon;

  /**
   * container is a child found by id and is a separate view from root, even though both are
   * LinearLayouts.
   */
  @NonNull public final LinearLayout container;

  @NonNull public final LottieAnimationView animationView;

  @NonNull public final RecyclerView recyclerView;

  private LottieIconListBinding(
      @NonNull LinearLayout root,
      @NonNull TopViewIcon icon,
      @NonNull LinearLayout container,
      @NonNull LottieAnimationView animationView,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.animationView = animationView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LottieIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts.
    View root = inflater.inflate(R.layout.node_lottie_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieIconListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Checks run icon, container, animation, list; a layout lacking both the icon and the list
      // reports only lottie_list_icon.
      id = R.id.lottie_list_icon;
      TopViewIcon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lottie_list_container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.lottie_list_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children are found by this point; the root cast assumes a LinearLayout root.
      return new LottieIconListBinding((LinearLayout) rootView, icon, container, animationView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
