/*
 * Binds a LinearLayout panel holding two animation views, a search input with its icons, five
 * small icons, left and right containers, a card, a footer, two text views and nine spacer views,
 * all required. inflate creates the layout and passes it straight to bind, and bind builds the
 * binding only when every child is found. There are two failure paths: the first twenty-six
 * lookups report through the labelled block's shared throw, and the last six throw in place, but
 * both build the same message from the missing id's resource name.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.AppEditText;

import res.Layouts;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class KeyboardPanelBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  /**
   * Found under ResourceIds.divider1; the nine View fields from here through
   * vCompactPaddingSearchQueryBottom map in order to divider1 through divider9.
   */
  public final View vFirstPromotionStandardPaddingTop;

  public final View vFirstPromotionCompactPaddingTop;

  public final View vStandardPaddingTop;

  public final View vStandardPaddingBottom;

  public final View divider5;

  public final View vCompactPaddingTop;

  public final View vCompactPaddingBottom;

  public final View vCompactPaddingSearchQueryTop;

  public final View vCompactPaddingSearchQueryBottom;

  /**
   * Found under ResourceIds.panelAnimation, the first lookup in bind, so a layout missing it and
   * anything else reports panelAnimation.
   */
  public final LottieAnimationView lottiePromotedTile;

  public final AppCompatImageView iconOne;

  public final AppCompatImageView iconThree;

  public final AppCompatImageView iconTwo;

  public final AppCompatImageView iconFour;

  public final AppCompatImageView iconFive;

  public final CardView cardView;

  public final FrameLayout dummySearchContainer;

  public final FrameLayout frameFooter;

  /**
   * Looked up under the generic ResourceIds.icon id, the same id ScoreCardBinding reads for its
   * imageView.
   */
  public final ImageView ivCloseSearch;

  public final LinearLayout leftContainer;

  /**
   * The cast in bind requires this exact AppEditText class or a subclass under
   * ResourceIds.searchInput.
   */
  public final AppEditText searchInput;

  public final LinearLayout linearContainer;

  public final LinearLayout rightContainer;

  /**
   * tvAppName and tvSubTitle come from the panelTitle and panelSubtitle ids.
   */
  public final TextView tvAppName;

  public final TextView tvSubTitle;

  /**
   * The second animation view, read from ResourceIds.panelSecondAnimation after the left and right
   * containers.
   */
  public final LottieAnimationView appIconPreviewLottie;

  /**
   * This field and the five after it are resolved through app.res.R.id instead of ResourceIds, and
   * they are checked last in bind.
   */
  @NonNull
  public final android.widget.FrameLayout flSearchIconForEditText;

  @NonNull
  public final android.widget.ImageView ivSearchIcon;

  @NonNull
  public final android.widget.ImageView ivSearchIconForEditText;

  @NonNull
  public final android.widget.ImageView ivSearchIconForEditTextBg;

  @NonNull
  public final android.widget.ImageView ivAppIcon;

  @NonNull
  public final android.view.View errorPreview;

  /**
   * Parameter order differs from field order in places, such as iconTwo before iconThree;
   * assignment is by name, so only the argument order in bind has to match this list.
   */
  private KeyboardPanelBinding(LinearLayout rootView, View vFirstPromotionStandardPaddingTop, View vFirstPromotionCompactPaddingTop, View vStandardPaddingTop,
      View vStandardPaddingBottom, View divider5, View vCompactPaddingTop, View vCompactPaddingBottom, View vCompactPaddingSearchQueryTop, View vCompactPaddingSearchQueryBottom,
      LottieAnimationView lottiePromotedTile, AppCompatImageView iconOne, AppCompatImageView iconTwo,
      AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive,
      CardView cardView, FrameLayout dummySearchContainer, FrameLayout frameFooter, ImageView ivCloseSearch,
      LinearLayout leftContainer, AppEditText searchInput, LinearLayout linearContainer,
      LinearLayout rightContainer, TextView tvAppName, TextView tvSubTitle,
      LottieAnimationView appIconPreviewLottie, @NonNull android.widget.FrameLayout flSearchIconForEditText, @NonNull android.widget.ImageView ivSearchIcon, @NonNull android.widget.ImageView ivSearchIconForEditText, @NonNull android.widget.ImageView ivSearchIconForEditTextBg, @NonNull android.widget.ImageView ivAppIcon, @NonNull android.view.View errorPreview) {
    // The six views resolved through app.res.R.id are assigned first; the order is harmless
    // because the constructor only stores references.
    this.errorPreview = errorPreview;
    this.ivAppIcon = ivAppIcon;
    this.ivSearchIconForEditTextBg = ivSearchIconForEditTextBg;
    this.ivSearchIconForEditText = ivSearchIconForEditText;
    this.ivSearchIcon = ivSearchIcon;
    this.flSearchIconForEditText = flSearchIconForEditText;
    this.rootView = rootView;
    this.vFirstPromotionStandardPaddingTop = vFirstPromotionStandardPaddingTop;
    this.vFirstPromotionCompactPaddingTop = vFirstPromotionCompactPaddingTop;
    this.vStandardPaddingTop = vStandardPaddingTop;
    this.vStandardPaddingBottom = vStandardPaddingBottom;
    this.divider5 = divider5;
    this.vCompactPaddingTop = vCompactPaddingTop;
    this.vCompactPaddingBottom = vCompactPaddingBottom;
    this.vCompactPaddingSearchQueryTop = vCompactPaddingSearchQueryTop;
    this.vCompactPaddingSearchQueryBottom = vCompactPaddingSearchQueryBottom;
    this.lottiePromotedTile = lottiePromotedTile;
    this.iconOne = iconOne;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.cardView = cardView;
    this.dummySearchContainer = dummySearchContainer;
    this.frameFooter = frameFooter;
    this.ivCloseSearch = ivCloseSearch;
    this.leftContainer = leftContainer;
    this.searchInput = searchInput;
    this.linearContainer = linearContainer;
    this.rightContainer = rightContainer;
    this.tvAppName = tvAppName;
    this.tvSubTitle = tvSubTitle;
    this.appIconPreviewLottie = appIconPreviewLottie;
  }

  /**
   * Returns the same LinearLayout instance on every call; the final field is never replaced after
   * construction.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates Layouts.keyboardPanel with attach false, then adds the root to parent only when
   * attachToParent is true. Binding runs after that attachment, so a missing view throws with the
   * root already added to parent.
   */
  public static KeyboardPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(Layouts.keyboardPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; that cast happens only in the final return, after all
   * thirty-two lookups succeed, so a missing child is reported before a wrong root type would be.
   */
  public static KeyboardPanelBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null from any of the twenty-six lookups in this block records its id and jumps to the
    // shared throw after the block.
    missingId: {
      LottieAnimationView lottiePromotedTile;
      if ((lottiePromotedTile = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.panelAnimation)) == null) {
        id = ResourceIds.panelAnimation;
        break missingId;
      }
      LinearLayout linearContainer;
      // linearContainer is second in the search order, so its absence hides every missing view
      // checked after it.
      if ((linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.linearContainer)) == null) {
        id = ResourceIds.linearContainer;
        break missingId;
      }
      ImageView ivCloseSearch;
      // The close-search image comes from the generic icon id; if another widget type sits there,
      // the ImageView cast fails with ClassCastException rather than the missing-view message.
      if ((ivCloseSearch = (ImageView) ViewBindings.findChildViewById(rootView, ResourceIds.icon)) == null) {
        id = ResourceIds.icon;
        break missingId;
      }
      AppEditText searchInput;
      if ((searchInput = (AppEditText) ViewBindings.findChildViewById(rootView, ResourceIds.searchInput)) == null) {
        id = ResourceIds.searchInput;
        break missingId;
      }
      FrameLayout dummySearchContainer;
      if ((dummySearchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.frameContainer)) == null) {
        id = ResourceIds.frameContainer;
        break missingId;
      }
      AppCompatImageView iconOne;
      // The five icons are looked up one through five, and the constructor call later passes them
      // in the same order.
      if ((iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconOne)) == null) {
        id = ResourceIds.iconOne;
        break missingId;
      }
      AppCompatImageView iconTwo;
      if ((iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconTwo)) == null) {
        id = ResourceIds.iconTwo;
        break missingId;
      }
      AppCompatImageView iconThree;
      if ((iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconThree)) == null) {
        id = ResourceIds.iconThree;
        break missingId;
      }
      AppCompatImageView iconFour;
      if ((iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconFour)) == null) {
        id = ResourceIds.iconFour;
        break missingId;
      }
      AppCompatImageView iconFive;
      if ((iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, ResourceIds.iconFive)) == null) {
        id = ResourceIds.iconFive;
        break missingId;
      }
      LinearLayout leftContainer;
      if ((leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.leftContainer)) == null) {
        id = ResourceIds.leftContainer;
        break missingId;
      }
      LinearLayout rightContainer;
      if ((rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, ResourceIds.rightContainer)) == null) {
        id = ResourceIds.rightContainer;
        break missingId;
      }
      LottieAnimationView appIconPreviewLottie;
      if ((appIconPreviewLottie = (LottieAnimationView) ViewBindings.findChildViewById(rootView, ResourceIds.panelSecondAnimation)) == null) {
        id = ResourceIds.panelSecondAnimation;
        break missingId;
      }
      CardView cardView;
      // cardView must be a CardView; a plain FrameLayout under this id fails the cast.
      if ((cardView = (CardView) ViewBindings.findChildViewById(rootView, ResourceIds.cardView)) == null) {
        id = ResourceIds.cardView;
        break missingId;
      }
      FrameLayout frameFooter;
      if ((frameFooter = (FrameLayout) ViewBindings.findChildViewById(rootView, ResourceIds.frameFooter)) == null) {
        id = ResourceIds.frameFooter;
        break missingId;
      }
      TextView tvAppName;
      // The title and subtitle are read as TextView, so any TextView subclass under these ids
      // passes.
      if ((tvAppName = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.panelTitle)) == null) {
        id = ResourceIds.panelTitle;
        break missingId;
      }
      TextView tvSubTitle;
      if ((tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, ResourceIds.panelSubtitle)) == null) {
        id = ResourceIds.panelSubtitle;
        break missingId;
      }
      View vFirstPromotionStandardPaddingTop;
      // The spacer views are plain View, so no cast is applied and any widget type carrying these
      // ids is accepted.
      if ((vFirstPromotionStandardPaddingTop = ViewBindings.findChildViewById(rootView, ResourceIds.divider1)) == null) {
        id = ResourceIds.divider1;
        break missingId;
      }
      View vFirstPromotionCompactPaddingTop;
      if ((vFirstPromotionCompactPaddingTop = ViewBindings.findChildViewById(rootView, ResourceIds.divider2)) == null) {
        id = ResourceIds.divider2;
        break missingId;
      }
      View vStandardPaddingTop;
      if ((vStandardPaddingTop = ViewBindings.findChildViewById(rootView, ResourceIds.divider3)) == null) {
        id = ResourceIds.divider3;
        break missingId;
      }
      View vStandardPaddingBottom;
      if ((vStandardPaddingBottom = ViewBindings.findChildViewById(rootView, ResourceIds.divider4)) == null) {
        id = ResourceIds.divider4;
        break missingId;
      }
      View divider5;
      if ((divider5 = ViewBindings.findChildViewById(rootView, ResourceIds.divider5)) == null) {
        id = ResourceIds.divider5;
        break missingId;
      }
      View vCompactPaddingTop;
      if ((vCompactPaddingTop = ViewBindings.findChildViewById(rootView, ResourceIds.divider6)) == null) {
        id = ResourceIds.divider6;
        break missingId;
      }
      View vCompactPaddingBottom;
      if ((vCompactPaddingBottom = ViewBindings.findChildViewById(rootView, ResourceIds.divider7)) == null) {
        id = ResourceIds.divider7;
        break missingId;
      }
      View vCompactPaddingSearchQueryTop;
      if ((vCompactPaddingSearchQueryTop = ViewBindings.findChildViewById(rootView, ResourceIds.divider8)) == null) {
        id = ResourceIds.divider8;
        break missingId;
      }
      View vCompactPaddingSearchQueryBottom;
      if ((vCompactPaddingSearchQueryBottom = ViewBindings.findChildViewById(rootView, ResourceIds.divider9)) == null) {
        id = ResourceIds.divider9;
        break missingId;
      }
      // From here each lookup throws directly instead of breaking to the shared throw, with
      // identical message text. The generic findChildViewById infers FrameLayout, so a view of the
      // wrong type fails with ClassCastException at this assignment.
      android.widget.FrameLayout flSearchIconForEditText = ViewBindings.findChildViewById(rootView, app.res.R.id.flSearchIconForEditText);
      if (flSearchIconForEditText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.flSearchIconForEditText)));
      }
      // ivSearchIcon, ivSearchIconForEditText, ivSearchIconForEditTextBg and ivAppIcon must each
      // be ImageView or a subclass, through the same inferred cast.
      android.widget.ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.ivSearchIcon);
      if (ivSearchIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivSearchIcon)));
      }
      android.widget.ImageView ivSearchIconForEditText = ViewBindings.findChildViewById(rootView, app.res.R.id.ivSearchIconForEditText);
      if (ivSearchIconForEditText == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivSearchIconForEditText)));
      }
      android.widget.ImageView ivSearchIconForEditTextBg = ViewBindings.findChildViewById(rootView, app.res.R.id.ivSearchIconForEditTextBg);
      if (ivSearchIconForEditTextBg == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivSearchIconForEditTextBg)));
      }
      android.widget.ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, app.res.R.id.ivAppIcon);
      if (ivAppIcon == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.ivAppIcon)));
      }
      // errorPreview is a plain View, so only its presence is checked; as the last lookup, it is
      // reported only when all thirty-one views before it were found.
      android.view.View errorPreview = ViewBindings.findChildViewById(rootView, app.res.R.id.errorPreview);
      if (errorPreview == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.errorPreview)));
      }
      // Arguments follow the constructor order, not the lookup order; swapping two arguments of
      // the same type, such as two spacers or two icons, would still compile and silently rebind
      // fields.
      return new KeyboardPanelBinding((LinearLayout) rootView, vFirstPromotionStandardPaddingTop, vFirstPromotionCompactPaddingTop, vStandardPaddingTop, vStandardPaddingBottom, divider5, vCompactPaddingTop, vCompactPaddingBottom, vCompactPaddingSearchQueryTop, vCompactPaddingSearchQueryBottom, lottiePromotedTile, iconOne, iconTwo, iconThree, iconFour, iconFive, cardView, dummySearchContainer, frameFooter, ivCloseSearch, leftContainer, searchInput, linearContainer, rightContainer, tvAppName, tvSubTitle, appIconPreviewLottie, flSearchIconForEditText, ivSearchIcon, ivSearchIconForEditText, ivSearchIconForEditTextBg, ivAppIcon, errorPreview);
    }
    // Reached only through break; id holds the first missing id among the block's twenty-six
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
