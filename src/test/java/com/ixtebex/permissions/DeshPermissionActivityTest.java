package com.ixtebex.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 15: asking for a runtime permission, and guiding to the app settings after a final refusal. */
@RunWith(RobolectricTestRunner.class)
public class DeshPermissionActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  private static Intent launch(Application app) {
    DeshPermissionActivity.Launcher.start(app, Manifest.permission.RECORD_AUDIO, "Microphone",
        "Voice typing needs the microphone", "Allow the microphone in Settings",
        DeshPermissionActivity.REQUEST_CODE_MIC_PERMISSION, true);
    // Launcher only starts the activity; its intent is captured here and used to build the
    // activity under test.
    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(DeshPermissionActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  @Test
  public void refusedForGoodLeadsToTheAppSettings() {
    Application app = RuntimeEnvironment.getApplication();
    // setup() runs the lifecycle up to resume, and the permission request is made within it.
    Activity activity = Robolectric.buildActivity(DeshPermissionActivity.class, launch(app)).setup().get();
    ShadowActivity shadow = shadowOf(activity);
    ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
    assertNotNull("the system prompt is asked for", request);
    assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        new int[] {PackageManager.PERMISSION_DENIED});
    // The guidance dialog appears only after the looper runs, so it is idled before the dialog is
    // looked for.
    shadowOf(Looper.getMainLooper()).idle();

    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertNotNull(dialog);
    assertEquals("Allow the microphone in Settings",
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    KeyboardHarness.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    Intent settings = shadow.getNextStartedActivity();
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
    // A package: URI with this app's name opens this app's own details page.
    assertEquals("package:" + app.getPackageName(), settings.getDataString());
  }

  @Test
  public void alreadyGrantedClosesWithoutAsking() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    Activity activity = Robolectric.buildActivity(DeshPermissionActivity.class, launch(app)).setup().get();
    // The activity is already finishing after setup, and no permission request was ever made.
    assertTrue(activity.isFinishing());
    assertEquals(null, shadowOf(activity).getLastRequestedPermission());
  }
}
