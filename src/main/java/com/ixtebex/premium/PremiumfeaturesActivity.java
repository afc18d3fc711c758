/*
 * Runs the premium screen, which shows either a locked layout with a buy button or an unlocked
 * layout, switching between them whenever the purchase state observed from SubscriptionManager
 * emits a value. The buy button starts a purchase flow. Its result comes back to onPurchaseResult,
 * which logs it and may show toasts. The toolbar menu leads to the FAQ page or to a purchase
 * restore, while rate and share hand off to other apps. Remote config supplies the product id, the
 * group invite link and its text, and the share text.
 */
package com.ixtebex.premium;

import analytics.AnalyticsEvent;

import app.common.AppUtils;

import app.ui.binding.SettingsScreenBinding;

import app.extensions.ObserveKtKt;

import app.flags.RemoteConfig;

import app.analytics2.EventLogger;

import res.AnimRes;
import app.res.R;
import app.res.ResourceIds;
import app.res.StringRes;

import app.subscription.ui.PremiumPage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.SubscriptionManager;

import com.ixtebex.common.ui.WebViewActivity;

public class PremiumfeaturesActivity extends AppCompatActivity {

  /**
   * Set in onCreate before anything else reads views, so no other method may run before
   * setContentView has been called.
   */
  private SettingsScreenBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppUtils.setEdgeToEdgeStyle(this, true, true);
    super.onCreate(savedInstanceState);
    binding = SettingsScreenBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    AppUtils.setupInsetsListener(binding.getRoot());

    // The layout is About's too, whose toolbar menu is its Licenses item; this screen's menu is its own.
    binding.toolbar.setMenu(R.menu.premium_menu);
    // dispatchMenuAction returns true for every id, so each menu click is reported as handled.
    binding.toolbar.setOnMenuItemClickListener(item -> this.handleMenuItem(item));

    // Every emitted purchase state goes to onPremiumStateChanged, so a later change redraws the
    // screen without recreating it.
    ObserveKtKt.observeInActivity(SubscriptionManager.observePurchased(), this, this::onPremiumStateChanged);
    SubscriptionManager.ensureSubscription(PremiumPage.PREMIUM_PAGE);

    binding.buyButton.setOnClickListener(v -> this.onBuyClicked(v));

    binding.enjoyingText.setText(String.format("Enjoying %s?", getString(StringRes.appName)));
  }

  private void onPremiumStateChanged(Boolean isPremium) {
    // The Boolean is unboxed here, so the observed value must not be null.
    if (isPremium) {
      showUnlockedState();
    } else {
      showLockedState();
    }
  }

  private void showLockedState() {
    binding.lockedLayout.setVisibility(View.VISIBLE);
    binding.unlockedLayout.setVisibility(View.GONE);
    // Hidden here as well so the group row cannot stay visible after the state falls back to
    // locked.
    binding.whatsappGroupLayout.setVisibility(View.GONE);
  }

  private void showUnlockedState() {
    binding.lockedLayout.setVisibility(View.GONE);
    binding.unlockedLayout.setVisibility(View.VISIBLE);

    String whatsappInviteUrl = RemoteConfig.getString("whatsapp_invite_group_link");

    // An empty link from remote config keeps the row hidden. Only a non-empty link shows the row
    // with its subtitle and click action.
    if (whatsappInviteUrl.isEmpty()) {
      binding.whatsappGroupLayout.setVisibility(View.GONE);
    } else {
      binding.whatsappGroupLayout.setVisibility(View.VISIBLE);
      binding.whatsappGroupItem.setSubTitle(RemoteConfig.getString("whatsapp_invite_text"));
      // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE. It opens
      // the link read when this state was drawn, not a newer one.
      binding.whatsappGroupItem.setOnClickListener(v -> { openUrl(whatsappInviteUrl, v); return kotlin.Unit.INSTANCE; });
    }
  }

  @Override
  public void finish() {
    super.finish();

    // Called after super.finish() so the closing transition uses these two animations.
    overridePendingTransition(AnimRes.enter_anim, AnimRes.exit_anim);
  }

  private void onBuyClicked(View view) {
    EventLogger.logSimpleEvent(AnalyticsEvent.PREMIUM_BUY_BUTTON_CLICKED);
    // The product id is read from remote config on each click, and the outcome arrives later in
    // onPurchaseResult.
    SubscriptionManager.launchPurchaseFlow(
        this, RemoteConfig.getString("premium_sku"), this::onPurchaseResult);
  }

  private void onPurchaseResult(PurchaseResult result) {
    EventLogger.logPremiumPurchaseAttempt(result.getCode());

    // A complete result never reaches this toast. An incomplete one shows its message only when
    // the message is non-null.
    if (!result.isComplete() && result.getMessage() != null) {
      // Show meaningful messages
      Toast.makeText(this, result.getMessage(), Toast.LENGTH_SHORT).show();
    }

    // Independent of the check above, so an unavailable item that also carries a message, with no
    // active subscription, shows two toasts in a row.
    if (result instanceof PurchaseResult.ItemUnavailable && !SubscriptionManager.hasActiveSubscription()) {
      Toast.makeText(this, "Invalid transaction. Try again", Toast.LENGTH_SHORT).show();
    }
  }

  public void restorePurchases() {

    // The three callbacks are passed by position, and SubscriptionManager decides which one runs.
    SubscriptionManager.restorePurchases(
        this::showNoActivePurchaseToast,
        this::showRetryLaterToast,
        this::showSuccessToast);
  }

  private void showNoActivePurchaseToast() {
    Toast.makeText(this, "Failed, make sure you have an active purchase", Toast.LENGTH_SHORT)
        .show();
  }

  private void showRetryLaterToast() {
    Toast.makeText(this, "Failed, Try again later", Toast.LENGTH_SHORT).show();
  }

  private void showSuccessToast() {
    Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
  }
  public void openFaq() {
    EventLogger.logSimpleEvent(AnalyticsEvent.FAQ_PREMIUM_OPENED);
    WebViewActivity.openFaq(this, "premium");
  }

  private Boolean handleMenuItem(MenuItem item) {
    return dispatchMenuAction(item.getItemId());
  }

  private boolean dispatchMenuAction(int itemId) {
    // Ids other than these two do nothing but still return true.
    if (itemId == ResourceIds.menuFaq) {
      openFaq();
    } else if (itemId == ResourceIds.menuRestorePurchases) {
      restorePurchases();
    }
    return true;
  }

  private void openUrl(String url, View source) {
    try {
      Intent browse = new Intent(Intent.ACTION_VIEW);
      browse.setData(Uri.parse(url));
      // Uri.parse does not validate the link, so a link that no app can open surfaces only as the
      // exception caught below.
      startActivity(browse);
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, StringRes.noAppFound, Toast.LENGTH_SHORT).show();
    }
  }

  public void rate(View v) {
    EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_RATEUS_CLICKED);
    EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "RatingClicked", null);

    // Opens the store page for this app's own package name.
    AppUtils.openPlayStore(
        this, getApplicationContext().getPackageName(), null, false);
  }

  public void share(View v) {
    EventLogger.logSimpleEvent(AnalyticsEvent.PROMOTION_SHARE_CLICKED);
    EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.PROMOTION, "ShareClicked", null);

    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_TEXT, RemoteConfig.getString("share_text_home"));
    intent.setType("text/plain");
    // Sends the remote config share text as plain text straight to startActivity, without a
    // chooser.
    startActivity(intent);
  }

}
