/*
 * Binds the top_view_panel layout, a ConstraintLayout root. It holds icons, three buttons, a
 * spacer, two Lottie views, an included layout bound by ConstraintButtonBinding, three text views,
 * a mic image and a background view. inflate creates it unattached, adds it to the parent if
 * asked, and calls bind. bind checks the res.R IDs in order and breaks to one shared
 * NullPointerException on the first miss. It then checks five app.res.R IDs, each of which throws
 * inline. The include is bound as soon as it is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.topview.TopViewIcon;

import res.R;

/** View binding for {@code R.layout.top_view_panel}. */
public final class TopViewPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the cast at the end of bind fixes that root type.
   */
  @NonNull private final ConstraintLayout rootView;

  /**
   * Filled from top_view_icon, the first ID checked.
   */
  @NonNull public final TopViewIcon icon;

  /**
   * The three AppCompatButtons come from primary_button, secondary_button and tertiary_button, in
   * that order.
   */
  @NonNull public final AppCompatButton primaryButton;

  @NonNull public final AppCompatButton secondaryButton;

  @NonNull public final AppCompatButton tertiaryButton;

  @NonNull public final Space spacer;

  @NonNull public final TopViewIcon trailingIcon;

  /**
   * Filled from animation_view.
   */
  @NonNull public final LottieAnimationView voiceLanguageToggleHighlightLottie;

  /**
   * A nested binding; the included layout's children are reached through it.
   */
  @NonNull public final ConstraintButtonBinding includedBinding;

  /**
   * Filled from the divider ID and typed TopViewIcon, so the view under that ID must be a
   * TopViewIcon.
   */
  @NonNull public final TopViewIcon biVoiceInput;

  /**
   * Filled from overlay_animation.
   */
  @NonNull public final LottieAnimationView micIconSpeakingLottie;

  @NonNull
  public final android.widget.TextView btnRomanized;

  @NonNull
  public final android.widget.TextView btnEnglish;

  @NonNull
  public final android.widget.TextView btnNative;

  @NonNull
  public final android.widget.ImageView micIcon;

  /**
   * A plain View, so any view type under vBg binds.
   */
  @NonNull
  public final android.view.View vBg;

  /**
   * Each field is set from its matching parameter. The five app.res.R views are stored first, an
   * order that has no effect.
   */
  private TopViewPanelBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TopViewIcon icon,
      @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton,
      @NonNull AppCompatButton tertiaryButton,
      @NonNull Space spacer,
      @NonNull TopViewIcon trailingIcon,
      @NonNull LottieAnimationView voiceLanguageToggleHighlightLottie,
      @NonNull ConstraintButtonBinding includedBinding,
      @NonNull TopViewIcon biVoiceInput,
      @NonNull LottieAnimationView micIconSpeakingLottie, @NonNull android.widget.TextView btnRomanized, @NonNull android.widget.TextView btnEnglish, @NonNull android.widget.TextView btnNative, @NonNull android.widget.ImageView micIcon, @NonNull android.view.View vBg) {
    this.vBg = vBg;
    this.micIcon = micIcon;
    this.btnNative = btnNative;
    this.btnEnglish = btnEnglish;
    this.btnRomanized = btnRomanized;
    this.rootView = rootView;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.spacer = spacer;
    this.trailingIcon = trailingIcon;
    this.voiceLanguageToggleHighlightLottie = voiceLanguageToggleHighlightLottie;
    this.includedBinding = includedBinding;
    this.biVoiceInput = biVoiceInput;
    this.micIconSpeakingLottie = micIconSpeakingLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopViewPanelBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.top_view_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopViewPanelBinding bind(@NonNull View rootView) {
    // id is updated before each res.R lookup; the five app.res.R lookups below leave it unchanged.
    int id;
    missingId: {
      id = R.id.top_view_icon;
      TopViewIcon icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.trailing_icon;
      TopViewIcon trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView voiceLanguageToggleHighlightLottie = ViewBindings.findChildViewById(rootView, id);
      if (voiceLanguageToggleHighlightLottie == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Fetched as a plain View, so ConstraintButtonBinding.bind receives the include root as it
      // is.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Binding happens before the remaining lookups, so any exception thrown inside it surfaces
      // ahead of a missing divider or overlay_animation.
      ConstraintButtonBinding binding_includedBinding = ConstraintButtonBinding.bind(includedBinding);

      id = R.id.divider;
      TopViewIcon biVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (biVoiceInput == null) {
        break missingId;
      }

      id = R.id.overlay_animation;
      LottieAnimationView micIconSpeakingLottie = ViewBindings.findChildViewById(rootView, id);
      if (micIconSpeakingLottie == null) {
        break missingId;
      }

      // These lookups throw directly rather than break, since id still holds overlay_animation and
      // the shared throw would name that view instead.
      android.widget.TextView btnRomanized = ViewBindings.findChildViewById(rootView, app.res.R.id.btnRomanized);
      if (btnRomanized == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnRomanized)));
      }
      android.widget.TextView btnEnglish = ViewBindings.findChildViewById(rootView, app.res.R.id.btnEnglish);
      if (btnEnglish == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnEnglish)));
      }
      android.widget.TextView btnNative = ViewBindings.findChildViewById(rootView, app.res.R.id.btnNative);
      if (btnNative == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnNative)));
      }
      android.widget.ImageView micIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.micIcon);
      if (micIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.micIcon)));
      }
      android.view.View vBg = ViewBindings.findChildViewById(rootView, app.res.R.id.vBg);
      if (vBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vBg)));
      }
      // The ConstraintLayout cast comes last, so for a wrong root type every lookup has already
      // passed.
      return new TopViewPanelBinding((ConstraintLayout) rootView, icon, primaryButton,
          secondaryButton, tertiaryButton, spacer, trailingIcon, voiceLanguageToggleHighlightLottie,
          binding_includedBinding, biVoiceInput, micIconSpeakingLottie, btnRomanized, btnEnglish, btnNative, micIcon, vBg);
    }
    // Reached only by break, naming the res.R ID that returned null. For example, a root without
    // trailing_icon yields a message with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
