/*
 * Static helpers that turn app actions into analytics events. Most methods build an android Bundle
 * of parameters and pass it to sendEvent. sendEvent adds any non-empty experiment group values
 * read from RemoteConfig, then hands the bundle both to the app's analytics tracker and to
 * AnalyticsEventView. Many methods also call logFirebaseEvent, which sends alternating key/value
 * strings through RawAnalytics, so one action can produce two separate records. setPreference
 * writes user properties, and the only shared state is the flag that makes its one-time clearing
 * step run once per process.
 */
package app.analytics2;

import analytics.AnalyticsEvent;
import analytics.DynamicEventName;
import analytics.EventName;

import analytics.testing.AnalyticsEventView;

import app.core.AppServices;
import app.flags.RemoteConfig;
import app.keyboard.analytics.RawAnalytics;
import app.media2.SearchTarget;

import gif.GifItem;
import app.suggestions2.Prediction;

import android.os.Bundle;
import android.text.TextUtils;

public class EventLogger {
    /**
     * Starts false and is set to true by the first setPreference call, so the bulk clearing in
     * clearPreferences runs at most once per loaded class.
     */
    private static boolean defaultsApplied = false;

    /**
     * A null variant is left out of the bundle, but used_in_app is always written, even when app
     * is null.
     */
    public static void logEventInApp(AnalyticsEvent event, String app, String variant) {
        Bundle params = new Bundle();
        if (variant != null) {
            params.putString("item_variant", variant);
        }
        params.putString("used_in_app", app);
        sendEvent(event, params);
    }

    public static void logContentGroupEvent(AnalyticsEvent event, String contentGroupId) {
        Bundle params = new Bundle();
        params.putString("content_group_id", contentGroupId);
        sendEvent(event, params);
    }

    public static void logContentEvent(AnalyticsEvent event, String contentGroupId, String contentId, int position) {
        Bundle params = new Bundle();
        params.putString("content_group_id", contentGroupId);
        params.putString("content_id", contentId);
        // Position is sent as a string here (3 becomes "3"), whereas logCategorySelected sends it
        // as an int under the same key.
        params.putString("position", String.valueOf(position));
        sendEvent(event, params);
    }

    /**
     * Sends two records: one through sendEvent with item_variant set to target, and one through
     * RawAnalytics with the single pair "to" → target.
     */
    public static void logEventTo(EventName eventName, String target) {
        EventLogger.logEventWithVariant(eventName, target);
        logFirebaseEvent(eventName, "to", target);
    }

    public static void logSpellCorrection(boolean isManuallySelected) {
        Bundle params = new Bundle();
        params.putBoolean("is_manually_selected", isManuallySelected);
        sendEvent(AnalyticsEvent.SPELL_CORRECTION, params);
    }

    public static void logStickerPreviewNavigation(boolean isNext, String category, int position) {
        Bundle params = new Bundle();
        params.putString("item_category", category);
        // The button direction only selects the event; both events carry the same category and
        // position keys.
        AnalyticsEvent event = isNext ? AnalyticsEvent.STICKER_PREVIEW_NEXT_BUTTON : AnalyticsEvent.STICKER_PREVIEW_BACK_BUTTON;
        params.putInt("sticker_position", position);
        sendEvent(event, params);
    }

    public static void logStickerSent(String variant, String category, boolean sentInline, boolean fromPreview, String app) {
        Bundle params = new Bundle();
        params.putString("item_variant", variant);
        params.putString("item_category", category);
        params.putBoolean("sent_inline", sentInline);
        params.putBoolean("from_preview", fromPreview);
        params.putString("used_in_app", app);
        sendEvent(AnalyticsEvent.STICKER_SENT, params);
    }

    /**
     * The numeric code is sent as text in both records, e.g. 7 becomes item_variant "7" and the
     * pair "response" → "7".
     */
    public static void logSubscriptionPurchaseError(int responseCode) {
        String response = String.valueOf(responseCode);
        AnalyticsEvent event = AnalyticsEvent.SUBSCRIPTION_PURCHASE_ERROR;
        EventLogger.logEventWithVariant(event, response);
        logFirebaseEvent(event, "response", response);
    }

