/*
 * Downloads, tracks and deletes one ML Kit digital ink recognition model for a fixed language tag,
 * and builds a recognizer client for it. download() checks the settings readiness flag and
 * connectivity, starts a progress coroutine, and then starts a single ML Kit download task. That
 * task's success or failure handler clears the downloading flag, which ends the progress loop,
 * updates settings and notifies the listener. The progress coroutine runs on Dispatchers.Default
 * and posts its updates to the main thread. It shares the progress and downloading fields with the
 * handlers. setListener must be called before download(), or no progress job is started.
 */
package app.handwriting

import analytics.AnalyticsEvent
import android.content.Context
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.MainThreadHelper
import app.core.AppServices
import app.network.json.RetentionSync
import app.res.R
import app.settings.KeyboardSettings
import com.ixtebex.inputlayout.InputLayout
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions
import java.io.File
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.google.mlkit.common.sdkinternal.ModelFiles
import app.logging.Timber

/** Manager for interactions related to Handwriting model. */
class ModelManager private constructor(private val appContext: Context, private val languageTag: String) {

  /**
   * Stays null until initRecognizer() runs, and is closed and nulled again by release().
   */
  var recognizer: DigitalInkRecognizer? = null
    private set
  /**
   * Displayed percentage, held between 0 and 95 while a download runs; the handlers reset it to 0.
   */
  private var progress = 0.0f
  /**
   * Set only while an ML Kit task is pending, so repeated download() calls never start a second
   * task; the progress loop exits once it turns false.
   */
  private var downloading = false
  private var reportingJob: Job? = null

  private var listener: DownloadListener? = null

  interface DownloadListener {

    fun onSuccess()

    fun onProgress(progress: Int)

    fun onFailure(reason: FailureReason)
  }

