/*
 * Converts ThemeJson to and from a JSON object with four string color fields: backgroundColor,
 * primaryColor, secondaryColor and textColor. The constructor builds a name lookup table and one
 * shared String adapter that every field uses. Reading tracks which fields appeared in a bit mask.
 * When all four appeared it calls the plain four-argument constructor; otherwise it calls a
 * reflective constructor that takes the mask, looked up once and then cached. Writing emits all
 * four fields in that same order.
 */
package com.ixtebex.livecricketscore;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;

/** Generated JSON adapter for ThemeJson. */
public final class ThemeJsonJsonAdapter extends JsonAdapter<ThemeJson> {

  /**
   * The order of names here fixes the indexes that selectName returns in fromJson, from 0 for
   * backgroundColor to 3 for textColor, and these match the bit positions in the mask.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Filled in on the first read that lacks a field. It is volatile so other threads see the cached
   * reference, though concurrent first reads may each do the lookup.
   */
  private volatile Constructor<ThemeJson> constructorCache;

  public ThemeJsonJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of(new String[]{"backgroundColor","primaryColor","secondaryColor","textColor"});
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    // A single adapter serves all four properties because every field is a String, and the empty
    // set means no qualifier annotations.
    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "backgroundColor");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;
  }  

  @Override
  public ThemeJson fromJson(JsonReader reader) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String backgroundColor = null;

    String primaryColor = null;

    String secondaryColor = null;

    String textColor = null;

    // Starts with every bit set, and reading field i clears bit i, so a low bit that is still set
    // marks a field absent from the JSON. A field that is present clears its bit whatever value it
    // holds, and a repeated key overwrites the earlier value.
    int mask_0 = -1;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
      case -1:
          // Names not in options are skipped along with their values, so extra keys are ignored.
          reader.skipName();
          reader.skipValue();
          continue;
      case 0:
          backgroundColor = stringAdapter.fromJson(reader);
          mask_0 &= ~(1 << 0);
          continue;
      case 1:
          primaryColor = stringAdapter.fromJson(reader);
          mask_0 &= ~(1 << 1);
          continue;
      case 2:
          secondaryColor = stringAdapter.fromJson(reader);
          mask_0 &= ~(1 << 2);
          continue;
      case 3:
          textColor = stringAdapter.fromJson(reader);
          mask_0 &= ~(1 << 3);
          continue;
      }
    }
    reader.endObject();
    // 0xfffffff0 means bits 0 to 3 are all cleared, so all four fields were present. With only
    // backgroundColor and textColor present, the mask is -1 & ~1 & ~8 = 0xfffffff6, which takes
    // the reflective path.
    if (mask_0 == (int) 0xfffffff0) {
      return new ThemeJson(backgroundColor, primaryColor, secondaryColor, textColor);
    } else {
      try {
        Constructor<ThemeJson> localConstructor = this.constructorCache;
        if (localConstructor == null) {
          // Looks up the Kotlin synthetic constructor that takes the mask plus a marker parameter.
          // The set bits tell it which parameters get their default values in place of the passed
          // nulls.
          localConstructor = ThemeJson.class.getDeclaredConstructor(String.class, String.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
          this.constructorCache = localConstructor;
          Intrinsics.checkNotNullExpressionValue(localConstructor, "also(...)");
        }
        ThemeJson newInstance = localConstructor.newInstance(backgroundColor, primaryColor, secondaryColor, textColor, mask_0, null);
        Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
        return newInstance;
      } catch (Throwable thrown) {
        // Covers failures from both the constructor lookup and the invocation.
        throw sneakyThrow(thrown);
      }
    }
  }

  @Override
  public void toJson(JsonWriter writer, ThemeJson value_) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null value is rejected here rather than written as JSON null.
    if(value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("backgroundColor");
    stringAdapter.toJson(writer, value_.getBackgroundColor());
    writer.name("primaryColor");
    stringAdapter.toJson(writer, value_.getPrimaryColor());
    writer.name("secondaryColor");
    stringAdapter.toJson(writer, value_.getSecondaryColor());
    writer.name("textColor");
    stringAdapter.toJson(writer, value_.getTextColor());
    writer.endObject();
  }

  @Override
  public String toString() {
    return "GeneratedJsonAdapter(ThemeJson)";
  }

  // Rethrows checked reflection exceptions unchanged.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
