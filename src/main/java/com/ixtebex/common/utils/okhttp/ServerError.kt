/*
 * Server failure that puts its status code into the message prefix.
 */
package com.ixtebex.common.utils.okhttp

class ServerError(private val code: Int, message: String, cause: Throwable? = null) :
    OkHttpError("Server error ($code): $message", cause)