  /**
   * Calling this again during a download only restarts progress reporting if the old job has
   * finished; the pending task keeps going.
   */
  fun download() {
    if (isModelDownloaded()) {
      listener?.onSuccess()
      return
    }
    val modelId = buildModelIdentifier()
    if (!AppUtils.isNetworkConnected(appContext)) {
      listener?.onFailure(FailureReason.FAILED_INTERNET)
      return
    }
    startReportingDownloadProgress()
    if (!downloading) {
      downloading = true
      progress = 0f
      EventLogger.logSimpleEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_STARTED)
      ModelFiles.prepare(appContext)
      val remoteModelManager = RemoteModelManager.getInstance()
      val downloadConditions = DownloadConditions.Builder().build()
      val downloadTask = remoteModelManager.download(modelId, downloadConditions)
      downloadTask
        .addOnSuccessListener { this.handleDownloadSuccess(it) }
        .addOnFailureListener { this.handleDownloadFailure(it) }
    }
  }

  /**
   * For the first STALE_DAYS on the day counter the model is fetched eagerly; after that the only
   * action is a possible deletion.
   */
  fun refreshModel() {
    if (RetentionSync.dayCounter.elapsedDays() < STALE_DAYS) {
      // Within the first days: download unless preloading is disabled.
      if (!KeyboardSettings.getInstance().isHandwritingDontPreload()) {
        download()
      }
      return
    }
    maybeDeleteStaleModel()
  }

  fun resetModel() {
    if (!isModelDownloaded()) {
      return
    }
    deleteModel()
    // Setting this flag stops refreshModel() from downloading the model again during the early
    // period.
    KeyboardSettings.getInstance().markHandwritingDontPreload()
  }

  /**
   * deleteModel() also calls this, so any listener is dropped and must be set again after a reset
   * or stale deletion.
   */
  fun release() {
    reportingJob?.cancel()
    recognizer?.close()
    recognizer = null
    listener = null
  }

  private fun handleDownloadSuccess(v: Void?) {
    downloading = false
    progress = 0f
    val keyboardSettings = KeyboardSettings.getInstance()
    keyboardSettings.setHandwritingModelTag(languageTag)
    EventLogger.logEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_SUCCESS)
    EventLogger.logFirebaseEvent(AnalyticsEvent.HANDWRITING_DOWNLOADED)
    listener?.onSuccess()
  }

  private fun handleDownloadFailure(e: Exception) {
    downloading = false
    progress = 0f
    Timber.e(e)
    // Checked in order: the low-disk text in the exception string wins over network causes, and
    // anything unmatched is reported as internal.
    if (e.toString().contains(DownloadFailureReason.LOW_DISK_ERROR)) {
      EventLogger.logSimpleEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_FAILED_STORAGE)
      listener?.onFailure(FailureReason.FAILED_STORAGE)
    } else if (isNetworkError(e)) {
      EventLogger.logSimpleEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_FAILED_INTERNET)
      listener?.onFailure(FailureReason.FAILED_INTERNET)
    } else {
      listener?.onFailure(FailureReason.FAILED_INTERNAL)
    }
  }

  private fun deleteModel() {
    release()
    val modelId = buildModelIdentifier()
    ModelFiles.prepare(appContext)
    try {
      val remoteModelManager = RemoteModelManager.getInstance()
      // The !! turns a null return into a NullPointerException, which is recorded; the model tag
      // is cleared in either case.
      remoteModelManager.deleteDownloadedModel(modelId)!!
    } catch (e: NullPointerException) {
      AppServices.getCrashReporter().recordException(Exception("Failed to delete model", e))
    }
    KeyboardSettings.getInstance().clearHandwritingModelTag()
  }

  private fun startReportingDownloadProgress() {
    // Progress is only worth computing when someone listens.
    if (listener == null) {
      return
    }
    if (reportingJob?.isActive == true) {
      return
    }

    val modelSize =
      appContext.getResources().getInteger(R.integer.handwriting_model_size).toLong()
    val fileSizes = HashMap<String, Long>()

    reportingJob?.cancel()
    // For about 10 s the bar rises 0.5 every 100 ms, until it passes 50. After that it maps real
    // bytes on disk into 50..95, polling every 500 ms. Example: 60% of the model size on disk
    // gives 50 + 60 * 0.5 = 80. The cap and the prevProgress check keep the bar from ever moving
    // backward.
    reportingJob =
      CoroutineScope(Dispatchers.Default)
        .launch {
          while (isActive && downloading) {
            var delay: Long = 100
            val prevProgress = progress
            if (progress <= 50.0f) {
              progress += 0.5f
            } else {
              val downloadProgress = computeDownloadProgress(fileSizes, modelSize)
              progress = 50.0f + downloadProgress * 0.5f
              delay = 500
            }
            if (progress >= 95.0f) {
              progress = 95.0f
            }
            if (progress < prevProgress) {
              progress = prevProgress
            }
            postProgressUpdate()
            delay(delay)
          }
        }
  }

  private fun postProgressUpdate() {
    // Listener callbacks must run on the main thread, not on the Default dispatcher.
    MainThreadHelper.post(this::dispatchProgress)
  }

  private fun dispatchProgress() {
    listener?.onProgress(progress.toInt())
  }

  /**
   * The caller's fileSizes map lives for the whole progress job. Files that shrink or vanish still
   * count at their largest size, so the result cannot drop. Example: files of 30 and 20 units
   * against a totalSize of 100 give 50%.
   */
  private fun computeDownloadProgress(fileSizes: HashMap<String, Long>, totalSize: Long): Float {
    val modelContainerPath =
      File(appContext.filesDir, "mlkit_digital_ink_recognition/shared/datadownload/public").listFiles() ?: return 0.0f

    // Transversing the model directory and sum up all the files sizes.
    for (file in modelContainerPath) {
      if (file != null && !file.isDirectory) {
        if (file.name.substringAfterLast(".", "").isNotBlank()) {
          // Only files without an extension are counted; names like ".2147705774" are skipped.
          continue
        }
        // Keep the largest size seen for each file.
        fileSizes[file.absolutePath] =
          max(file.length(), fileSizes[file.absolutePath] ?: 0L)
      }
    }
    // totalSize comes from a resource integer and is compared against file lengths in bytes.
    val progressPercent = fileSizes.values.sum().toFloat() / totalSize * 100
    // Clamp the percentage to the 0..100 range.
    return if (progressPercent <= 0.0f) 0.0f else if (progressPercent >= 100.0f) 100.0f else progressPercent
  }

  /**
   * Walks the cause chain recursively and stops when a cause is null or not an Exception.
   * IOException alone already covers both socket types.
   */
  private fun isNetworkError(e: Throwable?): Boolean {
    var e = e
    if (e is SocketException ||
        e is SocketTimeoutException ||
        e is IOException ||
        e?.message?.contains(DownloadFailureReason.NETWORK_ERROR) == true ||
        e?.message?.contains(DownloadFailureReason.UNKNOWN_IO_ERROR) == true) {
      return true
    }
    val throwable = e?.cause
    if (throwable !is Exception) {
      return false
    }
    e = throwable
    return isNetworkError(e)
  }

  private fun maybeDeleteStaleModel() {
    val keyboardSettings = KeyboardSettings.getInstance()
    // A model counts as stale only if handwriting is not the default layout, has never been used,
    // and its download time is unknown (-1) or STALE_DAYS or more days old.
    if (
      keyboardSettings.getDefaultInputLayout() != InputLayout.HANDWRITING &&
        !keyboardSettings.isHandwritingUsed() &&
        isModelDownloaded()
    ) {
      val modelDownloadedTime = keyboardSettings.getHandwritingModelDownloadedTime()
      if (modelDownloadedTime == -1L ||
          RetentionSync.dayCounter.daysBetween(
            modelDownloadedTime,
            System.currentTimeMillis()
          ) >= STALE_DAYS) {
        deleteModel()
      }
    }
  }

  private fun buildModelIdentifier(): DigitalInkRecognitionModel {
    // The !! throws if ML Kit knows no model for languageTag.
    val modelIdentifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(languageTag)!!
    return DigitalInkRecognitionModel.builder(modelIdentifier).build()
  }

  /**
   * Creates the client at most once, and does not check whether the model is downloaded.
   */
  fun initRecognizer() {
    val modelId = buildModelIdentifier()
    if (recognizer == null) {
      recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(modelId).build())
    }
  }

  private object DownloadFailureReason {
    const val NETWORK_ERROR: String = "NETWORK_ERROR"
    const val LOW_DISK_ERROR: String = "LOW_DISK_ERROR"
    const val UNKNOWN_IO_ERROR: String = "UNKNOWN_IO_ERROR"
  }

  enum class FailureReason {
    FAILED_INTERNET,
    FAILED_STORAGE,
    FAILED_INTERNAL
  }

  fun isModelDownloaded(): Boolean {
    // Readiness comes from the settings flag rather than from ML Kit, so it depends on the tag
    // saved in handleDownloadSuccess.
    return KeyboardSettings.getInstance().isHandwritingModelReady(languageTag)
  }

  fun setListener(listener: DownloadListener) {
    this.listener = listener
  }

  companion object {

    /**
     * Day threshold shared by refreshModel() and maybeDeleteStaleModel().
     */
    private var STALE_DAYS = 14

    private var instance: ModelManager? = null

    @JvmStatic
    fun getInstance(context: Context): ModelManager {
      if (instance == null) {
        instance = ModelManager(context.getApplicationContext(), "ru")
      }
      return instance!!
    }
  }
}
