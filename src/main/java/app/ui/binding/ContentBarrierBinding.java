/*
 * Binds the combined_candidate_styling view tree, whose root must be a ConstraintLayout, to typed
 * fields. inflate creates the tree and passes its root to bind, which looks up each child by id in
 * a fixed order. bind then builds the binding or throws a NullPointerException naming the first
 * absent id. Ten children go through the labelled block and the shared error path at its end. The
 * two indicator images use app.res.R ids and throw where they are checked. contentLayout is the
 * root itself, so it and getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * View binding for R.layout.combined_candidate_styling.
 */
public final class ContentBarrierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final View divider;

  @NonNull
  public final View spacer;

  @NonNull
  public final android.widget.ImageView ivToIndicator;

  @NonNull
  public final android.widget.ImageView ivFromIndicator;

  /**
   * Only bind calls this private constructor. The fields are assigned in a different order from
   * the parameters, but each final field is set exactly once, so the order has no effect.
   */
  private ContentBarrierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout innerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull Barrier barrier, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView bodyText, @NonNull View divider, @NonNull View spacer, @NonNull android.widget.ImageView ivToIndicator, @NonNull android.widget.ImageView ivFromIndicator) {
    this.ivFromIndicator = ivFromIndicator;
    this.ivToIndicator = ivToIndicator;
    this.rootView = rootView;
    this.innerLayout = innerLayout;
    this.contentLayout = contentLayout;
    this.barrier = barrier;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.divider = divider;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBarrierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot is false here, and attaching happens
    // through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.combined_candidate_styling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after addView, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ContentBarrierBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // innerLayout is checked first. When several views are absent, only the earliest in this
      // sequence is named, because later lookups never run.
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, R.id.inner_layout);
      if (innerLayout == null) {
        id = R.id.inner_layout;
        break missingId;
      }

      // No lookup happens here, because the root is cast and reused. This step cannot fail on an
      // absent view, but it throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        id = R.id.barrier;
        break missingId;
      }

      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.first_icon);
      if (firstIcon == null) {
        id = R.id.first_icon;
        break missingId;
      }

      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.second_icon);
      if (secondIcon == null) {
        id = R.id.second_icon;
        break missingId;
      }

      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.third_icon);
      if (thirdIcon == null) {
        id = R.id.third_icon;
        break missingId;
      }

      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        id = R.id.title_text;
        break missingId;
      }

      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_text);
      if (subtitleText == null) {
        id = R.id.subtitle_text;
        break missingId;
      }

      AppCompatTextView bodyText = ViewBindings.findChildViewById(rootView, R.id.body_text);
      if (bodyText == null) {
        id = R.id.body_text;
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      View spacer = ViewBindings.findChildViewById(rootView, R.id.spacer);
      if (spacer == null) {
        id = R.id.spacer;
        break missingId;
      }

      // This id and the next come from app.res.R, and they throw directly instead of breaking out.
      // id is not assigned on these paths. The message has the same prefix as the shared path, so
      // the two cannot be told apart by text.
      android.widget.ImageView ivToIndicator = ViewBindings.findChildViewById(rootView, app.res.R.id.ivToIndicator);
      if (ivToIndicator == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivToIndicator)));
      }
      android.widget.ImageView ivFromIndicator = ViewBindings.findChildViewById(rootView, app.res.R.id.ivFromIndicator);
      if (ivFromIndicator == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivFromIndicator)));
      }
      // rootView is cast again here. Both casts yield the same object, the one already held in
      // contentLayout.
      return new ContentBarrierBinding((ConstraintLayout) rootView, innerLayout, contentLayout,
          barrier, firstIcon, secondIcon, thirdIcon, titleText, subtitleText, bodyText, divider,
          spacer, ivToIndicator, ivFromIndicator);
    }
    // Reachable only through a break, and each break sets id first. That is what makes id
    // definitely assigned here. For example, if divider is absent, the lookups through bodyText
    // pass and the message names the divider id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
