/*
 * Immutable value for one Tenor result: an id plus a map from format name to TenorMediaModel. Both
 * are read from the JSON names id and media_formats by TenorImageJsonAdapter, which rejects null
 * or missing values for either. getPreferredMedia chooses a rendition from that map. equals,
 * hashCode and copy treat both fields as the value's identity.
 */
package com.ixtebex.gifs.sydavik.source.tenor.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

@JsonClass(generateAdapter = true)
public final class TenorImage {
  private final String id;

  private final Map<String, TenorMediaModel> mediaFormats;

  public TenorImage(
      @Json(name = "id") String id,
      @Json(name = "media_formats") Map<String, TenorMediaModel> imageVariations) {
    this.id = id;
    this.mediaFormats = imageVariations;
  }

  public final TenorMediaModel getPreferredMedia() {
    // The "tinygif" rendition wins when present, and "gif" is only consulted as a fallback.
    TenorMediaModel tinyGif = this.mediaFormats.get("tinygif");
    if (tinyGif != null) {
      return tinyGif;
    }
    TenorMediaModel gif = this.mediaFormats.get("gif");
    // Returns null when the map has neither key, so callers must handle a result with no usable
    // media.
    return gif;
  }

  public final String getId() {
    return this.id;
  }

  public final Map<String, TenorMediaModel> getImageVariations() {
    return this.mediaFormats;
  }

  /**
   * Builds a fresh instance purely from the arguments; no field of this instance is carried over.
   */
  public final TenorImage copy(
      @Json(name = "id") String id,
      @Json(name = "media_formats") Map<String, TenorMediaModel> imageVariations) {
    return new TenorImage(id, imageVariations);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof TenorImage)) {
      return false;
    }
    TenorImage image = (TenorImage) other;
    if (!Intrinsics.areEqual(this.id, image.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.mediaFormats, image.mediaFormats)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // No null guard is needed here because the adapter rejects null for both fields. Combines them
    // as id.hashCode() * 31 + map hash.
    return this.id.hashCode() * 31 + this.mediaFormats.hashCode();
  }

  @Override
  public String toString() {
    return "TenorImage(id=" + this.id + ", imageVariations=" + this.mediaFormats + ")";
  }
}
