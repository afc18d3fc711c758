/*
 * Converts between JSON objects and LocalAppModel using Moshi. fromJson requires all four keys
 * (brand, package_name, component_name, last_opened_time). It rejects a JSON null as soon as a key
 * is read and a missing key once the object ends, then builds the model. toJson writes the same
 * four keys from the model's getters.
 */
package com.ixtebex.vellabex;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import java.io.IOException;
import java.util.Set;

public final class LocalAppModelJsonAdapter extends JsonAdapter<LocalAppModel> {
    private final JsonAdapter<String> stringAdapter;

    private final JsonAdapter<Long> longAdapter;

    /**
     * The index of each name is its case number in fromJson, so the order must stay in step with
     * the switch.
     */
    private final Options options;

    @Override
    public LocalAppModel fromJson(JsonReader reader) throws IOException {

        String name = null;
        String packageName = null;
        String componentName = null;
        Long lastOpenedTime = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // -1 marks a key not in options; it and its value are skipped. A repeated known key
            // keeps its last value.
            switch (reader.selectName(options)) {
                case -1: {
                    reader.skipName();
                    reader.skipValue();
                    break;
                }
                case 0: {
                    name = stringAdapter.fromJson(reader);
                    if (name == null) {
                        // Util.unexpectedNull names both the property and its JSON key, and
                        // reports the reader's path.
                        throw Util.unexpectedNull("name", "brand", reader);
                    }
                    break;
                }
                case 1: {
                    packageName = stringAdapter.fromJson(reader);
                    if (packageName == null) {
                        throw Util.unexpectedNull("packageName", "package_name", reader);
                    }
                    break;
                }
                case 2: {
                    componentName = stringAdapter.fromJson(reader);
                    if (componentName == null) {
                        throw Util.unexpectedNull("componentName", "component_name", reader);
                    }
                    break;
                }
                case 3: {
                    lastOpenedTime = longAdapter.fromJson(reader);
                    if (lastOpenedTime == null) {
                        throw Util.unexpectedNull("lastOpenedTime", "last_opened_time", reader);
                    }
                    break;
                }
            }
        }
        reader.endObject();
        // Checked in this order, so when several keys are missing the error names the first absent
        // one in this list.
        if (name == null) {
            throw Util.missingProperty("name", "brand", reader);
        }
        if (packageName == null) {
            throw Util.missingProperty("packageName", "package_name", reader);
        }
        if (componentName == null) {
            throw Util.missingProperty("componentName", "component_name", reader);
        }
        if (lastOpenedTime == null) {
            throw Util.missingProperty("lastOpenedTime", "last_opened_time", reader);
        }
        // The last three constructor arguments are fixed values, not read from JSON, and toJson
        // writes only the four JSON keys.
        return new LocalAppModel(name, packageName, componentName, lastOpenedTime.longValue(), 1, 0, false);
    }

    @Override
    public void toJson(JsonWriter writer, LocalAppModel value_) throws IOException {

        // A null model is refused. Callers that need a null written must wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("brand");
        stringAdapter.toJson(writer, value_.getName());
        writer.name("package_name");
        stringAdapter.toJson(writer, value_.getPackageName());
        writer.name("component_name");
        stringAdapter.toJson(writer, value_.getComponentName());
        writer.name("last_opened_time");
        longAdapter.toJson(writer, value_.getLastOpenedTime());
        writer.endObject();
    }

    @Override
    public String toString() {

        // Capacity 35 is exactly the length of "GeneratedJsonAdapter(LocalAppModel)": 21 + 13 + 1
        // characters.
        StringBuilder builder = new StringBuilder(35);
        builder.append("GeneratedJsonAdapter(");
        builder.append("LocalAppModel");
        builder.append(')');
        return builder.toString();
    }

    public LocalAppModelJsonAdapter(Moshi moshi) {

        super();
        Options of = Options.of("brand", "package_name", "component_name", "last_opened_time");
        this.options = of;
        JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "name");
        this.stringAdapter = adapter;
        Set emptySet = SetsKt.emptySet();
        // Long.TYPE requests the adapter for primitive long rather than boxed Long.
        JsonAdapter<Long> adapter2 = moshi.adapter(Long.TYPE, emptySet, "lastOpenedTime");
        this.longAdapter = adapter2;
    }
}
