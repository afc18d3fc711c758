package stickers2

import app.common.GsonHolder
import app.media.SendableMedia
import app.settings.KeyboardSettings
import app.stickers.view.StickerAccess

/**
 * This class stores the unique IDs of sticker files in a [HashSet]
 */
class StickerFileRegistry private constructor() {
    private val fileNames = HashSet<String>()

    init {
        // Retrieve stickers from persistent storage
        val serializedFileNames = (GsonHolder.PLAIN_GSON.fromJson<List<String>>(
            KeyboardSettings.getInstance().hiddenStickers, GsonHolder.STRING_LIST_TYPE
        ) as List<String>)
        // Stored entries are resolved again, so they match keys resolved by addSticker and
        // containsFile.
        for (validatedFileName in serializedFileNames) {
            fileNames.add(StickerAccess.resolveStickerPackage(validatedFileName))
        }
    }

    /**
     * Adds a `sticker` to registry by adding the unique ID of the sticker's file to
     * a [HashSet] of sticker's unique IDs and saves the registry.
     */
    fun addSticker(sticker: SendableMedia) {
        // A duplicate ID leaves the set unchanged, but the registry is still saved.
        fileNames.add(StickerAccess.resolveStickerPackage(sticker.key))
        save()
    }

    /**
     * Checks whether [HashSet] of sticker IDs contains unique ID that is
     * computed based on [fileNameOrPath] string.
     * @return `true` if it does contain the unique ID, `false` otherwise
     */
    fun containsFile(fileNameOrPath: String) = fileNames.contains(
        StickerAccess.resolveStickerPackage(fileNameOrPath)
    )

    /**
     * Saves [HashSet] of [fileNames] in a persistent storage.
     */
    private fun save() {
        // The set is written as a string list, and its order is not preserved between saves.
        KeyboardSettings.getInstance().hiddenStickers = GsonHolder.PLAIN_GSON.toJson(fileNames, GsonHolder.STRING_LIST_TYPE)
    }

    companion object {
        /**
         * Gets sticker registry instance lazily, i.e. the instance is created when the function is called for the first
         * time and not before
         */
        private val lazyInstance by lazy { StickerFileRegistry() }

        /**
         * Gets the sticker registry instance. This instance is created lazily
         */
        val instance get() = lazyInstance
    }
}
