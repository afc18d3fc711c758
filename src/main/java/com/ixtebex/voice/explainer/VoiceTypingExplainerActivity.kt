/*
 * Shows a scrolling explainer that walks the user through getting voice typing to work, with one
 * set of steps for each state the view model reports. onCreate inflates the layout, reads the
 * intent flag, loads the illustrations and starts observing the view model; every onResume then
 * asks the view model to load again with that flag. Each emitted state goes to renderState, which
 * resets the screen and then shows only the steps and header button for that state and package.
 * The header button's click handler is rebound per state and captures the package name, so a click
 * acts on the package that state named.
 */
package com.ixtebex.voice.explainer

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsEvent
import com.bumptech.glide.Glide
import com.ixtebex.permissions.DeshPermissionActivity
import com.ixtebex.voice.support.VoiceSupport
import com.ixtebex.voice.support.VoiceSupportAction
import com.ixtebex.voice.support.VoiceSupportAction.AskGoogleAppEnable
import com.ixtebex.voice.support.VoiceSupportAction.AskGoogleAppInstall
import com.ixtebex.voice.support.VoiceSupportAction.AskGoogleAppPermission
import com.ixtebex.voice.support.VoiceSupportAction.AskRecordPermission
import com.ixtebex.voice.support.VoiceSupportAction.VoiceReadyToUse
import app.core.AppServices
import app.ui.binding.ScrollLayoutBinding
import res.DrawableRes
import app.res.StringRes
import app.analytics2.EventLogger.logSimpleEvent
import app.common.AppUtils.openAppSettings
import app.common.AppUtils.setEdgeToEdgeStyle
import app.common.AppUtils.setupInsetsListener
import app.common.ViewUtils
import viewmodel.VoiceExplainerViewModel

class VoiceTypingExplainerActivity : AppCompatActivity() {
  private lateinit var binding: ScrollLayoutBinding
  private val viewModel: VoiceExplainerViewModel by viewModels()
  /**
   * Read once from the intent extra and passed to viewModel.load on every resume; what it changes
   * is decided inside the view model.
   */
  private var showTtsInstructionsOnly = false

  override fun onCreate(savedInstanceState: Bundle?) {
    setEdgeToEdgeStyle(this, true, true)
    super.onCreate(savedInstanceState)

    binding = ScrollLayoutBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setupInsetsListener(binding.root)

    // A missing extra yields false, so the full set of instructions is loaded by default.
    showTtsInstructionsOnly = intent.getBooleanExtra("show_tts_instructions_only", false)
    setupUi()
    observeViewModel()
  }

  /**
   * The Up arrow is mapped to back navigation, but the method still returns the superclass result,
   * so the item is not reported as consumed here.
   */
  override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
    if (menuItem.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(menuItem)
  }

  override fun onResume() {
    super.onResume()
    // Loading on every resume, not only in onCreate, re-reads the state whenever the activity
    // returns to the foreground, such as after the user comes back from the Play Store, app
    // settings or the permission screen.
    viewModel.load(showTtsInstructionsOnly)
  }

  private fun setupUi() {
    setupActionBar()
    loadImages()
  }

  private fun setupActionBar() {
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeAsUpIndicator(DrawableRes.actionBarUpIndicator)
    // An empty title leaves only the up indicator in the action bar.
    supportActionBar?.setTitle("")
  }

  /**
   * Glide.with(this) ties each load to this activity's lifecycle, and fitCenter scales each image
   * to fit inside its view while keeping its aspect ratio.
   */
  private fun loadImages() {
    Glide.with(this).load(DrawableRes.explainerImage1).fitCenter().into(binding.imageView1)

    Glide.with(this).load(DrawableRes.explainerImage14).fitCenter().into(binding.imageView14)
    Glide.with(this).load(DrawableRes.explainerImage15).fitCenter().into(binding.imageView15)
    Glide.with(this).load(DrawableRes.explainerImage16).fitCenter().into(binding.imageView16)

    Glide.with(this).load(DrawableRes.explainerImage7).fitCenter().into(binding.imageView7)
    Glide.with(this).load(DrawableRes.explainerImage6).fitCenter().into(binding.imageView6)

    Glide.with(this).load(DrawableRes.explainerImage8).fitCenter().into(binding.imageView8)
    Glide.with(this).load(DrawableRes.explainerImage9).fitCenter().into(binding.imageView9)

    Glide.with(this).load(DrawableRes.explainerImage11).fitCenter().into(binding.imageView11)
    Glide.with(this).load(DrawableRes.explainerImage10).fitCenter().into(binding.imageView10)
    Glide.with(this).load(DrawableRes.explainerImage12).fitCenter().into(binding.imageView12)
    Glide.with(this).load(DrawableRes.explainerImage13).fitCenter().into(binding.imageView13)

    Glide.with(this).load(DrawableRes.explainerImage3).fitCenter().into(binding.imageView3)
    Glide.with(this).load(DrawableRes.explainerImage2).fitCenter().into(binding.imageView2)

    Glide.with(this).load(DrawableRes.explainerImage4).fitCenter().into(binding.imageView4)
    Glide.with(this).load(DrawableRes.explainerImage5).fitCenter().into(binding.imageView5)
  }

