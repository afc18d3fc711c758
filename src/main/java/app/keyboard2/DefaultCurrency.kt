package app.keyboard2

import app.flags.ValueProvider

/**
 * The currency symbol the keyboard shows first ("default_currency").
 */
enum class DefaultCurrency(private val symbol: String) : ValueProvider<String> {
    /**
     * U+20B9 is the Indian rupee sign.
     */
    RUPEE("\u20B9"),
    DOLLAR("$");

    override fun getValue(): String = symbol
}
