/*
 * Shows emoji font download status, driven by an EmojiFontDownloadViewModel. bindViewModel
 * registers this view as the state callback and wires the clicks, so it must run before any click,
 * since viewModel is lateinit. Each onStateChanged goes through renderState, which picks a layout
 * for the state type by switching the binding's sections between visible and gone and by setting
 * the progress bar and its text.
 */
package com.ixtebex.emoji.fontdownload.ui

import app.analytics2.EventLogger
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import app.common.ViewUtils
import app.ui.binding.LoadingStatusBinding
import analytics.AnalyticsEvent
import app.res.StringRes

class EmojiFontDownloadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), EmojiFontDownloadViewModel.StateChangeCallback {

    private val binding: LoadingStatusBinding = LoadingStatusBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var viewModel: EmojiFontDownloadViewModel

    private fun showDownloadView() {
        showView()
        showDownloadingViewPart()
        hideCancelButton()
        hideRetryButton()
        hideUpdateButton()
        resetProgress()
    }

    /**
     * This shows frameContainer and hides profileLayout, then shows the progress bar, which also
     * resets progress to 0. renderState therefore writes the real progress after calling it.
     */
    private fun showDownloadingView() {
        showView()
        showProgressLabel()
        hideProgressLabel()
        hideRetryButton()
        hideUpdateButton()
        showProgressBar()
    }

    private fun showSuccessView() {
        showView()
        showUpdateButton()
        hideProgressLabel()
        hideCancelButton()
        hideRetryButton()
    }

    private fun showErrorView() {
        showView()
        showRetryButton()
        hideProgressLabel()
        hideCancelButton()
        hideUpdateButton()
    }

    private fun renderState(state: EmojiFontDownloadViewState) {
        when (state.emojiFontDownloadViewStateType) {
            EmojiFontDownloadViewState.EmojiFontDownloadViewStateType.DOWNLOAD_VIEW -> {
                showDownloadView()
            }
            EmojiFontDownloadViewState.EmojiFontDownloadViewStateType.DOWNLOADING_STATUS_VIEW -> {
                showDownloadingView()
                // statusViewState must be non-null for this state type, or the !! throws. A value
                // of exactly 100 shows the downloaded message instead of sizes.
                if (state.statusViewState!!.progress == 100) {
                    showSuccessProgress()
                } else {
                    updateProgress(
                        state.statusViewState.progress,
                        state.statusViewState.downloadedSizeInMB,
                        state.statusViewState.totalFileSizeInMB)
                }
            }
            EmojiFontDownloadViewState.EmojiFontDownloadViewStateType.DOWNLOAD_SUCCESS_VIEW -> {
                showSuccessView()
            }
            EmojiFontDownloadViewState.EmojiFontDownloadViewStateType.DOWNLOAD_ERROR_VIEW -> {
                showErrorView()
            }
            // NONE takes the offer off the emoji panel.
            EmojiFontDownloadViewState.EmojiFontDownloadViewStateType.NONE ->{
                // Besides hiding the whole view, the sections are hidden too, so a later state
                // that only shows the view starts without stale sections.
                this.visibility = View.GONE
                hideProgressLabel()
                hideCancelButton()
                hideUpdateButton()
                hideRetryButton()
            }
        }
    }

    private fun bindClicks() {
        // titleText starts the download, descripText asks the view model to show the download
        // view, and subtitleText reports the download-font click. Only the first one logs an
        // analytics event.
        ViewUtils.setSafeClickListener(binding.titleText) {
            EventLogger.logEvent(AnalyticsEvent.EMOJI_FONT_DOWNLOAD_CLICKED)
            viewModel.startEmojiFontDownload()
        }
        ViewUtils.setSafeClickListener(binding.descripText) {
            viewModel.setDownloadViewVisible(true)
        }
        ViewUtils.setSafeClickListener(binding.subtitleText) {
            viewModel.onDownloadEmojiFontClicked()
        }
    }

    private fun updateProgress(progress: Int, downloadedSize: Float, totalSize: Float) {
        binding.loadingProgress.progress = progress
        // Example: 1.5 and 12.345 give "Downloading (1.50 MB/12.35 MB)". String.format uses the
        // default locale, so the decimal mark can be a comma.
        val downloadedInMB = String.format("%.2f", downloadedSize)
        val totalFileSize = String.format("%.2f", totalSize)
        binding.uriText.text = ("Downloading ($downloadedInMB MB/$totalFileSize MB)")
    }

    private fun showSuccessProgress() {
        binding.loadingProgress.progress = 100
        binding.uriText.text = context.getString(StringRes.font_downloaded)
    }

    private fun resetProgress() {
        binding.loadingProgress.progress = 0
        // Uses the view's resources, while showSuccessProgress uses context, and both resolve
        // strings from the same context.
        binding.uriText.text = resources.getString(StringRes.font_download_title)
    }

    private fun showView() {
        this.visibility = View.VISIBLE
    }

    private fun showProgressBar() {
        binding.loadingProgress.visibility = View.VISIBLE
        resetProgress()
    }

    private fun showUpdateButton() {
        binding.contentsView.visibility = View.VISIBLE
    }

    private fun showRetryButton() {
        binding.profileSection.visibility = View.VISIBLE
    }

    private fun hideProgressLabel() {
        binding.profileLayout.visibility = View.GONE
    }

    private fun hideUpdateButton() {
        binding.contentsView.visibility = View.GONE
    }

    private fun hideRetryButton() {
        binding.profileSection.visibility = View.GONE
    }

    private fun hideCancelButton() {
        binding.frameContainer.visibility = View.GONE
    }

    private fun showProgressLabel() {
        binding.frameContainer.visibility = View.VISIBLE
    }

    private fun showDownloadingViewPart() {
        binding.profileLayout.visibility = View.VISIBLE
    }

    override fun onStateChanged(emojiFontDownloadViewState: EmojiFontDownloadViewState) {
        renderState(emojiFontDownloadViewState)
    }

    fun bindViewModel(emojiFontDownloadViewModel: EmojiFontDownloadViewModel) {
        this.viewModel = emojiFontDownloadViewModel
        // From this point the view model pushes every state change to onStateChanged.
        this.viewModel.setStateChangeCallback(this)
        bindClicks()
    }
}