  /**
   * hideAllSteps runs first so no group, text or handler from the previous state survives; each
   * show method then only turns on its own parts.
   */
  private fun renderState(state: VoiceSupportAction) {
    hideAllSteps()

    when (state) {
      is AskGoogleAppInstall -> showGoogleInstallSteps(state.packageName)
      is AskGoogleAppEnable -> showGoogleEnableSteps(state.packageName)
      is AskGoogleAppPermission -> showGooglePermissionSteps(state.packageName)
      // These two states carry no package name and are matched by equality rather than with is.
      AskRecordPermission -> showRecordPermissionSteps()
      VoiceReadyToUse -> showVoiceReadyState()
    }
  }

  /**
   * Every step group and both buttons are hidden, both header texts cleared, and both buttons
   * rebound to empty handlers, so a stale click cannot act on an earlier state's package.
   */
  private fun hideAllSteps() {
    binding.llRecordPermissionSteps.visibility = View.GONE
    binding.llGoogleAppInstallSteps.visibility = View.GONE
    binding.llGoogleAppEnableSteps.visibility = View.GONE
    binding.llGooglePermissionSteps.visibility = View.GONE
    binding.llTTSInstallSteps.visibility = View.GONE
    binding.llTTSEnableSteps.visibility = View.GONE
    binding.llTTSPermissionSteps.visibility = View.GONE
    binding.llGoInstallSteps.visibility = View.GONE
    binding.llGoEnableSteps.visibility = View.GONE
    binding.llTGoPermissionSteps.visibility = View.GONE

    binding.textView2.text = null
    binding.llVoiceReadyButton.visibility = View.GONE
    // Clear any click handler left by a previous state
    ViewUtils.setOnClick(binding.llVoiceReadyButton) { onReadyClicked(it) }

    binding.llHeaderBlueButton.visibility = View.GONE

    binding.textView1.text = null
    ViewUtils.setOnClick(binding.llHeaderBlueButton) { onHeaderButtonClicked(it) }
  }

  /**
   * Empty handler used only as the reset target for the header button.
   */
  private fun onHeaderButtonClicked(view: View) {}

  /**
   * The package name picks which of the three install groups is shown; for example a speech
   * services package shows only llGoInstallSteps. A package matching none of the checks leaves all
   * three hidden while the header and button still appear.
   */
  private fun showGoogleInstallSteps(packageName: String) {
    binding.llGoogleAppInstallSteps.visibility =
        if (VoiceSupport.isGoogleSearchPackage(packageName)) View.VISIBLE else View.GONE
    binding.llGoInstallSteps.visibility =
        if (VoiceSupport.isSpeechServicesPackage(packageName)) View.VISIBLE else View.GONE
    binding.llTTSInstallSteps.visibility =
        if (VoiceSupport.isGoogleTtsPackage(packageName)) View.VISIBLE else View.GONE

    binding.textView2.text = getString(StringRes.googleInstallHeader)

    binding.llHeaderBlueButton.visibility = View.VISIBLE
    binding.textView1.text = getString(StringRes.googleInstallButton)
    // The lambda captures packageName, so the click opens the store page for the package this
    // state named.
    ViewUtils.setOnClick(binding.llHeaderBlueButton) { onGoogleInstallClicked(this, packageName, it) }
  }

  private fun showGoogleEnableSteps(packageName: String) {
    // Logged each time this state is rendered, which can happen on every resume while the state is
    // unchanged.
    logSimpleEvent(AnalyticsEvent.VOICE_GOOGLE_ENABLE_SHOWN)
    binding.llGoogleAppEnableSteps.visibility =
        if (VoiceSupport.isGoogleSearchPackage(packageName)) View.VISIBLE else View.GONE
    binding.llGoEnableSteps.visibility =
        if (VoiceSupport.isSpeechServicesPackage(packageName)) View.VISIBLE else View.GONE
    binding.llTTSEnableSteps.visibility =
        if (VoiceSupport.isGoogleTtsPackage(packageName)) View.VISIBLE else View.GONE

    binding.textView2.text = getString(StringRes.googleEnableHeader)

    binding.llHeaderBlueButton.visibility = View.VISIBLE
    binding.textView1.text = getString(StringRes.googleEnableButton)
    // This handler takes the package name first, unlike the other click handlers.
    ViewUtils.setOnClick(binding.llHeaderBlueButton) { onGoogleEnableClicked(packageName, this, it) }
  }

