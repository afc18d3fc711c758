/*
 * Gson-serializable form of a photo keyboard theme, with each field written under a snake_case
 * JSON name. toTheme and fromTheme convert between this form and CustomPhotoTheme, and a null blur
 * radius or top section colour becomes -1 on the way to CustomPhotoTheme. Equality and hashing
 * cover all eight fields.
 */
package app.theme3

import app.theme2.CustomPhotoTheme
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhotoThemeJsonModel(
  @field:Expose @field:SerializedName("theme_id") private val themeId: String,
  @field:Expose @field:SerializedName("left") private val left: Int,
  @field:Expose @field:SerializedName("top") private val top: Int,
  @field:Expose @field:SerializedName("right") private val right: Int,
  @field:Expose @field:SerializedName("bottom") private val bottom: Int,
  @field:Expose @field:SerializedName("opacity") private val opacity: Float,
  @field:Expose @field:SerializedName("blur_radius") private var blurRadius: Int?,
  @field:Expose @field:SerializedName("top_section_color") private var topSectionColor: Int?
) {
  fun getThemeId(): String {
    return themeId
  }

  fun toTheme(): CustomPhotoTheme {
    return CustomPhotoTheme(
      themeId,
      left,
      top,
      right,
      bottom,
      opacity,
      topSectionColor ?: -1,
      blurRadius ?: -1
    )
  }

  /**
   * Opacity is compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which keeps
   * equality consistent with the toBits hash below.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is PhotoThemeJsonModel) return false
    if (themeId != o.themeId) return false
    if (left != o.left) return false
    if (top != o.top) return false
    if (right != o.right) return false
    if (bottom != o.bottom) return false
    if (opacity.compareTo(o.opacity) != 0) return false
    if (blurRadius != o.blurRadius) return false
    if (topSectionColor != o.topSectionColor) return false
    return true
  }

  override fun hashCode(): Int {
    var result = themeId.hashCode()
    result = 31 * result + left
    result = 31 * result + top
    result = 31 * result + right
    result = 31 * result + bottom
    result = 31 * result + opacity.toBits()
    // A null blur radius or colour contributes 0, so it hashes differently from the -1 that
    // toTheme substitutes.
    result = 31 * result + (blurRadius?.hashCode() ?: 0)
    result = 31 * result + (topSectionColor?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Prints opacity under the alpha label and prints null nullable fields as null.
    return "CustomPhotoThemeJsonModel" +
        "(" +
        "id=" +
        themeId +
        ", left=" +
        left +
        ", top=" +
        top +
        ", right=" +
        right +
        ", bottom=" +
        bottom +
        ", alpha=" +
        opacity +
        ", blurRadius=" +
        blurRadius +
        ", topSectionColor=" +
        topSectionColor +
        ")"
  }

  companion object {
    @JvmStatic
    fun fromTheme(photoTheme: CustomPhotoTheme): PhotoThemeJsonModel {
      // The nullable getters are passed through unchanged, so whatever CustomPhotoTheme returns,
      // including -1, is kept rather than turned back into null.
      return PhotoThemeJsonModel(
        photoTheme.id,
        photoTheme.left,
        photoTheme.top,
        photoTheme.right,
        photoTheme.bottom,
        photoTheme.alpha,
        photoTheme.getBlurRadius(),
        photoTheme.getTopSectionColor()
      )
    }
  }
}
