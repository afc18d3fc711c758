/*
 * Draws the three-item home tab bar: a 74dp full-width box with a divider line along its top edge
 * and the items spaced evenly in a row. Which item appears selected comes from the shared
 * selected-tab state. Each click goes back to the owning HomeBottomNavigation as a fixed index: 0
 * for Layouts, 1 for Themes and 2 for Settings.
 */
package com.ixtebex.home.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.res.Colors
import app.res.Strings
import androidx.compose.runtime.currentComposer
import app.home.components.BottomNavItemKt

class BottomBarContent(
  private val selectedTab: State<Int?>,
  private val navigation: HomeBottomNavigation) {

  @Composable
  fun BottomBarItems() {
    // The color is resolved here during composition, because the draw lambda below is not
    // composable and can only capture the value.
    val color = colorResource(id = Colors.bottomNavDivider)

    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(74.dp)
        .drawBehind {
          // Both ends sit at y = 0, so the 5 px stroke runs across the full width along the top
          // edge, drawn behind the items.
          drawLine(
            color = color,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = 5f
          )
        },
      contentAlignment = Alignment.Center
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
      ) {
        // An item is selected only when the state equals its index, so the initial -1 (or null)
        // highlights no item until a tab is chosen.
        BottomNavItemKt.BottomNavItem(
          this, Strings.layoutsTabIcon, "Layouts", selectedTab.value == 0, { selectLayoutsTab(navigation) }, currentComposer, 0, 0
        )
        BottomNavItemKt.BottomNavItem(
          this, Strings.themesTabIcon, "Themes", selectedTab.value == 1, { selectThemesTab(navigation) }, currentComposer, 0, 0
        )
        BottomNavItemKt.BottomNavItem(
          this, Strings.settingsTabIcon, "Settings", selectedTab.value == 2, { selectSettingsTab(navigation) }, currentComposer, 0, 0
        )
      }
    }
  }

  private fun selectLayoutsTab(navigation: HomeBottomNavigation) {
    HomeBottomNavigation.onTabSelected(navigation, 0)
  }

  private fun selectThemesTab(navigation: HomeBottomNavigation) {
    HomeBottomNavigation.onTabSelected(navigation, 1)
  }

  private fun selectSettingsTab(navigation: HomeBottomNavigation) {
    HomeBottomNavigation.onTabSelected(navigation, 2)
  }
}
