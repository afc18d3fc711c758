/*
 * Binds the radio_options layout: an action button, three row containers, two radio buttons, two
 * captions and a confirm view. inflate creates the layout unattached, adds it to the parent if
 * asked, and delegates to bind. bind looks up each child in order. A missing res.R ID jumps to a
 * shared NullPointerException, while the single app.res.R ID, btnConfirm, throws the same kind of
 * message inline. A binding is returned only when all nine children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/** View binding for {@code R.layout.radio_options}. */
public final class RadioOptionsBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final Button actionButton;

  @NonNull public final LinearLayout firstRow;

  @NonNull public final LinearLayout secondRow;

  @NonNull public final LinearLayout thirdRow;

  @NonNull public final RadioButton option1;

  @NonNull public final RadioButton option2;

  /**
   * Filled from the caption1 view.
   */
  @NonNull public final TextView tvCurrentPlanMonthly;

  /**
   * Filled from the caption2 view.
   */
  @NonNull public final TextView tvCurrentPlanYearly;

  /**
   * Declared as TextView, so a Button or any other TextView subclass under this ID also fits.
   */
  @NonNull
  public final android.widget.TextView btnConfirm;

  private RadioOptionsBinding(
      @NonNull LinearLayout rootView,
      @NonNull Button actionButton,
      @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow,
      @NonNull RadioButton option1,
      @NonNull RadioButton option2,
      @NonNull TextView tvCurrentPlanMonthly,
      @NonNull TextView tvCurrentPlanYearly, @NonNull android.widget.TextView btnConfirm) {
    this.btnConfirm = btnConfirm;
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.option1 = option1;
    this.option2 = option2;
    this.tvCurrentPlanMonthly = tvCurrentPlanMonthly;
    this.tvCurrentPlanYearly = tvCurrentPlanYearly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the layout params; with attachToParent true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.radio_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionsBinding bind(@NonNull View rootView) {
    // Holds the res.R ID being checked. It is not updated for btnConfirm, which reports its own
    // ID.
    int id;
    missingId: {
      id = R.id.radio_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.caption1;
      TextView tvCurrentPlanMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanMonthly == null) {
        break missingId;
      }

      id = R.id.caption2;
      TextView tvCurrentPlanYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPlanYearly == null) {
        break missingId;
      }

      // A missing btnConfirm throws here directly. A break would use id, which still holds
      // caption2, and the message would name that view instead.
      android.widget.TextView btnConfirm = ViewBindings.findChildViewById(rootView, app.res.R.id.btnConfirm);
      if (btnConfirm == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(app.res.R.id.btnConfirm)));
      }
      // The cast to LinearLayout runs last, after every lookup has succeeded.
      return new RadioOptionsBinding((LinearLayout) rootView, actionButton, firstRow, secondRow,
          thirdRow, option1, option2, tvCurrentPlanMonthly, tvCurrentPlanYearly, btnConfirm);
    }
    // For a root without option2, id is option2 here, so the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
