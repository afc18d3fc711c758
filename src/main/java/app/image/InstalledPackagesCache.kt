/*
 * Keeps a set of package names that have a launcher activity, so callers can count them or test
 * membership. Construction starts a background job that queries the package manager for
 * MAIN/LAUNCHER activities, then swaps the collected set in on the main thread. Package add and
 * remove events edit the set afterwards, but only once it holds entries. Events that arrive before
 * the first scan finishes, or after a failed query, are therefore dropped. cancelCaching stops a
 * scan that is still running.
 */
package app.image

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.RemoteException
import listeners.PackageChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledPackagesCache(private val context: Context) : PackageChangeListener {
    /**
     * Installed packages, filled in by an async job
     */
    private var installedPackages = mutableSetOf<String>()

    /**
     * Handle to the scan job, kept so cancelCaching can stop it.
     */
    private var cacheJob: Job? = null

    init {
        cacheInstalledPackages()
    }

    private fun cacheInstalledPackages() {
        cacheJob = CoroutineScope(Dispatchers.IO).launch {
            val packages = mutableSetOf<String>()

            val resolveInfo = queryLauncherActivities() ?: return@launch

            for (info in resolveInfo) {
                val packageName = info.activityInfo.packageName
                packages.add(packageName)
            }

            // The set is replaced in one assignment after it is fully built, so readers on the
            // main thread never see a half-filled set.
            withContext(Dispatchers.Main) { installedPackages = packages }
        }
    }

    private fun queryLauncherActivities(): List<ResolveInfo>? {
        val pm = context.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        return try {
            pm.queryIntentActivities(mainIntent, 0)
        } catch (e: RemoteException) {
            // A failed query ends the scan without touching the set, so it stays empty and later
            // add or remove events are ignored.
            null
        }
    }

    private fun hasPackages(): Boolean {
        return installedPackages.isNotEmpty()
    }

    private fun addPackage(packageName: String) {
        if (!hasPackages()) return
        installedPackages.add(packageName)
    }

    private fun removePackage(packageName: String) {
        if (!hasPackages()) return
        installedPackages.remove(packageName)
    }

    override fun onPackageChanged(action: String?, packageName: String) {
        if (action == Intent.ACTION_PACKAGE_ADDED) {
            addPackage(packageName)
        } else if (action == Intent.ACTION_PACKAGE_REMOVED) {
            removePackage(packageName)
        }
    }

    fun cancelCaching() {
        cacheJob?.cancel()
    }

    fun getPackageCount(): Int {
        return installedPackages.size
    }

    fun containsPackage(packageName: String): Boolean {
        return installedPackages.contains(packageName)
    }
}
