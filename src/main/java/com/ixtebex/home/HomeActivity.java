/*
 * Runs the home screen: a three-page pager for layouts, themes and settings, kept in step with a
 * bottom navigation bar. The toolbar's icon, title, buttons, floating button and background follow
 * the current page. On the settings page they also follow whether that fragment is at its root or
 * in a subscreen. Tab taps move the pager, swipes move the tab and log which page was reached, and
 * every page change rebuilds the toolbar. When resumed while this keyboard is not the default
 * input method, it hands off to the EvneFen activity and finishes.
 */
package com.ixtebex.home;

import app.analytics2.EventLogger;
import app.common.AppUtils;
import app.common.DebouncedClickListener;
import app.common.VoidAction;
import app.home.HomePageFragment;
import res.Anims;
import app.res.Colors;
import res.Ids;
import res.Strings;
import app.ui.MainNavFragment;
import app.ui.binding.HomeBinding;

import analytics.AnalyticsEvent;

import kotlin.Unit;

import lifecycle.ActivityLifecycle;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.ixtebex.about.AboutUs;
import com.ixtebex.appconfig.AppConfigActivity;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.evnefen.utils.AudioInstructionsController;
import com.ixtebex.premium.PremiumfeaturesActivity;
import com.ixtebex.vellabex.testing.TilesTestingActivity;
import com.ixtebex.vellabex.testing.UserDictViewerActivity;
import com.example.android.softkeyboard.evnefen.EvneFen;

import app.settings.pager.SettingsPagerAdapter;

public class HomeActivity extends AppCompatActivity {

  /**
   * Starts as white and is replaced in onCreate by the home background color resource.
   * setToolbarButtons uses it for screens that don't get white.
   */
  private int defaultBackgroundColor = Color.WHITE;
  private HomeBinding binding;
  private AudioInstructionsController evneFenHelper;

