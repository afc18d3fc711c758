/*
 * Abstract IOException base for this package's client, server, parsing, request and connectivity
 * errors.
 */
package com.ixtebex.common.utils.okhttp

import java.io.IOException

abstract class OkHttpError(message: String?, cause: Throwable?) : IOException(message, cause)
