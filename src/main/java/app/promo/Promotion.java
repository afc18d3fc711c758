/*
 * Gson model of one promotion entry, plus the checks that filter it. isValid requires different
 * fields depending on the promotion kind, and isShownIn filters by the editor's package. The two
 * installed-package checks call PromotedItemManager.isPackageInstalled for each listed package.
 * Fields missing from the JSON keep their Java defaults of null, false or 0.
 */
package app.promo;

import android.content.pm.PackageManager;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Promotion {

  @SerializedName("_id")
  private String id;

  @SerializedName("tracking_id")
  private String trackingId;

  @SerializedName("animation_url")
  private String animationUrl;

  @SerializedName("title")
  private String title;

  @SerializedName("logo_url")
  private String logoUrl;

  @SerializedName("positive_text")
  private String positiveText;

  @SerializedName("negative_text")
  private String negativeText;

  @SerializedName("url")
  private String url;

  @SerializedName("package_name")
  private String packageName;

  @SerializedName("is_custom_tab")
  private boolean customTab;

  @SerializedName("referrer")
  private String referrer;

  @SerializedName("min_version")
  private int minVersion;

  /**
   * Stays 0 when absent; getMaxVersion treats that as no upper bound.
   */
  @SerializedName("max_version")
  private int maxVersion;

  @SerializedName("icon_loop")
  private boolean iconLoop;

  /**
   * Editor package names; null or empty means every editor.
   */
  @SerializedName("show_in")
  private ArrayList<String> showIn;

  @SerializedName("show_if_installed")
  private ArrayList<String> showIfInstalled;

  @SerializedName("dont_show_if_installed")
  private ArrayList<String> dontShowIfInstalled;

  @SerializedName("activity_name")
  private String activityName;

  @SerializedName("positive_text_color")
  private String positiveTextColor;

  @SerializedName("positive_button_color")
  private String positiveButtonColor;

  @SerializedName("negative_text_color")
  private String negativeTextColor;

  @SerializedName("close_button_color")
  private String closeButtonColor;

  @SerializedName("show_to_premium_users")
  private boolean showToPremiumUsers;

  @SerializedName("direct_action")
  private boolean directAction;

  @SerializedName("is_image_promo")
  private boolean imagePromo;

  @SerializedName("is_title_center_aligned")
  private boolean titleCenterAligned;

  @SerializedName("promotion_image_url")
  private String promotionImageUrl;

  @SerializedName("promotion_bg_color")
  private String promotionBgColor;

  @SerializedName("center_crop")
  private boolean centerCrop;

  public boolean isImagePromo() {
    return imagePromo;
  }

  public boolean hasActivity() {
    return activityName != null;
  }

  /**
   * At least one of package name, url or activity name must be set for the promotion to have a
   * target.
   */
  private boolean hasTarget() {
    return hasPackageName() || getUrl() != null || hasActivity();
  }

  public boolean isTitleCenterAligned() {
    return titleCenterAligned;
  }

  /**
   * toString returns id, so the first check rejects a missing _id. Direct-action promotions skip
   * the text checks: tracking id, animation url and url set with direct_action true is valid with
   * no button texts. Otherwise both button texts are required, plus promotion_image_url for image
   * promotions or title and logo_url for text ones.
   */
  public boolean isValid() {
    if (toString() == null) {
      return false;
    } else if (getTrackingId() == null) {
      return false;
    } else if (getAnimationUrl() == null) {
      return false;
    } else if (!hasTarget()) {
      return false;
    } else if (!isDirectAction()) {
      if (getPositiveText() == null) {
        return false;
      } else if (getNegativeText() == null) {
        return false;
      } else if (isImagePromo()) {
        return getPromotionImageUrl() != null;
      } else {
        return getTitle() != null && getLogoUrl() != null;
      }
    } else {
      return true;
    }
  }

  /**
   * A null or empty showIn matches every editor, including a null EditorInfo; otherwise the
   * editor's package must be in the list, and a null EditorInfo fails.
   */
  public boolean isShownIn(@Nullable EditorInfo info) {
    return showIn == null || showIn.size() == 0 || (info != null && showIn.contains(info.packageName));
  }

  public String getActivityName() {
    return activityName;
  }

  public String getAnimationUrl() {
    return animationUrl;
  }

  public String getLogoUrl() {
    return logoUrl;
  }

  /**
   * Zero or negative, including an absent max_version, means no upper bound: 0 returns
   * Integer.MAX_VALUE, while 130 returns 130.
   */
  public int getMaxVersion() {
    return maxVersion <= 0 ? Integer.MAX_VALUE : maxVersion;
  }

  public int getMinVersion() {
    return minVersion;
  }

  public String getNegativeText() {
    return negativeText;
  }

  public String getNegativeTextColor() {
    return negativeTextColor;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getPositiveText() {
    return positiveText;
  }

  public String getPositiveTextColor() {
    return positiveTextColor;
  }

  public String getPositiveButtonColor() {
    return positiveButtonColor;
  }

  public String getPromotionBgColor() {
    return promotionBgColor;
  }

  public String getPromotionImageUrl() {
    return promotionImageUrl;
  }

  public String getReferrer() {
    return referrer;
  }

  public boolean isShowToPremiumUsers() {
    return showToPremiumUsers;
  }

  public String getTitle() {
    return title;
  }

  public String getTrackingId() {
    return trackingId;
  }

  public String getUrl() {
    return url;
  }

  /**
   * True only when the list is non-empty and at least one listed package is installed; a null or
   * empty list never blocks.
   */
  public boolean hasInstalledBlocker(PackageManager pm) {
    return dontShowIfInstalled != null
        && dontShowIfInstalled.size() > 0
        && anyInstalled(dontShowIfInstalled, pm);
  }

  /**
   * Opposite default to hasInstalledBlocker: a null or empty list always passes; otherwise one
   * installed package is enough.
   */
  public boolean meetsInstalledRequirement(PackageManager pm) {
    return showIfInstalled == null
        || showIfInstalled.size() == 0
        || anyInstalled(showIfInstalled, pm);
  }

  /**
   * Stops at the first installed package found.
   */
  private boolean anyInstalled(ArrayList<String> packages, PackageManager pm) {
    for (String packageName : packages) {
      if (PromotedItemManager.isPackageInstalled(packageName, pm)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns the raw _id, which may be null; isValid relies on this.
   */
  @Override
  public String toString() {
    return id;
  }

  public boolean hasPackageName() {
    return packageName != null;
  }

  public boolean isCenterCrop() {
    return centerCrop;
  }

  public boolean isCustomTab() {
    return customTab;
  }

  public boolean isDirectAction() {
    return directAction;
  }

  public boolean isIconLoop() {
    return iconLoop;
  }
}
