/*
 * Holds one advertisement as read from JSON by Gson, with the @SerializedName keys mapping wire
 * names to fields. It carries display settings (asset, colours, flags to hide batting info or the
 * share button), impression and click tracking URL lists, and three launch targets that hasAnyUrl
 * inspects. Among the methods, only setShowFallback changes state. equals and hashCode cover the
 * same eleven fields, so two ads parsed from identical JSON compare equal and hash alike.
 */
package briteren;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Ad {

  /** URL of the ad's asset. */
  @SerializedName("asset_url")
  private String assetUrl;

  @SerializedName("bg_color")
  private String bgColor;

  @SerializedName("button_color")
  private String buttonColor;

  @SerializedName("dk_click_url")
  private List<String> clickTrackingUrl;

  @SerializedName("hide_batting_info")
  private boolean hideBattingInfo;

  @SerializedName("hide_share_button")
  private boolean hideShareButton;

  /**
   * The only field with a setter, so code can switch the fallback after parsing; because it takes
   * part in equals and hashCode, changing it also changes the hash of an ad already held in a
   * hash-based collection.
   */
  @SerializedName("show_fallback")
  private boolean showFallback;

  /**
   * First in hasAnyUrl's order: a non-empty list here is enough on its own, even when both URL
   * strings are empty.
   */
  @SerializedName("dk_launch_app")
  private List<String> dkLaunchApp;

  @SerializedName("dk_launch_app_url")
  private String dkLaunchAppUrl;

  @SerializedName("rurl")
  private String redirectUrl;

  @SerializedName("impurl")
  private List<String> impressionTrackingUrl;

  public final String getAssetUrl() {
    return this.assetUrl;
  }

  public final String getBgColor() {
    return this.bgColor;
  }

  public final String getButtonColor() {
    return this.buttonColor;
  }

  public final List<String> getClickTrackingUrl() {
    return this.clickTrackingUrl;
  }

  public final boolean getHideBattingInfo() {
    return this.hideBattingInfo;
  }

  public final boolean getHideShareButton() {
    return this.hideShareButton;
  }

  /**
   * Compares field by field with Kotlin's Intrinsics.areEqual, which treats two nulls as equal and
   * otherwise calls equals, so a null list and an empty list differ; booleans are compared
   * directly and the first mismatch returns false.
   */
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof Ad)) {
      return false;
    } else {
      Ad other = (Ad) o;
      if (!Intrinsics.areEqual(this.assetUrl, other.assetUrl)) {
        return false;
      } else if (!Intrinsics.areEqual(this.bgColor, other.bgColor)) {
        return false;
      } else if (!Intrinsics.areEqual(this.buttonColor, other.buttonColor)) {
        return false;
      } else if (this.hideBattingInfo != other.hideBattingInfo) {
        return false;
      } else if (this.hideShareButton != other.hideShareButton) {
        return false;
      } else if (this.showFallback != other.showFallback) {
        return false;
      } else if (!Intrinsics.areEqual(this.dkLaunchApp, other.dkLaunchApp)) {
        return false;
      } else if (!Intrinsics.areEqual(this.dkLaunchAppUrl, other.dkLaunchAppUrl)) {
        return false;
      } else if (!Intrinsics.areEqual(this.redirectUrl, other.redirectUrl)) {
        return false;
      } else if (!Intrinsics.areEqual(this.impressionTrackingUrl, other.impressionTrackingUrl)) {
        return false;
      } else if (!Intrinsics.areEqual(this.clickTrackingUrl, other.clickTrackingUrl)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public final boolean getShowFallback() {
    return this.showFallback;
  }

  public final List<String> getImpressionTrackingUrl() {
    return this.impressionTrackingUrl;
  }

  public final String getDkLaunchAppUrl() {
    return this.dkLaunchAppUrl;
  }

  /**
   * Folds the same fields equals checks with the usual 31 multiplier in a fixed order. assetUrl is
   * hashed without a null check, so it must be non-null here, while every other reference field
   * adds 0 when null.
   */
  public int hashCode() {
    int result = this.assetUrl.hashCode();
    result *= 31;
    String text = this.bgColor;
    int clickTrackingHash = 0;
    result += text == null ? 0 : text.hashCode();
    result *= 31;
    text = this.buttonColor;
    result += text == null ? 0 : text.hashCode();
    result = result * 31 + Boolean.hashCode(this.hideBattingInfo);
    result = result * 31 + Boolean.hashCode(this.hideShareButton);
    result = result * 31 + Boolean.hashCode(this.showFallback);
    result *= 31;
    List apps = this.dkLaunchApp;
    result += apps == null ? 0 : apps.hashCode();
    result *= 31;
    text = this.dkLaunchAppUrl;
    result += text == null ? 0 : text.hashCode();
    result *= 31;
    text = this.redirectUrl;
    result += text == null ? 0 : text.hashCode();
    result *= 31;
    List urls = this.impressionTrackingUrl;
    result += urls == null ? 0 : urls.hashCode();
    result *= 31;
    urls = this.clickTrackingUrl;
    if (urls != null) {
      clickTrackingHash = urls.hashCode();
    }

    result += clickTrackingHash;
    return result;
  }

  public final List<String> getDkLaunchApp() {
    return this.dkLaunchApp;
  }

  public final String getRedirectUrl() {
    return this.redirectUrl;
  }

  /**
   * True when any launch target is set: a non-empty dkLaunchApp list, else a non-empty
   * dkLaunchAppUrl, else a non-empty redirectUrl. For example, a null list, dkLaunchAppUrl "" and
   * redirectUrl "x" gives true, while a null list, null and "" gives false. Only length is tested,
   * so a string of spaces counts as set.
   */
  public final boolean hasAnyUrl() {
    Collection apps = (Collection) this.dkLaunchApp;
    boolean noApps;
    if (apps != null && !apps.isEmpty()) {
      noApps = false;
    } else {
      noApps = true;
    }
    if (noApps) {
      CharSequence url = this.dkLaunchAppUrl;
      if (url == null || url.length() == 0) {
        url = this.redirectUrl;
        if (url == null || url.length() == 0) {
          return false;
        }
      }
    }

    return true;
  }

  public final void setShowFallback(boolean showFallback) {
    this.showFallback = showFallback;
  }

  /**
   * The labels preferredUrlApps and preferredUrl stand for dkLaunchApp and dkLaunchAppUrl, so log
   * output does not match the field or JSON names.
   */
  public String toString() {
    String assetUrl = this.assetUrl;
    String bgColor = this.bgColor;
    String buttonColor = this.buttonColor;
    boolean hideBattingInfo = this.hideBattingInfo;
    boolean hideShareButton = this.hideShareButton;
    boolean showFallback = this.showFallback;
    List dkLaunchApp = this.dkLaunchApp;
    String dkLaunchAppUrl = this.dkLaunchAppUrl;
    String redirectUrl = this.redirectUrl;
    List impressionTrackingUrl = this.impressionTrackingUrl;
    List clickTrackingUrl = this.clickTrackingUrl;
    return "Ad(assetUrl="
        + assetUrl
        + ", bgColor="
        + bgColor
        + ", buttonColor="
        + buttonColor
        + ", hideBattingInfo="
        + hideBattingInfo
        + ", hideShareButton="
        + hideShareButton
        + ", showFallback="
        + showFallback
        + ", preferredUrlApps="
        + dkLaunchApp
        + ", preferredUrl="
        + dkLaunchAppUrl
        + ", redirectUrl="
        + redirectUrl
        + ", impressionTrackingUrl="
        + impressionTrackingUrl
        + ", clickTrackingUrl="
        + clickTrackingUrl
        + ")";
  }
}
