/*
 * Converts PerformanceAnalytics.SamplingConfig to and from a JSON object for Moshi. The
 * constructor asks Moshi once for a child adapter per property, and fromJson and toJson route each
 * key through that adapter. sampling and sampling_key must be present and non-null, while exp_id,
 * apps_allowed and modes_allowed are optional. fromJson records which optional keys it saw in a
 * bit mask. It then calls the five-argument constructor directly, or, when any optional key was
 * missing, a reflectively found constructor that also takes the mask and is cached in
 * constructorRef.
 */
package com.ixtebex.analytics.performance;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

public final class PerformanceAnalytics_SamplingConfigJsonAdapter extends JsonAdapter<PerformanceAnalytics.SamplingConfig> {
  /**
   * Options maps the five JSON key names to indices 0 to 4 in this order, and the switch in
   * fromJson depends on it; reordering the names means reordering the cases.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<Double> doubleAdapter;

  private final JsonAdapter<String> samplingKeyAdapter;

  private final JsonAdapter<String> expIdAdapter;

  private final JsonAdapter<List<String>> appsAllowedAdapter;

  private final JsonAdapter<List<PerformanceAnalytics.TypingMode>> modesAllowedAdapter;

  /**
   * Volatile so a constructor found on one thread is seen by others; two threads passing the null
   * check together just look it up twice and store equal values.
   */
  private volatile Constructor<PerformanceAnalytics.SamplingConfig> constructorRef;

