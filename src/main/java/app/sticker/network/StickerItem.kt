/*
 * Models one network sticker as SendableMedia, built from a category listing, a suggestion, or a
 * stored string map. headers writes the fields into that map under the same keys that buildSticker
 * reads back, so fromHashId and fromRecentUsage can rebuild an item from it. The id, infoLink and
 * the three flags are not in the map and are set anew on rebuild. createTask hands the item to a
 * NetworkStickerSendTask, which reads its mimeType and isSearchCategory for analytics.
 */
package app.sticker.network

import android.net.Uri
import app.media.SendableMedia
import com.ixtebex.stickers.common.StickerRepository
import app.stickers.config.StickerConfigNetworkModel
import app.stickers.config.StickerTabsPresenter
import app.stickers.config.TabModel
import app.imagehash.ImageHashRegistry
import com.ixtebex.media.senders.MediaSendTask

/** Represents a sticker to be shown to the user in a sticker category tab. */
class StickerItem(
  val id: String,
  val stickerRank: Int,
  val categoryRank: Int,
  val source: String,
  val infoLink: String,
  val group: String,
  val categoryQuery: String,
  val sourceTag: String?,
  private val stickerUrl: String,
  private val thumbnailUrl: String,
  private val categoryId: String,
  private val inlineCapable: Boolean,
  private val shareable: Boolean = false,
  private val transparent: Boolean = false,
  val searchable: Boolean
) : SendableMedia() {
  private var timestamp = 0L
  override fun release() {}

  override val isBusy get() = sent
  override val mimeType get() = categoryId
  override val size get() = timestamp
  override val label get() = id
  override val headers
    get() =
      buildMap<String, String> {
        put("group", group)
        put("sticker_url", stickerUrl)
        put("thumb_url", thumbnailUrl)
        put("category_id", categoryId)
        put("category_q", categoryQuery)
        // Ranks are stored as decimal text, so 3 becomes "3". buildSticker parses them with toInt,
        // which throws on text that is not a number.
        put("sticker_rank", "$stickerRank")
        put("category_rank", "$categoryRank")
        put("category_source", source)
        // The key is left out for a null sourceTag, and reading it back gives null again.
        sourceTag?.let { put("source_tag", it) }
      }
  override val uri: Uri get() = Uri.parse(stickerUrl)
  override val contentUri: Uri get() = Uri.parse(thumbnailUrl)
  override val key get() = stickerUrl
  override val isAnimated get() = transparent
  override val isRemote get() = shareable
  override val isPersistable get() = true

  private var sent = false

  override fun createTask(params: MediaSendTask.Params) = NetworkStickerSendTask(this, params)

  /**
   * Depends only on categoryId, the same value that mimeType reports.
   */
  fun isSearchCategory() = StickerTabsPresenter.isSearchCategory(categoryId)

  companion object {

    // With no repository, no recent-usage entry is migrated and the id stays the given hashId. The
    // result has shareable false and transparent true.
    fun fromHashId(
      config: StickerConfigNetworkModel,
      hashId: String,
      packed: Map<String, String>?
    ): StickerItem? = buildSticker(null, config, hashId, packed)

    // The id becomes the resolved image hash, and the stored entry is moved to that hash when the
    // two differ. The result has shareable true and transparent false.
    fun fromRecentUsage(
      recentUsageManager: StickerRepository,
      config: StickerConfigNetworkModel,
      hashId: String,
      packed: Map<String, String>?
    ): StickerItem? = buildSticker(recentUsageManager, config, hashId, packed)

    // Category ids "search_result", "search_preview" and "trending_search_preview" map to their
    // own source names, and any other id maps to "category". categoryQuery is the category's name
    // for search categories and its id otherwise. inlineCapable follows isLiveTab, and searchable
    // is true only when the registry knows the sticker id.
    fun fromCategory(
      sticker: NetworkStickerModel.Sticker,
      category: TabModel.NetworkTab,
      infoLink: String,
      group: String
    ) =
      StickerItem(
        sticker.id,
        sticker.rank,
        category.rank,
        when (category.id) {
          "search_result" -> "search"
          "search_preview" -> "search_preview"
          "trending_search_preview" -> "trending_search_preview"
          else -> "category"
        },
        infoLink,
        group,
        if (StickerTabsPresenter.isSearchCategory(category.id)) category.name else category.id,
        category.sourceTag,
        sticker.stickerUrl,
        sticker.thumbUrl,
        category.id,
        category.isLiveTab,
        searchable = ImageHashRegistry.isKnownHash(sticker.id)
      )

    /** Create a network sticker displayed as "suggested sticker" */
    fun createSuggestion(
      stickerUrl: String,
      thumbnailUrl: String,
      id: String,
      rank: Int,
      infoLink: String,
      group: String,
      searchQuery: String,
      searchable: Boolean
    ): StickerItem =
      StickerItem(
        /* id = */ id,
        /* stickerRank = */ rank,
        /* categoryRank = */ -1,
        /* source = */ "suggestion",
        /* infoLink = */ infoLink,
        /* group = */ group,
        /* categoryQuery = */ searchQuery,
        /* sourceTag = */ null,
        /* stickerUrl = */ stickerUrl,
        /* thumbnailUrl = */ thumbnailUrl,
        /* categoryId = */ "sticker_suggestions",
        /* inlineCapable = */ false,
        /* shareable = */ false,
        /* transparent = */ false,
        /* searchable = */ searchable
      )

    /** @param recentUsageManager if null, recent sticker usage table will not be updated. */
    private fun buildSticker(
      recentUsageManager: StickerRepository?,
      config: StickerConfigNetworkModel,
      hashId: String,
      packed: Map<String, String>?,
    ): StickerItem? {
      // A sticker is from recent usage if we can update the table.
      val fromRecentUsage = recentUsageManager != null
      // A hashId with no hash registered for it as a file name is used as its own image hash. The
      // two then compare equal, and no migration happens.
      val imageHash = ImageHashRegistry.findHashByFileName(hashId) ?: hashId
      if (imageHash != hashId) {
        // Migrate the recent usage entry to use image hash as id.
        recentUsageManager?.saveEntry(hashId, imageHash)
      }

      // Whether the registry knows this hash decides the source fallback, whether an info link is
      // needed, and searchable.
      val knownHash = ImageHashRegistry.isKnownHash(imageHash)
      // Known hashes without a stored source fall back to "legacy".
      val categorySource = packed?.get("category_source") ?: (if (knownHash) "legacy" else return null)
      // Known hashes get an empty info link. An unknown hash needs an info URL from the config, or
      // no sticker is built.
      val infoLink =
        if (knownHash) ""
        else {
          config.getInfoUrl(imageHash) ?: return null
        }
      // A null packed map, or one missing sticker_url, thumb_url or category_id, gives null. After
      // the first check packed is known to be non-null, so the later reads use plain get. Missing
      // ranks become -1, and a missing group or query becomes "".
      return StickerItem(
        stickerUrl = packed?.get("sticker_url") ?: return null,
        thumbnailUrl = packed.get("thumb_url") ?: return null,
        categoryId = packed.get("category_id") ?: return null,
        id = if (fromRecentUsage) imageHash else hashId,
        stickerRank = packed.get("sticker_rank")?.toInt() ?: -1,
        categoryRank = packed.get("category_rank")?.toInt() ?: -1,
        source = categorySource,
        infoLink = infoLink,
        sourceTag = packed.get("source_tag"),
        group = packed.get("group") ?: "",
        categoryQuery = packed.get("category_q") ?: "",
        inlineCapable = false,
        shareable = fromRecentUsage,
        transparent = !fromRecentUsage,
        searchable = knownHash
      )
    }
  }
}
