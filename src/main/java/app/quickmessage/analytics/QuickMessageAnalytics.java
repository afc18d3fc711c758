/*
 * Reports quick-message content events to a remote analytics service and to the app's event
 * logger. Each log method fills a fresh map with shared identity and experiment fields, adds its
 * own content fields, freezes the map and hands it to postEvent. postEvent queues a JSON POST to a
 * per-event path under a base URL read from remote config. Results only reach the verbose log, so
 * callers get no feedback. logShown skips the network, and logDownload is the only static entry
 * point; all of them route through the single INSTANCE.
 */
package app.quickmessage.analytics;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;

import app.flags.RemoteConfig;

import app.logging.Timber;

import app.network.volley.JsonObjectRequest;
import app.network.volley.RequestManager;
import app.network.volley.RetryPolicy;

import app.settings.KeyboardSettings;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public final class QuickMessageAnalytics {
   public static final QuickMessageAnalytics INSTANCE = new QuickMessageAnalytics();

   private QuickMessageAnalytics() {
   }

   /**
    * Writes into the caller's mutable map and is called before the event fields are added.
    * experiment_group and exp1_group both read the same "group" key, so they always carry the same
    * value; the language and version fields are fixed literals rather than read from the device or
    * build.
    */
   private final void addCommonParams(Map<String, Object> params) {
      params.put("user_uuid", KeyboardSettings.getInstance().getUniqueId());
      params.put("installation_id", KeyboardSettings.getInstance().getInstallationId());
      params.put("experiment_group", RemoteConfig.getString("group"));
      params.put("exp1_group", RemoteConfig.getString("group"));
      params.put("exp2_group", RemoteConfig.getString("exp2_group"));
      params.put("exp3_group", RemoteConfig.getString("exp3_group"));
      params.put("exp4_group", RemoteConfig.getString("exp4_group"));
      params.put("language", "russian");
      params.put("app_version_code", 11719);
      params.put("app_version", "17.1.9");
   }

   /**
    * Read on every call, so a changed remote value applies to the next event. The path helpers
    * below append their suffix directly, so a base ending in a slash produces a double slash.
    */
   private final String getAnalyticsUrl() {
      return RemoteConfig.getString("quick_message_analytics_url");
   }

   private final String getBrowseUrl() {
      return getAnalyticsUrl() + "/content/browse";
   }

   private final String getDownloadUrl() {
      return getAnalyticsUrl() + "/content/download";
   }

   private final String getOpenUrl() {
      return getAnalyticsUrl() + "/content/open";
   }

   private final String getShareUrl() {
      return getAnalyticsUrl() + "/content/share";
   }

   /**
    * Unlike the other log methods this one is static and sends nothing to EventLogger; only the
    * server receives download events.
    */
   public static final void logDownload(Context context, String contentGroupId, String contentId, int position) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(contentGroupId, "contentGroupId");
      Intrinsics.checkNotNullParameter(contentId, "contentId");
      // The builder map stays mutable until MapsKt.build turns it into the read-only map that is
      // posted.
      Map<String, Object> params = MapsKt.createMapBuilder();
      INSTANCE.addCommonParams(params);
      params.put("content_id", contentId);
      params.put("content_group_id", contentGroupId);
      params.put("position", position);
      INSTANCE.postEvent(context, INSTANCE.getDownloadUrl(), MapsKt.build(params));
   }

   /**
    * Both callbacks only log; the response body is ignored and failures are not passed back to the
    * log methods.
    */
   private final void postEvent(Context context, String path, Map<String, ? extends Object> params) {
      Function1<JSONObject, Unit> fnSuccess = it -> {
         Timber.logVerbose("SUCCESS");
         return Unit.INSTANCE;
      };
      Function1<VolleyError, Unit> fnFailed = e -> {
         Timber.logVerbose("FAILED");
         Timber.logVerboseThrowable(e);
         return Unit.INSTANCE;
      };
      // POST request; the trailing arguments select the constructor's default values.
      Request<JSONObject> request =
          new JsonObjectRequest(
              1,
              path,
              params,
              (Response.Listener<JSONObject>) it -> fnSuccess.invoke(it),
              e -> fnFailed.invoke(e),
              MapsKt.emptyMap(),
              true);
      request.setRetryPolicy(new RetryPolicy(20000));
      // Volley tags let all quick-message requests be cancelled together from the queue by this
      // tag.
      request.setTag("quick_messages");
      RequestManager.Companion.fromContext(context).addToRequestQueue(request);
   }

   /**
    * contentGroupId is not null-checked and is posted and logged as given.
    */
   public final void logBrowse(Context context, String contentGroupId, boolean openedFromCollapsed) {
      Intrinsics.checkNotNullParameter(context, "context");
      Map<String, Object> params = MapsKt.createMapBuilder();
      INSTANCE.addCommonParams(params);
      params.put("content_group_id", contentGroupId);
      params.put("opened_from_collapsed", openedFromCollapsed);
      INSTANCE.postEvent(context, INSTANCE.getBrowseUrl(), MapsKt.build(params));
      EventLogger.logContentGroupEvent(AnalyticsEvent.QUICK_MESSAGE_BROWSE, contentGroupId);
   }

   public final void logOpen(Context context, String contentId, String contentGroupId, int position) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(contentId, "contentId");
      Map<String, Object> params = MapsKt.createMapBuilder();
      INSTANCE.addCommonParams(params);
      params.put("content_id", contentId);
      params.put("content_group_id", contentGroupId);
      params.put("position", position);
      INSTANCE.postEvent(context, INSTANCE.getOpenUrl(), MapsKt.build(params));
      // The same event is sent both as a content event with group, id and position and as a bare
      // Firebase event.
      AnalyticsEvent event = AnalyticsEvent.QUICK_MESSAGE_OPEN_CLICKED;
      EventLogger.logContentEvent(event, contentGroupId, contentId, position);
      EventLogger.logFirebaseEvent(event);
   }

   public final void logShare(Context context, String contentId, String contentGroupId, int position) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(contentId, "contentId");
      Map<String, Object> params = MapsKt.createMapBuilder();
      INSTANCE.addCommonParams(params);
      params.put("content_id", contentId);
      params.put("content_group_id", contentGroupId);
      params.put("position", position);
      INSTANCE.postEvent(context, INSTANCE.getShareUrl(), MapsKt.build(params));
      // The two events differ here: SHARED goes with the content details, while SENT goes to
      // Firebase.
      AnalyticsEvent event = AnalyticsEvent.QUICK_MESSAGE_SHARED;
      EventLogger.logContentEvent(event, contentGroupId, contentId, position);
      EventLogger.logFirebaseEvent(AnalyticsEvent.QUICK_MESSAGE_SENT);
   }

   /**
    * Only the local event logger records a shown event; no server request is made.
    */
   public final void logShown(Context context, String contentGroupId) {
      Intrinsics.checkNotNullParameter(context, "context");
      EventLogger.logContentGroupEvent(AnalyticsEvent.QUICK_MESSAGE_SHOWN, contentGroupId);
   }
}