    public static void logSuggestionFirst(String mode) {
        EventLogger.logEventWithVariant(AnalyticsEvent.SUGGESTION_FIRST, mode);
        logFirebaseEvent(AnalyticsEvent.SUGGESTION_FIRST, "mode", mode);
    }

    public static void logTextFetchFailedOnStartInputView(String app) {
        EventLogger.logEventWithVariant(AnalyticsEvent.TEXT_FETCH_FAILED_ON_START_INPUT_VIEW, app);
        logFirebaseEvent(AnalyticsEvent.TEXT_FETCH_FAILED_ON_START_INPUT_VIEW, "app", app);
    }

    public static void logTextFetchFailedOnRetry(String app) {
        EventLogger.logEventWithVariant(AnalyticsEvent.TEXT_FETCH_FAILED_ON_RETRY, app);
        logFirebaseEvent(AnalyticsEvent.TEXT_FETCH_FAILED_ON_RETRY, "app", app);
    }

    public static void logTextFetchSuccessOnRetry(String app) {
        EventLogger.logEventWithVariant(AnalyticsEvent.TEXT_FETCH_SUCCESS_ON_RETRY, app);
        logFirebaseEvent(AnalyticsEvent.TEXT_FETCH_SUCCESS_ON_RETRY, "app", app);
    }

    public static void logThemeStoreLanded() {
        AnalyticsEvent event = AnalyticsEvent.THEME_METRICS;
        // Sent with category "theme_store" and variant "landed" through sendEvent; the
        // RawAnalytics record carries no pairs.
        EventLogger.logEventWithCategoryAndVariant(event, "theme_store", "landed");
        logFirebaseEvent(event);
    }

    /**
     * Passes null to the tracker for each listed user property key in turn; setPreference calls
     * this only once, before its first write.
     */
    private static void clearPreferences() {
        putPreference("pref_auto_correction", null);
        putPreference("popup_on", null);
        putPreference("text_sticker", null);
        putPreference("longpress_timeout", null);
        putPreference("pref_delete_swipe", null);
        putPreference("pref_space_track_pad", null);
        putPreference("gesture_input_enabled", null);
        putPreference("vibrate", null);
        putPreference("sound", null);
        putPreference("vibrate_level", null);
        putPreference("sound_level", null);
        putPreference("keyboard_size", null);
        putPreference("revert_word", null);
        putPreference("insert_space", null);
        putPreference("auto_replace", null);
        putPreference("english_voice_mode", null);
        putPreference("number_row", null);
        putPreference("long_press_for_symbols", null);
        putPreference("key_border", null);
        putPreference("theme_selected", null);
        putPreference("smart_prediction", null);
        putPreference("emoji_row", null);
        putPreference("first_app_version", null);
        putPreference("installed_date", null);
        putPreference("installed_month", null);
        putPreference("nb_installed_date", null);
        putPreference("nb_installed_month", null);
        putPreference("maker_installed", null);
        putPreference("user_progress", null);
        putPreference("skip_sticker_preview", null);
        putPreference("consent_given", null);
        putPreference("english_prediction", null);
    }

    /**
     * Clearing comes before the write, so the first call does not wipe its own value:
     * setPreference("vibrate", "on") first nulls every listed key, "vibrate" included, and then
     * sets "vibrate" to "on".
     */
    public static void setPreference(String key, String value) {
        if (!defaultsApplied) {
            clearPreferences();
            defaultsApplied = true;
        }
        putPreference(key, value);
    }

    private static void putPreference(String key, String value) {
        // Calling getClass on key throws NullPointerException for a null key before anything
        // reaches the tracker.
        key.getClass();
        AppServices.getAnalyticsTracker().setUserProperty(key, value);
    }

