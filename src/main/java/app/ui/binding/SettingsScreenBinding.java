/*
 * Binds the settings_screen layout, whose root is a LinearLayout, to typed fields for cards,
 * section titles, switch rows, button rows, a toolbar and two included sections. inflate, called
 * directly or through its no-parent overload, inflates without attaching, adds the root to the
 * parent if asked, and calls bind. bind first resolves a block of ids through a shared failure
 * path that names the first missing id. It then resolves a second block from app.res.R, in which
 * each missing view throws on its own. It wraps the btLayout and footerBinding includes in their
 * own binding classes before calling the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

import res.R;

public final class SettingsScreenBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView headerCard;

  /**
   * Filled from the view with id headerTitle.
   */
  @NonNull public final TextView enjoyingText;

  @NonNull public final CardView autoSegmentationCard;

  @NonNull public final SettingsSwitchItemView autoSegmentationSwitch;

  @NonNull public final CardView btCard;

  /**
   * Wraps the include found at btLayout; RoundedCardBinding.bind runs right after that lookup.
   */
  @NonNull public final RoundedCardBinding btLayout;

  /**
   * Filled from the view with id btSubtitle, passed through the constructor parameter
   * btReconnectSubtitle.
   */
  @NonNull public final TextView subtitleText;

  @NonNull public final SettingsSwitchItemView btSwitch;

  @NonNull public final CardView deeptechCard;

  @NonNull public final DeshToolbar toolbar;

  /**
   * Filled from the view with id extraSubtitle.
   */
  @NonNull public final TextView textLabel8;

  @NonNull public final SettingsSwitchItemView extraSwitch;

  /**
   * Filled from the view with id extraTitle.
   */
  @NonNull public final TextView descriptionText;

  @NonNull public final CardView feedbackCard;

  @NonNull public final SettingsSwitchItemView optionSwitch;

  /**
   * Filled from the view with id sectionTitleCommon.
   */
  @NonNull public final TextView titleText;

  /**
   * Filled from the view with id sectionTitleDeeptech.
   */
  @NonNull public final TextView textLabel5;

  /**
   * Filled from the view with id sectionTitleMore.
   */
  @NonNull public final TextView textLabel6;

  /**
   * Filled from the view with id sectionTitleRemoteControl.
   */
  @NonNull public final TextView textLabel4;

  /**
   * Filled from the view with id sectionTitleRise.
   */
  @NonNull public final TextView textLabel3;

  @NonNull public final TextView settingsAiTitle;

  @NonNull public final TextView settingsAppPreferencesTitle;

  @NonNull public final TextView settingsFeedbackTitle;

  /**
   * Typed as a plain View, so callers get no button-specific methods without a cast.
   */
  @NonNull
  public final android.view.View buyButton;

  @NonNull
  public final android.widget.FrameLayout lockedLayout;

  @NonNull
  public final android.widget.FrameLayout unlockedLayout;

  @NonNull
  public final android.widget.FrameLayout whatsappGroupLayout;

  @NonNull
  public final com.ixtebex.settings.ui.SettingsButtonItemView whatsappGroupItem;

  @NonNull
  public final android.view.View fourthCard;

  /**
   * vibrationSwitch, soundSwitch and autoSwitch come from the second lookup block. Like every
   * field here, they are non-null once bind returns, because each lookup result is checked before
   * construction.
   */
  @NonNull
  public final SettingsSwitchItemView vibrationSwitch;

  @NonNull
  public final SettingsSwitchItemView soundSwitch;

  @NonNull
  public final SettingsSwitchItemView autoSwitch;

  @NonNull
  public final com.ixtebex.settings.ui.SettingsButtonItemView toggleSwitch;

  @NonNull
  public final android.view.View textLabel2;

  @NonNull
  public final android.view.View textLabel9;

  /**
   * Wraps the view found at app.res.R.id.footerBinding; it is bound last in bind.
   */
  @NonNull
  public final RowBinding footerBinding;

  /**
   * bind calls this positionally with 37 arguments, and many share a type: CardView, TextView,
   * SettingsSwitchItemView, FrameLayout and plain View. This list and the call must therefore stay
   * in the same order. A swap would compile and silently cross fields, for example putting a
   * section title where a card subtitle belongs.
   */
  private SettingsScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull CardView headerCard,
      @NonNull TextView enjoyingText,
      @NonNull TextView btReconnectSubtitle,
      @NonNull CardView btCard,
      @NonNull CardView autoSegmentationCard,
      @NonNull CardView deeptechCard,
      @NonNull CardView feedbackCard,
      @NonNull SettingsSwitchItemView btSwitch,
      @NonNull SettingsSwitchItemView optionSwitch,
      @NonNull SettingsSwitchItemView extraSwitch,
      @NonNull RoundedCardBinding btLayout,
      @NonNull TextView titleText,
      @NonNull SettingsSwitchItemView autoSegmentationSwitch,
      @NonNull DeshToolbar toolbar,
      @NonNull TextView textLabel5,
      @NonNull TextView settingsAiTitle,
      @NonNull TextView settingsAppPreferencesTitle,
      @NonNull TextView textLabel4,
      @NonNull TextView settingsFeedbackTitle,
      @NonNull TextView textLabel3,
      @NonNull TextView textLabel6,
      @NonNull TextView descriptionText,
      @NonNull TextView textLabel8, @NonNull android.view.View buyButton, @NonNull android.widget.FrameLayout lockedLayout, @NonNull android.widget.FrameLayout unlockedLayout, @NonNull android.widget.FrameLayout whatsappGroupLayout, @NonNull com.ixtebex.settings.ui.SettingsButtonItemView whatsappGroupItem, @NonNull android.view.View fourthCard, @NonNull SettingsSwitchItemView vibrationSwitch, @NonNull SettingsSwitchItemView soundSwitch, @NonNull SettingsSwitchItemView autoSwitch, @NonNull com.ixtebex.settings.ui.SettingsButtonItemView toggleSwitch, @NonNull android.view.View textLabel2, @NonNull android.view.View textLabel9, @NonNull RowBinding footerBinding) {
    this.footerBinding = footerBinding;
    this.textLabel9 = textLabel9;
    this.textLabel2 = textLabel2;
    this.toggleSwitch = toggleSwitch;
    this.autoSwitch = autoSwitch;
    this.soundSwitch = soundSwitch;
    this.vibrationSwitch = vibrationSwitch;
    this.fourthCard = fourthCard;
    this.whatsappGroupItem = whatsappGroupItem;
    this.whatsappGroupLayout = whatsappGroupLayout;
    this.unlockedLayout = unlockedLayout;
    this.lockedLayout = lockedLayout;
    this.buyButton = buyButton;
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.enjoyingText = enjoyingText;
    this.autoSegmentationCard = autoSegmentationCard;
    this.autoSegmentationSwitch = autoSegmentationSwitch;
    this.btCard = btCard;
    this.btLayout = btLayout;
    this.subtitleText = btReconnectSubtitle;
    this.btSwitch = btSwitch;
    this.deeptechCard = deeptechCard;
    this.toolbar = toolbar;
    this.textLabel8 = textLabel8;
    this.extraSwitch = extraSwitch;
    this.descriptionText = descriptionText;
    this.feedbackCard = feedbackCard;
    this.optionSwitch = optionSwitch;
    this.titleText = titleText;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel4 = textLabel4;
    this.textLabel3 = textLabel3;
    this.settingsAiTitle = settingsAiTitle;
    this.settingsAppPreferencesTitle = settingsAppPreferencesTitle;
    this.settingsFeedbackTitle = settingsFeedbackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the layout's own root, which bind expects. Adding
    // it to the parent is done explicitly when attachToParent is set.
    View root = inflater.inflate(R.layout.settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id holds the id of the lookup in progress. A null result breaks out of the block with it
    // still set, so a missing btSwitch, for example, makes the message name R.id.btSwitch.
    missingId: {
      id = R.id.headerCard;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView enjoyingText = ViewBindings.findChildViewById(rootView, id);
      if (enjoyingText == null) {
        break missingId;
      }

      id = R.id.btSubtitle;
      // Stored in the subtitleText field by the constructor.
      TextView btReconnectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btReconnectSubtitle == null) {
        break missingId;
      }

      id = R.id.btCard;
      CardView btCard = ViewBindings.findChildViewById(rootView, id);
      if (btCard == null) {
        break missingId;
      }

      id = R.id.autoSegmentationCard;
      CardView autoSegmentationCard = ViewBindings.findChildViewById(rootView, id);
      if (autoSegmentationCard == null) {
        break missingId;
      }

      id = R.id.deeptechCard;
      CardView deeptechCard = ViewBindings.findChildViewById(rootView, id);
      if (deeptechCard == null) {
        break missingId;
      }

      id = R.id.feedbackCard;
      CardView feedbackCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCard == null) {
        break missingId;
      }

      id = R.id.btSwitch;
      SettingsSwitchItemView btSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btSwitch == null) {
        break missingId;
      }

      id = R.id.optionSwitch;
      SettingsSwitchItemView optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.extraSwitch;
      SettingsSwitchItemView extraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (extraSwitch == null) {
        break missingId;
      }

      id = R.id.btLayout;
      View btLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (btLayoutView == null) {
        break missingId;
      }
      // Bound immediately after its root is found, so any exception from RoundedCardBinding.bind
      // arrives before the remaining lookups run.
      RoundedCardBinding btLayout = RoundedCardBinding.bind(btLayoutView);

      id = R.id.sectionTitleCommon;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.autoSegmentationSwitch;
      SettingsSwitchItemView autoSegmentationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSegmentationSwitch == null) {
        break missingId;
      }

      id = R.id.deshToolbar;
      DeshToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sectionTitleDeeptech;
      TextView textLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel5 == null) {
        break missingId;
      }

      id = R.id.settingsAiTitle;
      TextView settingsAiTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAiTitle == null) {
        break missingId;
      }

      id = R.id.settingsAppPreferencesTitle;
      TextView settingsAppPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppPreferencesTitle == null) {
        break missingId;
      }

      id = R.id.sectionTitleRemoteControl;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      id = R.id.settingsFeedbackTitle;
      TextView settingsFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.sectionTitleRise;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = R.id.sectionTitleMore;
      TextView textLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel6 == null) {
        break missingId;
      }

      id = R.id.extraTitle;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.extraSubtitle;
      TextView textLabel8 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel8 == null) {
        break missingId;
      }

      // Second block: these ids come from app.res.R and do not update id. Each missing view throws
      // right here with its own resource name instead of breaking to the shared throw.
      android.view.View buyButton = ViewBindings.findChildViewById(rootView, app.res.R.id.buyButton);
      if (buyButton == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.buyButton)));
      }
      android.widget.FrameLayout lockedLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.lockedLayout);
      if (lockedLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.lockedLayout)));
      }
      android.widget.FrameLayout unlockedLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.unlockedLayout);
      if (unlockedLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.unlockedLayout)));
      }
      android.widget.FrameLayout whatsappGroupLayout = ViewBindings.findChildViewById(rootView, app.res.R.id.whatsappGroupLayout);
      if (whatsappGroupLayout == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.whatsappGroupLayout)));
      }
      com.ixtebex.settings.ui.SettingsButtonItemView whatsappGroupItem = ViewBindings.findChildViewById(rootView, app.res.R.id.whatsappGroupItem);
      if (whatsappGroupItem == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.whatsappGroupItem)));
      }
      android.view.View fourthCard = ViewBindings.findChildViewById(rootView, app.res.R.id.fourthCard);
      if (fourthCard == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.fourthCard)));
      }
      SettingsSwitchItemView vibrationSwitch = ViewBindings.findChildViewById(rootView, app.res.R.id.vibrationSwitch);
      if (vibrationSwitch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.vibrationSwitch)));
      }
      SettingsSwitchItemView soundSwitch = ViewBindings.findChildViewById(rootView, app.res.R.id.soundSwitch);
      if (soundSwitch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.soundSwitch)));
      }
      SettingsSwitchItemView autoSwitch = ViewBindings.findChildViewById(rootView, app.res.R.id.autoSwitch);
      if (autoSwitch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.autoSwitch)));
      }
      com.ixtebex.settings.ui.SettingsButtonItemView toggleSwitch = ViewBindings.findChildViewById(rootView, app.res.R.id.toggleSwitch);
      if (toggleSwitch == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.toggleSwitch)));
      }
      android.view.View textLabel2 = ViewBindings.findChildViewById(rootView, app.res.R.id.textLabel2);
      if (textLabel2 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.textLabel2)));
      }
      android.view.View textLabel9 = ViewBindings.findChildViewById(rootView, app.res.R.id.textLabel9);
      if (textLabel9 == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.textLabel9)));
      }
      android.view.View footerBindingView = ViewBindings.findChildViewById(rootView, app.res.R.id.footerBinding);
      if (footerBindingView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.footerBinding)));
      }
      // The footer include is bound last, after every other view has been found and checked.
      RowBinding footerBinding = RowBinding.bind(footerBindingView);
      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException. The arguments follow the constructor's positional order exactly.
      return new SettingsScreenBinding((LinearLayout) rootView, headerCard, enjoyingText,
          btReconnectSubtitle, btCard, autoSegmentationCard, deeptechCard, feedbackCard, btSwitch,
          optionSwitch, extraSwitch, btLayout, titleText, autoSegmentationSwitch,
          toolbar, textLabel5, settingsAiTitle, settingsAppPreferencesTitle,
          textLabel4, settingsFeedbackTitle, textLabel3, textLabel6,
          descriptionText, textLabel8, buyButton, lockedLayout, unlockedLayout, whatsappGroupLayout, whatsappGroupItem, fourthCard, vibrationSwitch, soundSwitch, autoSwitch, toggleSwitch, textLabel2, textLabel9, footerBinding);
    }
    // Reached only by a break from the first block. The saved id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