  @Nullable
  private HomePageFragment getLayoutsFragment() {
    // Looks the fragment up by a tag of the form android:switcher:<pager id>:<position>, the form
    // FragmentPagerAdapter gives the fragments it adds. It returns null until page 0 exists under
    // that tag.
    String tag = "android:switcher:" + Ids.homeViewPager + ":" + 0;
    return (HomePageFragment) getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Nullable
  private MainNavFragment getSettingsFragment() {
    // Same lookup for page 2. Callers check for null, since the fragment may not exist yet.
    String tag = "android:switcher:" + Ids.homeViewPager + ":" + 2;
    return (MainNavFragment) getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Called when the ViewPager selects a new page */
  private void onPageSelected(int position) {
    updateToolbar();

    AppUtils.hideKeyboard(this);

    // Page 0 refreshes its fragment on every visit and page 1 logs a store visit. Page 2 needs
    // nothing beyond the toolbar update.
    switch (position) {
      case 0:
        getLayoutsFragment().refresh();
        break;
      case 1:
        EventLogger.logThemeStoreLanded();
        break;
    }
  }

  private void applyInsets(int leftInset, int topInset, int rightInset, int bottomInset) {
    // The top and side insets pad the whole layout. The bottom inset goes to the navigation bar
    // padding and the spacer height instead, so the root keeps no bottom padding.
    binding.getRoot().setPadding(leftInset, topInset, rightInset, 0);
    binding.bottomNavigation.setPadding(0, 0, 0, bottomInset);
    binding.spacer.getLayoutParams().height = bottomInset;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    byte[] data = android.util.Base64.decode("ICBhcGtob21lLm5ldCAg", Base64.DEFAULT);
    Toast.makeText(this, new String(data), Toast.LENGTH_LONG).show();

    AppUtils.setEdgeToEdgeStyle(this, true, true);

    super.onCreate(savedInstanceState);
    binding = HomeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    defaultBackgroundColor = ContextCompat.getColor(this, Colors.homeBackground);

    // Registered after binding is assigned, because applyInsets reads binding when insets arrive.
    AppUtils.applyImeInsetsListener(binding.getRoot(), this::applyInsets);

    evneFenHelper = new AudioInstructionsController(this);

    EventLogger.logSimpleEvent(AnalyticsEvent.HOME_PAGE);
    Intent intent = getIntent();
    // Removing the extra after playing keeps a later read of this intent from playing the
    // instruction again.
    if (intent.getBooleanExtra("play_type_in_any_app_audio", false)) {
      evneFenHelper.play(AudioInstructionsController.InstructionType.TYPE_IN_ANY_APP);
      intent.removeExtra("play_type_in_any_app_audio");
    }

    final SettingsPagerAdapter pagerAdapter = new SettingsPagerAdapter(getSupportFragmentManager());
    // With the three pages the switch below expects, a limit of 3 keeps all of them alive, so the
    // tag lookups still find each fragment while another page is shown.
    binding.viewPager.setOffscreenPageLimit(3);
    binding.viewPager.setAdapter(pagerAdapter);
    binding.bottomNavigation.setOnTabChangeListener(this::onTabChanged);
    // The starting tab comes from the referring_screen extra, or 0 when the extra is absent.
    binding.bottomNavigation.setSelectedTab(getIntent().getIntExtra("referring_screen", 0));
    binding.viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int position) {
            // A tab tap has already set the tab, so a mismatch here means a swipe. Only then is
            // the tab synced and a swipe event logged. A position outside 0 to 2 throws.
            if (binding.bottomNavigation.getSelectedTab() != position) {
              binding.bottomNavigation.setSelectedTab(position);
              AnalyticsEvent event;
              switch (position) {
                case 0:
                  event = AnalyticsEvent.HOME_PAGE_TAB_SWIPED_TO_LAYOUTS;
                  break;
                case 1:
                  event = AnalyticsEvent.HOME_PAGE_TAB_SWIPED_TO_THEMES;
                  break;
                case 2:
                  event = AnalyticsEvent.HOME_PAGE_TAB_SWIPED_TO_SETTINGS;
                  break;
                default:
                  throw new IllegalStateException("Unexpected value: " + position);
              }
              EventLogger.logSimpleEvent(event);
            }
            // Runs for both tab taps and swipes, so the toolbar and per-page work follow either
            // way.
            HomeActivity.this.onPageSelected(position);
          }

          @Override
          public void onPageScrollStateChanged(int state) {
          }
        });
    binding.toolbar.setOnMenuItemClickListener(this::onMenuItemSelected);
    DebouncedClickListener.setHapticClick(binding.fab, this::onMenuButtonClicked);
    binding.toolbar.setSettingsClickListener(this::onSettingsClicked);
    binding.viewPager.setSwipeConditionCallback(this::shouldAllowSwipe);
    updateToolbar();
  }

  private Unit onTabChanged(Integer tab) {
    MainNavFragment settingsFragment = getSettingsFragment();
    // Tapping the settings tab while settings already shows navigates up inside the settings
    // fragment. Any other tap switches pages without animation, and tapping the page already shown
    // does nothing.
    if (settingsFragment != null
        && tab == 2
        && binding.viewPager.getCurrentItem() == 2
        && binding.bottomNavigation.getSelectedTab() == 2) {
      settingsFragment.navigateUpIfNotHome();
    } else {
      if (tab != binding.viewPager.getCurrentItem()) {
        binding.viewPager.setCurrentItem(tab, false);
      }
    }
    return null;
  }

  private Boolean onMenuItemSelected(MenuItem item) {
    return handleMenuItem(item.getItemId());
  }

  private void onMenuButtonClicked(View view) {
    // One button toggles the keyboard: it hides the keyboard when shown, otherwise it focuses the
    // search field and opens it.
    if (AppUtils.isImeVisible(view)) {
      AppUtils.hideKeyboard(this);
    } else {
      AppUtils.focusAndShowKeyboard(this, binding.searchText);
    }
  }

  private void onSettingsClicked() {
    MainNavFragment settingsFragment = getSettingsFragment();
    if (settingsFragment != null) {
      settingsFragment.navigateToSupportScreen();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The audio controller is released only when the activity is destroyed; onPause only pauses
    // it.
    evneFenHelper.release();
  }

  @Override
  protected void onPause() {
    super.onPause();
    AppUtils.hideKeyboard(this);
    evneFenHelper.pause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Checked on every resume, so coming back while another keyboard is the default redirects
    // again. The current page travels as referring_screen, and this activity finishes.
    if (!AppUtils.isDefaultInputMethod(this)) {
      Intent intent = new Intent(this, EvneFen.class);
      intent.setFlags(
          Intent.FLAG_ACTIVITY_CLEAR_TOP
              | Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("referring_screen", binding.viewPager.getCurrentItem());
      startActivity(intent);
      finish();
    }
  }

  /** Opens the FAQ page. Used as the default toolbar help action. */
  private void openFaqPage() {
    EventLogger.logEvent(AnalyticsEvent.FAQ_HOME_OPENED);
    EventLogger.logFirebaseEvent(AnalyticsEvent.FAQ_PAGE);
    WebViewActivity.openFaq(this, "about");
  }

  /**
   * Checks if the ViewPager should allow swipe navigation.
   *
   * @return true if swipe should be allowed, false if blocked (Settings fragment with deep
   *     navigation)
   */
  private boolean shouldAllowSwipe() {
    // Pages 0 and 1 always allow swiping. On page 2, a settings fragment not yet added allows
    // swiping, and a settings subscreen blocks it.
    if (binding.viewPager.getCurrentItem() != 2) {
      return true;
    }
    MainNavFragment settingsFragment = getSettingsFragment();
    return settingsFragment == null || settingsFragment.isOnHomeScreen();
  }

  /**
   * Opens the FAQ screen.
   */
  public void openFaq() {
    openFaqPage();
  }

  /**
   * Selects the Layouts tab.
   */
  public void selectLayoutsTab() {
    binding.bottomNavigation.setSelectedTab(0);
  }

  public boolean handleMenuItem(int itemId) {
    if (itemId == Ids.menuAboutUs) {
      EventLogger.logSimpleEvent(AnalyticsEvent.ABOUT_US_OPENED);
      startActivity(new Intent(this, AboutUs.class));
      overridePendingTransition(Anims.activityEnter, Anims.activityExit);
    } else if (itemId == Ids.menuAppConfig) {
      startActivity(new Intent(this, AppConfigActivity.class));
    } else if (itemId == Ids.menuTilesTesting) {
      startActivity(new Intent(this, TilesTestingActivity.class));
    } else if (itemId == Ids.menuUserDictViewer) {
      startActivity(new Intent(this, UserDictViewerActivity.class));
    } else if (itemId == Ids.menuPremium) {
      EventLogger.logSimpleEvent(AnalyticsEvent.PREMIUM_REMOVE_ADS_CLICKED);
      startActivity(new Intent(this, PremiumfeaturesActivity.class));
      overridePendingTransition(Anims.activityEnter, Anims.activityExit);
    }
    // Returns true for any id, including one that matches no branch, so every item counts as
    // handled.
    return true;
  }

  @Override
  public void finish() {
    super.finish();
    // ActivityLifecycle is notified after super.finish on every finishing path, including the
    // onResume redirect.
    ActivityLifecycle.onFinish(this);
  }

  /**
   * Selects the Themes tab.
   */
  public void selectThemesTab() {
    binding.bottomNavigation.setSelectedTab(1);
  }

  /**
   * Updates the toolbar based on the current screen and subscreen. Handles navigation between main
   * screens and Settings subscreens.
   */
  public void updateToolbar() {
    int currentPosition = binding.viewPager.getCurrentItem();
    MainNavFragment settingsFragment = getSettingsFragment();

    // Pages 0 and 1 always get the default toolbar, as does page 2 before its fragment exists. On
    // page 2 the fragment then chooses between the root and subscreen toolbars.
    if (currentPosition == 0 || currentPosition == 1 || settingsFragment == null) {
      setDefaultToolbar();
    } else {
      if (settingsFragment.isOnHomeScreen()) {
        setSettingsRootToolbar();
      } else {
        setSubscreenToolbar(settingsFragment);
      }
    }
    // The buttons follow the settings fragment whenever it exists, even while page 0 or 1 is
    // shown.
    setToolbarButtons(settingsFragment);
  }

  private void setDefaultToolbar() {
    // The floating button is shown only by setSubscreenToolbar, so main pages hide it here.
    binding.fab.setVisibility(View.GONE);
    binding.toolbar.setIcon(DeshToolbar.IconType.LOGO);
    binding.toolbar.setTitle(Strings.appTitle);
    binding.bottomNavigation.setVisibility(View.VISIBLE);
    binding.toolbar.setMenuVisibility(true);
  }

  private void setSettingsRootToolbar() {
    binding.fab.setVisibility(View.GONE);
    binding.toolbar.setIcon(DeshToolbar.IconType.LOGO);
    binding.toolbar.setTitle(Strings.appTitle);
    binding.bottomNavigation.setVisibility(View.VISIBLE);
    binding.toolbar.setMenuVisibility(true);
  }

  private void setSubscreenToolbar(@NonNull MainNavFragment fragment) {
    binding.toolbar.setIcon(DeshToolbar.IconType.BACK);
    String title = fragment.getTitle();
    // A subscreen with no title falls back to the app title.
    binding.toolbar.setTitle(title != null ? title : getString(Strings.appTitle));
    binding.bottomNavigation.setVisibility(View.GONE);
    binding.toolbar.setMenuVisibility(fragment.isTopLevelScreen());
    // The floating button shows only on main-tab screens and only while the keyboard is hidden.
    // Keyboard state is read when the toolbar updates, not on later keyboard changes.
    if (fragment.isMainTabScreen()) {
      binding.fab.setVisibility(AppUtils.isImeVisible(binding.getRoot()) ? View.GONE : View.VISIBLE);
    } else {
      binding.fab.setVisibility(View.GONE);
    }

  }

  private void setToolbarButtons(@Nullable MainNavFragment fragment) {
    // Help runs the fragment's own action when it gives one, and falls back to the FAQ page
    // otherwise, including when there is no settings fragment.
    VoidAction helpClickAction = fragment == null ? null : fragment.getHelpAction();
    if (helpClickAction != null) {
      binding.toolbar.setHelpClickListener(helpClickAction);
    } else {
      binding.toolbar.setHelpClickListener(this::openFaqPage);
    }

    binding.toolbar.setSettingsIconVisibility(fragment != null && fragment.isMainTabScreen());

    // Help stays visible when there is no fragment and hides only when isNotSubscriptionScreen is
    // false.
    binding.toolbar.setHelpIconVisibility(fragment == null || fragment.isNotSubscriptionScreen());

    int backgroundColor =
        fragment != null && fragment.isNotLayoutsSubscriptionSettingsOrHelp() ? Color.WHITE : defaultBackgroundColor;
    binding.getRoot().setBackgroundColor(backgroundColor);
  }
}