    public static void logAddNewNativeWordOpened(String from) {
        EventLogger.logEventWithVariant(AnalyticsEvent.ADD_NEW_NATIVE_WORD_OPENED, from);
        logFirebaseEvent(AnalyticsEvent.ADD_NEW_NATIVE_WORD_OPENED, "from", from);
    }

    public static void logAppSuggestionLinkClicked(String app, String link) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.APP_SUGGESTION_LINK_CLICKED, app, link);
        // The pairs alternate key and value, so this sends "id" → app and "app" → link.
        logFirebaseEvent(AnalyticsEvent.APP_SUGGESTION_LINK_CLICKED, "id", app, "app", link);
    }

    public static void logAppSuggestionClosed(String app) {
        EventLogger.logEventWithVariant(AnalyticsEvent.APP_SUGGESTION_CLOSED, app);
        logFirebaseEvent(AnalyticsEvent.APP_SUGGESTION_CLOSED, "app", app);
    }

    public static void logAppSuggestionShown(String app, String link) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.APP_SUGGESTION_SHOWN, app, link);
        logFirebaseEvent(AnalyticsEvent.APP_SUGGESTION_SHOWN, "id", app, "app", link);
    }

    public static void logCategorySelected(boolean isSticker, String categoryName, int position) {
        Bundle params = new Bundle();
        params.putInt("position", position);
        params.putString("item_category", categoryName);
        // Position is stored as an int here. The isSticker flag picks the sticker or GIF category
        // event.
        sendEvent(isSticker ? AnalyticsEvent.STICKER_CATEGORY_SELECTED : AnalyticsEvent.GIF_CATEGORY_SELECTED, params);
    }

    public static void logCricketScoreBannerShare(String keyboardType) {
        Bundle params = new Bundle();
        params.putString("used_in_app", keyboardType);
        sendEvent(AnalyticsEvent.CRICKET_SCORE_BANNER_SHARE, params);
    }

    /**
     * Sends CUSTOM_FONT_USED and then exactly one of the DEFAULT or OTHER events with the same
     * bundle. sendEvent writes the group keys into that bundle on the first send, and the second
     * send writes them again. A null fontName throws at equals after the first event has already
     * gone out.
     */
    public static void logCustomFontUsed(String fontName, int count) {
        Bundle params = new Bundle();
        params.putString("item_variant", fontName);
        params.putInt("key_count", count);
        sendEvent(AnalyticsEvent.CUSTOM_FONT_USED, params);
        if (fontName.equals("Default")) {
            sendEvent(AnalyticsEvent.CUSTOM_FONT_USED_DEFAULT, params);
        } else {
            sendEvent(AnalyticsEvent.CUSTOM_FONT_USED_OTHER, params);
        }
    }

    /**
     * The sendEvent record uses category and variant, while the RawAnalytics record pairs "emoji"
     * with skin and "used_in_app" with category. EMOJI_SKIN is added only when skin differs from
     * variant, e.g. a toned skin different from the base variant. A null skin throws at equals.
     */
    public static void logEmoji(String variant, String skin, String category) {
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.EMOJI, category, variant);
        logFirebaseEvent(AnalyticsEvent.EMOJI, "emoji", skin, "used_in_app", category);
        if (!skin.equals(variant)) {
            EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.EMOJI_SKIN, category, skin);
        }
    }

    /**
     * Sends the event through both paths with no parameters beyond the experiment groups that
     * sendEvent adds.
     */
    public static void logSimpleEvent(EventName eventName) {
        logEvent(eventName);
        logFirebaseEvent(eventName);
    }

    public static void logEvent(EventName eventName) {
        EventLogger.logEventWithCategoryAndVariant(eventName, null, null);
    }

    /**
     * Changes the caller's bundle in place. Each experiment key is added only when its
     * RemoteConfig value is non-empty. The "group" value is written under both "group" and
     * "exp1_group", so either name finds it. The tracker receives the bundle before
     * AnalyticsEventView.
     */
    private static void sendEvent(EventName eventName, Bundle bundle) {
        String eventNameString = eventName.getEventName();
        String splitGroup = RemoteConfig.getString("group");
        if (!TextUtils.isEmpty(splitGroup)) {
            bundle.putString("group", splitGroup);
            bundle.putString("exp1_group", splitGroup);
        }
        String exp2 = RemoteConfig.getString("exp2_group");
        if (!TextUtils.isEmpty(exp2)) {
            bundle.putString("exp2_group", exp2);
        }
        String exp3 = RemoteConfig.getString("exp3_group");
        if (!TextUtils.isEmpty(exp3)) {
            bundle.putString("exp3_group", exp3);
        }
        String exp4 = RemoteConfig.getString("exp4_group");
        if (!TextUtils.isEmpty(exp4)) {
            bundle.putString("exp4_group", exp4);
        }
        AppServices.getAnalyticsTracker().logEvent(eventNameString, bundle);
        AnalyticsEventView.logEvent(eventNameString, bundle);
    }

    public static void logEventWithVariant(EventName event, String variant) {
        logEventWithCategoryAndVariant(event, null, variant);
    }

    /**
     * Null category or variant is omitted from the bundle instead of being stored as a null entry,
     * so logEvent sends only the experiment group keys.
     */
    public static void logEventWithCategoryAndVariant(EventName eventName, String category, String variant) {
        Bundle params = new Bundle();
        if (variant != null) {
            params.putString("item_variant", variant);
        }
        if (category != null) {
            params.putString("item_category", category);
        }
        sendEvent(eventName, params);
    }

    /**
     * The given text becomes the event name as-is, wrapped in DynamicEventName, and is sent with
     * no category or variant.
     */
    public static void logCustomEvent(String suffix) {
        logEvent(new DynamicEventName(suffix));
    }

    /**
     * The varargs are handed to RawAnalytics unchanged; callers pass them as key, value, key,
     * value.
     */
    public static void logFirebaseEvent(EventName eventName, String... pairs) {
        RawAnalytics.logEvent(eventName, pairs);
    }

    public static void logFontChanged(String font) {
        EventLogger.logEventWithVariant(AnalyticsEvent.FONT_CHANGED, font);
        logFirebaseEvent(AnalyticsEvent.FONT_CHANGED, "font", font);
    }

    /**
     * The item category comes from the GifItem, while the category argument is stored under
     * used_in_app. The isGif flag goes into sent_inline.
     */
    public static void logGifSent(GifItem item, boolean isGif, String category) {
        Bundle params = new Bundle();
        params.putString("item_category", item.category);
        params.putBoolean("sent_inline", isGif);
        params.putInt("gif_position", item.position);
        params.putString("used_in_app", category);
        sendEvent(AnalyticsEvent.GIF_SENT, params);
    }

    public static void logImportedStickerSent(String username) {
        Bundle params = new Bundle();
        params.putString("item_category", username);
        AnalyticsEvent event = AnalyticsEvent.IMPORTED_STICKER_SENT;
        sendEvent(event, params);
        logFirebaseEvent(event, "source", username);
    }

    public static void logKeyboardSession(boolean isMalayalam, String iconGroup, String iconName) {
        Bundle params = new Bundle();
        params.putString("item_variant", isMalayalam ? "Malayalam" : "English");
        params.putString("used_in_app", iconGroup);
        params.putLong("extend_session", 1);
        // The event name is KEYBOARD's name joined to iconName with "_", e.g. iconName "gif" gives
        // "<keyboard event name>_gif", sent through logCustomEvent.
        logCustomEvent(AnalyticsEvent.KEYBOARD.getEventName() + "_" + iconName);
    }

    public static void logKeyboardEvent(boolean isMalayalam, String iconName) {
        Bundle params = new Bundle();
        params.putString("item_variant", isMalayalam ? "Malayalam" : "English");
        params.putString("used_in_app", iconName);
        params.putLong("extend_session", 1);
        sendEvent(AnalyticsEvent.KEYBOARD, params);
    }

    public static void logKeyboardOpenedInSearch(String userStatus) {
        Bundle params = new Bundle();
        params.putString("used_in_app", userStatus);
        sendEvent(AnalyticsEvent.KEYBOARD_OPENED_IN_SEARCH, params);
    }

    public static void logPredictionPicked(Prediction models, String wordType, boolean correctionType, boolean pickedSame) {
        // Index is 0-based and the reported position is 1-based, so index 0 is sent as "1". The
        // boolean correctionType is sent as the text "true" or "false".
        int position = models.index + 1;
        Bundle params = new Bundle();
        params.putString("position", position + "");
        params.putString("item_category", wordType);
        params.putString("item_variant", correctionType + "");
        sendEvent(pickedSame ? AnalyticsEvent.PREDICTION_EN_PICKED_SAME_WORD : AnalyticsEvent.PREDICTION_EN_PICKED_OTHER_WORD, params);
        // Predictions of type USER_HISTORY also send the learnt-word event with the same bundle,
        // on top of the same-word or other-word event.
        if (models.getType() == Prediction.PredictionType.USER_HISTORY) {
            sendEvent(AnalyticsEvent.PREDICTION_EN_PICKED_LEARNT_WORD, params);
        }
    }

    /**
     * The SearchTarget subtype picks the event family and isOnline picks the result or no-result
     * event; any other target returns without logging.
     */
    public static void logSearchResult(SearchTarget target, boolean isOnline, String keyboardType) {
        AnalyticsEvent eventKey;
        if (target instanceof SearchTarget.Gif) {
            eventKey = isOnline ? AnalyticsEvent.GIF_SEARCH : AnalyticsEvent.GIF_SEARCH_NO_RESULT;
        } else if (target instanceof SearchTarget.Sticker) {
            eventKey = isOnline ? AnalyticsEvent.STICKER_SEARCH : AnalyticsEvent.STICKER_SEARCH_NO_RESULT;
        } else if (target instanceof SearchTarget.Emoji) {
            eventKey = isOnline ? AnalyticsEvent.EMOJI_SEARCH : AnalyticsEvent.EMOJI_SEARCH_NO_RESULT;
        } else {
            return;
        }
        Bundle params = new Bundle();
        params.putString("item_variant", keyboardType);
        sendEvent(eventKey, params);
    }

    public static void logPredictionMl(boolean success, boolean fromOnline, int keyCode, String nearbyKeys, boolean iconVisible) {
        Bundle params = new Bundle();
        params.putInt("position", keyCode);
        params.putString("used_in_app", nearbyKeys);
        // On success, online/offline and iconVisible choose among four ML events. On failure,
        // iconVisible is ignored and only online/offline picks an EN event. Key code and nearby
        // keys are sent in all cases.
        AnalyticsEvent eventKey = success ?
                (fromOnline ? (iconVisible ? AnalyticsEvent.PREDICTION_ML_ONLINE_HARDWARE : AnalyticsEvent.PREDICTION_ML_ONLINE) :
                        (iconVisible ? AnalyticsEvent.PREDICTION_ML_OFFLINE_HARDWARE : AnalyticsEvent.PREDICTION_ML_OFFLINE)) :
                (fromOnline ? AnalyticsEvent.PREDICTION_EN_ONLINE : AnalyticsEvent.PREDICTION_EN_OFFLINE);
        sendEvent(eventKey, params);
    }

    public static void logPremiumPurchaseAttempt(int responseCode) {
        String response = String.valueOf(responseCode);
        AnalyticsEvent event = AnalyticsEvent.PREMIUM_PURCHASE_ATTEMPT;
        EventLogger.logEventWithVariant(event, response);
        logFirebaseEvent(event, "response", response);
    }

    /**
     * Same two-record pattern as logEventTo, with the id as item_variant and under the "id" pair.
     */
    public static void logEventWithId(EventName eventName, String id) {
        EventLogger.logEventWithVariant(eventName, id);
        logFirebaseEvent(eventName, "id", id);
    }
}
