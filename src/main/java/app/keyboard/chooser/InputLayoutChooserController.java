/*
 * Shows, positions and hides the floating input-mode menu above the keyboard, and passes a chosen
 * mode on to the layout manager. show highlights the key with code -16, inflates the menu through
 * the lazy view, fills it with the available modes and places it above that key. hide undoes the
 * visibility, the guide highlight and the top view flag. setLazyView must be called before
 * anything else, because every other method reads lazyView either directly or through hide, and
 * none of them checks it for null. onLanguageSelected, dismiss and openSettings all close the menu
 * through hide.
 */
package app.keyboard.chooser;

import app.analytics2.EventLogger;
import app.common.AppUtils;
import app.keyboard.ImeService;
import app.keyboard.analytics.KeyboardSession;
import app.keyboard.analytics.RawAnalytics;
import app.keyboard.theme.KeyboardTheme;

import analytics.AnalyticsEvent;

import kotlin.ranges.RangesKt;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.inputlayout.InputLayoutManager;
import com.ixtebex.inputlayout.chooser.InputLayoutChooserMenuView;
import com.ixtebex.keyboard.highlight.KeyboardGuideController;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import inputlayout.picker.InputMode;

import keyboard.key.style.Key;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import java.util.List;

public final class InputLayoutChooserController {
  private final ImeService keyboard;

  /**
   * Holder that inflates the chooser menu when it is needed; it is assigned from outside through
   * setLazyView.
   */
  private LazyView lazyView;

  public InputLayoutChooserController(ImeService deshSoftKeyboard) {
    this.keyboard = deshSoftKeyboard;
  }

  /**
   * Returns the menu's hit rectangle in its parent's coordinates, or null when the chooser has not
   * been inflated or has no menu view, so callers must handle null before testing a touch against
   * it.
   */
  public final Rect getMenuHitRect() {
    InputLayoutChooserMenuView chooserMenuView = null;
    LazyView lazyView = this.lazyView;
    // Unlike show, this uses findInflated rather than inflate to get the chooser.
    var maybeInflated = lazyView.findInflated(InputLayoutChooserMenuView.class);
    if (maybeInflated != null) {
      chooserMenuView = maybeInflated;
    }

    Rect rect = null;
    if (chooserMenuView != null && chooserMenuView.getMenuView() != null) {
      rect = new Rect();
      chooserMenuView.getMenuView().getHitRect(rect);
    }

    return rect;
  }

  /**
   * Undoes what show sets up: the menu becomes GONE, the key guide highlight is removed, and the
   * top view stops marking the chooser as shown.
   */
  public final void hide() {
    LazyView lazyView = this.lazyView;

    lazyView.setVisibility(View.GONE);
    this.keyboard.keyHighlighter.hideGuide();
    var topView = this.keyboard.topView;
    topView.setChooserShown(false);
  }

  public final boolean isVisible() {
    LazyView lazyView = this.lazyView;

    return lazyView.getVisibility() == View.VISIBLE;
  }

