package com.ixtebex.permissions

import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.common.AppUtils
import app.dialog.DialogBuilder
import app.keyboard.ImeService
import app.analytics2.EventLogger
import app.permission.PermissionDialog
import app.res.StringRes
import app.res.Strings
import app.voice.input.VoiceTypingHelper

/**
 * Activity that requests a single runtime permission.
 *
 * Started via [Launcher.start] with the permission to request, the dialog title, the rationale
 * and settings messages and a request code.
 *
 * Flow:
 * 1. If the permission is already granted, [handlePermissionGranted] is called and the activity
 *    finishes. Otherwise [requestPermission] is called right away.
 * 2. On grant, [handlePermissionGranted] is called and the activity finishes.
 * 3. On denial, a rationale dialog is shown if the system says a rationale should be shown,
 *    otherwise a dialog guiding the user to the app settings is shown.
 * 4. Dismissing the dialog without pressing its button finishes the activity.
 */
class DeshPermissionActivity : ComponentActivity() {

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED. Registering later throws.
     */
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { handlePermissionResult(it) }

    private lateinit var permissionToRequest: String
    private lateinit var rationaleDialogTitle: String
    private lateinit var rationaleDescription: String
    private lateinit var settingsDescription: String
    private var requestCode: Int = -1

    private fun openAppSettings() {
        if (requestCode == Launcher.REQUEST_CODE_MIC_PERMISSION) {
            EventLogger.logSimpleEvent(AnalyticsEvent.MIC_PERMISSION_REDIRECT_TO_SETTINGS)
        }
        // Opening settings does not finish this activity directly. With NO_HISTORY it is removed
        // once the user leaves, and the result of the settings visit is not checked here.
        AppUtils.openAppSettings(this, packageName)
    }

