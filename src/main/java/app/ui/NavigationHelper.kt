package app.ui

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Navigation from a settings screen that is safe against double taps: the action runs only while
 * the screen that owns it is still the current destination.
 */
object NavigationHelper {

    @JvmStatic
    @JvmOverloads
    fun navigate(navController: NavController, fromDestinationId: Int, actionId: Int, args: Bundle? = null) {
        if (navController.currentDestination?.id == fromDestinationId) {
            navController.navigate(actionId, args)
        }
    }
}
