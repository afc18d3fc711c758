/*
 * Builds one ordered registry of configuration options, keyed by remote key, and fills it with the
 * app's built-in defaults when the class initializes. Class initialization runs in a fixed order:
 * it creates the singleton, then the backing map, then calls registerDefaults. registerDefaults
 * starts a builder for each option and finishes it with register for plain values or registerEnum
 * for enum-backed ones. Some options also carry named preset values, which private put* helpers
 * write into a map the builder hands them. getEnabledValues later reads the same map to produce
 * key-to-default pairs for the options marked as remote config.
 */
package app.flags;

import app.common.LanguageFlavor;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.promo.PromoTestFixtures;

import menu.UnifiedMenuTabsVariant;

import menu.FeaturesPageVariant;

import com.ixtebex.billing.SubscriptionPlanConfig;

import com.ixtebex.inputlayout.InputLayoutManager;

import app.keyboard2.DefaultCurrency;

import app.evnefen.setup.EvneFenStep;

import nudge.ReceivedTabNudgeVariant;

import app.shortcut.DynamicShortcuts;

import app.stickers.config.StickerConfigRepository;

import app.toggles.FeatureToggles;

import app.unifiedmenu.UnifiedMenuHint;

import app.switchfeedback.KeyboardSwitchFeedback;

import app.gif.GifSource;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All registry state is static. The singleton's only use here is running registerDefaults from the
 * static block, so callers never need to hold an instance.
 */
public final class AppConstants {
  /**
   * Static fields initialize in textual order, so this runs before the constants map below exists.
   * That is harmless only because the private constructor does nothing and so never reads
   * constants.
   */
  public static final AppConstants instance = new AppConstants();

  /**
   * Private, so instance is the only object ever made. Nothing placed here may read or write
   * constants, because constants is still null when this constructor runs.
   */
  private AppConstants() {
  }

  /**
   * Insertion-ordered, so iteration and getEnabledValues follow registration order.
   * LinkedHashMap.put does not move an existing key, so a key registered twice keeps its first
   * position but holds the later option.
   */
  private static final LinkedHashMap<String, ConfigOption<?>> constants = new LinkedHashMap<>();

  // Defaults are registered only after the registry map has been created.
  static {
    instance.registerDefaults();
  }

  /**
   * Keys the option by its getKey result. A second option with the same key replaces the first
   * instead of adding another entry, so the last registration for a key wins while the key's
   * position in the order stays where it first appeared.
   */
  public static void register(ConfigOption<?> appConstant) {
    constants.put(appConstant.getKey(), appConstant);
  }

  /**
   * Returns the registry map itself, not a copy, so any entry a caller adds or removes is seen by
   * register and getEnabledValues. The declared HashMap type compiles because LinkedHashMap
   * extends HashMap, and callers that iterate it still get registration order.
   */
  public static HashMap<String, ConfigOption<?>> getConstants() {
    return constants;
  }

  /**
   * Works in two passes. The first keeps only options whose isRemoteConfig is true, in registry
   * order; the second maps each kept key to that option's getDefaultValue. For example, with three
   * registered options of which the first and third are remote config, the result holds those two
   * keys in that order. A registry that is empty, or has no remote-config options, yields an empty
   * map.
   */
  public static Map<String, Object> getEnabledValues() {
    Map<String, ConfigOption<?>> enabled = new LinkedHashMap<>();
    for (Map.Entry<String, ConfigOption<?>> entry : constants.entrySet()) {
      if (entry.getValue().isRemoteConfig()) {
        enabled.put(entry.getKey(), entry.getValue());
      }
    }
    // Kotlin's mapCapacity turns the expected entry count into an initial capacity that holds that
    // many entries under the default load factor, so filling the map never triggers a resize.
    Map<String, Object> values = new LinkedHashMap<>(MapsKt.mapCapacity(enabled.size()));
    for (Map.Entry<String, ConfigOption<?>> entry : enabled.entrySet()) {
      // Nothing in this loop chooses between flavors or reads fetched values; whatever
      // getDefaultValue returns is stored as is.
      values.put(entry.getKey(), entry.getValue().getDefaultValue());
    }
    return values;
  }

