/*
 * Turns a remotely configured JSON array into the app's launcher shortcuts. updateDynamicShortcuts
 * reads the config string and compares its hashCode with the one saved in KeyboardSettings, so
 * that a configuration already applied is skipped. Otherwise it hands the text to parseShortcuts,
 * which maps each entry to an Intent for the web help page, a feedback screen or an external URL
 * and wraps it with createShortcut. The resulting list replaces the published dynamic shortcuts,
 * while an empty config or any rejected entry routes to clearDynamicShortcuts instead. The saved
 * hash, with -1 as the cleared marker, is what carries between calls, so it is rewritten after
 * each successful publish or removal.
 */
package app.shortcut;

import app.common.AppUtils;
import app.common.GsonHolder;
import app.core.AppServices;
import app.flags.RemoteConfig;
import app.res.Strings;
import app.settings.KeyboardSettings;
import okhttp3.HttpUrl;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.feedback.FeedbackActivity;
import com.ixtebex.feedback.FeedbackConfigItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Holds no state of its own; the static entry point reaches the private helpers through instance.
 */
public final class DynamicShortcuts {
    public static final DynamicShortcuts instance = new DynamicShortcuts();
    private DynamicShortcuts() {}

    /**
     * Named sample configurations, keyed by a display label, each in the array format
     * parseShortcuts accepts.
     */
    public static final class ShortcutPresets {
        public static final ShortcutPresets instance = new ShortcutPresets();
        private ShortcutPresets() {}

        /**
         * Kotlin's map builder keeps insertion order, so callers iterate the presets in the order
         * listed. The Off entry maps to the empty string, which updateDynamicShortcuts treats as a
         * request to remove every dynamic shortcut.
         */
        public final Map<String, String> getPresets() {
            Map combos = MapsKt.createMapBuilder();
            combos.put("Off", "");
            combos.put("Help activity", "[\n\t{\n\t\t\"label_text\" : \"Support\",\n\t\t\"goto\" : \"help_activity\",\n\t\t\"icon\" : \"icon_help\"\n\t}\n]");
            // The feedback_config object is what FeedbackConfigItem.fromJson receives. An empty
            // feedback_options array gives the comment-only variant, while the next preset lists
            // choices and marks one with needs_comment.
            combos.put("Uninstall feedback activity with comment", "[\n\t{\n\t\t\"label_text\" : \"Uninstall\",\n\t\t\"goto\" : \"feedback_activity\",\n\t\t\"icon\" : \"icon_uninstall\",\n\t\t\"feedback_config\" : {\n\t\t\t\"feedback_options\": [],\n\t\t\t\"post_to\": \"https://feedback.example/rest/v1/feedbacks\",\n\t\t\t\"title\": \"Sad to see you go..\",\n\t\t\t\"description\": \"Your feedback will help us improve {app_name}\",\n\t\t\t\"negative_button_text\": \"Cancel\",\n\t\t\t\"comment_hint\": \"I\'m uninstalling the app because...\",\n\t\t\t\"positive_button_text\": \"Uninstall\",\n\t\t\t\"source\": \"uninstall_shortcut\",\n\t\t\t\"is_response_optional\" : true,\n\t\t\t\"id\" : \"uninstall_testing\"\n\t\t}\n\t}\n]");
            combos.put("Uninstall feedback activity with options", "[\n\t{\n\t\t\"label_text\" : \"Uninstall\",\n\t\t\"goto\" : \"feedback_activity\",\n\t\t\"icon\" : \"icon_uninstall\",\n\t\t\"feedback_config\" : {\n\t\t\t\"feedback_options\": [\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"Unable to type in english\"\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"Unable to type in native\"\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"Did not like UI\"\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"Looking for other features\"\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"Privacy reasons\"\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"No longer type in {language}\"\n\t\t\t\t},\n\t\t\t\t{\n\t\t\t\t\t\"title\" : \"Other\",\n\t\t\t\t\t\"needs_comment\": true\n\t\t\t\t}\n\t\t\t],\n\t\t\t\"post_to\": \"https://feedback.example/rest/v1/feedbacks\",\n\t\t\t\"title\": \"Sad to see you go..\",\n\t\t\t\"description\": \"Your feedback will help us improve {app_name}\",\n\t\t\t\"negative_button_text\": \"Cancel\",\n\t\t\t\"comment_hint\": \"I\'m uninstalling the app because...\",\n\t\t\t\"positive_button_text\": \"Uninstall\",\n\t\t\t\"source\": \"uninstall_shortcut\",\n\t\t\t\"is_response_optional\" : true,\n\t\t\t\"id\" : \"uninstall_testing\"\n\t\t}\n\t}\n]");
            combos.put("Whatsapp without text", "[\n\t{\n\t\t\"label_text\" : \"Support\",\n\t\t\"goto\" : \"https://api.whatsapp.com/send?phone=+910000000000\",\n\t\t\"icon\" : \"icon_whatsapp\"\n\t}\n]");
            // Same target as the previous preset plus whatsapp_text_to_add, whose
            // {installation_id} placeholder parseShortcuts substitutes. The doubled backslash
            // leaves a JSON newline escape in the text, so the message contains a real line break.
            combos.put("Whatsapp with text", "[\n\t{\n\t\t\"label_text\" : \"Support\",\n\t\t\"goto\" : \"https://api.whatsapp.com/send?phone=+910000000000\",\n\t\t\"whatsapp_text_to_add\" : \"Hi\\nI\'m {installation_id}\",\n\t\t\"icon\" : \"icon_whatsapp\"\n\t}\n]");
            combos.put("Form url", "[\n\t{\n\t\t\"label_text\" : \"Support\",\n\t\t\"goto\" : \"https://form.example/support\",\n\t\t\"icon\" : \"icon_help\"\n\t}\n]");
            combos.put("Form url with off icon", "[\n\t{\n\t\t\"label_text\" : \"Support\",\n\t\t\"goto\" : \"https://form.example/support\",\n\t\t\"icon\" : \"icon_off\"\n\t}\n]");
            // Three entries in one array publish three shortcuts, but if any one of them failed
            // validation none would be published.
            combos.put("Multple options", "[\n\t{\n\t\t\"label_text\" : \"Turn off\",\n\t\t\"goto\" : \"https://form.example/support\",\n\t\t\"icon\" : \"icon_off\"\n\t},\n\t{\n\t\t\"label_text\" : \"Whatsapp Support\",\n\t\t\"goto\" : \"https://api.whatsapp.com/send?phone=+910000000000\",\n\t\t\"whatsapp_text_to_add\" : \"Hi\\nI\'m {installation_id}\",\n\t\t\"icon\" : \"icon_whatsapp\"\n\t},\n\t{\n\t\t\"label_text\" : \"Support\",\n\t\t\"goto\" : \"https://form.example/support\",\n\t\t\"icon\" : \"icon_help\"\n\t}\n]");
            return MapsKt.build(combos);
        }
    }

