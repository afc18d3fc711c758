package com.ixtebex.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.Menu;
import android.view.View;
import app.flags.RemoteConfig;
import app.res.ResourceIds;
import app.ui.binding.ButtonRowBinding;
import app.ui.binding.SettingsScreenBinding;
import com.ixtebex.about.AboutUsTest;
import com.ixtebex.billing.PurchaseResult;
import com.ixtebex.billing.SubscriptionManager;
import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 12: buying or restoring the one-time premium. The billing library answers "unavailable", so premium stays locked. */
@RunWith(RobolectricTestRunner.class)
public class PremiumfeaturesActivityTest {
  /**
   * A JUnit rule, so it is set up before and taken down after each test in this class.
   */
  @Rule
  public final ServerRule standIn = new ServerRule();

  /**
   * The condition never holds, so this always waits out the full 500 and lets queued work run
   * meanwhile.
   */
  private static void idle() throws InterruptedException {
    KeyboardHarness.await(() -> false, 500);
  }

  /** The screen's views, once its start-up work has run. */
  private static SettingsScreenBinding viewsOf(PremiumfeaturesActivity activity) throws Exception {
    // Read through reflection; setAccessible lets the read succeed even when the field is not
    // visible to this class.
    Field f = PremiumfeaturesActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    SettingsScreenBinding binding = (SettingsScreenBinding) f.get(activity);
    // The binding is read first and the start-up work is run after. The same view objects are
    // returned, so their visibility is checked once that work has run.
    idle();
    return binding;
  }

  /** A finger's tap at the row's middle, the page scrolled to show it first. */
  private static void tap(View row) {
    // Passing true scrolls at once, not animated, so the tap that follows lands on a row that is
    // on screen.
    row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
    KeyboardHarness.tap(row);
  }

  @Test
  public void buyingWithoutPlayLeavesPremiumLocked() throws Exception {
    PremiumfeaturesActivity activity = Robolectric.buildActivity(PremiumfeaturesActivity.class).setup().get();
    SettingsScreenBinding binding = viewsOf(activity);
    assertEquals(View.VISIBLE, binding.lockedLayout.getVisibility());
    assertEquals(View.GONE, binding.unlockedLayout.getVisibility());

    KeyboardHarness.tap(binding.buyButton);
    idle();
    assertNotNull("the failed purchase is told to the user", ShadowToast.getTextOfLatestToast());
    assertFalse(SubscriptionManager.hasActiveSubscription());
    assertEquals(View.VISIBLE, binding.lockedLayout.getVisibility());
    assertEquals(View.GONE, binding.unlockedLayout.getVisibility());
  }

  @Test
  public void restoreFromTheMenuLeavesPremiumLocked() throws Exception {
    PremiumfeaturesActivity activity = Robolectric.buildActivity(PremiumfeaturesActivity.class).setup().get();
    SettingsScreenBinding binding = viewsOf(activity);
    // The toolbar's first child is the button row. Its menu view opens the popup that the next
    // line reads.
    KeyboardHarness.tap(ButtonRowBinding.bind(binding.toolbar.getChildAt(0)).menu);
    Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
    assertNotNull("the menu offers the FAQ", menu.findItem(ResourceIds.menuFaq));
    // Restore purchases has to be the first item, since the tap below picks index 0 and not the
    // item by id.
    assertEquals(menu.findItem(ResourceIds.menuRestorePurchases), menu.getItem(0));
    AboutUsTest.tapItem(ShadowPopupMenu.getLatestPopupMenu(), 0);
    idle();
    // The billing library cannot reach Play here, so the restore asks the user to try again later.
    assertEquals("Failed, Try again later", ShadowToast.getTextOfLatestToast());
    assertFalse(SubscriptionManager.hasActiveSubscription());
    assertEquals(View.VISIBLE, binding.lockedLayout.getVisibility());
    assertEquals(View.GONE, binding.unlockedLayout.getVisibility());
  }

  @Test
  public void emptyProductIdIsUnavailableWithoutAskingPlay() throws Exception {
    PremiumfeaturesActivity activity = Robolectric.buildActivity(PremiumfeaturesActivity.class).setup().get();
    AtomicReference<PurchaseResult> result = new AtomicReference<>();
    // The callback must run before launchPurchaseFlow returns. Nothing is idled before the assert,
    // so a callback posted for later would leave result null.
    SubscriptionManager.launchPurchaseFlow(activity, "", result::set);
    assertSame(PurchaseResult.ItemUnavailable.INSTANCE, result.get());
  }

  @Test
  public void rateAndShareRowsLeaveForOtherAppsWithPremiumLocked() throws Exception {
    PremiumfeaturesActivity activity = Robolectric.buildActivity(PremiumfeaturesActivity.class).setup().get();
    SettingsScreenBinding binding = viewsOf(activity);
    assertEquals(View.VISIBLE, binding.lockedLayout.getVisibility());
    // About's rows are not shown here: its privacy row's onClick, showPrivacyPolicy, is About's.
    assertFalse(binding.textLabel5.isShown());

    tap(binding.toggleSwitch);
    // getNextStartedActivity takes the intent off the queue, so the share read below sees only
    // what the second tap started.
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());

    tap(binding.extraSwitch);
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    // The shared text is whatever remote config holds under share_text_home, so it is not pinned
    // here.
    assertEquals(RemoteConfig.getString("share_text_home"), share.getStringExtra(Intent.EXTRA_TEXT));
    assertFalse(SubscriptionManager.hasActiveSubscription());
  }
}
