package app.theme;

import analytics.AnalyticsEvent;
import app.analytics2.EventLogger;
import app.keyboard.ImeService;
import app.keyboard.panel.KeyboardController;
import app.res.Raws;
import app.settings.KeyboardSettings;
import app.theme2.Theme;
import app.ui.binding.InputViewBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import com.ixtebex.keyboard.view.InputView;

import java.util.Objects;

/**
 * Maintains a cache of the {@link InputView}. Invalidates the cache when the configuration or the
 * applied theme changes.
 */
public final class InputViewCache {

  /**
   * Service passed to refreshTheme on every getInputView call, so theme changes made since the
   * last call are picked up.
   */
  private final ImeService keyboard;

  private ThemeKey themeKey;

  private boolean dirty;

  /**
   * The cache and appliedConfig are always replaced together in rebuildCache, so appliedConfig
   * describes the config this cache was built for.
   */
  private LazyView2 inputViewCache;
  private InputViewConfig appliedConfig;

  public InputViewCache(ImeService imeService) {
    keyboard = imeService;
    // Must be done before creating the cache, which is built with the themed context
    refreshTheme(imeService);
    // Built from the themed context, so the config reflects the theme that refreshTheme just
    // resolved.
    InputViewConfig config = buildConfig(themeKey.getContext());
    rebuildCache(config);
    // Preloading here means the first getInputView can report a hit or partial hit instead of a
    // miss.
    inputViewCache.preload();
  }

  /**
   * Rebuilds the cache with the given configuration.
   *
   * @param config The configuration to use.
   */
  private void rebuildCache(InputViewConfig config) {
    // Stored before the cache is created, so later equality checks compare against the config
    // these views belong to.
    appliedConfig = config;
    inputViewCache =
        new LazyView2(themeKey.getContext(), Raws.input_view);
  }

  /**
   * Constructs a configuration object based on the provided context.
   *
   * @param context The context to use.
   * @return The constructed configuration object.
   */
  private InputViewConfig buildConfig(Context context) {
    Configuration configuration = new Configuration(context.getResources().getConfiguration());
    return createConfig(configuration);
  }

  private InputViewConfig createConfig(Configuration config) {
    int themeResId = themeKey.getCurrentTheme().getResId();
    String hcThemeId = KeyboardSettings.getInstance().getHighContrastTheme().getId();
    return new InputViewConfig(config, themeResId, hcThemeId);
  }

  /**
   * Gets the current user's theme id to track on events.
   *
   * @return Theme id.
   */
  public String getThemeId() {
    if (KeyboardSettings.getInstance().hasThemeSelected()) {
      Theme theme = KeyboardSettings.getInstance().getHighContrastTheme();
      return theme.getStyleId();
    } else {
      return "default";
    }
  }

  /**
   * Gets the current user's theme name to track on events.
   *
   * @return Theme name.
   */
  public String getThemeName() {
    return themeKey.getCurrentTheme().getStyleId();
  }

  /**
   * Check if the current theme is a dark theme.
   *
   * @return True if the current theme is a dark theme, false otherwise.
   */
  public boolean isDarkTheme() {
    return !themeKey.getCurrentTheme().isBordered();
  }

  /**
   * Returns the binding of the cached input (keyboard) view, rebuilding the cache when the
   * configuration changed.
   *
   * @param analyticsSession An optional analytics session to track the event.
   */
  public InputViewBinding getInputView(java.util.Map<String, String> analyticsSession) {
    dirty = true;
    refreshTheme(keyboard);

    // Check if we can reuse the last inflated views
    InputViewConfig newConfig = buildConfig(themeKey.getContext());
    // Equal only when the Configuration, the theme resource id and the high-contrast theme id all
    // match. Any difference drops the old views and builds a new cache.
    boolean hitCache = Objects.equals(newConfig, appliedConfig);

    if (!hitCache) {
      rebuildCache(newConfig);
    }

    AnalyticsEvent analyticsEvent;
    String cacheStatus;
    // Status is checked in order: a found view is a hit, a preloaded cache is a partial hit, and
    // anything else is a miss. A miss is further split by whether the config matched.
    if (inputViewCache != null && inputViewCache.findView(InputView.class) != null) {
      cacheStatus = "hit";
      analyticsEvent = AnalyticsEvent.ON_CREATE_INPUT_VIEW_CACHE_HIT;
    } else if (inputViewCache != null && inputViewCache.isPreloaded()) {
      cacheStatus = "partial_hit";
      analyticsEvent = AnalyticsEvent.ON_CREATE_INPUT_VIEW_CACHE_PARTIAL_HIT;
    } else {
      cacheStatus = "miss";
      analyticsEvent =
          hitCache
              ? AnalyticsEvent.ON_CREATE_INPUT_VIEW_CACHE_MISS_SAME
              : AnalyticsEvent.ON_CREATE_INPUT_VIEW_CACHE_MISS_DIFF;
    }

    // The session is optional; the event is logged even when it is null.
    if (analyticsSession != null) {
      analyticsSession.put("cache_status", cacheStatus);
    }
    EventLogger.logSimpleEvent(analyticsEvent);

    // Callers always get a bound view or an exception, never null.
    if (inputViewCache != null) {
      InputView view = inputViewCache.getView(InputView.class);
      if (view != null) {
        return InputViewBinding.bind(view);
      }
    }
    throw new IllegalStateException("LazyView not set");
  }

