package com.ixtebex.vellabex

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import app.flags.RemoteConfig
import app.keyboard.ImeService
import com.ixtebex.common.ui.inflate.LazyView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.PackageChangeListener
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import style.TileStyle
import java.util.UUID
import java.util.concurrent.TimeUnit
import com.ixtebex.vellabex.testing.TilesTestingActivity

/**
 * Promoted app tiles above the keys. When a field opens in an app a remote campaign
 * ("promoted_tiles") names, the tiles for it are asked from the tiles server ("promoted_tiles_url")
 * with the field, the device and, where the campaign allows, the installed apps and the typed
 * word; the answer is shown in a [VellaBexView] when the keyboard has room for it. A tap opens the
 * tile's app or link and reports the click.
 */
class VellaBexController(private val service: ImeService) {

    companion object HELPER {
        private const val API_VERSION = 2
        private val JSON_TYPE = "application/json; charset=utf-8".toMediaType()

        /** The launcher activity of an installed app, or null when it has none. */
        @JvmStatic
        fun getLaunchIntent(context: Context, packageName: String): Intent? =
            context.packageManager.getLaunchIntentForPackage(packageName)
    }

    /**
     * Views and state are touched on Main. SupervisorJob means a failing child does not cancel the
     * scope or its other children.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Bounds every tile request and ping. In fetch, a timeout becomes null.
     */
    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()
    private val moshi = Moshi.Builder().build()
    private val campaignsAdapter: JsonAdapter<List<PromotedTileCampaignModel>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PromotedTileCampaignModel::class.java)
    )
    private val requestAdapter: JsonAdapter<PromotedTileRequestModel> =
        moshi.adapter(PromotedTileRequestModel::class.java)
    private val responseAdapter = VellaBexResponseAdapter(moshi)

    private var view: LazyView? = null
    private var editorInfo: EditorInfo? = null
    private var campaign: PromotedTileCampaignModel? = null
    private var response: VellaBexResponse? = null
    private var loadJob: Job? = null
    /**
     * Renewed for each new field but not on a restart. It is sent with every request.
     */
    private var sessionUuid: String = UUID.randomUUID().toString()
    /**
     * Null means not read yet. Any package change clears it.
     */
    private var localApps: List<LocalAppModel>? = null
    private var showing = false
    /**
     * A show was asked for but could not happen yet. load and onInsetsComputed try again.
     */
    private var showPending = false
    private var lastKeyword = ""

    /** Installed apps change the local app list sent with requests; it is read again on next use. */
    val packageListener: PackageChangeListener = object : PackageChangeListener {
        override fun onPackageChanged(action: String?, packageName: String) {
            localApps = null
        }
    }

    /** The keyboard's place for the tiles. */
    fun attachLazyView(view: LazyView) {
        this.view = view
        view.addListener(VellaBexView::class.java) { tiles ->
            tiles.bind(scope, ::onTileClicked) { dismiss() }
        }
    }

    fun onStartInputView(editorInfo: EditorInfo, restarting: Boolean) {
        // Restarting the same field keeps the answer, the keyword and the session id.
        if (!restarting) {
            reset()
            sessionUuid = UUID.randomUUID().toString()
        }
        this.editorInfo = editorInfo
        // Looked up again on restart too, so a campaign change in remote config takes effect.
        campaign = findCampaign(editorInfo)
        if (campaign != null) load("")
    }

    /** Typing in the field asks again with the typed word, when the campaign searches remotely. */
    fun update() {
        val campaign = campaign ?: return
        if (!campaign.isRemoteSearchEnabled) return
        val keyword = currentWord()
        if (keyword == lastKeyword) return
        load(keyword)
    }

    /** Shows the tiles if an answer with tiles is ready; true when they are on screen. */
    fun maybeShow(): Boolean {
        // Asked while the answer is on its way: the tiles show when it comes.
        val answer = response ?: return false.also { showPending = loadJob?.isActive == true }
        // A non-zero error or an empty tile list shows nothing and leaves showPending as it was.
        if (!answer.isSuccess || answer.data.isEmpty()) return false
        val holder = view ?: return false
        if (!holder.rootView.isLaidOut) {
            // Shown once the keyboard has been laid out and its insets are known.
            showPending = true
            return false
        }
        holder.inflate(VellaBexView::class.java).showTiles(answer, lastKeyword, TileStyle.fromKeyboardTheme()) {
            answer.data.forEach { tile -> tile.impressionUrlsOrEmpty.forEach(::ping) }
        }
        holder.visibility = View.VISIBLE
        showing = true
        showPending = false
        return true
    }

    fun onInsetsComputed() {
        if (showPending) maybeShow()
    }

    fun isShowing(): Boolean = showing

    fun dismiss() {
        showing = false
        showPending = false
        view?.let { holder ->
            holder.visibility = View.GONE
            // findInflated is used, not inflate, so dismissing never builds the view.
            holder.findInflated(VellaBexView::class.java)?.clear()
        }
    }

    fun reset() {
        // Cancelled first so that a late answer is not stored after response is cleared.
        loadJob?.cancel()
        dismiss()
        response = null
        campaign = null
        lastKeyword = ""
    }

    fun destroy() {
        reset()
        // After this, coroutines launched by load and ping are cancelled as soon as they are
        // created.
        scope.cancel()
    }

    /**
     * The first campaign that names the field's app, or that shows in web fields when this is
     * one; a campaign limited to installed apps also needs one of them.
     */
    private fun findCampaign(editorInfo: EditorInfo): PromotedTileCampaignModel? {
        val packageName = editorInfo.packageName ?: return null
        // Absent or malformed config reads as no campaign.
        val campaigns = try {
            campaignsAdapter.fromJson(RemoteConfig.getString("promoted_tiles"))
        } catch (e: Exception) {
            null
        } ?: return null
        // Class and variation are compared together, so flags such as multi-line are ignored,
        // while any other text variation does not count as a web field.
        val isWebField = (editorInfo.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
            (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT)
        // Order in the config decides which campaign applies: the first match wins.
        return campaigns.firstOrNull { campaign ->
            (packageName in campaign.showInApps || (campaign.showOnWebEditText && isWebField)) &&
                (campaign.installedApps.isEmpty() || campaign.installedApps.any(::isInstalled))
        }
    }

    private fun load(keyword: String) {
        val campaign = campaign ?: return
        val editorInfo = editorInfo ?: return
        // Set before the answer arrives, so update does not ask for the same word again even if
        // this request fails.
        lastKeyword = keyword
        // Only the newest request may set response.
        loadJob?.cancel()
        loadJob = scope.launch {
            val request = buildRequest(campaign, editorInfo, keyword)
            // A failed fetch returns null and keeps the previous answer in place.
            val answer = withContext(Dispatchers.IO) { fetch(request) } ?: return@launch
            response = answer
            if (showing || showPending) maybeShow()
        }
    }

    private fun buildRequest(
        campaign: PromotedTileCampaignModel,
        editorInfo: EditorInfo,
        keyword: String,
    ): PromotedTileRequestModel {
        val builder = PromotedTileRequestModel.Builder(campaign)
            .setApiVersion(API_VERSION)
            .setHostAppPackage(editorInfo.packageName ?: "")
            .setKeyboardPackage(service.packageName)
            .setSessionUuid(sessionUuid)
            .setKeyword(keyword)
            .setTilesGroup(TilesTestingActivity.getSelectedTag().ifEmpty { RemoteConfig.getString("promoted_tiles_group") })
            .setImeOptions(editorInfo.imeOptions)
            .setInputType(editorInfo.inputType)
            .setHintText(editorInfo.hintText?.toString())
            .setOsVersion(android.os.Build.VERSION.RELEASE ?: "")
            .setOsVersionSdk(android.os.Build.VERSION.SDK_INT)
            .setDeviceManufacturer(android.os.Build.MANUFACTURER ?: "")
            .setDeviceModel(android.os.Build.MODEL ?: "")
        if (campaign.isLocalSuggestionsEnabled) {
            val apps = localApps ?: loadLocalApps().also { localApps = it }
            builder.setLocalApps(apps).setInstalledAppCount(apps.size)
        }
        return builder.build()
    }

    /** The tiles server's answer, or null when it cannot be had or read. */
    private fun fetch(request: PromotedTileRequestModel): VellaBexResponse? {
        val url = RemoteConfig.getString("promoted_tiles_url")
        if (url.isEmpty()) return null
        return try {
            val body = requestAdapter.toJson(request).toRequestBody(JSON_TYPE)
            http.newCall(Request.Builder().url(url).post(body).build()).execute().use { reply ->
                if (!reply.isSuccessful) return null
                val text = reply.body?.string() ?: return null
                responseAdapter.fromJson(text)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Apps with a launcher entry, as sent to the server for local suggestions. */
    private fun loadLocalApps(): List<LocalAppModel> {
        val pm = service.packageManager
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Returns one entry per launcher activity, so an app with two launcher activities is
        // listed twice.
        return pm.queryIntentActivities(launcher, 0).map { info ->
            LocalAppModel(
                info.loadLabel(pm).toString(),
                info.activityInfo.packageName,
                info.activityInfo.name,
                0L,
            )
        }
    }

    private fun onTileClicked(tile: AppSuggestionModel) {
        // The click is reported even when nothing can be opened.
        tile.clickTrackingUrlsOrEmpty.forEach(::ping)
        val packageName = tile.packageNameOrEmpty
        // An installed app's launcher is preferred, then the click URL. With neither, the tap does
        // nothing.
        val launch = if (packageName.isNotEmpty() && isInstalled(packageName)) {
            getLaunchIntent(service, packageName)
        } else {
            null
        }
        val intent = launch ?: tile.clickUrlOrEmpty.takeIf { it.isNotEmpty() }?.let { url ->
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        } ?: return
        // Required because startActivity is called from a service, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            service.startActivity(intent)
        } catch (e: Exception) {
            // If the start fails, the tiles stay on screen.
            return
        }
        dismiss()
    }

    /** Reports an impression or click to a tracking URL; the answer is not read. */
    private fun ping(url: String) {
        if (url.isEmpty()) return
        scope.launch(Dispatchers.IO) {
            try {
                http.newCall(Request.Builder().url(url).build()).execute().close()
            } catch (e: Exception) {
                // Tracking is best effort.
            }
        }
    }

    private fun isInstalled(packageName: String): Boolean =
        try {
            service.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /** The word just before the cursor. */
    private fun currentWord(): String {
        // Only the last 50 characters are read, so a longer word reaches the server cut to its
        // tail. Text ending in whitespace gives "".
        val before = service.currentInputConnection?.getTextBeforeCursor(50, 0)?.toString() ?: return ""
        return before.takeLastWhile { !it.isWhitespace() }
    }
}
