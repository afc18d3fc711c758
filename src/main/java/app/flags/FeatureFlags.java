/*
 * Holds the app's fixed list of experiments, built once when the class loads and read through
 * getFlags. Each entry comes from Experiment.Companion's createExperiment or
 * createRemoteExperiment. It takes a name, a set of language flavors, a group key, a boolean, two
 * or three maps from config key to value, and a lambda returning a boolean. current starts as the
 * same list object as defaults, so getFlags returns the defaults until current is given another
 * list.
 */
package app.flags;

import app.common.LanguageFlavor;

import nudge.ReceivedTabNudgeVariant;

import menu.FeaturesPageVariant;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

import xiaomi.choosehint.XiaomiChooseHintController;

import app.gif.GifSource;

import java.util.List;

public final class FeatureFlags {
   public static final FeatureFlags INSTANCE = new FeatureFlags();
   private static final List<Experiment> defaults;
   private static List<Experiment> current;

   /**
    * The condition for the local choose-hint experiment; it returns the controller's isEnabled
    * result unchanged.
    */
   private static final boolean shouldShowChooseHint() {
      return XiaomiChooseHintController.Companion.isEnabled();
   }

   /**
    * Runs the same check as shouldShowChooseHint, for the remote choose-hint experiment, so both
    * experiments follow one switch.
    */
   private static final boolean shouldShowChooseHintRemote() {
      return XiaomiChooseHintController.Companion.isEnabled();
   }

   private FeatureFlags() {
   }

   /**
    * Returns the current list object itself.
    */
   public final List<Experiment> getFlags() {
      return current;
   }

   static {
      // Eleven experiments: six from createExperiment, then five from createRemoteExperiment. Four
      // of the remote entries repeat a local one with the same language set, group key, boolean
      // and maps, and differ only in name and factory. The received-tab nudge entries pass a third
      // map, giving three values of received_tab_nudge_variant. The writing assistant entry sets
      // three keys together in each map. The voice prompt entry is limited to Malayalam, Telugu
      // and Tamil, while the rest use TOP_7_LANGUAGES. Only the two choose-hint entries have a
      // condition other than always true.
      Experiment[] experiments = new Experiment[]{Experiment.Companion.createExperiment("features_page_option", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "exp4_group", true, MapsKt.mapOf(TuplesKt.to("features_page_variant", FeaturesPageVariant.PRODUCTION)), MapsKt.mapOf(TuplesKt.to("features_page_variant", FeaturesPageVariant.FEATURES_ONLY)), null, null, null, () -> true), Experiment.Companion.createExperiment("xiaomi_choose_hint_video_new", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "group", true, MapsKt.mapOf(TuplesKt.to("xiaomi_choose_hint_enabled", false)), MapsKt.mapOf(TuplesKt.to("xiaomi_choose_hint_enabled", true)), null, null, null, () -> shouldShowChooseHint()), Experiment.Companion.createExperiment("trigram_english_suggestions_new", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "group", false, MapsKt.mapOf(TuplesKt.to("enable_english_lm", false)), MapsKt.mapOf(TuplesKt.to("enable_english_lm", true)), null, null, null, () -> true), Experiment.Companion.createExperiment("received_tab_nudge_new", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "exp2_group", false, MapsKt.mapOf(TuplesKt.to("received_tab_nudge_variant", ReceivedTabNudgeVariant.PROD)), MapsKt.mapOf(TuplesKt.to("received_tab_nudge_variant", ReceivedTabNudgeVariant.ONCE)), MapsKt.mapOf(TuplesKt.to("received_tab_nudge_variant", ReceivedTabNudgeVariant.MULTIPLE)), null, null, () -> true), Experiment.Companion.createExperiment("youtube_voice_prompt_pill_new", SetsKt.setOf(new LanguageFlavor[]{LanguageFlavor.MALAYALAM, LanguageFlavor.TELUGU, LanguageFlavor.TAMIL}), "exp3_group", false, MapsKt.mapOf(TuplesKt.to("enable_voice_video_prompt", false)), MapsKt.mapOf(TuplesKt.to("enable_voice_video_prompt", true)), null, null, null, () -> true), Experiment.Companion.createExperiment("ai_writing_assistant_2", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "exp4_group", false, MapsKt.mapOf(new Pair[]{TuplesKt.to("writing_assistant_enable", false), TuplesKt.to("raw_analytics_group_v2", ""), TuplesKt.to("enable_keyboard_session", false)}), MapsKt.mapOf(new Pair[]{TuplesKt.to("writing_assistant_enable", true), TuplesKt.to("raw_analytics_group_v2", "writing_assistant"), TuplesKt.to("enable_keyboard_session", true)}), null, null, null, () -> true), Experiment.Companion.createRemoteExperiment("trigram_english_suggestions_u", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "group", false, MapsKt.mapOf(TuplesKt.to("enable_english_lm", false)), MapsKt.mapOf(TuplesKt.to("enable_english_lm", true)), null, null, null, () -> true), Experiment.Companion.createRemoteExperiment("received_tab_nudge_u", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "exp2_group", false, MapsKt.mapOf(TuplesKt.to("received_tab_nudge_variant", ReceivedTabNudgeVariant.PROD)), MapsKt.mapOf(TuplesKt.to("received_tab_nudge_variant", ReceivedTabNudgeVariant.ONCE)), MapsKt.mapOf(TuplesKt.to("received_tab_nudge_variant", ReceivedTabNudgeVariant.MULTIPLE)), null, null, () -> true), Experiment.Companion.createRemoteExperiment("xiaomi_choose_hint_video_u", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "group", true, MapsKt.mapOf(TuplesKt.to("xiaomi_choose_hint_enabled", false)), MapsKt.mapOf(TuplesKt.to("xiaomi_choose_hint_enabled", true)), null, null, null, () -> shouldShowChooseHintRemote()), Experiment.Companion.createRemoteExperiment("features_page_option_u", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "exp4_group", true, MapsKt.mapOf(TuplesKt.to("features_page_variant", FeaturesPageVariant.PRODUCTION)), MapsKt.mapOf(TuplesKt.to("features_page_variant", FeaturesPageVariant.FEATURES_ONLY)), null, null, null, () -> true), Experiment.Companion.createRemoteExperiment("klipy_2_u", LanguageFlavor.Companion.getTOP_7_LANGUAGES(), "exp2_group", true, MapsKt.mapOf(TuplesKt.to("gif_source", GifSource.TENOR)), MapsKt.mapOf(TuplesKt.to("gif_source", GifSource.KLIPY)), null, null, null, () -> true)};
      // The list keeps the array's order.
      defaults = CollectionsKt.listOf(experiments);
      current = defaults;
   }
}
