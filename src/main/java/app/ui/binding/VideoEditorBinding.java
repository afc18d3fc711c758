/*
 * Binds a video editor layout whose ConstraintLayout root carries toolbar buttons, two player
 * views, preview images, progress indicators, caption and description texts, a no-network panel
 * and bottom buttons. inflate creates the root unattached, optionally adds it to the parent, then
 * calls bind. bind checks each view in turn and throws a NullPointerException naming the first
 * missing ID, so every public field of a returned binding is non-null. The root is cast to
 * ConstraintLayout only at the end, after all lookups pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

import com.ixtebex.common.ui.SelectableTextView;

/** Video Editor Binding — layout with toolbar buttons, player view and caption texts. */
public final class VideoEditorBinding implements ViewBinding {
  /**
   * Kept private and typed ConstraintLayout; set from the root cast at the end of bind.
   */
  private final ConstraintLayout rootLayout;

  /**
   * The two Barrier helpers are told apart only by their IDs, firstBarrier and secondBarrier.
   */
  @NonNull public final Barrier firstBarrier;
  @NonNull public final Barrier secondBarrier;
  /**
   * Plain Views found by ID; together with overlayView they share the type View, so their
   * constructor positions must not be swapped.
   */
  @NonNull public final View firstDivider;
  @NonNull public final View secondDivider;

  @NonNull public final ImageButton closeButton;
  /**
   * Must be AppCompatImageButton, whereas closeButton and playButton accept any ImageButton.
   */
  @NonNull public final AppCompatImageButton undoButton;
  @NonNull public final AppCompatImageButton redoButton;
  @NonNull public final ImageButton playButton;
  @NonNull public final Button saveButton;
  @NonNull public final Button shareButton;
  @NonNull public final LinearLayout toolbarLayout;
  /**
   * Space views under the spacer and bottomSpacer IDs.
   */
  @NonNull public final Space spacer;
  @NonNull public final AppCompatImageView logoImage;
  @NonNull public final View overlayView;
  /**
   * One of two PlayerView fields: this one comes from ResourceIds.playerView, exoplayerView from
   * app.res.R.id.exoplayerView.
   */
  @NonNull public final PlayerView playerView;
  /**
   * Filled from the headerImage ID, which MediaPanelBinding reads into its nullable closeImage;
   * here an absent view is an error.
   */
  @NonNull public final AppCompatImageView exportImage;
  @NonNull public final Space bottomSpacer;
  @NonNull public final AppCompatImageView thumbImage;
  @NonNull public final AppCompatImageView stickerImage;
  @NonNull public final AppCompatImageView doneImage;
  @NonNull public final LinearLayout footerLayout;
  @NonNull public final FrameLayout videoFrame;
  @NonNull public final ProgressBar loadingBar;
  @NonNull public final ConstraintLayout contentLayout;
  @NonNull public final TextView captionText;
  /**
   * Must be a SelectableTextView or subclass; a plain TextView under the descriptionText ID throws
   * ClassCastException in bind.
   */
  @NonNull public final SelectableTextView descriptionText;

  /**
   * buttonLayout, progressLayout and loadingLayout are all FrameLayouts, so only the constructor
   * order keeps them apart.
   */
  @NonNull
  public final android.widget.FrameLayout buttonLayout;

  /**
   * Typed TextView, so a Button under this ID also passes, because Button extends TextView.
   */
  @NonNull
  public final android.widget.TextView btnBack;

  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.Button btnSend;

  @NonNull
  public final android.widget.FrameLayout progressLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * ivStickerPreview and ivMediaPreview are two ImageViews told apart only by ID.
   */
  @NonNull
  public final android.widget.ImageView ivStickerPreview;

  @NonNull
  public final android.widget.ImageView ivMediaPreview;

  @NonNull
  public final androidx.media3.ui.PlayerView exoplayerView;

  @NonNull
  public final android.widget.ImageButton btnMute;

  @NonNull
  public final android.widget.TextView tvContent;

  /**
   * A FrameLayout distinct from both the loadingBar ProgressBar and progressLayout.
   */
  @NonNull
  public final android.widget.FrameLayout loadingLayout;

