package listeners

/** Told when a package is added to or removed from the device. */
interface PackageChangeListener {
    /** @param action the broadcast action (package added or removed). */
    fun onPackageChanged(action: String?, packageName: String)
}
