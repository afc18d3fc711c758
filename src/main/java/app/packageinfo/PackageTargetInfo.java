/*
 * Wraps a PackageInfo that may be null and answers questions about the target app from its
 * ApplicationInfo.
 */
package app.packageinfo;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class PackageTargetInfo {
    private final PackageInfo packageInfo;

    public PackageTargetInfo(PackageInfo info) {
        this.packageInfo = info;
    }

    public boolean isTargetSdkBelow16() {
        // Missing package or application info counts as not below 16; a target of 15 gives true
        // and a target of 16 gives false.
        return packageInfo != null
                && packageInfo.applicationInfo != null
                && packageInfo.applicationInfo.targetSdkVersion < 16;
    }

    @Override
    public String toString() {
        if (packageInfo != null && packageInfo.applicationInfo != null) {
            StringBuilder sb = new StringBuilder();

            sb.append("Target application : ");
            sb.append(packageInfo.applicationInfo.name).append("\n");

            sb.append("Package : ");
            sb.append(packageInfo.applicationInfo.packageName).append("\n");

            sb.append("Target app sdk version : ");
            sb.append(packageInfo.applicationInfo.targetSdkVersion);

            return sb.toString();
        } else {
            // Without application info the description is an empty string rather than null.
            return "";
        }
    }
}
