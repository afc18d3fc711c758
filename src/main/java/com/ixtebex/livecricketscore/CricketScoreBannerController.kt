/*
 * Drives the live cricket score banner in the keyboard. It polls a remotely configured score
 * endpoint, turns each response or failure into an ExpiringState, and pushes that state to the
 * banner's stack view. onQuickMessageChanged refreshes the banner config and calls show, which
 * restarts a self-rescheduling Handler loop; onPause, hideBanner and onClose stop that loop and
 * cancel every Volley request under the shared tag. Ad clicks and impressions fire tracking URLs
 * after placeholder expansion. share either sends quick messages through a dialog or sender task,
 * or falls back to inserting text or a share intent. setView must run before show or sending a
 * message, since both use the lateinit view.
 */
package com.ixtebex.livecricketscore

import analytics.AnalyticsEvent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.SystemClock
import android.view.View
import app.apps.KnownApp
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.NetworkResponse
import com.android.volley.ServerError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.StringRequest
import com.android.volley.VolleyError
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.livecricketscore.ExpiringState.EmptyState
import com.ixtebex.livecricketscore.ExpiringState.FailureState
import com.ixtebex.livecricketscore.ExpiringState.InitialState
import com.ixtebex.livecricketscore.ExpiringState.LoadingState
import com.ixtebex.livecricketscore.ExpiringState.Success
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.quickmessages.QuickMessageSender
import com.ixtebex.quickmessages.QuickMessages
import com.ixtebex.quickmessages.QuickMessages.Companion.ScreenMode
import com.ixtebex.quickmessages.QuickMessages.Message
import briteren.Ad
import briteren.MatchInfo
import briteren.MatchInfoValidator
import briteren.MatchStatus
import briteren.ShareOptions
import app.dialog.DialogType
import app.referrer.Experiments
import app.flags.RemoteConfig
import app.flags.ValueProvider
import app.keyboard.ImeService
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import app.logging.AppLogger
import app.logging.Timber
import app.mediapreview.QuickMessageDialog
import app.network.volley.BaseJsonRequest
import app.network.volley.RetryPolicy
import app.network.volley.RequestManager
import app.network.json.RetentionSync
import app.settings.KeyboardSettings
import stats.QuickMessagesAnalytics
import toast.ToastUtils
import app.analytics2.EventLogger
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.common.AppUtils
import app.common.GsonHolder

class CricketScoreBannerController(private val keyboard: ImeService) {
  /**
   * Selectable score endpoints exposed as a ValueProvider: getValue returns the entry's URL and
   * optionDescription its constant name.
   */
  enum class ScoreEndpoint(private val url: String) : ValueProvider<String> {
    LIVE_V5("https://livescore.example/v5/score"),
    LIVE_V4("https://livescore.example/v4/score"),
    LIVE_V3("https://livescore.example/v3/score"),
    LIVE_V2("https://livescore.example/v2/score"),
    LIVE_V1("https://livescore.example/v1/score"),
    TEST("https://livescore.example/test/score"),
    ;

    override fun getValue(): String = url

    val optionDescription: String
      get() = this.name
  }

  private lateinit var view: LazyView
  /**
   * Created with the no-argument constructor, so it posts to the Looper of the thread that builds
   * the controller; all polling runs there.
   */
  private var handler = Handler()
  /**
   * elapsedRealtime timestamp used by isStale; it is reset only when FailureState is applied or an
   * expired Success is dropped, not on every fetch.
   */
  private var lastFetchTime: Long = 0
  private var configCache: ScoreBannerConfigRepository
  /**
   * Starts as FailureState, so before the first valid response, non-success states are held back
   * until isStale passes.
   */
  private var viewState: ExpiringState = FailureState

  /**
   * The one in-flight quick-message send; each new send or text share cancels it first, and share
   * ignores requests while it is active.
   */
  private var shareTask: MediaSendTask? = null

  enum class QuickMessageDisplayMode(val string: String) {
    NORMAL_DIALOG("normal_dialog"),
    FULLSCREEN_DIALOG("fullscreen_dialog"),
    DIRECT_SEND_FIRST("direct_send_first");

    companion object {
      /**
       * Null or unknown strings fall back to NORMAL_DIALOG, so a missing contentPreviewOption
       * shows the regular dialog.
       */
      fun fromString(string: String?): QuickMessageDisplayMode {
        return entries.firstOrNull { it.string == string } ?: NORMAL_DIALOG
      }
    }
  }

