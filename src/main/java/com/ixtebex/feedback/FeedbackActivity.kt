/*
 * Shows a one-time feedback dialog described by a JSON config passed in the launching intent, then
 * posts the answers to the config's submit URL. onCreate parses the config, records it as shown in
 * KeyboardSettings, and builds a multi-choice dialog whose list footer holds a comment field.
 * Option toggles and comment edits update the shared fields selectedOptions and comment, and each
 * change re-runs updateSubmitButton. Submit checks canSubmit, then sendFeedback queues a Volley
 * POST whose reply, success or error, ends in onResponseSent, which closes the activity.
 */
package com.ixtebex.feedback

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TextInputBinding
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.ixtebex.keyboard.layout.builder.LayoutContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.common.AppUtils
import app.common.GsonHolder
import app.common.ViewUtils
import app.network.NetworkDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.network.volley.BaseJsonRequest
import app.network.volley.RequestManager
import app.network.volley.TimeoutRetryPolicy
import org.json.JSONObject
import app.network.json.RetentionSync
import app.settings.KeyboardSettings

class FeedbackActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate only after the config parses and passes the shown check, so an early
     * finish leaves it and dialog uninitialized.
     */
    private lateinit var binding: TextInputBinding
    private lateinit var dialog: AlertDialog
    private lateinit var configItem: FeedbackConfigItem

    private val selectedOptions = HashSet<FeedbackConfigItem.Option>()
    private var selectedIndex = 0
    private var comment = ""

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, false, false)

        val orientation = resources.configuration.orientation
        val screenHeightDp = resources.configuration.screenHeightDp
        // Portrait with a height of 720dp or more counts as large; a 360x800dp phone held upright
        // qualifies, but the same phone in landscape never does.
        val isLargeScreen =
            orientation != Configuration.ORIENTATION_LANDSCAPE && screenHeightDp >= 720

        super.onCreate(savedInstanceState)

        // Parse the json and deserialize.
        val parsedConfigItem =
            runCatching {
                    GsonHolder.gson.fromJson(
                        intent.getStringExtra("EXTRA_FEEDBACK_CONFIG_ITEM"),
                        FeedbackConfigItem::class.java,
                    )
                }
                .getOrNull()

        // A missing extra or malformed JSON becomes null through runCatching, and the activity
        // closes without showing anything.
        if (parsedConfigItem == null) {
            finish()
            return
        }

        configItem = parsedConfigItem

        // If already shown, skip.
        if (savedInstanceState == null && KeyboardSettings.instance.isFeedbackShown(configItem.id)) {
            uninstallApp()
            finish()
            return
        }

        // Mark shown.
        KeyboardSettings.instance.markFeedbackShown(configItem.id)

        binding = TextInputBinding.inflate(layoutInflater)

        // Listen for input changes.
        binding.etComments.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Every keystroke copies the full text into comment, so canSubmit always sees
                    // the current field contents.
                    setComment(s?.toString() ?: "")
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
        )
        binding.inputLayout.hint = configItem.commentHintText

        // Create a dialog for feedback.
        dialog =
            MaterialAlertDialogBuilder(this)
                .setTitle(configItem.description.ifEmpty { configItem.title })
                .setOnDismissListener { onDialogCancel(it) }
                .setPositiveButton(configItem.positiveButtonText) { _, _ -> }
                .setNegativeButton(configItem.negativeButtonText) { di, _ -> onNegativeClick(di) }
                .setMultiChoiceItems(
                    configItem.options.map { it.title }.toTypedArray(),
                    null,
                ) { di: DialogInterface, i: Int, b: Boolean ->
                    onItemClick(di, i, b)
                }
                .setOnDismissListener { onDismiss(it) }
                .create()

        // The comment box sits below the option rows as a list footer, so it scrolls with the
        // options.
        dialog.listView.addFooterView(binding.root)

        dialog.show()
        // Clearing this flag lets the comment field inside the list footer bring up the soft
        // keyboard.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)

        // AlertDialog buttons exist only after show(), so the submit handler is attached here; it
        // replaces the button's default click path, so a tap goes through onSubmitClicked instead
        // of closing the dialog directly.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { button ->
            ViewUtils.setSafeClickListener(button) {
                onSubmitClicked()
            }
        }

        // Set up insets handling for the footer view specifically.
        if (isLargeScreen) {
            AppUtils.setupImeInsetsListener(binding.root)
        } else {
            AppUtils.setupInsetsListener(binding.root)
        }

        // Set the initial state of the submit button.
        updateSubmitButton()

        // Request keyboard focus.
        if (isLargeScreen && configItem.options.isEmpty()) {
            binding.etComments.postDelayed(
                {
                    AppUtils.focusAndShowKeyboard(this, binding.etComments)
                },
                300L)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // isInitialized guards the early-return paths in onCreate; dismissing here keeps a showing
        // dialog from outliving the activity window.
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun uninstallApp() {
        // Opens the system settings page for this package, and only when the config's source is
        // "uninstall_shortcut".
        if (configItem.source == "uninstall_shortcut") {
            AppUtils.openAppSettings(this, this.packageName)
        }
    }

    /**
     * A blank comment such as "   " counts as none; with no comment and one selected option whose
     * needsComment is true, the result is false.
     */
    private fun canSubmit(): Boolean {

        // Allow submission if there's a comment, even with no options.
        if (comment.isNotBlank()) return true

        // If no comment, options are required.
        if (selectedOptions.isEmpty()) return false

        // If any selected option needs a comment, require a comment.
        if (selectedOptions.any { it.needsComment }) return false

        return true
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        finish()
    }

    private fun onNegativeClick(dialog: DialogInterface) {
        finish()
    }

    private fun onItemClick(dialog: DialogInterface, index: Int, isChecked: Boolean) {
        // isChecked is ignored; toggleOption decides from set membership, which stays in step with
        // the dialog's check marks because both flip on every tap.
        toggleOption(configItem.options[index], index)
    }

    private fun onDismiss(dialog: DialogInterface) {
        // The isFinishing check avoids a second finish when the dismiss comes from onDestroy or
        // follows an earlier finish.
        if (!isFinishing) finish()
    }

    private fun onSubmitClicked() {
        // Allow dismissal of the dialog only when `canSubmit()` returns `true`.
        if (!canSubmit()) {
            // If feedback is optional and no valid input, just close.
            if (configItem.isResponseOptional) {
                // Optional feedback with invalid input closes without sending anything.
                uninstallApp()
                finish()
                return
            }

            val errorMessage =
                when {
                    // No options and no comment.
                    configItem.options.isEmpty() -> "Please provide a comment."
                    // An option selected requires a comment, but one wasn't
                    // provided.
                    selectedOptions.any { it.needsComment } -> "Please provide a comment."
                    // General case: must choose an option or provide a
                    // comment.
                    else -> "Please select an option or provide a comment."
                }

            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show()

            return
        }

        // Disable send button and change text.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.run {
            isEnabled = false
            text = "Sending..."
        }

        // Send the feedback.
        sendFeedback()
    }

    private fun sendFeedback() {
        val args =
            buildMap<String, Any?> {
                // Only option titles are sent, not their indexes.
                put("selected_options", selectedOptions.map { it.title })
                put("comment", comment)
                put("fot", KeyboardSettings.instance.firstAppOpenTime)
                put("dfo", RetentionSync.daysSinceRetentionStart())
                put("language", "russian")
                put("first_app_version_code", KeyboardSettings.instance.getFirstAppVersionCode(0))
                put("current_app_version_code", 11719)
                put("installation_id", KeyboardSettings.instance.getInstallationId())
                put("did", KeyboardSettings.instance.getAndroidId())
                put("device_manufacturer", Build.MANUFACTURER)
                put("device_model", Build.MODEL)
                put("android_sdk", Build.VERSION.SDK_INT)
                put("user_uuid", KeyboardSettings.instance.getUniqueId())
                put("source", configItem.source)
                // Extra params are merged after the fixed fields, so they override any of them
                // with the same key, but config_id and input_layout are put afterwards and always
                // win.
                putAll(configItem.extraParamsToSend ?: emptyMap())
                put("config_id", configItem.id)
                put(
                    "input_layout",
                    KeyboardSettings.instance.getDefaultInputLayout().toString(),
                )
            }
        val url = configItem.feedbackSubmitUrl
        val headers = NetworkDefaults.headers()

        // Success and failure both finish the flow the same way.
        val request: Request<Unit> =
            BaseJsonRequest(
                Request.Method.POST,
                url,
                { JSONObject(args).toString() },
                Response.Listener<Unit> { onResponseSent() },
                Response.ErrorListener { onResponseSent() },
                { response: NetworkResponse, _: String ->
                    Response.success<Unit>(null, HttpHeaderParser.parseCacheHeaders(response))
                },
                headers,
            )
        request.setRetryPolicy(TimeoutRetryPolicy(10000))
        RequestManager.getInstance(this).addToRequestQueue(request)
    }

    private fun onResponseSent(): Job =
        lifecycleScope.launch {
            Toast.makeText(
                    this@FeedbackActivity,
                    "Thank you for your feedback.",
                    Toast.LENGTH_SHORT,
                )
                .show()
            uninstallApp()
            finish()
        }

    private fun toggleOption(option: FeedbackConfigItem.Option, index: Int) {
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option)
            // Unchecking an option that needs a comment hides the keyboard; checking one focuses
            // the comment field and shows it.
            if (option.needsComment) {
                AppUtils.hideKeyboard(this)
            }
        } else {
            selectedIndex = index
            selectedOptions.add(option)
            if (option.needsComment) {
                AppUtils.focusAndShowKeyboard(this, binding.etComments)
            }
        }
        updateSubmitButton()
    }

    private fun setComment(comment: String) {
        this.comment = comment
        updateSubmitButton()
    }

    /**
     * Updates the enabled state of the send button based on whether the
     * user's input is valid.
     */
    private fun updateSubmitButton() {
        // When the response is optional the button stays enabled even with no input, and
        // onSubmitClicked then closes without sending.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.run { isEnabled = configItem.isResponseOptional || canSubmit() }
    }
}
