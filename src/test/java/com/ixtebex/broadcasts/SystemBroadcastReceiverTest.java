package com.ixtebex.broadcasts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import listeners.PackageChangeListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import start.KeyboardHarness;

/** Job 20: the keyboard hears apps being installed and removed while it runs, and stops when it is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class SystemBroadcastReceiverTest {

  @Test
  public void keyboardForwardsPackageChangesUntilDestroyed() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The package name is the URI's scheme-specific part, here com.whatsapp.
    Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.whatsapp"));
    boolean declared = false;
    // Reads the receivers the manifest declares for this action.
    for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
      declared |= SystemBroadcastReceiver.class.getName().equals(r.activityInfo.name);
    }
    assertTrue("the manifest declares the receiver", declared);

    try (KeyboardHarness keyboard = new KeyboardHarness()) {
      // The keyboard's own receiver instance.
      SystemBroadcastReceiver receiver = ReflectionHelpers.getField(keyboard.ime, "packageReceiver");
      List<String> heard = new ArrayList<>();
      receiver.addListener(new PackageChangeListener() {
        @Override
        public void onPackageChanged(String action, String packageName) {
          heard.add(action + " " + packageName);
        }
      });
      app.sendBroadcast(added);
      app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.android.vending")));
      // A changed package is not forwarded: only the added and removed events are heard below.
      app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.other")));
      // Idling delivers the broadcasts queued on the main looper.
      KeyboardHarness.idle();
      assertEquals(List.of(Intent.ACTION_PACKAGE_ADDED + " com.whatsapp",
          Intent.ACTION_PACKAGE_REMOVED + " com.android.vending"), heard);

      // After destroy the receiver no longer forwards, so the count stays at 2.
      keyboard.ime.onDestroy();
      app.sendBroadcast(added);
      KeyboardHarness.idle();
      assertEquals(2, heard.size());
    }
  }
}
