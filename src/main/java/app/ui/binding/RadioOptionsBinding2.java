/*
 * Inflates or binds a ConstraintLayout with a nested container, two icons, two panels, a radio
 * group with two buttons, a caption text and two plain views. bind looks up eleven children in a
 * fixed order, one ID at a time. It stops at the first missing one and throws a
 * NullPointerException with that ID's resource name, so the constructor runs only when all eleven
 * are present. The fields hold references only; no listeners or checked state are set here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.Layouts;
import app.res.ResourceIds;

/** Radio group with two options, icons, panels and a caption text. */
public final class RadioOptionsBinding2 implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final ConstraintLayout container;

  /**
   * Filled from the spacer ID.
   */
  @NonNull public final View vHighlight;

  @NonNull public final ImageView leftIcon;

  @NonNull public final ImageView rightIcon;

  @NonNull public final LinearLayout leftPanel;

  @NonNull public final LinearLayout rightPanel;

  @NonNull public final RadioGroup optionGroup;

  @NonNull public final RadioButton firstOption;

  @NonNull public final RadioButton secondOption;

  /**
   * Filled from the descriptionText ID, the same ID name LottieScrollBinding uses. Lookups search
   * only under the given root, so the two layouts can share it.
   */
  @NonNull public final TextView captionText;

  /**
   * Filled from the separator ID.
   */
  @NonNull public final View dividerPremium;

  private RadioOptionsBinding2(
      @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout container,
      @NonNull View vHighlight,
      @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon,
      @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel,
      @NonNull RadioGroup optionGroup,
      @NonNull RadioButton firstOption,
      @NonNull RadioButton secondOption,
      @NonNull TextView captionText,
      @NonNull View dividerPremium) {
    this.root = root;
    this.container = container;
    this.vHighlight = vHighlight;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.optionGroup = optionGroup;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.captionText = captionText;
    this.dividerPremium = dividerPremium;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioOptionsBinding2 inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply, then added only when attachToParent
    // is true; a null parent with true throws NullPointerException.
    View root = inflater.inflate(Layouts.radioOptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionsBinding2 bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so that the code after the labeled block can name the
    // missing view.
    int id;
    missingId:
    {
      id = ResourceIds.optionsContainer;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = ResourceIds.spacer;
      View vHighlight = ViewBindings.findChildViewById(rootView, id);
      if (vHighlight == null) {
        break missingId;
      }
      id = ResourceIds.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = ResourceIds.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = ResourceIds.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }
      id = ResourceIds.rightPanel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }
      id = ResourceIds.optionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }
      // The radio buttons are found from the root, not from optionGroup, so this lookup passes
      // wherever the button sits under the root.
      id = ResourceIds.firstOption;
      RadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }
      id = ResourceIds.secondOption;
      RadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }
      id = ResourceIds.descriptionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }
      id = ResourceIds.separator;
      View dividerPremium = ViewBindings.findChildViewById(rootView, id);
      if (dividerPremium == null) {
        break missingId;
      }
      // The argument order must match the constructor's parameter order. Pairs of the same type
      // (two ImageViews, two LinearLayouts, two RadioButtons, two Views) would swap silently if
      // reordered.
      return new RadioOptionsBinding2(
          (ConstraintLayout) rootView,
          container,
          vHighlight,
          leftIcon,
          rightIcon,
          leftPanel,
          rightPanel,
          optionGroup,
          firstOption,
          secondOption,
          captionText,
          dividerPremium);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
