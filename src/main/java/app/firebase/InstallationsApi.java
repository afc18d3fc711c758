/*
 * Declares asynchronous retrieval of an installation ID and an installation token.
 */
package app.firebase;

import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsApi {
    Task<String> getId();
    Task<InstallationTokenResult> getToken(boolean refresh);
}
