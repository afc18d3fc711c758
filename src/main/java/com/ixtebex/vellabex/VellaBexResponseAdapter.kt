/*
 * Decodes a VellaBexResponse as either Banner or TilesList, chosen by the top-level "data_type"
 * field, and encodes by the runtime subtype. fromJson reads data_type from a peeked copy of the
 * reader, then passes the still unread real reader to the matching subtype adapter obtained from
 * the Moshi instance.
 */
package com.ixtebex.vellabex

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

class VellaBexResponseAdapter(moshi: Moshi) : JsonAdapter<VellaBexResponse>() {
    private val bannerAdapter: JsonAdapter<VellaBexResponse.Banner> =
        moshi.adapter(VellaBexResponse.Banner::class.java)
    private val tilesListAdapter: JsonAdapter<VellaBexResponse.TilesList> =
        moshi.adapter(VellaBexResponse.TilesList::class.java)
    private val dataTypeOptions: JsonReader.Options = JsonReader.Options.of("data_type")

    private val bannerOptions: JsonReader.Options =
        JsonReader.Options.of("banner")

    @FromJson
    override fun fromJson(reader: JsonReader): VellaBexResponse {
        // Look ahead at "data_type" without consuming the real reader
        val peekJson = reader.peekJson()
        // Skipping unrelated fields in the peek must not throw, even if the real reader is set to
        // fail on unknown names.
        peekJson.setFailOnUnknown(false)
        val isBannerType: Boolean =
            peekJson.use {
                isBannerType(it)
            }

        // For example {"data_type":"banner",...} goes to Banner and any other data_type string
        // goes to TilesList; a null result from either adapter becomes a JsonDataException.
        return if (isBannerType) {
            bannerAdapter.fromJson(reader)
        } else {
            tilesListAdapter.fromJson(reader)
        }
            ?: throw JsonDataException("Unexpected null value")
    }

    @ToJson
    override fun toJson(writer: JsonWriter, value: VellaBexResponse?) {
        // A null value or any other subtype is rejected with JsonDataException.
        when (value) {
            is VellaBexResponse.Banner -> {
                bannerAdapter.toJson(writer, value)
            }
            is VellaBexResponse.TilesList -> {
                tilesListAdapter.toJson(writer, value)
            }
            else -> throw JsonDataException("Unexpected value: $value")
        }
    }

    /**
     * Scans only the top-level object and stops at the first data_type, so it never needs
     * endObject; it is only called on the peeked reader, so what it consumes is discarded.
     */
    private fun isBannerType(reader: JsonReader): Boolean {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(dataTypeOptions)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> return when (reader.selectString(bannerOptions)) {
                    -1 -> false
                    else -> true
                }
            }
        }
        // Reached when the object closes without data_type, so such a response cannot be decoded
        // as either subtype.
        throw JsonDataException("Missing data_type")
    }

    companion object
}