  /**
   * Registers every built-in option in the fixed order written here. Each block starts a fresh
   * builder and sets the remote key, an optional description and a default. Blocks with
   * flavor-specific values add withFlavorOverride for raw values, or withFlavorEntry for enum
   * constants. The final step is register, or registerEnum for options whose allowed values come
   * from an enum's entries.
   */
  public final void registerDefaults() {

    // A diamond used as a method receiver has no target type, so the builder's type argument is
    // inferred from the class declaration, not from the later withDefault value. The Boolean
    // literal still boxes to a Boolean default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("higher_next_word_prefix_search_limit")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_english_lm")
        .withDefault(false)
        .register();

    // This toggle and the URL option that follows form a pair: the toggle defaults to off, and the
    // URL defaults to empty.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_voice_video_prompt")
        .withDescription("Enable voice video prompt pill in topview")
        .withDefault(false)
        .register();

    // Only three flavors, MALAYALAM, TELUGU and TAMIL, override the empty default. Every other
    // flavor falls back to the empty string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("voice_video_prompt_url")
        .withDescription("URL to open when voice video prompt pill is clicked")
        .withDefault("")
        .withFlavorOverride("https://www.youtube.com/watch?v=l6VbhtRixDA&list=PLm-sDOUJv2p64sq1znajWSRvKetBmsSbx", LanguageFlavor.MALAYALAM)
        .withFlavorOverride("https://www.youtube.com/watch?v=QO1FZGhoQBw&list=PLm-sDOUJv2p6M8GN260rTR_qhGMAe6WRn", LanguageFlavor.TELUGU)
        .withFlavorOverride("https://www.youtube.com/watch?v=_FYYWH6P9yY&list=PLm-sDOUJv2p7hxG13eyLE9a4NqOZP-pv4", LanguageFlavor.TAMIL)
        .register();

    // This toggle and the video URL option that follows form a pair, both off or empty by default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("xiaomi_choose_hint_enabled")
        .withDescription("Xiaomi choose hint bottom sheet enabled")
        .withDefault(false)
        .register();

    // Six flavors override the empty default with a playlist address. The addresses differ only in
    // the per-language path segment; any other flavor gets the empty default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("xiaomi_choose_hint_video_url")
        .withDescription("Xiaomi choose hint video URL")
        .withDefault("")
        .withFlavorOverride("https://tutorials.keyboardsite.example/xiaomi_choose_hint_v1/bangla/playlist.m3u8", LanguageFlavor.BANGLA)
        .withFlavorOverride("https://tutorials.keyboardsite.example/xiaomi_choose_hint_v1/hindi/playlist.m3u8", LanguageFlavor.HINDI)
        .withFlavorOverride("https://tutorials.keyboardsite.example/xiaomi_choose_hint_v1/kannada/playlist.m3u8", LanguageFlavor.KANNADA)
        .withFlavorOverride("https://tutorials.keyboardsite.example/xiaomi_choose_hint_v1/malayalam/playlist.m3u8", LanguageFlavor.MALAYALAM)
        .withFlavorOverride("https://tutorials.keyboardsite.example/xiaomi_choose_hint_v1/marathi/playlist.m3u8", LanguageFlavor.MARATHI)
        .withFlavorOverride("https://tutorials.keyboardsite.example/xiaomi_choose_hint_v1/tamil/playlist.m3u8", LanguageFlavor.TAMIL)
        .register();

    // An enum-backed option. The entries are passed as a lambda, so getEntries runs only when the
    // builder calls it, not here. The default is chosen as an enum constant rather than a raw
    // value, and the type argument Long is written out, unlike in the plain blocks.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("features_page_variant")
        .withDescription("Features page accessible via topview button")
        .withEntries(() -> FeaturesPageVariant.getEntries())
        .withDefaultEntry(FeaturesPageVariant.PRODUCTION)
        .registerEnum();

    // Same enum pattern as the option above, with PROD as the default constant.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("received_tab_nudge_variant")
        .withDescription("Change the frequency of received stickers tab permission nudge")
        .withEntries(() -> ReceivedTabNudgeVariant.getEntries())
        .withDefaultEntry(ReceivedTabNudgeVariant.PROD)
        .registerEnum();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_keyboard_session")
        .withDefault(false)
        .register();

    // getPlanSetsJson is called right here, during this class's static initialization, so the
    // billing config object is touched at that point. The string it returns is captured once as
    // the default and not read again.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("subscription_plan_sets")
        .withDescription("Subscription plan sets JSON")
        .withDefault(SubscriptionPlanConfig.INSTANCE.getPlanSetsJson())
        .register();

    // A plain string default naming a plan set. Nothing in this file checks it against the
    // plan-set JSON registered just above.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("current_subscription_plan_set")
        .withDescription("Current subscription plan set")
        .withDefault("plan_set_99_950")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("writing_assistant_enable")
        .withDescription("Writing assistant")
        .withDefault(false)
        .register();

    // The default constant is OFF. The entries lambda follows the same lazy pattern as the other
    // enum options.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("unified_menu_tabs_variant")
        .withDescription("Unified menu tabs variant")
        .withEntries(() -> UnifiedMenuTabsVariant.getEntries())
        .withDefaultEntry(UnifiedMenuTabsVariant.OFF)
        .registerEnum();

    // The key and the enum's name differ, so search by remote key when tracing this option. V12 is
    // the default constant.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("easy_config_variant")
        .withDescription("EvneFen variant")
        .withEntries(() -> EvneFenStep.EvneFenVariant.getEntries())
        .withDefaultEntry(EvneFenStep.EvneFenVariant.V12)
        .registerEnum();

    // Off by default. Its description says it shows a report dialog about the keyboard switching
    // automatically.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("show_xiaomi_android_15_keyboard_switch_report_dialog")
        .withDescription("Show keyboard auto switch bug report dialog")
        .withDefault(false)
        .register();

    // The endpoint defaults to an empty string, so no address is built in; a value has to come
    // from elsewhere.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("translation_endpoint")
        .withDescription("Translation Endpoint")
        .withDefault("")
        .register();

    // Uses the shared Toggle enum rather than a dedicated one, with PROD as the default constant.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("english_dict_option")
        .withDescription("English dictionary option")
        .withEntries(() -> FeatureToggles.Toggle.getEntries())
        .withDefaultEntry(FeatureToggles.Toggle.PROD)
        .registerEnum();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_whatsapp_status_saver")
        .withDescription("Enable WhatsApp status saver")
        .withDefault(true)
        .register();

    // The 0.0 literal boxes to a Double. Writing 0 instead would box to an Integer, a different
    // default type from the other sampling rates.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("keystroke_suggestion_analytics_sampling_rate")
        .withDescription("Keystroke suggestion analytics sampling rate")
        .withDefault(0.0)
        .register();

    // This option and the next both default to an empty string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("emoji_search_map_exp_group")
        .withDescription("Emoji search map experiment group")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("emoji_search_map_extra_json")
        .withDescription("Emoji search map extra json")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("fire_app_open_to_raw_event_analytics_v2")
        .withDescription("Fire app open to raw event analytics")
        .withDefault(false)
        .register();

    // buildOptions takes a method reference that fills a map of preset choices. An option built
    // this way sets its default through withDefaultText, here an empty string, instead of
    // withDefault.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("keyboard_switch_feedback_config_v3")
        .withDescription("Keyboard switch feedback config")
        .buildOptions(AppConstants::putKeyboardSwitchFeedbackOptions)
        .withDefaultText("")
        .register();

    // The three group options starting here all default to an empty string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("promoted_tiles_group")
        .withDescription("Promoted tiles group")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("raw_analytics_group")
        .withDescription("Raw event analytics group")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("raw_analytics_group_v2")
        .withDescription("Raw event analytics group v2")
        .withDefault("")
        .register();

    // Presets come from the shortcut presets singleton. The default text "[]" is the text of an
    // empty JSON array, stored as a string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("dynamic_app_shortcut_options_v4")
        .withDescription("Dynamic app shortcut options")
        .buildOptions(AppConstants::putDynamicShortcutOptions)
        .withDefaultText("[]")
        .register();

    // This option and the next share the same description, so only the remote key tells them
    // apart.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sticker_feedback_whatsapp_text")
        .withDescription("Sticker feedback text")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sticker_feedback_text")
        .withDescription("Sticker feedback text")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sticker_feedback_url")
        .withDescription("Sticker feedback url")
        .withDefault("")
        .register();

    // False for every flavor except BANGLA, which overrides it to true.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_native_layout_alt_1")
        .withDescription("Native alternate layout enabled")
        .withDefault(false)
        .withFlavorOverride(true, LanguageFlavor.BANGLA)
        .register();

    // Same enum pattern, with PROD as the default constant.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("input_layout_navigation_v2")
        .withDescription("Input layout navigation")
        .withEntries(() -> InputLayoutManager.NavigationVariant.getEntries())
        .withDefaultEntry(InputLayoutManager.NavigationVariant.PROD)
        .registerEnum();

    // Defaults to 1.0, while the other sampling-rate options default to 0.0. Keep the decimal
    // point so the default stays a Double.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("keystroke_perf_trace_sampling_rate")
        .withDescription("Keystroke perf trace sampling rate")
        .withDefault(1.0)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_translation")
        .withDescription("Enable translation")
        .withDefault(true)
        .register();

    // The type argument here is String, as in the currency and sticker-config options; the other
    // enum options use Long. Copy the matching one when adding an enum option.
    new ConfigOption.OptionBuilder<String>()
        .withRemoteKey("unified_menu_hint")
        .withDescription("Unified menu hint")
        .withEntries(() -> UnifiedMenuHint.UnifiedMenuHintVariant.getEntries())
        .withDefaultEntry(UnifiedMenuHint.UnifiedMenuHintVariant.SHOWN_UNTIL_INTERACTION_V5_LOTTIE)
        .registerEnum();

    // The run of boolean options from here up to the currency option each take a literal default,
    // either true or false.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("log_emoji_search_analytics_v3")
        .withDescription("Log emoji search analytics")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_native_user_history_analytics_v2")
        .withDescription("Enable user history native analytics")
        .withDefault(false)
        .register();

    // Presets come from putCustomSamplingRates, and the default text is empty. The default rate,
    // registered next, is a separate Double.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("performance_analytics_custom_sampling_rate_v2")
        .withDescription("Performance analytics custom sampling rate")
        .buildOptions(AppConstants::putCustomSamplingRates)
        .withDefaultText("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("performance_analytics_default_sampling_rate")
        .withDescription("Performance analytics default sampling rate")
        .withDefault(0.0)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("show_red_dot_in_topview")
        .withDescription("Show red dot in topview")
        .withDefault(true)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_review_prompt_analytics_v2")
        .withDescription("Enable review prompt analytics")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("context_prefix_search_enable")
        .withDescription("Context based prefix search")
        .withDefault(false)
        .register();

    // Despite its key, its description names next-word prediction.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("empty_next_word_suggestions_enable")
        .withDescription("Next word prediction")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_easy_config_data_analytics")
        .withDescription("Enable easy config choose step data analytics")
        .withDefault(true)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("dict_analytics")
        .withDescription("Get dictionary data")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_native_user_selected_reordering")
        .withDescription("Enable native user selected reordering")
        .withDefault(true)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sync_install_keywords")
        .withDescription("Sync install keywords data")
        .withDefault(false)
        .register();

    // This option and the next have no description.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_app_size_data_analytics_v2")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_session_recording")
        .withDefault(false)
        .register();

    // RUPEE is the default constant. withFlavorEntry switches eight flavors, AMHARIC, VIETNAMESE,
    // JAPANESE, URDU, RUSSIAN, CHINESE, ARABIC and TIGRINYA, to DOLLAR. Enum options take flavor
    // values as constants through withFlavorEntry, while plain options pass raw values through
    // withFlavorOverride.
    new ConfigOption.OptionBuilder<String>()
        .withRemoteKey("default_currency")
        .withDescription("Default currency")
        .withEntries(() -> DefaultCurrency.getEntries())
        .withDefaultEntry(DefaultCurrency.RUPEE)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.AMHARIC)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.VIETNAMESE)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.JAPANESE)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.URDU)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.RUSSIAN)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.CHINESE)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.ARABIC)
        .withFlavorEntry(DefaultCurrency.DOLLAR, LanguageFlavor.TIGRINYA)
        .registerEnum();

    // This option has no description. Its default is set through withDefaultText, and
    // putStagingApiUrl adds a single preset labelled staging.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("promoted_tiles_url")
        .buildOptions(AppConstants::putStagingApiUrl)
        .withDefaultText("https://tiles.keyboard-api.example")
        .register();

    // The L suffix makes the boxed default a Long. A plain 100 would box to an Integer.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("typed_phrase_count_threshold_to_send")
        .withDescription("UDA-Search")
        .withDefault(100L)
        .register();

    // 1440 minutes is 24 hours.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("max_number_of_minutes_to_wait_for_sync")
        .withDescription("UDA-Search")
        .withDefault(1440L)
        .register();

    // The package-data options from here on share a description prefix with the search options
    // above. Their Long defaults are in minutes.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sync_package_data")
        .withDescription("UDA-Packages")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("disable_metadata_for_session")
        .withDescription("UDA-Disable metadata for session")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("disable_metadata_for_package")
        .withDescription("UDA-Disable metadata for package")
        .withDefault(false)
        .register();

    // 360 minutes is 6 hours.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("minutes_before_querying_package_data")
        .withDescription("UDA-Packages")
        .withDefault(360L)
        .register();

    // 1440 minutes is 24 hours, so by default querying happens at most once a day.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("minutes_between_querying_package_data")
        .withDescription("UDA-Packages")
        .withDefault(1440L)
        .register();

    // 60 minutes, one hour, between retries. That is a twenty-fourth of the 1440-minute gap
    // between regular queries.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("minutes_between_package_data_retry")
        .withDescription("UDA-Packages")
        .withDefault(60L)
        .register();

    // This option and the next split session syncing into aggregated and individual forms. Both
    // are off by default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sync_session_data")
        .withDescription("UDA-SessionAggregated")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("sync_session_data_individual")
        .withDescription("UDA-SessionIndividual")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("use_desh_asr")
        .withDescription("Enable in-house SR for native voice")
        .withDefault(false)
        .register();

    // This option and the next define the attribution text for typing and for voice input. Both
    // default to empty, so nothing is appended unless a value is supplied.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("attribution_message_typing")
        .withDescription("Message to be attached to the end of user's message")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("attribution_message_voice")
        .withDescription("Message to be attached to the end of voice typing")
        .withDefault("")
        .register();

    // A Long word count, 5 by default; the L suffix keeps the boxed type Long.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("attribution_word_limit")
        .withDescription("No.of Native words to be counted for adding attribution")
        .withDefault(5L)
        .register();

    // The master switch for the attribution options above, off by default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_message_attribution")
        .withDescription("Enable message attribution")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("message_attribution_disable_on_remove")
        .withDescription("Disable quick messages on remove")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("emoji_data_analytics_enable_v2")
        .withDescription("Emoji data analytics enable")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("retention_analytics_enable")
        .withDescription("Retention analytics enable")
        .withDefault(true)
        .register();

    // Presets are copied from the test promotions fixture. The default text "[]" is an empty JSON
    // array string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("promoted_items")
        .withDescription("Promoted item json")
        .buildOptions(AppConstants::putPromotedItemOptions)
        .withDefaultText("[]")
        .register();

    // The four experiment-group keys starting here all default to an empty string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("group")
        .withDescription("Firebase experiment group")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("exp2_group")
        .withDescription("Firebase experiment group 2")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("exp3_group")
        .withDescription("Firebase experiment group 3")
        .withDefault("")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("exp4_group")
        .withDescription("Firebase experiment group 4")
        .withDefault("")
        .register();

    // False by default. Ten flavors override it to true: GUJARATI, MALAYALAM, HINDI, SINHALA,
    // TELUGU, KANNADA, BANGLA, TAMIL, ODIA and MARATHI.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("raw_analytics_enable_new_user_v3")
        .withDescription("Enable raw data analytics new user")
        .withDefault(false)
        .withFlavorOverride(true, LanguageFlavor.GUJARATI)
        .withFlavorOverride(true, LanguageFlavor.MALAYALAM)
        .withFlavorOverride(true, LanguageFlavor.HINDI)
        .withFlavorOverride(true, LanguageFlavor.SINHALA)
        .withFlavorOverride(true, LanguageFlavor.TELUGU)
        .withFlavorOverride(true, LanguageFlavor.KANNADA)
        .withFlavorOverride(true, LanguageFlavor.BANGLA)
        .withFlavorOverride(true, LanguageFlavor.TAMIL)
        .withFlavorOverride(true, LanguageFlavor.ODIA)
        .withFlavorOverride(true, LanguageFlavor.MARATHI)
        .register();

    // Unlike the new-user option above, this one has no flavor overrides, so it is false
    // everywhere.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("raw_analytics_enable_updated_user_v3")
        .withDescription("Enable raw data analytics updated user")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("full_sentence_analytics")
        .withDescription("Enable full sentence analytics")
        .withDefault(false)
        .register();

    // Empty by default. Twenty-one flavors each override it with their own text, which ends with a
    // newline pair, a link line and a trailing space. The MALAYALAM text has one more line before
    // its final space.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("share_text_home")
        .withDescription("Share text to be used for about us")
        .withDefault("")
        .withFlavorOverride("\u0aae\u0aa8\u0ac7 \u0a86 \u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0 \u0a95\u0ac0\u0aac\u0acb\u0ab0\u0acd\u0aa1 \u0a97\u0aae\u0ac7 \u0a9b\u0ac7 \u0aa4\u0acb \u0aa4\u0aae\u0ac7 \u0aaa\u0aa3 \u0a85\u0a9c\u0aae\u0abe\u0ab5\u0ac0 \u0a9c\u0ac1\u0a93.\n\nkeyboard.example/gujarati ", LanguageFlavor.GUJARATI)
        .withFlavorOverride("\u0a2e\u0a48\u0a28\u0a42\u0a70 \u0a07\u0a39 \u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40 \u0a15\u0a40\u0a2c\u0a4b\u0a30\u0a21 \u0a2a\u0a38\u0a70\u0a26 \u0a39\u0a48 \u0a07\u0a39 \u0a24\u0a47\u0a1c\u0a3c\u0a40 \u0a28\u0a3e\u0a32 \u0a39\u0a48\n\nkeyboard.example/punjabi ", LanguageFlavor.PUNJABI)
        .withFlavorOverride("\u12ed\u1205\u1295 \u12e8\u12a0\u121b\u122d\u129b \u1241\u120d\u134d \u1230\u120c\u12f3 \u12a5\u12c8\u12f3\u1208\u12cd. \u12ed\u121e\u12ad\u1229\u1275.\n\nkeyboard.example/amharic ", LanguageFlavor.AMHARIC)
        .withFlavorOverride("\u0d0e\u0d33\u0d41\u0d2a\u0d4d\u0d2a\u0d24\u0d4d\u0d24\u0d3f\u0d7d \u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02 \u0d0e\u0d34\u0d41\u0d24\u0d3e\u0d7b \u0d08 \u0d15\u0d40\u0d2c\u0d4b\u0d7c\u0d21\u0d4d \u0d1f\u0d4d\u0d30\u0d48 \u0d1a\u0d46\u0d2f\u0d4d\u0d2f\u0d42\ud83d\udc47\n\nhttps://malayalam-keyboard.example/download\n\n(Android & iOS) ", LanguageFlavor.MALAYALAM)
        .withFlavorOverride("T\u00f4i th\u00edch c\u00e1i b\u00e0n ph\u00edm ti\u1ebfng Vi\u1ec7t n\u00e0y. H\u00e3y th\u1eed n\u00f3.\n\nkeyboard.example/vietnamese ", LanguageFlavor.VIETNAMESE)
        .withFlavorOverride("\u092e\u0941\u091d\u0947 \u092f\u0939 \u0939\u093f\u0902\u0926\u0940 \u0915\u0940\u092c\u094b\u0930\u094d\u0921 \u092a\u0938\u0902\u0926 \u0939\u0948, \u092f\u0939 \u0906\u0938\u093e\u0928 \u0939\u0948\n\nkeyboard.example/hindi ", LanguageFlavor.HINDI)
        .withFlavorOverride("\u79c1\u306f\u3053\u306e\u65e5\u672c\u8a9e\u306e\u30ad\u30fc\u30dc\u30fc\u30c9\u304c\u5927\u597d\u304d\u3067\u3059\u3002 \u3084\u3063\u3066\u307f\u3066\u3002\n\nkeyboard.example/japanese ", LanguageFlavor.JAPANESE)
        .withFlavorOverride("\u0db8\u0dda \u0dc3\u0dd2\u0d82\u0dc4\u0dbd \u0dba\u0dad\u0dd4\u0dbb\u0dd4 \u0db4\u0dd4\u0dc0\u0dbb\u0dd4\u0dc0 \u0db8\u0da7 \u0d9a\u0dd0\u0db8\u0dad\u0dd2\u0dba\u0dd2. \u0d91\u0dba \u0dc0\u0dda\u0d9c\u0dc0\u0dad\u0dca\u0dba.\n\nkeyboard.example/sinhala ", LanguageFlavor.SINHALA)
        .withFlavorOverride("\u0645\u062c\u06be\u06d2 \u06cc\u06c1 \u0627\u0631\u062f\u0648 \u06a9\u06cc \u0628\u0648\u0631\u0688 \u067e\u0633\u0646\u062f \u06c1\u06d2. \u06cc\u06c1 \u062a\u06cc\u0632 \u06c1\u06d2.\n\nkeyboard.example/urdu ", LanguageFlavor.URDU)
        .withFlavorOverride("\u0c28\u0c47\u0c28\u0c41 \u0c08 \u0c24\u0c46\u0c32\u0c41\u0c17\u0c41 \u0c15\u0c40\u0c2c\u0c4b\u0c30\u0c4d\u0c21\u0c4d\u0c28\u0c41 \u0c07\u0c37\u0c4d\u0c1f\u0c2a\u0c21\u0c41\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c28\u0c41. \u0c07\u0c26\u0c3f \u0c35\u0c47\u0c17\u0c02\u0c17\u0c3e \u0c09\u0c02\u0c26\u0c3f.\n\nkeyboard.example/telugu ", LanguageFlavor.TELUGU)
        .withFlavorOverride("I love this Sanskrit keyboard. Try it out.\n\nkeyboard.example/sanskrit ", LanguageFlavor.SANSKRIT)
        .withFlavorOverride("\u041c\u043d\u0435 \u043d\u0440\u0430\u0432\u0438\u0442\u0441\u044f \u044d\u0442\u0430 \u0440\u0443\u0441\u0441\u043a\u0430\u044f \u043a\u043b\u0430\u0432\u0438\u0430\u0442\u0443\u0440\u0430. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435.\n\nkeyboard.example/russian ", LanguageFlavor.RUSSIAN)
        .withFlavorOverride("\u0ca8\u0cbe\u0ca8\u0cc1 \u0c88 \u0c95\u0ca8\u0ccd\u0ca8\u0ca1 \u0c95\u0cc0\u0cac\u0ccb\u0cb0\u0ccd\u0ca1\u0ccd \u0caa\u0ccd\u0cb0\u0cc0\u0ca4\u0cbf\u0cb8\u0cc1\u0ca4\u0ccd\u0ca4\u0cc7\u0ca8\u0cc6. \u0c87\u0ca6\u0ca8\u0ccd\u0ca8\u0cc1 \u0caa\u0ccd\u0cb0\u0caf\u0ca4\u0ccd\u0ca8\u0cbf\u0cb8\u0cbf.\n\nkeyboard.example/kannada ", LanguageFlavor.KANNADA)
        .withFlavorOverride("\u0986\u09ae\u09bf \u098f\u0987 \u09ac\u09be\u0982\u09b2\u09be \u0995\u09c0\u09ac\u09cb\u09b0\u09cd\u09a1\u099f\u09bf \u09ad\u09be\u09b2\u09cb\u09ac\u09be\u09b8\u09bf\u0964 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0.\n\nkeyboard.example/bangla ", LanguageFlavor.BANGLA)
        .withFlavorOverride("\u0b87\u0ba8\u0bcd\u0ba4 \u0ba4\u0bae\u0bbf\u0bb4\u0bcd \u0bb5\u0bbf\u0b9a\u0bc8\u0baa\u0bcd\u0baa\u0bb2\u0b95\u0bc8 \u0b8e\u0ba9\u0b95\u0bcd\u0b95\u0bc1 \u0baa\u0bbf\u0b9f\u0bbf\u0b95\u0bcd\u0b95\u0bc1\u0bae\u0bcd. \u0b85\u0ba4\u0bc1 \u0bb5\u0bc7\u0b95\u0bae\u0bbe\u0b95 \u0b87\u0bb0\u0bc1\u0b95\u0bcd\u0b95\u0bbf\u0bb1\u0ba4\u0bc1.\n\nkeyboard.example/tamil ", LanguageFlavor.TAMIL)
        .withFlavorOverride("\u6211\u559c\u6b22\u8fd9\u4e2a\u4e2d\u6587\u952e\u76d8\u3002 \u8bd5\u8bd5\u770b\u3002\n\nkeyboard.example/chinese ", LanguageFlavor.CHINESE)
        .withFlavorOverride("I love this Oriya keyboard. Try it out.\n\nkeyboard.example/odia ", LanguageFlavor.ODIA)
        .withFlavorOverride("Write in Arabic from English letters with this app\n\nkeyboard.example/arabic ", LanguageFlavor.ARABIC)
        .withFlavorOverride("\u092e\u0940 \u092f\u093e \u092e\u0930\u093e\u0920\u0940 \u0915\u0940\u092c\u094b\u0930\u094d\u0921 \u0906\u0935\u0921\u0932\u0947. \u0939\u0947 \u091c\u0932\u0926 \u0906\u0939\u0947\n\nkeyboard.example/marathi ", LanguageFlavor.MARATHI)
        .withFlavorOverride("\u092e\u0932\u093e\u0908 \u092f\u094b \u0928\u0947\u092a\u093e\u0932\u0940 \u0915\u0941\u091e\u094d\u091c\u0940\u092a\u093e\u091f\u0940 \u092e\u0928 \u092a\u0930\u094d\u091b\u0964 \u092f\u094b \u091b\u093f\u091f\u094b \u091b\u0964\n\nkeyboard.example/nepali ", LanguageFlavor.NEPALI)
        .withFlavorOverride("I love this Tigrinya keyboard. Try it out.\n\nkeyboard.example/tigrinya ", LanguageFlavor.TIGRINYA)
        .register();
    // The same builder chain written on one line. It turns the gif tab on by default.
    new ConfigOption.OptionBuilder<>().withRemoteKey("tenor_enable").withDescription("Enable gif tab").withDefault(true).register();
    // An enum option selecting the gif provider. The gif API URL options later in this method hold
    // the base addresses.
    new ConfigOption.OptionBuilder<Long>()
        .withRemoteKey("gif_source")
        .withDescription("GIF source provider")
        .withEntries(() -> GifSource.getEntries())
        .withDefaultEntry(GifSource.TENOR)
        .registerEnum();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_emoji_missing_analytics_v2")
        .withDescription("Emoji missing analytics enable")
        .withDefault(false)
        .register();

    // A String-typed enum option with PROD as the default constant. The group option that follows
    // defaults to empty.
    new ConfigOption.OptionBuilder<String>()
        .withRemoteKey("config_url")
        .withDescription("Sticker config url")
        .withEntries(() -> StickerConfigRepository.ConfigEndpoint.getEntries())
        .withDefaultEntry(StickerConfigRepository.ConfigEndpoint.PROD)
        .registerEnum();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("config_group")
        .withDescription("Sticker config group")
        .withDefault("")
        .register();

    // 20 by default, and 50 for MALAYALAM. Both literals carry L so the override's type matches
    // the default's.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("review_prompt_threshold")
        .withDescription("Review prompt threshold")
        .withDefault(20L)
        .withFlavorOverride(50L, LanguageFlavor.MALAYALAM)
        .register();

    // 200 by default and 500 for MALAYALAM, which is ten times the matching plain threshold in
    // both cases (20 and 50).
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("review_prompt_threshold_after_later")
        .withDescription("Review prompt threshold after later")
        .withDefault(200L)
        .withFlavorOverride(500L, LanguageFlavor.MALAYALAM)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("send_google_sr_corrupted_metadata")
        .withDescription("Send google SR corrupted metadata")
        .withDefault(false)
        .register();

    // This option and the next control word and sentence logging separately. Both are off by
    // default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("log_words")
        .withDescription("Log words")
        .withDefault(false)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("log_sentences")
        .withDescription("Log sentences")
        .withDefault(false)
        .register();

    // "[]" here is JSON array text held as a String default, not a parsed list. The next option
    // uses the same form.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("keyword_monitoring_apps")
        .withDescription("Keyword monitoring apps")
        .withDefault("[]")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("keyword_monitoring_apps_all_fields")
        .withDescription("Keyword monitoring apps all fields")
        .withDefault("[]")
        .register();

    // Defaults to premium_theme. Thirteen flavors override it to premium_lite: GUJARATI, PUNJABI,
    // HINDI, URDU, TELUGU, SANSKRIT, KANNADA, BANGLA, TAMIL, ODIA, MARATHI, NEPALI and MALAYALAM.
    // Unlisted flavors such as JAPANESE keep the default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("premium_sku")
        .withDescription("Premium SKU")
        .withDefault("premium_theme")
        .withFlavorOverride("premium_lite", LanguageFlavor.GUJARATI)
        .withFlavorOverride("premium_lite", LanguageFlavor.PUNJABI)
        .withFlavorOverride("premium_lite", LanguageFlavor.HINDI)
        .withFlavorOverride("premium_lite", LanguageFlavor.URDU)
        .withFlavorOverride("premium_lite", LanguageFlavor.TELUGU)
        .withFlavorOverride("premium_lite", LanguageFlavor.SANSKRIT)
        .withFlavorOverride("premium_lite", LanguageFlavor.KANNADA)
        .withFlavorOverride("premium_lite", LanguageFlavor.BANGLA)
        .withFlavorOverride("premium_lite", LanguageFlavor.TAMIL)
        .withFlavorOverride("premium_lite", LanguageFlavor.ODIA)
        .withFlavorOverride("premium_lite", LanguageFlavor.MARATHI)
        .withFlavorOverride("premium_lite", LanguageFlavor.NEPALI)
        .withFlavorOverride("premium_lite", LanguageFlavor.MALAYALAM)
        .register();

    // The preset, from putStickerMakerSuggestions, is a full suggestion entry, while the default
    // text is an empty array.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("app_suggestions_v2")
        .withDescription("Affiliate app suggestions")
        .buildOptions(AppConstants::putStickerMakerSuggestions)
        .withDefaultText("[]")
        .register();

    // The preset list comes from putStickerMakerAppsList, and the default text is again an empty
    // array.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("app_suggestions_whitelist")
        .withDescription("Affiliate app suggestion whitelist")
        .buildOptions(AppConstants::putStickerMakerAppsList)
        .withDefaultText("[]")
        .register();

    // The endpoint options from here on take fixed string defaults. Editing one changes only the
    // built-in fallback for that key.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("transliteration_api_url")
        .withDescription("Transliteration api url")
        .withDefault("https://inputtools.google.com/request")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("tenor_api_url")
        .withDescription("Tenor gif api url")
        .withDefault("https://tenor.googleapis.com")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("klipy_api_url")
        .withDescription("Klipy gif api url")
        .withDefault("https://api.klipy.co")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("emoji_font_url")
        .withDescription("Emoji font download url")
        .withDefault("https://static.keyboard.example/emoji/NotoColorEmoji-emojicompat-v16.ttf")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("theme_images_url")
        .withDescription("Downloadable theme images url")
        .withDefault("https://cdn.example/themes")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("analytics_rest_url")
        .withDescription("Analytics rest api url (user history, setup, app size)")
        .withDefault("https://analytics.example/rest/v1")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("review_prompt_analytics_url")
        .withDescription("Review prompt analytics url")
        .withDefault("https://review-analytics.example/rest/v1/review_prompt_analytics")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("experiment_analytics_url")
        .withDescription("Experiment loading analytics url")
        .withDefault("https://experiments-backend.example/rest/v1/rpc/insert_into_experiment_loading_analytics")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("missing_words_url")
        .withDescription("Language modeling url for missing words")
        .withDefault("https://language-modeling.example")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("show_consent_dialog_new")
        .withDescription("Consent dialog")
        .withDefault(false)
        .register();

    // False by default. Twelve flavors override it to true: the ten in the new-user analytics
    // option, plus PUNJABI and NEPALI.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("offline_t13n")
        .withDescription("FST enabled")
        .withDefault(false)
        .withFlavorOverride(true, LanguageFlavor.GUJARATI)
        .withFlavorOverride(true, LanguageFlavor.PUNJABI)
        .withFlavorOverride(true, LanguageFlavor.MALAYALAM)
        .withFlavorOverride(true, LanguageFlavor.HINDI)
        .withFlavorOverride(true, LanguageFlavor.SINHALA)
        .withFlavorOverride(true, LanguageFlavor.TELUGU)
        .withFlavorOverride(true, LanguageFlavor.KANNADA)
        .withFlavorOverride(true, LanguageFlavor.BANGLA)
        .withFlavorOverride(true, LanguageFlavor.TAMIL)
        .withFlavorOverride(true, LanguageFlavor.ODIA)
        .withFlavorOverride(true, LanguageFlavor.MARATHI)
        .withFlavorOverride(true, LanguageFlavor.NEPALI)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("whatsapp_invite_group_link")
        .withDescription("Whatsapp invite link")
        .withDefault("")
        .register();

    // Unlike the invite link above, this text has a non-empty English default.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("whatsapp_invite_text")
        .withDescription("Whatsapp invite text")
        .withDefault("Join our WhatsApp group to report issues")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("enable_voice_data_analytics")
        .withDescription("Enable voice data analytics")
        .withDefault(false)
        .register();

    // A single string holding 25 comma-separated labels. Several labels contain spaces, so only
    // the comma separates them.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("gif_categories")
        .withDescription("GIF categories")
        .withDefault("TRENDING,GOOD MORNING,GOOD NIGHT,LOVE YOU,HUGS,ANGRY,EMOJI,SAD,HAPPY,WOW,SORRY,THANKS,BYE,HI,WINK,YES,NO,OKAY,PLEASE,ANNOYED,AWKWARD,SURPRISED,CONFUSED,EXCITED,CONGRATULATIONS")
        .register();

    // The text of an empty JSON array, stored as a string.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("promoted_tiles")
        .withDescription("Promoted tiles campaigns")
        .withDefault("[]")
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("androidsr_default_to_google")
        .withDescription("Specifc component android SR")
        .withDefault(true)
        .register();

    // The three social-link options starting here have no description. Each gives a default
    // address plus a few flavor overrides.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("twitter_page_link")
        .withDefault("https://x.com/sample_keyboard")
        .withFlavorOverride("https://x.com/sample_malayalam_app", LanguageFlavor.MALAYALAM)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("facebook_page_link")
        .withDefault("https://www.facebook.com/SampleKeyboardApp")
        .withFlavorOverride("https://www.facebook.com/SampleMalayalamApp", LanguageFlavor.MALAYALAM)
        .withFlavorOverride("https://www.facebook.com/sample.tamil", LanguageFlavor.TAMIL)
        .withFlavorOverride("https://www.facebook.com/sample.telugu", LanguageFlavor.TELUGU)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("instagram_page_link")
        .withDefault("https://www.instagram.com/sample.keyboard")
        .withFlavorOverride("https://instagram.com/sample.malayalam.app", LanguageFlavor.MALAYALAM)
        .withFlavorOverride("https://www.instagram.com/sample.tamil", LanguageFlavor.TAMIL)
        .withFlavorOverride("https://www.instagram.com/sample.telugu", LanguageFlavor.TELUGU)
        .withFlavorOverride("https://www.instagram.com/sample.marathi", LanguageFlavor.MARATHI)
        .withFlavorOverride("https://www.instagram.com/sample.hindi.app", LanguageFlavor.HINDI)
        .register();

    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("remotely_set_experiments")
        .withDefault("")
        .register();

    // Presets come from putFlagEmojiCodes and the default text is empty. Each of the 16 overrides
    // uses a value that also appears in that preset map. Ten flavors share the value labelled
    // India, and AMHARIC and TIGRINYA share the value labelled Ethiopia.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("flag_emoji_to_show_first")
        .withDescription("Flag emoji to show first")
        .buildOptions(AppConstants::putFlagEmojiCodes)
        .withDefaultText("")
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.MALAYALAM)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.HINDI)
        .withFlavorOverride("1f1ea,1f1f9", LanguageFlavor.AMHARIC)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.GUJARATI)
        .withFlavorOverride("1f1ef,1f1f5", LanguageFlavor.JAPANESE)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.KANNADA)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.MARATHI)
        .withFlavorOverride("1f1f3,1f1f5", LanguageFlavor.NEPALI)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.ODIA)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.PUNJABI)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.SANSKRIT)
        .withFlavorOverride("1f1f1,1f1f0", LanguageFlavor.SINHALA)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.TAMIL)
        .withFlavorOverride("1f1ee,1f1f3", LanguageFlavor.TELUGU)
        .withFlavorOverride("1f1ea,1f1f9", LanguageFlavor.TIGRINYA)
        .withFlavorOverride("1f1fb,1f1f3", LanguageFlavor.VIETNAMESE)
        .register();

    // A fixed address with no description and no overrides.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("privacy_policy_url")
        .withDefault("https://keyboard.example/android/privacy-policy")
        .register();

    // Presets come from putCountryCodes, which holds two-letter codes in the format the
    // description names. The default text is empty.
    new ConfigOption.OptionBuilder<>()
        .withRemoteKey("country")
        .withDescription("Country code ISO 3166-1 alpha-2")
        .buildOptions(AppConstants::putCountryCodes)
        .withDefaultText("")
        .register();

    // Runs after every option above. Any option it registers through register therefore lands
    // after them in the registry order, and replaces an earlier one that has the same key.
    RemoteFlagDefaults.registerFlags();
  }

  /**
   * Each put* helper fits a Kotlin function type that takes a map and returns Unit, which is why
   * each one returns Unit.INSTANCE. The raw Map parameter accepts whatever map the builder passes.
   * This helper adds one preset, labelled staging.
   */
  private static final Unit putStagingApiUrl(Map map) {
    map.put("staging", "https://addons-api-staging.keyboard.example");
    return Unit.INSTANCE;
  }

  /**
   * Copies every test promotion into the builder's map. A key already present is overwritten by
   * putAll.
   */
  private static final Unit putPromotedItemOptions(Map map) {
    map.putAll(PromoTestFixtures.instance.getTestPromotions());
    return Unit.INSTANCE;
  }

  /**
   * Each key is a country name followed by escaped flag characters. Each value is two lowercase
   * hex code points joined by a comma, the same format the flavor overrides of the flag option
   * use. For example, the Japan label maps to 1f1ef,1f1f5, which is also the JAPANESE override.
   */
  private static final Unit putFlagEmojiCodes(Map map) {
    map.put("India \uD83C\uDDEE\uD83C\uDDF3", "1f1ee,1f1f3");
    map.put("Bangladesh \uD83C\uDDE7\uD83C\uDDE9", "1f1e7,1f1e9");
    map.put("China \uD83C\uDDE8\uD83C\uDDF3", "1f1e8,1f1f3");
    map.put("Japan \uD83C\uDDEF\uD83C\uDDF5", "1f1ef,1f1f5");
    map.put("Nepal \uD83C\uDDF3\uD83C\uDDF5", "1f1f3,1f1f5");
    map.put("Russia \uD83C\uDDF7\uD83C\uDDFA", "1f1f7,1f1fa");
    map.put("Sri Lanka \uD83C\uDDF1\uD83C\uDDF0", "1f1f1,1f1f0");
    map.put("Ethiopia \uD83C\uDDEA\uD83C\uDDF9", "1f1ea,1f1f9");
    map.put("Vietnam \uD83C\uDDFB\uD83C\uDDF3", "1f1fb,1f1f3");
    map.put("Pakistan \uD83C\uDDF5\uD83C\uDDF0", "1f1f5,1f1f0");
    map.put("Hong Kong \uD83C\uDDED\uD83C\uDDF0", "1f1ed,1f1f0");
    map.put("Taiwan \uD83C\uDDF9\uD83C\uDDFC", "1f1f9,1f1fc");
    map.put("Algeria \uD83C\uDDE9\uD83C\uDDFF", "1f1e9,1f1ff");
    map.put("Bahrain \uD83C\uDDE7\uD83C\uDDED", "1f1e7,1f1ed");
    map.put("Chad \uD83C\uDDF9\uD83C\uDDE9", "1f1f9,1f1e9");
    map.put("Comoros \uD83C\uDDF0\uD83C\uDDF2", "1f1f0,1f1f2");
    map.put("Djibouti \uD83C\uDDE9\uD83C\uDDEF", "1f1e9,1f1ef");
    map.put("Egypt \uD83C\uDDEA\uD83C\uDDEC", "1f1ea,1f1ec");
    map.put("Eritrea \uD83C\uDDEA\uD83C\uDDF7", "1f1ea,1f1f7");
    map.put("Iraq \uD83C\uDDEE\uD83C\uDDF6", "1f1ee,1f1f6");
    map.put("Jordan \uD83C\uDDEF\uD83C\uDDF4", "1f1ef,1f1f4");
    map.put("Kuwait \uD83C\uDDF0\uD83C\uDDFC", "1f1f0,1f1fc");
    map.put("Lebanon \uD83C\uDDF1\uD83C\uDDE7", "1f1f1,1f1e7");
    map.put("Libya \uD83C\uDDF1\uD83C\uDDFE", "1f1f1,1f1fe");
    map.put("Mauritania \uD83C\uDDF2\uD83C\uDDF7", "1f1f2,1f1f7");
    map.put("Morocco \uD83C\uDDF2\uD83C\uDDE6", "1f1f2,1f1e6");
    map.put("Oman \uD83C\uDDF4\uD83C\uDDF2", "1f1f4,1f1f2");
    map.put("Palestine \uD83C\uDDF5\uD83C\uDDF8", "1f1f5,1f1f8");
    map.put("Qatar \uD83C\uDDF6\uD83C\uDDE6", "1f1f6,1f1e6");
    map.put("Saudi Arabia \uD83C\uDDF8\uD83C\uDDE6", "1f1f8,1f1e6");
    map.put("Somalia \uD83C\uDDF8\uD83C\uDDF4", "1f1f8,1f1f4");
    map.put("Sudan \uD83C\uDDF8\uD83C\uDDE9", "1f1f8,1f1e9");
    map.put("Syria \uD83C\uDDF8\uD83C\uDDFE", "1f1f8,1f1fe");
    map.put("Tanzania \uD83C\uDDF9\uD83C\uDDFF", "1f1f9,1f1ff");
    map.put("Tunisia \uD83C\uDDF9\uD83C\uDDF3", "1f1f9,1f1f3");
    map.put("UAE \uD83C\uDDE6\uD83C\uDDEA", "1f1e6,1f1ea");
    map.put("Yemen \uD83C\uDDFE\uD83C\uDDEA", "1f1fe,1f1ea");
    return Unit.INSTANCE;
  }

  /**
   * Delegates the whole preset map to the feedback singleton's getOptions.
   */
  private static final Unit putKeyboardSwitchFeedbackOptions(Map map) {
    map.putAll(KeyboardSwitchFeedback.INSTANCE.getOptions());
    return Unit.INSTANCE;
  }

  /**
   * Delegates to the shortcut presets singleton, with the same overwrite-on-duplicate behavior as
   * putAll.
   */
  private static final Unit putDynamicShortcutOptions(Map map) {
    map.putAll(DynamicShortcuts.ShortcutPresets.instance.getPresets());
    return Unit.INSTANCE;
  }

  /**
   * Three name-to-code pairs. The labels are what the builder's map receives as keys; the
   * two-letter codes are the values.
   */
  private static final Unit putCountryCodes(Map map) {
    map.put("India", "IN");
    map.put("Bangladesh", "BD");
    map.put("Sri Lanka", "LK");
    return Unit.INSTANCE;
  }

  /**
   * One label mapped to a JSON array string holding one object. The object has an apps list, an
   * id, keywords as nested arrays, display text, a url with a percent-encoded query, button text,
   * a webview title, and open_in_browser set to true.
   */
  private static final Unit putStickerMakerSuggestions(Map map) {
    map.put(
        "Sticker Maker",
        "[{\"apps\":[\"com.google.android.apps.maps\",\"com.android.vending\",\"com.google.android.googlequicksearchbox\",\"com.sec.android.app.sbrowser\",\"com.android.chrome\",\"com.UCMobile.intl\",\"com.opera.mini.native\",\"com.vivo.browser\",\"com.mi.globalbrowser\",\"com.android.browser\",\"com.google.android.youtube\"],\"id\":\"sticker-maker\",\"keywords\":[[\"Sticker maker\"],[\"WhatsApp Sticker\"]],\"text\":\"Create your own WhatsApp stickers!\",\"url\":\"https://play.google.com/store/apps/details?id=com.example.stickermaker&referrer=utm_source%3Dkeyboard_promotion%26utm_campaign%3Dtargetted_suggestion\",\"button_text\":\"Download\",\"webview_title\":\"Sticker Maker\",\"open_in_browser\":true}]");
    return Unit.INSTANCE;
  }

  /**
   * The same eleven package names, in the same order, as the apps field in
   * putStickerMakerSuggestions. They are separate literals, so editing one string leaves the other
   * unchanged.
   */
  private static final Unit putStickerMakerAppsList(Map map) {
    map.put(
        "Sticker Maker apps list",
        "[\"com.google.android.apps.maps\",\"com.android.vending\",\"com.google.android.googlequicksearchbox\",\"com.sec.android.app.sbrowser\",\"com.android.chrome\",\"com.UCMobile.intl\",\"com.opera.mini.native\",\"com.vivo.browser\",\"com.mi.globalbrowser\",\"com.android.browser\",\"com.google.android.youtube\"]");
    return Unit.INSTANCE;
  }

  /**
   * A single preset labelled ALL, whose value is JSON text for one object with sampling 100 and
   * sampling_key custom_all.
   */
  private static final Unit putCustomSamplingRates(Map map) {
    map.put("ALL", "[{\"sampling\":100, \"sampling_key\":\"custom_all\"}]");
    return Unit.INSTANCE;
  }
}
