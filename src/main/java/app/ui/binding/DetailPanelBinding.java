package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.R;

/**
 * Writing assistant subscription page: heading, subtitle, state texts, plans or manage block, and terms.
 */
public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView subtitleWritingAssistant;

  @NonNull
  public final TextView tvSubscriptionFree;

  @NonNull
  public final TextView tvSubscriptionActivated;

  @NonNull
  public final PlansBinding layoutPlans;

  @NonNull
  public final ManageBinding layoutManage;

  @NonNull
  public final TextView tvTerms;

  private DetailPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHeading,
      @NonNull TextView subtitleWritingAssistant,
      @NonNull TextView tvSubscriptionFree,
      @NonNull TextView tvSubscriptionActivated,
      @NonNull PlansBinding layoutPlans,
      @NonNull ManageBinding layoutManage,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.tvHeading = tvHeading;
    this.subtitleWritingAssistant = subtitleWritingAssistant;
    this.tvSubscriptionFree = tvSubscriptionFree;
    this.tvSubscriptionActivated = tvSubscriptionActivated;
    this.layoutPlans = layoutPlans;
    this.layoutManage = layoutManage;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates subscription_detail unattached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id tracks the current lookup, so the break leaves it naming the missing view.
    missingId: {
      id = R.id.tvHeading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.subtitleWritingAssistant;
      TextView subtitleWritingAssistant = ViewBindings.findChildViewById(rootView, id);
      if (subtitleWritingAssistant == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionFree;
      TextView tvSubscriptionFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionFree == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionActivated;
      TextView tvSubscriptionActivated = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionActivated == null) {
        break missingId;
      }

      // The plans and manage blocks are both required; a layout holding only one of them fails
      // with that block's ID.
      id = R.id.layoutPlans;
      View layoutPlansView = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlansView == null) {
        break missingId;
      }
      // PlansBinding.bind checks its own children now, so a missing one throws with a child ID
      // before layoutManage and tvTerms are tried.
      PlansBinding layoutPlans = PlansBinding.bind(layoutPlansView);

      id = R.id.layoutManage;
      View layoutManageView = ViewBindings.findChildViewById(rootView, id);
      if (layoutManageView == null) {
        break missingId;
      }
      // The same holds for ManageBinding.bind: its failure comes before the tvTerms lookup.
      ManageBinding layoutManage = ManageBinding.bind(layoutManageView);

      id = R.id.tvTerms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // Five TextView arguments share a type; their order must match the constructor, or the texts
      // land in the wrong fields without a compile error.
      return new DetailPanelBinding((LinearLayout) rootView, tvHeading, subtitleWritingAssistant, tvSubscriptionFree, tvSubscriptionActivated, layoutPlans, layoutManage, tvTerms);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
