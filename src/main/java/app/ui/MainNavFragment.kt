/*
 * Hosts a navigation graph and answers the host screen's questions (title, home, tab, help action)
 * by reading the NavController's current destination. Every query first checks isAdded and
 * isResumed and returns a fixed default otherwise, and the default differs from method to method.
 * A destination listener is added in onResume and removed in onPause, and it asks HomeActivity to
 * refresh its toolbar on each change so the toolbar re-reads these answers. Back presses navigate
 * up inside the graph and finish the activity once nothing is left to pop.
 */
package app.ui

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import app.analytics2.EventLogger
import app.common.VoidAction
import app.res.R
import com.ixtebex.common.ui.WebViewActivity
import com.ixtebex.home.HomeActivity

class MainNavFragment : Fragment(R.layout.fragment_main_nav), NavigationScreen {
    override fun getTitle(): String? {
        // Outside the resumed state no title is given; a destination without a label also yields
        // null.
        if (!isAdded || !isResumed) return null
        val current = findNavController().currentDestination
        val title = current?.label ?: return null
        return title.toString()
    }

    override fun isOnHomeScreen(): Boolean {
        // A detached or paused fragment reports true here, so the host treats it as the home
        // screen.
        if (!isAdded || !isResumed) return true
        val current = findNavController().currentDestination
        return current?.id == R.id.settingsHomeFragment
    }

    override fun isMainTabScreen(): Boolean {
        if (!isAdded || !isResumed) return false
        val current = findNavController().currentDestination
        // Only these three destinations count as main tabs; settingsHomeFragment is not among
        // them.
        return current?.id == R.id.layoutsTab ||
            current?.id == R.id.settingsTab ||
            current?.id == R.id.helpScreen
    }

    override fun isTopLevelScreen(): Boolean = isMainTabScreen()

    /**
     * The resumed check is repeated because isTopLevelScreen returns false when not resumed, which
     * would otherwise make this true.
     */
    override fun isNotTopLevelScreen(): Boolean = isAdded && isResumed && !isTopLevelScreen()

    /**
     * This returns false on the layouts, settings and help tabs, not only
     * on the subscription screen.
     */
    override fun isNotLayoutsSubscriptionSettingsOrHelp(): Boolean {
        if (!isAdded || !isResumed) return false
        val current = findNavController().currentDestination
        return current?.id != R.id.layoutsTab &&
            current?.id != R.id.subscriptionScreen &&
            current?.id != R.id.settingsTab &&
            current?.id != R.id.helpScreen
    }

    override fun isNotSubscriptionScreen(): Boolean {
        // Unlike the previous method, this defaults to true when the fragment is not resumed.
        if (!isAdded || !isResumed) return true
        val current = findNavController().currentDestination
        return current?.id != R.id.subscriptionScreen
    }

    override fun getHelpAction(): VoidAction? {
        if (!isAdded || !isResumed) return null
        val current = findNavController().currentDestination
        return when (current?.id) {
            // The help screen and every other destination get null, so no help action is offered
            // there.
            R.id.layoutsTab, R.id.settingsTab -> VoidAction { openAiHelp() }
            else -> null
        }
    }

    override fun navigateToSupportScreen() {
        val navController = findNavController()
        val what = navController.currentDestination?.id
        // Any other destination, including a null one, returns without navigating.
        val where = when (what) {
            R.id.layoutsTab -> R.id.layoutsTabAction
            R.id.settingsTab -> R.id.settingsTabAction
            else -> return
        }
        navController.navigate(where)
    }

    override fun navigateUpIfNotHome() {
        if (!isAdded || !isResumed) return
        val current = findNavController().currentDestination
        // The home destination is the floor: navigateUp is skipped there.
        if (current?.id == R.id.settingsHomeFragment) return
        findNavController().navigateUp()
    }

    /**
     * Stored once per fragment so the same object reference is passed to both add and remove.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            onNavDestinationChanged(controller, destination, arguments)
        }

    /**
     * The listener is held in a property, so the remove call matches a listener added in an
     * earlier resume.
     */
    override fun onResume() {
        super.onResume()
        // Re-register so the listener is attached only once.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        findNavController().addOnDestinationChangedListener(destinationListener)
    }

    override fun onPause() {
        // Removed before super.onPause, so toolbar refreshes stop while the fragment is paused.
        findNavController().removeOnDestinationChangedListener(destinationListener)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is dropped when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // navigateUp returns false when there is no entry to pop, and only then is the
                    // activity finished.
                    if (!findNavController().navigateUp()) {
                        requireActivity().finish()
                    }
                }
            }
        )
    }

    /**
     * The cast requires the host activity to be a HomeActivity; the listener's arguments are
     * ignored.
     */
    private fun onNavDestinationChanged(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        (requireActivity() as HomeActivity).updateToolbar()
    }

    private fun openAiHelp() {
        // The click is logged first, then the FAQ opens with the "subscription" key.
        EventLogger.logSimpleEvent(AnalyticsEvent.AI_HELP_CLICKED)
        WebViewActivity.openFaq(requireActivity(), "subscription")
    }
}
