/*
 * Inflates or wraps a LinearLayout list screen and exposes a button, a back image, a RecyclerView,
 * an empty-state text and a delete text view as final non-null fields. Both inflate overloads end
 * in bind, which looks up the children by id in order and throws NullPointerException naming the
 * first one missing. The one-argument inflate produces a detached root with no parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.Raws;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button button;

  @NonNull public final ImageView ivBack;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView tvCancel;

  @NonNull
  public final android.widget.TextView btnDelete;

  private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ImageView ivBack, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull android.widget.TextView btnDelete) {
    this.btnDelete = btnDelete;
    this.rootView = rootView;
    this.button = button;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root is neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(Raws.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // ivBack is bound from the img id, and tvCancel below is bound from emptyText.
      id = ResourceIds.img;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.emptyText;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // This lookup uses an id outside ResourceIds and does not set id. When it fails, it throws
      // right away with that view's resource name.
      android.widget.TextView btnDelete = ViewBindings.findChildViewById(rootView, app.res.R.id.btnDelete);
      if (btnDelete == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnDelete)));
      }
      // Reached only when all five views were found. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new RecyclerListBinding((LinearLayout) rootView, button, ivBack, recyclerView,
          tvCancel, btnDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
