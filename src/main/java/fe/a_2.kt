/*
 * Fans logging calls out from one companion object to an array of b_2 instances, each carrying a
 * per-thread string read through g. The companion a is itself a b_2: its overrides loop over array
 * c, and its static b, c and d route to a, b and e.
 */
package fe

class a_2 {
    abstract class b_2 {
        /**
         * A ThreadLocal value, so a tag set by h on one thread is not seen when b_2 calls run on
         * other threads.
         */
        private val a = ThreadLocal<String>()

        abstract fun a(message: String?, vararg args: Any?)

        abstract fun b(t: Throwable?)

        abstract fun c(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun d(message: String?, vararg args: Any?)

        abstract fun e(t: Throwable?)

        abstract fun f(t: Throwable?, message: String?, vararg args: Any?)

        fun g(): ThreadLocal<String> = a
    }

    companion object a : b_2() {
        private val b = ArrayList<b_2>()

        @Volatile
        private var c: Array<b_2> = arrayOf()

        /** Forwards a message with optional format args to every tree. */
        @JvmStatic
        fun b(message: String?, vararg args: Any?) {
            a(message, *args)
        }

        /** Forwards an exception to every tree. */
        @JvmStatic
        fun c(t: Throwable?) {
            b(t)
        }

        /** Forwards an exception to every tree. */
        @JvmStatic
        fun d(t: Throwable?) {
            e(t)
        }

        override fun a(message: String?, vararg args: Any?) {
            c.forEach { it.a(message, *args) }
        }

        override fun b(t: Throwable?) {
            c.forEach { it.b(t) }
        }

        override fun c(t: Throwable?, message: String?, vararg args: Any?) {
            c.forEach { it.c(t, message, *args) }
        }

        override fun d(message: String?, vararg args: Any?) {
            c.forEach { it.d(message, *args) }
        }

        override fun e(t: Throwable?) {
            c.forEach { it.e(t) }
        }

        override fun f(t: Throwable?, message: String?, vararg args: Any?) {
            c.forEach { it.f(t, message, *args) }
        }

        /** Sets the tag on every tree and returns this instance. */
        fun h(tag: String): b_2 {
            // Only entries of c get the tag, and the companion's own ThreadLocal stays unset.
            c.forEach { it.g().set(tag) }
            return this
        }
    }
}
