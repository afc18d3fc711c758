/*
 * Reads and writes ConfigJson with Moshi, mapping the JSON names assets, theme and
 * last_updated_time to the constructor parameters. fromJson accepts fields in any order, skips
 * unknown names, rejects explicit nulls, and records in a bit mask which defaulted parameters were
 * seen. When both were seen it calls the primary constructor directly; otherwise it calls the
 * Kotlin synthetic default-argument constructor, looked up by reflection once and cached, so
 * missing fields take their declared defaults.
 */
package com.ixtebex.livecricketscore

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi Generated Code
 */
class ConfigJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigJson>() {
    private val options: JsonReader.Options = JsonReader.Options.of("assets", "theme", "last_updated_time")
    /**
     * Types.newParameterizedType builds the List<String> type so Moshi returns a list adapter with
     * String elements.
     */
    private val assetsUrlsAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet<Annotation>(), "assetsUrls")
    private val themeJsonAdapter: JsonAdapter<ThemeJson?> = moshi.adapter(ThemeJson::class.java, emptySet<Annotation>(), "themeJson")
    private val lastUpdatedTimeAdapter: JsonAdapter<Long> = moshi.adapter(kotlin.Long::class.java, emptySet<Annotation>(), "lastUpdatedTime")

    @Volatile
    private var constructorRef: Constructor<ConfigJson>? = null

    override fun fromJson(reader: JsonReader): ConfigJson {
        var assetsUrls: List<String>? = null
        var themeJson: ThemeJson? = null
        var lastUpdatedTime: Long = 0L
        // Bits of parameters with defaults are cleared once they are read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    assetsUrls = assetsUrlsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetsUrls", "assets", reader)
                    mask0 = mask0 and 1.inv()
                }
                // theme has no default, so it has no mask bit; its absence is caught later by
                // missingProperty.
                1 -> themeJson = themeJsonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("themeJson", "theme", reader)
                2 -> {
                    lastUpdatedTime = lastUpdatedTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastUpdatedTime", "last_updated_time", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Starting from -1, clearing bit value 1 (assets) and 4 (last_updated_time) gives -6, so
        // this holds only when both defaulted fields were present.
        if (mask0 == -6) {
            // Every parameter with a default was read.
            return ConfigJson(
                assetsUrls = assetsUrls as List<String>,
                themeJson = themeJson ?: throw Util.missingProperty("themeJson", "theme", reader),
                lastUpdatedTime = lastUpdatedTime
            )
        }
        // The trailing Int takes the mask, and the marker type tells the synthetic constructor
        // apart from the primary one.
        val localConstructor: Constructor<ConfigJson> = this.constructorRef
            ?: ConfigJson::class.java.getDeclaredConstructor(
                List::class.java,
                ThemeJson::class.java,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // If only theme is present, mask0 stays -1, so both defaulted parameters get their
        // declared values; the final null fills the marker slot.
        return localConstructor.newInstance(
            assetsUrls,
            themeJson ?: throw Util.missingProperty("themeJson", "theme", reader),
            lastUpdatedTime,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConfigJson?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("assets")
        assetsUrlsAdapter.toJson(writer, value_.assetsUrls)
        writer.name("theme")
        themeJsonAdapter.toJson(writer, value_.themeJson)
        writer.name("last_updated_time")
        lastUpdatedTimeAdapter.toJson(writer, value_.lastUpdatedTime)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ConfigJson").append(')')
    }
}
