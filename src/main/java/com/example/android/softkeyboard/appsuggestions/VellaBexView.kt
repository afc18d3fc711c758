package com.example.android.softkeyboard.appsuggestions

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.inputmethod.latin.settings.Settings
import com.android.inputmethod.latin.utils.InputTypeUtils
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.example.android.softkeyboard.Helpers.AnalyticsLogger
import com.example.android.softkeyboard.Helpers.UrlOpener
import com.example.android.softkeyboard.R
import com.example.android.softkeyboard.RequestHelper
import com.example.android.softkeyboard.ViewIds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Only the two-argument constructor exists, so this view can be created from XML layout inflation
 * but not from code with a context alone.
 */
@SuppressLint("CustomViewStyleable")
class VellaBexView : LinearLayout {
    private var editorInfo: EditorInfo? = null

    constructor(cxt: Context, attrs: AttributeSet) : super(cxt, attrs) {
        View.inflate(context, R.layout.latinkeyboard_promoted_suggestions_view, this)
        findViewById<LinearLayout>(ViewIds.llPromotedSuggestionsClose).setOnClickListener {
            visibility = GONE
            // Assumes start() has already run with a non-null EditorInfo; a close tap before that
            // throws.
            AnalyticsLogger.logEvent(context, "promoted_tiles_closed", editorInfo!!.packageName, null)
        }
    }

    private fun sendRequest(url: String?) {
        if (url == null) {
            return
        }
        // Method 0 is GET.
        val request: StringRequest = PromotedTileRequest(url, 0, url, NoOpResponseListener, NoOpErrorListener)
        RequestHelper.getRequestQueue(context).add(request)
    }

    /**
     * Any single failing check hides the tiles; the cheap local checks run before the remote
     * allow-list is parsed.
     */
    private fun shouldShow(editorInfo: EditorInfo?): Boolean {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || editorInfo?.packageName == null) {
            return false
        }
        if (Settings.getInstance().hasPurchased()) {
            return false
        }
        val tilesUrl = FirebaseRemoteConfig.getInstance().getString("promoted_tiles_url")
        if (tilesUrl.isEmpty()) {
            return false
        }
        if (!InputTypeUtils.isSearchField(editorInfo)) {
            return false
        }
        if (InputTypeUtils.isWebInputType(editorInfo.inputType)) {
            // No promoted results in web address fields.
            return false
        }
        if (editorInfo.packageName.isEmpty()) {
            return false
        }
        // The allow-list is a JSON array of package names; an empty or missing config value parses
        // to null, and the non-null assertion below then throws.
        val typeToken = object : TypeToken<ArrayList<String?>?>() {}.type
        val allowedBrowsers = GsonBuilder().create().fromJson<ArrayList<String?>?>(FirebaseRemoteConfig.getInstance().getString("promoted_tiles_whitelist"), typeToken)
        return allowedBrowsers!!.contains(editorInfo.packageName)
    }

    private fun fetchTiles() {
        val packageName = context.packageName
        val settings = Settings.getInstance()
        val advertisingId = settings.googleAdvertisingId
        val promotedUrl = FirebaseRemoteConfig.getInstance().getString("promoted_tiles_url")

        // Query parameters are appended with "&", so the configured URL must already contain a
        // "?"; values are appended without URL encoding.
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
        RequestHelper.getRequestQueue(context).add(jsonObjReq)
    }

    /**
     * With no market URL, or when no Play Store activity resolves it, the landing page opens; the
     * click URL is pinged either way.
     */
    private fun onTileClicked(tile: PromotedTile) {
        AnalyticsLogger.logEvent(context, "promoted_tiles_clicked", editorInfo!!.packageName, tile.name)

        val redirectCallback = {
            UrlOpener.openUrl(context, tile.clickUrl)
            sendRequest(tile.dkClickUrl)
        }

        val dkMarketUrl = tile.dkMarketUrl

        if (null == dkMarketUrl) {
            // Redirect to tapped ad.
            redirectCallback()
            return
        }

        // Try to open in the Play Store. If not possible, fallback to redirecting to landing page.
        if (openInPlayStore(dkMarketUrl)) {
            sendRequest(tile.dkClickUrl)
        } else {
            redirectCallback()
        }
    }

    /**
     * Returns false when no resolved activity belongs to the Play Store package, leaving the
     * caller to fall back to the landing page.
     */
    private fun openInPlayStore(marketUrl: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))

        // Ensure URL opens via Play Store.
        for (info: ResolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
            if (!info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                continue
            }
            val activityInfo = info.activityInfo
            val componentName = ComponentName(
                    activityInfo.applicationInfo.packageName, activityInfo.name)
            // NEW_TASK is required because this context is not an activity.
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
        // Checks again because the field, orientation or config may have changed while the request
        // was in flight.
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

        // A missing or non-integer "error" field counts as a failure.
        val error: Int = try {
            jsonObject.getInt("error")
        } catch (e: JSONException) {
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

        val tiles = ArrayList<PromotedTile>()

        // "brand", "iurl", "rurl" and "impurl" are required; a missing one discards every tile,
        // while the two "dk_" URLs are optional and stay null.
        for (i in 0 until jsonArray.length()) {
            try {
                val jsonObjectSuggestion = jsonArray.getJSONObject(i)
                val brand = jsonObjectSuggestion.getString("brand")
                val iurl = jsonObjectSuggestion.getString("iurl") // image url
                val rurl = jsonObjectSuggestion.getString("rurl") // redirect url
                val impurl = jsonObjectSuggestion.getString("impurl") // impression url (invoked when a tile is shown)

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

                tiles.add(PromotedTile(brand, iurl, rurl, impurl, clickUrl, marketUrl))
            } catch (e: JSONException) {
                // If any item fails parsing, drop the entire tile list.
                tiles.clear()
                break
            }

            // At most MAX_TILES entries are kept; with 8 items in "data", the loop stops after the
            // fifth.
            if (tiles.size == MAX_TILES) {
                // Sanity limit.
                break
            }
        }

        showTiles(tiles)
    }

    private fun showTiles(tiles: ArrayList<PromotedTile>) {
        // An empty list, whether from empty data or from a parse failure, keeps the view hidden.
        if (tiles.isEmpty()) {
            visibility = GONE
            return
        }

        // Log all impressions.
        for (tile in tiles) {
            // Impressions are sent before the tiles are made visible; a null URL is skipped.
            sendRequest(tile.impressionUrl)
        }

        val adapter = VellaBexAdapter(tiles) { tile: PromotedTile -> onTileClicked(tile) }
        (findViewById<View>(ViewIds.rvAppSuggestions) as RecyclerView)
                .layoutManager = GridLayoutManager(context, MAX_TILES)
        (findViewById<View>(ViewIds.rvAppSuggestions) as RecyclerView).adapter = adapter
        visibility = VISIBLE

        AnalyticsLogger.logEvent(context, "promoted_tiles_shown", editorInfo!!.packageName, null)
    }

    fun hide() {
        visibility = GONE
    }

    /**
     * Returns whether a fetch was started; the view stays hidden until a valid response arrives.
     */
    fun start(editorInfo: EditorInfo?): Boolean {
        visibility = GONE
        this.editorInfo = editorInfo
        if (!shouldShow(editorInfo)) {
            return false
        }
        fetchTiles()
        return true
    }

    companion object {
        // Number of tiles to show.
        private const val MAX_TILES = 5
    }
}
