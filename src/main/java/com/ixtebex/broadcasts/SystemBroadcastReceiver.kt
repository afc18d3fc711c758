/*
 * Receives package install and removal broadcasts and passes the affected package name to every
 * added listener. Listeners are added with addListener, then register attaches this receiver to a
 * Context; onReceive checks the action, strips the "package:" prefix and notifies each listener in
 * the order added.
 */
package com.ixtebex.broadcasts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_PACKAGE_ADDED
import android.content.Intent.ACTION_PACKAGE_REMOVED
import android.content.IntentFilter
import listeners.PackageChangeListener

class SystemBroadcastReceiver : BroadcastReceiver() {

    private val actions = listOf(ACTION_PACKAGE_ADDED, ACTION_PACKAGE_REMOVED)
    private val listeners = mutableListOf<PackageChangeListener>()

    fun addListener(listener: PackageChangeListener) {
        listeners.add(listener)
    }

    fun register(context: Context) {
        val packageFilter = IntentFilter().apply {
            actions.forEach(::addAction)
            // Package broadcasts carry a package: URI as data, so without this scheme the filter
            // would match none of them.
            addDataScheme("package")
        }
        context.registerReceiver(this, packageFilter)
    }

    fun unregister(context: Context) {
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action in actions) {
            val dataString = intent?.dataString ?: return
            if (dataString.startsWith("package:")) {
                // Strip the "package:" prefix to get the package name
                val packageName = dataString.substring(8)
                // Both actions share one callback; listeners tell added from removed by the action
                // string.
                listeners.forEach { it.onPackageChanged(intent.action, packageName) }
            }
        }
    }
}
