/*
 * Inflates or wraps a ScrollView form and exposes its two buttons, inner ConstraintLayout, two
 * custom edit fields, two images, a VideoView and two text views as final non-null fields. Both
 * inflate overloads lead to bind, which resolves the children by id in a fixed order. The first
 * eight lookups share one failure path through the labeled block, while each of the two text views
 * fails on its own. Any path that returns yields a binding with every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;
import app.res.Raws;

import com.ixtebex.common.ui.AppEditText;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  @NonNull public final Button actionButton;

  @NonNull public final ConstraintLayout layout;

  @NonNull public final AppEditText firstEdit;

  @NonNull public final AppEditText secondEdit;

  @NonNull public final ImageView ivBack;

  @NonNull public final ImageView secondImage;

  @NonNull public final Button secondButton;

  @NonNull public final VideoView video;

  @NonNull
  public final android.widget.TextView btnSaveWord;

  @NonNull
  public final android.widget.TextView tvViewSavedWords;

  /**
   * Private, so bind, which has checked every view, is the only way to build an instance.
   */
  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout layout, @NonNull AppEditText firstEdit,
      @NonNull AppEditText secondEdit, @NonNull ImageView ivBack,
      @NonNull ImageView secondImage, @NonNull Button secondButton, @NonNull VideoView video, @NonNull android.widget.TextView btnSaveWord, @NonNull android.widget.TextView tvViewSavedWords) {
    this.tvViewSavedWords = tvViewSavedWords;
    this.btnSaveWord = btnSaveWord;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.layout = layout;
    this.firstEdit = firstEdit;
    this.secondEdit = secondEdit;
    this.ivBack = ivBack;
    this.secondImage = secondImage;
    this.secondButton = secondButton;
    this.video = video;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut that inflates with no parent, giving a detached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and attachment is done below, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(Raws.scroll_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Set before each of the first eight lookups, so after a break it still holds the id that
    // failed. For example, it holds first_edit when both edit fields are missing, since that
    // lookup runs first.
    int id;
    missingId: {
      id = ResourceIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.form_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ResourceIds.first_edit;
      AppEditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = ResourceIds.second_edit;
      AppEditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = ResourceIds.img;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResourceIds.second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // video_view is the last id tracked by this variable, so a miss here still goes through the
      // shared failure path.
      id = ResourceIds.video_view;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The two text view lookups use ids outside ResourceIds and leave id untouched. Each one
      // throws directly with its own resource name rather than breaking out of the block.
      android.widget.TextView btnSaveWord = ViewBindings.findChildViewById(rootView, app.res.R.id.btnSaveWord);
      if (btnSaveWord == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnSaveWord)));
      }
      android.widget.TextView tvViewSavedWords = ViewBindings.findChildViewById(rootView, app.res.R.id.tvViewSavedWords);
      if (tvViewSavedWords == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.tvViewSavedWords)));
      }
      // Reached only after all ten lookups pass. The cast throws ClassCastException if the root is
      // not a ScrollView.
      return new ScrollFormBinding((ScrollView) rootView, actionButton, layout, firstEdit,
          secondEdit, ivBack, secondImage, secondButton, video, btnSaveWord, tvViewSavedWords);
    }
    // getResourceName renders id as package:type/name and throws if id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