  /**
   * The menu is hidden before the switch, and the native check runs after the switch, so every
   * value logged below describes the newly selected mode.
   */
  public final void onLanguageSelected(InputMode item) {
    this.hide();
    InputLayoutManager.switchFromChooserDialog(this.keyboard, item);
    boolean isNativeToggle = InputLayoutManager.isNativeOrTransliterationMode();
    EventLogger.setPreference("language", isNativeToggle ? "native" : "english");
    EventLogger.logEventWithCategoryAndVariant(
        AnalyticsEvent.LANGUAGE_CHANGE,
        isNativeToggle ? "English" : "Malayalam",
        null);
    EventLogger.logFirebaseEvent(
        AnalyticsEvent.LANGUAGE_TOGGLE,
        "mode",
        InputMode.getCurrentSelectedMode().getRawAnalyticsUIEvent());
    // Only the latin, native layout and handwriting layouts log a per-layout event and a session
    // toggle; any other layout adds nothing beyond the events above.
    switch (InputLayoutManager.getCurrentLayout()) {
      case LATIN:
        EventLogger.logEventWithCategoryAndVariant(
            isNativeToggle ? AnalyticsEvent.LANGUAGE_CHANGE_TRANSLITERATION : AnalyticsEvent.LANGUAGE_CHANGE_ENGLISH,
            isNativeToggle ? "English" : "Native",
            null);
        RawAnalytics.onSessionEvent(
            new KeyboardSession.LatinLanguageToggle(isNativeToggle));
        break;
      case NATIVE_LAYOUT:
        EventLogger.logEventWithCategoryAndVariant(
            AnalyticsEvent.LANGUAGE_CHANGE_NATIVE_LAYOUT,
            isNativeToggle ? "English" : "Native",
            null);
        RawAnalytics.onSessionEvent(
            new KeyboardSession.NativeLayoutLanguageToggle(isNativeToggle));
        break;
      case HANDWRITING:
        EventLogger.logEventWithCategoryAndVariant(
            AnalyticsEvent.LANGUAGE_CHANGE_HANDWRITING,
            isNativeToggle ? "English" : "Native",
            null);
        RawAnalytics.onSessionEvent(
            new KeyboardSession.HandwritingLanguageToggle(isNativeToggle));
        break;
    }
  }

  public final void dismiss() {
    this.hide();
  }

  /**
   * Logs the click, closes the menu and asks the service to hide the whole keyboard.
   */
  public final void openSettings() {
    EventLogger.logSimpleEvent(
        AnalyticsEvent.INPUT_LAYOUT_CHOOSER_SETTINGS_CLICKED);
    this.hide();
    this.keyboard.requestHideKeyboard();
  }

  public final void setLazyView(LazyView lazyView) {
    this.lazyView = lazyView;
  }

