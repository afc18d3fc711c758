/*
 * Binds a settings screen whose root is a ScrollView holding cards, item views, constraint groups,
 * text views, a toolbar, a switch item, a Lottie animation and one included row. inflate builds
 * the tree and passes the root to bind, which looks up each child by id in order and throws at the
 * first one missing, naming that id. The included row is bound through RowBinding.bind, so the
 * screen binding exposes a nested binding rather than a raw view. The root is held twice, as the
 * private rootView and the public scrollContent, both the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;
import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.settings.ui.SettingsButtonItemView;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

public final class SettingsScreenBinding2 implements ViewBinding {
  /**
   * Same object as scrollContent; returned by getRoot.
   */
  private final ScrollView rootView;

  public final CardView cardOne;

  public final SettingsButtonItemView buttonOne;

  public final SettingsButtonItemView buttonTwo;

  public final CardView cardTwo;

  public final CardView cardThree;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  /**
   * A ConstraintLayout Group is found by id like any other child; it is a helper that applies
   * visibility to the views it references.
   */
  public final Group groupOne;

  public final CardView cardFour;

  /**
   * Holds the nested binding for the included row rather than the row's root view, so the row's
   * children are reached through it.
   */
  public final RowBinding includedRow;

  public final Group groupTwo;

  public final LottieAnimationView animationView;

  public final CardView cardFive;

  public final Group groupThree;

  public final TextView titleText;

  /**
   * Not looked up: bind assigns the root itself, cast to ScrollView, so this equals getRoot().
   */
  public final ScrollView scrollContent;

  public final DeshToolbar toolbar;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final SettingsSwitchItemView switchItem;

  public final CardView cardSix;

  private SettingsScreenBinding2(final ScrollView rootView, final CardView cardOne,
      final SettingsButtonItemView buttonOne, final SettingsButtonItemView buttonTwo,
      final CardView cardTwo, final CardView cardThree, final ImageView imageOne,
      final ImageView imageTwo, final Group groupOne, final CardView cardFour,
      final RowBinding includedRow, final Group groupTwo, final LottieAnimationView animationView,
      final CardView cardFive, final Group groupThree, final TextView titleText,
      final ScrollView scrollContent, final DeshToolbar toolbar, final TextView textOne,
      final TextView textTwo, final TextView textThree, final TextView textFour,
      final TextView textFive, final SettingsSwitchItemView switchItem, final CardView cardSix) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.groupOne = groupOne;
    this.cardFour = cardFour;
    this.includedRow = includedRow;
    this.groupTwo = groupTwo;
    this.animationView = animationView;
    this.cardFive = cardFive;
    this.groupThree = groupThree;
    this.titleText = titleText;
    this.scrollContent = scrollContent;
    this.toolbar = toolbar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.switchItem = switchItem;
    this.cardSix = cardSix;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached.
   */
  public static SettingsScreenBinding2 inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsScreenBinding2 inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the call returns the ScrollView root, not the parent. Attaching is
    // done afterwards by addView, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.settings_screen_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsScreenBinding2 bind(final View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null. The break skips to the throw, where
    // id names the view that failed.
    missingId: {
      id = R.id.card_one;
      CardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.button_one;
      SettingsButtonItemView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_two;
      SettingsButtonItemView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.card_two;
      CardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.card_three;
      CardView cardThree = ViewBindings.findChildViewById(rootView, id);
      if (cardThree == null) {
        break missingId;
      }

      id = R.id.settings_image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.settings_image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.group_one;
      Group groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.card_four;
      CardView cardFour = ViewBindings.findChildViewById(rootView, id);
      if (cardFour == null) {
        break missingId;
      }

      // The included row is first found as a plain View, so if it is absent the message names the
      // included_row id like any other child.
      id = R.id.included_row;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }

      // Binding the row happens mid-sequence, before groupTwo and the later views are checked. An
      // exception thrown by RowBinding.bind propagates directly and is not turned into this
      // method's message.
      RowBinding binding_includedRow = RowBinding.bind(includedRow);

      id = R.id.group_two;
      Group groupTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTwo == null) {
        break missingId;
      }

      id = R.id.settings_animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.card_five;
      CardView cardFive = ViewBindings.findChildViewById(rootView, id);
      if (cardFive == null) {
        break missingId;
      }

      id = R.id.group_three;
      Group groupThree = ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      id = R.id.settings_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Sets no id and cannot be null; the cast fails with ClassCastException if the root is not a
      // ScrollView.
      final ScrollView scrollContent = (ScrollView) rootView;

      // The toolbar id is also used by the crop screen layout. findChildViewById searches only the
      // tree under rootView, so the match comes from this screen.
      id = R.id.toolbar;
      DeshToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.switch_item;
      SettingsSwitchItemView switchItem = ViewBindings.findChildViewById(rootView, id);
      if (switchItem == null) {
        break missingId;
      }

      id = R.id.card_six;
      CardView cardSix = ViewBindings.findChildViewById(rootView, id);
      if (cardSix == null) {
        break missingId;
      }

      // rootView is cast here, and scrollContent is the same object, so the binding stores the
      // root twice.
      return new SettingsScreenBinding2((ScrollView) rootView, cardOne, buttonOne, buttonTwo,
          cardTwo, cardThree, imageOne, imageTwo, groupOne, cardFour, binding_includedRow, groupTwo,
          animationView, cardFive, groupThree, titleText, scrollContent, toolbar, textOne, textTwo,
          textThree, textFour, textFive, switchItem, cardSix);
    }
    // Reached only by break; getResourceName turns the stored id into its full resource name for
    // the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
