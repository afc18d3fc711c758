package app.net

import S3.d_2
import S3.f_2
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Both timeouts are in milliseconds; a value of zero means no timeout for HttpURLConnection.
 */
class TimeoutUrlFetcher(private val readTimeoutMs: Int = 10000, private val connectTimeoutMs: Int = 10000) : f_2 {
    @Throws(IOException::class)
    override fun a(url: String): d_2 {
        val urlKtx = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        urlKtx.readTimeout = readTimeoutMs
        urlKtx.connectTimeout = connectTimeoutMs
        urlKtx.requestMethod = "GET"
        // Connection failures surface here as IOException, which propagates to the caller.
        urlKtx.connect()
        return PurchaseResult(urlKtx)
    }
}
