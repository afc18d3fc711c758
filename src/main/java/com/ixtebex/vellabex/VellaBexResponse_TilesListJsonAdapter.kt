/*
 * Reads and writes a TilesList from "error", "section_title", "data_type" and "data". fromJson
 * gathers fields like the Banner adapter but also tracks in mask whether data_type appeared. If it
 * did, the normal constructor receives every value; if not, the class's default-arguments
 * constructor is found by reflection, cached, and called with mask so it supplies its own default
 * for _dataType. Missing error or data always fails, and explicit null for either fails
 * immediately.
 */
package com.ixtebex.vellabex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tiles.DataType
import java.lang.reflect.Constructor

class VellaBexResponse_TilesListJsonAdapter(moshi: Moshi) :
    JsonAdapter<VellaBexResponse.TilesList>() {
    private val options = JsonReader.Options.of(
        "error", "section_title", "data_type",
        "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(),
        "error"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "sectionTitle"
    )

    private val dataTypeAdapter: JsonAdapter<DataType> = moshi.adapter(
        DataType::class.java, emptySet(),
        "_dataType"
    )

    /**
     * The list is decoded as a parameterized MutableList of AppSuggestionModel and read back as a
     * List.
     */
    private val listAdapter: JsonAdapter<List<AppSuggestionModel>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            AppSuggestionModel::class.java
        ), emptySet(),
        "data"
    )

    @Volatile
    private var constructor: Constructor<VellaBexResponse.TilesList>? = null

    override fun fromJson(reader: JsonReader): VellaBexResponse.TilesList {
        var error: Int? = null
        var sectionTitle: String? = null
        var _dataType: DataType? = null
        var data: List<AppSuggestionModel>? = null
        // Every bit starts set; bit 2, value 4, matches _dataType, the third constructor
        // parameter, and stays set only while data_type is unseen.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> error = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "error",
                    "error",
                    reader
                )
                1 -> sectionTitle = stringAdapter.fromJson(reader)
                2 -> {
                    _dataType = dataTypeAdapter.fromJson(reader)
                    // Clearing bit 2 turns -1 into -5, even when data_type is an explicit null, so
                    // that null is passed through rather than replaced by the default.
                    mask = mask and -0x5
                }
                3 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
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
        reader.endObject()
        // For example {"error":1,"data":[],"data_type":...} gives mask -5 and the direct call,
        // while {"error":1,"data":[]} keeps mask -1 and takes the reflective path.
        if (mask == -5) {
            return VellaBexResponse.TilesList(
                error = error ?: throw Util.missingProperty("error", "error", reader),
                sectionTitle = sectionTitle,
                _dataType = _dataType,
                data = data ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            // Use the synthetic defaults constructor when data_type was absent
            val localConstructor: Constructor<VellaBexResponse.TilesList> =
                this.constructor
                    ?: VellaBexResponse.TilesList::class.java.getDeclaredConstructor(
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        DataType::class.java,
                        MutableList::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructor = it }
            // The arguments follow the declared parameter order, then mask, then null for the
            // constructor marker; _dataType is null here but ignored because its mask bit is set.
            return localConstructor.newInstance(
                error ?: throw Util.missingProperty("error", "error", reader),
                sectionTitle,
                _dataType,
                data ?: throw Util.missingProperty("data_", "data", reader), mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VellaBexResponse.TilesList?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("error")
        intAdapter.toJson(writer, value.error)
        writer.name("section_title")
        stringAdapter.toJson(writer, value.sectionTitle)
        writer.name("data_type")
        // data_type is always written, so a decoded default is emitted explicitly on the next
        // encode.
        dataTypeAdapter.toJson(writer, value._dataType)
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "VellaBexResponse.TilesList" + ")"
}