  /**
   * Set by onQuickMessageChanged; until then share does nothing and the fetch URL and placeholder
   * carry the text "null".
   */
  private var quickMessageId: String? = null

  /**
   * Read each time a poll is posted, so a new Success changes the next interval: pollingInterval
   * 500 gives 2000 ms, 15000 stays 15000, and no Success gives 2000.
   */
  private val pollDelay: Long
    get() {
      return successState?.pollingInterval?.coerceAtLeast(2000L) ?: 2000L
    }

  val cache: ScoreBannerConfigRepository
    get() = configCache

  init {
    configCache = ScoreBannerConfigRepository(keyboard)
    AppLogger.tag("CricketScoreBannerController")
  }

  /**
   * The listener hands this controller to the stack view each time LazyView inflates it, including
   * the first inflate triggered by pushState.
   */
  fun setView(lazyView: LazyView) {
    this.view = lazyView
    view.addListener(CricketScoreBannerStackView::class.java) { bindView(it) }
  }

  private fun bindView(view: CricketScoreBannerStackView) {
    view.setController(this)
  }

  fun onQuickMessageChanged(currentQuickMessage: QuickMessages) {
    quickMessageId = currentQuickMessage.groupId
    // Timestamps are compared, not contents: a message stamped 1700 against a cached config of
    // 1600 fetches the newer config; equal or older only preloads the cached images.
    if (currentQuickMessage.cricketScoreBannerConfigLastUpdatedTime > configCache.getConfig().lastUpdatedTime) {
      AppLogger.logDebug("New config found")
      configCache.fetchConfig(
        quickMessageId!!,
        currentQuickMessage.cricketScoreBannerConfigLastUpdatedTime
      )
    } else {
      AppLogger.logDebug("Config is latest")
      configCache.preloadImages()
    }
    show()
  }

  fun resumePolling() {
    restartPolling()
  }

  /** Stops polling until resumePolling; the banner stays on screen with the last score. */
  fun onPause() {
    cancelRequest()
  }

  fun onDismiss() {
    hideBanner()
  }

  fun hideFromTrigger() {
    hideBanner()
  }

  /**
   * Unlike onDismiss and hideFromTrigger, this also clears the opened flag and refreshes the
   * keyboard's top view before hiding.
   */
  fun onClose() {
    BannerPrefs.setBannerOpened(false)
    keyboard.refreshTopViewState()
    EventLogger.logSimpleEvent(AnalyticsEvent.CRICKET_SCORE_BANNER_CLOSED)
    hideBanner()
  }

  /**
   * Every click tracking URL fires regardless of the outcome; the browser opens only when no app
   * was launched by hasShareContent.
   */
  fun onAdClicked(ad: Ad, responseHash: String, placeholders: Map<String, Any?>?) {
    ad.clickTrackingUrl.orEmpty().map { url -> expandPlaceholders(url, responseHash, placeholders) }
      .let { enqueueAll(it) }
    if (!hasShareContent(ad)) {
      AppUtils.openInBrowser(keyboard, ad.redirectUrl)
    }
  }

  fun onAdImpression(ad: Ad, responseHash: String, placeholders: Map<String, Any?>?) {
    ad.impressionTrackingUrl.orEmpty()
      .map { url -> expandPlaceholders(url, responseHash, placeholders) }
      .let { enqueueAll(it) }
  }

  /**
   * Evaluation short-circuits, so an app launch is attempted only when both launch fields are
   * non-empty, and the result is true only if a launch happened.
   */
  private fun hasShareContent(ad: Ad): Boolean {
    return !ad.dkLaunchAppUrl.isNullOrEmpty() &&
        !ad.dkLaunchApp.isNullOrEmpty() &&
        AppUtils.openFirstInstalledApp(keyboard, ad.dkLaunchAppUrl, ad.dkLaunchApp)
  }

  /**
   * For example, "h=%7bRESPONSE_HASH%7D" becomes "h={RESPONSE_HASH}" and then "h=ab12" for hash
   * "ab12"; the decoding ignores case, so %7b also matches.
   */
  private fun expandPlaceholders(
    url: String,
    responseHash: String,
    placeholders: Map<String, Any?>?
  ): String {
    val decoded = url.replace("%7B", "{", ignoreCase = true).replace("%7D", "}", ignoreCase = true)
    // Placeholders look like {NAME}; each match gets a freshly built resolver
    val expanded = Regex("\\{\\w+\\}").replace(decoded) { matchResult ->
      createPlaceholderResolver(responseHash, placeholders)(matchResult)
    }
    // Percent-encoded braces are decoded before matching so that they are found, then the URL is
    // re-encoded as a whole after substitution.
    return expanded.toHttpUrlOrNull()?.toString() ?: expanded
  }

