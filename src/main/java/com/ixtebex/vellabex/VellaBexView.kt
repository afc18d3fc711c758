/*
 * Shows a strip of suggestion tiles above the keyboard, either from a VellaBexResponse handed in
 * by the caller or from promoted tiles it fetches itself. For fetched tiles, start stores the
 * EditorInfo, checks shouldShow and queues a GET built by fetchTiles. The reply goes to
 * parseResponse, which checks shouldShow again, turns the JSON into at most MAX_TILES models and
 * passes them to the private showTiles, which fires impression requests and installs a fresh
 * adapter. Taps go to onTileClicked, which prefers the Play Store, otherwise opens the landing
 * page, and then fires click-tracking requests. bind must run before a fetched reply arrives,
 * because it sets the coroutine scope and close callback that the fetched tiles reuse.
 */
package com.ixtebex.vellabex

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.common.AppUtils
import app.ime.util.EditorInfoUtils
import app.network.volley.RequestManager
import app.settings.KeyboardSettings
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.example.android.softkeyboard.appsuggestions.NoOpErrorListener
import com.example.android.softkeyboard.appsuggestions.NoOpResponseListener
import com.example.android.softkeyboard.appsuggestions.PromotedTileRequest
import com.ixtebex.billing.SubscriptionManager
import res.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import style.TileStyle
import tiles.DataType

@SuppressLint("CustomViewStyleable")
class VellaBexView : LinearLayout {
    /**
     * Set only by start; read by the close logging, shouldShow, fetchTiles and the click and shown
     * logging, where the !! relies on start having passed shouldShow.
     */
    private var editorInfo: EditorInfo? = null

