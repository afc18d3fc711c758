/*
 * Serves as Lottie's network loader, opening a GET connection through Firebase Performance
 * instrumentation with configurable read and connect timeouts (10000 ms each by default) and
 * handing the connected HttpURLConnection to Lottie inside a DefaultLottieFetchResult.
 */
package app.net

import com.airbnb.lottie.network.DefaultLottieFetchResult
import com.airbnb.lottie.network.LottieFetchResult
import com.airbnb.lottie.network.LottieNetworkFetcher
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class TimeoutUrlFetcher(private val readTimeoutMs: Int = 10000, private val connectTimeoutMs: Int = 10000) : LottieNetworkFetcher {
    @Throws(IOException::class)
    override fun fetchSync(url: String): LottieFetchResult {
        // The cast throws ClassCastException if the URL opens a connection that is not HTTP.
        val urlKtx = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        urlKtx.readTimeout = readTimeoutMs
        urlKtx.connectTimeout = connectTimeoutMs
        urlKtx.requestMethod = "GET"
        urlKtx.connect()
        return DefaultLottieFetchResult(urlKtx)
    }
}
