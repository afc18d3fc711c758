/*
 * Holds the libraries and licenses parsed from a JSON string and is serializable with kotlinx.
 * Builder.withJson stores the raw string. build parses it, sorts the libraries by name and wraps
 * both collections as immutable.
 */
package com.mikepenz.aboutlibraries

import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.Result
import com.mikepenz.aboutlibraries.util.parseData
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.serialization.Serializable
import java.util.Locale

@Serializable
public data class Libs(
    val libraries: ImmutableList<Library>,
    val licenses: ImmutableSet<License>,
) {
    public class Builder {

        private var stringData: String? = null

        /**
         * Loads the needed library information from a json string.
         */
        public fun withJson(stringData: String): Builder {
            this.stringData = stringData
            return this
        }

        public fun build(): Libs {
            // This throws IllegalStateException when withJson was never called or when parseData
            // returns null.
            val data: Result = stringData?.parseData()
                ?: throw IllegalStateException(
                    "Please provide the required library data via the available APIs.\n" +
                        "Depending on the platform this can be done for example via `Libs.Builder().withJson()`.\n" +
                        "For Android there exists an `Libs.Builder().withContext(context).build()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\n" +
                        "When using compose or other parent modules, please check their corresponding APIs."
                )


            val libraries = data.libraries
            val licenses = data.licenses

            val filteredLibraries = libraries.sortedWith(NameComparator())

            // Turning the licenses into a set drops any equal duplicates.
            return Libs(filteredLibraries.toImmutableList(), licenses.toImmutableSet())
        }

        private class NameComparator : Comparator<Library> {
            override fun compare(o1: Library, o2: Library): Int {
                // Locale.ROOT keeps the comparison independent of the device locale. For example,
                // "Zlib" sorts after "apache" because both are compared in lowercase. Names that
                // differ only in case compare as 0 and keep their input order.
                val o1Name = o1.name.lowercase(Locale.ROOT)
                val o2Name = o2.name.lowercase(Locale.ROOT)
                return compareValues(o1Name, o2Name)
            }
        }
    }
}