    /**
     * Safe to call repeatedly: real work happens only when the config text changed, because the
     * hash is saved only after a successful publish.
     */
    public static final void updateDynamicShortcuts(Context context) {
        String shortcutOptionsJson = RemoteConfig.getString("dynamic_app_shortcut_options_v4");
        // An empty string and an empty array both mean no shortcuts; they skip parsing and clear
        // whatever is published.
        if (shortcutOptionsJson.length() == 0 || Intrinsics.areEqual(shortcutOptionsJson, "[]")) {
            instance.clearDynamicShortcuts(context);
            return;
        }
        // String.hashCode is deterministic across runs, so the stored value still compares
        // correctly after a restart. Any change in whitespace, formatting or key order alters the
        // hash and forces a reparse even when the shortcuts would come out the same.
        int hashCode = shortcutOptionsJson.hashCode();
        KeyboardSettings settings = KeyboardSettings.getInstance();
        int savedHash = settings.getCurrentDynamicShortcutHash();
        // The same configuration has already been applied
        if (savedHash != -1) {
            // -1 is the cleared marker, so a config whose hashCode is itself -1 is never treated
            // as already applied and is republished on every call.
            if (hashCode == savedHash) {
                return;
            }
        }
        // Parsing is all-or-nothing, so an empty list here covers both malformed JSON and a single
        // bad entry.
        List<ShortcutInfoCompat> shortcuts = instance.parseShortcuts(context, shortcutOptionsJson);
        if (shortcuts.isEmpty()) {
            instance.clearDynamicShortcuts(context);
            return;
        }
        try {
            // setDynamicShortcuts replaces the whole published set, so entries dropped from the
            // config disappear. The hash is written only after it returns; if it throws, the old
            // hash stays and the next call retries the same config.
            ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts);
            KeyboardSettings settings2 = KeyboardSettings.getInstance();
            settings2.setCurrentDynamicShortcutHash(hashCode);

        } catch (Exception e) {
            AppServices.getCrashReporter().logException(e);
        }
    }

    // Any invalid entry makes the whole configuration yield no shortcuts
    private final List<ShortcutInfoCompat> parseShortcuts(Context context, String jsonIn) {
        // Converts entries in array order and returns the list only after the last one succeeds;
        // each early return discards shortcuts already built.
        JSONArray array;
        try {
            // org.json rejects anything that is not a top-level array, such as a single object,
            // and the catch turns that into an empty result.
            array = new JSONArray(jsonIn);
        } catch (Throwable colors1) {
            array = null;
        }
        if (array == null) {
            return CollectionsKt.emptyList();
        }
        List<ShortcutInfoCompat> shortcuts = new ArrayList<>();
        int length = array.length();
        for (int colors = 0; colors < length; colors++) {
            Intent intent;
            String str;
            String colorsJson1;
            HttpUrl urlHandler;
            // optJSONObject yields null for an element that is not an object, for example a bare
            // string inside the array.
            JSONObject jsObj = array.optJSONObject(colors);
            if (jsObj == null) {
                return CollectionsKt.emptyList();
            }
            // optString returns an empty string for a missing key, so an absent goto or label_text
            // is caught by the isBlank checks rather than the null checks.
            String target = jsObj.optString("goto");
            if (target == null) {
                return CollectionsKt.emptyList();
            }
            if (StringsKt.isBlank(target)) {
                return CollectionsKt.emptyList();
            }
            String label = jsObj.optString("label_text");
            if (label == null) {
                return CollectionsKt.emptyList();
            }
            if (StringsKt.isBlank(label)) {
                return CollectionsKt.emptyList();
            }
            // A missing icon comes back as an empty string and, like any unrecognised name, falls
            // back to the help icon, so icon values never cause an entry to be rejected.
            String icon = jsObj.optString("icon");
            int iconRes;
            if (icon != null) {
                switch (icon) {
                    case "icon_help":
                        iconRes = Strings.iconHelp;
                        break;
                    case "icon_uninstall":
                        iconRes = Strings.iconUninstall;
                        break;
                    case "icon_whatsapp":
                        iconRes = Strings.iconWhatsapp;
                        break;
                    case "icon_off":
                        iconRes = Strings.iconOff;
                        break;
                    case "icon_feedback":
                        iconRes = Strings.iconFeedback;
                        break;
                    default:
                        iconRes = Strings.iconHelp;
                        break;
                }
            } else {
                iconRes = Strings.iconHelp;
            }
            // The id is the hashCode of the entry's JSON text, so an entry keeps its id while
            // unchanged and gets a new one when any field changes; two identical entries would
            // share an id.
            String id = String.valueOf(jsObj.toString().hashCode());
            // help_activity opens the in-app web view on the FAQ URL built with shortcut as both
            // extra arguments, and also sets the is_from_shortcut extra.
            if (Intrinsics.areEqual(target, "help_activity")) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title_text", "Help");
                intent.putExtra("url", AppUtils.buildFaqUrl(context, "shortcut", "shortcut"));
                intent.putExtra("is_from_shortcut", true);
                // 268435456 and 32768 are Intent.FLAG_ACTIVITY_NEW_TASK and
                // FLAG_ACTIVITY_CLEAR_TASK, so the shortcut starts a fresh task with this screen
                // at its root.
                intent.addFlags(268435456);
                intent.addFlags(32768);
                // Shortcut intents need an action; both in-app screens use ACTION_MAIN, and the
                // URL intents below use ACTION_VIEW.
                intent.setAction("android.intent.action.MAIN");
                shortcuts.add(createShortcut(context, id, label, iconRes, intent));
                continue;
            } else if (!Intrinsics.areEqual(target, "feedback_activity")) {
                // Any goto other than the two keywords lands here. HttpUrl.parse returns null for
                // anything that is not a well-formed http or https URL, and a null here rejects
                // the whole configuration.
                urlHandler = HttpUrl.Companion.parse(target);
                HttpUrl.Builder builder = urlHandler != null ? urlHandler.newBuilder() : null;
                if (builder == null) {
                    return CollectionsKt.emptyList();
                }
                // Message URLs get only the substituted text parameter, while every other URL gets
                // the common parameters plus language and source instead.
                if (AppUtils.isWhatsAppUrl(target)) {
                    // Fill the message placeholders with this installation's ids
                    str = jsObj.optString("whatsapp_text_to_add");
                    if (str == null) {
                        str = "";
                    }
                    colorsJson1 = "{installation_id}";
                    String installationId = KeyboardSettings.getInstance().getInstallationId();
                    // Placeholders are replaced case-sensitively, first {installation_id} and then
                    // {android_id}; e.g. "Hi {installation_id}" with installation id abc becomes
                    // "Hi abc". A missing whatsapp_text_to_add still results in an empty text
                    // parameter.
                    str = StringsKt.replace(str, colorsJson1, installationId, false);
                    colorsJson1 = "{android_id}";
                    String androidId = KeyboardSettings.getInstance().getAndroidId();
                    // addQueryParameter percent-encodes the message, so spaces and line breaks
                    // survive in the URL. It appends rather than replaces, so a text parameter
                    // already present in goto would remain alongside it.
                    builder.addQueryParameter("text", StringsKt.replace(str, colorsJson1, androidId, false));
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(builder.build().toString())).addFlags(268435456).addFlags(32768);
                } else {
                    // The language value here is always russian and source is always shortcut,
                    // both appended after whatever addCommonParams adds.
                    AppUtils.addCommonParams(builder);
                    str = "language";
                    String target2 = "russian";
                    builder.addQueryParameter(str, target2);
                    str = "source";
                    target2 = "shortcut";
                    builder.addQueryParameter(str, target2);
                    Uri uri = Uri.parse(builder.build().toString());
                    intent = new Intent("android.intent.action.VIEW", uri).addFlags(268435456).addFlags(32768);
                }
                shortcuts.add(createShortcut(context, id, label, iconRes, intent));
            } else {
                // feedback_activity needs a feedback_config object that
                // FeedbackConfigItem.fromJson accepts; a missing object or a null result rejects
                // the whole configuration.
                JSONObject feedbackConfigJson1 = jsObj.optJSONObject("feedback_config");
                if (feedbackConfigJson1 == null) {
                    return CollectionsKt.emptyList();
                }
                FeedbackConfigItem configItem = FeedbackConfigItem.Companion.fromJson(context, feedbackConfigJson1, null, null);
                if (configItem == null) {
                    return CollectionsKt.emptyList();
                }
                intent = new Intent(context, FeedbackActivity.class);
                intent.addFlags(268435456);
                intent.addFlags(32768);
                target = "android.intent.action.MAIN";
                intent.setAction(target);
                String extraFeedbackConfig = "EXTRA_FEEDBACK_CONFIG_ITEM";
                // The parsed item travels as Gson-produced JSON text in the extra, so the
                // receiving activity gets a string, not the item object.
                intent.putExtra(extraFeedbackConfig, GsonHolder.gson.toJson(configItem));
                shortcuts.add(createShortcut(context, id, label, iconRes, intent));
            }
        }
        return shortcuts;
    }

    private final ShortcutInfoCompat createShortcut(Context context, String id, String text, int icon, Intent intent) {
        // Short and long labels carry the same text, and every shortcut gets rank 0, so no
        // ordering among them is requested.
        ShortcutInfoCompat shortcutInfoCompat = new ShortcutInfoCompat.Builder(context, id).setShortLabel(text).setLongLabel(text).setIcon(IconCompat.createWithResource(context, icon)).setIntent(intent).setRank(0).build();
        return shortcutInfoCompat;
    }

    private final void clearDynamicShortcuts(Context context) {
        // Removal is skipped only when a hash is stored and equals -1, meaning an earlier clear
        // already ran. With no stored hash, as on a first run, it still removes, so leftover
        // shortcuts are cleared once.
        KeyboardSettings settings = KeyboardSettings.getInstance();
        if (settings.hasDynamicShortcutHash()) {
            if (settings.getCurrentDynamicShortcutHash() == -1) {
                return;
            }
        }
        ShortcutManagerCompat.removeAllDynamicShortcuts(context);
        KeyboardSettings settings2 = KeyboardSettings.getInstance();
        // Storing -1 records the cleared state for the check above. It also makes any later
        // non-empty config differ from the saved hash, so that config gets applied.
        settings2.setCurrentDynamicShortcutHash(-1);

    }
}
