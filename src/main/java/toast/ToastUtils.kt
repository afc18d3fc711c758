package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.core.AppServices

/**
 * Shows short toasts from anywhere (keyboard service, background tasks): always on the main
 * thread, one at a time, a new one replacing the one still showing.
 */
object ToastUtils {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var current: Toast? = null

    @JvmStatic
    fun show(messageRes: Int) {
        showToast(messageRes)
    }

    @JvmStatic
    fun show(message: String) {
        showToast(message)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(message: Int, duration: Long = 0L) {
        showText(duration) { AppServices.getAppContext().getString(message) }
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String, duration: Long = 0L) {
        showText(duration) { message }
    }

    /** Hides the toast that is showing, if any. */
    @JvmStatic
    fun cancel() {
        mainHandler.post {
            current?.cancel()
            current = null
        }
    }

    @JvmStatic
    fun hide() {
        cancel()
    }

    /** A positive duration (ms) cuts the toast short after that time. */
    private fun showText(duration: Long, text: () -> String) {
        mainHandler.post {
            current?.cancel()
            val toast = Toast.makeText(AppServices.getAppContext(), text(), Toast.LENGTH_SHORT)
            current = toast
            toast.show()
            if (duration > 0) {
                mainHandler.postDelayed({
                    toast.cancel()
                    if (current === toast) current = null
                }, duration)
            }
        }
    }
}
