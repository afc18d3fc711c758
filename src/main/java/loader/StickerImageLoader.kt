package loader

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.media.SendableMedia
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener

/** Loads a sticker for the preview: its small image first, then the sticker itself over it. */
object StickerImageLoader {

    /**
     * Loads [sticker] into [view]: the thumbnail ([SendableMedia.contentUri]) as Glide thumbnail,
     * heard by [thumbnailListener], and the main image, heard by [listener]. The main image is the
     * full sticker ([SendableMedia.uri]) when [fullImage] or [searchable] is set, else the
     * thumbnail again. [placeholder] shows while nothing has loaded.
     */
    @JvmStatic
    fun load(
        sticker: SendableMedia,
        view: ImageView,
        searchable: Boolean,
        thumbnailListener: RequestListener<Drawable>?,
        listener: RequestListener<Drawable>?,
        placeholder: Drawable?,
        fullImage: Boolean,
    ) {
        // Glide.with(view) ties both loads to the view's host lifecycle.
        val glide = Glide.with(view)
        val thumbnail = glide.load(sticker.contentUri).listener(thumbnailListener)
        val model = if (fullImage || searchable) sticker.uri else sticker.contentUri
        // Both requests start together; the thumbnail shows only if it finishes before the main
        // image.
        var request = glide.load(model).thumbnail(thumbnail).listener(listener)
        if (placeholder != null) request = request.placeholder(placeholder)
        // into(view) cancels any earlier request on this view.
        request.into(view)
    }
}
