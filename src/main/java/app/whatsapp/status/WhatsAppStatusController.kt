/*
 * Controls a keyboard button for saving or sharing WhatsApp statuses and the overlay dialog that
 * lists them. bindDownloadButton must run before refresh, which resets state, picks the app
 * variant from the editor's package, and shows the button only when the remote flag, the user
 * setting and the editor check all pass. A click does one of three things: it shows the dialog
 * without loading when the variant is not installed, it requests storage permission and remembers
 * the request, or it loads statuses into a new StatusPlayerView. setStatus records the chosen
 * status for downloadStatus and shareStatus. reset cancels the load, save and share work and
 * dismisses the dialog.
 */
package app.whatsapp.status

import android.content.res.Configuration
import android.graphics.Color
import android.text.InputType
import android.view.View
import app.analytics2.EventLogger
import app.common.AppUtils
import toast.ToastUtils
import app.common.ViewUtils
import app.dialog.DialogType
import app.dialog.KeyboardOverlay
import app.res.ResourceIds
import app.res.StringRes
import app.flags.RemoteConfig
import app.flavor.AppFlavor
import app.ime.util.EditorInfoUtils
import app.keyboard.ImeService
import analytics.AnalyticsEvent
import app.settings.KeyboardSettings

import app.statuses.StatusPlayerView
import app.statuses.model.ImageSource
import app.whatsapp.status2.WhatsAppStatusRepository
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.media.senders.MediaSendTask
import com.ixtebex.media.senders.MediaSendTask.ShareOption
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import stickers.permission.StickerVariantAccess

class WhatsAppStatusController(private val deshSoftKeyboard: ImeService) {
    /**
     * lateinit: bindDownloadButton must run before refresh, showStatusDialog or any click, or
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadStatusButtonLazyView: LazyView
    /**
     * Set when storage permission is requested; retryPendingLoad reads it on a later refresh.
     */
    private var awaitingPermission = false
    private val statusSaver = WhatsAppStatusRepository(deshSoftKeyboard)
    private var currentStatus: ImageSource? = null
    private var saveJob: Job? = null
    private var loadJob: Job? = null
    private var shareTask: MediaSendTask? = null
    private var showSaveHint = false

    /**
     * Set by markInputTime; isWhatsAppInputActive accepts a WhatsApp editor with a null input type
     * for under 1000 ms after this time.
     */
    private var lastInputTimeMillis: Long = 0
    private var isStatusButtonEnabled = false
    /**
     * lateinit, assigned only in refresh, so a click or a load before the first refresh throws.
     */
    private lateinit var currentWhatsappVariant: AppFlavor

    /**
     * Runs from refresh once the button is shown. When the editor belongs to one of the supported
     * file manager packages, it returns early and keeps awaitingPermission set for a later
     * refresh. Otherwise it loads statuses if a request is pending and access is now granted, then
     * clears the flag either way.
     */
    private fun retryPendingLoad() {
        val globalEditorInfo = deshSoftKeyboard.currentInputEditorInfo
        if (DocumentUriWaStickerPermissionActivity.SUPPORTED_FILE_MANAGER_PACKAGES.contains(
                globalEditorInfo?.packageName,
            )
        ) {
            return
        }
        if (awaitingPermission
            && StickerVariantAccess.hasVariant(deshSoftKeyboard, currentWhatsappVariant)
        ) {
            loadAndDisplayStatuses()
        }
        awaitingPermission = false
    }

