/*
 * Converts between JSON objects with nine snake_case names and VellaBexResponse. The constructor
 * builds one delegate adapter per value type. fromJson matches each name to an index in options,
 * reads its value with the matching delegate, and keeps results in locals. It then checks the
 * required error and data and builds the object directly or through a reflective defaults
 * constructor. toJson writes all nine names back in a fixed order.
 */
package com.ixtebex.vellabex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

import kotlin.collections.SetsKt;

import app.extensions.ForceTheme;
import tiles.DataType;

/**
 * Moshi adapter for VellaBexResponse. Properties with constructor defaults are tracked in a
 * bit mask so that absent ones keep their Kotlin default values.
 */
public final class VellaBexResponseJsonAdapter extends JsonAdapter<VellaBexResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<Integer> intAdapter;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<DataType> dataTypeAdapter;
   private final JsonAdapter<List<AppSuggestionModel>> dataAdapter;
   private final JsonAdapter<ForceTheme> forceThemeAdapter;
   private final JsonAdapter<Map<String, VellaBexResponse>> cacheDataAdapter;
   private final JsonAdapter<List<String>> closeClickUrlsAdapter;
   private final JsonAdapter<Boolean> showLargeStaticIconsAdapter;
   /**
    * Looked up once on the first read that needs defaults and reused afterwards; volatile makes
    * the stored reference visible to other threads.
    */
   private volatile Constructor<VellaBexResponse> cachedConstructor;

   public VellaBexResponseJsonAdapter(Moshi moshi) {
      super();
      // The order of these names defines indexes 0 to 8 in the fromJson switch, so the two must
      // change together.
      this.options = JsonReader.Options.of("error", "section_title", "data_type", "data", "force_theme", "cache_data", "close_click_url", "force_light_bg_color", "rounded_large_icon");
      this.intAdapter = moshi.adapter(int.class, SetsKt.emptySet(), "error");
      // One String adapter serves both section_title and force_light_bg_color.
      this.stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "sectionTitle");
      this.dataTypeAdapter = moshi.adapter(DataType.class, SetsKt.emptySet(), "_dataType");
      this.dataAdapter = moshi.adapter(Types.newParameterizedType(List.class, AppSuggestionModel.class), SetsKt.emptySet(), "data");
      this.forceThemeAdapter = moshi.adapter(ForceTheme.class, SetsKt.emptySet(), "forceTheme");
      this.cacheDataAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, VellaBexResponse.class), SetsKt.emptySet(), "cacheData");
      this.closeClickUrlsAdapter = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "closeClickUrls");
      // Primitive int and boolean adapters produce no value for JSON null, which is why fromJson
      // checks their results for null.
      this.showLargeStaticIconsAdapter = moshi.adapter(boolean.class, SetsKt.emptySet(), "showLargeStaticIcons");
   }

   @Override
   public VellaBexResponse fromJson(JsonReader reader) {
      try {
         // Starts as false because it is passed to the defaults constructor even when absent,
         // where its set mask bit makes the Kotlin default apply instead.
         Boolean showLargeStaticIcons = Boolean.FALSE;
         reader.beginObject();
         // All bits start set. Reading a defaulted property clears its bit: bit 2 for data_type,
         // bit 4 for force_theme, bit 6 for close_click_url, bit 7 for force_light_bg_color and
         // bit 8 for rounded_large_icon.
         int mask0 = -1;
         Integer error = null;
         String sectionTitle = null;
         DataType _dataType = null;
         List<AppSuggestionModel> data_ = null;
         ForceTheme forceTheme = null;
         Map<String, VellaBexResponse> cacheData = null;
         List<String> closeClickUrls = null;
         String forceLightBgColor = null;

         while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
            // selectName returns -1 for a name not in options.
            case -1:
               // Unknown name, skip it.
               reader.skipName();
               reader.skipValue();
               break;
            // A JSON null for error fails right away; a missing error is caught only after the
            // object ends.
            case 0:
               error = this.intAdapter.fromJson(reader);
               if (error == null) {
                  throw Util.unexpectedNull("error", "error", reader);
               }
               break;
            // section_title and cache_data clear no bit: when absent they stay null and are passed
            // as null on both paths.
            case 1:
               sectionTitle = this.stringAdapter.fromJson(reader);
               break;
            case 2:
               _dataType = this.dataTypeAdapter.fromJson(reader);
               // -5 is ~4, clearing bit 2. This happens even when the value read is null, so an
               // explicit null counts as present.
               mask0 &= -5;
               break;
            case 3:
               data_ = this.dataAdapter.fromJson(reader);
               if (data_ == null) {
                  throw Util.unexpectedNull("data_", "data", reader);
               }
               break;
            case 4:
               forceTheme = this.forceThemeAdapter.fromJson(reader);
               mask0 &= -17;
               break;
            case 5:
               cacheData = this.cacheDataAdapter.fromJson(reader);
               break;
            case 6:
               closeClickUrls = this.closeClickUrlsAdapter.fromJson(reader);
               mask0 &= -65;
               break;
            case 7:
               forceLightBgColor = this.stringAdapter.fromJson(reader);
               mask0 &= -129;
               break;
            case 8:
               showLargeStaticIcons = this.showLargeStaticIconsAdapter.fromJson(reader);
               if (showLargeStaticIcons == null) {
                  throw Util.unexpectedNull("showLargeStaticIcons", "rounded_large_icon", reader);
               }
               mask0 &= -257;
               break;
            }
         }
         reader.endObject();

         // All defaulted properties were present, so the primary constructor can be used.
         if (mask0 == -469) {
            // Both paths check the two required properties, so a missing one fails however the
            // object is built.
            if (error == null) {
               throw Util.missingProperty("error", "error", reader);
            }
            int errorValue = error;
            if (data_ == null) {
               throw Util.missingProperty("data_", "data", reader);
            }
            boolean showLargeStaticIconsValue = showLargeStaticIcons;
            return new VellaBexResponse(errorValue, sectionTitle, _dataType, data_, forceTheme, cacheData, closeClickUrls, forceLightBgColor, showLargeStaticIconsValue);
         }

         // The volatile field is read once into a local so the rest of the method sees one value.
         Constructor<VellaBexResponse> localConstructor = this.cachedConstructor;
         if (localConstructor == null) {
            // Nine property parameters, then the int mask and the marker parameter of Kotlin's
            // synthetic defaults constructor.
            localConstructor = VellaBexResponse.class.getDeclaredConstructor(int.class, String.class, DataType.class, List.class, ForceTheme.class, Map.class, List.class, String.class, boolean.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER);
            this.cachedConstructor = localConstructor;
         }

         if (error == null) {
            throw Util.missingProperty("error", "error", reader);
         }

         if (data_ == null) {
            throw Util.missingProperty("data_", "data", reader);
         }

         // The mask tells the constructor which parameters still need their defaults; the marker
         // argument is always null.
         return localConstructor.newInstance(error, sectionTitle, _dataType, data_, forceTheme, cacheData, closeClickUrls, forceLightBgColor, showLargeStaticIcons, mask0, null);
      } catch (Throwable thrown) {
         // Reflection and reader exceptions are rethrown unchanged, not wrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, VellaBexResponse value_) throws IOException {
      if (value_ == null) {
         // Only non-null values are written; a null response must be handled by a nullSafe
         // wrapper.
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      }
      writer.beginObject();
      writer.name("error");
      this.intAdapter.toJson(writer, value_.getError());
      writer.name("section_title");
      this.stringAdapter.toJson(writer, value_.getSectionTitle());
      writer.name("data_type");
      // The raw data type getter is written, not a derived value.
      this.dataTypeAdapter.toJson(writer, value_.getRawDataType());
      writer.name("data");
      this.dataAdapter.toJson(writer, value_.getData());
      writer.name("force_theme");
      this.forceThemeAdapter.toJson(writer, value_.getForceTheme());
      writer.name("cache_data");
      this.cacheDataAdapter.toJson(writer, value_.getCacheData());
      writer.name("close_click_url");
      this.closeClickUrlsAdapter.toJson(writer, value_.getCloseClickUrls());
      writer.name("force_light_bg_color");
      this.stringAdapter.toJson(writer, value_.getForceLightBgColor());
      writer.name("rounded_large_icon");
      this.showLargeStaticIconsAdapter.toJson(writer, value_.getShowLargeStaticIcons());
      writer.endObject();
   }

   @Override
   public String toString() {
      // 43 is only the builder's starting capacity; the result is
      // GeneratedJsonAdapter(VellaBexResponse).
      return new StringBuilder(43).append("GeneratedJsonAdapter(").append("VellaBexResponse").append(')').toString();
   }

   // Rethrows checked exceptions (e.g. from reflection) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
