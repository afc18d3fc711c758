/*
 * Binds the candidate_hint view tree, rooted in a FrameLayout, to typed fields. One field is
 * itself a binding: the child with id list is handed to RecyclerCoordinatorBinding.bind, which
 * resolves that child's own views. inflate builds the tree and passes the root to bind, which
 * resolves children in a fixed order. bind throws a NullPointerException naming the first absent
 * id. The last four lookups use app.res.R ids and throw where they are checked rather than through
 * the shared path.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import res.R;

/**
 * View binding for R.layout.candidate_hint.
 */
public final class NestedPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LottieAnimationView btnLottie;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final AppCompatImageView bodyIcon;

  /**
   * A nested binding rather than a view. The views under the list child are reached through it,
   * and its getRoot() is that child.
   */
  @NonNull
  public final RecyclerCoordinatorBinding listBinding;

  @NonNull
  public final AppCompatImageView startIcon;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final LottieAnimationView footerAnimation;

  @NonNull
  public final android.view.View stickerPreviewShimmer;

  @NonNull
  public final android.widget.ImageView ivStickerPreviewError;

  @NonNull
  public final android.widget.TextView btnCollapsed;

  @NonNull
  public final android.widget.TextView btnStickerPreview;

  /**
   * Private and used only by bind after every lookup, including the nested bind, has succeeded.
   * Each final field is set once, so the assignment order has no effect.
   */
  private NestedPanelBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull LottieAnimationView btnLottie,
      @NonNull ConstraintLayout bodyLayout, @NonNull AppCompatImageView bodyIcon,
      @NonNull RecyclerCoordinatorBinding listBinding, @NonNull AppCompatImageView startIcon,
      @NonNull AppCompatImageView endIcon, @NonNull LottieAnimationView footerAnimation, @NonNull android.view.View stickerPreviewShimmer, @NonNull android.widget.ImageView ivStickerPreviewError, @NonNull android.widget.TextView btnCollapsed, @NonNull android.widget.TextView btnStickerPreview) {
    this.btnStickerPreview = btnStickerPreview;
    this.btnCollapsed = btnCollapsed;
    this.ivStickerPreviewError = ivStickerPreviewError;
    this.stickerPreviewShimmer = stickerPreviewShimmer;
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.btnLottie = btnLottie;
    this.bodyLayout = bodyLayout;
    this.bodyIcon = bodyIcon;
    this.listBinding = listBinding;
    this.startIcon = startIcon;
    this.endIcon = endIcon;
    this.footerAnimation = footerAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params from parent without attaching.
    // The addView below handles attaching.
    View root = inflater.inflate(R.layout.candidate_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so a failure leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static NestedPanelBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.header_layout);
      if (headerLayout == null) {
        id = R.id.header_layout;
        break missingId;
      }

      // btnLottie holds the view with id header_animation.
      LottieAnimationView btnLottie = ViewBindings.findChildViewById(rootView, R.id.header_animation);
      if (btnLottie == null) {
        id = R.id.header_animation;
        break missingId;
      }

      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.body_layout);
      if (bodyLayout == null) {
        id = R.id.body_layout;
        break missingId;
      }

      AppCompatImageView bodyIcon = ViewBindings.findChildViewById(rootView, R.id.body_icon);
      if (bodyIcon == null) {
        id = R.id.body_icon;
        break missingId;
      }

      // The list child is found as a plain View first. If it is absent, it is reported through
      // this class's own error path before the nested bind runs.
      View listView = ViewBindings.findChildViewById(rootView, R.id.list);
      if (listView == null) {
        id = R.id.list;
        break missingId;
      }
      // The nested bind casts listView to CoordinatorLayout and checks its own ten children. If
      // one is absent, its NullPointerException names that inner id and propagates from here, and
      // the lookups below never run.
      RecyclerCoordinatorBinding listBinding = RecyclerCoordinatorBinding.bind(listView);

      // startIcon is filled from the first_icon id. ContentBarrierBinding uses the same id for
      // firstIcon.
      AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, R.id.first_icon);
      if (startIcon == null) {
        id = R.id.first_icon;
        break missingId;
      }

      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, R.id.end_icon);
      if (endIcon == null) {
        id = R.id.end_icon;
        break missingId;
      }

      LottieAnimationView footerAnimation = ViewBindings.findChildViewById(rootView, R.id.footer_animation);
      if (footerAnimation == null) {
        id = R.id.footer_animation;
        break missingId;
      }

      // The four checks from here use app.res.R ids and throw directly. id is not assigned on
      // these paths.
      android.view.View stickerPreviewShimmer = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerPreviewShimmer);
      if (stickerPreviewShimmer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.stickerPreviewShimmer)));
      }
      android.widget.ImageView ivStickerPreviewError = ViewBindings.findChildViewById(rootView, app.res.R.id.ivStickerPreviewError);
      if (ivStickerPreviewError == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivStickerPreviewError)));
      }
      android.widget.TextView btnCollapsed = ViewBindings.findChildViewById(rootView, app.res.R.id.btnCollapsed);
      if (btnCollapsed == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnCollapsed)));
      }
      android.widget.TextView btnStickerPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.btnStickerPreview);
      if (btnStickerPreview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnStickerPreview)));
      }
      return new NestedPanelBinding((FrameLayout) rootView, headerLayout, btnLottie,
          bodyLayout, bodyIcon, listBinding, startIcon, endIcon, footerAnimation, stickerPreviewShimmer, ivStickerPreviewError, btnCollapsed, btnStickerPreview);
    }
    // Runs only after a break that has set id. For example, if end_icon is absent, the list child
    // and its nested binding are already resolved, id takes the end_icon id, and the message ends
    // with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
