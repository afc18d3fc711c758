/*
 * Holds the state of the emoji font download overlay shown on the keyboard, and reports each
 * change to one registered callback. Every transition sets currentViewType and downloadStatus,
 * then calls publishViewState, which wraps the pair in a new EmojiFontDownloadViewState.
 * startEmojiFontDownload runs the download in a coroutine; its progress, success and error lambdas
 * drive the later transitions. Success also redraws the keyboard keys and returns to NONE after
 * two seconds. Set the callback first: states published while it is null are stored but never
 * delivered.
 */
package com.ixtebex.emoji.fontdownload.ui

import android.app.Activity
import app.analytics2.EventLogger
import analytics.AnalyticsEvent
import app.emoji.fontdownload.EmojiFontDownload
import app.keyboard.ImeService
import android.os.Handler
import android.os.Looper
import androidx.core.os.postDelayed
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadViewState.EmojiFontDownloadStatusViewState
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadViewState.EmojiFontDownloadViewStateType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EmojiFontDownloadViewModel(private val deshSoftKeyboard: ImeService) {

    fun interface StateChangeCallback {
        fun onStateChanged(downloadViewState: EmojiFontDownloadViewState)
    }

    companion object {}

    /**
     * Last published snapshot; only publishViewState writes it.
     */
    private var viewState: EmojiFontDownloadViewState? = null

    private var stateChangeCallback: StateChangeCallback? = null

    /**
     * Together with downloadStatus, this is the source for each snapshot; downloadStatus is
     * non-null only in DOWNLOADING_STATUS_VIEW.
     */
    private var currentViewType: EmojiFontDownloadViewStateType = EmojiFontDownloadViewStateType.NONE
    private var downloadStatus: EmojiFontDownloadStatusViewState? = null
    /**
     * Running download coroutine, or null; only cancelDownloadJob clears it.
     */
    private var downloadJob: Job? = null

    fun setStateChangeCallback(callback: StateChangeCallback) {
        stateChangeCallback = callback
    }

    /**
     * Only the true branch cancels a running download; hiding the view leaves any job running.
     */
    fun setDownloadViewVisible(visible: Boolean) {
        // Set if the download UI needs to be visible on top of keyboard.
        if (visible) {
            // Cancel any ongoing font downloads.
            cancelDownloadJob()

            currentViewType = EmojiFontDownloadViewStateType.DOWNLOAD_VIEW
            downloadStatus = null

            publishViewState()
            return
        }

        // Remove download view on top of keyboard.
        currentViewType = EmojiFontDownloadViewStateType.NONE
        downloadStatus = null
        publishViewState()
    }

    fun startEmojiFontDownload() {
        currentViewType = EmojiFontDownloadViewStateType.DOWNLOADING_STATUS_VIEW
        downloadStatus = EmojiFontDownloadStatusViewState.getDefault()

        // The zero-progress default is published before the old job is cancelled, so the status
        // view appears at once.
        publishViewState()
        // Cancel any ongoing font downloads.
        cancelDownloadJob()

        // This scope has no owner, so the job stops only through cancelDownloadJob.
        downloadJob = CoroutineScope(Dispatchers.Main).launch {
                EmojiFontDownload.downloadEmojiFontFileIfNeeded(
                    { progress, downloadedSizeInMB, totalFileSizeInMB ->
                        showDownloadProgress(progress, downloadedSizeInMB, totalFileSizeInMB)
                    },
                    {
                        // The success event is logged before the success view is published.
                        EventLogger.logSimpleEvent(AnalyticsEvent.EMOJI_FONT_DOWNLOAD_SUCCESS)
                        showDownloadSuccess()

                        // Redraw emoji keys.
                        deshSoftKeyboard.mKeyboardSwitcher.mainKeyboardView.invalidateAllKeys()
                        deshSoftKeyboard.mKeyboardSwitcher.refreshKeyboardView()
                    },
                    {
                        // Show download error view.
                        showDownloadErrorView()
                    }
                )
        }
    }

    fun onDownloadEmojiFontClicked() {
        startEmojiFontDownload()
    }

    fun showDownloadView() {
        currentViewType = EmojiFontDownloadViewStateType.DOWNLOAD_VIEW
        downloadStatus = null
        publishViewState()
    }

    /**
     * Branch order decides the outcome. RESULT_OK resets first, then a ready font resets. An
     * ongoing download is left alone. Otherwise, for example, request 1 with result 2 resets,
     * while request 5 with result 0 shows the download view.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int) {
        when {
            resultCode == Activity.RESULT_OK -> {
                resetViewState()
            }
            EmojiFontDownload.isReadyToUse() -> {
                // Already downloaded successfully.
                resetViewState()
            }
            currentViewType == EmojiFontDownloadViewStateType.DOWNLOADING_STATUS_VIEW -> {
                // Let download continue.
            }
            requestCode < resultCode -> {
                resetViewState()
            }
            else -> {
                // Show download view as font needs to be downloaded.
                showDownloadView()
            }
        }
    }

    private fun cancelDownloadJob() {
        downloadJob?.cancel()
        downloadJob = null
    }

    private fun resetViewState() {
        currentViewType = EmojiFontDownloadViewStateType.NONE
        downloadStatus = null

        publishViewState()
    }

    private fun showDownloadErrorView() {
        currentViewType = EmojiFontDownloadViewStateType.DOWNLOAD_ERROR_VIEW
        downloadStatus = null
        publishViewState()
    }

    /**
     * Each progress report replaces the status with a new one and forces the downloading view
     * type.
     */
    private fun showDownloadProgress(progress: Int, downloadedSizeInMB: Float, totalFileSizeInMB: Float) {
        currentViewType = EmojiFontDownloadViewStateType.DOWNLOADING_STATUS_VIEW
        downloadStatus = EmojiFontDownloadStatusViewState(
            progress = progress,
            downloadedSizeInMB = downloadedSizeInMB,
            totalFileSizeInMB = totalFileSizeInMB
        )

        publishViewState()
    }

    private fun showDownloadSuccess() {
        currentViewType = EmojiFontDownloadViewStateType.DOWNLOAD_SUCCESS_VIEW
        downloadStatus = null
        publishViewState()
        // The posted reset is not kept or removed, so after 2000 ms it sets NONE whatever state is
        // current by then.
        Handler(Looper.getMainLooper()).postDelayed(2_000L) {
            resetViewState()
        }
    }

    private fun publishViewState() {
        viewState = EmojiFontDownloadViewState(
            emojiFontDownloadViewStateType = currentViewType,
            statusViewState = downloadStatus
        )
        // viewState was assigned just above, so the !! cannot throw here; with no callback set,
        // the state is only stored.
        stateChangeCallback?.onStateChanged(viewState!!)
    }
}
