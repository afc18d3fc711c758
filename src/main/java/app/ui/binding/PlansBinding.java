package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Monthly and yearly plan options with their prices, the savings label and the subscribe button.
 */
public final class PlansBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnMonthly and btnYearly are ConstraintLayouts, not Buttons. The views in the layout must
   * match these types, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnMonthly;

  @NonNull
  public final TextView tvMonthlyOptionName;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final ConstraintLayout btnYearly;

  @NonNull
  public final TextView tvYearlyOptionName;

  @NonNull
  public final TextView tvYearlyPrice;

  @NonNull
  public final TextView tvSavings;

  @NonNull
  public final Button btnSubscribe;

  private PlansBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnMonthly,
      @NonNull TextView tvMonthlyOptionName,
      @NonNull TextView tvMonthlyPrice,
      @NonNull ConstraintLayout btnYearly,
      @NonNull TextView tvYearlyOptionName,
      @NonNull TextView tvYearlyPrice,
      @NonNull TextView tvSavings,
      @NonNull Button btnSubscribe) {
    this.rootView = rootView;
    this.btnMonthly = btnMonthly;
    this.tvMonthlyOptionName = tvMonthlyOptionName;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.btnYearly = btnYearly;
    this.tvYearlyOptionName = tvYearlyOptionName;
    this.tvYearlyPrice = tvYearlyPrice;
    this.tvSavings = tvSavings;
    this.btnSubscribe = btnSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.subscription_plans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The eight lookups run in field order, and id tracks the current one. If several views are
    // missing, only the first in this order is named; for example, with tvSavings and btnSubscribe
    // both absent, tvSavings is reported.
    missingId: {
      id = R.id.btnMonthly;
      ConstraintLayout btnMonthly = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthly == null) {
        break missingId;
      }

      id = R.id.tvMonthlyOptionName;
      TextView tvMonthlyOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyOptionName == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.btnYearly;
      ConstraintLayout btnYearly = ViewBindings.findChildViewById(rootView, id);
      if (btnYearly == null) {
        break missingId;
      }

      id = R.id.tvYearlyOptionName;
      TextView tvYearlyOptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyOptionName == null) {
        break missingId;
      }

      id = R.id.tvYearlyPrice;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      id = R.id.tvSavings;
      TextView tvSavings = ViewBindings.findChildViewById(rootView, id);
      if (tvSavings == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this throws ClassCastException instead of
      // the missing-view error.
      return new PlansBinding((ConstraintLayout) rootView, btnMonthly, tvMonthlyOptionName, tvMonthlyPrice, btnYearly, tvYearlyOptionName, tvYearlyPrice, tvSavings, btnSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
