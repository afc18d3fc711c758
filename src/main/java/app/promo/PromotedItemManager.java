/*
 * Picks a promotion to show for an editor from a JSON list held in remote config, remembers which
 * ones were already shown in private shared preferences, opens the promotion's target on click,
 * and logs each user interaction as an analytics event tagged with the item's tracking id.
 * getItemFor returns the first item that passes every filter but does not record it, so the caller
 * must call markShown, or the same item keeps being returned. One instance is shared process-wide
 * through getInstance.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;
import app.common.AppUtils;
import app.common.GsonHolder;
import app.core.AppServices;
import app.flags.RemoteConfig;

import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PromotedItemManager {

  /**
   * Lazily created singleton, guarded by the synchronized getInstance.
   */
  private static PromotedItemManager instance;

  private final SharedPreferences prefs;
  private final Context context;
  private final PackageManager packageManager;

  /**
   * Gson needs this captured generic type to deserialize into ArrayList<Promotion> rather than a
   * raw list.
   */
  private final Type itemListType = new TypeToken<ArrayList<Promotion>>() {}.getType();

  private PromotedItemManager(Context context) {
    prefs = context.getSharedPreferences("promoted_items", Context.MODE_PRIVATE);
    this.context = context;
    packageManager = context.getPackageManager();
  }

  /**
   * Asks for the package's info and treats NameNotFoundException as the normal "not installed"
   * answer rather than an error.
   */
  public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
    try {
      packageManager.getPackageInfo(packageName, 0);
      return true;
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /**
   * Only the first call's application context is kept, and contexts passed later are ignored.
   */
  public static synchronized PromotedItemManager getInstance(Context context) {
    if (instance == null) {
      instance = new PromotedItemManager(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Shown state is keyed by item.toString(), so markShown must write under exactly the same string
   * for this check to see it.
   */
  private boolean wasShown(Promotion item) {
    return prefs.getBoolean(item.toString(), false);
  }

  /**
   * A URL wins over a package name, which wins over an activity name; an item with none of them
   * does nothing.
   */
  public void handleClick(Promotion item) {

    if (item.getUrl() != null) {
      if (item.isCustomTab()) {
        AppUtils.openUrl(context, item.getUrl());
      } else {
        AppUtils.openInBrowser(context, item.getUrl());
      }
    } else if (item.hasPackageName()) {
      AppUtils.openPlayStore(context, item.getPackageName(), item.getReferrer(), true);
    } else if (item.hasActivity()) {
      Intent intent = new Intent(context, HomeActivity.class);
      // An unrecognized name matches no case and keeps the default HomeActivity intent with no
      // extra; themes and settings pass referring_screen 1 and 2 respectively.
      switch (item.getActivityName()) {
        case "themes" -> {
          intent = new Intent(context, HomeActivity.class);
          intent.putExtra("referring_screen", 1);
        }
        case "settings" -> {
          intent = new Intent(context, HomeActivity.class);
          intent.putExtra("referring_screen", 2);
        }
        case "premium" -> {
          intent = new Intent(context, PremiumfeaturesActivity.class);
        }
        case "home" -> intent = new Intent(context, HomeActivity.class);
      }
      // The stored context is the application context, and starting an activity from a
      // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
      context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  public void onCloseClicked(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_CLOSE_CLICKED, item.getTrackingId());
  }

  public void onNoRetryClicked(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_NORETRY_CLICKED, item.getTrackingId());
  }

  public Promotion getItemFor(EditorInfo info) {
    String json = RemoteConfig.getString("promoted_items");
    ArrayList<Promotion> items = null;
    try {
      // A parse failure is sent to the crash reporter and leaves items null, so the method returns
      // null as if nothing were configured.
      items = GsonHolder.PLAIN_GSON.fromJson(json, itemListType);
    } catch (Exception e) {
      AppServices.getCrashReporter().recordException(e);
      e.printStackTrace();
    }
    if (items == null) return null;

    for (int i = 0; i < items.size(); i++) {
      Promotion item = items.get(i);
      // An item is skipped unless 11719 lies within its min/max range, it may be shown to
      // subscribers when a subscription is active, it is valid, it was not shown before, it does
      // not promote an already installed package, it targets this editor, and the install
      // requirement and blocker checks pass. For example, with an active subscription an item
      // whose showToPremiumUsers is false is skipped.
      if (!(11719 >= item.getMinVersion()
          && 11719 <= item.getMaxVersion()
          && !(SubscriptionManager.hasActiveSubscription() && !item.isShowToPremiumUsers())
          && item.isValid()
          && !wasShown(item)
          && !(item.hasPackageName() && isPackageInstalled(item.getPackageName(), packageManager))
          && item.isShownIn(info)
          && item.meetsInstalledRequirement(packageManager)
          && !item.hasInstalledBlocker(packageManager)))
        continue;
      // Only the returned item is logged as requested; skipped items produce no event.
      EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_REQUESTED, item.getTrackingId());
      return item;
    }
    return null;
  }

  public void onIconClicked(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_ICON_CLICKED, item.getTrackingId());
  }

  public void onImageFailed(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_IMAGE_FAILED, item.getTrackingId());
  }

  public void onImageLoaded(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_IMAGE_SUCCESS, item.getTrackingId());
  }

  public void onNoClicked(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_NO_CLICKED, item.getTrackingId());
  }

  public void onRetryClicked(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_RETRY_CLICKED, item.getTrackingId());
  }

  public void onShown(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_SHOWN, item.getTrackingId());
  }

  /**
   * apply() writes to disk asynchronously but updates the in-memory preferences at once, so the
   * next getItemFor already skips this item.
   */
  public void markShown(Promotion item) {
    prefs.edit().putBoolean(item.toString(), true).apply();
  }

  public void onYesClicked(Promotion item) {
    EventLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_YES_CLICKED, item.getTrackingId());
  }
}
