/*
 * Builds the app-suggestion list for a search query and keeps a launcher-app index up to date for
 * it. makeTileRequest gathers recently used apps, then the stored launchable apps ranked by
 * bundled popularity, then popular-app copies. It ranks them, keeps those whose label matches the
 * query at a word start, and reorders the kept ones. cacheLocalApps fills PromotedAppsStore once
 * from the package manager and popular_apps.json. refreshLocalApps later adds newly found launcher
 * activities and drops packages that no longer have one. onSuggestionPicked feeds the recency
 * cache that the next request reads.
 */
package app.image

import app.zalvozo.AnalyticsParams
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import app.common.AppUtils
import app.core.AppServices
import app.stickers.recent.FrecencyCache
import com.ixtebex.vellabex.AppSuggestionModel
import com.ixtebex.vellabex.LocalAppModel
import com.google.gson.reflect.TypeToken
import app.perf.Experiments
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

class LocalAppTileServer(
    private val context: Context,
    private val scope: CoroutineScope,
    private val maxResults: Int
) {
    /**
     * Kept so that repeated calls to cacheLocalApps and refreshLocalApps return early while their
     * job is still active; refreshLocalApps also waits on this one.
     */
    private var cacheJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Labels popular apps and then appends the stored apps in descending popularity, skipping any
     * whose label is already in result. With an empty query only default launch activities are
     * used; with a query every launchable activity is a candidate.
     */
    private suspend fun mergeLocalApps(
        result: MutableList<LocalAppModel>,
        localApps: List<LocalAppModel>,
        popularityMap: Map<String, Int>,
        hasQuery: Boolean,
    ) {
        localApps
            .asSequence()
            .filter { app -> hasQuery || app.isDefaultLaunchActivity }
            .forEach { app ->
                currentCoroutineContext().ensureActive()
                // Apps missing from the map keep whatever popularity they already carry; the value
                // is written onto the listed models themselves.
                val popularity = popularityMap[app.packageName]
                if (popularity != null) {
                    app.popularity = popularity
                }
            }
        currentCoroutineContext().ensureActive()
        localApps
            .asSequence()
            .filter { app -> hasQuery || app.isDefaultLaunchActivity }
            .sortedWith(PopularityComparator())
            .forEach { app ->
            currentCoroutineContext().ensureActive()
            // Recent apps are already in result, so an app that has a recent entry with the same
            // label is not listed twice.
            if (result.any { it.name == app.name }) {
                return@forEach
            }
            result.add(app)
        }
    }

    /**
     * Sorts higher popularity first.
     */
    private class PopularityComparator : Comparator<LocalAppModel> {
        override fun compare(left: LocalAppModel, right: LocalAppModel): Int =
            right.popularity.compareTo(left.popularity)
    }

    private class PopularAppsTypeToken : TypeToken<HashMap<String, Int>>()

    /**
     * Sorts higher priority first; used for the final ordering of the filtered list.
     */
    private class UsageComparator : Comparator<LocalAppModel> {
        override fun compare(left: LocalAppModel, right: LocalAppModel): Int =
            right.priority.compareTo(left.priority)
    }

    /**
     * Sorts higher priority first; used to rank the full candidate list before filtering and
     * capping.
     */
    private class RankComparator : Comparator<LocalAppModel> {
        override fun compare(left: LocalAppModel, right: LocalAppModel): Int =
            right.priority.compareTo(left.priority)
    }

    /**
     * A comparator that orders by [base] first and, on ties, puts models whose trimmed lowercase
     * brand name contains [context] ahead of the others
     */
    private class PrefixMatchComparator(
        private val base: Comparator<LocalAppModel>,
        private val context: String,
    ) : Comparator<LocalAppModel> {
        /**
         * Boolean compareTo puts false before true, so if only left contains the query, this
         * returns -1 and left comes first.
         */
        override fun compare(left: LocalAppModel, right: LocalAppModel) =
            base.compare(left, right).takeIf { it != 0 }
                ?: right.name
                    .trim()
                    .lowercase()
                    .contains(context)
                    .compareTo(left.name.trim().lowercase().contains(context))
    }

    private val store = PromotedAppsStore(context)

    /**
     * Walks the frecency cache's top entries and keeps only packages still among the store's
     * launchable keys. Any other package is removed from the cache, so it is pruned for later
     * requests too.
     */
    private suspend fun addRecentApps(result: MutableList<LocalAppModel>) {
        val recentApps = FrecencyCache.getAppCache(context)
        for (pkg in recentApps.getTopRecent()) {
            currentCoroutineContext().ensureActive()
            val cachedPkgName = store.getLaunchableKeys().find { it == pkg }
            if (cachedPkgName == null) {
                recentApps.remove(pkg)
                continue
            }
            // Recent entries carry the last-used value in the fourth position and are always
            // flagged as default launch activities.
            result.add(
                LocalAppModel(
                    store.getAppLabel(cachedPkgName),
                    cachedPkgName,
                    "",
                    recentApps.getLastUsed(pkg),
                    3,
                    isDefaultLaunchActivity = true
                )
            )
        }
    }

    /**
     * Adds a copy of each installed popular app with priority 1, its popularity score and -1 in
     * the slot where recent apps hold their last-used time. An app whose label is already present
     * is skipped.
     */
    private suspend fun addPopularApps(
        result: MutableList<LocalAppModel>,
        localApps: List<LocalAppModel>,
        popularityMap: Map<String, Int>,
    ) {
        for (pkg in popularityMap.keys) {
            currentCoroutineContext().ensureActive()
            val app = localApps.find { it.packageName == pkg }
            if (app != null) {
                val popularApp =
                    LocalAppModel(
                        app.name,
                        app.packageName,
                        app.componentName,
                        -1L,
                        priority = 1,
                        popularity = popularityMap[pkg]!!,
                        isDefaultLaunchActivity = app.isDefaultLaunchActivity,
                    )

                // Check if the brand name of popularApp matches any existing entries in result
                if (result.any { it.name == popularApp.name }) {
                    continue // Skip adding popularApp to result if its brand name matches
                }

                result.add(popularApp)
            }
        }
    }

    /**
     * Starts a sampled performance trace and closes it when the calling coroutine's job completes.
     * That can be after this function has returned.
     */
    suspend fun makeTileRequest(query: String): List<LocalAppModel> {
        val perfTrack =
            if (Experiments.isSampled()) {
                AppServices.getPerfTracker().newTrace("local_apps_tile_request").apply { start() }
            } else {
                null
            }

        // A cancelled job completes with a CancellationException, so has_completed is recorded as
        // false for superseded requests.
        currentCoroutineContext()
            .job
            .invokeOnCompletion { error ->
                finishRequestTrace(perfTrack, error)
            }

        val modifiedQuery = query.trim().lowercase()
        // Add word-boundary on every query and quote partial query.
        val pattern = Pattern.compile("\\b" + Pattern.quote(modifiedQuery), Pattern.CASE_INSENSITIVE)
        // Each ensureActive throws if the request was cancelled, so an outdated query stops
        // between and inside the steps.
        currentCoroutineContext().ensureActive()
        val result = mutableListOf<LocalAppModel>()
        addRecentApps(result)
        currentCoroutineContext().ensureActive()
        val localApps = store.getLocalApps()
        val popularityMap = store.getPopularityMap()
        mergeLocalApps(result, localApps, popularityMap, modifiedQuery.isNotEmpty())
        currentCoroutineContext().ensureActive()
        addPopularApps(result, localApps, popularityMap)
        currentCoroutineContext().ensureActive()
        // The sort is stable, so equal priorities keep insertion order: recents, then merged apps,
        // then popular copies.
        if (result.size > 1) {
            result.sortWith(RankComparator())
        }
        currentCoroutineContext().ensureActive()
        val filteredResult = mutableListOf<LocalAppModel>()
        for (app in result) {
            currentCoroutineContext().ensureActive()
            // The cap is applied in rank order before the final reorder. Matches ranked below the
            // first maxResults matches are dropped, however well their labels match.
            if (filteredResult.size >= maxResults) {
                break
            }
            if (pattern.matcher(app.name).find()) {
                filteredResult.add(app)
            }
        }
        currentCoroutineContext().ensureActive()
        // Priority decides the order first; among equal priorities, labels containing the query
        // come before those that don't.
        return filteredResult.sortedWith(
            PrefixMatchComparator(
                UsageComparator(),
                modifiedQuery
            )
        )
    }

    /**
     * Trace may be null when the request was not sampled; both calls are then skipped.
     */
    private fun finishRequestTrace(
        perfTrack: AnalyticsParams?,
        error: Throwable?
    ) {
        perfTrack?.putAttribute("has_completed", (error == null).toString())
        perfTrack?.stop()
    }

    /**
     * Returns every activity that declares MAIN/LAUNCHER, so a package with several launcher
     * entries appears once per activity.
     */
    private fun queryLaunchableActivities(): List<ResolveInfo> {
        val packageManager = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        return packageManager.queryIntentActivities(mainIntent, 0)
    }

    /**
     * Runs only until the store reports a finished cache. The flag is set after the loop, so a job
     * cancelled midway leaves it unset and the next call starts over.
     */
    fun cacheLocalApps() {
        if (store.hasCached()) {
            return
        }
        if (cacheJob != null && cacheJob!!.isActive) {
            return
        }
        // A missing or unreadable asset yields an empty popularity map rather than stopping the
        // indexing.
        cacheJob =
            scope.launch(Dispatchers.IO) {
                // Initialize popular apps map.
                store.putPopularity(
                    AppUtils.readJsonAsset<HashMap<String, Int>>(
                        context,
                        "popular_apps.json",
                        PopularAppsTypeToken()
                    ) ?: emptyMap()
                )
                val packageManager = context.packageManager
                // Query for all activities that can be launched.
                val resolveInfoList = queryLaunchableActivities()
                for (resolveInfo in resolveInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    // Retrieve the activity name associated with the ResolveInfo
                    val activityName = resolveInfo.activityInfo.name
                    // Retrieve the launch intent associated with the package name
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    val label = resolveInfo.loadLabel(packageManager).toString()
                    // Exactly one stored activity per package gets the default flag: the one whose
                    // class equals the component of the package's own launch intent.
                    val isDefaultLaunchActivity = (launchIntent?.component?.className ?: "") == activityName
                    store.putApp(packageName, activityName, label, isDefaultLaunchActivity)
                }
                store.setHasCached(true)
            }
    }

    /**
     * Does nothing while the initial cache job runs, or when the store has no keys yet, since
     * cacheLocalApps must fill it first.
     */
    fun refreshLocalApps() {
        if (cacheJob != null && cacheJob!!.isActive) {
            return
        }

        if (refreshJob != null && refreshJob!!.isActive) {
            return
        }

        refreshJob =
            scope.launch(Dispatchers.IO) {
                val cachedPackages = store.getLaunchableKeys()
                if (cachedPackages.isEmpty()) {
                    return@launch
                }
                val packageManager = context.packageManager
                val resolveInfoList = queryLaunchableActivities()
                for (resolveInfo in resolveInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    val activityName = resolveInfo.activityInfo.name
                    // Only activities whose package name is not among the stored keys are added;
                    // existing entries are not re-read.
                    if (cachedPackages.contains(packageName)) {
                        continue
                    }
                    val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                    val label = resolveInfo.loadLabel(packageManager).toString()
                    val isDefaultLaunchActivity = (launchIntent?.component?.className ?: "") == activityName
                    store.putApp(packageName, activityName, label, isDefaultLaunchActivity)
                }
                // Handle deleted apps
                store.getLaunchableKeys()
                    .map { PromotedAppsStore.getBaseKey(it) }
                    .filter { pkg -> resolveInfoList.none { it.activityInfo.packageName == pkg } }
                    .toSet()
                    .forEach { store.removeApp(it) }
            }
    }

    /**
     * Suggestions without a package name are ignored; otherwise the pick is recorded so
     * addRecentApps can list it first next time.
     */
    fun onSuggestionPicked(item: AppSuggestionModel) {
        if (item.packageNameOrEmpty.isEmpty()) return
        FrecencyCache.getAppCache(context).record(item.packageNameOrEmpty)
    }
}
