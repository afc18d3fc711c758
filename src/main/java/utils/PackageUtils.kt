package utils

import android.content.pm.PackageManager

/** True when an app with this package name is installed for the current user. */
fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean =
    try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
