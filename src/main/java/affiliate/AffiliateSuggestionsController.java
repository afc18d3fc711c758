/*
 * Decides which single keyword-matched link the suggestions view shows and what openLink launches.
 * attachView has to run first, because nearly every method reads lazyView and throws while it is
 * unset. loadForApp picks the links that remote config allows for the focused app.
 * showMatchingLinks, which also runs on every onKey, matches keywords against the text before the
 * cursor, fills the item's placeholders and slides the view in. A failed match or onFocusLost
 * slides the view out, while the animating, dismissed and links fields are shared across these
 * calls until reset clears them.
 */
package affiliate;

import app.analytics2.EventLogger;
import app.common.AppUtils;
import app.common.GsonHolder;
import app.common.ViewUtils;
import app.core.AppServices;
import app.flags.RemoteConfig;
import app.keyboard.ImeService;
import app.settings.KeyboardSettings;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;

import com.ixtebex.afflliatesuggestions.AffiliateSuggestionsView;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.common.ui.inflate.LazyView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class AffiliateSuggestionsController {
  /**
   * Used both to read the text before the cursor and as the context that starts activities.
   */
  private final ImeService keyboard;
  /**
   * True while a slide runs; slide drops new requests until AnimationEndCallback or reset clears
   * it.
   */
  private boolean animating;
  /**
   * Set by dismiss and onFocusLost; it blocks any new reveal in showMatchingLinks until reset
   * clears it.
   */
  private boolean dismissed;
  /**
   * Reveals are posted here, and every match or miss first removes all pending posts, so at most
   * one reveal waits.
   */
  private Handler handler;
  private LazyView lazyView;
  /**
   * Starts empty and is sent with each analytics event.
   */
  private String query;
  /**
   * Links allowed for the current app, filled by loadForApp and emptied by reset; an empty list
   * makes canShow false.
   */
  private List<AffiliateLinkItem> links;

  public AffiliateSuggestionsController(ImeService deshSoftKeyboard) {
    this.keyboard = deshSoftKeyboard;
    this.handler = new Handler();
    this.query = "";
    this.links = CollectionsKt.emptyList();
  }

  /**
   * Static so that AnimationEndCallback can clear the flag when a slide finishes.
   */
  public static final void setAnimating(AffiliateSuggestionsController controller, boolean animating) {
    controller.animating = animating;
  }

  /**
   * While another slide runs, the call is dropped and its callback never runs.
   */
  private final void slide(float fromY, float toY, long duration, Function0<Unit> callback) {
    if (this.animating) {
      return;
    }
    TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, fromY, toY);
    translateAnimation.setDuration(duration);
    translateAnimation.setAnimationListener(new AnimationEndCallback(callback, this));
    View view = this.lazyView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      view = null;
    }
    view.startAnimation((Animation)translateAnimation);
    // Set only after the animation starts, so the guard above blocks overlapping slides.
    this.animating = true;
  }

  /**
   * Slides the view down by its links height over 300 ms, then hides the container in
   * hideAfterAnimation. Nothing happens when the container is not shown or the view was never
   * inflated.
   */
  private final void hideWithAnimation() {
    if (this.isVisible()) {
      AffiliateSuggestionsView affiliateSuggestionsView;
      LazyView lazyView = this.lazyView;
      if (lazyView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("lazyView");
        lazyView = null;
      }
      if ((affiliateSuggestionsView = lazyView.findInflated(AffiliateSuggestionsView.class)) != null) {
        this.slide(0.0f, affiliateSuggestionsView.getLinksHeight(), 300L, () -> AffiliateSuggestionsController.hideAfterAnimation(AffiliateSuggestionsController.this));
      }
    }
  }

  /**
   * Runs at the end of the reveal slide, so an item counts as shown only after its slide
   * completes.
   */
  private static final Unit logShown(AffiliateLinkItem item, AffiliateSuggestionsController controller) {
    EventLogger.logAppSuggestionShown(item.getAffiliateId(), controller.query);
    return Unit.INSTANCE;
  }

  /**
   * Makes the container visible first so the slide, from the links height up to 0 over 400 ms,
   * runs on a shown view.
   */
  private static final void revealLink(AffiliateSuggestionsController controller, AffiliateSuggestionsView affiliateSuggestionsView, AffiliateLinkItem item) {
    LazyView lazyView = controller.lazyView;
    if (lazyView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      lazyView = null;
    }
    lazyView.setVisibility(0);
    controller.slide(affiliateSuggestionsView.getLinksHeight(), 0.0f, 400L, () -> AffiliateSuggestionsController.logShown(item, controller));
  }

  /**
   * False when there are no links or the settings mark the current field as restricted.
   */
  private final boolean canShow() {
    if (this.links.isEmpty()) {
      return false;
    }
    boolean enabled = !KeyboardSettings.getInstance().getStateHolder().inputAttributes.isRestrictedField;
    return enabled;
  }

  /**
   * Replaces every literal {keyword}, case-sensitively; for example "Buy {keyword}" with shoes
   * gives "Buy shoes".
   */
  private final String replaceKeyword(String text, String keyword) {
    return StringsKt.replace(text, "{keyword}", keyword, false);
  }

  /**
   * Set on the container in attachView, so taps on its background do nothing.
   */
  private static final void ignoreClick(View view) {
  }

  /**
   * Hands this controller to the suggestions view passed in by the LazyView listener.
   */
  private static final void bindView(AffiliateSuggestionsController controller, AffiliateSuggestionsView affiliateSuggestionsView) {
    affiliateSuggestionsView.setController(controller);
  }


  private static final Unit hideAfterAnimation(AffiliateSuggestionsController controller) {
    View view = controller.lazyView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      view = null;
    }
    view.setVisibility(8);
    return Unit.INSTANCE;
  }

  /**
   * Unlike hideWithAnimation, changes visibility at once and marks dismissed, so later matches
   * still update the view but do not reveal it until reset.
   */
  public final void dismiss() {
    this.dismissed = true;
    View view = this.lazyView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      view = null;
    }
    view.setVisibility(8);
  }

  /**
   * isShown also needs every ancestor to be visible, so it is false while the keyboard window
   * itself is hidden.
   */
  public final boolean isVisible() {
    LazyView lazyView = this.lazyView;
    if (lazyView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      lazyView = null;
    }
    return lazyView.isShown();
  }

  /**
   * Marks dismissed before sliding out, so a later match cannot bring the view back.
   */
  public final void onFocusLost() {
    this.dismissed = true;
    this.hideWithAnimation();
    EventLogger.logAppSuggestionClosed(this.query);
  }

  /**
   * Logs the click and slides the view out before launching anything, and an empty URL stops
   * there. A custom-tab item goes through AppUtils.openUrl and a browser item through a VIEW
   * intent. Any other item goes through WebViewActivity, with url and title_text extras.
   */
  public final void openLink(AffiliateLinkItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
    EventLogger.logAppSuggestionLinkClicked(item.getAffiliateId(), this.query);
    this.hideWithAnimation();
    if (item.getAffiliateUrl().length() == 0) {
      return;
    }
    if (item.getOpenInCustomTab()) {
      AppUtils.openUrl(this.keyboard, item.getAffiliateUrl());
      return;
    }
    if (item.getOpenInBrowser()) {
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String)item.getAffiliateUrl()));
      intent.setFlags(268435456);
      this.keyboard.startActivity(intent);
      return;
    }
    Intent intent = new Intent(this.keyboard, WebViewActivity.class);
    intent.putExtra("url", item.getAffiliateUrl());
    intent.putExtra("title_text", item.getWebViewTitle());
    intent.setFlags(335544320);
    this.keyboard.startActivity(intent);
  }

  /**
   * Returns to the state for a new field: the container is taken away and animating is cleared, so
   * a slide left unfinished cannot block the next one. The view's links, the links field and the
   * dismissed flag are all emptied or cleared.
   */
  public final void reset() {
    View view = this.lazyView;
    if (view == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      view = null;
    }
    view.setVisibility(8);
    this.animating = false;
    LazyView lazyView = this.lazyView;
    if (lazyView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      lazyView = null;
    }
    AffiliateSuggestionsView suggestionsView = (AffiliateSuggestionsView)lazyView.findInflated(AffiliateSuggestionsView.class);
    if (suggestionsView != null) {
      suggestionsView.clearLinks();
    }
    this.links = CollectionsKt.emptyList();
    this.dismissed = false;
  }

  /**
   * Stores the container and registers bindView for AffiliateSuggestionsView, so that view
   * receives this controller when LazyView provides it.
   */
  public final void attachView(LazyView lazyView) {
    Intrinsics.checkNotNullParameter(lazyView, "lazyView");
    this.lazyView = lazyView;
    lazyView.setOnClickListener(view -> AffiliateSuggestionsController.ignoreClick(view));
    lazyView.addListener(AffiliateSuggestionsView.class, view -> AffiliateSuggestionsController.bindView(AffiliateSuggestionsController.this, view));
  }

  /**
   * Returns false without touching links when the user has an active subscription, the field has
   * no package, the whitelist is missing or lacks the package, or the v2 list is missing.
   * Otherwise links become the v2 items whose apps include the package; for example, package p
   * with items for [p, q] and [q] keeps only the first. An exception is reported and logged, links
   * keep their previous value, and matching still runs.
   */
  public final boolean loadForApp(EditorInfo editorInfo) {
    Collection collection;
    Intrinsics.checkNotNullParameter(editorInfo, "editorInfo");
    String name = editorInfo.packageName;
    String packageName = name;
    if (name == null) {
      packageName = "";
    }
    if (SubscriptionManager.hasActiveSubscription()) return false;
    if (TextUtils.isEmpty((CharSequence)packageName)) return false;
    try {
      Iterable iterable;
      Gson gson = GsonHolder.PLAIN_GSON;
      // Both config values are JSON: first a string list of package names, then a list of
      // AffiliateLinkItem objects.
      List whitelist = gson.fromJson(RemoteConfig.getString("app_suggestions_whitelist"), GsonHolder.STRING_LIST_TYPE);
      if (whitelist == null) return false;
      if (!whitelist.contains(packageName)) return false;
      List allLinks = gson.fromJson(RemoteConfig.getString("app_suggestions_v2"), TypeToken.getParameterized(List.class, AffiliateLinkItem.class).getType());
      if (allLinks == null) {
        return false;
    }
      iterable = (Iterable)allLinks;
      collection = new ArrayList();
      for (Object link : iterable) {
        if (!((AffiliateLinkItem)link).getApps().contains(packageName)) continue;
        collection.add(link);
      }
      this.links = (List<AffiliateLinkItem>)collection;
    }
    catch (Exception exception) {
      AppServices.getCrashReporter().recordException(exception);
      app.logging.Timber.e(exception);
    }
    return this.showMatchingLinks();
  }

  /** A key was typed: the links are matched again against the text before the cursor. */
  public final boolean onKey() {
    return this.showMatchingLinks();
  }

  /** Takes the suggestion off the keyboard without sliding it. */
  public final void hide() {
    this.dismiss();
  }

  public final boolean isShowing() {
    return this.isVisible();
  }

  /** A field opened: its app's links are loaded and, when the typed text matches one, shown. */
  public final boolean maybeShow(EditorInfo editorInfo) {
    return this.loadForApp(editorInfo);
  }

  /**
   * Returns true when the view is already showing or a reveal has been posted. Returns false when
   * nothing matches, canShow fails or the view was dismissed.
   */
  public final boolean showMatchingLinks() {
    AffiliateLinkItem item;
    if (!this.canShow()) {
      return false;
    }
    // Reads up to 100 characters before the cursor; a null result becomes empty text.
    CharSequence charSequence = this.keyboard.inputState.connection.getTextBeforeCursor(100, 0);
    if (charSequence == null || (charSequence = charSequence.toString()) == null) {
      charSequence = "";
    }
    String typedText = charSequence.toString();
    Triple match = null;
    // Every keyword of every link is tried with no early exit, so when several match, the last
    // match in list order wins.
    for (Object obj : this.links) {
      if (((AffiliateLinkItem)obj).getKeywords() == null) continue;
      List<List<String>> linkKeywords = ((AffiliateLinkItem)obj).getKeywords();
      for (List<String> keywordList : linkKeywords) {
        if (keywordList == null || keywordList.isEmpty()) continue;
        int index = 0;
        for (Object keywordObj : keywordList) {
          int nextIndex = index + 1;
          // With several keywords, the first one only names the group and is not matched
          if (index == 0) {
            if (keywordList.size() > 1) {
              index = nextIndex;
              continue;
            }
          }
          String k = (String)keywordObj;
          // Each keyword must match as a whole word. Flag 2 is Pattern.CASE_INSENSITIVE, so
          // "Shoes" matches "shoes". The keyword is quoted, so it is matched as literal text.
          String strictKeyword = "\\b" + Pattern.quote(k) + "\\b";
          Pattern pattern = Pattern.compile((String)strictKeyword, 2);
          Matcher matcher = pattern.matcher(typedText);
          boolean found = matcher.find();
          if (found) {
            List<String> list = keywordList;
            AffiliateLinkItem link = (AffiliateLinkItem)obj;
            // The group's first entry fills {keyword}, not the word that matched. For example,
            // group [shoes, sneakers] with typed text "new sneakers" matches sneakers and fills
            // shoes, and the whole typed text is kept for {query}.
            match = new Triple(link, list.get(0), typedText);
          }
          index = nextIndex;
        }
      }
    }
    // Removing pending posts stops an earlier reveal from showing a link that no longer matches.
    if (match == null) {
      this.handler.removeCallbacksAndMessages(null);
      this.hideWithAnimation();
      return false;
    }
    AffiliateLinkItem affiliateLinkItem = (AffiliateLinkItem)match.getFirst();
    String keyword = (String)match.getSecond();
    typedText = (String)match.getThird();
    String text = this.replaceKeyword(affiliateLinkItem.getText(), keyword);
    String linkUrl = this.replaceKeyword(affiliateLinkItem.getAffiliateUrl(), keyword);
    // {query} receives the URL-encoded text before the cursor after {keyword} is filled; for
    // example, "red shoes" becomes red%20shoes.
    String queryUrl = StringsKt.replace(linkUrl, "{query}", Uri.encode(typedText), false);
    String title = affiliateLinkItem.getWebViewTitle();
    // A null web view title falls back to the item's text as it was before keyword replacement.
    String wvTitle = title == null ? affiliateLinkItem.getText() : (title = this.replaceKeyword(title, keyword));
    // Only text, url and webview title are replaced
    item = AffiliateLinkItem.copy$default(
            affiliateLinkItem,
            null,
        null,
        text,
        null,
        queryUrl,
        null,
        wvTitle,
        false,
        false,
        false,
        939,
        null
    );
    LazyView lazyView = this.lazyView;
    if (lazyView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("lazyView");
      lazyView = null;
    }
    AffiliateSuggestionsView view = lazyView.inflate(AffiliateSuggestionsView.class);
    view.showLinks(CollectionsKt.listOf(item));
    // When the view is already visible, the newly bound item is enough and no slide is needed.
    if (this.isVisible()) return true;
    if (this.dismissed) return false;
    this.handler.removeCallbacksAndMessages(null);
    AffiliateSuggestionsView view2 = view;
    // Any earlier post is cleared and the reveal is posted instead of run at once. revealLink gets
    // the unfilled item, but only its id is logged, and the filled copy has the same id.
    this.handler.postDelayed(() -> AffiliateSuggestionsController.revealLink(AffiliateSuggestionsController.this, view2, affiliateLinkItem), 1L);
    return true;
  }
}
