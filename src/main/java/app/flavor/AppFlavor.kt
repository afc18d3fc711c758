/*
 * Maps an Android package name to one of two fixed app variants.
 */
package app.flavor

sealed class AppFlavor(
    open val packageName: String,
    open val appName: String,
) {
    companion object {
        @JvmStatic
        fun forPackageName(packageName: String) = resolve(packageName)
        fun resolve(packageName: String): AppFlavor {
            // Only an exact match of the business package selects Business; every other name falls
            // back to Standard.
            return if (packageName == "com.whatsapp.w4b") Business else Standard
        }
    }

    object Standard : AppFlavor("com.whatsapp", "WhatsApp")
    object Business : AppFlavor("com.whatsapp.w4b", "WhatsApp Business")
}
