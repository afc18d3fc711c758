/*
 * Saves the analytics app instance id into keyboard settings once. If the id is already stored it
 * does nothing; a task that has already succeeded is saved at once, otherwise a success listener
 * saves it later, and a failed task saves nothing.
 */
package app.ads;

import app.core.AppServices;
import app.settings.KeyboardSettings;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class AdIdInitializer {

    private static void saveAdId(String id) {
        KeyboardSettings.getInstance().setFirebaseAppInstanceId(id);
    }

    public static void initAdId(Context context) {


        // Only null counts as "not yet saved", so any stored value, even an empty one, skips the
        // analytics call.
        if(KeyboardSettings.getInstance().getFirebaseAppInstanceId() != null) {
            return;
        }

        Task<String> idTask = AppServices.getAnalyticsTracker().getAppInstanceId();

        if( idTask.isSuccessful() ) {
            saveAdId(idTask.getResult());
        }
        else {

            idTask.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    saveAdId(s);
                }
            });

        }
    }
}