  private fun showGooglePermissionSteps(packageName: String) {
    binding.llGooglePermissionSteps.visibility =
        if (VoiceSupport.isGoogleSearchPackage(packageName)) View.VISIBLE else View.GONE
    binding.llTGoPermissionSteps.visibility =
        if (VoiceSupport.isSpeechServicesPackage(packageName)) View.VISIBLE else View.GONE
    binding.llTTSPermissionSteps.visibility =
        if (VoiceSupport.isGoogleTtsPackage(packageName)) View.VISIBLE else View.GONE

    binding.textView2.text = getString(StringRes.googlePermissionHeader)

    // Set the button text and action for granting permission
    binding.llHeaderBlueButton.visibility = View.VISIBLE
    binding.textView1.text = getString(StringRes.googlePermissionButton)
    ViewUtils.setOnClick(binding.llHeaderBlueButton) { onGoogleSettingsClicked(this, packageName, it) }
  }

  private fun showRecordPermissionSteps() {
    binding.llRecordPermissionSteps.visibility = View.VISIBLE

    // The header string is a format template filled with a second string resource.
    binding.textView2.text =
        String.format(
            getString(StringRes.recordPermissionHeader),
            getString(StringRes.recordPermissionHeaderValue),
        )

    // Set the button text and action for granting permission
    binding.llHeaderBlueButton.visibility = View.VISIBLE
    binding.textView1.text = getString(StringRes.recordPermissionButton)
    ViewUtils.setOnClick(binding.llHeaderBlueButton) { onRecordPermissionClicked(this, it) }

    // recordPermissionStep3 is set here and in the ready state; hideAllSteps leaves it unchanged.
    binding.recordPermissionStep3.visibility = View.VISIBLE
  }

  /**
   * Shares the header and record-permission group with the permission state, but the header button
   * stays hidden and the ready button is shown instead.
   */
  private fun showVoiceReadyState() {
    binding.llRecordPermissionSteps.visibility = View.VISIBLE
    binding.textView2.text =
        String.format(
            getString(StringRes.recordPermissionHeader),
            getString(StringRes.recordPermissionHeaderValue),
        )

    binding.llVoiceReadyButton.visibility = View.VISIBLE

    binding.recordPermissionStep3.visibility = View.VISIBLE
  }

  private fun onReadyClicked(view: View) {}

  private fun observeViewModel() {
    // The observer is tied to this activity's lifecycle, so renderState runs only while the
    // activity is at least started.
    viewModel.state.observe(this) { renderState(it) }
  }

  private fun onGoogleInstallClicked(activity: VoiceTypingExplainerActivity, packageName: String, view: View) {
    logSimpleEvent(AnalyticsEvent.VOICE_GOOGLE_INSTALL_CLICKED)
    activity.openPlayStore(packageName)
  }

  /**
   * A speech services package is sent to its app settings; any other package is sent to its Play
   * Store page.
   */
  private fun onGoogleEnableClicked(packageName: String, activity: VoiceTypingExplainerActivity, view: View) {
    logSimpleEvent(AnalyticsEvent.VOICE_GOOGLE_ENABLE_CLICKED)
    if (VoiceSupport.isSpeechServicesPackage(packageName)) {
      activity.openGoogleAppSettings(packageName)
    } else {
      activity.openPlayStore(packageName)
    }
  }

  private fun onRecordPermissionClicked(activity: VoiceTypingExplainerActivity, view: View) {
    activity.requestRecordAudioPermission()
  }

  private fun onGoogleSettingsClicked(activity: VoiceTypingExplainerActivity, packageName: String, view: View) {
    logSimpleEvent(AnalyticsEvent.VOICE_GOOGLE_SETTINGS_CLICKED)
    activity.openGoogleAppSettings(packageName)
  }

  private fun openPlayStore(packageName: String) {
    try {
      val intent =
          Intent(
              Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=$packageName"),
          )
      // Restricting the intent to the Play Store app means that without it startActivity throws
      // ActivityNotFoundException, which is caught below; there is no fallback to a browser.
      intent.setPackage("com.android.vending")
      startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(this, "Unable to open Google Play Store", Toast.LENGTH_LONG).show()
    }
  }

  private fun requestRecordAudioPermission() {
    val title = getString(StringRes.recordPermissionDialogTitle)
    val description = getString(StringRes.recordPermissionDialogDescription)
    val deniedMessage = getString(StringRes.recordPermissionDialogDenied)
    // The grant or denial is not read back here; the next onResume reload picks up the new state.
    DeshPermissionActivity.start(
        this,
        Manifest.permission.RECORD_AUDIO,
        title,
        description,
        deniedMessage,
        1,
        false,
    )
  }

  private fun openGoogleAppSettings(packageName: String) {
    // Any Exception from openAppSettings is caught, sent to the crash reporter, and then reported
    // to the user with a toast.
    try {
      openAppSettings(this, packageName)
    } catch (e: Exception) {
      AppServices.getCrashReporter().recordException(e)
      Toast.makeText(this, "Unable to open Google app settings", Toast.LENGTH_LONG).show()
    }
  }

  companion object
}