    private fun onDownloadClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.WH_STATUS_DOWNLOAD_BUTTON_CLICKED)
        if (!StickerVariantAccess.isInstalled(currentWhatsappVariant)) {
            val statusSaverView = showStatusDialog()
            statusSaverView.showList()
            statusSaverView.startPlayer()
        } else if (!StickerVariantAccess.hasVariant(deshSoftKeyboard, currentWhatsappVariant)) {
            StickerVariantAccess.requestStoragePermission(deshSoftKeyboard)
            awaitingPermission = true
        } else {
            loadAndDisplayStatuses()
        }
    }

    /**
     * Registered as a LazyView listener, so the click handler is bound to the inflated view's
     * download button.
     */
    private fun bindDownloadClick(view: View) = ViewUtils.setOnClick(view.findViewById(ResourceIds.download_status_button)) {
        onDownloadClicked()
    }

    fun bindDownloadButton(downloadStatusButton: LazyView) {
        downloadStatusButtonLazyView = downloadStatusButton
        downloadStatusButtonLazyView.addListener(View::class.java, this::bindDownloadClick)
    }

    fun markInputTime() {
        lastInputTimeMillis = System.currentTimeMillis()
    }

    fun refresh() {
        // Passing false clears earlier work and dismisses any open status dialog with showSaveHint
        // off.
        reset(false)
        val packageName = deshSoftKeyboard.currentInputEditorInfo.packageName
        currentWhatsappVariant = AppFlavor.forPackageName(packageName)
        // isWhatsAppInputActive reads isStatusButtonEnabled, so its null-input-type branch sees
        // the value left by the previous refresh. For example, if the last refresh disabled the
        // button, that branch cannot enable it now.
        isStatusButtonEnabled =
            RemoteConfig.getBoolean("enable_whatsapp_status_saver") &&
                    isWhatsAppInputActive() &&
                    KeyboardSettings.getInstance().isWhatsappStatusSaverOn

        if (!isStatusButtonEnabled) {
            downloadStatusButtonLazyView.visibility = View.GONE
        } else {
            downloadStatusButtonLazyView.visibility = View.VISIBLE
            downloadStatusButtonLazyView.inflate(View::class.java)
            retryPendingLoad()
        }
    }

    private fun isWhatsAppInputActive(): Boolean {
        val editorInfo = deshSoftKeyboard.currentInputEditorInfo ?: return false
        val configuration = deshSoftKeyboard.resources.configuration
        // True only in a non-landscape orientation with an autofill-eligible editor and video
        // sending available.
        val chatInputActive = (configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) &&
                EditorInfoUtils.isAutoFillEligible(editorInfo) &&
                deshSoftKeyboard.canSendVideo()
        // WhatsApp editor with a null input type, within a second of markInputTime()
        val fullEditorRequestActive =
            AppUtils.isWhatsApp(editorInfo.packageName) && editorInfo.inputType == InputType.TYPE_NULL &&
                    isStatusButtonEnabled && System.currentTimeMillis() - lastInputTimeMillis < 1000

        return chatInputActive || fullEditorRequestActive
    }

    private fun loadAndDisplayStatuses() {
        // Cancels the earlier load so it does not keep running after a new dialog replaces its
        // view.
        loadJob?.cancel()
        val statusSaverView = showStatusDialog()
        statusSaverView.setLoading(true)
        statusSaverView.startPlayer()
        // Runs on the main dispatcher in a fresh scope not tied to the service; keeping the job in
        // loadJob lets reset cancel it.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val statuses = statusSaver.getStatuses(currentWhatsappVariant)
                statusSaverView.setStatuses(statuses)
            } catch (ignored: CancellationException) {
            } catch (t: Exception) {
                // On failure the view falls back to its list and the exception goes to Crashlytics
                // instead of propagating; cancellation is swallowed silently.
                statusSaverView.showList()
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }
    }

    /**
     * Each call builds a new view and overlay with black system bars and dark icons. It is shown
     * under DialogType.StatusSaverDialog, the type that reset dismisses.
     */
    private fun showStatusDialog(): StatusPlayerView {
        val context = downloadStatusButtonLazyView.context
        val statusSaverView = StatusPlayerView(context)
        statusSaverView.attach(this)
        val dialog =
            KeyboardOverlay.createStyledOverlay(
                deshSoftKeyboard,
                statusSaverView,
                KeyboardOverlay.CustomSystemBarStyle(
                    Color.BLACK,
                    Color.BLACK,
                    isStatusBarLight = false,
                    isNavigationBarLight = false
                ),
            ) {
                ToastUtils.cancel()
                // StatusPlayerView has no save-hint API yet; showSaveHint is kept for when it does.
            }
        deshSoftKeyboard.dialogManager.showDialog(DialogType.StatusSaverDialog, dialog)
        return statusSaverView
    }

    /**
     * Any earlier save is cancelled before the null check, so calling this with no status still
     * stops a running save. On failure reset clears the status and dismisses the dialog before the
     * toast; on success the callback receives the saved status and the event is logged.
     */
    fun downloadStatus(onSuccess: (ImageSource) -> Unit) {
        saveJob?.cancel()
        val status = currentStatus ?: return
        saveJob = CoroutineScope(Dispatchers.Main).launch {
            if (!statusSaver.saveStatusToDownloads(status)) {
                reset()
                ToastUtils.show(StringRes.status_save_failed)
            } else {
                onSuccess(status)
                EventLogger.logSimpleEvent(AnalyticsEvent.WH_STATUS_SAVED)
            }
        }
    }

    /**
     * refresh passes false; every other call in this class uses the default true.
     */
    fun reset(showSaveHint: Boolean = true) {
        currentStatus = null
        shareTask?.cancel()
        loadJob?.cancel()
        saveJob?.cancel()
        this.showSaveHint = showSaveHint
        deshSoftKeyboard.dialogManager.dismiss(DialogType.StatusSaverDialog)
    }

    fun setStatus(status: ImageSource) {
        currentStatus = status
    }

    fun shareStatus() {
        // With no status set it only resets and returns.
        val status: ImageSource = currentStatus ?: run {
            reset()
            return
        }
        // On Android Q or later the status is shared back to the same app; otherwise any app may
        // receive it.
        val shareOption = if (isAvailable) {
            ShareOption.SHARE_TO_SAME_APP
        } else {
            ShareOption.SHARE_TO_ANY_APP
        }
        // Success and failure both reset the controller, which clears the status and dismisses the
        // dialog.
        shareTask = MediaSendTask.createBuilder(deshSoftKeyboard)
            .setOnSuccessListener {
                reset()
                EventLogger.logSimpleEvent(AnalyticsEvent.WH_STATUS_SHARED)
            }
            .setOnFailureListener {
                reset()
                ToastUtils.show(deshSoftKeyboard.getString(StringRes.status_share_failed))
            }
            .setShareOption(shareOption)
            .run {
                val mediaPath = status.uri.toString()
                // The uri string is sent as a link when isLink is true, and as animated media
                // otherwise.
                if (status.isLink)
                    sendLink(mediaPath)
                else
                    sendAnimated(mediaPath)
            }
    }

    companion object {
        /**
         * Recomputed on each read rather than cached.
         */
        val isAvailable: Boolean
            get() = AppUtils.isAndroidQOrLater()

        /** True when WhatsApp or WhatsApp Business, whose statuses can be saved, is installed. */
        @JvmStatic
        fun isWhatsAppInstalled(): Boolean =
            StickerVariantAccess.isInstalled(AppFlavor.Standard) || StickerVariantAccess.isInstalled(AppFlavor.Business)
    }
}
