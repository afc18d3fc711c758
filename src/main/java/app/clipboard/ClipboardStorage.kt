/*
 * Keeps the keyboard's pinned and recent clipboard entries in memory, writes them back to
 * KeyboardSettings as JSON after each change, and tracks the current quick-paste clip parsed by
 * ClipPatterns. Media clips are copied from their content URI into a private folder under
 * filesDir, and the clip's content is rewritten to that file path. cleanupMediaFiles gathers every
 * path still referenced by recents, pinned clips, the quick-paste setting or an in-flight copy,
 * then deletes all other files in that folder on a background executor. Call load before the other
 * methods, because until then both lists start empty.
 */
package app.clipboard

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import app.common.GsonHolder
import app.keyboard.fieldtype.ClipboardLists
import app.keyboard.fieldtype.FieldType
import app.keyboard.fieldtype.ClipboardItem
import app.logging.AppLogger
import app.patterns.ClipPatterns
import app.settings.KeyboardSettings
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClipboardStorage private constructor(private val context: Context) {

    /**
     * Parsed form of the clip set by setCurrentClip; it is held only in memory, while the raw clip
     * is persisted as the quick-paste setting.
     */
    private var pendingClip: ClipboardLists? = null

    /**
     * Source URI of the last media copy that was started, so the same URI is not copied twice in a
     * row.
     */
    private var lastMediaPath: String? = null

    /**
     * Set to null by release, after which copyMediaClip answers null at once.
     */
    private var scope: CoroutineScope? = CoroutineScope(Dispatchers.IO)

    /**
     * A getter, so the File is rebuilt from filesDir on each access.
     */
    private val mediaDir get() = File(context.filesDir, "clipboard_media")
    /**
     * Destination paths of copies still running; cleanupMediaFiles keeps these so a file being
     * written is not deleted.
     */
    private val pendingMediaPaths = mutableSetOf<String>()
    private var pinnedClips = ArrayList<ClipboardItem>()
    private var recentClips = ArrayList<ClipboardItem>()
    /**
     * Rebuilt from pinned clips only, on load and after every pinned save.
     */
    private val textByLabel = HashMap<String, String>()
    /** label → content */
    fun getTextByLabelMap(): Map<String, String> = textByLabel

    /**
     * recentClips is assigned first, but filterRecentClips then replaces it with the unexpired
     * subset of the same stored list. The shared changed flag is reset last.
     */
    fun load() {
        val stored = KeyboardSettings.getInstance().getPinnedClipboard()
        val storedRec = KeyboardSettings.getInstance().getRecentClipboard()
        recentClips = ArrayList(storedRec)
        trimPinnedClips(stored)

        filterRecentClips(storedRec)
        rebuildTextMap()
        changed = false
    }

    fun isChanged() = changed

    /* ------------------------------------------------------------------ */
    /*  CRUD Operations                                                    */
    /* ------------------------------------------------------------------ */

    fun addClip(originalClip: ClipboardItem) {
        // Non-media clips are stored with type TEXT whatever type they came in with.
        val clip =
            if (originalClip.isMedia) originalClip else originalClip.copy(type = FieldType.TEXT)

        addPinnedClip(clip)
        // checkUnusedContent is false because the clip has just been pinned, so its media file
        // must stay.
        removeRecent(originalClip, false)
    }

    fun removePinned(clip: ClipboardItem) {
        pinnedClips.remove(clip)
        savePinnedClips()

        if (clip.isMedia)
        {
            cleanupMediaFiles()
        }
    }

    /** Removes a clip from the recents list and records its id as consumed. */
    fun removeRecent(clip: ClipboardItem, checkUnusedContent: Boolean = true) {
        // The consumed-id list is newest first: at 40 or more entries the oldest one is dropped
        // before the new id is put at the front.
        recentClips.remove(clip)
        val settings = KeyboardSettings.getInstance()
        val consumed = settings.getLastConsumedRecents()

        if (consumed.size >= 40) {
            consumed.removeAt(consumed.size - 1)
        }

        consumed.add(0, clip.id)
        settings.setLastConsumedRecents(consumed)

        saveRecentClips()

        // Clean up media only if no other recent clip still uses the content
        if (clip.isMedia && checkUnusedContent && notContains(recentClips, clip.content)) {
            cleanupMediaFiles()
        }
    }

    /**
     * Drops expired clips from the recents list.
     */
    fun pruneRecentClips(): Boolean {
        // Returns true only when at least one expired clip was removed and the list was saved.
        return filterRecentClips(recentClips)
    }

    /**
     * Only the first pinned clip with matching content is changed, and only if it has a non-empty
     * label; replaceClip then saves and rebuilds the label map.
     */
    fun clearPinnedText(clip: String) {
        val pinnedClip = pinnedClips
            .firstOrNull { it.content == clip }
            ?: return
        val label = pinnedClip.label
        if (!label.isNullOrEmpty()) {
            val updatedClip = pinnedClip
                .copy(label = null)
            replaceClip(pinnedClip, updatedClip)
        }
    }

    /**
     * Reads the old quick-paste clip before overwriting it, so cleanupIfUnused can compare the old
     * clip with the new one.
     */
    fun setCurrentClip(clip: ClipboardItem) {
        val old = KeyboardSettings.getInstance().getQuickpasteMain()
        pendingClip = ClipPatterns.parsePatterns(clip)
        KeyboardSettings.getInstance().setQuickpasteMain(clip)
        cleanupIfUnused(old, clip)
    }

    fun getCurrentClip(): ClipboardLists? {
        return pendingClip
    }

    /**
     * Trimming walks the list in order and stops at the fourth text clip. For example, with texts
     * T1 T2 T3 T4, the clips before T4 are kept and T4 and everything after it are dropped. Media
     * cleanup runs only if the clip it stopped on is also media.
     */
    fun addRecentClip(clip: ClipboardItem) {
        var cleanupMedia = false

        // Drop everything from the fourth text clip on
        if (recentClips.count { it.isText } >= 4) {
            val trimmed = ArrayList<ClipboardItem>()
            var textCount = 0
            for (c in recentClips) {
                if (textCount == 3 && c.isText) {
                    cleanupMedia = c.isMedia
                    break
                }
                trimmed.add(c)
                if (c.isText) textCount++
            }
            recentClips = ArrayList(trimmed)
        }
        val lastConsumed = KeyboardSettings.getInstance().getLastConsumedRecents()

        val parsed = ClipPatterns.parsePatterns(clip)
        val clips = parsed.clips
        // Each parsed part is skipped if its id was already consumed or its content is already in
        // recents or pinned. Parts are inserted at index 0, so they end up in reverse order.
        for (clipPart in clips) {
            val isNotConsumed = !lastConsumed.contains(clipPart.id)
            val isNotInRecents = notContains(recentClips, clipPart.content)
            val notInPinned = notContains(pinnedClips, clipPart.content)

            if (isNotConsumed && isNotInRecents && notInPinned) {
                recentClips.add(0, clipPart)
            }
        }
        // Added last so the primary clip ends up first
        if (!lastConsumed.contains(parsed.primary.id))
            recentClips.add(0, parsed.primary)
        saveRecentClips()

        if (cleanupMedia) {
            cleanupMediaFiles()
        }
    }

    fun addPinnedClip(clipToAdd: ClipboardItem) {
        pinnedClips.add(0, clipToAdd)
        savePinnedClips()
    }

    private fun notContains(clips: ArrayList<ClipboardItem>, clip: String) = !containsPath(clips, clip)

    /**
     * Every pinned save also rebuilds textByLabel, so the label map follows each pinned change.
     */
    private fun savePinnedClips() {
        KeyboardSettings.getInstance().setPinnedClipboard(GsonHolder.gson.toJson(pinnedClips))
        rebuildTextMap()
    }

    private fun saveRecentClips() {
        KeyboardSettings.getInstance().setRecentClipboard(GsonHolder.gson.toJson(recentClips))
    }

    /**
     * Keeps at most the first 200 stored pinned clips. The list is saved again only if some were
     * dropped, and the media folder is cleaned only if a dropped clip was media.
     */
    private fun trimPinnedClips(stored: List<ClipboardItem>) {
        if (stored.isEmpty()) {
            pinnedClips = ArrayList()
            return
        }
        var changed = false
        var cleanupMedia = false
        val trimmed = ArrayList<ClipboardItem>()

        for ((index, c) in stored.withIndex()) {
            if (index < 200) {
                trimmed.add(c)
            } else {
                changed = true
                if (c.isMedia) cleanupMedia = true
            }
        }

        pinnedClips = ArrayList(trimmed)

        if (changed) savePinnedClips()
        if (cleanupMedia) cleanupMediaFiles()
    }

    /**
     * The flag starts true and becomes false once an expired clip is found, so saving and the
     * false return both mean nothing expired. A second flag triggers media cleanup only when an
     * expired clip was media.
     */
    private fun filterRecentClips(stored: List<ClipboardItem>): Boolean {
        var cannotExpiredRemoved = true
        var cannotExpiredRemovedMedia = false
        val trimmed = ArrayList<ClipboardItem>()

        for (c in stored) {
            val expired = c.isExpired
            if (!expired) {
                trimmed.add(c)
            } else {
                cannotExpiredRemoved = false
                if (c.isMedia) cannotExpiredRemovedMedia = true
            }
        }

        recentClips = ArrayList(trimmed)

        if (!cannotExpiredRemoved) saveRecentClips()
        if (cannotExpiredRemovedMedia) cleanupMediaFiles()

        return !cannotExpiredRemoved
    }

    /**
     * Pinned clips are newest first and later entries overwrite earlier ones, so for a shared
     * label the oldest clip wins. For example, [A(x,"new"), B(x,"old")] maps x to "old".
     */
    private fun rebuildTextMap() {
        textByLabel.clear()
        for (clip in pinnedClips) {
            val lbl = clip.label  // string or null
            if (!lbl.isNullOrBlank()) {
                textByLabel[lbl] = clip.content
            }
        }
    }

    /**
     * Media cleanup runs after the save, so the emptied list no longer protects any pinned file.
     */
    fun clearPinned() {
        val hasMedia = pinnedClips.any { it.isMedia }
        pinnedClips.clear()
        savePinnedClips()
        changed = true
        if (hasMedia) cleanupMediaFiles()
    }

    /**
     * Records the primary clip's id as consumed before dropping the pending clip, then cleans up
     * the old quick-paste file unless recents still use it.
     */
    fun clearPendingClip() {
        val old = KeyboardSettings.getInstance().getQuickpasteMain()
        pendingClip?.primary?.let { l ->
            KeyboardSettings.getInstance().setLastConsumedQuickpaste(l.id)
        }
        KeyboardSettings.getInstance().setQuickpasteMain(null)
        pendingClip = null
        cleanupIfUnused(old, null)
    }

    /**
     * The pending parsed clip is cleared too, not just the list.
     */
    fun clearRecent() {
        val hasMedia = recentClips.any { it.isMedia }
        recentClips.clear()
        saveRecentClips()
        pendingClip?.clear()
        changed = true
        if (hasMedia) cleanupMediaFiles()
    }

    /* ------------------------------------------------------------------ */
    /*  Helper Accessors                                                   */
    /* ------------------------------------------------------------------ */

    fun containsClip(clipContent: String): Boolean {
        return containsPath(pinnedClips, clipContent) || containsPath(recentClips, clipContent)
    }

    fun containsClipItem(clip: ClipboardItem): Boolean {
        return containsPath(pinnedClips, clip.content) || containsPath(recentClips, clip.content)
    }

    /**
     * Returns the backing list itself, so changes made by the caller are not saved until a later
     * save in this class.
     */
    fun getPinnedClips(): ArrayList<ClipboardItem> {
        return pinnedClips
    }

    fun getRecentClips(): ArrayList<ClipboardItem> {
        return recentClips
    }

    /**
     * True when the pending clip is media or its primary part reports ready.
     */
    fun hasPendingMedia(): Boolean {
        val pending = pendingClip
        return pending?.isMedia == true || pending?.primary?.isReady == true
    }

    /* ------------------------------------------------------------------ */
    /*  Media / File Operations                                            */
    /* ------------------------------------------------------------------ */

    fun copyMediaClip(clip: ClipboardItem, callback: (ClipboardItem?) -> Unit) {
        // Captured in a local so the null check and the later launch use the same scope even if
        // release runs meanwhile.
        val coroutineScope = scope
        if (coroutineScope == null) {
            callback(null)
            return
        }

        val ext = when {
            clip.isGif -> ".gif"
            clip.isJpeg -> ".jpeg"
            else -> throw IllegalStateException("Unknown media type")
        }
        // A timestamp of -1 is replaced by the current time; the chosen timestamp plus the
        // extension names the destination file.
        val timestamp = if (clip.timestamp == -1L) System.currentTimeMillis() else clip.timestamp
        val outFile = mediaFile("$timestamp$ext")
        val outPath = outFile.absolutePath
        if (outPath in pendingMediaPaths) return callback(null)
        if (lastMediaPath == clip.content) return callback(null)

        lastMediaPath = clip.content
        val newClip = clip.copy(content = outPath)
        val currentQuickpaste = KeyboardSettings.getInstance().getQuickpasteMain()
        // The quick-paste clip already points at this destination file, so the file exists and the
        // rewritten clip is returned without copying.
        if (currentQuickpaste?.isMedia == true &&
            currentQuickpaste.content == outFile.absolutePath
        ) {
            callback(newClip)
            return
        }
        // Registered before the launch so a cleanup that runs during the copy keeps this path.
        pendingMediaPaths.add(outFile.absolutePath)

        coroutineScope.launch(Dispatchers.IO) {
            var input: InputStream? = null
            var output: OutputStream? = null
            try {
                AppLogger.logVerbose("Copying media clip")
                mediaDir.mkdir()
                val uri = Uri.parse(clip.content)
                input = context.contentResolver.openInputStream(uri) ?: throw IOException()
                output = FileOutputStream(outFile)

                val buf = ByteArray(8192)
                var n = input.read(buf)
                var total = 0L
                // The loop also stops when the coroutine is cancelled. Reaching 10 * 1024 * 1024 =
                // 10485760 bytes, or reading nothing at all, counts as failure; the partial file
                // is then deleted and the callback gets null.
                while (n >= 0 && isActive) {
                    output.write(buf, 0, n)
                    total += n
                    if (total >= 10 * 1024 * 1024) throw IOException()
                    n = input.read(buf)
                }
                if (total == 0L) throw IOException()

                withContext(Dispatchers.Main) {
                    // The callback fires only if the path is still pending; release clears the
                    // set, so a copy that finishes after release reports nothing.
                    if (outFile.absolutePath in pendingMediaPaths) {
                        pendingMediaPaths.remove(outFile.absolutePath)
                        callback(newClip)
                    }
                }
            } catch (e: Exception) {
                outFile.delete()
                withContext(Dispatchers.Main) {
                    pendingMediaPaths.remove(outFile.absolutePath)
                    callback(null)
                }
            } finally {
                runCatching { input?.close() }
                runCatching { output?.close() }
            }
        }
    }

    /**
     * The new clip takes the old clip's exact index, so the pinned order is kept.
     */
    fun replaceClip(oldClip: ClipboardItem, newClip: ClipboardItem) {
        val index = pinnedClips.indexOf(oldClip)
        pinnedClips.removeAt(index)
        pinnedClips.add(index, newClip)
        savePinnedClips()
    }

    fun cleanupMediaFiles() {
        AppLogger.logVerbose("Cleaning up media clips")
        val allPaths = mutableSetOf<String>()
        // The referenced set is built on the calling thread from the current lists, and the
        // background task deletes against that fixed set.
        recentClips.forEach { if (it.isMedia) allPaths.add(it.content) }
        pinnedClips.forEach { if (it.isMedia) allPaths.add(it.content) }

        KeyboardSettings.getInstance().getQuickpasteMain()?.let { if (it.isMedia) allPaths.add(it.content) }
        allPaths.addAll(pendingMediaPaths)

        AsyncTask.THREAD_POOL_EXECUTOR.execute { deleteUnusedFiles(allPaths) }
    }

    /**
     * Clearing pendingMediaPaths makes later cleanups free to delete files that an unfinished copy
     * was writing.
     */
    fun release() {
        lastMediaPath = null
        pendingMediaPaths.clear()
        scope?.cancel()
        scope = null
    }

    /* ------------------------------------------------------------------ */
    /*  Internal Privates                                                  */
    /* ------------------------------------------------------------------ */

    private fun containsPath(clips: List<ClipboardItem>, clipContent: String): Boolean {
        return clips.any { it.content == clipContent }
    }

    /**
     * Nothing is deleted when the previous clip is missing, is not media, is still listed in
     * recents, or is the same media clip that stays current.
     */
    private fun cleanupIfUnused(prev: ClipboardItem?, next: ClipboardItem?) {
        if (prev == null || !prev.isMedia || containsPath(recentClips, prev.content)) return

        if (next != null && next.isMedia && next == prev) {
            // still the current clip, so its file is kept
            return
        }
        cleanupMediaFiles()
    }

    /**
     * Files are matched by absolute path, the same form copyMediaClip stores as clip content.
     */
    private fun deleteUnusedFiles(allPaths: Set<String>) {
        mediaDir.listFiles()?.forEach { f ->
            if (!allPaths.contains(f.absolutePath)) {
                f.delete()
            }
        }
    }

    private fun mediaFile(name: String) = File(mediaDir, name)

    companion object {
        @Volatile
        private var instance: ClipboardStorage? = null

        // Double-checked locking on the class object, with a volatile field; the application
        // context is stored so the singleton does not hold an Activity.
        fun getInstance(context: Context): ClipboardStorage {
            if (instance == null) {
                synchronized(ClipboardStorage::class.java) {
                    if (instance == null) {
                        instance =
                            ClipboardStorage(context.applicationContext)
                    }
                }
            }
            return instance!!
        }

        // One flag in the companion, shared by every caller of isChanged: load clears it and the
        // two clear methods set it.
        private var changed: Boolean = false
    }
}
