/*
 * Moshi adapter that converts between a JSON object and TenorMediaModel. The constructor builds an
 * options table of url and dims and gets String and List<Integer> delegate adapters from the Moshi
 * instance. fromJson walks the object's names by index in that table, delegates the values and
 * skips any name not listed. Only url is mandatory: an explicit null or a missing url throws,
 * while dims may be absent or null. toJson writes both names in a fixed order and throws on a null
 * model.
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
import java.util.List;

public final class TenorMediaModelJsonAdapter extends JsonAdapter<TenorMediaModel> {
  private final JsonAdapter<List<Integer>> dimsAdapter;
  private final JsonReader.Options options;
  private final JsonAdapter<String> stringAdapter;

  public TenorMediaModelJsonAdapter(Moshi moshi) {
    // Gives selectName its indices: 0 for url, 1 for dims, -1 for anything else.
    JsonReader.Options of = JsonReader.Options.of("url", "dims");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "url");
    this.stringAdapter = adapter;
    JsonAdapter listAdapter = moshi.adapter(Types.newParameterizedType(List.class, Integer.class), SetsKt.emptySet(), "dims");
    this.dimsAdapter = listAdapter;
  }

  @Override
  public String toString() {
    // Capacity 37 matches "GeneratedJsonAdapter(TenorMediaModel)": 20 + 1 + 15 + 1.
    StringBuilder genericJsonAdapter = new StringBuilder(37);
    genericJsonAdapter.append("GeneratedJsonAdapter").append('(').append("TenorMediaModel").append(')');
    String sb = genericJsonAdapter.toString();
    return sb;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public TenorMediaModel fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String url = null;
    List<Integer> dims = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName == 0) {
          url = this.stringAdapter.fromJson(reader);
          // An explicit "url": null fails here, before the rest of the object is read.
          if (url == null) {
            throw Util.unexpectedNull("url", "url", reader);
          }
        } else if (selectName == 1) {
          // dims has no null check, so a JSON null and an absent key both leave it null.
          dims = this.dimsAdapter.fromJson(reader);
        }
      } else {
        // Both the unknown name and its value are consumed so the next hasNext sees the following
        // pair.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {"dims":[1,2]} reaches the end without a url and fails with missingProperty.
    if (url != null) {
      return new TenorMediaModel(url, dims);
    }
    throw Util.missingProperty("url", "url", reader);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer,  TenorMediaModel value_) throws IOException {
    // A null model is not written as JSON null; wrap the adapter with nullSafe() for that.
    if (value_ != null) {
      writer.beginObject();
      writer.name("url");
      this.stringAdapter.toJson(writer, value_.getUrl());
      writer.name("dims");
      this.dimsAdapter.toJson(writer, value_.getDims());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
