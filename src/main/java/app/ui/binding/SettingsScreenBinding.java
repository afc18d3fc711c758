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

/**
 * Holds typed references to the children of the settings screen layout, so callers never look them
 * up by ID. Every field is resolved once in bind and never changes afterwards.
 */
public final class SettingsScreenBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final CardView headerCard;

  @NonNull public final TextView headerTitle;

  @NonNull public final CardView autoSegmentationCard;

  @NonNull public final SettingsSwitchItemView autoSegmentationSwitch;

  @NonNull public final CardView btCard;

  /**
   * This is a nested binding over an included layout, so its own children are resolved through
   * RoundedCardBinding.bind rather than by this class.
   */
  @NonNull public final RoundedCardBinding btLayout;

  @NonNull public final TextView btSubtitle;

  @NonNull public final SettingsSwitchItemView btSwitch;

  @NonNull public final CardView deeptechCard;

  @NonNull public final DeshToolbar deshToolbar;

  @NonNull public final TextView extraSubtitle;

  @NonNull public final SettingsSwitchItemView extraSwitch;

  @NonNull public final TextView extraTitle;

  @NonNull public final CardView feedbackCard;

  @NonNull public final SettingsSwitchItemView optionSwitch;

  @NonNull public final TextView sectionTitleCommon;

  @NonNull public final TextView sectionTitleDeeptech;

  @NonNull public final TextView sectionTitleMore;

  @NonNull public final TextView sectionTitleRemoteControl;

  @NonNull public final TextView sectionTitleRise;

  @NonNull public final TextView settingsAiTitle;

  @NonNull public final TextView settingsAppPreferencesTitle;

  @NonNull public final TextView settingsFeedbackTitle;

  /**
   * The parameter order differs from the field order; bind passes its arguments in this exact
   * order, so reordering either side silently swaps same-typed views such as the four CardViews.
   */
  private SettingsScreenBinding(
      @NonNull LinearLayout rootView,
      @NonNull CardView headerCard,
      @NonNull TextView headerTitle,
      @NonNull TextView btReconnectSubtitle,
      @NonNull CardView btCard,
      @NonNull CardView autoSegmentationCard,
      @NonNull CardView deeptechCard,
      @NonNull CardView feedbackCard,
      @NonNull SettingsSwitchItemView btSwitch,
      @NonNull SettingsSwitchItemView optionSwitch,
      @NonNull SettingsSwitchItemView extraSwitch,
      @NonNull RoundedCardBinding btLayout,
      @NonNull TextView sectionTitleCommon,
      @NonNull SettingsSwitchItemView autoSegmentationSwitch,
      @NonNull DeshToolbar deshToolbar,
      @NonNull TextView sectionTitleDeeptech,
      @NonNull TextView settingsAiTitle,
      @NonNull TextView settingsAppPreferencesTitle,
      @NonNull TextView sectionTitleRemoteControl,
      @NonNull TextView settingsFeedbackTitle,
      @NonNull TextView sectionTitleRise,
      @NonNull TextView sectionTitleMore,
      @NonNull TextView extraTitle,
      @NonNull TextView extraSubtitle) {
    this.rootView = rootView;
    this.headerCard = headerCard;
    this.headerTitle = headerTitle;
    this.autoSegmentationCard = autoSegmentationCard;
    this.autoSegmentationSwitch = autoSegmentationSwitch;
    this.btCard = btCard;
    this.btLayout = btLayout;
    // The constructor parameter is named btReconnectSubtitle but is stored as btSubtitle; both
    // refer to the view with ID btSubtitle.
    this.btSubtitle = btReconnectSubtitle;
    this.btSwitch = btSwitch;
    this.deeptechCard = deeptechCard;
    this.deshToolbar = deshToolbar;
    this.extraSubtitle = extraSubtitle;
    this.extraSwitch = extraSwitch;
    this.extraTitle = extraTitle;
    this.feedbackCard = feedbackCard;
    this.optionSwitch = optionSwitch;
    this.sectionTitleCommon = sectionTitleCommon;
    this.sectionTitleDeeptech = sectionTitleDeeptech;
    this.sectionTitleMore = sectionTitleMore;
    this.sectionTitleRemoteControl = sectionTitleRemoteControl;
    this.sectionTitleRise = sectionTitleRise;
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
    // Inflates without a parent, so layout params from a container are not applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here even when attachToParent is true; the root is added by hand
    // below so bind always receives the layout's own root view. If attachToParent is true, parent
    // must not be null or addView throws.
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
    // Any failed lookup jumps past the return to the error path; id always holds the ID that
    // failed, which is why it is assigned before each lookup.
    missingId: {
      id = R.id.headerCard;
      CardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.btSubtitle;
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
      // The included view must itself satisfy RoundedCardBinding's required children, or that bind
      // throws its own error.
      RoundedCardBinding btLayout = RoundedCardBinding.bind(btLayoutView);

      id = R.id.sectionTitleCommon;
      TextView sectionTitleCommon = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleCommon == null) {
        break missingId;
      }

      id = R.id.autoSegmentationSwitch;
      SettingsSwitchItemView autoSegmentationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoSegmentationSwitch == null) {
        break missingId;
      }

      id = R.id.deshToolbar;
      DeshToolbar deshToolbar = ViewBindings.findChildViewById(rootView, id);
      if (deshToolbar == null) {
        break missingId;
      }

      id = R.id.sectionTitleDeeptech;
      TextView sectionTitleDeeptech = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleDeeptech == null) {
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
      TextView sectionTitleRemoteControl = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleRemoteControl == null) {
        break missingId;
      }

      id = R.id.settingsFeedbackTitle;
      TextView settingsFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.sectionTitleRise;
      TextView sectionTitleRise = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleRise == null) {
        break missingId;
      }

      id = R.id.sectionTitleMore;
      TextView sectionTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleMore == null) {
        break missingId;
      }

      id = R.id.extraTitle;
      TextView extraTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      id = R.id.extraSubtitle;
      TextView extraSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (extraSubtitle == null) {
        break missingId;
      }

      // The argument order must match the private constructor exactly, because many arguments
      // share a type and a swap would still compile.
      return new SettingsScreenBinding((LinearLayout) rootView, headerCard, headerTitle,
          btReconnectSubtitle, btCard, autoSegmentationCard, deeptechCard, feedbackCard, btSwitch,
          optionSwitch, extraSwitch, btLayout, sectionTitleCommon, autoSegmentationSwitch,
          deshToolbar, sectionTitleDeeptech, settingsAiTitle, settingsAppPreferencesTitle,
          sectionTitleRemoteControl, settingsFeedbackTitle, sectionTitleRise, sectionTitleMore,
          extraTitle, extraSubtitle);
    }
    // Turns the numeric ID into its resource name so the message says which view is absent, for
    // example a message ending in the name of headerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
