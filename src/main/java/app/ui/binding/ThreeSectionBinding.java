/*
 * Inflates or wraps a layout with a LinearLayout root and four included sections: a title, a stats
 * section and two list panels. bind finds each included view, fails with a NullPointerException
 * naming its id when one is absent, and wraps each found view with the matching child binding's
 * bind. The title and stats bindings are each stored under two fields, so both names reach the
 * same objects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.R;

public final class ThreeSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameButtonBinding title;

  @NonNull
  public final ButtonFrameBinding statsSection;

  /**
   * Both list-panel fields use ListPanelBinding but come from different ids, left_button_section
   * and stickersView.
   */
  @NonNull
  public final ListPanelBinding leftButtonSection;

  @NonNull
  public final ListPanelBinding stickersView;

  /** The empty state's feedback button: the included title section. */
  @NonNull
  public final FrameButtonBinding btnEmptyFeedbackButton;

  /** The empty state's search button: the included stats section. */
  @NonNull
  public final ButtonFrameBinding btnEmptySearchButton;

  private ThreeSectionBinding(@NonNull LinearLayout rootView, @NonNull FrameButtonBinding title,
      @NonNull ButtonFrameBinding statsSection, @NonNull ListPanelBinding leftButtonSection, @NonNull ListPanelBinding stickersView, @NonNull FrameButtonBinding btnEmptyFeedbackButton, @NonNull ButtonFrameBinding btnEmptySearchButton) {
    this.btnEmptySearchButton = btnEmptySearchButton;
    this.btnEmptyFeedbackButton = btnEmptyFeedbackButton;
    this.stickersView = stickersView;
    this.rootView = rootView;
    this.title = title;
    this.statsSection = statsSection;
    this.leftButtonSection = leftButtonSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root, since attaching through the inflater
    // would return the parent; addView then attaches it when requested.
    View root = inflater.inflate(R.layout.three_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each of the first three sections records its id before the lookup, so a break reports the
    // section that was not found.
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      FrameButtonBinding binding_title = FrameButtonBinding.bind(title);

      id = R.id.stats_section;
      View statsSection = ViewBindings.findChildViewById(rootView, id);
      if (statsSection == null) {
        break missingId;
      }
      ButtonFrameBinding binding_statsSection = ButtonFrameBinding.bind(statsSection);

      id = R.id.left_button_section;
      View leftButtonSection = ViewBindings.findChildViewById(rootView, id);
      if (leftButtonSection == null) {
        break missingId;
      }
      ListPanelBinding binding_leftButtonSection = ListPanelBinding.bind(leftButtonSection);

      // stickersView is checked outside the recorded-id pattern and throws directly, with the same
      // message format as the break path.
      android.view.View stickersViewView = ViewBindings.findChildViewById(rootView, app.res.R.id.stickersView);
      if (stickersViewView == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.stickersView)));
      }
      ListPanelBinding stickersView = ListPanelBinding.bind(stickersViewView);
      // The argument order must match the constructor: the fifth slot is stickersView, then the
      // title and stats bindings appear again for the last two fields.
      return new ThreeSectionBinding((LinearLayout) rootView, binding_title, binding_statsSection,
          binding_leftButtonSection, stickersView, binding_title, binding_statsSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
