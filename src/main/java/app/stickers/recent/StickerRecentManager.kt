/*
 * Keeps a usage-ranked list of recent stickers, holding image stickers in the inherited cache and
 * text stickers in a second, smaller cache. Recording a use updates both caches, and clearing
 * empties both. Reads merge up to five top text entries with all main entries, rank them together
 * and cap the list at MAX_ENTRIES. Text entries pushed out of their cache have their keys deleted
 * as files on a background thread. The class also serves as the StickerRepository that builds
 * sticker objects from stored paths and metadata.
 */
package app.stickers.recent

import android.content.Context
import com.ixtebex.stickers.common.StickerRepository
import com.ixtebex.stickers.types.textsticker.InstantStickerFile
import app.stickers.config.StickerConfigNetworkModel
import app.core.AppServices
import app.garnefen.GarneFen
import app.stickers.util.BuildFlags
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sticker.network.StickerItem
import app.stickers.view.ReceivedSticker
import app.stickers.view.StickerAccess

/** The recent stickers store, under the name the senders use. */
typealias RecentStickersManager = StickerRecentManager

/**
 * This class manages stickers that have been recently used.
 */
class StickerRecentManager(context: Context) :
    FrecencyCache(context, "sticker", 8 * 5 + 1, 60),
    StickerRepository {

    /**
     * Built from the application context so this cache does not hold on to the caller's context.
     */
    private val textStickerRecents: FrecencyCache =
        FrecencyCache(context.applicationContext, "text_sticker", 10, 10)

    /**
     * Both caches are updated, but only the main cache's result is returned to the caller.
     */
    override fun record(itemPathOrName: String): List<Map.Entry<String, FrecencyEntry>> {
        textStickerRecents.record(itemPathOrName)
        return super.record(itemPathOrName)
    }

    override fun saveEntry(stickerPath: String, newUrl: String) = rename(stickerPath, newUrl)

    override fun getStickerParams(key: String): Map<String, String>? = getMetadata(key)

    /**
     * The text store is cleared entirely, while the main entries lose only the keys whose resolved
     * package passes isInstalledByKeybo.
     */
    fun removeInvalidEntries() {
        textStickerRecents.clear2()
        val invalidStickers =
            entries.keys.mapNotNull { sticker ->
                val stickerPkg = StickerAccess.resolveStickerPackage(sticker)
                sticker.takeIf { BuildFlags.isInstalledByKeybo(stickerPkg) }
            }
        // Removes the collected sticker keys from recentEntries; keys that do not match one of them
        // stay in place.
        invalidStickers.forEach { key -> entries.remove(key) }
        save()
    }

    fun getTextStickerStore(): FrecencyCache = textStickerRecents

    fun logTextStickerUsage(textStickerName: String, time: Long = System.currentTimeMillis()) {
        // recordAt returns the entries dropped to make room, and their keys are treated as file
        // paths.
        val removed = textStickerRecents.recordAt(textStickerName, null, time)
        // Each call starts a new scope that is not tied to any lifecycle. A failed delete is
        // reported as non-fatal, and the loop moves on to the next file.
        CoroutineScope(Dispatchers.IO).launch {
            removed.forEach { entry ->
                try {
                    File(entry.key).delete()
                } catch (e: Exception) {
                    AppServices.getCrashReporter().logNonFatal(e)
                }
            }
        }
    }

    override fun createSticker(
        metadataProvider: StickerRepository,
        config: StickerConfigNetworkModel,
        stickerName: String,
        edits: Map<String, String>?,
    ): StickerItem? {
        return StickerItem.fromRecentUsage(
            recentUsageManager = metadataProvider,
            config = config,
            hashId = stickerName,
            packed = edits
        )
    }

    override fun getPack(stickerFilePath: String): ReceivedSticker {
        return ReceivedSticker.Factory.ofAnimatedPath(stickerFilePath)
    }

    override fun loadTextSticker(file: File): InstantStickerFile {
        return InstantStickerFile.fromFile(file)
    }

    /**
     * This list includes text sticker keys too, because it comes from getRecentlyUsed.
     */
    override fun getLocalStickerPaths(): List<String> = getRecentlyUsed()

    override fun loadSticker(stickerFilePath: String): GarneFen {
        return GarneFen.Factory.fromEditablePath(stickerFilePath)
    }

    /**
     * The override keeps both caches in step, since the base clear2 knows nothing of the text
     * store.
     */
    override fun clear2() {
        super.clear2()
        textStickerRecents.clear2()
    }

    public override fun getRecentlyUsed(): List<String> {
        val resultMap =
            textStickerRecents.getTopEntries(5)
        // If a key is in both caches, the main entry replaces the text one.
        resultMap.putAll(entries)
        val keysSortedByFrecency = sortedKeys(resultMap)

        // With 5 text keys and 50 main keys, 55 keys are ranked and the first 41 are returned. The
        // min keeps subList in bounds when fewer keys exist.
        val indexToElements = min(keysSortedByFrecency.size, Companion.MAX_ENTRIES)
        return keysSortedByFrecency.subList(0, indexToElements)
    }

    /** Records a sent sticker by its label, with the headers that rebuild it later. */
    fun recordSticker(label: String, headers: Map<String, String>?) {
        recordWithMetadata(label, headers)
    }

    companion object {
        /**
         * This equals the capacity passed to the base constructor, so the merged list never grows
         * longer than the main cache.
         */
        const val MAX_ENTRIES = 8 * 5 + 1

        /** The one shared store of recent stickers. */
        @JvmStatic
        fun getInstance(context: Context): StickerRecentManager = FrecencyCache.getCache(context)
    }
}
