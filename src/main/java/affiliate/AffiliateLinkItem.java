/*
 * Holds one suggestion as read from JSON, with each SerializedName key mapped onto a final field;
 * the constructor builds one directly. copy and copy$default produce a variant with chosen fields
 * swapped, which the controller uses to fill placeholders. equals, hashCode and toString all walk
 * the same ten fields in the same order.
 */
package affiliate;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AffiliateLinkItem {

  @SerializedName("url")
  private final String affiliateUrl;

  /**
   * Groups of keywords: in a group with more than one entry the first only names the group and the
   * rest are matched; a one-entry group is both matched and used as the name. May be null, which
   * the matcher skips and hashCode counts as 0.
   */
  @SerializedName("keywords")
  private final List<List<String>> keywords;

  @SerializedName("text")
  private final String text;

  @SerializedName("button_text")
  private final String buttonText;

  @SerializedName("id")
  private final String affiliateId;

  /**
   * Package names of the apps this item applies to; loadForApp keeps the item only when this list
   * contains the focused field's package.
   */
  @SerializedName("apps")
  private final List<String> apps;

  /**
   * May be null; the controller then uses the item's text as the web view title, and hashCode
   * counts it as 0.
   */
  @SerializedName("webview_title")
  private final String webViewTitle;

  /**
   * In openLink, open_in_custom_tab is checked before open_in_browser; with both false the link
   * opens in WebViewActivity.
   */
  @SerializedName("open_in_custom_tab")
  private final boolean openInCustomTab;

  @SerializedName("open_in_browser")
  private final boolean openInBrowser;

  /**
   * When true, the adapter removes the online icon from the card.
   */
  @SerializedName("hide_online")
  private final boolean hideOnline;

  public AffiliateLinkItem(
      String affiliateId,
      List<? extends List<String>> keywords,
      String text,
      String buttonText,
      String affiliateUrl,
      List<String> apps,
      String webViewTitle,
      boolean openInCustomTab,
      boolean openInBrowser,
      boolean hideOnline) {
    this.affiliateId = affiliateId;
    // The unchecked cast only changes the static element type; the list object passed in is stored
    // as it is.
    this.keywords = (List<List<String>>) (List) keywords;
    this.text = text;
    this.buttonText = buttonText;
    this.affiliateUrl = affiliateUrl;
    this.apps = apps;
    this.webViewTitle = webViewTitle;
    this.openInCustomTab = openInCustomTab;
    this.openInBrowser = openInBrowser;
    this.hideOnline = hideOnline;
  }

  public String getAffiliateId() {
    return affiliateId;
  }

  public String getAffiliateUrl() {
    return affiliateUrl;
  }

  public List<String> getApps() {
    return apps;
  }

  public String getButtonText() {
    return buttonText;
  }

  public boolean getHideOnline() {
    return hideOnline;
  }

  public List<List<String>> getKeywords() {
    return keywords;
  }

  public boolean getOpenInBrowser() {
    return openInBrowser;
  }

  public boolean getOpenInCustomTab() {
    return openInCustomTab;
  }

  public String getText() {
    return text;
  }

  public String getWebViewTitle() {
    return webViewTitle;
  }

  /**
   * Every field is replaced by an argument; callers who want to keep some of this item's values go
   * through copy$default.
   */
  public AffiliateLinkItem copy(
      String affiliateId,
      List<? extends List<String>> keywords,
      String text,
      String buttonText,
      String affiliateUrl,
      List<String> apps,
      String webViewTitle,
      boolean openInCustomTab,
      boolean openInBrowser,
      boolean hideOnline) {
    return new AffiliateLinkItem(
        affiliateId,
        keywords,
        text,
        buttonText,
        affiliateUrl,
        apps,
        webViewTitle,
        openInCustomTab,
        openInBrowser,
        hideOnline);
  }

  /**
   * Each set bit in mask keeps this item's own value instead of the argument: 1 id, 2 keywords, 4
   * text, 8 button text, 16 url, 32 apps, 64 web view title, 128 custom tab, 256 browser, 512
   * hideOnline. The last argument is ignored. Example: 939 = 1+2+8+32+128+256+512, so only text,
   * url and web view title come from the arguments.
   */
  public static AffiliateLinkItem copy$default(
      AffiliateLinkItem affiliateLinkItem,
      String affiliateId,
      List keywords,
      String text,
      String buttonText,
      String affiliateUrl,
      List apps,
      String webViewTitle,
      boolean openInCustomTab,
      boolean openInBrowser,
      boolean hideOnline,
      int mask,
      Object unused) {
    if ((mask & 1) != 0) {
      affiliateId = affiliateLinkItem.affiliateId;
    }
    if ((mask & 2) != 0) {
      keywords = affiliateLinkItem.keywords;
    }
    if ((mask & 4) != 0) {
      text = affiliateLinkItem.text;
    }
    if ((mask & 8) != 0) {
      buttonText = affiliateLinkItem.buttonText;
    }
    if ((mask & 16) != 0) {
      affiliateUrl = affiliateLinkItem.affiliateUrl;
    }
    if ((mask & 32) != 0) {
      apps = affiliateLinkItem.apps;
    }
    if ((mask & 64) != 0) {
      webViewTitle = affiliateLinkItem.webViewTitle;
    }
    if ((mask & 128) != 0) {
      openInCustomTab = affiliateLinkItem.openInCustomTab;
    }
    if ((mask & 256) != 0) {
      openInBrowser = affiliateLinkItem.openInBrowser;
    }
    if ((mask & 512) != 0) {
      hideOnline = affiliateLinkItem.hideOnline;
    }
    return affiliateLinkItem.copy(
        affiliateId,
        keywords,
        text,
        buttonText,
        affiliateUrl,
        apps,
        webViewTitle,
        openInCustomTab,
        openInBrowser,
        hideOnline);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AffiliateLinkItem)) {
      return false;
    }
    AffiliateLinkItem rhs = (AffiliateLinkItem) other;
    if (!Intrinsics.areEqual(this.affiliateId, rhs.affiliateId)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.keywords, rhs.keywords)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.text, rhs.text)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.buttonText, rhs.buttonText)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.affiliateUrl, rhs.affiliateUrl)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.apps, rhs.apps)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.webViewTitle, rhs.webViewTitle)) {
      return false;
    }
    if (this.openInCustomTab != rhs.openInCustomTab) {
      return false;
    }
    if (this.openInBrowser != rhs.openInBrowser) {
      return false;
    }
    return this.hideOnline == rhs.hideOnline;
  }

  @Override
  public int hashCode() {
    int idHash = this.affiliateId.hashCode();
    List keywordList = this.keywords;
    int result =
        (((((31 * (idHash * 31 + (keywordList == null ? 0 : keywordList.hashCode())) + this.text.hashCode())
                        * 31
                    + this.buttonText.hashCode())
                * 31
            + this.affiliateUrl.hashCode())
        * 31
        + this.apps.hashCode()));
    String title = this.webViewTitle;
    result =
        (31
                    * (31
                        * (31 * (31 * result + (title == null ? 0 : title.hashCode()))
                                + Boolean.hashCode(this.openInCustomTab))
                            + Boolean.hashCode(this.openInBrowser))
                    + Boolean.hashCode(this.hideOnline));
    return result;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("AffiliateLinkItem(affiliateId=");
    stringBuilder.append(this.affiliateId);
    stringBuilder.append(", keywords=");
    stringBuilder.append(this.keywords);
    stringBuilder.append(", text=");
    stringBuilder.append(this.text);
    stringBuilder.append(", buttonText=");
    stringBuilder.append(this.buttonText);
    stringBuilder.append(", affiliateUrl=");
    stringBuilder.append(this.affiliateUrl);
    stringBuilder.append(", apps=");
    stringBuilder.append(this.apps);
    stringBuilder.append(", webViewTitle=");
    stringBuilder.append(this.webViewTitle);
    stringBuilder.append(", openInCustomTab=");
    stringBuilder.append(this.openInCustomTab);
    stringBuilder.append(", openInBrowser=");
    stringBuilder.append(this.openInBrowser);
    stringBuilder.append(", hideOnline=");
    stringBuilder.append(this.hideOnline);
    stringBuilder.append(')');
    return stringBuilder.toString();
  }
}
