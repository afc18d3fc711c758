package com.ixtebex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.res.R;
import app.ui.binding.DetailPanelBinding;
import com.example.android.softkeyboard.SoftKeyboard;
import com.ixtebex.home.HomeActivity;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import start.KeyboardHarness;
import start.ServerRule;
import stubs.StubServer;

/**
 * Job 13: the writing-assistant subscription page syncs with the server, which answers "not subscribed"; a subscription
 * is cancelled, or its plan changed, from its Manage page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  @After
  public void tearDown() throws Exception {
    // Leaves the shared subscription state with no purchases, so the next test does not inherit
    // one.
    SubscriptionManager.markPurchasesPending(new SubscriptionState(20, List.of()));
  }

  private List<StubServer.Posted> await(String path) throws Exception {
    // Waits up to 5 s for the first post to the path.
    KeyboardHarness.await(() -> !standIn.server.posted(path).isEmpty(), 5000);
    // Never true, so it runs its full 500 ms, letting any further post arrive before the count is
    // taken.
    KeyboardHarness.await(() -> false, 500);
    return standIn.server.posted(path);
  }

  @Test
  public void openingThePageSyncsAndShowsThePlans() throws Exception {
    // A purchase the program marks validated itself, as it does a new one; the stand-in never validated it.
    SubscriptionManager.markPurchasesPending(new SubscriptionState(20,
        List.of(new Subscription("ai_writing_monthly_99", "token-2", false, true, false, true, null, false))));
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    SubscriptionFragment fragment = new SubscriptionFragment();
    // commitNow() attaches the fragment at once, so its views and its sync start before the waits
    // below.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    List<StubServer.Posted> sync = await("/subscriptions/sync");
    // Exactly one sync: opening the page must not post it twice.
    assertEquals(1, sync.size());
    // The sync body carries a "source" field.
    assertTrue(sync.get(0).body, sync.get(0).body.contains("\"source\""));
    assertFalse("the server did not validate it", SubscriptionManager.isSubscribed());
    // The fragment keeps its view binding in a private field.
    Field f = SubscriptionFragment.class.getDeclaredField("binding");
    f.setAccessible(true);
    DetailPanelBinding binding = (DetailPanelBinding) f.get(fragment);
    assertEquals(View.VISIBLE, binding.layoutPlans.getRoot().getVisibility());
    assertEquals(View.GONE, binding.layoutManage.getRoot().getVisibility());
  }

  /** A monthly subscriber's Manage page, reached from the subscription page. */
  private HomeActivity manage() throws Exception {
    // the test's own call marks a subscription, validated at the stand-in too (Play itself answers "unavailable")
    standIn.server.validate("token-1");
    SubscriptionManager.markPurchasesPending(new SubscriptionState(5,
        List.of(new Subscription("ai_writing_monthly_99", "token-1", false, true, true, true, null, false))));
    Application app = RuntimeEnvironment.getApplication();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
        app.getPackageName() + "/" + SoftKeyboard.class.getName());
    // What ImeService.launchSettings(2, 1), the writing assistant's subscribe, hands on through EvneFen to the home screen.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)
        .putExtra("referring_screen", 2).putExtra("initial_action", 1)).setup().get();
    // The subscription page's own sync when it opens; the Manage page's comes after.
    await("/subscriptions/sync");

    KeyboardHarness.tap(home.findViewById(R.id.btnManage));
    KeyboardHarness.await(() -> standIn.server.posted("/subscriptions/sync").size() >= 2, 5000); // the Manage page's sync
    return home;
  }

  @Test
  public void cancellingAServerValidatedSubscriptionAsksTheServer() throws Exception {
    HomeActivity home = manage();
    KeyboardHarness.tap(home.findViewById(R.id.content_text)); // Cancel subscription
    // Confirms the cancel in the dialog that opened.
    KeyboardHarness.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnCancelConfirm));
    List<StubServer.Posted> cancel = await("/subscriptions/cancel");
    assertEquals(1, cancel.size());
    // The cancel request names the purchase token being cancelled.
    assertTrue(cancel.get(0).body, cancel.get(0).body.contains("token-1"));
    assertEquals("Subscription cancelled. Will remain active until the end of billing cycle.", ShadowToast.getTextOfLatestToast());
    assertFalse("the server's answer, not subscribed, is kept", SubscriptionManager.isSubscribed());
    // After cancelling, the page returns to its plan list.
    assertTrue("back on the page, its plans shown", home.findViewById(R.id.btnSubscribe).isShown());
  }

  @Test
  public void changingThePlanOffersTheOtherPlan() throws Exception {
    HomeActivity home = manage();
    KeyboardHarness.tap(home.findViewById(R.id.content_button)); // Change plan
    Dialog sheet = ShadowDialog.getLatestDialog();
    RadioButton monthly = sheet.findViewById(R.id.option1);
    RadioButton yearly = sheet.findViewById(R.id.option2);
    assertEquals("Monthly", monthly.getText().toString());
    assertEquals("Yearly", yearly.getText().toString());
    // caption1 sits under Monthly, the plan the subscriber already has.
    assertTrue("the current plan is marked", sheet.findViewById(R.id.caption1).isShown());
    assertFalse(sheet.findViewById(R.id.caption2).isShown());
    TextView confirm = sheet.findViewById(R.id.btnConfirm);
    assertEquals("Confirm", confirm.getText().toString());
    KeyboardHarness.tap(yearly);
    assertTrue("the plan to change to is chosen", yearly.isChecked() && !monthly.isChecked());
    KeyboardHarness.tap(confirm);
    // Confirming closes the sheet whatever billing answers.
    assertFalse(sheet.isShowing());
    // Play (the billing stand-in) sells nothing: the plan stays.
    assertTrue(SubscriptionManager.isSubscribed());
  }
}
