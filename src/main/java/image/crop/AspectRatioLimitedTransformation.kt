/*
 * Glide transformation that center-crops a bitmap whose width-to-height ratio lies outside
 * [minAspectRatio, maxAspectRatio], keeping the width and choosing a new height. A bitmap already
 * in range is returned unchanged. The disk cache key and equals both depend on the two bounds.
 */
package image.crop

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Adjust the image shape such that its aspect ratio falls within a given range.
 */
class AspectRatioLimitedTransformation internal constructor(private val minAspectRatio: Float = 0f, private val maxAspectRatio: Float = Float.MAX_VALUE) : BitmapTransformation() {

    private val cacheId = "com.ixtebex.clipboard.mediaclip.AspectRatioLimitedTransformation"
    private val cacheIdBytes = cacheId.toByteArray(Key.CHARSET)

    /**
     * The key holds the fixed class id and the ratio bounds, so both take part in disk-cache
     * identity.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(cacheIdBytes)
        // Eight bytes hold the two 4-byte floats, in order.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(minAspectRatio).putFloat(maxAspectRatio).array())
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val srcWidth = toTransform.width
        val srcHeight = toTransform.height
        val srcAspectRatio = srcWidth.toFloat() / srcHeight.toFloat()
        // Both bounds are inclusive, so with the defaults any finite positive ratio passes.
        if (srcAspectRatio in minAspectRatio..maxAspectRatio) {
            return toTransform
        }
        // floor keeps the result at or above the minimum, and ceil keeps it at or below the
        // maximum. For example, 100x400 with min 0.5 crops to 100x200. 400x100 with max 2 targets
        // 400x200, which centerCrop reaches by scaling up and trimming the sides.
        return TransformationUtils.centerCrop(
            pool,
            toTransform,
            srcWidth,
            if (srcAspectRatio < minAspectRatio)
                floor(srcWidth / minAspectRatio).toInt()
            else
                ceil(srcWidth / maxAspectRatio).toInt())
    }

    override fun equals(other: Any?) = other is AspectRatioLimitedTransformation &&
        other.minAspectRatio == minAspectRatio && other.maxAspectRatio == maxAspectRatio

    /**
     * Every instance shares one hash, which agrees with equals because equal instances always hash
     * alike.
     */
    override fun hashCode() = cacheId.hashCode()
}