    private fun handlePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            handlePermissionGranted()
            return
        }

        // Denial events are logged before the dialog is chosen, so every denial is counted
        // whichever dialog follows.
        when (requestCode) {
            Launcher.REQUEST_CODE_MIC_PERMISSION -> EventLogger.logSimpleEvent(
                AnalyticsEvent.MIC_PERMISSION_DENIED
            )
            Launcher.REQUEST_CODE_STICKER_RECEIVE_PERMISSION -> EventLogger.logSimpleEvent(
                AnalyticsEvent.RECEIVED_STICKER_PERMISSION_REJECTED
            )
            Launcher.REQUEST_CODE_WH_STATUS_RECEIVE_PERMISSION -> EventLogger.logSimpleEvent(
                AnalyticsEvent.WH_STATUS_PERMISSION_REJECTED
            )
        }

        // Checked after a denial. False here means the system will not show the prompt again, so
        // the only useful step left is the app settings screen.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionToRequest)) {
            showDialog(PermissionDialog.RATIONALE)
        } else {
            showDialog(PermissionDialog.SETTINGS_GUIDE)
        }
    }

    private fun requestPermission() {
        if (requestCode == Launcher.REQUEST_CODE_MIC_PERMISSION) {
            EventLogger.logSimpleEvent(AnalyticsEvent.MIC_PERMISSION_ASKED)
        }
        permissionLauncher.launch(permissionToRequest)
    }

    override fun finish() {
        super.finish()
        // Zero animations on every finish, so the transparent-looking permission screen closes
        // without a visible transition.
        overridePendingTransition(0, 0)
    }

    private fun showDialog(type: PermissionDialog) {
        var shouldFinishOnDismiss = true
        val buttonText: Int
        val dialogDescription: String
        when (type) {
            PermissionDialog.RATIONALE -> {
                dialogDescription = rationaleDescription
                buttonText = StringRes.rationaleButton
            }
            PermissionDialog.SETTINGS_GUIDE -> {
                dialogDescription = settingsDescription
                buttonText = StringRes.settingsButton
            }
        }

        DialogBuilder.forActivity(this)
            .setTitle(rationaleDialogTitle)
            .setMessage(dialogDescription)
            .setPositiveButton(buttonText) {
                // Cleared before the dismiss listener runs, so confirming keeps the activity open
                // to show the permission prompt or hand off to settings. Any other dismissal, such
                // as back or an outside tap, finishes it.
                shouldFinishOnDismiss = false
                onRationaleConfirmed(type)
            }
            .setOnDismissListener {
                // Finish unless the dismissal came from the positive button
                if (shouldFinishOnDismiss) finish()
            }
            .show()
    }

    /**
     * Called only from the positive button. The settings dialog sends the user to settings, and
     * the rationale dialog asks again through the launcher.
     */
    private fun onRationaleConfirmed(type: PermissionDialog) {
        if (type == PermissionDialog.SETTINGS_GUIDE) {
            openAppSettings()
        } else {
            requestPermission()
        }
    }

    /**
     * Returns null for non-mic requests, so the dialog is built without an icon.
     */
    @DrawableRes
    private fun dialogIcon(): Int? {
        return if (requestCode == Launcher.REQUEST_CODE_MIC_PERMISSION) {
            Strings.micIcon
        } else {
            null
        }
    }

    private fun isPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permissionToRequest,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Always finishes, so any caller must not touch the activity UI after this returns.
     */
    private fun handlePermissionGranted() {
        when (requestCode) {
            Launcher.REQUEST_CODE_MIC_PERMISSION -> {
                EventLogger.logSimpleEvent(AnalyticsEvent.MIC_PERMISSION_GRANTED)
                // Records the grant time through the voice typing helper. This runs only for the
                // mic request code, including when the permission was already granted at launch.
                VoiceTypingHelper.recordStartMillis(System.currentTimeMillis())
            }
            Launcher.REQUEST_CODE_STICKER_RECEIVE_PERMISSION -> {
                EventLogger.logSimpleEvent(AnalyticsEvent.RECEIVED_STICKER_PERMISSION_GIVEN)
            }
            Launcher.REQUEST_CODE_WH_STATUS_RECEIVE_PERMISSION -> {
                EventLogger.logSimpleEvent(AnalyticsEvent.WH_STATUS_PERMISSION_GIVEN)
            }
        }
        finish()
    }

    /**
     * Launcher for [DeshPermissionActivity]. Use this to request a permission.
     */
    companion object Launcher {
        const val REQUEST_CODE_MIC_PERMISSION = 1
        const val REQUEST_CODE_STICKER_RECEIVE_PERMISSION = 2
        const val REQUEST_CODE_WH_STATUS_RECEIVE_PERMISSION = 3

        /**
         * Launches [DeshPermissionActivity] to request [permissionToRequest].
         *
         * @param context                        The context to launch the activity from.
         * @param permissionToRequest            The Android permission string to request.
         * @param permissionRationaleDialogTitle The title of the permission rationale dialog.
         * @param permissionRationaleDescriptionMessage The body text of the permission rationale dialog.
         * @param permissionSettingsDescriptionMessage The settings description message of the permission.
         * @param requestCode                    The integer request code used to initiate the permission request.
         * @param addNewTaskFlags                Whether to add the new task flags to the intent.
         */
        fun start(
            context: Context,
            permissionToRequest: String,
            permissionRationaleDialogTitle: String,
            permissionRationaleDescriptionMessage: String,
            permissionSettingsDescriptionMessage: String,
            requestCode: Int,
            addNewTaskFlags: Boolean,
        ) {
            val intent = Intent(context, DeshPermissionActivity::class.java).apply {
                putExtra(EXTRA_PERMISSION_TO_REQUEST, permissionToRequest)
                putExtra(EXTRA_PERMISSION_RATIONALE_DIALOG_TITLE, permissionRationaleDialogTitle)
                putExtra(
                    EXTRA_PERMISSION_RATIONALE_DESCRIPTION_MESSAGE,
                    permissionRationaleDescriptionMessage
                )
                putExtra(
                    EXTRA_PERMISSION_SETTINGS_DESCRIPTION_MESSAGE,
                    permissionSettingsDescriptionMessage
                )
                putExtra(EXTRA_REQUEST_CODE, requestCode)
                // Set when starting from a non-activity context such as the input method service,
                // which cannot start an activity without new-task flags.
                if (addNewTaskFlags) ImeService.addNewTaskFlags(this)
                // NO_HISTORY removes this activity from the back stack once the user leaves it,
                // for example by going to app settings, so returning does not land on a stale
                // dialog.
                flags = flags or Intent.FLAG_ACTIVITY_NO_HISTORY
            }
            context.startActivity(intent)
        }

        /**
         * Intent extra keys for the permission request parameters.
         */
        private const val EXTRA_PERMISSION_TO_REQUEST = "extra_permission_to_request"
        private const val EXTRA_PERMISSION_RATIONALE_DIALOG_TITLE =
            "permission_rationale_dialog_title"
        private const val EXTRA_PERMISSION_RATIONALE_DESCRIPTION_MESSAGE =
            "permission_denied_rationale_message"
        private const val EXTRA_PERMISSION_SETTINGS_DESCRIPTION_MESSAGE =
            "permission_denied_setting_message"
        private const val EXTRA_REQUEST_CODE = "permission_request_code"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window style is in place before the activity sets up
        // its window.
        AppUtils.setEdgeToEdgeStyle(
            this,
            false,
            false
        )
        super.onCreate(savedInstanceState)

        // Do not request again when the activity is recreated
        if (savedInstanceState != null) {
            finish()
            return
        }

        // All extras are required; missing ones throw.
        permissionToRequest = intent.getStringExtra(EXTRA_PERMISSION_TO_REQUEST)
            ?: throw IllegalArgumentException("Permission to request is not provided")

        rationaleDialogTitle = intent.getStringExtra(EXTRA_PERMISSION_RATIONALE_DIALOG_TITLE)
            ?: throw IllegalArgumentException("Permission rationale dialog title is not provided")

        rationaleDescription =
            intent.getStringExtra(EXTRA_PERMISSION_RATIONALE_DESCRIPTION_MESSAGE)
                ?: throw IllegalArgumentException("Permission rationale description message is not provided")

        settingsDescription =
            intent.getStringExtra(EXTRA_PERMISSION_SETTINGS_DESCRIPTION_MESSAGE)
                ?: throw IllegalArgumentException("Permission settings description message is not provided")

        // -1 is the missing-value marker, so -1 can never be used as a request code. Codes other
        // than the three Launcher constants are accepted but log nothing and show no dialog icon.
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, -1).also {
            if (it == -1) {
                throw IllegalArgumentException("Request code is not provided")
            }
        }

        if (isPermissionGranted()) {
            // Permission already granted. No need to request again.
            handlePermissionGranted()
        } else {
            // Permission not granted. Requesting it.
            requestPermission()
        }
    }
}
