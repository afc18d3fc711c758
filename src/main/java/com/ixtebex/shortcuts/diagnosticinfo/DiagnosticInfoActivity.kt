/*
 * Collects diagnostic info, writes it as JSON to a cache file and shares it through a FileProvider
 * URI. onCreate reads an optional "number" query parameter and gathers the data in a lifecycle
 * coroutine. shareReport then uses either a generic chooser or a direct send to one messaging
 * package, addressed to that number. Every path ends in finish, which applies custom transition
 * animations.
 */
package com.ixtebex.shortcuts.diagnosticinfo

import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.common.GsonHolder
import app.common.AppUtils
import app.core.AppServices
import app.diagnostics.DiagnosticInfoUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import res.R
import java.io.File
import java.io.FileWriter
import java.io.Writer

class DiagnosticInfoActivity : AppCompatActivity() {
    companion object {}

    private fun shareReport(
        diagnosticInfo: Map<String, Any?>,
        phoneNumber: String?,
    ) {
        val cacheDir = File(cacheDir, "/")
        val file = File(cacheDir, "Report.txt")
        // Report.txt is deleted and recreated, so each share holds only this run's report.
        file.delete()
        file.createNewFile()
        val writer: Writer = FileWriter(file)
        writer.write(GsonHolder.EXPANDED_GSON.toJson(diagnosticInfo))
        // Closing the writer before building the URI flushes the JSON to disk.
        writer.close()

        val uri =
            FileProvider.getUriForFile(
                this,
                getString(R.string.fileProviderAuthority),
                file,
            )
        val i = Intent(Intent.ACTION_SEND)
        // Grants the receiving app temporary read access to the content URI.
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        i.putExtra(Intent.EXTRA_STREAM, uri)
        val pn = phoneNumber
        // A null or blank number falls back to a plain-text chooser.
        if (pn.isNullOrBlank()) {
            i.type = "text/plain"
            startActivity(Intent.createChooser(i, "Share"))
            finish()
            return
        }
        i.`package` = "com.whatsapp"
        i.type = "image"
        i.putExtra(
            "jid",
            PhoneNumberUtils.stripSeparators(pn) + "@s.whatsapp.net",
        )
        // If that package is absent, startActivity throws, and onCreate's catch reports the error
        // and finishes.
        startActivity(i)
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.enter, R.anim.exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, true, true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diagnostic_info)

        // Null when the activity was launched without a data URI or without the parameter.
        val phoneNumber = intent?.data?.getQueryParameter("number")

        val context = applicationContext
        lifecycleScope.launch {
            try {
                val diagnosticInfo = DiagnosticInfoUtils.getDiagnosticInfo(context)

                // Throws CancellationException if the activity's scope was cancelled during
                // collection, so no share starts after destruction.
                ensureActive()

                shareReport(diagnosticInfo, phoneNumber)
            } catch (e: CancellationException) {
                // Rethrown so that the generic handler below does not report cancellation as a
                // crash.
                throw e
            } catch (e: Exception) {
                AppServices.getCrashReporter().logException(e)
                finish()
            }
        }
    }
}
