package app.stickers.recent

import android.content.Context
import com.ixtebex.stickers.common.StickerRepository
import com.ixtebex.stickers.types.textsticker.InstantStickerFile
import app.stickers.config.StickerConfigNetworkModel
import app.core.AppServices
import app.garnefen.GarneFen
import flags.BuildFlags
import java.io.File
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sticker.network.StickerItem
import app.stickers.view.ReceivedSticker
import app.stickers.view.StickerAccess

/**
 * This class manages stickers that have been recently used.
 */
class StickerRecentManager(context: Context) :
    ExamplesAdapter(context, "sticker", 8 * 5 + 1, 60),
    StickerRepository {

    private val textStickerRecents: ExamplesAdapter =
        ExamplesAdapter(context.applicationContext, "text_sticker", 10, 10)

    override fun recordUsage(itemPathOrName: String) {
        // Each use is recorded in both the sticker store and the text-sticker store.
        super.recordUsage(itemPathOrName)
        textStickerRecents.recordUsage(itemPathOrName)
    }

    fun removeInvalidEntries() {
        textStickerRecents.clearCache()
        val invalidStickers =
            recentEntries.keys.mapNotNull { sticker ->
                val stickerPkg = StickerAccess.resolveStickerPackage(sticker)
                stickerPkg.takeIf { BuildFlags.isInstalledByKeybo(it) }
            }
        // Removes collected package values from recentEntries; keys that do not match one of them
        // stay in place.
        invalidStickers.forEach { pkg -> recentEntries.remove(pkg) }
        // Persists after removal so the cleaned list is written back even when nothing was
        // removed.
        persist()
    }

    fun getTextStickerStore(): ExamplesAdapter = textStickerRecents

    fun logTextStickerUsage(textStickerName: String, time: Long = System.currentTimeMillis()) {
        val removed = textStickerRecents.logUsage(textStickerName, null, time)
        // Entries evicted by logUsage are treated as file paths and deleted on the IO dispatcher,
        // keeping file work off the caller's thread; each failure is reported and the loop
        // continues.
        CoroutineScope(Dispatchers.IO).launch {
            removed.forEach { entry ->
                try {
                    File(entry.key).delete()
                } catch (e: Exception) {
                    AppServices.crashReporter.report(e)
                }
            }
        }
    }

    override fun createSticker(
        metadataProvider: StickerRepository,
        config: StickerConfigNetworkModel,
        stickerName: String,
        edits: Map<String, String>?,
    ): StickerItem {
        return StickerItem.fromLocalFile(
            metadataProvider = metadataProvider,
            config = config,
            id = stickerName,
            edits = edits
        )
    }

    override fun getPack(stickerFilePath: String): ReceivedSticker {
        return ReceivedSticker.Factory.fromLocalFilePath(stickerFilePath)
    }

    override fun loadTextSticker(file: File): InstantStickerFile {
        return InstantStickerFile.fromFile(file)
    }

    override fun getLocalStickerPaths(): List<String> = getRecentlyUsed()

    override fun loadSticker(stickerFilePath: String): GarneFen {
        return GarneFen.Factory.fromStickerPath(stickerFilePath)
    }

    /**
     * Clears both stores so the merged recents list in getRecentlyUsed cannot mix cleared and
     * stale data.
     */
    override fun clearCache() {
        super.clearCache()
        textStickerRecents.clearCache()
    }

    override fun getRecentlyUsed(): List<String> {
        val resultMap =
            textStickerRecents.getRecentlyUsedAsMap(5)
        resultMap.putAll(recentEntries)
        val keysSortedByFrecency = getKeysSortedByFrecency(resultMap)

        // Both sources are merged and ranked, so the result is capped at MAX_ENTRIES (41),
        // matching the capacity passed to the base adapter.
        val indexToElements = min(keysSortedByFrecency.size, Companion.MAX_ENTRIES)
        return keysSortedByFrecency.subList(0, indexToElements)
    }

    companion object {
        const val MAX_ENTRIES = 8 * 5 + 1
    }
}