  /**
   * Refreshes the theme(s) in use for keyboard and candidate view.
   *
   * <p>If the keyboard theme has changed after the method call, it also notifies {@link
   * KeyboardController} instance to clear the keyboard cache.
   *
   * @param context current context supposed to be the SoftKeyboard.
   * @return true if the theme changed, else false.
   */
  public boolean refreshTheme(Context context) {
    Theme customTheme = KeyboardSettings.getInstance().getHighContrastTheme();
    Theme currentTheme = customTheme.resolve(context);
    boolean swapWord = KeyboardSettings.getInstance().isKeyBorderOn();
    // A new key is built on the first call, when the resolved theme differs, or when the swap-word
    // setting differs from the stored borderEnabled flag.
    if (themeKey == null
        || !(Objects.equals(currentTheme, themeKey.getCurrentTheme())
            && (swapWord == themeKey.isBorderEnabled()))) {
      // Views inflated from this wrapper pick up the resolved theme's style.
      Context themedContext =
          new ContextThemeWrapper(context, currentTheme.getResId());
      themeKey =
          new ThemeKey(themedContext, swapWord, currentTheme);
      // Also runs on the first call from the constructor. The keyboard cache holds views styled by
      // the previous context, so it is cleared.
      keyboard.mKeyboardSwitcher.invalidateKeyboard();
      return true;
    }
    return false;
  }

  /** Data class to track the theme information. */
  public static final class ThemeKey {

    private final Context context;
    private final boolean borderEnabled;

    private final Theme currentTheme;

    public ThemeKey(Context context, boolean borderEnabled, Theme currentTheme) {
      this.context = context;
      this.borderEnabled = borderEnabled;
      this.currentTheme = currentTheme;
    }

    public Context getContext() {
      return context;
    }

    public Theme getCurrentTheme() {
      return currentTheme;
    }

    public boolean isBorderEnabled() {
      return borderEnabled;
    }

    @Override
    public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof ThemeKey)) return false;
      final ThemeKey other = (ThemeKey) o;
      // Contexts are compared with their own equals, so two wrappers around the same theme are
      // usually different keys.
      if (!Objects.equals(this.context, other.context)) return false;
      if (this.borderEnabled != other.borderEnabled) return false;
      if (!Objects.equals(this.currentTheme, other.currentTheme)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Unlike equals, this throws if context or currentTheme is null.
      return (this.context.hashCode() * 31 + Boolean.hashCode(this.borderEnabled)) * 31
          + this.currentTheme.hashCode();
    }

    @Override
    public String toString() {
      return "ThemeKey(context="
          + this.context
          + ", isBorderEnabled="
          + this.borderEnabled
          + ", currentTheme="
          + this.currentTheme
          + ")";
    }
  }

  /**
   * Configuration class for the InputView. This is used to perform cache invalidation on keyboard
   * configuration changes.
   */
  public static final class InputViewConfig {

    private final Configuration configuration;
    private final int appliedThemeStyleId;
    private final String themeId;

    /**
     * @param configuration {@link Configuration} to be used to inflate the views.
     * @param appliedThemeStyleId ID of the theme style to which the views have been inflated.
     * @param themeId ID of the theme used by this keyboard.
     */
    public InputViewConfig(
        Configuration configuration, int appliedThemeStyleId, String themeId) {
      this.configuration = configuration;
      this.appliedThemeStyleId = appliedThemeStyleId;
      this.themeId = themeId;
    }

    @Override
    public boolean equals(final Object o) {
      if (o == this) return true;
      if (!(o instanceof InputViewCache.InputViewConfig)) return false;
      final InputViewCache.InputViewConfig other = (InputViewCache.InputViewConfig) o;
      // Any Configuration change, such as orientation, makes configs unequal and invalidates the
      // cache.
      if (!Objects.equals(this.configuration, other.configuration)) return false;
      if (this.appliedThemeStyleId != other.appliedThemeStyleId) return false;
      if (!Objects.equals(this.themeId, other.themeId)) return false;
      return true;
    }

    @Override
    public int hashCode() {
      // Throws if configuration or themeId is null, although equals accepts nulls.
      return (this.configuration.hashCode() * 31 + this.appliedThemeStyleId) * 31
          + this.themeId.hashCode();
    }

    @Override
    public String toString() {
      return "InputViewConfig(configuration="
          + this.configuration
          + ", appliedThemeStyleId="
          + this.appliedThemeStyleId
          + ", themeId="
          + this.themeId
          + ")";
    }
  }
}
