/*
 * Reads and writes a Banner from a JSON object with "error", "section_title" and "data". fromJson
 * collects each field into a nullable local while looping over the object, skipping unknown names,
 * then builds the Banner. An explicit null for error or data fails at once, and a missing one
 * fails after the loop, while section_title may be null or absent. toJson writes all three fields
 * in fixed order.
 */
package com.ixtebex.vellabex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VellaBexResponse_BannerJsonAdapter(moshi: Moshi) :
    JsonAdapter<VellaBexResponse.Banner>() {
    /**
     * Indices here select the branches in fromJson: 0 error, 1 section_title, 2 data, so
     * reordering them means changing those branches too.
     */
    private val options = JsonReader.Options.of("error", "section_title", "data")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "error"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "sectionTitle"
    )

    private val dataAdapter: JsonAdapter<AppSuggestionModel> = moshi.adapter(
        AppSuggestionModel::class.java, emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): VellaBexResponse.Banner {
        var error: Int? = null
        var sectionTitle: String? = null
        var data: AppSuggestionModel? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error",
                    "error",
                    reader
                )
                // Null or absent leaves sectionTitle null, which the Banner accepts.
                1 -> sectionTitle = stringAdapter.fromJson(reader)
                2 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The loop stops before the closing brace; endObject consumes it so the reader is
        // positioned after this object.
        reader.endObject()

        // For example {"error":0,"data":{...}} gives Banner(error = 0, sectionTitle = null, data =
        // the decoded model).
        return VellaBexResponse.Banner(
            error = error ?: throw Util.missingProperty("error", "error", reader),
            sectionTitle = sectionTitle,
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: VellaBexResponse.Banner?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        intAdapter.toJson(writer, value.error)
        writer.name("section_title")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("data")
        // The "data" key is filled from the banner property.
        dataAdapter.toJson(writer, value.banner)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "VellaBexResponse.Banner" + ")"
}
