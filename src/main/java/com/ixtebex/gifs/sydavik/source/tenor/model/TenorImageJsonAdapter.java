/*
 * Moshi adapter that converts between a JSON object and TenorImage. The constructor builds an
 * options table of the two JSON names and fetches delegate adapters for String and Map<String,
 * TenorMediaModel> from the given Moshi instance. fromJson matches each name by its index in that
 * table, hands values to the delegates and skips unknown names. It then requires both fields to be
 * present and non-null. toJson writes the two fields in a fixed order and throws on a null
 * TenorImage.
 */
package com.ixtebex.gifs.sydavik.source.tenor.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Map;

public final class TenorImageJsonAdapter extends JsonAdapter<TenorImage> {
  private final JsonAdapter<Map<String, TenorMediaModel>> mediaFormatsAdapter;
  private final JsonReader.Options options;
  private final JsonAdapter<String> stringAdapter;

  public TenorImageJsonAdapter(Moshi moshi) {
    // The order fixes the indices selectName returns: 0 for id, 1 for media_formats, and -1 for
    // any other name.
    JsonReader.Options of = JsonReader.Options.of("id", "media_formats");
    this.options = of;
    // The last argument is the Kotlin-side property name, which Moshi uses in error messages; that
    // is why the map adapter is labelled imageVariations.
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "id");
    this.stringAdapter = adapter;
    JsonAdapter mapAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, TenorMediaModel.class), SetsKt.emptySet(), "imageVariations");
    this.mediaFormatsAdapter = mapAdapter;
  }

  @Override
  public String toString() {
    // Capacity 32 is exactly the length of "GeneratedJsonAdapter(TenorImage)": 20 + 1 + 10 + 1.
    StringBuilder genericJsonAdapter = new StringBuilder(32);
    genericJsonAdapter.append("GeneratedJsonAdapter").append('(').append("TenorImage").append(')');
    String sb = genericJsonAdapter.toString();
    return sb;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public TenorImage fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String id = null;
    Map<String, TenorMediaModel> imageVariations = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // An unrecognised name must have both its name and its value consumed, or the reader would
        // be left mid-pair.
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // An explicit JSON null fails immediately with unexpectedNull. An absent key is caught
          // after the loop with missingProperty.
          id = this.stringAdapter.fromJson(reader);
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader);
          }
          break;
        case 1:
          // If a key repeats, the later value overwrites the earlier one.
          imageVariations = this.mediaFormatsAdapter.fromJson(reader);
          if (imageVariations == null) {
            throw Util.unexpectedNull("imageVariations", "media_formats", reader);
          }
          break;
      }
    }
    reader.endObject();
    // For example, {"media_formats":{}} with no id ends the object and then fails here, naming the
    // id property.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader);
    }
    if (imageVariations != null) {
      return new TenorImage(id, imageVariations);
    }
    throw Util.missingProperty("imageVariations", "media_formats", reader);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer,  TenorImage value_) throws IOException {
    // A null TenorImage is not written as JSON null; callers needing that must wrap the adapter in
    // nullSafe().
    if (value_ != null) {
      writer.beginObject();
      writer.name("id");
      this.stringAdapter.toJson(writer, value_.getId());
      writer.name("media_formats");
      this.mediaFormatsAdapter.toJson(writer, value_.getImageVariations());
      writer.endObject();
      return;
    }
   throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
