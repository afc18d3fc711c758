/*
 * Lets the user pick a crop rectangle on a photo for a custom keyboard theme, then hands the
 * result to the brightness screen. An empty EXTRA_THEME_ID means a new photo, read from
 * EXTRA_FILE_PATH and scaled down to screen width. Otherwise the theme's stored full image is
 * loaded and its saved crop rectangle is restored. Once either bitmap is ready, the Next button
 * appears. Pressing it runs CropSaveTask, which writes the cropped and full bitmaps as JPEGs to
 * the cache directory, builds a CustomPhotoTheme from the crop rectangle and starts
 * PhotoThemeBrightnessActivity. When that screen returns RESULT_OK, this activity also finishes
 * with RESULT_OK.
 */
package com.ixtebex.themes.custom

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import app.theme2.CustomPhotoTheme
import app.theme2.HighContrastThemes
import app.common.AppUtils
import app.common.ViewUtils
import res.R
import app.settings.KeyboardSettings
import app.ui.binding.CropScreenBinding
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream

class PhotoThemeCropActivity : AppCompatActivity() {
  private lateinit var binding: CropScreenBinding
  private var themeId: String = ""
  private lateinit var mFilePath: String
  private var maxBitmapWidth: Int = 0
  /**
   * Holds the whole image that is saved as full.jpg. Both load paths set it before Next becomes
   * visible.
   */
  private lateinit var mScaledBitmap: Bitmap
  private lateinit var progressDialog: ProgressDialog
  /**
   * Set here only when editing an existing theme, or after a save. saveCropped checks
   * isInitialized before reading it.
   */
  private lateinit var mThemeData: CustomPhotoTheme

