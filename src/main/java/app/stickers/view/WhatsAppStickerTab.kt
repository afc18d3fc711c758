/*
 * Shows the stickers received in WhatsApp as a keyboard sticker page, moving its model through
 * PermissionRequired, Ready and Loaded and notifying the page listener after each change. load()
 * first checks access, then shows the list saved in preferences at once, then starts one
 * background scan. The scan reads the sticker folder through the Storage Access Framework tree on
 * Android Q and later, or as plain files before that. It drops repeated keys, publishes the result
 * and saves it under the RECENT_WHATSAPP_STICKER key, which readRecentStickers reads back the next
 * time. For the permission round trip, onPermissionClicked stamps lastLoadTime before asking for
 * access, and maybeReopenAfterPermission uses that stamp and the editor signature to reopen this
 * tab when the user comes back.
 */
package app.stickers.view

import analytics.AnalyticsEvent
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.FileUtils
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.GsonHolder
import app.common.MainThreadHelper
import app.common.WhatsappPath
import app.keyboard.ImeService
import app.media.SendableMedia
import app.media2.SearchTarget
import android.preference.PreferenceManager
import app.settings.KeyboardSettings
import app.stickers.config.StickerTabsPresenter
import app.stickers.config.TabModel
import app.stickers.view.StickersState.Loaded
import app.stickers.view.StickersState.PermissionRequired
import app.stickers.view.StickersState.Ready
import toast.ToastUtils
import com.ixtebex.stickers.common.StickerPageViewModel
import com.ixtebex.stickers.common.StickerPageViewModel.PageListener
import com.ixtebex.stickers.common.StickerScreenViewModel
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity
import kotlinx.coroutines.CoroutineScope
import app.logging.Timber
import com.google.gson.reflect.TypeToken
import stickers2.StickerFileRegistry
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Starts in the Ready state; setModel is called both on the main thread and from the background
 * scan thread.
 */
