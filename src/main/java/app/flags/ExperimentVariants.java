/*
 * Holds experiment variant values read from RemoteConfig in public static fields that other code
 * reads directly. Creating INSTANCE in the static initializer runs the private constructor, so the
 * fields are filled the first time the class is loaded. refreshVariants later re-reads the same
 * seven keys into the same fields. Four fields hold enum variants and the other three hold a
 * boolean, a string and a boolean. The nested Variant holds resource ids for the running variants.
 */
package app.flags;

import kotlin.jvm.internal.Reflection;

import nudge.ReceivedTabNudgeVariant;

import menu.UnifiedMenuTabsVariant;

import menu.FeaturesPageVariant;

import app.gif.GifSource;

import app.res.R;

public final class ExperimentVariants {

  /**
   * Constructing this instance is what first fills the static fields below. Those fields have no
   * initializers of their own, so the later static initialization steps do not overwrite what the
   * constructor wrote.
   */
  public static final ExperimentVariants INSTANCE = new ExperimentVariants();
  public static ReceivedTabNudgeVariant receivedTabNudgeVariant;
  public static UnifiedMenuTabsVariant unifiedMenuTabsVariant;
  public static GifSource gifSourceVariant;
  public static FeaturesPageVariant featuresPageVariant;
  public static boolean enableVoiceVideoPrompt;
  public static String voiceVideoPromptUrl;
  public static boolean higherNextWordPrefixSearchLimit;
  /**
   * Compile-time constant that is not read from RemoteConfig and is not touched by
   * refreshVariants.
   */
  public static final int defaultLimit = 8;
  /** The resources of the running variants, read by the views that show them. */
  public static final Variant current = new Variant();

  private ExperimentVariants() {
    // Each enum read passes the key, Long's Kotlin class and the enum's entries to
    // RemoteConfig.getEnumValue, then casts the returned object to the enum type, so a result of
    // any other type throws ClassCastException.
    receivedTabNudgeVariant =
        (ReceivedTabNudgeVariant)
            RemoteConfig.getEnumValue(
                "received_tab_nudge_variant",
                Reflection.getOrCreateKotlinClass(Long.class),
                ReceivedTabNudgeVariant.getEntries());
    unifiedMenuTabsVariant =
        (UnifiedMenuTabsVariant)
            RemoteConfig.getEnumValue(
                "unified_menu_tabs_variant",
                Reflection.getOrCreateKotlinClass(Long.class),
                UnifiedMenuTabsVariant.getEntries());
    gifSourceVariant =
        (GifSource)
            RemoteConfig.getEnumValue(
                "gif_source",
                Reflection.getOrCreateKotlinClass(Long.class),
                GifSource.getEntries());
    featuresPageVariant =
        (FeaturesPageVariant)
            RemoteConfig.getEnumValue(
                "features_page_variant",
                Reflection.getOrCreateKotlinClass(Long.class),
                FeaturesPageVariant.getEntries());
    enableVoiceVideoPrompt = RemoteConfig.getBoolean("enable_voice_video_prompt");
    voiceVideoPromptUrl = RemoteConfig.getString("voice_video_prompt_url");
    higherNextWordPrefixSearchLimit =
        RemoteConfig.getBoolean("higher_next_word_prefix_search_limit");
  }

  /**
   * Repeats the constructor's reads for the same seven keys, only in a different order, so a key
   * added in one place must also be added here to stay refreshed.
   */
  public static void refreshVariants() {
    unifiedMenuTabsVariant =
        (UnifiedMenuTabsVariant)
            RemoteConfig.getEnumValue(
                "unified_menu_tabs_variant",
                Reflection.getOrCreateKotlinClass(Long.class),
                UnifiedMenuTabsVariant.getEntries());
    gifSourceVariant =
        (GifSource)
            RemoteConfig.getEnumValue(
                "gif_source",
                Reflection.getOrCreateKotlinClass(Long.class),
                GifSource.getEntries());
    featuresPageVariant =
        (FeaturesPageVariant)
            RemoteConfig.getEnumValue(
                "features_page_variant",
                Reflection.getOrCreateKotlinClass(Long.class),
                FeaturesPageVariant.getEntries());
    receivedTabNudgeVariant =
        (ReceivedTabNudgeVariant)
            RemoteConfig.getEnumValue(
                "received_tab_nudge_variant",
                Reflection.getOrCreateKotlinClass(Long.class),
                ReceivedTabNudgeVariant.getEntries());
    enableVoiceVideoPrompt = RemoteConfig.getBoolean("enable_voice_video_prompt");
    voiceVideoPromptUrl = RemoteConfig.getString("voice_video_prompt_url");
    higherNextWordPrefixSearchLimit =
        RemoteConfig.getBoolean("higher_next_word_prefix_search_limit");
  }

  /**
   * Its resource ids are fixed when it is constructed, and current is the one instance this class
   * creates.
   */
  public static final class Variant {
    /** The icon at the end of the emoji row that opens the emoji panel. */
    public final int emojiRowMoreIcon = R.drawable.emoji_icon;
  }
}