  /**
   * Unlike MediaPanelBinding's field of the same name, this one comes from
   * app.res.R.id.llNoNetworkLayout.
   */
  @NonNull
  public final android.widget.LinearLayout llNoNetworkLayout;

  @NonNull
  public final android.widget.Button btnOpenLink;

  @NonNull
  public final android.view.View emptySpaceOutSideContent;

  /**
   * A TextView from app.res.R.id.btnClose, separate from closeButton, the ImageButton found under
   * ResourceIds.closeButton.
   */
  @NonNull
  public final android.widget.TextView btnClose;

  @NonNull
  public final android.view.View buttonsBottom;

  /**
   * Many parameters share a type (TextView for btnBack, btnNext, btnClose and tvContent; View for
   * the dividers, overlayView, emptySpaceOutSideContent and buttonsBottom), so the call in bind
   * must list arguments in exactly this order; a swap compiles and binds a field to the wrong
   * view.
   */
  private VideoEditorBinding(@NonNull ConstraintLayout rootLayout, @NonNull Barrier firstBarrier,
      @NonNull Barrier secondBarrier,
      @NonNull View firstDivider,
      @NonNull View secondDivider,
      @NonNull ImageButton closeButton,
      @NonNull AppCompatImageButton undoButton,
      @NonNull AppCompatImageButton redoButton,
      @NonNull ImageButton playButton,
      @NonNull Button saveButton,
      @NonNull Button shareButton,
      @NonNull LinearLayout toolbarLayout,
      @NonNull Space spacer,
      @NonNull AppCompatImageView logoImage,
      @NonNull View overlayView,
      @NonNull PlayerView playerView,
      @NonNull AppCompatImageView exportImage,
      @NonNull Space bottomSpacer,
      @NonNull AppCompatImageView thumbImage,
      @NonNull AppCompatImageView stickerImage,
      @NonNull AppCompatImageView doneImage,
      @NonNull LinearLayout footerLayout,
      @NonNull FrameLayout videoFrame,
      @NonNull ProgressBar loadingBar,
      @NonNull ConstraintLayout contentLayout,
      @NonNull TextView captionText,
      @NonNull SelectableTextView descriptionText, @NonNull android.widget.FrameLayout buttonLayout, @NonNull android.widget.TextView btnBack, @NonNull android.widget.TextView btnNext, @NonNull android.widget.Button btnSend, @NonNull android.widget.FrameLayout progressLayout, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.ImageView ivStickerPreview, @NonNull android.widget.ImageView ivMediaPreview, @NonNull androidx.media3.ui.PlayerView exoplayerView, @NonNull android.widget.ImageButton btnMute, @NonNull android.widget.TextView tvContent, @NonNull android.widget.FrameLayout loadingLayout, @NonNull android.widget.LinearLayout llNoNetworkLayout, @NonNull android.widget.Button btnOpenLink, @NonNull android.view.View emptySpaceOutSideContent, @NonNull android.widget.TextView btnClose, @NonNull android.view.View buttonsBottom) {
    // Assignment order differs from the parameters but has no effect, since each field is set once
    // from its own parameter.
    this.buttonsBottom = buttonsBottom;
    this.btnClose = btnClose;
    this.emptySpaceOutSideContent = emptySpaceOutSideContent;
    this.btnOpenLink = btnOpenLink;
    this.llNoNetworkLayout = llNoNetworkLayout;
    this.loadingLayout = loadingLayout;
    this.tvContent = tvContent;
    this.btnMute = btnMute;
    this.exoplayerView = exoplayerView;
    this.ivMediaPreview = ivMediaPreview;
    this.ivStickerPreview = ivStickerPreview;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.btnSend = btnSend;
    this.btnNext = btnNext;
    this.btnBack = btnBack;
    this.buttonLayout = buttonLayout;
    this.rootLayout = rootLayout;
    this.firstBarrier = firstBarrier;
    this.secondBarrier = secondBarrier;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.closeButton = closeButton;
    this.undoButton = undoButton;
    this.redoButton = redoButton;
    this.playButton = playButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.toolbarLayout = toolbarLayout;
    this.spacer = spacer;
    this.logoImage = logoImage;
    this.overlayView = overlayView;
    this.playerView = playerView;
    this.exportImage = exportImage;
    this.bottomSpacer = bottomSpacer;
    this.thumbImage = thumbImage;
    this.stickerImage = stickerImage;
    this.doneImage = doneImage;
    this.footerLayout = footerLayout;
    this.videoFrame = videoFrame;
    this.loadingBar = loadingBar;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the inflated root, which bind needs; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(Layouts.videoEditor, parent, false);
    if (attachToParent) {
      // The root joins the parent before bind runs, so if bind throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEditorBinding bind(@NonNull View rootView) {
    // id is reused for every ResourceIds lookup so each message names the ID just searched.
    int id;

    id = ResourceIds.firstBarrier;
    // For a root that is not a ViewGroup, findChildViewById returns null and this first check
    // throws, naming firstBarrier.
    Barrier first = (Barrier) ViewBindings.findChildViewById(rootView, id);
    if (first == null) {
      // The message has the form of the prefix followed by package:id/firstBarrier, as returned by
      // getResourceName.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.secondBarrier;
    Barrier second = (Barrier) ViewBindings.findChildViewById(rootView, id);
    if (second == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.firstDivider;
    // No cast, so any View class is accepted and only absence fails this lookup.
    View firstDivider = ViewBindings.findChildViewById(rootView, id);
    if (firstDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.secondDivider;
    View secondDivider = ViewBindings.findChildViewById(rootView, id);
    if (secondDivider == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.closeButton;
    // Any ImageButton passes, including AppCompatImageButton.
    ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.undoButton;
    // A plain ImageButton under this ID throws ClassCastException; the null checks catch only
    // absence.
    AppCompatImageButton undoButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
    if (undoButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.redoButton;
    AppCompatImageButton redoButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
    if (redoButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.playButton;
    ImageButton playButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
    if (playButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.saveButton;
    // saveButton and shareButton are Buttons from their own IDs; the saveImage ID read later fills
    // stickerImage instead.
    Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (saveButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.shareButton;
    Button shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
    if (shareButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.toolbarLayout;
    LinearLayout toolbarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (toolbarLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.spacer;
    // Must be an android.widget.Space; any other class throws ClassCastException.
    Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
    if (spacer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.logoImage;
    AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (logoImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.overlayView;
    // overlayView accepts any View.
    View overlayView = ViewBindings.findChildViewById(rootView, id);
    if (overlayView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.playerView;
    // A view of another class under the playerView ID throws ClassCastException before the null
    // check.
    PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
    if (playerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.headerImage;
    AppCompatImageView exportImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (exportImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.bottomSpacer;
    Space bottomSpacer = (Space) ViewBindings.findChildViewById(rootView, id);
    if (bottomSpacer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.thumbImage;
    AppCompatImageView thumbImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (thumbImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.saveImage;
    // The saveImage ID fills stickerImage; MediaPanelBinding reads the same ID into its saveImage,
    // each lookup confined to its own root.
    AppCompatImageView stickerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (stickerImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.doneImage;
    AppCompatImageView doneImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (doneImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.controlsLayout;
    // The controlsLayout ID fills footerLayout; MediaPanelBinding binds the same ID as
    // controlsLayout.
    LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
    if (footerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.videoFrame;
    // videoFrame must be a FrameLayout or subclass.
    FrameLayout videoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
    if (videoFrame == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.videoLoadingBar;
    // videoLoadingBar is a different ID from the progressBar lookup further down, though both
    // fields are ProgressBar.
    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (loadingBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.contentLayout;
    // Searches below the root for contentLayout; the root itself, also a ConstraintLayout, is
    // never matched by this lookup.
    ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.titleText;
    // The titleText ID fills captionText; MediaPanelBinding reads the same ID into
    // stickerPromptSend.
    TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    id = ResourceIds.descriptionText;
    SelectableTextView descriptionText = (SelectableTextView) ViewBindings.findChildViewById(rootView, id);
    if (descriptionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    // From here IDs come from app.res.R.id and the message is built with concat, giving the same
    // text as the + form above; the generic type inferred from the declaration supplies the cast.
    android.widget.FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.buttonLayout);
    if (buttonLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.buttonLayout)));
    }
    android.widget.TextView btnBack = ViewBindings.findChildViewById(rootView, app.res.R.id.btnBack);
    if (btnBack == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnBack)));
    }
    android.widget.TextView btnNext = ViewBindings.findChildViewById(rootView, app.res.R.id.btnNext);
    if (btnNext == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnNext)));
    }
    // btnSend must be a Button, so a plain TextView here throws ClassCastException even though
    // btnBack and btnNext accept TextViews.
    android.widget.Button btnSend = ViewBindings.findChildViewById(rootView, app.res.R.id.btnSend);
    if (btnSend == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnSend)));
    }
    android.widget.FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.progressLayout);
    if (progressLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.progressLayout)));
    }
    // Sits beside loadingBar; both are ProgressBar, so only their IDs keep them apart.
    android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, app.res.R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.progressBar)));
    }
    android.widget.ImageView ivStickerPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.ivStickerPreview);
    if (ivStickerPreview == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.ivStickerPreview)));
    }
    android.widget.ImageView ivMediaPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.ivMediaPreview);
    if (ivMediaPreview == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.ivMediaPreview)));
    }
    // Second PlayerView lookup; both player views must exist or bind throws.
    androidx.media3.ui.PlayerView exoplayerView = ViewBindings.findChildViewById(rootView, app.res.R.id.exoplayerView);
    if (exoplayerView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.exoplayerView)));
    }
    // btnMute must be an ImageButton or subclass.
    android.widget.ImageButton btnMute = ViewBindings.findChildViewById(rootView, app.res.R.id.btnMute);
    if (btnMute == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnMute)));
    }
    android.widget.TextView tvContent = ViewBindings.findChildViewById(rootView, app.res.R.id.tvContent);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.tvContent)));
    }
    android.widget.FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.loadingLayout);
    if (loadingLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.loadingLayout)));
    }
    android.widget.LinearLayout llNoNetworkLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.llNoNetworkLayout);
    if (llNoNetworkLayout == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.llNoNetworkLayout)));
    }
    android.widget.Button btnOpenLink = ViewBindings.findChildViewById(rootView, app.res.R.id.btnOpenLink);
    if (btnOpenLink == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnOpenLink)));
    }
    // Any View class is accepted for emptySpaceOutSideContent and buttonsBottom; only absence
    // fails these lookups.
    android.view.View emptySpaceOutSideContent = ViewBindings.findChildViewById(rootView, app.res.R.id.emptySpaceOutSideContent);
    if (emptySpaceOutSideContent == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.emptySpaceOutSideContent)));
    }
    android.widget.TextView btnClose = ViewBindings.findChildViewById(rootView, app.res.R.id.btnClose);
    if (btnClose == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.btnClose)));
    }
    // Last lookup; once it passes, every public field has a non-null view.
    android.view.View buttonsBottom = ViewBindings.findChildViewById(rootView, app.res.R.id.buttonsBottom);
    if (buttonsBottom == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(app.res.R.id.buttonsBottom)));
    }
    // The root cast runs only now, so a ViewGroup root of another class throws ClassCastException
    // after all lookups have succeeded. Arguments must follow the constructor order exactly, with
    // the cast root first.
    return new VideoEditorBinding((ConstraintLayout) rootView, first, second, firstDivider,
        secondDivider, closeButton, undoButton, redoButton, playButton, saveButton, shareButton,
        toolbarLayout, spacer, logoImage, overlayView, playerView, exportImage, bottomSpacer,
        thumbImage, stickerImage, doneImage, footerLayout, videoFrame, loadingBar, contentLayout,
        captionText, descriptionText, buttonLayout, btnBack, btnNext, btnSend, progressLayout, progressBar, ivStickerPreview, ivMediaPreview, exoplayerView, btnMute, tvContent, loadingLayout, llNoNetworkLayout, btnOpenLink, emptySpaceOutSideContent, btnClose, buttonsBottom);
  }

}
