package com.ixtebex.voice.explainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.ui.binding.ScrollLayoutBinding;
import com.ixtebex.voice.support.VoiceSupport;
import java.lang.reflect.Field;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.KeyboardHarness;
import start.ServerRule;

/** Job 14: the voice-typing guide shows the step that still stands between the keyboard and a recogniser. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTypingExplainerActivityTest {
  @Rule
  public final ServerRule standIn = new ServerRule();

  /**
   * The fixed 1000 ms lets the activity settle its steps before the visibilities are read; binding
   * is private and read by name.
   */
  private static ScrollLayoutBinding render(ActivityController<VoiceTypingExplainerActivity> controller) throws Exception {
    KeyboardHarness.await(() -> false, 1000);
    Field f = VoiceTypingExplainerActivity.class.getDeclaredField("binding");
    f.setAccessible(true);
    return (ScrollLayoutBinding) f.get(controller.get());
  }

  /** The line of text a step group shows. */
  private static String line(LinearLayout step) {
    // The step group's first child must be a TextView, or the cast fails.
    return ((TextView) step.getChildAt(0)).getText().toString();
  }

  /** Installs Google's speech recogniser (the TTS app on API 31+) with its record permission granted. */
  private static void installRecogniser(Application app) {
    PackageInfo info = new PackageInfo();
    // Package and service class come from VoiceSupport.GOOGLE_TTS_RECOGNIZER, so the installed
    // component is exactly the one the guide looks up.
    info.packageName = VoiceSupport.GOOGLE_TTS_RECOGNIZER.getPackageName();
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    info.applicationInfo.enabled = true;
    ServiceInfo service = new ServiceInfo();
    service.packageName = info.packageName;
    service.name = VoiceSupport.GOOGLE_TTS_RECOGNIZER.getClassName();
    service.enabled = true;
    service.applicationInfo = info.applicationInfo;
    info.services = new ServiceInfo[] {service};
    info.requestedPermissions = new String[] {Manifest.permission.RECORD_AUDIO};
    // The two arrays pair up by index: RECORD_AUDIO is requested and granted for the recogniser's
    // package, not for this app.
    info.requestedPermissionsFlags = new int[] {PackageInfo.REQUESTED_PERMISSION_GRANTED};
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  @Test
  public void withoutGoogleSpeechAsksToInstallIt() throws Exception {
    ActivityController<VoiceTypingExplainerActivity> controller =
        Robolectric.buildActivity(VoiceTypingExplainerActivity.class).setup();
    ScrollLayoutBinding binding = render(controller);
    // Without the recogniser, the install step and header button show and the permission step
    // stays hidden.
    assertEquals(View.VISIBLE, binding.llTTSInstallSteps.getVisibility());
    assertEquals(View.VISIBLE, binding.llHeaderBlueButton.getVisibility());
    assertEquals(View.GONE, binding.llRecordPermissionSteps.getVisibility());
    assertFalse(line(binding.llTTSInstallSteps).isEmpty());
    assertFalse(binding.textView2.getText().toString().isEmpty());

    // The header button carries its label and opens the recogniser's Play Store page.
    assertEquals(binding.llHeaderBlueButton, binding.textView1.getParent());
    assertFalse(binding.textView1.getText().toString().isEmpty());
    KeyboardHarness.tap(binding.llHeaderBlueButton);
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The store intent targets com.android.vending, and its id query parameter names the
    // recogniser's package.
    assertEquals("com.android.vending", store.getPackage());
    assertEquals(VoiceSupport.GOOGLE_TTS_RECOGNIZER.getPackageName(), store.getData().getQueryParameter("id"));
  }

  @Test
  public void withTheRecogniserAsksForTheMicrophoneUntilGranted() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    installRecogniser(app);
    ActivityController<VoiceTypingExplainerActivity> controller =
        Robolectric.buildActivity(VoiceTypingExplainerActivity.class).setup();
    ScrollLayoutBinding binding = render(controller);
    // With the recogniser present, the install step gives way to the microphone step; the ready
    // button waits for the grant.
    assertEquals(View.GONE, binding.llTTSInstallSteps.getVisibility());
    assertEquals(View.VISIBLE, binding.llRecordPermissionSteps.getVisibility());
    assertEquals(View.VISIBLE, binding.llHeaderBlueButton.getVisibility());
    assertEquals(View.GONE, binding.llVoiceReadyButton.getVisibility());
    assertFalse(line(binding.llRecordPermissionSteps).isEmpty());

    // The app's own grant, separate from the recogniser's.
    shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
    // The guide only notices the new grant after a pause and resume.
    controller.pause().resume();
    // render waits again, so the visibilities reflect the resumed state.
    binding = render(controller);
    assertEquals(View.GONE, binding.llHeaderBlueButton.getVisibility());
    assertEquals(View.VISIBLE, binding.llVoiceReadyButton.getVisibility());
  }
}
