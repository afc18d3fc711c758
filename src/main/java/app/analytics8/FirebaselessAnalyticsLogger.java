package app.analytics8;

import Za.g_2;

import android.os.Bundle;

public class FirebaselessAnalyticsLogger implements AnalyticsSink {
   public FirebaselessAnalyticsLogger() {
   }

   @Override
   public void logEvent(String name, Bundle bundle) {
      // The name and bundle are ignored; each call only writes the same skip message.
      g_2.f().b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
   }
}
