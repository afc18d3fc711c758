/*
 * A dialog for choosing keyboard sound volume with a seek bar. It starts from the stored level,
 * updates a text label as the user drags, and plays a sample key sound when dragging stops or the
 * level is reset. Nothing reaches the view model until the second button is pressed. The first
 * button dismisses without saving.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import app.ui.binding.ButtonSeekBarPairBinding
import app.feedback.KeyboardHost
import res.R

class SoundLevelDialog : BaseSettingsDialog(R.layout.button_seek_bar_pair) {

  private var binding: ButtonSeekBarPairBinding? = null
  private fun getBinding() = binding!!

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Bound before super.onViewCreated, so the binding already exists for anything that runs
    // during the base setup.
    binding = ButtonSeekBarPairBinding.bind(view)
    super.onViewCreated(view, savedInstanceState)


    getBinding().seekBar.progress = settings.keyboardSoundLevel
    getBinding().subtitleText.text = formatLevel(requireContext(), settings.keyboardSoundLevel)

    getBinding().seekBar.setOnSeekBarChangeListener(
        object : SeekBar.OnSeekBarChangeListener {

          override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Programmatic changes are skipped here, so the title-click reset updates the label
            // itself.
            if (fromUser) {
              getBinding().subtitleText.text = formatLevel(requireContext(), progress)
            }
          }

          override fun onStartTrackingTouch(seekBar: SeekBar) {}

          override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Plays a preview at the level where the drag ended.
            KeyboardHost.getInstance().playKeySound(97, seekBar.progress, seekBar)
          }
        }
    )

    getBinding().secondButton.setOnClickListener {
      viewModel.setSetting("sound_level", getBinding().seekBar.progress)
      // A level of 0 turns sound off and stores 50 in place of 0, so a later re-enable starts from
      // the standard level.
      if (getBinding().seekBar.progress == 0) {
        viewModel.setSetting("sound", false)
        viewModel.setSetting("sound_level", 50)
      }

      dismiss()
    }

    getBinding().firstButton.setOnClickListener { dismiss() }

    // A tap on the title resets the level to 50 and plays a preview at that level, without saving
    // it.
    getBinding().titleText.setOnClickListener {
      getBinding().seekBar.progress = 50
      getBinding().subtitleText.text = formatLevel(requireContext(), 50)
      KeyboardHost.getInstance().playKeySound(97, 50, getBinding().titleText)
    }
  }

  companion object {
    fun formatLevel(context: Context, level: Int): String {
      // 50 is shown with the "standard" string; any other value becomes a percentage, e.g. 30
      // becomes "30%".
      if (level == 50) {
        return context.getString(R.string.standard)
      }

      return "$level%"
    }
  }
}
