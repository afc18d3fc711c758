/*
 * Declares developer config options and their defaults through a chain of
 * ConfigOption.OptionBuilder calls, one chain per key. Each chain sets a key, and optionally a
 * summary, plus extra named values through configure or an enum value list. It then sets a default
 * and ends with build(). registerFlags keeps none of the built objects, so whatever registration
 * happens is done by build itself. One default is computed when registerFlags runs rather than
 * written as a constant, so the time of the call matters.
 */
package app.flags;

import kotlin.Unit;

import app.quickmessage.samples.QuickMessageSamples;

import app.keyboard.analytics.RawAnalytics;

import app.locale2.LanguageHelper;

import com.ixtebex.livecricketscore.BannerConfigs;

import com.ixtebex.livecricketscore.CricketScoreBannerController;

public final class RemoteFlagDefaults {

  public static final RemoteFlagDefaults INSTANCE = new RemoteFlagDefaults();

  /**
   * Private so that INSTANCE stays the only instance; registerFlags is static and needs no
   * instance to run.
   */
  private RemoteFlagDefaults() {}

  /** Registers every developer option together with its default value. */
  public static void registerFlags() {
    // The configure lambda fills the map it is given with named alternative values, here a single
    // one labelled "staging". It returns Unit.INSTANCE because the builder takes a Kotlin function
    // that returns Unit.
    new ConfigOption.OptionBuilder<String>()
        .withKey("ai_writing_assistant_url")
        .configure(
            options -> {
              options.put("staging", "https://ai-staging.api.example");
              return Unit.INSTANCE;
            })
        .withDefault("https://ai.api.example")
        .build();
    // This override option and the other override options below all default to the empty string
    // rather than null.
    new ConfigOption.OptionBuilder<String>().withKey("android_id_override").withDefault("").build();
    new ConfigOption.OptionBuilder<Boolean>().withKey("disable_transliteration").withDefault(false).build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("show_new_backspace_count_toast")
        .withSummary("Show backspace count toast")
        .withDefault(false)
        .build();
    new ConfigOption.OptionBuilder<String>().withKey("installation_id_override").withDefault("").build();
    // Copies every entry of the sample map into this option's named values, so the alternatives
    // are whatever QuickMessageSamples holds at the time registerFlags runs.
    new ConfigOption.OptionBuilder<String>()
        .withKey("quick_message_testing")
        .withSummary("Quick message testing")
        .configure(
            options -> {
              options.putAll(QuickMessageSamples.INSTANCE.getSamples());
              return Unit.INSTANCE;
            })
        .withDefault("")
        .build();
    // The default is written as the long literal -1L to match the builder's Long type parameter.
    new ConfigOption.OptionBuilder<Long>()
        .withKey("day_from_first_open_override")
        .withSummary("Day from first open override")
        .withDefault(-1L)
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("enable_inplace_transliteration_v2")
        .withSummary("Enable in place transliteration")
        .withDefault(false)
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("quick_message_analytics_url")
        .withSummary("Quick message analytics url")
        .withDefault("https://metrics.api.example/events")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("full_sentence_analytics_url")
        .withSummary("Full sentence analytics url")
        .withDefault("https://language-modeling.api.example/v1/analytics")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("heartbeat_analytics_url")
        .withSummary("Heartbeat analytics url")
        .withDefault("https://metrics.api.example/v2/heartbeat")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("playstore_search_install_analytics_url")
        .withSummary("Playstore search install analytics url")
        .withDefault("https://install-analytics.api.example/v1/installs")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("performance_analytics_dev_url")
        .withSummary("Performance analytics dev url")
        .withDefault("https://metrics.api.example/v2/dev/performance_metrics")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("performance_analytics_url")
        .withSummary("Performance analytics url")
        .withDefault("https://metrics.api.example/v2/performance_metrics")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("install_analytics_url")
        .withSummary("Install analytics url")
        .withDefault("https://metrics.api.example/v2/install")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("dict_analytics_url")
        .withSummary("Dict analytics url")
        .withDefault("https://language-modeling.api.example/v1/session")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("feedback_diagnostics_url")
        .withSummary("Feedback diagnostics url")
        .withDefault("https://feedback.app.example/api/diagnostics/v1/reports")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("sentence_composer_url")
        .withSummary("Sentence composer url")
        .withDefault("https://language-modeling.app.example/v/5")
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("force_show_phone_login")
        .withSummary("Force show phone login")
        .withDefault(false)
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("easy_config_audio_muted")
        .withSummary("Mute easy config audio")
        .withDefault(false)
        .build();
    // The default is whatever LanguageHelper.isComplexScript() returns at the moment registerFlags
    // is called, not a fixed value, so it depends on the language state at that time.
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("native_layout_supported")
        .withSummary("Native layout supported")
        .withDefault(LanguageHelper.isComplexScript())
        .build();
    // The enum list is given as a lambda, so the entries are fetched only when the builder invokes
    // it. withDefaultEnum then takes the LIVE_V5 constant, even though the builder itself is typed
    // for String.
    new ConfigOption.OptionBuilder<String>()
        .withKey("live_cricket_score_url")
        .withSummary("Live cricket score url")
        .withEnumValues(() -> CricketScoreBannerController.ScoreEndpoint.getEntries())
        .withDefaultEnum(CricketScoreBannerController.ScoreEndpoint.LIVE_V5)
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("cricket_config_url")
        .withSummary("Cricket config url")
        .withEnumValues(() -> BannerConfigs.ConfigEnvironment.getEntries())
        .withDefaultEnum(BannerConfigs.ConfigEnvironment.LIVE)
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("enable_raw_performance_data")
        .withSummary("Enable raw performance data")
        .withDefault(false)
        .build();
    // Defaults to the same URL as install_analytics_url above, and unlike that option it has no
    // summary.
    new ConfigOption.OptionBuilder<String>()
        .withKey("keyboard_active_analytics_url")
        .withDefault("https://metrics.api.example/v2/install")
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("enable_firebase_analytics_debug_view")
        .withSummary("See firebase events above keyboard")
        .withDefault(false)
        .build();

    // Builds the list with Arrays.asList over values() rather than getEntries, which gives a
    // fixed-size list view of a fresh array; OFF is the default.
    new ConfigOption.OptionBuilder<String>()
        .withKey("raw_analytics_dev_endpoint")
        .withSummary("Raw analytics dev endpoint")
        .withEnumValues(() -> java.util.Arrays.asList(RawAnalytics.Endpoint.values()))
        .withDefaultEnum(RawAnalytics.Endpoint.OFF)
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("next_word_abusive_filter")
        .withSummary("Filter abusive next words")
        .withDefault(true)
        .build();
    new ConfigOption.OptionBuilder<Long>().withKey("feature_prompt_threshold").withDefault(15L).build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("analytics_url")
        .withSummary("UDA")
        .configure(
            options -> {
              options.put("dev", "https://analytics-dev.app.example");
              return Unit.INSTANCE;
            })
        .withDefault("https://analytics.app.example")
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("desh_endpoint")
        .withSummary("Acme Sr Endpoint")
        .withDefault("wss://voice-cloud.app.example")
        .build();
    new ConfigOption.OptionBuilder<String>().withKey("faq_endpoint").withSummary("Faq Endpoint").withDefault("").build();
    new ConfigOption.OptionBuilder<Boolean>().withKey("enable_voice_alternatives").withDefault(true).build();
    new ConfigOption.OptionBuilder<Boolean>().withKey("enable_topview_logs").withDefault(false).build();
    // Two values exist here: the default of -1 and a named "Slow" value of 200. The map key is the
    // label and the Long is the value it stands for.
    new ConfigOption.OptionBuilder<Long>()
        .withKey("suggest_test_extra_delay_ms")
        .configure(
            options -> {
              options.put("Slow", 200L);
              return Unit.INSTANCE;
            })
        .withDefault(-1L)
        .build();
    new ConfigOption.OptionBuilder<Boolean>()
        .withKey("add_top_emojis_in_emoji_row_by_default")
        .withDefault(true)
        .build();
    new ConfigOption.OptionBuilder<String>()
        .withKey("tiles_testing_options_json_url")
        .withDefault("https://api.npoint.io/BIN_ID_PLACEHOLDER")
        .build();
    // withRandomize is the only call of its kind in this method, and it is applied on top of an
    // empty default.
    new ConfigOption.OptionBuilder<String>()
        .withKey("advertising_id_override")
        .withDefault("")
        .withRandomize()
        .build();

    // Follows the same pattern as suggest_test_extra_delay_ms, but its "Slow" value is 500 instead
    // of 200.
    new ConfigOption.OptionBuilder<Long>()
        .withKey("media_send_test_extra_delay_ms")
        .configure(
            options -> {
              options.put("Slow", 500L);
              return Unit.INSTANCE;
            })
        .withDefault(-1L)
        .build();
  }
}
