/*
 * Inflates or wraps a video player screen whose FrameLayout root holds back, compose and delete
 * buttons, two buttons and a panel for the error state, and a set of example image, player,
 * progress and text views. A second group holds controls for sending, previews, muting, loading
 * and opening links. bind looks up every child in a fixed order: the first eighteen through a
 * labeled block that records each id, and the remaining twelve with direct throws. Either way, the
 * first missing view stops construction with a NullPointerException naming its resource, so a
 * built binding holds all thirty children.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.SelectableTextView;

import app.res.R;

public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatImageButton composeButton;

  @NonNull
  public final ImageButton deleteButton;

  /**
   * Filled from the error_outtoinr id; errorOuttoinr1 is a separate Button from error_outtoinr1.
   */
  @NonNull
  public final Button errorOuttoinr;

  @NonNull
  public final Button errorOuttoinr1;

  @NonNull
  public final LinearLayout llNoNetworkLayout;

  @NonNull
  public final AppCompatImageView exampleInput;

  /**
   * A media3 PlayerView separate from exoplayerView; the two come from different ids.
   */
  @NonNull
  public final PlayerView exampleStatusView;

  @NonNull
  public final AppCompatImageView exampleSubtitle;

  @NonNull
  public final AppCompatImageView exampleTittle;

  @NonNull
  public final AppCompatImageView exampleTranslation;

  @NonNull
  public final LinearLayout exampleView;

  @NonNull
  public final LinearLayout exampleViewOuth;

  /**
   * Filled from the example_view_outh1 id and typed as FrameLayout, unlike the LinearLayout under
   * example_view_outh.
   */
  @NonNull
  public final FrameLayout buttonLayout;

  /**
   * Filled from example_vscode; this is a ProgressBar separate from progressBar.
   */
  @NonNull
  public final ProgressBar exampleVscode;

  @NonNull
  public final ConstraintLayout hashtagExample;

  /**
   * Filled from the help_title id and typed as TextView.
   */
  @NonNull
  public final TextView btnBack;

  /**
   * A SelectableTextView found by user_input, the last view checked inside the labeled block.
   */
  @NonNull
  public final SelectableTextView userInput;

  /**
   * Typed as TextView rather than Button, and found by the btnNext id.
   */
  @NonNull
  public final android.widget.TextView btnNext;

  @NonNull
  public final android.widget.Button btnSend;

  @NonNull
  public final android.widget.FrameLayout progressLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * Kept as a plain View, so no narrower type is required at bind time.
   */
  @NonNull
  public final android.view.View closeButton;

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
   * A FrameLayout separate from progressLayout; both are required.
   */
  @NonNull
  public final android.widget.FrameLayout loadingLayout;

  @NonNull
  public final android.widget.Button btnOpenLink;

  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull AppCompatImageButton composeButton, @NonNull ImageButton deleteButton,
      @NonNull Button errorOuttoinr, @NonNull Button errorOuttoinr1,
      @NonNull LinearLayout llNoNetworkLayout, @NonNull AppCompatImageView exampleInput,
      @NonNull PlayerView exampleStatusView, @NonNull AppCompatImageView exampleSubtitle,
      @NonNull AppCompatImageView exampleTittle, @NonNull AppCompatImageView exampleTranslation,
      @NonNull LinearLayout exampleView, @NonNull LinearLayout exampleViewOuth,
      @NonNull FrameLayout buttonLayout, @NonNull ProgressBar exampleVscode,
      @NonNull ConstraintLayout hashtagExample, @NonNull TextView btnBack,
      @NonNull SelectableTextView userInput, @NonNull android.widget.TextView btnNext, @NonNull android.widget.Button btnSend, @NonNull android.widget.FrameLayout progressLayout, @NonNull android.widget.ProgressBar progressBar, @NonNull android.view.View closeButton, @NonNull android.widget.ImageView ivStickerPreview, @NonNull android.widget.ImageView ivMediaPreview, @NonNull androidx.media3.ui.PlayerView exoplayerView, @NonNull android.widget.ImageButton btnMute, @NonNull android.widget.TextView tvContent, @NonNull android.widget.FrameLayout loadingLayout, @NonNull android.widget.Button btnOpenLink) {
    // All thirty-one final fields are assigned once here; order is irrelevant because nothing
    // reads them during construction.
    this.btnOpenLink = btnOpenLink;
    this.loadingLayout = loadingLayout;
    this.tvContent = tvContent;
    this.btnMute = btnMute;
    this.exoplayerView = exoplayerView;
    this.ivMediaPreview = ivMediaPreview;
    this.ivStickerPreview = ivStickerPreview;
    this.closeButton = closeButton;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.btnSend = btnSend;
    this.btnNext = btnNext;
    this.rootView = rootView;
    this.backButton = backButton;
    this.composeButton = composeButton;
    this.deleteButton = deleteButton;
    this.errorOuttoinr = errorOuttoinr;
    this.errorOuttoinr1 = errorOuttoinr1;
    this.llNoNetworkLayout = llNoNetworkLayout;
    this.exampleInput = exampleInput;
    this.exampleStatusView = exampleStatusView;
    this.exampleSubtitle = exampleSubtitle;
    this.exampleTittle = exampleTittle;
    this.exampleTranslation = exampleTranslation;
    this.exampleView = exampleView;
    this.exampleViewOuth = exampleViewOuth;
    this.buttonLayout = buttonLayout;
    this.exampleVscode = exampleVscode;
    this.hashtagExample = hashtagExample;
    this.btnBack = btnBack;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The FrameLayout passed to bind, which is also the layout's top view.
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the screen detached with no parent, so the caller must add getRoot() to a container
    // and supply its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root rather than the parent, which bind needs;
    // addView attaches it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // For example, if delete_button is absent, the two earlier lookups succeed, id becomes
    // R.id.delete_button, the break skips the rest, and the message names delete_button.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.compose_button;
      AppCompatImageButton composeButton = ViewBindings.findChildViewById(rootView, id);
      if (composeButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.error_outtoinr;
      Button errorOuttoinr = ViewBindings.findChildViewById(rootView, id);
      if (errorOuttoinr == null) {
        break missingId;
      }

      id = R.id.error_outtoinr1;
      Button errorOuttoinr1 = ViewBindings.findChildViewById(rootView, id);
      if (errorOuttoinr1 == null) {
        break missingId;
      }

      id = R.id.error_panel;
      // The error_panel view is stored as llNoNetworkLayout.
      LinearLayout llNoNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetworkLayout == null) {
        break missingId;
      }

      id = R.id.example_input;
      AppCompatImageView exampleInput = ViewBindings.findChildViewById(rootView, id);
      if (exampleInput == null) {
        break missingId;
      }

      id = R.id.example_status_view;
      PlayerView exampleStatusView = ViewBindings.findChildViewById(rootView, id);
      if (exampleStatusView == null) {
        break missingId;
      }

      id = R.id.example_subtitle;
      AppCompatImageView exampleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (exampleSubtitle == null) {
        break missingId;
      }

      id = R.id.example_tittle;
      AppCompatImageView exampleTittle = ViewBindings.findChildViewById(rootView, id);
      if (exampleTittle == null) {
        break missingId;
      }

      id = R.id.example_translation;
      AppCompatImageView exampleTranslation = ViewBindings.findChildViewById(rootView, id);
      if (exampleTranslation == null) {
        break missingId;
      }

      id = R.id.example_view;
      LinearLayout exampleView = ViewBindings.findChildViewById(rootView, id);
      if (exampleView == null) {
        break missingId;
      }

      id = R.id.example_view_outh;
      LinearLayout exampleViewOuth = ViewBindings.findChildViewById(rootView, id);
      if (exampleViewOuth == null) {
        break missingId;
      }

      id = R.id.example_view_outh1;
      FrameLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.example_vscode;
      ProgressBar exampleVscode = ViewBindings.findChildViewById(rootView, id);
      if (exampleVscode == null) {
        break missingId;
      }

      id = R.id.hashtag_example;
      ConstraintLayout hashtagExample = ViewBindings.findChildViewById(rootView, id);
      if (hashtagExample == null) {
        break missingId;
      }

      id = R.id.help_title;
      // help_title becomes btnBack, and only TextView is required of it.
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.user_input;
      SelectableTextView userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // From here on, each view is checked with its own direct throw; id is no longer updated, so
      // these checks must not break out of the block, or the message would name user_input instead
      // of the missing view.
      android.widget.TextView btnNext = ViewBindings.findChildViewById(rootView, app.res.R.id.btnNext);
      if (btnNext == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnNext)));
      }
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
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, app.res.R.id.progressBar);
      if (progressBar == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.progressBar)));
      }
      android.view.View closeButton = ViewBindings.findChildViewById(rootView, app.res.R.id.closeButton);
      if (closeButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.closeButton)));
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
      // A second PlayerView alongside exampleStatusView, found by the exoplayerView id.
      androidx.media3.ui.PlayerView exoplayerView = ViewBindings.findChildViewById(rootView, app.res.R.id.exoplayerView);
      if (exoplayerView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.exoplayerView)));
      }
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
      android.widget.Button btnOpenLink = ViewBindings.findChildViewById(rootView, app.res.R.id.btnOpenLink);
      if (btnOpenLink == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnOpenLink)));
      }
      // The argument order must match the constructor's thirty-one parameters; several neighbours
      // share a type, such as the AppCompatImageView group, so a swap would still compile yet
      // store the wrong views.
      return new VideoPlayerBinding((FrameLayout) rootView, backButton, composeButton, deleteButton,
          errorOuttoinr, errorOuttoinr1, llNoNetworkLayout, exampleInput, exampleStatusView,
          exampleSubtitle, exampleTittle, exampleTranslation, exampleView, exampleViewOuth,
          buttonLayout, exampleVscode, hashtagExample, btnBack, userInput, btnNext, btnSend, progressLayout, progressBar, closeButton, ivStickerPreview, ivMediaPreview, exoplayerView, btnMute, tvContent, loadingLayout, btnOpenLink);
    }
    // Reached only through a break from the block, with id holding the first lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
