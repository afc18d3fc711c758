/*
 * Handles a deep link that lists sticker ids: it downloads each sticker from a URL template in the
 * link, stores it in the local sticker directory and reports progress and the outcome on a small
 * themed screen. onCreate inflates the layout, installs inset and click listeners, and either
 * shows a prompt to make this keyboard the default input method or starts the import right away.
 * validateAndStartImport reads the ids and shows progress, then downloadStickers runs one
 * downloadSingleSticker per id on the IO dispatcher and the result picks the success or failure
 * panel. The Okay button's text doubles as state: "done" closes the screen and anything else
 * retries. keyboardWasShown is shared with the inset callback so the screen closes once the
 * keyboard has appeared and then gone.
 */
package com.ixtebex.stickers.types.importedstickers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.text.HtmlCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsEvent
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.ViewUtils
import app.garnefen.GarneFenStore
import app.res.R
import app.settings.KeyboardSettings
import app.ui.binding.LoadingScreenBinding
import com.bumptech.glide.Glide
import com.example.android.softkeyboard.evnefen.EvneFen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.loader.ContextUtils
import java.io.File

class ImportStickerActivity : AppCompatActivity() {

    /** View binding for the activity's layout. */
    private lateinit var binding: LoadingScreenBinding

    /** Tracks whether the keyboard was visible since the activity started. */
    private var keyboardWasShown = false

    /**
     * Downloads one sticker, copies it to the custom sticker directory, and refreshes the keyboard.
     *
     * File naming: "imp~{qmId}~{contentId}~{id}.webp".
     *
     * @return the downloaded file on success, or null if the download or copy failed
     */
    private suspend fun downloadSingleSticker(id: String): File? {
        // Read the import parameters from the intent data
        val qmId = intent.data?.getQueryParameter("qm_id") ?: ""
        // The "~" separators keep the link parts apart in the filename; with qm_id "a", content_id
        // "b" and id "7" the file is "imp~a~b~7.webp".
        val contentId = intent.data?.getQueryParameter("content_id") ?: ""
        val baseUrl = intent.data?.getQueryParameter("base_url") ?: ""

        // Define the directory where stickers are stored locally
        val stickerDir = GarneFenStore.INSTANCE.getGarneFenDir(this)

        // Construct a unique filename for the sticker to prevent overwrites
        val customFileName = "imp~$qmId~$contentId~$id.webp"
        // Because the id comes straight from the link, it is part of a path and is checked before
        // any write.
        val destinationFile = File(stickerDir, customFileName)

        // The file must land directly inside the sticker directory.
        if (!isDirectChild(stickerDir, destinationFile)) {
            // A null result is counted as a failed id by downloadStickers.
            return null
        }

        // Already imported: reuse the local copy.
        if (destinationFile.exists()) {
            // Touch the file to update its timestamp, treating visited files as "newest"
            destinationFile.setLastModified(System.currentTimeMillis())

            // A file that is already present counts as a success in the batch result, so a retry
            // does not download it again.
            refreshKeyboard()
            return destinationFile
        }

        // Not imported yet: perform a synchronous download
        try {
            // Only remote web sources are accepted for the import
            val sourceUri = Uri.parse(baseUrl.replace("{id}", id))
            // The "{id}" placeholder in base_url is replaced with this id before parsing;
            // lowercasing accepts "HTTPS", and a URI without a scheme gives null, which is not in
            // the set and is rejected too.
            if (sourceUri.scheme?.lowercase() !in setOf("http", "https")) {
                return null
            }

            // Download sticker using Glide (Blocking call on background thread)
            val glideFile =
                Glide.with(this)
                    .asFile()
                    .load(sourceUri)
                    .submit()
                    .get()

            // Copy downloaded file into the permanent sticker store
            glideFile.copyTo(destinationFile, overwrite = true)
        } catch (_: Exception) {
            // Network, Glide and copy errors all end here, and the id counts as failed; the
            // blocking get above is acceptable only because downloadStickers runs this on
            // Dispatchers.IO.
            return null
        }

        // This runs once per sticker, so a batch of five new stickers triggers five keyboard
        // refreshes.
        refreshKeyboard()
        return destinationFile
    }

    /**
     * canonicalFile resolves ".." segments and symbolic links, so both paths are compared in their
     * final form.
     */
    private fun isDirectChild(dir: File, file: File): Boolean =
        try {
            file.canonicalFile.parentFile == dir.canonicalFile
        } catch (_: Exception) {
            // A failure to resolve a canonical path (for example an IOException) is treated as not
            // a direct child.
            false
        }

