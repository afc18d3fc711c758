/*
 * Request failure whose message passes through without any prefix.
 */
package com.ixtebex.common.utils.okhttp

class RequestError(message: String, cause: Throwable? = null) : OkHttpError(message, cause)
