package com.ixtebex.stickers.receivevedsticker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import databinding.StickerPermissionToastBinding
import viewutils.setOnClickAction

class StickerPermissionToastActivity : AppCompatActivity() {
  private lateinit var binding: StickerPermissionToastBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = StickerPermissionToastBinding.inflate(layoutInflater)
    setContentView(binding.root)
    // Tapping anywhere on the root closes the activity, so the screen acts as a dismissible toast.
    binding.llRoot.setOnClickAction { finish() }
  }
}