  private fun loadThemeImage() {
    // Requires the current high-contrast theme to be a CustomPhotoTheme; otherwise the cast
    // throws.
    mThemeData = KeyboardSettings.getInstance().highContrastTheme as CustomPhotoTheme

    Glide.with(this)
      .asBitmap()
      .load(HighContrastThemes.getFullFile(this, themeId))
      .into(
        object : CustomTarget<Bitmap>() {
          override fun onLoadCleared(placeholder: Drawable?) {}

          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            mScaledBitmap = resource
            binding.cropImageView.setImageBitmap(resource)
            binding.cropImageView.setCropRect(
              Rect(
                mThemeData.left,
                mThemeData.top,
                mThemeData.right,
                mThemeData.bottom,
              )
            )
            // Controls are enabled only after the bitmap arrives, so Next cannot run before
            // mScaledBitmap is set.
            setupControls()
          }
        }
      )
  }

  private fun loadImageFromPath() {
    // Requires the file-path extra when no theme id is given; a missing extra throws here.
    mFilePath = intent.extras?.getString(EXTRA_FILE_PATH)!!
    maxBitmapWidth = AppUtils.getScreenWidth(this)

    // Both caches are bypassed, so the image is always decoded fresh from the path.
    Glide.with(this)
      .asBitmap()
      .load(mFilePath)
      .skipMemoryCache(true)
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .into(
        object : CustomTarget<Bitmap>() {
          override fun onLoadCleared(placeholder: Drawable?) {}

          override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            var bitmap = resource
            // Only images wider than the screen are scaled, and the aspect ratio is kept. For
            // example, 2000x1500 on a 1080-wide screen gives height 1500/2000*1080 = 810, so the
            // bitmap becomes 1080x810.
            if (bitmap.getWidth() > maxBitmapWidth) {
              val height =
                (bitmap.getHeight().toFloat() / bitmap.getWidth()) * maxBitmapWidth

              bitmap =
                Bitmap.createScaledBitmap(bitmap, maxBitmapWidth, height.toInt(), /* filter= */ false)
            }

            mScaledBitmap = bitmap
            binding.cropImageView.setImageBitmap(bitmap)
            setupControls()
          }
        }
      )
  }

  private fun setupControls() {
    ViewUtils.setSafeClickListener(binding.btnNext) { view -> onNextClicked(this, view) }
    binding.btnNext.visibility = View.VISIBLE
    binding.progressBar.visibility = View.GONE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    AppUtils.setEdgeToEdgeStyle(this, true, true)
    super.onCreate(savedInstanceState)
    binding = CropScreenBinding.inflate(layoutInflater)
    setContentView(binding.root)
    AppUtils.setupInsetsListener(binding.root)
    themeId = intent.extras?.getString(EXTRA_THEME_ID) ?: ""
    if ("".equals(themeId)) {
      loadImageFromPath()
    } else {
      loadThemeImage()
    }
    progressDialog = ProgressDialog(this)
    progressDialog.setMessage(getString(R.string.prepare_template))
    progressDialog.setCancelable(false)
  }

  override fun onDestroy() {
    super.onDestroy()
    progressDialog.dismiss()
  }

  private fun onNextClicked(activity: PhotoThemeCropActivity, view: View) {
    // Disabling Next blocks a second save while one is running. onActivityResult enables it again.
    activity.binding.btnNext.isEnabled = false

    val fullImageFile = File(activity.cacheDir, "full.jpg")
    val cropImageFile = File(activity.cacheDir, "croped.jpg")

    // The cropped image is saved to "croped.jpg" and the whole scaled image to "full.jpg" in the
    // cache directory. Each existing file is overwritten.
    CropSaveTask()
      .execute(
        Pair(binding.cropImageView.getCroppedImage(), cropImageFile),
        Pair(activity.mScaledBitmap, fullImageFile),
      )
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    binding.btnNext.isEnabled = true
    if (requestCode == 1 && resultCode == RESULT_OK) {
      this.setResult(RESULT_OK)
      this.finish()
    }
  }

  /**
   * Shows the progress dialog on the main thread, writes the files in the background, then hides
   * the dialog and opens the brightness screen on the main thread.
   */
  inner class CropSaveTask : AsyncTask<Pair<Bitmap, File>, Void, Unit>() {
    @Deprecated("Deprecated in Java")
    protected override fun onPreExecute() {
      if (!progressDialog.isShowing()) {
        progressDialog.show()
      }
    }

    private fun saveBitmap(bitmap: Bitmap, file: File) {
      val outputStream = FileOutputStream(file)
      // The JPEG is written at quality COMPRESSION_FACTOR, on a scale of 0 to 100.
      bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESSION_FACTOR, outputStream)
      outputStream.flush()
      outputStream.close()
    }

    private fun saveCropped(vararg bitmapsToSave: Pair<Bitmap, File>) {
      // A new photo gets the defaults: empty id, alpha 0.5 and blur radius 0. An existing theme
      // keeps its id, alpha and blur radius, and only the crop rectangle changes.
      var id = ""
      var filter = 0.5f
      var brightnessValue = 0
      if (this@PhotoThemeCropActivity::mThemeData.isInitialized) {
        id = mThemeData.id
        filter = mThemeData.alpha
        brightnessValue = mThemeData.blurRadius
      }

      mThemeData =
        CustomPhotoTheme(
          id,
          binding.cropImageView.getCropRect().left,
          binding.cropImageView.getCropRect().top,
          binding.cropImageView.getCropRect().right,
          binding.cropImageView.getCropRect().bottom,
          filter,
          Color.WHITE,
          brightnessValue,
        )

      for (pair in bitmapsToSave) {
        saveBitmap(pair.first, pair.second)
      }
    }

    @Deprecated("Deprecated in Java")
    protected override fun doInBackground(vararg params: Pair<Bitmap, File>) {
      saveCropped(*params)
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: Unit) {
      if (progressDialog.isShowing()) {
        progressDialog.hide()
      }

      // The theme built in saveCropped goes to the next screen as an extra. Request code 1 is the
      // code onActivityResult checks for.
      this@PhotoThemeCropActivity.startActivityForResult(
        Intent(
          this@PhotoThemeCropActivity,
          PhotoThemeBrightnessActivity::class.java,
        ).apply {
          putExtra("extra_theme_data", mThemeData)
        },
        1,
      )
    }
  }

  companion object {
    const val COMPRESSION_FACTOR: Int = 80

    /** Intent Extras */
    const val EXTRA_FILE_PATH: String = "extra_file_path"

    const val EXTRA_THEME_ID: String = "extra_theme_id"
  }
}