    /**
     * Downloads all stickers in parallel. Runs on [Dispatchers.IO].
     *
     * @return an [ImportResult] with the successfully downloaded files and the failure count
     */
    private suspend fun downloadStickers(ids: Set<String>): ImportResult =
        withContext(Dispatchers.IO) {
            // Each async inherits the IO dispatcher from withContext, so all downloads run
            // concurrently on background threads.
            val deferredList =
                ids.map { id ->
                    async {
                        downloadSingleSticker(id)
                    }
                }

            // Collect results of all downloads.
            val downloadedFiles = deferredList.awaitAll().filterNotNull()
            // Each id yields at most one file, so with five ids and three files the failure count
            // is 2.
            val failedCount = ids.size - downloadedFiles.size
            ImportResult(downloadedFiles, failedCount)
        }

    private fun configureSystemBars() {
        // Hides both the status bar and the navigation bar; onCreate calls this only after an
        // import has started.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Switches to Main because it touches views; giving the search field focus and showing the
     * keyboard is what refreshes the sticker popup.
     */
    private suspend fun refreshKeyboard() =
        withContext(Dispatchers.Main) {
            // Refresh keyboard's sticker popup to show newly imported files
            AppUtils.focusAndShowKeyboard(this@ImportStickerActivity, binding.searchText)
        }

    private fun bindLayout() {
        // The high-contrast setting resolves to a theme resource, and the layout is inflated
        // through that themed context so the screen follows the keyboard's theme.
        val segmentContext = KeyboardSettings.getInstance().highContrastTheme
        val themeContext =
            ContextUtils.wrapContextIfAvailable(
                ContextThemeWrapper(this, segmentContext.resolve(this).resId)
            )
        binding = LoadingScreenBinding.inflate(LayoutInflater.from(themeContext))
        setContentView(binding.root)
    }

    private fun setupClickListeners() {
        ViewUtils.setFirstClickListener(binding.btnOkay, this::onOkayClicked)
        ViewUtils.setOnceClickListener(binding.setupKeyboard, this::onSetupKeyboardClicked)
        ViewUtils.setFirstClickListener(binding.gotoEvneFenDialog, this::onEvneFenClicked)
        ViewUtils.setOnceClickListener(binding.root, this::onRootClicked)
    }

    private fun onOkayClicked(unused: View) {
        // showImportSuccess sets the text to "done" and showImportFailure sets it to "retry", so
        // the same button either closes the screen or runs the import again.
        if (binding.btnOkay.text == getString(R.string.done)) {
            finish()
        } else {
            // A retry downloads every id again; stickers already on disk are reused rather than
            // fetched.
            validateAndStartImport()
        }
    }

    private fun onSetupKeyboardClicked(unused: View) {
        // Opens the setup screen and closes this one; the import does not run in this case.
        startActivity(Intent(this, EvneFen::class.java))
        finish()
    }

    /**
     * The body is left empty on purpose.
     */
    private fun onEvneFenClicked(unused: View) {
        // Swallows taps so the root's dismiss listener doesn't fire.
    }

    private fun onRootClicked(unused: View) {
        // Tapping outside while the EvneFen prompt is shown dismisses the dialog.
        if (binding.gotoEvneFenDialog.visibility == View.VISIBLE) {
            finish()
        }
    }

    private fun setupInsetsListener() {
        AppUtils.applyImeInsetsListener(binding.root) { left, top, right, bottom ->
            applyInsets(left, top, right, bottom)
        }
    }

    /**
     * Called from the IME insets listener every time the insets change.
     */
    private fun applyInsets(left: Int, top: Int, right: Int, bottom: Int) {
        val imeVisible = AppUtils.isImeVisible(binding.root)

        // Bottom spacer keeps the dialog clear of the IME.
        binding.bottomSpace.updateLayoutParams {
            // The bottom inset becomes the spacer's height, which is why the root's bottom padding
            // below is 0.
            height = bottom
        }

        // Left/top/right of the dismiss-on-tap-outside area.
        binding.root.setPadding(left, top, right, 0)

        // Closing needs two steps in order: the keyboard must be seen once and then disappear, so
        // the keyboard being hidden at start does not close the screen.
        if (imeVisible) {
            keyboardWasShown = true
        } else if (keyboardWasShown) {
            // Keyboard was shown and has now been hidden. Close the dialog.
            finish()
        }
    }

    /** Toggles between the "set up as default keyboard" prompt and the import status panel. */
    private fun updateEvneFenPrompt(showPrompt: Boolean) {
        // The prompt and the status content are mutually exclusive; exactly one is visible.
        binding.gotoEvneFenDialog.visibility = if (showPrompt) View.VISIBLE else View.GONE
        binding.content.visibility = if (showPrompt) View.GONE else View.VISIBLE
        // Dynamically inject app name and styled text
        binding.title.text =
            HtmlCompat.fromHtml(
                getString(R.string.easy_config_prompt, getString(R.string.app_name)),
                HtmlCompat.FROM_HTML_MODE_COMPACT,
            )
    }

    private fun showImportFailure(failedCount: Int) {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument.
        val buttonText = getString(R.string.retry)
        val message =
            resources.getQuantityString(
                R.plurals.stickers_import_failed,
                failedCount,
                failedCount,
            )
        setStatusViews(
            showAnimation = false,
            showProgress = false,
            showIcon = true,
            buttonText = buttonText,
            message = message,
            showButton = true,
        )
    }

    private fun showImportSuccess(successCount: Int) {
        val buttonText = getString(R.string.done)
        val message =
            resources.getQuantityString(
                R.plurals.stickers_imported,
                successCount,
                successCount,
            )
        setStatusViews(
            showAnimation = true,
            showProgress = false,
            showIcon = false,
            buttonText = buttonText,
            message = message,
            showButton = true,
        )
    }

    /**
     * The button is hidden while downloads run, so no retry can start during an import.
     */
    private fun showImportProgress(totalCount: Int) {
        val message =
            resources.getQuantityString(
                R.plurals.importing_stickers,
                totalCount,
                totalCount,
            )
        setStatusViews(
            showAnimation = false,
            showProgress = true,
            showIcon = false,
            buttonText = "",
            message = message,
            showButton = false,
        )
    }

    /**
     * Updates the status-panel views (progress, icon, button, animation), the button text and the
     * message text in a single call. Each parameter directly maps to a view's visibility or text.
     */
    private fun setStatusViews(
        showAnimation: Boolean,
        showProgress: Boolean,
        showIcon: Boolean,
        buttonText: String,
        message: String,
        showButton: Boolean,
    ) {
        binding.loading.visibility = if (showProgress) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (showIcon) View.VISIBLE else View.GONE
        binding.btnOkay.visibility = if (showButton) View.VISIBLE else View.GONE
        binding.btnOkay.text = buttonText
        binding.message.text = message
        binding.lottieStickersSaved.visibility = if (showAnimation) View.VISIBLE else View.GONE
        // The animation plays only on success; the failure and progress panels hide it.
        if (showAnimation) {
            binding.lottieStickersSaved.playAnimation()
        }
    }

    /**
     * Validates the intent, extracts sticker IDs and launches the parallel downloads.
     */
    private fun validateAndStartImport(): Boolean {
        // 1. Extract deep link data from the intent.
        val data =
            intent.data
                ?: run {
                    // No data in intent. Exit early.
                    finish()
                    return false
                }

        val idsParam =
            data.getQueryParameter("ids")
                ?: run {
                    // No 'ids' parameter found. Cannot proceed.
                    finish()
                    return false
                }

        // 2. Parse and deduplicate sticker IDs.
        val ids = idsParam.split(",").toSet()
        showImportProgress(ids.size)

        // 3. Launch parallel downloads.
        lifecycleScope.launch {
            val result = downloadStickers(ids)

            // 4. Update UI based on success or failure.
            if (result.hasFailures) {
                // At least one download failed.
                showImportFailure(result.failedCount)
                EventLogger.logSimpleEvent(AnalyticsEvent.IMPORT_STICKER_FAILED)
            } else {
                EventLogger.logSimpleEvent(AnalyticsEvent.IMPORT_STICKER_SUCCESS)
                // 5. Show success message with number of imported stickers.
                showImportSuccess(result.successfulFiles.size)
            }
        }
        // This runs right after the launch, before any download has finished and whatever the
        // outcome.
        KeyboardSettings.getInstance().markNewImportedStickers()

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The edge-to-edge style is applied before super.onCreate.
        AppUtils.setEdgeToEdgeStyle(this, false, true)
        super.onCreate(savedInstanceState)

        bindLayout()
        setupInsetsListener()
        setupClickListeners()

        val isDefaultKeyboard = AppUtils.isDefaultInputMethod(this)
        updateEvneFenPrompt(!isDefaultKeyboard)

        // Short-circuit order matters: the import starts only when this is the default keyboard,
        // and the system bars are hidden only if the import actually started.
        if (isDefaultKeyboard && validateAndStartImport()) {
            configureSystemBars()
        }
    }

    /**
     * Result of a parallel sticker-download batch.
     *
     * @property successfulFiles files that were downloaded (or already present) successfully
     * @property failedCount number of IDs that could not be downloaded
     */
    private data class ImportResult(val successfulFiles: List<File>, val failedCount: Int) {
        /**
         * A single failed id is enough to show the failure panel, even when other stickers were
         * saved.
         */
        val hasFailures: Boolean
            get() = failedCount > 0
    }

    companion object
}
