/*
 * Parse failure that keeps the raw json text beside its prefixed message.
 */
package com.ixtebex.common.utils.okhttp

class ParsingError(message: String, cause: Throwable? = null, val json: String) :
    OkHttpError("Parsing error: $message", cause)
