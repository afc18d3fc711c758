/*
 * Hosts a full-screen WebView for a page whose address and tracking id arrive as intent extras,
 * and turns special navigation URLs into native actions. The WebViewClient passes each navigation
 * to handleCustomUrl, which matches a fixed set of marker substrings and dispatches to sticker
 * import, sharing, downloading, closing or opening an external browser. Downloads go through the
 * system DownloadManager and are finished by a broadcast receiver keyed by the enqueued id. Shares
 * fetch the file into the cache on a coroutine and hand it to another app through a FileProvider
 * URI. One overlay, toggled by applyDownloadingState, shows progress and a cancel button and
 * pauses the WebView while either operation runs; activeDownload, pendingDownloadUrl and
 * filePathCallback carry state between these callbacks.
 */
package com.ixtebex.quickmessages.webview

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.MimeTypeMap
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.quickmessage.analytics.QuickMessageAnalytics
import app.ui.binding.WebViewLayoutBinding
import logging.Logger
import app.core.AppServices
import app.res.StringRes
import app.settings.KeyboardSettings
import kotlin.io.deleteRecursively
import app.common.AppUtils
import app.common.ViewUtils
import app.common.AppUtils.setEdgeToEdgeStyle
import app.common.AppUtils.setupInsetsListener

/**
 * Expects the string extras "url" and "tracking_id"; without either one the activity finishes
 * inside onCreate.
 */
open class QuickWebViewActivity : AppCompatActivity() {

    /**
     * Pending WebView file-chooser callback, stored by onShowFileChooser and consumed once in
     * onActivityResult.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * The one DownloadManager download this screen tracks; downloadId is the value returned by
     * enqueue and is compared with the id in the completion broadcast.
     */
    data class ActiveDownload(
            val downloadId: Long,
            val contentId: String,
            val groupId: String,
            val index: Int
    )

    private lateinit var binding: WebViewLayoutBinding
    /**
     * Page address from the "url" extra; onReceivedError also compares against it to tell a failed
     * main page from a failed sub-resource.
     */
    private lateinit var url: Uri
    /**
     * Value of the "tracking_id" extra, passed to analytics for both downloads and shares.
     */
    private lateinit var quickMessageGroupId: String
    private var downloadManager: DownloadManager? = null
    /**
     * Set only between enqueue and completion or cancellation; a completion broadcast for any
     * other id leaves it in place.
     */
    private var activeDownload: ActiveDownload? = null

