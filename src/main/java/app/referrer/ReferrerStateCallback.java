/*
 * Receives the InstallReferrerClient's connection events and turns them into the result of the
 * continuation that fetchReferrer created. It goes through InstallReferrerFetcher.INSTANCE both to
 * map the response and for the single-resume guard.
 */
package app.referrer;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.internal.Intrinsics;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

public final class ReferrerStateCallback implements InstallReferrerStateListener {
    final CancellableContinuation<PlayStoreReferrerData> continuation;
    final InstallReferrerClient client;

    ReferrerStateCallback(InstallReferrerClient installReferrerClient, CancellableContinuation<? super PlayStoreReferrerData> cancellableContinuation) {
        this.client = installReferrerClient;
        this.continuation = (CancellableContinuation<PlayStoreReferrerData>) cancellableContinuation;
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect resumes with null, and if setup has already finished and resumed,
        // resumeSafely makes this call do nothing.
        InstallReferrerFetcher.INSTANCE.resumeSafely(continuation, null);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        InstallReferrerFetcher installReferrerFetcher = InstallReferrerFetcher.INSTANCE;
        Intrinsics.checkNotNull(client);
        // The response is computed before endConnection, because for OK it still reads the
        // referrer details from the client.
        PlayStoreReferrerData response = InstallReferrerFetcher.responseResultFor(installReferrerFetcher, client, responseCode);
        client.endConnection();
        installReferrerFetcher.resumeSafely(continuation, response);
    }
}
