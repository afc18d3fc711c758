package com.ixtebex.evnefen.phonelogin

import analytics.AnalyticsEvent
import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.EventLogger
import app.flags.RemoteConfig
import app.settings.KeyboardSettings

/**
 * Optional phone number step of the setup. The number is kept on the device (no-backup prefs);
 * skipping hides the step for good.
 */
class PhoneLoginActivity : AppCompatActivity() {

  /** One contact entry offered for calling; the list (PhoneLoginItems) is empty in this build. */
  open class BaseCallContactsItem(val name: String, val phoneNumber: String)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    /**
     * 24 dp in pixels, e.g. 72 px at density 3.
     */
    val pad = (24 * resources.displayMetrics.density).toInt()
    val input = EditText(this).apply {
      inputType = InputType.TYPE_CLASS_PHONE
      hint = "Phone number"
      // Shows the stored number, or an empty field when none is stored.
      setText(KeyboardSettings.getInstance().phoneNumber ?: "")
    }
    val continueButton = Button(this).apply { text = "Continue" }
    val skipButton = Button(this).apply { text = "Skip" }
    continueButton.setOnClickListener {
      // Keeps only digits and '+': "12 34-56" becomes "123456".
      val number = input.text.toString().filter { it.isDigit() || it == '+' }
      // At least six digits are needed, and '+' does not count. Nothing is stored for a shorter
      // number.
      if (number.count { it.isDigit() } < 6) {
        input.error = "Enter a valid phone number"
        return@setOnClickListener
      }
      KeyboardSettings.getInstance().setPhoneNumber(number)
      EventLogger.logSimpleEvent(AnalyticsEvent.USED_PHONE_LOGIN)
      // RESULT_OK is set only after the number is stored.
      setResult(Activity.RESULT_OK)
      finish()
    }
    skipButton.setOnClickListener {
      // From now on shouldShowLogin is false, even while the remote flag is on.
      KeyboardSettings.getInstance().setHidePhoneLogin(true)
      EventLogger.logSimpleEvent(AnalyticsEvent.SKIPPED_PHONE_LOGIN)
      setResult(Activity.RESULT_CANCELED)
      finish()
    }
    setContentView(LinearLayout(this).apply {
      orientation = LinearLayout.VERTICAL
      gravity = Gravity.CENTER
      setPadding(pad, pad, pad, pad)
      addView(TextView(this@PhoneLoginActivity).apply { text = "Sign in with your phone number" })
      addView(input)
      addView(continueButton)
      addView(skipButton)
    })
  }

  companion object {
    /** Shown when the remote config forces it, unless the user skipped it before. */
    @JvmStatic
    fun shouldShowLogin(): Boolean =
      RemoteConfig.getBoolean("force_show_phone_login") &&
        !KeyboardSettings.getInstance().isHidePhoneLogin
  }
}
