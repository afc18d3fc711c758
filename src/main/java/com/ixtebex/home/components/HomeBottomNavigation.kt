/*
 * Hosts the home screen's bottom tab bar as a Compose view inside an Android view hierarchy. The
 * selected tab is kept in a LiveData, which the composable collects as state and passes to
 * BottomBarContent. Clicks come back through the companion's onTabSelected into handleTabClick,
 * which logs an analytics event, stores the index and notifies the registered listener. A pre-draw
 * listener watches for the on-screen keyboard and animates the bar out while the keyboard is
 * shown.
 */
package com.ixtebex.home.components

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import analytics.AnalyticsEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.MutableLiveData
import app.analytics2.EventLogger

class HomeBottomNavigation
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AbstractComposeView(context, attrs, defStyleAttr) {

  // Starts at -1, an index that matches no tab, which also keeps the non-null getter below from
  // failing before any selection is made.
  private val _selectedTab = MutableLiveData(-1)
  /** To capture Tab changes. */
  private var onTabChangeListener: (selectedTab: Int) -> Unit = { _selectedTab -> ignoreTabChange(_selectedTab) }

  // Unlike a click, setting this logs nothing and accepts any index. It also calls the listener
  // before storing the value, so a listener that reads this property still sees the old value.
  var selectedTab : Int
    get() = _selectedTab.value!!
    set(value) {
      onTabChangeListener(value)
      _selectedTab.value = value
    }

  fun setOnTabChangeListener(listener: (selectedTab: Int) -> Unit) {
    onTabChangeListener = listener
  }

  @Composable
  override fun Content() {
    // Ignore the system font scale so the bar keeps a fixed size.
    CompositionLocalProvider(
        LocalDensity provides Density(LocalDensity.current.density, 1.0f)
    ) {
      BottomBar()
    }
  }

  @Composable
  fun BottomBar() {
    // The flow is remembered so it is created only once, and the current LiveData value seeds the
    // state until the flow emits.
    val selectedTabState = remember { _selectedTab.asFlow() }.collectAsState(initial = _selectedTab.value)
    val isImeVisible = remember { mutableStateOf(false) }
    val view = LocalView.current

    DisposableEffect(view) {
      // Runs before every draw, so a keyboard change is picked up on the next frame, and returning
      // true lets the draw go ahead.
      val listener = ViewTreeObserver.OnPreDrawListener {
        val insets = ViewCompat.getRootWindowInsets(view)
        // Null insets, such as while the view is detached, count as no keyboard, so the bar stays
        // visible.
        isImeVisible.value =  insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
        true
      }

      view.viewTreeObserver?.addOnPreDrawListener(listener)

      PreDrawListenerDisposable(view, listener)
    }
    AnimatedVisibility(
        visible = !isImeVisible.value,
        enter = slideInVertically() + expandVertically(expandFrom = Alignment.CenterVertically) + fadeIn(initialAlpha = 0.3f),
        exit = slideOutVertically() + shrinkVertically() + fadeOut()
    ) {
      BottomBarContent(selectedTabState, this@HomeBottomNavigation).BottomBarItems()
    }
  }

  private fun ignoreTabChange(selectedTab : Int){}

  // For example, index 1 logs the Themes event, stores 1 and then calls the listener with 1, while
  // any index outside 0..2 returns before anything changes.
  private fun handleTabClick(index: Int) {
    when (index) {
      0 -> {
        EventLogger.logSimpleEvent(AnalyticsEvent.HOME_PAGE_TAB_LAYOUTS_CLICKED)
      }
      1 -> {
        EventLogger.logSimpleEvent(AnalyticsEvent.HOME_PAGE_TAB_THEMES_CLICKED)
      }
      2 -> {
        EventLogger.logSimpleEvent(AnalyticsEvent.HOME_PAGE_TAB_SETTINGS_CLICKED)
      }
      else -> return
    }
    _selectedTab.value = index
    onTabChangeListener(index)
  }

  companion object{
    /**
     * Lets BottomBarContent reach the private click handler.
     */
    fun onTabSelected(navigation: HomeBottomNavigation, index: Int) {
      navigation.handleTabClick(index)
    }
  }
}
