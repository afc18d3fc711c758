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

/**
 * Holds the video_player layout: a FrameLayout root with eighteen required child views, including
 * a PlayerView, a progress bar and a SelectableTextView.
 */
public final class VideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatImageButton composeButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final Button errorOuttoinr;

  @NonNull
  public final Button errorOuttoinr1;

  @NonNull
  public final LinearLayout errorPanel;

  @NonNull
  public final AppCompatImageView exampleInput;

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

  @NonNull
  public final FrameLayout exampleViewOuth1;

  @NonNull
  public final ProgressBar exampleVscode;

  @NonNull
  public final ConstraintLayout hashtagExample;

  @NonNull
  public final TextView helpTitle;

  @NonNull
  public final SelectableTextView userInput;

  private VideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull AppCompatImageButton composeButton, @NonNull ImageButton deleteButton,
      @NonNull Button errorOuttoinr, @NonNull Button errorOuttoinr1,
      @NonNull LinearLayout errorPanel, @NonNull AppCompatImageView exampleInput,
      @NonNull PlayerView exampleStatusView, @NonNull AppCompatImageView exampleSubtitle,
      @NonNull AppCompatImageView exampleTittle, @NonNull AppCompatImageView exampleTranslation,
      @NonNull LinearLayout exampleView, @NonNull LinearLayout exampleViewOuth,
      @NonNull FrameLayout exampleViewOuth1, @NonNull ProgressBar exampleVscode,
      @NonNull ConstraintLayout hashtagExample, @NonNull TextView helpTitle,
      @NonNull SelectableTextView userInput) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.composeButton = composeButton;
    this.deleteButton = deleteButton;
    this.errorOuttoinr = errorOuttoinr;
    this.errorOuttoinr1 = errorOuttoinr1;
    this.errorPanel = errorPanel;
    this.exampleInput = exampleInput;
    this.exampleStatusView = exampleStatusView;
    this.exampleSubtitle = exampleSubtitle;
    this.exampleTittle = exampleTittle;
    this.exampleTranslation = exampleTranslation;
    this.exampleView = exampleView;
    this.exampleViewOuth = exampleViewOuth;
    this.exampleViewOuth1 = exampleViewOuth1;
    this.exampleVscode = exampleVscode;
    this.hashtagExample = hashtagExample;
    this.helpTitle = helpTitle;
    this.userInput = userInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a view attached to nothing and laid out without parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the root for bind(). attachToParent needs a
    // non-null parent.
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
    // Eighteen lookups in declaration order. The first null stops the rest, so fixing one missing
    // ID may reveal the next.
    missingId: {
      id = R.id.back_button;
      // Each lookup searches descendants of rootView. A wrong view type under an ID fails the
      // unchecked cast with ClassCastException.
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

      // The IDs error_outtoinr and error_outtoinr1 are used as spelled, and both must be Buttons.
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
      LinearLayout errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }

      id = R.id.example_input;
      AppCompatImageView exampleInput = ViewBindings.findChildViewById(rootView, id);
      if (exampleInput == null) {
        break missingId;
      }

      id = R.id.example_status_view;
      // example_status_view must be a PlayerView even though its name reads like a status view.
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
      // example_view_outh1 is a FrameLayout while example_view_outh is a LinearLayout. Swapping
      // them in the layout makes the casts fail.
      FrameLayout exampleViewOuth1 = ViewBindings.findChildViewById(rootView, id);
      if (exampleViewOuth1 == null) {
        break missingId;
      }

      id = R.id.example_vscode;
      // example_vscode must be a ProgressBar.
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
      TextView helpTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpTitle == null) {
        break missingId;
      }

      id = R.id.user_input;
      SelectableTextView userInput = ViewBindings.findChildViewById(rootView, id);
      if (userInput == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new VideoPlayerBinding((FrameLayout) rootView, backButton, composeButton, deleteButton,
          errorOuttoinr, errorOuttoinr1, errorPanel, exampleInput, exampleStatusView,
          exampleSubtitle, exampleTittle, exampleTranslation, exampleView, exampleViewOuth,
          exampleViewOuth1, exampleVscode, hashtagExample, helpTitle, userInput);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