    /**
     * Pixel sizes of the tiles, worked out once from the screen density: card and image corner
     * radii, margins and paddings, tile heights and the title's text sizes.
     */
    data class Sizes(
        val height: Int,
        val compactHeight: Int,
        val cardRadius: Float,
        val imageRadius: Float,
        val previewRadius: Float,
        val productCardRadius: Float,
        val actionCornerRadius: Float,
        val searchCornerRadius: Float,
        val horizontalPadding: Int,
        val largeVerticalPadding: Int,
        val largeMargin: Int,
        val largeHorizontalPadding: Int,
        val smallVerticalPadding: Int,
        val smallMargin: Int,
        val smallHorizontalPadding: Int,
        val itemVerticalMargin: Int,
        val firstItemMargin: Int,
        val itemMargin: Int,
        val bottomMargin: Int,
        val titleTextSize: Float,
        val minTextSize: Float,
        val maxTextSize: Int,
        val autoSizeMin: Int,
        val autoSizeStep: Int,
    ) {
        companion object {
            @JvmStatic
            fun create(context: Context): Sizes {
                val metrics = context.resources.displayMetrics
                // Both helpers scale by the current display metrics; at density 2.0, dp(88f) gives
                // 176, so height is 176 px, and with font scale 1, sp(13f) gives 26.
                fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics)
                fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, metrics)
                // The Int fields truncate rather than round: at density 1.5, dp(3f) is 4.5, so
                // smallMargin becomes 4.
                return Sizes(
                    height = dp(88f).toInt(),
                    compactHeight = dp(64f).toInt(),
                    cardRadius = dp(12f),
                    imageRadius = dp(8f),
                    previewRadius = dp(8f),
                    productCardRadius = dp(12f),
                    actionCornerRadius = dp(12f),
                    searchCornerRadius = dp(20f),
                    horizontalPadding = dp(8f).toInt(),
                    largeVerticalPadding = dp(8f).toInt(),
                    largeMargin = dp(6f).toInt(),
                    largeHorizontalPadding = dp(8f).toInt(),
                    smallVerticalPadding = dp(4f).toInt(),
                    smallMargin = dp(3f).toInt(),
                    smallHorizontalPadding = dp(4f).toInt(),
                    itemVerticalMargin = dp(8f).toInt(),
                    firstItemMargin = dp(8f).toInt(),
                    itemMargin = dp(4f).toInt(),
                    bottomMargin = dp(4f).toInt(),
                    titleTextSize = sp(13f),
                    minTextSize = sp(9f),
                    maxTextSize = sp(13f).toInt(),
                    autoSizeMin = sp(9f).toInt(),
                    autoSizeStep = 1,
                )
            }
        }
    }

    /**
     * Computed once when the view is built, so later density or font-scale changes do not reach
     * these sizes.
     */
    private val sizes: Sizes = Sizes.create(context)
    /**
     * Set in bind; the private showTiles reads it, so a fetched reply that lands before bind
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Stays a no-op until bind supplies the caller's callback.
     */
    private var onClickClose: () -> Unit = {}
    private var adapter: AppSuggestionsAdapter? = null

    constructor(cxt: Context, attrs: AttributeSet) : super(cxt, attrs) {
        // The close control hides the view, logs the close event with the current editor's package
        // (null before start), and only then runs the bound callback.
        View.inflate(context, R.layout.latinkeyboard_promoted_suggestions_view, this)
        findViewById<LinearLayout>(R.id.llPromotedSuggestionsClose)!!.setOnClickListener {
            visibility = GONE
            EventLogger.logEventInApp(AnalyticsEvent.PROMOTED_TILES_CLOSED, editorInfo?.packageName, null)
            onClickClose()
        }
    }

    /**
     * Connects the tile clicks: [onClickItem] gets the tapped tile, [onClickCloseSearch] runs when
     * the tiles or the search tile are closed.
     */
    fun bind(
        coroutineScope: CoroutineScope,
        onClickItem: (AppSuggestionModel) -> Unit,
        onClickCloseSearch: () -> Unit,
    ) {
        this.coroutineScope = coroutineScope
        onClickClose = onClickCloseSearch
        val newAdapter = AppSuggestionsAdapter(coroutineScope, sizes, onClickItem, onClickCloseSearch)
        adapter = newAdapter
        // The bound adapter is also what showTiles(response) and clear submit to; the
        // fetched-tiles path installs a separate adapter of its own.
        findViewById<RecyclerView>(R.id.rvAppSuggestions)!!.adapter = newAdapter
    }

    /** Shows the tiles of [response]; vertical data types list them top to bottom. */
    fun showTiles(response: VellaBexResponse, query: String, style: TileStyle, onShown: () -> Unit) {
        val type = response.dataType
        // A new layout manager on every call, so switching between vertical and horizontal data
        // types takes effect immediately.
        findViewById<RecyclerView>(R.id.rvAppSuggestions)!!.layoutManager = LinearLayoutManager(
            context,
            if (type.isVertical()) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
            false,
        )
        // If bind has not run, adapter is null and nothing is submitted, yet the view is still
        // made visible.
        adapter?.submitSuggestions(response.data, query, type, style, response.showLargeStaticIcons, onShown)
        visibility = VISIBLE
    }

    fun clear() {
        // Empties the list with neutral defaults but leaves visibility as it is.
        adapter?.submitSuggestions(emptyList(), "", DataType.HORIZONTAL, TileStyle.DEFAULT, false) {}
    }

    /**
     * Fire-and-forget: null URLs are skipped, and the no-op listeners drop both the body and any
     * failure. The URL also serves as the request tag.
     */
    private fun sendRequest(url: String?) {
        if (url == null) {
            return
        }
        // Method 0 is GET.
        val request: StringRequest = PromotedTileRequest(url, 0, url, NoOpResponseListener, NoOpErrorListener)
        RequestManager.fromContext(context).addToRequestQueue(request)
    }

    /**
     * Checks run from cheapest to costliest, and any one of them vetoes the tiles: landscape, no
     * package, an active subscription, an empty configured URL, a non-search action, a URL field,
     * an empty package name, or a package not on the whitelist.
     */
    private fun shouldShow(editorInfo: EditorInfo?): Boolean {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || editorInfo?.packageName == null) {
            return false
        }
        if (SubscriptionManager.hasActiveSubscription()) {
            return false
        }
        val tilesUrl = FirebaseRemoteConfig.getInstance().getString("promoted_tiles_url")
        if (tilesUrl.isEmpty()) {
            return false
        }
        if (!EditorInfoUtils.isSearchAction(editorInfo)) {
            return false
        }
        if (KeyboardSettings.getInstance().stateHolder.inputAttributes.isUrlField) {
            // No promoted results in web address fields.
            return false
        }
        if (editorInfo.packageName.isEmpty()) {
            return false
        }
        val typeToken = object : TypeToken<ArrayList<String?>?>() {}.type
        // The whitelist is a JSON array of package names in remote config. It must parse to a
        // non-null list, because an empty value makes fromJson return null and the !! then throws.
        val allowedBrowsers = GsonBuilder().create().fromJson<ArrayList<String?>?>(FirebaseRemoteConfig.getInstance().getString("promoted_tiles_whitelist"), typeToken)
        // Only an exact package-name match passes.
        return allowedBrowsers!!.contains(editorInfo.packageName)
    }

    /**
     * The parameters are joined with '&', so the configured URL must already carry a '?' query
     * part. A failed request hits the empty error listener and leaves the view hidden as start
     * left it.
     */
    private fun fetchTiles() {
        val packageName = context.packageName
        val settings = KeyboardSettings.getInstance()
        val advertisingId = settings.advertisingId
        val promotedUrl = FirebaseRemoteConfig.getInstance().getString("promoted_tiles_url")

        val url = (promotedUrl +
                "&u=" + packageName +
                "&n=" + MAX_TILES +
                "&di=" + advertisingId +
                "&dk_active_package=" + editorInfo!!.packageName)

        // Method 0 is GET.
        val jsonObjReq: StringRequest = object : StringRequest(
                0, url,
                Response.Listener<String> { response -> parseResponse(response) },
                Response.ErrorListener { })
            {
                                }
        RequestManager.fromContext(context).addToRequestQueue(jsonObjReq)
    }

    private fun onTileClicked(tile: AppSuggestionModel) {
        // Logs the click with the tile's brand before any navigation, so it is recorded even if
        // opening fails.
        EventLogger.logEventInApp(AnalyticsEvent.PROMOTED_TILES_CLICKED, editorInfo!!.packageName, tile.brandOrEmpty)

        // Opens the landing page first and only then fires the click-tracking requests.
        val redirectCallback = {
            AppUtils.openUrl(context, tile.clickUrlOrEmpty)
            tile.clickTrackingUrlsOrEmpty.forEach(::sendRequest)
        }

        // Holds the optional dk_marketurl from parseResponse; null when the server sent none.
        val dkMarketUrl = tile._preferredUrl

        if (null == dkMarketUrl) {
            // Redirect to tapped ad.
            redirectCallback()
            return
        }

        // Try to open in the Play Store. If not possible, fallback to redirecting to landing page.
        if (openInPlayStore(dkMarketUrl)) {
            // Click tracking is sent on both paths, here without opening the landing page.
            tile.clickTrackingUrlsOrEmpty.forEach(::sendRequest)
        } else {
            redirectCallback()
        }
    }

    private fun openInPlayStore(marketUrl: String): Boolean {
        // Only activities from the Play Store package qualify, and the first such match is
        // started. With no match the method returns false so the caller falls back to the landing
        // page.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))

        // Ensure URL opens via Play Store.
        for (info: ResolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
            if (!info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                continue
            }
            val activityInfo = info.activityInfo
            val componentName = ComponentName(
                    activityInfo.applicationInfo.packageName, activityInfo.name)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            intent.component = componentName
            context.startActivity(intent)
            return true
        }

        return false
    }

    private fun parseResponse(response: String?) {
        // Checked again because orientation, subscription, config or the stored EditorInfo may
        // have changed while the request was in flight. Every early return below leaves the view
        // hidden.
        if (!shouldShow(editorInfo)) {
            return
        }
        val jsonObject: JSONObject?
        val jsonArray: JSONArray?
        jsonObject = try {
            JSONObject(response)
        } catch (e: JSONException) {
            null
        }
        if (jsonObject == null) {
            return
        }

        val error: Int = try {
            jsonObject.getInt("error")
        } catch (e: JSONException) {
            // A missing or non-integer "error" counts as 1, so such a reply is rejected.
            1
        }

        if (error != 0) {
            // Server reported an error.
            return
        }
        jsonArray = try {
            jsonObject.getJSONArray("data")
        } catch (e: JSONException) {
            null
        }

        if (jsonArray == null) {
            return
        }

        val tiles = ArrayList<AppSuggestionModel>()

        // brand, iurl, rurl and impurl are required on every item. For example, if the second item
        // lacks "impurl", the whole list is cleared and the private showTiles hides the view.
        for (i in 0 until jsonArray.length()) {
            try {
                val jsonObjectSuggestion = jsonArray.getJSONObject(i)
                val brand = jsonObjectSuggestion.getString("brand")
                val iurl = jsonObjectSuggestion.getString("iurl") // image url
                val rurl = jsonObjectSuggestion.getString("rurl") // redirect url
                val impurl = jsonObjectSuggestion.getString("impurl") // impression url (invoked when a tile is shown)

                // getString throws on an absent key, and the catch leaves null. listOfNotNull then
                // gives an empty click-tracking list.
                var clickUrl: String? = null
                try {
                    clickUrl = jsonObjectSuggestion.getString("dk_clickurl") // DK click url (invoked when a tile is clicked)
                } catch (ignore: JSONException) {
                }

                var marketUrl: String? = null
                try {
                    marketUrl = jsonObjectSuggestion.getString("dk_marketurl") // Play Store url
                } catch (ignore: JSONException) {
                }

                tiles.add(AppSuggestionModel(_name = brand, _imageUrl = iurl, _clickUrl = rurl,
                    _impressionUrls = listOf(impurl), _clickTrackingUrls = listOfNotNull(clickUrl), _preferredUrl = marketUrl))
            } catch (e: JSONException) {
                // If any item fails parsing, drop the entire tile list.
                tiles.clear()
                break
            }

            // With 8 items in data, the loop stops after adding the fifth.
            if (tiles.size == MAX_TILES) {
                // Sanity limit.
                break
            }
        }

        showTiles(tiles)
    }

    private fun showTiles(tiles: ArrayList<AppSuggestionModel>) {
        // Hiding here covers both an empty data array and a list dropped after a parse failure.
        if (tiles.isEmpty()) {
            visibility = GONE
            return
        }

        // Log all impressions.
        for (tile in tiles) {
            // Impressions are sent for every parsed tile up front, before the adapter has drawn
            // any of them.
            tile.impressionUrlsOrEmpty.forEach(::sendRequest)
        }

        // A fresh adapter routes taps to onTileClicked instead of the caller's click handler, but
        // reuses the bound scope and close callback.
        val adapter = AppSuggestionsAdapter(coroutineScope, sizes, { tile: AppSuggestionModel -> onTileClicked(tile) }, onClickClose)
        (findViewById<View>(R.id.rvAppSuggestions) as RecyclerView)
                .layoutManager = GridLayoutManager(context, MAX_TILES)
        (findViewById<View>(R.id.rvAppSuggestions) as RecyclerView).adapter = adapter
        // The style follows the keyboard theme, and no query or shown callback is used for
        // promoted tiles.
        adapter.submitSuggestions(tiles, "", DataType.HORIZONTAL, TileStyle.fromKeyboardTheme(), false) {}
        visibility = VISIBLE

        // The !! holds because parseResponse passed shouldShow just before.
        EventLogger.logEventInApp(AnalyticsEvent.PROMOTED_TILES_SHOWN, editorInfo!!.packageName, null)
    }

    fun hide() {
        // Does not cancel a pending fetch; a later reply can still show tiles if shouldShow
        // passes.
        visibility = GONE
    }

    fun start(editorInfo: EditorInfo?): Boolean {
        // Hidden first so tiles from a previous field do not linger while the new fetch runs.
        visibility = GONE
        this.editorInfo = editorInfo
        if (!shouldShow(editorInfo)) {
            return false
        }
        fetchTiles()
        // True only means a request was queued; the tiles appear later, if at all, through
        // parseResponse.
        return true
    }

    /**
     * MAX_TILES sets the server's n parameter, the parse cap and the grid's column count.
     */
    companion object {
        // Number of tiles to show.
        private const val MAX_TILES = 5
    }
}
