package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Photo theme brightness and blur screen: the photo preview, two seek bars, the swap switch and the done button.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ivPhotoContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final SeekBar brightnessSeekBar;

  @NonNull
  public final TextView blurHint;

  @NonNull
  public final SeekBar blurSeekBar;

  @NonNull
  public final SwitchSectionBinding switchSection;

  @NonNull
  public final Button btnDone;

  private SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivPhotoContainer,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon,
      @NonNull View footerDivider,
      @NonNull SeekBar brightnessSeekBar,
      @NonNull TextView blurHint,
      @NonNull SeekBar blurSeekBar,
      @NonNull SwitchSectionBinding switchSection,
      @NonNull Button btnDone) {
    this.rootView = rootView;
    this.ivPhotoContainer = ivPhotoContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.footerDivider = footerDivider;
    this.brightnessSeekBar = brightnessSeekBar;
    this.blurHint = blurHint;
    this.blurSeekBar = blurSeekBar;
    this.switchSection = switchSection;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the returned root is the screen layout itself.
    View root = inflater.inflate(R.layout.photo_theme_settings, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.ivPhotoContainer;
      FrameLayout ivPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoContainer == null) {
        break missingId;
      }

      // The field and the ID have different names; the layout must keep photoLeftIcon and
      // photoRightIcon for these two lookups.
      id = R.id.photoLeftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.photoRightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.photoDimOverlay;
      // Bound from photoDimOverlay rather than an ID matching the field; typed as View, so any
      // view class with that ID is accepted.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.brightnessSeekBar;
      SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekBar == null) {
        break missingId;
      }

      id = R.id.blurHint;
      TextView blurHint = ViewBindings.findChildViewById(rootView, id);
      if (blurHint == null) {
        break missingId;
      }

      id = R.id.blurSeekBar;
      SeekBar blurSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (blurSeekBar == null) {
        break missingId;
      }

      id = R.id.switchSection;
      // The include is found as a plain View under this root and wrapped by its own binding, which
      // looks up its children under that view.
      View switchSectionView = ViewBindings.findChildViewById(rootView, id);
      if (switchSectionView == null) {
        break missingId;
      }
      // An exception from the nested bind propagates from here, before btnDone is checked.
      SwitchSectionBinding switchSection = SwitchSectionBinding.bind(switchSectionView);

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException.
      return new SettingsBinding((ConstraintLayout) rootView, ivPhotoContainer, leftIcon, rightIcon, footerDivider, brightnessSeekBar, blurHint, blurSeekBar, switchSection, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
