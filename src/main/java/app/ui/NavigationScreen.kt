package app.ui

import app.common.VoidAction

/**
 * What the home activity asks the screen that hosts its navigation: the toolbar title, which kind
 * of screen is showing, the help action, and navigation requests.
 */
interface NavigationScreen {
    fun getTitle(): String?

    fun isOnHomeScreen(): Boolean

    fun isMainTabScreen(): Boolean

    fun isTopLevelScreen(): Boolean

    fun isNotTopLevelScreen(): Boolean

    fun isNotLayoutsSubscriptionSettingsOrHelp(): Boolean

    fun isNotSubscriptionScreen(): Boolean

    fun getHelpAction(): VoidAction?

    fun navigateToSupportScreen()

    fun navigateUpIfNotHome()
}