    /**
     * Download URL held while the storage permission dialog is open, so the launcher callback can
     * retry it.
     */
    private var pendingDownloadUrl: String? = null
    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the activity reaches STARTED. On grant it replays the stashed URL through startDownload; on
     * either outcome the stash is cleared.
     */
    private val permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    pendingDownloadUrl?.let { startDownload(it) }
                } else {
                    Toast.makeText(this, StringRes.storagePermissionDenied, Toast.LENGTH_SHORT).show()
                }
                pendingDownloadUrl = null
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        setEdgeToEdgeStyle(this, false, false)
        super.onCreate(savedInstanceState)
        binding = WebViewLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupInsetsListener(binding.root)

        // Keeps the screen on for the whole life of this activity, not only while a download runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Kept nullable; startDownload reports a failure instead of crashing when the service is
        // unavailable.
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as? DownloadManager

        // get params from intent
        parseIntentExtras() ?: run {
            // parseIntentExtras returns null on any missing or unparsable extra. Finishing here
            // happens before the receiver is registered, a case that onDestroy tolerates.
            AppServices.getCrashReporter().logNonFatal(Exception("Invalid params"))
            finish()
            return
        }

        // setupClickListeners also configures the WebView, so it has to run before loadUrl.
        setupClickListeners()
        loadUrl()
        // Registered only after the extras parsed; onDestroy unregisters it and ignores the error
        // raised when this point was never reached.
        ContextCompat.registerReceiver(
                this,
                downloadCompleteReceiver,
                IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * Shows the loading overlay while a page loads, routes custom URLs to native handlers, and
     * switches to the no-network layout only when the main page itself fails.
     */
    private val webViewClient =
            object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    setLoadingVisible(true)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    setLoadingVisible(false)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true stops the WebView from navigating to the custom URL; false
                    // lets it load as usual.
                    if (handleCustomUrl(url)) {
                        return true
                    }
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    // With a null request this yields the text "null", which never equals the page
                    // URL, so such errors are ignored.
                    val failingUrl = request?.url.toString()
                    // Errors for images, scripts or other sub-resources leave the page visible;
                    // only the top-level address brings up the error layout.
                    if (failingUrl == this@QuickWebViewActivity.url.toString()) {
                        setLoadingVisible(false)
                        setNoNetworkLayoutVisible(true)
                    }
                }
            }

    /**
     * Handles DownloadManager completions. Only the broadcast whose id equals
     * activeDownload.downloadId shows the toast, logs the download and clears the tracked entry;
     * an unrelated id leaves activeDownload set and the overlay up.
     */
    private val downloadCompleteReceiver =
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
                        // Defaults to -1 when the broadcast carries no id.
                        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                        if (activeDownload?.let { it.downloadId == id } == true) {
                            Toast.makeText(context, "Saved to gallery!", Toast.LENGTH_SHORT).show()
                            activeDownload?.let {
                                QuickMessageAnalytics.logDownload(
                                        this@QuickWebViewActivity,
                                        quickMessageGroupId,
                                        it.contentId,
                                        it.index
                                )
                            }
                            activeDownload = null
                        }
                        // Also hides the overlay when nothing is tracked, for example after
                        // cancelDownload has already cleared it.
                        if (activeDownload == null) {
                            applyDownloadingState(isDownloading = false, showAsProgress = false)
                        }
                    }
                }
            }

    /**
     * Setting the empty listeners makes both overlay backgrounds clickable, so taps on them are
     * consumed instead of reaching the WebView beneath.
     */
    private fun setupClickListeners() {
        setupWebView()
        ViewUtils.setSafeClickListener(binding.btnRetry) { loadUrl() }
        ViewUtils.setSafeClickListener(binding.vDownloadingBg) { }
        ViewUtils.setSafeClickListener(binding.vLoadingBg) {}
    }

    /**
     * pauseTimers acts on all WebViews in the process, not only this one.
     */
    private fun pauseWebView() {
        binding.webview.onPause()
        binding.webview.pauseTimers()
    }

    private fun resumeWebView() {
        binding.webview.onResume()
        binding.webview.resumeTimers()
    }

    private fun setNoNetworkLayoutVisible(visible: Boolean) {
        binding.clNoNetworkLayout.isVisible = visible
    }

    /**
     * JavaScript and DOM storage are enabled for the hosted page, and media may autoplay without a
     * user gesture.
     */
    private fun setupWebView() {
        with(binding.webview) {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                mediaPlaybackRequiresUserGesture = false
            }

            webViewClient = this@QuickWebViewActivity.webViewClient
            webChromeClient =
                    object : WebChromeClient() {
                        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                            return super.onConsoleMessage(consoleMessage)
                        }

                        // The chooser's result comes back through onActivityResult, which passes
                        // it to the stored callback.
                        override fun onShowFileChooser(
                                webView: WebView?,
                                filePathCallback: ValueCallback<Array<Uri>>?,
                                fileChooserParams: FileChooserParams?
                        ): Boolean {
                            this@QuickWebViewActivity.filePathCallback = filePathCallback
                            val intent = fileChooserParams!!.createIntent()
                            try {
                                this@QuickWebViewActivity.startActivityForResult(
                                        intent,
                                        420
                                )
                            } catch (e: ActivityNotFoundException) {
                                Toast.makeText(
                                                this@QuickWebViewActivity,
                                                "Cannot Open File Chooser",
                                                Toast.LENGTH_LONG
                                        )
                                        .show()
                                // Returning false tells the WebView that no chooser was shown.
                                return false
                            }
                            return true
                        }
                    }
        }
    }

    /**
     * applyDownloadingState with isDownloading false hides the shared indeterminate bar and
     * resumes the WebView, so the loading overlay is turned on only afterwards; reversing the two
     * calls would hide the spinner again.
     */
    private fun loadUrl() {
        applyDownloadingState(isDownloading = false, showAsProgress = true)

        setLoadingVisible(true)

        // check for internet connection
        if (!AppUtils.isNetworkConnected(this)) {
            // With no connection the error layout is shown and no load is attempted; the retry
            // button calls this method again.
            setLoadingVisible(false)
            setNoNetworkLayoutVisible(true)
            return
        }

        setNoNetworkLayoutVisible(false)
        with(binding) {
            webview.clearHistory()
            webview.loadUrl(url.toString())
        }
    }

    /**
     * Matches by substring, not prefix, so a marker anywhere in the URL counts. setOf keeps
     * insertion order, so when several markers occur the first one in CUSTOM_OVERRIDE_URLS wins.
     * Example: a URL made of the download marker followed by "?file_name=a.gif" contains that
     * marker and is sent to startDownload.
     */
    private fun handleCustomUrl(url: String): Boolean {
        val purchaseUrl = CUSTOM_OVERRIDE_URLS.firstOrNull { url.contains(it) }

        if (purchaseUrl != null) {
            return handleCustomOverride(purchaseUrl, url)
        }
        return false
    }

    /**
     * Returns whether the navigation was consumed. The add-stickers, share, download and close
     * branches report true even when their action fails; open_in_browser reports the real outcome,
     * so on failure the WebView loads the URL itself.
     */
    private fun handleCustomOverride(customUrl: String, url: String): Boolean {
        return when (customUrl) {
            "ixtebex://desh.app/add-stickers", "https://desh.app/add-stickers" -> {
                // The full URL, query included, becomes the data of the sticker import intent.
                openDeepLink(url)
                true
            }
            "desh://share" -> {
                handleShareCustomOverride(url)
                true
            }
            "desh://download" -> {
                startDownload(url)
                true
            }
            "desh://close" -> {
                KeyboardSettings.getInstance().notifyViewChanged(0, binding.root)
                finish()
                true
            }
            "desh://open_in_browser" -> openInBrowser(url)
            else -> {
                Logger.log("Unknown custom override: $customUrl")
                return false
            }
        }
    }

    /**
     * Drives one overlay for both operations. With isDownloading false everything is hidden,
     * including the indeterminate bar that setLoadingVisible also uses. With true, showAsProgress
     * true shows the indeterminate bar with downloadingHint (the DownloadManager path), and
     * showAsProgress false shows the determinate bar with shareDownloadingHint (the share path).
     * The determinate bar is reset to 0 on every call.
     */
    private fun applyDownloadingState(isDownloading: Boolean, showAsProgress: Boolean) {
        binding.determinateProgressBar.progress = 0
        binding.determinateProgressBar.isVisible = isDownloading && !showAsProgress
        binding.indeterminateProgressBar.isVisible = isDownloading && showAsProgress
        binding.tvDownloadingHint.text =
                if (showAsProgress) getString(StringRes.downloadingHint)
                else getString(StringRes.shareDownloadingHint)
        binding.ivCancelDownload.isVisible = isDownloading
        binding.vDownloadingBg.isVisible = isDownloading
        binding.tvDownloadingHint.isVisible = isDownloading
        // The WebView stays paused for as long as the overlay is up.
        if (isDownloading) pauseWebView() else resumeWebView()
    }

    /**
     * Removes the enqueued job from DownloadManager, then clears tracking so a later completion
     * broadcast finds no matching id.
     */
    private fun cancelDownload() {
        activeDownload?.let { downloadManager?.remove(it.downloadId) }
        activeDownload = null
        applyDownloadingState(isDownloading = false, showAsProgress = false)
    }

    private fun setLoadingVisible(visible: Boolean) {
        binding.indeterminateProgressBar.isVisible = visible
        binding.vLoadingBg.isVisible = visible
    }

    /**
     * Expects the query parameters url, file_name, content_id and index. Checks run in order:
     * network, API level M or above, storage permission below Q, download manager, URL parsing,
     * then parameters; each failure shows a toast and returns with nothing enqueued.
     */
    private fun startDownload(url: String) {
        // Cleared up front so a URL replayed by the permission launcher is not replayed a second
        // time.
        pendingDownloadUrl = null
        KeyboardSettings.getInstance().notifyViewChanged(0, binding.root)

        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
            return
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Toast.makeText(this, StringRes.downloadNotSupported, Toast.LENGTH_SHORT).show()
            return
        }

        // Below Q, writing to the public Downloads folder needs WRITE_EXTERNAL_STORAGE. The URL is
        // stashed and the launcher callback calls this method again after a grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                        ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
        ) {
            pendingDownloadUrl = url
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            return
        }

        val manager = downloadManager
        if (manager == null) {
            AppServices.getCrashReporter().logNonFatal(Exception("Download manager is null"))
            Toast.makeText(this, StringRes.downloadFailed, Toast.LENGTH_SHORT).show()
            return
        }

        val parsedUrl =
                try {
                    url.toUri()
                } catch (e: Exception) {
                    AppServices.getCrashReporter().log("Url: $url")
                    AppServices.getCrashReporter().logNonFatal(e)
                    Toast.makeText(this, StringRes.downloadFailed, Toast.LENGTH_SHORT).show()
                    return
                }

        // The nested "url" parameter is the file address. For example,
        // "?url=…&file_name=a.gif&content_id=c1&index=2" gives fileName "a.gif" and index 2, while
        // "index=two" gives null and the request is rejected.
        val file = parsedUrl.getQueryParameter("url")
        val fileName = parsedUrl.getQueryParameter("file_name")
        val contentId = parsedUrl.getQueryParameter("content_id")
        val index = getDownloadIndex(parsedUrl)
        val fileUrl: Uri? = file?.toUri()

        // isInsideFolder rejects file names that leave the Downloads folder after path resolution,
        // such as "../a.gif".
        if (file.isNullOrBlank() ||
                        fileName.isNullOrBlank() ||
                        contentId.isNullOrBlank() ||
                        index == null ||
                        fileUrl == null ||
                        !isInsideFolder(
                                Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS
                                ),
                                fileName
                        )
        ) {
            AppServices.getCrashReporter().log("Url: $url")
            AppServices.getCrashReporter().logNonFatal(Exception("Invalid download params"))
            Toast.makeText(this, StringRes.downloadFailed, Toast.LENGTH_SHORT).show()
            return
        }

        val request =
                DownloadManager.Request(fileUrl).apply {
                    // Lets the finished file be picked up by the media scanner, which fits the
                    // "Saved to gallery" toast shown on completion.
                    allowScanningByMediaScanner()
                    setNotificationVisibility(
                            DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    )
                    setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                }
        val id = manager.enqueue(request)
        // The receiver matches completion broadcasts against this id.
        activeDownload = ActiveDownload(id, contentId, quickMessageGroupId, index)

        // Rebound for each operation because shares bind the same button to cancelling their
        // coroutine.
        ViewUtils.setSafeClickListener(binding.ivCancelDownload) { cancelDownload() }

        applyDownloadingState(isDownloading = true, showAsProgress = true)
    }

    /**
     * Opens the nested "url" query parameter externally. Returns false when that parameter is
     * missing, no activity accepts the intent or parsing throws; handleCustomOverride then lets
     * the WebView load the original URL.
     */
    private fun openInBrowser(url: String): Boolean {
        try {
            val urlToOpen = url.toUri().getQueryParameter("url") ?: return false

            val opened = openViewIntent(urlToOpen)

            if (opened) {
                return true
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
        return false
    }

    /**
     * Returns false when the import activity cannot be started, although the caller reports true
     * in either case.
     */
    private fun openDeepLink(url: String): Boolean {
        try {
            val deepLinkIntent = Intent(this, ImportStickerActivity::class.java)
            deepLinkIntent.data = url.toUri()
            startActivity(deepLinkIntent)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Fetches a file into the cache and sends it with ACTION_SEND. Besides the download parameters
     * it needs mime_type, which MimeTypeMap must know. It optionally takes branding_text as extra
     * text and package_names as a comma-separated list of target apps; "a,b" becomes ["a", "b"].
     */
    private fun handleShareCustomOverride(url: String) {
        KeyboardSettings.getInstance().notifyViewChanged(0, binding.root)
        if (!AppUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show()
            return
        }

        val parsedUrl =
                try {
                    url.toUri()
                } catch (e: Exception) {
                    AppServices.getCrashReporter().log("Url: $url")
                    AppServices.getCrashReporter().logNonFatal(e)
                    Toast.makeText(this, StringRes.shareFailed, Toast.LENGTH_SHORT).show()
                    return
                }

        val file = parsedUrl.getQueryParameter("url")
        val fileName = parsedUrl.getQueryParameter("file_name")
        val mimeType = parsedUrl.getQueryParameter("mime_type")
        val contentId = parsedUrl.getQueryParameter("content_id")
        val brandingText = parsedUrl.getQueryParameter("branding_text")
        val index = getDownloadIndex(parsedUrl)
        val packageNames = parsedUrl.getQueryParameter("package_names")?.split(",")

        // The file name is checked against the cache share folder, the same folder that
        // destinationProvider writes into.
        if (file.isNullOrBlank() ||
                        fileName.isNullOrBlank() ||
                        mimeType.isNullOrBlank() ||
                        contentId.isNullOrBlank() ||
                        index == null ||
                        !MimeTypeMap.getSingleton().hasMimeType(mimeType) ||
                        !isInsideFolder(File(cacheDir, "whatsapp_share"), fileName)
        ) {
            AppServices.getCrashReporter().log("Url: $url")
            AppServices.getCrashReporter().logNonFatal(Exception("Invalid share params"))
            Toast.makeText(this, StringRes.shareFailed, Toast.LENGTH_SHORT).show()
            return
        }

        // Determinate mode: onProgress fills the bar as bytes arrive.
        applyDownloadingState(isDownloading = true, showAsProgress = false)

        // Runs on the IO dispatcher inside lifecycleScope, so the job is cancelled when the
        // activity is destroyed. destinationProvider deletes and recreates the share folder before
        // each download, so only the latest shared file is kept there.
        val job =
                lifecycleScope.launch(Dispatchers.IO) {
                    FileDownloader.downloadFile(
                            url = file,
                            destinationProvider = {
                                val folder =
                                        File(cacheDir, "whatsapp_share").also {
                                            if (it.exists()) it.deleteRecursively()
                                        }
                                folder.mkdirs()
                                File(folder, fileName)
                            },
                            onProgress = { progress ->
                                binding.determinateProgressBar.progress = progress.progress
                            },
                            onFailure = {
                                applyDownloadingState(isDownloading = false, showAsProgress = false)
                                Toast.makeText(
                                                this@QuickWebViewActivity,
                                                StringRes.shareFailed,
                                                Toast.LENGTH_SHORT
                                        )
                                        .show()
                            },
                            onSuccess = { downloadedFile ->
                                QuickMessageAnalytics.INSTANCE.logShare(
                                        this@QuickWebViewActivity,
                                        contentId,
                                        quickMessageGroupId,
                                        index
                                )

                                val attachmentUri =
                                        FileProvider.getUriForFile(
                                                this@QuickWebViewActivity,
                                                getString(StringRes.fileProviderAuthority),
                                                downloadedFile
                                        )
                                val intent =
                                        Intent(Intent.ACTION_SEND).apply {
                                            // Grants the receiving app read access to the
                                            // FileProvider URI.
                                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                            putExtra(Intent.EXTRA_STREAM, attachmentUri)
                                            if (!brandingText.isNullOrBlank()) {
                                                putExtra(Intent.EXTRA_TEXT, brandingText)
                                            }
                                            // The type is the caller-supplied mime_type, already
                                            // checked against MimeTypeMap.
                                            type = mimeType
                                        }
                                launchShare(intent, packageNames)
                            },
                            onFinally = {
                                applyDownloadingState(isDownloading = false, showAsProgress = false)
                            },
                            connectTimeout = 20_000
                    )
                }

        // Replaces any earlier cancel action with one that cancels this share's job and hides the
        // overlay.
        ViewUtils.setSafeClickListener(binding.ivCancelDownload) {
            job.cancel()
            applyDownloadingState(isDownloading = false, showAsProgress = false)
        }
    }

    /**
     * Uses NEW_TASK with CLEAR_TOP; any exception, including a missing handler, yields false.
     */
    private fun openViewIntent(url: String): Boolean {
        return try {
            val intent =
                    Intent(Intent.ACTION_VIEW, url.toUri()).apply {
                        flags =
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
            startActivity(intent)
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Returns Unit on success and null when the intent, "tracking_id" or a parsable "url" is
     * missing, so onCreate can use the elvis operator. quickMessageGroupId may already be set when
     * the url step fails.
     */
    private fun parseIntentExtras(): Unit? {
        val intent = intent ?: return null
        quickMessageGroupId = intent.getStringExtra("tracking_id") ?: return null
        try {
            url = intent.getStringExtra("url")?.toUri() ?: return null
        } catch (e: Exception) {
            Logger.logThrowable(e)
            return null
        }
        return Unit
    }

    /**
     * A missing or non-numeric index gives null, which both download paths treat as invalid.
     */
    private fun getDownloadIndex(uri: Uri): Int? {
        return uri.getQueryParameter("index")?.toIntOrNull()
    }

    /**
     * Compares canonical paths, so "." and ".." segments and symlinks are resolved first. With
     * folder /d, "a.gif" resolves to /d/a.gif and passes, while "../a.gif" resolves to /a.gif and
     * fails. Appending the separator keeps /d2/x from passing for /d, and an empty name resolves
     * to /d itself and fails. Any I/O error counts as outside.
     */
    private fun isInsideFolder(folder: File, name: String): Boolean {
        return try {
            val basePath = folder.canonicalPath
            File(folder, name).canonicalPath.startsWith(basePath + File.separator)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * With no package list a system chooser is tried first. Otherwise each package is tried in
     * order, and the first successful launch finishes this activity; if nothing launches a toast
     * is shown. Example: with ["a", "b"] and only b installed, b is launched. A chooser that fails
     * with an empty list falls straight through to the toast.
     */
    private fun launchShare(sendIntent: Intent, packageNames: List<String>?) {
        if (packageNames.isNullOrEmpty()) {
            val chooser = Intent.createChooser(sendIntent, "Share")
            val launched = tryStartActivity(chooser)
            if (launched) {
                finish()
                return
            }
        }

        packageNames.orEmpty().forEach { pkg ->
            sendIntent.`package` = pkg
            val launched = tryStartActivity(sendIntent)
            if (launched) {
                finish()
                return
            }
        }

        Toast.makeText(this, StringRes.noAppToShare, Toast.LENGTH_SHORT).show()
    }

    /**
     * Catches any exception, including ActivityNotFoundException, logs it and returns false.
     */
    private fun tryStartActivity(intent: Intent): Boolean {
        return try {
            startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.logThrowable(e)
            false
        }
    }

    companion object {
        /**
         * Substrings looked for in every navigated URL; their order here decides which handler
         * wins when a URL contains several.
         */
        private val CUSTOM_OVERRIDE_URLS =
                setOf(
                        "desh://share",
                        "desh://download",
                        "desh://close",
                        "desh://open_in_browser",
                        "https://desh.app/add-stickers",
                        "ixtebex://desh.app/add-stickers"
                )
    }

    override fun onDestroy() {
        binding.webview.destroy()
        super.onDestroy()
        try {
            unregisterReceiver(downloadCompleteReceiver)
        } catch (e: IllegalArgumentException) {
            // the receiver is not registered when onCreate finished early
        }
    }

    override fun onPause() {
        super.onPause()
        pauseWebView()
    }

    override fun onResume() {
        super.onResume()
        resumeWebView()
    }

    /**
     * Every result is forwarded to the pending chooser callback, if there is one, after
     * FileChooserParams.parseResult converts it; the callback is then dropped so it receives at
     * most one value.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        filePathCallback?.onReceiveValue(
                WebChromeClient.FileChooserParams.parseResult(resultCode, intent)
        )
        filePathCallback = null
    }
}
