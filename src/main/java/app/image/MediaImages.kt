@file:JvmName("MediaImages")

package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.media.SendableMedia
import app.sticker.network.StickerItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import image.loadSticker

/**
 * Loads the image of any sendable sticker into [view] with Glide: network stickers through
 * [loadSticker] (full image when [searchable]), local ones (received, made from photos, text) from
 * their file or content uri.
 */
fun SendableMedia.loadInto(view: ImageView, searchable: Boolean, listener: RequestListener<Drawable>?) {
    // Network stickers go through loadSticker, which takes the searchable choice; everything else
    // loads straight from its uri.
    if (this is StickerItem) {
        loadSticker(view, searchable, listener)
    } else {
        // A null listener is passed on as it is.
        Glide.with(view).load(uri).listener(listener).into(view)
    }
}
