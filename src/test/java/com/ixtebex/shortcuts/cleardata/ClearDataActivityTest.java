package com.ixtebex.shortcuts.cleardata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.ServerRule;

/**
 * Job 18: the clear-data tool. In this build it closes as soon as it opens (onCreate finishes before any
 * screen, as the first commit has it): the app's data and its config overrides stay, no config saver is opened.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearDataActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  @Test
  public void opensAndClosesWithoutErasingTheAppsData() {
    Application app = RuntimeEnvironment.getApplication();
    ClearDataActivity activity = Robolectric.buildActivity(ClearDataActivity.class).setup().get();
    assertTrue(activity.isFinishing());
    // Robolectric's ActivityManager shadow records a call to clearApplicationUserData; false means
    // the activity never made one while opening and closing.
    assertFalse(shadowOf(app.getSystemService(ActivityManager.class)).isApplicationUserDataCleared());
    // config_url still holds the rule server's /config address, so the app_config preferences,
    // where the overrides live, were left alone.
    assertEquals(standIn.server.url() + "/config", app.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("config_url", null));
    // Nothing was started and no dialog was shown on the way out, so no config saver opened.
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertNull(ShadowDialog.getLatestDialog());
  }
}
