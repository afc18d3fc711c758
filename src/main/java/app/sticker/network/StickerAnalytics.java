/*
 * Builds sticker analytics events and sends them to a caller-supplied analytics URL through the
 * app's Volley request queue. Each public log method fills a mutable map with event-specific keys
 * and the package name of the focused editor. It then adds shared identity, experiment and
 * retention keys in addCommonParams, freezes the map and passes it to sendEvent. sendEvent adds
 * the event name as an "event" query parameter on the URL and enqueues a JSON request whose
 * callbacks only log. When no URL is supplied, the event is dropped.
 */
package app.sticker.network;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import okhttp3.HttpUrl;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.flags.RemoteConfig;
import app.network.json.RetentionSync;
import app.keyboard.ImeService;
import logging.Logger;
import app.settings.KeyboardSettings;
import app.network.volley.JsonObjectRequest;
import app.network.volley.RequestManager;
import app.network.volley.RetryPolicy;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixtebex.stickers.suggestions.StickerSuggestions;

import java.util.Map;

import org.json.JSONObject;

public final class StickerAnalytics {
  /**
   * Single shared instance; the private constructor below keeps callers on INSTANCE.
   */
  public static final StickerAnalytics INSTANCE = new StickerAnalytics();

  private StickerAnalytics() {}

  public void logShareSticker(
      ImeService deshSoftKeyboard,
      @Nullable String analyticsUrl,
      StickerItem sticker,
      int stickerPosition,
      Boolean openExpanded) {
    // The builder stays mutable until MapsKt.build below, so every put, including those in
    // addCommonParams, must happen before that call.
    Map<String, Object> map = MapsKt.createMapBuilder();
    map.put("category_rank", sticker.getCategoryRank());
    map.put("sticker_id", sticker.getId());
    map.put("sticker_rank", sticker.getStickerRank());
    // Positions arrive zero-based and are reported one-based, so the first sticker in a row is
    // sent as 1.
    map.put("sticker_position", stickerPosition + 1);
    map.put("source", sticker.getSource());
    map.put("is_recent", sticker.isRemote());
    map.put("is_favourite", sticker.isAnimated());
    map.put("group", sticker.getGroup());
    map.put("q", sticker.getCategoryQuery());
    // Optional keys are left out of the payload entirely when null, rather than being sent as null
    // values.
    if (openExpanded != null) {
      map.put("open_expanded", openExpanded);
    }
    if (sticker.getSourceTag() != null) {
      map.put("source_tag", sticker.getSourceTag());
    }
    // May put a null value when no editor info is available.
    map.put("app", getEditorPackageName(deshSoftKeyboard));
    // Shared keys are added last, so they overwrite any same-named key set above.
    addCommonParams(map);
    sendEvent(deshSoftKeyboard, analyticsUrl, "share_sticker", MapsKt.build(map));
  }

  public void logSuggestionReceived(
      ImeService deshSoftKeyboard,
      @Nullable String analyticsUrl,
      StickerSuggestions stickerSuggestions) {
    Map<String, Object> map = MapsKt.createMapBuilder();
    // Suggestions have no category, so -1 stands in the rank slot and the source is always the
    // literal "suggestion".
    map.put("category_rank", -1);
    map.put("q", stickerSuggestions.getSearchQuery());
    map.put("group", stickerSuggestions.getGroup());
    // Unlike logShareSticker and logImpression, open_expanded is put here unconditionally,
    // whatever getOpenExpanded returns.
    map.put("open_expanded", stickerSuggestions.getOpenExpanded());
    map.put("source", "suggestion");
    map.put("app", getEditorPackageName(deshSoftKeyboard));
    addCommonParams(map);
    sendEvent(deshSoftKeyboard, analyticsUrl, "received", MapsKt.build(map));
  }

  public void logImpression(
      ImeService deshSoftKeyboard,
      @Nullable String analyticsUrl,
      int categoryRank,
      String group,
      String source,
      String q,
      Boolean openExpanded,
      String sourceTag) {
    Map<String, Object> map = MapsKt.createMapBuilder();
    map.put("category_rank", categoryRank);
    map.put("source", source);
    map.put("group", group);
    map.put("q", q);

    if (openExpanded != null) {
      map.put("open_expanded", openExpanded);
    }
    if (sourceTag != null) {
      map.put("source_tag", sourceTag);
    }
    map.put("app", getEditorPackageName(deshSoftKeyboard));
    addCommonParams(map);
    sendEvent(deshSoftKeyboard, analyticsUrl, "impression", MapsKt.build(map));
  }

