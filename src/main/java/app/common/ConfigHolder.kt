/*
 * Gives a single shared ConfigHolder, created as an ExtendedResources on the first getInstance
 * call and returned on every later call. Its open properties default to empty values.
 */
package app.common

import app.res.ExtendedResources

abstract class ConfigHolder {

    open val label: String = ""
    open val allowedKeys: Set<String> = emptySet()
    open val extras: Map<String, String> = emptyMap()

    companion object {
        private var instance: ConfigHolder? = null

        fun getInstance(): ConfigHolder {
            if (instance == null) {
                instance = ExtendedResources()
            }
            return instance!!
        }
    }
}
