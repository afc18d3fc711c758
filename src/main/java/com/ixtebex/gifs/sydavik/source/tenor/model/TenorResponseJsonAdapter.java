/*
 * Moshi adapter that converts between a JSON object and TenorResponse. The constructor builds an
 * options table of results and next, and gets a List<TenorImage> adapter and a String adapter from
 * the Moshi instance. The list adapter parses each element with the adapter Moshi provides for
 * TenorImage. fromJson delegates matched names by index, skips unknown ones, and requires results
 * to be present and non-null, while next may be absent or null. toJson writes both names in order
 * and throws on a null response.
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

public final class TenorResponseJsonAdapter extends JsonAdapter<TenorResponse> {
  private final JsonAdapter<String> nextAdapter;
  private final JsonReader.Options options;
  private final JsonAdapter<List<TenorImage>> resultsAdapter;

  public TenorResponseJsonAdapter(Moshi moshi) {
    // The indices selectName returns follow this order: 0 for results, 1 for next.
    JsonReader.Options of = JsonReader.Options.of("results", "next");
    this.options = of;
    JsonAdapter adapter = moshi.adapter(Types.newParameterizedType(List.class, TenorImage.class), SetsKt.emptySet(), "results");
    this.resultsAdapter = adapter;
    JsonAdapter stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "next");
    this.nextAdapter = stringAdapter;
  }

  @Override
  public String toString() {
    // Capacity 35 equals the length of "GeneratedJsonAdapter(TenorResponse)": 20 + 1 + 13 + 1.
    StringBuilder genericJsonAdapter = new StringBuilder(35);
    genericJsonAdapter.append("GeneratedJsonAdapter").append('(').append("TenorResponse").append(')');
    String sb = genericJsonAdapter.toString();
    return sb;
  }

  @Override // com.squareup.moshi.JsonAdapter
  public TenorResponse fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    List<TenorImage> results = null;
    String next = null;
    while (reader.hasNext()) {
      int selectName = reader.selectName(this.options);
      if (selectName != -1) {
        if (selectName == 0) {
          // A failure inside any element, such as a missing id, propagates out of this call and
          // aborts the whole page.
          results = this.resultsAdapter.fromJson(reader);
          if (results == null) {
            throw Util.unexpectedNull("results", "results", reader);
          }
        } else if (selectName == 1) {
          // next is optional, so JSON null and an absent key both leave it null.
          next = this.nextAdapter.fromJson(reader);
        }
      } else {
        // Unknown names and their values are skipped together to keep the reader aligned on
        // name/value pairs.
        reader.skipName();
        reader.skipValue();
      }
    }
    reader.endObject();
    // For example, {"next":"abc"} without results fails with missingProperty instead of producing
    // an empty page.
    if (results != null) {
      return new TenorResponse(results, next);
    }
    throw Util.missingProperty("results", "results", reader);
  }

  @Override // com.squareup.moshi.JsonAdapter
  public void toJson(JsonWriter writer,  TenorResponse value_) throws IOException {
    if (value_ != null) {
      writer.beginObject();
      writer.name("results");
      this.resultsAdapter.toJson(writer, value_.getResults());
      writer.name("next");
      // next is written through its delegate even when it is null.
      this.nextAdapter.toJson(writer, value_.getNext());
      writer.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }
}
