/*
 * Abstraction that receives a named analytics event with a parameter bundle.
 */
package app.analytics8;

import android.os.Bundle;

public interface AnalyticsSink {
   void logEvent(String name, Bundle bundle);
}
