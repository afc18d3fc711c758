/*
 * An activity that lets the user set the brightness and blur of a photo theme preview, then saves
 * the result as a theme. onCreate runs init, which reads the CustomPhotoTheme extra, fills the
 * seek bars and shows the cropped cache image, and then attaches the listeners. The seek bars only
 * change the on-screen preview until Done is pressed. onClickDone captures the preview on the main
 * thread and takes a colour from its top strip. On a background dispatcher it writes the JPEG
 * (blurred by the GPU on API 31+ when the radius is above zero) and copies both cache files into a
 * per-theme directory. Back on the main thread it registers or updates the theme and finishes.
 */
package com.ixtebex.themes.custom

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.hardware.HardwareBuffer
import android.media.Image
import android.media.ImageReader
import android.os.Build
import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.common.AppUtils
import app.common.ViewUtils
import app.core.AppServices
import app.res.StringRes
import app.res.Strings
import app.settings.KeyboardSettings
import app.theme2.HighContrastThemes
import app.theme2.CustomPhotoTheme
import androidx.palette.graphics.Palette
import app.ui.binding.SettingsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoThemeBrightnessActivity : AppCompatActivity() {
    private lateinit var binding: SettingsBinding

    private lateinit var mThemesDir: File

    private lateinit var fileCropped: File

    private lateinit var fileFull: File

    private lateinit var progressDialog: ProgressDialog

    private lateinit var mThemeData: CustomPhotoTheme

    private var isNewTheme = false

    /**
     * Holds helpers that do not depend on activity state, so the background coroutine can call
     * them.
     */
    companion object {

        /**
         * CLAMP repeats the edge pixels past the image bounds, so the blur does not fade the
         * borders toward transparent. Callers only pass a radius above zero.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        private fun createBlurEffect2(radiusInt: Int): RenderEffect {
            val radius = radiusInt.toFloat()
            return RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
        }

        /**
         * Used together with clearFilters, which removes Palette's default filter that drops
         * near-black and near-white colours, so any colour in the strip can become dominant.
         */
        private val ACCEPT_ALL_FILTER =
            object : Palette.Filter {
                override fun isAllowed(rgb: Int, hsl: FloatArray) = true
            }

        /**
         * Copies sourceFile into destinationDir under the same name, overwriting any file already
         * there. FileOutputStream truncates an existing file, so no longer stale content stays at
         * the end. If sourceFile is missing, FileInputStream throws and the IOException reaches
         * the caller.
         */
        @Throws(IOException::class)
        fun copyFile(sourceFile: File, destinationDir: File) {
            val newFile = File(destinationDir, sourceFile.name)
            if (!newFile.exists()) {
                newFile.createNewFile()
            }

            var source: FileChannel? = null
            var destination: FileChannel? = null

            try {
                source = FileInputStream(sourceFile).channel
                destination = FileOutputStream(newFile).channel
                destination.transferFrom(source, 0, source.size())
            } finally {
                source?.close()
                destination?.close()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setEdgeToEdgeStyle(this, true, true)
        super.onCreate(savedInstanceState)
        binding = SettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AppUtils.setupInsetsListener(binding.root)

        // The preview in init loads from fileCropped, so this file must already exist in the cache
        // when the activity starts.
        fileCropped = File(cacheDir, "croped.jpg")
        fileFull = File(cacheDir, "full.jpg")
        init()
        setUpListeners()
    }

    private fun init() {
        binding.switchSection.title.setText(StringRes.switchTitle)
        binding.switchSection.subtitle.setText(StringRes.switchSubtitle)

        val b = intent.extras
        // The !! throws if the extra is missing, so this activity cannot open without theme data.
        mThemeData = b?.getParcelable("extra_theme_data")!!

        // An empty id marks a theme that has not been saved yet, and onClickDone later gives it a
        // time-based name.
        isNewTheme = mThemeData.id.isEmpty()

        // Brightness is stored as overlay alpha and shown inverted on a 0 to 100 scale. For
        // example, alpha 0.25 gives progress 75, and the listener maps 75 back to 1 - 0.75 = 0.25.
        binding.brightnessSeekBar.progress = ((1 - mThemeData.alpha) * 100).toInt()
        // A negative stored radius is clamped to 0 here and shows no blur.
        binding.blurSeekBar.progress = max(mThemeData.blurRadius, 0)

        binding.footerDivider.alpha = mThemeData.alpha

        binding.switchSection.itemSwitch.isVisible = true
        binding.switchSection.itemSwitch.isClickable = true

        mThemesDir = getDir("photo_themes", Context.MODE_PRIVATE)

        // The blur controls are hidden below API 31 because RenderEffect does not exist there.
        binding.blurHint.isVisible = isBlurSupported()
        binding.blurSeekBar.isVisible = isBlurSupported()

        progressDialog =
            ProgressDialog(this).apply {
                setMessage(getString(StringRes.progressMessage))
                setCancelable(false)
            }

        if (!mThemesDir.exists()) {
            mThemesDir.mkdir()
        }

        applyBlurRadius(mThemeData.blurRadius)
        // The memory and disk caches are skipped so that a rewritten file at the same path is read
        // fresh, not from a cached copy.
        Glide
            .with(this)
            .load(fileCropped)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.rightIcon)
    }

    private fun setUpListeners() {
        binding.brightnessSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                    binding.footerDivider.alpha = 1 - (i.toFloat() / 100)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            },
        )

        binding.blurSeekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                    applyBlurRadius(i)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            },
        )

        // The listener is attached before isChecked is set below, so the initial value also
        // updates leftIcon when it differs from the layout default.
        binding.switchSection.itemSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.leftIcon
                .setImageResource(if (isChecked) Strings.switchOnIcon else Strings.switchOffIcon)
            KeyboardSettings.getInstance().setKeyBorder(isChecked)
        }

        binding.switchSection.itemSwitch.isChecked = KeyboardSettings.getInstance().isKeyBorderOn
        ViewUtils.setOnClick(binding.btnDone) { onClickDone() }
    }

    private fun onClickDone() {
        // Disabling Done next to showing the non-cancelable dialog stops a second tap from
        // starting a second save.
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
        binding.btnDone.isEnabled = false
        // Captures the preview as currently shown, including the brightness overlay alpha and
        // the on-screen blur, so the saved image matches the preview. Views are drawn and read
        // here, on the main thread; only the palette and file work run in the background.
        val bitmap = binding.ivPhotoContainer.drawToBitmap()
        val alpha: Float = binding.footerDivider.alpha
        val blurRadius = binding.blurSeekBar.progress
        // Do heavy things
        lifecycleScope.launch(Dispatchers.Default) {
            // Only the top tenth of the capture feeds the palette. For example, a 1080x2000
            // capture gives a 1080x200 strip. A capture under 10 px tall yields height 0, and
            // createBitmap rejects that.
            val smallBitmap =
                Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    (bitmap.height * 0.1).toInt(),
                )
            val palette =
                Palette
                    .Builder(smallBitmap)
                    .clearFilters()
                    .clearRegion()
                    .addFilter(ACCEPT_ALL_FILTER)
                    .generate()
            // The strip is only needed for the palette, so it is recycled at once to free its
            // pixels.
            smallBitmap.recycle()

            // New themes get a name from the current time in milliseconds, while existing themes
            // keep their id so the save overwrites their directory.
            val name =
                if (isNewTheme) System.currentTimeMillis().toString() else mThemeData.id
            mThemeData =
                mThemeData.copy(
                    name,
                    mThemeData.left,
                    mThemeData.top,
                    mThemeData.right,
                    mThemeData.bottom,
                    alpha,
                    palette.getDominantColor(Color.WHITE),
                    blurRadius,
                )
            val themeDir = File(mThemesDir, mThemeData.id)
            if (!themeDir.exists()) {
                themeDir.mkdir()
            }

            val success =
                try {
                    // Without blur support, or with radius 0, the capture is written as is;
                    // otherwise it goes through the GPU blur first.
                    if (!isBlurSupported() || blurRadius == 0) {
                        saveBitmapToCroppedFile(bitmap)
                    } else {
                        renderBlurredBitmap(bitmap, blurRadius)
                    }

                    // Each cache file is deleted only after its copy succeeds. A missing fileFull
                    // throws here and the save is reported as failed.
                    copyFile(fileFull, themeDir)
                    fileFull.delete()
                    copyFile(fileCropped, themeDir)
                    fileCropped.delete()

                    true
                } catch (e: Exception) {
                    AppServices.crashReporter.recordException(e)
                    false
                }

            bitmap.recycle()

            withContext(Dispatchers.Main) {
                if (progressDialog.isShowing) {
                    progressDialog.hide()
                }

                if (success) {
                    if (isNewTheme) {
                        HighContrastThemes.addPhotoTheme(mThemeData)
                    } else {
                        HighContrastThemes.updatePhotoTheme(mThemeData)
                    }
                } else {
                    Toast
                        .makeText(
                            this@PhotoThemeBrightnessActivity,
                            getString(StringRes.saveFailedMessage),
                            Toast.LENGTH_LONG,
                        ).show()
                }
                // RESULT_OK and finish happen even after a failed save; the toast is the only sign
                // of failure.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun renderBlurredBitmap(sourceBitmap: Bitmap, blurRadius: Int) {
        val width = sourceBitmap.width
        val height = sourceBitmap.height

        var imageReader: ImageReader? = null
        var image: Image? = null
        var hardwareBuffer: HardwareBuffer? = null
        var renderer: HardwareRenderer? = null
        var outputBitmap: Bitmap? = null

        try {
            // The reader holds one image, which is enough because exactly one frame is drawn.
            imageReader =
                ImageReader.newInstance(
                    width,
                    height,
                    PixelFormat.RGBA_8888,
                    1,
                    HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT,
                )

            val renderNode = RenderNode("BlurEffect")
            renderNode.setPosition(0, 0, width, height)

            renderer =
                HardwareRenderer().apply {
                    // The renderer draws into the reader's surface, not the screen, so the blurred
                    // frame can be read back as an Image.
                    setSurface(imageReader.surface)
                    setContentRoot(renderNode)
                }
            renderNode.setRenderEffect(createBlurEffect2(blurRadius))

            // The source bitmap is recorded into the node, whose render effect blurs it when the
            // renderer draws the frame.
            val canvas = renderNode.beginRecording(width, height)
            canvas.drawBitmap(sourceBitmap, 0f, 0f, null)
            renderNode.endRecording()

            // Waiting for present blocks until the frame reaches the reader, so acquireNextImage
            // can find it right away.
            renderer.createRenderRequest().setWaitForPresent(true).syncAndDraw()

            image = imageReader.acquireNextImage() ?: throw RuntimeException("No image acquired")

            hardwareBuffer = image.hardwareBuffer ?: throw RuntimeException("No hardware buffer")

            // The bitmap wraps the GPU buffer directly, without copying pixels back into a
            // software bitmap.
            outputBitmap =
                Bitmap.wrapHardwareBuffer(hardwareBuffer, null)
                    ?: throw RuntimeException("Failed to wrap hardware buffer into bitmap")

            // Save to the cropped file
            saveBitmapToCroppedFile(outputBitmap)
        } finally {
            // Resources are released in reverse order of creation, and this also runs when any
            // step above throws.
            hardwareBuffer?.close()
            image?.close()
            imageReader?.close()
            renderer?.destroy()
            outputBitmap?.recycle()
        }
    }

    private fun applyBlurRadius(blurRadius: Int) {
        // View.setRenderEffect needs API 31, so older devices keep the unblurred preview.
        if (!isBlurSupported()) return

        // Radius 0 clears the effect, since no blur is wanted at that value.
        if (blurRadius > 0) {
            binding.rightIcon.setRenderEffect(createBlurEffect2(blurRadius))
        } else {
            binding.rightIcon.setRenderEffect(null)
        }
    }

    @Throws(IOException::class)
    private fun saveBitmapToCroppedFile(bitmap2: Bitmap): File {
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(fileCropped)
            // JPEG at quality 100 keeps the most detail but drops any alpha channel.
            bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, out)
        } finally {
            // flush and close run only if the stream opened; if the constructor throws, out stays
            // null and the exception passes through.
            out?.flush()
            out?.close()
        }
        return fileCropped
    }

    /**
     * Build.VERSION_CODES.S is API 31, the first level with RenderEffect.
     */
    private fun isBlurSupported() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
