/*
 * Exports the app's "app_config" shared preferences as JSON to an external config-saver activity,
 * then wipes the app's user data through ActivityManager. observeState passes ClearDataHelper a
 * progress callback, a ScreenState callback and an error callback. The state picks one path:
 * launch the downloaded installer, wipe without saving, or save and then wipe. After an install
 * attempt, the wipe goes ahead only if the saver package is present. Any failure shows a dialog
 * whose buttons force a wipe, open a browser, or cancel.
 */
package com.ixtebex.shortcuts.cleardata

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.cleardata.ClearDataHelper
import app.ui.binding.ActivityClearDataBinding
import app.common.GsonHolder
import app.common.AppUtils
import app.logging.Timber
import utils.isPackageInstalled

class ClearDataActivity : AppCompatActivity() {
    /**
     * Outcome reported by ClearDataHelper; each value maps to exactly one branch in observeState.
     */
    sealed class ScreenState {
        object SKIP_SAVING : ScreenState()

        object ALREADY_INSTALLED : ScreenState()

        /**
         * Carries the install intent that observeState hands to installLauncher.
         */
        data class DOWNLOADED_NOW protected constructor(val installIntent: Intent) : ScreenState()
    }

    /**
     * Read only by the progress callback in observeState; as a lateinit property it must be
     * assigned before that callback runs.
     */
    private lateinit var binding: ActivityClearDataBinding

    // Whether onResume should start observing the config saver download
    private var observePending = false

    companion object {}

    /**
     * saveAppConfig always runs first. With forceLoose false, a failed handoff returns without
     * wiping; with forceLoose true, the wipe happens even if saving failed.
     */
    private fun clearAppData(forceLoose: Boolean) {
        val didSave = saveAppConfig()
        if (!didSave && !forceLoose) {
            return
        }
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        Timber.d("Erasing data!")
        // The exported JSON already sits in the intent extra, so wiping the preferences here does
        // not affect what was sent.
        manager.clearApplicationUserData()
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires.
     */
    private val installLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onInstallResult(result)
        }

    /**
     * Returns true as soon as startActivity returns without throwing; it does not wait for the
     * saver to confirm. Any throwable, such as the target activity not being found, is logged,
     * shows the error dialog and returns false.
     */
    private fun saveAppConfig(): Boolean {
        try {
            val sharedPref = applicationContext.getSharedPreferences("app_config", Context.MODE_PRIVATE)
            val all = sharedPref.all
            // Entries whose type toConfigEntry does not support, such as string sets, are dropped
            // rather than failing the export.
            val mapList =
                all.mapNotNull { (key, value) -> value.toConfigEntry(key) }

            val config = GsonHolder.gson.toJson(mapList)

            val intent = Intent().apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_REQUIRE_DEFAULT)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("app_config_json", config)
                putExtra("caller_component_name", ComponentName(this@ClearDataActivity, ClearDataActivity::class.java).flattenToString())
                component = ComponentName(
                    "com.clusterdev.appconfigsaver",
                    "com.clusterdev.appconfigsaver.AppConfigSaverActivity"
                )
            }
            startActivity(intent)
            Timber.d("Opening activity to save app config")
            return true
        } catch (e: Throwable) {
            Timber.e(e)
            showInstallError()
            return false
        }
    }

    /**
     * Example: Int 5 under "count" gives {key=count, value=5, type=Long}, and a Float gives type
     * Double. Any other type returns null.
     */
    private fun Any?.toConfigEntry(key: String): Map<String, Any?>? {
        val type = when (this) {
            is String -> "String"
            // Int values are stored with the Long type
            is Int -> "Long"
            is Long -> "Long"
            is Boolean -> "Boolean"
            is Double, is Float -> "Double"
            else -> return null
        }
        return mapOf(
            "key" to key,
            "value" to this,
            "type" to type,
        )
    }

    /* ───────────────────────── Lifecycle ───────────────────────── */

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, true, true)
        super.onCreate(savedInstanceState)

        // The activity finishes straight after creation, and no layout is set here.
        finish()
    }

    override fun onResume() {
        super.onResume()

        // Every resume while observePending is true calls observeState again.
        if (observePending) observeState()
    }

    /* ───────────────────────── Post-state ───────────────────── */

    private fun checkConfigSaverInstalled() {
        val isConfigSaverInstalled = isPackageInstalled("com.clusterdev.appconfigsaver", packageManager)
        if (isConfigSaverInstalled) {
            // The saver is present, so the wipe requires the config handoff to start successfully.
            clearAppData(false)
            return
        }
        showInstallError()
    }

    private fun onInstallResult(result: ActivityResult) {
        // The result code is ignored; only whether the package is installed decides the next step.
        checkConfigSaverInstalled()
    }

    // ---------------- Error / fallback UI ----------------

    private fun showInstallError() {
        // Not cancelable, so the user must choose one of the three buttons; the positive one wipes
        // even without a saved config.
        val builder =
            AlertDialog
                .Builder(this)
                .setTitle("Error")
                .setMessage("APK Install failed")
                .setCancelable(false)
                .setPositiveButton("Loose appconfig and clear data") { _, _ ->
                    clearAppData(true)
                }.setNeutralButton("Download apk from browser") { _, _ ->
                    AppUtils.openInBrowser(this, "")
                    finish()
                }.setNegativeButton("Cancel") { _, _ ->
                    finish()
                }

        builder.show()
    }

    private fun observeState() {
        ClearDataHelper.instance.clearData(
            this,
            { progress: Int ->
                binding.progressBar.progress = progress
            },
            { state: ScreenState ->
                when (state) {
                    is ScreenState.DOWNLOADED_NOW -> installLauncher.launch(state.installIntent)
                    // SKIP_SAVING wipes regardless of the save outcome, while ALREADY_INSTALLED
                    // wipes only if the handoff started.
                    ScreenState.SKIP_SAVING -> clearAppData(true)
                    ScreenState.ALREADY_INSTALLED -> clearAppData(false)
                }
            },
            {
                showInstallError()
            },
        )
    }
}
