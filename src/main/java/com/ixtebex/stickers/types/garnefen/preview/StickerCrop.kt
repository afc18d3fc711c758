/*
 * Holds a sticker's source image, optional result image and crop and target rectangles as Strings
 * and a Serializable data class instead of Uri and Rect, so the whole object can be
 * Java-serialized. Builder collects Uri and Rect values and converts them in build; the getters
 * parse or rebuild new Uri and Rect objects on every call.
 */
package com.ixtebex.stickers.types.garnefen.preview

import android.graphics.Rect
import android.net.Uri
import java.io.Serializable

class StickerCrop private constructor(
  private val sourceUri: String,
  private val resultUri: String?,
  private val cropRect: CropRect?,
  private val targetRect: CropRect?
) : Serializable {
  class Builder {
    private lateinit var mSourceImageUri: Uri
    private var resultUri: Uri? = null
    private var cropRect: Rect? = null
    private var targetRect: Rect? = null

    constructor()

    /**
     * Copies the source, result and crop but not the target, so build gives the copy a target
     * equal to the crop.
     */
    constructor(source: StickerCrop) : this() {
      this.mSourceImageUri = source.getSourceUri()
      this.resultUri = source.getResultUri()
      this.cropRect = source.getCropRect()
    }

    fun setSourceUri(uri: Uri) = apply { mSourceImageUri = uri }

    fun setResultUri(uri: Uri) = apply { resultUri = uri }

    fun setCropRect(rect: Rect) = apply { cropRect = rect }

    fun setTargetRect(rect: Rect) = apply { targetRect = rect }

    // An unset crop is stored as an all -1 rect
    private fun getCropRect(): Rect = cropRect ?: Rect(-1, -1, -1, -1)

    /**
     * With neither rect set, crop and target both become (-1, -1, -1, -1).
     */
    private fun getTargetRect(): Rect = targetRect ?: getCropRect()

    /**
     * setSourceUri or the copy constructor must run first, or reading the lateinit source throws
     * UninitializedPropertyAccessException; crop and target are never null in the result.
     */
    fun build(): StickerCrop {
      val crop = getCropRect()
      val target = getTargetRect()
      return StickerCrop(
        mSourceImageUri.toString(), resultUri?.toString(),
        CropRect(crop.left, crop.top, crop.right, crop.bottom),
        CropRect(target.left, target.top, target.right, target.bottom)
      )
    }
  }

  fun getResultUri(): Uri? = resultUri?.let { Uri.parse(it) }

  /**
   * Returns a new Rect each call, so changing it leaves the stored crop untouched.
   */
  fun getCropRect(): Rect? = cropRect?.let { Rect(it.left, it.top, it.right, it.bottom) }

  fun getTargetRect(): Rect? = targetRect?.let { Rect(it.left, it.top, it.right, it.bottom) }

  fun getSourceUri(): Uri = Uri.parse(sourceUri)

  data class CropRect(val left: Int, val top: Int, val right: Int, val bottom: Int) : Serializable
}
