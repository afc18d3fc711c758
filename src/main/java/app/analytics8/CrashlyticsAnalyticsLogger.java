/*
 * Forwards each event to a Firebase Analytics connector under the fixed origin "clx", passing the
 * name and bundle through unchanged.
 */
package app.analytics8;

import com.google.firebase.analytics.connector.AnalyticsConnector;

import android.os.Bundle;

public class CrashlyticsAnalyticsLogger implements AnalyticsSink {
   private final AnalyticsConnector analytics;

   public CrashlyticsAnalyticsLogger(AnalyticsConnector analytics) {
      this.analytics = analytics;
   }

   @Override
   public void logEvent(String name, Bundle bundle) {
      this.analytics.logEvent("clx", name, bundle);
   }
}
