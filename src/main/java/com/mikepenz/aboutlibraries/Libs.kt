package com.mikepenz.aboutlibraries

import hd.c_2
import hd.d_2
import hd.f
import hd.g
import kotlinx.serialization.Serializable
import yc.f_2
import yc.g_2
import zc.f
import zc.h_2
import java.util.Locale

@Serializable
public data class Libs(
    val libraries: c_2<f_2>,
    val licenses: d_2<g_2>,
) {
    public class Builder {

        private var stringData: String? = null

        /**
         * Loads the needed library information from a json string.
         */
        public fun withJson(stringData: String): Builder {
            // A later call replaces earlier data. Only the last string is read by build.
            this.stringData = stringData
            return this
        }

        public fun build(): Libs {
            // If withJson was never called, build throws IllegalStateException.
            val data: h_2 = stringData?.f()
                ?: throw IllegalStateException(
                    "Please provide the required library data via the available APIs.\n" +
                        "Depending on the platform this can be done for example via `Libs.Builder().withJson()`.\n" +
                        "For Android there exists an `Libs.Builder().withContext(context).build()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\n" +
                        "When using compose or other parent modules, please check their corresponding APIs."
                )


            val libraries = data.a()
            val licenses = data.b()

            // The sort is stable, so entries that compare equal keep their input order.
            val filteredLibraries = libraries.sortedWith(NameComparator())

            return Libs(filteredLibraries.f(), licenses.g())
        }

        private class NameComparator : Comparator<f_2> {
            override fun compare(o1: f_2, o2: f_2): Int {
                // Lowercasing with Locale.ROOT keeps the order independent of the device locale,
                // for example the Turkish dotted i.
                val o1Name = o1.i().lowercase(Locale.ROOT)
                val o2Name = o2.i().lowercase(Locale.ROOT)
                return compareValues(o1Name, o2Name)
            }
        }
    }
}
