/*
 * Fetches a JSON array of tag and name options from a URL held in RemoteConfig, lists the names in
 * a spinner and keeps the chosen tag in a companion field that other code reads through
 * getSelectedTag. onCreate and the button both call loadOptions, which shows the loading group and
 * queues a GET request. The response goes through parseOptions, then either fills the spinner and
 * shows the success group or shows the error group with a toast. onDestroy resets the stored tag
 * and cancels pending requests by the same tag string set on the request.
 */
package com.ixtebex.vellabex.testing

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.volley.Request
import app.common.AppUtils
import app.common.ViewUtils
import app.flags.RemoteConfig
import app.ui.binding.SpinnerFormBinding
import app.network.volley.JsonArrayRequest
import app.network.volley.RequestManager
import app.network.volley.RetryPolicy
import org.json.JSONArray
import app.res.Raws
import java.util.LinkedHashMap

class TilesTestingActivity : AppCompatActivity() {

    companion object {
        /**
         * Lives in the companion object, so it outlives any one activity instance until
         * clearSelection resets it.
         */
        private var selectedTag: String = ""

        fun getSelectedTag(): String = selectedTag
    }

    private lateinit var binding: SpinnerFormBinding

    enum class LoadState {
        SUCCESS,
        LOADING,
        ERROR,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, true, true)
        super.onCreate(savedInstanceState)
        binding = SpinnerFormBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        AppUtils.setupInsetsListener(binding.getRoot())

        binding.editText.clearFocus()
        // Test tag for UI tests, kept on the view tag.
        binding.editText.tag = "tiles_tester_edit_text_field"
        ViewUtils.setOnClick(binding.button) { loadOptions() }

        loadOptions()
    }

    private fun loadOptions() {
        showState(LoadState.LOADING)
        val url = RemoteConfig.getString("tiles_testing_options_json_url")
        val request = JsonArrayRequest(
            Request.Method.GET, url, { null }, { array -> onOptionsLoaded(array) },
            { _ -> onOptionsError() },).apply {
                // This tag must match the one passed to cancelAll in clearSelection for pending
                // requests to be cancelled.
                setTag("TilesTestingActivity")
                setRetryPolicy(RetryPolicy(10000))
            }
        RequestManager.fromContext(this).addToRequestQueue(request)
    }

    private fun onOptionsLoaded(array: JSONArray?) {
        val options = parseOptions(array)
        if (options != null) {
            populateSpinner(options)
            showState(LoadState.SUCCESS)
        } else {
            showState(LoadState.ERROR)
            Toast.makeText(this, "Error parsing options", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onOptionsError() {
        showState(LoadState.ERROR)
        Toast.makeText(this, "Error loading options", Toast.LENGTH_SHORT).show()
    }

    private fun populateSpinner(options: Map<String, String>) {
        // The spinner shows the map's values in insertion order; onItemSelected maps a position
        // back through keys.elementAt, which relies on keys and values iterating in the same
        // order.
        val adapter = ArrayAdapter(this, Raws.spinnerItem, options.values.toTypedArray())
        binding.spinner.adapter = adapter
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedTag = options.keys.elementAt(position)
                selectTag(selectedTag)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {/* Not Needed */}
        }
        // The first key is stored right away; first() cannot throw here because parseOptions
        // returns null instead of an empty map.
        selectTag(options.keys.first())
    }

    private fun selectTag(tag: String) {
        AppUtils.hideKeyboard(this)
        selectedTag = tag
        // Focusing the field and showing the keyboard run on the root's handler 300 ms after the
        // keyboard is hidden.
        binding.root.postDelayed(
            { AppUtils.focusAndShowKeyboard(this, binding.editText) },
            300,
        )
    }

    private fun parseOptions(array: JSONArray?): Map<String, String>? {
        if (array == null) return null
        // LinkedHashMap preserves server-defined option order.
        val result = LinkedHashMap<String, String>()
        for (index in 0..<array.length()) {
            // Array entries that are not JSON objects are skipped.
            val item = array.optJSONObject(index) ?: continue
            val tag = item.optString("tag") ?: continue
            val name = item.optString("name") ?: continue
            // A repeated tag keeps its first position but takes the later name, e.g.
            // [{tag:a,name:A},{tag:a,name:B}] gives {a=B}.
            result[tag] = name
        }
        // An array with no usable entries yields null, which onOptionsLoaded shows as the error
        // state.
        return result.ifEmpty { null }
    }

    private fun showState(state: LoadState) {
        // Each state makes exactly one of the three groups visible.
        binding.groupThird.visibility = if (state == LoadState.SUCCESS) View.VISIBLE else View.GONE
        binding.groupFirst.visibility = if (state == LoadState.ERROR) View.VISIBLE else View.GONE
        binding.groupSecond.visibility = if (state == LoadState.LOADING) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        clearSelection()
    }

    /**
     * Called from onDestroy, so the static tag does not keep a selection from a destroyed screen.
     */
    private fun clearSelection() {
        selectedTag = ""
        RequestManager.fromContext(this)
            .cancelAll("TilesTestingActivity")
    }
}
