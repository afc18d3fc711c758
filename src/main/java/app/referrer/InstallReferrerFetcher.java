/*
 * Obtains the Play Store install referrer and stores it in Experiments, where getReferrer and
 * toMap later read it. When nothing is stored, fetchReferrer opens an InstallReferrerClient
 * connection and returns through a cancellable continuation, which ReferrerStateCallback or the
 * startup error path resumes. resultForResponseCode stores final failures at once. Transient
 * failures draw on a retry counter in KeyboardSettings and yield null until that counter runs out.
 */
package app.referrer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import app.core.AppServices;
import app.logging.Timber;
import app.settings.KeyboardSettings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.HashMap;
import java.util.Map;

public final class InstallReferrerFetcher {

    public static final int RETRY_LIMIT = 8;

    public static final InstallReferrerFetcher INSTANCE = new InstallReferrerFetcher();
    /**
     * Codes in this map are final: they become a stored failed result straight away, without
     * touching the retry counter.
     */
    private static final HashMap<Integer, String> knownErrorNames = MapsKt.hashMapOf(
            TuplesKt.to(InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED, "FEATURE_NOT_SUPPORTED"),
            TuplesKt.to(InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR, "PERMISSION_ERROR")
    );
    /**
     * Codes in this map, and any code found in neither map, count as transient and pass through
     * resultForErrorName.
     */
    private static final HashMap<Integer, String> serviceErrorNames = MapsKt.hashMapOf(
            TuplesKt.to(InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE, "SERVICE_UNAVAILABLE"),
            TuplesKt.to(InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED, "SERVICE_DISCONNECTED"),
            TuplesKt.to(InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR, "DEVELOPER_ERROR")
    );

    private InstallReferrerFetcher() {}

    private PlayStoreReferrerData cacheResult(PlayStoreReferrerData referrerData) {
        Experiments.Companion.getInstance().saveReferrerData(referrerData);
        return referrerData;
    }

    private PlayStoreReferrerData resultForErrorName(String errorName) {
        // Transient errors yield no result until they have been retried on several launches.
        if (KeyboardSettings.getInstance().getUtmRetryCount() < 5) {
            KeyboardSettings.getInstance().incrementUtmRetryCount();
            return null;
        } else {
            return PlayStoreReferrerData.Companion.createFromFailedReason(errorName);
        }
    }

    private PlayStoreReferrerData resultForResponseCode(InstallReferrerClient client, int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            PlayStoreReferrerData data;
            try {
                // This reads from the still-connected client, and the callback ends the connection
                // only after this method returns.
                data = PlayStoreReferrerData.Companion.createFromReferrerDetails(client.getInstallReferrer());
            } catch (RemoteException e) {
                data = resultForErrorName("REMOTE_EXCEPTION");
            }
            // Null means a remote failure is still within its retry allowance, so nothing is
            // stored.
            if (data == null) {
                return null;
            } else {
                return cacheResult(data);
            }
        } else {
            String errorName = knownErrorNames.get(responseCode);
            if (errorName != null) {
                PlayStoreReferrerData data = PlayStoreReferrerData.Companion.createFromFailedReason(errorName);
                return cacheResult(data);
            } else {
                errorName = serviceErrorNames.get(responseCode);
                // An unmapped code falls back to the UNKNOWN_ERROR_CODE name. A null result is
                // returned without storing anything.
                PlayStoreReferrerData data = resultForErrorName(errorName != null ? errorName : "UNKNOWN_ERROR_CODE");
                return data != null ? cacheResult(data) : null;
            }
        }
    }

    private Object fetchReferrer(Context context, Continuation<? super PlayStoreReferrerData> continuation) {
        // The result comes from whichever of the callback or the catch block below resumes this
        // continuation first.
        CancellableContinuationImpl referrerFetchContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        referrerFetchContinuation.initCancellability();

        InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
        ReferrerStateCallback callback = new ReferrerStateCallback(client, referrerFetchContinuation);
        try {
            client.startConnection(callback);
        } catch (Exception e) {
            Timber.e(e);
            AppServices.getCrashReporter().recordException(e);
            // A failure to start the connection counts as transient, so it uses up a retry before
            // a failed result is stored and resumed.
            PlayStoreReferrerData anyDefaultResult = InstallReferrerFetcher.errorResultFor(this, "START_CONNECTION_ERROR");
            if (anyDefaultResult != null) {
                InstallReferrerFetcher.cacheResultFor(this, anyDefaultResult);
                resumeSafely(referrerFetchContinuation, anyDefaultResult);
            } else {
                resumeSafely(referrerFetchContinuation, null);
            }
        }
        // If a resume has already happened synchronously, getResult returns the value directly.
        // Otherwise it returns the suspension marker, and the result arrives later through the
        // continuation.
        Object result = referrerFetchContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }

    /**
     * These static forwarders expose the private helpers to ReferrerStateCallback and to the error
     * path in fetchReferrer.
     */
    public static final PlayStoreReferrerData errorResultFor(InstallReferrerFetcher installReferrerFetcher, String str) {
        return installReferrerFetcher.resultForErrorName(str);
    }

    public static final PlayStoreReferrerData responseResultFor(InstallReferrerFetcher installReferrerFetcher, InstallReferrerClient client, int i) {
        return installReferrerFetcher.resultForResponseCode(client, i);
    }

    public static final PlayStoreReferrerData cacheResultFor(InstallReferrerFetcher installReferrerFetcher, PlayStoreReferrerData data) {
        return installReferrerFetcher.cacheResult(data);
    }

    /**
     * Returns an empty map while no referrer data has been stored.
     */
    public final Map<String, Object> toMap() {
        PlayStoreReferrerData experimentData = Experiments.Companion.getInstance().getReferrerData();
        if (experimentData == null) {
            return MapsKt.emptyMap();
        }
        return experimentData.toMap();
    }

    /**
     * A completed continuation is left alone, so a second outcome after the first resume is
     * ignored instead of resuming twice.
     */
    public final void resumeSafely(CancellableContinuation<? super PlayStoreReferrerData> $this$resumeSafely, PlayStoreReferrerData result) {
        Intrinsics.checkNotNullParameter($this$resumeSafely, "continuation");
        if (!$this$resumeSafely.isCompleted()) {
            $this$resumeSafely.resumeWith(result);
        }
    }

    /**
     * Stored data is returned directly. Otherwise the value is whatever fetchReferrer returns,
     * which may be the suspension marker.
     */
    public Object getReferrer(Context context, Continuation<? super PlayStoreReferrerData> continuation) {
        return Experiments.Companion.getInstance().hasReferrer()
                ? Experiments.Companion.getInstance().getReferrerData()
                : fetchReferrer(context, continuation);
    }
}
