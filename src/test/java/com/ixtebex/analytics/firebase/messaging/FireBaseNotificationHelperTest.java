package com.ixtebex.analytics.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.example.android.softkeyboard.evnefen.EvneFen;
import com.google.firebase.messaging.RemoteMessage;
import com.ixtebex.premium.PremiumfeaturesActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.ServerRule;

/** Job 16: a push message with a notification payload is shown and opens its own target; a data-only ping shows nothing. */
@RunWith(RobolectricTestRunner.class)
public class FireBaseNotificationHelperTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  /**
   * Arguments run key, value, key, value; an odd count throws on the last key's missing value.
   */
  private static RemoteMessage message(String... keyValues) {
    Bundle bundle = new Bundle();
    for (int i = 0; i < keyValues.length; i += 2) bundle.putString(keyValues[i], keyValues[i + 1]);
    return new RemoteMessage(bundle);
  }

  @Test
  public void notificationMessageIsPostedAndOpensSetupWithItsData() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    FireBaseNotificationHelper service = Robolectric.setupService(FireBaseNotificationHelper.class);
    // gcm.n.e set to "1" marks the bundle as carrying a notification; the other gcm.n.* keys fill
    // it, and "url" is plain data.
    service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "New themes", "gcm.n.body", "Try them now",
        "gcm.n.image", standIn.server.url() + "/themes/morning.png", "url", "https://example.invalid/promo"));
    assertEquals(1, shadowOf(manager).size());
    Notification notification = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("New themes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("Try them now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    assertNotNull("the picture is downloaded", notification.extras.get(Notification.EXTRA_PICTURE));
    // The notification names a channel that exists.
    assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
    // Reads the pending intent's saved intent without sending it.
    Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(EvneFen.class.getName(), opens.getComponent().getClassName());
    assertEquals("https://example.invalid/promo", opens.getStringExtra("url"));
  }

  /** The user taps the notification shown: the setup screen opens with its extras and goes on to its target. */
  private static Intent tapNotification(NotificationManager manager) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Sending records the started activity on the application; the setup screen is then built from
    // that intent.
    shadowOf(manager).getAllNotifications().get(0).contentIntent.send();
    EvneFen setup = Robolectric.buildActivity(EvneFen.class, shadowOf(app).getNextStartedActivity()).create().get();
    return shadowOf(setup).getNextStartedActivity();
  }

  @Test
  public void eachPushOpensItsOwnTarget() throws Exception {
    NotificationManager manager =
        (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    FireBaseNotificationHelper service = Robolectric.setupService(FireBaseNotificationHelper.class);
    RemoteMessage offer = message("gcm.n.e", "1", "gcm.n.title", "Offer", "url", "https://example.invalid/promo");
    service.onMessageReceived(offer);
    // Two notifications are pending at once; each must keep its own extras, which a shared pending
    // intent would lose.
    service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Go premium", "activity", "premium"));
    assertEquals(PremiumfeaturesActivity.class.getName(), tapNotification(manager).getComponent().getClassName());

    // The first message again, after the premium one: its own URL must still come through.
    service.onMessageReceived(offer);
    Intent page = tapNotification(manager);
    assertEquals(Intent.ACTION_VIEW, page.getAction());
    assertEquals("https://example.invalid/promo", page.getDataString());
  }

  @Test
  public void keyboardPingPostsNoNotification() {
    Application app = RuntimeEnvironment.getApplication();
    FireBaseNotificationHelper service = Robolectric.setupService(FireBaseNotificationHelper.class);
    // A data-only message: no gcm.n.* keys, so there is no notification payload.
    service.onMessageReceived(message("job_id", "keyboard_active_ping"));
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
  }
}
