/*
 * Callback that receives an event name and its parameter bundle.
 */
package app.analytics8;

import android.os.Bundle;

public interface EventListener {
   void onEvent(String name, Bundle params);
}