  /**
   * Settings, active package and the epoch-seconds timestamp are captured when the resolver is
   * built. Each placeholder in a URL is therefore resolved against the same moment.
   */
  private fun createPlaceholderResolver(
    responseHash: String,
    quickMessagePlaceholders: Map<String, Any?>?
  ): (MatchResult) -> String {
    val settings = KeyboardSettings.getInstance()
    val activePackage = keyboard.currentInputEditorInfo?.packageName.orEmpty()
    val epochSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
    return { match->
      when (match.value) {
        "{RESPONSE_HASH}" -> responseHash
        "{ACTIVE_PACKAGE}" -> activePackage
        "{USER_UUID}" -> settings.uniqueId
        "{SESSION_UUID}" -> settings.sessionId
        "{INSTALLATION_ID}" -> settings.installationId
        "{APP_VERSION}" -> "17.1.9"
        "{APP_VERSION_CODE}" -> "11719"
        "{EXP1_GROUP}" -> RemoteConfig.getString("group")
        "{EXP2_GROUP}" -> RemoteConfig.getString("exp2_group")
        "{EXP3_GROUP}" -> RemoteConfig.getString("exp3_group")
        "{EXP4_GROUP}" -> RemoteConfig.getString("exp4_group")
        "{FIREBASE_INSTANCE_ID}" -> settings.firebaseAppInstanceId.orEmpty()
        "{GAID}" -> settings.advertisingId
        "{USER_NOW_AT}" -> epochSeconds
        "{DAY_FROM_FIRST_OPEN}" -> {
          RetentionSync.dayCounter
            .daysSinceRetentionStart()
            .toString()
        }

        "{FIRST_OPEN_MS}" -> {
          KeyboardSettings.getInstance().retentionStartTime
            .toString()
        }

        "{LANGUAGE}" -> "russian"
        "{META_ANON_ID}" -> settings.metaAnonId.orEmpty()
        "{REFERRER_STRING}" -> Experiments.getInstance().referrerUrl.orEmpty()
        "{OS_VERSION}" -> Build.VERSION.RELEASE.orEmpty()
        "{OS_VERSION_SDK}" -> Build.VERSION.SDK_INT.toString()
        "{DEVICE_MANUFACTURER}" -> Build.MANUFACTURER.orEmpty()
        "{DEVICE_MODEL}" -> Build.MODEL.orEmpty()
        "{QUICK_MESSAGE_ID}" -> quickMessageId.toString()
        else -> {
          // Unknown tags fall back to the message's own map by inner name: {TEAM} with TEAM mapped
          // to "IND" gives "IND", a null value gives "null", and a missing key leaves "{TEAM}" in
          // place.
          val key = match.value.substringAfter("{").substringBefore("}")
          if (quickMessagePlaceholders?.contains(key) == true) {
            quickMessagePlaceholders[key].toString()
          } else {
            match.value
          }
        }
      }
    }
  }

  private fun enqueueAll(requests: List<String>?) {
    if (requests != null) {
      for (request in requests) {
        enqueueRequest(request)
      }
    }
  }

  /**
   * Fire-and-forget GET for tracking pixels; both listeners discard the result. The shared tag
   * means cancelRequest also drops tracking requests still queued.
   */
  private fun enqueueRequest(url: String?) {
    if (!url.isNullOrEmpty()) {
      val listener = Response.Listener<String> { ignoreResponse(it) }
      val errorListener = Response.ErrorListener { ignoreError(it) }
      val request = CricketScoreRequest(url, listener, errorListener)
      request.setTag("cricket_score_banner_volley_tag")
      // 20 s timeout with zero retries and no backoff, so a failed ping is sent only once.
      request.setRetryPolicy(DefaultRetryPolicy(20000, 0, 0f))
      RequestManager.fromContext(keyboard).addToRequestQueue(request)
    }
  }

