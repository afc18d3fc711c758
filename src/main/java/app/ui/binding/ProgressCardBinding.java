/*
 * Binds the progress_card layout, together with the bindings of the sections included in it. The
 * no-parent inflate delegates to the three-argument one, which inflates without attaching, adds
 * the root to the parent if asked, and calls bind. bind looks up each required view by id and
 * wraps included sections in their own binding classes. It also stores some found views a second
 * time under another field name. A missing top-level view ends bind with a NullPointerException
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Typed view references for the progress_card layout, including three nested bindings for included
 * sections. The loading overlay clLoading is the profile layout, which holds the loading bar and text.
 */
public final class ProgressCardBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  /**
   * Filled from the view with id progressContentCard.
   */
  @NonNull public final CardView cvGarneFenPreview;

  @NonNull public final ConstraintLayout clLoading;

  /**
   * Wraps the view with id progressContents, although its DiscardButtonsBinding is built only near
   * the end of bind.
   */
  @NonNull public final DiscardButtonsBinding discardLayout;

  @NonNull public final FooterSectionBinding footerSection;

  @NonNull public final AppCompatImageView imageView;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final TextView loadingText;

  @NonNull public final ConstraintLayout profileLayout;

  /**
   * Wraps the include found at progressProfileSection; garneFenCropLayout holds the same object.
   */
  @NonNull public final CropBinding profileSection;

  /**
   * Wraps the include found at progressStatusSection. previewContent is a separate
   * PhotoEditorBinding built over the previewContent view.
   */
  @NonNull public final PhotoEditorBinding statusSection;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final PhotoEditorBinding previewContent;

  @NonNull
  public final android.widget.FrameLayout previewContainer;

  @NonNull
  public final CropBinding garneFenCropLayout;

  @NonNull
  public final android.view.View card;

  @NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout animation;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.ImageView leftIcon;

  @NonNull
  public final android.widget.ImageView rightIcon;

  /**
   * Looked up by app.res.R.id.progressBar. It is distinct from loadingProgress, which comes from
   * progressLoadingBar.
   */
  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Argument order must match bind's call because several parameters share a type.
   */
  private ProgressCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscardButtonsBinding discardLayout, @NonNull ConstraintLayout profileLayout,
      @NonNull CropBinding profileSection, @NonNull FooterSectionBinding footerSection,
      @NonNull CardView cvGarneFenPreview, @NonNull AppCompatImageView imageView,
      @NonNull PhotoEditorBinding statusSection, @NonNull ProgressBar loadingProgress,
      @NonNull ConstraintLayout clLoading, @NonNull TextView loadingText, @NonNull AppCompatImageView ivClose, @NonNull PhotoEditorBinding previewContent, @NonNull android.widget.FrameLayout previewContainer, @NonNull CropBinding garneFenCropLayout, @NonNull android.view.View card, @NonNull com.facebook.shimmer.ShimmerFrameLayout animation, @NonNull android.view.View divider, @NonNull android.widget.ImageView leftIcon, @NonNull android.widget.ImageView rightIcon, @NonNull android.widget.ProgressBar progressBar) {
    this.progressBar = progressBar;
    this.rightIcon = rightIcon;
    this.leftIcon = leftIcon;
    this.divider = divider;
    this.animation = animation;
    this.card = card;
    this.garneFenCropLayout = garneFenCropLayout;
    this.previewContainer = previewContainer;
    this.previewContent = previewContent;
    this.ivClose = ivClose;
    this.rootView = rootView;
    this.discardLayout = discardLayout;
    this.profileLayout = profileLayout;
    this.profileSection = profileSection;
    this.footerSection = footerSection;
    this.cvGarneFenPreview = cvGarneFenPreview;
    this.imageView = imageView;
    this.statusSection = statusSection;
    this.loadingProgress = loadingProgress;
    this.clLoading = clLoading;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs. Attaching,
    // when requested, is done explicitly on the next lines.
    View root = inflater.inflate(R.layout.progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is set before each lookup, so a break leaves the failing id behind. For example, a
    // missing progressFooter leaves R.id.progressFooter for the message after the block.
    missingId: {
      id = R.id.progressContents;
      android.view.View discardLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (discardLayoutView == null) {
        break missingId;
      }

      id = R.id.progressProfileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.progressProfileSection;
      View profileSectionView = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionView == null) {
        break missingId;
      }
      // The include is bound right after it is found, so any exception from CropBinding.bind
      // surfaces before the later lookups run.
      CropBinding profileSection = CropBinding.bind(profileSectionView);

      id = R.id.progressFooter;
      View footerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (footerSectionView == null) {
        break missingId;
      }
      // Same pattern as the crop section: the footer include is bound as soon as its root is
      // found.
      FooterSectionBinding footerSection = FooterSectionBinding.bind(footerSectionView);

      id = R.id.progressContentCard;
      CardView cvGarneFenPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvGarneFenPreview == null) {
        break missingId;
      }

      id = R.id.progressImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressStatusSection;
      View statusSectionView = ViewBindings.findChildViewById(rootView, id);
      if (statusSectionView == null) {
        break missingId;
      }
      // The status section is bound at once. The other PhotoEditorBinding, previewContent, is
      // bound only after the second block of lookups.
      PhotoEditorBinding statusSection = PhotoEditorBinding.bind(statusSectionView);

      id = R.id.progressLoadingBar;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The loading overlay is the profile layout, which holds the loading bar and text.
      ConstraintLayout clLoading = profileLayout;

      id = R.id.progressLoadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // From here on, ids come from app.res.R and do not update id. Each missing view throws on
      // the spot with its own resource name.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, app.res.R.id.ivClose);
      if (ivClose == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivClose)));
      }
      android.view.View previewContentView = ViewBindings.findChildViewById(rootView, app.res.R.id.previewContent);
      if (previewContentView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.previewContent)));
      }
      android.widget.FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, app.res.R.id.previewContainer);
      if (previewContainer == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.previewContainer)));
      }
      // The crop section is the included profile section (the crop_layout include).
      CropBinding garneFenCropLayout = profileSection;
      android.view.View card = ViewBindings.findChildViewById(rootView, app.res.R.id.card);
      if (card == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.card)));
      }
      com.facebook.shimmer.ShimmerFrameLayout animation = ViewBindings.findChildViewById(rootView, app.res.R.id.animation);
      if (animation == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.animation)));
      }
      android.view.View divider = ViewBindings.findChildViewById(rootView, app.res.R.id.divider);
      if (divider == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.divider)));
      }
      android.widget.ImageView leftIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.leftIcon);
      if (leftIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.leftIcon)));
      }
      android.widget.ImageView rightIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.rightIcon);
      if (rightIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.rightIcon)));
      }
      // Both of these includes are bound only after the lookups above have succeeded. A missing
      // view among those lookups is therefore reported before any failure inside these sections.
      DiscardButtonsBinding discardLayout = DiscardButtonsBinding.bind(discardLayoutView);
      PhotoEditorBinding previewContent = PhotoEditorBinding.bind(previewContentView);
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, app.res.R.id.progressBar);
      if (progressBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.progressBar)));
      }
      // The arguments must line up with the constructor's positional order. clLoading and
      // garneFenCropLayout are the same objects as profileLayout and profileSection, so each of
      // those objects appears twice under two names.
      return new ProgressCardBinding((ConstraintLayout) rootView, discardLayout, profileLayout,
          profileSection, footerSection, cvGarneFenPreview, imageView, statusSection, loadingProgress,
          clLoading, loadingText, ivClose, previewContent, previewContainer, garneFenCropLayout, card, animation, divider, leftIcon, rightIcon, progressBar);
    }
    // Only reached through a break. getResourceName gives the name of the id held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
