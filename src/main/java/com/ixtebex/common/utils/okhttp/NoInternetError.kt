/*
 * Connectivity failure with a fixed message and an optional cause.
 */
package com.ixtebex.common.utils.okhttp

class NoInternetError(cause: Throwable? = null) :
    OkHttpError("No internet connection available", cause)