  fun share(shareOptions: ShareOptions) {
    val quickMessageId = quickMessageId ?: return
    if (shareOptions.contents == null) {
      shareToCurrentApp(shareOptions)
      return
    }
    // Drops a second share tap while a send is running, rather than cancelling the running send.
    if (shareTask?.isJobActive == true) {
      return
    }
    // A throwing filterMessages is treated like an empty result and falls through to the
    // plain-text share.
    val contents = runCatching {
      QuickMessages.filterMessages(
        shareOptions.contents,
        quickMessageId,
        true,
        true
      )
    }.getOrNull()

    if (contents.isNullOrEmpty()) {
      shareToCurrentApp(shareOptions)
      return
    }
    val displayMode = QuickMessageDisplayMode.fromString(shareOptions.contentPreviewOption)
    val screenMode = when (displayMode) {
      QuickMessageDisplayMode.NORMAL_DIALOG -> ScreenMode.NORMAL
      QuickMessageDisplayMode.FULLSCREEN_DIALOG -> ScreenMode.FULLSCREEN
      // Skips the dialog and sends only the first filtered message, with progress id 0 and no
      // progress listener.
      QuickMessageDisplayMode.DIRECT_SEND_FIRST -> {
        val quickMessage = contents.first()
        sendQuickMessage(quickMessage, 0)
        return
      }
    }
    QuickMessageDialog.showDialog(
        keyboard,
        view,
        contents,
        quickMessageId,
        screenMode,
        object : QuickMessageDialog.QuickMessageListener {
          override fun onSend(
            quickMessage: Message,
            progressId: Int,
            progressListener: (Int) -> Unit
          ) {
            sendQuickMessage(quickMessage, progressId, progressListener)
          }

          // Closing the dialog or its progress cancels the running send, so no message is
          // delivered after the user backs out.
          override fun onDismiss() {
            shareTask?.cancel()
          }

          override fun onCancelProgress() {
            shareTask?.cancel()
          }

          // Opens the message's URL instead of sending it and logs that as an opened quick
          // message.
          override fun onCancelMessage(quickMessage: Message, progressId: Int) {
            QuickMessages.openUrl(
                keyboard,
              url = quickMessage.url,
              urlOpenOption = quickMessage.urlOpenOption,
              groupId = quickMessage.groupId,
            )
            QuickMessagesAnalytics.logQuickMessageOpened(
                keyboard,
                quickMessage.contentId,
                quickMessage.groupId,
                progressId,
            )
          }
        }
      )
  }

  /**
   * Safe to call before setView because of the isInitialized check. Polling and requests are
   * cancelled either way.
   */
  fun hideBanner() {
    if (::view.isInitialized) {
      val stackView = view.findInflated(CricketScoreBannerStackView::class.java)
      stackView?.clear()
      view.setVisibility(View.GONE)
    }
    cancelRequest()
    shareTask?.cancel()
  }

  private fun shareToCurrentApp(option: ShareOptions) {
    shareTask?.cancel()
    val activePackage = keyboard.currentInputEditorInfo?.packageName
    val settings = KeyboardSettings.getInstance()
    val useIntent = settings.stateHolder.shareConfig.useShareIntent
    // The remote share-intent switch takes priority over the package-specific text; otherwise the
    // text is typed into the current field.
    if (useIntent) {
      shareViaIntent(option.defaultShareText)
    } else if (KnownApp.WHATSAPP.hasPackageName(activePackage)) {
      insertText(option.whatsappShareText)
    } else {
      insertText(option.defaultShareText)
    }
    EventLogger.logCricketScoreBannerShare(activePackage)
    EventLogger.logFirebaseEvent(
      AnalyticsEvent.CRICKET_SCORE_BANNER_SHARE,
      "used_in_app",
      activePackage.orEmpty()
    )
  }

  private fun insertText(text: String) {
    // Separate the shared text from what is already typed
    if (!keyboard.inputState.currentText.isEmpty()) {
      keyboard.inputState.commitText("\n\n$text")
    } else {
      keyboard.inputState.commitText(text)
    }
    keyboard.showEmptySuggestions()
  }

  private fun shareViaIntent(shareText: String) {
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.setType("text/plain")
    // Required because the keyboard is a service context, not an Activity, when starting an
    // activity.
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
    try {
      keyboard.startActivity(sendIntent)
    } catch (e: ActivityNotFoundException) {
      ToastUtils.show("No app found to share to.")
    }
  }

  /**
   * elapsedRealtime is monotonic, so a wall-clock change cannot make the 60 s window expire early
   * or late.
   */
  private fun isStale(): Boolean {
    return SystemClock.elapsedRealtime() - lastFetchTime > 60000
  }