  /**
   * Does nothing when there is no main keyboard view or when it has no key with code -16, since
   * the menu is anchored to that key.
   */
  public final void show() {
    MainKeyboardView mainKeyboardView = this.keyboard
            .mKeyboardSwitcher.getMainKeyboardView();
    if (mainKeyboardView != null) {
      Key key = mainKeyboardView.getKeyByCode(-16);
      if (key != null) {
        EventLogger.logSimpleEvent(AnalyticsEvent.INPUT_LAYOUT_CHOOSER_OPENED);
        RawAnalytics.onSessionEvent(
            new KeyboardSession.UiEvent(AnalyticsEvent.INPUT_LAYOUT_CHOOSER_OPENED));
        // Highlights the anchor key in the theme's overlay colour; hide later removes this
        // highlight through hideGuide.
        this.keyboard.keyHighlighter.highlight(
            new KeyboardGuideController.KeyTarget(
                key,
                mainKeyboardView,
                false,
                false,
                KeyboardTheme.getColors().overlayColor.getColorInt(),
                null));
        LazyView lazyView = this.lazyView;
        final InputLayoutChooserMenuView chooser =
            lazyView.inflate(InputLayoutChooserMenuView.class);

        // The chooser is made visible before setUpMenu runs and before its position is read, so
        // that it can take part in layout.
        lazyView.setVisibility(View.VISIBLE);
        final List<InputMode> modes = InputMode.Companion.getAvailableModes();
        chooser.setUpMenu(this.keyboard, this, modes);
        // The menu is placed at once only when the chooser already has a valid layout; otherwise
        // its sizes may be stale, so the same calculation waits for the next layout pass.
        if (chooser.isLaidOut() && !chooser.isLayoutRequested()) {
          Point offset =
              AppUtils.getLocationRelativeTo(mainKeyboardView, chooser);
          int viewCenter = mainKeyboardView.getWidth() / 2;
          float keyCenterX = key.getCenterX();
          int keyLeft = key.getLeft();
          int halfMenuWidth = chooser.getChooserMenuWidth() / 2;
          int quarterMenuWidth = chooser.getChooserMenuWidth() / 4;
          // maxX is the furthest left edge that still keeps the whole menu inside the keyboard
          // width; offset converts keyboard coordinates into the chooser's coordinates.
          float maxX = (float) (mainKeyboardView.getWidth() - chooser.getChooserMenuWidth());
          // menuX clamps the key's left edge to the range 0 to maxX; nextMenuX then puts the menu
          // a quarter of its width left of the key centre, limited to the range 0 to menuX.
          float menuX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast((float) (keyLeft + offset.x), 0.0F), maxX);
          float desiredKeyCenterX = keyCenterX - (float) quarterMenuWidth + (float) offset.x;
          float nextMenuX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(desiredKeyCenterX, 0.0F), menuX);
          float centeredMenuX = (float) (viewCenter - halfMenuWidth + offset.x);
          float cappedCenteredX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(centeredMenuX, 0.0F), maxX);
          // The centred position is used unless it lies to the right of menuX. Example with zero
          // offset, keyboard width 1000, menu width 400, key left 100 and key centre 150: maxX is
          // 600, menuX 100, nextMenuX 50 and centred 300, so 50 is used. With key left 800, menuX
          // becomes 600 and the centred 300 is used.
          float finalMenuX = !(cappedCenteredX > menuX) ? cappedCenteredX : nextMenuX;
          // Puts the menu's top above the key by the full menu height (every item row, plus
          // padding at both ends) and by the key offset. For example, top 200, three modes, items
          // 40 plus 8, padding 10 and offset 16 give 200 - 164 - 16 = 20, which is then clamped at
          // 0.
          float menuY =
              key.getTop()
                  - (float)
                  (modes.size()
                      * (chooser.getChooserMenuItemHeight() + chooser.getChooserMenuItemPadding())
                      + chooser.getChooserMenuPadding() * 2)
                  - chooser.getKeyOffsetPx()
                  + (float) offset.y;
          chooser.setMenuPosition(finalMenuX, RangesKt.coerceAtLeast(menuY, 0.0F));
        } else {
          // Position the menu once the chooser has been laid out
          chooser.addOnLayoutChangeListener(
              new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(
                    final View view,
                    int left,
                    int top,
                    int right,
                    int bottom,
                    int oldLeft,
                    int oldTop,
                    int oldRight,
                    int oldBottom) {
                  // The listener removes itself first so that it runs for one layout pass only and
                  // later layouts don't move the menu again.
                  view.removeOnLayoutChangeListener((View.OnLayoutChangeListener) this);
                  Point offset =
                      AppUtils.getLocationRelativeTo(mainKeyboardView, chooser);
                  int viewCenter = mainKeyboardView.getWidth() / 2;
                  float keyCenterX = key.getCenterX();
                  int keyLeft = key.getLeft();
                  int halfMenuWidth = chooser.getChooserMenuWidth() / 2;
                  int quarterMenuWidth = chooser.getChooserMenuWidth() / 4;
                  float maxX = (float) (mainKeyboardView.getWidth() - chooser.getChooserMenuWidth());
                  float menuX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast((float) (keyLeft + offset.x), 0.0F), maxX);
                  float desiredKeyCenterX = keyCenterX - (float) quarterMenuWidth + (float) offset.x;
                  float nextMenuX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(desiredKeyCenterX, 0.0F), menuX);
                  float centeredMenuX = (float) (viewCenter - halfMenuWidth + offset.x);
                  float cappedCenteredX = RangesKt.coerceAtMost(RangesKt.coerceAtLeast(centeredMenuX, 0.0F), maxX);
                  float finalMenuX = !(cappedCenteredX > menuX) ? cappedCenteredX : nextMenuX;
                  float menuY =
                      key.getTop()
                          - (float)
                          (modes.size()
                              * (chooser.getChooserMenuItemHeight() + chooser.getChooserMenuItemPadding())
                              + chooser.getChooserMenuPadding() * 2)
                          - chooser.getKeyOffsetPx()
                          + (float) offset.y;
                  chooser.setMenuPosition(finalMenuX, RangesKt.coerceAtLeast(menuY, 0.0F));
                }
              }
          );
        }

        // Marks the chooser as shown in the top view and closes the language selector.
        var topView = keyboard.topView;
        topView.setChooserShown(true);
        keyboard.hideLanguageSelector();
      }
    }
  }
}
