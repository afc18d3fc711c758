package app.analytics8;

import Ua.a_2;

import android.os.Bundle;

public class CrashlyticsAnalyticsLogger implements AnalyticsSink {
   private final a_2 analytics;

   public CrashlyticsAnalyticsLogger(a_2 analytics) {
      this.analytics = analytics;
   }

   @Override
   public void logEvent(String name, Bundle bundle) {
      // Every event is forwarded with the fixed string "clx" as the first argument.
      this.analytics.b("clx", name, bundle);
   }
}
