@file:JvmName("StickerImages")

package image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.sticker.network.StickerItem
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestListener

/**
 * Loads a network sticker into [view] with Glide: its thumbnail, or the full sticker image when
 * [fullImage] is set or the sticker is [searchable] (searchable stickers are shown in full so
 * that their text can be read). [placeholder] shows while loading, [priority] orders the request
 * among the others of the page, and [listener] hears of success and failure.
 */
fun StickerItem.loadSticker(
    view: ImageView,
    searchable: Boolean,
    listener: RequestListener<Drawable>? = null,
    placeholder: Drawable? = null,
    priority: Priority? = null,
    fullImage: Boolean = false,
) {
    // uri is the full sticker and contentUri the thumbnail; searchable forces the full image even
    // when fullImage is false.
    val model = if (fullImage || searchable) uri else contentUri
    var request = Glide.with(view).load(model).listener(listener)
    // Placeholder and priority are set only when given, so Glide's defaults hold otherwise.
    if (placeholder != null) request = request.placeholder(placeholder)
    if (priority != null) request = request.priority(priority)
    request.into(view)
}
