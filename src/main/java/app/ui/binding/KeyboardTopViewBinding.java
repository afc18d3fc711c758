/*
 * Binds the keyboard top layout to typed fields. The layout is a ConstraintLayout holding a
 * candidate view, a feature icon row, four icons, three spacers and six LazyView panels. inflate
 * inflates the layout unattached, adds it to the parent only if asked, and passes the root to
 * bind. bind looks the fifteen children up in a fixed order that does not follow the field order.
 * It throws a NullPointerException naming the first one it cannot find, so only one missing id is
 * reported per failure.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.topview.TopViewIcon;
import com.ixtebex.topview.typing.CandidateView;
import com.ixtebex.topview.unifiedmenu.featurerow.NormalStateFeatureIconsView;

import res.R;

/**
 * A view binding class for the layout R.layout.keyboard_top
 */
public final class KeyboardTopViewBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the ConstraintLayout type that bind casts to.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final CandidateView candidateView;

  @NonNull public final NormalStateFeatureIconsView featureIconsView;

  /**
   * The six LazyView fields are found by id like any other child. bind only checks that each one
   * exists and does nothing else with it.
   */
  @NonNull public final LazyView lazyBottomPanel;

  @NonNull public final LazyView lazyCenterPanel;

  @NonNull public final LazyView lazyFeaturePanel;

  @NonNull public final LazyView lazyLeftPanel;

  @NonNull public final LazyView lazyRightPanel;

  @NonNull public final LazyView lazyTopPanel;

  @NonNull public final TopViewIcon primaryIcon;

  /**
   * The three Space fields are required like the visible children, so removing a spacer from the
   * layout makes bind fail even though a Space draws nothing.
   */
  @NonNull public final Space spacerEnd;

  @NonNull public final Space spacerMiddle;

  @NonNull public final Space spacerStart;

  @NonNull public final TopViewIcon tertiaryIcon;

  @NonNull public final TopViewIcon topIcon;

  @NonNull public final TopViewIcon secondaryIcon;

  /**
   * Takes every child already resolved. The parameter order differs from bind's lookup order, so
   * adding a child means updating the fields, this list and the call at the end of bind.
   */
  private KeyboardTopViewBinding(
      @NonNull ConstraintLayout root,
      @NonNull CandidateView candidateView,
      @NonNull NormalStateFeatureIconsView featureIconsView,
      @NonNull LazyView lazyBottomPanel,
      @NonNull LazyView lazyCenterPanel,
      @NonNull LazyView lazyFeaturePanel,
      @NonNull LazyView lazyLeftPanel,
      @NonNull LazyView lazyRightPanel,
      @NonNull LazyView lazyTopPanel,
      @NonNull TopViewIcon primaryIcon,
      @NonNull Space spacerEnd,
      @NonNull Space spacerMiddle,
      @NonNull Space spacerStart,
      @NonNull TopViewIcon tertiaryIcon,
      @NonNull TopViewIcon topIcon,
      @NonNull TopViewIcon secondaryIcon) {
    this.root = root;
    this.candidateView = candidateView;
    this.featureIconsView = featureIconsView;
    this.lazyBottomPanel = lazyBottomPanel;
    this.lazyCenterPanel = lazyCenterPanel;
    this.lazyFeaturePanel = lazyFeaturePanel;
    this.lazyLeftPanel = lazyLeftPanel;
    this.lazyRightPanel = lazyRightPanel;
    this.lazyTopPanel = lazyTopPanel;
    this.primaryIcon = primaryIcon;
    this.spacerEnd = spacerEnd;
    this.spacerMiddle = spacerMiddle;
    this.spacerStart = spacerStart;
    this.tertiaryIcon = tertiaryIcon;
    this.topIcon = topIcon;
    this.secondaryIcon = secondaryIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static KeyboardTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, which bind casts; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.keyboard_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardTopViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Checks run in the order written below. For example, if both top_icon and lazy_bottom_panel
    // were absent, the error would name top_icon, because the first break ends the block.
    missingId: {
      id = R.id.lazy_top_panel;
      LazyView lazyTopPanel = ViewBindings.findChildViewById(rootView, id);
      if (lazyTopPanel == null) {
        break missingId;
      }

      id = R.id.top_icon;
      TopViewIcon topIcon = ViewBindings.findChildViewById(rootView, id);
      if (topIcon == null) {
        break missingId;
      }

      id = R.id.candidate_view;
      CandidateView candidateView = ViewBindings.findChildViewById(rootView, id);
      if (candidateView == null) {
        break missingId;
      }

      id = R.id.spacer_start;
      Space spacerStart = ViewBindings.findChildViewById(rootView, id);
      if (spacerStart == null) {
        break missingId;
      }

      id = R.id.lazy_feature_panel;
      LazyView lazyFeaturePanel = ViewBindings.findChildViewById(rootView, id);
      if (lazyFeaturePanel == null) {
        break missingId;
      }

      // A missing feature_icons_view stops the search here, so primary_icon and every later id go
      // unchecked.
      id = R.id.feature_icons_view;
      NormalStateFeatureIconsView featureIconsView = ViewBindings.findChildViewById(rootView, id);
      if (featureIconsView == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      TopViewIcon primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      TopViewIcon secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.spacer_middle;
      Space spacerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (spacerMiddle == null) {
        break missingId;
      }

      id = R.id.tertiary_icon;
      TopViewIcon tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryIcon == null) {
        break missingId;
      }

      id = R.id.lazy_left_panel;
      LazyView lazyLeftPanel = ViewBindings.findChildViewById(rootView, id);
      if (lazyLeftPanel == null) {
        break missingId;
      }

      id = R.id.lazy_center_panel;
      LazyView lazyCenterPanel = ViewBindings.findChildViewById(rootView, id);
      if (lazyCenterPanel == null) {
        break missingId;
      }

      id = R.id.lazy_right_panel;
      LazyView lazyRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (lazyRightPanel == null) {
        break missingId;
      }

      id = R.id.spacer_end;
      Space spacerEnd = ViewBindings.findChildViewById(rootView, id);
      if (spacerEnd == null) {
        break missingId;
      }

      id = R.id.lazy_bottom_panel;
      LazyView lazyBottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (lazyBottomPanel == null) {
        break missingId;
      }

      // Many arguments share a type, such as the four TopViewIcon and six LazyView values.
      // Swapping two of them still compiles but binds the wrong views, so keep this call in
      // constructor order.
      return new KeyboardTopViewBinding((ConstraintLayout) rootView, candidateView,
          featureIconsView, lazyBottomPanel, lazyCenterPanel, lazyFeaturePanel, lazyLeftPanel,
          lazyRightPanel, lazyTopPanel, primaryIcon, spacerEnd, spacerMiddle, spacerStart,
          tertiaryIcon, topIcon, secondaryIcon);
    }
    // The id left from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
