/*
 * Shows a screen inflated from LottieFrameBinding that closes itself when its root is tapped.
 */
package com.ixtebex.stickers.receivevedsticker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.LottieFrameBinding as StickerPermissionToastBinding
import app.common.ViewUtils

class StickerPermissionToastActivity : AppCompatActivity() {
  private lateinit var binding: StickerPermissionToastBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = StickerPermissionToastBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // ViewUtils.setSafeClickListener is attached to llRoot, and its callback calls finish() to end
    // the activity.
    ViewUtils.setSafeClickListener(binding.llRoot) { finish() }
  }
}
