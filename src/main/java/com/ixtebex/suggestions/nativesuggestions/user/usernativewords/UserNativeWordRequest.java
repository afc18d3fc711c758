/*
 * Sends one user-added word pair to the server as a form-encoded Volley POST. The entry activity
 * is held so its keyboard-launch flag can be read through the static accessor. getParams builds
 * the body when Volley asks for it, reading the transliteration flag and the device id from their
 * singletons at that point.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import app.feature.FeatureFlags;
import com.android.volley.toolbox.StringRequest;
import app.settings.KeyboardSettings;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public final class UserNativeWordRequest extends StringRequest {
    final UserNativeWordEntryActivity activity;
    final String englishWord;
    final String nativeWord;

    UserNativeWordRequest(
            String url,
            UserNativeWordEntryActivity activity,
            String englishWord,
            String hellishWord,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.englishWord = englishWord;
        this.nativeWord = hellishWord;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        app.feature.FeatureFlagSet featureFlags = FeatureFlags.getOrCreate();
        // Booleans are sent as "1" or "0" strings.
        params.put("is_fst", featureFlags.isTransliterationFlagOn() ? "1" : "0");
        params.put("from_suggestion", UserNativeWordEntryActivity.isFromKeyboard(activity) ? "1" : "0");
        params.put("word_en", this.englishWord);
        // The constructor's hellishWord argument is stored here and sent as "word_lang".
        params.put("word_lang", this.nativeWord);
        KeyboardSettings settings = KeyboardSettings.getInstance();
        // The unique id from KeyboardSettings is sent as "uuid".
        params.put("uuid", settings.getUniqueId());
        params.put("app_version_code", "11719");
        params.put("app_version_name", "17.1.9");
        return params;
    }
}