class WhatsAppStickerTab(
    protected val deshSoftKeyboard: ImeService,
    private val scope: CoroutineScope,
    private val stickerScreenViewModel: StickerScreenViewModel
) :
    StickerPageViewModel<StickersState>(
        StickersState.Ready.INSTANCE
    ) {
    /**
     * Read once at construction and handed back unchanged by getCategory, so it may be null.
     */
    private val stickerCache: TabModel? =
        StickerTabsPresenter.receivedTab
    /**
     * Editor signature recorded by maybeReopenAfterPermission; while null, isRecentFresh skips the
     * same-editor check.
     */
    private var lastEditorId: String? = null
    /**
     * Set to -1 when no permission request is pending; onPermissionClicked sets the request time
     * and maybeReopenAfterPermission resets it.
     */
    private var lastLoadTime: Long = -1
    /**
     * Non-null while a scan runs and cleared in onPostExecute, so load() never starts a second
     * scan while one is still running.
     */
    private var loadTask: AsyncTask<Void?, Void?, Void?>? = null

    override fun getCategory(): TabModel? {
        return this.stickerCache
    }

    /**
     * The categoryId is ignored; any state other than Loaded yields an empty list.
     */
    override fun getStickers(categoryId: String): List<SendableMedia> {
        val model: StickersState = model
        if (model is Loaded) {
            return model.stickers
        }
        return emptyList()
    }

    override fun getStickerViewModel(): StickerScreenViewModel {
        return this.stickerScreenViewModel
    }

    override fun createView(context: Context, categoryPosition: Int): View {
        return StickersView(this, categoryPosition, context)
    }

    override fun onAttach() {
        super.onAttach()
        // The shown event is logged only when access is still missing.
        logPermissionShown()
    }

    override fun load() {
        Timber.d("Refreshed")
        // Without access the page only gets the PermissionRequired state, and no scan is started.
        if (!StickerAccess.hasAccess(deshSoftKeyboard)) {
            setModel(PermissionRequired.INSTANCE)
            val listener: PageListener<StickersState>? = getListener()
            if (listener != null) {
                listener.onModelAttached(getModel())
            }
        } else {
            setModel(Ready.INSTANCE)
            val attachedListener0: PageListener<StickersState>? = getListener()
            if (attachedListener0 != null) {
                attachedListener0.onModelAttached(getModel())
            }
            val hasLoaded: Boolean = getModel() is Loaded && (getModel() as Loaded).stickers.isNotEmpty()
            if (!hasLoaded) {
                // The saved list fills the page right away, so it is not empty while the scan
                // runs. A null result (nothing saved, an empty list or a foreign entry) leaves the
                // Ready state in place.
                val recent: List<ReceivedSticker>? = readRecentStickers(deshSoftKeyboard)
                if (recent != null) {
                    setModel(Loaded(recent))
                    val attachedListener1: PageListener<StickersState>? = getListener()
                    if (attachedListener1 != null) {
                        attachedListener1.onModelAttached(getModel())
                    }
                }
            }
            // A second load() during a running scan only refreshes the states above.
            if (this.loadTask == null) {
                startLoadTask()
            }
        }
    }

    // Switches back to the WhatsApp sticker tab when input returns to the same editor
    // within a minute of the permission request.
    fun maybeReopenAfterPermission(): Boolean {
        // When the current editor belongs to one of these file manager packages, nothing is reset,
        // so the stamp from onPermissionClicked survives while the user picks the folder.
        val excludedPackages = DocumentUriWaStickerPermissionActivity.SUPPORTED_FILE_MANAGER_PACKAGES
        val editorInfo: EditorInfo? = deshSoftKeyboard.currentInputEditorInfo
        val contains: Boolean = excludedPackages.contains(editorInfo?.packageName)
        var switched = false
        if (!contains) {
            // This is true only within about a minute of the request and in the same editor, as
            // isRecentFresh checks.
            if (isRecentFresh()) {
                deshSoftKeyboard.mKeyboardSwitcher.openSearchTarget(SearchTarget.Sticker.ofCategory("whatsapp"))
                switched = true
            }
            // The stamp is cleared after any return outside a file manager, so the tab reopens at
            // most once for each request. The current editor becomes the one that later checks
            // compare against.
            lastLoadTime = -1
            lastEditorId = deshSoftKeyboard.getInputSignature()
        }
        return switched
    }

    fun onPermissionClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.RECEIVED_STICKER_PERMISSION_CLICKED)
        // Without document access the request is skipped and only the toast is shown. The time is
        // stamped before the request so that the return can be measured from it.
        if (StickerAccess.hasDocumentAccess()) {
            lastLoadTime = System.currentTimeMillis()
            StickerAccess.INSTANCE.requestAccess(deshSoftKeyboard)
            return
        }
        ToastUtils.show("Please Install WhatsApp")
    }

    private fun startLoadTask() {
        this.loadTask = object : AsyncTask<Void?, Void?, Void?>() {
            // This runs on the thread pool, off the main thread.
            protected override fun doInBackground(vararg voids: Void?): Void? {
                val list: ArrayList<ReceivedSticker>
                if (AppUtils.isAndroidQOrLater()) {
                    list = loadFromDocumentTree(deshSoftKeyboard)
                } else {
                    list = loadLocalStickers()
                }
                // Repeated keys are dropped here. The 50 bounds only the window of keys that are
                // remembered, not the length of the list.
                val limitedList: ArrayList<ReceivedSticker> = limitUniqueStickers(list, 50)
                // The model is set on this background thread, but the listener is notified on the
                // main thread.
                setModel(Loaded(limitedList))
                MainThreadHelper.runOnMainThread(Runnable {
                    val attachedListener: PageListener<StickersState>? = getListener()
                    if (attachedListener != null) {
                        attachedListener.onModelAttached(getModel())
                    }
                })
                // The list is saved after the notification has been posted, so the page does not
                // wait on the preference write.
                saveRecentStickers(limitedList)
                return null
            }

            protected override fun onPostExecute(aVoid: Void?) {
                super.onPostExecute(aVoid)
                // Runs on the main thread once the scan ends; the next load() can then start a new
                // scan.
                loadTask = null
            }
        }
        (loadTask as AsyncTask<Void?, Void?, Void?>).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, *arrayOfNulls<Void>(0))
    }

    private fun logPermissionShown() {
        if (StickerAccess.hasAccess(deshSoftKeyboard)) {
            return
        }
        EventLogger.logSimpleEvent(AnalyticsEvent.RECEIVED_STICKER_PERMISSION_SHOWN)
    }

    // Drops stickers whose key is already among the last [limit] keys seen.
    private fun limitUniqueStickers(
        stickers: ArrayList<ReceivedSticker>,
        limit: Int
    ): ArrayList<ReceivedSticker> {
        // After each insert, removeEldestEntry drops the oldest key once the size passes limit, so
        // at most limit keys are held. For example, with limit 50 the 51st distinct key evicts the
        // first, and a later sticker with that first key is accepted again.
        val seenSignatures: MutableMap<String?, ReceivedSticker> = object :
            LinkedHashMap<String?, ReceivedSticker>() {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String?, ReceivedSticker>): Boolean {
                return size > limit
            }
        }
        val limited: ArrayList<ReceivedSticker> = ArrayList()
        for (sticker in stickers) {
            // The key is the text of getSize2(), so two stickers with equal values count as
            // copies, and only the first one in list order (the newest) is kept.
            val sig: String? = sticker.getSize2().toString()
            if (!seenSignatures.containsKey(sig)) {
                seenSignatures[sig] = sticker
                limited.add(sticker)
            }
        }
        return limited
    }

    private fun saveRecentStickers(recentStickers: List<ReceivedSticker>) {
        val prefs: SharedPreferences.Editor = KeyboardSettings.getInstance().getNoBackupPrefs().edit()
        // At most 1000 entries are stored, each turned into a StickerRef so Gson can write it.
        val limited: List<ReceivedSticker> = recentStickers.take(1000)
        val items: List<StickerRef> = limited.map { ReceivedSticker.toDraft(it) }
        prefs.putString("RECENT_WHATSAPP_STICKER", GsonHolder.PLAIN_GSON.toJson(items))
        // commit writes synchronously, which is acceptable here because this runs on the scan
        // thread.
        prefs.commit()
    }

    /**
     * Returns false when no request is pending or when the editor signature has changed since it
     * was recorded.
     */
    private fun isRecentFresh(): Boolean {
        if (lastLoadTime == -1L) {
            return false
        }
        if (lastEditorId != null && lastEditorId != deshSoftKeyboard.getInputSignature()) {
            return false
        }
        val diff: Long = System.currentTimeMillis() - lastLoadTime
        // convert truncates, so a 119999 ms gap becomes 1 minute and counts as fresh, while 120000
        // ms becomes 2 and does not.
        val minutes: Long = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS)
        return minutes <= 1
    }

    private fun loadLocalStickers(): ArrayList<ReceivedSticker> {
        val retval: ArrayList<ReceivedSticker> = ArrayList()
        // Missing access, a null folder or a failed listing each give an empty list.
        if (!StickerAccess.hasDocumentAccess()) return retval
        val stickerFolder: File? = StickerAccess.getStickerFolder()
        if (stickerFolder == null) return retval
        val files: Array<File>? = stickerFolder.listFiles()
        if (files == null) return retval
        val onlyWebpsWithoutCopies: MutableList<File> = mutableListOf<File>()
        for (file in files) {
            val name: String = file.getName()
            // The name only has to contain ".webp" somewhere. Files already held in
            // StickerFileRegistry are skipped.
            if (name.contains(".webp") && !StickerFileRegistry.instance
                    .containsFile(file.getAbsolutePath())
            ) {
                onlyWebpsWithoutCopies.add(file)
            }
        }
        // Each modification time is read once here, so the sort below does not call lastModified
        // again for every comparison.
        val sortingMap: MutableMap<ReceivedSticker, Long> = HashMap<ReceivedSticker, Long>()
        val t1: Long = System.currentTimeMillis()
        for (i in onlyWebpsWithoutCopies.indices) {
            val time: Long = onlyWebpsWithoutCopies.get(i).lastModified()
            val sticker: ReceivedSticker = ReceivedSticker
                .ofSized(onlyWebpsWithoutCopies.get(i).absolutePath, onlyWebpsWithoutCopies.get(i).length(), time)
            sortingMap[sticker] = time
            retval.add(sticker)
        }
        Timber.d((System.currentTimeMillis() - t1).toString())
        // Newest first
        retval.sortWith(
            Comparator { f1: ReceivedSticker, f2: ReceivedSticker ->
                val t1: Long = sortingMap[f1]!!
                val t22: Long = sortingMap[f2]!!
                // The arguments are swapped, so the newest file comes first.
                t22.compareTo(t1)
            })
        return retval
    }

    /**
     * Lists the children of the sticker folder inside the granted document tree and keeps the webp
     * entries, newest first. Failures give an empty or partial list instead of an exception.
     */
    private fun loadFromDocumentTree(context: Context): ArrayList<ReceivedSticker> {
        val resolver: ContentResolver = context.contentResolver
        val rootUri: Uri? = StickerAccess.getDocumentUri(this.deshSoftKeyboard)
        val folderUri: Uri? = StickerAccess.getUri()
        val retval: ArrayList<ReceivedSticker> = ArrayList()
        if (folderUri != null && rootUri != null) {
            // The folder's document id is resolved against the root tree, so the query runs under
            // the granted tree permission.
            val stickersUri: Uri = DocumentsContract.buildChildDocumentsUriUsingTree(
                rootUri,
                DocumentsContract.getDocumentId(folderUri)
            )
            var stickers: Cursor? = null

            val onlyWebps: MutableMap<ReceivedSticker, Long> = HashMap<ReceivedSticker, Long>()

            try {
                // The order of the projection fixes the column indexes read below: 0 is the id, 1
                // the modification time and 2 the size.
                stickers = resolver.query(
                    stickersUri,
                    arrayOf<String?>(
                        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                        DocumentsContract.Document.COLUMN_SIZE
                    ),
                    null as String?,
                    null as Array<String?>?,
                    null as String?
                )
                if (stickers == null) {
                    // finally still runs on this early return and closes the (null) cursor.
                    return retval
                }
                while (stickers.moveToNext()) {
                    val documentId: String? = stickers.getString(0)
                    val lastModified: Long = stickers.getLong(1)
                    val size: Long = stickers.getLong(2)
                    val fileUri: Uri = DocumentsContract.buildDocumentUriUsingTree(
                        rootUri, documentId
                    )

                    // The .webp test and the registry check use the URI path, not a file name.
                    if (fileUri.getPath()!!.contains(".webp") && !StickerFileRegistry.instance
                            .containsFile(fileUri.getPath()!!)
                    ) {
                        retval.add(
                            ReceivedSticker.ofSized(fileUri.toString(), size, lastModified)
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure is only logged, and the entries collected before it are still sorted
                // and returned.
                Log.w("TAG", "Failed query: " + e)
            } finally {
                FileUtils.closeQuietly(stickers)
            }

            // The modification times come from each sticker's getModifiedTime, so the sort
            // compares the cursor values.
            for (sticker in retval) {
                onlyWebps[sticker] = sticker.getModifiedTime()
            }

            // Newest first
            retval.sortWith(
                Comparator { f1: ReceivedSticker, f2: ReceivedSticker ->
                    val t1: Long? = onlyWebps[f1]
                    val t2: Long? = onlyWebps[f2]
                    // Swapped arguments again give newest first.
                    t2!!.compareTo(t1!!)
                })
        }

        return retval
    }

    companion object {
        /**
         * Exposes the saved list to other callers, with the same null cases as readRecentStickers.
         */
        fun getWaStickers(context: Context): List<ReceivedSticker>? {
            return readRecentStickers(context)
        }

        /**
         * The key is removed from both stores, since readRecentStickers can read it from either
         * one.
         */
        fun clearRecentStickers(context: Context) {
            val instant: KeyboardSettings = KeyboardSettings.getInstance()
            val vanillaPrefs: SharedPreferences = instant.getNoBackupPrefs()
            val ourPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            vanillaPrefs.edit().remove("RECENT_WHATSAPP_STICKER").apply()
            ourPrefs.edit().remove("RECENT_WHATSAPP_STICKER").apply()
        }

        /**
         * Adds up the byte length (UTF-8 by default) of the saved JSON in both stores; a missing
         * value counts as 0.
         */
        fun recentStickersSize(context: Context): Long {
            val instant: KeyboardSettings = KeyboardSettings.getInstance()
            val vanillaPrefs: SharedPreferences = instant.getNoBackupPrefs()
            val ourPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val vanillaString: String? = vanillaPrefs.getString("RECENT_WHATSAPP_STICKER", null)
            val ourString: String? = ourPrefs.getString("RECENT_WHATSAPP_STICKER", null)
            var vanillaSize: Long = 0
            var ourSize: Long = 0
            if (vanillaString != null) {
                vanillaSize = vanillaString.toByteArray().size.toLong()
            }
            if (ourString != null) {
                ourSize = ourString.toByteArray().size.toLong()
            }
            return vanillaSize + ourSize
        }

        /**
         * Reads the list from the no-backup store. When that value is blank, a value found in the
         * default preferences is moved there first, so the read migrates it for later calls.
         */
        private fun readRecentStickers(context: Context): List<ReceivedSticker>? {
            val instant: KeyboardSettings = KeyboardSettings.getInstance()
            val noBackupPrefs: SharedPreferences = instant.getNoBackupPrefs()
            val defaultPrefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            var recentStickersJson: String? = noBackupPrefs.getString("RECENT_WHATSAPP_STICKER", null)
            val backupJson: String? = defaultPrefs.getString("RECENT_WHATSAPP_STICKER", null)
            if (recentStickersJson == null || recentStickersJson.isBlank()) {
                if (backupJson != null && !backupJson.isBlank()) {
                    defaultPrefs.edit().remove("RECENT_WHATSAPP_STICKER").apply()
                    noBackupPrefs.edit().putString("RECENT_WHATSAPP_STICKER", backupJson).apply()
                    recentStickersJson = backupJson
                } else {
                    // "[]" parses to an empty list, which is returned as null below.
                    recentStickersJson = "[]"
                }
            }
            val stickers: ArrayList<StickerRef?>? =
                GsonHolder.PLAIN_GSON.fromJson<ArrayList<StickerRef?>?>(
                    recentStickersJson,
                    object : TypeToken<ArrayList<StickerRef?>>() {}.type
                )
            if (stickers == null) return null
            if (stickers.isEmpty()) return null
            val filtered: ArrayList<ReceivedSticker> = ArrayList()
            val stickerFolderPath: String? = StickerAccess.getDocumentPath(context)
            val documentFile: WhatsappPath? = StickerAccess.findDocumentFile(context)
            // Without a located WhatsApp folder, the saved list cannot be checked, so nothing is
            // returned.
            if (documentFile == null) {
                return null
            }
            // Each saved path, after resolveStickerPackage, must start with this package name
            // followed by a slash.
            val expectedPrefix: String = documentFile.appVariant.packageName + "/"
            for (stickerRef in stickers) {
                if (stickerRef == null) {
                    continue
                }
                val absWAPath: String = StickerAccess.resolveStickerPackage(stickerRef.path)
                // Any entry outside the expected folder invalidates the whole saved list.
                if (!absWAPath.startsWith(expectedPrefix)) {
                    return null
                }
                // Only the file name of the saved path is used; it is joined to the current
                // sticker folder path, and that result is the path given to ofPath.
                val containedStickerFullPath: String =
                    stickerFolderPath + File(absWAPath).name
                // Entries already held in StickerFileRegistry are left out, as in both scans.
                if (!StickerFileRegistry.instance
                        .containsFile(containedStickerFullPath)
                ) {
                    filtered.add(ReceivedSticker.ofPath(containedStickerFullPath))
                }
            }
            // This can be an empty, non-null list when every entry is in the registry; load() then
            // still shows it as Loaded.
            return filtered
        }
    }
}
