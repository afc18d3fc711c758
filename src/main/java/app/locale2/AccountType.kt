/*
 * Converts stored Long values to account types, falling back to PRIMARY.
 */
package app.locale2

enum class AccountType(val value: Long) {
    PRIMARY(0),
    ALT_1(1);

    companion object {
        @JvmStatic
        fun fromValueOrDefault(value: Long): AccountType = findOrPrimary(value)
        private fun findByValue(value: Long): AccountType? = entries.find { it.value == value }
        /**
         * Unknown values, for example 7, yield PRIMARY instead of null.
         */
        fun findOrPrimary(value: Long): AccountType = findByValue(value) ?: PRIMARY
    }
}
