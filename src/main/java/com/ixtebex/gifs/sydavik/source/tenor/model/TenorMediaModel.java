/*
 * Value for one Tenor media rendition: a required URL and an optional dims list, read from the
 * JSON names url and dims. Width and height are derived from dims positionally, element 0 for
 * width and element 1 for height. When dims is null or empty, or the element is null, the value is
 * 0. equals and hashCode compare both fields, with dims allowed to be null.
 */
package com.ixtebex.gifs.sydavik.source.tenor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@JsonClass(generateAdapter = true)
public final class TenorMediaModel {

  /**
   * Nullable. When present, it is read as [width, height].
   */
  private final List<Integer> dims;

  private final String url;

  public TenorMediaModel(
      @Json(name = "url") String url, @Json(name = "dims") List<Integer> dims) {
    this.url = url;
    this.dims = dims;
  }

  public final List<Integer> getDims() {
    return this.dims;
  }

  public final int getHeight() {
    if (this.dims != null && !this.dims.isEmpty()) {
      // Index 1 holds the height. For example, dims [498, 280] gives 280.
      Integer height = this.dims.get(1);
      if (height != null) {
        return height;
      }
    }
    return 0;
  }

  public final String getUrl() {
    return this.url;
  }

  public final TenorMediaModel copy(
      @Json(name = "url") String url, @Json(name = "dims") List<Integer> dims) {
    return new TenorMediaModel(url, dims);
  }

  /**
   * Index 0 holds the width. For example, dims [498, 280] gives 498, and a null or empty dims
   * gives 0.
   */
  public final int getWidth() {
    if (this.dims != null && !this.dims.isEmpty()) {
      Integer width = this.dims.get(0);
      if (width != null) {
        return width;
      }
    }
    return 0;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TenorMediaModel)) {
      return false;
    }
    TenorMediaModel model = (TenorMediaModel) other;
    if (!Intrinsics.areEqual(this.url, model.url)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.dims, model.dims)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = this.url.hashCode() * 31;
    // The url hash is taken unguarded because the adapter requires a non-null url, while a null
    // dims contributes 0.
    return result + (this.dims == null ? 0 : this.dims.hashCode());
  }

  @Override
  public String toString() {
    return "TenorMediaModel(url=" + this.url + ", dims=" + this.dims + ")";
  }
}