  public PerformanceAnalytics_SamplingConfigJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    final JsonReader.Options of = JsonReader.Options.of("sampling", "sampling_key", "exp_id", "apps_allowed", "modes_allowed");
    Intrinsics.checkNotNullExpressionValue(of, "of(...)");
    this.options = of;
    // The last argument of each adapter call is the property name Moshi uses in its error
    // messages; the empty set means no qualifier annotations.
    final JsonAdapter adapter = moshi.adapter(Double.TYPE, SetsKt.emptySet(), "sampling");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.doubleAdapter = adapter;
    final JsonAdapter adapter2 = moshi.adapter(String.class, SetsKt.emptySet(), "samplingKey");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.samplingKeyAdapter = adapter2;
    final JsonAdapter adapter3 = moshi.adapter(String.class, SetsKt.emptySet(), "expId");
    Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
    this.expIdAdapter = adapter3;
    final JsonAdapter adapter4 = moshi.adapter(Types.newParameterizedType(List.class, String.class), SetsKt.emptySet(), "appsAllowed");
    Intrinsics.checkNotNullExpressionValue(adapter4, "adapter(...)");
    this.appsAllowedAdapter = adapter4;
    final JsonAdapter adapter5 = moshi.adapter(Types.newParameterizedType(List.class, PerformanceAnalytics.TypingMode.class), SetsKt.emptySet(), "modesAllowed");
    Intrinsics.checkNotNullExpressionValue(adapter5, "adapter(...)");
    this.modesAllowedAdapter = adapter5;
  }

  @Override
  public PerformanceAnalytics.SamplingConfig fromJson(JsonReader reader) {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // i starts with every bit set; bits 2, 3 and 4 stand for exp_id, apps_allowed and
      // modes_allowed (constructor argument positions 2 to 4) and are cleared when that key is
      // read.
      int i = -1;
      Double d = null;
      String string = null;
      String s = null;
      List list = null;
      List list2 = null;
      while (reader.hasNext()) {
        // selectName returns -1 for a key not in options, which is skipped with its value; a
        // repeated key overwrites the earlier value.
        switch (reader.selectName(this.options)) {
          case -1: {
            reader.skipName();
            reader.skipValue();
            break;
          }
          case 0: {
            d = (Double) this.doubleAdapter.fromJson(reader);
            // A null result here is rejected with an error naming both the property and its JSON
            // key.
            if (d == null) {
              throw Util.unexpectedNull("sampling", "sampling", reader);
            }
            break;
          }
          case 1: {
            string = (String) this.samplingKeyAdapter.fromJson(reader);
            if (string == null) {
              throw Util.unexpectedNull("samplingKey", "sampling_key", reader);
            }
            break;
          }
          case 2: {
            // Unlike the required keys, a null exp_id is accepted and still clears its bit, so an
            // explicit null is passed to the constructor rather than treated as missing.
            s = (String) this.expIdAdapter.fromJson(reader);
            i &= 0xFFFFFFFB;
            break;
          }
          case 3: {
            list = (List) this.appsAllowedAdapter.fromJson(reader);
            i &= 0xFFFFFFF7;
            break;
          }
          case 4: {
            list2 = (List) this.modesAllowedAdapter.fromJson(reader);
            i &= 0xFFFFFFEF;
            break;
          }
        }
      }
      reader.endObject();
      // All optional properties were present, so the primary constructor can be used.
      if (i == -29) {
        // i is -29 only when all three bits are cleared: -1 minus 4, 8 and 16. The mask does not
        // track sampling or sampling_key, so both are still checked before construction.
        if (d == null) {
          throw Util.missingProperty("sampling", "sampling", reader);
        }
        final double doubleValue = d;
        if (string != null) {
          return new PerformanceAnalytics.SamplingConfig(doubleValue, string, s, (List<String>) list, (List<PerformanceAnalytics.TypingMode>)list2);
        }
        throw Util.missingProperty("samplingKey", "sampling_key", reader);
      }
      // Reached when any optional key was absent; for example, JSON with only sampling and
      // sampling_key leaves i at -1. The constructor sought takes the five properties, the int
      // mask and a marker argument, and is found once and then cached.
      Constructor<PerformanceAnalytics.SamplingConfig> constructorRef = this.constructorRef;
      if (constructorRef == null) {
        final Class<PerformanceAnalytics.SamplingConfig> type = PerformanceAnalytics.SamplingConfig.class;
        final Class<String> type2 = String.class;
        final Class<List> type3 = List.class;
        final Class<List> clazz = type3;
        final Class<List> clazz2 = type3;
        final Class<Double> type4 = Double.TYPE;
        // The parameter types must match the declared constructor exactly, or
        // getDeclaredConstructor throws NoSuchMethodException, which leaves fromJson through the
        // catch below.
        final Class[] array = { type4, type2, type2, clazz,  clazz2, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER };
        final Constructor<PerformanceAnalytics.SamplingConfig>constructorRef2 = type.getDeclaredConstructor(array);
        this.constructorRef = constructorRef2;
        Intrinsics.checkNotNullExpressionValue(constructorRef2, "also(...)");
        constructorRef = constructorRef2;
      }
      if (d == null) {
        throw Util.missingProperty("sampling", "sampling", reader);
      }
      if (string != null) {
        // d is boxed and reflection unboxes it into the double parameter; the marker argument is
        // null, and the mask i tells the constructor which optional arguments were not read.
        Object instance= constructorRef.newInstance(d, string, s, list, list2,  i, null);
        Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
        return (PerformanceAnalytics.SamplingConfig)instance;
      }
      throw Util.missingProperty("samplingKey", "sampling_key", reader);
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public void toJson(JsonWriter jsonWriter, PerformanceAnalytics.SamplingConfig samplingConfig) throws IOException {
    Intrinsics.checkNotNullParameter(jsonWriter, "writer");
    // All five keys are always written in this fixed order, with each value, null or not, handed
    // to its own adapter.
    if (samplingConfig != null) {
      jsonWriter.beginObject();
      jsonWriter.name("sampling");
      this.doubleAdapter.toJson(jsonWriter, (Double)samplingConfig.getSampling());
      jsonWriter.name("sampling_key");
      this.samplingKeyAdapter.toJson(jsonWriter, (String)samplingConfig.getSamplingKey());
      jsonWriter.name("exp_id");
      this.expIdAdapter.toJson(jsonWriter, (String)samplingConfig.getExpId());
      jsonWriter.name("apps_allowed");
      this.appsAllowedAdapter.toJson(jsonWriter, (List<String>)samplingConfig.getAppsAllowed());
      jsonWriter.name("modes_allowed");
      this.modesAllowedAdapter.toJson(jsonWriter, (List<PerformanceAnalytics.TypingMode>)samplingConfig.getModesAllowed());
      jsonWriter.endObject();
      return;
    }
    throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder(57);
    sb.append("GeneratedJsonAdapter(");
    sb.append("PerformanceAnalytics.SamplingConfig");
    sb.append(')');
    final String string = sb.toString();
    return string;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so any throwable leaves as it is; the RuntimeException return type
    // only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
