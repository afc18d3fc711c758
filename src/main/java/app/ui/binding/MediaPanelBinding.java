/*
 * Collects the views of a media panel layout into one object: image actions such as back, share,
 * save, undo, redo and rotate, progress indicators, several containers, sticker prompt controls,
 * three LazyView holders and three included tabs, each wrapped in its own MediaTabBinding. inflate
 * creates the view unattached, optionally adds it to the parent and calls bind. bind looks up
 * every view below the root and throws a NullPointerException naming the first required view it
 * cannot find. Only after all lookups pass does it bind the included tabs and call the
 * constructor. Three fields are nullable and stay null when the layout lacks them.
 */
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
  /**
   * Typed as plain View and never cast, so bind accepts a root of any class and getRoot hands back
   * exactly the view passed to bind.
   */
  private final View rootView;

  @NonNull public final AppCompatImageView backImage;
  /**
   * One of three nullable fields, with closeImage and dividerView; bind does no null check for any
   * of them, so callers must test each before use.
   */
  @Nullable public final ConstraintLayout constraintContainer;
  @NonNull public final LinearLayout llNoNetworkLayout;

  @Nullable public final AppCompatImageView closeImage;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final AppCompatImageView shareImage;

  @NonNull public final AppCompatImageView saveImage;
  @NonNull public final ImageView ivClosePreview;
  @NonNull public final LinearLayout controlsLayout;
  @NonNull public final ProgressBar loadingBar;
  @NonNull public final AppCompatImageView undoImage;
  @NonNull public final ConstraintLayout contentLayout;
  /**
   * Typed as plain View because its lookup has no cast, so any View subclass under the dividerView
   * ID is accepted.
   */
  @Nullable public final View dividerView;
  @NonNull public final ImageButton secondaryButton;
  @NonNull public final FrameLayout footerLayout;
  @NonNull public final AppCompatImageView redoImage;

  @NonNull public final ImageButton cancelButton;
  @NonNull public final Button confirmButton;
  @NonNull public final AppCompatImageView rotateImage;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView stickerPromptSend;

  /**
   * LazyView holders are found by ID like any other child; bind only checks that each exists and
   * calls no method on it.
   */
  @NonNull
  public final com.ixtebex.common.ui.inflate.LazyView lazyThird;

  @NonNull
  public final android.view.View stickerSendCancelButton;

  @NonNull
  public final android.view.View stickerPromptBack;

  @NonNull
  public final android.view.View stickerPromptNext;

  @NonNull
  public final android.view.View moreActions;

  @NonNull
  public final android.widget.ImageView action;

  @NonNull
  public final android.widget.FrameLayout progressLayout;

  @NonNull
  public final android.widget.FrameLayout buttonLayout;

  @NonNull
  public final android.view.View loading;

  @NonNull
  public final android.widget.ImageView ivStickerPromptFavourite;

  @NonNull
  public final android.view.View stickerPromptFavourite;

  @NonNull
  public final android.widget.ImageView stickerPromptImage;

  @NonNull
  public final com.ixtebex.common.ui.inflate.LazyView lazySecond;

  @NonNull
  public final com.ixtebex.common.ui.inflate.LazyView lazyFirst;

  /**
   * Each included tab holds the MediaTabBinding that MediaTabBinding.bind builds from the
   * include's root view, found under the includeFirst, includeSecond or includeThird ID.
   */
  @NonNull
  public final MediaTabBinding includeSecond;

  @NonNull
  public final MediaTabBinding includeThird;

  @NonNull
  public final MediaTabBinding includeFirst;

  @NonNull
  public final android.view.View frameTop;

  @NonNull
  public final android.widget.FrameLayout headerLayout;

  /**
   * Several parameters share a type (three LazyView, three MediaTabBinding, many View and
   * FrameLayout), so a swapped argument in bind still compiles and wires the wrong view into a
   * field; the call at the end of bind must follow this order exactly.
   */
  private MediaPanelBinding(@NonNull View rootView, @NonNull AppCompatImageView backImage,
      @Nullable ConstraintLayout constraintContainer,
      @NonNull LinearLayout llNoNetworkLayout,
      @Nullable AppCompatImageView closeImage,
      @NonNull LinearLayout bottomBar,
      @NonNull AppCompatImageView shareImage,
      @NonNull AppCompatImageView saveImage,
      @NonNull ImageView ivClosePreview,
      @NonNull LinearLayout controlsLayout,
      @NonNull ProgressBar loadingBar,
      @NonNull AppCompatImageView undoImage,
      @NonNull ConstraintLayout contentLayout,
      @Nullable View dividerView,
      @NonNull ImageButton secondaryButton,
      @NonNull FrameLayout footerLayout,
      @NonNull AppCompatImageView redoImage,
      @NonNull ImageButton cancelButton,
      @NonNull Button confirmButton,
      @NonNull AppCompatImageView rotateImage,
      @NonNull ProgressBar progressBar,
      @NonNull TextView stickerPromptSend, @NonNull com.ixtebex.common.ui.inflate.LazyView lazyThird, @NonNull android.view.View stickerSendCancelButton, @NonNull android.view.View stickerPromptBack, @NonNull android.view.View stickerPromptNext, @NonNull android.view.View moreActions, @NonNull android.widget.ImageView action, @NonNull android.widget.FrameLayout progressLayout, @NonNull android.widget.FrameLayout buttonLayout, @NonNull android.view.View loading, @NonNull android.widget.ImageView ivStickerPromptFavourite, @NonNull android.view.View stickerPromptFavourite, @NonNull android.widget.ImageView stickerPromptImage, @NonNull com.ixtebex.common.ui.inflate.LazyView lazySecond, @NonNull com.ixtebex.common.ui.inflate.LazyView lazyFirst, @NonNull MediaTabBinding includeSecond, @NonNull MediaTabBinding includeThird, @NonNull MediaTabBinding includeFirst, @NonNull android.view.View frameTop, @NonNull android.widget.FrameLayout headerLayout) {
    // Assignment order differs from the parameter list but has no effect, since each field is set
    // once from its own parameter.
    this.headerLayout = headerLayout;
    this.frameTop = frameTop;
    this.includeFirst = includeFirst;
    this.includeThird = includeThird;
    this.includeSecond = includeSecond;
    this.lazyFirst = lazyFirst;
    this.lazySecond = lazySecond;
    this.stickerPromptImage = stickerPromptImage;
    this.stickerPromptFavourite = stickerPromptFavourite;
    this.ivStickerPromptFavourite = ivStickerPromptFavourite;
    this.loading = loading;
    this.buttonLayout = buttonLayout;
    this.progressLayout = progressLayout;
    this.action = action;
    this.moreActions = moreActions;
    this.stickerPromptNext = stickerPromptNext;
    this.stickerPromptBack = stickerPromptBack;
    this.stickerSendCancelButton = stickerSendCancelButton;
    this.lazyThird = lazyThird;
    this.rootView = rootView;
    this.backImage = backImage;
    this.constraintContainer = constraintContainer;
    this.llNoNetworkLayout = llNoNetworkLayout;
    this.closeImage = closeImage;
    this.bottomBar = bottomBar;
    this.shareImage = shareImage;
    this.saveImage = saveImage;
    this.ivClosePreview = ivClosePreview;
    this.controlsLayout = controlsLayout;
    this.loadingBar = loadingBar;
    this.undoImage = undoImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.secondaryButton = secondaryButton;
    this.footerLayout = footerLayout;
    this.redoImage = redoImage;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.rotateImage = rotateImage;
    this.progressBar = progressBar;
    this.stickerPromptSend = stickerPromptSend;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the panel's own root rather than the parent,
    // which is what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(Layouts.mediaPanel, parent, false);
    if (attachToParent) {
      // The root is added to the parent before bind runs, so if bind throws, the view is already
      // inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaPanelBinding bind(@NonNull View rootView) {
    // One id variable is reused across the ResourceIds lookups so each error message names the ID
    // that was just searched for.
    int id;

    id = ResourceIds.backImage;
    // findChildViewById searches the root's descendants, not the root itself, and returns null
    // when the root is not a ViewGroup; for such a root this first required lookup is the one that
    // throws.
    AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (backImage == null) {
      // The message is the prefix followed by the full resource name in the form package:id/entry,
      // so a crash report names the exact view that is absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // Optional in some layout variants, hence no null check.
    id = ResourceIds.constraintContainer;
    // The cast still applies even though absence is allowed: a view of another class under this ID
    // throws ClassCastException.
    ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

    id = ResourceIds.toolbarLayout;
    // The toolbarLayout ID fills llNoNetworkLayout here, whereas VideoEditorBinding fills its own
    // llNoNetworkLayout from app.res.R.id.llNoNetworkLayout.
    LinearLayout llNoNetworkLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (llNoNetworkLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.headerImage;
    // The headerImage ID fills the nullable closeImage with no check after it; VideoEditorBinding
    // reads the same ID into exportImage and requires it there.
    AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);

    id = ResourceIds.bottomBar;
    LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (bottomBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.shareImage;
    // shareImage, saveImage, undoImage, redoImage and rotateImage must each be an
    // AppCompatImageView or subclass; a plain ImageView under these IDs throws ClassCastException.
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
    // The previewImage ID is read as a plain ImageView, so AppCompatImageView and other subclasses
    // also pass.
    ImageView ivClosePreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (ivClosePreview == null) {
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

    id = ResourceIds.contentLayout;
    // Searches below the root for the contentLayout ID; unlike ItemIconTextBinding, the root
    // itself is not reused as the content layout.
    ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (content == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.dividerView;
    // No null check, matching the nullable field: absence leaves dividerView null and does not
    // stop binding.
    View dividerView = ViewBindings.findChildViewById(rootView, id);

    id = ResourceIds.secondaryButton;
    // secondaryButton and cancelButton must be ImageButtons, while confirmButton must be a Button;
    // only absence is reported with the ID name.
    ImageButton secondaryButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (secondaryButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.frameContainer;
    // The frameContainer ID fills the footerLayout field.
    FrameLayout footerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (footerLayout == null) {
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
    // progressBar and loadingBar are separate ProgressBar fields under their own IDs; mixing them
    // up in the constructor call still compiles because they share a type.
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.titleText;
    // The titleText ID fills stickerPromptSend; VideoEditorBinding reads the same ID into
    // captionText, and each lookup is confined to its own root.
    TextView stickerPromptSend = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (stickerPromptSend == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // From here on, IDs come from app.res.R.id and messages are built with concat, giving the same
    // prefix plus resource name; the inferred generic type supplies the cast, so a view of another
    // class throws ClassCastException at the assignment.
    com.ixtebex.common.ui.inflate.LazyView lazyThird = ViewBindings.findChildViewById(rootView, app.res.R.id.lazyThird);
    if (lazyThird == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.lazyThird)));
    }
    // Declared as plain View, so this and the other View-typed lookups can fail only through
    // absence.
    android.view.View stickerSendCancelButton = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerSendCancelButton);
    if (stickerSendCancelButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.stickerSendCancelButton)));
    }
    android.view.View stickerPromptBack = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerPromptBack);
    if (stickerPromptBack == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.stickerPromptBack)));
    }
    android.view.View stickerPromptNext = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerPromptNext);
    if (stickerPromptNext == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.stickerPromptNext)));
    }
    android.view.View moreActions = ViewBindings.findChildViewById(rootView, app.res.R.id.moreActions);
    if (moreActions == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.moreActions)));
    }
    // The action field comes from the action ID and must be an ImageView or subclass.
    android.widget.ImageView action = ViewBindings.findChildViewById(rootView, app.res.R.id.action);
    if (action == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.action)));
    }
    android.widget.FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.progressLayout);
    if (progressLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.progressLayout)));
    }
    android.widget.FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.buttonLayout);
    if (buttonLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.buttonLayout)));
    }
    android.view.View loading = ViewBindings.findChildViewById(rootView, app.res.R.id.loading);
    if (loading == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.loading)));
    }
    // ivStickerPromptFavourite and stickerPromptFavourite are separate views under separate IDs;
    // the first must be an ImageView, the second may be any View.
    android.widget.ImageView ivStickerPromptFavourite = ViewBindings.findChildViewById(rootView, app.res.R.id.ivStickerPromptFavourite);
    if (ivStickerPromptFavourite == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.ivStickerPromptFavourite)));
    }
    android.view.View stickerPromptFavourite = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerPromptFavourite);
    if (stickerPromptFavourite == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.stickerPromptFavourite)));
    }
    android.widget.ImageView stickerPromptImage = ViewBindings.findChildViewById(rootView, app.res.R.id.stickerPromptImage);
    if (stickerPromptImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.stickerPromptImage)));
    }
    com.ixtebex.common.ui.inflate.LazyView lazySecond = ViewBindings.findChildViewById(rootView, app.res.R.id.lazySecond);
    if (lazySecond == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.lazySecond)));
    }
    com.ixtebex.common.ui.inflate.LazyView lazyFirst = ViewBindings.findChildViewById(rootView, app.res.R.id.lazyFirst);
    if (lazyFirst == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.lazyFirst)));
    }
    // Include roots are fetched here as plain Views and turned into MediaTabBinding objects only
    // after every lookup has passed, so MediaTabBinding.bind runs only when all required panel
    // views were found.
    android.view.View includeSecondView = ViewBindings.findChildViewById(rootView, app.res.R.id.includeSecond);
    if (includeSecondView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.includeSecond)));
    }
    android.view.View includeThirdView = ViewBindings.findChildViewById(rootView, app.res.R.id.includeThird);
    if (includeThirdView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.includeThird)));
    }
    android.view.View includeFirstView = ViewBindings.findChildViewById(rootView, app.res.R.id.includeFirst);
    if (includeFirstView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.includeFirst)));
    }
    android.view.View frameTop = ViewBindings.findChildViewById(rootView, app.res.R.id.frameTop);
    if (frameTop == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.frameTop)));
    }
    // headerLayout is the last required lookup; a failure here still happens before any
    // MediaTabBinding.bind call.
    android.widget.FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.headerLayout);
    if (headerLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.headerLayout)));
    }
    // Tabs are bound in the order first, second, third, while the constructor takes them as
    // second, third, first; the variable names, not the positions, keep each tab in its field. An
    // exception from any of these calls ends bind with no MediaPanelBinding created.
    MediaTabBinding includeFirst = MediaTabBinding.bind(includeFirstView);
    MediaTabBinding includeSecond = MediaTabBinding.bind(includeSecondView);
    MediaTabBinding includeThird = MediaTabBinding.bind(includeThirdView);
    // container, closeImage and dividerView are passed even when null; every other lookup result
    // was null-checked above.
    return new MediaPanelBinding(rootView, backImage, container, llNoNetworkLayout, closeImage, bottomBar,
        shareImage, saveImage, ivClosePreview, controlsLayout, loadingBar, undoImage,
        content, dividerView, secondaryButton, footerLayout, redoImage, cancelButton,
        confirmButton, rotateImage, progressBar, stickerPromptSend, lazyThird, stickerSendCancelButton, stickerPromptBack, stickerPromptNext, moreActions, action, progressLayout, buttonLayout, loading, ivStickerPromptFavourite, stickerPromptFavourite, stickerPromptImage, lazySecond, lazyFirst, includeSecond, includeThird, includeFirst, frameTop, headerLayout);
  }

}
