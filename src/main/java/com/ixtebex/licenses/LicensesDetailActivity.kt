/*
 * Displays one license text, passed as HTML in an intent extra, in a toolbar layout with custom
 * open and close transitions. launch starts it and applies the open transition, and finish applies
 * the close transition.
 */
package com.ixtebex.licenses

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import app.common.AppUtils
import app.ui.binding.ToolbarLayoutBinding
import app.res.Attrs

class LicensesDetailActivity : AppCompatActivity() {
  private lateinit var binding: ToolbarLayoutBinding

  override fun finish() {
    super.finish()
    overridePendingTransition(Attrs.finishEnter, Attrs.finishExit)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Called before super.onCreate so the style is set before the content view is created.
    AppUtils.setEdgeToEdgeStyle(this, true, true)
    super.onCreate(savedInstanceState)
    binding = ToolbarLayoutBinding.inflate(layoutInflater)
    setContentView(binding.root)
    AppUtils.setupInsetsListener(binding.root)
    displayLicense()
  }

  private fun displayLicense() {
    // Without the extra the title keeps its inflated text.
    val licenseDetails = intent.getStringExtra(EXTRA_LICENSE_DETAILS) ?: return
    binding.title.text = HtmlCompat.fromHtml(licenseDetails, HtmlCompat.FROM_HTML_MODE_COMPACT)
    binding.title.linksClickable = true
  }

  companion object {
    private const val EXTRA_LICENSE_DETAILS = "license_details"

    fun launch(activity: Activity, licenseDetails: String) {
      activity.startActivity(Intent(activity, LicensesDetailActivity::class.java).apply {
        putExtra(EXTRA_LICENSE_DETAILS, licenseDetails)
      })
      activity.overridePendingTransition(Attrs.openEnter, Attrs.openExit)
    }
  }
}
