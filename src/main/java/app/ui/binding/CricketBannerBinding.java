/*
 * Inflates or binds a FrameLayout holding two banner views found by primary and secondary ids. The
 * root also serves as bannerContainer, and each banner is exposed under two field names:
 * cricketScoreBannerView1 is the primary banner and cricketScoreBannerView2 the secondary, as the
 * return in bind shows. inflate goes through bind, so both entry points get the same missing-view
 * check.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixtebex.livecricketscore.CricketScoreBannerView;

import res.Layouts;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CricketBannerBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout bannerContainer;

  /**
   * Same object as cricketScoreBannerView1, so state set on the view through either field shows
   * through the other.
   */
  public final CricketScoreBannerView primaryBanner;

  public final CricketScoreBannerView secondaryBanner;

  @NonNull
  public final CricketScoreBannerView cricketScoreBannerView2;

  @NonNull
  public final CricketScoreBannerView cricketScoreBannerView1;

  private CricketBannerBinding(FrameLayout rootView, FrameLayout bannerContainer,
      CricketScoreBannerView primaryBanner, CricketScoreBannerView secondaryBanner, @NonNull CricketScoreBannerView cricketScoreBannerView2, @NonNull CricketScoreBannerView cricketScoreBannerView1) {
    this.cricketScoreBannerView1 = cricketScoreBannerView1;
    this.cricketScoreBannerView2 = cricketScoreBannerView2;
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.primaryBanner = primaryBanner;
    this.secondaryBanner = secondaryBanner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static CricketBannerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // attachment stays under the flag below; with attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(Layouts.cricketBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CricketBannerBinding bind(View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when both banners exist.
      FrameLayout bannerContainer = (FrameLayout) rootView;
      CricketScoreBannerView primaryBanner;
      if ((primaryBanner = (CricketScoreBannerView) ViewBindings.findChildViewById(rootView, ResourceIds.primaryBanner)) == null) {
        id = ResourceIds.primaryBanner;
        break missingId;
      }
      CricketScoreBannerView secondaryBanner;
      if ((secondaryBanner = (CricketScoreBannerView) ViewBindings.findChildViewById(rootView, ResourceIds.secondaryBanner)) == null) {
        id = ResourceIds.secondaryBanner;
        break missingId;
      }
      // Root and bannerContainer refer to the same FrameLayout.
      // The stack view's two banners are the primary (1) and secondary (2) banners.
      return new CricketBannerBinding((FrameLayout) rootView, bannerContainer, primaryBanner, secondaryBanner, secondaryBanner, primaryBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