  /**
   * Add keys common to all events.
   */
  private void addCommonParams(@NonNull Map<String, Object> params) {
    // Identity values come from the KeyboardSettings singleton and are read again on every event.
    params.put("user_uuid", KeyboardSettings.getInstance().getUniqueId());
    params.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
    params.put("google_id", KeyboardSettings.getInstance().getAdvertisingId());
    // Experiment groups are read from remote config on each call, so an event carries whatever
    // values are current when it is logged.
    params.put("firebase_experiment_group", RemoteConfig.getString("group"));
    params.put("exp1_group", RemoteConfig.getString("group"));
    params.put("exp2_group", RemoteConfig.getString("exp2_group"));
    params.put("exp3_group", RemoteConfig.getString("exp3_group"));
    params.put("exp4_group", RemoteConfig.getString("exp4_group"));
    params.put("language", "russian");
    params.put("app_version_code", 11719);
    params.put("app_version", "17.1.9");
    // dfo is the retention day count, while first_open_ms carries the raw retention start time it
    // is counted from.
    params.put("dfo", RetentionSync.dayCounter.daysSinceRetentionStart());
    params.put("first_open_ms", KeyboardSettings.getInstance().getRetentionStartTime());
  }

  @Nullable
  private String getEditorPackageName(ImeService deshSoftKeyboard) {

    // Stays null when the relevant EditorInfo is missing.
    String packageName = null;
    // While custom input is active, the editor that was saved beforehand is reported rather than
    // the current input editor.
    if (deshSoftKeyboard.isCustomInputActive()) {
      if (deshSoftKeyboard.savedEditorInfo != null) {
        packageName = deshSoftKeyboard.savedEditorInfo.packageName;
      }
    } else {
      EditorInfo info = deshSoftKeyboard.getCurrentInputEditorInfo();
      if (info != null) {
        packageName = info.packageName;
      }
    }
    return packageName;
  }

  private void sendEvent(
      Context context,
      String analyticsUrl,
      String endpoint,
      @NonNull Map<String, ? extends Object> params) {
    // A missing URL silently skips the event; nothing is queued or logged.
    if (analyticsUrl == null) {
      return;
    }
    HttpUrl parsedUrl = HttpUrl.parse(analyticsUrl);
    HttpUrl.Builder urlBuilder;
    HttpUrl.Builder eventUrlBuilder;
    String finalUrl;
    if (parsedUrl != null
        && (urlBuilder = parsedUrl.newBuilder()) != null
        && (eventUrlBuilder = urlBuilder.addQueryParameter("event", endpoint)) != null) {
      finalUrl = eventUrlBuilder.toString();
    } else {
      finalUrl = null;
    }
    if (finalUrl != null) {
      Logger.forest.logVerbose("Endpoint  " + finalUrl);
      Logger.forest.logVerbose("Params  " + params);
      // Both callbacks only write verbose logs, so failures are neither retried here nor reported
      // to callers.
      Function1<JSONObject, Unit> onSuccess =
          (JSONObject it) -> {
            Logger.forest.logVerbose("SUCCESS");
            return Unit.INSTANCE;
          };
      Function1<VolleyError, Unit> onError =
          (VolleyError e) -> {
            Logger.forest.logVerbose("FAILED");
            Logger.forest.logVerboseThrowable(e);
            return Unit.INSTANCE;
          };
      Request<JSONObject> req =
          new JsonObjectRequest(
              1,
              finalUrl,
              params,
              (Response.Listener<JSONObject>) onSuccess::invoke,
              onError::invoke,
              java.util.Collections.emptyMap(),
              true);
      // The RetryPolicy below is configured with 20_000.
      req.setRetryPolicy(new RetryPolicy(20_000));
      // The tag lets every pending analytics request be cancelled together through the queue's
      // cancelAll(tag).
      req.setTag("StickerAnalytics");
      // The ImeService passed by callers serves as the Context used to look up the shared
      // RequestManager.
      RequestManager.Companion.fromContext(context).addToRequestQueue(req);
    }
  }
}
