/*
 * Client failure that puts its status code into the message prefix.
 */
package com.ixtebex.common.utils.okhttp

class ClientError(private val code: Int, message: String, cause: Throwable? = null) :
    OkHttpError("Client error ($code): $message", cause)