  /**
   * The success and failure callbacks both clear the loading indicator and close the dialog. Only
   * success logs the message as sent.
   */
  private fun sendQuickMessage(
    quickMessage: Message,
    progressId: Int,
    progressListener: (Int) -> Unit = {}
  ) {
    view.findInflated(CricketScoreBannerStackView::class.java)?.setShareLoading(true)
    shareTask?.cancel()
    shareTask = QuickMessageSender.sendQuickMessage(
      keyboard,
      quickMessage,
      progressId,
      { _, _ ->
        QuickMessagesAnalytics.logQuickMessageSent(
          keyboard,
          quickMessage.contentId,
          quickMessage.groupId,
          progressId,
        )
        val stackView = view.findInflated(CricketScoreBannerStackView::class.java)
        stackView?.setShareLoading(false)
        keyboard.dialogManager.dismiss(DialogType.QuickMessageDialog)
      },
      {
        val stackView = view.findInflated(CricketScoreBannerStackView::class.java)
        stackView?.setShareLoading(false)
        keyboard.dialogManager.dismiss(DialogType.QuickMessageDialog)
      },
      progressListener,
    )
  }

  /**
   * removeCallbacksAndMessages(null) drops the pending next poll, so the loop stays stopped until
   * restartPolling.
   */
  private fun cancelRequest() {
    handler.removeCallbacksAndMessages(null)
    RequestManager.fromContext(keyboard).cancelAll("cricket_score_banner_volley_tag")
  }

  private fun show() {
    val state = viewState
    // An expired or missing score is replaced by FailureState, which also restarts the 60 s
    // staleness window for the new showing.
    if (state !is Success || state.isExpired()) {
      updating(FailureState)
    }
    restartPolling()
    view.setVisibility(View.VISIBLE)
    EventLogger.logSimpleEvent(AnalyticsEvent.CRICKET_SCORE_BANNER_SHOWN)
    pushState()
  }

  private fun pushState() {
    view.inflate(CricketScoreBannerStackView::class.java).setNextState(viewState)
  }

  /**
   * Removing pending callbacks first keeps exactly one poll chain alive when show or resumePolling
   * is called repeatedly.
   */
  private fun restartPolling() {
    handler.removeCallbacksAndMessages(null)
    schedulePoll()
  }

  private fun schedulePoll() {
    fetchData(keyboard)
    // The next poll is posted without waiting for the current request, so a slow response can
    // overlap the next fetch.
    handler.postDelayed({ this@CricketScoreBannerController.schedulePoll() }, pollDelay)
  }

  private fun fetchData(context: Context) {
    val request = BaseJsonRequest<MatchInfo>(
        Request.Method.GET,
        buildUrl(),
        null,
        Response.Listener<MatchInfo> { this@CricketScoreBannerController.handleResponse(it) },
      Response.ErrorListener { this@CricketScoreBannerController.handleError(it) },
      { networkResponse, charsetFromHeaders ->
        parseNetworkResponse(networkResponse, charsetFromHeaders)
      }
      )
    // The tag lets cancelRequest and updating cancel this score fetch together with tracking
    // requests.
    request.setRetryPolicy(RetryPolicy(10000))
    request.setTag("cricket_score_banner_volley_tag")
    RequestManager.fromContext(context).addToRequestQueue(request)
  }

  /**
   * hash echoes the current Success so the server can answer with NO_CHANGE. An unparseable config
   * URL yields an empty string, and a null package or message id is sent as "null".
   */
  private fun buildUrl(): String {
    val url = RemoteConfig.getString("live_cricket_score_url").toHttpUrlOrNull()
    if (url != null) {
      return url.newBuilder()
        ?.addQueryParameter("app_language", "russian")
        ?.addQueryParameter("hash", successState?.hash.orEmpty())
        ?.addQueryParameter("active_package", keyboard.currentInputEditorInfo?.packageName.toString())
        ?.addQueryParameter("gaid", KeyboardSettings.getInstance().advertisingId)
        ?.addQueryParameter("installation_id", KeyboardSettings.getInstance().installationId)
        ?.addQueryParameter("app_version_code", "11719")
        ?.addQueryParameter("session_uuid", KeyboardSettings.getInstance().sessionId)
        ?.addQueryParameter("quick_message_group_id", quickMessageId.toString())
        ?.toString()
        .orEmpty()
    }
    return ""
  }

