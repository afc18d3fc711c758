/*
 * Snapshot of which download overlay to show, plus progress figures for the downloading view; a
 * new instance is built for every change.
 */
package com.ixtebex.emoji.fontdownload.ui

class EmojiFontDownloadViewState(val emojiFontDownloadViewStateType: EmojiFontDownloadViewStateType,
                                 val statusViewState: EmojiFontDownloadStatusViewState?) {
  enum class EmojiFontDownloadViewStateType {
    DOWNLOAD_VIEW,
    DOWNLOAD_ERROR_VIEW,
    DOWNLOAD_SUCCESS_VIEW,
    DOWNLOADING_STATUS_VIEW,
    NONE
  }

  data class EmojiFontDownloadStatusViewState(val progress: Int, val downloadedSizeInMB: Float, val totalFileSizeInMB: Float) {
    companion object {
      /**
       * One shared zero-progress instance; getDefault returns this same object each time.
       */
      private val DEFAULT = EmojiFontDownloadStatusViewState(0, 0f, 0f)

      fun getDefault(): EmojiFontDownloadStatusViewState = DEFAULT
    }
  }
}
