package com.ixtebex.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import app.ui.binding.DetailPanelBinding;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.KeyboardHarness;
import start.ServerRule;
import stubs.StubServer;

/** Job 13: the writing-assistant subscription page syncs with the server, which answers "not subscribed". */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  @After
  public void tearDown() throws Exception {
    SubscriptionManager.markPurchasesPending(new SubscriptionState(20, List.of()));
  }

  private List<StubServer.Posted> await(String path) throws Exception {
    KeyboardHarness.await(() -> !standIn.server.posted(path).isEmpty(), 5000);
    KeyboardHarness.await(() -> false, 500);
    return standIn.server.posted(path);
  }

  @Test
  public void openingThePageSyncsAndShowsThePlans() throws Exception {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    SubscriptionFragment fragment = new SubscriptionFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

    List<StubServer.Posted> sync = await("/subscriptions/sync");
    assertEquals(1, sync.size());
    assertTrue(sync.get(0).body, sync.get(0).body.contains("\"source\""));
    assertFalse(SubscriptionManager.isSubscribed());
    Field f = SubscriptionFragment.class.getDeclaredField("binding");
    f.setAccessible(true);
    DetailPanelBinding binding = (DetailPanelBinding) f.get(fragment);
    assertEquals(View.VISIBLE, binding.layoutPlans.getRoot().getVisibility());
    assertEquals(View.GONE, binding.layoutManage.getRoot().getVisibility());
  }

  @Test
  public void cancellingWithoutASubscriptionAsksNoServer() throws Exception {
    List<String> calls = new ArrayList<>();
    SubscriptionManager.verifySubscription(() -> calls.add("error"), () -> calls.add("not found"),
        () -> calls.add("cancelled"), () -> calls.add("done"));
    assertEquals(List.of("not found", "done"), calls);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(standIn.server.posted("/subscriptions").isEmpty());
  }

  @Test
  public void cancellingAServerValidatedSubscriptionAsksTheServer() throws Exception {
    // the test's own call marks a validated subscription (Play itself answers "unavailable")
    SubscriptionManager.markPurchasesPending(new SubscriptionState(5,
        List.of(new Subscription("ai_monthly", "token-1", false, true, true, true, null, false))));
    assertTrue(SubscriptionManager.isSubscribed());
    List<String> calls = new ArrayList<>();
    SubscriptionManager.verifySubscription(() -> calls.add("error"), () -> calls.add("not found"),
        () -> calls.add("cancelled"), () -> calls.add("done"));
    List<StubServer.Posted> cancel = await("/subscriptions/cancel");
    assertEquals(1, cancel.size());
    assertTrue(cancel.get(0).body, cancel.get(0).body.contains("token-1"));
    assertEquals(List.of("cancelled", "done"), calls);
    assertFalse("the server's answer, not subscribed, is kept", SubscriptionManager.isSubscribed());
  }
}
