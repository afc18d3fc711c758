/*
 * Sink that drops every event: each call only writes one fixed debug log line and ignores the name
 * and bundle.
 */
package app.analytics8;

import com.google.firebase.crashlytics.internal.Logger;

import android.os.Bundle;

public class FirebaselessAnalyticsLogger implements AnalyticsSink {
   public FirebaselessAnalyticsLogger() {
   }

   @Override
   public void logEvent(String name, Bundle bundle) {
      Logger.getLogger().d("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
   }
}
