/*
 * Gathers install attribution data in the background and sends it once to a remotely configured
 * endpoint. sync records retention and experiment status, then runs three fetches at the same
 * time: the store referrer, Facebook and Instagram attribution, and the advertising ID. After all
 * three finish, and only if a referrer exists, syncUtmReferrerApi merges their results with
 * install timing into one JSON POST. The isInstallSyncOngoing setting, shared by both methods,
 * stops a second upload from starting.
 */
package analytics.install

import app.layout.LayoutReloader
import app.attribution.SocialAttributionFetcher
import android.content.Context
import app.ads.AdvertisingIdFetcher
import app.analytics.AnalyticsParams
import app.analytics2.RetentionTracker
import app.flags.RemoteConfig
import app.keyboard.analytics.RawAnalytics
import app.logging.Timber
import app.network.volley.JsonObjectRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import app.referrer.Experiments
import app.referrer.InstallReferrerFetcher
import app.settings.KeyboardSettings
import com.android.volley.Request
import com.android.volley.Response
import experiments.ExperimentAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

object InstallAnalytics {
    // Sync job tracking
    private var syncJob: Job? = null

    /**
     * The endpoint is read from remote config on each call rather than cached, so it follows the
     * current config value.
     */
    private fun getInstallUrl(): String {
        return RemoteConfig.getString("install_analytics_url")
    }

    /**
     * Syncs install analytics with coroutines and completion tracking.
     */
    @JvmStatic
    fun sync(context: Context) {
        RetentionTracker.INSTANCE.trackInstall()
        ExperimentAnalytics.logLoadingStatus(context)
        val keyboardSettings = KeyboardSettings.getInstance()

        // Only the request's error listener clears this flag, so once an upload has started this
        // branch reloads the layout and skips fetching.
        if (keyboardSettings.isInstallSyncOngoing) {
            LayoutReloader.reload()
            return
        }

        // Check if sync job is already running
        if (syncJob?.isActive == true) {
            Timber.logVerbose("Syncing already in progress")
            return
        }

        Timber.logVerbose("Syncing started")

        // The job is kept in syncJob so that the isActive check above drops calls that overlap
        // while fetching runs.
        syncJob = CoroutineScope(Dispatchers.Default).launch {
            val jobs = listOf(
                async {
                    val data = InstallReferrerFetcher.INSTANCE.getReferrer(context)
                    Timber.logVerbose("Completed Playstore data: $data")
                    if (data == null) {
                        // This cancels the current deferred, so awaitAll below throws
                        // CancellationException and the launch ends before the upload step.
                        cancel()
                    }
                },
                async {
                    val data = SocialAttributionFetcher(SocialAttributionFetcher.Platform.FACEBOOK).fetch(context)
                    Timber.logVerbose("Completed Facebook data: $data")

                    val data2 = SocialAttributionFetcher(SocialAttributionFetcher.Platform.INSTAGRAM).fetch(context)
                    Timber.logVerbose("Completed Instagram data: $data2")
                },
                async {
                    AdvertisingIdFetcher.fetchAdvertisingId(context)
                    Timber.logVerbose("Completed Advertising ID")
                }
            )
            Timber.logVerbose("Waiting for all jobs to complete")
            // Suspends until every fetch completes, because syncUtmReferrerApi later reads its
            // data from these same fetchers.
            jobs.awaitAll()
            Timber.logVerbose("All jobs completed")
            if (Experiments.getInstance().hasReferrer()) {
                syncUtmReferrerApi(context)
            }
        }
    }

    private fun syncUtmReferrerApi(context: Context) {
        RawAnalytics.refreshPushEventsFlag()
        val keyboardSettings = KeyboardSettings.getInstance()
        // The flag is checked again here and set before launching, so a second caller returns at
        // once.
        if (keyboardSettings.isInstallSyncOngoing) {
            return
        }
        keyboardSettings.isInstallSyncOngoing = true
        CoroutineScope(Dispatchers.Default).launch {
            val referrerDetails = Experiments.getInstance().referrerData;

            Timber.logVerbose("Referrer details  $referrerDetails");

            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0);

            // This is true only when the stored first version code equals the fixed code 11719.
            // Any other value, including 0, gives false.
            val isFirstInstall = keyboardSettings.getFirstAppVersionCode(0) == 11719;

            // A later put replaces an earlier value with the same key. Referrer and attribution
            // entries therefore override the base params and the three install fields.
            val jsonParams = buildMap<String, Any> {
                putAll(AnalyticsParams.buildAnalyticsParams(context))
                put("is_first_install", isFirstInstall)
                put("first_install_timestamp_ms", packageInfo.firstInstallTime)
                put("first_open_timestamp_ms", keyboardSettings.firstAppOpenTime)
                putAll(InstallReferrerFetcher.INSTANCE.toMap())
                putAll(SocialAttributionFetcher.getAttributionMap());
            }

            Timber.logVerbose("Referrer api endpoint  " + getInstallUrl())

            val request = JsonObjectRequest(
                Request.Method.POST,
                getInstallUrl(), jsonParams,
                Response.Listener<JSONObject> { response ->
                    Timber.logVerbose("Sync SUCCESS")
                    // A missing or empty attribution_info is stored as null.
                    val attributionInfo = response.optString("attribution_info");
                    keyboardSettings.setInstallAttributionInfo(
                        if (attributionInfo.isEmpty()) null else attributionInfo
                    )
                    keyboardSettings.markInstallReferrerSyncSuccess()
                    LayoutReloader.reload()
                },
                Response.ErrorListener { error ->
                    Timber.logVerbose("Sync FAILED")
                    Timber.logVerboseThrowable(error)
                    // Clearing the flag lets a later sync call retry the upload. The success path
                    // here does not clear it.
                    keyboardSettings.isInstallSyncOngoing = false
                }
            )
            request.setRetryPolicy(RetryPolicy(20000))
            // The queue runs the request asynchronously, so the log below is written before either
            // listener runs.
            RequestManager.getInstance(context).addToRequestQueue(request)

            Timber.logVerbose("SYNCING")
        }
    }
}
