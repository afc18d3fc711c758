package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Media Panel Binding — panel with title text, frames and control buttons. */
public final class MediaPanelBinding implements ViewBinding {
  private final View rootView;

  @NonNull public final AppCompatImageView backImage;
  @Nullable public final ConstraintLayout constraintContainer;
  @NonNull public final LinearLayout topBar;

  @Nullable public final AppCompatImageView closeImage;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final AppCompatImageView shareImage;

  @NonNull public final AppCompatImageView saveImage;
  @NonNull public final ImageView previewImage;
  @NonNull public final LinearLayout controlsLayout;
  @NonNull public final ProgressBar loadingBar;
  @NonNull public final AppCompatImageView undoImage;
  @NonNull public final ConstraintLayout contentLayout;
  @Nullable public final View dividerView;
  @NonNull public final ImageButton secondaryButton;
  @NonNull public final FrameLayout frameContainer;
  @NonNull public final AppCompatImageView redoImage;

  @NonNull public final ImageButton cancelButton;
  @NonNull public final Button confirmButton;
  @NonNull public final AppCompatImageView rotateImage;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView titleText;

  private MediaPanelBinding(@NonNull View rootView, @NonNull AppCompatImageView backImage,
      @Nullable ConstraintLayout constraintContainer,
      @NonNull LinearLayout topBar,
      @Nullable AppCompatImageView closeImage,
      @NonNull LinearLayout bottomBar,
      @NonNull AppCompatImageView shareImage,
      @NonNull AppCompatImageView saveImage,
      @NonNull ImageView previewImage,
      @NonNull LinearLayout controlsLayout,
      @NonNull ProgressBar loadingBar,
      @NonNull AppCompatImageView undoImage,
      @NonNull ConstraintLayout contentLayout,
      @Nullable View dividerView,
      @NonNull ImageButton secondaryButton,
      @NonNull FrameLayout frameContainer,
      @NonNull AppCompatImageView redoImage,
      @NonNull ImageButton cancelButton,
      @NonNull Button confirmButton,
      @NonNull AppCompatImageView rotateImage,
      @NonNull ProgressBar progressBar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.constraintContainer = constraintContainer;
    this.topBar = topBar;
    this.closeImage = closeImage;
    this.bottomBar = bottomBar;
    this.shareImage = shareImage;
    this.saveImage = saveImage;
    this.previewImage = previewImage;
    this.controlsLayout = controlsLayout;
    this.loadingBar = loadingBar;
    this.undoImage = undoImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.secondaryButton = secondaryButton;
    this.frameContainer = frameContainer;
    this.redoImage = redoImage;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rotateImage = rotateImage;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards only when asked; a null parent with attachToParent
    // true throws on addView.
    View root = inflater.inflate(Layouts.mediaPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPanelBinding bind(@NonNull View rootView) {
    // One id variable is reused so each failure message names the ID of the lookup that just
    // failed.
    int id;

    id = ResourceIds.backImage;
    AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    // Each required lookup throws NullPointerException naming the missing resource, and later
    // views are then not looked up.
    if (backImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Optional in some layout variants, hence no null check.
    id = ResourceIds.constraintContainer;
    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

    id = ResourceIds.toolbarLayout;
    LinearLayout topBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // The headerImage ID fills closeImage and is optional here, so callers must check closeImage
    // for null.
    id = ResourceIds.headerImage;
    AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

    id = ResourceIds.bottomBar;
    LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (bottomBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.shareImage;
    AppCompatImageView shareImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (shareImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.saveImage;
    AppCompatImageView saveImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (saveImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.previewImage;
    ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (previewImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.controlsLayout;
    LinearLayout controlsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (controlsLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.loadingBar;
    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (loadingBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.undoImage;
    AppCompatImageView undoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (undoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // contentLayout is looked up as a child, unlike other bindings where the root fills that role.
    id = ResourceIds.contentLayout;
    ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // No null check, so dividerView is null when the layout lacks this ID.
    id = ResourceIds.dividerView;
    View dividerView = ViewBindings.findChildViewById(rootView, id);

    // A view of the wrong class under any ID throws ClassCastException on the cast rather than the
    // NullPointerException.
    id = ResourceIds.secondaryButton;
    ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.frameContainer;
    FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.redoImage;
    AppCompatImageView redoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (redoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.cancelButton;
    ImageButton cancelButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (cancelButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.confirmButton;
    Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (confirmButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.rotateImage;
    AppCompatImageView rotateImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (rotateImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.progressBar;
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.titleText;
    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Argument order must match the constructor's parameter order exactly; several neighbours
    // share a type, so a swap would still compile.
    return new MediaPanelBinding(rootView, backImage, container, topBar, closeImage, bottomBar,
        shareImage, saveImage, previewImage, controlsLayout, loadingBar, undoImage,
        content, dividerView, secondaryButton, frameContainer, redoImage, cancelButton,
        confirmButton, rotateImage, progressBar, titleText);
  }

}
