package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * A clipboard card: text or image content, pin/edit/delete actions and the selection state.
 */
public final class ClipboardItemBinding implements ViewBinding {
  /**
   * getRoot returns this outer ConstraintLayout, not cardView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ClipIconBinding iconBinding;

  @NonNull
  public final ClipStateBinding stateBinding;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView ivPinClip;

  @NonNull
  public final ImageView ivPinClipOverlay;

  @NonNull
  public final ImageView ivEditClip;

  @NonNull
  public final ImageView ivDeleteClip;

  @NonNull
  public final LinearLayout llChipSelectedContainer;

  @NonNull
  public final View ivClipboardItemFade;

  private ClipboardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView,
      @NonNull ConstraintLayout topLayout,
      @NonNull ClipIconBinding iconBinding,
      @NonNull ClipStateBinding stateBinding,
      @NonNull ProgressBar progress,
      @NonNull LinearLayout bottomLayout,
      @NonNull ImageView ivPinClip,
      @NonNull ImageView ivPinClipOverlay,
      @NonNull ImageView ivEditClip,
      @NonNull ImageView ivDeleteClip,
      @NonNull LinearLayout llChipSelectedContainer,
      @NonNull View ivClipboardItemFade) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.topLayout = topLayout;
    this.iconBinding = iconBinding;
    this.stateBinding = stateBinding;
    this.progress = progress;
    this.bottomLayout = bottomLayout;
    this.ivPinClip = ivPinClip;
    this.ivPinClipOverlay = ivPinClipOverlay;
    this.ivEditClip = ivEditClip;
    this.ivDeleteClip = ivDeleteClip;
    this.llChipSelectedContainer = llChipSelectedContainer;
    this.ivClipboardItemFade = ivClipboardItemFade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.clipboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if it throws, the inflated view stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static ClipboardItemBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in the order of the fields; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.clipCardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.clipTopLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.clipTextContent;
      View iconBindingView = ViewBindings.findChildViewById(rootView, id);
      if (iconBindingView == null) {
        break missingId;
      }
      // Only the presence of clipTextContent is checked above; ClipIconBinding.bind then checks
      // its own three children and throws naming a child ID, before any later ID here is tried.
      ClipIconBinding iconBinding = ClipIconBinding.bind(iconBindingView);

      id = R.id.clipImageContent;
      View stateBindingView = ViewBindings.findChildViewById(rootView, id);
      if (stateBindingView == null) {
        break missingId;
      }
      // Same for clipImageContent: a missing clipImagePreview inside it throws from
      // ClipStateBinding.bind.
      ClipStateBinding stateBinding = ClipStateBinding.bind(stateBindingView);

      id = R.id.clipProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.clipBottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.ivPinClip;
      ImageView ivPinClip = ViewBindings.findChildViewById(rootView, id);
      if (ivPinClip == null) {
        break missingId;
      }

      id = R.id.ivPinClipOverlay;
      ImageView ivPinClipOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPinClipOverlay == null) {
        break missingId;
      }

      id = R.id.ivEditClip;
      ImageView ivEditClip = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClip == null) {
        break missingId;
      }

      id = R.id.ivDeleteClip;
      ImageView ivDeleteClip = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteClip == null) {
        break missingId;
      }

      id = R.id.llChipSelectedContainer;
      LinearLayout llChipSelectedContainer = ViewBindings.findChildViewById(rootView, id);
      if (llChipSelectedContainer == null) {
        break missingId;
      }

      id = R.id.ivClipboardItemFade;
      // Looked up as a plain View, so any widget type at ivClipboardItemFade passes.
      View ivClipboardItemFade = ViewBindings.findChildViewById(rootView, id);
      if (ivClipboardItemFade == null) {
        break missingId;
      }

      // Arguments must follow the constructor order; four ImageViews, two LinearLayouts and two
      // ConstraintLayouts share types, so a swap still compiles.
      return new ClipboardItemBinding((ConstraintLayout) rootView, cardView, topLayout, iconBinding, stateBinding, progress, bottomLayout, ivPinClip, ivPinClipOverlay, ivEditClip, ivDeleteClip, llChipSelectedContainer, ivClipboardItemFade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