  private val successState: MatchInfo?
    get() {
      val state: ExpiringState = this.viewState
      return if (state is Success) state.matchInfo else null
    }

  /**
   * Any decoding or Gson failure, including an unknown charset name, becomes a ParseError routed
   * to handleError. An empty body makes Gson return null, which handleResponse treats as
   * LoadingState.
   */
  private fun parseNetworkResponse(
    networkResponse: NetworkResponse,
    charsetFromHeaders: String
  ): Response<MatchInfo> {
    return try {
      val json = String(networkResponse.data, Charset.forName(charsetFromHeaders))
      AppLogger.logDebug("Response: $json")
      val matchInfo = GsonHolder.gson.fromJson(json, MatchInfo::class.java)
      Response.success(matchInfo, HttpHeaderParser.parseCacheHeaders(networkResponse))
    } catch (e: Exception) {
      Response.error(ParseError(e))
    }
  }

  /**
   * A null error lands in the last branch, giving EmptyState. The chosen state is only a request:
   * updating may keep the current score.
   */
  private fun handleError(error: VolleyError?) {
    val state =
        if (error is ServerError) {
          AppLogger.e(error, "Server error")
          LoadingState
        } else if (error is ParseError) {
          AppLogger.e(error, "Parse error")
          LoadingState
        } else {
          AppLogger.e(error, "Network error")
          EmptyState
        }

    updating(state)
  }

  /**
   * Success always replaces the state, and FailureState replaces it while restarting the staleness
   * clock. Other states replace a current Success only once it has expired, and then InitialState
   * is shown instead of the requested state. They replace a non-success state only after 60 s.
   */
  private fun updating(newState: ExpiringState) {
    when (newState) {
      is FailureState -> {
        lastFetchTime = SystemClock.elapsedRealtime()
        viewState = newState
      }

      is Success -> {
        viewState = newState
      }

      else -> {
        // Keep showing the last score until it expires; otherwise only switch once it is stale
        val state = viewState
        if (state is Success) {
          if (state.isExpired()) {
            lastFetchTime = SystemClock.elapsedRealtime()
            viewState = InitialState
          }
        } else if (isStale()) {
          RequestManager.fromContext(keyboard).cancelAll("cricket_score_banner_volley_tag")
          viewState = newState
        }
      }
    }
    // Runs even when nothing changed, so the view is inflated and handed the current state after
    // every response or error.
    pushState()
  }

  private fun handleResponse(response: MatchInfo?) {
    if (response == null) {
      updating(LoadingState)
      Timber.w("Response is null")
      return
    }
    // A newer config is fetched even when the score itself did not change.
    if (response.configLastUpdatedTime > configCache.getConfig().lastUpdatedTime) {
      AppLogger.logDebug("New config found")
      configCache.fetchConfig(quickMessageId!!, response.configLastUpdatedTime)
    }
    if (isNoChange(response)) {
      viewState.refresh()
      AppLogger.logDebug("No change in response")
      return
    }
    if (MatchInfoValidator.INSTANCE.validate(response)) {
      AppLogger.logDebug("Valid MatchInfo: $response")
      val successState = successState
      // With a current resultId of 5, a response with id 5 only refreshes, 6 becomes the new
      // Success, and 4 is ignored. Without a Success the baseline is 0, so an id of 0 changes
      // nothing.
      if (successState != null && response.resultId == successState.resultId) {
        viewState.refresh()
      }
      if (response.resultId > (successState?.resultId ?: 0)) {
        updating(Success(response))
      }
    } else {
      Timber.w("Invalid MatchInfo: $response")
      updating(LoadingState)
    }
  }

  /**
   * A null MatchInfo yields false. handleResponse never reaches this with null, since it returns
   * earlier.
   */
  private fun isNoChange(matchInfo: MatchInfo?): Boolean {
    return matchInfo?.status == MatchStatus.NO_CHANGE
  }

  /**
   * Plain string GET used only for tracking URLs; its body is never read.
   */
  class CricketScoreRequest(
    url: String,
    listener: Response.Listener<String>,
    errorListener: Response.ErrorListener
  ) : StringRequest(Request.Method.GET, url, listener, errorListener)

  /**
   * No-op listeners for tracking requests; results and failures are dropped without logging.
   */
  companion object {
    private fun ignoreResponse(response: String?) {
    }

    private fun ignoreError(error: VolleyError?) {
    }
  }
}
