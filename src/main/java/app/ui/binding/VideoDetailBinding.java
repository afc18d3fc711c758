/*
 * Inflates or wraps a video detail layout whose NestedScrollView root holds two included button
 * sections, a card, cover images and a cover button, a media3 PlayerView with a backing frame, two
 * title texts, a replay overlay and a mute image. bind looks up each child in order, wraps the two
 * included sections with ButtonAnimationBinding.bind, and throws a NullPointerException naming the
 * first missing id. The constructor only stores what bind found, so every public field is non-null
 * once a binding exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.res.R;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ButtonAnimationBinding progressButton;

  @NonNull
  public final ButtonAnimationBinding continueButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageButton coverImageButton;

  @NonNull
  public final AppCompatImageView coverImageTitle;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout playerViewBack;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tittle1;

  @NonNull
  public final android.view.View replayOverlay;

  @NonNull
  public final android.widget.ImageView muteButton;

  private VideoDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull ButtonAnimationBinding progressButton,
      @NonNull ButtonAnimationBinding continueButton, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageButton coverImageButton,
      @NonNull AppCompatImageView coverImageTitle, @NonNull PlayerView playerView,
      @NonNull FrameLayout playerViewBack, @NonNull TextView titleText, @NonNull TextView tittle1, @NonNull android.view.View replayOverlay, @NonNull android.widget.ImageView muteButton) {
    // All thirteen fields are final, so the order of these assignments does not matter.
    this.muteButton = muteButton;
    this.replayOverlay = replayOverlay;
    this.rootView = rootView;
    this.progressButton = progressButton;
    this.continueButton = continueButton;
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.coverImageButton = coverImageButton;
    this.coverImageTitle = coverImageTitle;
    this.playerView = playerView;
    this.playerViewBack = playerViewBack;
    this.titleText = titleText;
    this.tittle1 = tittle1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the scroll view that wraps all content, the same view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects; attaching through the
    // inflater would return the parent, so addView does it instead.
    View root = inflater.inflate(R.layout.video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The block records id before every lookup, so after a break id names the view just tried; for
    // example, a missing player_view leaves id at R.id.player_view, and the message ends with that
    // name.
    missingId: {
      // The ad_section view becomes progressButton, wrapped as a ButtonAnimationBinding once its
      // presence is checked.
      id = R.id.ad_section;
      View progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }
      ButtonAnimationBinding binding_adSection = ButtonAnimationBinding.bind(progressButton);

      // ad_section_inner becomes continueButton, a second instance of the same included binding
      // type.
      id = R.id.ad_section_inner;
      View continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }
      ButtonAnimationBinding binding_adSectionInner = ButtonAnimationBinding.bind(continueButton);

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.cover_image_button;
      AppCompatImageButton coverImageButton = ViewBindings.findChildViewById(rootView, id);
      if (coverImageButton == null) {
        break missingId;
      }

      id = R.id.cover_image_title;
      AppCompatImageView coverImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverImageTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      // The PlayerView is only located here; this binding attaches no player to it.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_view_back;
      FrameLayout playerViewBack = ViewBindings.findChildViewById(rootView, id);
      if (playerViewBack == null) {
        break missingId;
      }

      // The tittle id fills titleText, while tittle1 comes from the id of the same name.
      id = R.id.tittle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tittle1;
      TextView tittle1 = ViewBindings.findChildViewById(rootView, id);
      if (tittle1 == null) {
        break missingId;
      }

      // replayOverlay and muteButton are checked after the recorded-id lookups and throw directly
      // instead of breaking out, with the same message text.
      android.view.View replayOverlay = ViewBindings.findChildViewById(rootView, app.res.R.id.replayOverlay);
      if (replayOverlay == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.replayOverlay)));
      }
      // muteButton is typed as ImageView, so the generic result of findChildViewById is cast to
      // ImageView at this assignment.
      android.widget.ImageView muteButton = ViewBindings.findChildViewById(rootView, app.res.R.id.muteButton);
      if (muteButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.muteButton)));
      }
      // The root cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new VideoDetailBinding((NestedScrollView) rootView, binding_adSection,
          binding_adSectionInner, cardView, coverImage, coverImageButton, coverImageTitle,
          playerView, playerViewBack, titleText, tittle1, replayOverlay, muteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
